package com.app.base.fix

import android.app.Activity
import android.content.Intent
import com.app.base.helper.SharedPreferencesHelper
import java.io.File

/**
 * Repair mode. When the need-fix flag is set (after start-ups that kept failing), the app runs only
 * the fix tasks, and the launch page hands over to the repair: caches are cleared and the app
 * starts again clean. A start-up fails when it begins the init tasks and never reaches the tail
 * rocket; the third such start-up in a row sets the flag for the next start, unless it finishes.
 */
object AppFixManager {

    const val KEY_NEED_FIX = "key_app_need_fix"
    private const val KEY_UNFINISHED_LAUNCHES = "key_app_unfinished_launches"
    private const val MAX_UNFINISHED_LAUNCHES = 3

    fun checkNeedFix(): Boolean {
        return SharedPreferencesHelper.getBoolean(KEY_NEED_FIX, false)
    }

    /** The init tasks begin: this start-up counts as unfinished until [onLaunchFinished]. */
    fun onLaunchBegin() {
        val unfinished = SharedPreferencesHelper.getInt(KEY_UNFINISHED_LAUNCHES, 0) + 1
        SharedPreferencesHelper.setInt(KEY_UNFINISHED_LAUNCHES, unfinished)
        if (unfinished >= MAX_UNFINISHED_LAUNCHES) {
            SharedPreferencesHelper.setBoolean(KEY_NEED_FIX, true)
        }
    }

    /** The tail rocket is launched: the start-up finished. */
    fun onLaunchFinished() {
        SharedPreferencesHelper.setInt(KEY_UNFINISHED_LAUNCHES, 0)
        SharedPreferencesHelper.setBoolean(KEY_NEED_FIX, false)
    }

    /** Clears the caches, the flag and the count of unfinished start-ups, then starts the app again from its launcher entry. */
    fun goAppFixPage(activity: Activity) {
        deleteContents(activity.cacheDir)
        activity.externalCacheDir?.let { deleteContents(it) }
        onLaunchFinished()
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
    }

    private fun deleteContents(dir: File) {
        dir.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                deleteContents(file)
            }
            file.delete()
        }
    }
}
