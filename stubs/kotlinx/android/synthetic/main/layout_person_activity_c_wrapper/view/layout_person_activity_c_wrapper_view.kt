// Stands in for the Kotlin Android Extensions synthetic view properties of layout layout_person_activity_c_wrapper.
package kotlinx.android.synthetic.main.layout_person_activity_c_wrapper.view

import com.app.main.R

val android.view.View.iv_tool_icon_arrow: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_tool_icon_arrow)!!
val android.view.View.ll_tool_header: android.view.View get() = findViewById<android.view.View>(R.id.ll_tool_header)!!
val android.view.View.person_activity_double_row: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.person_activity_double_row)!!
val android.view.View.tt_tool_des: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tt_tool_des)!!
val android.view.View.tv_header: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_header)!!
