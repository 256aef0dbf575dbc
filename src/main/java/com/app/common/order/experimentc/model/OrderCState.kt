/*
 * Holds one mutable snapshot of order screen data: an integer status plus nullable models of types
 * EmptyData, OrderWeatherModel, OrderCModel, WechatBindModel and WaitTravelOrderModel.
 */
package com.app.common.order.experimentc.model

import com.app.base.model.train6.WechatBindModel
import com.app.common.order.model.EmptyData
import com.app.common.order.model.OrderWeatherModel
import com.app.common.order.model.WaitTravelOrderModel

class OrderCState{
    /**
     * -1为初始化
     */
    companion object {
        const val STATE_0 = 0
        const val STATE_1 = 1
        const val STATE_2 = 2
        const val STATE_3 = 3
        const val STATE_4 = 4
    }
    /**
     * Starts below STATE_0 through STATE_4, so a status not yet assigned can be told apart from
     * any of them.
     */
    var status=-1
    var emptyData:EmptyData?=null
    var orderWeatherModel: OrderWeatherModel?=null
    var orderCModel:OrderCModel?=null
    var wechatBindModel: WechatBindModel?=null
    var waitTravelOrderModel: WaitTravelOrderModel?=null
}
