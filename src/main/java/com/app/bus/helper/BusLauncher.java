/*
 * Starts the screens of the bus ticket feature. Each static method builds an explicit Intent, or a
 * CRN page URL, fills it with trip, city or web data as extras, and in most cases starts the
 * target only when a BusConfigUtil switch allows it. Many methods are thin overloads that fill in
 * default values and forward to a fuller method, so defaults flow down a chain that ends in the
 * method doing the actual start. The bus list screen class is picked at call time by
 * getAbTestVersion: version "B" selects BusSelectActivityVersionB, and anything else selects
 * BusSelectActivity. Each method first asks PatchProxy whether a redirect handles the call and
 * returns at once if so, then brackets its body with AppMethodBeat.i and o under one id.
 */
package com.app.bus.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.app.base.crn.util.CRNUtil;
import com.app.base.helper.BaseActivityHelper;
import com.app.base.model.WebDataModel;
import com.app.base.utils.DateUtil;
import com.app.base.utils.StringUtil;
import com.app.bus.AppCommendListActivity;
import com.app.bus.BaseBusBrowserActivity;
import com.app.bus.BusAndShipCouponListActivity;
import com.app.bus.BusCityChooseActivity;
import com.app.bus.BusHome2CodeActivity;
import com.app.bus.BusMileageActivity;
import com.app.bus.BusOrderListActivity;
import com.app.bus.BusSelectActivity;
import com.app.bus.BusSelectActivityVersionB;
import com.app.bus.BusSelectUnionListActivity;
import com.app.bus.BusTryOtherTransportationActivity;
import com.app.bus.InvitationCodeActivity;
import com.app.bus.MapActivity;
import com.app.bus.crn.SearchQueryBuilder;
import com.app.bus.model.BusModel;
import com.app.bus.model.BusOrderDetailModel;
import com.app.bus.model.BusUnionConnectCityModel;
import com.app.bus.model.BusUnionTrip;
import com.app.bus.util.BusConfigUtil;
import com.app.bus.zx.ZXBusSelectActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.service.abtest.CtripABTestingManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 汽车票所有跳转
 */
public class BusLauncher {

    public static final int BUS_BIZ_CODE = 100001001;

    /**
     * REQUEST_BASE is 4096 (1 << 12), and each request code below is this base plus a distinct
     * small offset. For example, REQUEST_CITY_CHOOSE is 4102 and REQUEST_MAP is 4104, so all codes
     * here fall between 4101 and 4123 and no two of them collide.
     */
    public static final int REQUEST_BASE = 1 << 12;
    public static final int REQUEST_CITY_DEPART = REQUEST_BASE + 5;
    public static final int REQUEST_CITY_CHOOSE = REQUEST_BASE + 6;
    public static final int REQUEST_STATION_CHOOSE = REQUEST_BASE + 7;
    public static final int REQUEST_MAP = REQUEST_BASE + 8;
    public static final int REQUEST_CITY_ARRIVE = REQUEST_BASE + 9;
    public static final int REQUEST_SEARCH_RESULT = REQUEST_BASE + 16;
    public static final int REQUEST_ORDER_DETAIL = REQUEST_BASE + 17;
    public static final int REQUEST_UNION_LIST = REQUEST_BASE + 18;

    public static final int REQUEST_TRIP_SELECT = REQUEST_BASE + 20;
    public static final int REQUEST_TRANSFER = REQUEST_BASE + 21;

    public static final int REQUEST_COUPON = REQUEST_BASE + 22;
    public static final int REQUEST_INVITATION = REQUEST_BASE + 23;

    public static final int REQUEST_MILEAGE = REQUEST_BASE + 24;
    public static final int REQUEST_ZX_SELECT = REQUEST_BASE + 25;
    public static final int REQUEST_CONNECT = REQUEST_BASE + 26;

    public static final int REQUEST_OTHER_TRANSPORT = REQUEST_BASE + 27;

    /**
     * Key under which openOrderListWithType stores the activity type; BusOrderListActivity must
     * read the same string, so changing its text breaks that hand-off.
     */
    public static final String ACTIVITY_TYPE_EXTRA = "opten_activity_type";
    /**
     * Static hook read by every PatchProxy.proxy call in this class. When the proxy result reports
     * isSupported, the calling method returns at once and none of its own body runs; in
     * getAbTestVersion the redirect also supplies the return value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Starts AppCommendListActivity unless BusConfigUtil reports that page disabled; when it is
     * disabled the call does nothing and the caller gets no signal.
     */
    public static void openAppCommendList(Activity mActivity) {
        if (PatchProxy.proxy(new Object[]{mActivity}, null, changeQuickRedirect, true, 16388, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(124064);
        // The intent is built even when the page is disabled and is then dropped; only the start
        // itself is gated.
        Intent intent = new Intent(mActivity, AppCommendListActivity.class);
        if (!BusConfigUtil.isAppListPageDisabled()) {
            mActivity.startActivity(intent);
        }
        AppMethodBeat.o(124064);
    }

    /**
     * Shortest browser entry: it forwards with source 0, and openBrowserWithSource then adds
     * request code 0, so this path always uses plain startActivity and never asks for a result.
     */
    public static void openBrowser(Context context, WebDataModel webDataModel) {
        if (PatchProxy.proxy(new Object[]{context, webDataModel}, null, changeQuickRedirect, true, 16387, new Class[]{Context.class, WebDataModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(124059);
        openBrowserWithSource(context, webDataModel, 0);
        AppMethodBeat.o(124059);
    }

    /**
     * Adds the source tag and forwards with request code 0, which openBrowserForResult treats as
     * no result wanted.
     */
    public static void openBrowserWithSource(Context context, WebDataModel webDataModel, int fromSource) {
        if (PatchProxy.proxy(new Object[]{context, webDataModel, new Integer(fromSource)}, null, changeQuickRedirect, true, 16385, new Class[]{Context.class, WebDataModel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(124041);
        openBrowserForResult(context, webDataModel, fromSource, 0);
        AppMethodBeat.o(124041);
    }

    /**
     * A result is requested only when requestCode is positive and context is an Activity. For
     * example, (activity, model, 2, REQUEST_ORDER_DETAIL) calls startActivityForResult with 4113,
     * while an application context with the same code falls back to startActivity.
     */
    public static void openBrowserForResult(Context context, WebDataModel webDataModel, int fromSource, int requestCode) {
        if (PatchProxy.proxy(new Object[]{context, webDataModel, new Integer(fromSource), new Integer(requestCode)}, null, changeQuickRedirect, true, 16386, new Class[]{Context.class, WebDataModel.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(124055);
        // A null model or an empty URL ends the call before any intent exists, so no blank page is
        // opened; the tracing exit is called first so that i and o stay paired.
        if (webDataModel == null || StringUtil.strIsEmpty(webDataModel.getUrl())) {
            AppMethodBeat.o(124055);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, BaseBusBrowserActivity.class);
        boolean fromActivity = context instanceof Activity;
        // Android requires FLAG_ACTIVITY_NEW_TASK when a non-Activity context starts an activity;
        // without it, startActivity from an application or service context throws.
        if (!fromActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The browser activity receives the model and the source tag under the keys "dataModel"
        // and "fromSource".
        intent.putExtra("dataModel", webDataModel);
        intent.putExtra("fromSource", fromSource);
        if (requestCode > 0 && fromActivity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
        AppMethodBeat.o(124055);
    }


    /**
     * Opens the order list with activity type 0.
     */
    public static void openOrderList(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16383, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(124030);
        openOrderListWithType(context, 0);
        AppMethodBeat.o(124030);
    }

    /**
     * NEW_TASK is added for every context, Activity or not, so any context can start the list. Any
     * exception from building or starting the intent is printed and swallowed, so the caller never
     * sees a failure.
     */
    public static void openOrderListWithType(Context context, int activityType) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(activityType)}, null, changeQuickRedirect, true, 16384, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(124036);
        try {
            Intent intent = new Intent(context, BusOrderListActivity.class);
            intent.putExtra(ACTIVITY_TYPE_EXTRA, activityType);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(124036);
    }

    /**
     * Hands the model to BaseActivityHelper.ShowBrowseActivity. Unlike openBrowserForResult, this
     * path checks only for a null model, not for an empty URL.
     */
    public static void showBrowseActivity(Context activity0, WebDataModel mWebInfoModel) {
        if (PatchProxy.proxy(new Object[]{activity0, mWebInfoModel}, null, changeQuickRedirect, true, 16390, new Class[]{Context.class, WebDataModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(124081);
        if (mWebInfoModel == null) {
            AppMethodBeat.o(124081);
            return;
        }
        BaseActivityHelper.ShowBrowseActivity(activity0, mWebInfoModel, 0, false);
        AppMethodBeat.o(124081);
    }

    /**
     * Wraps the title and URL in a new WebDataModel, so the null check in showBrowseActivity never
     * stops this path; an empty or null URL is passed on as is.
     */
    public static void openUrl(Context context, String title, String url) {
        if (PatchProxy.proxy(new Object[]{context, title, url}, null, changeQuickRedirect, true, 16389, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(124073);
        WebDataModel busWebInfoModel = new WebDataModel(title, url);
        showBrowseActivity(context, busWebInfoModel);
        AppMethodBeat.o(124073);
    }

    /**
     * Both coupon list openers start BusAndShipCouponListActivity only when the config switch
     * shows it; this one takes an Activity, and the next takes any Context.
     */
    public static void openCouponListFromActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 16395, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(124123);
        if (BusConfigUtil.isBusCouponListShown()) {
            activity.startActivity(new Intent(activity, BusAndShipCouponListActivity.class));
        }
        AppMethodBeat.o(124123);
    }

    /**
     * Unlike openBrowserForResult, no FLAG_ACTIVITY_NEW_TASK is added here for a non-Activity
     * context.
     */
    public static void openCouponListFromContext(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16396, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(124127);
        if (BusConfigUtil.isBusCouponListShown()) {
            context.startActivity(new Intent(context, BusAndShipCouponListActivity.class));
        }
        AppMethodBeat.o(124127);
    }

    /**
     * The order model is not checked for null and is put under "busOrderDetailModel" as is;
     * nothing starts when the config switch hides that screen.
     */
    public static void openOrderDetail(Activity activity, BusOrderDetailModel busOrderDetailModel) {
        if (PatchProxy.proxy(new Object[]{activity, busOrderDetailModel}, null, changeQuickRedirect, true, 16391, new Class[]{Activity.class, BusOrderDetailModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(124090);
        if (BusConfigUtil.isBusHome2CodeShown()) {
            Intent intent = new Intent(activity, BusHome2CodeActivity.class);
            intent.putExtra("busOrderDetailModel", busOrderDetailModel);
            activity.startActivity(intent);
        }
        AppMethodBeat.o(124090);
    }

    /**
     * Plain variant of the mileage opener with no "showUp" extra, so the receiver sees that key
     * absent rather than set to false.
     */
    public static void openMileage(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16392, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(124100);
        if (BusConfigUtil.isBusMileageActivityShown()) {
            context.startActivity(new Intent(context, BusMileageActivity.class));
        }
        AppMethodBeat.o(124100);
    }

    /**
     * Uses the same config gate as openMileage and adds the boolean under "showUp".
     */
    public static void openMileageWithShowUp(Context context, boolean showUp) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(showUp ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16393, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(124108);
        if (BusConfigUtil.isBusMileageActivityShown()) {
            Intent intent = new Intent(context, BusMileageActivity.class);
            intent.putExtra("showUp", showUp);
            context.startActivity(intent);
        }
        AppMethodBeat.o(124108);
    }


    /**
     * Fills forceSearch with false and forwards. This method is also reached from
     * openBusSelectFull with an empty station.
     */
    public static void openBusSelect(Activity mActivity, int isForcedDSearch,
                                     int isForcedASearch, String fromCity,
                                     String toCity, String fromStation, Calendar fromDate, boolean isReturnTicket,
                                     boolean isFromTrainList) {
        if (PatchProxy.proxy(new Object[]{mActivity, new Integer(isForcedDSearch), new Integer(isForcedASearch), fromCity, toCity, fromStation, fromDate, new Byte(isReturnTicket ? (byte) 1 : (byte) 0), new Byte(isFromTrainList ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16371, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, Calendar.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(123825);
        openBusSelectForceSearch(mActivity, isForcedDSearch, isForcedASearch, fromCity, toCity, fromStation, fromDate, isReturnTicket, isFromTrainList, false);
        AppMethodBeat.o(123825);
    }

    /**
     * End of the chain openBusSelectSimple → openBusSelectWithReturn → openBusSelectFull →
     * openBusSelect. It picks the list screen by experiment version and starts it with every trip
     * field in one Bundle; unlike openBusSelectVersioned, no config switch gates this start.
     */
    public static void openBusSelectForceSearch(Activity mActivity, int isForcedDSearch,
                                                int isForcedASearch, String fromCity,
                                                String toCity, String fromStation, Calendar fromDate, boolean isReturnTicket,
                                                boolean isFromTrainList, boolean forceSearch) {
        if (PatchProxy.proxy(new Object[]{mActivity, new Integer(isForcedDSearch), new Integer(isForcedASearch), fromCity, toCity, fromStation, fromDate, new Byte(isReturnTicket ? (byte) 1 : (byte) 0), new Byte(isFromTrainList ? (byte) 1 : (byte) 0), new Byte(forceSearch ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16372, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, Calendar.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(123850);
        Intent intent = new Intent();
        // The experiment is queried on each call, so a changed result takes effect on the next
        // open; an empty version, meaning no result or an inactive one, leads to
        // BusSelectActivity.
        String abVersion = getAbTestVersion("180615_dlbus_alby");
        // The comparison is case-insensitive and made on the literal, so "b" also selects version
        // B, and a null version does not throw but falls to the default class.
        if ("B".equalsIgnoreCase(abVersion)) {
            intent.setClass(mActivity, BusSelectActivityVersionB.class);
        } else {
            intent.setClass(mActivity, BusSelectActivity.class);
        }

        Bundle bundle = new Bundle();
        bundle.putString("fromCity", fromCity);
        bundle.putString("fromStation", fromStation);
        bundle.putString("toCity", toCity);
        bundle.putInt("isForcedDSearch", isForcedDSearch);
        bundle.putInt("isForcedASearch", isForcedASearch);
        bundle.putBoolean("isReturnTicket", isReturnTicket);
        bundle.putBoolean("isFromTrainList", isFromTrainList);
        bundle.putSerializable("fromDate", fromDate);
        bundle.putBoolean("forceSearch", forceSearch);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
        AppMethodBeat.o(123850);
    }

    /**
     * Thin wrapper that passes its twelve parameters unchanged to openBusSelectVersioned, so that
     * method's config gate applies here too.
     */
    public static void openBusSelectWithSource(Activity mActivity, int isForcedDSearch,
                                               int isForcedASearch, String fromCity,
                                               String toCity, String fromStation, Calendar fromDate, boolean isReturnTicket,
                                               boolean isFromTrainList, boolean forceSearch, String utmSource, boolean isFromSearchEntrance) {
        if (PatchProxy.proxy(new Object[]{mActivity, new Integer(isForcedDSearch), new Integer(isForcedASearch), fromCity, toCity, fromStation, fromDate, new Byte(isReturnTicket ? (byte) 1 : (byte) 0), new Byte(isFromTrainList ? (byte) 1 : (byte) 0), new Byte(forceSearch ? (byte) 1 : (byte) 0), utmSource, new Byte(isFromSearchEntrance ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16374, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, Calendar.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(123876);
        openBusSelectVersioned(mActivity, isForcedDSearch, isForcedASearch, fromCity, toCity, fromStation, fromDate, isReturnTicket, isFromTrainList, forceSearch, utmSource, isFromSearchEntrance);
        AppMethodBeat.o(123876);
    }

    /**
     * Same screen choice and extras as openBusSelectForceSearch plus "isFromBusUnion"; like that
     * method, no config switch gates the start.
     */
    public static void openBusSelectFromUnion(Activity mActivity, int isForcedDSearch,
                                               int isForcedASearch, String fromCity,
                                               String toCity, String fromStation, Calendar fromDate, boolean isReturnTicket,
                                               boolean isFromTrainList, boolean forceSearch, boolean isFromBusUnion) {
        if (PatchProxy.proxy(new Object[]{mActivity, new Integer(isForcedDSearch), new Integer(isForcedASearch), fromCity, toCity, fromStation, fromDate, new Byte(isReturnTicket ? (byte) 1 : (byte) 0), new Byte(isFromTrainList ? (byte) 1 : (byte) 0), new Byte(forceSearch ? (byte) 1 : (byte) 0), new Byte(isFromBusUnion ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16378, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, Calendar.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(123973);
        Intent intent = new Intent();
        String abVersion = getAbTestVersion("180615_dlbus_alby");
        if ("B".equalsIgnoreCase(abVersion)) {
            intent.setClass(mActivity, BusSelectActivityVersionB.class);
        } else {
            intent.setClass(mActivity, BusSelectActivity.class);
        }

        Bundle bundle = new Bundle();
        bundle.putString("fromCity", fromCity);
        bundle.putString("fromStation", fromStation);
        bundle.putString("toCity", toCity);
        bundle.putInt("isForcedDSearch", isForcedDSearch);
        bundle.putInt("isForcedASearch", isForcedASearch);
        bundle.putBoolean("isReturnTicket", isReturnTicket);
        bundle.putBoolean("isFromTrainList", isFromTrainList);
        bundle.putSerializable("fromDate", fromDate);
        bundle.putBoolean("forceSearch", forceSearch);
        bundle.putBoolean("isFromBusUnion", isFromBusUnion);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
        AppMethodBeat.o(123973);
    }

    /**
     * Shortest native list entry: no station, not a return ticket, not from the train list and no
     * forced search. Each overload below fills in one of these defaults.
     */
    public static void openBusSelectSimple(Activity mActivity, int isForcedDSearch,
                                     int isForcedASearch, String fromCity,
                                     String toCity, Calendar fromDate) {
        if (PatchProxy.proxy(new Object[]{mActivity, new Integer(isForcedDSearch), new Integer(isForcedASearch), fromCity, toCity, fromDate}, null, changeQuickRedirect, true, 16368, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, String.class, String.class, Calendar.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(123801);
        openBusSelectWithReturn(mActivity, isForcedDSearch, isForcedASearch, fromCity, toCity, fromDate, false);
        AppMethodBeat.o(123801);
    }

    /**
     * Sets isFromTrainList to false and forwards.
     */
    public static void openBusSelectWithReturn(Activity mActivity, int isForcedDSearch,
                                           int isForcedASearch, String fromCity,
                                           String toCity, Calendar fromDate, boolean isReturnTicket) {
        if (PatchProxy.proxy(new Object[]{mActivity, new Integer(isForcedDSearch), new Integer(isForcedASearch), fromCity, toCity, fromDate, new Byte(isReturnTicket ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16369, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, String.class, String.class, Calendar.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(123812);
        openBusSelectFull(mActivity, isForcedDSearch, isForcedASearch, fromCity, toCity, fromDate, isReturnTicket, false);
        AppMethodBeat.o(123812);
    }

    /**
     * Passes an empty string rather than null as the station, so the receiver gets an empty
     * "fromStation" extra.
     */
    public static void openBusSelectFull(Activity mActivity, int isForcedDSearch,
                                         int isForcedASearch, String fromCity,
                                         String toCity, Calendar fromDate, boolean isReturnTicket,
                                         boolean isFromTrainList) {
        if (PatchProxy.proxy(new Object[]{mActivity, new Integer(isForcedDSearch), new Integer(isForcedASearch), fromCity, toCity, fromDate, new Byte(isReturnTicket ? (byte) 1 : (byte) 0), new Byte(isFromTrainList ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16370, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, String.class, String.class, Calendar.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(123818);
        openBusSelect(mActivity, isForcedDSearch, isForcedASearch, fromCity, toCity, "", fromDate, isReturnTicket, isFromTrainList);
        AppMethodBeat.o(123818);
    }


    /**
     * Starts the list screen with only the cities, date and utm source. The forced-search ints and
     * the booleans are absent from the Bundle rather than set to defaults, and no config switch
     * gates the start.
     */
    public static void openBusSelectWithUtmSource(Activity activity, String fromCity,
                                                  String toCity, Calendar fromDate, String utmSource) {
        if (PatchProxy.proxy(new Object[]{activity, fromCity, toCity, fromDate, utmSource}, null, changeQuickRedirect, true, 16377, new Class[]{Activity.class, String.class, String.class, Calendar.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(123942);
        Intent intent = new Intent();
        String abVersion = getAbTestVersion("180615_dlbus_alby");
        if ("B".equalsIgnoreCase(abVersion)) {
            intent.setClass(activity, BusSelectActivityVersionB.class);
        } else {
            intent.setClass(activity, BusSelectActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putString("fromCity", fromCity);
        bundle.putString("toCity", toCity);
        bundle.putSerializable("fromDate", fromDate);
        bundle.putSerializable("utmSource", utmSource);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        AppMethodBeat.o(123942);
    }

    /**
     * Opens the CRN bus list page instead of a native activity. The query from SearchQueryBuilder,
     * with the date formatted as yyyy-MM-dd and empty or zero values for the unused fields,
     * becomes the last parameter, searchParams, of the page path.
     */
    public static void openCrnBusList(Context context, String fromCity,
                                      String toCity, Calendar fromDate, String utmSource) {
        if (PatchProxy.proxy(new Object[]{context, fromCity, toCity, fromDate, utmSource}, null, changeQuickRedirect, true, 16376, new Class[]{Context.class, String.class, String.class, Calendar.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(123926);
        try {
            // Encoding in UTF-8 keeps characters such as & and = inside the query from being read
            // as separators of the outer page URL. Any exception from building, encoding or
            // opening is caught without logging, so on failure the call simply opens nothing.
            String query = URLEncoder.encode(SearchQueryBuilder.buildQueryWithIds(fromCity, toCity, "", DateUtil.formatDate(fromDate, "yyyy-MM-dd"), 0, 0, utmSource, "", "").toString(), "UTF-8");
            CRNUtil.openCRNPage(context, "/rn_bus/index.android.js?CRNModuleName=Bus&CRNType=1&reuseInstance=1&initialPage=BusList&searchParams=" + query, null);
        } catch (Exception e) {
        }
        AppMethodBeat.o(123926);
    }

    /**
     * Fullest native list opener. It uses the same screen choice as openBusSelectForceSearch, adds
     * "utmSource" and "isFromSearchEntrance", and starts only when BusConfigUtil does not report
     * the select page hidden.
     */
    public static void openBusSelectVersioned(Activity mActivity, int isForcedDSearch,
                                              int isForcedASearch, String fromCity,
                                              String toCity, String fromStation, Calendar fromDate, boolean isReturnTicket,
                                              boolean isFromTrainList, boolean forceSearch, String utmSource, boolean isFromSearchEntrance) {
        if (PatchProxy.proxy(new Object[]{mActivity, new Integer(isForcedDSearch), new Integer(isForcedASearch), fromCity, toCity, fromStation, fromDate, new Byte(isReturnTicket ? (byte) 1 : (byte) 0), new Byte(isFromTrainList ? (byte) 1 : (byte) 0), new Byte(forceSearch ? (byte) 1 : (byte) 0), utmSource, new Byte(isFromSearchEntrance ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16375, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, Calendar.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(123911);
        Intent intent = new Intent();
        String abVersion = getAbTestVersion("180615_dlbus_alby");
        if ("B".equalsIgnoreCase(abVersion)) {
            intent.setClass(mActivity, BusSelectActivityVersionB.class);
        } else {
            intent.setClass(mActivity, BusSelectActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putString("fromCity", fromCity);
        bundle.putString("fromStation", fromStation);
        bundle.putString("toCity", toCity);
        bundle.putInt("isForcedDSearch", isForcedDSearch);
        bundle.putInt("isForcedASearch", isForcedASearch);
        bundle.putBoolean("isReturnTicket", isReturnTicket);
        bundle.putBoolean("isFromTrainList", isFromTrainList);
        bundle.putSerializable("fromDate", fromDate);
        bundle.putBoolean("forceSearch", forceSearch);
        bundle.putString("utmSource", utmSource);
        bundle.putBoolean("isFromSearchEntrance", isFromSearchEntrance);
        intent.putExtras(bundle);
        // The Bundle is built before this check, so when the page is hidden the work is discarded
        // and the caller gets no indication.
        if (!BusConfigUtil.isSelectActivityPageHidden()) {
            mActivity.startActivity(intent);
        }
        AppMethodBeat.o(123911);
    }

    /**
     * Starts BusSelectUnionListActivity for a trip through a connecting city unless the union list
     * page is disabled; the parameter is named mActivity, but any Context is accepted.
     */
    public static void openUnionSelectList(Context mActivity, String fromCity, String toCity, String connectCity, String zoneId, Calendar fromDate) {

        if (PatchProxy.proxy(new Object[]{mActivity, fromCity, toCity, connectCity, zoneId, fromDate}, null, changeQuickRedirect, true, 16379, new Class[]{Context.class, String.class, String.class, String.class, String.class, Calendar.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(123993);
        Intent intent = new Intent();
        intent.setClass(mActivity, BusSelectUnionListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fromCity", fromCity);
        bundle.putString("connectCity", connectCity);
        bundle.putString("toCity", toCity);
        // zoneId is stored under the key "connectType", so the receiver must read that key.
        bundle.putString("connectType", zoneId);
        bundle.putSerializable("fromDate", fromDate);
        intent.putExtras(bundle);
        if (!BusConfigUtil.isUnionListPageDisabled()) {
            mActivity.startActivity(intent);
        }
        AppMethodBeat.o(123993);
    }

    /**
     * Opens BusTryOtherTransportationActivity with the trip fields in a Bundle and the two lists
     * as separate extras, unless that page is disabled.
     */
    public static void openTryOtherTransportation(Context mActivity, boolean forceSearch, String fromCity, String fromStation, String toCity, Calendar fromDate, ArrayList<BusUnionTrip> busUnionTrip, ArrayList<BusUnionConnectCityModel> busUnionTrips) {

        if (PatchProxy.proxy(new Object[]{mActivity, new Byte(forceSearch ? (byte) 1 : (byte) 0), fromCity, fromStation, toCity, fromDate, busUnionTrip, busUnionTrips}, null, changeQuickRedirect, true, 16380, new Class[]{Context.class, Boolean.TYPE, String.class, String.class, String.class, Calendar.class, ArrayList.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(124014);
        Intent intent = new Intent();
        intent.setClass(mActivity, BusTryOtherTransportationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("forceSearch", forceSearch);
        bundle.putString("fromCity", fromCity);
        bundle.putString("fromStation", fromStation);
        bundle.putString("toCity", toCity);
        bundle.putSerializable("fromDate", fromDate);
        intent.putExtras(bundle);
        // The lists are added after putExtras, directly on the intent under "unionTrips" and
        // "unionCityTrips". An ArrayList goes through the Serializable overload of putExtra, so
        // each element must be serializable when the intent is sent.
        intent.putExtra("unionTrips", busUnionTrip);
        intent.putExtra("unionCityTrips", busUnionTrips);
        if (!BusConfigUtil.isTryOtherTransportPageDisabled()) {
            mActivity.startActivity(intent);
        }
        AppMethodBeat.o(124014);
    }

    /**
     * Opens the city chooser for a result under the caller's request code, only when the config
     * switch shows it. The current city goes under "from_city" only if it is non-empty, so for
     * null or "" the chooser sees no key at all.
     */
    public static void openCityChoose(Activity activity, String fromCity, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, fromCity, new Integer(requestCode)}, null, changeQuickRedirect, true, 16367, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(123791);
        if (BusConfigUtil.isChooseCityShown()) {
            Intent intent = new Intent(activity, BusCityChooseActivity.class);
            if (!TextUtils.isEmpty(fromCity)) {
                intent.putExtra("from_city", fromCity);
            }
            activity.startActivityForResult(intent, requestCode);
        }
        AppMethodBeat.o(123791);
    }


    /**
     * Fragment variant: f.getActivity() supplies the intent's context, and the result goes to the
     * fragment's onActivityResult under the fixed code REQUEST_CITY_CHOOSE (4102). No config
     * switch is checked on this path.
     */
    public static void openCityChooseFromFragment(Fragment f, String fromCity) {
        if (PatchProxy.proxy(new Object[]{f, fromCity}, null, changeQuickRedirect, true, 16366, new Class[]{Fragment.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(123782);
        Intent intent = new Intent(f.getActivity(), BusCityChooseActivity.class);
        if (!TextUtils.isEmpty(fromCity)) {
            intent.putExtra("from_city", fromCity);
        }
        f.startActivityForResult(intent, REQUEST_CITY_CHOOSE);
        AppMethodBeat.o(123782);
    }

    /**
     * Starts InvitationCodeActivity with "isFromPersonalPage" only when the config switch shows
     * the invitation page.
     */
    public static void openInvitationCode(Activity activity, boolean isFromPersonalPage) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(isFromPersonalPage ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16394, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(124118);
        if (BusConfigUtil.isInvitationShown()) {
            Intent intent = new Intent(activity, InvitationCodeActivity.class);
            intent.putExtra("isFromPersonalPage", isFromPersonalPage);
            activity.startActivity(intent);
        }
        AppMethodBeat.o(124118);
    }

    /**
     * Opens the map with the navigation option off.
     */
    public static void openMap(Activity activity, ArrayList<BusModel> stations) {
        if (PatchProxy.proxy(new Object[]{activity, stations}, null, changeQuickRedirect, true, 16381, new Class[]{Activity.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(124017);
        openMapWithNavigation(activity, stations, false);
        AppMethodBeat.o(124017);
    }

    /**
     * Starts MapActivity for a result under the fixed code REQUEST_MAP (4104), so callers match
     * 4104 in onActivityResult. The station list goes through the Serializable overload, so its
     * elements must be serializable; nothing starts when the map is hidden by config.
     */
    public static void openMapWithNavigation(Activity activity, ArrayList<BusModel> stations, boolean showNavigation) {
        if (PatchProxy.proxy(new Object[]{activity, stations, new Byte(showNavigation ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16382, new Class[]{Activity.class, ArrayList.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(124027);
        if (BusConfigUtil.isMapActivityShown()) {
            Intent intent = new Intent();
            intent.setClass(activity, MapActivity.class);
            intent.putExtra("stationList", stations);
            intent.putExtra("showNavigation", showNavigation);
            activity.startActivityForResult(intent, REQUEST_MAP);
        }
        AppMethodBeat.o(124027);
    }

    /**
     * Opens ZXBusSelectActivity for a result under the caller's code unless the select page is
     * disabled. No experiment decides the class here, and both forced-search flags are fixed.
     */
    public static void openZxBusSelect(Activity activity,
                                       String fromCity, String toCity,
                                       String fromStation, Calendar fromDate, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, fromCity, toCity, fromStation, fromDate, new Integer(requestCode)}, null, changeQuickRedirect, true, 16373, new Class[]{Activity.class, String.class, String.class, String.class, Calendar.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(123864);
        if (!BusConfigUtil.isBusSelectDisabled()) {
            Intent intent = new Intent();
            intent.setClass(activity, ZXBusSelectActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("fromCity", fromCity);
            bundle.putString("fromStation", fromStation);
            bundle.putString("toCity", toCity);
            // Both forced-search values are always 1 on this path, whatever the caller wants.
            bundle.putInt("isForcedDSearch", 1);
            bundle.putInt("isForcedASearch", 1);
            bundle.putSerializable("fromDate", fromDate);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, requestCode);
        }
        AppMethodBeat.o(123864);
    }

    /**
     * Reads the experiment result for expCode from CtripABTestingManager and returns its
     * expVersion only when a result exists and its state is true; otherwise it returns "". For
     * example, an inactive result gives "", and the bus list callers then choose
     * BusSelectActivity. A null expVersion with state true is returned as null, which the callers
     * also treat as not "B".
     */
    private static String getAbTestVersion(String expCode) {
        // Unlike the void methods, here the redirect supplies the return value, which is cast to
        // String and returned in place of the lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{expCode}, null, changeQuickRedirect, true, 16365, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(123774);
        // A fresh empty map is passed on every call, and nothing reads it after the lookup.
        HashMap<String, Object> m = new HashMap<>();
        CtripABTestingManager abtestingManager = CtripABTestingManager.getInstance();
        CtripABTestingManager.CtripABTestResultModel model = abtestingManager.getABTestResultModelByExpCode(expCode, m);

        String version = "";
        if (model != null && model.state) {
            version = model.expVersion;
        }
        AppMethodBeat.o(123774);
        return version;
    }
}
