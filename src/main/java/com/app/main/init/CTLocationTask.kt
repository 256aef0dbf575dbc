/*
 * Configures the location stack at startup. It passes the user's privacy agreement to the Baidu
 * map and location SDKs, sets city parameters and optional mock-location logging, then copies the
 * "locationConfig" mobile config into a map. LocationConfigProvider answers the location library's
 * config queries from that map, or from the live mobile config when the map is empty.
 * BackgroundLocationStopper halts all locating once the app has stayed in the background for two
 * seconds. Both are registered only from initLocationConfig, which runs last in init.
 */
package com.app.main.init

import android.app.Application
import android.text.TextUtils
import com.app.base.helper.ZTSharePrefs
import com.app.base.init.InitTask
import com.app.base.protocol.UserProtocolManager
import com.baidu.location.LocationClient
import com.baidu.mapapi.SDKInitializer
import ctrip.android.basebusiness.env.Env
import ctrip.android.location.CTLocationConfig
import ctrip.android.location.CTLocationManager
import ctrip.android.location.CTLocationUtil
import ctrip.android.map.ContinuousLocationManager
import ctrip.android.service.mobileconfig.CtripMobileConfigManager
import ctrip.business.location.IndoorLocationEngine
import ctrip.common.CtripAppInitializer
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils
import org.json.JSONArray

object CTLocationTask: InitTask() {
    private const val TAG = "CTLocationTask"


    override fun init(app: Application) {


        // The agreement flag is read once, when this task runs, and the same value goes to both
        // SDKs.
        val isAgreed = UserProtocolManager.isAgreed()
        SDKInitializer.setAgreePrivacy(FoundationContextHolder.getApplication(), isAgreed)
        LocationClient.setAgreePrivacy(isAgreed)

        //设置city参数
        CTLocationUtil.setCtripCityParams(
            Env.getNetworkEnvType().name,
            CtripAppInitializer.appId,
            null, app
        )

    // 给模拟定位开定位log的口子
        if (ZTSharePrefs.getInstance().getBoolean("SUPPORT_MOCK_LOCATION", false)) {
            // System mock locations and location logging are switched on together. The preference
            // defaults to false, so nothing changes unless it was stored as true.
            CTLocationUtil.setSysMockEnable(true)
            CTLocationUtil.setLogEnable(true)
        }

        initLocationConfig(app)
    }

    private fun initLocationConfig(application: Application) {
        // configMap stays empty when the config category or its JSON is missing. Every provider
        // method then falls back to reading the live config on each call.
        val configMap: MutableMap<String, Any?> = HashMap()
        val mobileConfigModel = CtripMobileConfigManager.getMobileConfigModelByCategory("locationConfig")
        if (mobileConfigModel != null) {
            // If a lookup throws, the map keeps the entries stored before it and lacks the rest.
            // Those missing keys resolve to defaults in the provider, not to the live config.
            try {
                val json = mobileConfigModel.configJSON()
                if (json != null) {
                    // Values absent from the JSON come out as 0 or false from optLong and
                    // optBoolean. The two thresholds are the exception: they default to 5 and 48.
                    configMap["locationCacheValidTime"] = json.optLong("locationCacheValidTime")
                    configMap["ctripCityCacheValidTime"] = json.optLong("ctripCityCacheValidTime")
                    configMap["compareToSystemLocation"] = json.optBoolean("compareToSystemLocation")
                    configMap["needSystemLocationBackup"] = json.optBoolean("needSystemLocationBackup")
                    configMap["biztypeList"] = parseBizTypeList(json.getJSONArray("biztypeList"))
                    configMap["locationThreshold"] = json.optLong("locationThreshold", 5)
                    configMap["locationPermissonDialogThreshold"] = json.optLong("locationPermissonDialogThreshold", 48)
                    configMap["disableForceDefaultLocation"] = json.optBoolean("disableForceDefaultLocation", false)
                    configMap["enhanceBiztypeList"] = parseBizTypeList(json.getJSONArray("enhanceBiztypeList"))
                }
            } catch (ignored: Exception) {
            }
        }
        FoundationContextHolder.registerOnAppEnterBackgroundListener(BackgroundLocationStopper)
        CTLocationConfig.init(LocationConfigProvider(configMap), null)
        // Test environments always get location logging, whatever the mock-location preference
        // says.
        if (Env.isTestEnv()) {
            CTLocationUtil.setLogEnable(true)
        }
    }

    object BackgroundLocationStopper : FoundationContextHolder.OnAppEnterBackgroundListener {
        override fun onAppEnterBackground() {
            // The task does not stop at once. It rechecks the recorded background time when it
            // runs, 2000 ms later.
            ThreadUtils.postDelayed(StopLocatingTask, 2000)
        }

        object StopLocatingTask : Runnable {
            override fun run() {
                // Stops only when a nonzero background timestamp is recorded and at least 2000 ms
                // have passed since it. For example, a timestamp 2500 ms old passes, while one
                // 1500 ms old does not.
                if (FoundationContextHolder.getAppOnBackgroundTime() > 0 &&
                    System.currentTimeMillis() - FoundationContextHolder.getAppOnBackgroundTime() >= 2000
                ) {
                    LogUtil.e("======进入后台时间大于2s，终止所有定位======")
                    // Standard, indoor and continuous locating are stopped together.
                    CTLocationManager.getInstance().stopAllLocating()
                    IndoorLocationEngine.getInstance().stop()
                    //停止连续定位
                    ContinuousLocationManager.getInstance().stop()
                }
            }
        }
    }

    /**
     * 解析 JSONArray，转成业务类型集合
     */
    private fun parseBizTypeList(array: JSONArray?): HashSet<String>? {
        // A null or empty array yields null rather than an empty set, so callers see "no list" in
        // both cases.
        if (array == null || array.length() < 1) {
            return null
        }
        val temp = HashSet<String>()
        // If reading an element fails, the error is logged and the set keeps the elements read
        // before it.
        try {
            for (i in 0 until array.length()) {
                temp.add(array.getString(i))
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "parseConfigLocationBizTypeList exception", e)
        }
        return temp
    }

    /**
     * 中控回调
     */
    class LocationConfigProvider(private val configMap: Map<String, Any?>) : CTLocationConfig.LocationConfigProvider {
        /**
         * Each method here follows one rule. An empty configMap means nothing was copied, so the
         * live "locationConfig" JSON is read again; otherwise only the map is consulted and an
         * absent key gives the default. Here the value is scaled by 1000, so a configured 300
         * yields 300000, and anything missing yields 0.
         */
        override fun getCoordinateCacheEffectiveTime(): Long {
            val time: Long = if (configMap.size == 0) {
                val mobileConfigModel =
                    CtripMobileConfigManager.getMobileConfigModelByCategory("locationConfig")
                if (mobileConfigModel != null) {
                    val json = mobileConfigModel.configJSON()
                    if (json != null) {
                        json.optLong("locationCacheValidTime") * 1000
                    } else {
                        0
                    }
                } else {
                    0
                }
            } else if (configMap.containsKey("locationCacheValidTime")) {
                (configMap["locationCacheValidTime"] as Long) * 1000
            } else {
                0
            }
            return time
        }

        /**
         * An empty key returns defaultValue untouched. Map values are cast to Long, which matches
         * keys stored as numbers, such as locationThreshold or locationPermissonDialogThreshold.
         */
        override fun getLocationConfigByKey(key: String, defaultValue: Long): Long {
            var value = defaultValue
            if (!TextUtils.isEmpty(key)) {
                value = if (configMap.size == 0) {
                    val mobileConfigModel =
                        CtripMobileConfigManager.getMobileConfigModelByCategory("locationConfig")
                    if (mobileConfigModel != null) {
                        val json = mobileConfigModel.configJSON()
                        json?.optLong(key, defaultValue) ?: defaultValue
                    } else {
                        defaultValue
                    }
                } else if (configMap.containsKey(key)) {
                    configMap[key] as Long
                } else {
                    defaultValue
                }
            }
            return value
        }

        override fun isCompareToSystemLocationEnable(): Boolean {
            return if (configMap.size == 0) {
                val mobileConfigModel =
                    CtripMobileConfigManager.getMobileConfigModelByCategory("locationConfig")
                if (mobileConfigModel != null) {
                    val json = mobileConfigModel.configJSON()
                    json?.optBoolean("compareToSystemLocation") ?: false
                } else {
                    false
                }
            } else if (configMap.containsKey("compareToSystemLocation")) {
                configMap["compareToSystemLocation"] as Boolean
            } else {
                false
            }
        }

        /**
         * 系统定位是否开启
         */
        override fun needSystemLocationBackup(): Boolean {
            return if (configMap.size == 0) {
                val mobileConfigModel =
                    CtripMobileConfigManager.getMobileConfigModelByCategory("locationConfig")
                if (mobileConfigModel != null) {
                    val json = mobileConfigModel.configJSON()
                    json?.optBoolean("needSystemLocationBackup") ?: false
                } else {
                    false
                }
            } else if (configMap.containsKey("needSystemLocationBackup")) {
                configMap["needSystemLocationBackup"] as Boolean
            } else {
                false
            }
        }

        /**
         * Uses the same scaling by 1000 as getCoordinateCacheEffectiveTime, applied to
         * ctripCityCacheValidTime.
         */
        override fun getCityCacheEffectiveTime(): Long {
            return if (configMap.size == 0) {
                val mobileConfigModel =
                    CtripMobileConfigManager.getMobileConfigModelByCategory("locationConfig")
                if (mobileConfigModel != null) {
                    val json = mobileConfigModel.configJSON()
                    if (json != null) {
                        json.optLong("ctripCityCacheValidTime") * 1000
                    } else {
                        0
                    }
                } else {
                    0
                }
            } else if (configMap.containsKey("ctripCityCacheValidTime")) {
                (configMap["ctripCityCacheValidTime"] as Long) * 1000
            } else {
                0
            }
        }

        /**
         * Reads a set such as biztypeList or enhanceBiztypeList. An empty key, an absent entry, or
         * any exception during lookup or parsing yields null, and exceptions are logged.
         */
        override fun getBizTypeList(key: String): HashSet<String>? {
            try {
                if (!TextUtils.isEmpty(key)) {
                    return if (configMap.size == 0) {
                        val mobileConfigModel =
                            CtripMobileConfigManager.getMobileConfigModelByCategory("locationConfig")
                        val json = mobileConfigModel?.configJSON() ?: return null
                        parseBizTypeList(json.getJSONArray(key))
                    } else if (configMap.containsKey(key)) {
                        configMap[key] as HashSet<String>?
                    } else {
                        null
                    }
                }
            } catch (e: Exception) {
                LogUtil.e(TAG, "getBizTypeList exception.", e)
            }
            return null
        }

        override fun disableForceDefaultLocation(): Boolean {
            return if (configMap.size == 0) {
                val mobileConfigModel =
                    CtripMobileConfigManager.getMobileConfigModelByCategory("locationConfig")
                if (mobileConfigModel != null) {
                    val json = mobileConfigModel.configJSON()
                    json?.optBoolean("disableForceDefaultLocation") ?: false
                } else {
                    false
                }
            } else if (configMap.containsKey("disableForceDefaultLocation")) {
                configMap["disableForceDefaultLocation"] as Boolean
            } else {
                false
            }
        }

        /**
         * Turns locationThreshold into a duration of 60 / threshold * 1000 using integer division,
         * so 5 gives 12000, 3 gives 20000 and 7 gives 8000. Thresholds outside 1 to 10, and a
         * missing config, keep 12000.
         */
        override fun getLocationRateDuration(): Long {
            var duration: Long = 12000
            val threshold: Long = if (configMap.size == 0) {
                val mobileConfigModel =
                    CtripMobileConfigManager.getMobileConfigModelByCategory("locationConfig")
                if (mobileConfigModel != null) {
                    val json = mobileConfigModel.configJSON()
                    json?.optLong("locationThreshold", 5)
                        ?: return 12000
                } else {
                    return 12000
                }
            } else if (configMap.containsKey("locationThreshold")) {
                configMap["locationThreshold"] as Long
            } else {
                return 12000
            }
            if (threshold <= 10 && threshold >= 1) {
                duration = 60 / threshold * 1000
            }
            return duration
        }
    }
}
