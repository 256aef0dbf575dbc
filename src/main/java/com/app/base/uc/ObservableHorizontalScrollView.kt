/*
 * A horizontal scroll view that forwards every scroll change to at most one registered
 * OnScrollListener, after the base class has handled it. Registering through setOnScrollListener
 * replaces any earlier listener, and the attribute set given to the constructor is kept in the
 * public attrs property.
 */
package com.app.base.uc

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import com.app.base.interfaces.OnScrollListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * detect scroll changed event
 */
class ObservableHorizontalScrollView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : HorizontalScrollView(context, attrs, defStyleAttr) {
    /**
     * Holds only one listener; while it is null, scroll changes reach only the base class.
     */
    private var listener: OnScrollListener? = null
    var attrs: AttributeSet? = null
    public override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // When the redirect reports the call as handled, the method returns at once, so neither
        // the base handling nor the listener runs.
        if (PatchProxy.proxy(arrayOf(l, t, oldl, oldt), this, changeQuickRedirect, false, 9996, arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(193850)
        // The base handling runs first, so the listener is told only after the view has processed
        // the move from oldl/oldt to l/t.
        super.onScrollChanged(l, t, oldl, oldt)
        if (listener != null) {
            listener!!.onScroll(this, l, t, oldl, oldt)
        }
        AppMethodBeat.o(193850)
    }

    fun setOnScrollListener(l: OnScrollListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(l), this, changeQuickRedirect, false, 9995, arrayOf(OnScrollListener::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(193846)
        listener = l
        AppMethodBeat.o(193846)
    }

    init {
        AppMethodBeat.i(193836)
        // Inside init, attrs means the constructor parameter, which shadows the property, so this
        // copies the inflation attributes into the property.
        this.attrs = attrs
        AppMethodBeat.o(193836)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
