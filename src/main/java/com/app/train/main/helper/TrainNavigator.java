package com.app.train.main.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.app.base.config.ZTConfig;
import com.app.base.db.TrainDBUtil;
import com.app.base.crn.util.CRNUtil;
import com.app.base.helper.BaseActivityHelper;
import com.app.base.helper.ZTABHelper;
import com.app.base.model.KeywordQuery;
import com.app.base.model.Passenger;
import com.app.base.model.User;
import com.app.base.model.WebDataModel;
import com.app.base.model.train6.Order;
import com.app.base.model.train6.StopStation;
import com.app.base.model.train6.Train;
import com.app.base.model.train6.TrainQuery;
import com.app.base.model.tranfer.TransferCityModel;
import com.app.base.router.ZTRouter;
import com.app.base.utils.JsonTools;
import com.app.base.utils.JsonUtil;
import com.app.base.utils.StringUtil;
import com.app.base.utils.UserUtil;
import com.app.base.utils.uri.URIUtil;
import com.app.train.main.activity.NotifyListActivity;
import com.app.train.main.activity.TrafficStationSelectActivity;
import com.app.train.main.activity.TrainQueryByNumberActivity;
import com.app.train.main.activity.TrainStationIndoorMap;
import com.app.train.main.model.QuerySummaryTag;
import com.zt.base.model.T6PayTypeModel;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.Ticket;
import com.zt.train6.model.T6OrderProgressModel;
import com.zt.base.model.train.DGOrderDetailModel;
import com.zt.train.activity.PaySuccessRecommendActivity;
import com.zt.train6.model.Monitor;
import com.zt.train6.model.ServicePayResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.db.CTStorage;
import ctrip.common.MainApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.zt.base.model.ServicePackageModel;
import com.zt.base.model.train6.ChooseModel;
import com.zt.train.activity.TBOrderInputActivity;
import com.zt.train6.model.BookTypeX;

/**
 * @DESC 火车相关页面跳转
 */
public class TrainNavigator {

    /**
     * Same text as the query parameter name that openMainTabWithParams writes into its /app/main
     * route. That route string is a literal, so changing this constant alone does not change the
     * route.
     */
    public static final String MAIN_TAB_POSITION_KEY = "main_tab_select_position";

    /**
     * Same text as the child-tag parameter in the literal /app/main route format built by
     * openMainTabWithParams.
     */
    public static final String MAIN_TAB_CHILD_TAG_KEY = "main_tab_child_select_tag";

    /**
     * Static patch hook handed to every PatchProxy.proxy call in this class, so all guarded
     * methods share it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * 主tab标识
     */
    public static final String HOME_FLIGHT = "home_flight";

    public static final String HOME_TRAIN = "home_train";

    public static final String HOME_HOTEL = "home_hotel";

    public static final String HOME_CAR = "home_car";

    /**
     * 监控tab标识
     */
    public static final String HOME_MONITOR_FLIGHT = "home_monitor_flight";

    /**
     * Used as the child tag together with main tab position 1 by openMonitorList and goMonitor.
     * Every monitor and rob entry point in this class therefore lands on the same train monitor
     * child.
     */
    public static final String HOME_MONITOR_TRAIN = "home_monitor_train";

    public static final String HOME_MONITOR_HOTEL = "home_monitor_hotel";


    /**
     * The hex values match the names: 0x1014 is 4116, 0x1016 is 4118 and 0x1017 is 4119.
     */
    public static final int REQUEST_CODE_4116 = 0x1014;
    public static final int REQUEST_CODE_4118 = 0x1016;
    public static final int REQUEST_CODE_4119 = 0x1017;

    /**
     * 车次查询入口
     */
    public static void openTrainQueryByNumber(Context context) {
        // When PatchProxy reports the call as supported, a patched body has already run with these
        // arguments and the original body is skipped. The same guard opens each instrumented
        // method below.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36654, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // AppMethodBeat.i and AppMethodBeat.o bracket the body with the same id. Any return taken
        // after i has to call o first so the trace stays paired.
        AppMethodBeat.i(39809);
        context.startActivity(new Intent(context, TrainQueryByNumberActivity.class));
        AppMethodBeat.o(39809);
    }

    /**
     * 车次时刻表页面入口
     */
    public static void openTrainSchedule(Activity activity, TrainQuery trainQuery, ArrayList<StopStation> arrayList) {
        if (PatchProxy.proxy(new Object[]{activity, trainQuery, arrayList}, null, changeQuickRedirect, true, 36653, new Class[]{Activity.class, TrainQuery.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39805);

        // Outer params: a "train" object, the disableBuyTicket flag fixed to true, and the stop
        // stations as a JSON array.
        JSONObject jSONObject = new JSONObject();
        JSONObject train = new JSONObject();
        // trainQuery is read with no null check, so callers must pass a non-null query.
        train.put("code", trainQuery.getTrainNo());
        // The station names go in only when both ends are set. If either getFrom() or getTo() is
        // null, both from_name and to_name are left out.
        if (!(trainQuery.getFrom() == null || trainQuery.getTo() == null)) {
            train.put("from_name", trainQuery.getFrom().getName());
            train.put("to_name", trainQuery.getTo().getName());
        }
        jSONObject.put("train", train);
        jSONObject.put("disableBuyTicket", true);
        jSONObject.put("stations", JsonUtil.toJsonArray(arrayList));
        // The same train module route is used across this class, and only the initialPage value
        // changes to pick the page.
        CRNUtil.switchCRNPage(activity, "/rn_train/index.android.js?CRNModuleName=train&reuseInstance=1&CRNType=1&initialPage=TrainScheduleQueryPage", jSONObject);
        AppMethodBeat.o(39805);
    }

    public static void openStationSelect(Fragment fragment, KeywordQuery keywordQuery, boolean isChooseFromStation, int requestCode) {
        Object[] objArr = new Object[4];
        objArr[0] = fragment;
        objArr[1] = keywordQuery;
        // PatchProxy receives the boolean as a Byte, 1 for true and 0 for false, while the type
        // array still declares boolean. The other flagged methods box their flags the same way.
        objArr[2] = new Byte(isChooseFromStation ? (byte) 1 : 0);
        objArr[3] = new Integer(requestCode);
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 36660, new Class[]{Fragment.class, KeywordQuery.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39876);
        // The launch uses the current foreground activity from MainApplication. When there is
        // none, the method closes the trace and returns without opening anything. The route also
        // carries renderMode "texture" and the A/B version that ZTABHelper returns for the named
        // experiment key, with "A" as the second argument.
        if (MainApplication.getCurrentActivity() == null) {
            AppMethodBeat.o(39876);
            return;
        }
        // The keyword query travels as a JSON string, and requestCode is the request code given to
        // start.
        ZTRouter.with(MainApplication.getCurrentActivity()).target("/trip_flutter?flutterName=train_station_select").put("isChooseFromStation", isChooseFromStation).put("keywordQuery", JsonUtil.toJsonObject(keywordQuery).toString()).put("renderMode", "texture").put("searchVersion", ZTABHelper.getABTestVersion("230927_TRN_LSGW", "A")).start(requestCode);
        AppMethodBeat.o(39876);
    }

    public static void openStationIndoorMap(Context context, String stationName, double lat, double lng) {
        Object[] objArr = new Object[4];
        objArr[0] = context;
        objArr[1] = stationName;
        Double valueOf = new Double(lat);
        objArr[2] = valueOf;
        objArr[3] = new Double(lng);
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[4];
        clsArr[0] = Context.class;
        clsArr[1] = String.class;
        Class cls = Double.TYPE;
        clsArr[2] = cls;
        clsArr[3] = cls;
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 36665, clsArr, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39932);
        // The receiving activity reads stationName as a String and lat and lng as double extras,
        // since putExtra is given primitives.
        Intent intent = new Intent(context, TrainStationIndoorMap.class);
        intent.putExtra("stationName", stationName);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        context.startActivity(intent);
        AppMethodBeat.o(39932);
    }

    public static void openTransfer(Context context, String str, Serializable serializable) {
        if (PatchProxy.proxy(new Object[]{context, str, serializable}, null, changeQuickRedirect, true, 36664, new Class[]{Context.class, String.class, Serializable.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39919);
        JSONObject jSONObject = new JSONObject();
        // initData is a JSON string built from the Serializable, not a nested object, so the
        // TransferPage has to parse it. The two-argument openTransfer below reaches this overload
        // with a TrainQuery.
        jSONObject.put("initData", JsonTools.getJsonString(serializable));
        CRNUtil.switchCRNPage(context, "/rn_train/index.android.js?CRNModuleName=train&reuseInstance=1&CRNType=1&initialPage=TransferPage", jSONObject);
        AppMethodBeat.o(39919);
    }

    public static void openTransferCitySelect(Context context, TrainQuery query, boolean z, List<TransferCityModel> list) {
        Object[] objArr = {context, query, new Byte(z ? (byte) 1 : 0), list};
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 36658, new Class[]{Context.class, TrainQuery.class, Boolean.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39852);
        // The query must be non-null. from, to and date go in as objects that fastjson serializes,
        // but cities is first turned into a JSON array string. The page therefore gets
        // initData.cities as text.
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("from", query.getFrom());
        jSONObject.put("to", query.getTo());
        jSONObject.put("date", query.getDate());
        jSONObject.put("cities", JsonUtil.toJsonArray(list).toString());
        JSONObject pageParams = new JSONObject();
        // Unlike openTransfer, initData here is a nested JSON object rather than a string.
        pageParams.put("initData", jSONObject);
        CRNUtil.switchCRNPage(context, "/rn_train/index.android.js?CRNModuleName=train&reuseInstance=1&CRNType=1&initialPage=trainTransferCity", pageParams);
        AppMethodBeat.o(39852);
    }

    public static void openBrowse(Context context, WebDataModel webDataModel) {
        if (PatchProxy.proxy(new Object[]{context, webDataModel}, null, changeQuickRedirect, true, 36639, new Class[]{Context.class, WebDataModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39672);
        // Passes -1 as the request code. The result-taking entry points pass the caller's code
        // into the same helper.
        openBrowseForResult(context, webDataModel, -1);
        AppMethodBeat.o(39672);
    }

    public static void openBrowseForResult(Context context, WebDataModel webDataModel, int requestCode) {
        if (PatchProxy.proxy(new Object[]{context, webDataModel, new Integer(requestCode)}, null, changeQuickRedirect, true, 36641, new Class[]{Context.class, WebDataModel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39685);
        // All of the browse and web page entries in this class end at this call, with false as the
        // fixed fourth argument.
        BaseActivityHelper.ShowBrowseActivity(context, webDataModel, requestCode, false);
        AppMethodBeat.o(39685);
    }

    public static void openWebPage(Context context, String title, String url) {
        if (PatchProxy.proxy(new Object[]{context, title, url}, null, changeQuickRedirect, true, 36638, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39669);
        // Wraps title and URL into a new WebDataModel and uses the no-result path, request code
        // -1.
        openBrowse(context, new WebDataModel(title, url));
        AppMethodBeat.o(39669);
    }

    public static void openWebPageForResult(Context context, String title, String url, int requestCode) {
        if (PatchProxy.proxy(new Object[]{context, title, url, new Integer(requestCode)}, null, changeQuickRedirect, true, 36640, new Class[]{Context.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39677);
        openBrowseForResult(context, new WebDataModel(title, url), requestCode);
        AppMethodBeat.o(39677);
    }

    public static void openBrowseFromFragment(Fragment fragment, WebDataModel webDataModel, int requestCode) {
        if (PatchProxy.proxy(new Object[]{fragment, webDataModel, new Integer(requestCode)}, null, changeQuickRedirect, true, 36642, new Class[]{Fragment.class, WebDataModel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39693);
        // getActivity() returns null once a fragment is detached, so call this only while the
        // fragment is attached.
        openBrowseForResult(fragment.getActivity(), webDataModel, requestCode);
        AppMethodBeat.o(39693);
    }

    public static void openNotifyList(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 36657, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39835);
        activity.startActivity(new Intent(activity, NotifyListActivity.class));
        AppMethodBeat.o(39835);
    }

    public static void openMainTrainTab(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36634, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39637);
        // Position 0 is the train tab entry. Elsewhere in this class, 1 opens the monitor tab and
        // 3 the user center.
        openMainTab(context, 0);
        AppMethodBeat.o(39637);
    }

    public static void openMainTab(Context context, int position) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(position)}, null, changeQuickRedirect, true, 36635, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39642);
        // An empty child tag and null params give a route with empty values for both.
        openMainTabWithParams(context, position, "", null);
        AppMethodBeat.o(39642);
    }

    public static void openMainTabChild(Context context, int position, String childTag) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(position), childTag}, null, changeQuickRedirect, true, 36636, new Class[]{Context.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39648);
        openMainTabWithParams(context, position, childTag, null);
        AppMethodBeat.o(39648);
    }

    public static void openMainTabWithParams(Context context, int position, String childTag, Object params) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(position), childTag, params}, null, changeQuickRedirect, true, 36637, new Class[]{Context.class, Integer.TYPE, String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39663);
        // A null params becomes an empty params value. For example, position = 0, childTag = ""
        // and params = null give
        // /app/main?main_tab_select_position=0&main_tab_child_select_tag=&params=&smoothScroll=true.
        String paramsText = params != null ? params.toString() : "";
        Object[] objArr = new Object[4];
        // Each %s slot takes its value from this array in order. The Integer is formatted as its
        // decimal text, and smoothScroll is always "true".
        objArr[0] = Integer.valueOf(position);
        objArr[1] = childTag;
        objArr[2] = paramsText;
        objArr[3] = "true";
        URIUtil.openURI(context, String.format("/app/main?main_tab_select_position=%s&main_tab_child_select_tag=%s&params=%s&smoothScroll=%s", objArr));
        AppMethodBeat.o(39663);
    }

    public static void openOrderList(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36643, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39699);
        // The order list opens with null params, so no filter or preselection is sent.
        CRNUtil.switchCRNPage(context, "/rn_train/index.android.js?CRNModuleName=train&reuseInstance=1&CRNType=1&initialPage=TrainOrderList", null);
        AppMethodBeat.o(39699);
    }

    public static void openMyCoupon(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36659, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39856);
        // Uses openCRNPage, which takes no params argument, rather than switchCRNPage as most
        // other CRN entries do.
        CRNUtil.openCRNPage(context, "/rn_train/index.android.js?CRNModuleName=train&reuseInstance=1&CRNType=1&initialPage=myCoupon");
        AppMethodBeat.o(39856);
    }

    public static void openTrafficList(Context context, TrainQuery query) {
        if (PatchProxy.proxy(new Object[]{context, query}, null, changeQuickRedirect, true, 36656, new Class[]{Context.class, TrainQuery.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39828);
        // Builds a KeywordQuery from the TrainQuery: the date is copied, and each station name
        // becomes "" when that end is null. For example, a query with no arrival station gives
        // arrivalName "".
        KeywordQuery keywordQuery = new KeywordQuery();
        keywordQuery.setDepartureDate(query.getDate());
        keywordQuery.setDepartureName(query.getFrom() != null ? query.getFrom().getName() : "");
        keywordQuery.setArrivalName(query.getTo() != null ? query.getTo().getName() : "");
        openTrafficListWithQuery(context, query, keywordQuery);
        AppMethodBeat.o(39828);
    }

    public static void openTrafficListWithQuery(Context context, TrainQuery query, KeywordQuery keywordQuery) {
        if (PatchProxy.proxy(new Object[]{context, query, keywordQuery}, null, changeQuickRedirect, true, 36661, new Class[]{Context.class, TrainQuery.class, KeywordQuery.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39882);
        // Passes a null summary tag. openTrafficListFull treats that as "leave summaryTag out".
        openTrafficListWithTag(context, query, keywordQuery, null);
        AppMethodBeat.o(39882);
    }

    public static void openTrafficListWithTag(Context context, TrainQuery query, KeywordQuery keywordQuery, @Nullable QuerySummaryTag querySummaryTag) {
        if (PatchProxy.proxy(new Object[]{context, query, keywordQuery, querySummaryTag}, null, changeQuickRedirect, true, 36662, new Class[]{Context.class, TrainQuery.class, KeywordQuery.class, QuerySummaryTag.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39890);
        // Passes a null fromPage. The strIsNotEmpty check in openTrafficListFull then leaves it
        // out of the route.
        openTrafficListFull(context, query, keywordQuery, querySummaryTag, null);
        AppMethodBeat.o(39890);
    }

    public static void openTrafficListFull(Context context, TrainQuery query, KeywordQuery keywordQuery, @Nullable QuerySummaryTag summaryTag, @Nullable String fromPage) {
        Object[] objArr = {context, query, keywordQuery, summaryTag, fromPage};
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 36663, new Class[]{Context.class, TrainQuery.class, KeywordQuery.class, QuerySummaryTag.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39906);
        // Both queries travel as JSON strings. The summary tag and fromPage are added only when
        // present, so the Flutter page must handle them being absent.
        ZTRouter.Builder start = ZTRouter.with(context).target("/trip_flutter?flutterName=traffic_list").put("trainQuery", JsonUtil.toJsonObject(query).toString()).put("keywordQuery", JsonUtil.toJsonObject(keywordQuery).toString());
        if (summaryTag != null) {
            start.put("summaryTag", JsonUtil.toJsonObject(summaryTag).toString());
        }
        if (StringUtil.strIsNotEmpty(fromPage)) {
            start.put("fromPage", fromPage);
        }
        // Starts with no request code. openStationSelect, by contrast, starts its route with the
        // caller's requestCode to get a result back.
        start.start();
        AppMethodBeat.o(39906);
    }

    public static void openAccountManagement(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 36655, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39817);
        // This page lives in the settings module, not the train module. openContactVerify,
        // openPassengerSelect and openPassengerList also end here.
        CRNUtil.openCRNPage(activity, "/rn_setting/index.android.js?CRNModuleName=personnalSettings&CRNType=1&initialPage=AccountManagement");
        AppMethodBeat.o(39817);
    }

    public static void openLogin(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 36649, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39758);
        // Takes the stored T6 user from UserUtil. getUserInfo() is dereferenced directly, so it
        // must not return null.
        openLoginWithUser(activity, UserUtil.getUserInfo().getT6User());
        AppMethodBeat.o(39758);
    }

    private static void openLoginWithUser(Activity activity, User user) {
        if (PatchProxy.proxy(new Object[]{activity, user}, null, changeQuickRedirect, true, 36650, new Class[]{Activity.class, User.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39766);
        // From this chain the login page always gets fromType 0 and an empty fromPage, because the
        // next two calls fix 0 and false.
        openLoginWithUserAndType(activity, user, 0);
        AppMethodBeat.o(39766);
    }

    private static void openLoginWithUserAndType(Activity activity, User user, int i) {
        if (PatchProxy.proxy(new Object[]{activity, user, new Integer(i)}, null, changeQuickRedirect, true, 36652, new Class[]{Activity.class, User.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39788);
        openLoginFor12306(activity, user, 0, false);
        AppMethodBeat.o(39788);
    }

    private static void openLoginFor12306(Activity activity, User user, int fromType, boolean fromRobSetting) {
        Object[] objArr = new Object[4];
        objArr[0] = activity;
        objArr[1] = user;
        objArr[2] = new Integer(fromType);
        objArr[3] = new Byte(fromRobSetting ? (byte) 1 : 0);
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 36651, new Class[]{Activity.class, User.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39781);
        // fromRobSetting true sends fromPage as RobSetting; otherwise it is an empty string.
        String fromPage = fromRobSetting ? "RobSetting" : "";
        JSONObject jSONObject = new JSONObject();
        // With a null user, login and password are left out. With a user, an empty or null field
        // is sent as "". fromPage and fromType are always sent.
        if (user != null) {
            jSONObject.put("login", TextUtils.isEmpty(user.getLogin()) ? "" : user.getLogin());
            jSONObject.put("password", TextUtils.isEmpty(user.getPassword()) ? "" : user.getPassword());
        }
        jSONObject.put("fromPage", fromPage);
        jSONObject.put("fromType", Integer.valueOf(fromType));
        CRNUtil.switchCRNPage(activity, "/rn_train/index.android.js?CRNModuleName=train&reuseInstance=1&CRNType=1&initialPage=loginFor12306", jSONObject);
        AppMethodBeat.o(39781);
    }

    public static void openTrafficStationSelect(Activity activity, String departureName, String arrivalName, boolean isChooseFromStation, boolean isResign, int requestCode) {
        Object[] objArr = {activity, departureName, arrivalName, new Byte(isChooseFromStation ? (byte) 1 : 0), new Byte(isResign ? (byte) 1 : 0), new Integer(requestCode)};
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 36644, new Class[]{Activity.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39711);
        // Native station picker. Its result comes back to the caller's onActivityResult under
        // requestCode.
        Intent intent = new Intent(activity, TrafficStationSelectActivity.class);
        KeywordQuery keywordQuery = new KeywordQuery();
        keywordQuery.setDepartureName(departureName);
        keywordQuery.setArrivalName(arrivalName);
        // The two station names go into a new KeywordQuery, and the picked result returns to the
        // activity under requestCode.
        intent.putExtra("keywordQuery", keywordQuery);
        // isResign and isChooseFromStation travel as boolean extras next to the KeywordQuery
        // extra.
        intent.putExtra("isResign", isResign);
        intent.putExtra("isChooseFromStation", isChooseFromStation);
        activity.startActivityForResult(intent, requestCode);
        AppMethodBeat.o(39711);
    }

    /**
     * @desc 跳转火车票预订页
     */
    public static void openTrainBook(Activity activity, Train train, TrainQuery trainQuery) {
        if (PatchProxy.proxy(new Object[]{activity, train, trainQuery}, null, changeQuickRedirect, true, 36645, new Class[]{Activity.class, Train.class, TrainQuery.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39721);
        // A plain booking: no resign order, and containStopStation true, which sets the resign-rob
        // support flag on the query.
        openTrainBookWithOrder(activity, train, trainQuery, null, true);
        AppMethodBeat.o(39721);
    }

    /**
     * 查询参数存入 CTStorage 后打开预订页
     */
    public static void openTrainBookWithOrder(Activity activity, Train train, TrainQuery trainQuery, Order resignOrder, boolean containStopStation) {
        if (PatchProxy.proxy(new Object[]{activity, train, trainQuery, resignOrder, new Byte(containStopStation ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 36646, new Class[]{Activity.class, Train.class, TrainQuery.class, Order.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39729);
        // If trainQuery or train is null, nothing opens and only the trace is closed.
        if (!(trainQuery == null || train == null)) {
            // The setters below change the caller's own TrainQuery object, so after this call it
            // holds the train, order and flags set here.
            trainQuery.setIsSupportResignRob(containStopStation);
            // The shared content config is copied in as a string only when present. Otherwise the
            // query keeps whatever it already held.
            if (ZTConfig.commonContentConfig != null) {
                trainQuery.setJsContentConfig(ZTConfig.commonContentConfig.toString());
            }
            // A null resignOrder clears any order the query was carrying.
            trainQuery.setOrder(resignOrder);
            trainQuery.setTrain(train);
            JSONObject object = new JSONObject();
            object.put("query", trainQuery);
            // The whole query goes to storage under one fixed key, so each booking launch
            // overwrites the last. The page then gets only the key name through newStorageKey, and
            // the write has to come first.
            CTStorage.getInstance().set("zttrain", "trainBookQuery", object.toString(), -1);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("newStorageKey", "trainBookQuery");
            CRNUtil.switchCRNPage(activity, "/rn_train/index.android.js?CRNModuleName=train&reuseInstance=1&CRNType=1&initialPage=TrainBook", jSONObject);
        }
        AppMethodBeat.o(39729);
    }

    /**
     * 设置来源后以 extraStationMode = true 打开预订页
     */
    public static void openTrainBookWithSource(Activity activity, Train train, TrainQuery trainQuery, String source, String remark) {
        if (PatchProxy.proxy(new Object[]{activity, train, trainQuery, source, remark}, null, changeQuickRedirect, true, 36647, new Class[]{Activity.class, Train.class, TrainQuery.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39736);
        // The source is set before openTrainBookWithRemark's null check, so trainQuery must be
        // non-null here.
        trainQuery.setSource(source);
        openTrainBookWithRemark(activity, train, trainQuery, true, remark);
        AppMethodBeat.o(39736);
    }

    public static void openTrainBookWithRemark(Activity activity, Train train, TrainQuery trainQuery, boolean getIsNeedBKAddStopStation, String remark) {
        if (PatchProxy.proxy(new Object[]{activity, train, trainQuery, new Byte(getIsNeedBKAddStopStation ? (byte) 1 : 0), remark}, null, changeQuickRedirect, true, 36648, new Class[]{Activity.class, Train.class, TrainQuery.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(39754);
        // Same storage handoff as openTrainBookWithOrder, but the order and resign-rob flag are
        // left untouched. Values a previous call set on this TrainQuery are stored again as they
        // are.
        if (!(trainQuery == null || train == null)) {
            trainQuery.setTrain(train);
            trainQuery.setRemarkTip(remark);
            if (ZTConfig.commonContentConfig != null) {
                trainQuery.setJsContentConfig(ZTConfig.commonContentConfig.toString());
            }
            JSONObject object = new JSONObject();
            object.put("query", trainQuery);
            // extraStationMode sits next to "query" in the stored object, not inside it.
            // openTrainBookWithSource always sends true.
            object.put("extraStationMode", getIsNeedBKAddStopStation);
            CTStorage.getInstance().set("zttrain", "trainBookQuery", object.toString(), -1);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("newStorageKey", "trainBookQuery");
            CRNUtil.switchCRNPage(activity, "/rn_train/index.android.js?CRNModuleName=train&reuseInstance=1&CRNType=1&initialPage=TrainBook", jSONObject);
        }
        AppMethodBeat.o(39754);
    }

    /** The transfer page of a train and its query: the train goes with the query. */
    public static void openTransfer(Context context, Train train, TrainQuery query) {
        // A null query opens nothing. A null train is still set on the query.
        if (query == null) {
            return;
        }
        query.setTrain(train);
        // Resolves to the (Context, String, Serializable) overload because "" is a String, which
        // requires TrainQuery to be Serializable. The query with its train becomes the initData
        // string.
        openTransfer(context, "", query);
    }

    public static void openWebView(Context context, WebDataModel webDataModel) {
        openBrowse(context, webDataModel);
    }

    /** The trains of the query. */
    public static void openTrainList(Context context, TrainQuery query) {
        // Goes through openTrafficList, so the traffic list gets the query's date and station
        // names.
        openTrafficList(context, query);
    }

    /** A train order's detail page by its number; the older callers' flag and open type go with it. */
    public static void openOrderDetail(Context context, boolean robOrder, String orderNumber, int openActivityType) {
        JSONObject params = new JSONObject();
        // The order detail route. openOrderPay and the DG openOrderProgress also reach it, with
        // false and 0.
        params.put("orderNumber", orderNumber);
        CRNUtil.switchCRNPage(context, "/rn_train/index.android.js?CRNModuleName=train&reuseInstance=1&CRNType=1&initialPage=TrainOrderDetailV2", params);
    }

    /** A link of a recommendation: an app path, a web page or another app's link. */
    public static void openUrlSchema(Context context, String title, String url) {
        // A null or empty url opens nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Any URL starting with "http" covers both http and https and goes to the web page with
        // the given title. Anything else, for example "/app/main?...", is handed to URIUtil as an
        // app route.
        if (url.startsWith("http")) {
            openWebPage(context, title, url);
        } else {
            URIUtil.openURI(context, url);
        }
    }

    /** The user's train monitors: the main page's train monitor tab, the started one among them. */
    public static void openMonitorList(Activity activity, long monitorId, int flags, int requestCode) {
        // Lands on main tab 1 with the train monitor child tag, the same target goMonitor uses.
        openMainTabChild(activity, 1, HOME_MONITOR_TRAIN);
    }

    /** The service fee of a started monitor, paid on the rob order's page of the program. */
    public static void openServicePay(Activity activity, ServicePayResponse servicePay, boolean fromTransferDetail) {
        // servicePay must be non-null. A null monitor gives the route
        // "/robTicket/orderDetail?orderNumber=" with an empty number.
        Monitor monitor = servicePay.getMonitor();
        URIUtil.openURI(activity, "/robTicket/orderDetail?orderNumber=" + (monitor == null ? "" : monitor.getMonitorId()));
    }

    /** A web page without a title of its own. */
    public static void openWebPage(Context context, String url) {
        // An empty title is passed through openWebPage to a new WebDataModel.
        openWebPage(context, "", url);
    }

    /** The user's own center: the main page's "me" tab. */
    public static void openUserCenter(Activity activity) {
        // Main tab position 3.
        openMainTab(activity, 3);
    }

    /**
     * Verifies the account's mobile (type 1) or email (type 2) as entered: done in the 12306 account
     * management page.
     */
    public static void openContactVerify(Activity activity, Passenger user, int type, String value) {
        openAccountManagement(activity);
    }

    /**
     * A ticket monitor (rob) of the older pages for the monitor's query. The older monitor pages are not
     * in this build: the main page's train monitor tab opens, where the program makes and lists robs.
     */
    public static void goMonitor(Context context, Monitor monitor) {
        goMonitor(context, monitor, false);
    }

    public static void goMonitor(Context context, Monitor monitor, boolean edit) {
        // A null context or monitor opens nothing.
        if (context == null || monitor == null) {
            return;
        }
        openMainTabChild(context, 1, HOME_MONITOR_TRAIN);
    }

    /** A ticket monitor to start for the monitor's trains and seats: as goMonitor. */
    public static void openMonitor(Context context, Monitor monitor) {
        goMonitor(context, monitor);
    }

    /** The cloud rob (pick-up of returned tickets) of a query, first visits with a request code: as goMonitor. */
    public static void goCloudRob(Activity activity, TrainQuery query, Train train, Seat seat, Order resignOrder, int requestCode) {
        // A non-null resignOrder becomes resign true and a null one becomes false.
        goCloudRob(activity, query, train, seat, resignOrder != null);
    }

    public static void goCloudRob(Context context, TrainQuery query, Train train, Seat seat, boolean resign) {
        // The new Monitor is never null, so goMonitor's check always passes here and, with a
        // non-null context, the monitor tab opens.
        Monitor monitor = new Monitor();
        monitor.setTq(query);
        monitor.setResign(resign);
        goMonitor(context, monitor);
    }

    /**
     * Resigns (changes) the order's tickets: the trains of the first ticket's trip on its day, with the
     * order as the one resigned.
     */
    public static void openResignPage(Activity activity, Order order, ArrayList<Ticket> tickets) {
        // Returns when there is no order, the ticket list is null or empty, or the first ticket
        // has no train.
        if (order == null || tickets == null || tickets.isEmpty() || tickets.get(0).getTrain() == null) {
            return;
        }
        // Only the first ticket's train sets the trip. Later tickets in the list do not change the
        // query.
        Train train = tickets.get(0).getTrain();
        // Stations are looked up by name in TrainDBUtil. If a lookup returns null, openTrafficList
        // sends "" for that name.
        TrainQuery query = new TrainQuery(TrainDBUtil.getInstance().getTrainStation(train.getFrom_name()),
                TrainDBUtil.getInstance().getTrainStation(train.getTo_name()), train.getDeparture_date());
        query.setOrder(order);
        query.setResign(true);
        // The order and resign flag ride on the query into openTrafficList, which serializes the
        // whole TrainQuery into the route.
        openTrainList(activity, query);
    }

    public static void openResign(Activity activity, Order order, ArrayList<Ticket> tickets) {
        openResignPage(activity, order, tickets);
    }

    /** The train home: the main page's train tab. */
    public static void openTrainHome(Context context) {
        openMainTrainTab(context);
    }

    public static void openHome(Context context) {
        // Same as openTrainHome: main tab position 0.
        openMainTrainTab(context);
    }

    public static void openHomeTab(Context context, int tab) {
        // The tab index goes straight through as the position, with no range check.
        openMainTab(context, tab);
    }

    /** The trains of a transfer's next leg (or the way back): the transfer page of the train and its query. */
    public static void openTransferBack(Context context, Train train, TrainQuery query) {
        // Same as openTransferTrainQuery: the train is set on the query and the transfer page
        // opens.
        openTransfer(context, train, query);
    }

    public static void openTransferTrainQuery(Context context, Train train, TrainQuery query) {
        openTransfer(context, train, query);
    }

    /** The trains of a query (a new search from an order page). */
    public static void openTrainQuery(Context context, TrainQuery query) {
        openTrainList(context, query);
    }

    /** An order's booking progress: the web page it names. */
    public static void openProgressPage(Context context, T6OrderProgressModel progress) {
        // Opens nothing when progress is null or has an empty URL. The title may be null.
        if (progress != null && !TextUtils.isEmpty(progress.getUrl())) {
            openWebPage(context, progress.getTitle(), progress.getUrl());
        }
    }

    public static void openOrderProgress(Context context, T6OrderProgressModel progress) {
        openProgressPage(context, progress);
    }

    /**
     * The ways under a pay type to choose from; the one chosen comes back to the page as its result 4121
     * with its code under "payType".
     */
    public static void openSubPayPage(final Activity activity, T6PayTypeModel payType) {
        // payType and its sub-type list must be non-null. The names array keeps list order, so the
        // clicked index which picks the same entry from subTypes.
        final ArrayList<T6PayTypeModel> subTypes = payType.getSubPayType();
        String[] names = new String[subTypes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = subTypes.get(i).getPayTypeName();
        }
        new android.app.AlertDialog.Builder(activity).setTitle(payType.getPayTypeName())
                .setItems(names, (dialog, which) -> {
                    Intent data = new Intent().putExtra("payType", subTypes.get(which).getPayTypeCode());
                    try {
                        // createPendingResult ties request code 4121 to this activity, and send
                        // delivers RESULT_OK with the intent. The activity's onActivityResult then
                        // gets requestCode 4121 and the chosen code under "payType".
                        activity.createPendingResult(4121, data, 0).send(activity, Activity.RESULT_OK, data);
                    } catch (android.app.PendingIntent.CanceledException e) {
                        // A cancelled PendingIntent is only logged, so the page gets no result for
                        // that choice.
                        e.printStackTrace();
                    }
                }).show();
    }

    public static void openPayTypeSelect(Activity activity, T6PayTypeModel payType) {
        openSubPayPage(activity, payType);
    }

    /** A paid order's result page: the older pay success page with the order. */
    public static void openOrderResult(Activity activity, Order order) {
        // Names the class by string. This is the same PaySuccessRecommendActivity that
        // openPaySuccess starts by class, but here the order goes under "order".
        Intent intent = new Intent().setClassName(activity, "com.zt.train.activity.PaySuccessRecommendActivity");
        intent.putExtra("order", order);
        activity.startActivity(intent);
    }



    /**
     * The older 12306 order form (TBOrderInputActivity) for the seat of the train, with these passengers (null:
     * the query's, else the last booked).
     */
    public static void openPassengerOrderInput(Activity activity, Train train, TrainQuery query, Seat seat,
                                               ArrayList<Passenger> passengers, boolean showCaptcha, ChooseModel chooseModel) {
        Intent intent = new Intent(activity, TBOrderInputActivity.class);
        // The query goes under "cq". passengers may be null, which is what openOrderInput passes.
        intent.putExtra("train", train);
        intent.putExtra("cq", query);
        intent.putExtra("seat", seat);
        intent.putExtra("passengers", passengers);
        activity.startActivity(intent);
    }

    /** The order form for the seat: the older 12306 order form with the query's passengers. */
    public static void openOrderInput(Activity activity, TrainQuery query, Train train, Seat seat, boolean showCaptcha,
                                      ChooseModel chooseModel) {
        openPassengerOrderInput(activity, train, query, seat, null, showCaptcha, chooseModel);
    }

    /** The order form rebooking onto the seat of the train: the older 12306 order form with the order's passengers. */
    public static void openResignOrderInput(Activity activity, Train train, TrainQuery query, Seat seat,
                                            ArrayList<Passenger> passengers, boolean showCaptcha, ChooseModel chooseModel) {
        openPassengerOrderInput(activity, train, query, seat, passengers, showCaptcha, chooseModel);
    }

    /**
     * The booking type's page: "ZL" books through the 12306 account on the older order form; the agency's
     * booking ("DG") is the program's booking page.
     */
    public static void openBookTypePage(Activity activity, TrainQuery query, Train train, Seat seat, BookTypeX bookType,
                                        String type) {
        // The comparison is null-safe. A null or any other type, for example "DG", goes to
        // openTrainBook. Only exactly "ZL" opens the native order form.
        if ("ZL".equals(type)) {
            openOrderInput(activity, query, train, seat, false, null);
        } else {
            openTrainBook(activity, train, query);
        }
    }

    /** An order with service packages (delivered tickets, chosen places): booked on the program's booking page. */
    public static void openServiceOrder(Context context, TrainQuery query, Train train, Seat seat, ServicePackageModel pack) {
        // A Context that is not an Activity opens nothing.
        if (context instanceof Activity) {
            openTrainBook((Activity) context, train, query);
        }
    }

    public static void openTailorOrder(Context context, TrainQuery query, Train train, Seat seat, ServicePackageModel pack) {
        openServiceOrder(context, query, train, seat, pack);
    }

    /** The service order's first-time guide, then the order: as openServiceOrder. */
    public static void openServiceOrderGuide(Activity activity, TrainQuery query, Train train, Seat seat,
                                             ServicePackageModel pack, int type) {
        openServiceOrder(activity, query, train, seat, pack);
    }

    /** A ticket to a nearer stop, the rest paid on board: booked on the program's booking page. */
    public static void openRepairTicket(Activity activity, TrainQuery query, Train train, ArrayList<StopStation> stopStations) {
        // Same booking as openTrainBook: resign-rob support true and no order.
        openTrainBook(activity, train, query);
    }

    /** The grab-ticket service for the seat (null: any) of the train: as goCloudRob. */
    public static void openRobService(Activity activity, TrainQuery query, Train train, Seat seat, boolean resign) {
        goCloudRob(activity, query, train, seat, resign);
    }

    public static void openCloudRob(Activity activity, TrainQuery query, Train train, Seat seat, boolean resign) {
        goCloudRob(activity, query, train, seat, resign);
    }

    /** The monitor to edit before it starts (from: the page asking): as goMonitor. */
    public static void openMonitorEdit(Activity activity, Monitor monitor, boolean resign, String from) {
        // Goes through goMonitor's null check, so a null activity or monitor opens nothing.
        goMonitor(activity, monitor, true);
    }

    /** A placed order to pay: the program's order page of its number, where it is paid. */
    public static void openOrderPay(Activity activity, Order order) {
        // order must be non-null because its number is read here.
        openOrderDetail(activity, false, order.getOrderNumber(), 0);
    }

    public static void openOrderPayForResult(Activity activity, Order order, int requestCode) {
        openOrderPay(activity, order);
    }

    /** The 12306 account's sign-in (the program's page) for the order form's passengers. */
    public static void openLogin12306(Fragment fragment) {
        // The fragment must be attached, or getActivity() is null and openLogin gets a null
        // activity.
        openLogin(fragment.getActivity());
    }

    /** The 12306 account's passengers to choose from: the account's page in the program, where they are kept. */
    public static void openPassengerSelect(Activity activity, ArrayList<Passenger> passengers) {
        openAccountManagement(activity);
    }

    public static void openPassengerList(Activity activity, Passenger passenger, String orderType) {
        openAccountManagement(activity);
    }

    public static void openOrderDetail(Activity activity, Order order) {
        // Overload resolution picks this by its (Activity, Order) arguments. It opens the pay
        // success page, not the CRN detail route of openOrderDetail(Context, boolean, String,
        // int).
        openOrderResult(activity, order);
    }

    /** The pay success page of a paid DG order. */
    public static void openPaySuccess(Activity activity, DGOrderDetailModel order) {
        // The DG order travels under "dgOrder". openOrderResult uses "order" for the same
        // activity, so the page can tell the two apart by key.
        activity.startActivity(new Intent(activity, PaySuccessRecommendActivity.class).putExtra("dgOrder", order));
    }

    /** A DG order's progress: shown on the program's order detail page of its number. */
    public static void openOrderProgress(Context context, DGOrderDetailModel order, String orderNumber) {
        // Opens the order detail route with only the given orderNumber sent as params.
        openOrderDetail(context, false, orderNumber, 0);
    }
}
