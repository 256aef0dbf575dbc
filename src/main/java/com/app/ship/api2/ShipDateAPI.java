/*
 * Runs two calendar lookups for ship trips: getDateInfo reads per-date tips for a city pair, and
 * getReturnTime lists return departure times for a chosen outbound sailing. Both set the instance
 * url, add their parameters to the inherited params and post. They then copy code and message into
 * an ApiReturnValue and fill its value whatever the code is.
 */
package com.app.ship.api2;

import com.app.base.AppException;
import com.app.base.model.ApiReturnValue;
import com.app.base.utils.JsonTools;
import com.app.ship.model.apiDateInfo.APIShipDateInfo;
import com.app.ship.model.apiDateInfo.ShipDateInfo;
import com.app.ship.model.apiReturnShipTime.APIReturnShipTime;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShipDateAPI extends ShipBaseAPI {

    /**
     * 获取时间提示信息
     */
    public ApiReturnValue<APIShipDateInfo> getDateInfo(String fromCityName,
                                                       String toCityName) throws AppException {

        ApiReturnValue<APIShipDateInfo> apiReturn = new ApiReturnValue<>();

        url =
                "https://m.travelco.example/restapi/soa2/15123/json/getCalendar?param=/api/home&method=app.getDateInfo&ref=travelco.h5";

        params.put("fromCityName", fromCityName);
        params.put("toCityName", toCityName);

        JSONObject json = postJsonWithHead();
        //是否成功
        apiReturn.setCode(json.optInt("code"));
        apiReturn.setMessage(json.optString("message"));
        // The whole data object is mapped once to APIShipDateInfo, then its date member is read
        // again as an object whose keys are dynamic.
        JSONObject data = json.optJSONObject("data");
        APIShipDateInfo shipDataInfo = null;
        if (data != null) {
            shipDataInfo = JsonTools.getBean(data.toString(), APIShipDateInfo.class);
            if (shipDataInfo != null) {
                try {
                    //提示信息
                    JSONObject tipsJsonObject = new JSONObject(data.optString("date"));
                    Iterator iter = tipsJsonObject.keys();
                    while (iter.hasNext()) {
                        String key = (String) iter.next();
                        ShipDateInfo info =
                                JsonTools.getBean(tipsJsonObject.optString(key),
                                        ShipDateInfo.class);
                        if (info != null) {
                            // Each key is stored on its entry so it is kept after the move into a
                            // list; for data.date {"k1":{...},"k2":{...}} two entries are
                            // appended, with dateDynamicKey k1 and k2. Entries that fail to map
                            // are skipped.
                            info.dateDynamicKey = key;
                            shipDataInfo.dateList.add(info);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null when data is absent or cannot be mapped.
        apiReturn.setReturnValue(shipDataInfo);
        return apiReturn;
    }


    /**
     * 获取返程时间
     */
    public ApiReturnValue<APIReturnShipTime> getReturnTime(String shipName,
                                                           String fromCityName,
                                                           String fromStationName, String fromDate,
                                                           String vendor,
                                                           String toCityName,
                                                           String toStationName,
                                                           String seatName,
                                                           String website) throws
            AppException {

        ApiReturnValue<APIReturnShipTime> apiReturn = new ApiReturnValue<>();
        url =
                "https://m.travelco.example/restapi/ship/app/index.php?param=/api/home&method=app.returnTime&ref=travelco.h5";
        params.put("ship_name", shipName);
        params.put("from_city_name", fromCityName);
        params.put("from_station_name", fromStationName);
        params.put("from_date", fromDate);
        params.put("vendor", vendor);
        params.put("to_city_name", toCityName);
        params.put("to_station_name", toStationName);
        params.put("seat_name", seatName);
        params.put("website", website);


        JSONObject json = postJsonWithHead();

        //是否成功
        apiReturn.setCode(json.optInt("code"));
        apiReturn.setMessage(json.optString("message"));
        // Unlike getCouponList, this reads the data array without checking the code first.
        JSONArray returnArr = json.optJSONArray("data");

        // Always returned non-null; when the array is missing or cannot be mapped, return_time
        // stays as a new instance holds it.
        APIReturnShipTime avalibleShipTime = new APIReturnShipTime();
        if (returnArr != null) {
            ArrayList<String> shipTimes =
                    (ArrayList<String>) JsonTools.getBeanList(returnArr.toString(), String.class);
            if (shipTimes != null) {
                for (String time : shipTimes) {
                    // Each plain time string is wrapped in a ReTime, so ["08:00","14:30"] yields
                    // two entries in that order.
                    APIReturnShipTime.ReTime returnTime = new APIReturnShipTime.ReTime();
                    returnTime.time = time;
                    avalibleShipTime.return_time.add(returnTime);
                }
            }
        }

        apiReturn.setReturnValue(avalibleShipTime);
        return apiReturn;
    }

}
