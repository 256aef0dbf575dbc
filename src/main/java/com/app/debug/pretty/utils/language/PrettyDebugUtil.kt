package com.app.debug.pretty.utils.language

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.Settings

/** The system's language settings page, or the settings home where it is missing. */
object PrettyDebugUtil {
    @JvmStatic
    fun openLanguageDebug(context: Context) {
        val intent = Intent(Settings.ACTION_LOCALE_SETTINGS)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Settings.ACTION_SETTINGS).setFlags(intent.flags))
        }
    }
}
