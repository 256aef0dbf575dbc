/*
 * Copies the share model to the clipboard through CTShareUtil; the result listener is ignored, so
 * callers get no callback from this feature.
 */
package com.app.base.share.impl

import com.app.base.share.ShareFeature
import com.app.base.share.SharePlatform
import com.app.base.share.ZTShareModel
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.business.share.CTShare.CTShareResultListener
import ctrip.business.share.util.CTShareUtil

class CopyShareFeature : ShareFeature() {
    override fun share(platform: SharePlatform, shareModel: ZTShareModel, result: CTShareResultListener?) {
        AppMethodBeat.i(197272)
        CTShareUtil.getInstance().shareToClipboard(shareModel)
        AppMethodBeat.o(197272)
    }
}
