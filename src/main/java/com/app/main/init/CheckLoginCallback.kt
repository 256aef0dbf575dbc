package com.app.main.init

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.app.base.init.util.AppInitLog

/**
 * Hears on the given looper the answer of the check of the restored user's ticket.
 */
class CheckLoginCallback(looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        AppInitLog.d("CTLoginRestoreTask", "login ticket checked: ${msg.what}")
    }
}
