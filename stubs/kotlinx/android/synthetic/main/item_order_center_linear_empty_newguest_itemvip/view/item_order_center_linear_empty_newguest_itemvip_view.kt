// Stands in for the Kotlin Android Extensions synthetic view properties of layout item_order_center_linear_empty_newguest_itemvip.
package kotlinx.android.synthetic.main.item_order_center_linear_empty_newguest_itemvip.view

import kotlinx.android.synthetic.syntheticView

val android.view.View.imgBg: android.widget.ImageView get() = syntheticView("imgBg")
val android.view.View.imgIcon: android.widget.ImageView get() = syntheticView("imgIcon")
val android.view.View.txtDesc: android.widget.TextView get() = syntheticView("txtDesc")
val android.view.View.txtTitle: android.widget.TextView get() = syntheticView("txtTitle")
