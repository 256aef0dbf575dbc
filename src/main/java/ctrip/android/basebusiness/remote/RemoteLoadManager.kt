/*
 * Loads a remote bundle by checking the inputs and then taking one of two routes. loadRemote hands
 * the work to a loading dialog; loadRemoteBundle runs download, unzip and install itself, with
 * each step started from the previous step's callback. Progress goes to the IRemoteLoadListener
 * through RemoteLoadStatusManager in the order IDLE, DOWNLOADING, UNZIP, INSTALL, then success or
 * a failure. loadLocal installs an already unzipped copy synchronously and returns a Boolean
 * instead of notifying anyone. One shared instance is kept in Holder.
 */
package ctrip.android.basebusiness.remote

import android.content.Context

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.remote.bean.RemoteLoadError
import ctrip.android.basebusiness.remote.manager.RemoteDownloadManager
import ctrip.android.basebusiness.remote.manager.RemoteInstallManager
import ctrip.android.basebusiness.remote.status.RemoteLoadStatus
import ctrip.android.basebusiness.remote.status.RemoteLoadStatusManager
import ctrip.android.basebusiness.remote.ui.RemoteLoadingDialog
import ctrip.android.basebusiness.remote.util.RemoteDataUtil
import ctrip.android.basebusiness.remote.util.RemoteFileUtil
import ctrip.foundation.FoundationLibConfig

/**
 * Desc:远端加载管理类
 **/
class RemoteLoadManager {

    companion object {
        @JvmStatic
        fun getInstance(): RemoteLoadManager = Holder.INSTANCE
    }

    /**
     * INSTANCE is built when Holder is first touched, through JVM class initialization, so
     * getInstance always returns the same object.
     */
    object Holder {
        val INSTANCE = RemoteLoadManager()
    }

    /**
     * 远端加载入口
     * @param context 上下文
     * @param bundleName bundle名称
     * @param remoteLoadListener 远端加载监听
     */
    fun loadRemote(context: Context?, bundleName: String?, remoteLoadListener: IRemoteLoadListener?) {
        AppMethodBeat.i(133291)
        // A null context or a null or empty name fails with ERROR_PARAM_ERROR and an empty bundle
        // name, before any dialog exists. A null listener is passed through unchanged.
        if (context == null || bundleName == null || bundleName.isEmpty()) {
            RemoteLoadStatusManager.loadFailed(remoteLoadListener, "", RemoteLoadError.ERROR_PARAM_ERROR)
            AppMethodBeat.o(133291)
            return
        }
        showLoadingDialog(context, bundleName, remoteLoadListener)
        AppMethodBeat.o(133291)
    }

    /**
     *  Desc:显示加载动画
     */
    private fun showLoadingDialog(context: Context, bundleName: String, remoteLoadListener: IRemoteLoadListener?) {
        AppMethodBeat.i(133366)
        // The dialog keeps the listener and is shown before load is called on it.
        val dialog = RemoteLoadingDialog(context, bundleName, remoteLoadListener)
        dialog.show()
        dialog.load()
        AppMethodBeat.o(133366)

    }

    /**
     *  Desc:远端远程加载入口
     *  @param context 上下文
     *  @param bundleName bundle名称
     *  @param remoteLoadListener 远端加载监听回调
     */
   fun loadRemoteBundle(context: Context?, bundleName: String?, remoteLoadListener: IRemoteLoadListener?) {
        AppMethodBeat.i(133343)
        // This uses the same check as loadRemote, so no status other than the failure is reported
        // for bad input.
        if (context == null || bundleName == null || bundleName.isEmpty()) {
            RemoteLoadStatusManager.loadFailed(remoteLoadListener, "", RemoteLoadError.ERROR_PARAM_ERROR)
            AppMethodBeat.o(133343)
            return
        }
        RemoteLoadStatusManager.loadStatusChange(remoteLoadListener, RemoteLoadStatus.STATUS_IDLE, bundleName)
        // The ABI is read once and captured by the download callback, so the zip path and the
        // unzip path are built for the same ABI.
        val supportABI = FoundationLibConfig.getBaseInfoProvider().getAbiType()
        // The same decoded value is given to getZipSavePath, downloadZip, getRemoteSavePath and
        // getSuccessRemoteUnzipDirPath; the paths these helpers build only match if all of them
        // get that value.
        val zipDownloadSavePath = RemoteFileUtil.getZipSavePath(supportABI, bundleName, RemoteDataUtil.decodeBase64Str("YmFiNGFkMjk0YTYzMTE4MGQxNjZmNDg2MDNhY2RiZjc="))
        RemoteLoadStatusManager.loadStatusChange(remoteLoadListener,
                RemoteLoadStatus.STATUS_DOWNLOADING, bundleName)
        // Nothing after this call advances the load. Unzip, install and the final result are
        // reached only through the listener passed here.
        RemoteDownloadManager.getInstance().downloadZip(zipDownloadSavePath,
           RemoteDataUtil.decodeBase64Str("aHR0cHM6Ly9kb2NzLmMtY3RyaXAuY29tL2ZpbGVzLzYvYmJ6X3Rlc3RfZmlsZV91cGxvYWRfaW5uZXIvMXA1NDIxMjAwMGNlZm16ZWZBMEU5LnNv"),
                RemoteDataUtil.decodeBase64Str("YmFiNGFkMjk0YTYzMTE4MGQxNjZmNDg2MDNhY2RiZjc="), object : RemoteDownloadManager.IRemoteDownloadListener {
                    // The status is UNZIP while unZipFile runs with the listener. If it returns
                    // false, this callback sends nothing more and install is skipped.
                    override fun downloadSuccess(zipFilePath: String) {
                        AppMethodBeat.i(133250)
                        RemoteLoadStatusManager.loadStatusChange(remoteLoadListener,
                                RemoteLoadStatus.STATUS_UNZIP, bundleName)
                        val remoteUnzipDirPath = RemoteFileUtil.getRemoteSavePath(supportABI, bundleName, RemoteDataUtil.decodeBase64Str("YmFiNGFkMjk0YTYzMTE4MGQxNjZmNDg2MDNhY2RiZjc="))
                        if (RemoteFileUtil.unZipFile(bundleName, zipFilePath, remoteUnzipDirPath, remoteLoadListener)) {
                            bundleInstall(context,remoteUnzipDirPath,bundleName,remoteLoadListener)
                        }
                        AppMethodBeat.o(133250)
                    }
                    override fun downloadProgress(progress: Float) {
                        AppMethodBeat.i(133263)
                        // Progress is forwarded unchanged to the caller's onDownloadProgress
                        // route.
                        RemoteLoadStatusManager.downloadProgressUpdate(remoteLoadListener,progress)
                        AppMethodBeat.o(133263)
                    }
                    override fun downloadFailed(message: String?) {
                        AppMethodBeat.i(133256)
                        // The download manager's message becomes the error text under
                        // ERROR_DOWNLOAD_FAILED, and no later status follows.
                        RemoteLoadStatusManager.loadFailed(remoteLoadListener,bundleName,RemoteLoadError.ERROR_DOWNLOAD_FAILED,message)
                        AppMethodBeat.o(133256)
                    }
                })
        AppMethodBeat.o(133343)
    }

    /**
     *  Desc:bundle本地加载
     *  @param context 上下文
     *  @param bundleName bundle名称
     *  @return 是否加载成功
     */
    fun loadLocal(context: Context?, bundleName: String?): Boolean {
        AppMethodBeat.i(133311)
        // This route has no listener, so every failure here is reported only as false.
        if (context == null || bundleName == null || bundleName.isEmpty()) {
            AppMethodBeat.o(133311)
            return false
        }
        val localSaveDirPath = RemoteDataUtil.getSuccessRemoteUnzipDirPath(bundleName, RemoteDataUtil.decodeBase64Str("YmFiNGFkMjk0YTYzMTE4MGQxNjZmNDg2MDNhY2RiZjc="))
        // An empty path is treated as having no successfully unzipped copy.
        if (localSaveDirPath.isEmpty()){
            AppMethodBeat.o(133311)
            return false
        }
        // Native libraries are installed before dex. If they fail, dex install is never attempted
        // and the result is false.
        if (!RemoteInstallManager.getInstance().nativeLibsInstall(context,localSaveDirPath)){
            AppMethodBeat.o(133311)
            return false
        }
        if (!RemoteInstallManager.getInstance().dexInstall(context,localSaveDirPath)){
            AppMethodBeat.o(133311)
            return false
        }
        AppMethodBeat.o(133311)
        return true
    }

    /**
     *  Desc:安装bundle暂存文件夹包内的so、dex
     *  @param context 上下文
     *  @param copyFromDir 安装so、dex包的暂存文件夹
     *  @param bundleName bundle名称
     */
    private fun bundleInstall(context: Context, copyFromDir: String, bundleName: String,remoteLoadListener: IRemoteLoadListener?) {
        AppMethodBeat.i(133356)
        // INSTALL is reported before installing starts; success or failure is reported only from
        // the install listener below.
        RemoteLoadStatusManager.loadStatusChange(remoteLoadListener,
                RemoteLoadStatus.STATUS_INSTALL,
                bundleName)
        RemoteInstallManager.getInstance().bundleInstall(context, bundleName, copyFromDir, object : RemoteInstallManager.IRemoteInstallListener {
            // This is the only place loadRemoteBundle reports success, after download, unzip and
            // install have all passed.
            override fun installSuccess() {
                AppMethodBeat.i(133213)
                RemoteLoadStatusManager.loadSuccess(remoteLoadListener, bundleName)
                AppMethodBeat.o(133213)
            }

            override fun installFailed(errorMessage: String?) {
                AppMethodBeat.i(133220)
                // Install errors carry the install manager's message under ERROR_INSTALL_FAILED.
                RemoteLoadStatusManager.loadFailed(remoteLoadListener, bundleName, RemoteLoadError.ERROR_INSTALL_FAILED, errorMessage)
                AppMethodBeat.o(133220)
            }

        })
        AppMethodBeat.o(133356)
    }
}
