/*
 * Adds a bottomMsg string, kept as a read-only property, next to the usual exception message.
 */
package ctrip.android.pay.foundation.exception

import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 携带底部提示信息的异常
 */
class CtripPayNeedAlertException(detailMessage: String, val bottomMsg:String): Exception(detailMessage){
    init {
        AppMethodBeat.i(182463)
        AppMethodBeat.o(182463)
    }
}
