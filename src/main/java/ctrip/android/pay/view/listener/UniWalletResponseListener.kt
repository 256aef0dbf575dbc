package ctrip.android.pay.view.listener

import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.pay.business.listener.ThirdPayResponseListener

/**
 * Hears a UniWallet payment hosted by UniWalletPayActivity: the wallet's result, the user coming
 * back without one, or a pay text that could not be read.
 */
interface UniWalletResponseListener : ThirdPayResponseListener {
    fun onResult(resultCode: Int, result: String?, activity: CtripBaseActivity?)

    fun onErrorResult(activity: CtripBaseActivity?)

    fun signatureError(activity: CtripBaseActivity?)
}
