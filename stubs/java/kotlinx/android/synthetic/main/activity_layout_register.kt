// Stands in for the Kotlin Android Extensions plug-in (kotlinx.android.synthetic), a Gradle-only compiler
// plug-in: the views of layout activity_layout_register.xml that the code names,
// looked up with findViewById on the activity.
package kotlinx.android.synthetic.main.activity_layout_register

import android.app.Activity
import android.support.design.widget.TextInputLayout
import android.widget.EditText
import android.widget.TextView
import com.lorneria.linkconnect.R

/**
 * Each read calls findViewById again; the plug-in caches views per activity.
 */
val Activity.input_layout_code: TextInputLayout get() = findViewById(R.id.input_layout_code)
val Activity.et_password: EditText get() = findViewById(R.id.et_password)
val Activity.tv_next: TextView get() = findViewById(R.id.tv_next)
val Activity.tv_protocol: TextView get() = findViewById(R.id.tv_protocol)
val Activity.tv_login: TextView get() = findViewById(R.id.tv_login)
