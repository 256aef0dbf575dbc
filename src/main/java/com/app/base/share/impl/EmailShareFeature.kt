/*
 * Shares by email through CTShareUtil.shareToEmail, after the share type and the result listener
 * are placed in static fields of EmailEntryActivity.
 */
package com.app.base.share.impl

import com.app.base.share.ShareFeature
import com.app.base.share.SharePlatform
import com.app.base.share.ZTShareModel
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.business.share.CTShare.CTShareResultListener
import ctrip.business.share.system.EmailEntryActivity
import ctrip.business.share.util.CTShareUtil

class EmailShareFeature : ShareFeature() {
    override fun share(platform: SharePlatform, shareModel: ZTShareModel, result: CTShareResultListener?) {
        AppMethodBeat.i(209782)
        // Both fields are set before shareToEmail runs; being static, each email share overwrites
        // the previous values.
        EmailEntryActivity.shareType = platform.toCTShareType()
        EmailEntryActivity.resultListener = result
        CTShareUtil.getInstance().shareToEmail(shareModel)
        AppMethodBeat.o(209782)
    }
}
