package ctrip.android.pay.business.risk.verify.face

import android.content.Context

import ctrip.android.pay.foundation.util.PayLogUtil

/**
 * Starts the face liveness check for a verification request. No liveness SDK is present in this
 * build, so every check ends as a failure that the user did not close.
 */
class PayFaceAuthPresenter(
    private val context: Context?,
    private val logInfo: Map<String, Any?>?,
    private val mView: IPayFaceAuthView?
) {

    fun callLiveness2(requestID: String?, nonce: String?) {
        PayLogUtil.payLogDevTrace("o_pay_face_auth_start", requestID ?: "")
        if (mView?.getActivity() == null) {
            return
        }
        PayLogUtil.payLogDevTrace("o_pay_face_auth_unavailable", requestID ?: "")
        mView.faceAuthFailedOrCancel(false, CODE_NOT_AVAILABLE)
    }

    companion object {
        const val CODE_NOT_AVAILABLE = "-1"
    }
}
