/*
 * Gives a LinearLayout a background drawable built from a fill colour, a stroke and four corner
 * radii, all read from XML attributes. The init block copies the attributes into public fields and
 * lets a non-zero overall radius replace the four per-corner values. It then builds the background
 * once through renderLinearLayout. Later changes go through render, which runs a caller block
 * against this layout and then rebuilds the background from the current field values.
 */
package com.app.base.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import com.app.base.R
import com.app.base.utils.BackgroundDrawableUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class ZTLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr){

    /**
     * These fields are public so a render block can change them. Assigning them outside render
     * leaves the existing background in place until the next renderLinearLayout call.
     */
    var mZtBackgroundColor = 0
    var mZtStrokeWidth = 0f
    var mZtStrokeColor = 0
    var mZtCornerRadius = 0f
    var mZtCornerTopLeftRadius = 0f
    var mZtCornerTopRightRadius = 0f
    var mZtCornerBottomRightRadius = 0f
    var mZtCornerBottomLeftRadius = 0f

    init {
        AppMethodBeat.i(207374)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ZTLinearLayout)
        this.mZtBackgroundColor = ta.getColor(R.styleable.ZTLinearLayout_linear_backgroundColor, Color.TRANSPARENT)
        this.mZtStrokeWidth = ta.getDimension(R.styleable.ZTLinearLayout_linear_strokeWidth, 0f)
        this.mZtStrokeColor = ta.getColor(R.styleable.ZTLinearLayout_linear_strokeColor, Color.TRANSPARENT)
        this.mZtCornerRadius = ta.getDimension(R.styleable.ZTLinearLayout_linear_cornerRadius, 0f)
        this.mZtCornerTopLeftRadius = ta.getDimension(R.styleable.ZTLinearLayout_linear_cornerTopLeftRadius, 0f)
        this.mZtCornerTopRightRadius = ta.getDimension(R.styleable.ZTLinearLayout_linear_cornerTopRightRadius, 0f)
        this.mZtCornerBottomRightRadius = ta.getDimension(R.styleable.ZTLinearLayout_linear_cornerBottomRightRadius, 0f)
        this.mZtCornerBottomLeftRadius = ta.getDimension(R.styleable.ZTLinearLayout_linear_cornerBottomLeftRadius, 0f)
        // Only exactly 0 counts as unset here. A cornerRadius of 8dp with a cornerTopLeftRadius of
        // 4dp gives all four corners 8dp, and a negative value also overrides them.
        if (this.mZtCornerRadius != 0f) {
            mZtCornerTopLeftRadius = mZtCornerRadius
            mZtCornerTopRightRadius = mZtCornerRadius
            mZtCornerBottomRightRadius = mZtCornerRadius
            mZtCornerBottomLeftRadius = mZtCornerRadius
        }
        // The TypedArray is recycled only after the last attribute read, because it must not be
        // used once recycled.
        ta.recycle()
        renderLinearLayout()
        AppMethodBeat.o(207374)
    }

    private fun renderLinearLayout() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12651, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(207376)
        // Each call replaces the background with a freshly built drawable. The radii are passed
        // clockwise from the top-left, with the stroke width last.
        background = BackgroundDrawableUtils.getBgFourOvalDrawable(mZtBackgroundColor, mZtStrokeColor,
            mZtCornerTopLeftRadius, mZtCornerTopRightRadius, mZtCornerBottomRightRadius, mZtCornerBottomLeftRadius, mZtStrokeWidth)
        AppMethodBeat.o(207376)
    }

    fun render(setup: ZTLinearLayout.() -> Unit) {
        if (PatchProxy.proxy(arrayOf<Any?>(setup), this, changeQuickRedirect, false, 12652, arrayOf<Class<*>>(Function1::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(207377)
        // The block runs with this layout as its receiver, for example render { mZtStrokeWidth =
        // 2f }. The background is rebuilt afterwards, so the change becomes visible.
        setup()
        renderLinearLayout()
        AppMethodBeat.o(207377)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
