/*
 * Routes incoming deep-link URIs to app screens and ties them to home screen startup. doRealJump
 * reports the URL to ThirdPromotionManager, then tries URIUtil.openURI, and only when that returns
 * false and the URI has a non-empty path passes it to a RouterChainRoot filter chain.
 * sendLaunchResult and sendLinkResult post EventBus events once the home UI is ready, and
 * sendLinkResult also opens any URI held in linkUri against the current activity and then clears
 * it, so linkUri must be set before that call to be opened. isHomeUIShow is set by
 * sendLaunchResult and cleared by resetField.
 */
package com.app.base.activity.deeplink

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.app.base.activity.router.RouterChainRoot
import com.app.base.log.ZTUBTLogUtil
import com.app.base.login.ZTLoginManager
import com.app.base.promotion.ThirdPromotionManager
import com.app.base.router.ZTRouter
import com.app.base.utils.SYLog
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.common.MainApplication

import kotlin.jvm.JvmStatic

import org.simple.eventbus.EventBus

object DeepLinkManager {
    /**
     * Robust patch hook: when a patch reports support, isNewSchemeWay and isValidUri return the
     * patch result instead of running their own body.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    var isHomeUIShow:Boolean = false
    val TAG = "DeepLinkManager"
    /**
     * Pending URI replayed by sendLinkResult and cleared after that one jump, so a later call does
     * not open it again.
     */
    var linkUri: Uri? = null

    const val KEY_POST_LOGIN = "postLoginUrl"

    @JvmStatic
    fun doRealJump(context: Context?, mUri: Uri?) {
        AppMethodBeat.i(207701)
        // Each early return calls AppMethodBeat.o with the same id so every i call has a matching
        // o.
        if (mUri == null || context == null) {
            AppMethodBeat.o(207701)
            return
        }
        // Errors from promotion detection are caught and only logged, so they cannot stop the jump
        // below.
        try {
            ThirdPromotionManager.detectJumpUrl(context, mUri.toString())
        } catch (e: Exception) {
            ZTUBTLogUtil.logDevTrace("o_detectJumpUrl_error", mutableMapOf("url" to mUri.toString()))
        }
        // The router chain is only a fallback: a URI that openURI rejects but has a path such as
        // "/page" goes to doFilter, while one with an empty or null path is dropped.
        if (!URIUtil.openURI(context, mUri.toString())) {
            if (isValidUri(mUri)) {
                val sender = RouterChainRoot()
                sender.doFilter(context, mUri)
            }
        }
        AppMethodBeat.o(207701)
    }

    /**
     * 启动首页 Activity，并标记为 deepLink 启动
     */
    @JvmStatic
    fun firstGoMain(context: Context) {
        AppMethodBeat.i(207700)
        val intent = Intent()
        // Explicit component from the launch activity name; the "deepLink" extra is what
        // sendLaunchResult and sendLinkResult read, though they only log it.
        intent.component = ComponentName(context.packageName, ZTRouter.findCrrLaunchActivity(context))
        intent.putExtra("deepLink", true)
        context.startActivity(intent)
        AppMethodBeat.o(207700)
    }

    /**
     * 已登录时打开登录后跳转地址
     */
    @JvmStatic
    fun loginPostJumpOnce(context: Context?, postLoginUrl: String?) {
        AppMethodBeat.i(207706)
        if (context == null) {
            AppMethodBeat.o(207706)
            return
        }
        // Nothing is opened when the user is not logged in or the URL is null or empty.
        if (ZTLoginManager.isLogined() && StringUtil.strIsNotEmpty(postLoginUrl)) {
            URIUtil.openURI(context, postLoginUrl)
            SYLog.d(TAG, "启动登录后跳转: $postLoginUrl")
        }
        AppMethodBeat.o(207706)
    }

    @JvmStatic
    fun resetField() {
        isHomeUIShow = false
    }

    @JvmStatic
    fun sendLaunchResult(intent: Intent?) {
        AppMethodBeat.i(207705)
        if (intent != null && intent.getBooleanExtra("deepLink", false)) {
            SYLog.d("MainActivity", "sendLaunchResult")
        }
        // Set whatever the intent holds, including null.
        isHomeUIShow = true
        EventBus.getDefault().post(java.lang.Boolean.TRUE, "zt_home_launch")
        AppMethodBeat.o(207705)
    }

    @JvmStatic
    fun sendLinkResult(intent: Intent?) {
        AppMethodBeat.i(207704)
        if (intent != null && intent.getBooleanExtra("deepLink", false)) {
            SYLog.d("MainActivity", "sendLinkResult")
        }
        EventBus.getDefault().post(java.lang.Boolean.TRUE, "zt_home_link")

        // If no activity is current, doRealJump returns without jumping, yet linkUri is still
        // cleared below.
        if (linkUri != null) {
            val logMsg = "penddingOpenUrl deepLink call：${linkUri}"
            doRealJump(MainApplication.getCurrentActivity(), linkUri)
            linkUri = null
        }
        AppMethodBeat.o(207704)
    }

    fun isNewSchemeWay(uri: Uri) = PatchProxy.proxy(arrayOf(uri), this, changeQuickRedirect, false, 850, arrayOf<Class<*>>(Uri::class.java), Boolean::class.java)
        .takeIf { it.isSupported }?.result as? Boolean ?: run {
        AppMethodBeat.i(207703)
        val names = uri.queryParameterNames
        // True only when both "url" and "type" query parameters exist and the path is exactly the
        // empty string; a null path gives false.
        val invoke = names.contains("url") && names.contains("type") && ("" == uri.path)
        AppMethodBeat.o(207703)
        invoke
    }


    fun isValidUri(uri: Uri?) = PatchProxy.proxy(arrayOf(uri), this, changeQuickRedirect, false, 849, arrayOf<Class<*>>(Uri::class.java), Boolean::class.java)
        .takeIf { it.isSupported }?.result as? Boolean ?: run {
        AppMethodBeat.i(207702)
        // A null URI or one whose path is null or empty counts as invalid.
        val invoke = uri != null && (!TextUtils.isEmpty(uri.path))
        AppMethodBeat.o(207702)
        invoke
    }
}
