/*
 * Verifies the user by face: verify asks a lazily built PayFaceAuthPresenter to run liveness
 * detection for the page's requestID and nonce. On success, verifyFaceRegToken stores the returned
 * token in faceRegToken and then starts the inherited verifyRequestData. The DataSetter then
 * copies that token into the request, along with authType 2 and an RSA-encrypted, Base64 sdata
 * payload. Failures from the presenter, handleFailed and onVerifyFailed all consult
 * isNeedCallback. When it is true, the failure goes straight to callBack; otherwise handleFailed
 * and onVerifyFailed fall back to the base class, and presenter failures send no result.
 */
package ctrip.android.pay.verifycomponent.verifyV2

import android.app.Activity
import android.util.Base64

import androidx.fragment.app.FragmentActivity

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.env.Env
import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.pay.business.risk.verify.face.IPayFaceAuthView
import ctrip.android.pay.business.risk.verify.face.PayFaceAuthPresenter
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.android.pay.verifycomponent.R
import ctrip.android.pay.verifycomponent.http.model.PwdAuthRequestType
import ctrip.android.pay.verifycomponent.model.PayVerifyPageViewModel
import ctrip.android.pay.verifycomponent.verify.DataSetter
import ctrip.foundation.util.RSAUtil

/**
 * Desc:  人脸
 */
class PayFaceAuthVerify(
    attachContext: FragmentActivity,
    callBack: VerifyCallBack?,
    pageModel: PayVerifyPageViewModel?
): VerifyMethod(attachContext, callBack, pageModel){
    /**
     * Created on the first call to verify. The view hands attachContext to the presenter as its
     * Activity.
     */
    private val mPayFaceAuthPresenter : PayFaceAuthPresenter by lazy {
        PayFaceAuthPresenter(null, null, object : IPayFaceAuthView {
            override fun faceAuthSuccess(authToken: String) {
                AppMethodBeat.i(117305)
                verifyFaceRegToken(authToken)
                AppMethodBeat.o(117305)
            }

            override fun faceAuthFailedOrCancel(isViewClose: Boolean, code: String?) {
                AppMethodBeat.i(117326)
                // A user close (isViewClose true) shows no toast; any other failure shows the
                // generic error toast.
                if (!isViewClose) {
                    // 未知异常
                    CommonUtil.showToast(PayResourcesUtil.getString(R.string.key_verifycomponent_risk_unknown_error))
                }
                // The code argument from the presenter is not used; only isViewClose picks between
                // 3 and 2.
                if (isNeedCallback()) {
                    // 3: 用户关闭, 2: 其他失败
                    callBack?.onVerifyResult(buildFailedResult(pageModel?.requestID, "",
                        if (isViewClose) {
                            3
                        } else {
                            2
                        }
                    ))
                }
                AppMethodBeat.o(117326)
            }

            override fun getActivity(): Activity? {
                return attachContext
            }

        })
    }


    /**
     * Starts as an empty string, not null. It is only read by the DataSetter, so it must be set
     * before verifyRequestData runs.
     */
    private var faceRegToken: String? = ""
    fun isNeedCallback(): Boolean {
        AppMethodBeat.i(117382)
        // With a null pageModel, the first test is false but null != 0 is true, so the result is
        // true. Example: verifyType 0 and apiCallType 0 give false; verifyType 0 and apiCallType 2
        // give true.
        val isNotGuardScene =  pageModel?.verifyType == 1 || pageModel?.apiCallType != 0
        // 是否需要回调结果
        val isNeedCallback = isNotGuardScene
        AppMethodBeat.o(117382)
        return isNeedCallback
    }

    override fun handleFailed(msg: String?) {
        AppMethodBeat.i(117393)
        // The caller gets msg as the failure message; otherwise the base class handles it.
        if (isNeedCallback()){
            callBack?.onVerifyResult(buildFailedResult(pageModel?.requestID, msg))

        }else {
            super.handleFailed(msg)
        }

        AppMethodBeat.o(117393)
    }

    override fun onVerifyFailed(resultCode: Int, resultMessage: String, supportDegradeVerify: Boolean, degradeVerifyData: String?, popPromptMsg: String?, degradeToPwd: Boolean?) {
        AppMethodBeat.i(117407)
        // The callback path reports an empty message, which drops resultMessage and every degrade
        // option the server sent.
        if (isNeedCallback()){
            callBack?.onVerifyResult(buildFailedResult(pageModel?.requestID, ""))

        }else {
            super.onVerifyFailed(resultCode, resultMessage, supportDegradeVerify, degradeVerifyData, popPromptMsg, degradeToPwd)
        }

        AppMethodBeat.o(117407)
    }

    override fun getDataSetter(): DataSetter {
        AppMethodBeat.i(117420)
        val dataSetter = object : DataSetter {
            override fun delegateDataSet(request: PwdAuthRequestType) {
                AppMethodBeat.i(117287)
                // 携带人脸认证得到的 token 进行鉴权
                request.faceRegToken = faceRegToken
                // Same nonce-and-time payload and key choice as the bank-card step.
                val sourceString = "d=&n=" + mNonce + "&t=" + System.currentTimeMillis()
                request.sdata = Base64.encodeToString(RSAUtil.encryptByPublicKey(sourceString.toByteArray(charset("utf-8")),
                    if (Env.isTestEnv())
                        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAym8TiUSkUi4LqFLxseL9NXC2/UgCGmvGvoD7CrJJEZJ/rTzFrs+TNqiD8YovHb010JiF45hLwCfCelYPT7BOhLFuLSpXmf5KpPPBTe7pzYfkY589H4GcY9M11nICUCb+X281xf3/NkFNMCOgLLX0b0LVr/R+MAg4bbOZNz/Yz33dZfJ1SDSexguEG3Bnx/a7V5oIjmsWeS5eTN+LOI6K1/l9A43TEVvbrxqQjewrCRtVyxKAmndM5IR8mQMeRwpRTg+P+TqPB7QaxRiNmOe6Pdq8Ii+xkyUq0niZXKO9x8Er0Ka67/wiuIz5//nHDLwvF9ptkpYloMzHrQCxc1n94QIDAQAB"
                    else
                        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyIdGY08AhQFZNS6kKRlVbfbpZC6GxnIHRhz22wLg+AYZPSqZd4SXoiwnlXga6vlhrMHITKEBXWXIcqvx/SilrYtitG7iKkUEy7usYQfHJJyVHKhFegddylF0c4PEz2zaSoiXSc7utTHXuPcIpHkUCPXqcJRkdbGwEhFFXFrHq3iA+X+FQbNs1xTF0XcXlr2eUL0FWjZp+tQac/uJ30zMhbBTwHb9P0yeHTxgpGNJI2raUTrBPILlJBse+wHeiZvCFB2X0vc8osK/uPpkO57xTYi7cBxzPJ8qFrW7kVIICHJDSZuu63C3ay4bkqr10uoF5RVk2II8g1CI6npTSpFXvwIDAQAB"
                ), Base64.NO_WRAP)

                // Assigned after sdata, so it is only set if encryption and encoding return
                // normally; this block has no customTry wrapper.
                request.authType = 2
                AppMethodBeat.o(117287)
            }
        }
        AppMethodBeat.o(117420)
        return dataSetter
    }

    override fun verify(isModify: Boolean) {
        AppMethodBeat.i(117417)
        // The presenter reports back through faceAuthSuccess or faceAuthFailedOrCancel above.
        mPayFaceAuthPresenter.callLiveness2(pageModel?.requestID, pageModel?.nonce)

        AppMethodBeat.o(117417)
    }


    /**
     * 校验安全token
     */
    fun verifyFaceRegToken(token: String?) {
        AppMethodBeat.i(117427)
        // The token must be stored first, because the request built by verifyRequestData reads
        // faceRegToken through the DataSetter.
        faceRegToken = token
        verifyRequestData()
        AppMethodBeat.o(117427)
    }
}
