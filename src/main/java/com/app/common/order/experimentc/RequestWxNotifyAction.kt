/*
 * Wraps requestWxNotify as a suspend function object that returns the bind model or null.
 */
package com.app.common.order.experimentc

import com.app.base.model.train6.WechatBindModel

/**
 * 请求微信通知的动作类 - 实验C版本
 */
class RequestWxNotifyAction(
    private val viewModel: OrderCViewModel
) : suspend () -> WechatBindModel? {
    
    override suspend fun invoke(): WechatBindModel? {
        return viewModel.requestWxNotify()
    }
}
