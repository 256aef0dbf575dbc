/*
 * Gives every PermissionCallback method an empty body, for callers that must pass a callback but
 * ignore its result.
 */
package com.app.debug

import com.app.base.utils.permission.PermissionCallback

/**
 * 空的权限回调
 */
class EmptyPermissionCallback : PermissionCallback {
    override fun onPermissionGranted(permissions: Array<out String>?) {}
    override fun onPermissionsDenied(permissions: Array<out String>?) {}
    override fun onShouldRationale(permissions: Array<out String>?) {}
    override fun onForceRefuse() {}
}
