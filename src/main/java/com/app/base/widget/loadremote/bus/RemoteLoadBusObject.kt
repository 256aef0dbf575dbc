package com.app.base.widget.loadremote.bus

import android.app.Activity
import android.content.Context
import com.app.base.helper.BaseBusObject
import com.app.base.widget.loadremote.RemoteLoadDialog
import ctrip.android.dynamic.manager.inner.DynamicTaskManager
import ctrip.foundation.FoundationContextHolder

/**
 * Bus host "remoteload": "loadSO" with an SDK name answers "1" once the SDK is loaded, after showing
 * the loading dialog when it is not loaded yet, and "0" when it cannot be loaded.
 */
class RemoteLoadBusObject : BaseBusObject("remoteload") {

    override fun doDataJob(context: Context?, bizName: String?, vararg args: Any?): Any? = null

    override fun doAsyncDataJob(context: Context?, bizName: String?, listener: AsyncCallResultListener?, vararg args: Any?) {
        if (getBiz(bizName) != "loadSO") {
            return
        }
        val sdkName = args.firstOrNull() as? String
        if (context == null || sdkName.isNullOrEmpty()) {
            listener?.asyncCallResult("0")
            return
        }
        if (DynamicTaskManager.getInstance().checkSDKLoadBlocking(context, sdkName)) {
            listener?.asyncCallResult("1")
            return
        }
        val activity = context as? Activity ?: FoundationContextHolder.getCurrentActivity()
        if (activity == null || activity.isFinishing) {
            listener?.asyncCallResult("0")
            return
        }
        val dialog = RemoteLoadDialog(activity, sdkName) { code -> listener?.asyncCallResult(code) }
        dialog.show()
        dialog.load()
    }
}
