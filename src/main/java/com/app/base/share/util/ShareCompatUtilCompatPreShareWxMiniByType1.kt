/*
 * Acts as a (Bitmap?) -> Unit callback that runs once an image is available, which may be null. It
 * fills a fresh share model with title, description, link, bitmap and mini-program path, id and
 * type. It then shares that model straight to one platform, with no dialog. Results come back
 * through the wrapped listener.
 */
package com.app.base.share.util

import android.graphics.Bitmap
import com.app.base.share.SharePlatform
import com.app.base.share.ZTShareModel
import com.app.base.share.umremain.UMShareListener

class ShareCompatUtilCompatPreShareWxMiniByType1(
    val title: String,
    val description: String,
    val link: String,
    val wxMinPath: String,
    val miniprogramId: String,
    val miniprogramType: Int,
    val platform: SharePlatform,
    val umShareListener: UMShareListener?
) : Function1<Bitmap?, Unit> {
    override fun invoke(it: Bitmap?) {
        ZTShareModel().apply {
            // The qualified this is needed because ZTShareModel has its own title and message,
            // which an unqualified name inside apply would resolve to.
            title = this@ShareCompatUtilCompatPreShareWxMiniByType1.title
            message = this@ShareCompatUtilCompatPreShareWxMiniByType1.description
            bitMap = it
            webpageUrl = link
            setMiniProgramPath(
                wxMinPath,
                this@ShareCompatUtilCompatPreShareWxMiniByType1.miniprogramId
            )
            // The model stores the type as text, so 0 becomes "0".
            miniprogramType = this@ShareCompatUtilCompatPreShareWxMiniByType1.miniprogramType.toString()
            // Runs inside apply, so this is the model being built.
            ShareCompatUtil.doShare(
                platform,
                this,
                ShareCompatUtil.getResultListener(umShareListener)
            )
        }
    }
}
