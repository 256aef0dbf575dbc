/*
 * Handles confirmation of the workspace-id dialog. Text that parses as an Int is saved through the
 * activity, the config rows are redrawn from prefs, and MockConfig is refreshed; "18" saves 18,
 * while "abc" shows the toast.
 */
package com.app.debug

import com.app.base.uc.ToastView
import com.app.base.utils.StringUtil
import com.app.debug.business.widget.InputDialog
import com.tencent.matrix.trace.core.AppMethodBeat

class WorkspaceInputListener(private val activity: ZTDebugMockActivity): InputDialog.OnInputConfirmListener {
    override fun onInputConfirm(content: String) {
        AppMethodBeat.i(100283)
        if (!StringUtil.strIsEmpty(content)) {
            content.toIntOrNull()?.also {
                activity.saveWorkspace(it)
                activity.updateMockDebugConfigView()
                activity.refreshConfig()
            } ?: ToastView.showToast("空间 id 不正确，空间 id 为正整数")
        }
        AppMethodBeat.o(100283)
    }
}
