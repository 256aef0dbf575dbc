/*
 * Runs the SMS-code verification step of a payment flow. verify() shows a half-screen SMS fragment
 * that is built once and reused. The fragment calls back into requestSMSCode to send a code; the
 * HTTP callbacks drive the fragment's loading state, countdown and reset. The fragment also calls
 * verifySMSCode, which stores the entered code in smsCode before calling the inherited
 * verifyRequestData, and the DataSetter from getDataSetter reads that field when filling the auth
 * request. A lost-code request goes to a separate presenter.
 */
package ctrip.android.pay.verifycomponent.verifyV2

import android.util.Base64

import androidx.fragment.app.FragmentActivity

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.env.Env
import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.pay.business.fragment.PayHalfFragmentUtil
import ctrip.android.pay.business.risk.verify.sms.RichVerificationCallback
import ctrip.android.pay.foundation.listener.LoadingProgressListener
import ctrip.android.pay.foundation.provider.PayHttpAdapterCallback
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.verifycomponent.http.PayVerifyHttp
import ctrip.android.pay.verifycomponent.http.model.PwdAuthRequestType
import ctrip.android.pay.verifycomponent.http.model.PwdAuthSendSmsResponseType
import ctrip.android.pay.verifycomponent.model.PayVerifyPageViewModel
import ctrip.android.pay.verifycomponent.verify.DataSetter
import ctrip.android.pay.verifycomponent.verify.IPayVerifySMSView
import ctrip.android.pay.verifycomponent.verify.PayVerifySMSHalfFragment
import ctrip.foundation.util.RSAUtil

public class PaySMSVerify constructor(
    private val mContext: FragmentActivity?,
    callBack: VerifyCallBack?,
    pageModel: PayVerifyPageViewModel?,
    private val isOldSmsVerify: Boolean = true
) : VerifyMethod(mContext, callBack, pageModel), IPayVerifySMSView {

    /**
     * Created only on the first lossSmsCode call, with the same pageModel and callBack the
     * constructor received.
     */
    private val lossSmsCodePresenter: PwdLossSmsCodePresenter by lazy {
        return@lazy PwdLossSmsCodePresenter(pageModel, callBack)
    }

    /**
     * Shared state: set by verifySMSCode, cleared on each new send in requestSMSCode, and read by
     * delegateDataSet when the request is filled.
     */
    var smsCode: String? = null
    /**
     * Built on first access and then reused. The full-screen flag falls back to false when
     * pageModel or the flag is null. The keyboard argument is true only when abTestInfo.keyboard
     * equals "B".
     */
    private val smsFragment: PayVerifySMSHalfFragment? by lazy {

        PayVerifySMSHalfFragment.newInstance(pageModel?.authInfo?.phoneNo, this, pageModel?.isFullScreen ?: false, isOldSmsVerify, logInfo, pageModel?.abTestInfo?.keyboard == "B", pageModel?.countryCode, pageModel?.showPhoneNo, degradeVerify).apply {
            setCallback(object : RichVerificationCallback() {
                override fun onResult(data: Any?): Boolean {
                    // Only a result of exactly 1 cancels the verification; every result, including
                    // 1, is still passed to the base onResult.
                    if (data == 1) {
                        this@PaySMSVerify.verifyCancel()
                    }
                    return super.onResult(data)
                }
            })
        }
    }

    override fun getDataSetter(): DataSetter {
            AppMethodBeat.i(118633)
            val dataSetter = object : DataSetter {
                override fun delegateDataSet(request: PwdAuthRequestType) {
                    AppMethodBeat.i(118411)
                    request.phoneNo = pageModel?.authInfo?.phoneNo
                    request.phoneCountryCode = pageModel?.countryCode
                    request.smsCode = smsCode
                    // Nonce and timestamp, RSA-encrypted with the environment's public key
                    val sdataRaw = StringBuilder("d=&n=$mNonce&t=${System.currentTimeMillis()}")
                    // Env.isTestEnv picks which of the two keys encrypts the payload.
                    val pubkey =
                        if (Env.isTestEnv()) "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAym8TiUSkUi4LqFLxseL9NXC2/UgCGmvGvoD7CrJJEZJ/rTzFrs+TNqiD8YovHb010JiF45hLwCfCelYPT7BOhLFuLSpXmf5KpPPBTe7pzYfkY589H4GcY9M11nICUCb+X281xf3/NkFNMCOgLLX0b0LVr/R+MAg4bbOZNz/Yz33dZfJ1SDSexguEG3Bnx/a7V5oIjmsWeS5eTN+LOI6K1/l9A43TEVvbrxqQjewrCRtVyxKAmndM5IR8mQMeRwpRTg+P+TqPB7QaxRiNmOe6Pdq8Ii+xkyUq0niZXKO9x8Er0Ka67/wiuIz5//nHDLwvF9ptkpYloMzHrQCxc1n94QIDAQAB" else "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyIdGY08AhQFZNS6kKRlVbfbpZC6GxnIHRhz22wLg+AYZPSqZd4SXoiwnlXga6vlhrMHITKEBXWXIcqvx/SilrYtitG7iKkUEy7usYQfHJJyVHKhFegddylF0c4PEz2zaSoiXSc7utTHXuPcIpHkUCPXqcJRkdbGwEhFFXFrHq3iA+X+FQbNs1xTF0XcXlr2eUL0FWjZp+tQac/uJ30zMhbBTwHb9P0yeHTxgpGNJI2raUTrBPILlJBse+wHeiZvCFB2X0vc8osK/uPpkO57xTYi7cBxzPJ8qFrW7kVIICHJDSZuu63C3ay4bkqr10uoF5RVk2II8g1CI6npTSpFXvwIDAQAB"
                    val sdata = RSAUtil.encryptByPublicKey(
                        sdataRaw.toString().toByteArray(),
                        pubkey
                    )
                    // NO_WRAP keeps the Base64 text on one line, with no embedded newlines in the
                    // request field.
                    request.sdata = Base64.encodeToString(sdata, Base64.NO_WRAP)
                    request.authType = 1
                    AppMethodBeat.o(118411)
                }
            }
            AppMethodBeat.o(118633)
            return dataSetter
        }

    public fun clearSMSCode() {
        AppMethodBeat.i(118688)
        smsFragment?.clearCode()
        AppMethodBeat.o(118688)
    }

    override fun lossSmsCode() {
        AppMethodBeat.i(118706)
        // Passes mNonce, the same nonce that sendVerifySms and the request payload use.
        lossSmsCodePresenter.lossSmsCode(attachContext, pageModel?.payMethod, mNonce)
        AppMethodBeat.o(118706)
    }

    override fun requestSMSCode() {
        AppMethodBeat.i(118680)
        // Clears any code entered earlier so that a fresh send does not leave an old code in
        // place.
        smsCode = ""
        val lisenser = object : LoadingProgressListener {
            override fun dismissProgress() {
                AppMethodBeat.i(118460)
                smsFragment?.smsLoading(false)
                AppMethodBeat.o(118460)
            }

            override fun showProgress() {
                AppMethodBeat.i(118467)
                smsFragment?.smsLoading(true)
                AppMethodBeat.o(118467)
            }
        }
        // The nonce, phone and country code sent here come from the same page model that
        // delegateDataSet reads later.
        PayVerifyHttp.sendVerifySms(pageModel?.requestID, pageModel?.sourceToken
            ?: "", pageModel?.source, pageModel?.merchantId, pageModel?.authInfo?.phoneNo, mNonce, pageModel?.countryCode, object : PayHttpAdapterCallback<PwdAuthSendSmsResponseType> {
            // Shows the server message as a toast, then calls resetFlsms on the fragment. The
            // countdown does not start on this path.
            override fun onFailed(message: String?, errorCode: Int?) {
                AppMethodBeat.i(118441)
                CommonUtil.showToast(message)
                smsFragment?.resetFlsms()
                AppMethodBeat.o(118441)
            }

            override fun onSucceed(data: PwdAuthSendSmsResponseType?) {
                AppMethodBeat.i(118435)
                // The countdown starts only after the server confirms the send.
                smsFragment?.startCountdown()
                AppMethodBeat.o(118435)

            }

        }, lisenser)
        AppMethodBeat.o(118680)
    }

    override fun verify(isModify: Boolean) {
        AppMethodBeat.i(118624)
        PayLogUtil.payLogDevTrace("o_pay_start_verify_type", "短信验证")
        // A null mContext passes a null fragment manager. The !! means a null fragment throws
        // NullPointerException here.
        PayHalfFragmentUtil.go2Fragment(pageModel?.isFullScreen ?: false, mContext?.getSupportFragmentManager(), smsFragment!!, null, null)
        AppMethodBeat.o(118624)
    }

    override fun verifySMSCode(code: String?) {
        AppMethodBeat.i(118695)
        smsCode = code
        verifyRequestData()
        AppMethodBeat.o(118695)
    }

    /**
     * The SMS step does nothing when asked to re-verify.
     */
    override fun reVerify() {}
}
