/*
 * Reports an app activation to an external tracking service over a plain HTTP GET, choosing the
 * test or log path by ZTConfig.isDebug. It does not extend the bus API bases; it builds its own
 * params map and calls HttpClientUtil.get with UTF-8. The reply is only checked to be JSON, and
 * the empty ApiReturnValue created up front is returned, so a success carries no data.
 */
package com.app.bus.api;

import com.app.base.AppException;
import com.app.base.config.ZTConfig;
import com.app.base.model.ApiReturnValue;
import com.app.base.utils.HttpClientUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TrailLogAPI {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ApiReturnValue<String> reportActivation(String source, String info, String extra) throws AppException {
        String requestUrl;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, info, extra}, this, changeQuickRedirect, false, 14635, new Class[]{String.class, String.class, String.class}, ApiReturnValue.class);
        if (proxyResult.isSupported) {
            return (ApiReturnValue) proxyResult.result;
        }
        AppMethodBeat.i(124451);
        if (ZTConfig.isDebug) {
            requestUrl = "http://trail.e.mi.com/global/test?";
        } else {
            requestUrl = "http://trail.e.mi.com/global/log?";
        }
        ApiReturnValue<String> apiReturnValue = new ApiReturnValue<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", "YOUR_APP_ID");
        params.put("info", info);
        // conv_type is fixed to APP_ACTIVE, so every call reports the same conversion type.
        params.put("conv_type", "APP_ACTIVE");
        params.put("customer_id", "YOUR_CUSTOMER_ID");
        String response = HttpClientUtil.get(requestUrl, params, "UTF-8");
        // Only checks that the response is valid JSON; the parsed object is not used.
        try {
            new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
            // A non-JSON reply, e.g. an HTML error page, becomes an AppException through
            // AppException.json; AppMethodBeat.o runs before the throw so the trace stays
            // balanced.
            AppException appException = AppException.json(e);
            AppMethodBeat.o(124451);
            throw appException;
        }
        AppMethodBeat.o(124451);
        return apiReturnValue;
    }
}
