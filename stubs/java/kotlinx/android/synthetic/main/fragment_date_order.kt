// Stands in for the Kotlin Android Extensions plug-in (kotlinx.android.synthetic), a Gradle-only compiler
// plug-in: the views of layout fragment_date_order.xml that the code names,
// looked up with findViewById on the fragment's view.
package kotlinx.android.synthetic.main.fragment_date_order

import android.support.v4.app.Fragment
import android.widget.LinearLayout
import android.widget.TextView
import com.hanks.htextview.HTextView
import com.lorneria.linkconnect.R

/**
 * Throws while the fragment has no view; the plug-in gives null then.
 */
val Fragment.tv_front_day: TextView get() = view!!.findViewById(R.id.tv_front_day)
val Fragment.ll_date: LinearLayout get() = view!!.findViewById(R.id.ll_date)
val Fragment.tv_date: HTextView get() = view!!.findViewById(R.id.tv_date)
val Fragment.tv_last_day: TextView get() = view!!.findViewById(R.id.tv_last_day)
