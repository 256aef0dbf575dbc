package ctrip.android.pay.paybase.utils.interfaces

import android.content.Context

/**
 * Starts fetching the WeChat auth code for pay points; the result goes to the
 * IPayWXPayPointCallback registered in PayCQIManager under "wechat_pay_points".
 */
interface IPayWXPayPoint {
    fun startFetchWXInfo(context: Context?)
}
