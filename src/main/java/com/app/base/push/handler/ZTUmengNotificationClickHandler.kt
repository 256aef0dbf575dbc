package com.app.base.push.handler

import android.content.Context
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage

/**
 * Handles taps on Umeng push notifications by passing each one to the handlers added to it, in
 * the order they were added; its helpers read what a business message carries in its extras: the
 * message type ("type") and the JSON of the page to open ("scriptData").
 */
open class ZTUmengNotificationClickHandler : UmengNotificationClickHandler() {

    private val handlers = ArrayList<UmengNotificationClickHandler>()

    fun addHandler(handler: UmengNotificationClickHandler) {
        handlers.add(handler)
    }

    override fun handleMessage(context: Context, msg: UMessage) {
        for (handler in handlers) {
            handler.handleMessage(context, msg)
        }
    }

    companion object {
        /** The message's page data (a JSON text), or null when it carries none. */
        @JvmStatic
        fun getQueryScriptDate(message: UMessage?): String? = message?.extra?.get("scriptData")

        /** True when the message is of the given business type. */
        @JvmStatic
        fun hitMessageType(message: UMessage?, type: String): Boolean = type == message?.extra?.get("type")
    }
}
