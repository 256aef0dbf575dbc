/*
 * Gives the foundation SDK the application context and encoding settings, runs sign initialisation
 * only in the main process, and installs the pre-location permission handler in every process.
 */
package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask
import com.app.base.init.util.AppInitUtil
import com.app.base.location.location.LocationPermissionHandlerImpl
import ctrip.common.CommonAppInitializer
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.AppInfoUtil
import ctrip.foundation.util.EncodeUtil

object CTBaseLibTask : InitTask() {

    override fun init(app: Application) {
        // 初始化 sdk
        FoundationContextHolder.setContext(app)
        FoundationContextHolder.setApplication(app)
        EncodeUtil.setInfo(AppInitUtil.isZTEncodeTest(), app)

        // Other processes skip initSign2 but still reach the location handler below.
        if (AppInfoUtil.isMainProcess(app)) {
            CommonAppInitializer.initSign2(app)
        }
        LocationPermissionHandlerImpl.initPreLocationHandler()
    }
}
