/*
 * Draws the default 4x2 assistant card on each placed instance and points its search area at the
 * "/app/main" route. The system's onUpdate and the static updateWidgets both end in
 * updateWidgetViews. updateWidgets looks up the ids itself from the app-wide context, so any part
 * of the app can redraw the widgets without a widget broadcast.
 */
package com.app.common.appwidgets.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import com.app.common.widget.AppWidgetPinHelper
import com.app.main.R
import ctrip.foundation.FoundationContextHolder

/**
 * The assistant ("小智") home-screen widget: the default widget card, opening the app's main page.
 */
class LittleZhiAppWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        updateWidgetViews(context, appWidgetManager, appWidgetIds)
    }

    companion object {
        /**
         * Redraws every placed instance.
         */
        @JvmStatic
        fun updateWidgets() {
            val context = FoundationContextHolder.getContext()
            val manager = AppWidgetManager.getInstance(context)
            val ids = manager.getAppWidgetIds(ComponentName(context, LittleZhiAppWidgetProvider::class.java))
            updateWidgetViews(context, manager, ids)
        }

        /**
         * Builds a new RemoteViews for each id and pushes it with updateAppWidget, so every
         * instance gets the same layout and click target.
         */
        private fun updateWidgetViews(context: Context, manager: AppWidgetManager, ids: IntArray) {
            for (id in ids) {
                val views = RemoteViews(context.packageName, R.layout.layout_app_widget_default_4x2)
                views.setOnClickPendingIntent(R.id.appWidgetSearch, WidgetIntentFactory.buildRouterPendingIntent(context, "/app/main"))
                manager.updateAppWidget(id, views)
            }
            // Reports the placed ids to the pin helper under "LittleZhiWidget" only when at least
            // one instance exists. An empty id array redraws nothing and reports nothing.
            if (ids.isNotEmpty()) {
                AppWidgetPinHelper.onWidgetAdded(ids, "LittleZhiWidget")
            }
        }
    }
}
