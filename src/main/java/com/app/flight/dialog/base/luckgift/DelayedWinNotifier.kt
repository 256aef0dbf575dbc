/*
 * Runnable posted after the lottery animation ends. It gathers the won items from the dialog's
 * shared list, keeping list order, and hands them to the listener if one is set.
 */
package com.app.flight.dialog.base.luckgift

import com.app.flight.inland.model.FlightWelfareGiftResponse
import com.tencent.matrix.trace.core.AppMethodBeat

internal class DelayedWinNotifier(private val dialog: com.app.flight.dialog.base.luckgift.LuckGiftDialog) : Runnable {
    override fun run() {
        AppMethodBeat.i(36550)
        dialog.listener?.onWinListReady(
            ArrayList<FlightWelfareGiftResponse.WelfareModel>().apply {
                dialog.items.forEach {
                    // Every item is cast to WelfareModel, so an item of any other type would throw
                    // here.
                    it as FlightWelfareGiftResponse.WelfareModel
                    if (it.won) {
                        add(it)
                    }
                }
            }
        )
        AppMethodBeat.o(36550)
    }
}
