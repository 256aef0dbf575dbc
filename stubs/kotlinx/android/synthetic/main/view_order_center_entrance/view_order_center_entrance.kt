// Stands in for the Kotlin Android Extensions synthetic view properties of layout view_order_center_entrance.
package kotlinx.android.synthetic.main.view_order_center_entrance

import kotlinx.android.synthetic.syntheticView

val android.app.Activity.indicator: com.app.base.uc.ScrollIndicatorView get() = syntheticView("indicator")
/**
 * Before the fragment has a view, requireView throws IllegalStateException here, unlike the real
 * synthetic property, which gives null.
 */
val androidx.fragment.app.Fragment.indicator: com.app.base.uc.ScrollIndicatorView get() = requireView().syntheticView("indicator")
val android.app.Dialog.indicator: com.app.base.uc.ScrollIndicatorView get() = syntheticView("indicator")
val android.view.View.indicator: com.app.base.uc.ScrollIndicatorView get() = syntheticView("indicator")
val android.app.Activity.orderContainer: android.widget.LinearLayout get() = syntheticView("orderContainer")
val androidx.fragment.app.Fragment.orderContainer: android.widget.LinearLayout get() = requireView().syntheticView("orderContainer")
val android.app.Dialog.orderContainer: android.widget.LinearLayout get() = syntheticView("orderContainer")
val android.view.View.orderContainer: android.widget.LinearLayout get() = syntheticView("orderContainer")
val android.app.Activity.orderScrollView: com.app.base.uc.ObservableHorizontalScrollView get() = syntheticView("orderScrollView")
val androidx.fragment.app.Fragment.orderScrollView: com.app.base.uc.ObservableHorizontalScrollView get() = requireView().syntheticView("orderScrollView")
val android.app.Dialog.orderScrollView: com.app.base.uc.ObservableHorizontalScrollView get() = syntheticView("orderScrollView")
val android.view.View.orderScrollView: com.app.base.uc.ObservableHorizontalScrollView get() = syntheticView("orderScrollView")
