/*
 * Lets a user link a third-party account to a phone number by requesting a verification code and
 * then submitting the phone and code. The send-code button validates the phone, calls
 * sendVerifyCodeRequest, and starts a countdown once the code is sent. It also schedules a
 * voice-code option to appear after 30 seconds. The bind button validates both fields and runs
 * thirdBindPhone, which checks the code and starts the bind-and-login. Results arrive as event-bus
 * events, so the activity registers in initView and unregisters in onDestroy.
 */
package com.zt.base.login.ui

import android.app.Activity
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.app.base.R
import com.app.base.helper.SharedPreferencesHelper
import com.app.base.login.ZTLoginManager
import com.app.base.login.ZTThirdLoginManager
import com.app.base.login.callback.ZTSendVerifyCodeResultCallback
import com.app.base.uc.ToastView
import com.app.base.ui.ZBaseActivity
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BaseBusinessUtil
import com.zt.base.utils.CountDownTimerUtil
import com.app.base.utils.HandlerManager
import com.app.base.utils.RegularUtil
import com.app.base.utils.StatusBarUtil
import com.app.base.utils.StringUtil
import com.app.base.utils.UserUtil
import com.app.base.widget.ZTTextView
import ctrip.android.basebusiness.eventbus.CtripEventBus
import ctrip.android.login.enums.SceneType
import ctrip.android.login.event.LoginEvents
import ctrip.android.login.manager.ThirdBindManager
import ctrip.android.login.network.sender.LoginSender
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ThirdPartyBindPhoneActivity : ZBaseActivity() {

    companion object {
        /**
         * Delay in milliseconds (30 s) between an SMS code request and the voice-code option
         * becoming visible.
         */
        private const val VOICE_LOGIN_DELAY = 30 * 1000L
    }

    /**
     * Set in initData and dereferenced with !! in the send-code callback, so initData must run
     * before any code is requested.
     */
    private var countDownTimerUtil: CountDownTimerUtil? = null

    /**
     * Posted under this class's name as the tag each time an SMS code is requested. A second tap
     * posts another copy rather than replacing the first.
     */
    private val showVoiceLoginRunnable = Runnable { toggleVoiceLoginViewVisibility(true) }

    private val clearWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Hides the clear button first, then shows it again only when the phone field is focused
        // and non-empty, so clearing the text always hides it.
        override fun afterTextChanged(s: Editable?) {
            findViewById<ImageButton>(R.id.login_clear).visibility = View.GONE
            if (findViewById<EditText>(R.id.et_plogin_phone).isFocused && "" != s.toString()) {
                findViewById<ImageButton>(R.id.login_clear).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns true when the field holds at least one character above the space code, using the
     * same rule as String.trim. For "  12 ", left ends at 2 and right at 1, so subSequence(2, 4)
     * is "12" and the result is true. For "   ", left reaches 3 and the loop stops, leaving an
     * empty range, so it shows resMessageId and returns false. A null view throws because of !!.
     */
    private fun checkIsNull(tv_text: TextView?, resMessageId: Int): Boolean {
        val content = tv_text!!.text.toString()
        val length = content.length
        var left = 0
        var right = 0
        var startFound = false
        // skip leading and trailing characters up to ' '
        while (left <= length - 1 - right) {
            // Until the first non-blank character is found, the left end is examined; after that,
            // the right end is.
            val isEmpty = content[if (!startFound) left else length - 1 - right].code <= ' '.code
            if (!startFound) {
                if (!isEmpty) startFound = true else left++
            } else {
                if (!isEmpty) break
                right++
            }
        }
        if (content.subSequence(left, length - right).toString().isNotEmpty()) return true
        ToastView.showToast(resMessageId, tv_text.context)
        return false
    }

    /**
     * Complements the text watcher. Gaining focus with text present shows the clear button, and
     * any other focus change hides it.
     */
    private val focusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        if (view.id == R.id.et_plogin_phone && hasFocus && StringUtil.strIsNotEmpty(AppViewUtil.getText(findViewById<EditText>(R.id.et_plogin_phone)))) {
            findViewById<ImageButton>(R.id.login_clear).visibility = View.VISIBLE
        } else {
            findViewById<ImageButton>(R.id.login_clear).visibility = View.GONE
        }
    }

    override fun hasTitleBar(): Boolean = false

    override fun provideLayoutId(): Int = R.layout.activity_third_party_bind_phone

    override fun initData() {
        // The countdown is bound to the send-code button, which it presumably updates while a code
        // is pending.
        countDownTimerUtil = CountDownTimerUtil(findViewById(R.id.btn_send_code))
    }

    override fun initView() {
        initTitle("")
        StatusBarUtil.setColor(this, Color.WHITE)
        StatusBarUtil.setLightMode(this)
        // Must be registered before any bind or login event can be posted; it is paired with the
        // unregister in onDestroy.
        CtripEventBus.register(this)
        //电话
        findViewById<ImageButton>(R.id.login_clear).setOnClickListener {
            findViewById<EditText>(R.id.et_plogin_phone).setText("")
        }
        //发送验证码
        findViewById<Button>(R.id.btn_send_code).setOnClickListener {
            // The phone is validated and a code sent only when hasNetworkMsg returns true.
            if (hasNetworkMsg()) {
                if (!checkUserMobile()) return@setOnClickListener
                sendVerifyCodeRequest(true)
            }
        }
        findViewById<EditText>(R.id.et_plogin_phone).addTextChangedListener(clearWatcher)
        findViewById<EditText>(R.id.et_plogin_phone).onFocusChangeListener = focusChangeListener
        findViewById<ZTTextView>(R.id.bt_bind).setOnClickListener {
            if (!checkUserMobile()) return@setOnClickListener
            // The verify-code field is checked only after the phone passes, so at most one error
            // toast appears per tap.
            if (!checkIsNull(findViewById<EditText>(R.id.et_bind_code), R.string.login_no_verify_code)) return@setOnClickListener
            thirdBindPhone(findViewById<EditText>(R.id.et_plogin_phone).text.toString(),
                    findViewById<EditText>(R.id.et_bind_code).text.toString())
        }
        // The voice option starts hidden. INVISIBLE keeps its layout space so the screen doesn't
        // shift when it appears.
        toggleVoiceLoginViewVisibility(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginEvents.GetMemberTaskEvent) {
        // Only successful NORMAL_LOGIN events are acted on. Login completion and the user-changed
        // notification need a non-null response.
        if (SceneType.NORMAL_LOGIN != event.sceneType) {
            return
        }

        if (!event.success) {
            return
        }

        if (event.response != null) {
            completeLogin(event)
            ToastView.showToast("")
            UserUtil.getUserInfo().notifyUserChanged()
        }
        ToastView.showToast("")
    }

    override fun onDestroy() {
        super.onDestroy()
        CtripEventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // resume a verify-code countdown that is still running
        val time = SharedPreferencesHelper.getLong("", 0)
        val startTime = SharedPreferencesHelper.getLong("", 0)
        val currentTimeMillis = System.currentTimeMillis()
        val timeCost = currentTimeMillis - startTime
        if (timeCost < time && time > 1000L) {
            CountDownTimerUtil(findViewById(R.id.btn_send_code)).timer(time - timeCost)
        }
    }

    private fun completeLogin(event: LoginEvents.GetMemberTaskEvent) {
        val loginUserInfoViewModel = event.loginUserInfoViewModel
        val logWidgetType = event.logWidgetType
        // Both the view model and the widget type must be present; otherwise the success response
        // is not handled.
        if (loginUserInfoViewModel != null && logWidgetType != null) {
            LoginSender.getInstance().handleLoginSuccessResponse(loginUserInfoViewModel, true)
        }
    }

    private fun checkUserMobile(): Boolean {
        // An empty phone shows login_no_phone. Text that fails RegularUtil.isMobileNo shows
        // login_error_phone_format. Only a valid number returns true.
        return if (TextUtils.isEmpty(AppViewUtil.getText(findViewById<EditText>(R.id.et_plogin_phone)))) {
            ToastView.showToast(R.string.login_no_phone)
            false
        } else {
            if (RegularUtil.isMobileNo(AppViewUtil.getText(findViewById<EditText>(R.id.et_plogin_phone)).toString())) {
                true
            } else {
                ToastView.showToast(R.string.login_error_phone_format)
                false
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginEvents.SOTPLoginEvent) {
        // Only failures are surfaced, by toasting the event's error info.
        if (!event.success) {
            ToastView.showToast(event.errorInfo)
        }
    }

    /**
     * isSms is true from the send-code button and false from the voice link, so only SMS requests
     * schedule the voice option. The callback dismisses the loading dialog, toasts the server
     * message, and starts the countdown only on success.
     */
    private fun sendVerifyCodeRequest(isSms: Boolean) {
        BaseBusinessUtil.showLoadingDialog(this, "")
        if (isSms) {
            HandlerManager.postOnUiThreadDelayed(javaClass.name, showVoiceLoginRunnable, VOICE_LOGIN_DELAY)
        }
        ZTLoginManager.sendVerifyCode(this, AppViewUtil.getText(findViewById<EditText>(R.id.et_plogin_phone)).toString(), isSms, object : ZTSendVerifyCodeResultCallback { override fun onResult(isSuccess: Boolean, message: String?) {
            dissmissDialog()
            ToastView.showToast(message)
            if (isSuccess) {
                countDownTimerUtil!!.timer()
            }
        } })
    }

    /**
     * No threadMode is given, so EventBus's default POSTING mode applies. On success, it logs in
     * with the entered phone, returns RESULT_OK to the caller and closes. Failures with returnCode
     * 550001 get their own toast.
     */
    @Subscribe
    fun onEvent(event: LoginEvents.ThirdPartyBindAndLoginEvent) {
        BaseBusinessUtil.dissmissDialog(this)
        if (event.success) {
            ZTLoginManager.doLoginSuccess(this, findViewById<EditText>(R.id.et_plogin_phone).text.toString(), null)
            setResult(Activity.RESULT_OK)
            ToastView.showToast("")
            finish()
        } else {
            val resultStatus = event.response?.resultStatus
            if (resultStatus != null && resultStatus.returnCode == 550001) {
                ToastView.showToast("")
            } else {
                ToastView.showToast("")
            }
        }
    }

    /**
     * The bind runs in two steps: checkCode turns the code into a bindToken, then
     * thirdPartyBindAndLogin sends it with the stored login token. On success, the loading dialog
     * stays up until ThirdPartyBindAndLoginEvent dismisses it; on failure, it is dismissed here.
     */
    private fun thirdBindPhone(phone: String, verifyCode: String) {
        BaseBusinessUtil.showLoadingDialog(this, "")
        ZTThirdLoginManager.checkCode(phone, verifyCode, object : ZTThirdLoginManager.CheckCodeCallback {
            override fun onFailed(errorMsg: String) {
                ToastView.showToast(errorMsg)
                BaseBusinessUtil.dissmissDialog(this@ThirdPartyBindPhoneActivity)
            }

            override fun onSuccess(bindToken: String) {
                ThirdBindManager.instance().thirdPartyBindAndLogin(ThirdBindManager.instance().getLoginToken(), bindToken, "", true, false)
            }

        })
    }

    private fun toggleVoiceLoginViewVisibility(isShow: Boolean) {
        // Showing attaches the voice-code request to the link. Hiding replaces the listener with a
        // no-op and makes the layout invisible.
        if (isShow) {
            findViewById<TextView>(R.id.tv_btn_voice).setOnClickListener {
                if (checkUserMobile()) {
                    sendVerifyCodeRequest(false)
                }
            }
            findViewById<LinearLayout>(R.id.layout_voice).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_btn_voice).setOnClickListener {}
            findViewById<LinearLayout>(R.id.layout_voice).visibility = View.INVISIBLE
        }
    }

}
