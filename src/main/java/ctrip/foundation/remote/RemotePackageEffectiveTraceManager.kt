/*
 * Reports page-load remote package events for CRN, Native and Hotfix pages: check start, load
 * start, effective success and page status change. Public JvmStatic wrappers fix the page type and
 * pass null for fields that page type lacks, then delegate to four private builders, one per
 * metric key. Each builder turns null fields into empty strings, always sets the load type to page
 * and passes the map to UBTLogUtil.logMetric with value 0. Load start and effective success also
 * attach the package build ID. The object holds no state.
 */
package ctrip.foundation.remote

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.env.Package
import ctrip.foundation.util.UBTLogUtil

import kotlin.jvm.JvmStatic

/**
 * 远程资源文件加载生效期间Trace埋点管理类
 */
object RemotePackageEffectiveTraceManager {

    /**
     * 远程资源文件CRN页面状态变更Trace上报<br>
     * 参数：status 当前远程资源包状态, 可取值包括ready-就绪;loading-加载中
     */
    @JvmStatic
    fun traceCRNPageRemotePackageStatus(
        className: String?,
        productName: String?,
        url: String?,
        status: String
    ) {
        // Each method in this object has its own i/o pair for Matrix tracing, so when a wrapper
        // delegates, the builder's pair nests inside the wrapper's.
        AppMethodBeat.i(29403)
        // CRN status reports keep className, productName and url, each of which may be null and is
        // then sent as an empty string.
        tracePageRemotePackageStatus(
            RemotePackageTraceConst.PAGE_TYPE_CRN,
            className,
            productName,
            url,
            status
        )
        AppMethodBeat.o(29403)
    }

    /**
     * CRN远程资源包检测开始Trace上报
     */
    @JvmStatic
    fun traceCRNRemotePackageCheckStart(
        className: String?,
        productName: String?,
        url: String?,
    ) {
        AppMethodBeat.i(29409)
        traceRemotePackageCheckStart(
            RemotePackageTraceConst.PAGE_TYPE_CRN,
            className,
            productName,
            url
        )
        AppMethodBeat.o(29409)
    }

    /**
     * CRN远程资源包加载生效成功Trace上报
     */
    @JvmStatic
    fun traceCRNRemotePackageEffectiveSuccess(productName: String?, url: String?, productId: String?) {
        AppMethodBeat.i(29384)
        // className is always null here, so a CRN success report identifies the page by product
        // name, URL and product ID, the last stored under the pkgId key.
        traceRemotePackageEffectiveSuccess(
            RemotePackageTraceConst.PAGE_TYPE_CRN,
            null,
            productName,
            url,
            productId
        )
        AppMethodBeat.o(29384)
    }

    /**
     * CRN远程资源包加载开始Trace上报
     */
    @JvmStatic
    fun traceCRNRemotePackageLoadStart(productName: String?, url: String?) {
        AppMethodBeat.i(29365)
        traceRemotePackageLoadStart(
            RemotePackageTraceConst.PAGE_TYPE_CRN,
            null,
            productName,
            url
        )
        AppMethodBeat.o(29365)
    }

    /**
     * Hotfix资源包加载生效成功Trace上报
     */
    @JvmStatic
    fun traceHotfixRemotePackageEffectiveSuccess(
        productName: String?,
        productId: String?
    ) {
        AppMethodBeat.i(29391)
        // Hotfix success has no URL or class, so only productName and productId reach the map with
        // content; the rest become empty strings.
        traceRemotePackageEffectiveSuccess(
            RemotePackageTraceConst.PAGE_TYPE_HOTFIX,
            null,
            productName,
            null,
            productId
        )
        AppMethodBeat.o(29391)
    }

    /**
     * Hotfix资源包加载开始Trace上报
     */
    @JvmStatic
    fun traceHotfixRemotePackageLoadStart(
    ) {
        AppMethodBeat.i(29372)
        // With every field null, a Hotfix load-start report carries only the page type, the page
        // load type and the build ID.
        traceRemotePackageLoadStart(
            RemotePackageTraceConst.PAGE_TYPE_HOTFIX,
            null,
            null,
            null
        )
        AppMethodBeat.o(29372)
    }

    /**
     * 远程资源文件Native页面状态变更Trace上报：<br>
     * 参数：status 当前远程资源包状态, 可取值包括ready-就绪;loading-加载中
     */
    @JvmStatic
    fun traceNativePageRemotePackageStatus(className: String?, status: String) {
        AppMethodBeat.i(29399)
        // Native pages have no product name or URL, so both are passed as null and reported empty.
        tracePageRemotePackageStatus(
            RemotePackageTraceConst.PAGE_TYPE_NATIVE,
            className,
            null,
            null,
            status
        )
        AppMethodBeat.o(29399)

    }

    /**
     * Native远程资源包检测开始Trace上报
     */
    @JvmStatic
    fun traceNativeRemotePackageCheckStart(className: String?) {
        AppMethodBeat.i(29416)
        traceRemotePackageCheckStart(RemotePackageTraceConst.PAGE_TYPE_NATIVE, className, null, null)
        AppMethodBeat.o(29416)
    }

    /**
     * Native远程资源包加载生效成功Trace上报
     */
    @JvmStatic
    fun traceNativeRemotePackageEffectiveSuccess(
        className: String?,
        productId: String?
    ) {
        AppMethodBeat.i(29376)
        // Native success keeps the class name and product ID; product name and URL go out empty.
        traceRemotePackageEffectiveSuccess(
            RemotePackageTraceConst.PAGE_TYPE_NATIVE,
            className,
            null,
            null,
            productId
        )
        AppMethodBeat.o(29376)

    }

    /**
     * 远程资源包状态变更Trace上报
     */
    private fun tracePageRemotePackageStatus(
        pageType: String,
        className: String?,
        productName: String?,
        url: String?,
        status: String
    ) {
        AppMethodBeat.i(29440)
        val map = mutableMapOf<String, String>()
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_PAGE_TYPE] = pageType
        // The Elvis defaults mean a null value becomes an empty string rather than a missing key,
        // so all these keys appear in every report.
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_CLASS_NAME] = className ?: ""
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_PRODUCT_NAME] = productName ?: ""
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_URL] = url ?: ""
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_STATUS] = status
        // Load type is fixed to page in all four builders, unlike the non-blocking reports where
        // the caller supplies it.
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_LOAD_TYPE] = RemotePackageTraceConst.LOAD_TYPE_PAGE
        UBTLogUtil.logMetric(RemotePackageTraceConst.KEY_O_PAGE_REMOTE_PACKAGE_STATUS, 0, map)
        AppMethodBeat.o(29440)
    }

    /**
     * 远程资源包检测开始Trace上报
     */
    private fun traceRemotePackageCheckStart(
        pageType: String,
        className: String?,
        productName: String?,
        url: String?
    ) {
        AppMethodBeat.i(29425)
        val map = mutableMapOf<String, String>()
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_PAGE_TYPE] = pageType
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_CLASS_NAME] = className ?: ""
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_PRODUCT_NAME] = productName ?: ""
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_URL] = url ?: ""
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_LOAD_TYPE] = RemotePackageTraceConst.LOAD_TYPE_PAGE
        UBTLogUtil.logMetric(RemotePackageTraceConst.KEY_O_REMOTE_PACKAGE_CHECK_START, 0, map)
        AppMethodBeat.o(29425)
    }

    /**
     * 远程资源包加载生效成功Trace上报
     */
    private fun traceRemotePackageEffectiveSuccess(
        pageType: String,
        className: String?,
        productName: String?,
        url: String?,
        pkgId: String?
    ) {
        AppMethodBeat.i(29504)
        val map = mutableMapOf<String, String>()
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_PAGE_TYPE] = pageType
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_CLASS_NAME] = className ?: ""
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_PRODUCT_NAME] = productName ?: ""
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_URL] = url ?: ""
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_PKG_ID] = pkgId ?: ""
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_LOAD_TYPE] = RemotePackageTraceConst.LOAD_TYPE_PAGE
        // The build ID is read on each call and a null result becomes an empty string, so it
        // reflects the value at the time of reporting.
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_BUILD_ID] = Package.getPackageBuildID() ?: ""
        UBTLogUtil.logMetric(RemotePackageTraceConst.KEY_O_REMOTE_PACKAGE_EFFECTIVE_SUCCESS, 0, map)
        AppMethodBeat.o(29504)
    }

    /**
     * 远程资源包加载开始Trace上报
     */
    private fun traceRemotePackageLoadStart(
        pageType: String,
        className: String?,
        productName: String?,
        url: String?
    ) {
        AppMethodBeat.i(29474)
        val map = mutableMapOf<String, String>()
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_PAGE_TYPE] = pageType
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_CLASS_NAME] = className ?: ""
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_PRODUCT_NAME] = productName ?: ""
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_URL] = url ?: ""
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_LOAD_TYPE] = RemotePackageTraceConst.LOAD_TYPE_PAGE
        map[RemotePackageTraceConst.TRACE_CONTENT_KEY_BUILD_ID] = Package.getPackageBuildID() ?: ""
        // Same keys as the effective-success builder minus pkgId, reported under the load-start
        // metric key.
        UBTLogUtil.logMetric(RemotePackageTraceConst.KEY_O_REMOTE_PACKAGE_LOAD_START, 0, map)
        AppMethodBeat.o(29474)
    }
}
