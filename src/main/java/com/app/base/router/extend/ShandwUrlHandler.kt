/*
 * Routes game-center links to a game web page whose address comes from a server request.
 * isNeedHandle accepts the path with or without the host scheme. handleUrl sends logged-out users
 * to the login page; otherwise it calls getShandwUrl, which shows a loading dialog and requests
 * the address asynchronously. On success it hands the address to goGameCenter to start the web
 * activity. handleUrl reports the link as handled before the request returns, so a failure only
 * surfaces as a toast.
 */
package com.app.base.router.extend

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.app.base.config.Config
import com.app.base.core.api.ApiCallback
import com.app.base.core.api.ZTRequest
import com.app.base.core.api.res.ZTBaseResponse
import com.app.base.login.ZTLoginManager
import com.app.base.uc.ToastView
import com.app.base.utils.BaseBusinessUtil
import com.app.base.utils.SYLog
import com.app.base.utils.uri.URIUtil
import com.app.lib.foundation.activityresult.ActivityResultListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

//闪电玩URLHandler
class ShandwUrlHandler : ExtendUrlHandler {

    override fun provideName(): String {
        return "shandw"
    }

    override fun isNeedHandle(url: String): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(url), this, changeQuickRedirect, false, 8917, arrayOf<Class<*>>(String::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        AppMethodBeat.i(210276)
        // The scheme form is Config.HOST_SCHEME followed directly by "common/goGameCenter", with
        // no slash added between them.
        val ret: Boolean = url.startsWith("/common/goGameCenter") || url.startsWith(Config.HOST_SCHEME + "common/goGameCenter")
        AppMethodBeat.o(210276)
        return ret
    }

    override fun handleUrl(context: Context, uri: Uri, url: String?, requestCode: Int, resultListener: ActivityResultListener?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(context, uri, url, requestCode, resultListener), this, changeQuickRedirect, false, 8918, arrayOf(Context::class.java, Uri::class.java, String::class.java, Int::class.javaPrimitiveType, ActivityResultListener::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        AppMethodBeat.i(210277)
        // Neither branch uses requestCode or resultListener.
        if (ZTLoginManager.isLogined()) {
            getShandwUrl(context)
        } else {
            URIUtil.openURI(context, "/base/login")
        }
        AppMethodBeat.o(210277)
        return true
    }

    private fun getShandwUrl(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 8919, arrayOf<Class<*>>(Context::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(210278)
        // The dialog helpers take an Activity, so a non-Activity context gets no loading dialog;
        // both callbacks repeat the same check before dismissing it.
        if (context is Activity) {
            BaseBusinessUtil.showLoadingDialog(context as Activity?, "正在加载……")
        }
        // The call is asynchronous: this method returns once the request is sent, and the dialog
        // stays up until onError or onSuccess runs.
        ZTRequest.build("16992", "getLightningGame", ShandwResponse::class.java)
                .call(object : ApiCallback<ShandwResponse>() {
                    override fun onError(code: Int, message: String?) {
                        if (PatchProxy.proxy(arrayOf(code, message), this, changeQuickRedirect, false, 8923, arrayOf(Integer::class.javaPrimitiveType, String::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        AppMethodBeat.i(203805)
                        if (context is Activity) {
                            BaseBusinessUtil.dissmissDialog(context as Activity?)
                        }
                        // On failure the user sees a toast and a debug log line is written;
                        // nothing is opened.
                        ToastView.showToast("跳转失败，请稍后重试")
                        SYLog.d("ShandwUrlHandler", "获取闪电玩链接失败")
                        AppMethodBeat.o(203805)
                    }

                    override fun onSuccess(shandwResponse: ShandwResponse) {
                        if (PatchProxy.proxy(arrayOf<Any>(shandwResponse), this, changeQuickRedirect, false, 8922, arrayOf<Class<*>>(ShandwResponse::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        AppMethodBeat.i(203803)
                        if (context is Activity) {
                            BaseBusinessUtil.dissmissDialog(context as Activity?)
                        }
                        // The response url may be null or empty; goGameCenter then returns without
                        // opening anything, after the dialog has already been dismissed.
                        goGameCenter(context, shandwResponse.url)
                        SYLog.d("ShandwUrlHandler", "获取闪电玩链接成功")
                        SYLog.d("ShandwUrlHandler", shandwResponse.url)
                        AppMethodBeat.o(203803)
                    }
                })
        AppMethodBeat.o(210278)
    }

    private fun goGameCenter(context: Context, url: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, url), this, changeQuickRedirect, false, 8920, arrayOf<Class<*>>(Context::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(210279)
        // The trace exit is also called on this early return, so the enter and exit markers stay
        // paired.
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(210279)
            return
        }
        val intent = Intent()
        // The target activity is named by a string, so renaming that class is not caught at
        // compile time; startActivity throws ActivityNotFoundException if no such activity is
        // registered.
        intent.setClassName(context, "com.app.common.shandw.ShandwWebActivity")
        intent.putExtra("load_url", url)
        if (context !is Activity) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as the application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
        AppMethodBeat.o(210279)
    }

    /**
     * Response body of the game-link request; onSuccess reads url from it.
     */
    class ShandwResponse : ZTBaseResponse() {
        //游戏URL
        var url: String? = null

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        /**
         * Hot-patch hook read by every PatchProxy.proxy call in this class; while it is null, the
         * original method bodies run.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
