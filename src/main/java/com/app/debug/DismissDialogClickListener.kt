/*
 * A shared, stateless button listener that only dismisses the dialog, whatever button index it
 * receives.
 */
package com.app.debug

import android.content.DialogInterface
import com.tencent.matrix.trace.core.AppMethodBeat

object DismissDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        AppMethodBeat.i(114089)
        di.dismiss()
        AppMethodBeat.o(114089)
    }
}
