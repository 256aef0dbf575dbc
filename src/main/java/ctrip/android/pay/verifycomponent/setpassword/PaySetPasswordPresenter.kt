/*
 * Runs a two-step password setup. The constructor opens the first entry screen, and each entry
 * then comes back through submit, which keeps the first valid entry and opens a confirmation
 * screen. The second entry is compared against that first one. On a match, the password is written
 * into the model, and setPayPhoneOrNot either opens a safe-phone fragment or submits through
 * PayPasswordSetHelper. mPassword is the shared state that tells submit which step it is on, and a
 * back tap on either screen reports PASSWORD_SET_CANCEL through the callback.
 */
package ctrip.android.pay.verifycomponent.setpassword

import android.os.Handler
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import ctrip.android.pay.business.fragment.PayHalfFragmentUtil
import ctrip.android.pay.business.openapi.IPayCallback
import ctrip.android.pay.business.password.PaySetErrorListener
import ctrip.android.pay.foundation.init.CtripPayInit
import ctrip.android.pay.foundation.ubt.LogTraceViewModel
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.android.pay.foundation.util.ViewUtil
import ctrip.android.pay.foundation.viewmodel.PayOrderCommModel
import ctrip.android.pay.verifycomponent.model.PaySetPasswordModel
import ctrip.android.pay.verifycomponent.model.PaySetPasswordResultStatus
import ctrip.android.pay.verifycomponent.util.PayPasswordUtil
import ctrip.android.pay.verifycomponent.verify.IPayPasswordCallback
import ctrip.android.pay.verifycomponent.verify.PayPasswordDelegate

/**
 * The presenter is passed as the callback to both password fragments, so their submit, back and
 * error events land in the overrides below.
 */
class PaySetPasswordPresenter(val mContext: FragmentActivity?, val model: PaySetPasswordModel?, private val callback: IPayCallback?, private val orderInfo: PayOrderCommModel?) : IPayPasswordCallback, PaySetErrorListener {

    private var mReInputDelegate: PayPasswordDelegate? = null
    private var mDelegate: PayPasswordDelegate? = null
    /**
     * Start time for the time-to-screen trace, reset just before each password screen opens so
     * that showFragment measures from the latest launch.
     */
    private var currentTime: Long = 0
    /**
     * Holds the accepted first entry; while it is null or blank, submit treats input as the first
     * step, and otherwise as the confirmation step.
     */
    private var mPassword: String? = ""
    private val mLogTraceViewModel: LogTraceViewModel
    private val passwordPresenter: PayPasswordSetHelper
    private val logInfo: MutableMap<String, Any>?
    private val title: String

    init {
        mLogTraceViewModel = LogTraceViewModel(
            orderInfo?.orderId ?: 0, orderInfo?.requestId, 0, orderInfo?.merchantId,
            orderInfo?.payToken
        )
        passwordPresenter = PayPasswordSetHelper(mContext, model, null, callback)
        logInfo = PayPasswordUtil.passwordExtentionLogInfo(model)
        // The fallback string passed to checkString depends on CtripPayInit.isCtripAPP(); the same
        // pattern picks the subtitle and the confirm texts below.
        title = ViewUtil.checkString(
            model?.title,
            if (CtripPayInit.isCtripAPP()) PayResourcesUtil.getString(R.string.pay_verify_set_password_title_with_ctrip) else PayResourcesUtil.getString(
                R.string.pay_verify_set_password_title_with_fws
            )
        )
        if (model != null && model.supportFinger) {
            PayLogUtil.logTrace("c_pay_pwdinput_fingerprint_support", logInfo)
        }
        // The full-screen flag used next is true only when model and initModel are both present
        // and isFullScreen is true, because the elvis operator binds tighter than &&.
        currentTime = System.currentTimeMillis()
        // 1: first input of the new password
        mDelegate = PayPasswordUtil.go2PasswordFragment(
            mContext, title ?: PayResourcesUtil.getString(R.string.pay_verify_set_password_title_with_fws),
            this, true, 1,
            model != null && model.initModel != null && model.initModel?.isFullScreen ?: false, model?.keyboardTitle
        )
        mDelegate?.setBottomText("")
        mDelegate?.setDescriptionShow(true)
        val subTitle = ViewUtil.checkString(
            model?.subTitle,
            if (CtripPayInit.isCtripAPP()) PayResourcesUtil.getString(R.string.pay_verify_set_password_main_description_with_ctrip) else PayResourcesUtil.getString(
                R.string.pay_verify_set_password_main_description_with_fws
            )
        )
        mDelegate?.setDescription(subTitle)
        // Backing out of the first screen logs the skip event and cancels the whole flow.
        mDelegate?.setOnBackClickListener {
            PayLogUtil.payLogAction("c_pay_nopwd_guide_skip", mLogTraceViewModel)
            closeView()
        }
    }

    /**
     * Runs only after the two entries match, with model.password already set; without an activity
     * it does nothing.
     */
    private fun setPayPhoneOrNot() {
        if (mContext == null) return
        if (model?.guideSafePhone == true) {
            val copyInsurancCallback = PaySetPhoneFragment.newInstance(model, callback)
            PayHalfFragmentUtil.go2Fragment(
                model?.initModel?.isFullScreen ?: false, mContext.supportFragmentManager,
                copyInsurancCallback, null, null
            )
        } else {
            passwordPresenter.setPasswordWithServer("")
        }
    }

    /**
     * Clearing mPassword makes the next submit count as a first entry again.
     */
    override fun backPressed() {
        mPassword = ""
        mDelegate?.hideKeyboard()
        PayLogUtil.payLogAction("c_pay_nopwd_guide_skip", mLogTraceViewModel)
    }

    override fun closeView() {
        callback?.onCallback(PaySetPasswordResultStatus.PASSWORD_SET_CANCEL.getPasswordResult(model?.initModel?.passwordToken))
    }

    override fun forgetPasswordPage() {
    }

    override fun logInfo(): MutableMap<String, Any>? {
        return logInfo
    }

    fun showErrorInLastPage(errorMessage: String) {
        // The Handler posts on the current thread's looper, and the error goes to the confirmation
        // screen after 400 ms rather than to the first screen.
        Handler().postDelayed({ mReInputDelegate?.showErrorMessage(errorMessage, true) }, 400)
    }

    /**
     * An empty error message also hides the first screen's keyboard.
     */
    override fun showErrorMessage(error: String) {
        mDelegate?.showErrorMessage(error, true)
        if (TextUtils.isEmpty(error)) {
            mDelegate?.hideKeyboard()
        }
    }

    override fun showFragment() {
        PayLogUtil.logDevTrace("o_pay_set_password_tti", hashMapOf("time" to System.currentTimeMillis() - currentTime))
    }

    /**
     * Example: a first entry of 135790 that passes isPasswordVaild is stored and opens screen 2.
     * Entering 135790 again stores it in the model and moves on, while 135791 shows the mismatch
     * error on screen 2.
     */
    override fun submit(password: String?, openFinger: Boolean) {
        // password must be non-null on this step, since the validity check dereferences it with
        // !!.
        if (mPassword.isNullOrBlank()) {
            // 输入第一个密码
            if (PayPasswordUtil.isPasswordVaild(password!!)) {
                mPassword = password
                //go to second page
                val confirmTitle = ViewUtil.checkString(
                    model?.confirmTitle,
                    if (CtripPayInit.isCtripAPP()) PayResourcesUtil.getString(R.string.pay_verify_set_password_title_again_with_ctrip) else PayResourcesUtil.getString(
                        R.string.pay_verify_set_password_title_again_with_fws
                    )
                )
                currentTime = System.currentTimeMillis()
                // 2: re-input of the new password for confirmation
                mReInputDelegate = PayPasswordUtil.go2PasswordFragment(
                    mContext, confirmTitle, this, false,
                    2,
                    model != null && model.initModel != null && model.initModel?.isFullScreen ?: false,
                    model?.keyboardTitle
                )
                mReInputDelegate?.setBottomText("")
                val subTitle = ViewUtil.checkString(
                    model?.confirmSubTitle,
                    if (CtripPayInit.isCtripAPP())
                        PayResourcesUtil.getString(R.string.pay_verify_set_password_second_description_with_ctrip)
                    else
                        PayResourcesUtil.getString(R.string.pay_verify_set_password_second_description_with_fws)
                )
                mReInputDelegate?.setDescription(subTitle)
                mReInputDelegate?.setDescriptionShow(true)
                // The confirmation screen logs its own skip event before cancelling.
                mReInputDelegate?.setOnBackClickListener {
                    PayLogUtil.payLogAction(
                        "c_pay_nopwd_guide_second_skip",
                        mLogTraceViewModel
                    )
                    closeView()
                }
            } else {
                val tips = PayResourcesUtil.getString(R.string.pay_verify_set_password_invalid_tip)
                // An invalid first entry keeps the user on screen 1 with mPassword still blank.
                mDelegate?.showErrorMessage(tips, true)
            }
        } else {
            // 输入第二个密码
            if (password.equals(mPassword, false)) {
                model?.password = password
                setPayPhoneOrNot()
            } else {
                // mPassword is kept, so further attempts on the confirmation screen are still
                // checked against the same first entry.
                showErrorInLastPage(PayResourcesUtil.getString(R.string.pay_verify_set_password_failed))
            }
        }
    }
}
