package com.app.flight.main.helper;

import android.app.Activity;
import android.content.Context;

import com.app.base.crn.page.CRNPage;
import com.app.base.crn.util.CRNUtil;
import com.app.base.helper.BaseActivityHelper;
import com.app.base.model.flight.GlobalFlightQuery;
import com.app.base.router.ZTRouter;
import com.app.base.router.executor.CFlutterRouterHandler;
import com.app.base.utils.JsonTools;
import com.app.base.utils.JsonUtil;
import com.app.flight.inland.model.FlightQuery;
import com.app.flight.main.model.FlightLowestPriceQuery;
import com.app.flight.main.model.FuzzySearchQuery2;
import com.app.lib.foundation.activityresult.ActivityResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the flight pages by their routes: the domestic and international lists (one-way or round
 * trip), the date-range search, order and monitor details, the lowest-price date picker and web
 * pages. A list query goes to its page as a map ("flightQuery", "intlQuery").
 */
public class FlightActivityHelper {

    private static final String FLIGHT_LIST = "/flight/flightList";
    private static final String FLIGHT_ROUND_LIST = "/flight/flightRoundListPage";
    private static final String INTL_LIST = "/intlFlight/flightList";
    private static final String INTL_ROUND_LIST = "/intlFlight/flightRoundList";
    private static final String DATE_PICK = "/trip_flutter?flutterName=flight_multi_date_pick&sourceType=androidPop";

    private static Map<String, Object> wrap(String name, Object query) {
        Map<String, Object> params = new HashMap<>();
        params.put(name, JsonUtil.objToMap(query));
        return params;
    }

    /** The domestic list, the round-trip list when the query comes back; the result goes to the listener. */
    public static void openInlandFlightList(Activity activity, FlightQuery query, ActivityResultListener listener) {
        if (activity == null || query == null) {
            return;
        }
        ZTRouter.with(activity)
                .target(query.isRoundTrip() ? FLIGHT_ROUND_LIST : FLIGHT_LIST)
                .params(wrap("flightQuery", query))
                .start(listener);
    }

    public static void openFlightList(Activity activity, FlightQuery query) {
        openInlandFlightList(activity, query, null);
    }

    /**
     * The domestic list from a context outside an activity (a push). The callers pass the new-task
     * flag, which the router adds itself for such a context.
     */
    public static void openFlightListWithFlags(Context context, FlightQuery query, int flags) {
        if (context == null || query == null) {
            return;
        }
        ZTRouter.with(context)
                .target(query.isRoundTrip() ? FLIGHT_ROUND_LIST : FLIGHT_LIST)
                .params(wrap("flightQuery", query))
                .start();
    }

    /** The international list, the round-trip one when asked; the result goes to the listener. */
    public static void openGlobalFlightList(Activity activity, GlobalFlightQuery query, ActivityResultListener listener,
                                            boolean isRoundTrip) {
        if (activity == null || query == null) {
            return;
        }
        ZTRouter.with(activity)
                .target(isRoundTrip ? INTL_ROUND_LIST : INTL_LIST)
                .params(wrap("intlQuery", query))
                .start(listener);
    }

    /**
     * The date-range search page (special fares, or an area as arrival): the query goes to the
     * page as its initial data, with where it came from.
     */
    public static void openFuzzySearch(Context context, FuzzySearchQuery2 query, String fromPage) {
        if (context == null || query == null) {
            return;
        }
        JSONObject data = JsonUtil.toJsonObject(query);
        try {
            if (data != null) {
                data.put("fromPage", fromPage == null ? "" : fromPage);
            }
        } catch (JSONException ignored) {
        }
        CRNUtil.openCRNPage(context, CRNPage.FLIGHT_FUZZY_SEARCH, data);
    }

    /** A domestic order's detail page; the flag is true at every caller. */
    public static void openOrderDetail(Activity activity, String orderNumber, boolean fromMonitor) {
        CRNUtil.openCRNPage(activity, CRNPage.FLIGHT_ORDER_DETAIL + "&orderNumber=" + orderNumber);
    }

    /** A monitor order's detail page, with the page it was opened from ("jk_list" ...). */
    public static void openMonitorOrderDetail(Activity activity, String orderNumber, String fromPage) {
        CRNUtil.openCRNPage(activity, CRNPage.FLIGHT_MONITOR_DETAIL + "&orderNumber=" + orderNumber + "&fromPage=" + fromPage);
    }

    /**
     * The lowest-price date picker in dialog mode: the chosen dates, the price query, round trip or
     * a range, the leg shown first, the titles of its two ends (left and right, then their short
     * forms) and the listener that gets the picked dates.
     */
    public static void openDatePickDialog(Activity activity, String startDate, String endDate, FlightLowestPriceQuery lowestPriceQuery,
                         boolean isRoundTrip, int currentStatus, int requestCode, String leftItemInfo,
                         String rightItemInfo, String leftShortInfo, String rightShortInfo,
                         ActivityResultListener listener) {
        if (activity == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("startDate", startDate);
        params.put("backDate", endDate);
        params.put("lowestPriceQuery", JsonUtil.objToMap(lowestPriceQuery));
        params.put("isRoundTrip", isRoundTrip);
        params.put("currentStatus", currentStatus);
        params.put("leftItemInfo", leftItemInfo);
        params.put("rightItemInfo", rightItemInfo);
        params.put("leftShortInfo", leftShortInfo);
        params.put("rightShortInfo", rightShortInfo);
        params.put("isDialogMode", true);
        Map<String, Object> script = new HashMap<>();
        script.put("script_data", JsonTools.map2JsonString(params));
        CFlutterRouterHandler.INSTANCE.startPopFlutterWithResult(activity, DATE_PICK, script, requestCode, listener);
    }

    public static void openWebPage(Context context, String title, String url) {
        BaseActivityHelper.ShowBrowseActivity(context, title, url);
    }

    public static void openWebView(Context context, String title, String url) {
        BaseActivityHelper.ShowBrowseActivity(context, title, url);
    }
}
