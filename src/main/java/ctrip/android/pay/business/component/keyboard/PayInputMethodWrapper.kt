/*
 * Shows the system soft keyboard for an EditText through CtripInputMethodManager, using the
 * app-wide context from FoundationContextHolder when none is passed. A start event is logged
 * before each attempt, and any exception is logged as a dev trace instead of being rethrown.
 */
package ctrip.android.pay.business.component.keyboard

import android.content.Context
import android.widget.EditText

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.imm.CtripInputMethodManager

object PayInputMethodWrapper {
    fun showSoftInput(view: EditText?) {
        AppMethodBeat.i(155975)
        showSoftInput(FoundationContextHolder.context, view)
        AppMethodBeat.o(155975)
    }

    fun showSoftInput(context: Context, view: EditText?) {
        AppMethodBeat.i(155983)
        try {
            PayLogUtil.payLogDevTrace("o_pay_show_keyboar_start")
            CtripInputMethodManager.showSoftInput(context, view)
        } catch (e: Exception) {
            PayLogUtil.logExceptionWithDevTrace(e, "o_pay_show_keyboard_failed")
        }
        AppMethodBeat.o(155983)
    }

    init {
        AppMethodBeat.i(155988)
        AppMethodBeat.o(155988)
    }
}
