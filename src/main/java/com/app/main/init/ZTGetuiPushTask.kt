/*
 * Starts the push SDK with the application and names the service that gets its messages. It then
 * registers for vendor push tokens.
 */
package com.app.main.init

import android.app.Application
import com.app.base.init.InitTask
import com.app.base.push.handler.ZTGetuiMessageHandlerService
import com.igexin.assist.control.ThirdPushTokenManager
import com.igexin.sdk.PushManager

/**
 * 描述：个推初始化，消息交给 ZTGetuiMessageHandlerService 处理；厂商推送 token 由 ThirdPushTokenManager 接收
 */
object ZTGetuiPushTask : InitTask() {
    override fun init(app: Application) {
        // The SDK is initialized before the intent service is registered with it.
        PushManager.getInstance().initialize(app)
        PushManager.getInstance().registerPushIntentService(app, ZTGetuiMessageHandlerService::class.java)
        ThirdPushTokenManager.register(app)
    }
}
