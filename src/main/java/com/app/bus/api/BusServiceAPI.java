/*
 * Wraps bus home and order endpoints: bookable-date checks, ticket urging and its button state,
 * home recommendations, the nearest station for coordinates, traffic recommendations, ship ads and
 * the home tab config. Each method sets the inherited url and puts its arguments into the
 * inherited params map as strings. It then posts, copies "code" and "message" into an
 * ApiReturnValue and binds the "return" payload to a model or list. The constructor stores a base
 * url ending in "&". checkBookDates, getHomeRecommendConfig and getNearestStation append their
 * method name to whatever url holds, while the others assign a full url.
 */
package com.app.bus.api;

import android.text.TextUtils;

import com.app.base.AppException;
import com.app.base.api.BaseBusAPI;
import com.app.base.model.AdInfo;
import com.app.base.model.ApiReturnValue;
import com.app.base.utils.JsonTools;
import com.app.bus.model.BusCityStationModel;
import com.app.bus.model.CheckBookDateModel;
import com.app.bus.model.HomeRecomConfigModel;
import com.app.bus.model.OnlyLineModel;
import com.app.bus.model.UrgeTicket;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.env.Env;

import java.util.ArrayList;

import org.json.JSONObject;

public class BusServiceAPI extends BaseBusAPI {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sets the base that the appending methods extend; when Env.isUAT() is true, the second
     * assignment replaces it with the uat gateway.
     */
    public BusServiceAPI() {
        AppMethodBeat.i(147555);
        this.url = "https://m.busapp.example/restapi/buscommon/index.php?param=/api/home&";
        if (Env.isUAT()) {
            this.url = "http://gateway.uat.busapp-internal.example/restapi/buscommon/index.php?param=/api/home&";
        }
        AppMethodBeat.o(147555);
    }

    public ApiReturnValue<ArrayList<CheckBookDateModel>> checkBookDates(String fromStation, String isForcedDSearch, String isForcedASearch, String fromCity, String toCity, String fromDates) throws AppException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fromStation, isForcedDSearch, isForcedASearch, fromCity, toCity, fromDates}, this, changeQuickRedirect, false, 14646, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, ApiReturnValue.class);
        if (proxyResult.isSupported) {
            return (ApiReturnValue) proxyResult.result;
        }
        AppMethodBeat.i(147588);
        // Appends to the current url, so it yields the base followed by
        // "method=product.checkBookDates" only when url still holds the constructor's base, as on
        // a newly built instance.
        this.url += "method=product.checkBookDates";
        this.params.put("fromCity", fromCity);
        this.params.put("toCity", toCity);
        this.params.put("fromDates", fromDates);
        this.params.put("fromStation", fromStation);
        this.params.put("isForcedDSearch", isForcedDSearch);
        this.params.put("isForcedASearch", isForcedASearch);
        ApiReturnValue<ArrayList<CheckBookDateModel>> aRV = new ApiReturnValue<>();
        JSONObject postJsonWithHead = postJsonWithHead();
        aRV.setCode(postJsonWithHead.optInt("code"));
        aRV.setMessage(postJsonWithHead.optString("message"));
        // "return" is read as text, so an array payload reaches getBeanList as its JSON form; a
        // missing key gives "" from optString.
        String returnString = postJsonWithHead.optString("return");
        if (aRV.isOk() && returnString != null) {
            // The list is parsed only when isOk() reports success; otherwise the caller gets code
            // and message with no value.
            aRV.setReturnValue((ArrayList) JsonTools.getBeanList(returnString, CheckBookDateModel.class));
        }
        AppMethodBeat.o(147588);
        return aRV;
    }

    public ApiReturnValue<String> urgeTicket(String orderNumber, String processState) throws AppException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{orderNumber, processState}, this, changeQuickRedirect, false, 14648, new Class[]{String.class, String.class}, ApiReturnValue.class);
        if (proxyResult.isSupported) {
            return (ApiReturnValue) proxyResult.result;
        }
        AppMethodBeat.i(147608);
        // Assigns a full url instead of appending, so this call does not depend on the
        // constructor's base or on earlier calls.
        this.url = "https://m.busapp.example/restapi/buscommon/index.php?param=/api/home&method=ticket.doUrgeTicket";
        this.params.put("orderNumber", orderNumber);
        this.params.put("processState", processState);
        ApiReturnValue<String> aRV = new ApiReturnValue<>();
        JSONObject postJsonWithHead = postJsonWithHead();
        aRV.setCode(postJsonWithHead.optInt("code"));
        aRV.setMessage(postJsonWithHead.optString("message"));
        if (aRV.isOk()) {
            // Only the "clickShow" string is returned; a missing or non-object "return" leaves the
            // value unset, and a missing key gives "".
            JSONObject returnJson = postJsonWithHead.optJSONObject("return");
            if (returnJson != null) {
                aRV.setReturnValue(returnJson.optString("clickShow"));
            }
        }
        AppMethodBeat.o(147608);
        return aRV;
    }

    public ApiReturnValue<ArrayList<HomeRecomConfigModel>> getHomeRecommendConfig() throws AppException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14644, new Class[0], ApiReturnValue.class);
        if (proxyResult.isSupported) {
            return (ApiReturnValue) proxyResult.result;
        }
        AppMethodBeat.i(147566);
        // Appends to url like checkBookDates and has the same need for url to still hold the
        // constructor's base.
        this.url += "method=product.getHomeRecommendConf";
        ApiReturnValue<ArrayList<HomeRecomConfigModel>> aRV = new ApiReturnValue<>();
        JSONObject postJsonWithHead = postJsonWithHead();
        aRV.setCode(postJsonWithHead.optInt("code"));
        aRV.setMessage(postJsonWithHead.optString("message"));
        String returnString = postJsonWithHead.optString("return");
        if (aRV.isOk() && returnString != null) {
            aRV.setReturnValue((ArrayList) JsonTools.getBeanList(returnString, HomeRecomConfigModel.class));
        }
        AppMethodBeat.o(147566);
        return aRV;
    }

    public ApiReturnValue<BusCityStationModel> getNearestStation(double x, double y) throws AppException {
        // The primitive doubles are boxed into the argument array, while Double.TYPE records their
        // declared primitive type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Double(x), new Double(y)}, this, changeQuickRedirect, false, 14645, new Class[]{Double.TYPE, Double.TYPE}, ApiReturnValue.class);
        if (proxyResult.isSupported) {
            return (ApiReturnValue) proxyResult.result;
        }
        AppMethodBeat.i(147578);
        this.url += "method=order.getNearestStationByXY";
        // Coordinates go out as Double.toString text, e.g. 121.47 becomes "121.47"; magnitudes of
        // 10^7 or more, or below 10^-3, come out in E notation.
        this.params.put("x", String.valueOf(x));
        this.params.put("y", String.valueOf(y));
        ApiReturnValue<BusCityStationModel> aRV = new ApiReturnValue<>();
        JSONObject postJsonWithHead = postJsonWithHead();
        aRV.setCode(postJsonWithHead.optInt("code"));
        aRV.setMessage(postJsonWithHead.optString("message"));
        String returnString = postJsonWithHead.optString("return");
        if (aRV.isOk() && returnString != null) {
            aRV.setReturnValue(JsonTools.getBean(returnString, BusCityStationModel.class));
        }
        AppMethodBeat.o(147578);
        return aRV;
    }

    public ApiReturnValue<ArrayList<OnlyLineModel>> getHomeTrafficRecommend(String date, String from, String to) throws AppException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date, from, to}, this, changeQuickRedirect, false, 14650, new Class[]{String.class, String.class, String.class}, ApiReturnValue.class);
        if (proxyResult.isSupported) {
            return (ApiReturnValue) proxyResult.result;
        }
        AppMethodBeat.i(147625);
        // Uses a different service path from the other methods, with a full url.
        this.url = "https://m.busapp.example/restapi/busrecommend/index.php?param=/api/home&method=recommend.homeTrafficRecommend";
        this.params.put("date", date);
        this.params.put("from", from);
        this.params.put("to", to);
        ApiReturnValue<ArrayList<OnlyLineModel>> aRV = new ApiReturnValue<>();
        JSONObject postJsonWithHead = postJsonWithHead();
        aRV.setCode(postJsonWithHead.optInt("code"));
        aRV.setMessage(postJsonWithHead.optString("message"));
        String returnString = postJsonWithHead.optString("return");
        // The list is bound without checking isOk(), so a reply with a failing code still carries
        // whatever list "return" holds.
        if (returnString != null) {
            aRV.setReturnValue((ArrayList) JsonTools.getBeanList(returnString, OnlyLineModel.class));
        }
        AppMethodBeat.o(147625);
        return aRV;
    }

    public ApiReturnValue<ArrayList<AdInfo>> getShipAds() throws AppException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14649, new Class[0], ApiReturnValue.class);
        if (proxyResult.isSupported) {
            return (ApiReturnValue) proxyResult.result;
        }
        AppMethodBeat.i(147615);
        // Reads the busAppShipGjAdv config entry back from "return" under the same key, posting
        // through postFunction rather than postJsonWithHead.
        this.url = "https://m.busapp.example/restapi/buscommon/index.php?param=/api/home&method=common.getConfig&key=busAppShipGjAdv";
        ApiReturnValue<ArrayList<AdInfo>> aRV = new ApiReturnValue<>();
        JSONObject postFunction = postFunction();
        aRV.setCode(postFunction.optInt("code"));
        aRV.setMessage(postFunction.optString("message"));
        if (aRV.isOk()) {
            JSONObject returnJson = postFunction.optJSONObject("return");
            if (returnJson != null) {
                String adsJson = returnJson.optString("busAppShipGjAdv");
                // The value is parsed only if it looks like a JSON array, e.g. "[{...}]"; an empty
                // string or an object is skipped. A parse exception is swallowed, and in both
                // cases the return value stays unset.
                if (!TextUtils.isEmpty(adsJson) && adsJson.startsWith("[") && adsJson.endsWith("]")) {
                    try {
                        aRV.setReturnValue((ArrayList) JsonTools.getBeanList(adsJson, AdInfo.class));
                    } catch (Exception e) {
                    }
                }
            }
        }
        AppMethodBeat.o(147615);
        return aRV;
    }

    public ApiReturnValue<String> getHomeTabConfig() throws AppException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14651, new Class[0], ApiReturnValue.class);
        if (proxyResult.isSupported) {
            return (ApiReturnValue) proxyResult.result;
        }
        AppMethodBeat.i(147631);
        // Same config-key pattern; the tab config is returned as raw text for the caller to parse.
        this.url = "https://m.busapp.example/restapi/buscommon/index.php?param=/api/home&method=common.getConfig&key=busHomeTabConfig";
        ApiReturnValue<String> aRV = new ApiReturnValue<>();
        JSONObject postFunction = postFunction();
        aRV.setCode(postFunction.optInt("code"));
        aRV.setMessage(postFunction.optString("message"));
        if (aRV.isOk()) {
            JSONObject returnJson = postFunction.optJSONObject("return");
            if (returnJson != null) {
                aRV.setReturnValue(returnJson.optString("busHomeTabConfig"));
            }
        }
        AppMethodBeat.o(147631);
        return aRV;
    }

    public ApiReturnValue<UrgeTicket> getUrgeTicketButton(String orderNumber, String processState, String payDttm, String lockDttm, String endBookingDttm, String openBooking, String bookingWebsite) throws AppException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{orderNumber, processState, payDttm, lockDttm, endBookingDttm, openBooking, bookingWebsite}, this, changeQuickRedirect, false, 14647, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, ApiReturnValue.class);
        if (proxyResult.isSupported) {
            return (ApiReturnValue) proxyResult.result;
        }
        AppMethodBeat.i(147598);
        // Seven order fields go out as request params; the reply is bound to UrgeTicket only when
        // isOk() reports success.
        this.url = "https://m.busapp.example/restapi/buscommon/index.php?param=/api/home&method=get.urgeTicketButton";
        this.params.put("orderNumber", orderNumber);
        this.params.put("processState", processState);
        this.params.put("payDttm", payDttm);
        this.params.put("lockDttm", lockDttm);
        this.params.put("endBookingDttm", endBookingDttm);
        this.params.put("openBooking", openBooking);
        this.params.put("bookingWebsite", bookingWebsite);
        ApiReturnValue<UrgeTicket> aRV = new ApiReturnValue<>();
        JSONObject postJsonWithHead = postJsonWithHead();
        aRV.setCode(postJsonWithHead.optInt("code"));
        aRV.setMessage(postJsonWithHead.optString("message"));
        String returnString = postJsonWithHead.optString("return");
        if (aRV.isOk() && returnString != null) {
            aRV.setReturnValue(JsonTools.getBean(returnString, UrgeTicket.class));
        }
        AppMethodBeat.o(147598);
        return aRV;
    }
}
