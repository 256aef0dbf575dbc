/*
 * Handles pinning the app's widgets to the home screen and keeps related state. init picks a
 * PinStrategy based on the Android version, launcher support and ROM, stores it, passes it the
 * user id and asks it to request a pin. The other methods check for pinned travel widgets, refresh
 * the app's widgets, and track a credit status. That status becomes PINED when a widget is added
 * and returns to DEFAULT on reset. creditStatus lives in this object for the whole process and can
 * be read anywhere, but only onWidgetAdded and resetCreditStatus write it.
 */
package com.app.common.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import com.app.base.config.Config
import com.app.base.log.ZTUBTLogUtil
import com.app.common.appwidgets.model.WidgetCreditStatus
import com.app.common.appwidgets.service.WidgetWorkScheduler
import com.app.common.appwidgets.widgets.LittleZhiAppWidgetProvider
import com.app.common.appwidgets.widgets.TravelWidgetProvider
import com.app.common.appwidgets.widgets.TravelWidgetSmallProvider
import com.app.common.appwidgets.widgets.ZTAppWidgetProvider
import com.app.common.widget.strategy.DesktopPinStrategy
import com.app.common.widget.strategy.NativePinStrategy
import com.app.common.widget.strategy.PinStrategy
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.util.RomUtil

/**
 * APP 桌面小组件固定辅助类
 */
object AppWidgetPinHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * The helper itself, for callers that reach it through an instance.
     */
    @JvmField
    val instance: AppWidgetPinHelper = this

    /**
     * Holds the strategy chosen by the most recent init call; each init replaces it.
     */
    private var pinStrategy: PinStrategy? = null

    var creditStatus: WidgetCreditStatus = WidgetCreditStatus.DEFAULT
        private set

    /**
     * 固定小组件
     */
    fun init(context: Context, userId: String) {
        if (PatchProxy.proxy(arrayOf(context, userId), this, changeQuickRedirect, false, 18948, arrayOf(Context::class.java, String::class.java), Void.TYPE).isSupported){
            return
        }
        AppMethodBeat.i(130132)
        // NativePinStrategy is chosen only on API 26 or later, with a launcher that supports pin
        // requests, on a ROM that is neither MIUI nor vivo. Any other case, including every device
        // below API 26, gets DesktopPinStrategy.
        val strategy: PinStrategy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appWidgetManager: AppWidgetManager = context.getSystemService(AppWidgetManager::class.java)
            if (!appWidgetManager.isRequestPinAppWidgetSupported) {
                DesktopPinStrategy()
            } else if (RomUtil.isMiui()) {
                //限制MIUI
                DesktopPinStrategy()
            } else if (RomUtil.isVivo()) {
                //vivo限制
                DesktopPinStrategy()
            } else {
                NativePinStrategy()
            }
        } else {
            DesktopPinStrategy()
        }
        pinStrategy = strategy
        // setUser runs before requestPin, so mUserId is assigned before the strategy can read it.
        // The Boolean that requestPin returns is ignored.
        pinStrategy?.setUser(userId)
        pinStrategy?.requestPin(context)
        AppMethodBeat.o(130132)
    }

    /**
     * 是否固定了小组件
     * @param context context
     */
    fun hasPinnedWidgets(context: Context): Boolean {
        val changeQuickRedirect = changeQuickRedirect
        val patchResult = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 18947, arrayOf(
                Context::class.java), Boolean::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        AppMethodBeat.i(130116)
        val appWidgetManager = AppWidgetManager.getInstance(context)

        // Only the two travel widget providers are counted here; ZTAppWidgetProvider and
        // LittleZhiAppWidgetProvider instances are not checked.
        val ct = ComponentName(context, TravelWidgetProvider::class.java)
        val travelIds = appWidgetManager.getAppWidgetIds(ct)

        val ct2 = ComponentName(context, TravelWidgetSmallProvider::class.java)
        val travelIds2 = appWidgetManager.getAppWidgetIds(ct2)

        // For example, no large travel widgets and one small one gives 0 + 1 > 0, so the result is
        // true.
        val result = travelIds.size + travelIds2.size > 0
        AppMethodBeat.o(130116)
        return result
    }

    /**
     * 刷新小组件
     */
    fun refreshWidgets(context: Context) {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 18946, arrayOf(Context::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(130106)
        // Both widget families are refreshed immediately, then background work named
        // WidgetOrderLoadWorker is queued through WidgetWorkScheduler.
        ZTAppWidgetProvider.updateAllWidgets(context)
        LittleZhiAppWidgetProvider.updateWidgets()
        WidgetWorkScheduler.enqueueWork(context, "WidgetOrderLoadWorker")
        AppMethodBeat.o(130106)
    }

    /**
     * 小组件添加回调
     */
    fun onWidgetAdded(appWidgetIds: IntArray, widgetName: String) {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf(appWidgetIds, widgetName), this, changeQuickRedirect, false, 18949,
                arrayOf(IntArray::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(130148)
        // The status becomes PINED for any widget name; only the search widget, named ZTAppWidget,
        // also logs a trace.
        creditStatus = WidgetCreditStatus.PINED
        if (widgetName == "ZTAppWidget"){
            // 搜索小组件
            val map = mapOf(
                "bizKey" to "little_module_add",
                "key_description" to "小组件被添加桌面次数",
                "pagecode" to "",
                "pagename" to "",
                "line" to "PUB",
                "terminaltype" to "APP",
                "partnername" to Config.PARTNER,
                "module" to "搜索小组件"
            )
            ZTUBTLogUtil.logTrace("little_module_add", map)
        }
        AppMethodBeat.o(130148)
    }

    /**
     * 还原小组件会信用状态初始化
     */
    fun resetCreditStatus() {
        // Returns the status to DEFAULT, the same value creditStatus starts with.
        creditStatus = WidgetCreditStatus.DEFAULT
    }

    /**
     * 是否支持小组件固定
     */
    fun isPinSupported(): Boolean {
        val changeQuickRedirect = changeQuickRedirect
        val patchResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18950, arrayOf(), Boolean::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        AppMethodBeat.i(130155)

        // The version check is strict, so API 26 itself yields false. MIUI, OPPO and vivo ROMs
        // also yield false, and launcher pin support is not checked here.
        val result =  Build.VERSION.SDK_INT > Build.VERSION_CODES.O && !RomUtil.isMiui() && !RomUtil.isOppo() && !RomUtil.isVivo()
        AppMethodBeat.o(130155)
        return result
    }
}
