/*
 * Shows a captured screenshot as a small floating preview with close, feedback and share buttons.
 * The constructor inflates the layout and wires the buttons to a PreviewListener. loadImage fills
 * the preview through Glide and reports the result to an ImageLoadListener2. showWithAutoDismiss
 * places the window and can schedule its closing. The Builder collects the listener and path, then
 * starts the image load shortly after building.
 */
package com.app.common.support.capture.preview

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.app.base.utils.GlideRoundTransform
import com.app.base.utils.image.GlideLoader
import com.app.main.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import ctrip.foundation.util.threadUtils.ThreadUtils

/**
 * 截屏预览弹窗
 */
class CapturePreviewPopup(var context: Context) : PopupWindow(context) {

    /**
     * Path from the latest loadImage call, handed to onFeedback. It stays null until an image is
     * loaded.
     */
    private var imagePath : String? = null
    /**
     * Clicks arriving before setOnClickListener is called are ignored.
     */
    private var listener: PreviewListener? = null
    private var imageLoadListener: ImageLoadListener2? = null

    private lateinit var  previewImage: ImageView
    private lateinit var  closeButton: ImageView
    private lateinit var  feedbackButton: TextView
    private lateinit var  shareButton: TextView

    init {
        // 加载布局
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_capture_preview_default, null, false)
        // The views must be looked up before bindClickListeners runs, since the listeners attach
        // to these lateinit fields.
        previewImage = rootView.findViewById<ImageView>(R.id.ivPreview)
        closeButton = rootView.findViewById<ImageView>(R.id.ivClose)
        feedbackButton = rootView.findViewById<TextView>(R.id.tvFeedback)
        shareButton = rootView.findViewById<TextView>(R.id.tvSharePic)
        // 设置PopWindow属性
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The popup sizes itself to the inflated layout's content.
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        animationStyle = 2131951635
        // 绑定事件监听
        bindClickListeners()
        // 设置内容视图
        contentView = rootView
    }

    /**
     * 绑定按钮的点击事件
     */
    private fun bindClickListeners() {
        // No button dismisses the popup itself; each only reports to the listener with this popup,
        // so the listener decides whether to close it.
        closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onClose(this@CapturePreviewPopup)
            }

        })
        feedbackButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onFeedback(this@CapturePreviewPopup, imagePath)
            }

        })
        shareButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onShare(this@CapturePreviewPopup)
            }

        })
    }

    /**
     * 设置回调点击监听
     */
    fun setOnClickListener(listener: PreviewListener) {
        this.listener = listener
    }

    /**
     * 设置图片加载监听
     */
    fun setImageLoadListener(imageLoadListener: ImageLoadListener2) {
        this.imageLoadListener = imageLoadListener
    }

    fun setPlaceholderRes(@DrawableRes resId: Int) {
    }

    /**
     * 加载预览图片
     */
    fun loadImage(imgPath: String) {
        this.imagePath = imgPath
        // The image is cropped to fill the view, then its corners are rounded with radius 6.
        GlideLoader.display(context, previewImage, imgPath,
            RequestOptions().transform(MultiTransformation(CenterCrop(), GlideRoundTransform(6))),
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    imageLoadListener?.onLoadFailed()
                    // Returning false lets Glide carry on with its own failure handling on the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The drawable is set by hand, and returning true stops Glide from setting it
                    // on the target again.
                    previewImage.setImageDrawable(resource)
                    imageLoadListener?.onLoadSucceeded()
                    return true
                }
            })
    }

    /**
     * 自动进行倒计时
     *
     * @param duration 倒计时持续时间，若<=0，则无限显示
     */
    @JvmOverloads
    fun showWithAutoDismiss(parent: View, duration: Long = 0) {
        // A call while the popup is already showing does nothing, so no second timer is queued.
        if (!isShowing) {
            if (duration > 0) {
                // The timer runs on the content view's message queue. It checks isShowing again
                // because the popup may already have been closed when it fires.
                contentView.postDelayed({
                    if (isShowing) {
                        if (context is Activity && !(context as Activity).isFinishing() && !(
                                    context as Activity
                                ).isDestroyed()
                        ) {
                            dismiss()
                        } else {
                            // When the context is not a live Activity, dismiss is wrapped so that
                            // any exception it throws is swallowed.
                            try {
                                dismiss()
                            } catch (ignored: Exception) {

                            }
                        }
                    }
                }, duration)
            }
            // Places the popup at the parent window's end edge, centred vertically, offset 20 px
            // horizontally.
            showAtLocation(parent, Gravity.END or Gravity.CENTER_VERTICAL, 20, 0)
        }
    }

    /**
     * Tells the caller whether loadImage managed to display the picture.
     */
    interface ImageLoadListener2{
        fun onLoadSucceeded()
        fun onLoadFailed()
    }

    /**
     * 构造者
     */
    class Builder (private val mContext: Activity) {
        /**
         * Both fields are optional. build applies only the ones that were set.
         */
        private var listener: PreviewListener? = null
        private var path: String? =null

        fun setListener(listener: PreviewListener): Builder {
            this.listener = listener
            return this
        }

        fun setPath(path: String): Builder {
            this.path = path
            return this
        }

        /**
         * The popup is returned before its image loads. The path is loaded 50 ms later through
         * ThreadUtils, and the load is skipped if the activity is finishing or destroyed by then.
         * Calling show right after build therefore briefly displays an empty preview.
         */
        fun build(): CapturePreviewPopup {
            val popup = CapturePreviewPopup(mContext)

            listener?.let(popup::setOnClickListener)
            path?.let {
                ThreadUtils.postDelayed({
                    if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
                        return@postDelayed
                    }
                    popup.loadImage(it)
                }, 50)
            }
            return popup
        }
    }
}
