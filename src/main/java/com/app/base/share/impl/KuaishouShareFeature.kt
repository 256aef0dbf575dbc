/*
 * Accepts a share request but does nothing beyond its trace markers: no content is sent and result
 * is never invoked.
 */
package com.app.base.share.impl

import com.app.base.share.ShareFeature
import com.app.base.share.SharePlatform
import com.app.base.share.ZTShareModel
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.business.share.CTShare.CTShareResultListener

class KuaishouShareFeature : ShareFeature() {
    override fun share(platform: SharePlatform, shareModel: ZTShareModel, result: CTShareResultListener?) {
        AppMethodBeat.i(204870)
        AppMethodBeat.o(204870)
    }
}
