/*
 * Single entry point for live notifications: it picks a device-specific builder and posts, cancels
 * and looks up notifications by id through one system NotificationManager fetched on first use.
 * Callers build a Notification from provider, then pass it to postNotification with an id they
 * keep for later updates or cancel calls.
 */
package com.app.common.livenotify

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.app.base.utils.DeviceUtil
import com.app.common.livenotify.base.LiveNotificationProvider
import com.app.common.livenotify.base.huawei.HuaweiLiveNotificationProvider
import ctrip.foundation.FoundationContextHolder

object LiveNotificationManager {
    const val CHANNEL_ID = "channel_live_notify"

    /**
     * Each read creates a new provider. On any device that isn't a Huawei phone the getter throws
     * IllegalArgumentException, so callers must be ready for that.
     */
    val provider: LiveNotificationProvider
        get() {
            return if (DeviceUtil.isHuaweiPhone()) {
                HuaweiLiveNotificationProvider()
            } else {
                throw IllegalArgumentException("not support")
            }
        }

    /**
     * Resolved from the foundation context on first use, then reused for every later call.
     */
    private val notificationManagerLazy = lazy {
        FoundationContextHolder.getContext()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private val notificationManager: NotificationManager
        get() {
            return notificationManagerLazy.value
        }

    /**
     * Scans this app's currently shown notifications, and a null or empty list gives false. Only
     * the id is compared, so a notification with the same id but a different tag also counts as
     * active.
     */
    fun isNotificationActive(id: Int): Boolean {
        notificationManager.activeNotifications?.let {
            if (it.isNotEmpty()) {
                for (i in it) {
                    if (i.id == id) {
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Posting with an id that is already shown replaces that notification, which is how a live
     * notification gets updated.
     */
    fun postNotification(id: Int, notification: Notification) {
        notificationManager.notify(id, notification)
    }

    fun cancelNotification(id: Int) {
        notificationManager.cancel(id)
    }
}
