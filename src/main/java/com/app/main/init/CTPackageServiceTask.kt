/*
 * Sets up the package manager for the app first, then requests the newest packages and downloads
 * them if needed.
 */
package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask
import ctrip.android.pkg.PackageManager
import ctrip.common.CtripAppInitializer

/**
 * 配置 & 资源管理器
 */
object CTPackageServiceTask: InitTask() {
    override fun init(app: Application) {
        CtripAppInitializer.initPackage(app)

        PackageManager.requestAndDownloadNewestPackagesIfNeed()
    }
}
