/*
 * Handles app/main URLs by opening the launch activity that ZTRouter reports and passing every
 * query parameter as an intent extra. isNeedHandle accepts only exact app/main paths or those
 * followed directly by a query. handleUrl falls back from the given context to the current
 * activity and then the application, so it can start from a non-Activity context.
 */
package com.app.base.router.extend

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri

import com.app.base.BaseApplication
import com.app.base.config.Config
import com.app.base.router.ZTRouter
import com.app.base.router.executor.NativeRouterHandler.TypeUtil
import com.app.lib.foundation.activityresult.ActivityResultListener
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.common.MainApplication

/**
 * 处理 app/main 路由：打开启动页并透传 url 参数
 */
class MainPageUrlHandler : ExtendUrlHandler {
    override fun isNeedHandle(url: String): Boolean {
        AppMethodBeat.i(167277)
        // Exact match or "?" right after the path, so "/app/mainpage" or "/app/main/x" is not
        // claimed.
        val handle = (("${Config.HOST_SCHEME}app/main" == url)
                || ("/app/main" == url)
                || url.startsWith("${Config.HOST_SCHEME}app/main?")
                || url.startsWith("/app/main?"))
        AppMethodBeat.o(167277)
        return handle
    }

    override fun provideName(): String {
        return "MainPage"
    }

    override fun handleUrl(context: Context, uri: Uri, paramJson: String?, requestCode: Int, activityListener: ActivityResultListener?): Boolean {
        AppMethodBeat.i(167307)
        //context 不是 Activity 时依次用当前 Activity、Application 兜底
        val activity: ContextWrapper = (context as? Activity) ?: MainApplication.getCurrentActivity()
        ?: BaseApplication.getApp()
        val intent = Intent()
        intent.component = ComponentName(
            context.packageName,
            ZTRouter.findCrrLaunchActivity(activity)
        )
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Starting from a non-Activity context requires a new task, so the flag is added only on
        // the fallback path.
        if (activity !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        uri.queryParameterNames.forEach {
            // A parameter that yields no value is passed on as an empty string.
            var value = uri.getQueryParameter(it) ?: ""
            // The first TypeUtil check that accepts the value decides the extra's type. Values no
            // check accepts stay strings.
            if (TypeUtil.isIntType(value)) {
                intent.putExtra(it, value.toInt())
            } else if (TypeUtil.isLongType(value)) {
                intent.putExtra(it, value.toLong())
            } else if (TypeUtil.isDoubleType(value)) {
                intent.putExtra(it, value.toDouble())
            } else if (TypeUtil.isBooleanType(value)) {
                intent.putExtra(it, value.toBoolean())
            } else {
                intent.putExtra(it, value)
            }
        }
        // Started from the resolved fallback context, not necessarily the context passed in.
        activity.startActivity(intent)
        AppMethodBeat.o(167307)
        return true
    }
}
