package ctrip.android.basebusiness.remote.util

import ctrip.android.basebusiness.remote.IRemoteLoadListener
import ctrip.android.basebusiness.remote.bean.RemoteLoadError
import ctrip.android.basebusiness.remote.status.RemoteLoadStatusManager
import ctrip.foundation.FoundationContextHolder
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipFile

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
        val unzipDir = File(unzipDirPath)
        return try {
            unzipDir.deleteRecursively()
            unzipDir.mkdirs()
            val root = unzipDir.canonicalPath + File.separator
            ZipFile(zipFilePath).use { zip ->
                for (entry in zip.entries()) {
                    val target = File(unzipDir, entry.name)
                    // An entry may not point outside the bundle folder.
                    if (!target.canonicalPath.startsWith(root)) {
                        throw IllegalStateException("bad zip entry: " + entry.name)
                    }
                    if (entry.isDirectory) {
                        target.mkdirs()
                    } else {
                        target.parentFile?.mkdirs()
                        zip.getInputStream(entry).use { input ->
                            FileOutputStream(target).use { output -> input.copyTo(output) }
                        }
                    }
                }
            }
            true
        } catch (e: Exception) {
            unzipDir.deleteRecursively()
            RemoteLoadStatusManager.loadFailed(remoteLoadListener, name, RemoteLoadError.ERROR_UNZIP_FAILED, e.message)
            false
        }
    }
}
