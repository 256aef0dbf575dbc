package com.app.debug.pretty.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.Settings

object PackageChecker {

    /** The system's developer options page, or the settings home where it is missing. */
    object PrettyDebugUtil {
        @JvmStatic
        fun launch(context: Context) {
            open(context, Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)
        }

        /** The settings page of the action, or the settings home where it is missing. */
        @JvmStatic
        fun open(context: Context, action: String) {
            val intent = Intent(action)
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
}
