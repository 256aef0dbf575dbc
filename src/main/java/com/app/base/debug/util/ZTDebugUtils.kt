package com.app.base.debug.util

import android.content.Intent
import com.app.base.config.ZTConfig
import ctrip.foundation.FoundationContextHolder
import java.io.File

/**
 * Developer mode. It is on in debug builds, or on any build where the developer switch was
 * turned on (a marker file in the app's files dir).
 */
object ZTDebugUtils {

    private const val DEBUG_FILE = "zt_debug_mode"

    /** The build's own debug flag, taken before developer mode first overwrites it. */
    private var buildDebug: Boolean? = null

    /** Kotlin property form of isDebugMode(). */
    @get:JvmName("isDebugModeProperty")
    val isDebugMode: Boolean
        get() = isDebugMode()

    @JvmStatic
    fun isDebugMode(): Boolean {
        return (buildDebug ?: ZTConfig.isDebug) || debugFile()?.exists() == true
    }

    @JvmStatic
    fun saveDebugFile() {
        debugFile()?.createNewFile()
        hackCtripDebugMode()
    }

    @JvmStatic
    fun deleteDebugFile() {
        debugFile()?.delete()
        hackCtripDebugMode()
    }

    /** Makes the app's debug switches follow developer mode. */
    @JvmStatic
    fun hackCtripDebugMode() {
        if (buildDebug == null) buildDebug = ZTConfig.isDebug
        ZTConfig.isDebug = isDebugMode()
    }

    /** Opens the developer page. */
    @JvmStatic
    fun goDebugPage() {
        val context = FoundationContextHolder.getContext() ?: return
        val intent = Intent().setClassName(context, "com.app.debug.DebugActivity")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Stops Android 9 from showing its hidden-API warning dialog over the app. */
    @JvmStatic
    fun disableAndroidPWarningDialog() {
        try {
            val activityThread = Class.forName("android.app.ActivityThread")
            val current = activityThread.getDeclaredMethod("currentActivityThread")
            current.isAccessible = true
            val thread = current.invoke(null)
            val field = activityThread.getDeclaredField("mHiddenApiWarningShown")
            field.isAccessible = true
            field.setBoolean(thread, true)
        } catch (e: Throwable) {
            // Not present on this Android version.
        }
    }

    private fun debugFile(): File? {
        val context = FoundationContextHolder.getContext() ?: return null
        return File(context.filesDir, DEBUG_FILE)
    }
}
