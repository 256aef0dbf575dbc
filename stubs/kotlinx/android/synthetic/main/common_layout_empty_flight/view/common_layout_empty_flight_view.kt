// Stands in for the Kotlin Android Extensions synthetic view properties of layout common_layout_empty_flight.
package kotlinx.android.synthetic.main.common_layout_empty_flight.view

import kotlinx.android.synthetic.syntheticView

val android.view.View.iv_center: android.widget.ImageView get() = syntheticView("iv_center")
val android.view.View.iv_left: android.widget.ImageView get() = syntheticView("iv_left")
val android.view.View.ll_container: android.widget.LinearLayout get() = syntheticView("ll_container")
val android.view.View.tv_title: android.widget.TextView get() = syntheticView("tv_title")
