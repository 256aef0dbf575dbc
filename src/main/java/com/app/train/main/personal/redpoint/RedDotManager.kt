/*
 * The callback fires inside requestRedDot on the calling thread, with true when
 * NotificationManagerCompat reports the app's notifications disabled.
 */
package com.app.train.main.personal.redpoint

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * 设置入口红点：系统通知被关闭时提示用户去设置中打开。
 */
object RedDotManager {

    interface RedDotCallback {
        fun onResult(isShowRedDot: Boolean)
    }

    fun requestRedDot(context: Context, callback: RedDotCallback) {
        callback.onResult(!NotificationManagerCompat.from(context).areNotificationsEnabled())
    }
}
