package com.app.debug.pretty.utils.language

import android.content.Context
import android.provider.Settings
import com.app.debug.pretty.utils.PackageChecker

/** The system's language settings page, or the settings home where it is missing. */
object PrettyDebugUtil {
    @JvmStatic
    fun openLanguageDebug(context: Context) {
        PackageChecker.PrettyDebugUtil.open(context, Settings.ACTION_LOCALE_SETTINGS)
    }
}
