// Stands in for the Kotlin Android Extensions plug-in (kotlinx.android.synthetic), a Gradle-only compiler
// plug-in: the views of layout activity_register_password.xml that the code names,
// looked up with findViewById on the activity.
package kotlinx.android.synthetic.main.activity_register_password

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.lorneria.linkconnect.R

/**
 * Each read calls findViewById again; the plug-in caches views per activity.
 */
val Activity.et_password: EditText get() = findViewById(R.id.et_password)
val Activity.et_password_confirm: EditText get() = findViewById(R.id.et_password_confirm)
val Activity.tv_next: TextView get() = findViewById(R.id.tv_next)
