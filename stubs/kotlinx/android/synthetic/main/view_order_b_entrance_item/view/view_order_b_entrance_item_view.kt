// Stands in for the Kotlin Android Extensions synthetic view properties of layout view_order_b_entrance_item.
package kotlinx.android.synthetic.main.view_order_b_entrance_item.view

import kotlinx.android.synthetic.syntheticView

val android.view.View.ivIcon: android.widget.ImageView get() = syntheticView("ivIcon")
val android.view.View.tvTitle: android.widget.TextView get() = syntheticView("tvTitle")
