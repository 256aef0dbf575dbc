/*
 * Extends the CRN NativeDevice bridge module with status bar styling and a check of whether system
 * notifications are enabled. Each method first asks PatchProxy whether a patch handles the call,
 * and if so returns at once with the patch's result. Otherwise it works against the current
 * activity. Status bar changes are posted to that activity's UI thread, and the notification
 * checks pass the activity as context to NotificationManagerCompat. With no current activity, the
 * status bar call does nothing and both notification checks report false.
 */
package com.app.base.crn.module

import com.app.base.utils.StatusBarUtil
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import androidx.core.app.NotificationManagerCompat
import ctrip.android.reactnative.modules.NativeDeviceModule

/**
 * CRNBundle NativeDevice 功能拓展
 */
class NativeDeviceXModule(val reactContext: ReactApplicationContext) :
    NativeDeviceModule(reactContext) {

init
{
        AppMethodBeat.i(125788)
        AppMethodBeat.o(125788)
}

    override fun setStatusBarStyle(statusBarStyle: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(statusBarStyle), this, changeQuickRedirect, false, 1955, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(125799)
        // currentActivity is read again inside run, so it is the activity current when the task
        // runs, not when it was posted.
        currentActivity?.runOnUiThread(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1959, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(208071)
                // Only darkContent and lightContent are acted on, with darkContent calling
                // setLightMode and lightContent calling setDarkMode; null or any other value
                // leaves the status bar unchanged.
                if ("darkContent" == statusBarStyle) {
                    StatusBarUtil.setLightMode(currentActivity)
                } else if ("lightContent" == statusBarStyle) {
                    StatusBarUtil.setDarkMode(currentActivity)
                }
                AppMethodBeat.o(208071)
            }
        })
        AppMethodBeat.o(125799)
    }

    /**
     * 获取系统推送开关状态,提供给 CRNBundle
     */
    override fun isRemoteNotificationEnabledSync(): Boolean {
    // A patched result is cast to Boolean and returned in place of the check below.
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1956, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
    if (result.isSupported) {
        return result.result as Boolean
    }
    AppMethodBeat.i(125804)
        // Stays false when there is no current activity.
        var status = false
        currentActivity?.let {
            status = NotificationManagerCompat.from(it).areNotificationsEnabled()
        }
        AppMethodBeat.o(125804)
        return status
    }

    /**
     * 获取系统推送开关状态,提供给 CRN 页面
     */
    override fun isRemoteNotificationEnabled(callback: Callback?) {
    if (PatchProxy.proxy(arrayOf<Any?>(callback), this, changeQuickRedirect, false, 1957, arrayOf<Class<*>>(Callback::class.java), Void.TYPE).isSupported) {
        return
    }
    AppMethodBeat.i(125816)
        // The early return inside let keeps the callback from also receiving false below.
        currentActivity?.let {
            val status = NotificationManagerCompat.from(it).areNotificationsEnabled()
            if (null != callback) {
                callback.invoke(status)
                AppMethodBeat.o(125816)
                return
            }
        }

        // Reached when there is no activity or when the callback is null; only a non-null callback
        // gets false here.
        callback?.invoke(false)
        AppMethodBeat.o(125816)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
