/*
 * Immutable holder that pairs a PostCmd with a target host and port, plus a static, settable
 * changeQuickRedirect field.
 */
package com.app.proxy.model

import com.app.proxy.model.socket.PostCmd
import com.meituan.robust.ChangeQuickRedirect

class Tunnel(
    val cmd: PostCmd,
    val targetAddress: String,
    val targetPort: Int,
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
