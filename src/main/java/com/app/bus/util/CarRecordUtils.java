/*
 * Sends bus car-hire tracking events for the home page and trip cards through
 * ZTUBTLogUtil.logTrace. Public methods in the two nested trackers wrap a fixed event code and
 * description in a CarExposeClickModel and pass it to logShow or logClick. Those two copy the
 * model into a string map and send it twice, under a base key and under that key plus "_android".
 * Two home-page methods build their maps straight from a ShowPageInfoModel instead. Page ids are
 * read once when the class loads and shared by every method, and each method first offers its call
 * to PatchProxy before doing its own work.
 */
package com.app.bus.util;

import android.util.Log;

import com.app.base.config.ZTConfig;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.utils.AppUtil;
import com.app.bus.manager.CarPageIdManager;
import com.app.bus.model.car.record.CarExposeClickModel;
import com.app.bus.model.car.record.ShowPageInfoModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so callers report events without an instance. The four type keys below
 * are the values logHomePageBasicShow matches to choose a page id.
 */
public class CarRecordUtils {
    /**
     * Tag that logDebug passes to Log.e, so debug lines from every tracker share one filter.
     */
    private static final String logTag = "CarRecordUtils";
    /**
     * Passed to each PatchProxy.proxy call in the outer methods. Each nested tracker passes its
     * own field of the same name, so the outer class and each tracker have separate values.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String busModuleName = "bus";
    /**
     * These keys are compared with switch, so they must stay compile-time constants for the case
     * labels in logHomePageBasicShow to compile.
     */
    public static final String pickFlightType = "pickFlight";
    public static final String sendFlightType = "sendFlight";
    public static final String pickStationType = "pickStation";
    public static final String sendStationType = "sendStation";

    /**
     * Page id that logHomePageBasicShow reports when the type matches none of the four keys.
     */
    public static final String defaultPageId;

    public static final String pickFlightPageId;
    public static final String sendFlightPageId;

    public static final String pickStationPageId;
    public static final String sendStationPageId;

    static {
        // Runs once when the class is first used. The five page ids are copied from
        // CarPageIdManager at that moment and are final, so later changes inside the manager never
        // reach these fields. The AppMethodBeat i/o pair brackets the block with one id.
        AppMethodBeat.i(152819);
        defaultPageId = CarPageIdManager.getInstance().getDefaultPageId();

        pickFlightPageId = CarPageIdManager.getInstance().getPickFlightPageId();
        sendFlightPageId = CarPageIdManager.getInstance().getSendFlightPageId();

        pickStationPageId = CarPageIdManager.getInstance().getPickStationPageId();
        sendStationPageId = CarPageIdManager.getInstance().getSendStationPageId();
        AppMethodBeat.o(152819);
    }

    private static void logShow(CarExposeClickModel showModel) {
        // When the patch proxy reports the call as supported, the method returns here without
        // logging and without touching AppMethodBeat.
        if (PatchProxy.proxy(new Object[]{showModel}, null,
                changeQuickRedirect, true, 16902, new Class[]{CarExposeClickModel.class},
                Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(152781);
        // A null model is dropped without a trace. AppMethodBeat.o is called before the early
        // return so every i call is matched by an o call.
        if (showModel == null) {
            AppMethodBeat.o(152781);
            return;
        }
        // The map carries keyid as the text "192869", while the JSON copy below stores it as a
        // number. The map is the only structure sent to logTrace.
        Map<String, String> map = new HashMap<>();
        map.put("key", "BUS_Car_O_show");
        map.put("keyid", "192869");
        map.put("key_des", "汽车票用车曝光全埋点");
        map.put("type", showModel.type);
        map.put("pageId", showModel.pageId);
        map.put("typeSnd", showModel.typeSnd);
        map.put("scanId", showModel.scanId);
        map.put("comment", showModel.comment);
        // This JSON mirror is used only to build the second debug line. A JSONException from any
        // put is printed, and the trace below is still sent with the full map.
        JSONObject jo = new JSONObject();
        try {
            jo.put("key", "BUS_Car_O_show");
            jo.put("keyid", 192869);
            jo.put("key_des", "汽车票用车曝光全埋点");
            jo.put("type", showModel.type);
            jo.put("pageId", showModel.pageId);
            jo.put("typeSnd", showModel.typeSnd);
            jo.put("scanId", showModel.scanId);
            jo.put("comment", showModel.comment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same map goes out twice, first under the plain key and then under the key with
        // "_android" appended, giving two events per exposure.
        ZTUBTLogUtil.logTrace("BUS_Car_O_show", map);
        ZTUBTLogUtil.logTrace("BUS_Car_O_show" + "_android", map);
        // Both debug lines appear only when the BUS_ENABLE_LOGTRACE_LOG switch is on, because
        // logDebug checks it.
        logDebug("show: " + showModel.comment);
        logDebug("show: " + jo.toString());
        AppMethodBeat.o(152781);
    }

    /**
     * Mirrors logShow with the click key and keyid 192870. Its null handling, double send and
     * debug output match logShow, so a change to one usually belongs in the other.
     */
    private static void logClick(CarExposeClickModel click) {
        if (PatchProxy.proxy(new Object[]{click}, null,
                changeQuickRedirect, true, 16903, new Class[]{CarExposeClickModel.class},
                Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(152790);
        if (click == null) {
            AppMethodBeat.o(152790);
            return;
        }
        // Map values come straight from the model's fields, so a null field is stored as a null
        // value under its key.
        Map<String, String> map = new HashMap<>();
        map.put("key", "BUS_Car_C_click");
        map.put("keyid", "192870");
        map.put("key_des", "汽车票用车点击全埋点");
        map.put("type", click.type);
        map.put("pageId", click.pageId);
        map.put("typeSnd", click.typeSnd);
        map.put("scanId", click.scanId);
        map.put("comment", click.comment);
        JSONObject jo = new JSONObject();
        try {
            jo.put("key", "BUS_Car_C_click");
            jo.put("keyid", 192870);
            jo.put("key_des", "汽车票用车点击全埋点");
            jo.put("type", click.type);
            jo.put("pageId", click.pageId);
            jo.put("typeSnd", click.typeSnd);
            jo.put("scanId", click.scanId);
            jo.put("comment", click.comment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent twice, under the plain key and the "_android" key, with the same map instance.
        ZTUBTLogUtil.logTrace("BUS_Car_C_click", map);
        ZTUBTLogUtil.logTrace("BUS_Car_C_click" + "_android", map);
        logDebug("click: " + click.comment);
        logDebug("click: " + jo.toString());
        AppMethodBeat.o(152790);
    }

    /**
     * Calls from logShow and logClick end here, whether or not anything is printed.
     */
    private static void logDebug(String info) {
        if (PatchProxy.proxy(new Object[]{info}, null,
                changeQuickRedirect, true, 16904, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(152795);
        // The switch defaults to false, so nothing is printed unless it is turned on in config.
        // Log.e is used regardless of how serious the message is.
        if (ZTConfig.getBoolean("BUS_ENABLE_LOGTRACE_LOG", false)) {
            Log.e(logTag, info);
        }
        AppMethodBeat.o(152795);
    }

    /**
     * Reports home-page exposures and clicks. Most methods pass the caller's type and scanId
     * through to logShow or logClick with a fixed code and description. Each method has its own
     * patch-proxy id and AppMethodBeat id.
     */
    public static class HomePageTracker {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static void logHomePageBasicShow(String type, ShowPageInfoModel model) {
            if (PatchProxy.proxy(new Object[]{type, model}, null,
                    changeQuickRedirect, true, 16907, new Class[]{String.class, ShowPageInfoModel.class},
                    Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(147936);
            // The switch needs a non-null type, because switching on a null String throws
            // NullPointerException. Example: "sendFlight" gives sendFlightPageId, and "bus"
            // matches no case and keeps defaultPageId.
            String pageId = defaultPageId;
            switch (type) {
                case pickFlightType: {
                    pageId = pickFlightPageId;
                }
                break;
                case sendFlightType: {
                    pageId = sendFlightPageId;
                }
                break;
                case pickStationType: {
                    pageId = pickStationPageId;
                }
                break;
                case sendStationType: {
                    pageId = sendStationPageId;
                }
                break;
            }
            Map<String, String> map = new HashMap<>();
            map.put("key", "BUS_Car_O_HomePage_Basic");
            map.put("keyid", "192863");
            map.put("key_des", "汽车票用车首页曝光基础埋点");
            map.put("pageId", pageId);
            // With a null model the trace still goes out, holding only key, keyid, key_des and the
            // page id derived from type.
            if (model != null) {
                map.put("type", model.type);
                map.put("userToCont", model.userToCont);
                map.put("userToContDetail", model.userToContDetail);
                map.put("userFromCont", model.userFromCont);
                map.put("userFromContDetail", model.userFromContDetail);
                map.put("fromDate", model.fromDate);
                // This put replaces the page id derived from type, so when a model is given the
                // event carries model.pageId, even if that is null.
                map.put("pageId", model.pageId);
                map.put("utmSourceDesc", model.utmSourceDesc);
                map.put("utmSource", model.utmSource);
                map.put("scanId", model.scanId);
                JSONObject jo = new JSONObject();
                try {
                    jo.put("key", "BUS_Car_O_HomePage_Basic");
                    jo.put("keyid", "192863");
                    jo.put("key_des", "汽车票用车首页曝光基础埋点");
                    jo.put("pageId", pageId);
                    jo.put("type", model.type);
                    jo.put("userToCont", model.userToCont);
                    jo.put("userToContDetail", model.userToContDetail);
                    jo.put("userFromCont", model.userFromCont);
                    jo.put("userFromContDetail", model.userFromContDetail);
                    jo.put("fromDate", model.fromDate);
                    jo.put("pageId", model.pageId);
                    jo.put("utmSourceDesc", model.utmSourceDesc);
                    jo.put("utmSource", model.utmSource);
                    jo.put("scanId", model.scanId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Sent under the plain key and the "_android" key. Unlike logShow and logClick,
            // nothing goes to logDebug here.
            ZTUBTLogUtil.logTrace("BUS_Car_O_HomePage_Basic", map);
            ZTUBTLogUtil.logTrace("BUS_Car_O_HomePage_Basic" + "_android", map);
            AppMethodBeat.o(147936);
        }

        public static void clickSearchIcon(String type, String scanId) {
            if (PatchProxy.proxy(new Object[]{type, scanId}, null,
                    changeQuickRedirect, true, 16923, new Class[]{String.class, String.class},
                    Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(148069);
            // Reported through logClick, so it arrives under BUS_Car_C_click with "searchIcon" as
            // its code.
            logClick(new CarExposeClickModel(type, "searchIcon", "用户点击“用车查询”或者”搜索”等查询icon上报", scanId, ""));
            AppMethodBeat.o(148069);
        }

        public static void showTrainOrAirportTag(String type, String scanId) {
            if (PatchProxy.proxy(new Object[]{type, scanId}, null,
                    changeQuickRedirect, true, 16913, new Class[]{String.class, String.class},
                    Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(147994);
            String code = "list_car_airport_drop_show";
            String des = "推荐航站楼tag曝光";
            // Only the exact string "4" selects the train-station codes. Any other value,
            // including null, keeps the airport codes, so "3" reports list_car_airport_drop_show.
            // equals is called on the literal, so a null type cannot throw.
            if ("4".equals(type)) {
                code = "list_car_train_recommond_show";
                des = "推荐火车站tag曝光";
            }
            logShow(new CarExposeClickModel(type, code, des, scanId, ""));
            AppMethodBeat.o(147994);
        }

        public static void clickTrainOrAirportTag(String type, String scanId) {
            if (PatchProxy.proxy(new Object[]{type, scanId}, null,
                    changeQuickRedirect, true, 16914, new Class[]{String.class, String.class},
                    Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(148002);
            String code = "list_car_airport_drop_click";
            String des = "推荐航站楼tag点击";
            // Same "4" test as showTrainOrAirportTag, so the click code always pairs with the
            // exposure code for the same type.
            if ("4".equals(type)) {
                code = "list_car_train_recommond_click";
                des = "推荐火车站tag点击";
            }
            logClick(new CarExposeClickModel(type, code, des, scanId, ""));
            AppMethodBeat.o(148002);
        }

        // “用车时间”按钮曝光上报，自动弹的不上报
        public static void showUseTimeIcon(String type, String scanId) {
            if (PatchProxy.proxy(new Object[]{type, scanId}, null,
                    changeQuickRedirect, true, 16915, new Class[]{String.class, String.class},
                    Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(148010);
            // Reported through logShow under the same "useTimeIcon" code that clickUseTimeIcon
            // sends through logClick. The event key (show or click) is what tells the two apart.
            logShow(new CarExposeClickModel(type, "useTimeIcon", "”用车时间”曝光上报，自动弹的不上报", scanId, ""));
            AppMethodBeat.o(148010);
        }

        // 首页弹窗曝光，点击上报
        public static void showCarHomePop(String type, String scanId) {
            if (PatchProxy.proxy(new Object[]{type, scanId}, null,
                    changeQuickRedirect, true, 16909, new Class[]{String.class, String.class},
                    Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(147958);
            // Pairs with clickCarHomePop. Both codes share the "car_homepage_pop" prefix and
            // differ only in the show or click suffix.
            logShow(new CarExposeClickModel(type, "car_homepage_pop_show", "用车接送站首页弹窗曝光", scanId, ""));
            AppMethodBeat.o(147958);
        }

        public static void clickCarHomePop(String type, String scanId) {
            if (PatchProxy.proxy(new Object[]{type, scanId}, null,
                    changeQuickRedirect, true, 16916, new Class[]{String.class, String.class},
                    Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(148020);
            logClick(new CarExposeClickModel(type, "car_homepage_pop_click", "用车接送站首页弹窗点击", scanId, ""));
            AppMethodBeat.o(148020);
        }

        // ---首页基础埋点
        public static void showUserFromOrder(String type, String scanId) {
            if (PatchProxy.proxy(new Object[]{type, scanId}, null,
                    changeQuickRedirect, true, 16910, new Class[]{String.class, String.class},
                    Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(147968);
            // Uses the same "userFromOrder" code as clickUserFromOrder. The show and click events
            // differ only by key and description.
            logShow(new CarExposeClickModel(type, "userFromOrder", "出发框中智能推荐火车或者机票车次曝光上报", scanId, ""));
            AppMethodBeat.o(147968);
        }

        public static void clickUserFromOrder(String type, String scanId) {
            if (PatchProxy.proxy(new Object[]{type, scanId}, null,
                    changeQuickRedirect, true, 16918, new Class[]{String.class, String.class},
                    Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(148032);
            logClick(new CarExposeClickModel(type, "userFromOrder", "用户点击出发框中智能推荐火车或者机票车次上报", scanId, ""));
            AppMethodBeat.o(148032);
        }

        public static void showUserFromLocation(String type, String scanId) {
            if (PatchProxy.proxy(new Object[]{type, scanId}, null,
                    changeQuickRedirect, true, 16911, new Class[]{String.class, String.class},
                    Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(147976);
            // Exposure of the current-location entry in the departure box. clickUserFromLocation
            // reports its click under the same code.
            logShow(new CarExposeClickModel(type, "userFromLocation", "出发框\"当前位置\"曝光上报", scanId, ""));
            AppMethodBeat.o(147976);
        }

        public static void clickUserFromLocation(String type, String scanId) {
            if (PatchProxy.proxy(new Object[]{type, scanId}, null,
                    changeQuickRedirect, true, 16919, new Class[]{String.class, String.class},
                    Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(148038);
            logClick(new CarExposeClickModel(type, "userFromLocation", "用户点击出发框\"当前位置\"上报", scanId, ""));
            AppMethodBeat.o(148038);
        }

        public static void clickUserFromIcon(String type, String scanId) {
            if (PatchProxy.proxy(new Object[]{type, scanId}, null,
                    changeQuickRedirect, true, 16917, new Class[]{String.class, String.class},
                    Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(148026);
            // A click-only event. No exposure method reports "userFromIcon".
            logClick(new CarExposeClickModel(type, "userFromIcon", "用户点击出发框上报", scanId, ""));
            AppMethodBeat.o(148026);
        }

        public static void clickUserToIcon(String type, String scanId) {
            if (PatchProxy.proxy(new Object[]{type, scanId}, null,
                    changeQuickRedirect, true, 16920, new Class[]{String.class, String.class},
                    Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(148044);
            // A click-only event for the arrival box. No matching exposure method exists in this
            // tracker.
            logClick(new CarExposeClickModel(type, "userToIcon", "用户点击到达框上报", scanId, ""));
            AppMethodBeat.o(148044);
        }

        public static void clickUserToOrder(String type, String scanId) {
            if (PatchProxy.proxy(new Object[]{type, scanId}, null,
                    changeQuickRedirect, true, 16921, new Class[]{String.class, String.class},
                    Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(148050);
            logClick(new CarExposeClickModel(type, "userToOrder", "用户点击到达框中智能推荐火车或者机票车次上报", scanId, ""));
            AppMethodBeat.o(148050);
        }

        public static void showUserToOrder(String type, String scanId) {
            if (PatchProxy.proxy(new Object[]{type, scanId}, null,
                    changeQuickRedirect, true, 16912, new Class[]{String.class, String.class},
                    Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(147984);
            // Exposure half of the "userToOrder" pair, whose click half is clickUserToOrder.
            logShow(new CarExposeClickModel(type, "userToOrder", "到达框中智能推荐火车或者机票车次曝光上报", scanId, ""));
            AppMethodBeat.o(147984);
        }

        public static void clickUseTimeAffirm(String type, String scanId) {
            if (PatchProxy.proxy(new Object[]{type, scanId}, null,
                    changeQuickRedirect, true, 16924, new Class[]{String.class, String.class},
                    Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(148076);
            // The code is "useTimeAffirmIcon", which is different from the "useTimeIcon" code used
            // for opening the time picker.
            logClick(new CarExposeClickModel(type, "useTimeAffirmIcon", "用户点击用车时间页面的“确认”按钮上报", scanId, ""));
            AppMethodBeat.o(148076);
        }

        public static void clickMyOrderIcon(String type, String scanId) {
            if (PatchProxy.proxy(new Object[]{type, scanId}, null,
                    changeQuickRedirect, true, 16925, new Class[]{String.class, String.class},
                    Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(148082);
            // Click on the my-orders button, sent through logClick with the caller's type and
            // scanId.
            logClick(new CarExposeClickModel(type, "myOrderIcon", "用户点击“我的订单”按钮上报", scanId, ""));
            AppMethodBeat.o(148082);
        }

        public static void clickUseTimeIcon(String type, String scanId) {
            if (PatchProxy.proxy(new Object[]{type, scanId}, null,
                    changeQuickRedirect, true, 16922, new Class[]{String.class, String.class},
                    Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(148061);
            // Click half of the "useTimeIcon" pair started by showUseTimeIcon.
            logClick(new CarExposeClickModel(type, "useTimeIcon", "用户点击”用车时间”上报，自动弹的不上报", scanId, ""));
            AppMethodBeat.o(148061);
        }

        /**
         * Builds its map straight from the model, like logHomePageBasicShow, but takes no type
         * argument and derives no page id. The only page id sent is model.pageId.
         */
        public static void logSearchIconBasic(ShowPageInfoModel model) {
            if (PatchProxy.proxy(new Object[]{model}, null,
                    changeQuickRedirect, true, 16908, new Class[]{ShowPageInfoModel.class},
                    Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(147945);
            Map<String, String> map = new HashMap<>();
            map.put("key", "BUS_Car_C_HomePage_SearchIcon");
            map.put("keyid", "192864");
            map.put("key_des", "汽车票用车首页点击基础埋点");
            // With a null model the event still goes out, holding only key, keyid and key_des.
            if (model != null) {
                map.put("type", model.type);
                map.put("userToCont", model.userToCont);
                map.put("userToContDetail", model.userToContDetail);
                map.put("userFromCont", model.userFromCont);
                map.put("userFromContDetail", model.userFromContDetail);
                map.put("fromDate", model.fromDate);
                map.put("pageId", model.pageId);
                map.put("utmSourceDesc", model.utmSourceDesc);
                map.put("utmSource", model.utmSource);
                map.put("scanId", model.scanId);
                JSONObject jo = new JSONObject();
                try {
                    jo.put("key", "BUS_Car_C_HomePage_SearchIcon");
                    jo.put("keyid", "192864");
                    jo.put("key_des", "汽车票用车首页点击基础埋点");
                    jo.put("type", model.type);
                    jo.put("userToCont", model.userToCont);
                    jo.put("userToContDetail", model.userToContDetail);
                    jo.put("userFromCont", model.userFromCont);
                    jo.put("userFromContDetail", model.userFromContDetail);
                    jo.put("fromDate", model.fromDate);
                    jo.put("pageId", model.pageId);
                    jo.put("utmSourceDesc", model.utmSourceDesc);
                    jo.put("utmSource", model.utmSource);
                    jo.put("scanId", model.scanId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Sent under the plain key and the "_android" key, with no debug output.
            ZTUBTLogUtil.logTrace("BUS_Car_C_HomePage_SearchIcon", map);
            ZTUBTLogUtil.logTrace("BUS_Car_C_HomePage_SearchIcon" + "_android", map);
            AppMethodBeat.o(147945);
        }
    }

    /**
     * Reports trip-card events, but only when AppUtil.isZX() is true. The caller's product type is
     * converted to a numeric code before it is logged.
     */
    public static class TripCardTracker {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static void showTripCardWillPay(String type, String scanId) {
            if (PatchProxy.proxy(new Object[]{type, scanId}, null,
                    changeQuickRedirect, true, 16927, new Class[]{String.class, String.class},
                    Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(150100);
            // When isZX is false the event is skipped. AppMethodBeat.o still runs first so the i/o
            // pair stays balanced.
            if (!AppUtil.isZX()) {
                AppMethodBeat.o(150100);
                return;
            }

            // getTypeCode replaces the caller's type, so the logged type is one of "6" to "9"
            // rather than the product name.
            logShow(new CarExposeClickModel(getTypeCode(type), "zx_bus_homepage_tripcard_willpay_show",
                    "示例App-汽车首页-行程卡片首页待支付曝光", scanId, ""));
            AppMethodBeat.o(150100);
        }

        public static void clickTripCardWillPay(String type, String scanId) {
            if (PatchProxy.proxy(new Object[]{type, scanId}, null,
                    changeQuickRedirect, true, 16928, new Class[]{String.class, String.class},
                    Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(150103);
            // Same isZX gate as showTripCardWillPay, so exposures and clicks are reported under
            // the same condition.
            if (!AppUtil.isZX()) {
                AppMethodBeat.o(150103);
                return;
            }
            // The click code extends the exposure code with "_button_click", and both pass their
            // type through getTypeCode.
            logClick(new CarExposeClickModel(getTypeCode(type), "zx_bus_homepage_tripcard_willpay_button_click",
                    "示例App-汽车首页-行程卡片首页待支付 立即支付按钮点击", scanId, ""));
            AppMethodBeat.o(150103);
        }

        // Maps the trip card product type to its tracking type code
        private static String getTypeCode(String type) {
            // This is the only method here that reads a result from the proxy. When the proxy
            // reports the call as supported, its result is cast to String and returned in place of
            // the mapping below.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, null,
                    changeQuickRedirect, true, 16926, new Class[]{String.class},
                    String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            AppMethodBeat.i(150089);
            // Starts at "6" for any type with no case. Example: "ship" gives "8", "cartel" gives
            // "9", and "bus" stays "6". A null type throws NullPointerException at the switch, so
            // callers must pass a non-null value.
            String code = "6";
            switch (type) {
                case "pointBus": {
                    code = "7";
                }
                break;
                case "ship": {
                    code = "8";
                }
                break;
                case "cartel": {
                    code = "9";
                }
                break;
            }
            AppMethodBeat.o(150089);
            return code;
        }
    }
}
