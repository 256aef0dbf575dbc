/*
 * A single-line text view that keeps scrolling overflowing text as a marquee without needing real
 * focus.
 */
package com.app.debug.pretty.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.tencent.matrix.trace.core.AppMethodBeat

class MarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): TextView(context, attrs) {

    init {
        AppMethodBeat.i(141382)
        // TextView runs a marquee only on a single-line, focusable view, so these settings work
        // together with the isFocused override below.
        ellipsize = TextUtils.TruncateAt.MARQUEE
        setSingleLine(true)
        // -1 asks TextView to repeat the marquee without limit.
        marqueeRepeatLimit = -1
        isFocusable = true
        AppMethodBeat.o(141382)
    }

    // Always report focus so the marquee keeps scrolling
    override fun isFocused(): Boolean {
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
