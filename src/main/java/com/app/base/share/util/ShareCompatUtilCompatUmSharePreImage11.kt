/*
 * Attaches the bitmap, uncompressed and possibly null, to an existing model and shares it to the
 * given platform. The caller's model is changed in place.
 */
package com.app.base.share.util

import android.graphics.Bitmap
import com.app.base.share.SharePlatform
import com.app.base.share.ZTShareModel
import com.app.base.share.umremain.UMShareListener

class ShareCompatUtilCompatUmSharePreImage11(
    val model: ZTShareModel,
    val platform: SharePlatform,
    val umShareListener: UMShareListener?
) : Function1<Bitmap?, Unit> {
    override fun invoke(it: Bitmap?) {
        model.apply {
            bitMap = it
            ShareCompatUtil.doShare(platform, this, ShareCompatUtil.getResultListener(umShareListener))
        }
    }
}
