package com.app.base.push.handler

import android.content.Context
import com.umeng.message.UmengMessageHandler
import com.umeng.message.entity.UMessage

/**
 * Handles Umeng push messages as they arrive: the SDK's own handling (showing the notification)
 * first, then each handler added to it, in the order they were added.
 */
class ZTUmengMessageHandler : UmengMessageHandler() {

    private val handlers = ArrayList<UmengMessageHandler>()

    fun addHandler(handler: UmengMessageHandler) {
        handlers.add(handler)
    }

    override fun handleMessage(context: Context, msg: UMessage) {
        super.handleMessage(context, msg)
        for (handler in handlers) {
            handler.handleMessage(context, msg)
        }
    }
}
