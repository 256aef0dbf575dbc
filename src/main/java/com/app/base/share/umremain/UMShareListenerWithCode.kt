/*
 * Adds an onError variant carrying an integer code, defaulting to -999.
 */
package com.app.base.share.umremain

interface UMShareListenerWithCode : UMShareListener {
    fun onError(media: SHARE_MEDIA?, t: Throwable?, errorCode: Int = -999)
}
