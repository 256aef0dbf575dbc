package ctrip.android.pay.view.interpolator

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.unionpay.UPPayAssistEx
import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.pay.business.listener.UnionPayResponseListener
import ctrip.android.pay.business.viewmodel.ThirdPayRequestViewModel

/**
 * Pays a CRN page's order (the signed tn in jumpUrl) through the UnionPay control, hosted by
 * UnionPayActivity; the control's answer (its activity result) goes to the listener as
 * pay_result / result_data.
 */
class UnionPayInterpolator2(
    private val mPayType: String,
    private val mRequestViewModel: ThirdPayRequestViewModel,
    private val mActivity: FragmentActivity?,
    private val mPayListener: UnionPayResponseListener?
) : ThirdPayInterpolator2(null, false) {

    override fun execute(activity: CtripBaseActivity) {
        val tn = mRequestViewModel.jumpUrl
        if (tn.isBlank()) {
            mPayListener?.signatureParseError()
            activity.finish()
            return
        }
        val ret = UPPayAssistEx.startPay(activity, null, null, tn, "00")
        if (ret == UPPayAssistEx.PLUGIN_NOT_FOUND) {
            mPayListener?.skipThirdPayFail()
            activity.finish()
        }
    }

    override fun handleResponse(o: Any) {
        val data = o as? Intent
        mPayListener?.onPayResult(data?.getStringExtra("pay_result"), data?.getStringExtra("result_data"))
    }
}
