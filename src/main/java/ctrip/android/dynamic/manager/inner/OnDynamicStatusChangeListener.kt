package ctrip.android.dynamic.manager.inner

import ctrip.android.dynamic.status.DynamicLoadStatus

/**
 * Told of each step of loading a dynamic SDK, with the ABI, SDK, version and any extra data.
 */
interface OnDynamicStatusChangeListener {
    fun onStatusChange(status: DynamicLoadStatus, abiName: String, sdkName: String, version: String, data: String?)
}
