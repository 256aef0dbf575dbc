package com.app.proxy.model.event

/**
 * Kinds of proxy connection events.
 */
enum class ConnType {
    UNKNOWN,
    PROXY_STARTED,
    PROXY_REACTIVE,
    TUNNEL_ACTIVE,
    TUNNEL_BROKEN
}
