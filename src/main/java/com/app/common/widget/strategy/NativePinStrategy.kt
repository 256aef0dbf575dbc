/*
 * Asks the system to pin the app's ZTAppWidgetProvider widget directly through AppWidgetManager,
 * which needs API 26. AppWidgetPinHelper picks this strategy only when the launcher reports
 * pin-request support and the ROM is neither MIUI nor vivo.
 */
package com.app.common.widget.strategy

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.annotation.RequiresApi
import com.app.common.appwidgets.widgets.ZTAppWidgetProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 原生的小组件添加方式
 */
class NativePinStrategy: PinStrategy() {
    /**
     * RequiresApi(26) matches the minimum for requestPinAppWidget; the helper builds this strategy
     * only when SDK_INT is at least O.
     */
    @RequiresApi(26)
    override fun requestPin(context: Context): Boolean {
        val changeQuickRedirect = changeQuickRedirect
        val patchResult = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 18961, arrayOf(
                Context::class.java), Boolean::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        AppMethodBeat.i(88881)
        val appWidgetManager: AppWidgetManager = context.getSystemService(AppWidgetManager::class.java)
        val provider = ComponentName(context, ZTAppWidgetProvider::class.java)
        // Passing null extras and a null success callback means no PendingIntent fires when
        // pinning finishes. The Boolean the system returns is discarded, and true is reported
        // either way.
        appWidgetManager.requestPinAppWidget(provider, null, null)
        AppMethodBeat.o(88881)
        return true
    }

    val strategyName = "AppWidgetNative"
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
