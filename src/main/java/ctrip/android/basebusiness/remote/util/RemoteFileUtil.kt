package ctrip.android.basebusiness.remote.util

import ctrip.android.basebusiness.remote.IRemoteLoadListener
import ctrip.android.basebusiness.remote.bean.RemoteLoadError
import ctrip.android.basebusiness.remote.status.RemoteLoadStatusManager
import ctrip.android.dynamic.util.DynamicFileUtil
import ctrip.foundation.FoundationContextHolder
import java.io.File

/**
 * Where remote bundles are kept in the app's files: one folder per ABI, and in it the zip and the
 * unzipped folder of each bundle version (name and md5).
 */
object RemoteFileUtil {

    private fun abiDir(abi: String?): File =
        File(FoundationContextHolder.getContext().filesDir, "remote" + File.separator + (abi ?: "unknown"))

    @JvmStatic
    fun getZipSavePath(abi: String?, name: String, md5: String): String =
        File(abiDir(abi), "${name}_${md5}.zip").absolutePath

    @JvmStatic
    fun getRemoteSavePath(abi: String?, name: String, md5: String): String =
        File(abiDir(abi), "${name}_${md5}").absolutePath

    /**
     * Unzips the bundle into unzipDirPath (emptied first). On failure the listener is told that
     * the load failed and false is returned.
     */
    @JvmStatic
    fun unZipFile(name: String, zipFilePath: String, unzipDirPath: String, remoteLoadListener: IRemoteLoadListener?): Boolean {
        File(unzipDirPath).deleteRecursively()
        if (DynamicFileUtil.unZipFile(zipFilePath, unzipDirPath)) {
            return true
        }
        RemoteLoadStatusManager.loadFailed(remoteLoadListener, name, RemoteLoadError.ERROR_UNZIP_FAILED, "cannot unzip $zipFilePath")
        return false
    }
}
