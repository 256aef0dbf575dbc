/*
 * Wraps the app's logging utilities for Flutter code. Dev traces and metrics are echoed to the
 * debug log and then sent through UBTLogUtil, errors go only to UBTLogUtil, and e writes to the
 * Android log.
 */
package ctrip.android.flutter.utils

import android.util.Log

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.env.Package
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.UBTLogUtil

import kotlin.jvm.JvmStatic

object CTFlutterLogUtils {

    @JvmStatic
    fun logDevTrace(traceName: String, userInfo: Map<String, Any>?) {
        AppMethodBeat.i(125538)
        // The tag is "logDevTrace:" plus the trace name, and a null map is printed as "[EMPTY]".
        LogUtil.d("logDevTrace:".plus(traceName), userInfo?.toString() ?: "[EMPTY]")
        UBTLogUtil.logDevTrace(traceName, userInfo)
        AppMethodBeat.o(125538)
    }

    @JvmStatic
    fun logMetric(traceName: String, value: Number, userInfo: Map<String, Any?>?) {
        AppMethodBeat.i(125552)
        // For traceName "load" and value 120, the debug line is "logMetric:load, cost:120".
        LogUtil.d("logMetric:".plus(traceName).plus(", cost:").plus(value), userInfo?.toString() ?: "[EMPTY]")
        UBTLogUtil.logMetric(traceName, value, userInfo)
        AppMethodBeat.o(125552)
    }

    @JvmStatic
    fun logError(errorMsg: String, backtrace: String?, userInfo: MutableMap<String, Any>?) {
        AppMethodBeat.i(125571)
        // Tags the caller's own map in place, so a null map sends no packageType. MCD release
        // packages give "PRODUCT" and all others give "TEST".
        userInfo?.put("packageType", if (Package.isMCDReleasePackage()) "PRODUCT" else "TEST")
        UBTLogUtil.logCustomError("flutter-error", errorMsg, "", backtrace, userInfo)
        AppMethodBeat.o(125571)
    }

    fun e(tag: String?, throwable: Throwable?) {
        AppMethodBeat.i(125576)
        Log.e(tag, throwable?.message ?: "", throwable)
        AppMethodBeat.o(125576)
    }

}
