// Stands in for the Kotlin Android Extensions plug-in (kotlinx.android.synthetic), a Gradle-only compiler
// plug-in: the views of layout activity_score_shop_list.xml that the code names,
// looked up with findViewById on the activity.
package kotlinx.android.synthetic.main.activity_score_shop_list

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.lorneria.linkconnect.R

/**
 * Each read calls findViewById again; the plug-in caches views per activity.
 */
val Activity.tv_front_day: TextView get() = findViewById(R.id.tv_front_day)
val Activity.ll_date: LinearLayout get() = findViewById(R.id.ll_date)
val Activity.tv_date: TextView get() = findViewById(R.id.tv_date)
val Activity.tv_last_day: TextView get() = findViewById(R.id.tv_last_day)
