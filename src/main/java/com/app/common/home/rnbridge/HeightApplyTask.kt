/*
 * Runnable that passes its height to TrainRnManager.updateHeight; the height must be non-null by
 * then.
 */
package com.app.common.home.rnbridge

import com.tencent.matrix.trace.core.AppMethodBeat

class HeightApplyTask(private val trainRnManager: TrainRnManager, private val height: Float?) : Runnable {

    override fun run() {
        AppMethodBeat.i(68201)
        trainRnManager.updateHeight(height!!)
        AppMethodBeat.o(68201)
    }

}
