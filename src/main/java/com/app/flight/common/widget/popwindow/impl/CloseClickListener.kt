/*
 * Adapts a Kotlin lambda to View.OnClickListener: every click runs the block and ignores the
 * clicked view.
 */
package com.app.flight.common.widget.popwindow.impl

import android.view.View
import com.tencent.matrix.trace.core.AppMethodBeat

class CloseClickListener(private val block: () -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        AppMethodBeat.i(40220)
        block()
        AppMethodBeat.o(40220)

    }
}
