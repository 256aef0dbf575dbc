/*
 * Shows a captured image in a small popup against the end edge of the screen, with close, feedback
 * and share controls. The init block inflates the layout, finds the four views and wires their
 * clicks. Each click forwards this popup to the one registered listener. loadImage fills the
 * preview through GlideLoader using whatever context is stored at that moment, and showWithDelay
 * displays the window and can schedule its own dismissal. Builder collects an optional listener
 * and image path and applies them to a new popup in build.
 */
package com.app.flight.common.capture.preview

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.annotation.DrawableRes

import com.app.base.utils.GlideRoundTransform
import com.app.base.utils.image.GlideLoader
import com.app.main.R
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.tencent.matrix.trace.core.AppMethodBeat

import kotlin.jvm.JvmOverloads

class CapturePreview(context: Context) : PopupWindow(context) {
    private lateinit var previewImage: ImageView
    private lateinit var closeButton: ImageView
    private lateinit var feedbackLayout: LinearLayout
    private lateinit var shareLayout: LinearLayout
    private var listener: CapturePreviewListener? = null
    /**
     * Kept as a field so setContext can replace it; loadImage and the delayed dismissal read it
     * when they run, not at construction.
     */
    private var context: Context

    init {
        AppMethodBeat.i(68979)
        this.context = context
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_capture_preview, null, false)
        previewImage = view.findViewById(R.id.iv_preview)
        closeButton = view.findViewById(R.id.iv_close)
        feedbackLayout = view.findViewById(R.id.ll_feed_back)
        shareLayout = view.findViewById(R.id.ll_share)

        // A transparent background keeps the window itself invisible, so only the inflated layout
        // shows.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT

        animationStyle = 2131951635
        // The views are already found above, but listener is still null here, so clicks do nothing
        // until setOnClickListener is called.
        setupClickListeners()
        contentView = view
        AppMethodBeat.o(68979)
    }

    fun getContext(): Context {
        return context
    }

    private fun setupClickListeners() {
        AppMethodBeat.i(69001)
        closeButton.setOnClickListener {
            AppMethodBeat.i(84393)
            listener?.onClose(this)
            AppMethodBeat.o(84393)
        }

        feedbackLayout.setOnClickListener {
            AppMethodBeat.i(87684)
            listener?.onFeedback(this)
            AppMethodBeat.o(87684)
        }

        shareLayout.setOnClickListener {
            AppMethodBeat.i(75740)
            listener?.onShare(this)
            AppMethodBeat.o(75740)
        }
        AppMethodBeat.o(69001)
    }


    fun setCloseImageResource(@DrawableRes resId: Int) {
        AppMethodBeat.i(69011)
        closeButton.setImageResource(resId)
        AppMethodBeat.o(69011)
    }


    fun setContext(context: Context) {
        AppMethodBeat.i(68988)
        this.context = context
        AppMethodBeat.o(68988)
    }

    fun loadImage(imgPath: String) {
        AppMethodBeat.i(69027)
        // Crops the image to the view first and then rounds the corners, so the rounding lands on
        // the edges that stay visible after the crop.
        GlideLoader.display(
            context, previewImage, imgPath,
            RequestOptions()
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                        GlideRoundTransform(6),
                    )
                )
        )
        AppMethodBeat.o(69027)
    }

    @JvmOverloads
    fun showWithDelay(view: View, delayMillis: Long = 0) {
        AppMethodBeat.i(69038)
        // A second call while the popup is showing does nothing, so no second timer is scheduled.
        if (!isShowing) {
            // With the default of 0 nothing is scheduled, and the popup stays until it is
            // dismissed elsewhere, for example from the listener's onClose.
            if (delayMillis > 0) {
                // Posted before showing: with delayMillis 3000 the popup appears now and is
                // dismissed about three seconds later if it is still showing.
                contentView.postDelayed({
                    AppMethodBeat.i(82313)
                    if (isShowing) {
                        // When the host is a live Activity, the popup is dismissed directly
                        // without the guard below.
                        if (context is Activity && !(context as Activity).isFinishing && !(context as Activity).isDestroyed) {
                            dismiss()
                            AppMethodBeat.o(82313)
                            return@postDelayed
                        }
                        // The host may already be gone, so dismissing can fail here
                        try {
                            dismiss()
                        } catch (e: Exception) {
                            // ignore
                        }
                    }
                    AppMethodBeat.o(82313)
                }, delayMillis)
            }
            // Pinned to the end edge, centered vertically and offset 20 pixels in from that edge.
            showAtLocation(view, Gravity.END or Gravity.CENTER_VERTICAL, 20, 0)
        }
        AppMethodBeat.o(69038)
    }



    fun setOnClickListener(listener: CapturePreviewListener) {
        AppMethodBeat.i(69008)
        this.listener = listener
        AppMethodBeat.o(69008)
    }




    /**
     * Shows the popup at once, with no automatic dismissal.
     */
    fun show(view: View) {
        AppMethodBeat.i(69046)
        showWithDelay(view)
        AppMethodBeat.o(69046)
    }

    class Builder(private val context: Context) {
        private var listener: CapturePreviewListener? = null
        private var imagePath: String? = null

        fun setListener(listener: CapturePreviewListener): Builder {
            AppMethodBeat.i(21023)
            this.listener = listener
            AppMethodBeat.o(21023)
            return this
        }


        fun setImagePath(path: String): Builder {
            AppMethodBeat.i(21018)
            imagePath = path
            AppMethodBeat.o(21018)
            return this
        }


        fun build(): CapturePreview {
            AppMethodBeat.i(21035)
            // The listener is attached before the image load starts; if neither value was set, the
            // result is the same as a plain CapturePreview(context).
            return CapturePreview(context).apply {
                listener?.let { setOnClickListener(it) }
                imagePath?.let { loadImage(it) }
            }.also {
                AppMethodBeat.o(21035)
            }
        }
    }
}
