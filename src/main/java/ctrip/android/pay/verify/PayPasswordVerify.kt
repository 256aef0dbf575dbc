/*
 * Verifies by password. updateVerifyInfo stores the text, and verify writes it into the cache
 * bean's passport information and then runs the callback. Both happen only when useType is
 * USE_TYPE_TAKE_SPEND.
 */
package ctrip.android.pay.verify

import androidx.fragment.app.FragmentActivity

import ctrip.android.pay.business.bankcard.presenter.PayCommonPresenter
import ctrip.android.pay.sender.cachebean.PaymentCacheBean

class PayPasswordVerify(activity: FragmentActivity?, private val cacheBean: PaymentCacheBean?, val useType: Int = USE_TYPE_TAKE_SPEND) : PayCommonPresenter<FragmentActivity>(activity), IPayVerify {

    companion object {
        const val USE_TYPE_TAKE_SPEND = 0

    }
    private var password = ""

    override fun verify(callback: () -> Unit) {
        // For any other useType, verify does nothing and the callback is not run.
        if (useType == USE_TYPE_TAKE_SPEND) {
            cacheBean?.payUserVerifyInfoModel?.payUserVerifyModel?.passportInformationModel?.password = password
            callback();
        }
    }

    fun updateVerifyInfo(info: String) {
        password = info
    }
}
