/*
 * Forwards remote load events to an optional IRemoteLoadListener, and a null listener makes every
 * call a no-op. loadFailed and loadSuccess each send a status change through loadStatusChange
 * before the final onLoadResult, so listeners see the status first. downloadProgressUpdate
 * forwards progress only.
 */
package ctrip.android.basebusiness.remote.status

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.remote.IRemoteLoadListener
import ctrip.android.basebusiness.remote.bean.RemoteLoadError
import ctrip.android.basebusiness.remote.bean.RemoteLoadResult

object RemoteLoadStatusManager {

    init {
        AppMethodBeat.i(134004)
        AppMethodBeat.o(134004)
    }

    fun loadFailed(remoteLoadListener: IRemoteLoadListener?, name: String, loadError: RemoteLoadError?, data: String? = null) {
        AppMethodBeat.i(133944)
        // Only the error's message reaches the listener. A null loadError gives a null message in
        // both calls.
        loadStatusChange(remoteLoadListener, RemoteLoadStatus.STATUS_FAILED, name, loadError?.message, data)
        remoteLoadListener?.onLoadResult(RemoteLoadResult.RESULT_FAILED, name, loadError?.message, data)
        AppMethodBeat.o(133944)
    }

    fun loadSuccess(remoteLoadListener: IRemoteLoadListener?, name: String) {
        AppMethodBeat.i(133969)
        // Success always carries the fixed text "Load Success" and null data.
        loadStatusChange(remoteLoadListener, RemoteLoadStatus.STATUS_SUCCESS, name, "Load Success", null)
        remoteLoadListener?.onLoadResult(RemoteLoadResult.RESULT_SUCCESS, name, "Load Success", null)
        AppMethodBeat.o(133969)
    }

    fun downloadProgressUpdate(remoteLoadListener: IRemoteLoadListener?, progress: Float) {
        AppMethodBeat.i(134001)
        remoteLoadListener?.onDownloadProgress(progress)
        AppMethodBeat.o(134001)
    }

    /**
     * When errorMessage and data are omitted, null is passed through.
     */
    fun loadStatusChange(remoteLoadListener: IRemoteLoadListener?, status: RemoteLoadStatus, name: String, errorMessage: String? = null, data: String? = null) {
        AppMethodBeat.i(133985)
        remoteLoadListener?.onStatusChange(status, name, errorMessage, data)
        AppMethodBeat.o(133985)
    }
}
