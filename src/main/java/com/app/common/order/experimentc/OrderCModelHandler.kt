/*
 * Turns a fetched OrderCModel into view state. It logs an exposure event, and for a valid model it
 * posts status 0 on the view model's shared wrapper, copies the first trip's city IDs and starts
 * the weather request. An invalid model, or any exception along the way, falls back to fetchEmpty.
 * The wrapper object is the same one the wait-travel and WeChat handlers mutate and post, so every
 * post carries the fields those handlers set earlier.
 */
package com.app.common.order.experimentc

import androidx.lifecycle.MediatorLiveData

import com.app.base.utils.PubFun
import com.app.base.utils.SYLog
import com.app.common.order.experimentc.model.OrderCModel
import com.app.common.order.experimentc.model.OrderCState
import com.app.common.util.AnalyticsTracker

/**
 * 订单模型处理器 - 实验C版本
 */
class OrderCModelHandler(
    private val liveData: MediatorLiveData<OrderCState>,
    private val viewModel: OrderCViewModel
) : (OrderCModel?) -> Unit {
    
    override fun invoke(model: OrderCModel?) {
        try {
            val isValid = OrderCViewModel.checkOrderC(model)
            // The event is sent before branching, so both valid and invalid results are tracked,
            // with Type 1 or 0.
            AnalyticsTracker.onEvent(
                "TZAToTravelOrd_exposure",
                "PageId" to "10650033879",
                "Type" to if (isValid) 1 else 0
            )
            
            if (isValid) {
                // The shared wrapper is changed in place and then reassigned, which triggers
                // observers.
                liveData.value = viewModel.mOrderWrapper.apply {
                    status = 0
                    orderCModel = model
                }
                
                // 获取城市ID并请求天气
                val travelOrders = model!!.travelOrderList!!
                val firstOrder = travelOrders.firstOrNull()
                val destinationTravelList = firstOrder?.destinationTravelList
                
                // Weather is fetched only from the first destination of the first order. Each city
                // ID may still be null if travelBasicInfo is missing.
                if (destinationTravelList != null && !PubFun.isEmpty(destinationTravelList)) {
                    viewModel.fromCityId = destinationTravelList.firstOrNull()?.travelBasicInfo?.fromCityId
                    viewModel.toCityId = destinationTravelList.firstOrNull()?.travelBasicInfo?.toCityId
                    viewModel.fetchWeather()
                }
            } else {
                viewModel.fetchEmpty()
            }
        } catch (e: Exception) {
            // Any failure, including a null dereference above, ends in the empty state rather than
            // crashing.
            viewModel.fetchEmpty()
            SYLog.d("OrderC", "fetchData: $e")
        }
    }
}
