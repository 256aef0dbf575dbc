/*
 * Runs a password verification flow driven by a JSON request and reports the outcome to an
 * ICtripPayVerifyResultCallback. startVerify first copies the request fields into a
 * PayVerifyPageViewModel and, if that succeeds, hands this controller to
 * ActivityUtils.startCtripPayActivity2. execute then stores the hosting activity and either opens
 * a fingerprint guide or starts an init presenter. The presenter reports back through
 * initCallback, which builds a verify method via VerifyFactory, and that method reports through
 * verifyCallback, which finishes the activity and forwards the result JSON. The view model and
 * stored activity are shared by all these steps, so parsing must run before execute, and execute
 * before any presenter or method is built.
 */
package ctrip.android.pay.verifycomponent.verifyV2

import android.app.Activity
import android.text.TextUtils

import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.pay.R
import ctrip.android.pay.business.common.model.CtripPaymentDeviceInfosModel
import ctrip.android.pay.business.fragment.PayHalfFragmentUtil
import ctrip.android.pay.business.verify.ICtripPayVerifyResultCallback
import ctrip.android.pay.foundation.controller.IExecuteController
import ctrip.android.pay.foundation.http.PayHttpServerHelper
import ctrip.android.pay.foundation.util.ActivityUtils
import ctrip.android.pay.foundation.util.JSONs
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.android.pay.foundation.util.ViewUtil
import ctrip.android.pay.foundation.viewmodel.PayLeadInfoModel
import ctrip.android.pay.foundation.viewmodel.PayOrderCommModel
import ctrip.android.pay.verifycomponent.http.model.TouchPayInformation
import ctrip.android.pay.verifycomponent.model.PayVerifyPageViewModel
import ctrip.android.pay.verifycomponent.util.PayPasswordUtil
import ctrip.android.pay.verifycomponent.util.PayPwdLogError
import ctrip.android.pay.verifycomponent.verify.PayVerifyApiManager
import ctrip.foundation.util.threadUtils.ThreadUtils

import org.json.JSONObject

/**
 * 校验密码
 *
 * @param callback : 密码校验回调
 *
 */
class CTPVerifyManager(requestData: JSONObject, callback: ICtripPayVerifyResultCallback) : IExecuteController {

    /**
     * Activity hosting the flow. It is set on each execute and cleared after a result is
     * delivered. It is force-unwrapped when the presenter or verify method is built, so neither
     * may be built while it is null.
     */
    private var mContext: CtripBaseActivity? = null
    private var mCallback: ICtripPayVerifyResultCallback = callback
    /**
     * Holds every parsed request field plus state such as lock and nonce, which the presenters and
     * verify methods created here read.
     */
    private val pageViewModel: PayVerifyPageViewModel = PayVerifyPageViewModel()

    /**
     * 启动 验证类
     */
    private val startInitVerify: BaseInitVerifyPresenter by lazy {
        // Built once on first use, so apiCallType must already be parsed and mContext set; later
        // execute calls reuse this presenter with the activity it was built with. Type 0,
        // including an absent field, gives InitVerifyPresenter, and any other value, e.g. 2, gives
        // FrontInitVerifyPresenter. Being lazy also lets it refer to the callbacks declared
        // further down.
        when (pageViewModel.apiCallType) {
            0 ->
                InitVerifyPresenter(mContext!!, pageViewModel, verifyCallback, initCallback)
            else ->
                FrontInitVerifyPresenter(mContext!!, pageViewModel, verifyCallback, initCallback)
        }
    }

    private var requestData: JSONObject = requestData

    /**
     * 启动
     */
    fun startVerify(context: Activity?): Boolean {
        // 解析参数
        val parseResult = praseParams()
        // praseParams returns -1 only when requestID is empty, so the toast then ends in (Pay-1)
        // and no activity is started.
        if (parseResult != 0) {
            // 参数解析失败 后续走错误
            CommonUtil.showToast("系统繁忙,请稍后重试(Pay$parseResult)")
            PayPasswordUtil.sendWarnLog(PayPwdLogError.PAY_VERIFY_PASSWORD_PARAM_ERROR)
            return false
        }

        PayLogUtil.logDevTrace("o_pay_start_verify_password", hashMapOf<String, Any?>(
                "verify_type" to pageViewModel.verifyType,
                "apiCallType" to pageViewModel.apiCallType
        ))

        // 启动流程
        ActivityUtils.startCtripPayActivity2(context, this, 1)
        return true
    }

    /**
     * 验证回调
     */
    private val verifyCallback = object : VerifyMethod.VerifyCallBack {
        override fun onVerifyResult(json: JSONObject) {
            finalCallBack(json)
            // Cleared only after finalCallBack, which still needs the activity in order to finish
            // it.
            mContext = null
        }

        override fun onForgetPassword() {
            // Password recovery is delegated to the presenter with both arguments null.
            startInitVerify.forgetPwd(null, null)
        }

        override fun refreshComponent() {
            // Reruns the whole execute flow with the current activity, including the guide check
            // and the fragment cleanup.
            execute(mContext)
        }

    }

    /**
     * 初始化回调
     */
    private val initCallback = object : BaseInitVerifyPresenter.IInitVerifyListener {
        override fun onSucceed(touchInfo: TouchPayInformation?, ctripPaymentDeviceInfosModel: CtripPaymentDeviceInfosModel?) {
            // 校验初始化成功
            processVerifyMethod(touchInfo, ctripPaymentDeviceInfosModel)
        }

        override fun execute() {
            // Qualified so it reaches the manager's execute rather than recursing into this
            // listener's own.
            this@CTPVerifyManager.execute(mContext)
        }
    }

    /**
     * 密码验证回调
     */
    private fun finalCallBack(json: JSONObject) {
        // Logs -1 when the result has no resultCode.
        PayLogUtil.payLogDevTrace("o_pay_verifypassword_result_status", "resultCode = ${json.optInt("resultCode", -1)}")

        // close Activity
        mContext?.finish()
        // The caller's callback gets the result 300 ms after finish is requested, not within the
        // same call.
        ThreadUtils.postDelayed({
            // callback
            mCallback.onVerifyResult(json)
        }, 300L)
    }

    /**
     * Copies request fields into pageViewModel, using defaults for missing keys. Returns 0 on
     * success, or -1 when requestID is missing or empty; in that case it stops there and leaves
     * the later fields unset.
     */
    private fun praseParams(): Int {
        // 校验类型
        pageViewModel.verifyType = requestData.optInt("type", 0)
        pageViewModel.requestID = requestData.optString("requestID", "")
        if (TextUtils.isEmpty(pageViewModel.requestID)) {
            return -1
        }
        pageViewModel.subTitle = requestData.optString("pwdHintText", "")
        pageViewModel.fingerHintText = requestData.optString("fingerHintText", "")
        // Only an explicit key overrides the view model's existing shouldOpenFingerPay value.
        if (requestData.has("shouldOpenFingerPay")) {
            pageViewModel.shouldOpenFingerPay = requestData.optBoolean("shouldOpenFingerPay", true)
        }
        pageViewModel.notShowSuccess = requestData.optBoolean("notShowSuccess", false)
        pageViewModel.hideLoading = requestData.optBoolean("hideLoading", false)
        pageViewModel.fullScreen = requestData.optBoolean("isFullScreen", false)

        pageViewModel.source = requestData.optString("source", "")
        // Loading 样式
        pageViewModel.loadingStyle = requestData.optInt("loadingStyle", 1)
        pageViewModel.loadingText = requestData.optString("loadingText", PayResourcesUtil.getString(R.string.pay_loading_default_text))
        pageViewModel.sourceToken = requestData.optString("sourceToken", "")
        // 解析授权信息
        pageViewModel.authInfo = try {
            // A blank or absent authInfo gives null, and any exception while parsing also yields
            // null.
            if (!(requestData.optString("authInfo", "")).isNullOrBlank())
                JSONs.parseObject(requestData, "authInfo", PayVerifyApiManager.AuthInfo::class.java)
            else null
        } catch (e: Exception) {
            null
        }

        // phoneNo, smsCode and password each create an AuthInfo if none exists, then overwrite the
        // matching field, so these top-level keys win over the same fields inside authInfo.
        if (requestData.has("phoneNo")) {
            if (pageViewModel.authInfo == null)
                pageViewModel.authInfo = PayVerifyApiManager.AuthInfo()
            pageViewModel.authInfo?.phoneNo = requestData.optString("phoneNo", "")
        }

        pageViewModel.countryCode = requestData.optString("countryCode", "")
        pageViewModel.showPhoneNo = requestData.optString("showPhoneNo", "")

        // Defaults to 0 when the key is absent.
        pageViewModel.payMethod = requestData.optInt("payMethod")

        if (requestData.has("smsCode")) {
            if (pageViewModel.authInfo == null)
                pageViewModel.authInfo = PayVerifyApiManager.AuthInfo()
            pageViewModel.authInfo?.smsCode = requestData.optString("smsCode", "")
        }

        if (requestData.has("password")) {
            if (pageViewModel.authInfo == null)
                pageViewModel.authInfo = PayVerifyApiManager.AuthInfo()
            pageViewModel.authInfo?.password = requestData.optString("password", "")
        }

        pageViewModel.apiCallType = requestData.optInt("apiCallType", 0)
        pageViewModel.merchantId = requestData.optString("merchantId", "")
        ViewUtil.customTry(this) {
            // 解析订单信息
            pageViewModel.orderInfo = JSONs.parseObject(requestData, "orderInfo", PayOrderCommModel::class.java)
        }
        // 解析引导信息
        ViewUtil.customTry(this) {
            pageViewModel.leadInfo = JSONs.parseObject(requestData, "leadInfo", PayLeadInfoModel::class.java)
        }
        //leadType
        pageViewModel.leadType = requestData.optString("leadType")
        // ubt pageTraceId 和 paymentTraceId 控制
        pageViewModel.pageTraceId = requestData.optString("pageTraceId")
        pageViewModel.paymentTraceId = requestData.optString("paymentTraceId")
        // 指纹预支付标识
        pageViewModel.fingerprintPay = requestData.optBoolean("isFingerprintPay", false)

        // Trace ids go into PayHttpServerHelper properties rather than this instance, so they
        // replace values from an earlier request, even with empty strings when the keys are
        // missing.
        PayHttpServerHelper.pageTraceId = pageViewModel.pageTraceId
        PayHttpServerHelper.paymentTraceId = pageViewModel.paymentTraceId

        return 0
    }

    /**
     * 真正拉起验证逻辑
     */
    private fun processVerifyMethod(touchInfo: TouchPayInformation?, ctripPaymentDeviceInfosModel: CtripPaymentDeviceInfosModel?) {
        // Needs mContext set by execute. The nonce is copied from the view model, and
        // degradeVerify defaults to false.
        val method = with(VerifyFactory) {
            create(mContext!!, verifyCallback, pageViewModel, touchInfo, ctripPaymentDeviceInfosModel)
        }.apply {
            mNonce = pageViewModel.nonce
            ViewUtil.customTry(this@CTPVerifyManager) {
                degradeVerify = requestData.optBoolean("degradeVerify", false)
            }
        }

        method.verify()
    }

    override fun execute(context: CtripBaseActivity?) {
        // 首先校验是否为新功能引导页
        mContext = context
        // A non-blank leadInfo skips verification entirely: leadType "1" opens the guide without a
        // page, and any other value opens the guide page.
        if (requestData.has("leadInfo")
                && !(requestData.optString("leadInfo", "")).isNullOrBlank()) {
            PayLogUtil.payLogDevTrace("o_pay_start_verify_type", "独立引导")
            if (pageViewModel.leadType == "1") startInitVerify.go2FingerprintGuideNoPage()
            else startInitVerify.go2FingerprintGuidePage()
        } else {
            // 解除锁定
            pageViewModel.lock = false
            // Removes any half-screen fragments left from a previous run before verification
            // starts again.
            PayHalfFragmentUtil.removeHalfScreenAllFragment(mContext?.supportFragmentManager)
            // 发起验证
            startInitVerify.startInitVerify()
        }
    }

    companion object {
        /**
         * Returns a new manager on every call; no instance is kept or shared.
         */
        fun getInstance(requestJson: JSONObject, callback: ICtripPayVerifyResultCallback): CTPVerifyManager {
            return CTPVerifyManager(requestJson, callback)
        }
    }

}
