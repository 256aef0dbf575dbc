/*
 * Each public method sends one developer trace through UBTLogUtil.logDevTrace under its own fixed
 * event name, with its arguments packed into a map by trace. The events cover load tasks, front
 * loading, SDK checks, download of the newest package, package info, loading from zip and from
 * local files, and resources. Nothing is kept between calls.
 */
package ctrip.android.dynamic.util

import ctrip.android.pkg.Error
import ctrip.android.pkg.PackageDynamicSoManager
import ctrip.android.pkg.PackageModel
import ctrip.foundation.util.UBTLogUtil

/**
 * Developer traces of the dynamic SDK loading: each step, with the SDK, ABI, version and whether
 * it runs in the background.
 */
object DynamicTraceUtil {

    /**
     * A null value becomes an empty string, so the map holds no nulls;
     * traceAddDynamicLoadTaskMethodCall(null) sends sdkName as "". A repeated key in the pairs
     * would overwrite the earlier value.
     */
    private fun trace(name: String, vararg pairs: Pair<String, Any?>) {
        val info = HashMap<String, Any?>()
        for ((key, value) in pairs) {
            // Non-null values go in as they are, so Booleans stay Boolean rather than text.
            info[key] = value ?: ""
        }
        UBTLogUtil.logDevTrace(name, info)
    }

    @JvmStatic
    fun traceAddDynamicLoadTaskMethodCall(sdkName: String?) = trace("o_dynamic_add_task", "sdkName" to sdkName)

    @JvmStatic
    fun traceDynamicLoadTaskExist(sdkName: String?) = trace("o_dynamic_task_exist", "sdkName" to sdkName)

    @JvmStatic
    fun traceCancelDynamicLoadTaskMethodCall(sdkName: String?) = trace("o_dynamic_cancel_task", "sdkName" to sdkName)

    /**
     * The front-load traces carry showLoadingPage; the check, download and loading traces below
     * carry ifBackLoading instead.
     */
    @JvmStatic
    fun traceDynamicFrontLoadStart(sdkName: String?, showLoadingPage: Boolean) =
        trace("o_dynamic_front_load_start", "sdkName" to sdkName, "showLoadingPage" to showLoadingPage)

    @JvmStatic
    fun traceDynamicFrontLoadResult(sdkName: String?, showLoadingPage: Boolean, success: Boolean) =
        trace("o_dynamic_front_load_result", "sdkName" to sdkName, "showLoadingPage" to showLoadingPage, "success" to success)

    @JvmStatic
    fun traceCheckSDKLoadMethodCall(sdkName: String?, ifBackLoading: Boolean) =
        trace("o_dynamic_check_sdk_load", "sdkName" to sdkName, "ifBackLoading" to ifBackLoading)

    @JvmStatic
    fun traceCheckSDKLoadMethodResult(sdkName: String?, result: Boolean, ifBackLoading: Boolean) =
        trace("o_dynamic_check_sdk_load_result", "sdkName" to sdkName, "result" to result, "ifBackLoading" to ifBackLoading)

    /**
     * Unlike the local-load failure further down, this trace carries a message but no data.
     */
    @JvmStatic
    fun traceDynamicCheckLoadSoFromLocalFailed(abiName: String?, sdkName: String?, version: String?, message: String?, ifBackLoading: Boolean) =
        trace("o_dynamic_check_local_so_failed", "abiName" to abiName, "sdkName" to sdkName, "version" to version,
            "message" to message, "ifBackLoading" to ifBackLoading)

    @JvmStatic
    fun traceDownloadNewestSDKStart(sdkName: String?, ifBackLoading: Boolean) =
        trace("o_dynamic_download_newest_start", "sdkName" to sdkName, "ifBackLoading" to ifBackLoading)

    /**
     * The package model itself is not sent, only whether one came; the error is sent as its
     * toString, or "" when it is null.
     */
    @JvmStatic
    fun traceDownloadNewestSDKResult(sdkName: String?, model: PackageModel?, error: Error?, ifBackLoading: Boolean) =
        trace("o_dynamic_download_newest_result", "sdkName" to sdkName, "hasPackage" to (model != null),
            "error" to error?.toString(), "ifBackLoading" to ifBackLoading)

    /**
     * Only pkgId and filePath are sent; a null packageInfo sends both as "".
     */
    @JvmStatic
    fun traceGetDynamicPackageInfoResult(sdkName: String?, packageInfo: PackageDynamicSoManager.DynamicPackageInfo?, ifBackLoading: Boolean) =
        trace("o_dynamic_package_info", "sdkName" to sdkName, "pkgId" to packageInfo?.pkgId,
            "filePath" to packageInfo?.filePath, "ifBackLoading" to ifBackLoading)

    /**
     * Both the old and the new version are sent, so one trace holds the version before and after.
     */
    @JvmStatic
    fun traceDynamicLoadSoFromZipStart(abiName: String?, sdkName: String?, oldVersion: String?, newVersion: String?, zipPath: String?, ifBackLoading: Boolean) =
        trace("o_dynamic_load_zip_start", "abiName" to abiName, "sdkName" to sdkName, "oldVersion" to oldVersion,
            "newVersion" to newVersion, "zipPath" to zipPath, "ifBackLoading" to ifBackLoading)

    @JvmStatic
    fun traceDynamicLoadSoFromZipSuccess(abiName: String?, sdkName: String?, version: String?, message: String?, ifBackLoading: Boolean) =
        trace("o_dynamic_load_zip_success", "abiName" to abiName, "sdkName" to sdkName, "version" to version,
            "message" to message, "ifBackLoading" to ifBackLoading)

    /**
     * The zip failure is the only trace here with both message and data.
     */
    @JvmStatic
    fun traceDynamicLoadSoFromZipFailed(abiName: String?, sdkName: String?, version: String?, message: String?, data: String?, ifBackLoading: Boolean) =
        trace("o_dynamic_load_zip_failed", "abiName" to abiName, "sdkName" to sdkName, "version" to version,
            "message" to message, "data" to data, "ifBackLoading" to ifBackLoading)

    @JvmStatic
    fun traceDynamicLoadSoFromLocalStart(abiName: String?, sdkName: String?, version: String?, ifBackLoading: Boolean) =
        trace("o_dynamic_load_local_start", "abiName" to abiName, "sdkName" to sdkName, "version" to version,
            "ifBackLoading" to ifBackLoading)

    @JvmStatic
    fun traceDynamicLoadSoFromLocalSuccess(abiName: String?, sdkName: String?, version: String?, ifBackLoading: Boolean) =
        trace("o_dynamic_load_local_success", "abiName" to abiName, "sdkName" to sdkName, "version" to version,
            "ifBackLoading" to ifBackLoading)

    /**
     * Carries data but no message, unlike the local check failure above.
     */
    @JvmStatic
    fun traceDynamicLoadSoFromLocalFailed(abiName: String?, sdkName: String?, version: String?, data: String?, ifBackLoading: Boolean) =
        trace("o_dynamic_load_local_failed", "abiName" to abiName, "sdkName" to sdkName, "version" to version,
            "data" to data, "ifBackLoading" to ifBackLoading)

    /**
     * The resource traces carry only resKey and, for the success and failure traces, the version;
     * none has an ABI or a background flag.
     */
    @JvmStatic
    fun traceDynamicLoadResMethodCall(resKey: String?) = trace("o_dynamic_load_res", "resKey" to resKey)

    @JvmStatic
    fun traceDynamicLoadResZipUnReady(resKey: String?) = trace("o_dynamic_load_res_zip_unready", "resKey" to resKey)

    @JvmStatic
    fun traceDynamicLoadResSuccess(resKey: String?, version: String?) =
        trace("o_dynamic_load_res_success", "resKey" to resKey, "version" to version)

    @JvmStatic
    fun traceDynamicLoadResFailed(resKey: String?, version: String?) =
        trace("o_dynamic_load_res_failed", "resKey" to resKey, "version" to version)
}
