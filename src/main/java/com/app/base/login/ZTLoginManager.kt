/*
 * Wraps the Ctrip login library for this app. It reads the cached user model, logs in with a phone
 * number and code or with a password, and sends SMS or voice verification codes. Sending a code,
 * and password login outside FAT, first pass a slide check, and its token and rid go into the
 * follow-up request. Code requests are built as a parameter map, signed by makeSign and sent in
 * netScope, while login requests go through the library's senders, with results returned only
 * through the caller's callbacks. User reads convert the library model to ZTUser and attach labels
 * kept in shared preferences.
 */
package com.app.base.login

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.app.base.BaseApplication
import com.app.base.config.Config
import com.app.base.core.api.res.ZTBaseResponse
import com.app.base.helper.CtripLoginHelper
import com.app.base.helper.ZTSharePrefs
import com.app.base.login.callback.ZTLoginCallback
import com.app.base.login.callback.ZTSendVerifyCodeResultCallback
import com.app.base.login.model.ZTUser
import com.app.base.uc.ToastView
import com.app.base.user.data.UserLabel
import com.app.base.utils.AppUtil
import com.app.base.utils.ArrayUtil
import com.app.base.utils.DisplayUtil
import com.app.base.utils.JsonTools
import com.app.base.utils.LocationUtil
import com.app.base.utils.SlideCheckFactory
import com.app.base.utils.StringUtil
import com.app.lib.network.core.awaitNullable
import com.app.lib.network.netScope
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.service.ServiceCode
import ctrip.android.basebusiness.env.Env
import ctrip.android.login.enums.LoginWidgetTypeEnum
import ctrip.android.login.manager.LoginManager
import ctrip.android.login.network.callback.MobileQuickLoginCallBack
import ctrip.android.login.network.sender.LoginSender
import ctrip.android.login.network.sender.MobileQuickLoginManager
import ctrip.android.login.network.serverapi.MobileQuickLoginApi
import ctrip.android.login.network.serverapi.manager.LoginHttpServiceManager
import ctrip.android.login.network.serverapi.model.LoginUserInfoModel
import ctrip.android.service.clientinfo.ClientID
import ctrip.android.view.slideviewlib.ISlideCheckAPI
import ctrip.android.view.slideviewlib.util.SlideUtil
import ctrip.foundation.util.DeviceUtil
import org.json.JSONObject
import util.hash.HashUtil
import java.util.ArrayList
import java.util.Arrays

/**
 * 类说明：携程登录模块
 */
object ZTLoginManager {

    /**
     * Shared-preferences key that getUser reads as a JSON list of UserLabel entries.
     */
    const val KEY_USER_LABELS = "key_user_labels"

    @JvmStatic
    fun doLoginSuccess(context: Context?, newPhoneNumber: String, oldUidString: String?) {
        // Overload that passes null for both source and fromPage.
        doLoginSuccess(context, newPhoneNumber, oldUidString, null, null)
    }

    /**
     * 登录成功后的操作
     */
    @JvmStatic
    fun doLoginSuccess(context: Context?, newPhoneNumber: String, oldUidString: String?, source: String?, fromPage: String?) {
        // Stores the phone number through setEncodeString under a fixed key, then hands the rest
        // of the success handling to CtripLoginHelper.
        ZTSharePrefs.getInstance().setEncodeString("ctrip_login_name_secret", newPhoneNumber)
        CtripLoginHelper.loginSuccess(context, newPhoneNumber, oldUidString, source, fromPage)
    }

    /**
     * 获取用户信息
     */
    @JvmStatic
    fun getUser(): ZTUser? {
            // Not logged in means no cached model, so the result is null.
            val model = LoginManager.safeGetUserModel() ?: return null
            return try {
                // Converts by serializing the library model to JSON and parsing it back as ZTUser,
                // so only fields whose JSON names match are carried over.
                val ztUser = JSON.parseObject(JSON.toJSONString(model), ZTUser::class.java)
                if (ztUser != null) {
                    val userLabel = ZTSharePrefs.getInstance().getString(KEY_USER_LABELS)
                    // Labels are attached only when the stored string is non-empty; otherwise
                    // userLabels stays as parsed.
                    if (!TextUtils.isEmpty(userLabel)) {
                        ztUser.userLabels = JsonTools.getBeanList(userLabel, UserLabel::class.java)
                    }
                }
                ztUser
            } catch (error: Exception) {
                // Any conversion error also yields null, so callers cannot tell a failed parse
                // from being logged out.
                null
            }
        }

    /**
     * 获取用户id
     */
    @JvmStatic
    fun getUserId(): String? = LoginManager.safeGetUserModel()?.userID

    /**
     * 是否登录
     */
    @JvmStatic
    fun isLogined(): Boolean = LoginManager.safeGetUserModel() != null

    /**
     * Builds a quick-login request from the phone number and code, adds an account head and a
     * device context, and reports the result through callBack as success or as a code plus a
     * message.
     */
    @JvmStatic
    fun login(phoneNumber: String, authCode: String, callBack: ZTLoginCallback?) {
        val phoneLoginVerifyRequest = MobileQuickLoginApi.MobileQuickLoginRequest()
        phoneLoginVerifyRequest.mobile = (phoneNumber)
        phoneLoginVerifyRequest.certificateCode = (authCode)
        // The strategy code and, below, the sourceId both depend on isZXApp.
        phoneLoginVerifyRequest.strategyCode = if (AppUtil.isZXApp()) "ZX_APP_QUICKLOGIN" else "TY_APP_QUICKLOGIN"
        val head = com.alibaba.fastjson.JSONObject()
        head["accessCode"] = "YOUR_ACCESS_CODE"
        head["platform"] = "App"
        head["group"] = Config.PARTNER
        head["locale"] = "zh_cn"
        head["sourceId"] = if (AppUtil.isZXApp()) "YOUR_SOURCE_ID_ZX" else "YOUR_SOURCE_ID_TY"
        head["osVersion"] = Build.VERSION.RELEASE
        head["version"] = DeviceUtil.getAppVersion()
        head["serialID"] = DeviceUtil.getDeviceID()
        head["clientID"] = ClientID.getClientID()
        head["appSite"] = Config.CTRIP_APPID
        head["osType"] = "Android"
        phoneLoginVerifyRequest.accountHead = (head)
        val context = com.alibaba.fastjson.JSONObject()
        context["deviceName"] = DeviceUtil.getDeviceName()
        context["deviceType"] = Build.MODEL
        // Latitude and longitude are added only when a last coordinate exists; otherwise the
        // context holds just the device fields.
        val mCurCoordinate = LocationUtil.getLastCoordinate()
        if (null != mCurCoordinate) {
            context["latitude"] = mCurCoordinate.latitude.toString()
            context["longitude"] = mCurCoordinate.longitude.toString()
        }
        phoneLoginVerifyRequest.context = (context)
        val manager = MobileQuickLoginManager()
        manager.sendMobileQuickLogin(phoneLoginVerifyRequest, object : MobileQuickLoginCallBack {
            override fun loginFinish(
                result: Boolean,
                response: MobileQuickLoginApi.MobileQuickLoginResponse?,
            ) {
                // Stays -1 when neither branch below finds a code.
                var returnCode = -1
                if (result) {
                    callBack?.onSuccess()
                } else {
                    // Uses the top-level returnCode when it is non-zero and showMessage is empty.
                    // Otherwise it falls back to resultStatus.returnCode, but only if that status
                    // has a non-empty message. Example: returnCode 0 and a status with a message
                    // and code 405 gives 405.
                    if (response != null && 0 != response.returnCode && TextUtils.isEmpty(
                            response.showMessage)) {
                        returnCode = response.returnCode
                    } else {
                        if (response != null) {
                            val serviceResponse = response.serviceResponseModel
                            if (serviceResponse.resultStatus != null && !TextUtils.isEmpty(
                                    serviceResponse.resultStatus.message)) {
                                returnCode = serviceResponse.resultStatus.returnCode
                            }
                        }
                    }
                    // Only 405 maps to the wrong-code message; every other value, including -1,
                    // gets the generic failure text.
                    val ERRORFORVERIFYCOSE: Int = 405
                    callBack?.onFailed(returnCode,
                        if (returnCode == ERRORFORVERIFYCOSE) "验证码错误" else "登录失败")
                }
            }
        })
    }

    /**
     * Mutates and returns the same JSONObject, adding a "sign" entry computed from its current
     * entries. Example: {b:"2", a:"1", extendInfo:"x"} is signed over "a=1&b=2".
     */
    private fun makeSign(params: JSONObject): JSONObject {
        val keys = params.keys()
        val length: Int = params.length()
        val keyArray = arrayOfNulls<String>(length)
        var index = 0
        while (keys.hasNext()) {
            keyArray[index++] = keys.next()
        }
        // Sorting makes the signed string depend only on the keys and values, not on the
        // JSONObject iteration order.
        Arrays.sort(keyArray)
        val arg = ArrayList<String>()
        for (i in 0 until length) {
            val key = keyArray[i]
            val NO_SIGN_REQUEST_FIELD: String = "extendInfo"
            // extendInfo is left out of the signature, whatever its case.
            if (NO_SIGN_REQUEST_FIELD.equals(key, ignoreCase = true)) {
                continue
            }
            // Values that StringUtil.strIsEmpty reports empty are signed as an empty string.
            var value: String = if (StringUtil.strIsEmpty(params.opt(key))) "" else params.optString(
                key)
            val signStr = String.format("%s=%s", key, value)
            arg.add(signStr)
        }
        val join = ArrayUtil.join(arg, "&")
        val API_SECRET_KEY: String = "YOUR_API_SECRET_KEY"
        // The joined string is hashed, the secret key is prefixed, and that result is hashed again
        // to give the sign.
        val md5 = String.format("%s%s", API_SECRET_KEY, HashUtil.hash(join.toString()))
        params.put("sign", HashUtil.hash(md5))
        return params
    }

    /**
     * Sends the code request after a successful slide check, using that check's token and rid.
     */
    private fun sendMobileNumRequest(
        mobile: String,
        token: String,
        rid: String,
        isSMS: Boolean,
        resultCallback: ZTSendVerifyCodeResultCallback?,
    ) {
        netScope {
            val params = newParams()
            params.put("rtoken", token)
            params.put("userMobile", mobile)
            params.put("version", "2.2")
            params.put("rid", rid)
            // "0" asks for an SMS and "1" for a voice code; the success message below follows the
            // same flag.
            params.put("verifyType", if (isSMS) "0" else "1")
            params.put("type", "0")

            // Request time in whole seconds, taken from server time rather than the device clock.
            val reqTime = com.app.base.utils.PubFun.getServerTime().time / 1000
            val CLIENTID: String = "android"
            params.put("clientId", CLIENTID)
            params.put("reqTime", reqTime.toString())
            params.put("clientInfo", AppUtil.getMediaClientDesc(BaseApplication.getContext()))
            params.put("appVersion", AppUtil.getVersionName(BaseApplication.getContext()))
            params.put("deviceId", ClientID.getClientID())
            // Sent empty; the slide-check token travels separately as rtoken.
            params.put("token", "")
            params.put("channel", Config.UMENG_CHANNEL)
            params.put("partnerName", Config.PARTNER)

            // Signing has to come after every put, since a parameter added later would not be
            // covered by the sign.
            val data = makeSign(params.params)
            val service = ServiceCode(14593, "sendMobileCode")
            val request = RequestBuilder.create(service.serviceCode, service.methodName, ZTBaseResponse::class.java)
                .setConfig(mDefaultConfig)
                .setConfig(null)
                .setBody(data)
            val response = awaitNullable<ZTBaseResponse>(request)

            // Only resultCode 1 counts as sent; otherwise the server's resultMessage is used, or a
            // fixed fallback when there is none.
            if (response != null && response.resultCode == 1) {
                resultCallback?.onResult(true,
                    if (isSMS) "验证码已发送，请查收" else "语音验证码已发送，请留意电话通知")
            } else {
                resultCallback?.onResult(false,
                    response?.resultMessage ?: "验证码发送失败")
            }
        }.catch {
            // Any exception thrown in the block is reported to the caller as a failure with a
            // fixed message.
            it.printStackTrace()
            resultCallback?.onResult(false, "验证码请求失败")
        }
    }

    /**
     * 发送验证码
     * isSMS true-短信验证码 false-语音验证码
     */
    @JvmStatic
    fun sendVerifyCode(
        activity: Activity?,
        phoneNumber: String,
        isSMS: Boolean,
        resultCallback: ZTSendVerifyCodeResultCallback?,
    ) {
        // When isSetDeviceConfig is false, no request is sent and resultCallback is never invoked.
        val api: ISlideCheckAPI = SlideCheckFactory.createSlideAPI(activity,
            "YOUR_SLIDE_APP_ID_SMS", "train_sms_m_pic")
        if (api.isSetDeviceConfig) {
            api.sendRequest(object : SlideUtil.CheckLoginListener {
                override fun onSuccess(token: String, rid: String) {
                    // The slide check's token and rid are passed straight into the signed code
                    // request.
                    sendMobileNumRequest(phoneNumber, token, rid, isSMS, resultCallback)
                }

                override fun onFail(msg: String) {
                    resultCallback?.onResult(false, msg)
                }

                override fun onCancel() {
                    // Cancelling the slide check is reported as a send failure.
                    resultCallback?.onResult(false, "发送验证码失败")
                }
            }, null, Env.isTestEnv())
        }
    }

    /**
     * Runs the login slide check and, on success, sends a member login with its token. On cancel
     * or failure it only shows a toast and does not invoke callBack.
     */
    private fun slideLogin(
        activity: Activity?,
        phone: String?,
        password: String?,
        callBack: LoginHttpServiceManager.CallBack<LoginUserInfoModel?>?,
    ) {
        val api: ISlideCheckAPI = SlideCheckFactory.createSlideAPI(activity,
            "YOUR_SLIDE_APP_ID_LOGIN", "crm_login_app_pic")
        if (api.isSetDeviceConfig) {
            api.sendRequest(object : SlideUtil.CheckLoginListener {
                override fun onCancel() {
                    ToastView.showToast("取消验证")
                }

                override fun onFail(msg: String) {
                    ToastView.showToast(msg)
                }

                override fun onSuccess(token: String, rid: String) {
                    LoginSender.getInstance().sendMemberLogin(phone, password, token,
                        LoginWidgetTypeEnum.NormalType, true, callBack)
                }
            }, null, Env.isTestEnv())
        }
    }

    /**
     * Password login entry point; the result arrives through callBack from LoginSender.
     */
    fun doPasswordLogin(
        activity: Activity?,
        phone: String,
        password: String,
        callBack: LoginHttpServiceManager.CallBack<LoginUserInfoModel?>,
    ) {
        // In the FAT environment the slide check is skipped and the login is sent with a null
        // token.
        if (Env.isFAT()) {
            LoginSender.getInstance()
                .sendMemberLogin(phone, password, null, LoginWidgetTypeEnum.NormalType, true,
                    callBack)
        } else {
            slideLogin(activity, phone, password, callBack)
        }
    }

    /**
     * 获得用户绑定手机号脱敏显示
     */
    @JvmStatic
    fun getMaskMobileNum(): String {
            // Returns an empty string when no user is logged in.
            val userModel = LoginManager.safeGetUserModel() ?: return ""
            // Prefers the bound mobile number and falls back to mobilephone when it is empty.
            var phone =
                if (StringUtil.strIsEmpty(userModel.bindedMobilePhone)) userModel.mobilephone else userModel.bindedMobilePhone
            // Values starting with "wx_" keep only their last two characters, so "wx_abcdef12"
            // becomes "wx_*****12" before DisplayUtil.displayMobile is applied.
            phone = if (phone.startsWith("wx_")) {
                "wx_*****" + phone.substring(phone.length - 2)
            } else {
                phone
            }
            return DisplayUtil.displayMobile(phone)
        }
}
