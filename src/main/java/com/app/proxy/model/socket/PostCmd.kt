package com.app.proxy.model.socket

/**
 * The command of a tunnel request, with its code on the wire (as SOCKS5 numbers them).
 */
enum class PostCmd(val code: Int) {
    CONNECT(1),
    BIND(2),
    UDP_ASSOCIATE(3)
}
