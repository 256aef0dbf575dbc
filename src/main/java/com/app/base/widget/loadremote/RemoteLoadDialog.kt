/*
 * The caller shows the dialog and then calls load, as the remoteload bus object does. load starts
 * a dynamic-load task for sdkName. Success answers "1" and dismisses; failure swaps the loading
 * layout for the retry layout, whose button calls load again. Cancelling stops the task and
 * answers "0". The answered flag keeps any later outcome from reaching onResult.
 */
package com.app.base.widget.loadremote

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.app.main.R
import ctrip.android.dynamic.manager.inner.DynamicTaskManager
import ctrip.android.dynamic.manager.inner.OnDynamicStatusChangeListener
import ctrip.android.dynamic.status.DynamicLoadStatus
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

/**
 * Loads a remotely delivered SDK through the dynamic-load tasks while it shows; a failed load offers
 * retry and cancel. [onResult] hears once: "1" when the SDK is loaded, "0" when the user gives up.
 */
class RemoteLoadDialog(context: Context, private val sdkName: String, private val onResult: (String) -> Unit) : Dialog(context) {
    private val loadingLayout: View
    private val tvProgress: TextView
    private val retryLayout: View
    private var answered = false

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(context).inflate(R.layout.common_remote_loading_dialog, null)
        loadingLayout = view.findViewById(R.id.ll_loading_layout)
        tvProgress = view.findViewById(R.id.tv_progress)
        retryLayout = view.findViewById(R.id.ll_retry_layout)
        // cancel() runs the cancel listener below, so this button and the back key take the same
        // path.
        view.findViewById<View>(R.id.cancel_button).setOnClickListener { cancel() }
        view.findViewById<View>(R.id.retry_button).setOnClickListener { load() }
        setOnCancelListener {
            DynamicTaskManager.getInstance().cancelDynamicLoadTask(sdkName)
            answer("0")
        }
        // Taps outside do not cancel the dialog, but the back key still does.
        setCanceledOnTouchOutside(false)
        setContentView(view)
        // The window is a fixed 200 dp wide, and its height follows the content.
        window?.setLayout(DeviceUtil.getPixelFromDip(200f), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    fun load() {
        retryLayout.visibility = View.GONE
        loadingLayout.visibility = View.VISIBLE
        tvProgress.setText(R.string.remote_load_loading)
        DynamicTaskManager.getInstance().addDynamicLoadTask(context.applicationContext, sdkName, object : OnDynamicStatusChangeListener {
            override fun onStatusChange(status: DynamicLoadStatus, abiName: String, sdkName: String, version: String, data: String?) {
                // Each status is handled on the UI thread, because it changes views and calls
                // onResult.
                ThreadUtils.runOnUiThread {
                    if (status == DynamicLoadStatus.STATUS_LOAD_SUCCESS) {
                        answer("1")
                        // dismiss does not run the cancel listener, so a success never also
                        // answers "0".
                        dismiss()
                    } else if (status == DynamicLoadStatus.STATUS_LOAD_FAILED) {
                        loadingLayout.visibility = View.GONE
                        retryLayout.visibility = View.VISIBLE
                    }
                }
            }
        }, false)
    }

    private fun answer(code: String) {
        if (!answered) {
            answered = true
            onResult(code)
        }
    }
}
