/*
 * Hands the share model to CTShareUtil.shareInfoToMore with the feature's context; null is passed
 * instead of the result listener, so callers get no callback here.
 */
package com.app.base.share.impl

import com.app.base.share.ShareFeature
import com.app.base.share.SharePlatform
import com.app.base.share.ZTShareModel
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.business.share.CTShare.CTShareResultListener
import ctrip.business.share.util.CTShareUtil

class OsMoreShareFeature  : ShareFeature() {
    override fun share(platform: SharePlatform, shareModel: ZTShareModel, result: CTShareResultListener?) {
        AppMethodBeat.i(205232)
        CTShareUtil.getInstance().shareInfoToMore(context, shareModel, null)
        AppMethodBeat.o(205232)
    }
}
