/*
 * Routes every SDK request by the load type that DynamicFileUtil reports for sdkName. Type 0 goes
 * to the dynamic task and load managers. Null or any other type loads bundled libraries through
 * CTSystemLoadManager. Each entry point repeats this check on its own.
 */
package ctrip.android.dynamic.manager

import android.content.Context

import ctrip.android.dynamic.bean.DyLoadResult
import ctrip.android.dynamic.manager.inner.CTSystemLoadManager
import ctrip.android.dynamic.manager.inner.DynamicLoadManager
import ctrip.android.dynamic.manager.inner.DynamicTaskManager
import ctrip.android.dynamic.util.DynamicFileUtil

object CTSDKLoadManager {

    /**
     * On the non-dynamic path the listener always gets RESULT_SUCCESS, even when
     * loadLocalSDKByConfig returns false. On the dynamic path the listener is handed to
     * sdkLoadFront with true.
     */
    @JvmStatic
    fun blockingSDKLoad(context: Context, sdkName: String, resultListener: IDynamicLoadResultListener?) {
        val sdkLoadType = DynamicFileUtil.getSDKLoadType(sdkName)
        if (sdkLoadType == null || sdkLoadType != 0) {
            CTSystemLoadManager.loadLocalSDKByConfig(sdkName)
            resultListener?.onLoadResult(DyLoadResult.RESULT_SUCCESS,sdkName)
        } else {
            DynamicTaskManager.getInstance().sdkLoadFront(context,sdkName,true,resultListener);
        }
    }

    /**
     * Returns nothing. Dynamic SDKs are passed to sdkLoadBackground.
     */
    @JvmStatic
    fun preLoad(context: Context, sdkName: String) {
        val sdkLoadType = DynamicFileUtil.getSDKLoadType(sdkName)
        if (sdkLoadType == null || sdkLoadType != 0) {
            CTSystemLoadManager.loadLocalSDKByConfig(sdkName)
        } else {
            DynamicTaskManager.getInstance().sdkLoadBackground(context,sdkName)
        }
    }


    /**
     * Non-dynamic SDKs always return true, because the result of the system load is discarded.
     */
    @JvmStatic
    fun checkSDKLoad(context: Context, sdkName: String): Boolean {
        val sdkLoadType = DynamicFileUtil.getSDKLoadType(sdkName)
        return if (sdkLoadType == null || sdkLoadType != 0) {
            CTSystemLoadManager.loadLocalSDKByConfig(sdkName)
            true
        } else {
            DynamicTaskManager.getInstance().sdkCheckAndLoad(context, sdkName)
        }
    }

    /**
     * For non-dynamic SDKs the default path comes back unchanged. For type 0 the default is
     * ignored: the result is the manager's so path if checkSdkLoad(..., false) succeeds, and null
     * otherwise.
     */
    @JvmStatic
    fun getLoadSuccessSoPath(context: Context, sdkName: String, defaultSoPath: String?): String? {
        var soPath = defaultSoPath;
        val sdkLoadType = DynamicFileUtil.getSDKLoadType(sdkName)
       if (sdkLoadType != null && sdkLoadType == 0) {
           val isLoadSucces = DynamicLoadManager.getInstance().checkSdkLoad(context, sdkName, false)
           soPath = if (isLoadSucces) {
               DynamicLoadManager.getInstance().getSoPath(context, sdkName)
           } else {
               null
           }
       }
        return soPath
    }
}
