/*
 * Every method is static and keeps no state: it packs its arguments and hands them to an Intent,
 * to FlightActivityHelper or to CRNUtil. The native pages receive their inputs as Intent extras
 * and are started through start. start adds the new-task flag when the caller is not an Activity.
 * Each CRN page receives one JSONObject built by JsonUtil.packToJsonObject from alternating keys
 * and values, with models turned into JSON objects or arrays first. openFlightQuery and
 * openQueryResult only forward to openFlightQueryResult, and openCabinList only forwards to
 * openCabinDetail, so a change to the page opened belongs in the target method.
 */
package com.zt.flight.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.base.crn.page.CRNPage;
import com.app.base.crn.util.CRNUtil;
import com.app.base.model.PassengerModel;
import com.app.base.model.flight.FlightUserCouponInfo;
import com.app.base.utils.JsonUtil;
import com.app.flight.main.helper.FlightActivityHelper;
import com.zt.base.model.ZTOrderPayInfo;
import com.zt.base.model.flight.CabinDetailListModel;
import com.zt.base.model.flight.FlightDetailModel;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.flight.FlightRadarVendorInfo;
import com.zt.base.widget.citypicker.AreaModel;
import com.zt.flight.activity.FlightDetailActivity;
import com.zt.flight.activity.FlightQueryResultActivity;
import com.zt.flight.model.RebookCondition;
import com.zt.flight.model.RebookConfigResult;
import com.zt.flight.model.RebookPassengerInfo;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Opens the domestic flight pages: the list, the flight's cabins and the order form natively (the form
 * by its class name, as other older pages open it), the after-sale pages (order detail and list,
 * passengers, address, rebooking) as their CRN pages.
 */
public class FlightNavigator {

    /** The flight list of a query; fromFlight is the chosen outbound flight when this is the return leg. */
    public static void openFlightQueryResult(Context context, FlightQueryModel query, FlightModel fromFlight) {
        Intent intent = new Intent(context, FlightQueryResultActivity.class);
        // Extras are read back by key, so a key renamed here must be renamed where the page reads
        // it.
        intent.putExtra("flightQueryModel", query);
        intent.putExtra("fromFlightModel", fromFlight);
        start(context, intent);
    }

    public static void openFlightQuery(Context context, FlightQueryModel query, FlightModel fromFlight) {
        // This is a plain alias, so its arguments and the page it opens are those of
        // openFlightQueryResult.
        openFlightQueryResult(context, query, fromFlight);
    }

    public static void openQueryResult(Context context, FlightQueryModel query, FlightModel fromFlight) {
        openFlightQueryResult(context, query, fromFlight);
    }

    /** A flight's cabins. */
    public static void openFlightDetail(Context context, FlightQueryModel query, FlightModel flight,
                                        FlightUserCouponInfo couponInfo, FlightRadarVendorInfo radarInfo) {
        Intent intent = new Intent(context, FlightDetailActivity.class);
        // The keys here differ from the list page's: queryModel and flightModel instead of
        // flightQueryModel and fromFlightModel.
        intent.putExtra("queryModel", query);
        intent.putExtra("flightModel", flight);
        intent.putExtra("userCouponInfo", couponInfo);
        intent.putExtra("radarInfo", radarInfo);
        start(context, intent);
    }

    /** The order form of the price-checked cabins. */
    public static void openCabinDetail(Context context, FlightQueryModel query, CabinDetailListModel cabins, FlightDetailModel detail,
                                       FlightUserCouponInfo couponInfo, FlightRadarVendorInfo radarInfo) {
        // The form is named by a string rather than by a class. A wrong or renamed name still
        // compiles and only fails at startActivity with ActivityNotFoundException.
        Intent intent = new Intent().setClassName(context, "com.zt.flight.activity.FlightOrderInputActivity");
        intent.putExtra("flightQueryModel", query);
        // The cabins come from the price check, which the form takes together with the detail,
        // coupon and radar info of the flight chosen.
        intent.putExtra("cabinList", cabins);
        intent.putExtra("flightDetail", detail);
        intent.putExtra("userCouponInfo", couponInfo);
        intent.putExtra("radarInfo", radarInfo);
        start(context, intent);
    }

    public static void openCabinList(Context context, FlightQueryModel query, CabinDetailListModel cabins, FlightDetailModel detail,
                                     FlightUserCouponInfo couponInfo, FlightRadarVendorInfo radarInfo) {
        openCabinDetail(context, query, cabins, detail, couponInfo, radarInfo);
    }

    public static void openOrderDetail(Activity activity, String orderNumber, boolean fromBooking, String transferState) {
        // The order detail opens through FlightActivityHelper, and fromBooking is passed on as
        // given.
        FlightActivityHelper.openOrderDetail(activity, orderNumber, fromBooking);
    }

    /** A new order is paid from its detail page. */
    public static void openOrderPay(Activity activity, String orderNumber, ZTOrderPayInfo payInfo, String transferState) {
        // The detail page is opened with fromBooking false.
        FlightActivityHelper.openOrderDetail(activity, orderNumber, false);
    }

    public static void openOrderList(Activity activity, int type) {
        // The CRN order list page is opened with no data.
        CRNUtil.openCRNPage(activity, CRNPage.FLIGHT_ORDER_LIST);
    }

    public static void openProductDescription(Context context, String title, String url) {
        FlightActivityHelper.openWebPage(context, title, url);
    }

    public static void openPassengerSelect(Context context, ArrayList<PassengerModel> passengers, int maxCount, String departDate,
                                           ArrayList<String> supportIdentities, String ageLimit) {
        // packToJsonObject takes keys and values in turns, so every added entry needs both. The
        // passengers and supportIdentities lists go over as JSON arrays.
        JSONObject data = JsonUtil.packToJsonObject("selectedPassengers", JsonUtil.toJsonArray(passengers), "maxCount", maxCount,
                "departDate", departDate, "supportIdentities", JsonUtil.toJsonArray(supportIdentities), "ageLimit", ageLimit);
        CRNUtil.openCRNPage(context, CRNPage.FLIGHT_PASSENGER_LIST, data);
    }

    public static void openAddressEdit(Activity activity, String name, String city, String detail, AreaModel area, String fileName) {
        // A null area is sent as an empty string, and any other area as area.getNames().
        JSONObject data = JsonUtil.packToJsonObject("name", name, "city", city, "detail", detail,
                "area", area == null ? "" : area.getNames(), "fileName", fileName);
        CRNUtil.openCRNPage(activity, CRNPage.COMMON_SELECT_ADDRESS, data);
    }

    public static void openRebook(Activity activity, FlightModel flight, RebookCondition condition, RebookConfigResult config,
                                  ArrayList<RebookPassengerInfo> passengers) {
        // The flight, condition and config become JSON objects and the passengers an array before
        // packing. The CRN page opened is the flight list named for smart traffic.
        JSONObject data = JsonUtil.packToJsonObject("flight", JsonUtil.toJsonObject(flight), "rebookCondition", JsonUtil.toJsonObject(condition),
                "rebookConfig", JsonUtil.toJsonObject(config), "passengers", JsonUtil.toJsonArray(passengers));
        CRNUtil.openCRNPage(activity, CRNPage.FLIGHT_LIST_FOR_SMART_TRAFFIC, data);
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK, or Android throws. From an Activity, the page
        // joins the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
