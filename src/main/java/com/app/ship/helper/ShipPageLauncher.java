/*
 * Builds and starts the Intents that open the ship booking screens: city and date pickers, the
 * list and detail pages, passenger, insurance, coupon and order pages, web pages, and a React
 * Native ship list opened through CRNUtil. Most methods put their arguments into extras under
 * fixed string keys that the target screen reads, then call startActivity or
 * startActivityForResult with one of the request codes below, and the caller's onActivityResult
 * must match those codes. Several public entry points are thin wrappers over a shared method:
 * openCityChoose, openDatePickForResult, openBrowserPageInternal, or openCrnShipListPage with
 * buildShipSearchParams. Every method first asks PatchProxy whether changeQuickRedirect takes the
 * call over, and returns at once if it does. The only shared state is changeQuickRedirect.
 */
package com.app.ship.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.app.base.activity.T6WebActivity;
import com.app.base.crn.util.CRNUtil;
import com.app.base.model.PassengerModel;
import com.app.base.model.WebDataModel;
import com.app.base.utils.DateUtil;
import com.app.base.utils.StringUtil;
import com.app.ship.activity.BaseShipBrowserActivity;
import com.app.ship.activity.ShipAirLineChooseActivity;
import com.app.ship.activity.ShipCityChooseActivity;
import com.app.ship.activity.ShipCountryChooseActivity;
import com.app.ship.activity.ShipCountryCodeChooseActivity;
import com.app.ship.activity.ShipCouponSelectActivity;
import com.app.ship.activity.ShipDatePickActivity;
import com.app.ship.activity.ShipDetailActivity;
import com.app.ship.activity.ShipInputActivity;
import com.app.ship.activity.ShipInputInsuranceActivity;
import com.app.ship.activity.ShipListQueryResultActivity;
import com.app.ship.activity.ShipMapActivity;
import com.app.ship.activity.ShipOrderDetailActivity;
import com.app.ship.activity.ShipOrderListActivity;
import com.app.ship.activity.ShipPassengerCommonAddOrEditActivity;
import com.app.ship.activity.ShipPassengerCommonSelectActivity;
import com.app.ship.activity.ShipPassengerForeignAddOrEditActivity;
import com.app.ship.activity.ShipReturnDatePickActivity;
import com.app.ship.activity.ShipWebActivity;
import com.app.ship.model.UploadPassengerModel;
import com.app.ship.model.apiShipInfo.ShipDetail;
import com.app.ship.model.apiShipInfo.ShipLocationInfo;
import com.app.ship.model.apiShipInfo.ShipPackItem;
import com.app.ship.model.apiShipList.SeatDetailInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 页面跳转辅助类
 */
public class ShipPageLauncher {

    /**
     * Request codes run from 0x1102 to 0x1110 (4354 to 4368), all within the lower 16 bits that
     * androidx allows for codes started from a fragment. A caller's onActivityResult compares
     * against these constants.
     */
    public static final int REQUEST_DATE_PICK = 0x1102;
    public static final int REQUEST_CITY_CHOOSE = 0x1103;
    public static final int REQUEST_CITY_CHOOSE_ALT = 0x1104;
    /**
     * Read by the PatchProxy.proxy guard at the top of every method. While it is null the guard
     * passes, and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int REQUEST_QUERY_RESULT = 0x1105;
    public static final int REQUEST_PASSENGER_COMMON_EDIT = 0x1106;
    public static final int REQUEST_PASSENGER_COMMON_SELECT = 0x1107;
    public static final int REQUEST_INSURANCE = 0x1108;
    public static final int REQUEST_RESERVED_FIRST = 0x1109;
    public static final int REQUEST_RESERVED_SECOND = 0x110A;
    public static final int REQUEST_PASSENGER_FOREIGN_EDIT = 0x110B;
    public static final int REQUEST_RETURN_DATE_PICK = 0x110C;
    public static final int REQUEST_COUNTRY_CODE_CHOOSE = 0x110D;
    public static final int REQUEST_COUNTRY_CHOOSE = 0x110E;
    public static final int REQUEST_AIRLINE_CHOOSE = 0x110F;
    public static final int REQUEST_COUPON_SELECT = 0x1110;

    /**
     * Opens the city picker from an Activity context with the fixed code REQUEST_CITY_CHOOSE, so
     * the result arrives in that Activity's onActivityResult.
     */
    public static void openCityChooseForResult(Context context, String from, String to) {
        // When PatchProxy reports isSupported, the call has been redirected through
        // changeQuickRedirect, and the body below, including the AppMethodBeat tracing, is
        // skipped.
        if (PatchProxy.proxy(new Object[]{context, from, to}, null, changeQuickRedirect, true, 35236, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // AppMethodBeat.i and AppMethodBeat.o use the same id and must stay paired on every exit
        // path. That is why the early returns further down call AppMethodBeat.o before returning.
        AppMethodBeat.i(89925);
        openCityChoose(context, from, to, REQUEST_CITY_CHOOSE);
        AppMethodBeat.o(89925);
    }

    /**
     * Fragment variant of the city picker. Unlike the Context variants, it takes any caller-chosen
     * requestCode and always launches for a result.
     */
    public static void openCityChooseFromFragment(Fragment fragment, String from, String to, int requestCode) {
        if (PatchProxy.proxy(new Object[]{fragment, from, to, new Integer(requestCode)}, null, changeQuickRedirect, true, 35237, new Class[]{Fragment.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(89938);
        // getActivity() is the host Activity, so the fragment must be attached when this runs.
        Intent intent = new Intent(fragment.getActivity(), ShipCityChooseActivity.class);
        intent.putExtra("addrFrom", from);
        intent.putExtra("addrTo", to);
        // Launching through the fragment, not its Activity, sends the result to the fragment's
        // onActivityResult with the same requestCode.
        fragment.startActivityForResult(intent, requestCode);
        AppMethodBeat.o(89938);
    }

    /**
     * Same as openCityChooseForResult, except that the caller supplies the request code.
     */
    public static void openCityChooseWithCode(Context context, String from, String to, int requestCode) {
        if (PatchProxy.proxy(new Object[]{context, from, to, new Integer(requestCode)}, null, changeQuickRedirect, true, 35238, new Class[]{Context.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(89948);
        openCityChoose(context, from, to, requestCode);
        AppMethodBeat.o(89948);
    }

    /**
     * Shared body of both Context-based city picker entry points. It puts the two addresses under
     * "addrFrom" and "addrTo", which are the same keys the fragment variant uses.
     */
    private static void openCityChoose(Context context, String from, String to, int requestCode) {
        if (PatchProxy.proxy(new Object[]{context, from, to, new Integer(requestCode)}, null, changeQuickRedirect, true, 35235, new Class[]{Context.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(89919);
        Intent intent = new Intent(context, ShipCityChooseActivity.class);
        intent.putExtra("addrFrom", from);
        intent.putExtra("addrTo", to);
        // Only an Activity can start for a result. With any other Context, such as an Application,
        // nothing opens and no error is raised.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
        AppMethodBeat.o(89919);
    }

    /**
     * Activity overload. It passes straight through to openDatePickForResult, where the Activity
     * goes through the instanceof check.
     */
    public static void openDatePickFromActivity(Activity activity, String dateStr, String fromDate, String fromStr, String toStr, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, dateStr, fromDate, fromStr, toStr, new Integer(requestCode)}, null, changeQuickRedirect, true, 35234, new Class[]{Activity.class, String.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(89910);
        openDatePickForResult(activity, dateStr, fromDate, fromStr, toStr, requestCode);
        AppMethodBeat.o(89910);
    }

    /**
     * Fragment overload. It delegates to openDatePickFromFragment, so the result returns to the
     * fragment.
     */
    public static void openDatePickFromFragmentForResult(Fragment fragment, String dateStr, String fromDate, String fromStr, String toStr, int requestCode) {
        if (PatchProxy.proxy(new Object[]{fragment, dateStr, fromDate, fromStr, toStr, new Integer(requestCode)}, null, changeQuickRedirect, true, 35233, new Class[]{Fragment.class, String.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(89901);
        openDatePickFromFragment(fragment, dateStr, fromDate, fromStr, toStr, requestCode);
        AppMethodBeat.o(89901);
    }

    /**
     * Shared date picker launcher for Context callers. As in openCityChoose, a non-Activity
     * context means nothing is started.
     */
    public static void openDatePickForResult(Context context, String dateStr, String fromDate, String fromStr, String toStr, int requestCode) {
        if (PatchProxy.proxy(new Object[]{context, dateStr, fromDate, fromStr, toStr, new Integer(requestCode)}, null, changeQuickRedirect, true, 35231, new Class[]{Context.class, String.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(89883);
        Intent intent = new Intent(context, ShipDatePickActivity.class);
        // The four extras are filled the same way in openDatePickFromFragment. A new key added
        // here must also be added there, or the two paths will differ.
        intent.putExtra("selectedDate", dateStr);
        intent.putExtra("selectedFromDate", fromDate);
        intent.putExtra("addrFrom", fromStr);
        intent.putExtra("addrTo", toStr);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
        AppMethodBeat.o(89883);
    }

    /**
     * Builds the same Intent as openDatePickForResult but starts it through the fragment, with the
     * caller's requestCode.
     */
    public static void openDatePickFromFragment(Fragment fragment, String dateStr, String fromDate, String fromStr, String toStr, int requestCode) {
        if (PatchProxy.proxy(new Object[]{fragment, dateStr, fromDate, fromStr, toStr, new Integer(requestCode)}, null, changeQuickRedirect, true, 35232, new Class[]{Fragment.class, String.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(89895);
        // getContext() returns null for a detached fragment, so callers should launch only while
        // the fragment is attached.
        Intent intent = new Intent(fragment.getContext(), ShipDatePickActivity.class);
        intent.putExtra("selectedDate", dateStr);
        intent.putExtra("selectedFromDate", fromDate);
        intent.putExtra("addrFrom", fromStr);
        intent.putExtra("addrTo", toStr);
        fragment.startActivityForResult(intent, requestCode);
        AppMethodBeat.o(89895);
    }

    /**
     * Starts the detail screen without a result, so no request code is involved. The date string
     * goes under "date", not under "selectedDate" as in the picker.
     */
    public static void openShipDetailFromFragment(Fragment fragment, String from, String to, String dateStr) {
        if (PatchProxy.proxy(new Object[]{fragment, from, to, dateStr}, null, changeQuickRedirect, true, 35245, new Class[]{Fragment.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(90050);
        Intent intent = new Intent(fragment.getActivity(), ShipDetailActivity.class);
        intent.putExtra("addrFrom", from);
        intent.putExtra("addrTo", to);
        intent.putExtra("date", dateStr);
        fragment.startActivity(intent);
        AppMethodBeat.o(90050);
    }

    /**
     * Opens the React Native ship list with an empty utm source. The empty string reaches both utm
     * keys in buildShipSearchParams.
     */
    public static void openCrnShipList(Context context, String from, String to, String dateStr) {
        if (PatchProxy.proxy(new Object[]{context, from, to, dateStr}, null, changeQuickRedirect, true, 35240, new Class[]{Context.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(89968);
        openCrnShipListPage(context, from, to, dateStr, "");
        AppMethodBeat.o(89968);
    }

    /**
     * Native query-result screen, opened for a result. Unlike openCrnShipList, it goes through
     * ShipListQueryResultActivity and not through CRNUtil.
     */
    public static void openQueryResultFromFragment(Fragment fragment, String from, String to, String dateStr) {
        if (PatchProxy.proxy(new Object[]{fragment, from, to, dateStr}, null, changeQuickRedirect, true, 35239, new Class[]{Fragment.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(89960);
        Intent intent = new Intent(fragment.getActivity(), ShipListQueryResultActivity.class);
        intent.putExtra("addrFrom", from);
        intent.putExtra("addrTo", to);
        intent.putExtra("date", dateStr);
        // The result returns to this fragment.
        fragment.startActivityForResult(intent, REQUEST_QUERY_RESULT);
        AppMethodBeat.o(89960);
    }

    /**
     * Package-private bridge to the React Native ship list. It normalises the date, builds the
     * search JSON, URL-encodes it and appends it as the searchParams query value of the CRN page
     * URL.
     */
    static void openCrnShipListPage(Context context, String from, String to, String dateStr, String utmSource) {
        if (PatchProxy.proxy(new Object[]{context, from, to, dateStr, utmSource}, null, changeQuickRedirect, true, 35241, new Class[]{Context.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(89986);
        try {
            // DateUtil.formatDate turns dateStr into the yyyy-MM-dd form that the list page
            // receives as query.date. Any exception it throws lands in the catch below.
            String session = DateUtil.formatDate(dateStr, "yyyy-MM-dd");
            // The JSON text is encoded with URLEncoder in UTF-8, so characters such as { and "
            // become %7B and %22 and spaces become +. Without encoding, the & and = signs in the
            // JSON would split the CRN URL's query string.
            CRNUtil.openCRNPage(context, "/rn_ship/index.android.js?CRNModuleName=Ship&CRNType=1&reuseInstance=1&initialPage=ShipList&searchParams=" + URLEncoder.encode(buildShipSearchParams(from, to, session, utmSource).toString(), "UTF-8"), null);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        AppMethodBeat.o(89986);
    }

    /**
     * Opens the station map without a result.
     */
    public static void openShipMapPage(Activity activity, ArrayList<ShipLocationInfo> stationList) {
        if (PatchProxy.proxy(new Object[]{activity, stationList}, null, changeQuickRedirect, true, 35246, new Class[]{Activity.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(90061);
        Intent intent = new Intent(activity, ShipMapActivity.class);
        // ArrayList is Serializable, so this resolves to the Serializable overload of putExtra.
        // Every ShipLocationInfo in the list must therefore serialise when the Intent is sent.
        intent.putExtra("stationList", stationList);
        activity.startActivity(intent);
        AppMethodBeat.o(90061);
    }

    /**
     * Opens the order input screen without a result. isReturnFlag travels as the boolean extra
     * "is_return_flag".
     */
    public static void openShipInputPage(Activity activity, ShipDetail shipDetailInfo, SeatDetailInfo seatDetailInfo, boolean isReturnFlag) {
        if (PatchProxy.proxy(new Object[]{activity, shipDetailInfo, seatDetailInfo, new Byte(isReturnFlag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 35247, new Class[]{Activity.class, ShipDetail.class, SeatDetailInfo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(90072);
        Intent intent = new Intent(activity, ShipInputActivity.class);
        intent.putExtra("ship_detail_info", shipDetailInfo);
        intent.putExtra("seat_detail_info", seatDetailInfo);
        intent.putExtra("is_return_flag", isReturnFlag);
        activity.startActivity(intent);
        AppMethodBeat.o(90072);
    }

    /**
     * Chooses the web screen from dataModel's webViewType. A null model opens nothing.
     */
    public static void openWebPage(Context context, WebDataModel dataModel) {
        if (PatchProxy.proxy(new Object[]{context, dataModel}, null, changeQuickRedirect, true, 35244, new Class[]{Context.class, WebDataModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(90041);
        // The early return closes the AppMethodBeat pair first, keeping i and o balanced.
        if (dataModel == null) {
            AppMethodBeat.o(90041);
            return;
        }
        Intent intent = new Intent();
        // Only type 1 selects T6WebActivity. Every other value, including 0, opens
        // ShipWebActivity.
        if (dataModel.getWebViewType() == 1) {
            intent.setClass(context, T6WebActivity.class);
        } else {
            intent.setClass(context, ShipWebActivity.class);
        }
        intent.putExtra("dataModel", dataModel);
        context.startActivity(intent);
        AppMethodBeat.o(90041);
    }

    /**
     * Wraps a url and a title in a fresh WebDataModel and routes it through openWebPage, so the
     * webViewType check decides the screen.
     */
    public static void openWebPageByUrl(Context context, String url, String title) {
        if (PatchProxy.proxy(new Object[]{context, url, title}, null, changeQuickRedirect, true, 35243, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(90022);
        openWebPage(context, new WebDataModel(url, title));
        AppMethodBeat.o(90022);
    }

    /**
     * Builds the search parameter object
     * {"query":{"from":{"name":from},"to":{"name":to},"date":session,"utmsource":...,"utmSource":...,"fromPage":"ship"}},
     * which openCrnShipListPage sends to the React Native list.
     */
    private static JSONObject buildShipSearchParams(String from, String to, String session, String sourceFrom) {
        // Unlike the void methods, this guard can supply a replacement JSONObject, which is
        // returned in place of the one built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{from, to, session, sourceFrom}, null, changeQuickRedirect, true, 35242, new Class[]{String.class, String.class, String.class, String.class}, JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        AppMethodBeat.i(90013);
        // Given from "A", to "B" and session "2000-01-01", query.from.name is "A", query.to.name
        // is "B" and query.date is "2000-01-01". The city fields are nested objects, not plain
        // strings.
        JSONObject sp = new JSONObject();
        JSONObject query = new JSONObject();
        JSONObject fromCity = new JSONObject();
        fromCity.put("name", from);
        query.put("from", fromCity);
        JSONObject toCity = new JSONObject();
        toCity.put("name", to);
        query.put("to", toCity);
        query.put("date", session);
        // Both spellings of the key carry the same sourceFrom value.
        query.put("utmsource", sourceFrom);
        query.put("utmSource", sourceFrom);
        query.put("fromPage", "ship");
        sp.put("query", query);
        AppMethodBeat.o(90013);
        return sp;
    }

    /**
     * Opens the in-app browser with fromSource 0. The chain through openBrowserPageForResult ends
     * in openBrowserPageInternal.
     */
    public static void openBrowserPage(Context context, WebDataModel dataModel) {
        if (PatchProxy.proxy(new Object[]{context, dataModel}, null, changeQuickRedirect, true, 35228, new Class[]{Context.class, WebDataModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(89850);
        openBrowserPageForResult(context, dataModel, 0);
        AppMethodBeat.o(89850);
    }

    /**
     * Passes requestCode 0 to openBrowserPageInternal, so this path always ends in a plain
     * startActivity, whatever the method's name suggests.
     */
    public static void openBrowserPageForResult(Context context, WebDataModel dataModel, int fromSource) {
        if (PatchProxy.proxy(new Object[]{context, dataModel, new Integer(fromSource)}, null, changeQuickRedirect, true, 35229, new Class[]{Context.class, WebDataModel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(89856);
        // Only a caller that goes to openBrowserPageInternal directly with a positive code gets a
        // result back.
        openBrowserPageInternal(context, dataModel, fromSource, 0);
        AppMethodBeat.o(89856);
    }

    /**
     * Core browser launcher. It checks the model, chooses the task flag and chooses between a
     * plain start and a start for a result.
     */
    public static void openBrowserPageInternal(Context context, WebDataModel dataModel, int fromSource, int requestCode) {
        if (PatchProxy.proxy(new Object[]{context, dataModel, new Integer(fromSource), new Integer(requestCode)}, null, changeQuickRedirect, true, 35230, new Class[]{Context.class, WebDataModel.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(89873);
        // A null model, or a model whose URL is empty by StringUtil.strIsEmpty, opens nothing. The
        // AppMethodBeat pair is closed before returning.
        if (dataModel == null || StringUtil.strIsEmpty(dataModel.getUrl())) {
            AppMethodBeat.o(89873);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, BaseShipBrowserActivity.class);
        if (!(context instanceof Activity)) {
            // A non-Activity context has no task to place the browser in, and starting an
            // activity from it without this flag throws on most platform versions. An Activity
            // caller skips the flag, so the browser joins the caller's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("dataModel", dataModel);
        intent.putExtra("fromSource", fromSource);
        // A result is requested only when both conditions hold. For example, requestCode 0x1109
        // from an Activity starts for a result, while the same code from an Application context
        // falls back to startActivity with NEW_TASK, and no result can come back.
        if (requestCode <= 0 || !(context instanceof Activity)) {
            context.startActivity(intent);
            AppMethodBeat.o(89873);
            return;
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
        AppMethodBeat.o(89873);
    }

    /**
     * Opens the passenger selector for REQUEST_PASSENGER_COMMON_SELECT. The key names differ from
     * the parameter names: passengerNum goes under "orderTicketCount" and autoReturn under
     * "isPicker".
     */
    public static void openPassengerSelect(Context context, ArrayList<PassengerModel> selectPassengerList, boolean autoReturn, String passengerNum, ArrayList<String> supportPassengerTypes, int
            ticketChild, ShipDetail shipDetail) {
        if (PatchProxy.proxy(new Object[]{context, selectPassengerList, new Byte(autoReturn ? (byte) 1 : (byte) 0), passengerNum, supportPassengerTypes, new Integer(ticketChild), shipDetail}, null, changeQuickRedirect, true, 35248, new Class[]{Context.class, ArrayList.class, Boolean.TYPE, String.class, ArrayList.class, Integer.TYPE, ShipDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(90096);
        Intent intent = new Intent(context, ShipPassengerCommonSelectActivity.class);
        intent.putExtra("selectedPassengers", selectPassengerList);
        intent.putStringArrayListExtra("supportPassengerTypes", supportPassengerTypes);
        intent.putExtra("orderTicketCount", passengerNum);
        intent.putExtra("isPicker", autoReturn);
        intent.putExtra("ticketChild", ticketChild);
        intent.putExtra("ship_detail_info", shipDetail);
        ((Activity) context).startActivityForResult(intent, REQUEST_PASSENGER_COMMON_SELECT);
        AppMethodBeat.o(90096);
    }

    /**
     * Foreign passenger add path. It shares REQUEST_PASSENGER_FOREIGN_EDIT with
     * openForeignPassengerEdit and differs only in carrying "template_passenger_type" instead of
     * "edit_passenger".
     */
    public static void openForeignPassengerAddOrEdit(Context context, ArrayList<UploadPassengerModel> passengerModels, String passengerType) {
        if (PatchProxy.proxy(new Object[]{context, passengerModels, passengerType}, null, changeQuickRedirect, true, 35249, new Class[]{Context.class, ArrayList.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(90113);
        Intent intent = new Intent(context, ShipPassengerForeignAddOrEditActivity.class);
        intent.putExtra("template_passenger_models", passengerModels);
        intent.putExtra("template_passenger_type", passengerType);
        ((Activity) context).startActivityForResult(intent, REQUEST_PASSENGER_FOREIGN_EDIT);
        AppMethodBeat.o(90113);
    }

    /**
     * Common passenger add path. adultChild travels under "template_adult_child".
     */
    public static void openPassengerCommonAddOrEdit(Activity activity, ArrayList<UploadPassengerModel> passengerModels, String adultChild) {
        if (PatchProxy.proxy(new Object[]{activity, passengerModels, adultChild}, null, changeQuickRedirect, true, 35251, new Class[]{Activity.class, ArrayList.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(90132);
        Intent intent = new Intent(activity, ShipPassengerCommonAddOrEditActivity.class);
        intent.putExtra("template_passenger_models", passengerModels);
        intent.putExtra("template_adult_child", adultChild);
        // Add and edit share this code, so the result handler cannot tell them apart by
        // requestCode.
        activity.startActivityForResult(intent, REQUEST_PASSENGER_COMMON_EDIT);
        AppMethodBeat.o(90132);
    }

    /**
     * Common passenger edit path. The passenger being edited travels under "edit_passenger", and
     * the full list still goes under "template_passenger_models".
     */
    public static void openPassengerCommonEdit(Activity activity, ArrayList<UploadPassengerModel> passengerModels, UploadPassengerModel editPassenger) {
        if (PatchProxy.proxy(new Object[]{activity, passengerModels, editPassenger}, null, changeQuickRedirect, true, 35252, new Class[]{Activity.class, ArrayList.class, UploadPassengerModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(90142);
        Intent intent = new Intent(activity, ShipPassengerCommonAddOrEditActivity.class);
        intent.putExtra("template_passenger_models", passengerModels);
        intent.putExtra("edit_passenger", editPassenger);
        // Same code as the add path. Only the "edit_passenger" extra replaces
        // "template_adult_child".
        activity.startActivityForResult(intent, REQUEST_PASSENGER_COMMON_EDIT);
        AppMethodBeat.o(90142);
    }

    /**
     * Foreign passenger edit path, using the same extras layout as openPassengerCommonEdit. The
     * context must be an Activity because of the cast below.
     */
    public static void openForeignPassengerEdit(Context context, ArrayList<UploadPassengerModel> passengerModels, UploadPassengerModel editPassenger) {
        if (PatchProxy.proxy(new Object[]{context, passengerModels, editPassenger}, null, changeQuickRedirect, true, 35250, new Class[]{Context.class, ArrayList.class, UploadPassengerModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(90123);
        Intent intent = new Intent(context, ShipPassengerForeignAddOrEditActivity.class);
        intent.putExtra("template_passenger_models", passengerModels);
        intent.putExtra("edit_passenger", editPassenger);
        ((Activity) context).startActivityForResult(intent, REQUEST_PASSENGER_FOREIGN_EDIT);
        AppMethodBeat.o(90123);
    }

    /**
     * Sends the service package list to the insurance screen and expects the result under
     * REQUEST_INSURANCE. The list is Serializable, so every ShipPackItem must serialise.
     */
    public static void openInsurancePage(Activity activity, ArrayList<ShipPackItem> packItemList) {
        if (PatchProxy.proxy(new Object[]{activity, packItemList}, null, changeQuickRedirect, true, 35254, new Class[]{Activity.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(90158);
        Intent intent = new Intent(activity, ShipInputInsuranceActivity.class);
        intent.putExtra("service_package_items", packItemList);
        activity.startActivityForResult(intent, REQUEST_INSURANCE);
        AppMethodBeat.o(90158);
    }

    /**
     * Return-trip date picker. It receives the same "ship_detail_info" and "seat_detail_info" keys
     * as openShipInputPage, and its result comes back under REQUEST_RETURN_DATE_PICK.
     */
    public static void openReturnDatePick(Activity activity, ShipDetail shipDetailInfo, SeatDetailInfo seatDetailInfo) {
        if (PatchProxy.proxy(new Object[]{activity, shipDetailInfo, seatDetailInfo}, null, changeQuickRedirect, true, 35253, new Class[]{Activity.class, ShipDetail.class, SeatDetailInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(90153);
        Intent intent = new Intent(activity, ShipReturnDatePickActivity.class);
        intent.putExtra("ship_detail_info", shipDetailInfo);
        intent.putExtra("seat_detail_info", seatDetailInfo);
        activity.startActivityForResult(intent, REQUEST_RETURN_DATE_PICK);
        AppMethodBeat.o(90153);
    }

    /**
     * Opens the order list with no extras and no result.
     */
    public static void openOrderList(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 35255, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(90164);
        activity.startActivity(new Intent(activity, ShipOrderListActivity.class));
        AppMethodBeat.o(90164);
    }

    /**
     * Opens one order's detail by number. isPay is passed as the boolean extra
     * "ship_order_is_pay".
     */
    public static void openOrderDetail(Activity activity, String orderNumber, boolean isPay) {
        if (PatchProxy.proxy(new Object[]{activity, orderNumber, new Byte(isPay ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 35256, new Class[]{Activity.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(90168);
        Intent intent = new Intent(activity, ShipOrderDetailActivity.class);
        intent.putExtra("ship_order_number", orderNumber);
        intent.putExtra("ship_order_is_pay", isPay);
        activity.startActivity(intent);
        AppMethodBeat.o(90168);
    }

    /**
     * Country code picker, started with no extras. The caller matches REQUEST_COUNTRY_CODE_CHOOSE.
     */
    public static void openCountryCodeChoose(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 35257, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(90176);
        activity.startActivityForResult(new Intent(activity, ShipCountryCodeChooseActivity.class), REQUEST_COUNTRY_CODE_CHOOSE);
        AppMethodBeat.o(90176);
    }

    /**
     * Country picker, opened for REQUEST_COUNTRY_CHOOSE.
     */
    public static void openCountryChoose(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 35258, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(90185);
        Intent intent = new Intent(activity, ShipCountryChooseActivity.class);
        // The boolean extra is always true on this path, so callers cannot change it.
        intent.putExtra("do_not_show_china", true);
        activity.startActivityForResult(intent, REQUEST_COUNTRY_CHOOSE);
        AppMethodBeat.o(90185);
    }

    /**
     * Airline picker for REQUEST_AIRLINE_CHOOSE.
     */
    public static void openAirlineChoose(Activity activity, ShipDetail shipDetail) {
        if (PatchProxy.proxy(new Object[]{activity, shipDetail}, null, changeQuickRedirect, true, 35259, new Class[]{Activity.class, ShipDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(90191);
        Intent intent = new Intent(activity, ShipAirLineChooseActivity.class);
        // The key here is "ship_detail". Other launchers use "ship_detail_info" for the same type,
        // so the two keys are not interchangeable.
        intent.putExtra("ship_detail", shipDetail);
        activity.startActivityForResult(intent, REQUEST_AIRLINE_CHOOSE);
        AppMethodBeat.o(90191);
    }

    /**
     * Coupon picker. The current code, the order total and the ship detail are packed into a
     * Bundle before launch.
     */
    public static void openCouponSelect(Activity activity, String couponCode, double totalPrice, ShipDetail shipDetailInfo) {
        if (PatchProxy.proxy(new Object[]{activity, couponCode, new Double(totalPrice), shipDetailInfo}, null, changeQuickRedirect, true, 35260, new Class[]{Activity.class, String.class, Double.TYPE, ShipDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(90203);
        Intent intent = new Intent(activity, ShipCouponSelectActivity.class);
        // Building a Bundle and merging it with putExtras puts the same three entries on the
        // Intent as separate putExtra calls would. The target reads "couponCode", "totalPrice" as
        // a double, and "shipDetail".
        Bundle bundle = new Bundle();
        bundle.putString("couponCode", couponCode);
        bundle.putDouble("totalPrice", totalPrice);
        bundle.putSerializable("shipDetail", shipDetailInfo);
        intent.putExtras(bundle);
        // The chosen coupon comes back under REQUEST_COUPON_SELECT, the highest code in the 0x1102
        // to 0x1110 range.
        activity.startActivityForResult(intent, REQUEST_COUPON_SELECT);
        AppMethodBeat.o(90203);
    }
}
