package com.app.common.appwidgets.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

/**
 * Started by the travel widgets to refresh them: it hands the load to the widget worker and stops.
 * From Android O it is started in the foreground, so it shows its notification for that moment.
 */
class WidgetUpdateService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "小组件更新", NotificationManager.IMPORTANCE_MIN))
            val notification = Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_sync)
                .setContentTitle("正在更新小组件")
                .build()
            startForeground(NOTIFICATION_ID, notification)
        }
        WidgetWorkScheduler.enqueueWork(this, WORK_NAME)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    private companion object {
        const val CHANNEL_ID = "widget_update"
        const val NOTIFICATION_ID = 0x5749
        const val WORK_NAME = "WidgetOrderLoadWorker"
    }
}
