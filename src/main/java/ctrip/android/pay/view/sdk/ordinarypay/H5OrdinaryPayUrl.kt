package ctrip.android.pay.view.sdk.ordinarypay

/**
 * The return links of the H5 order being paid (success, error, return, and the page it came from),
 * as the cashier's result gives them.
 */
object H5OrdinaryPayUrl {
    var sback: String = ""
    var eback: String = ""
    var rback: String = ""
    var from: String = ""
    var isFinish: Boolean = false
}
