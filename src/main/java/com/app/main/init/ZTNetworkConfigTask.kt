/*
 * Sets up the shared network layer at start-up through three steps in init. First, the nested
 * NetworkConfig is installed on ZTNetwork to supply base URL, headers, SOA extensions and tags.
 * Second, a main-scope coroutine feeds each server date into the app's server-time sync. Third, in
 * debug mode, mock interceptors are spliced into the shared HTTP client by reflection.
 */
package com.app.main.init

import android.app.Application
import com.app.base.debug.util.ZTDebugUtils
import com.app.base.init.InitTask
import com.app.base.mock.MockProxyInterceptor
import com.app.base.mock.MockRedirectInterceptor
import com.app.base.uc.ToastView
import com.app.base.config.Config
import com.app.base.config.ZTConfig
import com.app.base.config.ZTConstant
import com.app.base.core.api.ZTNetCore
import com.app.base.core.api.config.ZTHttpUrlConfig
import com.app.base.helper.ZTSharePrefs
import com.app.base.utils.AppUtil
import com.app.base.utils.DateUtil
import com.app.base.utils.PubFun
import com.app.lib.network.ZTNetwork
import com.app.lib.network.config.RequestSpec
import com.ctrip.ubt.mobile.UBTMobileAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.http.CtripHTTPClientV2
import ctrip.android.httpv2.CTHTTPRequest
import ctrip.android.service.clientinfo.ClientID
import ctrip.common.MainApplication
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import norverix.net.ChainInterceptor

object ZTNetworkConfigTask : InitTask() {

    private const val TAG = "ZTNetworkConfigTask"
    /**
     * RequestSpec given to ZTNetwork. Each getter computes its value again on every call rather
     * than caching it, so changes to region, push tokens or the encryption list show up in later
     * results.
     */
    class NetworkConfig : RequestSpec {

        override fun getUrl(): String {
            // When a patch redirect supports this call, its result is cast to the declared type
            // and returned, and the normal body is skipped.
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 33028, arrayOf<Class<*>>(), String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
            AppMethodBeat.i(149832)
            // Read from ZTHttpUrlConfig at each call rather than stored in this object.
            val baseUrl = ZTHttpUrlConfig.getBaseUrl()
            AppMethodBeat.o(149832)
            return baseUrl
        }

        override fun getHeaders(): Map<String, String> {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 33029, arrayOf<Class<*>>(), Map::class.java)
            if (result.isSupported) {
                return result.result as Map<String, String>
            }
            AppMethodBeat.i(149844)
            // Three fixed headers: an XMLHttpRequest marker, a fixed desktop-browser User-Agent
            // string and a UTF-8 JSON content type.
            val hashMap =
                mutableMapOf<String, String>().apply {
                    put("X-Requested-With", "XMLHttpRequest")
                    put("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/46.0.2490.80 Safari/537.36")
                    put("Content-Type", "application/json;charset=utf-8")
                }
            // The canary header is added only when SERVICE_REGION is non-null; an empty region
            // string would still be sent as the header value.
            ZTConstant.SERVICE_REGION?.let {
                hashMap["x-ctx-CanaryIdc"] = it
            }
            AppMethodBeat.o(149844)
            return hashMap
        }

        override fun getExtensions(): List<CTHTTPRequest.SOAExtension> {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 33030, arrayOf<Class<*>>(), List::class.java)
            if (result.isSupported) {
                return result.result as List<CTHTTPRequest.SOAExtension>
            }
            AppMethodBeat.i(149861)
            // Builds fourteen name/value extensions describing the client, in the order they are
            // added.
            val mutableListOf = mutableListOf<CTHTTPRequest.SOAExtension>()
            // The context comes from the MainApplication singleton, because this getter runs
            // outside init and has no Application argument.
            val context = MainApplication.getInstance().applicationContext
            mutableListOf.add(CTHTTPRequest.SOAExtension("platform", "android"))
            mutableListOf.add(CTHTTPRequest.SOAExtension("clientInfo", AppUtil.getMediaClientDesc(context)))
            mutableListOf.add(CTHTTPRequest.SOAExtension("appVersion", AppUtil.getVersionName(context)))
            mutableListOf.add(CTHTTPRequest.SOAExtension("appVersionCode", AppUtil.getVersionCode(context).toString()))
            mutableListOf.add(CTHTTPRequest.SOAExtension("deviceId", ClientID.getClientID()))
            mutableListOf.add(CTHTTPRequest.SOAExtension("partner", Config.PARTNER))
            mutableListOf.add(CTHTTPRequest.SOAExtension("channel", AppUtil.getUMChannel(context)))
            mutableListOf.add(CTHTTPRequest.SOAExtension("vid", UBTMobileAgent.getInstance().vid))
            // Both push tokens are read from shared preferences on every call, so a token saved
            // after start-up appears in later lists.
            mutableListOf.add(CTHTTPRequest.SOAExtension("deviceToken", ZTSharePrefs.getInstance().getString("key_Ument_device_token")))
            mutableListOf.add(CTHTTPRequest.SOAExtension("getuiClientId", ZTSharePrefs.getInstance().getString("key_getui_device_token")))
            mutableListOf.add(CTHTTPRequest.SOAExtension("getuiMarketClientId", AppUtil.getGetuiMarketID(context)))
            mutableListOf.add(CTHTTPRequest.SOAExtension("correctVersion", ZTConfig.correctVersion.toString()))
            mutableListOf.add(CTHTTPRequest.SOAExtension("appid", Config.CTRIP_APPID))
            // Request time is the device clock in epoch milliseconds at the moment this list is
            // built, not when the request is sent.
            mutableListOf.add(CTHTTPRequest.SOAExtension("reqTime", System.currentTimeMillis().toString()))
            AppMethodBeat.o(149861)
            return mutableListOf
        }

        /**
         * No patch check here; the spec returns null, adding no common parameters.
         */
        override fun getParams(): Map<String, Any>? {
            return null
        }

        override fun getTags(): List<String> {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 33031, arrayOf<Class<*>>(), List::class.java)
            if (result.isSupported) {
                return result.result as List<String>
            }
            AppMethodBeat.i(149869)
            // The encryption list from ZTNetCore is returned as is.
            val httpEncryptList = ZTNetCore.getHttpEncryptList()
            AppMethodBeat.o(149869)
            return httpEncryptList
        }

        //class change start
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
        //class change end
    }

    override fun init(app: Application) {
        if (PatchProxy.proxy(arrayOf<Any>(app), this, changeQuickRedirect, false, 33027, arrayOf<Class<*>>(Application::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(150237)

        // The spec is installed first, so it is in place before the date collector and the debug
        // changes below.
        ZTNetwork.setNetworkConfig(NetworkConfig())
        // MainScope runs on the main dispatcher and is not cancelled anywhere in this code, so
        // collection goes on as long as the flow keeps emitting.
        val recursiveScope = MainScope()
        recursiveScope.launch {
            // Each emitted date is formatted with DateUtil.DateToStr. A null or blank result means
            // no time sync happens for that date.
            ZTNetwork.collectServerDate { date ->
                val serverDate = DateUtil.DateToStr(date)
                if (!serverDate.isNullOrBlank()) {
                    PubFun.syncServerTime(serverDate)
                }
                val logMessage = "collectServerDate: ${date.time}"
            }
        }

        // The client changes below happen only in debug mode; otherwise the HTTP client is left as
        // built.
        if (ZTDebugUtils.isDebugMode) {
            // 调试模式下注入 Mock 拦截器
            val okHttpClient: OkHttpClient = CtripHTTPClientV2.getInstance().okHttpClient
            // Reflection writes OkHttpClient's private fields on the shared client instance. If a
            // field is missing or cannot be set, the exception is caught and a toast reports that
            // the mock service failed to start.
            try {
                val followRedirectField =
                    OkHttpClient::class.java.getDeclaredField("followRedirects")
                followRedirectField.setAccessible(true)
                val interceptorField =
                    OkHttpClient::class.java.getDeclaredField("interceptors")
                interceptorField.setAccessible(true)
                // Redirect following is switched off first, so a redirect response is returned
                // instead of followed. If the interceptor write below then fails, redirects stay
                // off.
                followRedirectField.set(okHttpClient, false)
                // The new list copies the existing interceptors first, so they still run ahead of
                // the three added ones. The three added ones run in the order they are added.
                val list = mutableListOf<Interceptor>()
                list.addAll(okHttpClient.interceptors)
                list.add(MockRedirectInterceptor())
                list.add(MockProxyInterceptor())
                list.add(ChainInterceptor())
                interceptorField.set(okHttpClient, list)
            } catch (e: Exception) {
                val logMessage = "init: ${e.message}"
                ToastView.showToast("启用 mock 服务失败")
            }
        }
        AppMethodBeat.o(150237)
    }
    //class change start
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        AppMethodBeat.i(150245)
        AppMethodBeat.o(150245)
    }
    //class change end
}
