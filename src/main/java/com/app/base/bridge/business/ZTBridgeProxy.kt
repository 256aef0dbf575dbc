/*
 * Exposes native features to script-driven pages through bridge calls. Each public method reads
 * its arguments from methodProxy.params, works on methodProxy.activity, and answers through
 * callSuccess, callSuccessWithData, callFailed or callFailedWithData. Calls that wait on a
 * permission prompt, an activity result, location, a slide check or a script rule hand the
 * MethodProxy to a nested callback class, which answers later. For callScript, a
 * MultiCallbackHelper is shared between the call and its CallbackIdListener, so the first script
 * answer goes back to the call and later ones go out as events. Most methods wrap their body in
 * matching AppMethodBeat.i/o calls.
 */
package com.app.base.bridge.business

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.Base64
import android.view.View

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.alibaba.fastjson.JSON
import com.app.base.bridge.proxy.base.BaseBridgeProxy
import com.app.base.bridge.proxy.base.CallParams
import com.app.base.bridge.proxy.base.MethodProxy
import com.app.base.business.TZError
import com.app.base.business.ZTCallbackBase
import com.app.base.calender3.CalendarDialog
import com.app.base.calender3.HotelDecorator
import com.app.base.calender3.SelectionMode
import com.app.base.config.Config
import com.app.base.config.ZTConfig
import com.app.base.crn.cache.CRNSessionCacheManager
import com.app.base.crn.preload.CRNPreloadManager2
import com.app.base.dialog.manager.HomeMarketingManager
import com.app.base.helper.BaseActivityHelper
import com.app.base.helper.FeedbackManager
import com.app.base.location.location.ZTLocationManager
import com.app.base.login.ZTLoginManager
import com.app.base.model.market.HomeMarketPopupItem
import com.app.base.router.ZTRouter
import com.app.base.security.slidecheck.SlideCheckManager
import com.app.base.share.umremain.SHARE_MEDIA
import com.app.base.share.util.ShareCompatUtil
import com.app.base.uc.OnSelectDialogListener
import com.app.base.uc.ToastView
import com.app.base.utils.AES
import com.app.base.utils.AppUtil
import com.app.base.utils.BaseBusinessUtil
import com.app.base.utils.BeatNewSecurityUtil
import com.app.base.utils.DateUtil
import com.app.base.utils.ImageUtil
import com.app.base.utils.JSONObjectBuilder
import com.app.base.utils.JsonUtil
import com.app.base.utils.PubFun
import com.app.base.utils.SYLog
import com.app.base.utils.ZTTick
import com.app.base.utils.permission.PermissionResultListener
import com.app.base.utils.permission.SimplePermissionCallback
import com.app.base.utils.permission.ZTPermission
import com.app.base.widget.epidenmicQuery.CovidInfoModel
import com.app.jsc.BaseService
import com.app.jsc.JsFactory
import com.app.lib.display.DisplayManager
import com.app.lib.display.core.page.PageMetaSimple
import com.app.lib.foundation.activityresult.ActivityResultListener
import com.app.lib.foundation.activityresult.ActivityResultManager
import com.app.lib.foundation.activityresult.MiddleResultFragment
import com.tencent.matrix.trace.core.AppMethodBeat
import com.tencent.mm.opensdk.modelbiz.OpenWebview
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import ctrip.android.basebusiness.activity.ActivityIdentifyInterface
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.basebusiness.utils.ContactsUtil
import ctrip.android.location.CTGeoAddress
import ctrip.android.location.CTLocation
import ctrip.android.location.CTLocationListener
import ctrip.android.location.CTLocationType
import ctrip.android.reactnative.CRNURL
import ctrip.android.reactnative.plugins.CRNPluginMethod
import ctrip.android.view.slideviewlib.util.SlideUtil
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.crouter.CTRouter
import ctrip.foundation.crouter.core.CTUriRequest
import ctrip.foundation.crouter.core.CTUriRequestParams
import ctrip.foundation.util.CtripURLUtil
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

import java.util.Date

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 业务桥接方法
 */
object ZTBridgeProxy : BaseBridgeProxy() {

    /**
     * 拨打电话
     */
    @JvmStatic
    fun telPhoneClick(methodProxy: MethodProxy) {
        // AppMethodBeat.i and AppMethodBeat.o mark method entry and exit for Matrix tracing. Each
        // pair uses the same id, and any path that returns early calls o before returning, so
        // entry and exit stay matched.
        AppMethodBeat.i(163204)
        val phone = methodProxy.params.getString("mobile")
        // TextUtils.isEmpty treats a missing key (null) the same as "", so both fail here. A
        // non-empty number goes to AppUtil.dialPhone with the caller's activity.
        if (!TextUtils.isEmpty(phone)) {
            AppUtil.dialPhone(methodProxy.activity, phone)
        } else {
            methodProxy.callFailed("mobile is empty")
        }
        AppMethodBeat.o(163204)
    }

    /**
     * 获取服务器时间戳, 单位毫秒
     */
    @JvmStatic
    fun getServerTime(methodProxy: MethodProxy) {
        AppMethodBeat.i(163208)
        try {
            // PubFun.getServerTime() gives a Date; its epoch milliseconds are sent as a decimal
            // string under "data", not as a number.
            val serverTime = PubFun.getServerTime().time.toString()
            val message = com.alibaba.fastjson.JSONObject()
            message["data"] = serverTime
            methodProxy.callSuccess(message)
        } catch (e: Exception) {
            methodProxy.callFailed("getServerTime happen exception")
            e.printStackTrace()
        }
        AppMethodBeat.o(163208)
    }

    /**
     * 原生的公共分享
     */
    @JvmStatic
    fun commonShare(methodProxy: MethodProxy) {
        AppMethodBeat.i(163216)
        val params: CallParams = methodProxy.params
        val shareType = params.getString("platform")
        // The "platform" string is mapped to SHARE_MEDIA. An unknown name gives null and fails at
        // once, before any storage permission is asked for.
        val shareMedia = SHARE_MEDIA.convertToEmun(shareType)

        if (shareMedia != null) {
            shareToSinglePlatform(methodProxy.activity, shareMedia, methodProxy, params)
        } else {
            methodProxy.callFailed("未知的分享平台")
        }
        AppMethodBeat.o(163216)
    }

    /**
     * 分享到单个渠道
     *
     * @param params
     */
    private fun shareToSinglePlatform(activity: Activity?, shareMedia: SHARE_MEDIA,
                                      methodProxy: MethodProxy, params: CallParams) {
        AppMethodBeat.i(163221)
        // Both values are read now and stored in the callback, because the share only runs after
        // the permission result arrives.
        val shareType = params.getString("shareType")
        val imageBase64 = params.getString("imageBase64")

        // 6.0运行时权限
        ZTPermission.get(activity as FragmentActivity).requestPermission(ZTPermission.STORAGE_PERMISSIONS,
                ShareToSinglePlatformCallback(shareType, shareMedia, imageBase64, methodProxy))

        AppMethodBeat.o(163221)
    }

    /**
     * 分享base64格式的图片
     */
    private fun shareBase64Image(shareMedia: SHARE_MEDIA, imageBase64: String?, methodProxy: MethodProxy) {
        AppMethodBeat.i(163224)
        // The bitmap is decoded first. Both a decoded bitmap and a non-empty string are needed,
        // and compatUmSharePreImage receives both. Success is reported right after the hand-off,
        // not when the share completes.
        val bitmapByBase64 = ShareCompatUtil.getBitmapByBase64(imageBase64)
        if (bitmapByBase64 != null && !TextUtils.isEmpty(imageBase64)) {
            ShareCompatUtil.compatUmSharePreImage(shareMedia, imageBase64, bitmapByBase64, null)
            methodProxy.callSuccess()
        } else {
            methodProxy.callFailed("图片的base64码格式不正确")
        }
        AppMethodBeat.o(163224)
    }

    /**
     * Carries the share arguments across the storage permission prompt. On grant, only shareType
     * "1" (a base64 image) goes on to shareBase64Image; on denial the call fails.
     */
    private class ShareToSinglePlatformCallback : SimplePermissionCallback {
        private var shareType: String? = null
        private var shareMedia: SHARE_MEDIA
        private var imageBase64: String? = null
        private var methodProxy: MethodProxy

        constructor(shareType: String?,
                    shareMedia: SHARE_MEDIA,
                    imageBase64: String?,
                    methodProxy: MethodProxy) {
            this.shareType = shareType
            this.shareMedia = shareMedia
            this.imageBase64 = imageBase64
            this.methodProxy = methodProxy
        }

        override fun onPermissionGranted(permissions: Array<String>) {
            // TextUtils.equals accepts null, so a missing shareType simply counts as unsupported
            // and fails with "不支持的分享类型".
            if (TextUtils.equals(shareType, "1")) {
                shareBase64Image(shareMedia, imageBase64, methodProxy)
            } else {
                methodProxy.callFailed("不支持的分享类型")
            }
        }

        override fun onPermissionsDenied(permissions: Array<String>) {
            // The base class's denial handling runs first, then the call fails with a message
            // asking for storage permission.
            super.onPermissionsDenied(permissions)
            methodProxy.callFailed("分享失败，请授予存储空间权限")
        }
    }

    /**
     * 显示加载
     */
    @JvmStatic
    fun showLoadingDialog(methodProxy: MethodProxy) {
        AppMethodBeat.i(163250)
        val activity = methodProxy.activity
        val params = methodProxy.params
        val showText = params.getString("content")
        val cancelable = params.getBoolean("cancelable")
        val cancelOnTouchOutside = params.getBoolean("cancelOnTouchOutside")
        // The text and both flags are passed unchanged to BaseBusinessUtil.showLoadingDialog; no
        // answer is sent from this method.
        BaseBusinessUtil.showLoadingDialog(activity, showText, cancelable, cancelOnTouchOutside)
        AppMethodBeat.o(163250)
    }

    /**
     * 显示提示弹窗
     */
    @JvmStatic
    fun showWaringDialog(proxy: MethodProxy) {
        AppMethodBeat.i(163248)
        val activity = proxy.activity
        val params = proxy.params
        var title: String? = params.getString("title")
        val message = params.getString("message")
        var buttonText: String? = params.getString("button")
        // A null or empty title falls back to "温馨提示", and a null or empty button text falls back
        // to "知道了", so only the message is required.
        if (TextUtils.isEmpty(title)) {
            title = "温馨提示"
        }
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = "知道了"
        }
        val cancelable = params.getBoolean("cancelable")
        // The dialog is shown only for a non-empty message. Success is reported when the button is
        // clicked, with the shared map {code: 1, message: "ok"}.
        if (!TextUtils.isEmpty(message)) {
            BaseBusinessUtil.showWaringDialog(activity, title, message, buttonText,
                    View.OnClickListener { proxy.callSuccess(ShowWaringDialogResult) }, cancelable)
        }
        AppMethodBeat.o(163248)
    }

    /**
     * 显示选择弹窗
     */
    @JvmStatic
    fun showSelectDialog(methodProxy: MethodProxy) {
        AppMethodBeat.i(163253)
        val activity = methodProxy.activity
        val params = methodProxy.params
        val title = params.getString("title")
        val message = params.getString("message")
        val cancelButton = params.getString("cancelButton")
        val okButton = params.getString("okButton")
        val cancelable: Boolean = params.getBoolean("cancelable")
        // Only the title gets a default; the button texts go to selectDialog as given, null
        // included.
        val tempTitle = if (TextUtils.isEmpty(title)) "温馨提示" else title
        if (!TextUtils.isEmpty(message)) {
            // The dialog's boolean choice is turned into data 1 or 0 by executeSuccessCallback, so
            // both choices answer as success.
            BaseBusinessUtil.selectDialog(activity, object : OnSelectDialogListener {
                override fun onSelect(select: Boolean) {
                    AppMethodBeat.i(187439)
                    executeSuccessCallback(methodProxy, select)
                    AppMethodBeat.o(187439)
                }
            }, tempTitle, message, cancelButton, okButton, cancelable)
        }
        AppMethodBeat.o(163253)
    }

    /**
     * success 回调
     */
    fun executeSuccessCallback(methodProxy: MethodProxy, status: Boolean) {
        AppMethodBeat.i(163254)
        // true gives data 1 and false gives data 0. Because both are successes, the page tells the
        // two choices apart by the number, not by success or failure.
        if (status) {
            methodProxy.callSuccessWithData(1)
        } else {
            methodProxy.callSuccessWithData(0)
        }
        AppMethodBeat.o(163254)
    }

    /**
     * 调用js规则方法，并通过事件发送回调id
     */
    @JvmStatic
    fun callScript(methodProxy: MethodProxy) {
        AppMethodBeat.i(163228)
        val `object` = methodProxy.params
        // "params" is the argument object for the rule method, "eventName" names the event for
        // answers after the first, and "cbIdEventName" names the event that carries the callback
        // id.
        val args = `object`.getJSONObject("params")
        // A fresh helper is made per call, so the first-answer flag never carries over between
        // calls.
        val multiCallbackHelper = MultiCallbackHelper(`object`.getString("eventName"))
        val cIdEventName = `object`.getString("cbIdEventName")
        var lifecycle: Lifecycle? = null
        // The lifecycle is handed to ZTCallbackBase only when the activity is a LifecycleOwner;
        // otherwise null is passed.
        if (methodProxy.activity is LifecycleOwner) {
            lifecycle = (methodProxy.activity as LifecycleOwner).lifecycle
        }
        // callRuleMethod runs the named rule and returns an id for the callback. That id is what
        // breakJsCallback later takes as "callbackId" to stop further answers.
        val callBackId = BaseService.getInstance().callRuleMethod(`object`.getString("method"), args, CallbackIdListener(lifecycle, multiCallbackHelper, methodProxy))
        // The id is sent as an event under RESPONSE_KEY_DATA only when a cbIdEventName was given.
        // The JSONException catch covers only the put.
        if (!TextUtils.isEmpty(cIdEventName)) {
            try {
                val data = JSONObject()
                data.put(RESPONSE_KEY_DATA, callBackId)
                CtripEventCenter.getInstance().sendMessage(cIdEventName, data)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        AppMethodBeat.o(163228)
    }

    /**
     * 停止js回调
     */
    @JvmStatic
    fun breakJsCallback(proxy: MethodProxy) {
        AppMethodBeat.i(163231)
        val arg: Long = proxy.params.getLong("callbackId")
        // The "callbackId" long is passed straight to JsFactory.jsContext().breakCallback; this
        // call gets no answer.
        JsFactory.jsContext().breakCallback(arg)
        AppMethodBeat.o(163231)
    }

    /**
     * 打开反馈页面
     */
    @JvmStatic
    fun gotoAliFeedbackPage(proxy: MethodProxy) {
        AppMethodBeat.i(163242)
        FeedbackManager.openFeedbackActivity(proxy.activity)
        AppMethodBeat.o(163242)
    }

    /**
     * 用户登录
     */
    @JvmStatic
    fun userLogin(methodProxy: MethodProxy) {
        AppMethodBeat.i(163197)
        val params: CallParams = methodProxy.params
        // The defaults ("" for mobile, false for isDialog) let the login page open even when the
        // page sends neither key.
        val mobile = params.getString("mobile", "")
        val isDialog = params.getBoolean("isDialog", false)
        val activity = methodProxy.activity

        // A FragmentActivity gets the overload that takes isDialog and the whole params object.
        // Any other activity gets the overload that takes "source" (default "") instead.
        if (activity is FragmentActivity) {
            BaseActivityHelper.switchToLoginTyActivity(activity, mobile, isDialog,
                    params, object : ActivityResultListener {
                override fun onResult(resultCode: Int, data: Intent?) {
                    AppMethodBeat.i(210561)
                    // RESULT_OK answers with the "user" serializable extra, which is null when no
                    // Intent came back. Any other result code fails with "result is canceled".
                    if (resultCode == Activity.RESULT_OK) {
                        methodProxy.callSuccess(data?.getSerializableExtra("user"))
                    } else {
                        methodProxy.callFailed("result is canceled")
                    }
                    AppMethodBeat.o(210561)
                }
            })
        } else {
            BaseActivityHelper.switchToLoginTyActivity(activity,
                    mobile, params.getString("source", ""), object : ActivityResultListener {
                override fun onResult(resultCode: Int, data: Intent?) {
                    AppMethodBeat.i(149661)
                    // Same handling as the FragmentActivity branch: RESULT_OK answers with the
                    // "user" extra, and anything else fails.
                    if (resultCode == Activity.RESULT_OK) {
                        methodProxy.callSuccess(data?.getSerializableExtra("user"))
                    } else {
                        methodProxy.callFailed("result is canceled")
                    }
                    AppMethodBeat.o(149661)
                }
            })
        }
        AppMethodBeat.o(163197)
    }


    /**
     * 风险管理（滑块校验）
     */
    @JvmStatic
    fun riskManagement(proxy: MethodProxy) {
        AppMethodBeat.i(163246)
        val params = proxy.params
        // Defaults are used when the page omits either key, so an empty params object still starts
        // a check.
        val appID = params.getString("appID", "YOUR_APP_ID")
        val businessSite = params.getString("businessSite", "zhixing_commenscene_risk_app_pic")
        // The slide check is run through ThreadUtils.runOnUiThread. Its outcome arrives later in
        // RiskManagementCallback, not in this method.
        ThreadUtils.runOnUiThread {
            SlideCheckManager.slideCheck(proxy.activity, appID,
                    businessSite, RiskManagementCallback(proxy))
        }
        AppMethodBeat.o(163246)
    }

    /**
     * 路由跳转，可选择接收页面返回结果
     */
    @JvmStatic
    fun routeUrl(methodProxy: MethodProxy) {
        AppMethodBeat.i(163185)

        val params: CallParams = methodProxy.params
        val uri = params.getString("url")
        val title = params.getString("title")
        val needResultCallback = params.getBoolean("needResultCallback")

        // An empty or missing url fails early; the return is preceded by its own AppMethodBeat.o
        // so the trace pair stays matched.
        if (TextUtils.isEmpty(uri)) {
            methodProxy.callFailed("跳转地址为空")
            AppMethodBeat.o(163185)
            return
        }

        // The isEmpty check already rules out null here; this check only lets Kotlin treat uri as
        // non-null.
        if (uri != null) {
            val routerBuilder =
                    ZTRouter.with(methodProxy.activity)
                            .target(uri)
            // The title is put into the route only when non-empty; the target page otherwise gets
            // no "title" extra.
            if (!TextUtils.isEmpty(title) && title != null) {
                routerBuilder.put("title", title)
            }

            // With needResultCallback the answer waits for the target page to finish. Without it,
            // success is reported as soon as the route is started.
            if (needResultCallback) {
                routerBuilder.start(object : ActivityResultListener {
                    override fun onResult(resultCode: Int, data: Intent?) {
                        AppMethodBeat.i(206385)
                        if (resultCode == Activity.RESULT_OK) {
                            // The safe cast `as?` turns a missing "ActivityResult" extra, or a
                            // value that is not a Map, into null.
                            val map = data?.extras?.getSerializable("ActivityResult") as? Map<*, *>
                            // Three outcomes: RESULT_OK with a map gives {data: map}; RESULT_OK
                            // without one fails with "callback result is null"; any other code
                            // fails with "callback result is fail".
                            if (map != null) {
                                val message = com.alibaba.fastjson.JSONObject()
                                message["data"] = map
                                methodProxy.callSuccess(message)
                            } else {
                                methodProxy.callFailed("callback result is null")
                            }
                        } else {
                            methodProxy.callFailed("callback result is fail")
                        }
                        AppMethodBeat.o(206385)
                    }
                })
            } else {
                routerBuilder.start()
                methodProxy.callSuccess()
            }
        }
        AppMethodBeat.o(163185)
    }


    /**
     * 本地签名数据
     */
    @JvmStatic
    fun makeSign(methodProxy: MethodProxy) {
        AppMethodBeat.i(163194)
        val params = methodProxy.params
        // The "data" string and the "keys" array go to BeatNewSecurityUtil.callSign. The signature
        // comes back as {result: signature}, and onFail answers "result is null".
        BeatNewSecurityUtil.callSign(params.getString("data"), params.getJSONArray("keys"), object : BeatNewSecurityUtil.SignResultCallback {
            override fun onResult(result: String) {
                AppMethodBeat.i(169130)
                methodProxy.callSuccess(JSONObjectBuilder.get().add("result", result).build())
                AppMethodBeat.o(169130)
            }

            override fun onFail() {
                AppMethodBeat.i(169140)
                methodProxy.callFailed("result is null")
                AppMethodBeat.o(169140)
            }
        })
        AppMethodBeat.o(163194)
    }

    /**
     * 获取安全token
     */
    @JvmStatic
    fun makeStrongToken2(methodProxy: MethodProxy) {
        AppMethodBeat.i(163192)
        // No parameters are read. The token is wrapped as {result: token} just like makeSign's
        // signature, and onFail gives the same failure text.
        BeatNewSecurityUtil.getBNToken2(object : BeatNewSecurityUtil.SignResultCallback {
            override fun onResult(result: String) {
                AppMethodBeat.i(212353)
                methodProxy.callSuccess(JSONObjectBuilder.get().add("result", result).build())
                AppMethodBeat.o(212353)
            }

            override fun onFail() {
                AppMethodBeat.i(212354)
                methodProxy.callFailed("result is null")
                AppMethodBeat.o(212354)
            }
        })
        AppMethodBeat.o(163192)
    }

    /**
     * 酒店入住、离店日期选择
     */
    @JvmStatic
    fun hotelSelectedDate(methodProxy: MethodProxy) {
        AppMethodBeat.i(163190)
        val params = methodProxy.params
        val checkInDate = params.getString("checkInDate")
        val checkOutDate = params.getString("checkOutDate")
        // Both dates are required; a single missing date fails before any dialog is built.
        if (TextUtils.isEmpty(checkInDate) || TextUtils.isEmpty(checkOutDate)) {
            methodProxy.callFailed("checkInDate or checkOutDate empty")
        } else {
            val builder = CalendarDialog.Builder(methodProxy.activity)
            builder.setCalendarCellDecorator(HotelDecorator())
            // builder.calendarView is read only after create(), and the listener and show() come
            // after init. The code keeps that order.
            builder.create()

            val calendarView = builder.calendarView
            val dates = ArrayList<Date>()
            // Both strings are parsed as "yyyy-MM-dd". The two Dates form the preselected range
            // passed to withSelectedDates.
            val startDate: Date = DateUtil.StrToDate(checkInDate, "yyyy-MM-dd")
            val endDate: Date = DateUtil.StrToDate(checkOutDate, "yyyy-MM-dd")
            dates.add(startDate)
            dates.add(endDate)
            // The earliest selectable day is the rounded server date, moved back to the check-in
            // date when that is earlier. For example, with today as day 10 and check-in on day 8,
            // minDate becomes day 8, so the preselected range stays inside the calendar.
            var minDate = DateUtil.roundDate(PubFun.getServerTime())
            if (minDate.compareTo(startDate) > 0) {
                minDate = startDate
            }
            // The longest selectable range comes from config key "hotel_days", falling back to 28
            // when unset.
            val maxMergedDays: Int = ZTConfig.getInt("hotel_days", 28)
            calendarView.init(minDate, SelectionMode.RANGE)
                    .setLimitIntervalInRange(maxMergedDays) //在范围内的间隔限制
                    .withSelectedDates(dates) //传入选中的日期

            builder.setOnCalendarSelectedListener(object : CalendarDialog.Builder.OnCalendarSelectedListener {
                override fun onSelected(selectedDates: List<Date>) {
                    AppMethodBeat.i(202417)
                    // The first and last dates of the selection become check-in and check-out. A
                    // one-element list gives the same date for both; an empty list fails with
                    // "error".
                    if (selectedDates.isNotEmpty()) {
                        val startDateStr = DateUtil.DateToStr(selectedDates[0], "yyyy-MM-dd")
                        val endDateStr = DateUtil.DateToStr(selectedDates[selectedDates.size - 1], "yyyy-MM-dd")
                        val data = com.alibaba.fastjson.JSONObject()
                        data["checkInDate"] = startDateStr
                        data["checkOutDate"] = endDateStr
                        methodProxy.callSuccess(data)
                    } else {
                        methodProxy.callFailed("error")
                    }
                    AppMethodBeat.o(202417)
                }

                // Dismissal itself sends nothing; only onSelected answers the call.
                override fun onDismiss(dialog: DialogInterface) {
                    AppMethodBeat.i(202419)
                    AppMethodBeat.o(202419)
                }

            })

            builder.show()
            // setALLWidth is called after show().
            builder.setALLWidth()
        }
        AppMethodBeat.o(163190)
    }

    /**
     * 获取定位数据，必要时申请定位权限
     */
    @JvmStatic
    fun getLocationData(proxy: MethodProxy) {
        AppMethodBeat.i(163270)
        // The permission state is read up front but only used after the GPS check, which comes
        // first.
        val hasPermission = ZTPermission.checkHasPermission(*ZTPermission.LOCATION_PERMISSIONS)
        // With GPS off, the user is pointed to the app settings page and the call still answers
        // success with an empty map. Callers must therefore check for missing keys rather than
        // rely on failure.
        if (!AppUtil.IsGPSOPen(proxy.activity)) {
            ZTPermission.get(proxy.activity as FragmentActivity)
                    .showGoAppSettingPage("该服务需要使用定位功能，请前往设置允许，使用定位服务")
            proxy.callSuccess(emptyMap<String, Any>())
            AppMethodBeat.o(163270)
            return
        }
        // With permission already held, locating starts at once. Otherwise it starts only from
        // onPermissionGranted, after the system prompt.
        if (hasPermission) {
            getLocation(proxy)
        } else {
            ZTPermission.get(proxy.activity as FragmentActivity).requestPermission(ZTPermission.LOCATION_PERMISSIONS, object : SimplePermissionCallback() {
                override fun onPermissionGranted(permissions: Array<String>) {
                    AppMethodBeat.i(159952)
                    getLocation(proxy)
                    AppMethodBeat.o(159952)
                }

                override fun onPermissionsDenied(permissions: Array<String>) {
                    AppMethodBeat.i(159964)
                    // A denial is answered like GPS off: a settings prompt plus success with an
                    // empty map.
                    ZTPermission.get(proxy.activity as FragmentActivity).showGoAppSettingPage("该服务需要使用定位功能，请前往设置允许，使用定位服务")
                    proxy.callSuccess(emptyMap<String, Any>())
                    AppMethodBeat.o(159964)
                }
            })
        }
        AppMethodBeat.o(163270)
    }

    /**
     * 定位方法
     */
    private fun getLocation(methodProxy: MethodProxy) {
        AppMethodBeat.i(163271)
        // "bizKey" must be present; `!!` throws when getString returns null. Results go to
        // GetLocationListener, which holds the proxy.
        val bizKey = methodProxy.params.getString("bizKey")
        ZTLocationManager.startLocating(methodProxy.activity,
                bizKey!!, 15000, true, GetLocationListener(methodProxy), "", CTLocationType.Manual)
        AppMethodBeat.o(163271)
    }

    /**
     * 定位回调
     */
    private class GetLocationListener(private var methodProxy: MethodProxy)
        : CTLocationListener() {
        /**
         * Every outcome answers success. A resolved address gives lng, lat, city and street
         * (detailAddress, or "" when null). A null address or a failed fix gives an empty object.
         */
        override fun onGeoAddressSuccess(address: CTGeoAddress?) {
            AppMethodBeat.i(159996)
            run {
                if (address != null) {
                    val locationData = com.alibaba.fastjson.JSONObject()
                    locationData["lng"] = address.longitude
                    locationData["lat"] = address.latitude
                    locationData["city"] = address.city
                    locationData["street"] = if (address.detailAddress != null) address.detailAddress else ""
                    methodProxy.callSuccess(locationData)
                } else {
                    methodProxy.callSuccess(com.alibaba.fastjson.JSONObject())
                }
            }
            AppMethodBeat.o(159996)
        }

        override fun onLocationFail(failedType: CTLocation.CTLocationFailType?) {
            methodProxy.callSuccess(com.alibaba.fastjson.JSONObject())
        }

    }

    /**
     * 预加载CRN实例后打开页面
     */
    @JvmStatic
    fun openURLWithPreloadKey(methodProxy: MethodProxy) {
        AppMethodBeat.i(163267)
        val params = methodProxy.params
        val uriStr = params.getString("url")
        if (TextUtils.isEmpty(uriStr)) {
            methodProxy.callFailed("跳转地址为空")
        } else {
            // Only an ActivityIdentifyInterface can own a preloaded CRN instance; other activities
            // fail with a logged message.
            if (methodProxy.activity is ActivityIdentifyInterface) {
                val paramsJson = params.getJSONObject("params")
                // The org.json "params" object is turned into a fastjson object by reparsing its
                // string form, because createPreloadInstance takes that type.
                val extendData = if (paramsJson != null) JSON.parseObject(paramsJson.toString()) else null
                val instanceKey = CRNPreloadManager2.createPreloadInstance(
                        methodProxy.activity as ActivityIdentifyInterface, CRNURL(uriStr), extendData)
                // An empty instance key means no preload was created, and the call fails instead
                // of opening the page.
                if (TextUtils.isEmpty(instanceKey)) {
                    methodProxy.callFailed("instanceKey为空")
                } else {
                    // Opening is posted through ThreadUtils.post. If the activity is null by the
                    // time the runnable runs, nothing opens.
                    ThreadUtils.post(Runnable {
                        AppMethodBeat.i(156821)
                        if (methodProxy.activity == null) {
                            AppMethodBeat.o(156821)
                            return@Runnable
                        }
                        val uriRequestParams = CTUriRequestParams()
                        uriRequestParams.instanceKey = instanceKey
                        // The url gets "&usepreloadv2=yes" appended and the instance key is set on
                        // the request params, which is how the router is given the preloaded
                        // instance.
                        CTRouter.openUri(CTUriRequest.Builder().context(methodProxy.activity).url("$uriStr&usepreloadv2=yes").params(uriRequestParams).build())
                        AppMethodBeat.o(156821)
                    })
                }
            } else {
                LogUtil.e("H5BusinessPlugin", "getPreloadCRNInstanceKey失败：当前Activity不是ActivityIdentifyInterfaces实例")
                methodProxy.callFailed("getPreloadCRNInstanceKey失败：当前Activity不是ActivityIdentifyInterfaces实例")
            }
        }
        AppMethodBeat.o(163267)
    }

    /**
     * 判断通知权限是否开启
     */
    @JvmStatic
    fun isRemoteNotificationEnabled(methodProxy: MethodProxy) {
        AppMethodBeat.i(163268)
        val currentActivity: Activity? = methodProxy.activity
        try {
            // A null activity counts as disabled. The result is {openStatus: 1} when notifications
            // are enabled, else {openStatus: 0}.
            val opend: Boolean = if (currentActivity != null) NotificationManagerCompat.from(currentActivity).areNotificationsEnabled() else false
            methodProxy.callSuccessWithData(mapOf("openStatus" to if (opend) 1 else 0))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(163268)
    }

    /**
     * 跳转通知设置
     */
    @JvmStatic
    fun jumpNotifySettingPage(methodProxy: MethodProxy) {
        AppMethodBeat.i(163269)
        val activity: Activity? = methodProxy.activity
        // With no activity nothing happens and no answer is sent.
        if (activity != null) {
            AppUtil.jumpNotifySettingPage(activity)
        }
        AppMethodBeat.o(163269)
    }

    /**
     * 获取session中存储的数据
     */
    @JvmStatic
    fun getSessionData(methodProxy: MethodProxy) {
        AppMethodBeat.i(163257)
        val params = methodProxy.params
        // The key's presence is tested with hasKey, so a key sent with an empty value still passes
        // to the cache lookup.
        if (!params.hasKey("key")) {
            methodProxy.callFailed("key is necessary")
            AppMethodBeat.o(163257)
            return
        }
        val key = params.getString("key")
        val sessionDataString = CRNSessionCacheManager.getInstance().getSessionCache(key)
        // Only a null from getSessionCache fails with "no data found"; any string found, ""
        // included, is returned as the data.
        if (sessionDataString != null) {
            methodProxy.callSuccessWithData(sessionDataString)
        } else {
            methodProxy.callFailed("no data found")
        }
        AppMethodBeat.o(163257)
    }

    /**
     * 跳转app设置
     */
    @JvmStatic
    fun goAppSettingPage(methodProxy: MethodProxy) {
        AppMethodBeat.i(163258)
        AppUtil.goAppSettingPage()
        AppMethodBeat.o(163258)
    }

    /**
     * 保存base64格式的图片到相册
     */
    @JvmStatic
    fun saveBase64Image(methodProxy: MethodProxy) {
        AppMethodBeat.i(163212)
        val base64Data = methodProxy.params.getString("base64Data")
        // Empty or missing data fails before the storage permission is requested.
        if (TextUtils.isEmpty(base64Data)) {
            methodProxy.callFailed("base64Data is empty")
            AppMethodBeat.o(163212)
            return
        }
        ZTPermission.get(methodProxy.activity as FragmentActivity).requestPermission(ZTPermission.STORAGE_PERMISSIONS, object : PermissionResultListener {
            override fun onGranted() {
                AppMethodBeat.i(171570)
                // Decoding happens only after the grant, using Base64.DEFAULT.
                // BitmapFactory.decodeByteArray returns null for bytes that are not an image, and
                // ImageUtil.saveToAlbum's boolean decides success or "save image failed".
                val decode: ByteArray = Base64.decode(base64Data, Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size)
                if (ImageUtil.saveToAlbum(bitmap, methodProxy.activity)) {
                    methodProxy.callSuccess()
                } else {
                    methodProxy.callFailed("save image failed")
                }
                AppMethodBeat.o(171570)
            }

            override fun onRefused() {
                AppMethodBeat.i(171581)
                // A refusal shows a toast and fails the call with the same text.
                ToastView.showToast("保存图片失败，请授予存储空间权限")
                methodProxy.callFailed("保存图片失败，请授予存储空间权限")
                AppMethodBeat.o(171581)
            }

        })
        AppMethodBeat.o(163212)
    }


    /**
     * 选择常用联系人
     */
    @JvmStatic
    fun selectContact(methodProxy: MethodProxy) {
        AppMethodBeat.i(163261)
        val activity = methodProxy.activity
        ZTPermission.get(activity as FragmentActivity).requestPermission(ZTPermission.CONTACT_READ_PERMISSIONS, object : SimplePermissionCallback() {
            override fun onPermissionGranted(permissions: Array<String>) {
                AppMethodBeat.i(199659)
                // If the activity is already finishing when permission arrives, the picker is not
                // started and no answer is sent.
                if (activity.isFinishing) {
                    AppMethodBeat.o(199659)
                    return
                }

                // The listener is added under request code 1000 before the picker starts. The same
                // code 1000 is used in startActivityForResult, so the result reaches
                // SelectContactResultListener.
                val fragment: MiddleResultFragment = ActivityResultManager.getMiddleResultFragment(activity)
                fragment.addResultListener(1000, SelectContactResultListener(activity, methodProxy))
                // ACTION_PICK on Phone.CONTENT_URI lets the user pick a single phone entry, whose
                // Uri comes back in the result Intent.
                val pickPhoneNumberIntent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
                fragment.startActivityForResult(pickPhoneNumberIntent, 1000)
                AppMethodBeat.o(199659)
            }

            override fun onPermissionsDenied(permissions: Array<String>) {
                AppMethodBeat.i(199661)
                // Denial runs the base handling, shows the contacts settings prompt, then fails
                // with "获取失败".
                super.onPermissionsDenied(permissions)
                ZTPermission.get(activity as FragmentActivity).showGoAppSettingPage("该服务需要授予联系人权限，请前往设置允许")
                methodProxy.callFailed("获取失败")
                AppMethodBeat.o(199661)
            }

        })
        AppMethodBeat.o(163261)
    }

    /**
     * 批量检查应用是否已安装
     */
    @JvmStatic
    fun checkAppListExit(proxy: MethodProxy) {
        AppMethodBeat.i(163239)
        // ZTTick.start and ZTTick.end bracket the whole check, including building the answer.
        ZTTick.start("bridge checkAppListExit")
        val params = proxy.params
        // A missing list becomes an empty JSONArray, which answers {result: {}}.
        val packageNameList: JSONArray = params.getJSONArray("packageNameList") ?: JSONArray()
        // limitFrequency defaults to true, which selects appExistedByPackageLimit; false uses
        // appExistedByPackage.
        val limitFrequency: Boolean = params.getBoolean("limitFrequency", true)
        val map = HashMap<String, Boolean>()
        try {
            val packageLength = packageNameList.length()
            for (i in 0 until packageLength) {
                // Each entry must be a String. A non-string makes the cast throw, the empty catch
                // ends the loop, and names already checked stay in the map. For example, ["a", 5,
                // "b"] answers {result: {a: …}}. Duplicate names collapse into one map key.
                val packageName = packageNameList.get(i) as String
                val exist = if (limitFrequency) AppUtil.appExistedByPackageLimit(FoundationContextHolder.getContext(), packageName) else
                    AppUtil.appExistedByPackage(FoundationContextHolder.getContext(), packageName)
                map[packageName] = exist
            }
        } catch (e: Exception) {
        }
        proxy.callSuccessWithData(mutableMapOf("result" to map))
        ZTTick.end()
        AppMethodBeat.o(163239)
    }

    /**
     * 检查应用是否已安装
     */
    @JvmStatic
    fun checkAppExit(proxy: MethodProxy) {
        AppMethodBeat.i(163234)
        // A missing name becomes "". getApplicationInfo throws NameNotFoundException for a package
        // that is not installed, which sets exist to false.
        val packageName: String? = proxy.params.getString("packageName") ?: ""
        var exist = true
        try {
            FoundationContextHolder.context.packageManager.getApplicationInfo(packageName.orEmpty(), 0)
        } catch (e: PackageManager.NameNotFoundException) {
            //进到这里说明应用未安装
            exist = false
        }
        proxy.callSuccessWithData(mutableMapOf("exist" to exist))
        AppMethodBeat.o(163234)
    }

    /**
     * 获取当前登录用户信息
     */
    @JvmStatic
    fun getUserInfo(methodProxy: MethodProxy) {
        AppMethodBeat.i(163200)
        // A logged-in user is answered as {data: JsonUtil.toJsonObject(user)}; with no user the
        // call fails with a login prompt message.
        val user = ZTLoginManager.getUser()
        if (user != null) {
            methodProxy.callSuccess(JSONObjectBuilder.get()
                    .add("data", JsonUtil.toJsonObject(user))
                    .build())
        } else {
            methodProxy.callFailed("请先登录个人账户")
        }
        AppMethodBeat.o(163200)
    }

    /**
     * 延迟展示弹窗
     */
    @JvmStatic
    fun displayShow(methodProxy: MethodProxy) {
        AppMethodBeat.i(163265)
        // "delay" defaults to 200 and is forwarded to DisplayManager. Success is reported at once,
        // not after anything is shown.
        DisplayManager.showWithDelay(methodProxy.params.getLong("delay", 200))
        methodProxy.callSuccessWithData(mapOf("code" to 1, "message" to "ok"))
        AppMethodBeat.o(163265)
    }

    /**
     * 注册弹窗展示页面
     */
    @JvmStatic
    fun displayRegister(methodProxy: MethodProxy) {
        AppMethodBeat.i(163262)
        // The cast requires the caller's activity to be a FragmentActivity.
        val activity: FragmentActivity = methodProxy.activity as FragmentActivity
        val params = methodProxy.params
        val pageName = params.getString("pageName", "")
        // isBlank rejects both "" and whitespace-only names.
        if (!pageName.isBlank()) {
            DisplayManager.registerPage(activity, object : PageMetaSimple() {
                override fun pageName(): String {
                    return pageName
                }

                // Evaluated each time DisplayManager asks, so the page stops counting as available
                // once its activity starts finishing.
                override fun available(): Boolean {
                    AppMethodBeat.i(122753)
                    val isAvailable = !activity.isFinishing
                    AppMethodBeat.o(122753)
                    return isAvailable
                }

                override fun maxShowCount(): Int {
                    AppMethodBeat.i(122759)
                    // maxCount is read from the captured params on each query, defaulting to 1.
                    val maxCount = params.getInt("maxCount", 1)
                    AppMethodBeat.o(122759)
                    return maxCount
                }
            })
            methodProxy.callSuccessWithData(mapOf("code" to 1, "message" to "ok"))
        } else {
            methodProxy.callFailed("params pageName is necessary")
        }
        AppMethodBeat.o(163262)
    }

    /**
     * 注销弹窗展示页面
     */
    @JvmStatic
    fun displayUnregister(methodProxy: MethodProxy) {
        AppMethodBeat.i(163263)
        val params = methodProxy.params
        val pageName = params.getString("pageName", "")
        // Like displayRegister, a blank pageName fails; otherwise the page is removed and success
        // is reported right away.
        if (!pageName.isBlank()) {
            DisplayManager.unRegisterPage(pageName)
            methodProxy.callSuccessWithData(mapOf("code" to 1, "message" to "ok"))
        } else {
            methodProxy.callFailed("params pageName is necessary")
        }
        AppMethodBeat.o(163263)
    }

    /**
     * 添加营销弹窗
     */
    @JvmStatic
    fun displayAdd(methodProxy: MethodProxy) {
        AppMethodBeat.i(163264)
        val activity = methodProxy.activity
        val params = methodProxy.params
        // "data" is converted to HomeMarketPopupItem. The call is answered only when
        // HomeMarketingManager invokes DisplayAddCallback.
        val dataJSON = params.getJSONObject("data")
        // "immediate" (default false) tells DisplayAddCallback whether to show the display after
        // it is added.
        val show = params.getBoolean("immediate", false)
        val data: HomeMarketPopupItem = JsonUtil.toObject(dataJSON, HomeMarketPopupItem::class.java)
        HomeMarketingManager.addDisplay(activity, data, DisplayAddCallback(show, methodProxy))
        AppMethodBeat.o(163264)
    }


    /**
     * AES ECB模式加密
     */
    @JvmStatic
    fun encrytAESWithECBModel(methodProxy: MethodProxy) {
        AppMethodBeat.i(163260)
        val params = methodProxy.params
        // The first check fails (code 0) only when both keys are missing. With one key present,
        // the empty-value check below fails with code -1 instead. For example, sending only "key"
        // gives encryptString "" and answers code -1.
        if (!params.hasKey("key") && !params.hasKey("encryptString")) {
            methodProxy.callFailed(0, "参数异常")
        } else {
            val key = params.getString("key", "")
            val encodeString = params.getString("encryptString", "")
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(encodeString)) {
                var encodeResultString: String? = null
                try {
                    // Any exception from encryptECB is caught and leaves the result null, which
                    // the next check reports as "加密失败" with code 0.
                    encodeResultString = AES.encryptECB(encodeString, key)
                } catch (e: java.lang.Exception) {
                }
                if (TextUtils.isEmpty(encodeResultString)) {
                    methodProxy.callFailed(0, "加密失败")
                } else {
                    methodProxy.callSuccessWithData(encodeResultString)
                }
            } else {
                methodProxy.callFailed(-1, "参数异常")
            }
        }
        AppMethodBeat.o(163260)
    }

    /**
     * 参数转换为疫情信息
     */
    @JvmStatic
    fun convert2CovidInfo(params: CallParams): CovidInfoModel? {
        AppMethodBeat.i(163259)
        // A model is built only when resultCode is present and equal to 1; any other case returns
        // null.
        if (params.hasKey("resultCode") && params.getInt("resultCode") == 1) {
            val covidInfoModel = CovidInfoModel()
            covidInfoModel.resultCode = 1
            // Each field is copied only when its key is present, so absent keys keep
            // CovidInfoModel's own defaults.
            if (params.hasKey("fromCity")) {
                covidInfoModel.fromCity = params.getString("fromCity")
            }
            if (params.hasKey("toCity")) {
                covidInfoModel.toCity = params.getString("toCity")
            }
            if (params.hasKey("leavePolicy")) {
                covidInfoModel.leavePolicy = params.getString("leavePolicy")
            }
            if (params.hasKey("comePolicy")) {
                covidInfoModel.comePolicy = params.getString("comePolicy")
            }
            if (params.hasKey("fromCityLevelTag")) {
                covidInfoModel.fromCityLevelTag = params.getString("fromCityLevelTag")
            }
            if (params.hasKey("toCityLevelTag")) {
                covidInfoModel.toCityLevelTag = params.getString("toCityLevelTag")
            }
            if (params.hasKey("jumpUrl")) {
                covidInfoModel.jumpUrl = params.getString("jumpUrl")
            }
            AppMethodBeat.o(163259)
            return covidInfoModel
        }
        AppMethodBeat.o(163259)
        return null
    }

    /**
     * 将联系人信息包装为json
     */
    fun wrapContactJson(context: Context?, contacterUri: Uri?): JSONObject? {
        AppMethodBeat.i(163266)
        val data = JSONObject()
        // ContactsUtil gives a map with "username" and "tel" for the picked Uri.
        val contactsInfo = ContactsUtil.getConstactNameAndNum(context, contacterUri)
        try {
            // putOpt skips a null name, so the "name" key is then absent.
            data.putOpt("name", contactsInfo["username"])
            val tel: String? = contactsInfo["tel"]
            val phoneList = JSONArray()
            val phone = JSONObject()
            // phoneList always holds exactly one object under the key "电话". When tel is null,
            // org.json's put removes the key, leaving that object empty.
            phone.put("电话", tel)
            phoneList.put(phone)
            data.put("phoneList", phoneList)
        } catch (e: JSONException) {
            e.printStackTrace()
            LogUtil.d("H5BusinessPlugin", "callbackAddressToHybrid()--->JSON Exception")
        }
        LogUtil.d("H5BusinessPlugin", "callbackAddressToHybrid()--->JSON :$data")
        AppMethodBeat.o(163266)
        // The returned object is never null here, even though the declared return type allows it.
        return data
    }

    /**
     * 打开CRN底部弹窗
     */
    @CRNPluginMethod("openCRNBottomSheetDialog")
    fun openCRNBottomSheetDialog(methodProxy: MethodProxy) {
        AppMethodBeat.i(163226)
        try {
            val activity: Activity? = methodProxy.activity
            // A non-FragmentActivity fails at once, because the bottom sheet is added through
            // supportFragmentManager.
            if (activity !is FragmentActivity) {
                methodProxy.callFailed("activity should be instance of FragmentActivity")
            } else {
                val params = methodProxy.params
                val maxHeight = params.getInt("maxHeight")
                val heightRatio = params.getDouble("heightRatio")
                val title = params.getString("title")
                val hideCloseButton = params.getBoolean("hideCloseButton")
                val path = params.getString("url")
                val crnParams = params.getString("crnParams")
                // crnParams is parsed only when non-empty. A parse error throws inside the try and
                // becomes the generic failure below.
                val extendData = if (!TextUtils.isEmpty(crnParams)) JSON.parseObject(crnParams) else null
                // The url must be present and pass CtripURLUtil.isCRNURL; anything else fails with
                // "path is null".
                if (path == null || !CtripURLUtil.isCRNURL(path)) {
                    methodProxy.callFailed("path is null")
                    AppMethodBeat.o(163226)
                    return
                }
                // A non-zero heightRatio picks the ratio overload (passed as a Float). Otherwise
                // maxHeight is used. For example, heightRatio 0.6 sizes by ratio, and 0.0 falls
                // back to maxHeight.
                if (heightRatio != 0.0) {
                    BaseBusinessUtil.showCRNBottomSheetDialog(activity.supportFragmentManager.beginTransaction(), path, extendData,
                            hideCloseButton, heightRatio.toFloat(), title)
                } else {
                    BaseBusinessUtil.showCRNBottomSheetDialog(activity.supportFragmentManager.beginTransaction(), path, extendData,
                            hideCloseButton, maxHeight, title)
                }
            }
        } catch (e: Exception) {
            methodProxy.callFailed("openCRNBottomSheetDialog happen exception")
            e.printStackTrace()
        }
        AppMethodBeat.o(163226)
    }


    /**
     * 打开支付宝、微信的信用支付相关服务
     */
    fun openCreditPay(methodProxy: MethodProxy) {
        AppMethodBeat.i(163255)
        //type:alipay, weixin, weixinOpenBusiness, alipayZhiMaGo
        val activity = methodProxy.activity
        val params = methodProxy.params
        val type = params.getString("type")
        val url = params.getString("url")
        // Both type and url are required. Every failure in this method uses code 0 with null data.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(url)) {
            methodProxy.callFailedWithData(0, "illegal params", null as JSONObject?)
        } else {
            try {
                // Both alipay types open the url with ACTION_VIEW only after PubFun.isAlipayExist
                // confirms the app. Any type outside the four named ones matches no branch.
                if ("alipay" == type) {
                    if (!PubFun.isAlipayExist(activity)) {
                        methodProxy.callFailedWithData(0, "很抱歉，手机未安装支付宝或版本不支持。", null as JSONObject?)
                    } else {
                        val uri = Uri.parse(url)
                        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                } else if ("weixin" == type) {
                    // The WeChat API is created with Config.WX_APP_ID. The installed app's
                    // supported API level is compared with a fixed threshold before an OpenWebview
                    // request is sent with the url.
                    val msgApi = WXAPIFactory.createWXAPI(activity, Config.WX_APP_ID)
                    // 检测微信是否支持支持request
                    val supportsApi = msgApi.getWXAppSupportAPI() >= 570425345
                    if (!supportsApi) {
                        methodProxy.callFailedWithData(0, "很抱歉，手机未安装微信或版本不支持。", null as JSONObject?)
                    } else {
                        val request = OpenWebview.Req()
                        request.url = url
                        msgApi.sendReq(request)
                    }
                } else if ("weixinOpenBusiness" == type) {
                    // This branch compares against a different threshold. The url is sent as the
                    // apply_permissions_token in the query of a WXOpenBusinessView request with
                    // businessType "wxpayScoreEnable".
                    val msgApi = WXAPIFactory.createWXAPI(activity, Config.WX_APP_ID)
                    // 检测微信是否支持支持openBusinessView
                    val hasWXPayScore = msgApi.getWXAppSupportAPI() >= 620889344
                    if (!hasWXPayScore) {
                        methodProxy.callFailedWithData(0, "很抱歉，手机未安装微信或版本不支持。", null as JSONObject?)
                    } else {
                        val request = WXOpenBusinessView.Req()
                        request.businessType = "wxpayScoreEnable"
                        request.query = "apply_permissions_token=$url"
                        request.extInfo = "{\"miniProgramType\": 0}"
                        msgApi.sendReq(request)
                    }
                } else if ("alipayZhiMaGo" == type) {
                    if (!PubFun.isAlipayExist(activity)) {
                        methodProxy.callFailedWithData(0, "很抱歉，手机未安装支付宝或版本不支持。", null as JSONObject?)
                    } else {
                        val uri = Uri.parse(url)
                        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                }
            } catch (e: Exception) {
                // Any exception in the branches is logged through SYLog and fails with the
                // exception's message.
                SYLog.error(e)
                methodProxy.callFailedWithData(0, e.message, null as JSONObject?)
            }
        }
        AppMethodBeat.o(163255)
    }

    /**
     * while task finished. execute callback
     */
    private class DisplayAddCallback(private val show: Boolean, var proxy: MethodProxy) : () -> Unit {
        /**
         * HomeMarketingManager calls this object as a function once the display task finishes; it
         * always answers success.
         */
        override operator fun invoke() {
            reportSuccess()
        }

        private fun reportSuccess() {
            AppMethodBeat.i(208627)
            // When "immediate" was true, showing is scheduled through
            // DisplayManager.showWithDelay(200L) before success is reported.
            if (show) {
                DisplayManager.showWithDelay(200L)
            }
            proxy.callSuccessWithData(mapOf("code" to 1, "message" to "ok"))
            AppMethodBeat.o(208627)
        }
    }

    /**
     * Shared between one callScript call and its CallbackIdListener. isFirstCallback starts true
     * and is set false by the first answer; eventName is the target for later answers.
     */
    class MultiCallbackHelper(var eventName: String?) {
        var isFirstCallback: Boolean = true
    }

    /** The answer of the warning dialog's button. */
    private val ShowWaringDialogResult = mapOf("code" to 1, "message" to "ok")

    /**
     * A script rule's answers: the first goes back to the call, later ones to the page as the
     * helper's event.
     */
    private class CallbackIdListener(lifecycle: Lifecycle?, private val helper: MultiCallbackHelper,
                                     private val methodProxy: MethodProxy) : ZTCallbackBase<Any>(lifecycle) {
        override fun onSuccess(result: Any?) {
            answer(result, null)
        }

        override fun onError(error: TZError?) {
            // An error without a message is reported as "error".
            answer(null, error?.message ?: "error")
        }

        private fun answer(result: Any?, error: String?) {
            // The first answer, success or error, settles the bridge call. The flag is flipped
            // before answering, so every later answer takes the event path.
            if (helper.isFirstCallback) {
                helper.isFirstCallback = false
                if (error == null) methodProxy.callSuccess(mapOf(RESPONSE_KEY_DATA to result)) else methodProxy.callFailed(error)
            } else if (!TextUtils.isEmpty(helper.eventName)) {
                val data = JSONObject()
                // The result goes through fastjson's JSON.toJSON and then JSONObject.wrap into an
                // org.json value. org.json's put removes a key whose value is null, so success
                // events carry no "error" and error events carry no "data".
                data.put(RESPONSE_KEY_DATA, result?.let { JSONObject.wrap(JSON.toJSON(it)) })
                data.put("error", error)
                CtripEventCenter.getInstance().sendMessage(helper.eventName, data)
            }
        }
    }

    /** The slide check's outcome: its token and request id, or the failure. */
    private class RiskManagementCallback(private val proxy: MethodProxy) : SlideUtil.CheckLoginListener {
        override fun onSuccess(token: String?, rid: String?) {
            // Success answers with both the token and rid, either of which may be null.
            proxy.callSuccess(mapOf("token" to token, "rid" to rid))
        }

        override fun onFail(reason: String?) {
            // A null reason falls back to "fail"; cancelling answers a separate "cancel" failure.
            proxy.callFailed(reason ?: "fail")
        }

        override fun onCancel() {
            proxy.callFailed("cancel")
        }
    }

    /** The picked contact's name and numbers, or a failure when none was picked. */
    private class SelectContactResultListener(private val activity: Activity, private val methodProxy: MethodProxy) : ActivityResultListener {
        override fun onResult(resultCode: Int, data: Intent?) {
            val uri = data?.data
            // Both RESULT_OK and a data Uri are needed. The org.json object from wrapContactJson
            // is reparsed into a fastjson object for the answer.
            if (resultCode == Activity.RESULT_OK && uri != null) {
                methodProxy.callSuccess(JSON.parseObject(wrapContactJson(activity, uri).toString()))
            } else {
                methodProxy.callFailed("获取失败")
            }
        }
    }
}
