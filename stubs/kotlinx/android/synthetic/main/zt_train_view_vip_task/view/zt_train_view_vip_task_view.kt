// Stands in for the Kotlin Android Extensions synthetic view properties of layout zt_train_view_vip_task.
package kotlinx.android.synthetic.main.zt_train_view_vip_task.view

import kotlinx.android.synthetic.syntheticView

val android.view.View.ivTaskArrow1: android.widget.ImageView get() = syntheticView("ivTaskArrow1")
val android.view.View.ivTaskArrow2: android.widget.ImageView get() = syntheticView("ivTaskArrow2")
val android.view.View.ivTaskIcon1: android.widget.ImageView get() = syntheticView("ivTaskIcon1")
val android.view.View.ivTaskIcon2: android.widget.ImageView get() = syntheticView("ivTaskIcon2")
val android.view.View.llLeft: android.view.View get() = syntheticView("llLeft")
val android.view.View.llRight: android.view.View get() = syntheticView("llRight")
val android.view.View.tvDesc1: android.widget.TextView get() = syntheticView("tvDesc1")
val android.view.View.tvDesc2: android.widget.TextView get() = syntheticView("tvDesc2")
val android.view.View.tvTitle1: android.widget.TextView get() = syntheticView("tvTitle1")
val android.view.View.tvTitle2: android.widget.TextView get() = syntheticView("tvTitle2")
val android.view.View.viewLine: android.view.View get() = syntheticView("viewLine")
