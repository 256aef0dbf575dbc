package com.app.debug

import com.app.common.livenotify.LiveNotificationManager
import com.app.common.livenotify.api.HWNotificationModel
import com.app.lib.network.core.await
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.scope.NetScope
import com.app.lib.network.status.StatusCode

suspend fun setSomeTestHuaweiNotify(scope: NetScope) {
    val s = HWNotificationModel::class.java

    val statusCode = StatusCode(12345, "testhuaweinotify")
    // The request is built from the StatusCode's code and name, and the response is parsed as
    // HWNotificationModel.
    val request = RequestBuilder.factory.create(statusCode.code, statusCode.name, s)
            .config(scope.mDefaultConfig)
            .configure {
                tag = "data"
            }
            .setBody(null)
    val msg = request.await<HWNotificationModel>()
    val msg1 = msg

    val notificationBuilder = LiveNotificationManager.provider.buildNotification(msg1)
    // A response without activityId throws NullPointerException, and no notification is posted.
    // The id is the hash of activityId, as HomeLiveManager posts it.
    LiveNotificationManager.postNotification(msg1.activityId!!.hashCode(), notificationBuilder);
}
