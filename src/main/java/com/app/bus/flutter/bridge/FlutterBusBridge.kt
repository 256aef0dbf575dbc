/*
 * Native handlers for calls made from Flutter on the bus pages: each @JvmStatic method takes a
 * MethodProxy, reads its params and answers through callSuccess, callSuccessWithData or
 * callFailed. Dialogs, the loading view, date pickers and location answer later from callbacks, so
 * the proxy stays referenced until the user or system acts. LoadingCancelListener and
 * LocationCallback hold the proxy for the loading and location paths. Coupon receipts are reported
 * differently: requestNewerProtectList fires a fresh request whose result leaves through
 * CouponReceiveCallback as an event, not through any proxy.
 */
package com.app.bus.flutter.bridge

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSONObject
import com.app.base.bridge.proxy.base.BaseBridgeProxy
import com.app.base.bridge.proxy.base.MethodProxy
import com.app.base.calender3.BusDecorator
import com.app.base.calender3.CalendarDialog
import com.app.base.calender3.SelectionMode
import com.app.base.crn.cache.CRNSessionCacheManager
import com.app.base.crn.util.CRNActivityResultManager
import com.app.base.helper.ZTABHelper
import com.app.base.location.location.ZTLocationManager
import com.app.base.utils.AppUtil
import com.app.base.utils.BaseBusinessUtil
import com.app.base.utils.DateUtil
import com.app.base.utils.PubFun
import com.app.base.utils.permission.SimplePermissionCallback
import com.app.base.utils.permission.ZTPermission
import com.app.bus.api.BusZTRequestHelper
import com.app.bus.api.converter.BusCouponConverter
import com.app.bus.busDialog.GetCouponDialogFragmentV2
import com.app.bus.busDialog.NewerProtectDialogFragment
import com.app.bus.home.BusDialogManager
import com.app.bus.model.BusHomeCouponModelAll
import com.app.bus.model.ModelConverter
import com.app.bus.util.BusConfigUtil
import com.app.bus.util.BusNewUserManager
import com.app.lib.foundation.activityresult.ActivityResultManager
import com.baidu.mapapi.model.LatLng
import com.facebook.react.bridge.UiThreadUtil
import ctrip.android.basecupui.toast.ToastUtil
import ctrip.android.chat.helper.map.CtripBaiduMapUtil
import ctrip.android.imbridge.model.map.CTIMLatLng
import ctrip.android.location.CTLocationType
import ctrip.android.service.mobileconfig.CtripMobileConfigManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 汽车票Flutter通用方法
 */
object FlutterBusBridge : BaseBridgeProxy() {

    var activityResultManager: CRNActivityResultManager = CRNActivityResultManager.getInstance()

    // 返回码 1 成功
    private const val SUCCESS_CODE = 1

    private const val FLAG_NONE = 0

    // 设置session信息
    @JvmStatic
    fun cacheSession(methodProxy: MethodProxy) {
        val callParam = methodProxy.params
        // A request without a "data" key fails with "result is canceled"; the cached payload
        // itself is taken from "value", not from "data".
        if (!callParam.hasKey("data")) {
            onResultCanceled(methodProxy)
            return
        }
        // When "value" is absent an empty string is cached instead, so a cache entry is still
        // made.
        val value = if (callParam.hasKey("value")) callParam.getJSONObject("value") else ""
        var key = ""
        // A non-empty caller key is stored under that key; otherwise the cache manager's
        // addSessionCache(value) overload supplies the key.
        if (callParam.hasKey("key") && !TextUtils.isEmpty(callParam.getString("key"))) {
            key = callParam.getString("key")!!
            CRNSessionCacheManager.getInstance().addSessionCache(key, value)
        } else {
            key = CRNSessionCacheManager.getInstance().addSessionCache(value)
        }
        val resultObject = JSONObject()
        resultObject.put("key", key)
        methodProxy.callSuccessWithData("success")
    }

    // 坐标系转换
    @JvmStatic
    fun convertCoordinate(methodProxy: MethodProxy) {
        val activity = methodProxy.activity
        val params = methodProxy.params
        // 纬度
        val lat = params.getString("lat")
        // 经度
        val lon = params.getString("lon")
        // 输入坐标系
        val curType = params.getString("curType")
        // 输出坐标系
        val targetType = params.getString("targetType")
        val latNum = lat!!.toDouble()
        val lonNum = lon!!.toDouble()
        val returnData = JSONObject()
        // curType is lowercased before matching, so "GCJ02" takes the gcj02 branch; targetType is
        // compared without lowercasing.
        if ("wgs84" == curType?.lowercase()) {
            // wgs84 input gets an empty object back and no conversion is done.
            methodProxy.callSuccessWithData(returnData)
        } else if ("gcj02" == curType?.lowercase()) {
            // 高德坐标
            if ("bd09" == targetType) {
                // Only gcj02 to bd09 is converted here; any other target leaves returnData empty
                // but still answers success.
                val bdMapData: LatLng = CtripBaiduMapUtil.convertAmapToBaidu(CTIMLatLng(latNum, lonNum))
                returnData.put("lat", bdMapData.latitude)
                returnData.put("lon", bdMapData.longitude)
                returnData.put("type", "bd09")

            }
            methodProxy.callSuccessWithData(returnData)
        } else if ("bd09" == curType?.lowercase()) {
            // 百度坐标
            if ("gcj02" == targetType) {
                // Only bd09 to gcj02 is converted; the result carries the new lat, lon and a
                // "type" tag naming the output system.
                val gcjMapData: CTIMLatLng = CtripBaiduMapUtil.convertBaiduToAmap(LatLng(latNum, lonNum))
                returnData.put("lat", gcjMapData.latitude)
                returnData.put("lon", gcjMapData.longitude)
                returnData.put("type", "gcj02")
            }
            methodProxy.callSuccessWithData(returnData)
        } else {
            // Any other curType, including a missing one, fails the call.
            methodProxy.callFailed("unsupported curType")
        }

    }

    // A/B测试版本获取
    @JvmStatic
    fun getAbTestVersion(methodProxy: MethodProxy) {
        val callParam = methodProxy.params
        var testName = "";
        if (callParam.hasKey("key")) {
            testName = "${callParam.getString("key")}"
        }
        // The Flutter-side prefixes are stripped to get the native experiment name, e.g.
        // "k_flutter_list_123" becomes "123"; replace removes every occurrence, not only a leading
        // one.
        testName = testName.replace("k_flutter_list_", "")
        testName = testName.replace("k_flutter_orderInput_", "")
        val version = ZTABHelper.getABTestVersion(testName, "A")
        methodProxy.callSuccess(version)
    }

    // mobileConfig获取
    @JvmStatic
    fun getMobileConfig(methodProxy: MethodProxy) {
        val callParam = methodProxy.params
        // Without a "key" param the BusHomeIndex category is read.
        var category = "BusHomeIndex"
        if (callParam.hasKey("key")) {
            category = "${callParam.getString("key")}"
        }
        val mobileConfigModel = CtripMobileConfigManager.getMobileConfigModelByCategory(category)
        // If no config model exists for the category, success is answered with null rather than a
        // failure.
        methodProxy.callSuccess(mobileConfigModel?.configJSON())
    }

    // 新用户状态获取
    @JvmStatic
    fun getNewUserStatus(methodProxy: MethodProxy) {
        val busNewUserManager: BusNewUserManager = BusNewUserManager.getInstance()
        val proxyParams = methodProxy.params
        val isNeedRefresh = proxyParams.getBoolean("isNeedRefresh")
        // With isNeedRefresh the proxy is handed to refreshNewUserStatus and this method sends no
        // answer of its own; otherwise the manager's current flags are returned at once.
        if (isNeedRefresh) {
            busNewUserManager.refreshNewUserStatus(methodProxy)
            return
        }
        // The flags pass through string templates, so Flutter receives text values rather than
        // booleans.
        val isPlatformNewUser = "${busNewUserManager.isPlatformNewUser()}"
        val isBusNewUser = "${busNewUserManager.isBusNewUser()}"
        val isPointNewUser = "${busNewUserManager.isPointNewUser()}"
        val resultObj = mutableMapOf<String, Any>().apply {
            put("client", busNewUserManager.getClient())
            put("isPlatformNewUser", isPlatformNewUser)
            put("isBusNewUser", isBusNewUser)
            put("isPointNewUser", isPointNewUser)
        }
        methodProxy.callSuccessWithData(resultObj)
    }

    // 新人优惠弹框
    @JvmStatic
    fun showNewerProtectDialog(methodProxy: MethodProxy) {
        val params = methodProxy.params
        val activity = methodProxy.activity
        // A FragmentActivity is needed for its supportFragmentManager; any other activity gets
        // callFailed.
        if (activity is FragmentActivity) {
            val model: NewerProtectDialogFragment.Data = ModelConverter.convertToNewerProtectDataModel(params)
            val dialogFragment = NewerProtectDialogFragment.newInstance(model, "", "", "list", "")
            // Receiving a coupon, successful or not, triggers requestNewerProtectList; that fresh
            // data reaches Flutter as an event, not through this proxy.
            dialogFragment.setReceiveCouponCallback(object : NewerProtectDialogFragment.ReceiveCouponCallback {
                override fun onSuccess(toastStr: String) {
                    requestNewerProtectList()
                    ToastUtil.show(toastStr)
                }

                override fun onFailed() {
                    requestNewerProtectList()
                }
            })
            // Each button answers the proxy with a type code: 0 for the extra button, 1 for close,
            // 2 for confirm.
            dialogFragment.setClickCallback(object : NewerProtectDialogFragment.ClickCallback {
                override fun onExtraClick() {
                    val result = JSONObject()
                    result.put("type", 0)
                    methodProxy.callSuccessWithData(result)
                }

                override fun onCloseClick() {
                    val result = JSONObject()
                    result.put("type", 1)
                    methodProxy.callSuccessWithData(result)
                }

                override fun onConfirmClick() {
                    val result = JSONObject()
                    result.put("type", 2)
                    methodProxy.callSuccessWithData(result)
                }

            })
            BusDialogManager.getInstance().show(activity.supportFragmentManager, dialogFragment)
        } else {
            methodProxy.callFailed("activity should be instance of FragmentActivity")
        }
    }

    // 领取优惠券
    @JvmStatic
    fun showCouponDialog(methodProxy: MethodProxy) {
        val activity = methodProxy.activity
        val callParam = methodProxy.params
        if (activity is FragmentActivity) {
            // A null or empty couponList shows no dialog and sends no answer to the proxy.
            val couponList = callParam.getJSONArray("couponList")
            // 为true时使用spring皮肤
            val styleSwitch = callParam.getBoolean("styleSwitch")
            couponList?.let {
                if (couponList.length() > 0) {
                    val jc4CouponDataModelList: BusHomeCouponModelAll = BusCouponConverter.convertToModelAll(couponList)
                    val getCouponDialogFragment: GetCouponDialogFragmentV2 = GetCouponDialogFragmentV2.newInstance(
                        jc4CouponDataModelList,
                        "true",
                        true,
                        "busList",
                        "",
                        "",
                        "",
                        if (styleSwitch) "spring" else ""
                    )
                    // Close answers type 1 and receive answers type 2, the same codes
                    // showNewerProtectDialog uses for close and confirm.
                    getCouponDialogFragment.setClickCallback(object :
                        GetCouponDialogFragmentV2.ClickCallback {
                        override fun onCloseClick() {
                            val result = JSONObject()
                            result.put("type", 1)
                            methodProxy.callSuccessWithData(result)
                        }

                        override fun onReceiveClick() {
                            val result = JSONObject()
                            result.put("type", 2)
                            methodProxy.callSuccessWithData(result)
                        }

                    })
                    // A config switch decides whether BusDialogManager shows the dialog or it is
                    // shown directly, with the class simple name as its tag.
                    if (BusConfigUtil.isAndroidDlgManagerEnabled()) {
                        BusDialogManager.getInstance().show(
                            activity.supportFragmentManager,
                            getCouponDialogFragment
                        )
                    } else {
                        getCouponDialogFragment.show(
                            activity.supportFragmentManager,
                            GetCouponDialogFragmentV2::class.java.simpleName
                        )
                    }
                }

            }
        } else {
            methodProxy.callFailed("activity should be instance of FragmentActivity")
        }
    }

    // 重新请求新人优惠数据，结果通过事件发出
    private fun requestNewerProtectList() {
        // A new helper and callback are made per call; "list" is the same source string given to
        // the new-user dialog above.
        BusZTRequestHelper().requestNewerProtectDialog("list", CouponReceiveCallback())
    }

    // 显示Loading
    @JvmStatic
    fun showLoading(methodProxy: MethodProxy) {
        val activity = methodProxy.activity
        val callParam = methodProxy.params
        // The proxy is not answered when the dialog appears; LoadingCancelListener answers it with
        // "showLoading" only if the user cancels.
        UiThreadUtil.runOnUiThread {
            val loadingText = callParam.getString("text")
            // cancelable defaults to true when the key is absent.
            val cancelAble = if (callParam.hasKey("cancelable")) callParam.getBoolean("cancelable") else true
            BaseBusinessUtil.showLoadingDialog(activity, loadingText, cancelAble, LoadingCancelListener(methodProxy))
        }
    }

    // 关闭Loading
    @JvmStatic
    fun hideLoading(methodProxy: MethodProxy) {
        val activity = methodProxy.activity
        // Success is sent only after the dismiss has run on the UI thread.
        UiThreadUtil.runOnUiThread {
            BaseBusinessUtil.dissmissDialog(activity)
            methodProxy.callSuccessWithData("hideLoading")
        }
    }

    /**
     * 定位，先判断是否开启GPS，判断是否有权限
     * step1：没有开启GPS，引导去设置页并返回空结果
     * step2：没有获得权限，走权限申请流程，得到权限后直接开始定位，否则引导去设置页并返回空结果，
     * step3：已开启GPS，又有权限，直接走定位流程。
     *
     * @param methodProxy 方法proxy
     */
    @JvmStatic
    fun requestLocation(methodProxy: MethodProxy) {
        // Permission is checked first but only consulted once GPS is known to be on.
        val isHasPermission = ZTPermission.checkHasPermission(*ZTPermission.LOCATION_PERMISSIONS)
        // With GPS off the settings-page prompt is shown and an empty map is answered as success,
        // so Flutter must read an empty result as no location.
        if (!AppUtil.IsGPSOPen(methodProxy.activity)) {
            ZTPermission.get(methodProxy.activity as FragmentActivity)
                .showGoAppSettingPage("\u8be5\u670d\u52a1\u9700\u8981\u4f7f\u7528\u5b9a\u4f4d\u529f\u80fd\uff0c\u8bf7\u524d\u5f80\u8bbe\u7f6e\u5141\u8bb8\uff0c\u4f7f\u7528\u5b9a\u4f4d\u670d\u52a1")
            methodProxy.callSuccessWithData(mapOf<String, Any>())
            return
        }
        val param = methodProxy.params
        // bizKey defaults to an empty string and is handed on to startLocating.
        val bizKey = param.getString("bizKey", "")
        if (isHasPermission) {
            startLocating(bizKey, methodProxy)
        } else {
            // The permission request answers later: when granted, locating starts; when denied,
            // the settings prompt is shown and an empty map is sent.
            ZTPermission.get(methodProxy.activity as FragmentActivity).requestPermission(
                ZTPermission.LOCATION_PERMISSIONS,
                object : SimplePermissionCallback() {
                    override fun onPermissionGranted(permissions: Array<String?>) {
                        startLocating(bizKey, methodProxy)
                    }

                    override fun onPermissionsDenied(permissions: Array<String?>) {
                        ZTPermission.get(methodProxy.activity as FragmentActivity)
                            .showGoAppSettingPage("\u8be5\u670d\u52a1\u9700\u8981\u4f7f\u7528\u5b9a\u4f4d\u529f\u80fd\uff0c\u8bf7\u524d\u5f80\u8bbe\u7f6e\u5141\u8bb8\uff0c\u4f7f\u7528\u5b9a\u4f4d\u670d\u52a1")
                        methodProxy.callSuccessWithData(mapOf<String, Any>())
                    }
                })
        }
    }

    // 检测定位信息是否可用
    @JvmStatic
    fun checkLocationStatus(methodProxy: MethodProxy) {
        // 是否打开GPS
        val isGpsOpen = AppUtil.IsGPSOPen(methodProxy.activity)
        val isHasPermission = ZTPermission.checkHasPermission(*ZTPermission.LOCATION_PERMISSIONS)
        val resultObj = java.util.HashMap<String, Any>()
        // isOpen is true only when GPS is on and the location permission is held; either one
        // missing gives false.
        resultObj["isOpen"] = isGpsOpen && isHasPermission
        methodProxy.callSuccessWithData(resultObj)
    }

    private fun startLocating(bizKey: String?, methodProxy: MethodProxy) {
        val activity = methodProxy.activity
        val listener = LocationCallback(methodProxy)
        // LocationCallback answers the proxy once an address or a failure arrives.
        ZTLocationManager.startLocating(activity, bizKey!!, 15 * 1000, true, listener, "", CTLocationType.Manual)
    }

    /**
     * Shared failure answer, used when cacheSession lacks "data" and when a picker activity
     * returns without RESULT_OK.
     */
    fun onResultCanceled(methodProxy: MethodProxy) {
        methodProxy.callFailed("result is canceled")
    }

    // 选择日期
    @JvmStatic
    fun showDatePicker(methodProxy: MethodProxy) {
        val activity = methodProxy.activity
        val proxyParams = methodProxy.params
        // A call that PubFun.isFastDoubleClick(2000) flags as a repeat returns early and never
        // answers its proxy.
        if (PubFun.isFastDoubleClick(2000)) {
            return
        }
        // 入口类型，决定使用哪种日期选择
        val lineType = proxyParams.getInt("lineType")
        val intent = Intent()
        // selectedDate is reformatted to yyyy-MM-dd before both the calendar dialog and the picker
        // intent use it.
        val selectedDate: String = DateUtil.formatDate(proxyParams.getString("selectedDate"), "yyyy-MM-dd")

        // isNativeHomeVer defaults to "0" and is passed on to the picker as text.
        val isNativeHomeVer = if (proxyParams.hasKey("isNativeHomeVer")) "${proxyParams.getString("isNativeHomeVer")}" else "0"

        // disabledDays defaults to 0 when absent.
        var disablePeriod = 0
        if (proxyParams.hasKey("disabledDays")) {
            disablePeriod = proxyParams.getInt("disabledDays")
        }
        // lineType 0 uses an in-place calendar dialog and returns here; every other lineType
        // launches a picker activity.
        if (lineType == 0) {

            val builder = CalendarDialog.Builder(activity)
            // If the date cannot be parsed, parseDate falls back to the current date for the
            // preselection.
            val builderSelectedDate = parseDate(selectedDate)
            builder.setCalendarCellDecorator(BusDecorator())
            builder.setShowCommitBtn(false)
            builder.setShowBottomMsg(false)
            builder.create()
            val calendarView = builder.calendarView
            // The calendar starts at server time rounded by DateUtil.roundDate, in single
            // selection mode, with the parsed date preselected.
            val calendar = Calendar.getInstance()
            calendar.time = PubFun.getServerTime()
            calendarView
                .init(DateUtil.roundDate(calendar.time), SelectionMode.SINGLE, 60)
                .withSelectedDate(builderSelectedDate)
            builder.setOnCalendarSelectedListener(object : CalendarDialog.Builder.OnCalendarSelectedListener {
                override fun onSelected(selectedDates: List<Date>) {
                    // The first selected date is answered as yyyy-MM-dd; an empty selection fails
                    // with "error". Dismissing the dialog sends no answer.
                    if (selectedDates.isNotEmpty()) {
                        val selectDate = selectedDates[0]
                        val date: String = DateUtil.DateToStr(selectDate, "yyyy-MM-dd")
                        callSuccessWithDate(methodProxy, date)
                    } else {
                        methodProxy.callFailed("error")
                    }
                }

                override fun onDismiss(dialog: DialogInterface) {}

            })
            builder.show()
            builder.setALLWidth()
            return
        }
        // The ship picker is used only when lineType is 1, the ship switch is on and both cities
        // are non-empty; e.g. lineType 1 with an empty toCity falls back to DatePickActivity.
        val className: String =
            if (lineType == 1 && BusConfigUtil.isShipPickerEnabled()) {
                val addrFrom = proxyParams.getString("fromCity")
                val addrTo = proxyParams.getString("toCity")
                if (TextUtils.isEmpty(addrFrom) || TextUtils.isEmpty(addrTo)) {
                    "com.app.base.activity.DatePickActivity"
                } else {
                    // The cities are put into the intent only for the ship picker.
                    intent.putExtra("addrFrom", addrFrom)
                    intent.putExtra("addrTo", addrTo)
                    "com.app.ship.activity.ShipDatePickActivity"
                }
            } else {
                "com.app.base.activity.DatePickActivity"
            }
        intent.putExtra("selectedDate", selectedDate)
        intent.putExtra("type", 1)
        intent.putExtra("needCheckStudentTicketDate", false)
        intent.putExtra("nativeHomeVer", isNativeHomeVer)
        intent.putExtra("EXTRA_DISABLED_DAYS", disablePeriod)
        intent.setClassName(activity, className)
        // All result extras are copied into a JSON object, and only a Date under "currentDate" is
        // answered, as yyyy-MM-dd; RESULT_OK without such a Date sends no answer.
        ActivityResultManager.startActivityForResult(activity, intent) { resultCode, data ->
            if (resultCode == Activity.RESULT_OK) {
                val jsonData = JSONObject()
                val intentData = data?.extras
                intentData?.let {
                    for (key in it.keySet()) {
                        jsonData[key] = intentData[key]
                    }
                }
                if (jsonData.get("currentDate") is Date) {
                    val ymd: String = DateUtil.DateToStr(jsonData.get("currentDate") as Date, "yyyy-MM-dd")
                    callSuccessWithDate(methodProxy, ymd)
                }
            } else {
                // Any result code other than RESULT_OK fails the call as canceled.
                onResultCanceled(methodProxy)
            }
        }
    }

    /**
     * Parses a yyyy-MM-dd string and returns the current date when parsing throws ParseException,
     * e.g. "abc" yields now.
     */
    private fun parseDate(sDate: String?): Date? {
        var date: Date? = Date()
        val formater = SimpleDateFormat("yyyy-MM-dd")
        try {
            date = formater.parse(sDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * Sends the date string as the success payload; both date picker paths answer through here.
     */
    fun callSuccessWithDate(methodProxy: MethodProxy, stringDate: String) {
        methodProxy.callSuccessWithData(stringDate)
    }

}
