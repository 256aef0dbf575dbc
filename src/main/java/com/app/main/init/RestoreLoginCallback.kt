package com.app.main.init

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.app.base.init.util.AppInitLog
import ctrip.android.login.network.sender.LoginSender

/**
 * Hears on the given looper whether restoring the stored sign-in found a user.
 */
class RestoreLoginCallback(looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        AppInitLog.d("CTLoginRestoreTask", "login restored: ${msg.what == LoginSender.RESTORE_SUCCESS}")
    }
}
