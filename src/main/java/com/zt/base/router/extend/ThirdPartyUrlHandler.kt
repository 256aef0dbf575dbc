/*
 * Decides whether a URL should be shown a third-party warning before opening and, if so, shows a
 * countdown dialog and then opens the URL as a web page. isNeedHandle matches the URL against
 * keyword and host lists read from ZTConfigManager under the ThirdPartyUrl group. handleUrl reads
 * the dialog text and countdown from the same group. Each member first consults ChangeRegistry and
 * returns the dispatched result when a replacement exists.
 */
package com.zt.base.router.extend

import android.content.Context

import com.zt.base.config.ZTConfigManager
import com.zt.base.router.RouterPathMapper
import com.zt.base.router.executor.WebRouterHandler
import com.zt.base.utils.BaseBusinessUtil

import ctrip.common.MainApplication

import hotfix.runtime.change.ChangeRegistry

class ThirdPartyUrlHandler: ExtendUrlHandler {

    /**
     * The empty entry is skipped by the isNotEmpty check in isNeedHandle, so only index.android.js
     * counts as a host match from this list.
     */
    val rn: List<String> = listOf("index.android.js", "")
        get() {
            // Delegates to a registered hot-fix patch, if any
            var change = ChangeRegistry.find("", 1)
            if (change != null) {
                @Suppress("UNCHECKED_CAST")
                return change.dispatch(1, arrayOf(), this) as List<String>
            }
            return field
        }

    override fun isNeedHandle(url: String): Boolean {
        var change = ChangeRegistry.find("", 3)
        if (change != null) {
            return change.dispatch(3, arrayOf(url), this) as Boolean
        }

        var containsCheck = false
        var containsHost = false

        val checkWords = ZTConfigManager.getConfigList("ThirdPartyUrl", "checkWords", String::class.java)
        checkWords?.let {
            for (value in it) {
                if (url.contains(value)) {
                    containsCheck = true
                }
            }
        }

        val whiteHosts = ZTConfigManager.getConfigList("ThirdPartyUrl", "whiteHosts", String::class.java)
        whiteHosts?.let {
            for (value in it) {
                if (url.contains(value)) {
                    containsHost = true
                }
            }
        }

        rn.forEach {
            if (it.isNotEmpty() && url.contains(it)) {
                containsHost = true
            }
        }

        // Returns true when a check word matches, or when the URL starts with http and matches no
        // white host. For example, an http URL containing a white host and no check word returns
        // false.
        if (!containsCheck && !(url.startsWith("http") && !containsHost)) {
            return false
        }
        return true
    }


    override fun provideName(): String {
        var change = ChangeRegistry.find("", 2)
        if (change != null) {
            return change.dispatch(2, arrayOf(), this) as String
        }

        return "ThirdPartyUrl"
    }

    override fun handleUrl(context: Context, url: String, title: String?): Boolean {
        var change = ChangeRegistry.find("", 4)
        if (change != null) {
            return change.dispatch(4, arrayOf(context, url, title), this) as Boolean
        }

        val text = ZTConfigManager.getConfig("ThirdPartyUrl", "descTxt",
                String::class.java, "即将进入第三方页面...")
        // Falls back to 1 when no secToCountDown value is configured; the !! below throws if
        // getConfig ever returns null.
        val delay = ZTConfigManager.getConfig("ThirdPartyUrl", "secToCountDown",
                Int::class.java, 1)
        val activity = MainApplication.getCurrentActivity()
        BaseBusinessUtil.showDelayJumpDelayDialog(activity, text,delay!!) {
            var change = ChangeRegistry.find("", 5)
            if (change != null) {
                change.dispatch(5, arrayOf(title, context,url), null)
                return@showDelayJumpDelayDialog
            }

            // Runs only when the dialog invokes its callback, so the title is packaged and the
            // page opened after the countdown rather than at once.
            val packageTitle = RouterPathMapper.packageTitle(title)
            WebRouterHandler.open(context,url,packageTitle, -1, null)
        }
        // Returns true as soon as the dialog is requested, telling the caller the URL is taken,
        // even though the page opens later.
        return true
    }
}
