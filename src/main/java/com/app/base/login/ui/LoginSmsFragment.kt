/*
 * Hosts the SMS login screen and switches between two child pages: phone-number entry and code
 * entry. The child pages report user actions through the ISmsFragmentCallback methods, and this
 * class turns them into code requests, SMS login or third-party phone binding. Third-party login
 * runs as an event-bus chain: GetAccessTokenEvent leads to getUidByThirdToken, then to
 * GetUidByThirdTokenEvent, and from there to either thirdPartyLogin or binding mode. The isBinding
 * flag selects login or binding when a code is submitted. onCreateView must register on the event
 * bus and build the views before switchFrame runs.
 */
package com.app.base.login.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.app.base.BaseFragment
import com.app.base.config.Config
import com.app.base.core.api.ApiCallback
import com.app.base.core.api.ZTRequest
import com.app.base.helper.SharedPreferencesHelper
import com.app.base.helper.ZTSharePrefs
import com.app.base.login.ZTLoginManager
import com.app.base.login.ZTThirdLoginManager
import com.app.base.login.callback.ZTLoginCallback
import com.app.base.login.callback.ZTSendVerifyCodeResultCallback
import com.app.base.login.model.PhoneCode
import com.app.base.login.protocol.ILoginTypeCallback
import com.app.base.login.ui.sms.ISmsFragmentCallback
import com.app.base.login.ui.sms.LoginCodeFragment
import com.app.base.login.ui.sms.LoginPhoneFragment
import com.app.base.login.view.LoginHeaderView
import com.app.base.uc.ToastView
import com.app.base.utils.BaseBusinessUtil
import com.app.base.utils.PubFun
import com.app.base.utils.StatusBarUtil
import com.app.base.utils.StringUtil
import com.app.base.utils.UmengEventUtil
import com.app.base.utils.UserUtil
import com.app.base.widget.ScaleRadioImageView
import com.app.main.R
import ctrip.android.basebusiness.eventbus.CtripEventBus
import ctrip.android.login.enums.SceneType
import ctrip.android.login.event.LoginEvents.GetAccessTokenEvent
import ctrip.android.login.event.LoginEvents.GetMemberTaskEvent
import ctrip.android.login.event.LoginEvents.GetUidByThirdTokenEvent
import ctrip.android.login.event.LoginEvents.SOTPLoginEvent
import ctrip.android.login.event.LoginEvents.ThirdPartyBindAndLoginEvent
import ctrip.android.login.event.LoginEvents.ThirdPartyLoginEvent
import ctrip.android.login.manager.ThirdBindManager
import ctrip.android.login.network.sender.LoginSender
import ctrip.android.login.provider.LoginUserInfoViewModel
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.listener.ImageLoadListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.JvmStatic

/**
 * 短信登录页
 */
class LoginSmsFragment : BaseFragment(), ISmsFragmentCallback
{

    // Chooses what onLoginCode does: false runs SMS login, true binds the phone to a third-party
    // account. It is read from the arguments in initData and set to true by bindPhoneCode.
    private var isBinding: Boolean = false
    var loginTypeCallback: ILoginTypeCallback? = null
    // The last number a code was requested for. onFetchSmsCode compares against it so it can skip
    // sending a code to the same number again.
    var mPhoneNumber: String? = null
    // Recomputed by checkSendCodeTime just before each use in onFetchSmsCode.
    var isCodeSendRecent: Boolean = false

    lateinit var mRootView: View
    var mIvBg: ScaleRadioImageView? = null

    lateinit var mLoginHeader: LoginHeaderView

    lateinit var mFlLoginContent: FrameLayout

    // 手机号登录页
    private val mLoginPhoneFragment:  LoginPhoneFragment by lazy {
        (childFragmentManager.fragments.filterIsInstance<LoginPhoneFragment>().firstOrNull() ?: LoginPhoneFragment.newInstance(isBinding))
        .apply {
          // A found instance is reused after recreation instead of adding a duplicate. The
          // callback is attached on both paths, because a restored child fragment comes back
          // without it.
          setISmsFragmentCallback(this@LoginSmsFragment)
        }
    }

    // 验证码登录页
    private val mLoginCodeFragment:  LoginCodeFragment by lazy {
        (childFragmentManager.fragments.filterIsInstance<LoginCodeFragment>().firstOrNull() ?: LoginCodeFragment())
        .apply {
          setISmsFragmentCallback(this@LoginSmsFragment)
        }
    }

    // Reached when GetUidByThirdTokenEvent reports the account has no UID. It puts both child
    // pages into bind mode and returns to the phone page, so the next submitted code goes to
    // thirdBindPhone.
    private fun bindPhoneCode() {
        //绑定手机号
        this.isBinding = true
        mLoginPhoneFragment.setBindPhoneMode(this.isBinding)
        mLoginCodeFragment.setBindPhoneMode(this.isBinding)
        switchFrame(0)
    }
    // The code is treated as recently sent when less than highTime ms have passed since the stored
    // send time, and only if highTime exceeds 1000. Example: highTime 60000, sent 30000 ms ago →
    // true. Sent 70000 ms ago, or highTime 0 → false.
    private fun checkSendCodeTime() {
        val highTime = SharedPreferencesHelper.getLong("code_excess_time",0)
        val currentTime = SharedPreferencesHelper.getLong("get_code_current_time",0)
        val currentClickTime = System.currentTimeMillis()
        isCodeSendRecent = (currentClickTime - currentTime) < highTime && highTime > 1000
    }

    // Returns true when the number is in the fixed number list and the code is in the fixed code
    // list. The two lists are checked separately, so any listed number works with any listed code.
    private fun checkTestDemoLogin(mobileNum: String, verifyCode: String): Boolean
    {
        // demo 中请使用以下测试账户做验证码登录
        return (
            "13800000001" == mobileNum || "13800000002" == mobileNum ||
            "13800000003" == mobileNum || "13800000004" == mobileNum ||
            "13800000005" == mobileNum) &&
            (
                "000001" == verifyCode || "000003" == verifyCode ||
                "000004" == verifyCode || "DEMO_CODE_PLACEHOLDER"  == verifyCode ||
                "000005" == verifyCode || "000002"  == verifyCode)
    }

    // The login result is passed on only when both the view model and the widget type are
    // non-null. The widget type is checked but never used after that.
    private fun completeLogin(event: GetMemberTaskEvent)
    {
        val loginUserInfoViewModel: LoginUserInfoViewModel? = event.getLoginUserInfoViewModel()
        val logWidgetType = event.getLogWidgetType()
        if (loginUserInfoViewModel != null && logWidgetType != null)
        {
            LoginSender.getInstance().handleLoginSuccessResponse(loginUserInfoViewModel, true)
          }
    }

    // Every outcome dismisses the progress dialog opened by sendSmsLogin. Failure code 520031 also
    // shows a warning dialog after the toast.
    private fun doSmsLogin(mobileNum: String, verifyCode: String)
    {
        ZTLoginManager.login(mobileNum, verifyCode,object : ZTLoginCallback {
          override fun onFailed(code: Int, message: String) {
              dissmissDialog()
              addUmentEventWatch("ctrip_login_fail", "" + code)
              UmengEventUtil.logTrace("130794" )
              ToastView.showToast(message)
              if (code == 520031)
              {
                  BaseBusinessUtil.showWaringDialog(
                      activity, "操作过于频繁", "你的操作过于频繁，当前验证码已失效。请重新获取验证码后再试。")
              }
          }
          override fun onSuccess()
          {
              dissmissDialog()
              showToast("登录成功")
              loginTypeCallback?.loginSuccess(mobileNum)
              UmengEventUtil.logTrace("130793")
              addUmentEventWatch("checkin_success")
              addUmentEventWatch("login_duanxin_success_time")
          }
        })
    }

    // Used by the third-party event handlers. A null phone number is passed to the callback as an
    // empty string.
    fun loginSuccess(phoneNum:String?=null) {
        loginTypeCallback?.loginSuccess(phoneNum?:"")
        ToastView.showToast("登录成功")
    }

    // Fetches a code from the server for the number and logs in with that code, ignoring the code
    // the user typed. A missing or empty code ends the flow with a failure toast.
    private fun sendSmsDemoLogin(mobileNum: String)
    {
        // 当使用demo测验证能登录时使用

        ZTRequest.build("14593",
                        "getPhoneCode",
                        PhoneCode::class.java)
        .addParam("phone",mobileNum)
        .addParam("partner",Config.PARTNER)
        .addParam("scene","1")
        .call(object : ApiCallback<PhoneCode>()
        {
            override fun onError( code: Int, message:String?)
            {
                dissmissDialog()
                ToastView.showToast(message)
            }

            override fun onSuccess(phoneCode: PhoneCode){
                if(!phoneCode.code.isNullOrEmpty())
                {
                    val verifyCode = phoneCode.code!!
                    doSmsLogin(mobileNum, verifyCode)
                }else
                {
                    dissmissDialog()
                    ToastView.showToast("登录失败")
                }
            }
        })
    }

    // Opens the progress dialog that doSmsLogin or sendSmsDemoLogin dismisses later. Numbers and
    // codes that match the test lists take the server-fetched code path.
    private fun sendSmsLogin(mobileNum: String, verifyCode: String)
    {
        showProgressDialog("正在登录...")
        addUmentEventWatch("ctrip_login")
        if (checkTestDemoLogin(mobileNum, verifyCode))
        {
            sendSmsDemoLogin(mobileNum)
        }
        else
        {
            doSmsLogin(mobileNum, verifyCode)
        }
    }

    // The toast shows the server message whether the request succeeds or fails. Only on success is
    // the number passed to the code page and the code page shown.
    private fun sendVerifyCodeRequest(isSMS: Boolean, phoneNumber: String) {
        BaseBusinessUtil.showLoadingDialog(activity, "正在获取验证码 ...")

        ZTLoginManager.sendVerifyCode(activity,phoneNumber,isSMS, object : ZTSendVerifyCodeResultCallback {
            override fun onResult(isSuccess: Boolean, message: String?) {
                addUmentEventWatch("login_duanxin_send_time")
                dissmissDialog()
                ToastView.showToast(message)
                if (isSuccess) {
                    mLoginCodeFragment.setPhoneNumber(phoneNumber)
                    switchFrame(type = 1)
                }
            }

        })



    }

    // On success the loading dialog stays open. The ThirdPartyBindAndLoginEvent handler closes it
    // once the bind-and-login request reports back.
    private fun thirdBindPhone(phoneNumber: String, verifyCode: String)
    {
        BaseBusinessUtil.showLoadingDialog(activity, "正在绑定....")
        ZTThirdLoginManager.checkCode(phoneNumber, verifyCode, object : ZTThirdLoginManager.CheckCodeCallback
        {
            override fun onFailed(errorMsg: String)
            {
                ToastView.showToast(errorMsg)
                BaseBusinessUtil.dissmissDialog(activity)
            }

            override fun onSuccess(token: String)
            {
                ThirdBindManager.instance()
                .thirdPartyBindAndLogin(ThirdBindManager.instance()
                                            .getLoginToken(), token,
                                        "mobile", true, false)
            }
        })
    }

    // Must run after initView, because switchFrame uses mLoginHeader. It also first touches
    // mLoginPhoneFragment, so newInstance gets the isBinding value read here.
    fun initData() {
        isBinding = (arguments?.get("isBinding") as? Boolean) == true
        switchFrame(0)
    }

    fun initListener() {
        // Both header buttons go through onBack, so either one leaves the code page, or the whole
        // screen when on the phone page.
        mLoginHeader.setHeaderClickListener(object : LoginHeaderView.IOnLoginHeaderClick {
            override fun onLeftClick() {
                onBack()
            }

            override fun onRightClick() {
                onBack()
            }

        })
    }
    // Dialog mode is false when there is no callback.
    fun initView() {
        val isDialogModel = loginTypeCallback?.isDialogModel()?:false
        mLoginHeader = mRootView.findViewById(R.id.loginHeader)
        // Pushes the header down by the status bar height so it sits below the status bar.
        mLoginHeader.let {
            (it.layoutParams as? ViewGroup.MarginLayoutParams)?.also { flp ->
                flp.topMargin = StatusBarUtil.getStatusBarHeight(context)
                it.layoutParams = flp
            }
        }
        if(isDialogModel)
        {
            mLoginHeader.setVisibility(View.GONE)
        }
        mFlLoginContent = mRootView.findViewById(R.id.flLoginContent)

        mIvBg = mRootView.findViewById(R.id.ivBg)

        CtripImageLoader.getInstance().loadBitmap(
            "https://images.example/train/img_dl_bg@3x.webp",object :
                ImageLoadListener {
            override fun onLoadingStarted(imageUri: String?, view: ImageView?) {

            }

            override fun onLoadingFailed(imageUri: String?, view: ImageView?, throwable: Throwable?) {
            }

            // The aspect ratio passed to the view is width/height. For example, a 1080×1920 bitmap
            // gives 0.5625.
            override fun onLoadingComplete(imageUri: String?, view: ImageView?, bitmap: Bitmap?) {
                if (bitmap == null) return
                mIvBg?.setImageBitmap( bitmap)
                // 设置缩放比例
                mIvBg?.setScaleRadio(bitmap.width.toFloat() / bitmap.height)
            }
        })
    }


    // Does nothing when the activity is gone or finishing, or the fragment is detached.
    fun onBack() {
        val act = getActivity()
        if (act == null || act.isFinishing || !isAdded) return
        // A back-stack entry exists only after switchFrame moved to the code page. Popping it
        // returns to the phone page, and the header and background are reset to the phone-page
        // state that switchFrame(0) would set.
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            mLoginHeader.setRightBtn(R.drawable.ic_clear_input)
            mLoginHeader.hideLeftBtn()
            mIvBg?.setVisibility(View.VISIBLE)
            return
        }
        loginTypeCallback?.onBack()
    }



    // The order below matters. initView sets mLoginHeader and mIvBg, which switchFrame in initData
    // needs. Registering here pairs with the unregister in onDestroyView.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mRootView = inflater.inflate(R.layout.fragment_login_sms, container, false).also {
            CtripEventBus.register(this)
        }
        initView()
        initData()
        initListener()

        return mRootView
    }



    override fun onDestroyView() {
        super.onDestroyView()
        CtripEventBus.unregister(this)
    }



    @Subscribe
    fun onEvent(event: GetAccessTokenEvent) {
        // A token is accepted only when the event succeeded, returnCode is 0 and the token is
        // non-empty. It then triggers the UID lookup answered by GetUidByThirdTokenEvent.
        if (event.success && event.response.resultStatus.returnCode == 0 &&
                   !StringUtil.emptyOrNull(event.response.token)) {
               ThirdBindManager.instance().getUidByThirdToken(event.response.token)
           } else {
            BaseBusinessUtil.dissmissDialog(activity)
               ToastView.showToast("登录失败")
           }
    }

    /**
     * 点击切换到快速登录
     */
    override fun onFastLogin() {
        loginTypeCallback?.fastLogin()
    }
    // 获取验证码
    override fun onFetchSmsCode(phoneNumber: String) {
        mLoginCodeFragment.setPhoneNumber(phoneNumber)
        checkSendCodeTime()
        if((mPhoneNumber == phoneNumber) && isCodeSendRecent){
            switchFrame(1)
        }else{
            mPhoneNumber = phoneNumber
            sendVerifyCodeRequest(true, phoneNumber)
        }

    }
    //登录事件
    override fun onLoginCode(phoneNumber: String, code: String)
    {
        // Both fields must be non-blank, and a second tap within 1000 ms is ignored. The
        // TYPSI_input_sing_in event is logged on every call, including rejected ones.
        if(!phoneNumber.isBlank() && !code.isBlank() && !PubFun.isFastDoubleClick(1000)){
            if (!isBinding) {
                sendSmsLogin(phoneNumber, code)
            } else {
                thirdBindPhone(phoneNumber, code)
            }
            addUmentEventWatch("checkin")
        }
        addUmentEventWatch("TYPSI_input_sing_in")
    }
    /**
     * 点击切换到密码登录页
     */
    override fun onPasswordLogin() {
        loginTypeCallback?.passwordLogin()
    }
    /**
     * 点击切换到短信登录页
     */
    override fun onSmsLogin() {
        loginTypeCallback?.smsLogin()
    }



    // Any non-empty AUTO_TEST_PHONE preference sends the user straight to password login.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!TextUtils.isEmpty(ZTSharePrefs.getInstance().getString("AUTO_TEST_PHONE", ""))) {
            onPasswordLogin()
        }
    }
    /**
     * 切换登录子页面
     */
    fun switchFrame( type: Int) {
        // Skipped when detached or after state is saved, since committing a transaction then would
        // throw.
        if (!isAdded() || isStateSaved) return
        childFragmentManager.beginTransaction().apply {
            // 0 shows the phone page. Any other value shows the code page and adds a back-stack
            // entry that onBack pops.
            if (type == 0) {
                mLoginHeader.setRightBtn(R.drawable.ic_clear_input)
                mLoginHeader.hideLeftBtn()
                if (!mLoginPhoneFragment.isAdded) {
                    add(R.id.flLoginContent, mLoginPhoneFragment,"loginSms" )
                }
                hide(mLoginCodeFragment).show(mLoginPhoneFragment)
            } else {
                mLoginHeader.hideRightBtn()
                mLoginHeader.setLeftBtn(R.drawable.ic_back_black)
                if (!mLoginCodeFragment.isAdded) {
                    add(R.id.flLoginContent, mLoginCodeFragment, "loginSms")
                        .hide(mLoginPhoneFragment)
                        .show(mLoginCodeFragment)
                        .addToBackStack(mLoginPhoneFragment::class.simpleName)
                } else {
                    hide(mLoginPhoneFragment)
                        .show(mLoginCodeFragment)
                        .addToBackStack(mLoginPhoneFragment::class.simpleName)
                }

            }
            // The background is changed right away, not as part of the transaction. It is shown
            // only on the phone page.
            mIvBg?.setVisibility(if (type==0)
                View.VISIBLE
            else View.GONE)

        }.commit()
    }


    @Subscribe
    fun onEvent(event: GetUidByThirdTokenEvent) {

        val isSuccess = event.success
        // returnCode 0 continues to thirdPartyLogin, whose result arrives as ThirdPartyLoginEvent.
        // Any other failure closes the dialog and shows a toast.
        if (isSuccess && event.response.resultStatus.returnCode == 0) {
            ThirdBindManager.instance().thirdPartyLogin(ThirdBindManager.instance().getLoginToken(), false)
        } else if (isSuccess && event.response.resultStatus.returnCode == 550001) {
            // 没有UID，去绑定页
            BaseBusinessUtil.dissmissDialog(activity)
            bindPhoneCode()
        } else {
            BaseBusinessUtil.dissmissDialog(activity)
            ToastView.showToast("登录失败")
        }
    }



    @Subscribe
    fun onEvent(event: ThirdPartyLoginEvent) {
        BaseBusinessUtil.dissmissDialog(activity)
        // The bound phone may be null at any level. loginSuccess then reports an empty string.
        if (event.success) {
            val phone = event.response?.userInfo?.bindedPhone
            loginSuccess(phone)
        }else{
            ToastView.showToast("登录失败")
        }
    }


    @Subscribe
    fun onEvent(event: ThirdPartyBindAndLoginEvent) {
        BaseBusinessUtil.dissmissDialog(activity)
        if (event.success) {
            // The number is read from the phone input in this fragment's view tree, which contains
            // the child pages' views.
            loginSuccess(requireView().findViewById<EditText>(R.id.etPhoneNumber).text.toString())
        }
        else{
            // On failure, returnCode 550001 gets its own message. Every other failure shows the
            // generic one.
            if(event.response?.resultStatus?.returnCode == 550001){
                ToastView.showToast("该手机号已绑定了其他第三方帐号")
            }else{
                ToastView.showToast("登录失败")
            }

        }
    }

    // isBinding goes into the arguments so initData can read it back. The callback is stored only
    // as a field.
    companion object {
        @JvmStatic
        fun newInstance(isBinding: Boolean, loginTypeCallback: ILoginTypeCallback? = null): LoginSmsFragment
        {
            val bundle = Bundle()
            bundle.putBoolean("isBinding", isBinding)
            return LoginSmsFragment().apply {
                loginTypeCallback.let {
                    this.loginTypeCallback = loginTypeCallback
                }
                arguments = bundle
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GetMemberTaskEvent) {
        // Events from any scene other than normal login are ignored. A failed event produces no
        // message.
        if (SceneType.NORMAL_LOGIN != event.getSceneType()) return
        if (event.success) {
            if (event.response != null) {
                completeLogin(event)
                ToastView.showToast("登录成功")
                UserUtil.getUserInfo().notifyUserChanged()
            } else {
                ToastView.showToast("登录失败")
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SOTPLoginEvent) {
        // Only failures are handled here, by showing the event's error text.
        if (!event.success) {
            ToastView.showToast(event.errorInfo)
        }
    }



}
