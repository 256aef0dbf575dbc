/*
 * Supplies the client identity values used in requests, such as app id, package name, app type,
 * channel strings, version and server time, each chosen from Config.clientType. getVersionJsonObj
 * builds a BusVersionModelJson from the version name, the distribution channel, a stored utmSource
 * and a client-type suffix. It caches that model on the instance, and later calls only overwrite
 * big_channel. buildBasicParamsJson serializes a smaller CarBasicParamsModel built from appId and
 * versionName3. Callers that go through getInstance share one instance and therefore one cached
 * model.
 */
package com.app.bus.api

import com.alibaba.fastjson.JSON
import com.app.base.BaseApplication
import com.app.base.config.Config
import com.app.base.helper.SharedPreferencesHelper
import com.app.base.model.BusVersionModelJson
import com.app.base.utils.AppUtil
import com.app.car.api.CarBasicParamsModel
import com.app.base.utils.PubFun
import com.app.base.utils.StringUtil
import com.meituan.android.walle.WalleChannelReader
import ctrip.android.service.clientinfo.ClientID
import org.json.JSONObject

open class BusAppInfo {

    /**
     * Null until the first getVersionJsonObj call; after that, every field except big_channel
     * keeps its first-call value even if Config.clientType or the stored utmSource changes.
     */
    private var busVersionModel: BusVersionModelJson? = null

    companion object {
        private var instance: BusAppInfo? = null

        /** Lazily creates the shared instance using double-checked locking. */
        @JvmStatic
        fun getInstance(): BusAppInfo? {
            if (instance == null) {
                synchronized(BusAppInfo::class.java) {
                    if (instance == null) {
                        instance = BusAppInfo()
                    }
                }
            }
            return instance
        }
    }

    /**
     * Only getVersionJsonObj uses this, appending it to small_channel; client types not listed
     * fall back to "|ZX" or "|TY" depending on AppUtil.isZXApp().
     */
    private fun getChannelSuffix(): String {
        return when (Config.clientType) {
            Config.ClientType.BUS -> "|DL"
            Config.ClientType.BUS_12308 -> "|12308"
            Config.ClientType.SHIP_GJ -> "|shipgj"
            Config.ClientType.BUS_GJ -> "|guanjia"
            Config.ClientType.BUS_QUNAR -> "|qunar"
            Config.ClientType.BUS_KEYUN -> "|ky12308"
            else -> {
                if (AppUtil.isZXApp()) "|ZX" else "|TY"
            }
        }
    }

    /**
     * Serializes with fastjson, so the result is whatever JSON.toJSONString produces for the
     * model's properties; version comes from versionName3, not from the cached model.
     */
    fun buildBasicParamsJson(smallChannel: String?): String? {
        val model = CarBasicParamsModel().apply {
            app = appId
            bigChannel = "bus"
            operatSystem = "android"
            bigClientType = "native"
            this.smallChannel = smallChannel
            version = versionName3
        }
        return JSON.toJSONString(model)
    }

    /** Builds the version model once and caches it; later calls only update the channel. */
    fun getVersionJsonObj(big_channel: String): JSONObject? {
        if (busVersionModel != null) {
            busVersionModel!!.big_channel = big_channel
            return busVersionModel?.jsonObj
        }
        val busVersionModel = BusVersionModelJson()
        busVersionModel.operat_system = "android"
        busVersionModel.big_client_type = "app"
        // Kept only when AppUtil.getVersionName returns an empty value.
        busVersionModel.client_version = "1.0.4"
        val versionName = AppUtil.getVersionName(BaseApplication.getContext())
        if (StringUtil.strIsNotEmpty(versionName)) {
            busVersionModel.client_version = versionName
        }
        busVersionModel.small_client_type = AppUtil.getUMChannel(BaseApplication.getContext())
        // A non-empty Walle channel overrides the UM channel read on the line above.
        val walleChannel = WalleChannelReader.getChannel(BaseApplication.getContext())
        if (StringUtil.strIsNotEmpty(walleChannel)) {
            busVersionModel.small_client_type = walleChannel
        }
        val smallClientType: String = busVersionModel.small_client_type
        val utmSource = SharedPreferencesHelper.getString("utmSource", null)
        // Example: small_client_type "abc", utmSource "xyz" and client type BUS give small_channel
        // "abc|xyz|DL"; with no stored utmSource it becomes "abc|DL".
        val smallChannel = if (utmSource != null) "$smallClientType|$utmSource" else smallClientType
        busVersionModel.small_channel = smallChannel + getChannelSuffix()
        // Yields the same string as appId for every client type, since ZX and the else branch both
        // map to "zhixing".
        when (Config.clientType) {
            Config.ClientType.BUS -> busVersionModel.app = "bus"
            Config.ClientType.BUS_12308 -> busVersionModel.app = "bus_12308"
            Config.ClientType.SHIP_GJ -> busVersionModel.app = "ship_guanjia"
            Config.ClientType.BUS_GJ -> busVersionModel.app = "bus_guanjia"
            Config.ClientType.BUS_QUNAR -> busVersionModel.app = "bus_qunar"
            Config.ClientType.BUS_KEYUN -> busVersionModel.app = "ky12308"
            Config.ClientType.ZX -> busVersionModel.app = "zhixing"
            Config.ClientType.ZS -> busVersionModel.app = "zhushou"
            Config.ClientType.GT -> busVersionModel.app = "gaotie"
            Config.ClientType.QP -> busVersionModel.app = "qiangpiao"
            Config.ClientType.TY -> busVersionModel.app = "tieyou"
            Config.ClientType.JP -> busVersionModel.app = "jipin"
            Config.ClientType.ZXBUS -> busVersionModel.app = "zxbus"
            Config.ClientType.ZXJP -> busVersionModel.app = "zxjp"
            else -> busVersionModel.app = "zhixing"
        }
        busVersionModel.big_channel = big_channel
        busVersionModel.sever_from = "zhixing_main"
        busVersionModel.client_id = ClientID.getClientID()
        this.busVersionModel = busVersionModel
        return this.busVersionModel?.jsonObj
    }

    /**
     * Unlisted client types choose between two values by AppUtil.isZXApp(), the same rule
     * getChannelSuffix uses.
     */
    val appPackageName: String?
        get() = when (Config.clientType) {
            Config.ClientType.BUS -> "12306.app"
            Config.ClientType.BUS_12308 -> "12308.app"
            Config.ClientType.BUS_GJ -> "guanjia.app"
            Config.ClientType.SHIP_GJ -> "shipgj.app"
            Config.ClientType.BUS_QUNAR -> "busqunar.app"
            Config.ClientType.BUS_KEYUN -> "ky12308.app"
            else -> {
                if (AppUtil.isZXApp()) "zhixing.app" else "tieyou.app"
            }
        }

    /**
     * Checks run in order and the first match wins, so an app for which isBusApp() is true gets
     * "tieyou_bus" even if isZXApp() is also true.
     */
    val appType: String?
        get() = when {
            AppUtil.isBusApp() -> "tieyou_bus"
            AppUtil.isZXApp() -> "zhixing"
            Config.clientType === Config.ClientType.ZS -> "zhushou"
            else -> "tieyou_train"
        }

    /**
     * Integer division truncates the millisecond server time, for example 1700000001999 ms gives
     * "1700000001".
     */
    val serverTimeSeconds: String?
        get() = (PubFun.getServerTime().time / 1000).toString()

    val versionName3: String
        get() = PubFun.getVersionName(BaseApplication.getContext())

    /**
     * Concatenating with an empty string turns the numeric version code into text.
     */
    val versionCodeString: String
        get() = "" + PubFun.getVersionCode(BaseApplication.getContext())

    val appId: String?
        get() = when (Config.clientType) {
            Config.ClientType.BUS -> "bus"
            Config.ClientType.BUS_12308 -> "bus_12308"
            Config.ClientType.SHIP_GJ -> "ship_guanjia"
            Config.ClientType.BUS_GJ -> "bus_guanjia"
            Config.ClientType.BUS_QUNAR -> "bus_qunar"
            Config.ClientType.BUS_KEYUN -> "ky12308"
            Config.ClientType.ZS -> "zhushou"
            Config.ClientType.GT -> "gaotie"
            Config.ClientType.QP -> "qiangpiao"
            Config.ClientType.TY -> "tieyou"
            Config.ClientType.JP -> "jipin"
            Config.ClientType.ZXBUS -> "zxbus"
            Config.ClientType.ZXJP -> "zxjp"
            else -> "zhixing"
        }
}
