/*
 * Opens the stored URL through ZTRouter with the instance key appended, then dismisses the dialog.
 */
package com.app.debug

import android.content.DialogInterface
import com.app.base.router.ZTRouter
import com.tencent.matrix.trace.core.AppMethodBeat

class OpenMiniProgramClickListener(
        private val activity: ZTDebugOtherActivity,
        private val url: String,
        private val instanceKey: String) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        AppMethodBeat.i(112970)
        // Uses & as the separator, so url x?y=1 with key k opens x?y=1&instanceKey=k.
        ZTRouter.openURI(activity, "$url&instanceKey=$instanceKey")
        di.dismiss()
        AppMethodBeat.o(112970)
    }
}
