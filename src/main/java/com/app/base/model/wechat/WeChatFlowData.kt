package com.app.base.model.wechat

import java.io.Serializable

/**
 * Answer of getWeChatFlowData: the key the service-notice page of the mini program opens with.
 */
class WeChatFlowData : Serializable {
    var key: String? = null
}
