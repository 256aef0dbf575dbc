/*
 * getSize widens the line's font metrics evenly above and below when the drawable is taller than
 * the font, unless the flag set through setAvoidSuperChangeFontMetrics is on. draw then puts the
 * drawable's vertical centre on the middle between the font's ascent and descent, shifted by
 * offset.
 */
package ctrip.android.pay.foundation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes

/**
 * An image span drawn centred on the text line, moved up by [offset]/100 percent of its height
 * (negative moves it down). With avoidSuperChangeFontMetrics the image does not make the line taller.
 */
class MiddleImageSpan(context: Context?, @DrawableRes resId: Int, private val offset: Int = 0) :
    ImageSpan(context!!, resId) {

    private var avoidSuperChangeFontMetrics = false

    fun setAvoidSuperChangeFontMetrics(avoid: Boolean) {
        avoidSuperChangeFontMetrics = avoid
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        if (fm != null && !avoidSuperChangeFontMetrics) {
            val fontFm = paint.fontMetricsInt
            val fontHeight = fontFm.descent - fontFm.ascent
            val imageHeight = bounds.height()
            if (imageHeight > fontHeight) {
                // Example: ascent -30 and descent 10 (height 40) with a 60 px image give extra 10,
                // so the line spans -40 to 20.
                val extra = (imageHeight - fontHeight) / 2
                fm.ascent = fontFm.ascent - extra
                fm.top = fm.ascent
                fm.descent = fontFm.descent + extra
                fm.bottom = fm.descent
            }
        }
        return bounds.right
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable
        val fm = paint.fontMetricsInt
        val lineCentre = y + (fm.descent + fm.ascent) / 2
        // offset is in hundredths of a percent, so height 40 and offset 500 shift the image 2 px
        // up. Integer division drops any shift under 1 px.
        val shift = d.bounds.height() * offset / 10000
        val transY = lineCentre - d.bounds.height() / 2 - shift
        canvas.save()
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
