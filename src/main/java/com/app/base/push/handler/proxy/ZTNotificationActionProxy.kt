package com.app.base.push.handler.proxy

import android.content.Context
import com.app.base.push.model.PushAction
import com.app.base.push.service.PushNotifyService
import com.app.base.utils.uri.URIUtil
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import ctrip.android.bus.Bus

/**
 * What a tap on a push notification does: reports the click, then opens the page the message
 * names in its "url" extra, or else hands the message to the business modules by bus.
 */
class ZTNotificationActionProxy : UmengNotificationClickHandler() {

    override fun handleMessage(context: Context, msg: UMessage) {
        PushNotifyService.sendPushEvent(msg, PushAction.CLICK)
        val url = msg.extra?.get("url")
        if (!url.isNullOrEmpty()) {
            URIUtil.openURI(context, url)
            return
        }
        Bus.callData(context, "train/handlePushCustomAction", msg)
    }

    /**
     * What the arrival of a push message does: reports it, then hands it to the business modules
     * by bus.
     */
    class ZTNotificationMessageHandler : UmengMessageHandler() {

        override fun handleMessage(context: Context, msg: UMessage) {
            PushNotifyService.sendPushEvent(msg, PushAction.RECEIVE)
            Bus.callData(context, "train/handlePushMessage", msg)
        }
    }
}
