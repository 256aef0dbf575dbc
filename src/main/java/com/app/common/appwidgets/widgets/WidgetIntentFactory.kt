/*
 * Builds the PendingIntent that widget views attach to their click areas. A null or empty jumpUrl
 * yields a broadcast aimed at TravelWidgetProvider; any other URL yields an activity start of
 * IntentFilterRouterActivity, with the URL as intent data and the click-tracking ubt, pageid and
 * comment as extras.
 */
package com.app.common.appwidgets.widgets

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.app.base.activity.IntentFilterRouterActivity
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 统一URL格式的构造
 *
 */
object WidgetIntentFactory {

    /**
     * PendingIntent链接跳转
     * Schema路由
     *
     * @param context
     * @param jumpUrl
     * @return
     */
    fun buildRouterPendingIntent(context: Context, jumpUrl: String?): PendingIntent {
        AppMethodBeat.i(122370)
        
        if (TextUtils.isEmpty(jumpUrl)) {
            val intent = Intent(context, TravelWidgetProvider::class.java)
            val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0)
            AppMethodBeat.o(122370)
            return pendingIntent
        }
        
        val launchIntent = Intent(context, IntentFilterRouterActivity::class.java)
        // NEW_TASK lets the activity start from the widget host, which runs outside the app's own
        // task.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Every activity intent here uses request code 0, but PendingIntent matching compares
        // intent data, so each distinct jumpUrl gets its own PendingIntent.
        launchIntent.data = Uri.parse(jumpUrl)
        launchIntent.putExtra("ubt", "TZHWidget_TravelAssistant_click")
        launchIntent.putExtra("pageid", "10650082011")
        launchIntent.putExtra("comment", "示例小组件页_无_行程助手模块_点击")
        
        val pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, 0)
        AppMethodBeat.o(122370)
        return pendingIntent
    }
}
