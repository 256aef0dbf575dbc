/*
 * Launches another app with an ACTION_VIEW intent for the URL, copying the params into extras, and
 * returns false when nothing installed can handle it. With an Activity context, the launch asks
 * for a result, either by request code or through ActivityResultManager when a listener is given.
 */
package com.app.base.router.executor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import com.app.base.router.base.RouterHandler
import com.app.lib.foundation.activityresult.ActivityResultListener
import com.app.lib.foundation.activityresult.ActivityResultManager
import com.tencent.matrix.trace.core.AppMethodBeat
import java.io.Serializable

object ThirdAppRouterHandler : RouterHandler {

    private fun routerByCodeOrListener(context: Context, url: String, params: Map<String, Any>, requestCode: Int, listener: ActivityResultListener? = null): Boolean {
        AppMethodBeat.i(203137)
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // 设置路由参数
        if (context !is Activity || (listener == null && requestCode < 0)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        for ((key, value) in params) {
            // Specific types come before Serializable because String and the boxed primitives are
            // Serializable too. Other types are skipped.
            when (value) {
                is Boolean -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
            }
        }
        // 若已安装，则发起跳转，并返回true
        if (context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()) {
            if (context is Activity) {
                // Activity的上下文，直接使用
                if (listener == null) {
                    // startActivityForResult only delivers a result for codes of 0 or above, so -1
                    // acts as a plain start.
                    context.startActivityForResult(intent, requestCode)
                } else {
                    ActivityResultManager.startActivityForResult(context, intent, listener)
                }
            } else {
                context.startActivity(intent)
            }
            return true.also { AppMethodBeat.o(203137) }
        }
        // if not installed,return false
        return false.also { AppMethodBeat.o(203137) }
    }

    override fun open(context: Context, url: String, params: Map<String, Any>, requestCode: Int, listener: ActivityResultListener?): Boolean {
        AppMethodBeat.i(203135)
        return routerByCodeOrListener(context, url, params, requestCode, listener).also {
            AppMethodBeat.o(203135)
        }
    }
}
