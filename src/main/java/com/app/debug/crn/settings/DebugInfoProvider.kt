/*
 * Collects diagnostic values for a debug info screen as an ordered list of label/value pairs.
 * pairs() reads login state, app version and build constants, device identifiers, push tokens
 * saved in shared preferences, every application meta-data entry and the user agent, and appends
 * each in a fixed order. Values may be null, and the list is still returned when the meta-data
 * lookup fails.
 */
package com.app.debug.crn.settings

import android.content.pm.PackageManager
import com.app.base.BaseApplication
import com.app.base.config.Config
import com.app.base.config.ZTConfig
import com.app.base.helper.ZTCommHelper
import com.app.base.helper.ZTSharePrefs
import com.app.base.miit.ZTOaidHelper
import com.app.base.utils.AppUtil
import com.app.base.utils.DeviceUtil
import com.app.base.utils.StringUtil
import com.app.debug.business.interact.PairListSource
import com.ctrip.ubt.mobile.UBTMobileAgent
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.login.manager.LoginManager
import ctrip.android.pkg.util.PackageUtil
import ctrip.android.service.clientinfo.ClientID
import ctrip.common.MainApplication
import ctrip.common.util.DeviceInfoUtil
import ctrip.foundation.config.AppInfoConfig

class DebugInfoProvider : PairListSource {

    /**
     * 收取设备信息
     */
    override fun pairs(): List<Pair<Any?, Any?>>? {
        AppMethodBeat.i(105802)

        val mApp = MainApplication.getInstance()
        val list = mutableListOf<Pair<Any?, Any?>>()
        // The three user rows are added only when a user model is returned; otherwise the list
        // starts with clientId.
        val userModel = LoginManager.safeGetUserModel()

        if (userModel != null) {
            list.add("UserId" to userModel.userID)
            list.add("User Bind Phone" to userModel.bindedMobilePhone)
            list.add("User Auth" to userModel.authentication)
        }

        list.add("clientId" to ClientID.getClientID())
        list.add("Version Name" to AppInfoConfig.getAppVersionName())
        list.add("Version Code" to AppUtil.getVersionCode(mApp))
        list.add("internalVersion" to AppInfoConfig.getAppInnerVersionCode())
        list.add("UBT APPID" to Config.UBT_APPID)
        list.add("systemCode" to AppInfoConfig.getSystemCode())
        list.add("sandboxPath" to mApp.filesDir.path)
        list.add("webappPath" to PackageUtil.webappWorkDir.absolutePath)
        list.add("partner" to Config.PARTNER)
        list.add("channel" to Config.UMENG_CHANNEL)
        list.add("scriptVersion" to ZTConfig.scriptVersion)
        // Uses BaseApplication's context here, while the "android id" row near the end calls the
        // same DeviceUtil.getDeviceId helper with MainApplication.
        list.add("deviceId" to DeviceUtil.getDeviceId(BaseApplication.getContext()))
        list.add("clientInfo" to AppUtil.getMediaClientDesc(BaseApplication.getContext()))
        list.add("appVersion" to AppUtil.getVersionName(BaseApplication.getContext()))
        list.add("vid" to UBTMobileAgent.getInstance().getVid())
        list.add("deviceUUID" to ZTConfig.getDeviceUUID())
        list.add("device_androidID" to DeviceInfoUtil.getAndroidId())
        list.add("device_IMEI" to DeviceInfoUtil.getIMEI())
        list.add("device_IMSI" to DeviceInfoUtil.getIMSI())
        list.add("JS Version" to ZTConfig.LOCAL_SCRIPT_VERSION_VALUE)
        // Both push tokens are read from shared preferences, so they show whatever value was last
        // saved there.
        list.add("Umeng Push Token" to ZTSharePrefs.getInstance().getString("key_Ument_device_token"))
        list.add("Getui Push Token" to ZTSharePrefs.getInstance().getString("key_getui_device_token"))

        try {
            // GET_META_DATA is requested so that the application's meta-data bundle is filled.
            // Each entry becomes a pair whose value goes through String.valueOf, so a null value
            // shows as "null".
            val pm = mApp.packageManager
            // 获取所有的Meta-Data
            val metaData = pm.getApplicationInfo(mApp.packageName, PackageManager.GET_META_DATA).metaData
            for (key in metaData.keySet()) {
                list.add(key to java.lang.String.valueOf(metaData[key]))
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        list.add("oaid" to ZTOaidHelper.sOaid)
        // The git hash row is added only when the build config value is non-empty.
        val gitHash = ZTCommHelper.getAppBuildConfig("GIT_HASH")
        if (StringUtil.strIsNotEmpty(gitHash)) {
            list.add("git hash" to gitHash)
        }
        list.add("android id" to DeviceUtil.getDeviceId(mApp))
        list.add("user agent" to DeviceUtil.getUserAgent(mApp))

        AppMethodBeat.o(105802)
        return list
    }
}
