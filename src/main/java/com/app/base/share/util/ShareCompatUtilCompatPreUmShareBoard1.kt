/*
 * A (Bitmap?) -> Unit callback that builds a share model from title, content, URL and the image,
 * which may be null. It sets a mini-program path on the model. It then opens a share dialog
 * limited to the given platforms, with the given dialog title and feedback handler.
 */
package com.app.base.share.util

import android.graphics.Bitmap
import com.app.base.share.FeedbackShareClick
import com.app.base.share.SharePlatform
import com.app.base.share.ZTShareModel
import com.app.base.share.umremain.UMShareListener

class ShareCompatUtilCompatPreUmShareBoard1(
    val title: String,
    val content: String,
    val shareUrl: String,
    val display: Array<SharePlatform>,
    val listener: UMShareListener?,
    val dialogTitle: String,
    val feedbackClick: FeedbackShareClick,
    val wxMinPath: String
) : Function1<Bitmap?, Unit> {
    override fun invoke(it: Bitmap?) {
        ZTShareModel(
            title,
            content,
            shareUrl,
            it
        ).apply {
            // Only the path is set here; no mini-program id is passed.
            setMiniProgramPath(wxMinPath)
            // The listener is wrapped so that share results reach it as UMShareListener callbacks.
            ShareCompatUtil.openCompatDialog(
                this,
                display,
                ShareCompatUtil.getResultListener(listener),
                dialogTitle,
                feedbackClick
            )
        }
    }
}
