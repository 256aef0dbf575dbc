/*
 * Loads the flight home screen's remote data and passes the results to the view callback.
 * loadProclamation starts two requests side by side in a scope tied to the owner. It then waits
 * only for the announcement, which it either hands to the view and caches or replaces with a null
 * cache entry. loadAllowance skips calls that come too soon after the last one, using a timestamp
 * field, and reports failures as a null response. refreshHomeData schedules three module preloads
 * after a delay.
 */
package com.app.flight.main.home.mvp

import androidx.lifecycle.LifecycleOwner
import com.app.base.crn.preload.CRNPreloadManager
import com.app.base.crn.preload.PreloadModule
import com.app.base.helper.SharedPreferencesHelper
import com.app.flight.common.service.launchFlightScope
import com.app.flight.api.FlightApi
import com.app.flight.main.model.FlightHomeAllowanceResponse
import com.app.flight.main.model.FlightProclamation
import com.app.lib.network.core.await
import com.app.lib.network.core.awaitNullable
import com.app.lib.network.request.RequestBuilder
import ctrip.foundation.util.threadUtils.ThreadUtils
import kotlinx.coroutines.async
import org.json.JSONObject

class FlightHomePresenter(
    val view: HomeContract.HomeCallback,
    val owner: LifecycleOwner
) : HomeContract.HomePresenter {

    // 上次数据拉取时间，用于做一定时间内的数据覆盖复用
    private var lastLoadTime = 0L

    /**
     * Both requests are started before either is awaited, so they run concurrently, but only the
     * announcement result is awaited.
     */
    override fun loadProclamation() {
        owner.launchFlightScope {
            val homeApi = FlightApi.FlightHomeApi
            val proclamationApi = homeApi.flightProclamation
            val proclamationParams = JSONObject()
            val proclamationRequestDeferred = async {
                RequestBuilder.create(proclamationApi.serviceCode, proclamationApi.path, FlightProclamation::class.java)
                    .configure(mDefaultConfig)
                    .configure(null)
                    .setBody(proclamationParams)
                    .awaitNullable()
            }
            // 仅发起请求，不使用结果
            val userInfoApi = homeApi.preLoadUserInfo
            val userInfoParams = JSONObject()
            async {
                RequestBuilder.create(userInfoApi.serviceCode, userInfoApi.path, Any::class.java)
                    .configure(mDefaultConfig)
                    .configure(null)
                    .setBody(userInfoParams)
                    .awaitNullable<Any>()
            }
            dispatchProclamation(proclamationRequestDeferred.await())
        }
    }

    private fun dispatchProclamation(proclamation: FlightProclamation?) {
        // A null response, or one whose proclamationInfos is null or empty, counts as no
        // announcement. In that case the view is not called and the cache key is overwritten with
        // null.
        if (proclamation != null && !proclamation.proclamationInfos.isNullOrEmpty()) {
            view.onProclamation(proclamation)
            // 更新公告缓存
            SharedPreferencesHelper.setObjectAsync(
                "sp_flight_proclamation_key",
                proclamation.proclamationInfos
            )
        } else {
            SharedPreferencesHelper.setObject("sp_flight_proclamation_key", null)
        }
    }

    override fun loadAllowance() {
        val currentTime = System.currentTimeMillis()
        // Calls within 10000 ms of the last accepted call return at once. For example, with a last
        // call at 50000 a call at 60000 gives 10000 and returns, while one at 60001 proceeds.
        if (currentTime - lastLoadTime <= 10000) {
            return
        }
        // The timestamp is stored before the request runs, so a failed request also blocks calls
        // for the next 10000 ms.
        lastLoadTime = currentTime
        owner.launchFlightScope {
            val floatApi = FlightApi.FlightHomeApi.indexActivityFloating
            val params = JSONObject()
            val response = RequestBuilder.create(floatApi.serviceCode, floatApi.path, FlightHomeAllowanceResponse::class.java)
                .configure(mDefaultConfig)
                .configure {
                    tag = "getIndexActivityFloatingData"
                }
                .setBody(params)
                .await()
            view.onAllowanceResponse(response)
        }.catch {
            view.onAllowanceResponse(null)
        }
    }

    override fun refreshHomeData() {
        // Each call posts the same PreloadTask object with a 1200 ms delay.
        ThreadUtils.postDelayed(PreloadTask, 1200L)
    }

    /**
     * It holds no state, so one shared instance serves every presenter.
     */
    private object PreloadTask : Runnable {
        override fun run() {
            CRNPreloadManager.preLoad(PreloadModule.FLIGHT_SUPPORT)
            CRNPreloadManager.preLoad(PreloadModule.FLIGHT_INLAND_AFTER_SALE)
            CRNPreloadManager.preLoad(PreloadModule.FLIGHT_INTL)
        }
    }
}
