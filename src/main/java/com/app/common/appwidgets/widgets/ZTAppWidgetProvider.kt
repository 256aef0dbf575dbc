/*
 * Fills the 4x2 shortcut widget with fixed click targets: one search entry and four router entries
 * for order, train, flight and hotel, without loading any data. onUpdate and updateAllWidgets both
 * lead into updateWidgetViews, which builds one RemoteViews per id, pushes it, and then registers
 * the ids with AppWidgetPinHelper under "ZTAppWidget". Every PendingIntent carries the same page
 * id and page name extras, plus ubt and desc strings specific to its target, for click tracking.
 */
package com.app.common.appwidgets.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.app.base.router.ZTRouter
import com.app.common.appwidgets.model.WidgetRouterType
import com.app.common.widget.AppWidgetPinHelper
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

class ZTAppWidgetProvider : AppWidgetProvider() {

    override fun onEnabled(context: Context?) {
        AppMethodBeat.i(54737)
        // Defers to the base behaviour; only the trace markers are added around it.
        super.onEnabled(context)
        AppMethodBeat.o(54737)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        AppMethodBeat.i(54748)
        updateWidgetViews(context, appWidgetManager, appWidgetIds)
        AppMethodBeat.o(54748)
    }

    companion object {
        /**
         * Refreshes every placed instance from app code, outside a system update broadcast, by
         * asking the manager for this provider's ids.
         */
        fun updateAllWidgets(context: Context) {
            AppMethodBeat.i(105756)
            val manager = AppWidgetManager.getInstance(context)
            val widgetIds = manager.getAppWidgetIds(ComponentName(context, ZTAppWidgetProvider::class.java))
            updateWidgetViews(context, manager, widgetIds)
            AppMethodBeat.o(105756)
        }

        private fun updateWidgetViews(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetIds: IntArray
        ) {
            AppMethodBeat.i(105776)
            // Each id gets a fresh RemoteViews with identical content; an empty array pushes
            // nothing.
            for (appWidgetId in appWidgetIds) {
                val views = RemoteViews(context.packageName, R.layout.layout_app_widget_default_4x2)
                views.setOnClickPendingIntent(R.id.appWidgetSearch, buildSearchIntent(context))
                views.setOnClickPendingIntent(R.id.appWidgetOrder, buildRouterIntent(context, WidgetRouterType.HOME_ORDER))
                views.setOnClickPendingIntent(R.id.appWidgetTrain, buildRouterIntent(context, WidgetRouterType.HOME_TRAIN))
                views.setOnClickPendingIntent(R.id.appWidgetFlight, buildRouterIntent(context, WidgetRouterType.HOME_FLIGHT))
                views.setOnClickPendingIntent(R.id.appWidgetHotel, buildRouterIntent(context, WidgetRouterType.HOME_HOTEL))
                appWidgetManager.updateAppWidget(appWidgetId, views)
            }
            
            // 注册已添加的widget
            if (appWidgetIds.isNotEmpty()) {
                AppWidgetPinHelper.onWidgetAdded(appWidgetIds, "ZTAppWidget")
            }
            AppMethodBeat.o(105776)
        }

        private fun buildSearchIntent(context: Context): PendingIntent {
            AppMethodBeat.i(105830)
            val intent = Intent()
            // The search screen is named by a class-name string, so this file needs no
            // compile-time reference to that activity.
            intent.setClassName(context.packageName, "com.app.search.ZTSearchActivity")
            intent.putExtra("ubt", "little_module_search_click")
            intent.putExtra("pageid", "10650082011")
            intent.putExtra("pagename", "小组件页")
            intent.putExtra("desc", "小组件-搜索点击")
            // Its component differs from that of the router intents, so request code 0 still
            // yields a PendingIntent separate from theirs.
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, 0)
            AppMethodBeat.o(105830)
            return pendingIntent
        }

        /**
         * All four targets open the launch activity returned by ZTRouter.findCrrLaunchActivity.
         * The order target asks for main tab position 2, while train, flight and hotel ask for
         * position 0 plus a child tag naming the home section.
         */
        private fun buildRouterIntent(context: Context, type: WidgetRouterType): PendingIntent {
            AppMethodBeat.i(105817)
            val targetIntent = Intent()
            targetIntent.component = ComponentName(context.packageName, ZTRouter.findCrrLaunchActivity(context))
            targetIntent.putExtra("pageid", "10650082011")
            targetIntent.putExtra("pagename", "小组件页")
            when (type) {
                WidgetRouterType.HOME_ORDER -> {
                    targetIntent.putExtra("ubt", "little_module_order_click")
                    targetIntent.putExtra("line", "PUB")
                    targetIntent.putExtra("desc", "小组件-订单点击")
                    targetIntent.putExtra("main_tab_select_position", 2)
                }
                WidgetRouterType.HOME_TRAIN -> {
                    targetIntent.putExtra("ubt", "little_module_train_click")
                    targetIntent.putExtra("line", "TRN")
                    targetIntent.putExtra("desc", "小组件-火车票点击")
                    targetIntent.putExtra("main_tab_select_position", 0)
                    targetIntent.putExtra("main_tab_child_select_tag", "home_train")
                }
                WidgetRouterType.HOME_FLIGHT -> {
                    targetIntent.putExtra("ubt", "little_module_flight_click")
                    targetIntent.putExtra("line", "FLT")
                    targetIntent.putExtra("desc", "小组件-机票点击")
                    targetIntent.putExtra("main_tab_select_position", 0)
                    targetIntent.putExtra("main_tab_child_select_tag", "home_flight")
                }
                WidgetRouterType.HOME_HOTEL -> {
                    targetIntent.putExtra("ubt", "little_module_hotel_click")
                    targetIntent.putExtra("line", "HTL")
                    targetIntent.putExtra("desc", "小组件-酒店点击")
                    targetIntent.putExtra("main_tab_select_position", 0)
                    targetIntent.putExtra("main_tab_child_select_tag", "home_hotel")
                }
            }
            // PendingIntent matching ignores extras, so the ordinal request code keeps the four
            // types apart. FLAG_UPDATE_CURRENT replaces the extras of the existing one so the new extras apply.
            val pendingIntent = PendingIntent.getActivity(context, type.ordinal, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            AppMethodBeat.o(105817)
            return pendingIntent
        }
    }
}
