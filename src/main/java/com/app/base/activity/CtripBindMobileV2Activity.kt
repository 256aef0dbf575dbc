/*
 * Runs a two-step screen that replaces the logged-in user's bound mobile number. mState points at
 * one of two long-lived step objects: ValidateState, which shows the current number masked and
 * works with the wallet verify-code calls, or SetNewMobileState, which takes a new number typed by
 * the user, runs a slide check before sending a code, and submits through
 * checkAndBindUserMobilePhone. updateState is the only way to switch steps; it releases the old
 * step's countdown and then re-runs initViewByState, which rewires the labels, fields and click
 * handlers for the new step. Two text watchers keep the submit button enabled only while both
 * fields hold text. A successful bind posts a status event, sets RESULT_OK and finishes the
 * activity.
 */
package com.app.base.activity

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.app.base.ZTBaseActivity
import com.app.base.business.ServiceCallback
import com.app.base.business.ZTCallbackBase
import com.app.base.helper.CtripLoginHelper
import com.app.base.login.ZTLoginManager
import com.app.base.model.ApiReturnValue
import com.app.base.model.accout.ReBindCheckResultData
import com.app.base.utils.AppUtil
import com.app.base.utils.BaseBusinessUtil
import com.app.base.utils.RegularUtil
import com.app.base.utils.SlideCheckFactory
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.jsc.BaseService
import com.app.jsc.ZTService
import com.app.lib.network.netScope
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.basebusiness.env.Env
import ctrip.android.basecupui.toast.ToastUtil
import ctrip.android.login.network.callback.BindMobilePhoneCallBack
import ctrip.android.login.network.sender.BindMobilePhoneManager
import ctrip.android.login.network.serverapi.BindMobilePhoneApi
import ctrip.android.view.slideviewlib.ISlideCheckAPI
import ctrip.common.MainApplication
import ctrip.foundation.util.threadUtils.ThreadUtils
import org.simple.eventbus.EventBus

/**
 * Every paired AppMethodBeat.i/o call brackets a method for the Matrix trace library, and each
 * early return calls o before it leaves.
 */
class CtripBindMobileV2Activity : ZTBaseActivity() {

    /**
     * Created lazily by the first slideCheckAndSendCodeRequest call and reused for every later
     * slide check on this screen.
     */
    private var iSlideCheckAPI: ISlideCheckAPI? = null
    /**
     * Assigned only through updateState; reading it before onCreate has called updateState throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mState: MobileUpdateState
    /**
     * Both step objects are created once per activity, and the when blocks in initViewByState
     * compare mState against these exact instances.
     */
    private val mValidateState = ValidateState()
    val mSetNewMobileState = SetNewMobileState()

    /**
     * Business site name handed to SlideCheckFactory along with the app id when the slide check
     * API is built.
     */
    private val BINDE_BUSINESSSITE = "train_modifymobile_m_pic"
    /**
     * Attached only in step two, because ValidateState removes it so that its own setText on the
     * disabled field triggers nothing.
     */
    private val MobileTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            AppMethodBeat.i(211478)
            // TextUtils.isEmpty treats null and "" alike, so clearing the field hides the clear
            // button and drops the bold text.
            if (!TextUtils.isEmpty(s)) {
                findViewById<ImageButton>(R.id.edtMobileClear).visibility = View.VISIBLE
                findViewById<EditText>(R.id.edtMobile).paint.isFakeBoldText = true
            } else {
                findViewById<ImageButton>(R.id.edtMobileClear).visibility = View.GONE
                findViewById<EditText>(R.id.edtMobile).paint.isFakeBoldText = false
            }
            // Runs after every edit so the submit button always reflects both fields together.
            setUpSubmitStyle()
            AppMethodBeat.o(211478)
        }
    }
    private val CodeTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            AppMethodBeat.i(205165)
            if (!TextUtils.isEmpty(s)) {
                findViewById<ImageButton>(R.id.edtClear).visibility = View.VISIBLE
                findViewById<EditText>(R.id.edtValidateCode).paint.isFakeBoldText = true
            } else {
                findViewById<ImageButton>(R.id.edtClear).visibility = View.GONE
                findViewById<EditText>(R.id.edtValidateCode).paint.isFakeBoldText = false
            }
            setUpSubmitStyle()
            AppMethodBeat.o(205165)
        }
    }

    /**
     * Open so that SetNewMobileState inherits countDownTimer, startCountDown and release, and
     * overrides only the text and field behaviour.
     */
    open inner class ValidateState : MobileUpdateState {
        /**
         * At most one timer is kept; startCountDown cancels the previous one before it makes a new
         * one.
         */
        var countDownTimer: CountDownTimer? = null
        override val title: String = "修改手机号"

        override val subTitle: String = "为了您的账号安全，需要验证您的设备"

        override val step: String = "1"

        /**
         * Returns the full number from the logged-in user, not the masked text shown in the field,
         * or "" when there is no user.
         */
        override fun getSendCodeMobile(): String {
            AppMethodBeat.i(206011)
            val mobile = ZTLoginManager.getUser()?.bindedMobilePhone ?: ""
            AppMethodBeat.o(206011)
            return mobile
        }

        override fun setupMobileEdit(edtMobile: EditText?) {
            AppMethodBeat.i(206009)
            // The field is read-only in this step, and removing the watcher keeps the setText
            // below from toggling the clear button or the bold text.
            edtMobile?.isEnabled = false
            edtMobile?.removeTextChangedListener(MobileTextWatcher)
            findViewById<ImageButton>(R.id.edtMobileClear).visibility = View.GONE
            edtMobile?.setTextColor(
                ResourcesCompat.getColor(
                    MainApplication.getInstance().resources,
                    R.color.gray_3,
                    null
                )
            )
            var mobile = ZTLoginManager.getUser()?.bindedMobilePhone ?: ""
            // Mask the middle digits of an 11-digit mobile number
            if (mobile.length == 11 && RegularUtil.isMobileNo(mobile)) {
                // replaceRange with the inclusive range 3..6 replaces four characters, so
                // "13812345678" becomes "138****5678"; numbers that fail the check are shown
                // unmasked.
                mobile = mobile.replaceRange(3..6, "****")
            }
            edtMobile?.setText(mobile)
            AppMethodBeat.o(206009)
        }

        override fun setupCodeEdit(edtValidate: EditText?) {
            AppMethodBeat.i(206010)
            // Removing before adding stops repeated updateState calls from stacking duplicate
            // watchers, and clearing after attaching fires the watcher so the submit button is
            // re-evaluated with the mobile text already set.
            edtValidate?.removeTextChangedListener(CodeTextWatcher)
            edtValidate?.addTextChangedListener(CodeTextWatcher)
            edtValidate?.setText("")
            AppMethodBeat.o(206010)
        }

        override val btnName: String = "下一步"

        /**
         * Only wraps the interface's default behaviour in trace calls.
         */
        override fun sendVerifyCode() {
            AppMethodBeat.i(206015)
            super.sendVerifyCode()
            AppMethodBeat.o(206015)
        }

        override fun setupSendCodeButton(view: TextView?) {
            AppMethodBeat.i(206014)
            super.setupSendCodeButton(view)
            AppMethodBeat.o(206014)
        }


        /**
         * expireTime is an absolute epoch time in ms. If it has already passed, the send button is
         * reset to clickable at once; for example, an expiry 60,000 ms ahead starts a 60,000 ms
         * countdown that ticks every 1,000 ms.
         */
        override fun startCountDown(expireTime: Long) {
            AppMethodBeat.i(206012)
            if (expireTime <= System.currentTimeMillis()) {
                var view = findViewById<TextView?>(R.id.txtValidateCode)
                view?.text = "获取验证码"
                view?.setTextColor(Color.parseColor("#198cff"))
                view?.isEnabled = true
                AppMethodBeat.o(206012)
                return
            }
            if (countDownTimer != null) {
                countDownTimer?.cancel()
                countDownTimer = null
            }
            var remaining = expireTime - System.currentTimeMillis()
            countDownTimer = CountDownTicker(this@CtripBindMobileV2Activity, remaining)
            countDownTimer?.start()
            AppMethodBeat.o(206012)
        }

        override fun release() {
            AppMethodBeat.i(206013)
            // onFinish runs before cancel so that a step left mid-countdown hands back a clickable
            // send button instead of a greyed one.
            countDownTimer?.onFinish()
            countDownTimer?.cancel()
            countDownTimer = null
            AppMethodBeat.o(206013)
        }
    }

    inner class SetNewMobileState : ValidateState() {
        override val title: String = "设置新手机号"

        override val subTitle: String = "请输入您的新手机号并验证"

        override val step: String = "2"

        override fun getSendCodeMobile(): String {
            AppMethodBeat.i(205653)
            // Reads the raw typed text; the click handlers check it with RegularUtil.isMobileNo
            // before any request is made.
            val mobile: String = findViewById<EditText>(R.id.edtMobile).text.toString()
            AppMethodBeat.o(205653)
            return mobile
        }

        override fun setupMobileEdit(edtMobile: EditText?) {
            AppMethodBeat.i(205651)
            edtMobile?.isEnabled = true
            edtMobile?.removeTextChangedListener(MobileTextWatcher)
            // Same remove-then-add order as the code field, so only one MobileTextWatcher is ever
            // attached.
            edtMobile?.addTextChangedListener(MobileTextWatcher)
            edtMobile?.setTextColor(
                ResourcesCompat.getColor(
                    MainApplication.getInstance().resources,
                    R.color.gray_2,
                    null
                )
            )
            // The watcher is already attached, so clearing the field hides the clear button and
            // disables submit.
            edtMobile?.setText("")
            AppMethodBeat.o(205651)
        }

        override fun setupCodeEdit(edtValidate: EditText?) {
            AppMethodBeat.i(205652)
            edtValidate?.removeTextChangedListener(CodeTextWatcher)
            edtValidate?.addTextChangedListener(CodeTextWatcher)
            edtValidate?.setText("")
            AppMethodBeat.o(205652)
        }

        override val btnName: String = "确认修改"
    }

    companion object {
        const val MOBILE_SEND_CODE_ = "MOBILE_SEND_CODE_"

        /**
         * Launches GetWalletVerifyCodeBlock in netScope and routes its exceptions to the error
         * handler; both are given the same callback, and rtoken and rid default to null.
         */
        fun getWalletVerifyCode(
            mobile: String,
            rtoken: String? = null,
            rid: String? = null,
            call: ((Boolean) -> Unit)? = null
        ) {
            AppMethodBeat.i(201737)
            netScope(GetWalletVerifyCodeBlock(mobile, rtoken, rid, call))
                .catch(GetWalletVerifyCodeErrorHandler(call = call))
            AppMethodBeat.o(201737)
        }

        /**
         * The block takes verifyCode before mobile, the reverse of this function's parameter
         * order, so the arguments must stay in that order.
         */
        fun checkWalletVerifyCode(
            mobile: String,
            verifyCode: String,
            call: ((Boolean) -> Unit)? = null
        ) {
            AppMethodBeat.i(201743)
            netScope(CheckWalletVerifyCodeBlock(verifyCode, mobile, call))
                .catch(CheckWalletVerifyCodeErrorHandler(call))
            AppMethodBeat.o(201743)
        }
    }


    /**
     * Shows a progress dialog, then sends a fixed country code of "86" with the app-specific
     * message code. The callback closes the dialog and either completes the rebind or shows the
     * server's hint and logs a failure event; on failure with a null response only the dialog
     * closes.
     */
    private fun checkAndBindUserMobilePhone(mobile: String, verifyCode: String) {
        AppMethodBeat.i(208538)
        showProgressDialog("正在修改绑定手机号...")
        val request = BindMobilePhoneApi.BindMobilePhoneRequest()
        request.countryCode = "86"
        request.messageCode = getMessageCode()
        request.phoneNumber = mobile
        request.verifyCode = verifyCode
        BindMobilePhoneManager.getInstance().checkAndBindUserMobilePhone(
            request,
            object : BindMobilePhoneCallBack {
                override fun callBack(
                    success: Boolean,
                    response: BindMobilePhoneApi.BindMobilePhoneResponse?
                ) {
                    AppMethodBeat.i(204873)
                    dissmissDialog()
                    if (success) {
                        reBindSuccess(mobile)
                    } else {
                        response?.let {
                            val hintMsg = response.hintMsg
                            showToastMessage(hintMsg)
                            addUmentEventWatch("PC_ZH_change_fail", hintMsg)
                        }
                    }
                    AppMethodBeat.o(204873)
                }
            })
        AppMethodBeat.o(208538)
    }

    /**
     * Picks one of two fixed codes depending on AppUtil.isZXApp().
     */
    private fun getMessageCode(): String {
        AppMethodBeat.i(208539)
        val code: String = if (AppUtil.isZXApp()) {
            "S20187121"
        } else {
            "S20187122"
        }
        AppMethodBeat.o(208539)
        return code
    }

    /**
     * Safe to call on every step change, because setOnClickListener replaces the earlier listener
     * instead of adding one. The mobile field must be set up before the code field so the code
     * field's clearing sees the final mobile text.
     */
    private fun initViewByState() {
        AppMethodBeat.i(208537)
        findViewById<ZTTextView>(R.id.txt_title).text = mState.title
        findViewById<ZTTextView>(R.id.txt_subtitle).text = mState.subTitle
        findViewById<ZTTextView>(R.id.txtStep).text = mState.step
        mState.setupSendCodeButton(findViewById<ZTTextView>(R.id.txtValidateCode))
        findViewById<ZTTextView>(R.id.btnSubmit).text = mState.btnName
        mState.setupMobileEdit(findViewById<EditText>(R.id.edtMobile))
        mState.setupCodeEdit(findViewById<EditText>(R.id.edtValidateCode))
        findViewById<ImageButton>(R.id.edtClear).setOnClickListener {
            AppMethodBeat.i(132465)
            findViewById<EditText>(R.id.edtValidateCode).setText("")
            AppMethodBeat.o(132465)
        }
        findViewById<ImageButton>(R.id.edtMobileClear).setOnClickListener {
            AppMethodBeat.i(210574)
            findViewById<EditText>(R.id.edtMobile).setText("")
            AppMethodBeat.o(210574)
        }

        findViewById<ZTTextView>(R.id.txtValidateCode).setOnClickListener {
            AppMethodBeat.i(199919)
            // In step one this is the account's unmasked number, and in step two it is the typed
            // text.
            val mobile = mState.getSendCodeMobile()
            if (RegularUtil.isMobileNo(mobile)) {
                // when matches by equality against the two instances, not by type; because
                // SetNewMobileState extends ValidateState, an is ValidateState check would catch
                // both steps.
                when (mState) {
                    mValidateState -> {
                        getWalletVerifyCode(
                            mobile = mobile,
                            call = VerifyCodeResultHandler(this@CtripBindMobileV2Activity)
                        )
                    }
                    mSetNewMobileState -> {
                        slideCheckAndSendCodeRequest(
                            mobile, InitViewByStateSendCodeAction(this@CtripBindMobileV2Activity)
                        )
                    }
                }
            } else {
                ToastUtil.show("手机号格式错误,请检查后重试")
            }
            AppMethodBeat.o(199919)
        }
        findViewById<ZTTextView>(R.id.btnSubmit).setOnClickListener {
            AppMethodBeat.i(206812)
            when (mState) {
                mValidateState -> {
                    val mobile = mState.getSendCodeMobile()
                    // Trimmed so stray spaces around the code are not sent.
                    val inputCode = findViewById<EditText>(R.id.edtValidateCode).text.toString().trim()
                    checkWalletVerifyCode(
                        mobile,
                        inputCode,
                        InitViewByStateVerifyResult(this@CtripBindMobileV2Activity)
                    )
                }
                mSetNewMobileState -> {
                    val mobile = mState.getSendCodeMobile()
                    val inputCode = findViewById<EditText>(R.id.edtValidateCode).text.toString().trim()
                    // Only step two checks the format, since in step one the number comes from the
                    // account and not from input.
                    if (RegularUtil.isMobileNo(mobile)) {
                        checkAndBindUserMobilePhone(mobile, inputCode)
                        addUmentEventWatch("PC_ZH_change_sure")
                    } else {
                        ToastUtil.show("手机号格式错误,请检查后重试")
                    }
                }
            }
            AppMethodBeat.o(206812)
        }
        AppMethodBeat.o(208537)
    }

    private fun reBindSuccess(mobile: String) {
        AppMethodBeat.i(208540)
        // Posts true under this tag so that subscribers to user status changes can refresh before
        // the activity closes.
        EventBus.getDefault().post(true, "zt_user_status_changed")
        addUmentEventWatch("PC_ZH_change_success")
        showToastMessage("修改成功")
        CtripLoginHelper.accountBind(mobile, true)
        setResult(RESULT_OK)
        finish()
        AppMethodBeat.o(208540)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(208534)
        super.onCreate(savedInstanceState)
        // The login check comes before setContentView, and the early return skips the layout and
        // updateState, so mState stays uninitialized while the activity finishes.
        if (!ZTLoginManager.isLogined()) {
            ToastUtil.show("请登录后重试")
            URIUtil.openURI(this, "/base/login")
            finish()
            AppMethodBeat.o(208534)
            return
        }
        // Started before the layout is set; its result arrives asynchronously and can only lead to
        // the re-login prompt.
        rebindCheck()
        this.setContentView(R.layout.activity_ctrip_bind_mobile_v2)
        this.initTitle("")
        this.setTitleBottomLineVisible(View.INVISIBLE)
        updateState(mValidateState)
        AppMethodBeat.o(208534)
    }

    fun updateState(state: MobileUpdateState) {
        AppMethodBeat.i(208535)
        // The guard is needed because onCreate's first call finds mState still uninitialized and
        // there is no previous step to release.
        if (this::mState.isInitialized) {
            mState.release()
        }
        mState = state
        initViewByState()
        AppMethodBeat.o(208535)
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Passes focus changes to the trace library.
        AppMethodBeat.at(this, hasFocus)
    }


    private fun setUpSubmitStyle() {
        AppMethodBeat.i(208536)
        // Both fields must be non-empty; the number format is not checked here but in the click
        // handlers.
        val enable = !TextUtils.isEmpty(findViewById<EditText>(R.id.edtMobile).text.toString()) && !TextUtils.isEmpty(findViewById<EditText>(R.id.edtValidateCode).text.toString())
        findViewById<ZTTextView>(R.id.btnSubmit).isEnabled = enable
        if (enable) {
            findViewById<ZTTextView>(R.id.btnSubmit).setBackgroundColorStr("#198cff")
        } else {
            findViewById<ZTTextView>(R.id.btnSubmit).setBackgroundColorStr("#CCCCCC")
        }
        AppMethodBeat.o(208536)
    }


    /**
     * Checks on every callback whether the activity is finishing or destroyed, so late ticks do
     * not touch a window that is going away.
     */
    private inner class CountDownTicker(private val activity: CtripBindMobileV2Activity, l: Long) :
        CountDownTimer(l, 1000L) {
        override fun onFinish() {
            AppMethodBeat.i(205169)
            if (activity.isFinishing || activity.isDestroyed) {
                AppMethodBeat.o(205169)
                return
            }
            var view = activity.findViewById<TextView>(R.id.txtValidateCode)
            view?.text = "获取验证码"
            view?.run {
                setTextColor(Color.parseColor("#198cff"))
                isEnabled = true
                AppMethodBeat.o(205169)
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            AppMethodBeat.i(205170)
            if (activity.isFinishing || activity.isDestroyed) {
                cancel()
                AppMethodBeat.o(205170)
                return
            }
            // Integer division truncates, so 59,400 ms left shows as 59s.
            val leftSeconds = (millisUntilFinished / 1000L).toInt()
            var view = activity.findViewById<TextView>(R.id.txtValidateCode)
            view?.text = "获取验证码(${leftSeconds}s)"
            view?.run {
                setTextColor(Color.parseColor("#CCCCCC"))
                isEnabled = false
                AppMethodBeat.o(205170)
            }
        }

    }

    private fun slideCheckAndSendCodeRequest(
        mobile: String,
        call: (String, String, String) -> Unit
    ) {
        AppMethodBeat.i(208541)
        // The loading dialog is shown before the check; if the device config is not set, the
        // dialog is dismissed and no request is sent.
        BaseBusinessUtil.showLoadingDialog(this@CtripBindMobileV2Activity, "正在获取验证码 ...")
        if (iSlideCheckAPI == null) {
            iSlideCheckAPI = SlideCheckFactory.createSlideAPI(
                this@CtripBindMobileV2Activity,
                "YOUR_SLIDE_CHECK_APP_ID",
                this@CtripBindMobileV2Activity.BINDE_BUSINESSSITE
            )
        }
        if (iSlideCheckAPI!!.isSetDeviceConfig) {
            // The listener receives both the mobile and the callback, so the later send-code step
            // can use them once the slide check finishes.
            iSlideCheckAPI!!.sendRequest(
                SlideCheckAndSendCodeListener(call, mobile, this@CtripBindMobileV2Activity),
                null, Env.isTestEnv()
            )
        } else {
            BaseBusinessUtil.dissmissDialog(this@CtripBindMobileV2Activity)
        }
        AppMethodBeat.o(208541)
    }

    fun sendMobileNumRequest(
        mobile: String,
        token: String,
        rid: String,
        call: () -> Unit
    ) {
        AppMethodBeat.i(208543)
        BaseService.getInstance().sendMobileCode(
            mobile,
            token,
            rid,
            true,
            true,
            object : ZTCallbackBase<ApiReturnValue<String>>() {
                override fun onSuccess(returnValue: ApiReturnValue<String>?) {
                    AppMethodBeat.i(204863)
                    super.onSuccess(returnValue)
                    // The dialog opened by slideCheckAndSendCodeRequest is closed here in both
                    // branches; call runs only when isOk is true, and otherwise the server message
                    // or a fallback text is shown.
                    dissmissDialog()
                    if (returnValue?.isOk == true) {
                        call()
                    } else {
                        showCantReBindPhoneDialog(returnValue?.message ?: "sendMobileCode error")
                    }
                    AppMethodBeat.o(204863)
                }
            })
        AppMethodBeat.o(208543)
    }

    fun showCantReBindPhoneDialog(msg: String?) {
        AppMethodBeat.i(208542)
        BaseBusinessUtil.showWaringDialog(
            this, "无法换绑",
            msg, "知道了", null
        )
        AppMethodBeat.o(208542)
    }

    private fun rebindCheck() {
        AppMethodBeat.i(208544)
        // The ServiceCallback is bound to lifecycle, so its delivery is tied to this activity's
        // lifecycle.
        ZTService.build("20925", "accountRebindCheck")
            .call(object : ServiceCallback<ReBindCheckResultData?>(lifecycle) {
                override fun onSuccess(reBindCheckResultData: ReBindCheckResultData?) {
                    AppMethodBeat.i(205368)
                    reBindCheckResultData?.let {
                        // Only a result code of 99 acts; a null result and any other code leave
                        // the screen as it is.
                        if (99 == reBindCheckResultData.code) {
                            waitAccountClearAndGoLoginPage()
                        }
                    }
                    AppMethodBeat.o(205368)
                }
            })
        AppMethodBeat.o(208544)
    }

    private fun waitAccountClearAndGoLoginPage() {
        AppMethodBeat.i(208545)
        BaseBusinessUtil.showLoadingDialog(this, "正在检测您的帐号，请稍等……")
        // After a 5,000 ms delay on the UI thread, the loading dialog is replaced by a warning
        // whose click listener handles what comes next.
        ThreadUtils.runOnUiThread({
            AppMethodBeat.i(209464)
            BaseBusinessUtil.dissmissDialog(this)
            BaseBusinessUtil.showWaringDialog(
                this,
                "请重新登录",
                "为保障帐号安全，换绑前请重新登录",
                "知道了",
                WaitAccountClearClickListener(this)
            )
            AppMethodBeat.o(209464)
        }, 5000)
        AppMethodBeat.o(208545)
    }

    /**
     * Returns a fixed identifier; the method below returns a different one.
     */
    override fun zxGeneratePageId(): String {
        return "10650005673"
    }

    override fun tyGeneratePageId(): String {
        return "10650005674"
    }
}
