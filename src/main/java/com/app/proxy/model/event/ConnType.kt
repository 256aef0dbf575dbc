package com.app.proxy.model.event

/**
 * Kinds of proxy connection events, with the code each is reported under.
 */
enum class ConnType(val key: String) {
    UNKNOWN("unknown"),
    PROXY_STARTED("proxy_started"),
    PROXY_REACTIVE("proxy_reactive"),
    TUNNEL_ACTIVE("tunnel_active"),
    TUNNEL_BROKEN("tunnel_broken")
}
