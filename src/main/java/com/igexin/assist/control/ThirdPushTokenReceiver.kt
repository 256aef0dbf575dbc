/*
 * Receives the third-party push token broadcast, adds a brand prefix to the token, hands the
 * result to PushManager, logs the outcome and then unregisters itself through
 * ThirdPushTokenManager.
 */
package com.igexin.assist.control

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.app.base.utils.SYLog
import com.igexin.sdk.PushManager
import com.tencent.matrix.trace.core.AppMethodBeat

public class ThirdPushTokenReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        AppMethodBeat.i(193599)
        if (intent != null && "org.android.agoo.third.push.token" == intent.action) {
            var type = intent.getStringExtra("third_brand_type")
            var token = intent.getStringExtra("third_push_token")
            SYLog.info("ZTGetuiPush-Token", "type:$type token:$token")
            // Brand types map to prefixes: HW_TOKEN to HW_, MI_TOKEN to XM_, VIVO_TOKEN to VV_ and
            // OPPO_TOKEN to OP_. For example, type MI_TOKEN with token abc sends XM_abc. A null or
            // unknown type gives false without calling PushManager.
            val setDeviceTokenResult = type?.let {
                when (it) {
                    "HW_TOKEN" -> {
                        PushManager.getInstance().setDeviceToken(context, "HW_$token")
                    }
                    "MI_TOKEN" -> {
                        PushManager.getInstance().setDeviceToken(context, "XM_$token")
                    }
                    "VIVO_TOKEN" -> {
                        PushManager.getInstance().setDeviceToken(context, "VV_$token")
                    }
                    "OPPO_TOKEN" -> {
                        PushManager.getInstance().setDeviceToken(context, "OP_$token")
                    }
                    else -> {
                        false
                    }
                }
            } ?: false
            SYLog.info("ThirdPushTokenReceiver", "setDeviceToken " + if (setDeviceTokenResult) "success" else "error")
            // Unregistering happens whatever the result, so later token broadcasts are missed
            // until register is called again.
            ThirdPushTokenManager.unregister(context)
        }
        AppMethodBeat.o(193599)
    }

}
