/*
 * Moves two directories aside at startup into backup directories via FileStorageUtil. The WebView
 * Service Worker directory is moved only when a stored clear flag is set. The Baidu map directory
 * is moved whenever that code is reached.
 */
package com.app.main.init

import android.app.Application
import android.content.Context
import com.app.base.init.InitTask
import ctrip.common.MainApplication
import ctrip.foundation.filestorage.util.FileStorageUtil
import java.io.File

object CTCacheDirRenameTask : InitTask() {
    override fun init(app: Application) {
        try {
            // 将 webview 的 Service Worker 目录和百度地图目录移到备份目录
            if (FileStorageUtil.isClearWebViewCache()) {
                val serviceWorkerPath = MainApplication.getInstance().getDir("webview", Context.MODE_PRIVATE).absolutePath + File.separator + "Service Worker"
                val webviewFile = File(serviceWorkerPath)
                val webviewBackDirectory = MainApplication.getInstance().getDir("webview_back", Context.MODE_PRIVATE)
                FileStorageUtil.renameFileOrDirectory(webviewFile, webviewBackDirectory)
                // Resetting the flag after the rename makes the WebView move a one-off until the
                // flag is stored as true again.
                FileStorageUtil.storeClearWebViewCache(false)
            }
            var baiduPath = MainApplication.getInstance().getExternalFilesDir(null)!!.absolutePath + File.separator + "BaiduMapSDKNew"
            val baiduFile = File(baiduPath)
            // baiduPath is reused for the target, so baiduFile keeps the original directory while
            // the destination becomes BaiduMapSDKNew_back beside it.
            baiduPath = MainApplication.getInstance().getExternalFilesDir(null)!!.absolutePath + File.separator + "BaiduMapSDKNew_back"
            FileStorageUtil.renameFileOrDirectory(baiduFile, File(baiduPath))
        } catch (e: Exception) {
            // A null from getExternalFilesDir makes the !! throw and lands here, skipping the
            // Baidu move. An exception in the WebView branch skips both the flag reset and the
            // Baidu move.
            e.printStackTrace()
        }
    }
}
