/*
 * Starts a Douyin authorization request for the user_info scope, plus an optional video.data.bind
 * scope, against the current activity. The caller's listener is stored in a companion field shared
 * by all instances, so code outside this call can reach it later. Only one listener is held at a
 * time.
 */
package com.app.base.share.util

import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.douyin.b
import com.bytedance.sdk.open.douyin.d
import ctrip.foundation.FoundationContextHolder

class DouyinAuthorizeUtils {
    fun authorize(listener: DouyinAuthorizeListener) {
        // 初始化抖音开放平台 SDK
        d.d(b("YOUR_DOUYIN_CLIENT_KEY"))
        // 发起授权请求相关参数
        val api = d.a(FoundationContextHolder.getCurrentActivity())
        // Stored before the request is sent; a later authorize call replaces any earlier listener.
        douyinAuthorizeListener = listener
        val authRequest = Authorization.Request()
        authRequest.scope = "user_info"
        authRequest.optionalScope1 = "video.data.bind"
        // 接收 SDK返回数据的activity类名,用于接收抖音回调通知
        authRequest.callerLocalEntry = "com.yipiao.douyinapi.DouYinEntryActivity"
        // 执行授权请求
        api.m(authRequest)
    }

    companion object {
        const val TAG = "DouyinAuthorizeUtils"
        /**
         * Never cleared here, so it keeps the last listener until overwritten.
         */
        var douyinAuthorizeListener: DouyinAuthorizeListener? = null

        interface DouyinAuthorizeListener {
            fun onResult(code: Int, authCode: String?)
        }
    }
}
