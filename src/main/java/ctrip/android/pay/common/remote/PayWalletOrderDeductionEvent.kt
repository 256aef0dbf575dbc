/*
 * Listens on the shared event center for "bindCardHandler" events. It forwards each event's type,
 * state and CardRecordID to the bind-card callback stored in PayCQIManager under
 * "wallet_order_deduction". register and unRegister both use this object as the subscriber, so
 * they work as a pair, and each one logs a state trace.
 */
package ctrip.android.pay.common.remote

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.paybase.utils.hybrid.PayCQIManager
import ctrip.android.pay.paybase.utils.hybrid.interfaces.IPayWalletOrderDeductionBindCard

object PayWalletOrderDeductionEvent {
    fun register() {
        AppMethodBeat.i(173286)
        PayLogUtil.payLogDevTrace("o_pay_bindCardHandler_state", "register")
        CtripEventCenter.getInstance().register(this, "bindCardHandler") { _, t ->
            AppMethodBeat.i(173299)
            // The callback is looked up anew for each event, and the event is dropped when none is
            // registered. A null payload passes three nulls, and a missing field passes an empty
            // string.
            val bindCardCallback = PayCQIManager.get("wallet_order_deduction") as IPayWalletOrderDeductionBindCard?
            bindCardCallback?.bindCardResult(t?.optString("type"),
                    t?.optString("state"),
                    t?.optString("CardRecordID"))
            AppMethodBeat.o(173299)
        }
        AppMethodBeat.o(173286)
    }

    fun unRegister() {
        AppMethodBeat.i(173289)
        PayLogUtil.payLogDevTrace("o_pay_bindCardHandler_state", "unRegister")
        CtripEventCenter.getInstance().unregister(this, "bindCardHandler")
        AppMethodBeat.o(173289)
    }
}
