/*
 * Renders the 2x2 travel widget and starts its data loading. When the system asks for an update,
 * onUpdate first paints a loading message and then schedules the work named
 * "WidgetOrderLoadWorker", and onDisabled cancels that same work name once AppWidgetPinHelper
 * reports no pinned widgets. The companion's buildRemoteViews turns a WidgetTravelData into one of
 * three layouts in fixed priority: the upcoming order, then footprint mileage, then an empty
 * prompt. updateWidgets does not render anything; it hands every instance id of this provider to
 * WidgetUpdateService. Each method brackets its body with AppMethodBeat.i and AppMethodBeat.o
 * using one id, and every return path calls o before leaving.
 */
package com.app.common.appwidgets.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import com.app.base.log.ZTUBTLogUtil
import com.app.common.appwidgets.model.WidgetTravelData
import com.app.common.appwidgets.service.WidgetUpdateService
import com.app.common.appwidgets.service.WidgetWorkScheduler
import com.app.common.widget.AppWidgetPinHelper
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 2x2行程小组件
 */
class TravelWidgetSmallProvider : AppWidgetProvider() {

    /**
     * Runs when the first instance of this provider is placed; it only records an exposure trace
     * event with the page id and a description, and touches no views.
     */
    override fun onEnabled(context: Context) {
        AppMethodBeat.i(64446)
        
        val props = HashMap<String, String>()
        props["PageId"] = "10650082011"
        props["Comment"] = "示例小组件页_无_行程助手模块_曝光"
        ZTUBTLogUtil.logTrace("TZHWidget_TravelAssistant_exposure", props)
        
        AppMethodBeat.o(64446)
    }

    /**
     * Pushes the loading layout to every id first, so the widget shows text at once while the
     * scheduled work fetches data in the background.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        AppMethodBeat.i(64453)
        
        // 首先显示加载状态
        showLoadingState(context, appWidgetManager, appWidgetIds)
        
        // 触发后台数据加载
        WidgetWorkScheduler.scheduleWork(context, "WidgetOrderLoadWorker")
        
        AppMethodBeat.o(64453)
    }

    /**
     * Runs when the last instance of this provider is removed; the work is cancelled only if
     * hasPinnedWidgets returns false, so it keeps running while that helper still reports a pinned
     * widget.
     */
    override fun onDisabled(context: Context) {
        AppMethodBeat.i(64463)
        
        // 清理后台任务
        if (!AppWidgetPinHelper.hasPinnedWidgets(context)) {
            WidgetWorkScheduler.cancelWork(context, "WidgetOrderLoadWorker")
        }
        
        AppMethodBeat.o(64463)
    }

    companion object {
        /**
         * 构建小组件的UI，2x2大小
         *
         * @param context
         * @param widgetData
         * @return
         */
        fun buildRemoteViews(context: Context, widgetData: WidgetTravelData?): RemoteViews {
            // The order branch needs hasOrder() to be true and orderList to be non-null; if
            // hasOrder() is true but orderList is null, control falls through to the footprint
            // check and then to the empty layout. A null widgetData skips both branches, because
            // the safe calls yield null rather than true.
            AppMethodBeat.i(102550)
            
            var remoteViews: RemoteViews? = null
            if (widgetData?.hasOrder() == true) {
                val orderData = widgetData.orderData
                if (orderData != null && orderData.orderList != null) {
                    remoteViews = RemoteViews(context.packageName, R.layout.layout_widget_travel_2x2)
                    
                    // 显示第一条行程信息
                    val orderPlan = widgetData.orderData!!.orderList[0]
                    val departDate = orderPlan.departDate
                    // Keeps only the text before the first space: a departDate of "A B" shows "A",
                    // and a departDate with no space is shown whole.
                    remoteViews.setTextViewText(R.id.tvPlanDate, departDate.split(" ")[0])
                    remoteViews.setTextViewText(R.id.tvStartTime, orderPlan.departTime)
                    remoteViews.setTextViewText(R.id.tvEndTime, orderPlan.arriveTime)
                    remoteViews.setTextViewText(R.id.tvStartPlace, orderPlan.departPoint)
                    remoteViews.setTextViewText(R.id.tvEndPlace, orderPlan.arrivePoint)
                    remoteViews.setOnClickPendingIntent(
                        R.id.llTravelPlan,
                        WidgetIntentFactory.buildRouterPendingIntent(context, orderPlan.jumpUrl)
                    )
                    
                    // 设置行程类型图标
                    when (orderPlan.businessName) {
                        "bus" -> {}
                        "train" -> remoteViews.setImageViewResource(R.id.ivPlanType, R.drawable.icon_widget_train)
                        "flight" -> remoteViews.setImageViewResource(R.id.ivPlanType, R.drawable.icon_widget_flight)
                    }
                    
                    AppMethodBeat.o(102550)
                    return remoteViews
                }
            }
            
            // 判断是否有足迹数据
            if (widgetData?.hasFootprint() == true) {
                val footprintData = widgetData.footprintData
                if (footprintData != null && footprintData.fpList != null) {
                    remoteViews = RemoteViews(context.packageName, R.layout.layout_widget_footprint_2x2)
                    val fpList = widgetData.footprintData?.fpList
                    if (null == fpList) {
                        AppMethodBeat.o(102550)
                        return remoteViews
                    }
                    // Mileage is read from index 1 of fpList; getOrNull makes a list with fewer
                    // than two entries set null text instead of throwing.
                    remoteViews.setTextViewText(R.id.tvTravelMileage, fpList.getOrNull(1)?.value)
                    remoteViews.setOnClickPendingIntent(
                        R.id.llTravelPlan,
                        WidgetIntentFactory.buildRouterPendingIntent(context, widgetData.footprintData!!.fpMapUrl)
                    )
                    AppMethodBeat.o(102550)
                    return remoteViews
                }
            }

            // 无登录/无数据
            remoteViews = RemoteViews(context.packageName, R.layout.layout_widget_footprint_none_2x2)
            // A null widgetData shows a login prompt routed to "/base/login"; a non-null value
            // with neither usable orders nor footprint shows "近期暂无行程" and routes to "/app/main".
            if (widgetData == null) {
                remoteViews.setTextViewText(R.id.tvEmptyText, "登录可查看近期行程")
                remoteViews.setOnClickPendingIntent(
                    R.id.llTravelPlan,
                    WidgetIntentFactory.buildRouterPendingIntent(context, "/base/login")
                )
            } else {
                remoteViews.setTextViewText(R.id.tvEmptyText, "近期暂无行程")
                remoteViews.setOnClickPendingIntent(
                    R.id.llTravelPlan,
                    WidgetIntentFactory.buildRouterPendingIntent(context, "/app/main")
                )
            }
            
            AppMethodBeat.o(102550)
            return remoteViews
        }

        /**
         * 单独更新此小组件
         */
        fun updateWidgets(context: Context) {
            // Collects the ids of every placed instance of this provider and passes them to
            // startWidgetService, which does the loading.
            AppMethodBeat.i(102424)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    context,
                    TravelWidgetSmallProvider::class.java
                )
            )
            startWidgetService(context, appWidgetIds)
            AppMethodBeat.o(102424)
        }
        
        /**
         * 启动Widget服务加载数据
         */
        private fun startWidgetService(context: Context, appWidgetIds: IntArray) {
            AppMethodBeat.i(102441)
            // The action, the id array and the size "small" travel as extras for
            // WidgetUpdateService to read.
            val intent = Intent(context, WidgetUpdateService::class.java).apply {
                action = "widget_travel_plan_small"
                putExtra("appWidgetIds", appWidgetIds)
                putExtra("size", "small")
            }
            
            try {
                // From Android O the service is started with startForegroundService, which by
                // platform rule obliges the started service to call startForeground shortly after
                // it starts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            AppMethodBeat.o(102441)
        }

        /**
         * 显示加载状态
         */
        fun showLoadingState(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetIds: IntArray
        ) {
            AppMethodBeat.i(102457)
            // Reuses the empty layout with a loading message and sets no click intent; the same
            // views go to all ids in one updateAppWidget call.
            val views = RemoteViews(context.packageName, R.layout.layout_widget_footprint_none_2x2)
            views.setTextViewText(R.id.tvEmptyText, "数据加载中...")
            appWidgetManager.updateAppWidget(appWidgetIds, views)
            AppMethodBeat.o(102457)
        }
    }
}
