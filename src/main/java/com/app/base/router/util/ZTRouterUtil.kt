package com.app.base.router.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.app.base.config.Config
import com.app.base.config.ZTConfigManager
import com.app.base.utils.AppUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Helpers of the router.
 */
object ZTRouterUtil {

    /** The url the router works on for a parsed link. */
    @JvmStatic
    fun obtainUrl(uri: Uri): String {
        return uri.toString()
    }

    /**
     * True when a web url should open in the new web container: its host is on the server list
     * "web_container/newWebHosts".
     */
    @JvmStatic
    fun isNewWebUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val host = Uri.parse(url).host ?: return false
        val hosts = ZTConfigManager.getConfigList("web_container", "newWebHosts", String::class.java) ?: return false
        return hosts.any { host == it || host.endsWith(".$it") }
    }

    /** Opens a page of the app's own WeChat mini program (the main or partner app's). */
    @JvmStatic
    fun openWeChatMiniPage(context: Context, path: String) {
        val userName = when {
            AppUtil.isZX() -> "YOUR_ZX_MINI_PROGRAM_ID"
            AppUtil.isTY() -> "YOUR_TY_MINI_PROGRAM_ID"
            else -> return
        }
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName
        req.path = path
        req.miniprogramType = AppUtil.getOpenMiniProgramVersion()
        WXAPIFactory.createWXAPI(context, Config.WX_APP_ID).sendReq(req)
    }

    /** Makes an intent startable from a context that is not an activity. */
    @JvmStatic
    fun safeIntent(context: Context, intent: Intent) {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
