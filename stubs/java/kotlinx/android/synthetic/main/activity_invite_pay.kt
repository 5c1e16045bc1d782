// Stands in for the Kotlin Android Extensions plug-in (kotlinx.android.synthetic), a Gradle-only compiler
// plug-in: the views of layout activity_invite_pay.xml that the code names,
// looked up with findViewById on the activity.
package kotlinx.android.synthetic.main.activity_invite_pay

import android.app.Activity
import android.widget.TextView
import com.lorneria.linkconnect.R

/**
 * Each read calls findViewById again; the plug-in caches views per activity.
 */
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.tv_price: TextView get() = findViewById(R.id.tv_price)
val Activity.tv_order_num: TextView get() = findViewById(R.id.tv_order_num)
val Activity.tv_pay: TextView get() = findViewById(R.id.tv_pay)
