/*
 * Keeps one shared WeChat SDK API object, built for a single app ID and reused until a different
 * ID is asked for. getWeChatAPI picks the ID in this order: the requested one, else the last
 * cached one, else the share app ID from PayWechatUtil. It then creates and registers the API with
 * FoundationContextHolder.context. If no context is available, a change of ID is remembered in
 * apiStale and applied on the next call that has a context. isWeChatInstalled builds the API on
 * demand, and detach drops it so the next call rebuilds it.
 */
package ctrip.android.pay.foundation.thirdpay

import com.tencent.matrix.trace.core.AppMethodBeat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.PayWechatUtil
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.StringUtil

class ThirdPay {
    /**
     * Marker value meaning no app ID has been given or cached yet; it is also the default argument
     * of getWeChatAPI.
     */
    private val NULL_APPID = "NULL_APPID"

    /**
     * The app ID the cached API belongs to, or will belong to once a context exists.
     */
    private var appID: String = NULL_APPID

    private var mApi: IWXAPI? = null

    /**
     * Set when the app ID changed but no context existed, so that the next call with a context
     * rebuilds the API even though API_APPID_changed is false then.
     */
    private var apiStale = false

    /**
     * 单例获取微信API实例
     */
    fun getWeChatAPI(requestAppID: String = NULL_APPID): IWXAPI? {
        AppMethodBeat.i(187860)
        var appIdRequest: String = requestAppID

        // 请求没带APPID
        if (StringUtil.emptyOrNull(appIdRequest)) {
            PayLogUtil.payLogDevTrace("o_pay_wechat_app_id_request_appid_null")
        }

        // 缓存的API APPID变化了，需要进行重置
        var API_APPID_changed = false
        // Only a real ID can replace the cached one. For example, with "A" cached and "B"
        // requested, appID becomes "B" and the API is rebuilt below.
        if (!StringUtil.emptyOrNull(appIdRequest) && NULL_APPID != appIdRequest) {
            if (requestAppID != appID) {
                appID = appIdRequest
                API_APPID_changed = true
                // 需要重置API才埋点
                if (mApi != null) {
                    PayLogUtil.payLogDevTrace("o_pay_wechat_app_id_changed")
                }
            }
        } else {
            // 缓存的APPID没有初始化，则默认使用分享出去的APPID
            if (NULL_APPID == appID) {
                // The first call without an ID seeds both the request and the cache from the share
                // app ID.
                appIdRequest = PayWechatUtil.getWechatAppid()
                appID = PayWechatUtil.getWechatAppid()
                // 自动降级使用分享APPID
                PayLogUtil.payLogDevTrace("o_pay_wechat_app_id_auto_assign_share")
            } else {
                appIdRequest = appID
                // 自动降级使用上一次的APPID
                PayLogUtil.payLogDevTrace("o_pay_wechat_app_id_auto_assign_last")
            }
        }

        // No API can be created without a context, so the cached one (possibly built for the old
        // ID, or null) is returned as is.
        if (FoundationContextHolder.context == null) {
            if (API_APPID_changed) {
                apiStale = true
            }
            val cachedApi = mApi
            AppMethodBeat.o(187860)
            return cachedApi
        }

        // By this point appIdRequest always holds the resolved ID, which equals appID.
        if (mApi == null || API_APPID_changed || apiStale) {
            apiStale = false
            PayLogUtil.payLogDevTrace("o_pay_wechat_get_api_init")
            mApi = WXAPIFactory.createWXAPI(FoundationContextHolder.context, appIdRequest)
            mApi?.registerApp(appIdRequest)
        }
        // API仍为空时埋点
        if (mApi == null) {
            PayLogUtil.payLogDevTrace("o_pay_wechat_get_api_null")
        }
        val IWXAPI = mApi
        AppMethodBeat.o(187860)
        return IWXAPI
    }

    /**
     * appID is kept, so the next getWeChatAPI call rebuilds the API for the same ID.
     */
    fun detach() {
        AppMethodBeat.i(187883)
        mApi?.detach()
        mApi = null
        AppMethodBeat.o(187883)
    }

    fun isWeChatInstalled(): Boolean {
        AppMethodBeat.i(187877)
        if (mApi == null) {
            // If appID is still the marker, this takes the share app ID path.
            getWeChatAPI(appID)
        }
        // Returns false when no API could be built, for example when there is no context.
        val result: Boolean = mApi?.isWXAppInstalled ?: false
        AppMethodBeat.o(187877)
        return result
    }

    companion object {
        /**
         * Every call returns the same instance, which is created along with the companion.
         */
        fun getInstance(): ThirdPay {
            AppMethodBeat.i(187826)
            val Instance = sharedPay
            AppMethodBeat.o(187826)
            return Instance
        }

        private val sharedPay = ThirdPay()
    }

}
