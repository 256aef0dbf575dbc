package ctrip.android.pay.paybase.utils.permission

import android.app.Activity
import android.content.Context

/**
 * Permission helper the app provides to the pay module.
 */
interface IPayPermission {
    /**
     * True when the permissions are granted.
     */
    fun checkPermission(context: Context?, permissions: MutableList<String>): Boolean

    fun requestPermissions(context: Activity?, permissions: MutableList<String>, callback: PermissionCallback?)
}
