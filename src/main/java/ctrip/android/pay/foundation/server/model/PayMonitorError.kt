package ctrip.android.pay.foundation.server.model

/**
 * The kinds of pay entry failure reported to the monitor service.
 */
object PayMonitorError {
    /** The order JSON (or callback, or activity) given to the pay entry was missing. */
    const val PAY_JSON_EMPTY = "PAY_JSON_EMPTY"

    /** The payment list answered with no usable way to pay. */
    const val PAY_NO_PAYMENT_WAYS = "PAY_NO_PAYMENT_WAYS"
}
