/*
 * Wraps a PermissionListener so that each permission outcome hides the tip on the current activity
 * and a rationale callback shows it there. The call is then forwarded to the wrapped listener, if
 * there is one. Tip changes are posted, so they run after the wrapped listener has already been
 * called.
 */
package com.zt.base.utils.permission.tip

import com.app.base.utils.permission.tip.PermissionTipManager
import ctrip.android.basebusiness.permission.PermissionListener
import ctrip.common.MainApplication
import ctrip.foundation.util.threadUtils.ThreadUtils

class PermissionListenerProxy(private var origin: PermissionListener?) : PermissionListener {
    override fun onPermissionsGranted(requestCode: Int, grantResults: IntArray?, vararg permissions: String?) {
        // The current activity is read when the posted block runs, not when the result arrives. If
        // none exists then, nothing is hidden.
        ThreadUtils.post {
            MainApplication.getCurrentActivity()?.run {
                PermissionTipManager.hidePermissionTips(this)
            }
        }
        // With a null origin only the tip handling happens and the result goes nowhere else.
        origin?.onPermissionsGranted(requestCode, grantResults, *permissions)
    }

    override fun onPermissionsDenied(requestCode: Int, grantResults: IntArray?, vararg permissions: String?) {
        ThreadUtils.post {
            MainApplication.getCurrentActivity()?.run {
                PermissionTipManager.hidePermissionTips(this)
            }
        }
        origin?.onPermissionsDenied(requestCode, grantResults, *permissions)
    }

    override fun onPermissionsError(requestCode: Int, grantResults: IntArray?, errorMsg: String?, vararg permissions: String?) {
        ThreadUtils.post {
            MainApplication.getCurrentActivity()?.run {
                PermissionTipManager.hidePermissionTips(this)
            }
        }
        origin?.onPermissionsError(requestCode, grantResults, errorMsg)
    }

    override fun onShowRequestPermissionRationale(
        requestCode: Int,
        isShowRationale: Boolean,
        vararg permissions: String?
    ) {
        ThreadUtils.post {
            MainApplication.getCurrentActivity()?.run {
                // Null entries are dropped before showing tips, so [CAMERA, null] becomes
                // [CAMERA]. The original vararg is still forwarded unchanged below.
                val arg = mutableListOf<String>()
                permissions.forEach {
                    it?.apply {
                        arg.add(this)
                    }
                }
                PermissionTipManager.showPermissionTips(this, arg)
            }
        }
        origin?.onShowRequestPermissionRationale(requestCode, isShowRationale, *permissions)
    }
}
