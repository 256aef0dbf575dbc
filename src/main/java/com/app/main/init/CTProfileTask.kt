/*
 * Uploads a device profile at startup, adding the logged-in user's ID to the extra info from
 * AppListUtil; the callback only logs success or failure.
 */
package com.app.main.init

import android.app.Application
import android.os.Build
import com.app.base.init.InitTask
import com.app.base.login.ZTLoginManager
import ctrip.android.service.clientinfo.DeviceProfileManager
import ctrip.common.CtripAppInitializer
import ctrip.common.util.AppListUtil
import ctrip.foundation.util.LogUtil

/**
 * 设备指纹
 */
object CTProfileTask : InitTask() {
    override fun init(app: Application) {
        // Any Exception thrown while gathering data or starting the upload is swallowed, so
        // startup carries on.
        try {
            // Devices below API 21 skip the upload entirely.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
            val ext = AppListUtil.getExtraInfo()
            // Writes into the returned map in place, replacing any existing "uid" entry.
            ext["uid"] = ZTLoginManager.getUserId()
            DeviceProfileManager.uploadDeviceProfile(
                app,
                CtripAppInitializer.appId,
                ext,
                DeviceProfileCallback()
            )
        } catch (e: java.lang.Exception) {
        }
    }

    private class DeviceProfileCallback : DeviceProfileManager.OnSendDeviceInfoResult {
        override fun onSuccess() {
            LogUtil.d("device profile success")
        }

        override fun onFailed() {
            LogUtil.d("device profile failed")
        }
    }
}
