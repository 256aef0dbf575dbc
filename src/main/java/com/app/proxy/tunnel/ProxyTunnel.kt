package com.app.proxy.tunnel

/**
 * One tunnel of the client proxy, known by its id, with the time (ms) it was opened.
 */
class ProxyTunnel(val id: String) {
    val startTime: Long = System.currentTimeMillis()
}
