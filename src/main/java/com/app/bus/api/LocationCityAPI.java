/*
 * Looks up location cities for a coordinate and a city name, and returns the parsed response
 * itself instead of an ApiReturnValue. It picks the uat or production base from the inherited
 * newBaseUatUrl/newBaseProUrl and sends latitude, longitude and city name as params. It then maps
 * the whole JSON reply with fastjson, falling back to an empty LocationCityListResponse when
 * posting or parsing fails.
 */
package com.app.bus.api;

import com.alibaba.fastjson.JSON;
import com.app.base.api.BaseBusAPI;
import com.app.bus.model.city.location.LocationCityListResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.location.CTCoordinate2D;

import org.json.JSONObject;

public class LocationCityAPI extends BaseBusAPI {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LocationCityListResponse getLocationCityList(CTCoordinate2D coordinate, String cityName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coordinate, cityName}, this, changeQuickRedirect, false, 14643, new Class[]{CTCoordinate2D.class, String.class}, LocationCityListResponse.class);
        if (proxyResult.isSupported) {
            return (LocationCityListResponse) proxyResult.result;
        }
        String responseText = null;
        AppMethodBeat.i(171544);
        // The endpoint path is appended to whichever base Env.isUAT() selects.
        this.url = new StringBuilder().append(Env.isUAT() ? newBaseUatUrl : newBaseProUrl).append("13025/json/locationCityList").toString();
        this.params.put("cityName", cityName);
        // coordinate must be non-null: its getters run before the try block, so a null coordinate
        // throws out of the method instead of being caught.
        this.params.put("latitude", String.valueOf(coordinate.getLatitude()));
        this.params.put("longitude", String.valueOf(coordinate.getLongitude()));
        LocationCityListResponse locationCityListResponse = new LocationCityListResponse();
        try {
            // Exceptions from posting and parsing are caught here, which is why the method
            // declares no AppException.
            JSONObject postJsonWithHead = postJsonWithHead();
            if (postJsonWithHead != null) {
                responseText = postJsonWithHead.toString();
                // The whole reply, code and message included, is mapped onto
                // LocationCityListResponse; it replaces the empty default only when parsing
                // succeeds.
                locationCityListResponse = JSON.parseObject(responseText, LocationCityListResponse.class);
                String logMessage = "getLocationCityList response = " + responseText;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(171544);
        return locationCityListResponse;
    }
}
