/*
 * Handles confirmation of the case-id dialog opened from ZTDebugMockActivity: a non-empty entry is
 * saved to shared prefs, then read back into the activity's case-id row, then passed to
 * MockConfig.
 */
package com.app.debug

import com.app.base.helper.ZTSharePrefs
import com.app.base.mock.MockConfig
import com.app.base.utils.StringUtil
import com.app.debug.business.widget.InputDialog
import com.app.debug.widget.DebugItemView
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

class CaseIdInputListener(private val activity: ZTDebugMockActivity): InputDialog.OnInputConfirmListener {
    override fun onInputConfirm(content: String) {
        AppMethodBeat.i(110639)
        // An empty entry is ignored, so the stored case id stays as it was.
        if (!StringUtil.strIsEmpty(content)) {
            ZTSharePrefs.getInstance().putString("sp_mock_proxy_case_id", content)
            activity.findViewById<DebugItemView>(R.id.debugMockProxyCaseId).setDebugDesc(ZTSharePrefs.getInstance().getString("sp_mock_proxy_case_id", "未设置"))
            MockConfig.setMockProxyCaseId(content)
        }
        AppMethodBeat.o(110639)
    }
}
