/*
 * Handles the patch-URL dialog's confirm. It stores the URL on the activity, downloads it with an
 * HTTP GET on the IO dispatcher, and passes the stream to HotfixManager under the activity's
 * current patch name. It then reports the result on the load-patch row and in a toast. Loading
 * depends on a patch name already being set, either the default or one entered through the name
 * dialog.
 */
package com.app.debug

import com.app.base.core.scope.baseScope
import com.app.base.uc.ToastView
import com.app.base.utils.StringUtil
import com.app.debug.business.widget.InputDialog
import com.app.debug.widget.DebugItemView
import com.app.main.R
import ctrip.android.basecupui.toast.ToastUtil
import ctrip.common.hotfix.HotfixManager
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PatchPathInputListener(private val activity: ZTDebugHotfixActivity) : InputDialog.OnInputConfirmListener {
    override fun onInputConfirm(value: String) {
        // A blank patch name also blocks loading, because the name is passed to runPatch.
        if (StringUtil.strIsEmpty(value) || activity.patchName.isBlank()) {
            ToastView.showToast("输入内容不能为空")
            return
        }
        activity.patchFilePath = value
        activity.baseScope {
            // Download the patch on the IO dispatcher; -1 marks a failed download
            val isSuccess = withContext(Dispatchers.IO) {
                try {
                    val url = URL(activity.patchFilePath)
                    val connection = url.openConnection() as HttpURLConnection
                    connection.requestMethod = "GET"
                    connection.doInput = true
                    connection.doOutput = false
                    connection.connectTimeout = 10000
                    connection.readTimeout = 1000
                    connection.connect()
                    HotfixManager.getInstance()
                        .runPatch(
                            activity.patchName,
                            connection.inputStream
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                    -1
                }
            }
            // Only a result of 0 counts as success. Any other return value is reported as failure,
            // including the -1 from a caught exception such as a malformed URL or a timeout.
            if (isSuccess == 0) {
                activity.findViewById<DebugItemView>(R.id.debugLoadPatch)
                    .setDebugDesc("success")
                ToastUtil.show("Patch load successfully")
            } else {
                activity.findViewById<DebugItemView>(R.id.debugLoadPatch)
                    .setDebugDesc("fail")
                ToastUtil.show("Patch load failed")
            }
        }
    }
}
