/*
 * Starts the flow that sets a payment password, driven by a JSON parameter string. The constructor
 * parses that string into `data` and wraps the caller's callback in `payCallback`, so any reported
 * result also finishes the host activity and clears `mContext`. `startSetPassword` validates the
 * parsed source on the main thread and then launches a pay activity, passing this object as the
 * task. `execute` receives a host activity, stores it in `mContext` and hands off in one of two
 * ways. In the Qunar app it goes to the QRN set-password entry; otherwise it requests guide-init
 * data from the server and builds a `PaySetPasswordPresenter` from the response.
 */
package ctrip.android.pay.verifycomponent.setpassword

import android.app.Activity
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.alibaba.fastjson.JSON
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.pay.R
import ctrip.android.pay.business.openapi.IPayCallback
import ctrip.android.pay.business.utils.PayBusinessUtil
import ctrip.android.pay.business.verify.fingeridentify.FingerPassUtil
import ctrip.android.pay.foundation.http.PayHttpServerHelper
import ctrip.android.pay.foundation.init.CtripPayInit
import ctrip.android.pay.foundation.provider.PayHttpAdapterCallback
import ctrip.android.pay.foundation.util.ActivityUtils
import ctrip.android.pay.foundation.util.AlertUtils
import ctrip.android.pay.foundation.util.CodeBasedThemeHelper
import ctrip.android.pay.foundation.util.JSONs
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.android.pay.foundation.util.ViewUtil
import ctrip.android.pay.foundation.viewmodel.PayOrderCommModel
import ctrip.android.pay.paybase.utils.password.IPayPasswordCallback
import ctrip.android.pay.verifycomponent.model.PayPasswordABTestModel
import ctrip.android.pay.verifycomponent.model.PaySetPasswordInitModel
import ctrip.android.pay.verifycomponent.model.PaySetPasswordModel
import ctrip.android.pay.verifycomponent.model.PaySetPasswordResultStatus
import ctrip.android.pay.verifycomponent.sotp.PayVerifySotpClient
import ctrip.android.pay.verifycomponent.sotp.model.PayPwdGuideInitResponse
import ctrip.android.pay.verifycomponent.util.PayPasswordUtil
import ctrip.android.pay.verifycomponent.util.PayPwdLogError
import ctrip.foundation.util.threadUtils.ThreadUtils

import org.json.JSONObject

/**
 * <p>
 * 描述：设置支付密码调起Manager
 */

class PaySetPasswordManager(
    private val callback: IPayCallback?,
    val params: String?
) : IPayPassworkTask<PaySetPasswordInitModel> {
    /**
     * Every result path goes through this wrapper, so the host activity is finished and `mContext`
     * is nulled once a result is sent; later checks on `mContext` then see null.
     */
    private val payCallback: IPayCallback
    private var mContext: FragmentActivity? = null
    private var data: PaySetPasswordInitModel? = null

    init {
        payCallback = object : IPayCallback {
            override fun onCallback(data: String) {
                callback?.onCallback(data)
                mContext?.finish()
                mContext = null
            }
        }
        // Malformed JSON makes `JSONObject(params)` throw; the exception is swallowed and `data`
        // stays null, so `checkParams` later fails and the caller gets the params-error result.
        try {
            if (params.isNullOrBlank()) {
                PayLogUtil.payLogDevTrace("o_pay_setpassword_params_error", "params is null")
            } else {
                data = PaySetPasswordInitModel().apply {
                    val json = JSONObject(params)
                    this.source = json.optString("source")
                    this.passwordToken = json.optString("passwordToken")
                    this.ext = json.optString("ext")
                    this.fullScreen = json.optBoolean("isFullScreen", false)
                    // Writes the trace ids onto shared static fields of `PayHttpServerHelper`, so
                    // they affect requests beyond this flow.
                    PayHttpServerHelper.pageTraceId = json.optString("pageTraceId")
                    PayHttpServerHelper.paymentTraceId = json.optString("paymentTraceId")
                    // A bad `orderInfo` entry is ignored on its own, so the rest of the parsed
                    // fields are still kept.
                    try {
                        this.orderInfo = JSONs.parseObject(
                            json,
                            "orderInfo",
                            PayOrderCommModel::class.java
                        )
                    } catch (e: Exception) {
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Returns false for a null model as well as for a null or blank source, since the safe call
     * yields null there.
     */
    override fun checkParams(params: PaySetPasswordInitModel?): Boolean {
        if (params?.source.isNullOrBlank()) {
            PayPasswordUtil.sendWarnLog(PayPwdLogError.PAY_SET_PASSWORD_TYPE_ERROR)
            return false
        }
        return true
    }

    private fun start(context: Activity?): Boolean {
        // On failure the token sent back is whatever was parsed, possibly null when `data` is
        // null.
        if (!checkParams(data)) {
            payCallback.onCallback(
                PaySetPasswordResultStatus.PASSWORD_SET_RESOLVE_PARAMS_ERROR.getPasswordResult(
                    data?.passwordToken
                )
            )
            return false
        }
        PayLogUtil.payLogDevTrace("o_pay_start_set_password")
        ActivityUtils.startCtripPayActivity2(context, this, 1)
        return true
    }

    override fun execute(activity: CtripBaseActivity?) {
        mContext = activity
        // The Qunar app skips the server init call entirely and passes the raw `params` string on
        // unparsed.
        if (CtripPayInit.isQunarApp()) {
            qSetPassword()
            return
        }
        initVerifyType()
    }

    /**
     * 启动支付密码服务
     */
    fun startSetPassword(context: Activity?): Boolean {
        // Off the main thread, `start` is posted and true is returned at once, even if validation
        // will later fail and report an error through the callback.
        return if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnUiThread { start(context) }
            true
        } else {
            start(context)
        }
    }

    private fun qSetPassword() {
        PayLogUtil.payLogDevTrace("o_pay_qrn_start_set_pwd")
        PayBusinessUtil.qrnPaySetPassword(mContext, params, object : IPayPasswordCallback {
            override fun callback(result: String?) {
                // Only the exact strings `fail` and `succeed` produce a result; any other value,
                // or a callback after `mContext` was cleared, is ignored. A failure reports an
                // empty token, while a success reports the parsed `passwordToken`.
                if (mContext != null && result == "fail") {
                    payCallback.onCallback(PaySetPasswordResultStatus.PASSWORD_SET_FAILED.getPasswordResult(""))
                }
                if (mContext != null && result == "succeed") {
                    payCallback.onCallback(PaySetPasswordResultStatus.PASSWORD_SET_SUCCESS.getPasswordResult(data?.passwordToken))
                }
            }
        })
    }

    /**
     * 校验验证方式，拿到验证类型获取数据层数据
     */
    private fun initVerifyType() {
        // Without a host activity nothing can be shown, so the flow stops after logging and the
        // caller receives no callback.
        if (mContext == null) {
            PayLogUtil.payLogDevTrace("o_pay_setpassword_params_error", "context is null")
            return
        }
        PayVerifySotpClient.sendGuidPwdInitServer(
            data?.source, data?.passwordToken, data?.ext,
            object : PayHttpAdapterCallback<PayPwdGuideInitResponse> {
                override fun onSucceed(response: PayPwdGuideInitResponse?) {
                    // A null response is handled like a network failure, which opens the retry
                    // dialog.
                    if (response == null) {
                        onFailed(null, null)
                        return
                    }
                    when (response.head?.code) {
                        // 请求成功
                        100000 -> {
                            goToSetPasswordPage(PaySetPasswordModel().apply {
                                // `data` is changed in place, so the server token replaces the
                                // parsed `passwordToken` for every later callback that reads
                                // `data?.passwordToken`. If `data` is null, `initModel` stays
                                // null.
                                initModel = data?.apply {
                                    passwordToken = response.token
                                }
                                // Only the exact value `Y` enables the flag; null or any other
                                // string gives false.
                                allowSkip = response.allowSkip == "Y"
                                guideSafePhone =
                                    response.guideSafePhone == "Y"
                                defaultSafePhone = response.defaultSafePhone
                                // The editable safe phone starts out equal to the server default.
                                safePhone = response.defaultSafePhone
                                protocolTitle = response.protocolTitle
                                protocolUrl = response.protocolUrl
                                supportFinger =
                                    FingerPassUtil.isDeviceSupportFinger(mContext)
                                title = response.title
                                subTitle = response.subTitle
                                keyboardTitle = response.keyboardTitle
                                confirmTitle = response.confirmTitle
                                confirmSubTitle = response.confirmSubTitle
                                countryCode =
                                    ViewUtil.checkString(response.countryCode, "86")
                                // A missing `showCountryCode` is treated as false.
                                showCountryCode = response.showCountryCode ?: false
                                if (!TextUtils.isEmpty(response.abTestInfo)) {
                                    // Parse errors are contained here, leaving `abTestInfo` unset
                                    // rather than aborting page setup.
                                    ViewUtil.customTry(this) {
                                        abTestInfo = JSON.parseObject(
                                            response.abTestInfo,
                                            PayPasswordABTestModel::class.java
                                        )
                                    }
                                }
        //主题色通过接口返回设置
        with(ViewUtil) { response.backgroundColor.parseColor() }?.let {
            // The theme colour is set globally only when `parseColor` returns a non-null value,
            // and this happens before the presenter is created.
            CodeBasedThemeHelper.setSetPasswordPrimary(it)
        }

                            })
                        }
                        // The password already exists, so the result is reported only after the
                        // user taps the alert button.
                        4001 -> {
                            //密码已设置，结束当前流程
                            AlertUtils.showSingleButtonExcute(
                                mContext,
                                response.head?.message,
                                PayResourcesUtil.getString(R.string.pay_common_got_it)
                            ) {
                                payCallback.onCallback(
                                    PaySetPasswordResultStatus.PASSWORD_EXIST.getPasswordResult(
                                        data?.passwordToken
                                    )
                                )
                            }
                        }
                        else -> {
                            // Every other head code, including a null one, falls through to the
                            // retry dialog.
                            onFailed(response.head?.message, response.head?.code)
                        }
                    }
                }

                override fun onFailed(errorMsg: String?, errorCode: Int?) {
                    // The server message and code are not shown; a fixed text is used instead.
                    // Retry calls `initVerifyType` again with the same `data`, and choosing the
                    // other button reports `PASSWORD_SET_CANCEL`.
                    AlertUtils.showCustomDialog(
                        mContext,
                        PayResourcesUtil.getString(R.string.pay_vc_verify_service_exception),
                        PayResourcesUtil.getString(R.string.pay_common_retry),
                        PayResourcesUtil.getString(R.string.pay_vc_verify_service_exception_confirm),
                        { initVerifyType() },
                        {
                            payCallback.onCallback(
                                PaySetPasswordResultStatus.PASSWORD_SET_CANCEL.getPasswordResult(
                                    data?.passwordToken
                                )
                            )
                        },
                        ""
                    )
                }
            })

    }

    private fun goToSetPasswordPage(viewModel: PaySetPasswordModel) {
        // The activity may be finished before the response arrives; in that case the page is not
        // opened.
        mContext ?: return
        // The presenter is created and not kept here; it gets `payCallback`, so results it reports
        // also finish the host activity.
        PaySetPasswordPresenter(
            mContext!!, viewModel,
            payCallback, this.data?.orderInfo
        )
    }

    companion object {
        /**
         * Only the first vararg is used, and only when it is a String; otherwise `params` is null
         * and `checkParams` later fails.
         */
        fun getInstance(callback: IPayCallback?, vararg params: Any?): PaySetPasswordManager {
            return PaySetPasswordManager(callback, params.firstOrNull() as? String)
        }
    }

}
