/*
 * TypefaceSpan that resolves its font through TypefacePathMap before falling back to the
 * framework's own handling. updateDrawState and updateMeasureState both route to updateTypeface,
 * so drawing and measuring set the same typeface on the paint. On API 28 and above a Typeface
 * given to the constructor is applied first. Otherwise the family name is looked up in
 * TypefacePathMap, and only when that gives nothing does the span call the superclass's hidden
 * applyFontFamily through reflection.
 */
package com.app.base.widget.span

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.TextPaint
import android.text.style.TypefaceSpan
import com.app.base.utils.SYLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class ZTTypefaceSpan : TypefaceSpan {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Only the family name is kept; the typeface is looked up again each time a paint is updated.
     */
    constructor(family: String?) : super(family) {

    }

    constructor(typeface: Typeface) : super(typeface) {
        AppMethodBeat.i(201781)
        AppMethodBeat.o(201781)
    }

    // Falls back to the framework's hidden applyFontFamily(Paint, String) via reflection
    private fun _applyFontFamily(paint: Paint) {
        if (PatchProxy.proxy(
                arrayOf<Any>(paint),
                this,
                changeQuickRedirect,
                false,
                13394,
                arrayOf(Paint::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(201789)
        try {
            // The method is looked up on the direct superclass, TypefaceSpan; when it is missing
            // or the call throws, only a debug line is logged.
            var m = this.javaClass?.superclass?.getDeclaredMethod("applyFontFamily", Paint::class.java, String::class.java)
            m?.isAccessible = true
            m?.invoke(this, paint, family)
        } catch (e : Exception) {
            SYLog.d("ZTTypefaceSpan", "error handle face: $family")
        }
        AppMethodBeat.o(201789)
    }

    private fun updateTypeface(paint: Paint) {
        if (PatchProxy.proxy(
                arrayOf<Any>(paint),
                this,
                changeQuickRedirect,
                false,
                13393,
                arrayOf(Paint::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(201787)
        SYLog.d("ZTTypefaceSpan", "face: $family")

        // A Typeface passed to the constructor is used as is.
        if (Build.VERSION.SDK_INT >= 28) {
            // The family constructor leaves typeface null here, so such spans fall through to the
            // name lookup.
            val spanTypeface = typeface
            if (spanTypeface != null) {
                paint.typeface = spanTypeface
                AppMethodBeat.o(201787)
                return
            }
        }

        // Matching is case-insensitive, so family "ZT_Font_Number" finds fonts/zt_font_number.ttf,
        // and later draws reuse the Typeface cached in TypefacePathMap.
        val tf = TypefacePathMap.getTypeface(family)
        if (tf != null) {
            paint.typeface = tf
            AppMethodBeat.o(201787)
            return
        }

        _applyFontFamily(paint)

        AppMethodBeat.o(201787)
        return

    }

    override fun updateDrawState(ds: TextPaint) {
        if (PatchProxy.proxy(
                arrayOf<Any>(ds),
                this,
                changeQuickRedirect,
                false,
                13391,
                arrayOf(TextPaint::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(201782)
        updateTypeface(ds)
        AppMethodBeat.o(201782)
    }

    /**
     * Setting the same typeface at measure time keeps measured widths in line with what
     * updateDrawState draws.
     */
    override fun updateMeasureState(paint: TextPaint) {
        if (PatchProxy.proxy(
                arrayOf<Any>(paint),
                this,
                changeQuickRedirect,
                false,
                13392,
                arrayOf(TextPaint::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(201784)
        updateTypeface(paint)
        AppMethodBeat.o(201784)
    }
}
