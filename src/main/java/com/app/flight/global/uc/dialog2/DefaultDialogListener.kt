/*
 * Gives every DialogListener callback an empty body, so a listener can extend this open class and
 * override only the events it handles. Each body does nothing except report method entry and exit
 * to the Matrix AppMethodBeat tracer.
 */
package com.app.flight.global.uc.dialog2

import android.view.View
import com.app.flight.global.uc.dialog.BaseDialog
import com.tencent.matrix.trace.core.AppMethodBeat

open class DefaultDialogListener : DialogListener{
    override fun onStateChanged(dialog: BaseDialog, index: Int, flag: Boolean) {
        // The i and o calls carry the same id and must stay paired around any code added here,
        // including before every return.
        AppMethodBeat.i(92316);
        AppMethodBeat.o(92316)
    }

    override fun onViewAttached(dialog: BaseDialog, view: View) {
        AppMethodBeat.i(92291);
        AppMethodBeat.o(92291)
    }

    override fun onItemViewClicked(dialog: BaseDialog, index: Int, view: View) {
        AppMethodBeat.i(92296);
        AppMethodBeat.o(92296)
    }

    override fun onItemSelected(dialog: BaseDialog, index: Int) {
        AppMethodBeat.i(92290);
        AppMethodBeat.o(92290)
    }

    override fun onViewCreated(dialog: BaseDialog, view: View) {
        AppMethodBeat.i(92285);
        AppMethodBeat.o(92285)
    }

    override fun onPositionChanged(dialog: BaseDialog, index: Int) {
        AppMethodBeat.i(92308);
        AppMethodBeat.o(92308)
    }

    override fun onViewBound(dialog: BaseDialog, view: View, index: Int) {
        AppMethodBeat.i(92303);
        AppMethodBeat.o(92303)
    }

}
