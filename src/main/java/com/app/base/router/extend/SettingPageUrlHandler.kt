/*
 * Recognises train-module links that ask for the settings page and opens the personal settings
 * page instead. isNeedHandle first strips the host scheme, then looks for a path and two query
 * fragments. handleUrl reads the destination from remote config, falling back to a built-in
 * default, and opens it through the CRN router with the parameters taken from the incoming url.
 */
package com.app.base.router.extend

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.app.base.config.Config
import com.app.base.config.ZTConfig
import com.app.base.router.RouterPathMapper
import com.app.base.router.executor.CRNRouterHandler
import com.app.lib.foundation.activityresult.ActivityResultListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

class SettingPageUrlHandler : ExtendUrlHandler {

    override fun provideName(): String {
        return "SettingPageUrl"
    }

    override fun isNeedHandle(url: String): Boolean {
        /**
         *适配来自 rn 的跳转链接
         */
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(url), this, changeQuickRedirect, false, 8915, arrayOf<Class<*>>(String::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        AppMethodBeat.i(212009)
        var url: String = url
        val scheme = Config.HOST_SCHEME
        if (!TextUtils.isEmpty(scheme) && url.startsWith(scheme)) {
            // Cutting at scheme.length - 1 keeps the scheme's last character, so a scheme that
            // ends in "/" leaves the leading "/" needed by the "/rn_train" test; an empty scheme
            // skips the strip.
            url = url.substring(scheme.length - 1)
        }

        // Both query fragments are matched with contains, so only their literal "?" and "&"
        // prefixes fix where they sit; the trace exit runs before the value is returned.
        return (url.startsWith("/rn_train") && url.contains("?CRNModuleName=train") && url.contains("&initialPage=Setting")).also { AppMethodBeat.o(212009) }
    }

    override fun handleUrl(context: Context, uri: Uri, url: String?, requestCode: Int, resultListener: ActivityResultListener?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(context, uri, url, requestCode, resultListener), this, changeQuickRedirect, false, 8916, arrayOf(Context::class.java, Uri::class.java, String::class.java, Int::class.javaPrimitiveType, ActivityResultListener::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        AppMethodBeat.i(212010)
        val paramsMap = RouterPathMapper.packageTitle(url)
        val settingPageUrl = ZTConfig.getString("common_config", "setting_page_new_url", "/rn_setting/_crn_config?CRNModuleName=personalSettings&CRNType=1&initialPage=Setting")
        // The caller's requestCode and resultListener are not passed on: the page opens with -1
        // and no listener.
        CRNRouterHandler.open(context, settingPageUrl, paramsMap, -1, null)
        AppMethodBeat.o(212010)
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
