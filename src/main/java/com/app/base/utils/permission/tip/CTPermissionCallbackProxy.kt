/*
 * Wraps a CTPermissionHelper callback. Both result paths first schedule the permission tip to be
 * hidden, then pass the call on unchanged to the wrapped callback, which may be null.
 */
package com.app.base.utils.permission.tip

import ctrip.android.basebusiness.permission.CTPermissionHelper
import ctrip.common.MainApplication
import ctrip.foundation.util.threadUtils.ThreadUtils

/**
 * Wraps a permission request's callback: once the request is answered the permission tip goes away.
 */
class CTPermissionCallbackProxy(private val origin: CTPermissionHelper.CTPermissionCallback?) : CTPermissionHelper.CTPermissionCallback {

    override fun onPermissionCallback(permissions: Array<String>?, permissionResults: Array<CTPermissionHelper.PermissionResult>?) {
        hideTips()
        origin?.onPermissionCallback(permissions, permissionResults)
    }

    override fun onPermissionsError(errorMsg: String?, permissions: Array<String>?, permissionResults: Array<CTPermissionHelper.PermissionResult>?) {
        hideTips()
        origin?.onPermissionsError(errorMsg, permissions, permissionResults)
    }

    private fun hideTips() {
        // The hide is posted rather than run inline. It looks up the current activity when it
        // runs, and that may not be the activity that asked.
        ThreadUtils.post {
            MainApplication.getCurrentActivity()?.run {
                PermissionTipManager.hidePermissionTips(this)
            }
        }
    }
}
