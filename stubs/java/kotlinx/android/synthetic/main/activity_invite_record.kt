// Stands in for the Kotlin Android Extensions plug-in (kotlinx.android.synthetic), a Gradle-only compiler
// plug-in: the views of layout activity_invite_record.xml that the code names,
// looked up with findViewById on the activity.
package kotlinx.android.synthetic.main.activity_invite_record

import android.app.Activity
import android.support.v4.view.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.lorneria.linkconnect.R

/**
 * Each read calls findViewById again; the plug-in caches views per activity.
 */
val Activity.tablayout: SlidingTabLayout get() = findViewById(R.id.tablayout)
val Activity.viewpager: ViewPager get() = findViewById(R.id.viewpager)
