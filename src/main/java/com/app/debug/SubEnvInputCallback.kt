/*
 * Handles confirmation from the sub-environment input dialog. Non-empty input is saved to
 * SystemParams storage and shown on the activity's row, while empty input saves nothing and only
 * shows an input-format error toast.
 */
package com.app.debug

import com.app.base.uc.ToastView
import com.app.base.utils.StringUtil
import com.app.debug.business.widget.InputDialog
import ctrip.foundation.storage.CTKVStorage
import kotlinx.android.synthetic.main.activity_zt_debug_network.*

class SubEnvInputCallback(private val activity: ZTDebugNetworkActivity) : InputDialog.OnInputConfirmListener {
    override fun onInputConfirm(input: String) {
        if (!StringUtil.strIsEmpty(input)) {
            CTKVStorage.getInstance().setString("SystemParams", "server_sub_env", input)
            activity.debugNetworkSubEnv.setDebugDesc(input)
            ToastView.showToast("重启后生效")
        } else {
            ToastView.showToast("格式输入错误")
        }
    }
}
