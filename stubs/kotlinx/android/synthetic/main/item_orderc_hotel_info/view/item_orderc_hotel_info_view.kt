// Stands in for the Kotlin Android Extensions synthetic view properties of layout item_orderc_hotel_info.
package kotlinx.android.synthetic.main.item_orderc_hotel_info.view

import kotlinx.android.synthetic.syntheticView

/**
 * A missing view throws here, unlike the real synthetic, which returns null.
 */
val android.view.View.flCount: android.view.View get() = syntheticView("flCount")
val android.view.View.rootSeatLayout: android.view.View get() = syntheticView("rootSeatLayout")
val android.view.View.txtDuring: android.widget.TextView get() = syntheticView("txtDuring")
val android.view.View.txtLocationDesc: com.app.base.widget.ZTTextView get() = syntheticView("txtLocationDesc")
val android.view.View.txtOccupancyIn: com.app.base.widget.ZTTextView get() = syntheticView("txtOccupancyIn")
val android.view.View.txtOccupancyOut: com.app.base.widget.ZTTextView get() = syntheticView("txtOccupancyOut")
