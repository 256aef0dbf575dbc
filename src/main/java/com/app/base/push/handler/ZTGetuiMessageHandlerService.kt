/*
 * Receives Getui push callbacks in an intent service and passes them on to the app's push
 * reporting and routing. When a notification arrives, it is reported as a RECEIVE event. A click
 * parses the JSON payload for taskId, umTempCode, fromPage and url, reports CLICK trace and event
 * data, opens a jump URL and then caches the message. The client id is stored in shared
 * preferences, and two helpers send arrival and click feedback through PushManager. Each method
 * first lets PatchProxy take the call when the shared changeQuickRedirect supports it.
 */
package com.app.base.push.handler

import android.content.Context
import android.text.TextUtils
import com.app.base.helper.ZTSharePrefs
import com.app.base.push.model.PushAction
import com.app.base.push.service.PushNotifyService
import com.app.base.push.utils.PushCacheUtils
import com.app.base.utils.SYLog
import com.app.base.utils.uri.URIUtil
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.PushManager
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.util.threadUtils.ThreadUtils
import kotlin.text.Charsets
import org.json.JSONObject

class ZTGetuiMessageHandlerService : GTIntentService() {
    /**
     * 通知消息到达
     */
    override fun onNotificationMessageArrived(context: Context, msg: GTNotificationMessage?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, msg), this, changeQuickRedirect, false, 8160, arrayOf<Class<*>>(Context::class.java, GTNotificationMessage::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(205238)
        // A null message is dropped without any report.
        if (msg != null) PushNotifyService.sendGetuiPushEvent(msg, PushAction.RECEIVE)
        AppMethodBeat.o(205238)
    }

    override fun onNotificationMessageClicked(context: Context, msg: GTNotificationMessage?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, msg), this, changeQuickRedirect, false, 8161, arrayOf<Class<*>>(Context::class.java, GTNotificationMessage::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(205239)
        try {
            // These early returns sit inside the try, so a null message or a null payload also
            // skips cacheGtData at the end.
            if (msg == null) {
                AppMethodBeat.o(205239)
                return
            }
            val payload = msg.payload
            if (payload == null) {
                AppMethodBeat.o(205239)
                return
            }
            // A payload that is not valid JSON throws here. The catch below swallows the error,
            // and the message is still cached.
            val msgObj = JSONObject(payload)
            // optString returns "" for a missing key, so absent fields read as empty rather than
            // null.
            val taskId = msgObj.optString("taskId")
            val umTempCode = msgObj.optString("umTempCode")
            val fromPage = msgObj.optString("fromPage")
            val msgUrl = msgObj.optString("url")

            //点击Trace事件
            if (TextUtils.isEmpty(taskId) && TextUtils.isEmpty(umTempCode)) {
                AppMethodBeat.o(205239)
                return
            }
            // The trace is sent only when fromPage is present. The click event on the next call is
            // sent either way, even if fromPage is empty.
            if (!TextUtils.isEmpty(fromPage))
                PushNotifyService.sendNotifyTrace(fromPage, PushAction.CLICK)
            //点击Event事件
            PushNotifyService.sendPushEvent(taskId, fromPage, PushAction.CLICK, umTempCode, msg.messageId)
            //跳转
            var jumpUrl = ""
            // The message's own url takes priority over the payload url. For example, an empty
            // msg.url and a payload url "a" give jumpUrl "a". If both are empty, nothing is
            // opened.
            if (!TextUtils.isEmpty(msg.url)) {
                jumpUrl = msg.url
            } else if (!TextUtils.isEmpty(msgUrl)) {
                jumpUrl = msgUrl
            }
            if (!TextUtils.isEmpty(jumpUrl)) {
                SYLog.d(TAG, "jumpUrl is $jumpUrl")
                // Opens "/" at once, then opens the jump URL 800 ms later on the UI thread.
                URIUtil.openURI(this, "/")
                // Copied into a val so the delayed lambda captures a fixed value.
                val finalJumpUrl = jumpUrl
                ThreadUtils.runOnUiThread({ URIUtil.openURI(this@ZTGetuiMessageHandlerService, finalJumpUrl) }, 800)
            }
        } catch (ignored: Exception) {
        }
        // Reached after the click flow finishes or after a swallowed exception.
        PushCacheUtils.cacheGtData(msg)
        AppMethodBeat.o(205239)
    }

    override fun onReceiveClientId(context: Context, clientid: String) {
        if (PatchProxy.proxy(arrayOf<Any>(context, clientid), this, changeQuickRedirect, false, 8157, arrayOf<Class<*>>(Context::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(205235)
        super.onReceiveClientId(context, clientid)
        // Stores the client id under key_getui_device_token after the base class has handled it.
        ZTSharePrefs.getInstance().commitData("key_getui_device_token", clientid)
        AppMethodBeat.o(205235)
    }

    override fun onReceiveCommandResult(context: Context, cmdMessage: GTCmdMessage) {
        if (PatchProxy.proxy(arrayOf<Any>(context, cmdMessage), this, changeQuickRedirect, false, 8159, arrayOf<Class<*>>(Context::class.java, GTCmdMessage::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(205237)
        AppMethodBeat.o(205237)
    }

    override fun onReceiveMessageData(context: Context, message: GTTransmitMessage) {
        if (PatchProxy.proxy(arrayOf<Any>(context, message), this, changeQuickRedirect, false, 8156, arrayOf<Class<*>>(Context::class.java, GTTransmitMessage::class.java), Void.TYPE).isSupported) return
        AppMethodBeat.i(205234)
        val payload = message.payload
        var data = "receiver payload = "
        // payload!! throws NullPointerException when the message has no payload, and nothing in
        // this method catches it.
        data += String(payload!!, Charsets.UTF_8)
        val taskId = message.taskId
        val messageId = message.messageId
        AppMethodBeat.o(205234)
    }

    override fun onReceiveOnlineState(context: Context, online: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(context, online), this, changeQuickRedirect, false, 8158, arrayOf<Class<*>>(Context::class.java, Boolean::class.javaPrimitiveType!!), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(205236)
        // Passes the call to GTIntentService with no extra handling.
        super.onReceiveOnlineState(context, online)
        AppMethodBeat.o(205236)
    }

    /**
     * 发送推送到达反馈消息
     */
    fun pushGtShow(context: Context, taskid: String, messageid: String): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, taskid, messageid), this, changeQuickRedirect, false, 8162, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java), Boolean::class.javaPrimitiveType!!)
        if (patchProxyResult.isSupported) return patchProxyResult.result as Boolean
        AppMethodBeat.i(205240)
        // Returns whatever PushManager reports for the arrival feedback, which is sent with code
        // 60001.
        val result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 60001)
        AppMethodBeat.o(205240)
        return result
    }

    /**
     * 发送推送点击反馈消息
     */
    fun pushGtClick(context: Context, taskid: String, messageid: String): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, taskid, messageid), this, changeQuickRedirect, false, 8163, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java), Boolean::class.javaPrimitiveType!!)
        if (patchProxyResult.isSupported) return patchProxyResult.result as Boolean
        AppMethodBeat.i(205241)
        // Works like pushGtShow but sends the click feedback with code 60002.
        val result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 60002)
        AppMethodBeat.o(205241)
        return result
    }

    companion object {
        /**
         * Shared, static hook that PatchProxy checks on every call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
