/*
 * A half-screen fragment where the user enters a phone number and an SMS code while setting a
 * payment password. newInstance stores the model and callback, and initPresenter hands both to a
 * PayPasswordSetHelper. The content view's callbacks write the phone into model.safePhone and then
 * ask that helper to send a code or to submit. The helper reports back through
 * IVerifyPasswordView: getSMSSuccess starts the countdown and shows a toast, and getSMSFailed
 * resets the timer button. The isFullScreen flag on model.initModel sets the padding, uiType and
 * title.
 */
package ctrip.android.pay.verifycomponent.setpassword

import android.os.Bundle
import android.view.View

import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.pay.business.fragment.PayBaseHalfScreenFragment
import ctrip.android.pay.business.openapi.IPayCallback
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.android.pay.foundation.util.ViewUtil
import ctrip.android.pay.verifycomponent.model.PaySetPasswordModel
import ctrip.android.pay.verifycomponent.util.PayPasswordUtil
import ctrip.android.pay.verifycomponent.verify.IVerifyPasswordView
import ctrip.android.pay.verifycomponent.widget.PayVerifyViewGroup

class PaySetPhoneFragment : PayBaseHalfScreenFragment(), IVerifyPasswordView {

    /**
     * Only set by newInstance, and read once when initPresenter builds the helper, so it must be
     * set before then.
     */
    private var callback: IPayCallback? = null
    private var model: PaySetPasswordModel? = null
    private var verifyView: PayVerifyViewGroup? = null
    private var presenter: PayPasswordSetHelper? = null

    override fun getContentHeight() = contentHeight

    /**
     * 72% of screen height, e.g. a 2000 px screen gives 1440 px.
     */
    private val contentHeight = (ViewUtil.getScreenHeight() * 0.72).toInt()

    override fun initContentView(): View {
        val view = PayVerifyViewGroup(context)
        // Stores the entered phone on the shared model before asking the helper to request a code.
        view.getVerCodeServer = {
            model?.safePhone = it
            presenter?.getVerCodeServer()
        }
        view.initContentView(model)
        // Same order as above: the phone is written to the model first, then the code is
        // submitted.
        view.onSubmit = { phone, code ->
            model?.safePhone = phone
            presenter?.setPasswordWithServer(code)
        }
        verifyView = view
        //全屏使用UI样式,调整设置手机号页面内边距
        val isFullScreen = model != null && model?.initModel != null && model?.initModel!!.isFullScreen
        // Side padding is 29dp either way; the top is 15dp normally and 34dp in full-screen mode.
        if (!isFullScreen) {
            view.setPadding(ViewUtil.dp2px(29f), ViewUtil.dp2px(15f), ViewUtil.dp2px(29f), 0)
        } else {
            view.setPadding(ViewUtil.dp2px(29f), ViewUtil.dp2px(34f), ViewUtil.dp2px(29f), 0)
        }
        return view
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        //设置全屏样式UI逻辑
        val isFullScreen = model != null && model?.initModel != null && model?.initModel!!.isFullScreen
        // uiType only changes when the flag is true; otherwise the base class value is kept.
        if (isFullScreen) {
            uiType = "FULL_PAGE";
        }
    }

    override fun initParams() {
        PayLogUtil.logPage("SPHONESET", PayPasswordUtil.passwordExtentionLogInfo(model), with(ViewUtil) { findPageviewIdentify() })
        super.initParams()
        isMIsHaveBottom = false
    }

    override fun initPresenter() {
        super.initPresenter()
        presenter = PayPasswordSetHelper(activity, model, this, callback)
    }

    override fun initView() {
        mRootView?.titleView?.run {
            //设置全屏样式UI逻辑
            val isFullScreen = model != null && model?.initModel != null && model?.initModel!!.isFullScreen
            // Full-screen mode shows an empty title.
            val title = if (!isFullScreen) getString(R.string.pay_bind_your_phone) else ""
            setTitle(title)
            setLineVisibility(View.GONE)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Brings the keyboard back each time the fragment becomes visible again.
            verifyView?.showKeyboard()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // verifyView is null until initContentView has assigned it; the null check skips the call
        // in that case.
        verifyView?.initSMSTimer()
    }

    private fun showCountryCodeAndPhone(): String {
        // With showCountryCode, countryCode "44" and phone "7700900000" give "+44 7700900000"; a
        // code that already contains "+" gets no extra one.
        return if (model != null && model!!.showCountryCode) {
            val builder = StringBuilder()
            if (!ViewUtil.checkString(model?.countryCode).contains("+")) builder.append("+")
            builder.append(ViewUtil.checkString(model?.countryCode)).append(" ")
                    .append(ViewUtil.checkString(model?.safePhone)).toString()
        } else {
            ViewUtil.checkString(model?.safePhone)
        }
    }

    override fun clickKeyBack() {
        PayLogUtil.logTrace("c_pay_sphoneset_back", PayPasswordUtil.passwordExtentionLogInfo(model))
        // Hides the keyboard before the base class handles the back action.
        verifyView?.hideKeyboard()
        super.clickKeyBack()
    }

    //-------------------IVerifyPasswordView
    override fun getSMSSuccess() {
        verifyView?.codeView?.startDefaultCountDown()
        // Runs the default countdown first, then restarts it with 60.
        verifyView?.codeView?.startCountDown(60)
        // The toast text inserts the phone string built by showCountryCodeAndPhone.
        val toast = String.format(PayResourcesUtil.getString(R.string.pay_sms_message_content), showCountryCodeAndPhone())
        CommonUtil.showToast(toast)
    }

    override fun getSMSFailed() {
        verifyView?.codeView?.resetTimeBtn()
    }

    companion object {
        fun newInstance(model: PaySetPasswordModel?, callback: IPayCallback?) = PaySetPhoneFragment().apply {
            this.model = model
            this.callback = callback
        }
    }
}
