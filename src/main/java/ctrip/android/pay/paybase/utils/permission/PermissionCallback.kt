package ctrip.android.pay.paybase.utils.permission

/**
 * Result of a permission request made through IPayPermission.
 */
interface PermissionCallback {
    fun onCallback(permissions: MutableList<String>?)

    fun onException(permissions: MutableList<String>?, throwable: Throwable?)
}
