/*
 * Serializable holder for one live-notification business event's type, template fields and
 * priority.
 */
package com.app.common.livenotify.api.model

import java.io.Serializable

class DynamicIslandBizEvent : Serializable {
    var bizType: String? = null
    var templateContent: String? = null
    var templateCode: String? = null
    var priority = 0
}
