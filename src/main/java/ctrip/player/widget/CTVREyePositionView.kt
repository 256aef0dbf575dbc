/*
 * Draws a round position indicator: a translucent dark disc, a 40-degree gradient wedge and a
 * small blue dot ringed in white at the centre. refreshArcStartAngle() stores a new start angle
 * and invalidates, so the next onDraw turns the wedge to it.
 */
package ctrip.player.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.util.DeviceUtil

/**
 * 眼睛下bottom显示的扇形位置view
 */
class CTVREyePositionView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint()
    /**
     * Degrees clockwise from the 3 o'clock direction, as drawArc takes them; 250 spans 250 to 290,
     * centred straight up at 270.
     */
    private var arcStartAngle = 250f

    init {
        AppMethodBeat.i(162097)
        paint.style = Paint.Style.FILL
        AppMethodBeat.o(162097)
    }

    override fun onDraw(canvas: Canvas?) {
        AppMethodBeat.i(162117)
        super.onDraw(canvas)
        val centerX = width / 2f
        val centerY = height / 2f
        // Uses the larger half-size: in a 100x60 view the radius is 50, so the disc spills past
        // the top and bottom edges.
        val radius = centerX.coerceAtLeast(centerY)
        // Centred on the origin because the canvas is moved to the view centre before drawArc.
        val oval = RectF(-radius, -radius, radius, radius)
        paint.color = Color.parseColor("#66000000")
        canvas?.drawCircle(centerX, centerY, radius, paint)
        // In the moved coordinates the gradient runs from white at the centre to blue at y =
        // radius below it; CLAMP keeps any part of the wedge above the centre white.
        paint.shader = LinearGradient(0f, 0f, 0f, oval.bottom, -0x1, Color.parseColor("#4DAAF8"), Shader.TileMode.CLAMP)
        canvas?.translate(centerX, centerY)
        canvas?.drawArc(oval, arcStartAngle, 40f, true, paint)
        // Moves back so the centre dots are drawn in view coordinates.
        canvas?.translate(-centerX, -centerY)
        // Cleared so the shader does not replace the solid colours of the dots.
        paint.shader = null
        paint.color = -0x1
        canvas?.drawCircle(centerX, centerY, DeviceUtil.getPixelFromDip(4f).toFloat(), paint)
        paint.color = Color.parseColor("#4DAAF8")
        canvas?.drawCircle(centerX, centerY, DeviceUtil.getPixelFromDip(3f).toFloat(), paint)
        AppMethodBeat.o(162117)
    }

     fun refreshArcStartAngle(arcStartAngle: Float) {
        AppMethodBeat.i(162102)
        this.arcStartAngle = arcStartAngle
        invalidate()
        AppMethodBeat.o(162102)
    }
}
