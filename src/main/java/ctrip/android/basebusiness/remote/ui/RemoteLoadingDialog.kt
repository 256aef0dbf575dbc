/*
 * Shows a centered, fixed-width dialog that loads a remote bundle through RemoteLoadManager and
 * mirrors the load in its views. The constructor only builds the views, so the caller must call
 * load() to start the work. load() passes an anonymous listener: progress and status callbacks
 * post view updates to the UI thread, then pass the same arguments on to the optional
 * remoteLoadListener. Failure swaps the loading layout for the retry layout, whose button calls
 * load() again. Success shows a toast and dismisses the dialog.
 */
package ctrip.android.basebusiness.remote.ui

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.remote.IRemoteLoadListener
import ctrip.android.basebusiness.remote.RemoteLoadManager
import ctrip.android.basebusiness.remote.bean.RemoteLoadResult
import ctrip.android.basebusiness.remote.status.RemoteLoadStatus
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

class RemoteLoadingDialog(context: Context, val bundleName: String, val remoteLoadListener: IRemoteLoadListener?) : Dialog(context) {
    internal val loadingLayout: LinearLayout
    internal val tvProgress: TextView
    private val cancelButton: TextView
    internal val retryLayout: LinearLayout
    private val retryButton: TextView

    init {
        AppMethodBeat.i(134427)
        val inflate = LayoutInflater.from(context).inflate(R.layout.common_remote_loading_dialog, null)
        if (window != null) {
            // Window features must be requested before content is added, so this has to run before
            // setContentView at the end of init, or Android throws.
            window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }
        if (window != null && window!!.decorView != null) {
            window!!.decorView.setPadding(0, 0, 0, 0)
        }
        val displayMetrics = DisplayMetrics()
        (getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
            displayMetrics
        )
        // Width is 200 dp converted to pixels for the current density, and height wraps the
        // inflated layout.
        window!!.setLayout(DeviceUtil.getPixelFromDip(200f), WindowManager.LayoutParams.WRAP_CONTENT)
        var attributes: WindowManager.LayoutParams? = null
        if (getWindow() != null) {
            attributes = getWindow()!!.getAttributes()
        }
        if (attributes != null) {
            attributes.gravity = Gravity.CENTER
        }
        if (getWindow() != null) {
            getWindow()!!.setAttributes(attributes)
        }
        loadingLayout = inflate.findViewById<LinearLayout>(R.id.ll_loading_layout)
        tvProgress = inflate.findViewById<TextView>(R.id.tv_progress)
        cancelButton = inflate.findViewById<TextView>(R.id.cancel_button)
        retryLayout = inflate.findViewById<LinearLayout>(R.id.ll_retry_layout)
        retryButton = inflate.findViewById<TextView>(R.id.retry_button)
        // A tap outside the dialog does not close it, so the cancel button or the default back-key
        // cancel are the ways out.
        setCanceledOnTouchOutside(false)
        cancelButton.setOnClickListener {
            AppMethodBeat.i(134289)
            dismiss()
            AppMethodBeat.o(134289)
        }
        // Retry starts a fresh load with a new listener. The retry layout is hidden again only
        // when that load reports STATUS_IDLE.
        retryButton.setOnClickListener(View.OnClickListener {
            AppMethodBeat.i(134295)
            this@RemoteLoadingDialog.load()
            AppMethodBeat.o(134295)
        })
        setContentView(inflate)
        AppMethodBeat.o(134427)
    }

    fun load() {
        AppMethodBeat.i(134441)
        RemoteLoadManager.getInstance().loadRemoteBundle(getContext(), bundleName, object : IRemoteLoadListener {
            override fun onDownloadProgress(progress: Float) {
                AppMethodBeat.i(134369)
                ThreadUtils.runOnUiThread(Runnable {
                    AppMethodBeat.i(134309)
                    // Float.toInt truncates toward zero, so a progress of 42.9 is shown as "42%".
                    this@RemoteLoadingDialog.tvProgress.setText("Loading DevTools: " + progress.toInt() + "%")
                    AppMethodBeat.o(134309)
                })
                // Forwarding happens right away on the callback's thread, without waiting for the
                // posted text update to run.
                this@RemoteLoadingDialog.remoteLoadListener?.onDownloadProgress(progress)
                AppMethodBeat.o(134369)
            }

            override fun onLoadResult(result: RemoteLoadResult, name: String, errorMessage: String?, data: String?) {
                AppMethodBeat.i(134362)
                // The dialog does not react to the result itself. Only the outer listener sees it,
                // and only if one was given.
                this@RemoteLoadingDialog.remoteLoadListener?.onLoadResult(result, name, errorMessage, data)
                AppMethodBeat.o(134362)
            }

            override fun onStatusChange(status: RemoteLoadStatus, name: String, errorMessage: String?, data: String?) {
                AppMethodBeat.i(134378)
                ThreadUtils.runOnUiThread(Runnable {
                    AppMethodBeat.i(134344)
                    // Statuses other than these three leave the views unchanged.
                    when (status) {
                        RemoteLoadStatus.STATUS_IDLE -> {
                            this@RemoteLoadingDialog.retryLayout.setVisibility(View.GONE)
                            this@RemoteLoadingDialog.loadingLayout.setVisibility(View.VISIBLE)
                        }
                        RemoteLoadStatus.STATUS_FAILED -> {
                            this@RemoteLoadingDialog.retryLayout.setVisibility(View.VISIBLE)
                            this@RemoteLoadingDialog.loadingLayout.setVisibility(View.GONE)
                        }
                        RemoteLoadStatus.STATUS_SUCCESS -> {
                            // A duration of 0 is Toast.LENGTH_SHORT. Dismissing here ends the
                            // dialog without any user action.
                            Toast.makeText(this@RemoteLoadingDialog.getContext(), "Load Success", 0).show()
                            this@RemoteLoadingDialog.dismiss()
                        }
                        else -> {
                        }
                    }
                    AppMethodBeat.o(134344)
                })
                // The outer listener may get the status before the posted view change has run,
                // because that change waits on the UI thread queue.
                this@RemoteLoadingDialog.remoteLoadListener?.onStatusChange(status, name, errorMessage, data)
                AppMethodBeat.o(134378)
            }
        })
        AppMethodBeat.o(134441)
    }
}
