/*
 * Turns a query JSON into a FlightQuery, and a FlightQuery into the request segments of a flight
 * list request. parseQuery rewrites a few keys in the given JSON and deserialises it;
 * buildSegments yields an outbound segment plus, for round trips, a return segment with the cities
 * swapped. Both swallow every exception, so bad input gives null from parseQuery and an empty or
 * partial list from buildSegments.
 */
package com.app.flight.request;

import com.app.base.utils.JsonTools;
import com.app.base.utils.StringUtil;
import com.app.flight.inland.model.FlightQuery;
import com.app.flight.inland.model.FlightRequestSegment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FlightQueryParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 用json对象转换为 查询
     *
     * @param dataJson 查询json
     * @return 航班查询
     */
    public static FlightQuery parseQuery(JSONObject dataJson) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dataJson}, null, changeQuickRedirect, true, 28366, new Class[]{JSONObject.class}, FlightQuery.class);
        if (result.isSupported) {
            return (FlightQuery) result.result;
        }
        AppMethodBeat.i(57662);
        // Stays null when anything below throws, for example a null dataJson or a failing getBean.
        FlightQuery flightQuery = null;
        try {
            // Edits the caller's JSON in place: a non-empty fromStation replaces departCityName,
            // e.g. fromStation A with departCityName B leaves departCityName A; the same rule maps
            // toStation onto arriveCityName.
            dataJson.put("departCityName",
                    StringUtil.strIsNotEmpty(dataJson.optString("fromStation")) ?
                            dataJson.optString("fromStation") : dataJson.optString("departCityName"));

            dataJson.put("arriveCityName",
                    StringUtil.strIsNotEmpty(dataJson.optString("toStation")) ?
                            dataJson.optString("toStation") : dataJson.optString("arriveCityName"));

            // Round trip is derived only from nextDepartDate being non-empty, overriding any
            // isRoundTrip already present in the JSON.
            dataJson.put("isRoundTrip", StringUtil.strIsNotEmpty(dataJson.optString("nextDepartDate")));
            flightQuery = JsonTools.getBean(dataJson.toString(), FlightQuery.class);

        } catch (Exception ignore) {
        }
        AppMethodBeat.o(57662);
        return flightQuery;
    }


    /**
     * 创建航班请求航段
     *
     * @param flightQuery the FlightQuery
     * @return the segments of the flight list request
     */
    public static List<FlightRequestSegment> buildSegments(FlightQuery flightQuery) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{flightQuery}, null, changeQuickRedirect, true, 28365, new Class[]{FlightQuery.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        AppMethodBeat.i(57645);
        // Returned even after an exception, holding the segments added before it; a null query
        // gives an empty list.
        List<FlightRequestSegment> flightRequestSegmentList = new ArrayList<>();
        try {
            FlightRequestSegment flightRequestSegment = new FlightRequestSegment();
            flightRequestSegment.setDptDate(flightQuery.getDepartDate());
            flightRequestSegment.setDptCode(flightQuery.getDepartCityCode());
            flightRequestSegment.setArrCode(flightQuery.getArriveCityCode());
            // The flight number is set only when non-empty, leaving the segment's default
            // otherwise.
            if (StringUtil.strIsNotEmpty(flightQuery.getFromFlightNo())) {
                flightRequestSegment.setFlightNo(flightQuery.getFromFlightNo());
            }
            flightRequestSegmentList.add(flightRequestSegment);
            if (flightQuery.isRoundTrip()) {
                // Mirrors the outbound leg: a query from X to Y with a nextDepartDate gives a
                // second segment from Y to X on that date.
                FlightRequestSegment flightReturnSegment = new FlightRequestSegment();
                flightReturnSegment.setDptDate(flightQuery.getNextDepartDate());
                flightReturnSegment.setDptCode(flightQuery.getArriveCityCode());
                flightReturnSegment.setArrCode(flightQuery.getDepartCityCode());
                if (StringUtil.strIsNotEmpty(flightQuery.getRoundFlightNo())) {
                    flightReturnSegment.setFlightNo(flightQuery.getRoundFlightNo());
                }
                flightRequestSegmentList.add(flightReturnSegment);
            }

        } catch (Exception ignore) {
        }
        AppMethodBeat.o(57645);
        return flightRequestSegmentList;
    }


}
