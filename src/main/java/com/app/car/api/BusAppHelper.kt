/*
 * Builds the metadata that bus API calls carry: a basic-parameters JSON string and a
 * version/channel JSONObject, both driven by Config.clientType. The version object is built once
 * and cached in busVersionModel. Later calls only overwrite its big_channel, so the channel
 * string, client id and app name keep their first-call values. Getters map the client type to an
 * app key, a channel name and an app type name through ordered if/when chains. A lazily created
 * singleton from getInstance holds the cache, and each method first offers its call to PatchProxy
 * and otherwise runs its body between AppMethodBeat.i and o.
 */
package com.app.car.api

import com.alibaba.fastjson.JSON
import com.app.base.BaseApplication
import com.app.base.config.Config
import com.app.base.helper.SharedPreferencesHelper
import com.app.base.model.BusVersionModelJson
import com.app.base.utils.AppUtil
import com.app.base.utils.PubFun
import com.app.base.utils.StringUtil
import com.meituan.android.walle.WalleChannelReader
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.service.clientinfo.ClientID
import org.json.JSONObject

/**
 * 接口请求工具
 */
class BusAppHelper {
    /**
     * Null until the first getBusVersionJson call fills it; after that it is reused and mutated
     * rather than rebuilt.
     */
    private var busVersionModel: BusVersionModelJson? = null


    /**
     * 构建基础参数json串
     *
     * @return
     */
    fun buildBasicParamsJson(smallChannel: String?): String? {
        // If a patch attached through changeQuickRedirect supports this call, its result is
        // returned and the body is skipped; the same guard opens every method and getter here.
        val result = PatchProxy.proxy(arrayOf<Any?>(smallChannel), this, changeQuickRedirect, false, 18151,
            arrayOf<Class<*>>(String::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String?
        }
        // Matched by AppMethodBeat.o with the same argument just before the return, so any new
        // early return must also call o.
        AppMethodBeat.i(161700)
        val basicData = CarBasicParamsModel()
        // appTypeName and versionNameString are read fresh on every call, unlike the cached model
        // used by getBusVersionJson.
        basicData.app = appTypeName
        basicData.bigChannel = "bus"
        basicData.operatSystem = "android"
        basicData.bigClientType = "native"
        basicData.smallChannel = smallChannel
        basicData.version = versionNameString
        // fastjson serializes the bean's properties; smallChannel is passed through as given, null
        // included.
        val basicJson = JSON.toJSONString(basicData)
        AppMethodBeat.o(161700)
        return basicJson
    }

    /**
     * 含版本号及其他统计字段
     * @return
     */
    fun getBusVersionJson(big_channel: String): JSONObject? {
        val result = PatchProxy.proxy(arrayOf<Any?>(big_channel), this, changeQuickRedirect, false, 18152,
            arrayOf<Class<*>>(String::class.java), JSONObject::class.java)
        if (result.isSupported) {
            return result.result as JSONObject?
        }
        AppMethodBeat.i(161716)
        // Cached path: only big_channel changes, so each caller's channel replaces the previous
        // one in the shared model before it is turned into JSON.
        if (busVersionModel != null) {
            busVersionModel!!.big_channel = big_channel
            val json = busVersionModel?.jsonObj
            AppMethodBeat.o(161716)
            return json
        }
        val newModel = BusVersionModelJson()
        newModel.operat_system = "android"
        newModel.big_client_type = "app"
        // Fallback kept only when the installed version name is empty.
        newModel.client_version = "1.0.4"
        val version_name = AppUtil.getVersionName(BaseApplication.getContext())
        if (StringUtil.strIsNotEmpty(version_name)) {
            newModel.client_version = version_name
        }
        // Channel precedence: the Walle channel replaces the UM channel whenever it is non-empty.
        newModel.small_client_type = AppUtil.getUMChannel(BaseApplication.getContext())
        val s = WalleChannelReader.getChannel(BaseApplication.getContext())
        if (StringUtil.strIsNotEmpty(s)) {
            newModel.small_client_type = s
        }
        var small_channel: String = newModel.small_client_type
        val utmString = SharedPreferencesHelper.getString("utmSource", null)
        // Only a null check is made, so a stored empty utmSource still adds a "|". Example:
        // channel "c1", utmSource "u1", client type BUS gives "c1|u1|DL"; with no stored utmSource
        // it gives "c1|DL".
        small_channel = if (utmString!= null) {
            "$small_channel|$utmString"
        } else {
            small_channel
        }
        small_channel = small_channel + getChannelSuffix()
        newModel.small_channel = small_channel
        // Same mapping as appTypeName; ZX and any unlisted type end up as "zhixing" in both.
        when (Config.clientType) {
            Config.ClientType.BUS -> {
                newModel.app = "bus"
            }
            Config.ClientType.BUS_12308 -> newModel.app = "bus_12308"
            Config.ClientType.SHIP_GJ -> newModel.app = "ship_guanjia"
            Config.ClientType.BUS_GJ -> newModel.app = "bus_guanjia"
            Config.ClientType.BUS_QUNAR -> newModel.app = "bus_qunar"
            Config.ClientType.BUS_KEYUN -> newModel.app = "ky12308"
            Config.ClientType.ZX -> newModel.app = "zhixing"
            Config.ClientType.ZS -> newModel.app = "zhushou"
            Config.ClientType.GT -> newModel.app = "gaotie"
            Config.ClientType.QP -> newModel.app = "qiangpiao"
            Config.ClientType.TY -> newModel.app = "tieyou"
            Config.ClientType.JP -> newModel.app = "jipin"
            Config.ClientType.ZXBUS -> newModel.app = "zxbus"
            Config.ClientType.ZXJP -> newModel.app = "zxjp"
            else -> newModel.app = "zhixing"
        }

        newModel.big_channel = big_channel
        newModel.sever_from = "zhixing_main"
        // Read once here; later calls return this cached client id.
        newModel.client_id = ClientID.getClientID()
        // Stored before serialization, so every later call takes the cached branch above.
        busVersionModel = newModel
        val json = newModel.jsonObj
        AppMethodBeat.o(161716)
        return json
    }

    /**
     * 上传到统计的渠道后缀
     *
     * @return
     */
    private fun getChannelSuffix(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 18153,
            arrayOfNulls<Class<*>>(0), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        AppMethodBeat.i(161720)
        // Checked in order: the six bus and ship types come before AppUtil.isZXApp, and anything
        // left gets "|TY".
        val value = if (Config.clientType === Config.ClientType.BUS) {
            "|DL"
        } else if (Config.clientType === Config.ClientType.BUS_12308) {
            "|12308"
        } else if (Config.clientType === Config.ClientType.SHIP_GJ) {
            "|shipgj"
        } else if (Config.clientType === Config.ClientType.BUS_GJ) {
            "|guanjia"
        } else if (Config.clientType === Config.ClientType.BUS_QUNAR) {
            "|qunar"
        } else if (Config.clientType === Config.ClientType.BUS_KEYUN) {
            "|ky12308"
        } else if (AppUtil.isZXApp()) {
            "|ZX"
        } else {
            "|TY"
        }
        AppMethodBeat.o(161720)
        return value
    }

    /**
     * Uses the same check order as getChannelSuffix, so a client type gets a matching key and
     * suffix, e.g. BUS_GJ gives "guanjia.app" and "|guanjia".
     */
    val appKey: String?
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 18155,
                arrayOfNulls<Class<*>>(0), String::class.java)
            if (result.isSupported) {
                return result.result as String?
            }
            AppMethodBeat.i(161734)
            val value = if (Config.clientType === Config.ClientType.BUS) {
                "12306.app"
            } else if (Config.clientType === Config.ClientType.BUS_12308) {
                "12308.app"
            } else if (Config.clientType === Config.ClientType.BUS_GJ) {
                "guanjia.app"
            } else if (Config.clientType === Config.ClientType.SHIP_GJ) {
                "shipgj.app"
            } else if (Config.clientType === Config.ClientType.BUS_QUNAR) {
                "busqunar.app"
            } else if (Config.clientType === Config.ClientType.BUS_KEYUN) {
                "ky12308.app"
            } else if (AppUtil.isZXApp()) {
                "zhixing.app"
            } else {
                "tieyou.app"
            }
            AppMethodBeat.o(161734)
            return value
        }

    val appChannelName: String?
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 18156,
                arrayOfNulls<Class<*>>(0), String::class.java)
            if (result.isSupported) {
                return result.result as String?
            }
            AppMethodBeat.i(161741)
            // isBusApp is tested first, so it wins when isBusApp and isZXApp both hold; ZS is
            // compared only after both fail.
            val value = if (AppUtil.isBusApp()) {
                "tieyou_bus"
            } else if (AppUtil.isZXApp()) {
                "zhixing"
            } else if (Config.clientType === Config.ClientType.ZS) {
                "zhushou"
            } else {
                "tieyou_train"
            }
            AppMethodBeat.o(161741)
            return value
        }

    /**
     * 获取秒级时间字符串
     *
     * @return
     */
    val serverTimeSeconds: String?
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 18157,
                arrayOfNulls<Class<*>>(0), String::class.java)
            if (result.isSupported) {
                return result.result as String?
            }
            AppMethodBeat.i(161746)
            // Integer division by 1000 drops the sub-second part, e.g. a time value of 1234567
            // becomes "1234".
            val value = (PubFun.getServerTime().time / 1000).toString()
            AppMethodBeat.o(161746)
            return value
        }

    /**
     * 获取versionName
     *
     * @return
     */
    val versionNameString: String
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 18158,
                arrayOfNulls<Class<*>>(0), String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
            AppMethodBeat.i(161752)
            val versionN: String = PubFun.getVersionName(BaseApplication.getContext())
            AppMethodBeat.o(161752)
            return versionN
        }

    /**
     * 获取versionCode
     *
     * @return
     */
    val versionCodeString: String
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 18159,
                arrayOfNulls<Class<*>>(0), String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
            AppMethodBeat.i(161755)
            // Concatenating with an empty string turns the numeric version code into its decimal
            // text.
            val value = "" + PubFun.getVersionCode(BaseApplication.getContext())
            AppMethodBeat.o(161755)
            return value
        }

    /**
     * 获取app名称
     *
     * @return
     */
    val appTypeName: String?
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 18154,
                arrayOfNulls<Class<*>>(0), String::class.java)
            if (result.isSupported) {
                return result.result as String?
            }
            AppMethodBeat.i(161724)
            // Default that stays for ZX and any type not listed, because the else branch does
            // nothing.
            var app = "zhixing"
            when (Config.clientType) {
                Config.ClientType.BUS -> app = "bus"
                Config.ClientType.BUS_12308 -> app = "bus_12308"
                Config.ClientType.SHIP_GJ -> app = "ship_guanjia"
                Config.ClientType.BUS_GJ -> app = "bus_guanjia"
                Config.ClientType.BUS_QUNAR -> app = "bus_qunar"
                Config.ClientType.BUS_KEYUN -> app = "ky12308"
                Config.ClientType.ZS -> app = "zhushou"
                Config.ClientType.GT -> app = "gaotie"
                Config.ClientType.QP -> app = "qiangpiao"
                Config.ClientType.TY -> app = "tieyou"
                Config.ClientType.JP -> app = "jipin"
                Config.ClientType.ZXBUS -> app = "zxbus"
                Config.ClientType.ZXJP -> app = "zxjp"
                else -> {}
            }
            AppMethodBeat.o(161724)
            return app
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Shared instance, created on the first getInstance call and never cleared here.
         */
        private var instance: BusAppHelper? = null
        private fun getCurrentInstance(): BusAppHelper? {
            return instance
        }
        private fun setCurrentInstance(currentInstance: BusAppHelper?) {
            instance = currentInstance
        }

        @JvmStatic
        fun getInstance(): BusAppHelper? {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 18161,
                arrayOfNulls<Class<*>>(0), BusAppHelper::class.java)
            if (result.isSupported) {
                return result.result as BusAppHelper?
            }
            AppMethodBeat.i(162292)
            // The outer check skips locking once the instance exists; the inner check, under the
            // class lock, stops two racing threads from each creating one.
            if (getCurrentInstance() == null) {
                synchronized(BusAppHelper::class.java) {
                    if (getCurrentInstance() == null) {
                        setCurrentInstance(BusAppHelper())
                    }
                }
            }
            val value = getCurrentInstance()
            AppMethodBeat.o(162292)
            return value

        }
    }
}
