/*
 * Logs the error code and message under TrainRnManager's tag when a CRN fragment reports a React
 * Native load failure, and does nothing else.
 */
package com.app.common.home.rnbridge

import com.app.base.utils.SYLog
import com.app.common.home.rnbridge.TrainRnManager.Companion.TAG
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.reactnative.CRNBaseFragment

object LoadErrorListener : CRNBaseFragment.OnLoadRNErrorListener {
    override fun onErrorBrokeCallback(errorCode: Int, errorMessage: String?) {
        AppMethodBeat.i(65603)
        SYLog.d(TAG, "RN加载失败 >> $errorCode $errorMessage")
        AppMethodBeat.o(65603)
    }
}
