package com.app.proxy.model

import java.io.Serializable

/**
 * The device's network and account facts sent when the client proxy connects.
 */
class ProxyNetworkInfo : Serializable {
    var channel: Int = 0
    var netType: String? = null
    var strength: Any? = null
    var isp: String? = null
    var province: String? = null
    var city: String? = null
    var cid: String? = null
    var uid: String? = null
    var auth: String? = null
}
