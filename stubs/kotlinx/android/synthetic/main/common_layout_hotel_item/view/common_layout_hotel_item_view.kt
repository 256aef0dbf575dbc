// Stands in for the Kotlin Android Extensions synthetic view properties of layout common_layout_hotel_item.
package kotlinx.android.synthetic.main.common_layout_hotel_item.view

import kotlinx.android.synthetic.syntheticView

/**
 * A missing child throws here via !!; the plugin gives null instead.
 */
val android.view.View.iv_logo: android.widget.ImageView get() = syntheticView("iv_logo")
val android.view.View.ll_des_container: android.view.View get() = syntheticView("ll_des_container")
val android.view.View.pk_tip: android.widget.FrameLayout get() = syntheticView("pk_tip")
val android.view.View.tv_address: android.widget.TextView get() = syntheticView("tv_address")
val android.view.View.tv_discount: android.widget.TextView get() = syntheticView("tv_discount")
val android.view.View.tv_name: android.widget.TextView get() = syntheticView("tv_name")
val android.view.View.tv_num: android.widget.TextView get() = syntheticView("tv_num")
val android.view.View.tv_price: android.widget.TextView get() = syntheticView("tv_price")
