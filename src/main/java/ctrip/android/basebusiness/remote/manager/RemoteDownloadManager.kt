/*
 * Each call builds a fresh download config for one zip and hands it to the shared file downloader.
 * The downloader's progress, success and error callbacks are passed through to an optional
 * listener, so results arrive only through that listener and never as a return value. The manager
 * keeps no state of its own, and its single instance comes from the Holder object.
 */
package ctrip.android.basebusiness.remote.manager

import ctrip.business.filedownloader.DefaultDownloadConfig
import ctrip.business.filedownloader.DownloadCallback
import ctrip.business.filedownloader.DownloadException
import ctrip.business.filedownloader.FileDownloader
import ctrip.business.filedownloader.FileTypePolicy

/**
 * Downloads remote bundle zips with the file downloader, checking them against their md5.
 */
class RemoteDownloadManager {

    companion object {
        @JvmStatic
        fun getInstance(): RemoteDownloadManager = Holder.INSTANCE
    }

    object Holder {
        val INSTANCE = RemoteDownloadManager()
    }

    /**
     * Downloads url to zipSavePath; the listener gets the progress (0..1), then the saved path or
     * the reason it failed.
     */
    fun downloadZip(zipSavePath: String, url: String, md5: String, listener: IRemoteDownloadListener?) {
        // The url also serves as the task key for the downloader.
        val config = DefaultDownloadConfig.Builder()
            .setUrl(url)
            .setKey(url)
            .setFileMD5(md5)
            .setWifiOnly(false)
            .setFileTypePolicy(object : FileTypePolicy() {
                // The save path ignores the url, so the file lands exactly at the caller's
                // zipSavePath.
                override fun generateFilePath(url: String): String = zipSavePath
            })
            .setCallback(object : DownloadCallback {
                override fun onProgress(bytesWritten: Long, totalSize: Long) {
                    // An unknown or zero total size reports no progress instead of dividing by
                    // zero; 512 of 2048 bytes gives 0.25.
                    if (totalSize > 0) {
                        listener?.downloadProgress(bytesWritten.toFloat() / totalSize)
                    }
                }

                override fun onSuccess(filePath: String) {
                    listener?.downloadSuccess(filePath)
                }

                override fun onError(e: DownloadException?) {
                    // The exception may be null, and then the listener gets a null message.
                    listener?.downloadFailed(e?.message)
                }
            })
            .build()
        FileDownloader.getInstance().enqueue(config)
    }

    interface IRemoteDownloadListener {
        fun downloadSuccess(zipFilePath: String)

        fun downloadProgress(progress: Float)

        fun downloadFailed(message: String?)
    }
}
