/*
 * Wraps requestOrders as a suspend function object that returns the model or null.
 */
package com.app.common.order.experimentc

import com.app.common.order.experimentc.model.OrderCModel

/**
 * 请求订单数据的动作类 - 实验C版本
 */
class RequestOrdersAction(
    private val viewModel: OrderCViewModel
) : suspend () -> OrderCModel? {
    
    override suspend fun invoke(): OrderCModel? {
        return viewModel.requestOrders()
    }
}
