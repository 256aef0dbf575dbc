package ctrip.android.pay.business.risk.verify.face

import android.app.Activity

/**
 * Hears how a face liveness check ended: the registration token on success, or whether the user
 * closed it (and the SDK's code) otherwise.
 */
interface IPayFaceAuthView {
    fun faceAuthSuccess(authToken: String)

    fun faceAuthFailedOrCancel(isViewClose: Boolean, code: String?)

    fun getActivity(): Activity?
}
