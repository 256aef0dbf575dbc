/*
 * Callback that reports an SDK's load outcome, with optional extra data that defaults to null.
 */
package ctrip.android.dynamic.manager

import ctrip.android.dynamic.bean.DyLoadResult

interface IDynamicLoadResultListener {
    fun onLoadResult(result: DyLoadResult, sdkName: String, data: String? = null)
}
