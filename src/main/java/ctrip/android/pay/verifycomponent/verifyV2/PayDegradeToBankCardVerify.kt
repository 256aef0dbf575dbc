/*
 * Runs the bank-card step of a verification flow: verify only calls the inherited
 * verifyRequestData, and getDataSetter supplies the object that fills a PwdAuthRequestType with
 * authType 3 and an encrypted sdata payload. The outcome comes back through verifySuccess or
 * onVerifyFailed. Each of these passes exactly one result to callBack, tagged with the page
 * model's requestID.
 */
package ctrip.android.pay.verifycomponent.verifyV2

import android.util.Base64

import androidx.fragment.app.FragmentActivity

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.env.Env
import ctrip.android.pay.foundation.util.ViewUtil.customTry
import ctrip.android.pay.verifycomponent.http.model.PwdAuthRequestType
import ctrip.android.pay.verifycomponent.model.PayVerifyPageViewModel
import ctrip.android.pay.verifycomponent.verify.DataSetter
import ctrip.foundation.util.RSAUtil

/**
 * Desc: 刷脸认证降级为银行卡验证，结果通过 onVerifyResult 回调
 */
class PayDegradeToBankCardVerify(
    attachContext: FragmentActivity?,
    callBack: VerifyCallBack?,
    pageModel: PayVerifyPageViewModel?
) : VerifyMethod(attachContext, callBack, pageModel) {

    override fun getDataSetter(): DataSetter {
        AppMethodBeat.i(117216)
        val dataSetter = object : DataSetter {
            override fun delegateDataSet(request: PwdAuthRequestType) {
                AppMethodBeat.i(117196)
                // authType is set outside the customTry block, so it is already on the request
                // whatever happens while sdata is built.
                request.authType = 3
                customTry({
                    // Kotlin string concatenation turns a null mNonce into "null". For example,
                    // mNonce N1 at time 12345 gives "d=&n=N1&t=12345", with d always empty.
                    val sourceString = "d=&n=" + mNonce + "&t=" + System.currentTimeMillis()
                    // Uses the first embedded public key when Env.isTestEnv() is true and the
                    // second otherwise. NO_WRAP keeps the Base64 output free of line breaks.
                    request.sdata = Base64.encodeToString(RSAUtil.encryptByPublicKey(sourceString.toByteArray(charset("utf-8")),
                        if (Env.isTestEnv())
                            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAym8TiUSkUi4LqFLxseL9NXC2/UgCGmvGvoD7CrJJEZJ/rTzFrs+TNqiD8YovHb010JiF45hLwCfCelYPT7BOhLFuLSpXmf5KpPPBTe7pzYfkY589H4GcY9M11nICUCb+X281xf3/NkFNMCOgLLX0b0LVr/R+MAg4bbOZNz/Yz33dZfJ1SDSexguEG3Bnx/a7V5oIjmsWeS5eTN+LOI6K1/l9A43TEVvbrxqQjewrCRtVyxKAmndM5IR8mQMeRwpRTg+P+TqPB7QaxRiNmOe6Pdq8Ii+xkyUq0niZXKO9x8Er0Ka67/wiuIz5//nHDLwvF9ptkpYloMzHrQCxc1n94QIDAQAB"
                        else
                            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyIdGY08AhQFZNS6kKRlVbfbpZC6GxnIHRhz22wLg+AYZPSqZd4SXoiwnlXga6vlhrMHITKEBXWXIcqvx/SilrYtitG7iKkUEy7usYQfHJJyVHKhFegddylF0c4PEz2zaSoiXSc7utTHXuPcIpHkUCPXqcJRkdbGwEhFFXFrHq3iA+X+FQbNs1xTF0XcXlr2eUL0FWjZp+tQac/uJ30zMhbBTwHb9P0yeHTxgpGNJI2raUTrBPILlJBse+wHeiZvCFB2X0vc8osK/uPpkO57xTYi7cBxzPJ8qFrW7kVIICHJDSZuu63C3ay4bkqr10uoF5RVk2II8g1CI6npTSpFXvwIDAQAB"
                        ), Base64.NO_WRAP)
                })
                AppMethodBeat.o(117196)
            }
        }
        AppMethodBeat.o(117216)
        return dataSetter
    }

    /**
     * Only resultMessage is used. The degrade flags and data are ignored, so a failure here is
     * reported directly rather than leading to another fallback.
     */
    override fun onVerifyFailed(resultCode: Int, resultMessage: String, supportDegradeVerify: Boolean, degradeVerifyData: String?, popPromptMsg: String?, degradeToPwd: Boolean?) {
        AppMethodBeat.i(117238)
        callBack?.onVerifyResult(buildFailedResult(pageModel?.requestID, resultMessage))
        AppMethodBeat.o(117238)
    }

    override fun verify(isModify: Boolean) {
        AppMethodBeat.i(117211)
        verifyRequestData()
        AppMethodBeat.o(117211)
    }

    override fun verifySuccess(token: String?) {
        AppMethodBeat.i(117252)
        // The token from the completed request and the constant 8 go into the success result.
        callBack?.onVerifyResult(buildSucceedResult(pageModel?.requestID, token, 8))
        AppMethodBeat.o(117252)
    }
}
