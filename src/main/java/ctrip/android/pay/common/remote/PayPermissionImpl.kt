/*
 * Connects the pay module's permission interface to the shared base permission helpers.
 * checkPermission turns the list into an array and hands it to payCheckPermission, which sorts the
 * permissions into granted and denied and then reads the granted list. requestPermissions forwards
 * the request to CTPermissionHelper and passes both outcomes to the caller's PermissionCallback as
 * mutable lists. Each method pairs AppMethodBeat.i and AppMethodBeat.o with the same id on every
 * exit path.
 */
package ctrip.android.pay.common.remote

import android.app.Activity
import android.content.Context

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.permission.CTPermissionHelper
import ctrip.android.basebusiness.permission.PermissionUtils
import ctrip.android.pay.paybase.utils.permission.IPayPermission
import ctrip.android.pay.paybase.utils.permission.PermissionCallback

/**
 * Pay权限库相关功能实现类
 */
class PayPermissionImpl : IPayPermission {

    /**
     * Returns true when at least one of the given permissions is granted, not when all are: asking
     * for camera and storage with only camera granted gives true. getGrantedPermissions reads the
     * result of the sort call just above, so the two calls must stay in this order.
     */
    private fun payCheckPermission(context: Context?, vararg arguments: String): Boolean{
        AppMethodBeat.i(173040)
        PermissionUtils.sortGrantedAndDeniedPermissions(context, *arguments)
        if (PermissionUtils.getGrantedPermissions().size > 0) {
            AppMethodBeat.o(173040)
            return true
        }
        AppMethodBeat.o(173040)
        return false
    }

    override fun checkPermission(context: Context?, permissions: MutableList<String>): Boolean {
        AppMethodBeat.i(173025)
        val bool = payCheckPermission(context, *permissions.toTypedArray())
        AppMethodBeat.o(173025)
        return bool
    }

    override fun requestPermissions(context: Activity?, permissions: MutableList<String>, callback: PermissionCallback?) {
        AppMethodBeat.i(173035)
        CTPermissionHelper.requestPermissions(context, permissions.toTypedArray(), true,
                object : CTPermissionHelper.CTPermissionCallback{
                    override fun onPermissionCallback(permissions: Array<out String>?, grantResults: Array<out CTPermissionHelper.PermissionResult>?) {
                        AppMethodBeat.i(172987)
                        // The grant results are dropped and the caller gets only the permission
                        // names, so it has to call checkPermission again to learn what was
                        // granted. With a null callback both outcomes are ignored.
                        callback?.onCallback(permissions?.toMutableList())
                        AppMethodBeat.o(172987)
                    }

                    override fun onPermissionsError(errMsg: String?, permissions: Array<out String>?, grantResults: Array<out CTPermissionHelper.PermissionResult>?) {
                        AppMethodBeat.i(172993)
                        // The error text is wrapped in a plain Throwable, and a null errMsg gives
                        // a Throwable with a null message.
                        callback?.onException(permissions?.toMutableList(), Throwable(errMsg))
                        AppMethodBeat.o(172993)
                    }
                })
        AppMethodBeat.o(173035)
    }
}
