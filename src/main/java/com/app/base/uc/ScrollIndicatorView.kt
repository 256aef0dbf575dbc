/*
 * Draws a rounded track with a shorter slider on top, and moves the slider in step with a bound
 * ObservableHorizontalScrollView. Styled attributes supply the two colours and the slider-to-track
 * width ratio. onSizeChanged turns the view size into all of the drawing geometry, and
 * setSlideRatio recomputes the parts that depend on the ratio. The scroll listener installed by
 * bind then sets sliderStartX and invalidates, and onDraw paints from those fields. Until the
 * first onSizeChanged all of the geometry is zero, so scroll events that arrive earlier place the
 * slider on zero-sized values.
 */
package com.app.base.uc

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.app.base.R
import com.app.base.interfaces.OnScrollListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.util.DeviceUtil

class ScrollIndicatorView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    var attrs: AttributeSet? = null
    private var slideBgColor = 0
    private var sliderColor = 0
    private var sliderWidth = 0f
    /**
     * Fraction of the usable track length that the slider covers; it defaults to 0.5.
     */
    private var sliderWidthRatio = 0f
    private var bgLineStartX = 0f
    private var bgLineEndX = 0f
    private var lineY = 0f
    private var sliderStartX = 0f
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * The largest sliderStartX allowed, at which the slider's right end meets the end of the
     * track.
     */
    private var maxLeftMargin = 0f
    private val mPaint: Paint
    private fun obtainStyledAttributes() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 10149, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(208092)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScrollIndicatorView)
        // The indices are positions in the ScrollIndicatorView styleable, so they must stay
        // aligned with its attribute order.
        sliderWidthRatio = typedArray.getFloat(2, 0.5f)
        sliderColor = typedArray.getColor(1, 0xFF198CFF.toInt())
        slideBgColor = typedArray.getColor(0, 0xFFE5E5E5.toInt())
        typedArray.recycle()
        // A round cap extends each line by half the stroke width at both ends, which is why
        // onSizeChanged insets the line ends by half the height.
        mPaint.strokeCap = Paint.Cap.ROUND
        AppMethodBeat.o(208092)
    }

    fun bind(view: ObservableHorizontalScrollView, containerView: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, containerView), this, changeQuickRedirect, false, 10150, arrayOf(ObservableHorizontalScrollView::class.java, View::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(208093)
        view.setOnScrollListener(object : OnScrollListener {
            override fun onScroll(
                scrollView: View,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                if (PatchProxy.proxy(arrayOf<Any>(
                        scrollView,
                        scrollX,
                        scrollY,
                        oldScrollX,
                        oldScrollY
                    ), this, changeQuickRedirect, false, 10155, arrayOf(
                        View::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                    ), Void.TYPE).isSupported
                ) {
                    return
                }
                AppMethodBeat.i(196384)
                // Map the horizontal scroll progress onto the slider's travel range
                val maxScrollX = containerView.width - DeviceUtil.getScreenWidth()
                // If the container is no wider than the screen, the slider is left where it is.
                if (maxScrollX > 0) {
                    val scrollRatio = scrollX * 1.0f / maxScrollX
                    // Ratios outside 0..1, such as overscroll, are ignored, so the slider keeps
                    // its last position.
                    if (0 <= scrollRatio && scrollRatio <= 1) {
                        // Example: with a 300x10 view, bgLineStartX = 5 and maxLeftMargin = 150,
                        // so scrollX 360 of 720 gives 5 + 0.5 × 145 = 77.5.
                        sliderStartX = bgLineStartX + scrollRatio * (maxLeftMargin - bgLineStartX)
                        invalidate()
                    }
                }
                AppMethodBeat.o(196384)
            }
        })
        AppMethodBeat.o(208093)
    }

    public override fun onDraw(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 10152, arrayOf(Canvas::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(208095)
        // Drawing is offset by the padding, and save/restore keeps that offset from leaking into
        // later drawing on the same canvas.
        canvas!!.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        mPaint.color = slideBgColor
        canvas.drawLine(bgLineStartX, lineY, bgLineEndX, lineY, mPaint)
        mPaint.color = sliderColor
        // The slider is drawn after the track so that it covers it.
        canvas.drawLine(sliderStartX, lineY, sliderStartX + sliderWidth, lineY, mPaint)
        canvas.restore()
        AppMethodBeat.o(208095)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (PatchProxy.proxy(arrayOf(w, h, oldw, oldh), this, changeQuickRedirect, false, 10151, arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(208094)
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width
        viewHeight = height
        // The stroke is as thick as the view is tall, so each line fills the full height.
        mPaint.strokeWidth = viewHeight.toFloat()
        bgLineStartX = (viewHeight / 2).toFloat()
        bgLineEndX = (viewWidth - viewHeight / 2).toFloat()
        lineY = (viewHeight / 2).toFloat()
        // Example: for 300x10 at ratio 0.5, the usable length is 290 and the slider is 145; the
        // caps add 10 to its visible length.
        sliderWidth = (viewWidth - viewHeight) * sliderWidthRatio
        // Example: 300 - 145 - 5 = 150, so the slider's end 150 + 145 = 295 equals bgLineEndX.
        maxLeftMargin = viewWidth - sliderWidth - bgLineStartX
        // A resize returns the slider to the start of the track until the next scroll event moves
        // it.
        sliderStartX = bgLineStartX
        AppMethodBeat.o(208094)
    }

    fun setSlideRatio(slideRatio: Float) {
        if (PatchProxy.proxy(arrayOf<Any>(slideRatio), this, changeQuickRedirect, false, 10148, arrayOf(Float::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(208091)
        // sliderWidth and maxLeftMargin are derived from this ratio here and in onSizeChanged.
        sliderWidthRatio = slideRatio
        sliderWidth = (viewWidth - viewHeight) * sliderWidthRatio
        maxLeftMargin = viewWidth - sliderWidth - bgLineStartX
        // The scroll ratio is not reapplied here; the slider is only pulled back when a wider
        // slider would overrun the track.
        sliderStartX = sliderStartX.coerceAtMost(maxLeftMargin)
        invalidate()
        AppMethodBeat.o(208091)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        AppMethodBeat.i(208089)
        this.attrs = attrs
        // The paint is created before obtainStyledAttributes is called, because that method sets
        // its stroke cap.
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        obtainStyledAttributes()
        AppMethodBeat.o(208089)
    }
}
