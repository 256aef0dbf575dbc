/*
 * Configures React Native through CRNConfig with the app's context, UI and router configs, enables
 * test-id descriptions only in debug mode, then pre-installs the built-in train packages.
 */
package com.app.main.init

import android.app.Application
import com.app.base.crn.config.CRNContextConfigImpl
import com.app.base.crn.config.CRNRouterConfigImpl
import com.app.base.crn.config.CRNUIConfigImpl
import com.app.base.debug.util.ZTDebugUtils
import com.app.base.init.InitTask
import com.facebook.react.uimanager.BaseViewManager
import ctrip.android.pkg.PackageManager
import ctrip.android.reactnative.CRNConfig

object CTCRNTask : InitTask() {
    override fun init(app: Application) {
        // 初始化 rn
        CRNConfig.init(CRNContextConfigImpl, CRNUIConfigImpl.INSTANCE, CRNRouterConfigImpl.INSTANCE)
        // debug 模式开启 testInfo 获取
        BaseViewManager.ENABLE_TEST_ID_DESC = ZTDebugUtils.isDebugMode()
        // 预加载内置包
        preInstallPackages()
    }

    fun preInstallPackages() {
        // Any Throwable from pre-install is swallowed, so a missing or broken bundled package does
        // not fail app init.
        try {
            PackageManager.preInstallPackageForProductList(listOf("rn_train", "rn_zt_train_after_sale"))
        } catch (e: Throwable) {
        }
    }
}
