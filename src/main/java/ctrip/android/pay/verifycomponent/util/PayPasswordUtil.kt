/*
 * Gives the password components one place for these jobs: reaching the verify network provider,
 * writing dev-trace logs and checking the password rule. It also opens the password page and the
 * fingerprint guide. Both page openers return at once without an activity, so they show nothing.
 * The password page gets a new PasswordInputView coloured by the set-password theme. The
 * fingerprint guide wraps a VerifyFingerOpenDelegate in a PayFingerForChoicePresenter inside a
 * PayForChoiceFragment.
 */
package ctrip.android.pay.verifycomponent.util

import androidx.fragment.app.FragmentActivity
import ctrip.android.pay.foundation.init.CtripPayInit
import ctrip.android.pay.foundation.util.CodeBasedThemeHelper
import ctrip.android.pay.foundation.provider.IVerifyNetworkProvider
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.business.fragment.PayHalfFragmentUtil
import ctrip.android.pay.verifycomponent.guide.PayFingerForChoicePresenter
import ctrip.android.pay.verifycomponent.guide.PayForChoiceFragment
import ctrip.android.pay.verifycomponent.model.PaySetPasswordModel
import ctrip.android.pay.verifycomponent.model.PayVerifyPageViewModel
import ctrip.android.pay.verifycomponent.verify.VerifyFingerOpenDelegate
import ctrip.android.pay.verifycomponent.verify.IPayPasswordCallback
import ctrip.android.pay.verifycomponent.verify.PayPasswordDelegate
import ctrip.android.pay.verifycomponent.widget.PasswordInputView

/**
 * Shared helpers of the password components: the network provider, warning logs, trace info and
 * the password rule.
 */
object PayPasswordUtil {

    @JvmStatic
    fun getVerifyNetworkProvider(): IVerifyNetworkProvider? = CtripPayInit.getVerifyNetworkProvider()

    @JvmStatic
    fun sendWarnLog(error: PayPwdLogError) {
        val msg = HashMap<String, Any?>()
        msg["type"] = "1"
        msg["level"] = error.errorLevel
        msg["business"] = "native_payment_password"
        msg["desc"] = error.desc
        PayLogUtil.logDevTrace(error.traceName, msg)
    }

    @JvmStatic
    fun passwordExtentionLogInfo(model: PaySetPasswordModel?): HashMap<String, Any> {
        val info = HashMap<String, Any>()
        info["source"] = model?.initModel?.source ?: ""
        info["passwordToken"] = model?.initModel?.passwordToken ?: ""
        info["orderId"] = model?.initModel?.orderInfo?.orderId ?: 0L
        return info
    }

    /**
     * A pay password is six digits that are neither all the same nor a straight run up or down.
     */
    @JvmStatic
    fun isPasswordVaild(password: String): Boolean {
        // Checks length and digits first, so "12345" (five chars) and "12a456" are rejected before
        // the pattern checks.
        if (password.length != 6 || !password.all { it in '0'..'9' }) return false
        // Rejects repeated digits such as 111111.
        if (password.all { it == password[0] }) return false
        // Subtracting Chars gives their code difference. For 123456 each step is 1, so it counts
        // as ascending; 654321 is descending. 135790 steps by 2, 2, 2, 2 and then -9, so it is
        // neither and passes.
        val ascending = (1 until password.length).all { password[it] - password[it - 1] == 1 }
        val descending = (1 until password.length).all { password[it - 1] - password[it] == 1 }
        return !ascending && !descending
    }

    /**
     * Opens the password page in context's half screen (or full page) and returns its delegate;
     * null without a context.
     */
    @JvmStatic
    fun go2PasswordFragment(context: FragmentActivity?, title: String, callback: IPayPasswordCallback, isHome: Boolean,
                            type: Int, isFullScreen: Boolean, keyboardTitle: String?): PayPasswordDelegate? {
        // No activity means no view is built and null is returned.
        context ?: return null
        val passwordView = PasswordInputView(context, primaryColor = CodeBasedThemeHelper.getSetPasswordPrimary(), isFullPage = isFullScreen)
        // The returned delegate is the one the page reports to, so the caller can later show
        // errors on it or clear and close the page.
        return PayPasswordDelegate(passwordView).go2PasswordFragment(context, title, callback, isHome, type, isFullScreen, keyboardTitle)
    }

    /**
     * Opens the fingerprint guide in context's half screen (or full page); the callback hears
     * whether fingerprint pay was turned on.
     */
    @JvmStatic
    fun go2FingerprintGuidePage(context: FragmentActivity?, fingerPrintType: Int, sdata: String, pageModel: PayVerifyPageViewModel,
                                pwdVerifyToken: String, callback: PayForChoiceFragment.OperationCallback) {
        context ?: return
        // sourceToken and requestID are Java strings that may be null, so they fall back to empty.
        // logType is fixed to "verify", and the page's fullScreen flag goes to the delegate too.
        val delegate = VerifyFingerOpenDelegate(context, "", pageModel.sourceToken ?: "", pageModel.requestID ?: "",
                source = pageModel.source, logType = "verify", proTitle = pageModel.protocolTitle, proUrl = pageModel.protocolUrl,
                isFullScreen = pageModel.isFullScreen, fingerPrintType = fingerPrintType, sdata = sdata, nonce = pageModel.nonce,
                pwdVerifyToken = pwdVerifyToken, orderInfo = pageModel.orderInfo)
        val fragment = PayForChoiceFragment.newInstance(PayFingerForChoicePresenter(delegate))
        fragment.setOperationCallback(callback)
        // The same fullScreen flag decides whether the guide opens as a full page or in the half
        // screen.
        PayHalfFragmentUtil.go2Fragment(pageModel.isFullScreen, context.supportFragmentManager, fragment)
    }
}
