/*
 * Handles debug actions that arrive through the "debug" bus. It can switch the mock proxy, turn on
 * the floating debug window with a Glide image loader, point CRN paths at a locally served RN
 * bundle, or open the debug panel activity. Building the object registers the panel data providers
 * in RepoRegistry. doDataJob takes the action name from getBiz and returns Unit for the
 * side-effect actions. It returns null for unknown actions and for CRN paths it does not rewrite.
 * The mock proxy state is stored in ZTSharePrefs, MockConfig and CTKVStorage.
 */
package com.app.debug.bus

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.app.base.helper.BaseBusObject
import com.app.base.helper.ZTSharePrefs
import com.app.base.mock.MockConfig
import com.app.base.utils.StringUtil
import com.app.debug.logging.showToast
import com.app.debug.floatmanager.DebugFloatManager
import com.app.debug.pretty.ui.ZTPrettyDebugActivity
import com.app.debug.pretty.utils.DebugPrefs
import com.app.debug.pretty.utils.ImageLoaderProxy
import com.app.debug.pretty.utils.Utils
import com.app.debug.crn.settings.AbtTestPresenter
import com.app.debug.crn.settings.DebugInfoProvider
import com.app.debug.crn.settings.DebugPanelProvider
import com.app.debug.crn.settings.DebugPayEntryPresenter
import com.app.debug.crn.settings.DebugSwitchPresenter
import com.app.debug.crn.settings.FlutterDebugItems
import com.app.debug.crn.settings.MockLocationPresenter
import com.app.debug.crn.settings.MockSettingsPresenter
import com.app.debug.crn.settings.RNDebugSettingPresenter
import com.app.debug.crn.settings.RouteUrlHandler
import com.app.debug.crn.settings.ScriptDebugPresenter
import com.app.debug.crn.settings.UpgradeDebugPresenter
import com.app.debug.crn.settings.WebDebugItems
import com.app.debug.repo.RepoRegistry
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.storage.CTKVStorage

class DebugBusObject : BaseBusObject("debug") {

    /**
     * Registration runs once for each instance, when it is built, so the providers are in
     * RepoRegistry before any action is dispatched.
     */
    init {
        AppMethodBeat.i(111683)
        initDebugDataProvider()
        AppMethodBeat.o(111683)
    }

    override fun doDataJob(context: Context, bizName: String, vararg objects: Any): Any? {
        // PatchProxy is consulted through changeQuickRedirect before the body runs. If it reports
        // the call as supported, its result is returned and the body is skipped. Each method in
        // these files starts this way.
        val patchResult = PatchProxy.proxy(arrayOf(context, bizName, objects), this, changeQuickRedirect, false, 24073, arrayOf(Context::class.java, String::class.java, Array<Any>::class.java), Any::class.java)
        if (patchResult.isSupported) {
            return patchResult.result
        }
        // The AppMethodBeat i/o calls mark method entry and exit for Matrix tracing. The o call
        // sits just before the single return, so every branch passes it.
        AppMethodBeat.i(111735)
        val method = getBiz(bizName)
        var result: Any? = null
        // Only this action is matched without regard to case. The other actions need an exact
        // match.
        if ("openProxy".equals(method, true)) {
            // Callers must pass at least one argument, because indexing an empty objects array
            // throws.
            val flag = objects[0]
            val flag1: Boolean? = if (flag is Boolean) {
                flag
            } else {
                null
            }
            // A null or non-Boolean argument falls back to true. For example, the String "false"
            // turns the proxy on.
            setProxyEnable(flag1 ?: true)
            result = Unit
        } else if ("initFloat" == method) {
            // The Glide-backed loader is installed before the float manager is enabled.
            ImageLoaderProxy.setConfig(GlideImageLoader())
            DebugFloatManager.setEnabled(true)
            result = Unit
        } else if ("interceptCrnPath" == method) {
            // 本地调试的 RN 包改写 CRN 路径
            val crnPath = objects[0] as String?
            val productCode = Utils.resolveCrnPath(crnPath)
            // If the path or its resolved product code is empty, result stays null.
            if (StringUtil.strIsNotEmpty(crnPath) && StringUtil.strIsNotEmpty(productCode)) {
                if (DebugPrefs.isLocalRnUsed(productCode)) {
                    val ipAddress = DebugPrefs.getIpOrDefault(productCode)
                    // Rewriting happens only when the local RN switch is on for this product code.
                    // It uses the IP stored for that code, or the default from DebugPrefs.
                    result = Utils.rewriteCrnPath(crnPath!!, ipAddress)
                }
            }
        } else if ("main" == method) {
            val intent = Intent(context, ZTPrettyDebugActivity::class.java)
            if (context !is Activity) {
                // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-Activity context, such as the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Resolving the intent first avoids ActivityNotFoundException when the panel activity
            // is not declared. A toast is shown in that case.
            if (context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()) {
                context.startActivity(intent)
            } else {
                showToast("actNotFound")
            }
            result = Unit
        }
        AppMethodBeat.o(111735)
        return result
    }

    /**
     * 切换 Mock 代理开关，开启时同时打开生产环境 Mock 并关闭加密
     */
    fun setProxyEnable(enable: Boolean) {
        // The Boolean goes to PatchProxy as a byte, 1 or 0.
        if (PatchProxy.proxy(arrayOf<Any>(if (enable) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 24075, arrayOf(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(111758)
        ZTSharePrefs.getInstance().putBoolean("sp_mock_proxy_switch", enable)
        MockConfig.setMockProxyMode(enable)
        // Turning the proxy off only clears the switch and the mock mode. The prod-mock, decrypt
        // and closeEncrypt values written here stay set.
        if (enable) {
            CTKVStorage.getInstance().setBoolean("SystemParams", "debug_enable_prod_mock", true)
            ZTSharePrefs.getInstance().commitData("debugHttpDecrypt", "1")
            ZTSharePrefs.getInstance().putBoolean("closeEncrypt", true)
        }
        AppMethodBeat.o(111758)
    }

    /**
     * 节点注册
     */
    private fun initDebugDataProvider() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24074, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(111751)
        // Each key maps to a provider class rather than an instance.
        RepoRegistry.registerRepo("pretty_business", DebugPanelProvider::class.java)
        RepoRegistry.registerRepo("app_info", DebugInfoProvider::class.java)
        RepoRegistry.registerRepo("rn", RNDebugSettingPresenter::class.java)
        RepoRegistry.registerRepo("flutter", FlutterDebugItems::class.java)
        RepoRegistry.registerRepo("h5", WebDebugItems::class.java)
        RepoRegistry.registerRepo("mock", MockSettingsPresenter::class.java)
        RepoRegistry.registerRepo("network", DebugSwitchPresenter::class.java)
        RepoRegistry.registerRepo("pay", DebugPayEntryPresenter::class.java)
        RepoRegistry.registerRepo("router", RouteUrlHandler::class.java)
        RepoRegistry.registerRepo("script", ScriptDebugPresenter::class.java)
        RepoRegistry.registerRepo("update", UpgradeDebugPresenter::class.java)
        RepoRegistry.registerRepo("abtest", AbtTestPresenter::class.java)
        RepoRegistry.registerRepo("location", MockLocationPresenter::class.java)
        AppMethodBeat.o(111751)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
