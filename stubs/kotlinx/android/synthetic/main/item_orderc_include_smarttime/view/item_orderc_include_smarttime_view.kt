// Stands in for the Kotlin Android Extensions synthetic view properties of layout item_orderc_include_smarttime.
package kotlinx.android.synthetic.main.item_orderc_include_smarttime.view

import kotlinx.android.synthetic.syntheticView

val android.view.View.layoutTravelTime01: com.app.common.order.experimentc.widget.OrderCTime01Panel get() = syntheticView("layoutTravelTime01")
val android.view.View.layoutTravelTime02: com.app.common.order.experimentc.widget.OrderCSmartTimePanel get() = syntheticView("layoutTravelTime02")
