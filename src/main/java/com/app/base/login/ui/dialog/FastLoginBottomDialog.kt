/*
 * Shows a bottom-sheet dialog for one-tap login with the SIM's phone number. newInstance packs the
 * hint, source and page into arguments, show records the result callback, and onCreateView and
 * onViewCreated read those arguments, bind the views and start fetching the phone info.
 * initServiceTips fills in the number, the agreement links and the carrier-specific trace ids, but
 * only once both number and carrier are known. The login button will not go ahead until the
 * agreement box is checked; onOneKeyLogin then runs the SIM login and reports the result to the
 * callback and the trace logs. Success, failure, close and switch actions all close the sheet
 * through safeDismiss, and each method's AppMethodBeat.i call has a matching o call, including
 * before early returns.
 */
package com.app.base.login.ui.dialog

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager

import com.app.base.log.ZTUBTLogUtil
import com.app.base.login.ZTLoginManager
import com.app.base.login.ZTSimLoginManager
import com.app.base.login.callback.SimLoginCallback
import com.app.base.login.callback.SimLoginPhoneInfoCallback
import com.app.base.protocol.UserProtocolManager
import com.app.base.uc.ToastView
import com.app.base.utils.AppUtil
import com.app.base.utils.BaseBusinessUtil
import com.app.base.utils.UmengEventUtil
import com.app.base.utils.UserUtil
import com.app.base.widget.BaseFullBottomSheetFragment
import com.app.base.widget.CheckableImageView
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.login.provider.LoginUserInfoViewModel
import ctrip.foundation.util.LogUtil

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Bottom-sheet fragment whose state comes from its arguments and from the asynchronous SIM
 * phone-info and login callbacks.
 */
class FastLoginBottomDialog : BaseFullBottomSheetFragment() {
    /**
     * Resolved once in onCreateView; setHintText(0) reuses it to restore the normal hint after a
     * warning.
     */
    private lateinit var tipText: String
    private lateinit var mRootView: View
    private lateinit var ivClose: ImageView
    private lateinit var tvLoginHint: TextView
    private lateinit var tvPhoneNumber: TextView
    private lateinit var tvFastLoginBtn: TextView
    private lateinit var llPrivacyInfo: LinearLayout
    private lateinit var checkAgreeProtocol: CheckableImageView
    private lateinit var tvProtocolPrefix: TextView
    private lateinit var ivChangePhone: ImageView

    /**
     * Set by show and may stay null; every use is null-checked, so a missing callback only skips
     * the notification.
     */
    private var mCallback: SimLoginCallback? = null
    /**
     * HTML text whose href holds the placeholder below; initServiceTips swaps the placeholder for
     * the real agreement URL before rendering.
     */
    private val DEFAULT_SERVICE_AGREEMENT =
        "阅读并同意我们的<a href=\"AGREEMENT_URL_HOLDER\">服务协议与隐私条款</a><br>"
    private val AGREEMENT_URL_HOLDER = "AGREEMENT_URL_HOLDER"
    /**
     * These four trace values stay empty until initServiceTips recognises a carrier name, so a
     * login started before then logs blank ids and a bare prefix.
     */
    private var mUbtOperatorPrefix = ""
    private var mUbtClick = ""
    private var mUbtSuccess = ""
    private var mUbtFail = ""
    private var mSource: String? = null
    private var mFromPage: String? = null
    /**
     * Captured in initDate before any login happens, so doLoginSuccess receives the user id from
     * before the account changed.
     */
    private var oldUidString = ""
    private var mOperatorType = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppMethodBeat.i(134811)
        mRootView =
            inflater.inflate(R.layout.dialog_login_phone_fast, container, /* attachToRoot = */ false)
        // A missing, non-string or blank "tipText" falls back to the default hint; for example "
        // " fails takeIf and yields the default.
        tipText = (arguments?.get("tipText") as? String)?.takeIf { it.isNotBlank() }
            ?: "为解锁更多低价优惠，请用手机号登录"
        mSource = arguments?.getString("source")
        mFromPage = arguments?.getString("fromPage")
        AppMethodBeat.o(134811)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(134818)
        super.onViewCreated(view, savedInstanceState)
        initView()
        initDate()
        initEvent()
        // The page id depends on which app build is running; see generatePageId.
        LogUtil.logPage(generatePageId(), null, null)
        AppMethodBeat.o(134818)
    }

    private fun initView() {
        AppMethodBeat.i(134864)
        ivClose = mRootView.findViewById(R.id.iv_close)
        tvLoginHint = mRootView.findViewById(R.id.tvLoginHint)
        tvPhoneNumber = mRootView.findViewById(R.id.tvPhoneNumber)
        tvFastLoginBtn = mRootView.findViewById(R.id.tvFastLoginBtn)
        llPrivacyInfo = mRootView.findViewById(R.id.llPrivacyInfo)
        checkAgreeProtocol = mRootView.findViewById(R.id.checkAgreeProtocol)
        tvProtocolPrefix = mRootView.findViewById(R.id.tvProtocolPrefix)
        ivChangePhone = mRootView.findViewById(R.id.ivChangePhone)
        needMiddleState = false
        AppMethodBeat.o(134864)
    }

    private fun initDate() {
        AppMethodBeat.i(134879)
        tvLoginHint.text = tipText
        // Read before login starts; the success callback later passes it on as the previous id.
        oldUidString = UserUtil.getUserInfo().userId
        // First render uses the number and carrier already held by the manager; if either is
        // blank, initServiceTips returns without changes and the view waits for the fetch below.
        ZTSimLoginManager.run {
            initServiceTips(simPhoneNumber, carrierName)
        }

        activity!!.let {
            // Asynchronous fetch: on success the view is re-rendered with fresh values; on failure
            // the sheet closes and the callback receives code 3.
            ZTSimLoginManager.getSimLoginPhoneInfo(it, object : SimLoginPhoneInfoCallback {
                override fun onSuccess(phoneNumber: String, operatorType: String) {
                    AppMethodBeat.i(210227)
                    mOperatorType = operatorType
                    initServiceTips(phoneNumber, operatorType)
                    AppMethodBeat.o(210227)
                }

                override fun onFailed() {
                    AppMethodBeat.i(210228)
                    safeDismiss()
                    mCallback?.onFailed(3, "本设备暂不支持一键登录")
                    AppMethodBeat.o(210228)
                }
            })
        }
        AppMethodBeat.o(134879)
    }

    private fun initEvent() {
        AppMethodBeat.i(134893)
        ivClose.setOnClickListener {
            safeDismiss()
        }
        // Tapping anywhere on the row toggles the box; checking it restores the normal hint, while
        // unchecking leaves the current hint as is.
        llPrivacyInfo.setOnClickListener {
            checkAgreeProtocol.isChecked = !checkAgreeProtocol.isChecked
            if (checkAgreeProtocol.isChecked)
                setHintText(0)
        }
        // With the box unchecked the row shakes and a warning hint appears; only a checked box
        // starts the login and logs the click.
        tvFastLoginBtn.setOnClickListener {
            if (!checkAgreeProtocol.isChecked) {
                agreeProtocolTip()
            } else {
                onOneKeyLogin()
                ZTUBTLogUtil.logTrace("lognew_layer_log_click")
            }
        }
        // Reuses failure code 3 with a different message, so the caller can tell a user-chosen
        // switch apart from an unsupported device.
        ivChangePhone.setOnClickListener {
            safeDismiss()
            mCallback?.onFailed(3, "切换登录方式")
            ZTUBTLogUtil.logTrace("lognew_layer_switch_click")
        }
        AppMethodBeat.o(134893)
    }

    /**
     * 协议动态栏更新
     */
    private fun initServiceTips(phoneNumber: String?, operatorType: String?) {
        AppMethodBeat.i(134956)
        // Both values are required; otherwise the number, links and trace ids keep whatever an
        // earlier call set.
        if (phoneNumber.isNullOrBlank() || operatorType.isNullOrBlank()) {
            AppMethodBeat.o(134956)
            return
        }

        tvPhoneNumber.text = phoneNumber

        val protocolContent = StringBuilder()
        protocolContent.append(DEFAULT_SERVICE_AGREEMENT)
        val appProtocolUrl = UserProtocolManager.getAppProtocolUrl(0)
        // Replaces the single placeholder inside the href with URL index 0 from
        // UserProtocolManager.
        protocolContent.replace(
            protocolContent.indexOf(AGREEMENT_URL_HOLDER),
            protocolContent.indexOf(AGREEMENT_URL_HOLDER) + AGREEMENT_URL_HOLDER.length,
            appProtocolUrl
        )

        // Carrier names must match exactly; any other name leaves only the app agreement in the
        // text and keeps the previous trace ids.
        when (operatorType) {
            "移动" -> {
                mUbtOperatorPrefix = "YD"
                //统计ID
                mUbtClick = "130843"
                mUbtSuccess = "130844"
                mUbtFail = "130845"
                protocolContent.append("以及<a href=\"https://wap.cmpassport.com/resources/html/contract.html\">中国移动认证服务协议</a>")
            }
            "联通" -> {
                mUbtOperatorPrefix = "LT"
                //统计ID
                mUbtClick = "130846"
                mUbtSuccess = "130847"
                mUbtFail = "130848"
                protocolContent.append("以及<a href=\"https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true\">中国联通认证服务协议</a>")
            }
            "电信" -> {
                mUbtOperatorPrefix = "DX"
                //统计ID
                mUbtClick = "130849"
                mUbtSuccess = "130850"
                mUbtFail = "130851"
                protocolContent.append("以及<a href=\"https://e.189.cn/sdk/agreement/detail.do\">中国电信认证服务协议</a>")
            }
        }
        tvProtocolPrefix.text =
            HtmlCompat.fromHtml(protocolContent.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Without LinkMovementMethod the anchors from fromHtml would render but not respond to
        // taps.
        tvProtocolPrefix.movementMethod = LinkMovementMethod.getInstance()
        AppMethodBeat.o(134956)
    }

    override fun onDestroyView() {
        AppMethodBeat.i(135060)
        super.onDestroyView()
        AppMethodBeat.o(135060)
    }

    private fun agreeProtocolTip() {
        AppMethodBeat.i(135004)
        // Shakes the row along the X axis through 0, 20, -20 and back to 0 px over 300 ms with a
        // bounce curve.
        val go = ObjectAnimator.ofFloat(
            llPrivacyInfo, "TranslationX", 0f, 20f, -20f, 0f
        )
        go.duration = 300
        go.interpolator = BounceInterpolator()
        go.start()
        setHintText(1)
        AppMethodBeat.o(135004)
    }

    //关闭登录中对话框
    private fun dismissDialog(){
        AppMethodBeat.i(134993)
        BaseBusinessUtil.dissmissDialog(activity)
        AppMethodBeat.o(134993)
    }

    /**
     * 一键登录点击事件
     * 统计ID
     */
    private fun onOneKeyLogin() {
        AppMethodBeat.i(134916)
        // Detached fragment: nothing is shown or logged.
        if (activity == null) {
            AppMethodBeat.o(134916)
            return
        }
        UmengEventUtil.logTrace(mUbtClick)
        // The loading dialog is closed by dismissDialog in both login callbacks, before any toast
        // or callback runs.
        showProgressDialog("正在登录...")
        activity!!.let { activity ->
            ZTSimLoginManager.oneKeyLogin(activity, object : SimLoginCallback {
                override fun onSuccess(userInfo: LoginUserInfoViewModel) {
                    AppMethodBeat.i(209560)
                    dismissDialog()
                    // The caller is notified first; the shared login handling, the traces and the
                    // sheet's own dismissal follow.
                    if (null != mCallback) {
                        mCallback!!.onSuccess(userInfo)
                    }
                    ZTLoginManager.doLoginSuccess(
                        context,
                        userInfo.bindedMobilePhone,
                        oldUidString,
                        mSource,
                        mFromPage
                    )
                    UmengEventUtil.logTrace(mUbtSuccess)
                    ZTUBTLogUtil.logTrace(mUbtOperatorPrefix + "login_success_time")
                    safeDismiss()
                    AppMethodBeat.o(209560)
                }

                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    AppMethodBeat.i(209561)
                    dismissDialog()
                    //弹出登录失败的文字提示
                    if (TextUtils.isEmpty(errorMsg)) {
                        ToastView.showToast("登录失败")
                    } else {
                        ToastView.showToast(errorMsg)
                    }
                    if (null != mCallback) {
                        mCallback!!.onFailed(errorCode, errorMsg)
                    }
                    UmengEventUtil.logTrace(mUbtFail)
                    ZTUBTLogUtil.logTrace(mUbtOperatorPrefix + "login_fail_time")
                    // For example, prefix "YD" and error code 1001 log "YDOneBtn_Fail_Error1001".
                    ZTUBTLogUtil.logDevTrace("${mUbtOperatorPrefix}OneBtn_Fail_Error${errorCode}")
                    safeDismiss()
                    AppMethodBeat.o(209561)
                }

            })
        }
        // Logged once for each accepted click, after the login request has been issued.
        ZTUBTLogUtil.logDevTrace(mUbtOperatorPrefix + "login_click")
        AppMethodBeat.o(134916)
    }

    private fun safeDismiss() {
        AppMethodBeat.i(134918)
        // dismiss commits a fragment transaction, which throws once the host has saved its state,
        // so in that case the sheet is left open.
        if (!isStateSaved) {
            dismiss()
        }
        AppMethodBeat.o(134918)
    }

    /**
     * Type 0 shows the normal hint in the theme grey, 1 asks the user to accept the agreement, and
     * 2 asks them to check the network; any other value changes nothing.
     */
    private fun setHintText(type: Int) {
        AppMethodBeat.i(134981)
        when (type) {
            0 -> {
                tvLoginHint.text = tipText
                tvLoginHint.setTextColor(resources.getColor(com.app.main.R.color.app_theme_grey))
            }
            1 -> {
                tvLoginHint.text = "请阅读并同意下方协议后登录"
                tvLoginHint.setTextColor(-42663)
            }
            2 -> {
                tvLoginHint.text = "请检查互联网连接后重试登录"
                tvLoginHint.setTextColor(-42663)
            }
        }
        AppMethodBeat.o(134981)
    }

    @JvmOverloads
    fun show(manager: FragmentManager, callback: SimLoginCallback? = null) {
        AppMethodBeat.i(134905)
        // Shown under the tag "fastLogin". The callback is stored right after, which is still
        // before the committed transaction creates the views and starts the callbacks that read
        // it.
        super.show(manager, "fastLogin")
        mCallback = callback
        ZTUBTLogUtil.logTrace("lognew_layer_show")
        AppMethodBeat.o(134905)
    }

    /**
     * 登录中对话框显示.
     *
     * @param content 提示文字.
     */
    private fun showProgressDialog(content: String) {
        AppMethodBeat.i(134988)
        BaseBusinessUtil.showLoadingDialog(activity, content)
        AppMethodBeat.o(134988)
    }

    fun generatePageId(): String {
        AppMethodBeat.i(135006)
        // Chooses between two fixed page ids based on AppUtil.isZXApp().
        val pageId = if (AppUtil.isZXApp()) "10650061402" else "10650061404"
        AppMethodBeat.o(135006)
        return pageId
    }

    companion object {
        /**
         * 产生区分登录弹框的新实例.
         */
        @JvmStatic
        fun newInstance(
            tipText: String,
            source: String?,
            fromPage: String?//具体页面标识
        ): FastLoginBottomDialog {
            AppMethodBeat.i(206193)
            val args = Bundle()
            args.putString("tipText", tipText)
            args.putString("source", source)
            args.putString("fromPage", fromPage)

            val dialog = FastLoginBottomDialog()
            dialog.arguments = args
            AppMethodBeat.o(206193)
            return dialog
        }
    }
}
