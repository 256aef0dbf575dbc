/*
 * Handles routes starting with "/common/goWeChatMiniProgram" by launching a WeChat mini program at
 * the path given in the "page" query parameter. handleUrl first checks that the WeChat package is
 * installed and shows a toast and returns false if it is not. Otherwise it queues a
 * ThirdAppJumpDialog on the UI thread, and the dialog's action calls openWeChatMini, which sends
 * the launch request through the WeChat OpenSDK.
 */
package com.app.base.router.extend

import android.content.Context
import android.net.Uri

import com.app.base.config.Config
import com.app.base.router.base.ThirdAppJumpDialog
import com.app.base.uc.ToastView
import com.app.base.utils.AppUtil
import com.app.lib.display.DisplayManager
import com.app.lib.foundation.activityresult.ActivityResultListener
import ctrip.foundation.util.threadUtils.ThreadUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import ctrip.foundation.util.DeviceUtil

/**
 * @description 微信小程序打开，小程序路径可以自由配置
 */

class WeChatMiniUrlHandler : ExtendUrlHandler {

    /**
     * 打开微信小程序
     */
    private fun openWeChatMini(context: Context, path: String?) {

        AppMethodBeat.i(203393)
        // A new API instance is created on every launch, bound to Config.WX_APP_ID.
        val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(context, Config.WX_APP_ID)
        val req = WXLaunchMiniProgram.Req()
        // The ZX check runs first; if neither app check passes, no request is sent and the dialog
        // action has no effect.
        if (AppUtil.isZXApp()) {
            req.userName = "MINI_PROGRAM_ORIGINAL_ID_ZX"
        } else if (AppUtil.isTYApp()) {
            req.userName = "MINI_PROGRAM_ORIGINAL_ID_TY"
        } else {
            // Every exit path calls AppMethodBeat.o with the same id as the entry call, so this
            // early return repeats it.
            AppMethodBeat.o(203393)
            return
        }
        // A missing page parameter becomes an empty path rather than null.
        req.path = path ?: ""
        req.miniprogramType = AppUtil.getOpenMiniProgramVersion()
        iwxapi.sendReq(req)
        AppMethodBeat.o(203393)
    }

    override fun provideName(): String {
        return "WeChatMini"
    }

    /**
     * 判断该url是否由此handler处理
     */
    override fun isNeedHandle(url: String): Boolean {
        AppMethodBeat.i(203389)
        val startWithSchme = (url.startsWith("/common/goWeChatMiniProgram")
                || url.startsWith(Config.HOST_SCHEME + "common/goWeChatMiniProgram"))
        AppMethodBeat.o(203389)
        return startWithSchme
    }

    override fun handleUrl(context: Context, u: Uri, extendName: String?, requestCode: Int, activityResultListener: ActivityResultListener?): Boolean {
        AppMethodBeat.i(203391)
        val path: String? = u.getQueryParameter("page")
        // Presence is judged only by the WeChat package name being installed.
        if (DeviceUtil.isAppInstalled(context, "com.tencent.mm")) {
            // The dialog is built asynchronously on the UI thread, so handleUrl returns true
            // before the user sees or confirms anything.
            ThreadUtils.runOnUiThread {
                AppMethodBeat.i(210312)
                val title = "正在离开" + AppUtil.getAppName(context) + "\n即将前往微信"
                val dialog = ThirdAppJumpDialog(context, title, 3)
                // The launch happens only through this action; dismissing the dialog any other way
                // sends nothing.
                dialog.setOnActionListener({
                    AppMethodBeat.i(175592)
                    openWeChatMini(context, path)
                    AppMethodBeat.o(175592)
                })
                DisplayManager.addDisplay(dialog)
                DisplayManager.showWithDelay()
                AppMethodBeat.o(210312)
            }
        } else {
            // The only branch that returns false; the installed branch always returns true.
            ToastView.showToast("应用微信尚未安装")
            AppMethodBeat.o(203391)
            return false
        }
        AppMethodBeat.o(203391)
        return true
    }

}
