package ctrip.android.basebusiness.remote

import ctrip.android.basebusiness.remote.bean.RemoteLoadResult
import ctrip.android.basebusiness.remote.status.RemoteLoadStatus

/**
 * Desc:远端加载监听
 **/
interface IRemoteLoadListener {
    /**
     * Desc:加载状态结果
     */
    fun onLoadResult(result: RemoteLoadResult, name: String, errorMessage: String?, data: String? = null)
    /**
     * Desc:远端bundle状态改变
     */
    fun onStatusChange(status: RemoteLoadStatus, name: String, errorMessage: String?, data: String? = null) {}
    /**
     * Desc:下载进度监听
     */
    fun onDownloadProgress(progress: Float) {}
}
