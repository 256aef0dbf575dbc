/*
 * Shares pay content through the common share component: the title, message, web page URL and
 * image URL are copied into a CTShareModel and sent to WeChat friends.
 */
package ctrip.android.pay.common.remote

import android.content.Context

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.pay.paybase.utils.share.IPayShare
import ctrip.android.pay.paybase.utils.share.PayShareModel
import ctrip.business.share.CTShare
import ctrip.business.share.CTShareModel

/**
 * 分享功能的实现类
 */
class PayShareImpl : IPayShare {

    override fun doOneShare(context: Context?, businessCode: String?, payShareModel: PayShareModel) {
        AppMethodBeat.i(173065)
        // The result lambda ignores its arguments, so callers get no success or failure signal.
        CTShare(context, businessCode).doOneShare(
                CTShareModel(payShareModel.shareTitle, payShareModel.shareMessage, payShareModel.shareWebpageUrl, payShareModel.shareImageUrl),
                CTShare.CTShareType.CTShareTypeWeixinFriend) { result, type, message -> }
        AppMethodBeat.o(173065)
    }
}
