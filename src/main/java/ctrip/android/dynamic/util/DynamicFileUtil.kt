package ctrip.android.dynamic.util

import android.content.Context
import ctrip.android.dynamic.bean.SoInfo
import ctrip.foundation.sdkload.CTSystemLoadConfigProvider
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipFile

/**
 * Files of the dynamically loaded SDKs: how an SDK is loaded (from dynamic_so_config.json), where
 * its libraries and resources are unzipped, and the unzipping.
 */
object DynamicFileUtil {

    /**
     * Type 1: the SDK's libraries ship with the app and are listed in dynamic_so_config.json.
     * Null: the config does not name the SDK. (Type 0, downloaded at run time, is named by no
     * entry of the config.)
     */
    @JvmStatic
    fun getSDKLoadType(sdkName: String?): Int? {
        val list = CTSystemLoadConfigProvider.getInstance().soInfoConfigList ?: return null
        return if (list.any { it.sdkName == sdkName }) 1 else null
    }

    /**
     * The SDK's libraries from the config, or null when it names none.
     */
    @JvmStatic
    fun readLocalSoInfoConfigArray(sdkName: String?, abiType: String?): List<SoInfo>? {
        val list = CTSystemLoadConfigProvider.getInstance().soInfoConfigList ?: return null
        val infos = list.filter { it.sdkName == sdkName }.map { config ->
            SoInfo().apply {
                name = config.name
                weight = config.weight
            }
        }
        return infos.ifEmpty { null }
    }

    @JvmStatic
    fun getSoSavePath(context: Context, abiName: String?, sdkName: String?, version: String?): String =
        File(context.filesDir, "dynamic_so" + File.separator + abiName + File.separator + sdkName + File.separator + version).absolutePath

    @JvmStatic
    fun getResUnzipPath(context: Context, resKey: String?, version: String?): String =
        File(context.filesDir, "dynamic_res" + File.separator + resKey + File.separator + version).absolutePath

    @JvmStatic
    fun clearDir(path: String?) {
        if (!path.isNullOrEmpty()) {
            File(path).deleteRecursively()
        }
    }

    /**
     * Unzips zipPath into destPath; on failure the half-written folder is removed and false
     * returned.
     */
    @JvmStatic
    fun unZipFile(zipPath: String?, destPath: String): Boolean {
        if (zipPath.isNullOrEmpty() || !File(zipPath).exists()) {
            return false
        }
        val destDir = File(destPath)
        return try {
            destDir.mkdirs()
            val root = destDir.canonicalPath + File.separator
            ZipFile(zipPath).use { zip ->
                for (entry in zip.entries()) {
                    val target = File(destDir, entry.name)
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
            destDir.deleteRecursively()
            false
        }
    }
}
