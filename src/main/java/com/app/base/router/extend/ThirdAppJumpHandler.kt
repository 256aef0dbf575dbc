/*
 * Intercepts links whose scheme is on the third-party app whitelist and opens the target app after
 * a confirmation dialog. isNeedHandle only consults the whitelist. handleUrl resolves the target
 * app's name and package, and shows a toast when that package is not installed. Otherwise it posts
 * a dialog to the UI thread that shows the current and target app names. Only when the dialog's
 * action fires is the link passed to ThirdAppRouterHandler, together with the caller's request
 * code and result listener.
 */
package com.app.base.router.extend

import android.content.Context
import android.net.Uri
import com.app.base.router.executor.ThirdAppRouterHandler
import com.app.base.router.base.ThirdAppJumpDialog
import com.app.base.uc.ToastView
import com.app.base.utils.AppUtil
import com.app.lib.display.DisplayManager
import com.app.lib.foundation.activityresult.ActivityResultListener
import ctrip.foundation.util.threadUtils.ThreadUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.view.h5v2.util.H5JumpSchemaUtils
import ctrip.foundation.util.DeviceUtil

class ThirdAppJumpHandler : ExtendUrlHandler {
    override fun provideName(): String {
        return "ThirdAppJump"
    }

    override fun isNeedHandle(url: String): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(url), this, changeQuickRedirect, false, 8925, arrayOf<Class<*>>(String::class.java), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        AppMethodBeat.i(208467)
        // 是否包含第三方APP的白名单Scheme
        val result: Boolean = H5JumpSchemaUtils.checkInWhiteList(url)
        AppMethodBeat.o(208467)
        return result
    }

    override fun handleUrl(context: Context, uri: Uri, url: String?, requestCode: Int, resultListener: ActivityResultListener?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(context, uri, url, requestCode, resultListener), this, changeQuickRedirect, false, 8926, arrayOf(Context::class.java, Uri::class.java, String::class.java, Int::class.javaPrimitiveType, ActivityResultListener::class.java), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        AppMethodBeat.i(208468)
        // The jump uses the parsed uri instead of the url parameter, which is nullable.
        val jumpUrl: String = uri.toString()
        //获取app名称和包名
        val data = H5JumpSchemaUtils.getH5JumpDetail(jumpUrl)
        //检查app是否已安装
        val isAppInstalled: Boolean = DeviceUtil.isAppInstalled(context, data.pkgName)
        // This is the only path that returns false, reporting that no jump happened; the trace
        // exit is called first to keep the markers paired.
        if (!isAppInstalled) {
            ToastView.showToast("应用" + data.appName + "尚未安装")
            AppMethodBeat.o(208468)
            return false
        }
        // Building the dialog is posted to the UI thread, and handleUrl returns true without
        // waiting for it or for the user's choice.
        ThreadUtils.runOnUiThread {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8928, arrayOf<Class<*>>(), Any::class.java).isSupported) {
                return@runOnUiThread
            }
            AppMethodBeat.i(212105)
            // Each nested block has its own patch check; inside these lambdas, this still refers
            // to the handler instance.
            run {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8927, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return@run
                }
                AppMethodBeat.i(212104)
                val appName = AppUtil.getAppName(context)
                // The message puts the host app's name on the first line and the target app's name
                // on the second.
                val dialog = ThirdAppJumpDialog(context, "正在离开${appName}\n即将前往${data.appName}", 3)
                dialog.setOnActionListener {
                    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8930, arrayOf<Class<*>>(), Any::class.java).isSupported) {
                        return@setOnActionListener
                    }
                    AppMethodBeat.i(134352)
                    run {
                        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8929, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                            return@run
                        }
                        AppMethodBeat.i(134348)
                        // The link opens only when the dialog's action listener fires; the empty
                        // map adds no extra routing parameters.
                        ThirdAppRouterHandler.open(context, jumpUrl, mapOf(), requestCode, resultListener)
                        AppMethodBeat.o(134348)
                    }
                    AppMethodBeat.o(134352)
                }
                // The dialog is handed to DisplayManager instead of being shown directly, and
                // showWithDelay is then requested.
                DisplayManager.addDisplay(dialog)
                DisplayManager.showWithDelay()
                AppMethodBeat.o(212104)
            }
            AppMethodBeat.o(212105)
        }
        AppMethodBeat.o(208468)
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
