/*
 * Shows a transparent, undimmed loading dialog with an animation, an optional title and a
 * countdown subtitle. The constructor inflates the layout and fills the text at once, so title and
 * duration are fixed at construction. showCloseBtn and cancleable are read only in onStart, so
 * they must be set before the dialog is shown. ext passes the duration in milliseconds to the
 * display layer. The close button and cancelling both run onCancelListener.
 */
package com.app.base.router.base

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.app.base.dialog.ZTDialog
import com.app.base.widget.ZTTextView
import com.app.base.widget.tab.lottie.ZtLottieImageView
import com.app.lib.display.model.DisplayExt
import com.app.main.R

class ThirdAppJumpDialog(
    context: Context,
    val title: String,
    val duration: Long = 3L
) : ZTDialog(context) {
    //跳转回调
    @set:JvmName("assignOnActionListener")
    var onActionListener: (() -> Unit)? = null

    //点击取消按钮回调
    var onCancelListener: (() -> Unit)? = null

    /**
     * Takes effect at the next onStart, not when assigned.
     */
    var showCloseBtn: Boolean = false

    var cancleable: Boolean = false

    init {
        setContentView(R.layout.dialog_zt_thirdapp_jump)
        setBaseProperty()
        setView()
    }

    private fun setBaseProperty() {
        // Clearing the background and the dim leaves only the layout's own content visible.
        window?.setBackgroundDrawable(null)
        window?.setDimAmount(0f)
        setCanceledOnTouchOutside(false)
    }

    private fun setView() {
        findViewById<ZtLottieImageView>(R.id.loadingAnimationView).playNetUrl("https://images.example/assets/loading.json")

        if (title.isBlank()) {
            findViewById<ZTTextView>(R.id.tvLoadingTitle).visibility = View.GONE
        } else {
            findViewById<ZTTextView>(R.id.tvLoadingTitle).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.tvLoadingTitle).text = title
        }
        // Zero or a negative duration hides the countdown; the default 3 shows 3S before the
        // suffix.
        if (duration <= 0L) {
            findViewById<ZTTextView>(R.id.tvLoadingSubtitle).visibility = View.GONE
        } else {
            findViewById<ZTTextView>(R.id.tvLoadingSubtitle).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.tvLoadingSubtitle).text = "${duration}S后自动跳转"
        }
    }

    /**
     * Assigns the same property; the property setter is renamed on the JVM because both would
     * otherwise compile to the same signature.
     */
    fun setOnActionListener(listener: () -> Unit) {
        onActionListener = listener
    }

    override fun getPriority(): Int {
        return 9999
    }

    /**
     * duration is in seconds; the default 3 closes the dialog after 3000 ms, and the trailing lambda
     * (run when it closes on time) invokes onActionListener.
     */
    override fun ext(): DisplayExt {
        return DisplayExt(duration = duration * 1000) {
            onActionListener?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()

        if (showCloseBtn) {
            findViewById<ImageView>(R.id.closeBtn).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.closeBtn).setOnClickListener {
                // dismiss does not trigger the cancel listener, so onCancelListener runs only once
                // per close click.
                onCancelListener?.invoke()
                dismiss()
            }
        } else {
            findViewById<ImageView>(R.id.closeBtn).visibility = View.GONE
        }
        // Applied on every start; when false, no cancel listener is installed here.
        setCancelable(cancleable)
        if (cancleable) {
            setOnCancelListener {
                onCancelListener?.invoke()
            }
        }
    }
}
