/*
 * Wraps the car calls for one city over BaseBusAPI. Each public method first puts its arguments
 * into the inherited params map as strings, then hands off to call, which builds the URL, adds the
 * city, posts with the inherited postJsonWithHead and maps the JSON reply into an ApiReturnValue.
 * Objects go in as JSON text through JsonTools, numbers and booleans through String.valueOf. The
 * order matters: params must be filled before call posts them, and url is set inside call rather
 * than per method.
 */
package com.app.car.api;

import com.app.base.AppException;
import com.app.base.api.BaseBusAPI;
import com.app.base.model.ApiReturnValue;
import com.app.base.utils.JsonTools;
import com.app.car.model.CarDetail;
import com.app.car.model.CarNearby;
import com.app.car.model.CarOrderParam;
import com.app.car.model.CarOrderResult;
import com.app.car.model.CarPassenger;
import com.app.car.model.CarPriceInfo;
import com.app.car.model.CarRouteInfo;
import com.app.car.model.CarStatusInfo;
import com.app.car.model.CarSubmitResult;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The car service's calls for one city, each a JSON post of the bus service ("param=/api/car",
 * "method=car.&lt;call&gt;") answered as {code, message, return}; run on a worker thread (CarAsyncApi).
 * A call the service does not answer comes back with code 0 and no value.
 */
public class CarRemoteApi extends BaseBusAPI {

    /**
     * Fixed per instance and sent with every call as the city param.
     */
    private final String city;

    public CarRemoteApi(String city) {
        this.city = city;
    }

    public ApiReturnValue<CarOrderResult> submitOrder(boolean isStartMap, CarPassenger startPoint, CarPassenger endPoint,
                                                      CarOrderParam orderParam, String confirmUrl, long beginTm) throws AppException {
        params.put("isStartMap", String.valueOf(isStartMap));
        params.put("startPoint", JsonTools.getJsonString(startPoint));
        params.put("endPoint", JsonTools.getJsonString(endPoint));
        params.put("orderParam", JsonTools.getJsonString(orderParam));
        params.put("confirmUrl", confirmUrl);
        // The long goes as its decimal text, e.g. 1500 becomes "1500".
        params.put("beginTime", String.valueOf(beginTm));
        return call("submitOrder", CarOrderResult.class);
    }

    public ApiReturnValue<CarPriceInfo> getPrice(String startPoint, String endPoint, String productList, String extraJson) throws AppException {
        params.put("startPoint", startPoint);
        params.put("endPoint", endPoint);
        params.put("productList", productList);
        params.put("extra", extraJson);
        return call("getPrice", CarPriceInfo.class);
    }

    public ApiReturnValue<CarNearby> getNearby(double lat, double lng) throws AppException {
        params.put("lat", String.valueOf(lat));
        params.put("lng", String.valueOf(lng));
        return call("getNearby", CarNearby.class);
    }

    public ApiReturnValue<CarStatusInfo> getStatus(String orderId) throws AppException {
        params.put("orderId", orderId);
        return call("getStatus", CarStatusInfo.class);
    }

    public ApiReturnValue<CarRouteInfo> getRoute(String orderId) throws AppException {
        params.put("orderId", orderId);
        return call("getRoute", CarRouteInfo.class);
    }

    public ApiReturnValue<CarDetail> getDetail() throws AppException {
        return call("getDetail", CarDetail.class);
    }

    public ApiReturnValue<CarSubmitResult> submitPassengers(String from, JSONArray passengers, boolean isToHalfRecord) throws AppException {
        params.put("from", from);
        // A null array is sent as the text [] so the param is always present.
        params.put("passengers", passengers == null ? "[]" : passengers.toString());
        params.put("isToHalfRecord", String.valueOf(isToHalfRecord));
        return call("submitPassengers", CarSubmitResult.class);
    }

    private <T> ApiReturnValue<T> call(String method, Class<T> cls) throws AppException {
        // For example, method getStatus gives restApi followed by
        // param=/api/car&method=car.getStatus.
        url = restApi + "param=/api/car&method=car." + method;
        // Put after the method's own params, so this value wins over any earlier city entry.
        params.put("city", city);
        JSONObject reply = postJsonWithHead();
        ApiReturnValue<T> value = new ApiReturnValue<>();
        // optInt gives 0 for a missing or non-numeric code, so such a reply reads as code 0
        // instead of throwing.
        value.setCode(reply.optInt("code"));
        value.setMessage(reply.optString("message"));
        JSONObject result = reply.optJSONObject("return");
        // A missing or non-object return leaves the return value null; otherwise JsonTools builds
        // a cls bean from its text.
        if (result != null) {
            value.setReturnValue(JsonTools.getBean(result.toString(), cls));
        }
        return value;
    }
}
