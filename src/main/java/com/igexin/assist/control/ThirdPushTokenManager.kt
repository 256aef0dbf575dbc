/*
 * Holds at most one dynamically registered receiver for third-party push token broadcasts.
 * register does nothing outside the main process and unregisters any earlier receiver first, so
 * repeated calls never leave two registered. The receiver calls unregister itself after one
 * matching broadcast, so each register handles at most one token.
 */
package com.igexin.assist.control

import android.content.Context
import android.content.IntentFilter
import android.os.Build

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.foundation.util.AppInfoUtil

public object ThirdPushTokenManager {

    var tokenReceiver: ThirdPushTokenReceiver? = null

    fun register(context: Context) {
        AppMethodBeat.i(186789)
        if (!AppInfoUtil.isMainProcess(context)) {
            AppMethodBeat.o(186789)
            return
        }
        unregister(context)
        tokenReceiver = ThirdPushTokenReceiver()
        val filter = IntentFilter()
        filter.addAction("org.android.agoo.third.push.token")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later this flag stops other apps from sending to the receiver.
            context.registerReceiver(tokenReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            // Older releases ignore that flag; only senders holding the app's own signature
            // permission (declared in the manifest) reach the receiver.
            context.registerReceiver(tokenReceiver, filter, context.packageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
        }
        AppMethodBeat.o(186789)
    }

    /**
     * Clearing the field after unregistering makes a second call a no-op.
     */
    fun unregister(context: Context) {
        AppMethodBeat.i(186798)
        tokenReceiver?.apply {
            context.unregisterReceiver(this)
            tokenReceiver = null
        }
        AppMethodBeat.o(186798)
    }
}
