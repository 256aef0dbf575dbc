/*
 * Sends a conversion report carrying the device IMEI to the business.ocpc endpoint, using a uat
 * host when ZTConfig.isDebug is set. The reply is not read: the method returns the empty
 * ApiReturnValue it creates, so the caller learns of failure only if postJsonWithHead throws an
 * AppException.
 */
package com.app.bus.api;

import com.app.base.AppException;
import com.app.base.api.BaseBusAPI;
import com.app.base.config.ZTConfig;
import com.app.base.model.ApiReturnValue;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class OcpcAPI extends BaseBusAPI {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ApiReturnValue<String> reportOcpc(String imei) throws AppException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imei}, this, changeQuickRedirect, false, 14638, new Class[]{String.class}, ApiReturnValue.class);
        if (proxyResult.isSupported) {
            return (ApiReturnValue) proxyResult.result;
        }
        AppMethodBeat.i(121407);
        if (ZTConfig.isDebug) {
            this.url = "http://ws.uat.busapp-internal.example/index.php?param=/api/home&method=business.ocpc";
        } else {
            this.url = "https://m.busapp.example/restapi/buscommon/index.php?param=/api/home&method=business.ocpc";
        }
        ApiReturnValue<String> aRV = new ApiReturnValue<>();
        // The app and customer ids are fixed values sent with every report, alongside the caller's
        // imei.
        this.params.put("ocpcAppId", "YOUR_APP_ID");
        this.params.put("ocpcCustomerId", "YOUR_CUSTOMER_ID");
        this.params.put("ocpcImei", imei);
        postJsonWithHead();
        AppMethodBeat.o(121407);
        return aRV;
    }
}
