/*
 * A single shared instance passes look-ups to the rule scripts through callJsMethod. The
 * nearby-city call packs city name, latitude and longitude as named parameters and calls the
 * script method flight_getNearbyCityInfos. On success it parses the result into
 * FlightNearbyCityResponse for the caller's callback.
 */
package com.app.base.service;

import com.app.base.business.ZTCallbackBase;
import com.app.base.model.location.FlightNearbyCityResponse;
import com.app.base.utils.JsonTools;
import com.app.jsc.BaseRuleMethod;

/**
 * Location look-ups answered by the rule scripts.
 */
public class LocationService extends BaseRuleMethod {
    private static final LocationService INSTANCE = new LocationService();

    public static LocationService getInstance() {
        return INSTANCE;
    }

    /** The airport city of the located city and the airport cities near the given position. */
    public long getNearbyFlightCityInfos(String cityName, double latitude, double longitude,
                                         ZTCallbackBase<FlightNearbyCityResponse> callback) {
        // The returned long is whatever callJsMethod returns for this call.
        return callJsMethod("flight_getNearbyCityInfos",
                packMulParms("location", cityName, "latitude", latitude, "longitude", longitude),
                new BaseJSCallBack<FlightNearbyCityResponse>(callback) {
                    @Override
                    public void onSuccess(Object obj) {
                        // The result's toString() is parsed as JSON; only onSuccess is overridden
                        // here, so other outcomes follow BaseJSCallBack.
                        cb.onSuccess(JsonTools.getBean(obj.toString(), FlightNearbyCityResponse.class));
                    }
                });
    }
}
