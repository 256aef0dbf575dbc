package com.app.common.livenotify.api

import com.app.base.core.api.ApiCallback
import com.app.common.livenotify.api.model.DynamicIslandEvent
import com.google.gson.Gson

/**
 * Live notification events of the current user.
 */
object LiveNotifyApi {

    /**
     * This build has no event service to ask, so the callback always gets an error and nothing is
     * shown.
     */
    @JvmStatic
    fun fetch(callback: ApiCallback<DynamicIslandEvent>) {
        callback.onError(-1, "no live notify service")
    }

    /**
     * The notification described by the event's template content (JSON), or null when the event
     * has none or it does not parse.
     */
    @JvmStatic
    fun toModel(event: DynamicIslandEvent): HWNotificationModel? {
        val content = event.bizEvent?.templateContent
        if (content.isNullOrEmpty()) return null
        return try {
            Gson().fromJson(content, HWNotificationModel::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
