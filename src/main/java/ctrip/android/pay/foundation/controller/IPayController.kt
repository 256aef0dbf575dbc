package ctrip.android.pay.foundation.controller

/**
 * A payment waiting for a third-party app; the app's answer is handed to it.
 */
interface IPayController {
    fun handleResponse(o: Any)
}
