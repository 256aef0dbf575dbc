/*
 * Reports the outcome of a remote package page load for CRN or Native pages, together with a retry
 * count. Unlike the other trace managers it is a class holding a counter, so the count in each
 * report is whatever retryCountIncrease has added on that same instance. Both public report
 * methods fix the page type and delegate to one private builder that fills the map and calls
 * UBTLogUtil.logMetric.
 */
package ctrip.foundation.remote

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.foundation.util.UBTLogUtil

import kotlin.jvm.JvmOverloads

/**
 * 远程资源包加载期间Trace埋点管理类
 */
class RemotePackageLoadTraceManager {
    /**
     * Starts at 0 and only grows through retryCountIncrease; nothing in the class resets it, so it
     * accumulates over the instance's life.
     */
    private var mRetryCount = 0

    /**
     * 远程加载结果上报
     *
     * @param pageType 页面类型
     * @param className 页面类名
     * @param productName 所属产品包名
     * @param url 页面URL
     * @param result 是否加载成功
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     */
    private fun traceRemotePackageLoadResult(
        pageType: String,
        className: String?,
        productName: String?,
        url: String?,
        result: Boolean,
        errorCode: Int?,
        errorMessage: String?,
    ) {
        AppMethodBeat.i(29586)
        val map = mutableMapOf<String, String>()
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_PAGE_TYPE] = pageType
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_CLASS_NAME] = className ?: ""
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_PRODUCT_NAME] = productName ?: ""
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_URL] = url ?: ""
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_RESULT] = result.toString()
        // A null errorCode becomes 0; the CRN wrapper also defaults it to 0 and the Native wrapper
        // always passes 0.
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_ERROR_CODE] = errorCode?.toString() ?: "0"
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_ERROR_MESSAGE] = errorMessage ?: ""
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_LOAD_TYPE] = RemotePackageTraceConst.LOAD_TYPE_PAGE
        // Negative counts are written as 0 in the map; after two retryCountIncrease calls the map
        // holds 2.
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_RETRY_COUNT] = if (mRetryCount >= 0) mRetryCount.toString() else "0"
        // Unlike the other metrics, the value argument is the retry count rather than 0, and it is
        // the raw counter without the negative guard.
        UBTLogUtil.logMetric(RemotePackageTraceConst.KEY_O_REMOTE_PACKAGE_LOAD_RESULT, mRetryCount, map)
        AppMethodBeat.o(29586)
    }

    /**
     * 远程资源包加载重试次数+1
     */
    fun retryCountIncrease() {
        mRetryCount++
    }

    /**
     * 远程CRN资源文件加载结果Trace上报
     */
    @JvmOverloads
    fun traceCRNRemotePackageLoadResult(
        className: String,
        productName: String?,
        url: String?,
        result: Boolean,
        errorCode: Int? = 0,
        errorMessage: String? = null,
    ) {
        AppMethodBeat.i(29541)
        traceRemotePackageLoadResult(
            RemotePackageTraceConst.PAGE_TYPE_CRN,
            className,
            productName,
            url,
            result,
            errorCode,
            errorMessage
        )
        AppMethodBeat.o(29541)
    }

    /**
     * 远程Native资源文件加载结果Trace上报
     */
    fun traceNativeRemotePackageLoadResult(className: String, result: Boolean, errorMessage: String?) {
        AppMethodBeat.i(29531)
        traceRemotePackageLoadResult(
            RemotePackageTraceConst.PAGE_TYPE_NATIVE,
            className,
            null,
            null,
            result,
            0,
            errorMessage
        )
        AppMethodBeat.o(29531)
    }

}
