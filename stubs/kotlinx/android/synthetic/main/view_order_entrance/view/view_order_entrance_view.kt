// Stands in for the Kotlin Android Extensions synthetic view properties of layout view_order_entrance.
package kotlinx.android.synthetic.main.view_order_entrance.view

import kotlinx.android.synthetic.syntheticView

val android.view.View.orderContainer: android.widget.LinearLayout get() = syntheticView("orderContainer")
val android.view.View.orderScrollView: android.widget.HorizontalScrollView get() = syntheticView("orderScrollView")
val android.view.View.scrollIndicatorView: android.view.View get() = syntheticView("scrollIndicatorView")
