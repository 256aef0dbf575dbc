/*
 * Reports push-notification receive and click events. sendPushEvent(message, action) first logs a
 * trace whose value is the message's fromPage. Then, if the message extras carry a taskId or
 * umTempCode, it forwards them with the message id to the five-argument sendPushEvent. That
 * overload calls the appPushEventNotify service and, only when taskId is non-empty, also
 * flightAppPushEventNotify; both callbacks just log the outcome. The object keeps no mutable
 * state, and every method and callback first checks ChangeRegistry under its own index,
 * dispatching to a found replacement and returning.
 */
package com.zt.base.push.service

import android.text.TextUtils

import com.umeng.message.entity.UMessage
import com.zhixingapp.jsc.ZTService
import com.zt.base.business.ServiceCallback
import com.zt.base.business.TZError
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.push.handler.ZTUmengNotificationClickHandler
import com.zt.base.push.model.PushAction
import com.zt.base.utils.SYLog
import com.zt.base.utils.StringUtil

import hotfix.runtime.change.ChangeRegistry

import java.util.HashMap

import org.json.JSONObject

object PushNotifyService {
    private const val ZT_NOTIFY_RECEIVE = "zt_receive_notify_trace"
    private const val ZT_NOTIFY_CLICK = "zt_click_notify_trace"
    private const val LOG_PUSH_TAG = "LOG_PUSH_TAG"

    @JvmStatic
    fun sendPushEvent(message: UMessage, action: PushAction) {
        // Delegates to a registered hot-fix patch, if any
        var change = ChangeRegistry.find("", 1)
        if (change != null) {
            change.dispatch(1, arrayOf(message,action), null)
            return
        }

        sendNotifyTrace(message, action)
        SYLog.d(LOG_PUSH_TAG, "sendPushEvent " + action.name)
        val extra = message.extra
        // Forwards only when extras exist and at least one of the two keys is non-empty. For
        // example, extras holding umTempCode but no taskId are still forwarded, with taskId passed
        // as null.
        if (extra != null && (!TextUtils.isEmpty(extra["taskId"]) || !TextUtils.isEmpty(extra["umTempCode"]))) {
            sendPushEvent(extra["taskId"], extra["fromPage"], action, extra["umTempCode"], message.msg_id)
        } else {
            SYLog.d(LOG_PUSH_TAG, "extra is empty")
        }
    }

    private fun sendNotifyTrace(message: UMessage, action: PushAction) {
        var change = ChangeRegistry.find("", 4)
        if (change != null) {
            change.dispatch(4, arrayOf(message,action), this)
            return
        }

        // Without extras no trace is logged at all, unlike the public overload, which logs even a
        // null value.
        val extra = message.extra ?: return
        var fromPage: String? = extra["fromPage"]
        try {
            // A missing fromPage is rebuilt from source plus the fromPage in the message's script
            // data. Source "a" with query "b" gives "a_b", source "a" with no query gives "a", and
            // a missing source with query "b" gives "_b".
            if (TextUtils.isEmpty(fromPage)) {
                val source = extra["source"] ?: ""
                // If constructing the JSONObject from the script data throws, the assignment is
                // skipped and fromPage keeps the value read from the extras.
                val scriptDate = JSONObject(ZTUmengNotificationClickHandler.getQueryScriptDate(message))
                val fromPageQuery = scriptDate.optString("fromPage")
                fromPage = source + if (StringUtil.strIsNotEmpty(fromPageQuery)) "_$fromPageQuery" else ""
            }
        } catch (e: Exception) {
            // unreadable script data: keep the original fromPage
        }
        sendNotifyTrace(fromPage, action)
    }

    @JvmStatic
    fun sendNotifyTrace(notifyFrom: String?, action: PushAction) {
        var change = ChangeRegistry.find("", 3)
        if (change != null) {
            change.dispatch(3, arrayOf(notifyFrom,action), null)
            return
        }

        val properties = HashMap<String, String?>()
        properties["value"] = notifyFrom
        // Only CLICK and RECEIVE produce a trace; any other PushAction is silently ignored here.
        when (action) {
            PushAction.CLICK -> ZTUBTLogUtil.logTrace(ZT_NOTIFY_CLICK, properties)
            PushAction.RECEIVE -> ZTUBTLogUtil.logTrace(ZT_NOTIFY_RECEIVE, properties)
            else -> {
            }
        }
    }

    @JvmStatic
    fun sendPushEvent(taskId: String?, fromPage: String?, action: PushAction, umTempCode: String?, msgId: String?) {
        var change = ChangeRegistry.find("", 2)
        if (change != null) {
            change.dispatch(2, arrayOf(taskId,fromPage,action,umTempCode,msgId), null)
            return
        }

        // This overload is public, so it repeats the guard: it returns only when both identifiers
        // are empty, and either one alone is enough to reach the service.
        if (TextUtils.isEmpty(taskId) && TextUtils.isEmpty(umTempCode)) {
            SYLog.d(LOG_PUSH_TAG, "taskId is empty or umTempCode is empty")
            return
        }
        SYLog.d(LOG_PUSH_TAG, "taskId is $taskId , umTempCode is $umTempCode, msgId is:$msgId")
        // appPushEventNotify receives every parameter, null ones included; the result is only
        // logged, and nothing is retried on error.
        ZTService.build("16599","appPushEventNotify")
                .addParam("taskId", taskId)
                .addParam("actionType", action.flag)
                .addParam("fromPage", fromPage)
                .addParam("umTempCode", umTempCode)
                .addParam("msgId", msgId)
                .call(object : ServiceCallback<JSONObject> {
                    override fun onSuccess(jsonObject: JSONObject?) {
                        var change = ChangeRegistry.find("", 1)
                        if (change != null) {
                            change.dispatch(1, arrayOf(jsonObject), this)
                            return
                        }

                        SYLog.d(LOG_PUSH_TAG, "appPushEventNotify success")
                    }

                    override fun onError(error: TZError) {
                        var change = ChangeRegistry.find("", 2)
                        if (change != null) {
                            change.dispatch(2, arrayOf(error), this)
                            return
                        }

                        SYLog.d(LOG_PUSH_TAG, "appPushEventNotify failed")
                        SYLog.d(LOG_PUSH_TAG, error.message)

                    }
                })

        // The flight service is called only with a taskId, so a call carrying only umTempCode
        // reaches just the first service. The two calls are started one after the other, and
        // neither waits for the other's callback.
        if (!TextUtils.isEmpty(taskId)) {
            ZTService.build("17420","flightAppPushEventNotify")
                    .addParam("taskId", taskId)
                    .addParam("actionType", action.flag)
                    .addParam("fromPage", fromPage)
                    .call(object : ServiceCallback<JSONObject> {
                        override fun onSuccess(t: JSONObject?) {
                            var change = ChangeRegistry.find("", 1)
                            if (change != null) {
                                change.dispatch(1, arrayOf(t), this)
                                return
                            }

                            SYLog.d(LOG_PUSH_TAG, "flightAppPushEventNotify success")
                        }

                        override fun onError(error: TZError) {
                            var change = ChangeRegistry.find("", 2)
                            if (change != null) {
                                change.dispatch(2, arrayOf(error), this)
                                return
                            }

                            SYLog.d(LOG_PUSH_TAG, "flightAppPushEventNotify failed")
                            SYLog.d(LOG_PUSH_TAG, error.message)
                        }
                    })
        }
    }
}
