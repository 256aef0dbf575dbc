/*
 * Opens app screens from a URI string through ZTRouter and calls bus targets for data. Each
 * patched entry first offers the call to a hot-fix patch through PatchProxy, and returns the
 * patch's result when it reports support. Otherwise the body runs between AppMethodBeat entry and
 * exit marks. Both openURI overloads need a non-null context and a non-blank URI, and return true
 * once the router has been called.
 */
package com.app.base.utils.uri

import android.content.Context
import com.app.base.router.ZTRouter
import com.app.lib.foundation.activityresult.ActivityResultListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.bus.Bus
import ctrip.common.MainApplication

/**
 * URIUtil 提供路由功能
 */
object URIUtil {

    // 热修复补丁的重定向入口
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 打开目标界面
     * @param context 父页面
     * @param uriStr 目标界面完成uri
     * @param title 目标标题文本
     * @param resultListener 目标页面回调
     * @return 是否打开成功
     */
    @JvmStatic
    @JvmOverloads
    fun openURI(
        context: Context? = MainApplication.getCurrentActivity(),
        uriStr: String?,
        title: String? = null,
        resultListener: ActivityResultListener
    ): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(context, uriStr, title, resultListener), null, changeQuickRedirect, true, 12230,
            arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java, ActivityResultListener::class.java),
            Boolean::class.javaPrimitiveType
        )
        // When a patch handles the call, the body and its AppMethodBeat marks are skipped
        // entirely.
        if (result.isSupported) {
            return result.result as Boolean
        }
        AppMethodBeat.i(208261)
        // A null context, for example a null default current activity, skips routing and falls
        // through to return false.
        context?.let { ctx ->
            if (uriStr.isNullOrBlank()) {
                // Every return path closes the AppMethodBeat mark opened above, so the exit call
                // is repeated before each return.
                AppMethodBeat.o(208261)
                return false
            }
            // The listener goes to the router's start call. A true result only means routing was
            // started, not that the target page opened.
            ZTRouter.with(ctx)
                .target(uriStr)
                .title(title)
                .start(resultListener)
            AppMethodBeat.o(208261)
            return true
        }
        AppMethodBeat.o(208261)
        return false
    }

    /**
     * 打开目标界面
     * @param context 父页面
     * @param uriStr 目标界面完成uri
     * @param title 目标标题文本
     * @param requestCode 请求标志，通过[android.app.Activity.onActivityResult] 回调处理
     * @return 是否打开成功
     */
    @Deprecated("use ZTRouter.with() instead", ReplaceWith("ZTRouter.with(context)", "com.app.base.router.ZTRouter"))
    @JvmStatic
    @JvmOverloads
    fun openURI(
        context: Context? = MainApplication.getCurrentActivity(),
        uriStr: String?,
        title: String? = null,
        requestCode: Int = -1
    ): Boolean {
        AppMethodBeat.i(208259)
        // These checks match the listener overload. The requestCode defaults to -1 and is passed
        // unchanged to start.
        context?.let { ctx ->
            if (uriStr.isNullOrBlank()) {
                AppMethodBeat.o(208259)
                return false
            }
            ZTRouter.with(ctx)
                .target(uriStr)
                .title(title)
                .start(requestCode)
            AppMethodBeat.o(208259)
            return true
        }
        AppMethodBeat.o(208259)
        return false
    }

    /**
     * 通过[Bus.callData]调用目标并返回其数据
     * @param context 上下文
     * @param uriStr 目标uri
     * @param param 调用参数
     */
    @JvmStatic
    @JvmOverloads
    fun <T> busCall(context: Context = MainApplication.getInstance(), uriStr: String, vararg param: Any): T {
        // The vararg arguments reach the patch as one Array<Any> argument, matching the declared
        // type list.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(context, uriStr, param), null, changeQuickRedirect, true, 12232,
            arrayOf<Class<*>>(Context::class.java, String::class.java, Array<Any>::class.java),
            Any::class.java
        )
        if (result.isSupported) {
            return result.result as T
        }
        AppMethodBeat.i(208263)
        // Bus.callData's result is cast to the caller's T. Because of erasure this cast is
        // unchecked, so a mismatch appears only where the value is used.
        val t = Bus.callData(context, uriStr, *param) as T
        AppMethodBeat.o(208263)
        return t
    }
}
