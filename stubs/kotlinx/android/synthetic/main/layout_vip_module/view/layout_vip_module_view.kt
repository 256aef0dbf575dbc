// Stands in for the Kotlin Android Extensions synthetic view properties of layout layout_vip_module.
package kotlinx.android.synthetic.main.layout_vip_module.view

import kotlinx.android.synthetic.syntheticView

val android.view.View.cardLayout: android.view.View get() = syntheticView("cardLayout")
val android.view.View.carouselContainer: android.widget.ViewFlipper get() = syntheticView("carouselContainer")
val android.view.View.dividerView: android.view.View get() = syntheticView("dividerView")
val android.view.View.imgArrowRight: android.widget.TextView get() = syntheticView("imgArrowRight")
val android.view.View.imgVipIcon: android.widget.ImageView get() = syntheticView("imgVipIcon")
val android.view.View.jumpCardContainer: android.widget.LinearLayout get() = syntheticView("jumpCardContainer")
val android.view.View.rightExchangeContainer: android.widget.ViewFlipper get() = syntheticView("rightExchangeContainer")
val android.view.View.tvButton: android.widget.TextView get() = syntheticView("tvButton")
val android.view.View.tvGrage: android.widget.TextView get() = syntheticView("tvGrage")
val android.view.View.viewVipArea: android.view.View get() = syntheticView("viewVipArea")
