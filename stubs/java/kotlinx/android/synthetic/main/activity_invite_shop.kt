// Stands in for the Kotlin Android Extensions plug-in (kotlinx.android.synthetic), a Gradle-only compiler
// plug-in: the views of layout activity_invite_shop.xml that the code names,
// looked up with findViewById on the activity.
package kotlinx.android.synthetic.main.activity_invite_shop

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lorneria.linkconnect.R

/**
 * Each property calls findViewById on every read, while the Kotlin Android Extensions plug-in
 * caches each looked-up view per activity.
 */
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.iv_share: ImageView get() = findViewById(R.id.iv_share)
val Activity.tv_title_top: TextView get() = findViewById(R.id.tv_title_top)
val Activity.tv_subtitle_top: TextView get() = findViewById(R.id.tv_subtitle_top)
val Activity.rv_bottom1: RecyclerView get() = findViewById(R.id.rv_bottom1)
val Activity.tv_gift_title: TextView get() = findViewById(R.id.tv_gift_title)
val Activity.tv_price: TextView get() = findViewById(R.id.tv_price)
val Activity.tv_gift_subtitle: TextView get() = findViewById(R.id.tv_gift_subtitle)
val Activity.recyclerview: RecyclerView get() = findViewById(R.id.recyclerview)
val Activity.tv_scollp: TextView get() = findViewById(R.id.tv_scollp)
val Activity.tv_collect_title: TextView get() = findViewById(R.id.tv_collect_title)
val Activity.tv_recevier_subtitle: TextView get() = findViewById(R.id.tv_recevier_subtitle)
val Activity.et_recevier_name: EditText get() = findViewById(R.id.et_recevier_name)
val Activity.et_mobile: EditText get() = findViewById(R.id.et_mobile)
val Activity.et_location: EditText get() = findViewById(R.id.et_location)
val Activity.et_location_detail: EditText get() = findViewById(R.id.et_location_detail)
val Activity.tv_protocel_title: TextView get() = findViewById(R.id.tv_protocel_title)
val Activity.tv_add: TextView get() = findViewById(R.id.tv_add)
