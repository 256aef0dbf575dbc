// Stands in for the Kotlin Android Extensions synthetic view properties of layout include_order_ploy_container.
package kotlinx.android.synthetic.main.include_order_ploy_container.view

import kotlinx.android.synthetic.syntheticView

/**
 * An absent view throws here, unlike the real synthetic, which returns null.
 */
val android.view.View.iv_time: android.widget.ImageView get() = syntheticView("iv_time")
val android.view.View.rcv: androidx.recyclerview.widget.RecyclerView get() = syntheticView("rcv")
val android.view.View.tipView: com.app.common.order.widget.ploy.OrderPloyScrollTipView get() = syntheticView("tipView")
val android.view.View.tv_describe: com.app.base.widget.ZTTextView get() = syntheticView("tv_describe")
val android.view.View.tv_expand: com.app.base.widget.ZTTextView get() = syntheticView("tv_expand")
