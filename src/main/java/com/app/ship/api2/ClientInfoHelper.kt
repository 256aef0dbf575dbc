/*
 * Builds the client-identity values sent with requests: a JSON string of basic parameters, a
 * version JSON object, an app key, an app tag, server time in seconds and version strings. Most
 * values are chosen by switching on Config.clientType, so the getters agree with each other only
 * while that setting stays fixed. getVersionJson fills a BusVersionModelJson from package info,
 * channel readers and a stored utmSource, then keeps it in versionModel for every later call.
 * Callers reach the shared object through getInstance, and each method brackets its work with an
 * AppMethodBeat.i/o pair whose o must run before every return.
 */
package com.app.ship.api2

import com.alibaba.fastjson.JSON
import com.app.base.BaseApplication
import com.app.base.config.Config
import com.app.base.helper.SharedPreferencesHelper
import com.app.base.model.BusVersionModelJson
import com.app.base.utils.AppUtil
import com.app.base.utils.PubFun
import com.app.base.utils.StringUtil
import com.meituan.android.walle.WalleChannelReader
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.service.clientinfo.ClientID
import org.json.JSONObject

class ClientInfoHelper {

    // Built once by getVersionJson and reused afterwards
    private var versionModel: BusVersionModelJson? = null

    /**
     * Appended to small_channel by getVersionJson. Types without a case here fall to the isZXApp
     * check, so ZX, GT and the rest share one of two suffixes.
     */
    private val channelSuffix: String
        get() {
            AppMethodBeat.i(99759)
            val result: String = when (Config.clientType) {
                Config.ClientType.BUS -> "|DL"
                Config.ClientType.BUS_12308 -> "|12308"
                Config.ClientType.SHIP_GJ-> "|shipgj"
                Config.ClientType.BUS_GJ -> "|guanjia"
                Config.ClientType.BUS_QUNAR -> "|qunar"
                Config.ClientType.BUS_KEYUN -> "|ky12308"
                else -> if (AppUtil.isZXApp()) {
                    "|ZX"
                } else "|TY"
            }
            AppMethodBeat.o(99759)
            return result
        }

    /**
     * Serializes a fresh ShipBasicParamsModel with fastjson. Only smallChannel comes from the
     * caller; app comes from appCode, version comes from versionName4, and the other fields are
     * fixed.
     */
    fun buildBasicParamsJson(smallChannel: String?): String? {
        AppMethodBeat.i(99685)
        val basicModel = ShipBasicParamsModel()
        basicModel.app = appCode
        basicModel.bigChannel = "bus"
        basicModel.operatSystem = "android"
        basicModel.bigClientType = "native"
        basicModel.smallChannel = smallChannel
        basicModel.version = versionName4
        val jsonObj: String? = JSON.toJSONString(basicModel)
        AppMethodBeat.o(99685)
        return jsonObj
    }

    fun getVersionJson(big_channel: String): JSONObject? {
        AppMethodBeat.i(99745)
        // Cached path that skips all channel and preference reads.
        if (versionModel != null) {
            val obj: JSONObject? = versionModel!!.getJsonObj()
            AppMethodBeat.o(99745)
            return obj
        }
        val model = BusVersionModelJson()
        model.operat_system = "android"
        model.big_client_type = "app"
        // Fallback kept only when the package version name is empty.
        model.client_version = "1.0.4"

        val ver: String? = AppUtil.getVersionName(BaseApplication.getContext())
        if (StringUtil.strIsNotEmpty(ver)) {
            model.client_version = ver
        }
        // The channel read by WalleChannelReader replaces this getUMChannel value when it is
        // non-empty.
        model.small_client_type = AppUtil.getUMChannel(BaseApplication.getContext())

        val walle_channel: String? = WalleChannelReader.getChannel(BaseApplication.getContext())
        if (StringUtil.strIsNotEmpty(walle_channel)) {
            model.small_client_type = walle_channel
        }
        // With channel "abc", stored utmSource "xyz" and clientType BUS, small_channel becomes
        // "abc|xyz|DL". With no stored utmSource it is "abc|DL". An empty stored string is not
        // null, so it still adds a bare "|".
        var sm2: String = model.small_client_type
        val utmSource: String? = SharedPreferencesHelper.getString("utmSource", null)
        if (utmSource != null) {
            sm2 = "$sm2|$utmSource"
        }
        model.small_channel = sm2 + channelSuffix
        // This gives the same string as appCode for every listed type, so the two mappings must be
        // edited together.
        val result =
            when (Config.clientType) {
                Config.ClientType.BUS ->
                    "bus"
                Config.ClientType.BUS_12308 ->
                    "bus_12308"

                Config.ClientType.SHIP_GJ-> "ship_guanjia"
                Config.ClientType.BUS_GJ ->
                    "bus_guanjia"

                Config.ClientType.BUS_QUNAR ->
                    "bus_qunar"

                Config.ClientType.BUS_KEYUN ->
                    "ky12308"


                Config.ClientType.ZX ->"zhixing"

                Config.ClientType.ZS ->  "zhushou"

                Config.ClientType.GT ->"gaotie"

                Config.ClientType.QP ->  "qiangpiao"

                Config.ClientType.TY ->"tieyou"

                Config.ClientType.JP ->"jipin"

                Config.ClientType.ZXBUS->  "zxbus"

                Config.ClientType.ZXJP ->  "zxjp"
                else ->  "zhixing"
            }
        model.app = result
        model.big_channel = big_channel
        model.sever_from = "zhixing_main"
        model.client_id = ClientID.getClientID()
        // Stored before serializing, so this first model is what all later calls return.
        versionModel = model
        val obj: JSONObject? = model.getJsonObj()
        AppMethodBeat.o(99745)
        return obj
    }

    fun getAppKey(): String? {
        AppMethodBeat.i(99813)
        // Unlike the app mapping, ZX, ZS, GT and the other non-bus types have no case here. They
        // resolve through isZXApp to one of two keys.
        val result =
            when (Config.clientType) {
                Config.ClientType.BUS ->
                    "12306.app"
                Config.ClientType.BUS_12308 ->
                    "12308.app"

                Config.ClientType.BUS_GJ ->
                    "guanjia.app"

                Config.ClientType.SHIP_GJ ->
                    "shipgj.app"

                Config.ClientType.BUS_QUNAR ->
                    "busqunar.app"

                Config.ClientType.BUS_KEYUN ->
                    "ky12308.app"

                else -> {
                    if (AppUtil.isZXApp()) {
                        "zhixing.app"
                    } else "tieyou.app"
                }
            }
        AppMethodBeat.o(99813)
        return result
    }

    fun getAppTag(): String? {
        AppMethodBeat.i(99821)
        // Order matters: isBusApp is checked before isZXApp and before the ZS comparison, so a
        // client matching several checks gets the earliest tag.
        val result: String = if (AppUtil.isBusApp()) {
            "tieyou_bus"
        } else if (AppUtil.isZXApp()) {
            "zhixing"
        } else if (Config.clientType == Config.ClientType.ZS) {
            "zhushou"
        } else "tieyou_train"
        AppMethodBeat.o(99821)
        return result
    }

    fun getServerTimeSeconds(): String? {
        AppMethodBeat.i(99827)
        // Integer division truncates the milliseconds, so 5999 ms gives "5".
        val result: String = ((PubFun.getServerTime().getTime() / 1000).toString() + "")
        AppMethodBeat.o(99827)
        return result
    }

    val versionCode: String
        get() {
            AppMethodBeat.i(99833)
            // String concatenation gives the decimal form of the version code.
            val result: String = "" + PubFun.getVersionCode(BaseApplication.getContext())
            AppMethodBeat.o(99833)
            return result
        }

    val versionName4: String
        get() {
            AppMethodBeat.i(99828)
            val result: String = PubFun.getVersionName(BaseApplication.getContext())
            AppMethodBeat.o(99828)
            return result
        }

    val appCode: String?
        get() {
            AppMethodBeat.i(99795)
            // Overwritten by every branch below, including else.
            var appCode: String = "zhixing"

            when (Config.clientType) {
                Config.ClientType.BUS ->
                    appCode = "bus"

                Config.ClientType.BUS_12308 ->
                    appCode = "bus_12308"

                Config.ClientType.BUS_GJ ->
                    appCode = "bus_guanjia"

                Config.ClientType.BUS_QUNAR ->
                    appCode = "bus_qunar"

                Config.ClientType.BUS_KEYUN ->
                    appCode = "ky12308"

                Config.ClientType.ZS ->
                    appCode = "zhushou"

                Config.ClientType.TY ->
                    appCode = "tieyou"

                Config.ClientType.ZX ->
                    appCode = "zhixing"

                Config.ClientType.GT ->
                    appCode = "gaotie"

                Config.ClientType.QP ->
                    appCode = "qiangpiao"

                Config.ClientType.JP ->
                    appCode = "jipin"

                Config.ClientType.ZXBUS ->
                    appCode = "zxbus"

                Config.ClientType.ZXJP ->
                    appCode = "zxjp"

                Config.ClientType.SHIP_GJ ->
                    appCode = "ship_guanjia"

                else -> appCode = "zhixing"
            }
            AppMethodBeat.o(99795)
            return appCode
        }

    companion object {
        /**
         * Created lazily by getInstance and never reset, so the versionModel cache is shared by
         * every caller.
         */
        private var instance: ClientInfoHelper? = null

        @JvmStatic
        fun getInstance(): ClientInfoHelper? {
            AppMethodBeat.i(81726)
            // Double-checked creation: the outer test avoids locking after the first call, and the
            // inner test stops two threads that both saw null from each creating an instance.
            if (instance == null) {
                synchronized(ClientInfoHelper::class.java) {
                    if (instance == null) {
                        instance =
                            ClientInfoHelper()
                    }
                }
            }
            var helper: ClientInfoHelper? = instance
            AppMethodBeat.o(81726)
            return helper
        }

        /**
         * Only records the AppMethodBeat pair and does no setup.
         */
        init {
            AppMethodBeat.i(99851)
            AppMethodBeat.o(99851)
        }
    }
}
