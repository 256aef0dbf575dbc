/*
 * Runnable that sends a requestRecommendForLaunch event with trigger=true through
 * CtripEventCenter; TrainRnManager posts it when it hides its loading view.
 */
package com.app.common.home.rnbridge

import com.app.base.utils.JSONObjectBuilder
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.basebusiness.eventbus.CtripEventCenter

object RequestRecommendTask : Runnable {
    override fun run() {
        AppMethodBeat.i(135339)
        CtripEventCenter.getInstance().sendMessage(
            "requestRecommendForLaunch",
            JSONObjectBuilder.get().add("trigger", true).build()
        )
        AppMethodBeat.o(135339)
    }

}
