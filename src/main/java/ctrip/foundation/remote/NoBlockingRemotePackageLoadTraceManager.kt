/*
 * Reports three metric events for remote packages loaded without blocking: check start, load
 * failure and status change. Each method builds a fresh string map, tags it with page type Native
 * and a class name made of the SDK name plus the noBlocking suffix, and passes it to
 * UBTLogUtil.logMetric with value 0. No state is kept between calls, so they can run in any order.
 */
package ctrip.foundation.remote

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.foundation.util.UBTLogUtil

import kotlin.jvm.JvmStatic

/**
 * 非阻塞加载场景远程资源包加载期间Trace埋点管理类
 */
object NoBlockingRemotePackageLoadTraceManager {
    /**
     * 非阻塞远程资源包检测开始Trace上报
     */
    @JvmStatic
    fun traceNoBlockingRemotePackageCheckStart(sdkName: String, loadType: String) {
        // The i and o calls with the same number open and close this method for Matrix method
        // tracing, so they must stay paired.
        AppMethodBeat.i(29302)
        val map = mutableMapOf<String, String>()
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_PAGE_TYPE] = RemotePackageTraceConst.PAGE_TYPE_NATIVE
        // For sdkName abc the value becomes abc(noBlocking), while the separate loadType field
        // carries whatever the caller passes.
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_CLASS_NAME] = "$sdkName(${RemotePackageTraceConst.LOAD_TYPE_NO_BLOCKING})"
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_LOAD_TYPE] = loadType
        UBTLogUtil.logMetric(RemotePackageTraceConst.KEY_O_REMOTE_PACKAGE_CHECK_START, 0, map)
        AppMethodBeat.o(29302)
    }

    /**
     * 远程资源包加载失败Trace上报
     */
    @JvmStatic
    fun traceNoBlockingRemotePackageLoadFail(sdkName: String, loadType: String, errorMessage: String? = null) {
        AppMethodBeat.i(29322)
        val map = mutableMapOf<String, String>()
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_PAGE_TYPE] = RemotePackageTraceConst.PAGE_TYPE_NATIVE
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_CLASS_NAME] = "$sdkName(${RemotePackageTraceConst.LOAD_TYPE_NO_BLOCKING})"
        // Failure reports always carry result false and retry count 0.
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_RESULT] = false.toString()
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_RETRY_COUNT] = "0"
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_LOAD_TYPE] = loadType
        // A null or omitted errorMessage is sent as an empty string, keeping every map value a
        // non-null string.
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_ERROR_MESSAGE] = errorMessage ?: ""
        UBTLogUtil.logMetric(RemotePackageTraceConst.KEY_O_REMOTE_PACKAGE_LOAD_RESULT, 0, map)
        AppMethodBeat.o(29322)
    }

    /**
     * 远程资源包状态变更Trace上报<br>
     * //参数status 当前远程资源包状态, 可取值包括ready-就绪;loading-加载中
     */
    @JvmStatic
    fun traceNoBlockingRemotePackageStatus(sdkName: String, loadType: String, status: String) {
        AppMethodBeat.i(29344)
        val map = mutableMapOf<String, String>()
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_PAGE_TYPE] = RemotePackageTraceConst.PAGE_TYPE_NATIVE
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_CLASS_NAME] = "$sdkName(${RemotePackageTraceConst.LOAD_TYPE_NO_BLOCKING})"
        // status is passed through unchecked; the ready and loading constants in
        // RemotePackageTraceConst are the values its doc names.
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_STATUS] = status
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_LOAD_TYPE] = loadType
        UBTLogUtil.logMetric(RemotePackageTraceConst.KEY_O_PAGE_REMOTE_PACKAGE_STATUS, 0, map)
        AppMethodBeat.o(29344)
    }
}
