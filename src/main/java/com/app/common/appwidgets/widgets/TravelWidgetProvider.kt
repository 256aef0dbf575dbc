/*
 * Renders and refreshes a 4x2 home-screen travel widget. buildWidgetViews turns a WidgetTravelData
 * into RemoteViews by picking one of three layouts: the first upcoming order, a four-figure travel
 * footprint, or an empty or login prompt. buildPassengerNames styles the passenger line for the
 * order layout. The provider callbacks show a loading view and enqueue the "WidgetOrderLoadWorker"
 * job on update, cancel it on disable, and log a trace on enable, while requestUpdate starts
 * WidgetUpdateService for every placed instance. Each method first offers its arguments to
 * PatchProxy.proxy, returns early when the proxy reports isSupported, and wraps its body in paired
 * AppMethodBeat.i/o calls.
 */
package com.app.common.appwidgets.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.RemoteViews

import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.DateUtil
import com.app.common.appwidgets.model.WidgetOrderListModel
import com.app.common.appwidgets.model.WidgetTravelData
import com.app.common.appwidgets.service.WidgetUpdateService
import com.app.common.appwidgets.service.WidgetWorkScheduler
import com.app.common.widget.AppWidgetPinHelper
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

import java.util.HashMap

class TravelWidgetProvider : AppWidgetProvider() {


    /**
     * Members here are static, so they can be called without a provider instance, not only from
     * the broadcast callbacks below.
     */
    companion object {
        /**
         * Exposed as a plain static field and passed to every PatchProxy.proxy call, together with
         * that method's own number and parameter types.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 构建乘机人姓名字符串
         */
        private fun buildPassengerNames(
            businessType: String,
            passengerList: List<WidgetOrderListModel.Passenger>,
        ): SpannableStringBuilder {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(businessType, passengerList), this, changeQuickRedirect, false, 19066,
                arrayOf<Class<*>>(String::class.java, List::class.java), SpannableStringBuilder::class.java
            )
            // When the proxy handles the call, its result replaces the body. AppMethodBeat.i has
            // not run yet, so no matching o is needed.
            if (result.isSupported) {
                return result.result as SpannableStringBuilder
            }
            AppMethodBeat.i(111279);
            val builder = SpannableStringBuilder()
            // Each passenger adds one segment ending in a space. start marks where that segment
            // begins in the shared builder.
            passengerList.forEach {
                val start = builder.length
                // For "汽车" and "flight" only the name and a space are appended, so both spans
                // below cover zero characters. Other types append carriage and seat numbers run
                // together.
                if (businessType == "汽车" || businessType == "flight") {
                    builder.append("${it.name} ")
                } else {
                    builder.append("${it.name} ${it.carriageNo}${it.seatNo} ")
                }

                //名字之后的座位信息蓝色
                builder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#3C5A86")),
                    start + it.name.length,
                    builder.length - 1,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                //名字之后的座位信息加粗
                builder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start + it.name.length,
                    builder.length - 1,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }

            AppMethodBeat.o(111279);
            return builder
        }

        fun buildWidgetViews(
            context: Context,
            travelData: WidgetTravelData?,
        ): RemoteViews {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(context, travelData), this, changeQuickRedirect, false, 19065,
                arrayOf<Class<*>>(Context::class.java, WidgetTravelData::class.java), RemoteViews::class.java
            )
            if (result.isSupported) {
                return result.result as RemoteViews
            }
            AppMethodBeat.i(111250);
            val rv: RemoteViews
            if (travelData != null && travelData.hasOrderData()) {
                val orderModel = travelData.orderData!!
                // Only the first order in orderList is shown.
                val order = orderModel.orderList[0]
                rv = RemoteViews(context.packageName, R.layout.layout_widget_travel_4x2)
                //行程出发日期
                rv.setTextViewText(R.id.tvPlanDate, order.departDate)
                //行程开始时间
                rv.setTextViewText(R.id.tvStartTime, order.departTime)
                //行程到达时间
                rv.setTextViewText(R.id.tvEndTime, order.arriveTime)
                //行程出发地
                rv.setTextViewText(R.id.tvStartPlace, order.departPoint)
                //行程目的地
                rv.setTextViewText(R.id.tvEndPlace, order.arrivePoint)

                // Tapping the order card routes to the order's own jumpUrl.
                rv.setOnClickPendingIntent(
                    R.id.llTravelPlan,
                    WidgetIntentFactory.buildRouterPendingIntent(
                        context,
                        order.jumpUrl
                    )
                )

                //跨天差
                val spanDays = DateUtil.compareDay(order.arriveDttm, order.departDttm)
                // A positive day difference adds a badge. For example, 2 becomes "+2天". Zero or a
                // negative result hides the badge entirely.
                if (spanDays > 0) {
                    rv.setTextViewText(R.id.tvDayPlus, "+${spanDays}天")
                    rv.setViewVisibility(R.id.tvDayPlus, View.VISIBLE)
                } else {
                    rv.setViewVisibility(R.id.tvDayPlus, View.GONE)
                }

                //无检票口/值机柜台信息时隐藏
                if (TextUtils.isEmpty(order.checkInCounter)) {
                    rv.setViewVisibility(R.id.tvPlanPort, View.GONE)
                    rv.setViewVisibility(R.id.divider, View.GONE)
                } else {
                    // Both views are set explicitly in either case, so the visibility never
                    // depends on the layout's default.
                    rv.setViewVisibility(R.id.tvPlanPort, View.VISIBLE)
                    rv.setViewVisibility(R.id.divider, View.VISIBLE)
                }

                //乘机人
                rv.setTextViewText(
                    R.id.tvPassenger,
                    buildPassengerNames(order.businessName, order.passengerList)
                )

                //order是哪个产品

                when (order.businessName) {
                    "flight" -> {
                        // Each branch sets the icon, port text and number. A businessName matching
                        // none of the three leaves those views as the layout defines them.
                        rv.setImageViewResource(R.id.ivPlanType, R.drawable.icon_widget_flight)
                        // Whether tvPlanPort shows was decided from checkInCounter alone. A flight
                        // with a boarding gate but an empty counter therefore keeps this text
                        // hidden.
                        rv.setTextViewText(R.id.tvPlanPort, "${order.boardingGate} ${order.checkInCounter}")
                        rv.setTextViewText(R.id.tvPlanNum, "${order.airCompany}${order.trafficNo}")
                    }
                    "train" -> {
                        rv.setImageViewResource(R.id.ivPlanType, R.drawable.icon_widget_train)
                        rv.setTextViewText(R.id.tvPlanPort, order.checkInCounter)
                        rv.setTextViewText(R.id.tvPlanNum, order.trafficNo)
                    }
                    "汽车" -> {
                        rv.setImageViewResource(R.id.ivPlanType, R.drawable.icon_widget_bus)
                        rv.setTextViewText(R.id.tvPlanPort, order.checkInCounter)
                        rv.setTextViewText(R.id.tvPlanNum, order.trafficNo)
                    }
                }

            } else if (travelData != null && travelData.hasFootprintData() &&
                (travelData.footprintData?.fpList?.size == 4)
            ) {
                //出行足迹
                rv =
                    RemoteViews(context.packageName, R.layout.layout_widget_footprint_4x2)
                // The size check above already read fpList. Even so, this fallback calls
                // AppMethodBeat.o before returning, so the i/o pair stays balanced on every exit.
                val fpList = travelData.footprintData?.fpList ?: run {
                    AppMethodBeat.o(111250);
                    return rv
                }
                // The four entries map by position: days, mileage, time and count. That is why the
                // branch requires exactly four.
                rv.setTextViewText(R.id.tvTravelDays, fpList[0].value)
                rv.setTextViewText(R.id.tvTravelMileage, fpList[1].value)
                rv.setTextViewText(R.id.tvTravelTime, fpList[2].value)
                rv.setTextViewText(R.id.tvTravelCount, fpList[3].value)
                rv.setOnClickPendingIntent(
                    R.id.llTravelPlan,
                    WidgetIntentFactory.buildRouterPendingIntent(
                        context,
                        travelData.footprintData!!.fpMapUrl
                    )
                )
            } else {
                //暂无待出行行程
                rv = RemoteViews(context.packageName, R.layout.layout_widget_footprint_none_4x2)
                // A null travelData means no data at all. It gets a login prompt that routes to
                // "/base/login".
                if (travelData == null) {
                    rv.setTextViewText(R.id.tvEmptyText, "登录可查看近期行程")
                    rv.setOnClickPendingIntent(
                        R.id.llTravelPlan,
                        WidgetIntentFactory.buildRouterPendingIntent(
                            context,
                            "/base/login"
                        )
                    )
                } else {
                    // Reached for non-null data with no order and no four-entry footprint list,
                    // including a footprint list of any other size.
                    rv.setTextViewText(R.id.tvEmptyText, "近期暂无行程")
                    rv.setOnClickPendingIntent(
                        R.id.llTravelPlan,
                        WidgetIntentFactory.buildRouterPendingIntent(
                            context,
                            "/app/main"
                        )
                    )
                }

            }
            AppMethodBeat.o(111250);
            return rv
        }


        //开启更新服务
        private fun startWidgetService(context: Context, appWidgetIds: IntArray) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(context, appWidgetIds), this, changeQuickRedirect, false, 19063,
                    arrayOf<Class<*>>(Context::class.java, IntArray::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            AppMethodBeat.i(111142);
            // The action and the "appWidgetIds" and "size" extras are what WidgetUpdateService
            // receives to decide what to refresh.
            val serviceUpdate = Intent(context, WidgetUpdateService::class.java).apply {
                action = "widget_travel_plan"
                putExtra("appWidgetIds", appWidgetIds)
                putExtra("size", "normal")
            }
            try {
                // From Android O the platform limits background service starts, so
                // startForegroundService is used. A service started this way must call
                // startForeground promptly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(serviceUpdate)
                } else {
                    context.startService(serviceUpdate)
                }
            } catch (e: Exception) {
                // Any failure to start the service is only printed. The widget then keeps whatever
                // it last showed.
                e.printStackTrace()
            }
            AppMethodBeat.o(111142);
        }


        /**
         * 更新出行组件
         */
        fun requestUpdate(context: Context) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(context), this, changeQuickRedirect, false, 19062,
                    arrayOf<Class<*>>(Context::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            AppMethodBeat.i(111126);
            val widgetManager = AppWidgetManager.getInstance(context)
            val cn = ComponentName(context, TravelWidgetProvider::class.java)
            // Holds every placed instance of this provider. If none are placed the array is empty,
            // and the service is still started with it.
            val appWidgetIds: IntArray = widgetManager.getAppWidgetIds(cn)
            startWidgetService(context, appWidgetIds)
            AppMethodBeat.o(111126);
        }


        fun showLoading(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetIds: IntArray,
        ) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(context, appWidgetManager, appWidgetIds), this, changeQuickRedirect, false, 19064,
                    arrayOf<Class<*>>(Context::class.java, AppWidgetManager::class.java, IntArray::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            AppMethodBeat.i(111148);
            // Reuses the empty-state layout with a loading text and replaces the whole view of
            // every given instance at once.
            val rv = RemoteViews(context.packageName, R.layout.layout_widget_footprint_none_4x2)
            rv.setTextViewText(R.id.tvEmptyText, "数据加载中...")
            appWidgetManager.updateAppWidget(appWidgetIds, rv)
            AppMethodBeat.o(111148);
        }

    }

    override fun onEnabled(context: Context) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context), this, changeQuickRedirect, false, 19059,
                arrayOf<Class<*>>(Context::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(115280);
        val map = HashMap<String, String?>()
        // PageId and Comment are fixed values sent with the exposure trace.
        map.put("PageId", "10650082011")
        map.put("Comment", "示例小组件页_无_行程助手模块_曝光")
        // onEnabled runs when the first instance of this provider is added, so the trace is logged
        // once per first placement, not per instance.
        ZTUBTLogUtil.logTrace("TZHWidget_TravelAssistant_exposure", map)
        AppMethodBeat.o(115280);
    }


    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, appWidgetManager, appWidgetIds), this, changeQuickRedirect, false, 19060,
                arrayOf<Class<*>>(Context::class.java, AppWidgetManager::class.java, IntArray::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(115288);
        // The loading view goes up first, so stale content is replaced before the worker is queued
        // to load fresh data.
        showLoading(context, appWidgetManager, appWidgetIds)
        WidgetWorkScheduler.enqueueWorker(context, "WidgetOrderLoadWorker")
        AppMethodBeat.o(115288);
    }


    override fun onDisabled(context: Context) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context), this, changeQuickRedirect, false, 19061,
                arrayOf<Class<*>>(Context::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(115295);
        // onDisabled runs after the last instance is removed. The worker is cancelled only if
        // AppWidgetPinHelper reports no pinned widgets remain.
        if (!AppWidgetPinHelper.hasPinnedWidgets(context)) {
            WidgetWorkScheduler.cancelWorker(
                context,
                "WidgetOrderLoadWorker"
            )
        }
        AppMethodBeat.o(115295);
    }


}
