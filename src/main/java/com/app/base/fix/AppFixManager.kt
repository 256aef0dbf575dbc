package com.app.base.fix

import android.app.Activity
import android.content.Intent
import com.app.base.helper.SharedPreferencesHelper
import java.io.File

/**
 * Repair mode. When the need-fix flag is set (after start-ups that kept failing), the app runs only
 * the fix tasks, and the launch page hands over to the repair: caches are cleared and the app
 * starts again clean.
 */
object AppFixManager {

    const val KEY_NEED_FIX = "key_app_need_fix"

    fun checkNeedFix(): Boolean {
        return SharedPreferencesHelper.getBoolean(KEY_NEED_FIX, false)
    }

    /** Clears the caches and the flag, then starts the app again from its launcher entry. */
    fun goAppFixPage(activity: Activity) {
        deleteContents(activity.cacheDir)
        activity.externalCacheDir?.let { deleteContents(it) }
        SharedPreferencesHelper.setBoolean(KEY_NEED_FIX, false)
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
