/*
 * Sets up server push: bindServer starts the push client, then registers one receive action per
 * business code. Each incoming message is logged and dropped if its data is empty. The train
 * code's payload is forwarded as JSON through the event center and traced. Any other code's
 * payload is parsed with Gson into a popup model and shown on the current activity.
 */
package com.app.base.home.letter.push

import android.text.TextUtils
import com.app.base.config.Config
import com.app.base.home.letter.PushPopupManager
import com.app.base.home.letter.model.HomeMailData
import com.app.base.home.letter.model.HomeMailMsgModel
import com.app.base.push.CTServerPush
import com.app.base.push.CTServerReceiveAction
import com.app.base.push.model.ServerPushCode
import com.app.base.push.model.ServerPushMsg
import com.app.base.utils.AppUtil
import com.app.base.utils.SYLog
import com.google.gson.Gson
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.serverpush.ServerPushMessage
import ctrip.common.MainApplication
import ctrip.foundation.util.UBTLogUtil
import org.json.JSONObject

object ZTPushTask {
    fun bindServer() {
        // The client is started before any code is registered below.
        CTServerPush.initServerPushClient()
        bindServerCode()
    }

    /** 注册推送业务标识 */
    private fun bindServerCode() {
        val serverPushCodes = ArrayList<ServerPushCode>()
        // Exactly two codes are registered: one grab code chosen by app type, plus the train code;
        // both carry empty tracking strings.
        if (AppUtil.isZXApp()) {
            serverPushCodes.add(ServerPushCode(Config.SERVER_PUSH_TRAIN_GRAB, "", ""))
        } else {
            serverPushCodes.add(ServerPushCode(Config.SERVER_PUSH_TRAIN_GRAB_TY, "", ""))
        }
        serverPushCodes.add(ServerPushCode(Config.getTrainServerPushCode(), "", ""))
        if (serverPushCodes.isEmpty()) return

        for (code in serverPushCodes) {
            CTServerPush.register(
                code.code, object : CTServerReceiveAction {
                    override fun runAction(message: ServerPushMessage?) {
                        // Each action captures its own code, so the handler receives that code's
                        // ubtView and ubtClick.
                        handServerPushMsg(message, code.ubtView, code.ubtClick)
                    }
                }
            )
        }
    }

    private fun handServerPushMsg(
        serverPushMessage: ServerPushMessage?,
        ubtView: String?,
        ubtClick: String?
    ) {
        SYLog.d(
            "ZTPushTask",
            "runAction: ${serverPushMessage?.bizCode} ${serverPushMessage?.messageData}"
        )
        val messageData = serverPushMessage?.messageData
        if (TextUtils.isEmpty(messageData)) return

        // The config value is the receiver, so a null bizCode simply fails the comparison and
        // takes the popup branch.
        if (Config.getTrainServerPushCode().equals(serverPushMessage?.bizCode)) {
            // 火车推送，通过事件中心通知业务层处理
            val dataJson = JSONObject()
            dataJson.put("bizCode", serverPushMessage?.bizCode)
            dataJson.put("messageData", serverPushMessage?.messageData)
            CtripEventCenter.getInstance()
                .sendMessage("ZT_TRAIN_SERVER_PUSH_RECEIVE_MESSAGE", dataJson)

            devLogTrainPush(serverPushMessage?.bizCode, serverPushMessage?.messageData)
        } else {
            // A null parse result ends handling without a popup, while malformed JSON makes Gson
            // throw.
            val msg = Gson().fromJson(messageData, ServerPushMsg::class.java) ?: return
            val model =
                HomeMailMsgModel(msg.icon, msg.title, msg.content, msg.url, "", "")
            val data = HomeMailData(model, ubtClick, ubtView)
            // The task is reported with status 1 before the popup is shown.
            PushPopupManager.messageResponse(msg.taskId, 1)
            PushPopupManager.showForPush(MainApplication.getCurrentActivity(), data, msg.taskId)
        }
    }

    private fun devLogTrainPush(buzCode: String?, msg: String?) {
        val devMap = HashMap<String, String>()
        // String templates turn a null argument into "null", so the map holds no null values.
        devMap["bizCode"] = "${buzCode}"
        devMap["msg"] = "${msg}"
        devMap["platform"] = "android"
        UBTLogUtil.logDevTrace("zt_train_server_push_receive_event", devMap)
    }
}
