/*
 * Posts a possibly null wait-travel model as status 4, on the view model's wrapper shared with the
 * other handlers.
 */
package com.app.common.order.experimentc

import androidx.lifecycle.MediatorLiveData

import com.app.common.order.experimentc.model.OrderCState
import com.app.common.order.model.WaitTravelOrderModel

/**
 * 等待出行订单模型处理器 - 实验C版本
 */
class WaitTravelOrderModelHandler(
    private val liveData: MediatorLiveData<OrderCState>,
    private val viewModel: OrderCViewModel
) : (WaitTravelOrderModel?) -> Unit {
    
    override fun invoke(model: WaitTravelOrderModel?) {
        try {
            // The model is stored even when null. Any exception from the update is swallowed, so
            // observers then see no new value.
            liveData.value = viewModel.mOrderWrapper.apply {
                status = 4
                waitTravelOrderModel = model
            }
        } catch (e: Exception) {
            // 忽略异常
        }
    }
}
