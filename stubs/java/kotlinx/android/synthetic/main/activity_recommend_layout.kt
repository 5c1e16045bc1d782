// Stands in for the Kotlin Android Extensions plug-in (kotlinx.android.synthetic), a Gradle-only compiler
// plug-in: the views of layout activity_recommend_layout.xml that the code names,
// looked up with findViewById on the activity.
package kotlinx.android.synthetic.main.activity_recommend_layout

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.lorneria.linkconnect.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Each read calls findViewById again; the plug-in caches views per activity.
 */
val Activity.headview: CircleImageView get() = findViewById(R.id.headview)
val Activity.tv_recommand_name: TextView get() = findViewById(R.id.tv_recommand_name)
val Activity.tv_tell: TextView get() = findViewById(R.id.tv_tell)
val Activity.et_password: EditText get() = findViewById(R.id.et_password)
val Activity.tv_next: TextView get() = findViewById(R.id.tv_next)
