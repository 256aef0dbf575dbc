/*
 * Turns one monitored flight order into a FlightQuery that a flight search can start from. It
 * copies the route's city names and codes, the departure day and the flight number, and tags the
 * query with the calling page.
 */
package com.app.flight.main.helper;

import com.app.base.utils.DateUtil;
import com.app.flight.common.model.FlightMonitorListBean;
import com.app.flight.inland.model.FlightQuery;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class FlightQueryHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static FlightQuery buildQuery(FlightMonitorListBean.Order order, String fromPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{order, fromPage}, null, changeQuickRedirect, true, 28982, new Class[]{FlightMonitorListBean.Order.class, String.class}, FlightQuery.class);
        if (result.isSupported) {
            return (FlightQuery) result.result;
        }
        AppMethodBeat.i(40844);
        FlightQuery flightQuery = new FlightQuery();
        flightQuery.setFromPage(fromPage);
        flightQuery.setDepartCityName(order.departureCityName);
        flightQuery.setArriveCityName(order.arrivalCityName);
        flightQuery.setDepartCityCode(order.departureCityCode);
        flightQuery.setArriveCityCode(order.arrivalCityCode);
        // The order and its segmentInfo are both dereferenced and must be non-null. departureTime
        // is formatted with the pattern yyyy-MM-dd, so only the day goes into the query.
        flightQuery.setDepartDate(DateUtil.formatDate(order.segmentInfo.departureTime, "yyyy-MM-dd"));
        flightQuery.setFromFlightNo(order.segmentInfo.flightNumber);
        AppMethodBeat.o(40844);
        return flightQuery;
    }
}
