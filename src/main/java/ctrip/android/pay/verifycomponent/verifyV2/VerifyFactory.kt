/*
 * Chooses which VerifyMethod to build from the page model and the fingerprint info. A nonzero
 * apiCallType takes priority over everything else, and verifyType 1 selects SMS. Otherwise
 * fingerprint is used only when every fingerprint condition holds. In all other cases the result
 * is PasswordVerify, and isCurrentPwd is set on the model.
 */
package ctrip.android.pay.verifycomponent.verifyV2

import androidx.fragment.app.FragmentActivity

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.pay.business.common.model.CtripPaymentDeviceInfosModel
import ctrip.android.pay.business.verify.fingeridentify.FingerPassUtil
import ctrip.android.pay.foundation.init.CtripPayInit
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.verifycomponent.http.model.TouchPayInformation
import ctrip.android.pay.verifycomponent.model.PayVerifyPageViewModel
import ctrip.android.pay.view.fingeridentify.FingerSecurityUtil

/**
 * 鉴权类型工厂，用于构造VerifyMethod
 */
class VerifyFactory {
    companion object {
        /**
         * 构造VerifyMethod
         * @param verifyCallback 回调
         * @param touchInfo 指纹
         * @param deviceInfosModel deviceinfos
         */
        fun create(
            mContext: FragmentActivity?,
            verifyCallback: VerifyMethod.VerifyCallBack?,
            pageViewModel: PayVerifyPageViewModel,
            touchInfo: TouchPayInformation? = null,
            deviceInfosModel: CtripPaymentDeviceInfosModel? = null
        ): VerifyMethod {
            AppMethodBeat.i(119288)
            // Any nonzero apiCallType returns PayOnlyApiVerify, whatever the verifyType or
            // fingerprint state.
            if (pageViewModel.apiCallType != 0) {
                val onlyApi = PayOnlyApiVerify(
                    mContext,
                    touchInfo,
                    deviceInfosModel,
                    verifyCallback,
                    pageViewModel,
                )
                AppMethodBeat.o(119288)

                return onlyApi
            }

            if (pageViewModel.verifyType == 1) {
                val smsVerifyMethod = PaySMSVerify(
                    mContext,
                    verifyCallback,
                    pageViewModel
                )
                AppMethodBeat.o(119288)
                return smsVerifyMethod
            } else {
                // Device support is only logged here; fingerprint is still chosen only if the full
                // condition below passes.
                val deviceSupport = FingerPassUtil.isDeviceSupportFinger(mContext)
                if (deviceSupport) {
                    PayLogUtil.payLogDevTrace("o_pay_password_fingerprint_support")
                }
                // ifTokenRight is true unless this is the Qunar app with a password
                // implementation; in that case it requires a non-blank encoded token, and a null
                // token counts as false.
                val ifTokenRight = if (!CtripPayInit.isQunarApp() || CtripPayInit.getPasswordImpl() == null) true else {
                    FingerSecurityUtil.getEncodedToken("")?.isNotBlank() ?: false
                }
                // Fingerprint requires device support, touchPayStatus 0, bit 0 of pwdModuleStatus
                // clear (null treated as 0), isCurrentPwd false, and ifTokenRight. For example,
                // pwdModuleStatus 3 gives 3 and 1 = 1, so password is used instead.
                if (deviceSupport && touchInfo?.touchPayStatus == 0 && (pageViewModel.pwdModuleStatus ?: 0).and(1) != 1 && !pageViewModel.isCurrentPwd && ifTokenRight) {
                    val fingerVerifyMethod = FingerVerify(
                        mContext,
                        deviceInfosModel,
                        verifyCallback,
                        pageViewModel
                    )
                    fingerVerifyMethod.verifyText = pageViewModel.fingerHintText
                    fingerVerifyMethod.mPayToken = touchInfo?.touchPayToken ?: ""
                    // A fingerprint failure clears shouldOpenFingerPay on the shared page model.
                    fingerVerifyMethod.setMFingerFailedCallback {
                        pageViewModel.shouldOpenFingerPay = false
                    }
                    AppMethodBeat.o(119288)
                    return fingerVerifyMethod
                }
                // Marking the model as currently on password makes later create calls with it skip
                // fingerprint.
                pageViewModel.isCurrentPwd = true
                val verifyMethod = PasswordVerify(mContext, verifyCallback, pageViewModel)
                verifyMethod.verifyText = pageViewModel.subTitle ?: ""
                AppMethodBeat.o(119288)
                return verifyMethod
            }
        }
    }
}
