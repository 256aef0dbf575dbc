// Stands in for the Kotlin Android Extensions synthetic view properties of layout vip_card_module_view_b.
package kotlinx.android.synthetic.main.vip_card_module_view_b.view

import kotlinx.android.synthetic.syntheticView

val android.view.View.constraintLayoutRoot: android.view.View get() = syntheticView("constraintLayoutRoot")
val android.view.View.imgVipGrade: android.widget.ImageView get() = syntheticView("imgVipGrade")
val android.view.View.imgVipHeadIcon: android.widget.ImageView get() = syntheticView("imgVipHeadIcon")
val android.view.View.imgVipTagTop: android.widget.ImageView get() = syntheticView("imgVipTagTop")
val android.view.View.lottieBgBJ: android.widget.ImageView get() = syntheticView("lottieBgBJ")
val android.view.View.lottieBgHZ: android.widget.ImageView get() = syntheticView("lottieBgHZ")
val android.view.View.txtVipGrade: android.widget.TextView get() = syntheticView("txtVipGrade")
val android.view.View.txtVipTagContent: android.widget.TextView get() = syntheticView("txtVipTagContent")
val android.view.View.viewFlipper: android.widget.ViewFlipper get() = syntheticView("viewFlipper")
val android.view.View.viewFlipperTask: android.widget.ViewFlipper get() = syntheticView("viewFlipperTask")
val android.view.View.viewTriangleRight: android.view.View get() = syntheticView("viewTriangleRight")
