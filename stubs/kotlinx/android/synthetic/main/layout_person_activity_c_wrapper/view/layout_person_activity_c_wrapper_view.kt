// Stands in for the Kotlin Android Extensions synthetic view properties of layout layout_person_activity_c_wrapper.
package kotlinx.android.synthetic.main.layout_person_activity_c_wrapper.view

import kotlinx.android.synthetic.syntheticView

val android.view.View.iv_tool_icon_arrow: android.widget.ImageView get() = syntheticView("iv_tool_icon_arrow")
val android.view.View.ll_tool_header: android.widget.LinearLayout get() = syntheticView("ll_tool_header")
val android.view.View.person_activity_double_row: com.app.train.main.personal.view.PersonActivityViewV1 get() = syntheticView("person_activity_double_row")
val android.view.View.tt_tool_des: android.widget.TextView get() = syntheticView("tt_tool_des")
val android.view.View.tv_header: android.widget.TextView get() = syntheticView("tv_header")
