/*
 * Runs the permission, UI and bus initializers in that order on every process. Then, only in the
 * main process, it upgrades the hybrid workspace, passing whether this is the first boot of this
 * package.
 */
package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask
import com.app.base.utils.SYLog
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.basebusiness.utils.AppBootUtil
import ctrip.android.pkg.PackageCacheManager
import ctrip.common.CtripAppInitializer
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.AppInfoUtil

object CTBaseBusinessTask : InitTask() {
    private const val TAG = "CTBaseBusinessTask"

    override fun init(app: Application) {
        AppMethodBeat.i(150339)
        CtripAppInitializer.initPermissionConfig()
        CtripAppInitializer.initUIConfig()
        CtripAppInitializer.initBusManager()

        // Other processes skip the workspace upgrade.
        if (AppInfoUtil.isMainProcess(FoundationContextHolder.getApplication())) {
            SYLog.d(TAG, "initWebappClear start")
            PackageCacheManager.upgradeHybridWorkspaceForAppStart(AppBootUtil.isFirstBootForThisPackage)
            SYLog.d(TAG, "initWebappClear end")
        }
        AppMethodBeat.o(150339)
    }

}
