/*
 * Stateless helpers for the payment module: permission checks with test-environment logging, text
 * styling, login state read through Bus, cookie writes, currency defaulting, discount bit tests,
 * trimmed stack traces, screen and accessibility checks, and random ids and digit strings. They
 * also read data from the installed payment package. Most methods wrap their work in
 * AppMethodBeat.i and AppMethodBeat.o with the same id, and every early return calls o first so
 * the trace stays paired. getPaymentPkgId supplies the qpTag field to saveCRNLog, which appends an
 * entry to a JSON list kept in CTStorage, on a background thread.
 */
package ctrip.android.pay.foundation.util

import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.db.CTStorage
import ctrip.android.basebusiness.env.Env
import ctrip.android.bus.Bus
import ctrip.android.pay.foundation.R
import ctrip.android.pay.foundation.http.PayHttpServerHelper
import ctrip.android.pay.foundation.init.CtripPayInit
import ctrip.android.pay.foundation.server.model.PDiscountInformationModel
import ctrip.android.pay.foundation.ubt.LogTraceViewModel
import ctrip.android.pkg.util.PackageUtil
import ctrip.business.comm.CookieManager
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.FoundationLibConfig
import ctrip.foundation.util.CtripURLUtil
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.StringUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

import java.io.PrintWriter
import java.io.StringWriter
import java.util.Date
import java.util.Random
import java.util.UUID

import org.json.JSONObject

object PayCommonUtil {

    /**
     * 检查是否已授予指定权限，测试环境下输出权限状态日志
     * @param context Context
     * @param permission String
     * @return Boolean
     */
    fun hasPermission(context: Context, permission: String): Boolean {
        AppMethodBeat.i(190306)
        var isHasPermissionFlag = false
        try {
            val permissionUtil = CtripPayInit.getPermission()
            // A missing permission helper, or any exception thrown by the check, leaves the result
            // false.
            isHasPermissionFlag = permissionUtil?.checkPermission(context, mutableListOf(permission)) ?: false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The log only reports status and never changes the returned value.
        if (Env.isTestEnv()) {
            val builder = StringBuffer()
            if (isHasPermissionFlag) {
                builder.append(context.getString(R.string.fx_pay_android_permission_close))
            } else {
                builder.append(context.getString(R.string.fx_pay_android_permission_disable))
            }
            // Matching is by substring and in this order, so any permission containing "PHONE"
            // takes the phone text, and a permission matching none of the four adds no type text.
            if (permission.contains("CAMERA")) {
                builder.append(context.getString(R.string.fx_pay_android_permission_camera))
            } else if (permission.contains("RECEIVE_SMS")) {
                builder.append(context.getString(R.string.fx_pay_android_permission_rece_sms))
            } else if (permission.contains("READ_SMS")) {
                builder.append(context.getString(R.string.fx_pay_android_permission_read_sms))
            } else if (permission.contains("PHONE")) {
                builder.append(context.getString(R.string.fx_pay_android_permission_read_phone))
            }
            builder.append(context.getString(R.string.fx_pay_android_permission_tips))
            LogUtil.d("PayUtils", builder.toString())
        }
        AppMethodBeat.o(190306)
        return isHasPermissionFlag
    }

    /**
     * 生成带文字样式的 Spannable，参数不完整时返回空内容
     *
     * @param context
     * @param text
     * @param styleResId
     * @return
     */
    fun getSpannable(context: Context?, text: String?, styleResId: Int?): Spannable {
        AppMethodBeat.i(190314)
        // A null context or style id, or a null or blank text, gives an empty Spannable rather
        // than an unstyled one.
        if (text.isNullOrBlank() || context == null || styleResId == null) {
            AppMethodBeat.o(190314)
            return SpannableString("")
        }
        val spannableString = SpannableString(text)

        // The span covers the whole text; with SPAN_EXCLUSIVE_EXCLUSIVE, text later inserted at
        // either edge does not take the style.
        spannableString.setSpan(
            TextAppearanceSpan(context, styleResId),
            0,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        AppMethodBeat.o(190314)
        return spannableString
    }

    /**
     * return SDK_INT >= 23
     * meaning: > & =
     */
    fun isGreaterThanOrEqualToAndroidM(): Boolean {
        return android.os.Build.VERSION.SDK_INT >= 23
    }

    /**
     * 是否为非会员登录
     * @return Boolean
     */
    fun isNonMemberLogin(): Boolean {
        AppMethodBeat.i(190319)
        val isMember = Bus.callData(CtripPayInit.getApplication(), "login/isNonMemberLogin")
        // A null or non-Boolean reply from the bus counts as false.
        val isMemberB = isMember as? Boolean ?: false
        AppMethodBeat.o(190319)
        return isMemberB
    }

    /**
     * 是否为会员登录
     * @return Boolean
     */
    fun isMemberLogin(): Boolean {
        AppMethodBeat.i(190329)
        val isMember = Bus.callData(CtripPayInit.getApplication(), "login/isMemberLogin")
        val isMemberB = isMember as? Boolean ?: false
        AppMethodBeat.o(190329)
        return isMemberB
    }

    /**
     * 设置cookie
     * @param key String
     * @param value String
     */
    fun setCookie(key: String, value: String) {
        AppMethodBeat.i(190335)
        // An empty or null key writes nothing.
        if (!StringUtil.emptyOrNull(key)) {
            val cookieDomains = arrayListOf<String>()
            cookieDomains.add("31")
            cookieDomains.add("32")
            CookieManager.getInstance().setCookieForDomainList(key, value, cookieDomains)
        }
        AppMethodBeat.o(190335)
    }

    /**
     * 获取币种，为空时默认 CNY
     * @param mainCurrency String?
     * @return String
     */
    fun getCurrency(mainCurrency: String?, logTraceModel: LogTraceViewModel?): String {
        AppMethodBeat.i(190344)
        // An empty currency is logged with whatever order fields the trace model has, using 0 for
        // a missing order id, and then defaults to "CNY".
        if (StringUtil.emptyOrNull(mainCurrency)) {
            PayLogUtil.logDevTrace("o_pay_currency_null", logTraceModel?.mOrderID ?: 0L, logTraceModel?.mRequestID, logTraceModel?.mMerchantId, logTraceModel?.mPayToken, "")
            AppMethodBeat.o(190344)
            return "CNY"
        }
        AppMethodBeat.o(190344)
        return mainCurrency!!
    }

    /**
     * 是不是首单优惠
     * discountStatus 含 16 或 8 位
     * @param discount PDiscountInformationModel?
     * @return Boolean
     */
    fun isFirstOrderDiscount(discount: PDiscountInformationModel?): Boolean {
        discount?.discountStatus?.let {
            // Either bit is enough: status 24 or 8 gives true, while 4 gives false.
            if (it and 16 == 16 || it and 8 == 8) {
                return true
            }
        }
        return false
    }

    /**
     * 获得exception message的明文
     * @param throwable Throwable
     * @return String
     */
    fun getErrorInfoFromThrowable(throwable: Throwable): String {
        AppMethodBeat.i(190356)
        var errorLens = 6
        var mError = "none dev"
        // Production always returns "none dev", so stack text is only produced in other
        // environments.
        if (!Env.isProductEnv()) {
            val writer = StringWriter()
            val printWriter = PrintWriter(writer)
            throwable.printStackTrace(printWriter)
            printWriter.close()

            val errorStr = writer.toString()
            // The split removes the "\n\tat" separators, leaving the message line followed by one
            // entry per frame, and the loop below appends the separator back after each kept
            // entry.
            val errorMsgList = errorStr.split("\n\tat").toTypedArray()
            // Trailing empty entries are dropped; if every entry is empty the index is -1 and the
            // copy is empty, so the message is empty.
            val validLastIndex = errorMsgList.indexOfLast { it.isNotEmpty() }
            val errorFilteredList = errorMsgList.copyOf(validLastIndex + 1)
            // At most 6 entries are kept: a trace with 10 frames splits into 11 entries, and the
            // result holds the message line plus the first 5 frames.
            errorLens = if (errorFilteredList.size > errorLens) {
                errorLens
            } else {
                errorFilteredList.size
            }
            var errorMessage = ""
            for (i in 0 until errorLens) {
                errorMessage += "${errorFilteredList[i]}\n\tat"
            }
            mError = "异常内容：${errorMessage}"
        }
        AppMethodBeat.o(190356)
        return mError
    }

    /**
     * 判断是否为小屏幕
     * @return Boolean
     */
    fun isPaySmallScreen(): Boolean {
        AppMethodBeat.i(190362)
        // The screen counts as small when the converted height is 750 or less, inclusive.
        val isSmallScreen = ViewUtil.px2dp(
            FoundationContextHolder.context,
            ViewUtil.getScreenHeight()
        ) <= 750
        AppMethodBeat.o(190362)
        return isSmallScreen
    }

    /**
     * 生成密码请求 ID
     * @return String
     */
    fun getPasswordRequestId(): String {
        AppMethodBeat.i(190365)
        val requestId = UUID.randomUUID().toString()
        AppMethodBeat.o(190365)
        return requestId
    }

    /**
     * schemeToJsonStr
     * @return String
     */
    fun schemeFormatJsonString(url: String?): String {
        AppMethodBeat.i(190373)
        var payload = ""
        // A null or empty URL gives an empty string without parsing.
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(190373)
            return payload
        }
        // The URL's values from CtripURLUtil become the keys of a JSON object string.
        val valueMap = CtripURLUtil.getValueMap(Uri.parse(url))
        payload = JSONObject(valueMap).toString()
        AppMethodBeat.o(190373)
        return payload
    }

    /**
     * 获取随机数字字符串
     * @param length Int
     * @return String
     */
    fun getRandomNickname(length: Int): String? {
        AppMethodBeat.i(190377)
        val sb = StringBuilder()
        val random = Random()
        var i = 0
        // Each character is an independent digit from 0 to 9, so length 4 can give "0381"; a
        // length of 0 or less gives "".
        if (length > 0) {
            do {
                i++
                sb.append(random.nextInt(10))
            } while (i < length)
        }
        val nickName = sb.toString()
        AppMethodBeat.o(190377)
        return nickName
    }

    fun isAccessibleMode(): Boolean {
        AppMethodBeat.i(190422)
        // 无障碍模式
        val needAccessibleAdapter = (FoundationLibConfig.getBaseInfoProvider().agingAccessibleMode
                || FoundationLibConfig.getBaseInfoProvider().voiceOverEnabled)
        AppMethodBeat.o(190422)
        return needAccessibleAdapter
    }

    private fun getPaymentPkgInfo(productName: String? = "rn_payment_middle_plat"): JSONObject? {
        AppMethodBeat.i(190403)
        var paymentBuId = JSONObject()
        try {
            // A package lookup that returns null yields an empty JSON object, while any throwable
            // yields null.
            paymentBuId = PackageUtil.getInUsePackageIfo(
                ViewUtil.checkString(
                    productName,
                    "rn_payment_middle_plat"
                )
            )?.toLogMetaInfo() ?: JSONObject()
            PayLogUtil.payLogDevTrace("o_pay_payment_buildId", paymentBuId.toString())
            AppMethodBeat.o(190403)
            return paymentBuId
        } catch (e: Throwable) {
            PayLogUtil.payLogDevTrace("o_pay_payment_buildId_error", e.message)
            AppMethodBeat.o(190403)
            return null
        }
    }

    fun getPaymentPkgId(): String? {
        AppMethodBeat.i(190416)
        return try {
            val info = getPaymentPkgInfo()
            // A null info object or any throwable gives ""; optString also returns "" when pkgId
            // is absent.
            info?.optString("pkgId") ?: ""
        } catch (e: Throwable) {
            ""
        } finally {
            AppMethodBeat.o(190416)
        }
    }

    private fun getBUDataFrom(productName: String? = "rn_payment_middle_plat", content: String): String {
        AppMethodBeat.i(190389)
        // A throwable, a missing BU data object or a missing key all become null, and checkString
        // then maps that to the returned string.
        val result = try {
            var rnBuData: JSONObject? = PackageUtil.getBUDataFromPkg(productName)
            PayLogUtil.payLogDevTrace("o_pay_getPayment_dataFrom", rnBuData?.toString())
            rnBuData?.optString(content)
        } catch (e: Throwable) {
            null
        }.run { ViewUtil.checkString(this, "") }
        AppMethodBeat.o(190389)
        return result
    }

    fun getRNVersion(productName: String? = "rn_payment_middle_plat"): String {
        AppMethodBeat.i(190380)
        var version = getBUDataFrom(productName, "rnversion")
        // An empty version falls back to "1300".
        if (TextUtils.isEmpty(version)) {
            version = "1300"
        }
        AppMethodBeat.o(190380)
        return version
    }

    /**
     * 保存前端排查日志
     * */
    fun saveCRNLog(tradeNo: String?) {
        AppMethodBeat.i(190421)
        // The work is queued, so the call returns before the entry is stored, and failures are
        // only logged.
        ThreadUtils.runOnBackgroundThread {
            try {
                var logPreMap = HashMap<String, Any>()
                logPreMap["pageTraceId"] = ViewUtil.checkString(PayHttpServerHelper.pageTraceId)

                logPreMap["date"] = Date().time
                logPreMap["tradeNo"] = ViewUtil.checkString(tradeNo)
                logPreMap["qpTag"] = ViewUtil.checkString(getPaymentPkgId())

                // The stored list is read, extended and written back under the same storage keys,
                // so each call appends one entry to the existing history.
                val oldData = CTStorage.getInstance().get("rn_payment_middle_plat", "c_pay_chain", "")
                val reduceList: ArrayList<HashMap<String, Any>>? =
                    if (TextUtils.isEmpty(oldData)) {
                        arrayListOf()
                    } else {
                        // If parsing yields null, reduceList stays null and the new entry is not
                        // added.
                        JSON.parseObject(oldData, object :
                                TypeReference<ArrayList<HashMap<String, Any>>?>() {})
                    }

                reduceList?.add(logPreMap)
                val data = JSON.toJSONString(reduceList)
                PayLogUtil.payLogDevTrace("o_pay_save_crn_log", data)
                CTStorage.getInstance().set("rn_payment_middle_plat", "c_pay_chain", data, -1L)
            } catch (e: Throwable) {
                PayLogUtil.payLogDevTrace("o_pay_save_crn_log_error", e.message)
            }
        }
        AppMethodBeat.o(190421)
    }
}
