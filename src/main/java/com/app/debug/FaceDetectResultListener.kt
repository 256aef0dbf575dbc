/*
 * Turns face detection callbacks into feedback for the tester. A failure shows a fixed toast. A
 * result shows its JSON text in a toast and also writes it to SYLog's debug output.
 */
package com.app.debug

import com.app.base.liveness.FaceDetectListener
import com.app.base.uc.ToastView
import com.app.base.utils.SYLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import org.json.JSONObject

class FaceDetectResultListener : FaceDetectListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onError() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23827, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(110884)
        // The toast reads "face recognition failed"; onError receives no detail to show.
        ToastView.showToast("人脸识别失败")
        AppMethodBeat.o(110884)
    }

    override fun onResult(result: JSONObject) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 23826, arrayOf<Class<*>>(JSONObject::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(110880)
        // toString renders the whole object compactly, so a result {"a":1} is shown as {"a":1}. It
        // is built twice: once for the toast and once for the log.
        ToastView.showToast(result.toString())
        SYLog.d(result.toString())
        AppMethodBeat.o(110880)
    }
}
