/*
 * Configures and starts CTMonitor in the main process once the block-monitor config is ready. The
 * async callback builds one MonitorConfig. If that config's enable flag is true, it adds a
 * leak-check config built from the JSON. Hitch detection adds a default session config when its
 * separately read config has enable true. A callback supplies runtime metrics and an environment
 * name. CTMonitor.init runs on every callback, even with neither config present.
 */
package com.app.main.init

import android.app.Application

import com.app.base.BaseApplication
import com.app.base.init.InitTask
import com.app.main.ZTApplication

import ctrip.android.basebusiness.env.Env
import ctrip.android.service.mobileconfig.CtripMobileConfigManager
import ctrip.business.performance.CTMonitor
import ctrip.business.performance.config.LeakCheckConfig
import ctrip.business.performance.config.MonitorConfig
import ctrip.business.performance.config.SessionConfig
import ctrip.foundation.util.AppInfoUtil
import ctrip.foundation.util.LogUtil

import org.json.JSONObject

object CTMonitorTask : InitTask() {
    /**
     * Reads the hitch config synchronously; a missing model, missing JSON or absent enable key all
     * yield false.
     */
    private fun isHitchMonitorEnabled(): Boolean {
        var result = false
        val model = CtripMobileConfigManager.getMobileConfigModelByCategory("ZTHitchMonitorConfig")
        if (model != null) {
            val jsonObject: JSONObject? = model.configJSON()
            if (jsonObject != null) {
                result = jsonObject.optBoolean("enable", false)
            }
        }
        return result
    }

    override fun init(app: Application) {
        // Other processes return here, so they make no config request and no monitor init.
        if (!AppInfoUtil.isMainProcess(app)) {
            return
        }

        CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady(
            "ZTBlockMonitorConfig",
            object : CtripMobileConfigManager.AsyncCtripMobileConfigCallBack {
                override fun getCtripMobileConfigModel(model: CtripMobileConfigManager.CtripMobileConfigModel?) {
                    val builder = MonitorConfig.MonitorConfigBuilder()
                    val configJSON: JSONObject? = model?.configJSON()
                    // A null model or JSON skips block setup with no log, while the hitch check
                    // below still runs.
                    if (configJSON != null) {
                        val enable = configJSON.optBoolean("enable", false)
                        if (enable) {
                            // Defaults apply per missing key: a config with only enable true gives
                            // end delay 5000, start delay 1000, trace on and dump off.
                            val anrMillis = configJSON.optLong("anrMillis", 5000L)
                            val reportAnr = configJSON.optBoolean("reportAnr", true)
                            val reportBlock = configJSON.optBoolean("reportBlock", false)
                            val blockThresholdMillis = configJSON.optLong("blockThresholdMillis", 1000L)
                            val leakConfig = LeakCheckConfig.LeakCheckConfigBuilder()
                                .setEndDelay(anrMillis)
                                .setStartDelay(blockThresholdMillis)
                                .setTraceEnabled(reportAnr)
                                .setDumpEnabled(reportBlock)
                                .build()
                            builder.setLeakConfig(leakConfig)
                            LogUtil.e(
                                "CTMonitor",
                                "block detect enable reportAnr:$reportAnr reportBlock:$reportBlock"
                            )
                        } else {
                            LogUtil.e("CTMonitor", "block detect disable")
                        }
                    }

                    if (isHitchMonitorEnabled()) {
                        LogUtil.e("CTMonitor", "hitch detect enable")
                        builder.setSessionConfig(SessionConfig.SessionConfigBuilder().build())
                    } else {
                        LogUtil.e("CTMonitor", "hitch detect disable")
                    }

                    CTMonitor.init(builder.setCallback(MonitorConfigProvider()).build())
                }

                inner class MonitorConfigProvider : MonitorConfig.EnvironmentCallback {
                    override fun getMetrics(): Map<String, Any> {
                        val metrics: MutableMap<String, Any> = HashMap()
                        // Divided by 1000.0 and stored as a string, so a value of 2500 becomes
                        // "2.5".
                        metrics["appForegroundTime"] =
                            "" + BaseApplication.getAppForegroundUsageTimes() / 1000.0
                        // Clamped at zero so that a clock set back before APP_BIRTH_TIME never
                        // yields a negative alive time.
                        metrics["aliveTime"] =
                            (System.currentTimeMillis() - ZTApplication.APP_BIRTH_TIME).coerceAtLeast(
                                0
                            ).toString()

                        return metrics
                    }

                    override fun getEnvironmentName(): String {
                        // Returns one of two fixed IDs, depending on whether Env reports the
                        // production environment.
                        return if (Env.isProductEnv()) {
                            "10030202"
                        } else {
                            "10030201"
                        }
                    }
                }
            })
    }
}
