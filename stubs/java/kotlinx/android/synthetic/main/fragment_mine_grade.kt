// Stands in for the Kotlin Android Extensions plug-in (kotlinx.android.synthetic), a Gradle-only compiler
// plug-in: the views of layout fragment_mine_grade.xml that the code names,
// looked up with findViewById on a View (the .view variant).
package kotlinx.android.synthetic.main.fragment_mine_grade.view

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.lorneria.linkconnect.R

val View.recyclerview: RecyclerView get() = findViewById(R.id.recyclerview)
val View.tv_more_record: TextView get() = findViewById(R.id.tv_more_record)
