package com.app.base.push.model

/**
 * What happened to a push message, reported to the server as flag.
 */
enum class PushAction(val flag: Int) {
    RECEIVE(0),
    CLICK(1)
}
