/*
 * Loads the bundled app_config.json into global Config and login settings, then calls
 * ZTConfig.init. Each phase is wrapped in a labelled ZTTick start/end pair and logged with its
 * elapsed time. loadAppConfig must finish first, so every Config field it assigns is set before
 * ZTConfig.init runs.
 */
package com.app.main.init

import android.app.Application
import android.text.TextUtils

import com.app.base.config.Config
import com.app.base.config.ZTConfig
import com.app.base.init.InitTask
import com.app.base.init.util.AppInitLog
import com.app.base.utils.AppFileUtil
import com.app.base.utils.AppUtil
import com.app.base.utils.ZTTick

import ctrip.android.login.ZTLoginConfig
import ctrip.android.login.manager.LoginConfig
import ctrip.common.CtripAppInitializer
import app.storage.FileStorageFacade

import org.json.JSONObject
import java.util.Locale

internal object CTConfigV2Task : InitTask() {
    override fun init(app: Application) {
        ZTTick.start("CTConfigV2Task initClientInfo")
        loadAppConfig(app)
        ZTTick.end()
        ZTTick.start("CTConfigV2Task ZTConfig.init")
        ZTConfig.init(app)
        ZTTick.end()
    }

    private fun loadAppConfig(application: Application) {
        val start = System.currentTimeMillis()
        ZTConfig.correctVersion = AppUtil.getVersionCode(application)
        val appConfig = AppFileUtil.readAssetsByName(application, "app_config.json", "utf-8")
        AppInitLog.d("CTConfigTask", "CTConfigTask read file ${System.currentTimeMillis() - start}")
        try {
            val jObj = JSONObject(appConfig)
            // valueOf throws if the upper-cased client_type is not an exact enum constant name. A
            // missing key gives "", which throws too. The catch below then skips every assignment
            // after this line.
            Config.clientType = Config.ClientType.valueOf(
                    jObj.optString("client_type").uppercase(Locale.getDefault()))
            // optString returns "" for absent keys, so each of these fields ends up as an empty
            // string rather than null.
            Config.PARTNER = jObj.optString("partner")
            Config.WX_APP_ID = jObj.optString("wx_appid")
            Config.WX_SECRET = jObj.optString("wx_secret")
            Config.UBT_APPID = jObj.optString("ubt_appid")
            // APP_ID mirrors UBT_APPID, so both carry the same ubt_appid value.
            Config.APP_ID = Config.UBT_APPID
            Config.CTRIP_APPID = jObj.optString("ctrip_appid")
            Config.CTRIP_SOURCEID = jObj.optString("ctrip_sourceid")
            Config.QQ_APP_ID = jObj.optString("qq_appid")
            Config.QQ_APP_KEY = jObj.optString("qq_appkey")
            Config.MAIN_COLOR = jObj.optString("main_color")
            Config.HOST_SCHEME = jObj.optString("host_scheme")
            Config.FILE_PATH = jObj.optString("storage_path")
            Config.ALI_FEEDBACK_ID = jObj.optString("ali_feedback_id")
            Config.ALI_FEEDBACK_SECRET = jObj.optString("ali_feedback_secret")
            Config.UMENG_PUSH_APPKEY = AppUtil.readKeyStr(application, "UMENG_APPKEY")
            Config.UMENG_PUSH_SECRET = AppUtil.readKeyStr(application, "UMENG_MESSAGE_SECRET")
            Config.UMENG_CHANNEL = AppUtil.getUMChannel(application)
            Config.MI_PUSH_APP_ID = jObj.optString("mi_app_id")
            Config.MI_PUSH_APP_KEY = jObj.optString("mi_app_key")
            Config.OPPO_PUSH_APP_SEC = jObj.optString("oppo_app_sec")
            Config.OPPO_PUSH_APP_KEY = jObj.optString("oppo_app_key")
            Config.SERVER_PUSH_TRAIN_GRAB = jObj.optString("server_push_train_grab")
            Config.WEIBO_APP_KEY = jObj.optString("weibo_app_key")
            // 运营商一键登录
            LoginConfig.simAppId = jObj.optString("sim_login_app_id_yd")
            LoginConfig.simAppKey = jObj.optString("sim_login_app_key_yd")
            LoginConfig.thirdConfigCode = jObj.optString("sim_login_third_config_code")
            // LoginConfig also takes its Ctrip app id from ubt_appid, not from ctrip_appid.
            LoginConfig.ctripAppId = Config.UBT_APPID
            ZTLoginConfig.setThirdConfigCodeWX(jObj.optString("wx_login_third_config_code"))
            ZTLoginConfig.setThirdConfigCodeQQ(jObj.optString("qq_login_third_config_code"))
            // This fallback must run before setServerConfig, so an empty ctrip_appid is sent as
            // the UBT id instead.
            if (TextUtils.isEmpty(Config.CTRIP_APPID)) {
                Config.CTRIP_APPID = Config.UBT_APPID
            }
            AppInitLog.d("CTConfigTask", "CTConfigTask ztconfig ${System.currentTimeMillis() - start}")

            CtripAppInitializer.setServerConfig(Config.CTRIP_APPID, Config.UBT_APPID,
                    Config.CTRIP_SOURCEID, AppUtil.getVersionName(application),
                    AppUtil.getInnerVersionCode(application))
            AppInitLog.d("CTConfigTask", "CTConfigTask ctconfig ${System.currentTimeMillis() - start}")

            // Replaces the storage_path value read above, so the path from FileStorageFacade is
            // the one that stays.
            Config.FILE_PATH = FileStorageFacade.getPath()
            AppInitLog.d("CTConfigTask", "CTConfigTask file ${System.currentTimeMillis() - start}")

            AppInitLog.d("CTConfigTask", "CTConfigTask wxqq ${System.currentTimeMillis() - start}")

        } catch (e: Exception) {
            e.printStackTrace()
            // Only debug builds stop the process on a config error; other builds keep going with
            // whatever fields were already set.
            if (ZTConfig.isDebug) {
                System.exit(-1)
                throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
            }
        }
    }
}
