/*
 * Wraps the ship service's read calls. Each public method writes its query keys into the inherited
 * params and then calls post with a method name and the model class to parse into. post points the
 * inherited url at that method, sends the request through postJsonWithHead and builds a new
 * ApiReturnValue from the JSON answer. getShipDetail and getAlternatives share the eight ship keys
 * through putShip, and getAlternatives writes three more keys after them.
 */
package com.app.ship.api2;

import com.app.base.AppException;
import com.app.base.model.ApiReturnValue;
import com.app.base.utils.JsonTools;
import com.app.ship.model.apiAlternative.APIShipAlternative;
import com.app.ship.model.apiReturnShipPrice.APIReturnShipPrice;
import com.app.ship.model.apiShipInfo.ShipDetail;
import com.app.ship.model.apiShipLine.APIShipLine;
import com.app.ship.model.apiShipList.APIShipList;

import org.json.JSONObject;

/**
 * The ship queries: lines, ships of a day, a ship's detail, the return price and the alternatives.
 * Each fills code and message; the value is the "data" object, or null without one.
 */
public class ShipInfoService extends ShipBaseAPI {

    public ApiReturnValue<APIShipLine> getShipLines() throws AppException {
        return post("ship.getShipLines", APIShipLine.class);
    }

    /**
     * from_port, to_port and from_date are also written by putShip and getReturnPrice, so every
     * search names the ports and the day under the same keys.
     */
    public ApiReturnValue<APIShipList> getShipList(String fromPort, String toPort, String date) throws AppException {
        params.put("from_port", fromPort);
        params.put("to_port", toPort);
        params.put("from_date", date);
        return post("ship.getShipList", APIShipList.class);
    }

    public ApiReturnValue<ShipDetail> getShipDetail(String shipId, String fromPort, String toPort, String date,
                                                    String cabin, String passengerCount, String cabinClass,
                                                    String channelCode) throws AppException {
        putShip(shipId, fromPort, toPort, date, cabin, passengerCount, cabinClass, channelCode);
        return post("ship.getShipDetail", ShipDetail.class);
    }

    /**
     * Website and both station names come from a ShipDetail, the type getShipDetail answers with.
     * is_round_trip is sent as "1" for a round trip and "0" otherwise.
     */
    public ApiReturnValue<APIReturnShipPrice> getReturnPrice(ShipDetail shipDetail, String fromPort, String toPort,
                                                             String date, boolean isRoundTrip) throws AppException {
        params.put("website", shipDetail.website);
        params.put("from_station_name", shipDetail.from_station_name);
        params.put("to_station_name", shipDetail.to_station_name);
        params.put("from_port", fromPort);
        params.put("to_port", toPort);
        params.put("from_date", date);
        params.put("is_round_trip", isRoundTrip ? "1" : "0");
        return post("ship.getReturnPrice", APIReturnShipPrice.class);
    }

    public ApiReturnValue<APIShipAlternative> getAlternatives(String shipId, String fromPort, String toPort, String date,
                                                              String cabin, String passengerCount, String cabinClass,
                                                              String channelCode, String sourceId, String quantinyID,
                                                              String dataID) throws AppException {
        // The ship keys go in first and the three keys of the chosen alternative follow;
        // quantinyID is sent under quantity_id.
        putShip(shipId, fromPort, toPort, date, cabin, passengerCount, cabinClass, channelCode);
        params.put("source_id", sourceId);
        params.put("quantity_id", quantinyID);
        params.put("data_id", dataID);
        return post("ship.getAlternatives", APIShipAlternative.class);
    }

    /**
     * Writes the eight keys that name a ship and its cabin booking; every value is passed through
     * as text, so counts and classes keep whatever text the caller gives.
     */
    private void putShip(String shipId, String fromPort, String toPort, String date, String cabin,
                         String passengerCount, String cabinClass, String channelCode) {
        params.put("ship_id", shipId);
        params.put("from_port", fromPort);
        params.put("to_port", toPort);
        params.put("from_date", date);
        params.put("cabin", cabin);
        params.put("passenger_count", passengerCount);
        params.put("cabin_class", cabinClass);
        params.put("channel_code", channelCode);
    }

    private <T> ApiReturnValue<T> post(String method, Class<T> cls) throws AppException {
        ApiReturnValue<T> value = new ApiReturnValue<>();
        // The url must be set before postJsonWithHead, which posts to it; for "ship.getShipList"
        // the base url is followed by "param=/api/home&method=ship.getShipList&ref=brand.h5".
        url = getBaseUrl() + "param=/api/home&method=" + method + "&ref=brand.h5";
        JSONObject json = postJsonWithHead();
        // optInt and optString give 0 and an empty string when the answer has no code or message,
        // so a missing field does not throw here.
        value.setCode(json.optInt("code"));
        value.setMessage(json.optString("message"));
        // optJSONObject yields null both when data is absent and when it is not an object, such as
        // an array or text; in either case the return value stays null and nothing is parsed.
        JSONObject data = json.optJSONObject("data");
        value.setReturnValue(data == null ? null : JsonTools.getBean(data.toString(), cls));
        return value;
    }
}
