/*
 * A plain exception carrying only its detail message, with method-trace enter and exit calls
 * during construction.
 */
package ctrip.android.pay.foundation.exception

import com.tencent.matrix.trace.core.AppMethodBeat

class CtripPayException(detailMessage:String): Exception(detailMessage) {
    init {
        AppMethodBeat.i(182453)
        AppMethodBeat.o(182453)
    }
}
