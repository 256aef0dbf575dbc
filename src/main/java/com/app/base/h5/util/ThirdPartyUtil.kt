/*
 * Maps a share target to its platform's Chinese display name. Both WeChat targets get the same
 * name, and null or any unlisted target yields an empty string.
 */
package com.app.base.h5.util

import com.app.base.share.umremain.SHARE_MEDIA
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 第三方公司昵称
 */
object ThirdPartyUtil {

    /**
     * 获取分享公司昵称
     */
    fun getShareCompanyName(type: SHARE_MEDIA?): String {
        // The entry and exit trace markers use the same id and wrap the whole lookup.
        AppMethodBeat.i(194764)
        val result = when (type) {
            SHARE_MEDIA.WEIXIN -> {
                "微信"
            }
            SHARE_MEDIA.WEIXIN_CIRCLE -> {
                "微信"
            }
            SHARE_MEDIA.SINA -> {
                "微博"
            }
            SHARE_MEDIA.DOUYIN -> {
                "抖音"
            }
            SHARE_MEDIA.XHS -> {
                "小红书"
            }
            else -> {
                ""
            }
        }
        AppMethodBeat.o(194764)
        return result
    }
}
