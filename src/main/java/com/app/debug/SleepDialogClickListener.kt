/*
 * The durations hold counts of seconds as decimal strings, looked up by the index of the clicked
 * item.
 */
package com.app.debug

import android.content.DialogInterface
import android.os.SystemClock
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 按所选秒数休眠当前线程后关闭对话框
 */
class SleepDialogClickListener(private val durations: Array<String>) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        AppMethodBeat.i(101169)
        // For example, "3" sleeps 3000 ms, while text that toInt cannot parse throws and dismiss
        // is never reached.
        SystemClock.sleep(durations[i].toInt() * 1000.toLong())
        di.dismiss()
        AppMethodBeat.o(101169)
    }
}
