/*
 * Turns push notification events from the Getui and Umeng SDKs into a common set of fields:
 * taskId, umTempCode, fromPage and a message id. For each receive or click, it logs a trace keyed
 * by fromPage and then reports the event to backend services. The Getui paths read a JSON payload,
 * and one of them builds its own MD5 message id and sends feedback to Getui first. The Umeng path
 * reads the message extras and can rebuild fromPage from script data. Every path ends in the
 * five-argument sendPushEvent.
 */
package com.app.base.push.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.app.base.activity.IntentFilterRouterActivity
import com.app.base.business.ServiceCallback
import com.app.base.business.TZError
import com.app.base.config.Config
import com.app.base.log.ZTUBTLogUtil
import com.app.base.push.handler.ZTUmengNotificationClickHandler
import com.app.base.push.model.PushAction
import com.app.base.utils.SYLog
import com.app.base.utils.StringUtil
import com.app.jsc.ZTService
import com.igexin.sdk.PushManager
import com.igexin.sdk.message.GTNotificationMessage
import com.umeng.message.entity.UMessage
import ctrip.common.MainApplication
import java.math.BigInteger
import java.security.MessageDigest
import java.util.HashMap
import java.util.UUID
import kotlin.jvm.JvmStatic
import kotlin.jvm.Throws
import org.json.JSONException
import org.json.JSONObject

object PushNotifyService {
    const val LOG_PUSH_TAG = "LOG_PUSH_TAG"
    /**
     * Trace keys chosen by action in sendNotifyTrace; only CLICK and RECEIVE have one.
     */
    private const val ZT_NOTIFY_RECEIVE = "zt_receive_notify_trace"
    private const val ZT_NOTIFY_CLICK = "zt_click_notify_trace"

    @Throws(JSONException::class)
    fun buildGetuiIntentUrl(context: Context) {
        val intent = Intent(context, IntentFilterRouterActivity::class.java)
        intent.data = Uri.parse(Config.HOST_SCHEME)
        // Limits resolution of the intent to this app's package, so the router activity here
        // handles the host-scheme URI.
        intent.setPackage(context.packageName)
        val jsonObject = JSONObject()
        jsonObject.putOpt("key", "123")
        intent.putExtra("payload", "$jsonObject")
        intent.putExtra("gttask", "")
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.toUri(Intent.URI_INTENT_SCHEME)
    }

    @JvmStatic
    fun sendGetuiPushEvent(message: GTNotificationMessage, action: PushAction) {
        SYLog.d(LOG_PUSH_TAG, "sendPushEvent " + action.name)

        //解析个推
        try {
            // A null payload returns silently, and malformed JSON is swallowed by the catch, so
            // neither a trace nor a report is sent.
            val payloadString = message.payload ?: return

            val json = JSONObject(payloadString)
            val taskId = json.optString("taskId")
            val umTempCode = json.optString("umTempCode")
            val fromPage = json.optString("fromPage")
            // fromPage alone is not enough: without taskId or umTempCode the payload gets no trace
            // and no report, because this check runs before the trace.
            if (TextUtils.isEmpty(taskId) && TextUtils.isEmpty(umTempCode)) {
                SYLog.d(LOG_PUSH_TAG, "extra is empty")
                return
            }
            if (!TextUtils.isEmpty(fromPage)) {
                sendNotifyTrace(fromPage, action) //增加个推点击量日志统计，区分是哪个业务的push点击量
            }
            // Uses the SDK's own message id, unlike the overload below, which builds one.
            sendPushEvent(taskId, fromPage, action, umTempCode, message.messageId)
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun sendGetuiPushEvent(gtTaskId: String?, gtAction: String?, payload: JSONObject, action: PushAction) {
        SYLog.d(LOG_PUSH_TAG, "sendPushEvent " + action.name)

        //解析个推
        try {
            val taskId = payload.optString("taskId")
            val umTempCode = payload.optString("umTempCode")
            val fromPage = payload.optString("fromPage")

            val clientid = PushManager.getInstance().getClientid(MainApplication.getInstance())
            val guid = UUID.randomUUID().toString()
            // A null gtTaskId is concatenated as "null". The random UUID makes each id unique per
            // call, even for the same task and client.
            val rawId = gtTaskId + clientid + guid.replace("-", "")
            val md = MessageDigest.getInstance("MD5")
            val digest = md.digest(rawId.toByteArray(charset("UTF-8")))
            // BigInteger drops leading zero digits, so a digest starting with byte 0x0a gives a
            // 31-character hex string instead of 32.
            val messageid = BigInteger(1, digest).toString(16)
            SYLog.d("PUSH gtAction=$gtAction")
            if (gtAction != null) {
                // A non-numeric gtAction throws NumberFormatException into the outer catch, which
                // also skips the trace and the report. Feedback is sent before the id check, so
                // Getui gets it even when taskId and umTempCode are empty.
                val actionInt = Integer.parseInt(gtAction)
                val result = PushManager.getInstance().sendFeedbackMessage(MainApplication.getInstance(), gtTaskId, messageid, actionInt)
                SYLog.d("PUSH FeedbackMessage result=$result")
            }
            if (TextUtils.isEmpty(taskId) && TextUtils.isEmpty(umTempCode)) {
                SYLog.d(LOG_PUSH_TAG, "extra is empty")
                return
            }
            if (!TextUtils.isEmpty(fromPage)) {
                sendNotifyTrace(fromPage, action) //增加个推点击量日志统计，区分是哪个业务的push点击量
            }
            sendPushEvent(taskId, fromPage, action, umTempCode, messageid)
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun sendNotifyTrace(fromPage: String?, action: PushAction) {
        //增加友盟push点击与收到日志
        val map: MutableMap<String, String?> = HashMap()
        map["value"] = fromPage
        when (action) {
            PushAction.CLICK -> ZTUBTLogUtil.logTrace(ZT_NOTIFY_CLICK, map)
            PushAction.RECEIVE -> ZTUBTLogUtil.logTrace(ZT_NOTIFY_RECEIVE, map)
            else -> {
            }
        }
    }

    private fun sendNotifyTrace(message: UMessage, action: PushAction) {
        //增加友盟push点击与收到日志
        val extra = message.extra ?: return
        // If the extras have no fromPage, it is rebuilt from source and the script data. For
        // example, source "push" with script fromPage "home" gives "push_home", and an empty
        // script fromPage gives just "push" (or "" with no source). If parsing throws, the
        // original value is kept.
        var forPage = extra["fromPage"]
        try {
            if (TextUtils.isEmpty(forPage)) {
                val push_type = extra.get("source")
                val source = push_type ?: ""
                val json = ZTUmengNotificationClickHandler.getQueryScriptDate(message)
                val scriptData = JSONObject(json)
                val fromPage = scriptData.optString("fromPage")
                forPage = if (StringUtil.strIsNotEmpty(fromPage)) "${source}_$fromPage" else source
            }
        } catch (e: Exception) {
        }
        // Always traces, even with an empty or null page. The Getui paths trace only when fromPage
        // is non-empty.
        sendNotifyTrace(forPage, action)
    }

    @JvmStatic
    fun sendPushEvent(message: UMessage, action: PushAction) {
        // The trace runs before the extras check, so Umeng messages without taskId or umTempCode
        // are still traced, just not reported.
        sendNotifyTrace(message, action)
        SYLog.d(LOG_PUSH_TAG, "sendPushEvent " + action.name)
        val extra = message.extra
        if (extra == null || (TextUtils.isEmpty(extra["taskId"]) && TextUtils.isEmpty(extra["umTempCode"]))) {
            //UMENG参数为空，不需要采集
            SYLog.d(LOG_PUSH_TAG, "extra is empty")
            return
        }
        // Uses the raw fromPage extra, not the rebuilt trace value, and Umeng's msg_id as the
        // message id.
        sendPushEvent(extra["taskId"], extra["fromPage"], action, extra["umTempCode"], message.msg_id)
    }

    @JvmStatic
    fun sendPushEvent(taskId: String?, fromPage: String?, action: PushAction, umTempCode: String?, msgId: String?) {
        // Repeats the guard because this public entry is also called directly with values that may
        // be empty.
        if (TextUtils.isEmpty(taskId) && TextUtils.isEmpty(umTempCode)) {
            SYLog.d(LOG_PUSH_TAG, "taskId is empty or umTempCode is empty")
            return
        }
        SYLog.d(LOG_PUSH_TAG, "taskId is $taskId , umTempCode is $umTempCode, msgId is:$msgId")
        // Fire-and-forget: both callbacks only log, so a failed report is neither retried nor
        // surfaced to the caller.
        ZTService.build("16599", "appPushEventNotify")
                .addParam("taskId", taskId)
                .addParam("actionType", action.flag)
                .addParam("fromPage", fromPage)
                .addParam("umTempCode", umTempCode)
                .addParam("msgId", msgId)
                .call(object : ServiceCallback<JSONObject>() {
                    override fun onSuccess(jsonObject: JSONObject?) {
                        SYLog.d(LOG_PUSH_TAG, "appPushEventNotify success")
                    }

                    override fun onError(error: TZError) {
                        SYLog.d(LOG_PUSH_TAG, "appPushEventNotify failed")
                        SYLog.d(LOG_PUSH_TAG, error.message)
                    }
                })
        //机票
        if (TextUtils.isEmpty(taskId)) return
        // The flight service requires taskId, so events that carry only umTempCode reach just the
        // general service above. It gets no umTempCode or msgId.
        ZTService.build("17420", "flightAppPushEventNotify")
                .addParam("taskId", taskId)
                .addParam("actionType", action.flag)
                .addParam("fromPage", fromPage)
                .call(object : ServiceCallback<JSONObject>() {
                    override fun onSuccess(jsonObject: JSONObject?) {
                        SYLog.d(LOG_PUSH_TAG, "flightAppPushEventNotify success")
                    }

                    override fun onError(error: TZError) {
                        SYLog.d(LOG_PUSH_TAG, "flightAppPushEventNotify failed")
                        SYLog.d(LOG_PUSH_TAG, error.message)
                    }
                })
    }
}
