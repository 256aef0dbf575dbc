/*
 * Base response extended with one optional business event payload.
 */
package com.app.common.livenotify.api.model

import com.app.base.core.api.res.ZTBaseResponse

class DynamicIslandEvent : ZTBaseResponse() {
    var bizEvent: DynamicIslandBizEvent? = null
}
