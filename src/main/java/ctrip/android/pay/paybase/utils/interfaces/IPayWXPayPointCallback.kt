package ctrip.android.pay.paybase.utils.interfaces

import ctrip.android.pay.paybase.utils.hybrid.interfaces.IPayCQInterface

/**
 * Receives the WeChat auth code fetched for pay points.
 */
interface IPayWXPayPointCallback : IPayCQInterface {
    fun onResult(authCode: String?)
}
