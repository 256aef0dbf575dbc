package com.app.base.share

/**
 * Told which platform the user picked on the share board, before the share goes out; it may
 * still change the model.
 */
interface FeedbackShareClick {
    fun onClick(sharePlatform: SharePlatform, shareModel: ZTShareModel?)
}
