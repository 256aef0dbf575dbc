/*
 * Wraps requestBOrders as a suspend function object, so callers can run it without holding the
 * view model.
 */
package com.app.common.order.experimentc

import com.app.common.order.model.WaitTravelOrderModel

/**
 * 请求B订单数据的动作类 - 实验C版本
 */
class RequestBOrdersAction(
    private val viewModel: OrderCViewModel
) : suspend () -> WaitTravelOrderModel? {
    
    override suspend fun invoke(): WaitTravelOrderModel? {
        return viewModel.requestBOrders()
    }
}
