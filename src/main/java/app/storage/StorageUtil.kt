/*
 * Measures, formats and clears this app's on-disk storage, and resolves its standard directory
 * paths through the application held by FoundationContextHolder. Cache clearing runs on a
 * background thread: clearCacheAsync calls deleteCache, which empties the foundation cache store,
 * then the internal cache dir, then the external one, and afterwards posts the caller's callback.
 * Size queries either walk folders through FileStorageUtil or ask the platform StorageStatsManager
 * (API 26 and up). Each method opens and closes an AppMethodBeat pair with one shared id, and
 * every return path closes it before returning.
 */
package app.storage

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.storage.StorageManager
import android.app.usage.StorageStatsManager
import android.util.Log
import androidx.annotation.RequiresApi
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.filestorage.inner.CTCacheStorageUtil
import ctrip.foundation.filestorage.inner.CTFileStorageUtil
import ctrip.foundation.filestorage.util.FileStorageUtil
import ctrip.foundation.util.FileUtil
import ctrip.foundation.util.threadUtils.ThreadUtils
import java.io.File
import java.io.IOException
import java.util.ArrayList

object StorageUtil {
    const val TAG = "ZTStorageUtil"

    /**
     * Keeps only the last directory in listing order whose name contains app_wbDownload and
     * deletes the others; since File.listFiles gives no fixed order, which one survives is not
     * fixed. Example: three matching dirs leads to two deleted. The app_webview and app_wb_cache
     * dirs are always removed, and any exception stops the sweep silently.
     */
    private fun trimLegacyDirs() {
        AppMethodBeat.i(86056)
        try {
            val dataDir = this.dataDir
            val temp = ArrayList<File>()
            val files = dataDir.listFiles()
            if (files != null) {
                for (i in files.indices) {
                    if (files[i].isDirectory) {
                        val fileName = files[i].name
                        if (fileName.contains("app_wbDownload")) {
                            temp.add(files[i])
                        }
                        if (fileName == "app_webview" || fileName == "app_wb_cache") {
                            FileUtil.delFile(files[i].path)
                        }
                    }
                }
                // With a single match, nothing is removed from the list, so that one directory is
                // deleted.
                if (temp.size > 1) {
                    temp.removeAt(temp.size - 1)
                }
                for (i in temp.indices) {
                    FileUtil.delDir(temp[i].path)
                }
            }

        } catch (ignore: Exception) {
        }//ignore, if something wrong
        AppMethodBeat.o(86056)
    }

    /**
     * 清除并删除缓存，在后台线程执行
     */
    @JvmStatic
    fun clearCacheAsync(callAfter: () -> Unit) {
        AppMethodBeat.i(86011)
        // deleteCache catches its own exceptions, so this catch mostly covers the scheduling of
        // the callback.
        ThreadUtils.runOnBackgroundThread {
            AppMethodBeat.i(86532)
            try {
                deleteCache()
                // The callback runs 100 ms after the deletion returns, never before it.
                ThreadUtils.postDelayed({
                    AppMethodBeat.i(84239)
                    callAfter()
                    AppMethodBeat.o(84239)
                }, 100)
            } catch (e: Exception) {
                Log.e(TAG, "clear error : $e")
            }
            AppMethodBeat.o(86532)
        }
        AppMethodBeat.o(86011)
    }

    /**
     * 清除本应用所有的缓存数据
     */
    private fun deleteCache() {
        AppMethodBeat.i(86026)
        try {
            val t = System.currentTimeMillis()

            //这里添加需删除的可以统一删除的目录
            CTCacheStorageUtil.getInstance().deleteAllCache()

            var cacheFile = FoundationContextHolder.getApplication().cacheDir
            FileStorageUtil.deleteRecursive(cacheFile)
            cacheFile = FoundationContextHolder.getApplication().externalCacheDir
            // The external cache dir is null when shared storage is unavailable, and in that case
            // it is skipped.
            cacheFile?.let {
                FileStorageUtil.deleteRecursive(it)
            }
        } catch (ignore: Exception) {
        }//ignore if something wrong
        AppMethodBeat.o(86026)
    }

    /**
     * 提供方 format 格式化
     */
    @JvmStatic
    @JvmOverloads
    fun formatTotalSize(format: String = "%s"): Pair<String, Long> {
        // Sums internal and external cache bytes and formats them as megabytes with two decimals.
        // Example: 3145728 bytes gives "3.00", and format "Cache %s" gives "Cache 3.00". The Long
        // in the Pair is always the raw byte total.
        AppMethodBeat.i(85995)
        val p = getCacheSizes()
        val totalBytes = (p.first + p.second)
        val sizeStr = try {
            // String.format uses the default locale, so the decimal separator can be a comma.
            // Sizes are shown as an empty string if formatting fails.
            String.format(SIZE_FORMAT, totalBytes * 1.0 / MB_IN_BYTES)
        } catch (e: Exception) {
            ""
        }

        // A format without %s is ignored, and the bare number string is returned.
        return if (format.contains("%s")) {
            val p = Pair(String.format(format, sizeStr), totalBytes)
            AppMethodBeat.o(85995)
            p
        } else {
            val p = Pair(sizeStr, totalBytes)
            AppMethodBeat.o(85995)
            p
        }
    }

    /**
     * 获取 Cache Settings[cacheDir,external cache dir]明细
     */
    fun getCacheSizes(): Pair<Long, Long> {
        // Returns the internal cache size first and the external cache size second.
        AppMethodBeat.i(85835)
        val path = FoundationContextHolder.getApplication().cacheDir
        val externalPath = FoundationContextHolder.getApplication().externalCacheDir
        "cachePath: ${path?.canonicalPath}; ${externalPath?.canonicalPath}"
        val pathLength = FileStorageUtil.getFolderSize(path)
        val externalPathLength = FileStorageUtil.getFolderSize(externalPath)
        val p = Pair(pathLength, externalPathLength)
        AppMethodBeat.o(85835)
        return p
    }

    /**
     * 获取 Files Settings[filesDir,external files dir]明细
     */
    fun getFilesSizes(): Pair<Long, Long> {
        // Returns the internal files dir size first and the external files dir size second;
        // getExternalFilesDir(null) is the root external files dir.
        AppMethodBeat.i(85851)
        val path = FoundationContextHolder.getApplication().filesDir
        val externalPath = FoundationContextHolder.getApplication().getExternalFilesDir(null)
        "fileDirPath: ${path?.canonicalPath}; ${externalPath?.canonicalPath}"
        val pathLength = FileStorageUtil.getFolderSize(path)
        val externalPathLength = FileStorageUtil.getFolderSize(externalPath)
        val p = Pair(pathLength, externalPathLength)
        AppMethodBeat.o(85851)
        return p
    }

    /**
     * Holds the byte counts copied from StorageStats; they stay 0 when the stats query is skipped
     * or fails, so the report then shows 0.00MB.
     */
    class StorageSizes {
        var appBytes: Long = 0
        var dataBytes: Long = 0
        var cacheBytes: Long = 0
        var packageName: String? = null
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun buildStorageReport(): String {
        AppMethodBeat.i(85811)
        val context = FoundationContextHolder.getApplication()

        val packageName = context.packageName
        val storageStatsManager = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
        val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager

        // The package data path is rebuilt as a sibling named after the package under the parent
        // of dataDir, and is used only to pick the storage volume UUID.
        val path = File(context.dataDir.parent, packageName)
        val storageSizes = StorageSizes()
        // query stats only when the package path exists
        if (path.exists()) {
            try {
                val uuid = storageManager.getUuidForPath(path)
                // The uid is looked up from the package's ApplicationInfo, so the stats cover
                // every file attributed to this app's uid on that volume.
                val stats = storageStatsManager.queryStatsForUid(
                    uuid,
                    context.packageManager.getApplicationInfo(
                        packageName,
                        PackageManager.GET_META_DATA
                    ).uid
                )

                storageSizes.appBytes = stats.appBytes
                storageSizes.cacheBytes = stats.cacheBytes
                storageSizes.dataBytes = stats.dataBytes
                storageSizes.packageName = packageName
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        val pre = "path: $path\n"
        // Divisor 1048576f; example: cacheBytes 5242880 gives "5.00MB".
        val mb = 1f * MB_IN_BYTES
        val cache =
            String.format(
                "所有cache大小(cachedir,codecachedir+[ecache]): %.2fMB\n",
                storageSizes.cacheBytes * 1.0f / mb
            )
        val apk =
            String.format(
                "apk大小(apk文件,优化编译输出,未解压native库+[obbDir]): %.2fMB\n",
                storageSizes.appBytes * 1.0f / mb
            )
        val data =
            String.format(
                "所有data大小(data/pkg目录,cacheDir,codecachedir+[efiles,ecache,emediadirs]): %.2fMB\n",
                storageSizes.dataBytes * 1.0f / mb
            )
        val result = "通过 StorageManager 计算\n$pre$cache$apk$data"
        AppMethodBeat.o(85811)
        return result
    }

    val dataDir: File
        get() {
            AppMethodBeat.i(85681)
            val context = FoundationContextHolder.getApplication()
            val file: File
            // Context.dataDir exists only from API 24; older builds assemble the path string by
            // hand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                file = context.dataDir
            } else {
                // Removes any "=" and "&" characters from the package name before building the
                // path.
                var dataPath = "/data/data/" + context.packageName.replace("=", "")
                dataPath = dataPath.replace("&", "")
                file = File(dataPath)
            }
            AppMethodBeat.o(85681)
            return file
        }

    val dataDirPath: String
        get() {
            AppMethodBeat.i(85697)
            val file = this.dataDir
            // Canonical path resolves symlinks; if that throws IOException, the absolute path is
            // used instead.
            val path: String = try {
                file.canonicalPath
            } catch (e: IOException) {
                file.absolutePath
            }
            AppMethodBeat.o(85697)
            return path

        }

    /**
     * 构建数据目录子路径，默认以文件夹分隔符结尾
     */
    @JvmOverloads
    fun buildDataPath(childName: String, addSeparator: Boolean = true): String {
        // Example: dataDirPath "/d/pkg" and childName "logs" give "/d/pkg/logs/", or "/d/pkg/logs"
        // when addSeparator is false.
        AppMethodBeat.i(85719)
        val sb = StringBuilder()
        sb.append(dataDirPath).append(File.separator).append(childName)
        if (addSeparator) sb.append(File.separator)
        val pathFile = sb.toString()
        AppMethodBeat.o(85719)
        return pathFile
    }

    val externalCachePath: String?
        get() {
            AppMethodBeat.i(85943)
            // Stays null when there is no external cache dir; the fallback reads externalCacheDir
            // a second time.
            var cachePath: String? = null
            try {
                cachePath = FoundationContextHolder.getApplication().externalCacheDir?.canonicalPath
            } catch (e: IOException) {
                cachePath =
                    FoundationContextHolder.getApplication().externalCacheDir?.absolutePath
            }
            AppMethodBeat.o(85943)
            return cachePath
        }

    val cacheDirPath: String
        get() {
            AppMethodBeat.i(85931)
            val cachePath: String = try {
                FoundationContextHolder.getApplication().cacheDir.canonicalPath
            } catch (e: IOException) {
                //ignore
                FoundationContextHolder.getApplication().cacheDir.absolutePath
            }
            AppMethodBeat.o(85931)
            return cachePath
        }

    val sDCardPath: String
        get() {
            AppMethodBeat.i(85951)
            // When external storage is enabled but no SD card path is returned, it falls back to
            // CTFileStorageUtil.getPath().
            val cachePath = if (FileStorageUtil.isExternalStorageEnable()) {
                CTFileStorageUtil.getSDCardPath() ?: CTFileStorageUtil.getPath()
            } else {
                CTFileStorageUtil.getPath()
            }
            AppMethodBeat.o(85951)
            return cachePath
        }

    /** The same as sDCardPath, for callers that ask for it by function. */
    fun getSdCardPath(): String = sDCardPath


    /**
     * 获取外部文件路径，没有则使用内部文件路径
     */
    val preferredCachePath: String?
        get() {
            // Can be null: external storage may be reported as enabled while externalCachePath
            // still finds no directory.
            AppMethodBeat.i(85956)
            val cachePath =
                if (FileStorageUtil.isExternalStorageEnable()) {
                    externalCachePath
                } else {
                    cacheDirPath
                }
            AppMethodBeat.o(85956)
            return cachePath
        }

    /**
     * Parent of the external cache dir, which is the app's own external directory; null when
     * external cache is unavailable.
     */
    val externalAppDir: File?
        get() {
            AppMethodBeat.i(85664)
            val externalCacheDir = FoundationContextHolder.getApplication().externalCacheDir
            val parent = externalCacheDir?.parentFile
            AppMethodBeat.o(85664)
            return parent
        }


    /**
     * The first value is free bytes and the second is total bytes of the volume holding the app's
     * data. Both are null below API 26 or when the stats service is missing. getUuidForPath can
     * throw IOException, which is not caught here, so it reaches the caller.
     */
    val storageBytes: Pair<Long?, Long?>
        get() {
            AppMethodBeat.i(85925)
            val context = FoundationContextHolder.getApplication()
            val packageName = context.packageName
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val storageStatsManager =
                    context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager?
                val storageManager =
                    context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val path = File(context.dataDir.parent, packageName)
                val uuid = storageManager.getUuidForPath(path)
                val p = Pair(
                    storageStatsManager?.getFreeBytes(uuid),
                    storageStatsManager?.getTotalBytes(uuid)
                )
                AppMethodBeat.o(85925)
                return p
            }
            val p = Pair(null, null)
            AppMethodBeat.o(85925)
            return p
        }


    /**
     * 根据传入的目录获取 目录 以及 目录下的所有文件 占用的字节数据
     */
    fun getDirSize(packageDirPath: File): Pair<String?, Long> {
        // A missing directory gives (null, 0); otherwise it returns the canonical path and the
        // recursive size. canonicalPath may throw IOException to the caller.
        AppMethodBeat.i(85877)
        if (packageDirPath.exists()) {
            val dirSize = FileStorageUtil.getFolderSize(packageDirPath)
            val p = Pair(packageDirPath.canonicalPath, dirSize)
            "packageDirSize: ${p.first} - ${p.second}"
            AppMethodBeat.o(85877)
            return p
        }
        val p = Pair<String?, Long>(null, 0)
        AppMethodBeat.o(85877)
        return p
    }

    fun getDirSizeByPath(packageDirPath: String): Pair<String?, Long> {
        AppMethodBeat.i(85886)
        val p = getDirSize(File(packageDirPath))
        AppMethodBeat.o(85886)
        return p
    }

    /**
     * 1048576; GB_IN_BYTES is 1073741824, which still fits in Int.
     */
    const val MB_IN_BYTES = 1024 * 1024

    const val GB_IN_BYTES = 1024 * 1024 * 1024

    /**
     * Two decimal places, with no unit; SIZE_FORMAT_MB adds the MB suffix.
     */
    const val SIZE_FORMAT = "%.2f"

    const val SIZE_FORMAT_MB = "%.2fMB"
}
