/*
 * Builds the client-identity data that goes with bus requests. It maps the global
 * Config.clientType to app codes, channel names, app keys and CRN app names. It then assembles a
 * BusVersionModelJson from the version name, the install channel, a stored utm source and the
 * client ID. buildVersionJson stores that model in versionModel and returns its JSON object, while
 * buildBasicParamsJson serializes a smaller BusBasicParamsModel with fastjson. Callers reach a
 * shared instance through getInstance, and every result follows whatever client type is set at
 * call time.
 */
package com.app.bus.api

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.app.base.BaseApplication
import com.app.base.config.Config
import com.app.base.config.Config.ClientType
import com.app.base.helper.SharedPreferencesHelper
import com.app.base.model.BusVersionModelJson
import com.app.base.utils.AppUtil
import com.app.base.utils.PubFun
import com.app.base.utils.StringUtil
import com.app.bus.model.BusBasicParamsModel
import com.meituan.android.walle.WalleChannelReader
import ctrip.android.service.clientinfo.ClientID
import org.json.JSONObject

class BusVersionHelper {
    /**
     * Set only by buildVersionJson, to the last model it built; nothing in this class reads it.
     */
    private var versionModel: BusVersionModelJson? = null
    fun getServerTimeSeconds(): String? {
        // Divides the time value by 1000 with Long division, so the remainder is dropped; for
        // example 12345 becomes "12".
        return (PubFun.getServerTime().time / 1000L).toString()
    }

    fun getVersionCodeString(): String {
        return PubFun.getVersionCode(BaseApplication.getContext()).toString() + ""
    }

    fun getVersionName2(): String {
        return PubFun.getVersionName(BaseApplication.getContext())
    }

    /**
     * 大分类
     */
    private fun getBigChannel(): String {
        // The six bus and ship client types report "bus"; every other type, ZX among them, falls
        // through to "train".
        return when (Config.clientType) {
            ClientType.BUS -> "bus"
            ClientType.SHIP_GJ -> "bus"
            ClientType.BUS_12308 -> "bus"
            ClientType.BUS_QUNAR -> "bus"
            ClientType.BUS_GJ -> "bus"
            ClientType.BUS_KEYUN -> "bus"
            else -> "train"
        }
    }

    //app code
    private fun getAppCode(): String {
        // This default also covers any client type not listed; ZX and the else branch both end as
        // "zhixing".
        var appCode = "zhixing"
        when (Config.clientType) {
            ClientType.BUS -> appCode = "bus"
            ClientType.TY -> appCode = "tieyou"
            ClientType.GT -> appCode = "gaotie"
            ClientType.QP -> appCode = "qiangpiao"
            ClientType.SHIP_GJ -> appCode = "ship_guanjia"
            ClientType.BUS_12308 -> appCode = "bus_12308"
            ClientType.BUS_GJ -> appCode = "bus_guanjia"
            ClientType.JP -> appCode = "jipin"
            ClientType.ZS -> appCode = "zhushou"
            ClientType.BUS_QUNAR -> appCode = "bus_qunar"
            ClientType.BUS_KEYUN -> appCode = "ky12308"
            ClientType.ZXBUS -> appCode = "zxbus"
            ClientType.ZXJP -> appCode = "zxjp"
            ClientType.ZX -> appCode = "zhixing"
            else -> appCode = "zhixing"
        }

        return appCode
    }

    private fun getChannelSuffix(): String {
        // Every branch of the when below replaces this starting value.
        var suffix = "|TY"
        // Branch order matters: the explicit client types are tested before AppUtil.isZXApp(), so
        // those types keep their own suffix even when that check would also pass.
        suffix = when {
            Config.clientType == ClientType.BUS -> "|DL"
            Config.clientType === ClientType.BUS_12308 -> "|12308"
            Config.clientType === ClientType.SHIP_GJ -> "|shipgj"
            Config.clientType === ClientType.BUS_GJ -> "|guanjia"
            Config.clientType === ClientType.BUS_QUNAR -> "|qunar"
            Config.clientType === ClientType.BUS_KEYUN -> "|ky12308"
            AppUtil.isZXApp() -> "|ZX"
            else -> "|TY"
        }
        return suffix
    }

    private fun getCrnAppName(): String {
        // Some client types share a CRN name, for example BUS_12308, BUS_GJ and BUS_QUNAR all use
        // the same value as TY and the else branch.
        var appCode = "zx_android_crn"
        when (Config.clientType) {
            ClientType.BUS -> appCode = "zx_android_crn"
            ClientType.BUS_12308 -> appCode = "ty_android_crn"
            ClientType.SHIP_GJ -> appCode = "cpgj_android_crn"
            ClientType.BUS_GJ -> appCode = "ty_android_crn"
            ClientType.BUS_QUNAR -> appCode = "ty_android_crn"
            ClientType.BUS_KEYUN -> appCode = "ky12308_android_crn"
            ClientType.ZXBUS -> appCode = "zx_android_crn"
            ClientType.ZX -> appCode = "zx_android_crn"
            ClientType.ZS -> appCode = "zs_android_crn"
            ClientType.GT -> appCode = "gt_android_crn"
            ClientType.QP -> appCode = "qp_android_crn"
            ClientType.TY -> appCode = "ty_android_crn"
            ClientType.JP -> appCode = "jp_android_crn"
            ClientType.ZXJP -> appCode = "zxjp_android_crn"
            else -> appCode = "ty_android_crn"
        }

        return appCode
    }

    /**
     * paramsVersion carries switches and paramsValue carries values. "useCRNBigClientType" set to
     * "true" uses the CRN app name as big_client_type, and "bigChannel" set to "v2" applies a
     * non-empty paramsValue bigChannel as big_channel. Returns the model's jsonObj and stores the
     * model in versionModel.
     */
    fun buildVersionJson(paramsVersion: Map<String, String>, paramsValue: Map<String, String>): JSONObject? {
        val json = BusVersionModelJson()
        json.operat_system = "android"
        if (paramsVersion.containsKey("useCRNBigClientType") && "true" == paramsVersion["useCRNBigClientType"]) {
            json.big_client_type = getCrnAppName()
        } else {
            json.big_client_type = "app"
        }

        // Fixed fallback, kept only when the app's version name is empty.
        json.client_version = "1.0.4"
        val versionName = AppUtil.getVersionName(BaseApplication.getContext())
        if (StringUtil.strIsNotEmpty(versionName)) {
            json.client_version = versionName
        }

        // The UM channel is only a fallback; a non-empty channel read by WalleChannelReader
        // replaces it.
        json.small_client_type = AppUtil.getUMChannel(BaseApplication.getContext())
        val channel = WalleChannelReader.getChannel(BaseApplication.getContext())
        if (StringUtil.strIsNotEmpty(channel)) {
            json.small_client_type = channel
        }

        // small_channel is the channel, then "|" and the utm source if one is stored, then the
        // client suffix; for example channel "abc", utm "x" and client BUS give "abc|x|DL". A
        // stored empty string still appends a bare "|".
        var smallChannel = json.small_client_type
        val utm_source = SharedPreferencesHelper.getString("utmSource", null)
        if (utm_source != null) {
            smallChannel = smallChannel + "|" + utm_source
        }

        json.small_channel = smallChannel + getChannelSuffix()
        json.app = getAppCode()
        // This derived value is a default; the v2 bigChannel override just below can replace it.
        json.big_channel = getBigChannel()

        //是否使用crn修改bigChannel
        if (paramsVersion.containsKey("bigChannel") && paramsValue.containsKey("bigChannel") &&
            "v2" == paramsVersion["bigChannel"] && !TextUtils.isEmpty(paramsValue["bigChannel"])
        ) {
            json.big_channel = paramsValue["bigChannel"]
        }

        json.client_id = ClientID.getClientID()
        // The model is stored before the return, so it always matches the JSON just handed back.
        versionModel = json
        return json.jsonObj

    }

    fun getSourceApp(): String? {
        var sourceValue = "tieyou_bus"
        // isBusApp is checked first, so an app for which both checks pass reports "tieyou_bus"; ZS
        // is compared directly against the client type.
        sourceValue = if (AppUtil.isBusApp()) {
            "tieyou_bus"
        } else if (AppUtil.isZXApp()) {
            "zhixing"
        } else if (Config.clientType === ClientType.ZS) {
            "zhushou"
        } else {
            "tieyou_train"
        }
        return sourceValue
    }

    fun getAppKey(): String? {
        // As in getChannelSuffix, the explicit client types win over isZXApp; any other type gets
        // "tieyou.app".
        return when {
            Config.clientType === ClientType.BUS -> {
                "12306.app"
            }
            Config.clientType === ClientType.BUS_12308 -> {
                "12308.app"
            }
            Config.clientType === ClientType.BUS_GJ -> {
                "guanjia.app"
            }
            Config.clientType === ClientType.SHIP_GJ -> {
                "shipgj.app"
            }
            Config.clientType === ClientType.BUS_QUNAR -> {
                "busqunar.app"
            }
            Config.clientType === ClientType.BUS_KEYUN -> {
                "ky12308.app"
            }
            AppUtil.isZXApp() -> {
                "zhixing.app"
            }
            else -> {
                "tieyou.app"
            } // 默认使用铁友渠道
        }
    }

    /**
     * Returns the same mapping as getAppCode, but callers outside the class can use it.
     */
    fun getAppName(): String? {
        var appCode = "zhixing"
        when (Config.clientType) {
            ClientType.BUS -> appCode = "bus"
            ClientType.TY -> appCode = "tieyou"
            ClientType.GT -> appCode = "gaotie"
            ClientType.QP -> appCode = "qiangpiao"
            ClientType.SHIP_GJ -> appCode = "ship_guanjia"
            ClientType.BUS_12308 -> appCode = "bus_12308"
            ClientType.BUS_GJ -> appCode = "bus_guanjia"
            ClientType.JP -> appCode = "jipin"
            ClientType.ZS -> appCode = "zhushou"
            ClientType.BUS_QUNAR -> appCode = "bus_qunar"
            ClientType.BUS_KEYUN -> appCode = "ky12308"
            ClientType.ZXBUS -> appCode = "zxbus"
            ClientType.ZXJP -> appCode = "zxjp"
            ClientType.ZX -> appCode = "zhixing"
            else -> appCode = "zhixing"
        }// 默认是知行
        return appCode
    }

    /**
     * Unlike buildVersionJson, bigChannel and bigClientType are fixed here instead of derived from
     * the client type. smallChannel is passed through exactly as given, null included.
     */
    fun buildBasicParamsJson(smallChannel: String?): String? {
        val model = BusBasicParamsModel()
        model.app = getAppName()
        model.bigChannel = "bus"
        model.operatSystem = "android"
        model.bigClientType = "native"
        model.smallChannel = smallChannel
        model.version = getVersionName2()
        return JSON.toJSONString(model)
    }

    companion object {
        private var instance: BusVersionHelper? = null

        @JvmStatic
        fun getInstance(): BusVersionHelper? {
            // The outer null check skips the lock once an instance exists. The inner check repeats
            // the test under the class lock, so a thread that waited on the lock reuses the
            // instance the first thread created.
            if (instance == null) {
                synchronized(BusVersionHelper::class.java) {
                    if (instance == null) {
                        instance = BusVersionHelper()
                    }
                }
            }
            return instance
        }
    }
}
