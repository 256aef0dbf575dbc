/*
 * Translates CTShare result callbacks into UMShareListener calls after logging each result and
 * type. Success maps to onResult, cancel to onCancel, and failure to onError. Each platform type
 * goes through convertShareMedia. Because the listener is nullable, every forward is skipped when
 * none was given.
 */
package com.app.base.share.util

import com.app.base.share.umremain.UMShareListener
import com.app.base.share.umremain.UMShareListenerWithCode
import com.app.base.utils.SYLog
import ctrip.business.share.CTShare.CTShareResult
import ctrip.business.share.CTShare.CTShareResultListener
import ctrip.business.share.CTShare.CTShareType

class ShareCompatUtilGetResultListener1(
    private val umShareListener: UMShareListener?
) : CTShareResultListener {
    override fun onShareResultBlock(
        result: CTShareResult?,
        type: CTShareType?,
        msg: String?
    ) {
        SYLog.d("ZTShare", "result: $result $type")
        when (result) {
            // A None result is reported as success only for WeChat friend and moments shares;
            // other types get no callback.
            CTShareResult.CTShareResultNone -> {
                when (type) {
                    CTShareType.CTShareTypeWeixinFriend,
                    CTShareType.CTShareTypeWeixinCircle,
                    -> {
                        umShareListener?.onResult(ShareCompatUtil.convertShareMedia(type!!))
                    }
                    else -> {
                    }
                }
            }
            CTShareResult.CTShareResultFail -> {
                // The smart cast works because the listener is a private val. For example, msg
                // "-2" gives onError(media, null, -2); a non-numeric msg, or a plain listener,
                // gets the two-argument onError.
                if (umShareListener is UMShareListenerWithCode && ShareCompatUtil.isInteger(msg)) {
                    umShareListener?.onError(ShareCompatUtil.convertShareMedia(type!!), null, msg!!.toInt())
                } else {
                    umShareListener?.onError(ShareCompatUtil.convertShareMedia(type!!), null)
                }
            }
            CTShareResult.CTShareResultCancel -> {
                // As with the other branches, type must be non-null here or the !! throws.
                umShareListener?.onCancel(ShareCompatUtil.convertShareMedia(type!!))
            }
            CTShareResult.CTShareResultSuccess -> {
                umShareListener?.onResult(ShareCompatUtil.convertShareMedia(type!!))
            }
            else -> {
            }
        }
    }
}
