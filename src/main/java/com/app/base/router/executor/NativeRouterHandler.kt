/*
 * Turns a URL into an ARouter navigation. routerByCode reads the path and query, and navigation
 * builds a postcard from typed query values and the params map, then launches from the Activity or
 * as a new task. open uses the listener path, which reuses routerByCode with request code -1, or
 * the request-code path. TypeUtil decides which typed value each query string becomes. Every
 * method pairs AppMethodBeat.i and o with one id on each return path.
 */
package com.app.base.router.executor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.app.base.router.base.RouterHandler
import com.app.lib.foundation.activityresult.ActivityResultListener
import com.tencent.matrix.trace.core.AppMethodBeat
import java.io.Serializable

object NativeRouterHandler : RouterHandler {

    private fun navigation(context: Context, path: String?, queryParameterNames: Set<String>, uri: Uri, params: Map<String, Any>, finalRequestCode: Int) {
        AppMethodBeat.i(114202)
        val postcard = ARouter.getInstance().build(path)
        // 设置路由参数
        for (key in queryParameterNames) {
            val value = uri.getQueryParameter(key) ?: continue
            // Checks run from narrowest to widest: "42" becomes an Int, "3000000000" overflows Int
            // and becomes a Long, "1.5" becomes a Double, "TRUE" becomes a Boolean, and anything
            // else, such as "abc", stays a String.
            if (TypeUtil.isIntType(value)) {
                postcard.withInt(key, value.toInt())
            } else if (TypeUtil.isLongType(value)) {
                postcard.withLong(key, value.toLong())
            } else if (TypeUtil.isDoubleType(value)) {
                postcard.withDouble(key, value.toDouble())
            } else if (TypeUtil.isBooleanType(value)) {
                postcard.withBoolean(key, value.toBoolean())
            } else {
                postcard.withString(key, value)
            }
        }
        // This loop runs after the query loop, so a key found in both ends up with the params
        // value.
        for ((key, value) in params) {
            // Boolean, Int, Long, Float, Double and String are all Serializable, so their branches
            // must come before the Serializable one. Values of any other type are dropped without
            // notice.
            when (value) {
                is Boolean -> postcard.withBoolean(key, value)
                is Int -> postcard.withInt(key, value)
                is Long -> postcard.withLong(key, value)
                is Float -> postcard.withFloat(key, value)
                is Double -> postcard.withDouble(key, value)
                is String -> postcard.withString(key, value)
                is Serializable -> postcard.withSerializable(key, value)
                is Parcelable -> postcard.withParcelable(key, value)
            }
        }
        // A finishing Activity is handled like a non-Activity context and falls to the new-task
        // branch, where neither clearTop nor the request code is applied.
        if (context is Activity && !context.isFinishing) {
            // 如果是Activity的上下文，则直接使用
            // 清除目标页面之上的页面
            if ("true" == uri.getQueryParameter("clearTop")) {
                postcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            postcard.navigation(context, finalRequestCode)
        } else {
            // 否则设置FLAG_ACTIVITY_NEW_TASK
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            postcard.navigation()
        }
        AppMethodBeat.o(114202)
    }

    private fun routerByCode(context: Context, url: String, params: Map<String, Any>, requestCode: Int): Boolean {
        AppMethodBeat.i(114135)
        try {
            val uri = Uri.parse(url)
            var path = uri.path
            val queryParameterNames = uri.queryParameterNames
            // A URL with no path returns false before any navigation is attempted.
            if (TextUtils.isEmpty(path)) {
                return false.also { AppMethodBeat.o(114135) }
            }
            // One trailing slash is trimmed, so "/app/main/" becomes "/app/main" and matches the
            // check below.
            if (path != null && path.endsWith("/")) {
                path = path.substring(0, path.length - 1)
            }
            // The main page always gets -1, whatever request code the caller passed.
            val finalRequestCode = if ("/app/main" == path) -1 else requestCode
            navigation(context, path, queryParameterNames, uri, params, finalRequestCode)
        } catch (e: Exception) {
            return false.also { AppMethodBeat.o(114135) }
        }
        return true.also { AppMethodBeat.o(114135) }
    }

    private fun routerByListener(context: Context, url: String, params: Map<String, Any>, listener: ActivityResultListener): Boolean {
        AppMethodBeat.i(114210)
        return routerByCode(context, url, params, -1).also { AppMethodBeat.o(114210) }
    }

    override fun open(context: Context, url: String, params: Map<String, Any>, requestCode: Int, listener: ActivityResultListener?): Boolean {
        AppMethodBeat.i(114114)
        return (if (listener != null) {
            routerByListener(context, url, params, listener)
        } else {
            routerByCode(context, url, params, requestCode)
        }).also {
            AppMethodBeat.o(114114)
        }
    }

    object TypeUtil {
        /**
         * Each numeric check parses the string and treats NumberFormatException as a no. The
         * parsed value is discarded.
         */
        fun isIntType(value: String): Boolean {
            AppMethodBeat.i(141232)
            return try {
                value.toInt()
                true
            } catch (e: NumberFormatException) {
                false
            }.also {
                AppMethodBeat.o(141232)
            }
        }

        fun isLongType(value: String): Boolean {
            AppMethodBeat.i(141234)
            return try {
                value.toLong()
                true
            } catch (e: NumberFormatException) {
                false
            }.also {
                AppMethodBeat.o(141234)
            }
        }

        fun isDoubleType(value: String): Boolean {
            AppMethodBeat.i(141238)
            return try {
                value.toDouble()
                true
            } catch (e: NumberFormatException) {
                false
            }.also {
                AppMethodBeat.o(141238)
            }
        }

        /**
         * Matches "true" or "false" in any letter case. A null value gives false.
         */
        fun isBooleanType(value: String?): Boolean {
            AppMethodBeat.i(141246)
            return ("true".equals(value, ignoreCase = true) || "false".equals(value, ignoreCase = true)).also {
                AppMethodBeat.o(141246)
            }
        }
    }
}
