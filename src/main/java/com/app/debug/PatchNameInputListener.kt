/*
 * Handles the patch-name dialog's confirm: a non-empty entry is trimmed, stored as the activity's
 * patch name, and shown on the hotfix module row.
 */
package com.app.debug

import com.app.base.uc.ToastView
import com.app.base.utils.StringUtil
import com.app.debug.business.widget.InputDialog
import com.app.debug.widget.DebugItemView
import com.app.main.R

class PatchNameInputListener(private val activity: ZTDebugHotfixActivity) : InputDialog.OnInputConfirmListener {
    override fun onInputConfirm(value: String) {
        // Empty input changes nothing and shows no toast.
        if (!StringUtil.strIsEmpty(value)) {
            activity.patchName = value.trim()
            ToastView.showToast("设置成功")
            activity.findViewById<DebugItemView>(R.id.debugHotfixModule).setDebugDesc(activity.patchName)
        }
    }
}
