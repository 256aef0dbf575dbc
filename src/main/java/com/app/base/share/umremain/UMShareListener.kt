package com.app.base.share.umremain

/**
 * Told how a share to a platform went.
 */
interface UMShareListener {
    fun onStart(media: SHARE_MEDIA?)

    fun onResult(media: SHARE_MEDIA?)

    fun onError(media: SHARE_MEDIA?, t: Throwable?)

    fun onCancel(media: SHARE_MEDIA?)
}
