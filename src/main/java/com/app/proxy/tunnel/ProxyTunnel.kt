package com.app.proxy.tunnel

/**
 * One tunnel of the client proxy, known by its id.
 */
class ProxyTunnel(val id: String)
