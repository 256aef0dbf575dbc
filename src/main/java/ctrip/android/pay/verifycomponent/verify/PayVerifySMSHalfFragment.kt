/*
 * Runs an SMS verification code step as a half-screen sheet, or as a full page when isFullView is
 * set. newInstance packs the flags into the arguments, initData reads them back, initContentView
 * builds the input view, and initView plus onViewCreated wire the send button, the countdown and
 * the click handlers. When the view is created, the fragment either resumes a countdown that is
 * still running or starts sending right away. A code is submitted through iSmsView, either on the
 * OK tap in old mode or automatically once input is finished. The host drives the loading states
 * through showProgress/dismissProgress, smsLoading, startCountdown and cancel.
 */
package ctrip.android.pay.verifycomponent.verify

import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.app.main.R

import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.pay.business.anim.FullRotateActor
import ctrip.android.pay.business.bankcard.fragment.PayBaseInputHalfFragment
import ctrip.android.pay.business.bankcard.utils.SoftHideKeyBoardUtil
import ctrip.android.pay.business.common.util.RiskCountdownClocks
import ctrip.android.pay.business.component.keyboard.PayNumberKeyboardEditText
import ctrip.android.pay.business.fragment.PayHalfFragmentUtil
import ctrip.android.pay.business.risk.verify.sms.RichVerificationCallback
import ctrip.android.pay.business.risk.verify.sms.SmsButton
import ctrip.android.pay.foundation.listener.LoadingProgressListener
import ctrip.android.pay.foundation.util.CodeBasedThemeHelper
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.android.pay.foundation.util.ViewUtil
import ctrip.android.pay.view.PayUtil
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.NetworkStateUtil

import kotlin.jvm.JvmStatic

class PayVerifySMSHalfFragment : PayBaseInputHalfFragment(), LoadingProgressListener {
    private var mCallback: RichVerificationCallback? = null
    private var phoneNo: String? = null
    private var countryCode: String? = null
    private var showPhoneNo: String? = null
    /**
     * Spinning indicator that initView attaches to the send button; smsLoading starts it and stops
     * it.
     */
    private val mSmsActor = FullRotateActor()
    private var isFullView: Boolean = false
    /**
     * Loading state last set by theSameOnLoading; onResume and onHiddenChanged read it so the
     * number keyboard stays disabled while a request is in flight.
     */
    private var mLoading: Boolean = false
    private var isOldVerify = true  //是否是老的效验方式，老的需要点击ok，新的不需要
    private var iSmsView: IPayVerifySMSView? = null
    /**
     * When true, the number keyboard enabling steps are skipped throughout, and newInstance clears
     * SoftHideKeyBoardUtil.
     */
    private var keyboard: Boolean = false

    override fun getIsFullpager(): Boolean {
        return isFullView
    }

    /**
     * Extra fields attached to each logTrace event; newInstance sets it directly instead of
     * through the arguments bundle.
     */
    private var logInfo: Map<String, Any?>? = null
    private var degradeVerify: Boolean = false

    /**
     * A full page takes the whole screen height; a sheet takes 72 percent of it, so a 2000 px
     * screen gives a 1440 px sheet after truncation.
     */
    override fun getContentHeight(): Int {
        if (isFullView) {
            return ViewUtil.getScreenHeight()
        } else {
            return (ViewUtil.getScreenHeight() * 0.72000000000000002).toInt()
        }
    }

    lateinit var mContentView: PaySMSVerifyInputView

    override fun initContentView(): View {
        PayLogUtil.payLogDevTrace("pay_verify_sms_half_fragment")
        // context!! requires the fragment to be attached. The view receives the mode flags in its
        // constructor, so changing them later does not rebuild it.
        mContentView = PaySMSVerifyInputView(context!!, isOldVerify = isOldVerify, isFullView = isFullView, keyboard = keyboard)
        // The statement joins the input prompt with the country code and the display phone number,
        // not the raw phoneNo.
        mContentView.setNewStatement(PayResourcesUtil.getString(R.string.key_pay_input_sms) + PayUtil.showCountryCodeAndPhone(countryCode, showPhoneNo))
        return mContentView
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        if (arguments != null) {
            // Passing the current field as the default keeps its initial value when a key is
            // missing from the bundle.
            phoneNo = arguments!!.getString("phoneNo", phoneNo)
            countryCode = arguments!!.getString("countryCode", countryCode)
            showPhoneNo = arguments!!.getString("showPhoneNo", showPhoneNo)
            isFullView = arguments!!.getBoolean("isFullView", isFullView)
            isOldVerify = arguments!!.getBoolean("isOldVerify", isOldVerify)
            keyboard = arguments!!.getBoolean("keyboard", keyboard)
            degradeVerify = arguments!!.getBoolean("degradeVerify", false)
        }

        // A full page switches uiType to FULL_PAGE; a sheet keeps the base class value.
        mIsHaveBottom = false
        if (isFullView) {
            uiType = "FULL_PAGE"
        }
    }

    /**
     * In full view, the title moves from the title bar into the content area, so the bar title is
     * blanked rather than hidden.
     */
    private fun initTitleBar() {
        mRootView?.titleView?.setLineVisibility(View.GONE)
        if (isFullView) {
            // 全屏时标题栏不显示title，改由内容区显示
            mRootView?.titleView?.setTitle("")
            mContentView.setMessagerTitle(PayResourcesUtil.getString(R.string.key_pay_enter_sms_code))
        } else {
            mRootView?.titleView?.setTitle(PayResourcesUtil.getString(R.string.key_pay_enter_sms_code))
        }
    }

    override fun initView() {
        initTitleBar()

        // Posted so that the keyboard is requested only after the view has been attached and laid
        // out.
        mContentView.post { mContentView.showKeyboard() }

        mSmsActor.setRotateSvg(R.raw.pay_take_spend_stage_loading, Color.parseColor("#FF999999"))
        mSmsActor.attach(mContentView.flSmsView)
        //sms send button
        mContentView.flSmsView?.setOnClickListener(View.OnClickListener {
            // With no network, the tap only shows a toast, and no loading or request starts.
            if (!NetworkStateUtil.checkNetworkState()) {
                CommonUtil.showToast(PayResourcesUtil.getString(R.string.key_pay_payment_network_error))
                return@OnClickListener
            }
            this@PayVerifySMSHalfFragment.mContentView?.flSmsView?.startLoading()
            // Comparing the label with the plain resend text marks a tap made after a countdown
            // ended, so only retries are logged as retrieve events.
            if (mContentView.flSmsView?.text == PayResourcesUtil.getString(R.string.key_pay_sms_resend)) {
                PayLogUtil.logTrace("c_pay_smscheck_retrieve", logInfo)
            }
        })
        mContentView.flSmsView?.callback = object : SmsButton.SmsSendCallback {
            // Each tick rewrites the label as the resend text plus seconds, so countNum 45 shows
            // the resend text followed by 45s. Reaching 0 routes to onCancel, which restores the
            // plain label.
            override fun onCountdown(smsButton: SmsButton?, countNum: Int) {
                if (countNum == 0) {
                    onCancel(smsButton)
                } else {
                    if (mContentView != null && mContentView.flSmsView != null) {
                        mContentView.flSmsView!!.text = String.format(PayResourcesUtil.getString(R.string.key_pay_sms_resend) + " %ss", countNum)
                    }
                }
            }

            override fun onStartLoading(smsButton: SmsButton?) {
                // The actual SMS request is issued here, in response to the button entering its
                // loading state.
                iSmsView?.requestSMSCode()
            }

            override fun onCancel(smsButton: SmsButton?) {
                cancel()
            }
        }

        // The OK button is wired only in old mode. Its tag holds the latest code, which the input
        // listener in constructRichVerifyView stores there.
        if (isOldVerify) {
            mContentView.tvOk!!.setOnClickListener {
                if (iSmsView != null) {
                    iSmsView!!.verifySMSCode(mContentView.tvOk?.tag as? String)
                }
            }
        }

        // In degrade mode the lost-SMS entry is hidden, but its click handler is still set below.
        if (degradeVerify) {
            mContentView.payLossSmsView!!.visibility = View.GONE
        }

        mContentView.payLossSmsView!!.setOnClickListener {
            PayLogUtil.payLogDevTrace("o_pay_click_loss_sms")

            if (iSmsView != null) {
                iSmsView!!.lossSmsCode()
            }
        }

    }

    override fun onDestroyView() {
        // The keyboard is hidden before the base class tears down the view.
        mContentView.hideKeyboard()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        PayLogUtil.payLogDevTrace("o_pay_smsverify_hidden", "isHidden=$hidden")
        // When the fragment is shown again, the keyboard reappears but is enabled only if no
        // loading is in progress.
        if (!hidden) {
            mContentView.showKeyboard()
            if (!keyboard) {
                (mContentView.inputAgency as? PayNumberKeyboardEditText)?.setKeyBoardEnable(!mLoading)
            }
        } else {
            mContentView.post { mContentView.hideKeyboard() }
        }

    }

    override fun onResume() {
        super.onResume()
        PayLogUtil.payLogDevTrace("o_pay_smsverify_resume", "topActiviti=" + FoundationContextHolder.getCurrentActivity())

        // Posted and rechecked with isHidden, because the fragment may be hidden by the time the
        // runnable runs.
        mContentView.post(Runnable {
            if (isHidden) {
                return@Runnable
            }
            if (!keyboard) {
                mContentView.showKeyboard()
                (mContentView.inputAgency as? PayNumberKeyboardEditText)?.setKeyBoardEnable(!mLoading)
            }
        })
    }

    override fun dismissProgress() {
        commonLoading(false)
    }

    override fun showProgress() {
        commonLoading(true)
    }

    /**
     * General loading for the host: the send button is removed from layout, and a default hint is
     * shown while waiting.
     */
    fun commonLoading(loading: Boolean) {
        theSameOnLoading(loading)
        mContentView.flSmsView!!.visibility = if (loading) View.GONE else View.VISIBLE
        // Clearing the remind text when loading stops also erases any hint left by smsLoading.
        mContentView.tvRemind!!.text = if (loading) getString(R.string.key_pay_verify_default_hint) else ""
    }

    /**
     * Loading state for sending an SMS: the send button stays visible with its spinner, and the
     * remind line shows the sending text.
     */
    fun smsLoading(loading: Boolean) {
        theSameOnLoading(loading)
        if (loading) {
            mSmsActor.start()
            mContentView.tvRemind!!.text = getString(R.string.key_pay_send_sms)
        } else {
            mSmsActor.end()
            mContentView.tvRemind!!.text = ""
        }
    }

    fun startCountdown() {
        mContentView.flSmsView!!.startCountdown(true)
    }

    /**
     * Shared by both loading modes. It records mLoading, blocks the root view, and enables or
     * disables the number keyboard on the next frame.
     */
    private fun theSameOnLoading(loading: Boolean) {
        mLoading = loading
        mRootView?.setLoading(loading)
        if (!keyboard) {
            mContentView?.post {
                mContentView?.showKeyboard()
                (mContentView.inputAgency as? PayNumberKeyboardEditText)?.setKeyBoardEnable(!loading)
            }
        }

    }

    /**
     * Called when a countdown ends, and usable by the host after a failed send. It restores the
     * resend label and stops the spinner.
     */
    fun cancel() {
        if (mContentView != null && mContentView.flSmsView != null) {
            mContentView.flSmsView!!.text = PayResourcesUtil.getString(R.string.key_pay_sms_resend)
        }
        smsLoading(false)
    }

    /**
     * Sets the resend label and then calls the button's reset. Unlike cancel, it does not touch
     * the loading state.
     */
    fun resetFlsms() {
        if (mContentView != null && mContentView.flSmsView != null) {
            mContentView.flSmsView!!.text = PayResourcesUtil.getString(R.string.key_pay_sms_resend)
        }
        mContentView.flSmsView!!.reset()
    }

    override fun clickCloseIcon() {
        super.clickCloseIcon()
        mContentView.hideKeyboard()  //强制隐藏键盘
        // Only old mode reports a result of 1 to mCallback on close; new mode relies on the base
        // close alone.
        if (isOldVerify && mCallback != null) {
            mCallback!!.onResult(1)
        }
    }

    fun remove(goBack: Boolean) {
        mContentView.hideKeyboard()  //强制隐藏键盘
        // goBack pops this fragment through PayHalfFragmentUtil. Otherwise the base close runs,
        // bypassing the old-mode callback in the override above.
        if (goBack) {
            PayHalfFragmentUtil.removeFragment(fragmentManager, this)
        } else {
            super.clickCloseIcon()
        }
    }

    override fun clickKeyBack() {
        super.clickKeyBack()
        mContentView.hideKeyboard()  //强制隐藏键盘
        if (isOldVerify && mCallback != null) {
            mCallback!!.onResult(1)
        }
        // The back event is logged in both modes, unlike the callback.
        PayLogUtil.logTrace("c_pay_smscheck_back", logInfo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The input listener is installed before any auto-send, so codes typed during sending are
        // already tracked.
        constructRichVerifyView()
        if (!keyboard) {
            // Shows the keyboard again after one second as a fallback to the earlier posted
            // request.
            mContentView.postDelayed({ mContentView?.showKeyboard() }, 1000)
        }
        // If the shared countdown is still running, the countdown is resumed and no new SMS is
        // sent. Otherwise a send starts, which triggers requestSMSCode through onStartLoading.
        if (!continueShowRiskCountdownNum()) {
            if (!isOldVerify) {
                PayLogUtil.logTrace("c_pay_smscheck_autosend", logInfo)
            }
            mContentView.flSmsView?.startLoading()
        }
    }

    private fun constructRichVerifyView() {
        //验证码
        mContentView.setOnInputChangedListener(object : PaySMSVerifyInputView.OnInputChangedListener {
            override fun onChanged(finished: Boolean, s: String?) {
                // Old mode only stores the code and enables the OK button once finished. New mode
                // submits as soon as input is finished and ignores partial input.
                if (isOldVerify) {
                    if (mContentView.tvOk != null) {
                        mContentView.tvOk!!.tag = s
                    }
                    if (mContentView.tvOk != null) {
                        mContentView.tvOk!!.isEnabled = finished
                    }
                    if (mContentView.tvOk != null) {
                        mContentView.tvOk!!.setBackgroundColor(if (finished) CodeBasedThemeHelper.getVerifyPasswordPrimary() else PayResourcesUtil.getColor(R.color.pay_verify_password_primary_2bb1d0))
                    }
                } else if (finished) {
                    PayLogUtil.logTrace("c_pay_smscheck_autosubmit", logInfo)
                    if (iSmsView != null) {
                        iSmsView!!.verifySMSCode(s)
                    }
                }
            }
        })
    }

    /**
     * RiskCountdownClocks lives outside the fragment, so a countdown started earlier carries over
     * into a new instance. Returns true when a resumed countdown replaces auto-sending.
     */
    private fun continueShowRiskCountdownNum(): Boolean {
        val currentTime = System.currentTimeMillis()
        if (!RiskCountdownClocks.isFinished(currentTime)) {
            mContentView.flSmsView?.startCountdown(RiskCountdownClocks.getRemainingTime(currentTime).toInt())
            return true
        }
        return false
    }

    fun callback(): RichVerificationCallback? {
        return mCallback
    }

    fun setCallback(callback: RichVerificationCallback?) {
        mCallback = callback
    }

    fun clearCode() {
        mContentView.clearText()
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.

         * @return A new instance of fragment PayVerifySMSHalf.
         */
        @JvmStatic
        fun newInstance(phoneNo: String?,
                        iSmsView: IPayVerifySMSView?,
                        isFullView: Boolean = false,
                        isOldVerify: Boolean,
                        logInfo: Map<String, Any?>?,
                        keyboard: Boolean = false,
                        countryCode: String?,
                        showPhoneNo: String?,
                        degradeVerify: Boolean?): PayVerifySMSHalfFragment {
            val fragment = PayVerifySMSHalfFragment()
            val args = Bundle()
            args.putString("phoneNo", phoneNo)
            args.putBoolean("isFullView", isFullView)
            args.putBoolean("isOldVerify", isOldVerify)
            args.putBoolean("keyboard", keyboard)
            args.putString("countryCode", countryCode)
            args.putString("showPhoneNo", showPhoneNo)
            // A null degradeVerify is stored as false.
            args.putBoolean("degradeVerify", degradeVerify ?: false)

            fragment.arguments = args
            // iSmsView and logInfo are held only in fields, not in the arguments bundle, unlike
            // the other parameters.
            fragment.iSmsView = iSmsView
            fragment.logInfo = logInfo
            if (keyboard) {
                SoftHideKeyBoardUtil.clear()
            }
            return fragment
        }
    }
}
