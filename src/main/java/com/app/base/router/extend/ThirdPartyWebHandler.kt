/*
 * Decides whether a routed URL counts as an outside web link and, if it does, opens it only after
 * a delayed-jump reminder dialog. isNeedHandle combines three checks: the explicit marker found by
 * isThirdUrl, a configurable host allow list, and the fixed file names in rn. handleUrl then shows
 * the dialog on the current activity, and the web router opens the URL inside the dialog's jump
 * action.
 */
package com.app.base.router.extend

import android.content.Context
import android.net.Uri

import com.app.base.config.ZTConfigManager
import com.app.base.dialog.CommonRemindDialog
import com.app.base.router.RouterPathMapper
import com.app.base.router.executor.WebRouterHandler
import com.app.base.utils.BaseBusinessUtil
import com.app.lib.foundation.activityresult.ActivityResultListener
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.common.MainApplication

/**
 * Description : 第三方链接跳转处理<br></br>
 */
class ThirdPartyWebHandler : ExtendUrlHandler {

    companion object {

        /**
         * 是否第三方链接
         */
        fun isThirdUrl(url: String): Boolean {
            AppMethodBeat.i(191196)
            val thirdParty = "ZTJumpToThird=1"
            val result = url.contains(thirdParty)
            AppMethodBeat.o(191196)
            return result
        }
    }

    /**
     *  非云控白名单文件包名
     */
    val rn = listOf("index.android.js", "index.ios.js",
            "index.android.bundle", "index.ios.bundle")

    /**
     * 是否需要处理
     */
    override fun isNeedHandle(url: String): Boolean {
        AppMethodBeat.i(207718)

        var isNeedHandle = isThirdUrl(url)

        var inWhiteHost = false

        // The four hosts are passed as the default list argument, alongside the
        // "ThirdPartyUrl"/"whiteHosts" config keys.
        val config = ZTConfigManager.getConfigList("ThirdPartyUrl", "whiteHosts", String::class.java,
                listOf("railbrand.example", "railbrand-intl.example", "ticketbrand.example", "travelbrand.example"))
        // Relative paths such as "/rn_train/..." have no host, so they can only be allow-listed
        // through rn.
        val urlHost = Uri.parse(url).host
        config?.takeIf { it.isNotEmpty() }?.apply {
            for (host in this) {
                // An entry matches the exact host or any subdomain, ignoring case:
                // "m.ticketbrand.example" matches "ticketbrand.example", but
                // "xticketbrand.example" does not because of the required dot.
                if (urlHost != null && host.isNotEmpty()
                        && (urlHost.equals(host, ignoreCase = true)
                                || urlHost.endsWith(".$host", ignoreCase = true))) {
                    inWhiteHost = true
                }
            }
        }

        //非云控白名单文件
        for (fileName in rn) {
            // A plain substring test, so the file name may appear anywhere in the path or query.
            if (url.contains(fileName)) {
                inWhiteHost = true
            }
        }

        //非第三方链接，且非http链接或命中白名单时不处理
        if (!isNeedHandle && (!url.startsWith("http") || inWhiteHost)) {
            isNeedHandle = false
        } else {
            isNeedHandle = true
        }

        AppMethodBeat.o(207718)
        return isNeedHandle
    }

    /**
     * 处理URL
     */
    override fun handleUrl(context: Context, uri: Uri, extendMap: String?, requestCode: Int, activityResultListener: ActivityResultListener?): Boolean {
        AppMethodBeat.i(207719)
        val url = uri.toString()

        // Returns true at once; the URL is opened later, only if the dialog's jump action runs,
        // with -1 and null instead of the given requestCode and listener.
        BaseBusinessUtil.showDelayJumpDelayDialog(MainApplication.getCurrentActivity(), url, CommonRemindDialog.JumpAction {
            AppMethodBeat.i(201080)
            // The page title bundle comes from extendMap, not from the URL.
            val bundle = RouterPathMapper.packageTitle(extendMap)
            WebRouterHandler.open(context, url, bundle, -1, null)
            AppMethodBeat.o(201080)
        }, null)
        AppMethodBeat.o(207719)
        return true
    }

    /**
     * 提供扩展能力的名称
     */
    override fun provideName(): String {
        return "ThirdPartyWeb"
    }
}
