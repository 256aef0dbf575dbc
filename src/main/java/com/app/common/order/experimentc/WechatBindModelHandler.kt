/*
 * Stores a possibly null WeChat bind result in the shared wrapper and posts it with status 3.
 */
package com.app.common.order.experimentc

import androidx.lifecycle.MediatorLiveData

import com.app.base.model.train6.WechatBindModel
import com.app.common.order.experimentc.model.OrderCState

/**
 * 微信绑定模型处理器 - 实验C版本
 */
class WechatBindModelHandler(
    private val liveData: MediatorLiveData<OrderCState>,
    private val viewModel: OrderCViewModel
) : (WechatBindModel?) -> Unit {
    
    override fun invoke(model: WechatBindModel?) {
        // Unlike the other handlers there is no catch here, so a failure in setValue reaches the
        // caller.
        liveData.value = viewModel.mOrderWrapper.apply {
            status = 3
            wechatBindModel = model
        }
    }
}
