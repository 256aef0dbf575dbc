// Stands in for the Kotlin Android Extensions synthetic view properties of layout item_orderc_include_checkinfo.
package kotlinx.android.synthetic.main.item_orderc_include_checkinfo.view

import kotlinx.android.synthetic.syntheticView

/**
 * Throws when the view is absent; the real synthetic would return null.
 */
val android.view.View.rootSeatLayout: android.view.View get() = syntheticView("rootSeatLayout")
val android.view.View.txtCheckIn: android.widget.TextView get() = syntheticView("txtCheckIn")
val android.view.View.txtCheckInDesc: android.widget.TextView get() = syntheticView("txtCheckInDesc")
val android.view.View.txtGate: android.widget.TextView get() = syntheticView("txtGate")
val android.view.View.txtGateDesc: android.widget.TextView get() = syntheticView("txtGateDesc")
val android.view.View.txtSail: com.app.base.widget.ZTTextView get() = syntheticView("txtSail")
val android.view.View.txtSailDesc: android.widget.TextView get() = syntheticView("txtSailDesc")
