/*
 * Base class for device-specific live notification builders. Subclasses turn LiveNotificationProps
 * into a Notification on channelId, and can use loadIcon to map path strings from the props to
 * this app's drawables.
 */
package com.app.common.livenotify.base

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import android.graphics.drawable.Icon
import com.app.common.livenotify.api.LiveNotificationProps
import ctrip.foundation.FoundationContextHolder

abstract class LiveNotificationProvider {
    /**
     * Holds the same string as LiveNotificationManager.CHANNEL_ID.
     */
    val channelId: String = "channel_live_notify"
    val context: Context = FoundationContextHolder.getContext()

    abstract fun <T : LiveNotificationProps> buildNotificationWithId(id: Int, props: T): Notification

    abstract fun <T : LiveNotificationProps> buildNotification(props: T): Notification

    // Resolves a path of the form "<prefix>/drawable/<name>" to a drawable icon of this app
    @SuppressLint("DiscouragedApi")
    fun loadIcon(picPath: String?): Icon? {
        if (picPath.isNullOrBlank()) {
            return null
        }
        try {
            val packageName = context.packageName
            // Only the second and third segments are read, so "res/drawable/ic_train" splits into
            // [res, drawable, ic_train] and looks up ic_train. A path with fewer than three
            // segments throws inside the try and returns null. An unknown name also returns null,
            // because its id comes back as 0.
            val segments = picPath.split("/")
            if (segments[1] == "drawable") {
                val resource = segments[2]
                val resId = context.resources.getIdentifier(resource, "drawable", packageName)
                if (resId > 0) {
                    return Icon.createWithResource(context, resId)
                }
            }
        } catch (_: Exception) {}

        return null
    }
}
