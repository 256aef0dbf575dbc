/*
 * Builds a header text over a stretched image of TranslucentActivity.pageShot, the picture of the
 * page beneath. A touch on the image is scaled to the bitmap's pixel grid, and showColor turns
 * that pixel into a hex label, a swatch background and a readable text colour. The header doubles
 * as the swatch, held in colorText.
 */
package com.app.debug.dokit.floatImpl.colorpick

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.debug.dokit.core.BaseFragment

/**
 * The colour picker: the page under the picker is shown, and touching a point of it shows that
 * pixel's colour as #RRGGBB on a swatch of the colour.
 */
class ColorPickerSettingFragment : BaseFragment() {

    private var colorText: TextView? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.parseColor("#CC000000"))
        val text = TextView(context)
        text.gravity = Gravity.CENTER
        text.textSize = 16f
        text.setPadding(0, 24, 0, 24)
        text.text = "取色器：点按页面取色"
        text.setTextColor(Color.WHITE)
        root.addView(text, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        colorText = text
        // Read once here, so the listener keeps sampling this bitmap even if pageShot is cleared
        // later.
        val shot = TranslucentActivity.pageShot
        val image = ImageView(context)
        // FIT_XY stretches the shot to the view, which is why the touch point is scaled per axis
        // below.
        image.scaleType = ImageView.ScaleType.FIT_XY
        image.setImageBitmap(shot)
        image.setOnTouchListener { v, event ->
            if (shot != null && v.width > 0 && v.height > 0 &&
                (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE)) {
                // A 1080-wide shot in a 540-wide view maps touch x 100 to pixel 200; coerceIn
                // keeps edge touches inside the bitmap.
                val x = (event.x * shot.width / v.width).toInt().coerceIn(0, shot.width - 1)
                val y = (event.y * shot.height / v.height).toInt().coerceIn(0, shot.height - 1)
                showColor(shot.getPixel(x, y))
            }
            // Returning true keeps the gesture, so MOVE events keep arriving after DOWN.
            true
        }
        root.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        if (shot == null) {
            text.text = "取色器：没有可取色的页面"
        }
        return root
    }

    private fun showColor(color: Int) {
        val text = colorText ?: return
        // Alpha is masked off for the label: 0x80FF8800 prints #FF8800.
        text.text = String.format("#%06X", color and 0xFFFFFF)
        // Full alpha is forced so a translucent pixel still shows as a solid swatch.
        text.setBackgroundColor(color or -0x1000000)
        // Dark text on light colours, light text on dark ones.
        val light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 128000
        text.setTextColor(if (light) Color.BLACK else Color.WHITE)
    }
}
