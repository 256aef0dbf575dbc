/*
 * Wraps two backend requests and turns each result into one of two calls on the caller's callback:
 * onLoaded with the payload, or a bare onError. getPublicNotice picks a channel string by app
 * variant and sends it as the Channel parameter, while getTrainSubsidyNotice sends no parameters.
 * A response whose payload is null is treated like a failed request, so callers get onError in
 * both cases. Both methods return at once, and the result comes later through ApiCallback.
 */
package com.app.common.notice

import com.app.base.core.api.ApiCallback
import com.app.base.core.api.ZTRequest
import com.app.base.model.NoticeListResponse
import com.app.base.model.PublicNoticeModel
import com.app.base.model.TrainSubsidyNoticeData
import com.app.base.model.TrainSubsidyNoticeResponse
import com.app.base.utils.AppUtil
import com.tencent.matrix.trace.core.AppMethodBeat

object ZTNoticeService {
    interface PublicNoticeCallback {
        fun onLoaded(model: PublicNoticeModel)
        fun onError()
    }

    interface TrainSubsidyNoticeCallback {
        fun onLoaded(data: TrainSubsidyNoticeData)
        fun onError()
    }

    /**
     * A null callback still sends the request, but the result is dropped.
     */
    fun getPublicNotice(noticeChannel: NoticeChannel, callback: PublicNoticeCallback?) {
        AppMethodBeat.i(63490)
        // When AppUtil.isZXApp() is true the request uses zxChannel, otherwise it uses tyChannel.
        val channelName = if (AppUtil.isZXApp()) noticeChannel.zxChannel else noticeChannel.tyChannel
        ZTRequest.build(
            "14666",
            "GetNoticeInfo",
            NoticeListResponse::class.java
        )
            .addParam("Channel", channelName)
            .callWithoutResultCode(object : ApiCallback<NoticeListResponse>() {
                override fun onSuccess(t: NoticeListResponse) {
                    AppMethodBeat.i(93536)
                    val noticeInfo = t.noticeInfo
                    // A successful response with no noticeInfo counts as an error, so
                    // NoticeDisplay hides its container.
                    if (noticeInfo != null) {
                        callback?.onLoaded(noticeInfo)
                    } else {
                        callback?.onError()
                    }
                    AppMethodBeat.o(93536)
                }

                // The code and message are dropped, so callers can't tell a network failure from
                // an empty response.
                override fun onError(code: Int, message: String?) {
                    AppMethodBeat.i(93543)
                    callback?.onError()
                    AppMethodBeat.o(93543)
                }
            })
        AppMethodBeat.o(63490)
    }

    /**
     * Unlike getPublicNotice, the callback must not be null, so every result is delivered.
     */
    fun getTrainSubsidyNotice(callback: TrainSubsidyNoticeCallback) {
        AppMethodBeat.i(63501)
        ZTRequest.build(
            "17679",
            "getZtrip2022MayDayActivityHomeRoute",
            TrainSubsidyNoticeResponse::class.java
        )
            .call(object : ApiCallback<TrainSubsidyNoticeResponse>() {
                override fun onSuccess(t: TrainSubsidyNoticeResponse) {
                    AppMethodBeat.i(106169)
                    val data = t.data
                    // A missing data field becomes onError, just as a failed request does.
                    if (data != null) {
                        callback.onLoaded(data)
                    } else {
                        callback.onError()
                    }
                    AppMethodBeat.o(106169)
                }

                // Error details are dropped here as well.
                override fun onError(code: Int, message: String?) {
                    AppMethodBeat.i(106172)
                    callback.onError()
                    AppMethodBeat.o(106172)
                }
            })
        AppMethodBeat.o(63501)
    }
}
