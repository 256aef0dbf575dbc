/*
 * Passes the text confirmed in an input dialog to AbTestHelper.showAbTestResult, between
 * AppMethodBeat enter and exit trace markers.
 */
package com.app.debug

import com.app.debug.abt.AbTestHelper
import com.app.debug.business.widget.InputDialog
import com.tencent.matrix.trace.core.AppMethodBeat

class AbTestInputListener : InputDialog.OnInputConfirmListener {
    override fun onInputConfirm(text: String) {
        AppMethodBeat.i(101350)
        AbTestHelper.showAbTestResult(text)
        AppMethodBeat.o(101350)
    }
}
