/*
 * Clips a ConstraintLayout, its own background and every child to a rounded rectangle matching the
 * view's current size. onSizeChanged keeps mRectF equal to the view bounds, and genPath turns that
 * rectangle and the XML corner radii into the shared mPath. Both draw and dispatchDraw choose a
 * route by API level. From Android P, the canvas is clipped to the path before drawing. On older
 * versions, drawing goes into an offscreen layer, and the DST_OUT paint then erases everything
 * outside the path.
 */
package com.app.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.base.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

class ZTRoundConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * This starts as an empty rectangle and gets the view bounds only from onSizeChanged, so any
     * path built before the first size change is empty.
     */
    private lateinit var mRectF: RectF
    private lateinit var mPath: Path
    private lateinit var mPaint: Paint
    /**
     * A positive value takes precedence over all four per-corner radii in genPath.
     */
    private var mRadius = 0f
    private var cornerTopLeftRadius = 0f
    private var cornerTopRightRadius = 0f
    private var cornerBottomLeftRadius = 0f
    private var cornerBottomRightRadius = 0f
    /**
     * Rebuilt on each genPath call that uses per-corner radii. It holds x/y radius pairs for
     * top-left, top-right, bottom-right and bottom-left, in that order.
     */
    private var rectRadii: FloatArray? = null

    init {
        AppMethodBeat.i(196458)
        mRectF = RectF()
        mPath = Path()
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG) // 抗锯齿画笔

        val ta = context.obtainStyledAttributes(attrs, R.styleable.ZTRoundConstraintLayout, 0, 0)
        mRadius = ta.getDimension(R.styleable.ZTRoundConstraintLayout_corner_radius, 0f)
        cornerTopLeftRadius = ta.getDimension(R.styleable.ZTRoundConstraintLayout_corner_top_left_radius, 0f)
        cornerTopRightRadius = ta.getDimension(R.styleable.ZTRoundConstraintLayout_corner_top_right_radius, 0f)
        cornerBottomLeftRadius = ta.getDimension(R.styleable.ZTRoundConstraintLayout_corner_bottom_left_radius, 0f)
        cornerBottomRightRadius = ta.getDimension(R.styleable.ZTRoundConstraintLayout_corner_bottom_right_radius, 0f)
        ta.recycle()

        // DST_OUT clears already-drawn pixels where the path is painted; with an inverse-filled
        // path that is everything outside the rounded rect. Used only in the pre-P branches, where
        // it works on the layer from saveLayer.
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT) // 设置为去掉路径以外的部分

        AppMethodBeat.o(196458)
    }

    /**
     * 调用子视图的dispatchDraw方法之后执行，所以这个效果会裁剪到所有的子视图，不管通过addView还是xml布局加载的
     */
    private fun dispatchDraw27(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf<Any>(canvas), this, changeQuickRedirect, false, 12660, arrayOf<Class<*>>(Canvas::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(196486)
        // An offscreen layer bounded by mRectF, so the mask affects only this view's pixels and not
        // what was drawn beneath it.
        canvas.saveLayer(mRectF, null, Canvas.ALL_SAVE_FLAG)
        super.dispatchDraw(canvas)
        val maskPath = genPath()
        // INVERSE_WINDING fills the area outside the rounded rect, so the DST_OUT paint erases
        // only what the children drew beyond the corners.
        maskPath.fillType = Path.FillType.INVERSE_WINDING
        canvas.drawPath(maskPath, mPaint)
        // mPath is shared, and Path.reset does not change the fill type, so it is set back to
        // WINDING here. Otherwise the next clipPath in the P branch would keep only the area
        // outside the rounded rect.
        maskPath.fillType = Path.FillType.WINDING
        canvas.restore()
        AppMethodBeat.o(196486)
    }

    /**
     * 调用子视图的dispatchDraw方法之后执行，所以这个效果会裁剪到所有的子视图，不管通过addView还是xml布局加载的
     */
    @RequiresApi(Build.VERSION_CODES.P)
    private fun dispatchDraw28(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 12661, arrayOf<Class<*>>(Canvas::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(196488)
        canvas.save()
        // Clipping before super.dispatchDraw keeps every child inside the rounded rect without an
        // offscreen layer.
        canvas.clipPath(genPath())
        super.dispatchDraw(canvas)
        canvas.restore()
        AppMethodBeat.o(196488)
    }

    private fun draw27(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf<Any>(canvas), this, changeQuickRedirect, false, 12658, arrayOf(Canvas::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(196479)
        // This applies the same mask as dispatchDraw27, but around super.draw, so the view's own
        // background is also cut to the rounded corners.
        canvas.saveLayer(mRectF, null, Canvas.ALL_SAVE_FLAG)
        super.draw(canvas)
        val maskPath = genPath()
        maskPath.fillType = Path.FillType.INVERSE_WINDING
        canvas.drawPath(maskPath, mPaint)
        maskPath.fillType = Path.FillType.WINDING
        canvas.restore()
        AppMethodBeat.o(196479)
    }


    @RequiresApi(Build.VERSION_CODES.P)
    private fun draw28(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf<Any>(canvas), this, changeQuickRedirect, false, 12659, arrayOf(Canvas::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(196483)
        canvas.save()
        // The clip is set before super.draw, so it covers the background as well as the children.
        canvas.clipPath(genPath())
        super.draw(canvas)
        canvas.restore()
        AppMethodBeat.o(196483)
    }


    public override fun dispatchDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 12657, arrayOf<Class<*>>(Canvas::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(196477)
        // The API level picks the route, and draw makes the same test, so both drawing passes
        // always take the same branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dispatchDraw28(canvas)
        } else {
            dispatchDraw27(canvas)
        }
        AppMethodBeat.o(196477)
    }

    /**
     * The missing-super lint warning is suppressed because super.draw is called inside draw27 or
     * draw28 rather than directly here.
     */
    @SuppressLint("MissingSuperCall")
    override fun draw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 12656, arrayOf<Class<*>>(Canvas::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(196474)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            draw28(canvas)
        } else {
            draw27(canvas)
        }
        AppMethodBeat.o(196474)
    }

    private fun genPath(): Path {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12662, arrayOf<Class<*>>(), Path::class.java)
        if (result.isSupported) {
            // When patched, the supplied path is returned and the local path building below is
            // skipped.
            return result.result as Path
        }
        AppMethodBeat.i(196491)
        mPath.reset()
        // For example, mRadius 10 rounds every corner by 10 even if cornerTopLeftRadius is 20. At
        // 0 or below, the per-corner values are used instead.
        if (mRadius > 0) {
            mPath.addRoundRect(mRectF, mRadius, mRadius, Path.Direction.CW)
        } else {
            rectRadii = floatArrayOf(
                cornerTopLeftRadius,cornerTopLeftRadius,
                cornerTopRightRadius,cornerTopRightRadius,
                cornerBottomRightRadius,cornerBottomRightRadius,
                cornerBottomLeftRadius, cornerBottomLeftRadius
            )
            // With only cornerTopLeftRadius set to 12, the array is [12,12,0,0,0,0,0,0], which
            // rounds just the top-left corner.
            mPath.addRoundRect(mRectF, rectRadii!!, Path.Direction.CW)
        }
        // The same Path object is returned on every call, so changes a caller makes to it, such as
        // fillType, stay on it.
        val path = mPath
        AppMethodBeat.o(196491)
        return path
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (PatchProxy.proxy(arrayOf(
                w, h, oldw, oldh), this, changeQuickRedirect, false, 12655, arrayOf(Int::class.java, Int::class.java, Int::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(196469)
        super.onSizeChanged(w, h, oldw, oldh)
        // Every later path is built from this full-size rectangle. For example, a resize to
        // 300x120 gives 0,0,300,120.
        mRectF.set(0F, 0F, w.toFloat(), h.toFloat())
        AppMethodBeat.o(196469)
    }

    companion object {
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
