/*
 * Holds the string constants shared by the trace managers: page type values, status values, map
 * keys, load type values and metric event keys. Keeping them in one object makes every report use
 * the same key spelling.
 */
package ctrip.foundation.remote

/**
 * 远程资源包加载有关Trace内容key值管理类
 */
object RemotePackageTraceConst {
    /**
     * 远程资源包类型：1-Native;2-CRN;3-Hotfix资源包
     */
    const val PAGE_TYPE_NATIVE = "Native"
    /**
     * Written under the pageType key, as are the Native and Hotfix values.
     */
    const val PAGE_TYPE_CRN = "CRN"
    const val PAGE_TYPE_HOTFIX = "Hotfix"

    /**
     * 远程资源包状态：loading-已加载过远程资源未更新 ready-已更新远程资源
     */
    /**
     * 已更新远程资源
     */
    const val PAGE_RESOURCE_STATUS_READY = "ready"

    /**
     * 已加载过远程资源未更新
     */
    const val PAGE_RESOURCE_STATUS_LOADING = "loading"
    /**
     * Keys of the report map; the managers fill them with strings, using empty strings for missing
     * values.
     */
    const val TRACE_CONTENT_KEY_PAGE_TYPE = "pageType"
    const val TRACE_CONTENT_KEY_CLASS_NAME = "className"
    const val TRACE_CONTENT_KEY_PRODUCT_NAME = "productName"
    const val TRACE_CONTENT_KEY_URL = "url"
    const val TRACE_CONTENT_KEY_PKG_ID = "pkgId"

    //远程资源包状态: 1-loading;2-ready
    const val TRACE_CONTENT_KEY_STATUS = "status"
    const val TRACE_CONTENT_KEY_BUILD_ID = "buildID"
    const val TRACE_CONTENT_KEY_RESULT = "result"
    const val TRACE_CONTENT_KEY_RETRY_COUNT = "retryCount"
    const val TRACE_CONTENT_KEY_LOAD_TYPE = "loadType"
    const val TRACE_CONTENT_KEY_ERROR_CODE = "errorCode"
    const val TRACE_CONTENT_KEY_ERROR_MESSAGE = "errorMessage"
    const val TRACE_CONTENT_KEY_BLOCKING_LOAD = "blockingLoad"

    //远程资源包加载类型：page-页面加载;preload-预加载;noBlocking-非阻塞加载;
    const val LOAD_TYPE_PAGE = "page"
    /**
     * Values for the loadType key; the page-load managers always write page, and noBlocking is
     * also appended to non-blocking class names.
     */
    const val LOAD_TYPE_PRELOAD = "preload"
    const val LOAD_TYPE_NO_BLOCKING = "noBlocking"
    /**
     * Metric keys passed as the first argument to UBTLogUtil.logMetric, one per reported event.
     */
    const val KEY_O_REMOTE_PACKAGE_CHECK_START = "o_remote_package_check_start"
    const val KEY_O_REMOTE_PACKAGE_LOAD_START = "o_remote_package_load_start"
    const val KEY_O_REMOTE_PACKAGE_LOAD_RESULT = "o_remote_package_load_result"

    //生效成功上报由远程资源包加载生效Trace上报：o_remote_package_effective_success
    const val KEY_O_REMOTE_PACKAGE_EFFECTIVE_SUCCESS = "o_remote_package_effective_success"

    //页面远程资源加载状态变更
    const val KEY_O_PAGE_REMOTE_PACKAGE_STATUS = "o_page_remote_package_status"
}
