/*
 * Builds "Nephele" authorization strings for upload requests, appends them to URLs, and checks
 * whether the LiveStream SDK is loaded. Both builders use one slash-separated layout: a
 * hyphen-free random UUID, a minute-resolution timestamp, a scope segment and a Base64 credential.
 * They differ in where the key comes from and which fixed prefix is encoded with it.
 * appendAuthToUrl passes its biz type to buildChannelAuthorization and places the result in the
 * auth query parameter. Each method calls AppMethodBeat.o with the id it opened with before every
 * normal return.
 */
package ctrip.business.videoupload.util

import android.net.Uri
import android.util.Base64
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.bus.Bus
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.config.AppInfoConfig
import java.text.SimpleDateFormat
import java.util.UUID

object UploadAuth {

    const val authorizationHeader="Authorization"
    /**
     * Query parameter name under which appendAuthToUrl places the channel authorization.
     */
    const val authQueryParam = "auth"

    /**
     * 将 Authorization 追加到 URL 查询参数中
     * @param url 原始URL
     * @param fileBizType 用于构建 Authorization 的渠道
     * @return 追加 auth 参数后的URL
     */
    @JvmStatic
    fun appendAuthToUrl(url: String?, fileBizType: String?): String? {
        AppMethodBeat.i(19680)
        // A null or empty url or biz type returns the input url unchanged, so a null url stays
        // null.
        if (url.isNullOrEmpty() || fileBizType.isNullOrEmpty()) {
            AppMethodBeat.o(19680)
            return url
        }
        // The biz type becomes the scope segment; with no user auth configured this is null and
        // the url is returned as is.
        val authorization =buildChannelAuthorization(fileBizType)
        if (authorization == null || authorization.isEmpty()) {
            AppMethodBeat.o(19680)
            return url
        }
        return try {
            // appendQueryParameter percent-encodes the value, so the '/' separators and any '+' or
            // '=' from Base64 are escaped; an existing auth parameter is not replaced, a second
            // one is added.
            val uriBuilder = Uri.parse(url).buildUpon()
            // 使用查询参数方式添加auth
            uriBuilder.appendQueryParameter(authQueryParam, authorization)
            val newUrl = uriBuilder.toString()
            AppMethodBeat.o(19680)
            return newUrl
        } catch (e: Exception) {
            // Any parse or build failure falls back to the original url.
            e.printStackTrace()
            AppMethodBeat.o(19680)
            url
        }
    }

    /**
     * 构建认证信息（Authorization 请求头格式）
     * @param appId appId
     * @param appKey 用于生成 token 凭据的 appKey
     * @return Authorization 字符串
     */
    @JvmStatic
    fun buildAuthorization(appId: String?, appKey: String?): String? {
        AppMethodBeat.i(19729)
        // Both app id and key come from the caller; a missing one gives null rather than a partial
        // string.
        if (appId.isNullOrEmpty() || appKey.isNullOrEmpty()) {
            AppMethodBeat.o(19729)
            return null
        }

        val requestId = generateRequestId()
        val timestamp = formatTimestamp(System.currentTimeMillis())
        val encodedCredential = encodeTokenCredential(appKey)

        // Resulting layout: Nephele <32 hex chars>/<12 digits>/<appId>/<Base64 of "token:" plus
        // appKey>.
        val authorization = "Nephele $requestId/$timestamp/$appId/$encodedCredential"
        AppMethodBeat.o(19729)
        return authorization
    }

    /**
     * 根据当前用户认证信息构建auth认证信息
     */
    @JvmStatic
    fun buildChannelAuthorization(channel: String): String? {
        AppMethodBeat.i(19701)
        // The key comes from the current user's auth in AppInfoConfig, not from the caller; the
        // channel argument only fills the scope segment.
        val appKey = AppInfoConfig.getUserAuth()
        if (appKey == null || appKey.isEmpty()) {

            AppMethodBeat.o(19701)
            return null
        }
        val requestId = generateRequestId()
        val timestamp = formatTimestamp(System.currentTimeMillis())
        val encodedCredential = encodeAuthCredential(appKey)
        val authorization = "Nephele $requestId/$timestamp/$channel/$encodedCredential"
        AppMethodBeat.o(19701)
        return authorization
    }

    /**
     * 生成请求ID（32位UUID）
     */
    private fun generateRequestId(): String {
        AppMethodBeat.i(19737)
        // A UUID string has 36 chars; dropping the four hyphens leaves 32 hex chars, none of which
        // is a '/' that would split the layout.
        val uuid = UUID.randomUUID().toString().replace("-", "")
        AppMethodBeat.o(19737)
        return uuid
    }

    /**
     * 格式化时间戳（yyyyMMddHHmm）
     */
    private fun formatTimestamp(timestamp: Long): String {
        AppMethodBeat.i(19742)
        // Created on every call because SimpleDateFormat is not thread-safe; it uses the device's
        // default time zone, so the 12-digit value follows device settings and changes once per
        // minute.
        val format = SimpleDateFormat("yyyyMMddHHmm")
        val timestampStr = format.format(timestamp)
        AppMethodBeat.o(19742)
        return timestampStr
    }

    /**
     * 编码凭据（Base64）
     */
    private fun encodeTokenCredential(credential: String): String {
        AppMethodBeat.i(19752)
        // Kotlin's toByteArray uses UTF-8, and NO_WRAP keeps the output on one line so it fits
        // inside a header or query value.
        val encoded = Base64.encodeToString(("token:${credential}").toByteArray(), Base64.NO_WRAP)
        AppMethodBeat.o(19752)
        return encoded
    }
    /**
     * 编码凭据（Base64）
     */
    private fun encodeAuthCredential(credential: String): String {
        AppMethodBeat.i(19713)
        // Same encoding as encodeTokenCredential but with a different fixed prefix, used for the
        // user auth key.
        val encoded = Base64.encodeToString(("auth-ctrip:${credential}").toByteArray(), Base64.NO_WRAP)
        AppMethodBeat.o(19713)
        return encoded
    }


    /**
     * 判断当前环境是否加载了 LiveStream SDK
     */
    @JvmStatic
    fun isLiveStreamSdkLoaded(): Boolean {
        AppMethodBeat.i(19662)
        // With no application context, no Bus call is made and the SDK counts as not loaded.
        if (FoundationContextHolder.getContext() == null) {
            AppMethodBeat.o(19662)
            return false
        }
        // A null reply from the Bus handler is read as false.
        val result = Bus.callData(FoundationContextHolder.getContext(), "ctdynamicload/checkSDKLoad", "LiveStream") as Boolean?
        AppMethodBeat.o(19662)
        return result ?: false
    }



}
