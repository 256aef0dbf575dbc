/*
 * Refreshes the home-screen travel widgets when run by WorkManager: it fetches order and footprint
 * data, then pushes rebuilt views to every placed large and small travel widget. doWork awaits
 * fetchAppWidgetOrder first, then passes the same result, which may be null, to both providers'
 * view builders. Widget updates run on the main dispatcher. When neither provider has a placed
 * widget, the worker cancels the scheduled work registered under NAME.
 */
package com.app.common.appwidgets.service.worker

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.app.base.login.ZTLoginManager
import com.app.base.utils.UserUtil
import com.app.common.appwidgets.model.WidgetFootprintModel
import com.app.common.appwidgets.model.WidgetOrderListModel
import com.app.common.appwidgets.model.WidgetTravelData
import com.app.common.appwidgets.service.WidgetWorkScheduler
import com.app.common.appwidgets.widgets.TravelWidgetProvider
import com.app.common.appwidgets.widgets.TravelWidgetSmallProvider
import com.app.common.home.services.HomeServices
import com.app.common.widget.AppWidgetPinHelper
import com.app.lib.network.api.ServiceApi
import com.app.lib.network.core.await
import com.app.lib.network.request.RequestBuilder
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class TravelWidgetLoadWorker(val context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    companion object {
        const val NAME = "WidgetOrderLoadWorker"
    }

    private val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)

    /**
     * Turns the network scope's launch into a suspend call. It resumes with null when no user is
     * logged in. Otherwise it starts both requests with async so they run concurrently, and
     * resumes with both results combined.
     */
    private suspend fun fetchAppWidgetOrder(): WidgetTravelData? = suspendCancellableCoroutine<WidgetTravelData?> { continuation ->
        if (!ZTLoginManager.isLogined()) {
            // Checking isActive first avoids resuming a continuation that was already cancelled.
            if (continuation.isActive) {
                continuation.resume(null)
            }
            return@suspendCancellableCoroutine
        }
        HomeServices.launchNetScope {
            val parameter = newParams().apply {
                // The order request body carries only the logged-in user's account name, read when
                // the request is built.
                put("account12306", UserUtil.getUserInfo().t6UserName)
            }
            val orderApi = ServiceApi(17644, "getWidgetOrder")
            val body = parameter.toJSONObject()
            val resp1 = async {
                RequestBuilder.create(
                    orderApi.code,
                    orderApi.method,
                    WidgetOrderListModel::class.java
                ).configure(mDefaultConfig)
                        .configure(null)
                        .setBody(body)
                        .await()
            }
            val footprintApi = ServiceApi(15791, "GetHomePageFootprint")
            val resp2 = async {
                // The footprint request sends no body and is tagged separately from the order
                // request.
                RequestBuilder.create(
                    footprintApi.code,
                    footprintApi.method,
                    WidgetFootprintModel::class.java
                ).configure(mDefaultConfig)
                        .configure { tag = "footprint" }
                        .setBody(null)
                        .await()
            }
            // If the continuation is no longer active, the results are never combined or
            // delivered.
            if (!continuation.isActive) return@launchNetScope
            continuation.resume(WidgetTravelData(resp1.await(), resp2.await()))
        }
    }

    override suspend fun doWork(): Result {
        // Totals the placed widgets of both sizes. The total decides whether the scheduled refresh
        // keeps running.
        var widgetCount = 0
        val data = fetchAppWidgetOrder()

        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, TravelWidgetProvider::class.java)
        appWidgetManager.getAppWidgetIds(componentName)?.let { ids ->
            if (ids.isNotEmpty()) {
                // The data is null when the user is not logged in, and the provider builds views
                // from it either way.
                val views = TravelWidgetProvider.buildWidgetViews(context, data)
                withContext(Dispatchers.Main) {
                    this@TravelWidgetLoadWorker.appWidgetManager.updateAppWidget(ids, views)
                    AppWidgetPinHelper.onWidgetAdded(ids, "TravelWidget")
                }
            }
            // ids.size is added outside the emptiness check, but an empty array adds nothing. For
            // example, two large widgets and no small ones give a total of 2, so the work stays
            // scheduled.
            widgetCount += ids.size
        }

        val componentName2 = ComponentName(context, TravelWidgetSmallProvider::class.java)
        AppWidgetManager.getInstance(context).getAppWidgetIds(componentName2)?.let { ids ->
            if (ids.isNotEmpty()) {
                // The small widget uses its own builder but receives the same fetched data.
                val views = TravelWidgetSmallProvider.buildRemoteViews(context, data)
                withContext(Dispatchers.Main) {
                    this@TravelWidgetLoadWorker.appWidgetManager.updateAppWidget(ids, views)
                    AppWidgetPinHelper.onWidgetAdded(ids, "TravelWidget")
                }
            }
            widgetCount += ids.size
        }
        // No travel widgets are placed any more, so stop the scheduled work
        if (widgetCount <= 0) {
            WidgetWorkScheduler.cancelWork(context, NAME)
        }
        // Success is returned even when no data was fetched, so WorkManager does not retry this
        // run.
        return Result.success()
    }
}
