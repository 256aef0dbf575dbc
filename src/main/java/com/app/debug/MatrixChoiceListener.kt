package com.app.debug

import android.content.DialogInterface

/**
 * Matrix 卡顿测试：blocks the main thread for the chosen number of seconds (timeArray holds them
 * as text), so the trace tools can be seen catching a stall.
 */
class MatrixChoiceListener(private val timeArray: Array<String>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val seconds = timeArray.getOrNull(which)?.toLongOrNull() ?: return
        Thread.sleep(seconds * 1000L)
    }
}
