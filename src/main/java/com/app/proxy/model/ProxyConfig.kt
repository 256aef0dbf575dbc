package com.app.proxy.model

import java.io.Serializable

/**
 * Server answer telling the client proxy whether to run and where to connect.
 */
class ProxyConfig : Serializable {
    var enable: Boolean = false
    var host: String? = null
    var port: Int = 0
}
