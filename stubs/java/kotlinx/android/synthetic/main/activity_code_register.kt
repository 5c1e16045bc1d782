// Stands in for the Kotlin Android Extensions plug-in (kotlinx.android.synthetic), a Gradle-only compiler
// plug-in: the views of layout activity_code_register.xml that the code names,
// looked up with findViewById on the activity.
package kotlinx.android.synthetic.main.activity_code_register

import android.app.Activity
import android.widget.TextView
import com.lorneria.linkconnect.R
import com.lorneria.linkconnect.widget.VerifyCodeView

/**
 * Each read calls findViewById again; the plug-in caches views per activity.
 */
val Activity.tv_phone: TextView get() = findViewById(R.id.tv_phone)
val Activity.verify_code_view: VerifyCodeView get() = findViewById(R.id.verify_code_view)
val Activity.tv_send_code: TextView get() = findViewById(R.id.tv_send_code)
val Activity.tv_login: TextView get() = findViewById(R.id.tv_login)
