package com.app.base.push.model

/**
 * Payload of a popup server push.
 */
class ServerPushMsg {
    var taskId: String? = null
    var icon: String? = null
    var title: String? = null
    var content: String? = null
    var url: String? = null
}
