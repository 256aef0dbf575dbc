package com.app.base.utils.app

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.app.base.helper.SharedPreferencesHelper

/**
 * Switches the launcher icon. A wanted icon is first recorded; it is applied by
 * actionChangeEntrance, which the app calls when it goes to the background, because switching
 * components while a page of the app is in front can close it.
 */
object AppIconManager {

    private const val KEY_WANTED_ICON = "key_app_icon_wanted"

    /** Records the icon to switch to; with immediately set, any earlier wish is replaced. */
    @JvmOverloads
    fun postAppEntrance(activity: Activity, icon: AppIcon, immediately: Boolean = false) {
        if (immediately || SharedPreferencesHelper.getString(KEY_WANTED_ICON, null).isNullOrEmpty()) {
            SharedPreferencesHelper.setString(KEY_WANTED_ICON, icon.name)
        }
    }

    /** Applies the recorded icon: its component is enabled and the others disabled. */
    fun actionChangeEntrance(activity: Activity) {
        val wantedName = SharedPreferencesHelper.getString(KEY_WANTED_ICON, null)
        val wanted = AppIcon.values().firstOrNull { it.name == wantedName } ?: return
        SharedPreferencesHelper.setString(KEY_WANTED_ICON, "")
        if (findCurLaunchClass(activity) == wanted.target) return
        val pm = activity.packageManager
        for (icon in AppIcon.values()) {
            val state = if (icon == wanted) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            }
            try {
                pm.setComponentEnabledSetting(ComponentName(activity, icon.target), state, PackageManager.DONT_KILL_APP)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** The launcher component switched on, or the default icon's when none was switched. */
    fun findCurLaunchClass(context: Context): String? {
        val pm = context.packageManager
        for (icon in AppIcon.values()) {
            try {
                val state = pm.getComponentEnabledSetting(ComponentName(context, icon.target))
                if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                    return icon.target
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return AppIcon.DEFAULT.target
    }
}
