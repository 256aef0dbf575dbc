/*
 * Builds and sends an activation report. A coroutine gathers a timestamp and its MD5 sign,
 * optionally hashed device identifiers, a cached hashed Android ID and a key-value list of
 * extended info, then posts it all as the body of an API request. extendInfoPrepare collects the
 * extended info on the IO dispatcher, and appendExtendInfoParams turns that map into a JSON array
 * under "extendInfo". The response updates audit state through ZTAppAuditUtil, and an EventBus
 * event tagged "tag_isActivation" carries whether privacy data was included.
 */
package com.app.base.promotion

import android.text.TextUtils
import com.app.base.BaseApplication
import com.app.base.core.scope.baseScope
import com.app.base.miit.ZTOaidHelper
import com.app.base.promotion.channel.SubChannelManager
import com.app.base.promotion.model.PromotionServiceModel
import com.app.base.promotion.presource.PreSourceIDManager
import com.app.base.upgrade.ZTAppAuditUtil
import com.app.base.utils.AppUtil
import com.app.base.utils.JSONObjectBuilder
import com.app.base.utils.LocationUtil
import com.app.base.utils.StringUtil
import com.app.lib.network.api.ApiInfo
import com.app.lib.network.core.await
import com.app.lib.network.exception.ApiException
import com.app.lib.network.request.RequestBuilder
import ctrip.android.httpv2.CTHTTPRequest
import ctrip.common.util.DeviceInfoUtil
import ctrip.foundation.util.DeviceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import org.simple.eventbus.EventBus
import shared.foundation.util.security.crypto.DesCodeUtil
import shared.foundation.util.security.crypto.HashUtil
import java.util.Locale

/**
 * reportActivation and reportRegularActivation differ only in whether privacy parameters and
 * installed-app flags are attached to the report.
 */
object PromotionService {

    /**
     * 应用标识与包名对应
     */
    val appInstallNames = mapOf(
        "" to "com.tencent.wework",
        "" to "",
        "douyin" to "com.ss.android.ugc.aweme",
        "" to "",
        "" to "com.ss.android.article.news",
        "" to "com.tencent.news",
        "baidulite" to "com.baidu.searchbox.lite",
        "sinanews" to "com.sina.news",
        "wynews" to "com.netease.newsreader.activity",
        "jrttlite" to "com.ss.android.article.lite",
        "sohunews" to "",
        "yidian" to "com.hipu.yidian",
        "papernews" to "com.wondertek.paper"
    )

    /**
     * Holds the MD5 of the Android ID. It stays empty until a non-empty ID is read, so each report
     * retries the read until then. Once set, every later report in the process reuses it.
     */
    var androidIdRes = ""

    /**
     * 激活上报（包含隐私数据）
     */
    fun reportActivation() = reportActivation(true)

    /**
     * 激活上报（仅带非隐私数据）
     */
    fun reportRegularActivation() = reportActivation(false)

    /**
     * 上报激活信息
     */
    private fun reportActivation(containPrivacy: Boolean): Long {

        // The same millisecond timestamp is sent as "time" and, hashed, as "sign". Both are
        // computed before the coroutine starts, so they describe the moment of the call.
        val time = System.currentTimeMillis()
        val sign = HashUtil.md5(time.toString())

        // The request runs asynchronously in baseScope, so the function returns before any network
        // work finishes.
        baseScope {

            val endpoint = JSONObjectBuilder.get()
                .add("time", time)
                .add("sign", sign)

            if (containPrivacy) {
                appendPrivacyParams(endpoint)
            }

            if (TextUtils.isEmpty(androidIdRes)) {
                val androidId = DeviceUtil.getAndroidID()
                if (!TextUtils.isEmpty(androidId)) {
                    androidIdRes = HashUtil.md5(androidId)
                }
            }
            // The key is added even while the cached value is still empty, so "androidid" is
            // always present in the body.
            endpoint.add("androidid", androidIdRes)

            // extendInfoPrepare suspends on the IO dispatcher, and the builder is touched again
            // only after it returns.
            appendExtendInfoParams(endpoint, extendInfoPrepare(containPrivacy))
            val endpointStr = endpoint.build()
            var response: PromotionServiceModel? = null
            try {
                val apiInfo = ApiInfo(14156, "IsActivation")
                response = RequestBuilder.factory.create(
                    apiInfo.serviceCode,
                    apiInfo.operation,
                    PromotionServiceModel::class.java
                ).withConfig(mDefaultConfig)
                    .configure {
                        // The request times out after 5 seconds. The callback appends the oaid and
                        // the user agent as SOA extensions.
                        timeout = 5000L
                        responseCallback = { json ->
                            json.add(CTHTTPRequest.SOAExtension("oaid", ZTOaidHelper.sOaid))
                            json.add(CTHTTPRequest.SOAExtension("user_agent", DeviceUtil.getUserAgent()))
                        }
                    }
                    .setBody(endpointStr)
                    .await()
                // A null response skips the audit updates, but the event below is still posted.
                response?.let {
                    ZTAppAuditUtil.updateActivation(it)
                    // Only onlineFlag 2 triggers the online status update; any other value only
                    // updates the activation state.
                    when (it.onlineFlag) {
                        //2代表已进入线上展示状态
                        2 -> {
                            ZTAppAuditUtil.updateOnlineStatus()
                        }
                    }
                }
                // Posted only when await did not throw. The payload is the containPrivacy flag, so
                // subscribers can tell which kind of report finished.
                EventBus.getDefault().post(containPrivacy, "tag_isActivation")
            } catch (e: ApiException) {
                e.printStackTrace()
            }
        }
        // The result is always 0; the outcome is signalled only through the event.
        return 0
    }

    /**
     * 拼接隐私参数
     */
    private fun appendPrivacyParams(jzBuilder: JSONObjectBuilder) {
        val mac = DeviceUtil.getMacAddress()
        // A missing identifier is sent as an empty string rather than hashed, so the key is always
        // present.
        val macMd5 = if (!TextUtils.isEmpty(mac)) {
            HashUtil.md5(mac)
        } else {
            ""
        }

        val imei = DeviceUtil.getTelePhoneIMEI()
        val md5IMEI = if (!TextUtils.isEmpty(imei)) {
            // The IMEI is lowercased before hashing and the digest lowercased again, both with the
            // default locale.
            HashUtil.md5(imei.lowercase(Locale.getDefault())).lowercase(Locale.getDefault())
        } else {
            ""
        }

        val source = PromotionClipBoardManager.promotionSource
        // "idfa" is always sent empty.
        jzBuilder.add("idfa", "")
        jzBuilder.add("mac", macMd5)
        jzBuilder.add("imei", md5IMEI)
        jzBuilder.add("source", source)
    }

    /**
     * 上报拓展数据扩充
     * containPrivacy：包含隐私数据
     */
    private suspend fun extendInfoPrepare(containPrivacy: Boolean): Map<String, String> {
        return withContext(Dispatchers.IO) {
            // handle() runs before the sub channel name and download time are read.
            SubChannelManager.handle()
            val subChannel = SubChannelManager.getSubChannelName()
            val downloadTime = SubChannelManager.getSubChannelDownloadTime()
            val preSourceId = PreSourceIDManager.getPreSourceID()
            val extendInfoMap = HashMap<String, String>()
            // downloadTime is only recorded alongside a sub channel. For example, with an empty
            // subChannel and a set downloadTime, neither key is added.
            if (!TextUtils.isEmpty(subChannel)) {
                extendInfoMap["subChannel"] = subChannel
                if (!TextUtils.isEmpty(downloadTime)) {
                    extendInfoMap["downloadTime"] = downloadTime
                }
            }
            if (!TextUtils.isEmpty(preSourceId)) {
                extendInfoMap[""] = preSourceId!!
            }
            // pushSwitch is always present: "1" when notifications are enabled, otherwise "0".
            extendInfoMap["pushSwitch"] =
                if (AppUtil.checkNotifyEnabled(BaseApplication.getContext())) "1" else "0"
            if (containPrivacy) {
                val context = BaseApplication.getContext()
                extendInfoMap["kuaishou"] =
                    if (AppUtil.isKuaishouAvailable(context)) "1" else "0"
                // Each appInstallNames entry stores its key with "1" or "0", depending on whether
                // its package is available.
                for ((key, value) in appInstallNames) {
                    val isApk = value.let { package_name ->
                        AppUtil.isPkgAvailable(context, package_name)
                    }
                    extendInfoMap[key] = (if (isApk) "1" else "0")
                }
            }

            // versionType is added in both report modes.
            extendInfoMap["versionType"] = ZTAppAuditUtil.getPackageType();

            // getLastCoordinate is called again for each read. A coordinate equal to exactly 0.0
            // is not sent.
            if (LocationUtil.getLastCoordinate() != null) {
                if (0.0 != LocationUtil.getLastCoordinate().longitude) {
                    extendInfoMap[""] = DesCodeUtil.des3Encode(
                        "",
                        LocationUtil.getLastCoordinate().longitude.toString()
                    )
                }
                if (0.0 != LocationUtil.getLastCoordinate().latitude) {
                    extendInfoMap[""] = DesCodeUtil.des3Encode(
                        "",
                        LocationUtil.getLastCoordinate().latitude.toString()
                    )
                }
            }

            // The device ID and the MAC are added only when non-empty, after 3DES encoding.
            var mDeviceID = DeviceInfoUtil.getTelePhoneIMEI()
            if (StringUtil.strIsNotEmpty(mDeviceID)) {
                mDeviceID = DesCodeUtil.des3Encode("", mDeviceID)
                extendInfoMap[""] = mDeviceID
            }

            var mac = DeviceInfoUtil.getMacAddress()
            if (StringUtil.strIsNotEmpty(mac)) {
                mac = DesCodeUtil.des3Encode("", mac)
                extendInfoMap[""] = mac
            }

            return@withContext extendInfoMap
        }

    }

    /**
     * 将拓展数据转换为json拼入请求参数
     */
    fun appendExtendInfoParams(
        jsonObjectBuilder: JSONObjectBuilder,
        params: Map<String, String>
    ) {
        // Each map entry becomes an object {"key", "value"}; for example, pushSwitch=1 gives
        // {"key":"pushSwitch","value":"1"}. An empty map still adds "extendInfo" as an empty
        // array.
        val extendInfoArray = JSONArray()
        for (key in params.keys) {
            val obj = JSONObject()
            obj.put("key", key)
            obj.put("value", params[key])
            extendInfoArray.put(obj)
        }
        jsonObjectBuilder.add("extendInfo", extendInfoArray)
    }
}
