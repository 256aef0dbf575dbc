package com.app.base.crn.config

import android.app.Activity
import android.app.Application
import ctrip.android.basebusiness.env.Package
import ctrip.android.reactnative.CRNConfig
import ctrip.android.reactnative.modules.NativeChannelModule
import ctrip.common.CtripAppInitializer
import ctrip.foundation.FoundationContextHolder

/**
 * The app's context for the React Native container: the application, the page on top, the app's
 * alliance and source ids, whether this is an automation build, and the server sub-environment.
 */
object CRNContextConfigImpl : CRNConfig.CRNContextConfig {

    override fun getApplication(): Application = FoundationContextHolder.getApplication()

    override fun getCurrentActivity(): Activity? = FoundationContextHolder.getCurrentActivity()

    override fun getChannelInfo(): NativeChannelModule.ChannelInfo {
        val info = NativeChannelModule.ChannelInfo()
        info.alianceId = CtripAppInitializer.allianceId
        info.sId = CtripAppInitializer.sourceId
        return info
    }

    override fun isAutoTestConfig(): Boolean = Package.isAutomationPackage()

    override fun getSubEnv(): String? = CtripAppInitializer.getSubEnv()
}
