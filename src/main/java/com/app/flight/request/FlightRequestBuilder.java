/*
 * Assembles a FlightListRequest from a FlightQuery: copies the source, passenger and cache flags,
 * takes segments from FlightQueryParser.buildSegments and attaches a list of key/value extensions.
 * The extensions report which of a fixed set of airline apps are installed, add a page version
 * flag for one-way searches, and carry the last known coordinates. hasMultipleSegments then lets
 * callers tell a request with two or more segments from a single-segment one.
 */
package com.app.flight.request;

import com.app.base.utils.AppUtil;
import com.app.base.utils.LocationUtil;
import com.app.base.utils.ZTTick;
import com.app.flight.inland.model.FlightListRequest;
import com.app.flight.inland.model.FlightQuery;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.location.CTCoordinate2D;
import ctrip.foundation.FoundationContextHolder;

import java.util.ArrayList;
import java.util.List;

public class FlightRequestBuilder {
    /**
     * Consulted at the top of each method; when PatchProxy reports the call as supported, its
     * result is used and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 航司掌上app直达
     *
     * @param extensions the list of extension
     */
    private static void appendAppExtension(List<FlightListRequest.Extension> extensions) {
        if (PatchProxy.proxy(new Object[]{extensions}, null, changeQuickRedirect, true, 28363, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(85294);
        try {
            List<AirlineAppInfo> airlineAppInfoList = new ArrayList<>();
            airlineAppInfoList.add(
                    new AirlineAppInfo("掌上深航(新)", "org.zywx.wbpalmstar.widgetone.uexSZPortal", "ZH"));

            airlineAppInfoList.add(
                    new AirlineAppInfo("国航之翼", "com.AirchinaMEAP", "CA"));

            airlineAppInfoList.add(
                    new AirlineAppInfo("掌上厦航", "org.zywx.wbpalmstar.widgetone.uexxiamenair", "MF"));

            airlineAppInfoList.add(
                    new AirlineAppInfo("南航e家", "com.csair.ehome", "CZ"));

            airlineAppInfoList.add(
                    new AirlineAppInfo("南航手册", "com.csair.dmpmobile", "CZ_2"));
            airlineAppInfoList.add(
                    new AirlineAppInfo("南航移动运行网", "com.csair.soc", "CZ_3"));

            airlineAppInfoList.add(
                    new AirlineAppInfo("掌上山航", "com.nqsky.meap.sdair", "SC"));

            airlineAppInfoList.add(
                    new AirlineAppInfo("春秋之家", "com.ch.spim", "9C"));

            airlineAppInfoList.add(
                    new AirlineAppInfo("掌上东航", "com.ceair.mumobile", "MU"));

            airlineAppInfoList.add(
                    new AirlineAppInfo("川航办公助手", "cn.com.scal.portal", "3U"));

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < airlineAppInfoList.size(); i++) {
                AirlineAppInfo airlineAppInfo = airlineAppInfoList.get(i);
                if (AppUtil.appExistedByPackageLimit(FoundationContextHolder.getContext(), airlineAppInfo.packageName)) {
                    // A comma is written only before the second and later codes, so the value has
                    // no leading or trailing separator.
                    if (builder.length() != 0) {
                        builder.append(",");
                    }
                    builder.append(airlineAppInfo.airlineCode);
                }
            }

            extensions.add(new FlightListRequest.Extension("ydyy", builder.toString()));
        } catch (Exception ignore) {
        }
        AppMethodBeat.o(85294);
    }


    /**
     * 构造航班列表请求
     *
     * @param query the flight query
     * @return the flight list request
     */
    public static FlightListRequest buildRequest(FlightQuery query) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{query}, null, changeQuickRedirect, true, 28362, new Class[]{FlightQuery.class}, FlightListRequest.class);
        if (result.isSupported) {
            return (FlightListRequest) result.result;
        }
        AppMethodBeat.i(85247);
        FlightListRequest flightListRequest = new FlightListRequest();
        // A null query yields a request with nothing set here and no extensions.
        if (query != null) {
            flightListRequest.setVersion(13);
            flightListRequest.setSource(query.getSource());
            flightListRequest.setStudent(query.isStudent());
            flightListRequest.setCacheUsage(query.getCacheUsage());
            flightListRequest.setBusiness(query.isBusiness());
            flightListRequest.setHasChild(query.isHasChild());
            flightListRequest.setHasBaby(query.isHasBaby());
            // Segments come from FlightQueryParser, so a round-trip query adds the reversed return
            // leg as a second segment.
            flightListRequest.setSegments(FlightQueryParser.buildSegments(query));
            List<FlightListRequest.Extension> extensions = new ArrayList<>();
            //航司app
            ZTTick.start("appendCheckAppExtension");
            appendAppExtension(extensions);
            ZTTick.end();
            // Only one-way searches carry this flag; round trips omit it.
            if (!query.isRoundTrip()) {
                extensions.add(new FlightListRequest.Extension("XPageVersion202102", "Y"));
            }
            // Without a known location both lat and lon are sent as 0.0 rather than left out;
            // otherwise each double is sent in its string form, e.g. latitude 31.2 as the text
            // 31.2.
            CTCoordinate2D ctCoordinate2D = LocationUtil.getLastCoordinate();
            String lat = ctCoordinate2D == null ? "0.0" : (ctCoordinate2D.latitude + "");
            String lon = ctCoordinate2D == null ? "0.0" : (ctCoordinate2D.longitude + "");
            extensions.add(new FlightListRequest.Extension("lat", lat));
            extensions.add(new FlightListRequest.Extension("lon", lon));
            flightListRequest.setExtension(extensions);
        }
        AppMethodBeat.o(85247);
        return flightListRequest;
    }


    /**
     * Whether the request has at least two segments
     *
     * @param request the flightListRequest
     * @return true if there are two or more segments
     */
    public static boolean hasMultipleSegments(FlightListRequest request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, null, changeQuickRedirect, true, 28364, new Class[]{FlightListRequest.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(85304);
        // A null request or null segment list counts as false; otherwise a round trip from
        // buildRequest, with two segments, gives true and a one-way request gives false.
        if (request == null || request.getSegments() == null) {
            AppMethodBeat.o(85304);
            return false;
        }
        if (request.getSegments().size() >= 2) {
            AppMethodBeat.o(85304);
            return true;
        }
        AppMethodBeat.o(85304);
        return false;
    }

}
