/*
 * Acts as a share callback that drops every result, because its single method has an empty body.
 */
package com.app.common.support.capture

import ctrip.business.share.CTShare

object NoopShareResultListener : CTShare.CTShareResultListener {
    override fun onShareResultBlock(
        result: CTShare.CTShareResult?,
        type: CTShare.CTShareType?,
        message: String?
    ) {
    }
}
