package ctrip.android.pay.foundation.viewmodel

/**
 * The colour scheme pay pages draw with: the app's own, or the Qunar style.
 */
object PayMainColors {
    var qunarStyle: Boolean = false
}
