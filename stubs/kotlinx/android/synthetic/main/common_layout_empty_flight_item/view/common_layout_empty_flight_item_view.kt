// Stands in for the Kotlin Android Extensions synthetic view properties of layout common_layout_empty_flight_item.
package kotlinx.android.synthetic.main.common_layout_empty_flight_item.view

import kotlinx.android.synthetic.syntheticView

/**
 * Throws when this view lacks the child, whereas the plugin's property yields null.
 */
val android.view.View.iv_left: android.widget.ImageView get() = syntheticView("iv_left")
val android.view.View.iv_logo: android.widget.ImageView get() = syntheticView("iv_logo")
val android.view.View.pk_tip: android.widget.FrameLayout get() = syntheticView("pk_tip")
val android.view.View.tv_date_name: android.widget.TextView get() = syntheticView("tv_date_name")
val android.view.View.tv_discount: android.widget.TextView get() = syntheticView("tv_discount")
val android.view.View.tv_end_name: android.widget.TextView get() = syntheticView("tv_end_name")
val android.view.View.tv_price: android.widget.TextView get() = syntheticView("tv_price")
val android.view.View.tv_start_name: android.widget.TextView get() = syntheticView("tv_start_name")
