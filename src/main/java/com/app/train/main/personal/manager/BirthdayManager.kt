/*
 * Stores the user's birthday in key-value storage and checks whether today matches it. It also
 * downloads and assembles the resources for a birthday view. The birthday string names a folder
 * under the app's file storage, so each resource step first resolves that folder and gives up when
 * no birthday is known. ensureResource enqueues downloads into that folder under each BirthdayRes
 * key. isBirthdayResourceReady and showBirthdayView then ask the downloader for paths by the same
 * keys. showBirthdayView passes its callback the finished view or a failure.
 */
package com.app.train.main.personal.manager

import android.content.Context
import android.view.View
import com.app.base.h5.util.FilePolicy
import com.app.train.main.personal.services.OkHttpAdapter
import com.app.train.main.personal.view.LaunchUserBirthdayView
import com.bumptech.glide.Glide
import ctrip.business.filedownloader.DefaultDownloadConfig
import ctrip.business.filedownloader.DownloadCallback
import ctrip.business.filedownloader.DownloadException
import ctrip.business.filedownloader.FileDownloader
import ctrip.foundation.filestorage.inner.CTFileStorageUtil
import ctrip.foundation.storage.CTKVStorage
import java.io.File
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

object BirthdayManager {
    private const val spName = "sp_birthday"
    /**
     * Cached copy read once when the object initialises, with a blank default if nothing is
     * stored. saveBirthday keeps this copy and storage in step.
     */
    private var birthday: String? = CTKVStorage.getInstance().getString(spName, "birthday", "")

    @JvmStatic
    fun saveBirthday(newBirthday: String?) {
        // An unchanged value skips the storage write.
        if (birthday != newBirthday) {
            CTKVStorage.getInstance().setString(spName, "birthday", newBirthday)
            birthday = newBirthday
        }
    }

    @JvmStatic
    fun isBirthdayToday(): Boolean {
        if (birthday.isNullOrBlank()) {
            return false
        }
        try {
            // The pattern accepts month and day without leading zeros, so "1990-3-7" parses to 7
            // March 1990.
            val birthdayMonthDayFormatter = DateTimeFormatter.ofPattern("yyyy-M-d")
            val birthdayCalendar = LocalDate.parse(birthday, birthdayMonthDayFormatter)
            val today = LocalDate.now()
            // Moves the birthday into the current year before comparing, so 1990-3-7 matches every
            // 7 March. A 29 February birthday becomes 28 February in a non-leap year.
            return birthdayCalendar.withYear(today.year) == today
        } catch (e: Exception) {

        }
        return false
    }

    @JvmStatic
    fun isBirthdayResourceReady(): Boolean {
        // This call also creates the folder when it is missing. No birthday means not ready.
        if (getBirthdayDir(birthday) == null) {
            return false
        }
        val file1 = FileDownloader.getInstance().getFilePath(BirthdayRes.RES_TOP_IMG.key)
        val file2 = FileDownloader.getInstance().getFilePath(BirthdayRes.RES_BOTTOM_IMG.key)
        val file3 = FileDownloader.getInstance().getFilePath(BirthdayRes.RES_ANIM_JSON.key)
        // Ready only when all three keys resolve to non-blank paths in the downloader.
        return !file1.isNullOrBlank() && !file2.isNullOrBlank() && !file3.isNullOrBlank()
    }

    /**
     * 资源已在本地或已触发下载时返回 true，没有生日目录时返回 false
     */
    fun ensureResource(url: String, res: BirthdayRes): Boolean {
        val targetDir = getBirthdayDir(birthday) ?: return false
        val target = File(targetDir, res.key)
        // Existence is checked at the folder path plus the key, which is the same file
        // downloadResource writes.
        if (target.exists()) {
            return true
        } else {
            // Returns true right after enqueueing, before the download finishes, so true does not
            // mean the file is already present.
            downloadResource(url = url, key = res.key)
            return true
        }
    }

    fun showBirthdayView(context: Context, callback: BirthdayCallback?) {
        if (getBirthdayDir(birthday) == null) {
            callback?.onFail()
            return
        }
        val topImgPath = FileDownloader.getInstance().getFilePath(BirthdayRes.RES_TOP_IMG.key)
        val bottomImgPath = FileDownloader.getInstance().getFilePath(BirthdayRes.RES_BOTTOM_IMG.key)
        val jsonAnimPath = FileDownloader.getInstance().getFilePath(BirthdayRes.RES_ANIM_JSON.key)
        // If any of the three paths is missing, onFail is reported and no view is built.
        if (topImgPath != null && bottomImgPath != null && jsonAnimPath != null) {
            // Warms Glide's cache for the top image before the view uses it.
            Glide.with(context).load(topImgPath).preload()
            val birthdayView = LaunchUserBirthdayView(context)
            birthdayView.setData(
                topImgPath, bottomImgPath, jsonAnimPath,
                3000L, BirthdayViewCallback(callback)
            )
            // The caller receives the view here. Later onResult or onFail events reach it through
            // BirthdayViewCallback.
            callback?.onViewReady(birthdayView)
        } else {
            callback?.onFail()
            return
        }
    }

    // 下载资源
    private fun downloadResource(url: String, key: String) {
        // Only reached from ensureResource after the folder has resolved, so the target is that
        // folder plus the key.
        val fileTypePolicy = FilePolicy(getBirthdayDir(birthday).toString() + "/$key")
        val config = DefaultDownloadConfig.Builder().setFileTypePolicy(fileTypePolicy).setUrl(url)
            .setCallback(BirthdayDownloadCallback()).setHttpAdapter(OkHttpAdapter())
            .setKey(key).build()
        FileDownloader.getInstance().enqueue(config)
    }

    // 获取生日存放目录
    private fun getBirthdayDir(birthday: String?): File? {
        // The folder is named by the raw birthday string, so each distinct birthday gets its own
        // folder.
        val file = File(CTFileStorageUtil.getFolder().absolutePath + "/birthday/" + birthday)
        if (birthday.isNullOrBlank()) {
            return null
        } else if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * Forwards each event from the view to BirthdayCallback unchanged. A null callback drops them.
     */
    class BirthdayViewCallback(private val callback: BirthdayManager.BirthdayCallback?) :
        LaunchUserBirthdayView.Listener {
        override fun onResult(value: Boolean) {
            callback?.onResult(value)
        }

        override fun onFail() {
            callback?.onFail()
        }
    }

    /**
     * onViewReady comes only from showBirthdayView. onFail comes from showBirthdayView or the
     * view, and onResult only from the view.
     */
    interface BirthdayCallback {
        fun onViewReady(view: View)
        fun onFail()
        fun onResult(value: Boolean)
    }

    class BirthdayDownloadCallback : DownloadCallback {
        override fun onSuccess(s: String) {
            "download success : $s"
        }

        override fun onProgress(l: Long, l1: Long) {}
        override fun onError(e: DownloadException) {
            "onError: ${e.message}"
        }
    }

}
