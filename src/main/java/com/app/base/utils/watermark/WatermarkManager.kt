package com.app.base.utils.watermark

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import com.app.base.config.ZTConfigManager

/**
 * A faint text watermark of the user's id laid over every page, so screenshots can be traced. It
 * is drawn only when the server config "watermark_style" enables it and an id is known.
 */
class WatermarkManager private constructor() {

    /** The user id (or client id when logged out) written in the watermark. */
    var id: String? = null

    private var style: MarkStyle? = null

    fun init(context: Context) {
        style = null
    }

    private fun currentStyle(): MarkStyle? {
        if (style == null) {
            style = ZTConfigManager.getConfig(STYLE_CATEGORY, MarkStyle::class.java)
        }
        return style
    }

    /** The watermark drawable for the activity's window, or null when off. */
    fun getWaterMarker(activity: Activity): BitmapDrawable? {
        val markStyle = currentStyle() ?: return null
        val text = id
        if (markStyle.enable != true || text.isNullOrEmpty()) {
            return null
        }
        val metrics = activity.resources.displayMetrics
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        if (width <= 0 || height <= 0) {
            return null
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = markStyle.textSize
        paint.textAlign = Paint.Align.RIGHT
        paint.color = try {
            Color.parseColor(markStyle.color)
        } catch (e: IllegalArgumentException) {
            Color.parseColor("#01000000")
        }
        Canvas(bitmap).drawText(text, (width - markStyle.mr).toFloat(), (height - markStyle.mb).toFloat(), paint)
        return BitmapDrawable(activity.resources, bitmap)
    }

    companion object {
        private const val STYLE_CATEGORY = "watermark_style"
        private val INSTANCE = WatermarkManager()

        @JvmStatic
        fun get(): WatermarkManager = INSTANCE
    }
}
