/*
 * Reports this LinearLayout's new width and height to one registered listener each time the
 * framework signals a size change. setOnSizeChangedListener stores the listener. onSizeChanged
 * first runs the normal LinearLayout handling and then forwards only the new dimensions.
 */
package com.app.base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class SizeObserverLinearLayout : LinearLayout {

    constructor(context: Context): super(context) {
        AppMethodBeat.i(150825)
        AppMethodBeat.o(150825)
    }
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        AppMethodBeat.i(150833)
        AppMethodBeat.o(150833)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        AppMethodBeat.i(150840)
        AppMethodBeat.o(150840)
    }

    interface OnSizeChangedListener {
        fun onSizeChanged(width: Int, height: Int)
    }
    /**
     * Holds at most one listener. A later setOnSizeChangedListener call replaces the earlier one,
     * and while this is null, size changes are not forwarded.
     */
    private var mOnSizeChangedListener: OnSizeChangedListener? = null

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // If the patch hook reports the call as handled, the method returns before
        // AppMethodBeat.i. The i/o pair stays balanced and the listener is not called.
        if (PatchProxy.proxy(arrayOf(w, h, oldw, oldh), this, changeQuickRedirect, false, 12587, arrayOf(Int::class.java, Int::class.java, Int::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(150853)
        super.onSizeChanged(w, h, oldw, oldh)
        // The old size is dropped. For example, a change from 100x50 to 200x50 delivers
        // onSizeChanged(200, 50).
        mOnSizeChangedListener?.onSizeChanged(w, h)
        AppMethodBeat.o(150853)
    }

    /**
     * 监听器
     */
    fun setOnSizeChangedListener(onSizeChangedListener: OnSizeChangedListener) {
        if (PatchProxy.proxy(arrayOf(onSizeChangedListener), this, changeQuickRedirect, false, 12588, arrayOf(OnSizeChangedListener::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(150869)
        mOnSizeChangedListener = onSizeChangedListener
        AppMethodBeat.o(150869)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
