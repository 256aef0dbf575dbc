package ctrip.android.pay.paybase.utils.uri

import org.json.JSONObject

/**
 * Receives a business result sent back through IPayUriConfig.callBackToH5.
 */
interface PayBusinessResultListener {
    fun businessResult(resultCode: PayBusinessResultCode?, result: JSONObject?, message: String?)
}
