/*
 * Runs fingerprint verification for a payment. verify logs a trace and passes the user verify
 * info, a Handler and useType to FingerInfoControl, and runs the callback when that Handler gets a
 * message. callPassword clears the same finger pay info.
 */
package ctrip.android.pay.verify

import android.os.Handler

import ctrip.android.pay.business.bankcard.presenter.PayCommonPresenter
import ctrip.android.pay.business.verify.fingeridentify.FingerInfoControl
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.sender.cachebean.PaymentCacheBean

class PayFingerVerify(private val cacheBean: PaymentCacheBean?, private val mView: IPayVerifyView<String>?, val useType: Int = 0) : PayCommonPresenter<IPayVerifyView<String>>(mView), IPayVerify {
    override fun verify(callback: () -> Unit){
        // Unless the cache bean and view both exist and the presenter is attached, nothing is set
        // up and the callback never runs.
        if (cacheBean != null && mView != null && isAttached()) {
            PayLogUtil.logTrace("c_pay_prepose_fingerprint_andriod", PayLogUtil.getTraceExt(cacheBean?.orderInfoModel?.payOrderCommModel))
            // the callback runs once the finger pay info has been handled
            val handler = Handler{
                callback()
                // Returning true marks the message as handled.
                true
            }
            FingerInfoControl.setFingerPayInfo(cacheBean.payUserVerifyInfoModel,handler, useType)
        }
    }

    fun callPassword() {
        FingerInfoControl.cleanFingerPayInfo(cacheBean?.payUserVerifyInfoModel , useType)
    }
}
