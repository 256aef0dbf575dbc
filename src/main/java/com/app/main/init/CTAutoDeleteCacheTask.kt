/*
 * Clears cached and temporary files at app start. `init` deletes the media folder, then registers
 * `CacheCleanConfig` with `FileStorageStatisticsManager`, which calls back into the config. Over
 * the size limit, the config reads the limits from JSON, stores them, and resizes the video cache,
 * reporting completion to the listener when the video clear finishes. Below the limit, it reports
 * completion at once. `localFolderClean` runs eight cleaners against one shared
 * `deletePathRecords` array, and each passes its matches to `FileStorageUtil.deleteWithRecord`.
 * Every `AppMethodBeat.i` call has a matching `AppMethodBeat.o` with the same number on each exit
 * path.
 */
package com.app.main.init

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.alibaba.fastjson.JSONArray
import com.app.base.config.ZTConfig
import com.app.base.init.InitTask
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.file.storage.statistics.FileStorageStatisticsManager
import ctrip.android.file.storage.statistics.IFileCleanListener
import ctrip.android.file.storage.statistics.IFileStorageStatisticsConfig
import ctrip.base.ui.videoplayer.player.CTVideoCacheManager
import ctrip.common.MainApplication
import ctrip.foundation.filestorage.inner.CTFileStorageUtil
import ctrip.foundation.filestorage.util.FileStorageUtil
import java.io.File
import org.json.JSONObject

object CTAutoDeleteCacheTask : InitTask() {
    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, the age past which `cleanOverdueApks` treats an
     * APK file as overdue.
     */
    private const val ONE_WEEK_MILLIS = 7L * 24 * 60 * 60 * 1000

    override fun init(app: Application) {
        AppMethodBeat.i(144422)
        try {
            // A failed delete is only printed, so the statistics setup below still runs.
            FileStorageUtil.deleteRecursive(CTFileStorageUtil.getMediaFolder())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        FileStorageStatisticsManager.staticsByConfig(
            MainApplication.getInstance(),
            CacheCleanConfig()
        )
        AppMethodBeat.o(144422)
    }

    class CacheCleanConfig : IFileStorageStatisticsConfig {
        /**
         * When `configParam` is null, this returns without calling `fileCleanDone`, so
         * `fileCleanListener` is never told the clean finished.
         */
        override fun doWhenFileTotalSizeBeyondLimit(
            configParam: JSONObject?, fileCleanListener: IFileCleanListener
        ) {
            AppMethodBeat.i(149988)
            if (configParam == null) {
                // Closes the trace here because the early return skips the matching call at the
                // end.
                AppMethodBeat.o(149988)
                return
            }
            val videoFolderLimitSize = configParam.optInt(
                "videoFolderLimitSize",
                DEFAULT_VIDEO_FOLDER_LIMIT_SIZE
            )
            // The JSON limit keys are optional; a missing key falls back to 30 webapps and 100 MB
            // of video.
            val webappMaxCount = configParam.optInt("webappMaxCount", DEFAULT_WEBAPP_MAX_COUNT)
            FileStorageUtil.storeWebAppMaxCount(webappMaxCount)
            FileStorageUtil.storeClearWebViewCache(true)
            // Converts megabytes to bytes. For the default 100, `100 * 1024` is computed as an Int
            // (102,400), and `* 1024L` then widens the result to Long: 104,857,600 bytes.
            CTVideoCacheManager.getInstance().updateVideoMaxCacheSize(
                videoFolderLimitSize * 1024 * 1024L,
                VideoCacheClearListener(fileCleanListener)
            )
            AppMethodBeat.o(149988)
        }

        override fun doWhenFileTotalSizeBelowLimit(
            configParam: JSONObject?, fileCleanListener: IFileCleanListener
        ) {
            AppMethodBeat.i(150003)
            // Nothing needs clearing, so the listener is told straight away that the clean is
            // done.
            fileCleanListener.fileCleanDone()
            AppMethodBeat.o(150003)
        }

        /**
         * Adapts the video cache callback to `IFileCleanListener` by forwarding `onClearComplete`
         * to `fileCleanDone`.
         */
        class VideoCacheClearListener(private val listener: IFileCleanListener) :
            CTVideoCacheManager.OneVideoCacheClearListener {
            override fun onClearComplete() {
                AppMethodBeat.i(146738)
                listener.fileCleanDone()
                AppMethodBeat.o(146738)
            }
        }

        override fun localFolderClean(
            deletePathRecords: JSONArray?, configParam: JSONObject?
        ) {
            AppMethodBeat.i(149971)
            // A null record array skips every cleaner, because each one writes its deletions into
            // this array.
            if (deletePathRecords != null) {
                cleanWebAppDirs(deletePathRecords)
                cleanWebViewBack(deletePathRecords)
                cleanBaiduMapBackup(deletePathRecords)
                cleanOverdueApks(deletePathRecords)
                cleanIpv6ImageCache(deletePathRecords)
                cleanPickerTemp(deletePathRecords)
                cleanStoryRecordings(deletePathRecords)
                cleanHomeVideos(deletePathRecords)
            }
            AppMethodBeat.o(149971)
        }
    }

    // App-private "app_webview_back" directory inside the data dir
    private val appDataDir: File
        /**
         * On API 24 and above, the path is built by hand from `getDataDir` and the folder is not
         * created. Below that, `getDir` adds the `app_` prefix itself and creates the folder if it
         * is missing. Both branches point at the same place.
         */
        private get() {
            var file: File
            AppMethodBeat.i(144487)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val dataDir = MainApplication.getInstance().getDataDir()
                file = File(dataDir.absolutePath + File.separator + "app_" + "webview_back")
            } else {
                file = MainApplication.getInstance().getDir("webview_back", Context.MODE_PRIVATE)
            }
            AppMethodBeat.o(144487)
            return file
        }

    private fun cleanWebViewBack(deleteRecordArray: JSONArray) {
        AppMethodBeat.i(144434)
        // The whole folder is handed over, not just selected files inside it.
        FileStorageUtil.deleteWithRecord(appDataDir, deleteRecordArray)
        AppMethodBeat.o(144434)
    }

    private fun cleanWebAppDirs(deleteRecordArray: JSONArray) {
        AppMethodBeat.i(144430)
        // `getDataDir` exists only from API 24, so on older devices this cleaner does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val dataDir = MainApplication.getInstance().getDataDir()
            val fileList = dataDir.listFiles()
            if (fileList != null && fileList.isNotEmpty()) {
                for (file in fileList) {
                    val fileName = file.getName()
                    if (!TextUtils.isEmpty(fileName)) {
                        // Matches files and folders alike, since there is no `isFile` check here.
                        if (fileName.startsWith("app_ctripwebapp_")) {
                            FileStorageUtil.deleteWithRecord(file, deleteRecordArray)
                        }
                    }
                }
            }
        }
        AppMethodBeat.o(144430)
    }

    private fun cleanBaiduMapBackup(deleteRecordArray: JSONArray) {
        AppMethodBeat.i(144437)
        try {
            // `getExternalFilesDir` can return null when external storage is unavailable. The `!!`
            // then throws, and the catch below absorbs it.
            val externalFilesDir = MainApplication.getInstance().getExternalFilesDir(null)!!
            val baiduFolderPath = externalFilesDir.absolutePath +
                    File.separator + "BaiduMapSDKNew_back"
            FileStorageUtil.deleteWithRecord(File(baiduFolderPath), deleteRecordArray)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(144437)
    }

    private fun cleanOverdueApks(deleteRecordArray: JSONArray) {
        AppMethodBeat.i(144445)
        try {
            val externalCachePath = ZTConfig.EXTERNAL_CACHE_PATH
            val endStr = File.separator
            // Adds the separator only when it is missing, so "/x/cache" becomes "/x/cache/" and
            // "/x/cache/" stays as it is.
            val updateDirPath = if (externalCachePath.endsWith(endStr))
                externalCachePath
            else
                externalCachePath + endStr
            val updateDir = File(updateDirPath)
            if (updateDir.exists() && updateDir.isDirectory) {
                val files = updateDir.listFiles()
                if (files != null && files.isNotEmpty()) {
                    for (file in files) {
                        // Subfolders are skipped, so only top-level regular files are checked.
                        if (!file.isFile) {
                            continue
                        }
                        // Covers finished downloads and both temporary suffixes. A matching file
                        // is removed only once it is older than a week.
                        if (file.name.endsWith(".apk.temp")
                            || file.name.endsWith(".apk.tmp")
                            || file.name.endsWith(".apk")
                        ) {
                            if (FileStorageUtil.isFileOverdue(file, ONE_WEEK_MILLIS)) {
                                FileStorageUtil.deleteWithRecord(file, deleteRecordArray)
                            }
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(144445)
    }

    private fun cleanIpv6ImageCache(deleteRecordArray: JSONArray) {
        AppMethodBeat.i(144456)
        val context = MainApplication.getInstance()
        val cacheDir = context.getCacheDir()
        if (cacheDir.exists() && cacheDir.isDirectory) {
            val cacheFiles = cacheDir.listFiles()
            if (cacheFiles != null && cacheFiles.isNotEmpty()) {
                for (cacheFile in cacheFiles) {
                    // Only regular files in the top level of the cache folder are considered.
                    if (!cacheFile.isFile) {
                        continue
                    }
                    if (cacheFile.name.startsWith("IPV6_IMAGE_")) {
                        FileStorageUtil.deleteWithRecord(cacheFile, deleteRecordArray)
                    }
                }
            }
        }
        AppMethodBeat.o(144456)
    }

    private fun cleanPickerTemp(deleteRecordArray: JSONArray) {
        AppMethodBeat.i(144464)
        try {
            val externalFilesDir = MainApplication.getInstance().getExternalFilesDir(null)!!
            val ctripFilesDirPath = externalFilesDir.absolutePath + File.separator + "Ctrip"
            val ctripFilesDir = File(ctripFilesDirPath)
            if (ctripFilesDir.exists() && ctripFilesDir.isDirectory) {
                val files = ctripFilesDir.listFiles()
                if (files != null && files.isNotEmpty()) {
                    for (file in files) {
                        // Unlike the cache cleaner, this also matches folders whose names start
                        // with the prefix.
                        if (file.name.startsWith("pickertemp")) {
                            FileStorageUtil.deleteWithRecord(file, deleteRecordArray)
                        }
                    }
                }

            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(144464)
    }

    private fun cleanStoryRecordings(deleteRecordArray: JSONArray) {
        AppMethodBeat.i(144473)
        try {
            val externalFilesDir = MainApplication.getInstance().getExternalFilesDir(null)!!
            val videoDirPath = externalFilesDir.absolutePath +
                    File.separator + "ctrip.android.view" + File.separator +
                    "livestream" + File.separator + "story_videos"
            val videoDir = File(videoDirPath)
            if (videoDir.exists() && videoDir.isDirectory) {
                val files = videoDir.listFiles()
                if (files != null && files.isNotEmpty()) {
                    for (file in files) {
                        // Only entries whose names start with this prefix are removed, so other
                        // files in the folder remain.
                        if (file.name.startsWith("RecordCtripRecord")) {
                            FileStorageUtil.deleteWithRecord(file, deleteRecordArray)
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(144473)
    }

    private fun cleanHomeVideos(deleteRecordArray: JSONArray) {
        AppMethodBeat.i(144482)
        try {
            val externalFilesDir = MainApplication.getInstance().getExternalFilesDir(null)!!
            val videoDirPath = externalFilesDir.absolutePath +
                    File.separator + "home" + File.separator + "video"
            // Deletes the whole folder through the record-keeping delete.
            FileStorageUtil.deleteWithRecord(File(videoDirPath), deleteRecordArray)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(144482)
    }

    /**
     * Used only as fallbacks when the server config omits its keys.
     */
    private const val DEFAULT_WEBAPP_MAX_COUNT = 30
    private const val DEFAULT_VIDEO_FOLDER_LIMIT_SIZE = 100
}
