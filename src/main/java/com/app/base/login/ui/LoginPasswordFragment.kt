/*
 * Runs phone-number-and-password login inside a login container. onCreateView inflates the layout
 * and registers for event-bus events, then binds views, fills data and attaches listeners. The
 * login button checks the network, the phone number and the password, then requires the protocol
 * checkbox or agreement in a dialog. After that it logs out any current user and calls
 * ZTLoginManager.doPasswordLogin. The typed phone number is mirrored into an activity-scoped view
 * model and restored in onResume. Event-bus handlers finish normal-scene member logins, and the
 * SMS entry swaps this fragment for LoginSmsFragment.
 */
package com.app.base.login.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.app.base.BaseFragment
import com.app.base.helper.ZTSharePrefs
import com.app.base.login.ZTLoginManager
import com.app.base.login.model.LoginPhoneViewModel
import com.app.base.login.protocol.ILoginTypeCallback
import com.app.base.login.protocol.LoginProtocolCallback
import com.app.base.login.protocol.LoginProtocolManager
import com.app.base.login.protocol.LoginScene
import com.app.base.login.ui.sms.LoginPhoneFragment
import com.app.base.login.view.LoginHeaderView
import com.app.base.login.view.ThirdLoginType
import com.app.base.login.view.ThirdLoginView
import com.app.base.protocol.UserProtocolManager
import com.app.base.uc.ToastView
import com.app.base.utils.AppViewUtil
import com.app.base.utils.RegularUtil
import com.app.base.utils.StatusBarUtil
import com.app.base.utils.UserUtil
import com.app.base.utils.ZTClickHelper
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.CheckableImageView
import com.app.main.R
import ctrip.android.basebusiness.eventbus.CtripEventBus
import ctrip.android.login.enums.SceneType
import ctrip.android.login.event.LoginEvents
import ctrip.android.login.manager.LoginUtil
import ctrip.android.login.network.sender.LoginSender
import ctrip.android.login.network.serverapi.manager.LoginHttpServiceManager
import ctrip.android.login.network.serverapi.model.LoginUserInfoModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *@Description: 登录
 */
class LoginPasswordFragment @JvmOverloads constructor(
    var loginTypeCallback: ILoginTypeCallback? = null
) : BaseFragment() {
    /**
     * Set in onCreateView; every lateinit view below is found from it in initView, so touching any
     * of them earlier throws.
     */
    private lateinit var mRootView: View

    private lateinit var mLoginHeader: LoginHeaderView
    private lateinit var mTxtTitle: TextView
    private lateinit var etPhoneNumber: EditText
    private lateinit var etPassword: EditText
    private lateinit var btnLogin: TextView
    private lateinit var agreeProtocolLayout: LinearLayout
    private lateinit var checkAgreeProtocol: CheckableImageView
    private lateinit var loginCodeProtocol: TextView
    private lateinit var otherLoginWay: ConstraintLayout
    private lateinit var loginThirdContainer: LinearLayout

    /**
     * Scoped to the activity, so other fragments in the same activity that request
     * LoginPhoneViewModel share this instance and its phone number.
     */
    private val viewModel: LoginPhoneViewModel by activityViewModels()

    /**
     * Read once when the fragment is constructed; an empty default means no autofill and no
     * override of the phone restore in onResume.
     */
    private val autoTestPhone = ZTSharePrefs.getInstance().getString("AUTO_TEST_PHONE", "")
    private val autoTestPwd = ZTSharePrefs.getInstance().getString("AUTO_TEST_PWD", "")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mRootView = inflater.inflate(R.layout.fragment_login_sms_password, container, false)
        // Paired with unregister in onDestroyView, so events are only received while this
        // fragment's view exists.
        CtripEventBus.register(this)
        // Must run first, because initData and initListener use the lateinit views assigned here.
        initView()
        initData()
        initListener()
        return mRootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CtripEventBus.unregister(this)
    }

    private fun initView() {
        // A null callback counts as full-screen mode, so the header stays visible.
        val isDialogModel = loginTypeCallback?.isDialogModel() ?: false
        mLoginHeader = mRootView.findViewById(R.id.loginHeader)
        val layoutParams = mLoginHeader.layoutParams
        // The header is pushed below the status bar only when its params support margins;
        // otherwise it keeps its layout position.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            //设置状态栏高
            layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(context)
            mLoginHeader.layoutParams = layoutParams
        }
        if (isDialogModel) {
            //是弹窗模式，隐藏header
            mLoginHeader.visibility = View.GONE
        }

        mTxtTitle = mRootView.findViewById(R.id.txt_title)
        etPhoneNumber = mRootView.findViewById(R.id.etPhoneNumber)
        etPassword = mRootView.findViewById(R.id.etPassword)
        btnLogin = mRootView.findViewById(R.id.btnLogin)
        agreeProtocolLayout = mRootView.findViewById(R.id.agree_protocol_layout)
        checkAgreeProtocol = mRootView.findViewById(R.id.check_agree_protocol)
        loginCodeProtocol = mRootView.findViewById(R.id.login_code_protocol)
        otherLoginWay = mRootView.findViewById(R.id.otherLoginWay)
        loginThirdContainer = mRootView.findViewById(R.id.login_third_container_ll)

        // Left button hidden and right button shows a clear icon; both header clicks finish the
        // activity.
        mLoginHeader.hideLeftBtn()
        mLoginHeader.setRightBtn(R.drawable.ic_clear_input)
    }

    private fun initData() {
        //初始化勾选同意协议
        initCheckLoginProtocol()
        initThirdTypeLogin()
        initAutoTestData()
    }

    private fun initAutoTestData() {
        // Both values must be non-empty; if only one is set, neither field is filled.
        if (!TextUtils.isEmpty(autoTestPhone) && !TextUtils.isEmpty(autoTestPwd)) {
            etPhoneNumber.setText(autoTestPhone)
            etPassword.setText(autoTestPwd)
        }
    }

    private fun initCheckLoginProtocol() {
        agreeProtocolLayout.setOnClickListener {
            checkAgreeProtocol.isChecked = !checkAgreeProtocol.isChecked
        }
    }

    private fun initThirdTypeLogin() {
        // Clears the container first so it holds exactly one SMS entry after this runs.
        loginThirdContainer.removeAllViews()
        // add sms login local
        val thirdLoginView = ThirdLoginView(context)
        thirdLoginView.build(ThirdLoginType.SMS)
        // Width 0 with weight 1 lets the entry take an equal share of the row with any sibling
        // entries.
        val layoutParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.weight = 1f
        layoutParams.width = 0
        thirdLoginView.layoutParams = layoutParams
        thirdLoginView.setOnClickListener {
            // performOtherLogin runs only when ZTClickHelper.isValidClick accepts the click.
            if (ZTClickHelper.isValidClick(it)) {
                performOtherLogin(ThirdLoginType.SMS)
            }
        }
        loginThirdContainer.addView(thirdLoginView)

        otherLoginWay.visibility = View.VISIBLE
    }

    private fun initListener() {
        //协议单击事件监听
        loginCodeProtocol.setOnClickListener {
            // Opens the protocol page whose URL UserProtocolManager returns for index 0.
            URIUtil.openURI(getContext(), UserProtocolManager.getAppProtocolUrl(0))
        }

        btnLogin.setOnClickListener {
            val phoneNumber = AppViewUtil.getText(etPhoneNumber).toString()
            val password = AppViewUtil.getText(etPassword).toString()
            // The && chain stops at the first false, so the password is not checked and no
            // password toast appears when the phone check fails.
            if (hasNetworkMsg() && checkUserMobile(phoneNumber) && checkPassword(password)) {
                passwordLogin(phoneNumber, password)
            }
        }

        // header
        mLoginHeader.setHeaderClickListener(object : LoginHeaderView.IOnLoginHeaderClick{
            override fun onLeftClick() {
                activity?.finish()
            }

            override fun onRightClick() {
                activity?.finish()
            }
        })

        etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Each edit copies the whole field text into the view model, which onResume writes
                // back into the field.
                viewModel.phoneNumber = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })
    }

    /**
     * Empty input and input rejected by RegularUtil.isMobileNo get different toasts; both return
     * false, and only a matching number returns true.
     */
    private fun checkUserMobile(phoneNumber: String?): Boolean {
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(R.string.login_enter_phone)
        } else {
            if (RegularUtil.isMobileNo(phoneNumber)) {
                return true
            } else {
                showToast(R.string.login_enter_right_phone)
            }
        }
        return false
    }

    /**
     * Only emptiness is checked, so any non-empty value, even a single space, passes.
     */
    private fun checkPassword(password: String?): Boolean {
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码")
        } else {
            return true
        }
        return false
    }

    /**
     * 账号密码登录
     */
    private fun passwordLogin(phoneNumber: String, password: String) {
        //如果同意协议，才可以登录
        if (isAgreeProtocol) {
            //退出其它用户
            LoginUtil.logOut()
            // Both callbacks below dismiss this dialog; on success, the number passed to the
            // callback is the one validated at click time.
            showProgressDialog("正在登录...")
            ZTLoginManager.doPasswordLogin(
                activity,
                phoneNumber,
                password,
                object : LoginHttpServiceManager.CallBack<LoginUserInfoModel> {

                    override fun onSuccess(data: LoginUserInfoModel?) {
                        dissmissDialog()
                        showToast("登录成功")

                        loginTypeCallback?.loginSuccess(phoneNumber)
                    }

                    override fun onFailed() {
                        dissmissDialog()
                        ToastView.showToast("登录失败")
                    }
                }
            )
            // Recorded right after the request is dispatched, before its outcome, and only on the
            // agreed path.
            addUmentEventWatch("TYPSI_input_send")
        } else {
            // No login is sent yet; agreeing in the dialog ticks the box and clicks the login
            // button again.
            agreeProtocolTip()
        }
    }

    private fun showLoginProtocolDialog(listener: LoginPhoneFragment.OnAgreeProtocolListener) {

            // Shows the dialog with the VERIFICATION_CODE_LOGIN scene.
            LoginProtocolManager.showLoginProtocolDialog(getContext(), LoginScene.VERIFICATION_CODE_LOGIN, object: LoginProtocolCallback {
                override fun onAgree() {
                    checkAgreeProtocol.isChecked = true
                    listener.onAgree()
                }

                override fun onRefuse() {
                    // Refusing leaves the checkbox unticked and sends no login.
                    ToastView.showToast("请先勾选同意下方服务协议和隐私条款")
                }
            })
    }

    /**
     * 是否同意登录协议
     */
    private val isAgreeProtocol: Boolean
        get() = checkAgreeProtocol.isChecked

    /**
     * 操作协议提示
     */
    private fun agreeProtocolTip() {
        showLoginProtocolDialog(object : LoginPhoneFragment.OnAgreeProtocolListener {
            override fun onAgree() {
                // performClick re-enters the login button handler, so network, phone and password
                // checks all run again on the current field text.
                btnLogin.performClick()
            }
        })
    }

    /**
     * Delivered on the main thread, so the handler can update views and dismiss the dialog
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginEvents.GetMemberTaskEvent) {
        //若非普通登录，则不需要进行后续操作
        if (SceneType.NORMAL_LOGIN != event.sceneType) {
            return
        }
        // A success event with a null response only dismisses the dialog, with no toast and no
        // callback.
        if (event.success) {
            dissmissDialog()
            if (event.response != null) {
                completeLogin(event)
                showToast("登录成功")

                UserUtil.getUserInfo().notifyUserChanged()
                // Reads the number from the field as it is now, not the value captured when login
                // was clicked.
                loginTypeCallback?.loginSuccess(etPhoneNumber.text.toString())
            }
        } else {
            val errMsg = event.errMsg
            // A blank errMsg falls back to the generic failure text.
            showToast(
                if (TextUtils.isEmpty(errMsg)) "登录失败" else errMsg
            )
        }
    }

    private fun completeLogin(event: LoginEvents.GetMemberTaskEvent) {
        val loginUserInfoViewModel = event.loginUserInfoViewModel
        val logWidgetType = event.logWidgetType
        // Both fields must be non-null for handleLoginSuccessResponse to run; the caller still
        // shows success either way.
        if (loginUserInfoViewModel != null && logWidgetType != null) {
            LoginSender.getInstance().handleLoginSuccessResponse(loginUserInfoViewModel, true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginEvents.SOTPLoginEvent) {
        // Only failures are acted on here, by toasting the event's errorInfo.
        if (!event.success) {
            showToast(event.errorInfo)
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips the restore when onResume runs before the field has been bound.
        if (::etPhoneNumber.isInitialized) {
            // 使用测试手机号时，不用viewModel中的号码覆盖
            if (TextUtils.isEmpty(autoTestPhone)) {
                // Restores a number typed into the shared view model, for example from another
                // login fragment in the activity.
                etPhoneNumber.setText(viewModel.phoneNumber)
            }
        }
    }

    interface OnAgreeProtocolListener {
        fun onAgree()
    }


    /**
     * Only SMS is handled; any other type does nothing. The new fragment replaces the container
     * content and is added to the back stack, so Back returns here. It gets the same callback and
     * a false flag, and the whole call is a no-op when fragmentManager is null.
     */
    fun performOtherLogin(type: ThirdLoginType) {
        if (type == ThirdLoginType.SMS) {
            fragmentManager?.beginTransaction()
                ?.addToBackStack(null)
                ?.replace(R.id.ctrip_login_container_fl, LoginSmsFragment.newInstance(false, loginTypeCallback), "login")
                ?.commitAllowingStateLoss()
        }
    }

}
