/*
 * Shares a caller-supplied model to Weibo once a bitmap arrives, mutating that model in place.
 */
package com.app.base.share.util

import android.graphics.Bitmap
import com.app.base.share.SharePlatform
import com.app.base.share.ZTShareModel
import com.app.base.share.umremain.UMShareListener

class ShareCompatUtilCompatShareWB11(
    val model: ZTShareModel,
    val umShareListener: UMShareListener?
) : Function1<Bitmap?,Unit> {
    override fun invoke(it: Bitmap?){
        model.apply {
            // The image passes through compressImage with 512 before sharing; a null bitmap is
            // handed to it as is.
            bitMap = ShareCompatUtil.compressImage(it, 512)
            ShareCompatUtil.doShare(
                SharePlatform.WEIBO,
                this,
                ShareCompatUtil.getResultListener(umShareListener)
            )
        }
    }
}
