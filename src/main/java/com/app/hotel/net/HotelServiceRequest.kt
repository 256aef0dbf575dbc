/*
 * Builds hotel service requests on top of ZTRequest and adds client details to each one. Callers
 * go through build or createRequest. These construct the request and attach a cid header taken
 * from ClientID. When the base request asks for extra extensions, appendExtraExtensions adds the
 * network type, mobile ID and a wifiName entry. Both appendExtraExtensions and build first ask
 * PatchProxy whether a replacement is supported and, if it is, use that outcome instead of running
 * their own body.
 */
package com.app.hotel.net

import com.app.base.core.api.ZTRequest
import com.app.base.core.api.config.ZTExtensionConfig
import com.app.base.core.api.res.ZTBaseResponse
import com.app.base.utils.AppUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.service.clientinfo.ClientID
import ctrip.common.MainApplication

class HotelServiceRequest<T:ZTBaseResponse> constructor(serviceCode: String, serviceName: String, responseClass: Class<T>) : ZTRequest<T>(serviceCode, serviceName, responseClass) {

    override fun appendExtraExtensions(extensionConfig: ZTExtensionConfig) {
        // A supported proxy call skips the whole body, including the AppMethodBeat pair, so no
        // extensions are appended here in that case.
        if (PatchProxy.proxy(arrayOf(extensionConfig), this, changeQuickRedirect, false, 31187, arrayOf(ZTExtensionConfig::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(176561);
        // The network type is read through the application-wide context from MainApplication, so
        // it does not depend on any caller's context.
        extensionConfig.append("netWork", AppUtil.GetNetworkType(MainApplication.getInstance().applicationContext));
        extensionConfig.append("mobileId", ClientID.getClientID());
        extensionConfig.append("wifiName", "");
        AppMethodBeat.o(176561);
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** As build, typed as the hotel request itself. */
        @JvmStatic
        fun <T : ZTBaseResponse> createRequest(serviceCode: String, serviceName: String, responseClass: Class<T>): HotelServiceRequest<T> {
            return build(serviceCode, serviceName, responseClass) as HotelServiceRequest<T>
        }

        @JvmStatic
        fun <T:ZTBaseResponse> build(serviceCode: String, serviceName: String, responseClass: Class<T>): ZTRequest<T>{
            // A supported proxy result is cast unchecked to ZTRequest<T>; otherwise a new
            // HotelServiceRequest is constructed below.
            val result = PatchProxy.proxy(arrayOf(serviceCode, serviceName, responseClass), this, changeQuickRedirect, false, 31189, arrayOf(String::class.java, String::class.java, Class::class.java), ZTRequest::class.java)
            if (result.isSupported) {
                return result.result as ZTRequest<T>
            }
            AppMethodBeat.i(183903);
            // apply adds the cid header before the request is returned, and also closes the
            // AppMethodBeat trace only after construction succeeded.
            return HotelServiceRequest<T>(serviceCode, serviceName, responseClass).apply {
                addHeader("cid", ClientID.getClientID())
            }.also {
                AppMethodBeat.o(183903);
            }
        }

        /**
         * The companion initializer only emits a matching AppMethodBeat enter/exit pair.
         */
        init {
            AppMethodBeat.i(176571);
            AppMethodBeat.o(176571);
        }
    }
}
