/*
 * Rewrites internal route paths into their current targets and helps pass parameters between
 * pages. A static table is filled once when the class loads. It maps short paths such as
 * "/home/train" to page URLs, some chosen by app flavour, A/B style or remote config. map() parses
 * a scheme URL and looks its path up through getMapperUrl(). It then rebuilds the URI on the
 * target path, merging both queries. The remaining static helpers wrap a title, copy a Bundle into
 * a map, or append parameters and a callbackId to a URL.
 */
package com.app.base.router;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.app.base.activity.router.CompatRouterFilter;
import com.app.base.config.ZTConfigManager;
import com.app.base.helper.ZTABHelper;
import com.app.base.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class RouterPathMapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String PATH_SEPARATOR = "/";
    /**
     * Shared lookup table read by getMapperUrl(). Keys are paths with a leading slash; values are
     * paths with queries, or full web URLs.
     */
    private static HashMap<String, String> sPathMap = new HashMap<>();

    static {

        // Runs once at class initialization, so the flavour, A/B and config checks made by the
        // helpers below are fixed for the life of the process.
        AppMethodBeat.i(208465);
        // Compat entries go in first so that any explicit put below with the same key overrides
        // them.
        sPathMap.putAll(CompatRouterFilter.getOldUriPathMap());

        sPathMap.put("/", AppUtil.isBusApp() ? "/app12308/main" : "/app/main");

        sPathMap.put("/train/monitorList", "/app/main?main_tab_select_position=1&main_tab_child_select_tag=home_monitor_train");
        sPathMap.put("/flight/monitorList", AppUtil.isBusApp() ? "/flight/flightMonitorList" : "/app/main?main_tab_select_position=1&main_tab_child_select_tag=home_monitor_flight");
        sPathMap.put("/hotel/monitorList", "/trip_flutter?flutterName=flutter_monitor_list_page");

        sPathMap.put("/home/train", trainHome());
        sPathMap.put("/home/smart", smartRouteHome());
        sPathMap.put("/home/flight", flightHome());
        sPathMap.put("/home/intlFlight", intlFlightHome());
        sPathMap.put("/home/bus", getHomeBusUrl());
        sPathMap.put("/home/ship", "/rn_bus/_crn_config?CRNModuleName=Bus&homePage=ZXTYHome&initialPage=ZXTYHome&CRNType=1&showTopBack=1&utmsource=new_index&tabIndex=1");
        sPathMap.put("/home/hotel", hotelHome());
        sPathMap.put("/home/car", "/rn_car_zt/_crn_config?CRNModuleName=rn_car_zt&CRNType=1&initialPage=Home");
        sPathMap.put("/home/trip", getTripUrl());
        sPathMap.put("/home/ticket", getTicketUrl());
        sPathMap.put("/home/personalCenter", "/app/main?main_tab_select_position=3");
        sPathMap.put("/home/unusedOrderList", "/app/main?main_tab_select_position=2&main_tab_child_select_tag=itinerary");

        sPathMap.put("/order/ticket", getOrderTicket());

        sPathMap.put("/train/12306Login", "/rn_train/index.android.js?CRNModuleName=train&reuseInstance=1&CRNType=1&initialPage=loginFor12306");
        sPathMap.put("/robTicket/orderDetail", "/rn_robTicket/index.android.js?CRNModuleName=RobTicket&CRNType=1&reuseInstance=1&initialPage=OrderDetail");
        // Values are not looked up again, so "/robTicket/orderDetail/native" resolves in one step
        // to "/robTicket/orderDetail" and goes no further.
        sPathMap.put("/robTicket/orderDetail/native", "/robTicket/orderDetail");
        sPathMap.put("/robTicket/SecondKill", "/rn_robTicket/index.android.js?CRNModuleName=RobTicket&CRNType=1&reuseInstance=1&initialPage=SecondKill");
        sPathMap.put("/train/orderDetail", "/rn_train/index.android.js?CRNModuleName=train&reuseInstance=1&CRNType=1&initialPage=TrainOrderDetailV2");
        sPathMap.put("/train/trainList", "/trip_flutter?flutterName=traffic_list");
        sPathMap.put("/train/orderDetailToPay", "/rn_train/index.android.js?CRNModuleName=train&reuseInstance=1&CRNType=1&initialPage=TrainOrderPaymentDetail");
        sPathMap.put("/train/orderList", "/rn_train/index.android.js?CRNModuleName=train&reuseInstance=1&CRNType=1&initialPage=TrainOrderList");
        sPathMap.put("/train/scheduleQueryList", "/rn_train/index.android.js?CRNModuleName=train&reuseInstance=1&CRNType=1&initialPage=TrainScheduleQueryPage");
        sPathMap.put("/robTicket/robSuccess", "/rn_robTicket/index.android.js?CRNModuleName=RobTicket&CRNType=1&reuseInstance=1&initialPage=RobSuccess");
        sPathMap.put("/robTicket/OrderDetailConfirm", "/rn_robTicket/index.android.js?CRNModuleName=RobTicket&CRNType=1&reuseInstance=1&initialPage=OrderDetailConfirm");
        sPathMap.put("/robTicket/SmartOrderDetailConfirm", "/rn_robTicket/index.android.js?CRNModuleName=RobTicket&CRNType=1&reuseInstance=1&initialPage=SmartOrderDetailConfirm");
        sPathMap.put("/robTicket/SmartChangeOrderDetailConfirm", "/rn_robTicket/index.android.js?CRNModuleName=RobTicket&CRNType=1&reuseInstance=1&initialPage=SmartChangeOrderDetailConfirm");
        sPathMap.put("/robTicket/RobWaiting", "/rn_robTicket/index.android.js?CRNModuleName=RobTicket&CRNType=1&reuseInstance=1&initialPage=RobWaiting");


        sPathMap.put("/flight/flightList", "/trip_flutter?flutterName=flight_list");
        sPathMap.put("/flight/flightSingleList", "/trip_flutter?flutterName=flight_list");
        sPathMap.put("/flight/flightRoundListPage", "/trip_flutter?flutterName=flight_round_list");

        sPathMap.put("/intlFlight/flightList", getIntlListUrl());
        sPathMap.put("/intlFlight/flightRoundList", getIntlRoundListUrl());

        // An identity entry: the lookup succeeds, so map() still rebuilds the URI and appends
        // nothing, because this target has no query.
        sPathMap.put("/bus/previewUI", "/bus/previewUI");
        AppMethodBeat.o(208465);
    }

    /**
     * The isZXLight check comes first, so a light build gets its tab route even if isBusApp is
     * also true.
     */
    private static String smartRouteHome() {
        AppMethodBeat.i(208451);
        if (AppUtil.isZXLight()) {
            AppMethodBeat.o(208451);
            return "/app/main?main_tab_select_position=1&main_tab_child_select_tag=home_route";
        }
        String homeSmartUrl = AppUtil.isBusApp() ? "/app12308/main?position=0"
                : "/app/main?main_tab_select_position=0&main_tab_child_select_tag=home_route";
        AppMethodBeat.o(208451);
        return homeSmartUrl;
    }

    private static String getHomeBusUrl() {
        AppMethodBeat.i(208457);
        if (AppUtil.isZXLight()) {
            AppMethodBeat.o(208457);
            return "/app/mainZxLight?main_tab_select_position=0&main_tab_child_select_tag=home_bus";
        } else {
            AppMethodBeat.o(208457);
            return "/app/main?main_tab_select_position=0&main_tab_child_select_tag=home_bus";
        }
    }

    /**
     * Three outcomes for light builds split by isZxLightStyleB(), which picks /app/main or
     * /app/mainZxLight. Otherwise, isBusApp picks the bus-app train page or the main train tab.
     */
    private static String trainHome() {
        AppMethodBeat.i(208452);
        if (AppUtil.isZXLight()) {
            if (ZTABHelper.isZxLightStyleB()) {
                AppMethodBeat.o(208452);
                return "/app/main?main_tab_select_position=0&main_tab_child_select_tag=home_train";
            } else {
                AppMethodBeat.o(208452);
                return "/app/mainZxLight?main_tab_select_position=0&main_tab_child_select_tag=home_train";
            }
        }
        String homeArrivalUrl = AppUtil.isBusApp() ? "/train/homeTrain"
                : "/app/main?main_tab_select_position=0&main_tab_child_select_tag=home_train";
        AppMethodBeat.o(208452);
        return homeArrivalUrl;
    }

    private static String getTicketUrl() {
        return "/rn_ticket/_crn_config?CRNModuleName=ticket&CRNType=1&initialPage=tabIndex";
    }

    private static String getOrderTicket() {
        return "/rn_ticket/_crn_config?CRNModuleName=ticket&CRNType=1&initialPage=orderList";
    }

    /**
     * Returns a full https URL, so map() takes the scheme and host from it rather than from the
     * incoming link.
     */
    private static String getTripUrl() {
        AppMethodBeat.i(208456);
        String tripUrl = AppUtil.isZXApp() ? "https://travel-a.example/webapp/vacations/idiytour/index/?AllianceID=YOUR_ALLIANCE_ID&sid=YOUR_SID_A&newweb=1"
                : "https://travel-b.example/webapp/vacations/idiytour/index/?AllianceID=YOUR_ALLIANCE_ID&sid=YOUR_SID_B";
        AppMethodBeat.o(208456);
        return tripUrl;
    }

    /**
     * Same decision order as trainHome(): first light build, then A/B style, then bus app versus
     * main app.
     */
    private static String hotelHome() {
        AppMethodBeat.i(208455);
        if (AppUtil.isZXLight()) {
            if (ZTABHelper.isZxLightStyleB()) {
                AppMethodBeat.o(208455);
                return "/app/main?main_tab_select_position=0&main_tab_child_select_tag=home_hotel";
            } else {
                AppMethodBeat.o(208455);
                return "/app/mainZxLight?main_tab_select_position=0&main_tab_child_select_tag=home_hotel";
            }
        }
        String url = AppUtil.isBusApp() ? "/app12308/main?position=2"
                : "/app/main?main_tab_select_position=0&main_tab_child_select_tag=home_hotel";
        AppMethodBeat.o(208455);
        return url;
    }

    /**
     * Same decision order as trainHome() and hotelHome(); only the tab tag and the bus-app
     * position differ.
     */
    private static String flightHome() {
        AppMethodBeat.i(208453);
        String url = "/app/main?main_tab_select_position=0&main_tab_child_select_tag=home_flight";
        if (AppUtil.isZXLight()) {
            if (ZTABHelper.isZxLightStyleB()) {
                AppMethodBeat.o(208453);
                return "/app/main?main_tab_select_position=0&main_tab_child_select_tag=home_flight";
            } else {
                AppMethodBeat.o(208453);
                return "/app/mainZxLight?main_tab_select_position=0&main_tab_child_select_tag=home_flight";
            }
        }
        url = AppUtil.isBusApp() ? "/app12308/main?position=3"
                : "/app/main?main_tab_select_position=0&main_tab_child_select_tag=home_flight";
        AppMethodBeat.o(208453);
        return url;
    }

    private static String intlFlightHome() {
        AppMethodBeat.i(208454);
        if (AppUtil.isZXLight()) {
            AppMethodBeat.o(208454);
            return "/app/mainZxLight?main_tab_select_position=0&main_tab_child_select_tag=home_flight&tabType=intl";
        } else {
            AppMethodBeat.o(208454);
            return "/app/main?main_tab_select_position=0&main_tab_child_select_tag=home_flight&tabType=intl";
        }
    }

    /**
     * Reads a boolean switch from ZTConfigManager; true selects the flutter page. The false branch
     * returns the key itself, so the lookup then leaves the path unchanged.
     */
    private static String getIntlListUrl() {
        AppMethodBeat.i(208458);
        String intlListUrl = ZTConfigManager.getConfig("IntlFlutterList", "use_flutter_single_list", Boolean.class, true) ? "/trip_flutter?flutterName=intl_list"
                : "/intlFlight/flightList";
        AppMethodBeat.o(208458);
        return intlListUrl;
    }

    private static String getIntlRoundListUrl() {
        AppMethodBeat.i(208459);
        String intlListUrl = ZTConfigManager.getConfig("IntlFlutterRoundList", "use_flutter_round_list", Boolean.class, true) ? "/trip_flutter?flutterName=intl_round_list"
                : "/intlFlight/flightRoundList";
        AppMethodBeat.o(208459);
        return intlListUrl;
    }

    /**
     * Returns the table target for a path, or null for an empty path or a miss. A path without a
     * leading slash is tried again with one prepended; for example, "home/train" finds the
     * "/home/train" entry.
     */
    private static String getMapperUrl(String path) {
        AppMethodBeat.i(208461);
        if (TextUtils.isEmpty(path)) {
            AppMethodBeat.o(208461);
            return null;
        }
        String target = sPathMap.get(path);
        // An entry whose value is empty counts as a miss here.
        if (!TextUtils.isEmpty(target)) {
            AppMethodBeat.o(208461);
            return target;
        }
        if (!path.startsWith("/")) {
            path = "/" + path;
            target = sPathMap.get(path);
            if (!TextUtils.isEmpty(target)) {
                AppMethodBeat.o(208461);
                return target;
            }
        }

        AppMethodBeat.o(208461);
        return null;
    }

    /**
     * Returns null only for empty input. A URL that starts with "http" (including https) is parsed
     * and returned untouched, as is any URL whose path has no table entry.
     */
    @Nullable
    public static Uri map(String schemeUrl) {
        AppMethodBeat.i(208460);
        if (TextUtils.isEmpty(schemeUrl)) {
            AppMethodBeat.o(208460);
            return null;
        }
        if (schemeUrl.startsWith("http")) {
            Uri uri = Uri.parse(schemeUrl);
            AppMethodBeat.o(208460);
            return uri;
        }

        Uri uri = Uri.parse(schemeUrl);
        // Only the path is used as the key, so the scheme, host and query of the incoming link
        // never affect which entry matches.
        String schemePath = uri.getPath();
        String mapperUrl = getMapperUrl(schemePath);
        if (TextUtils.isEmpty(mapperUrl)) {
            AppMethodBeat.o(208460);
            return uri;
        }

        // Original query first, then the mapped target's own query
        Uri mapperUri = Uri.parse(mapperUrl);
        String path = mapperUri.getPath();
        String query = "";
        // Encoded forms are used on both sides so that escaped characters pass through without
        // being decoded and encoded again.
        String originQuery = uri.getEncodedQuery();
        if (!TextUtils.isEmpty(originQuery)) {
            query += originQuery;
        }
        String deltaQuery = mapperUri.getEncodedQuery();
        if (!TextUtils.isEmpty(deltaQuery)) {
            if (!TextUtils.isEmpty(query)) {
                // The ampersand is added only when both parts are non-empty, so neither query
                // gains a stray leading "&".
                query += "&";
            }
            query += deltaQuery;
        }
        Uri.Builder builder = new Uri.Builder();
        String scheme = uri.getScheme();
        String authority = uri.getAuthority();

        // A web target brings its own scheme and host
        if (mapperUrl.startsWith("http")) {
            scheme = mapperUri.getScheme();
            authority = mapperUri.getAuthority();
        }
        // The fragment of the incoming URI is not carried over; only scheme, authority, the mapped
        // path and the merged query are set.
        builder.scheme(scheme).authority(authority).path(path).encodedQuery(query);
        uri = builder.build();
        AppMethodBeat.o(208460);
        return uri;
    }

    /**
     * A null title becomes an empty string, so the map always holds a non-null "title" value.
     */
    public static Map<String, Object> packageTitle(String title) {
        AppMethodBeat.i(208463);
        HashMap<String, Object> result = new HashMap<>();
        result.put("title", title == null ? "" : title);
        AppMethodBeat.o(208463);
        return result;
    }

    /**
     * A baseUrl with no query at all is returned as is, without params or callbackId. Otherwise
     * every entry of params is appended with its toString(), followed by callbackId set to
     * requestId.
     */
    public static String attachParams2Url(String baseUrl, Map<String, Object> params, int requestId) {
        AppMethodBeat.i(208462);
        String url = baseUrl;
        Uri baseUri = Uri.parse(baseUrl);
        String query = baseUri.getQuery();
        if (query == null) {
            AppMethodBeat.o(208462);
            return url;
        }
        // A non-empty title already in the URL wins: the params title is skipped when appending.
        // Example: base "?title=Old" with params {title: "New", b: 2} and requestId 5 appends
        // b=2&callbackId=5.
        String originTitle = baseUri.getQueryParameter("title");
        Uri.Builder uriBuilder = baseUri.buildUpon();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (!TextUtils.isEmpty(originTitle) && "title".equals(entry.getKey())) {
                continue;
            }
            uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue().toString());
        }
        if (!TextUtils.isEmpty(originTitle)) {
            // Writes the URL's title back into the caller's map, replacing its value, so the
            // caller sees the title actually used.
            params.put("title", originTitle);
        }
        uriBuilder.appendQueryParameter("callbackId", String.valueOf(requestId));
        Uri newUri = uriBuilder.build();
        url = newUri.toString();
        AppMethodBeat.o(208462);
        return url;
    }

    /**
     * Copies each key and its value into a new HashMap; a null bundle yields an empty map rather
     * than null.
     */
    public static Map<String, Object> unPgkBundle(Bundle bundle) {
        AppMethodBeat.i(208464);
        HashMap<String, Object> result = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                result.put(key, bundle.get(key));
            }
        }
        AppMethodBeat.o(208464);
        return result;
    }
}
