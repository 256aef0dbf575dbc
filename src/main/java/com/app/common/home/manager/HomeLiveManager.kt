/*
 * Registers one app-background listener that, when the app goes to the background, fetches the
 * current dynamic-island event and posts a live notification for it. A notification is posted only
 * if none with the same id is already showing. register() adds the shared listener object once,
 * using the nullable field as the guard. unregister() removes it and clears the field so a later
 * register() can add it again. refreshLiveNotification can also be called directly with its own
 * position label.
 */
package com.app.common.home.manager

import com.app.base.core.api.ApiCallback
import com.app.common.livenotify.LiveNotificationManager
import com.app.common.livenotify.api.LiveNotifyApi
import com.app.common.livenotify.api.model.DynamicIslandEvent
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.FoundationContextHolder

object HomeLiveManager {

    /**
     * Non-null only while the listener is registered, which is what stops register() from adding
     * it twice.
     */
    private var appBackgroundListener: FoundationContextHolder.OnAppEnterBackgroundListener? = null

    /**
     * As a singleton object, the very same instance is passed to add and remove, so removal
     * matches the earlier addition.
     */
    private object AppBackgroundListener : FoundationContextHolder.OnAppEnterBackgroundListener {
        override fun onAppEnterBackground() {
            AppMethodBeat.i(95205)
            refreshLiveNotification("ApplicationBackground")
            AppMethodBeat.o(95205)
        }
    }

    @JvmStatic
    fun register() {
        AppMethodBeat.i(129277)
        // Repeated calls do nothing while the listener is already registered.
        if (appBackgroundListener == null) {
            appBackgroundListener = AppBackgroundListener
            FoundationContextHolder.addOnAppEnterBackgroundListener(AppBackgroundListener)
        }
        AppMethodBeat.o(129277)
    }

    @JvmStatic
    fun unregister() {
        AppMethodBeat.i(129282)
        // When not registered the field is null, so nothing is removed and the method only resets
        // the field.
        appBackgroundListener?.let { FoundationContextHolder.removeOnAppEnterBackgroundListener(it) }
        appBackgroundListener = null
        AppMethodBeat.o(129282)
    }

    /** 拉取灵动岛事件，若对应通知尚未展示则创建并展示 */
    @JvmStatic
    fun refreshLiveNotification(position: String) {
        AppMethodBeat.i(129292)
        // Nothing is posted by this method itself; all posting happens inside onSuccess.
        LiveNotifyApi.fetch(object : ApiCallback<DynamicIslandEvent>() {
            override fun onSuccess(t: DynamicIslandEvent) {
                AppMethodBeat.i(113765)
                // A null model ends the refresh without posting anything.
                val model = LiveNotifyApi.toModel(t)
                if (model != null) {
                    // Set before building, so the provider sees the template code; it stays null
                    // when the event has no bizEvent.
                    model.templateCode = t.bizEvent?.templateCode
                    val activityId = model.activityId
                    if (activityId != null) {
                        // activityId.hashCode() is the notification id for both the check and the
                        // post, so a second refresh for the same activity, e.g. two fetches
                        // returning one activityId, posts only once while the first notification
                        // is active.
                        if (!LiveNotificationManager.isNotificationActive(activityId.hashCode())) {
                            val notification = LiveNotificationManager.provider.buildNotification(model)
                            LiveNotificationManager.postNotification(activityId.hashCode(), notification)
                        }
                    }
                }
                AppMethodBeat.o(113765)
            }

            // Failures are dropped: no notification is posted, changed or removed.
            override fun onError(code: Int, message: String?) {
                AppMethodBeat.i(113771)
                AppMethodBeat.o(113771)
            }
        })
        AppMethodBeat.o(129292)
    }
}
