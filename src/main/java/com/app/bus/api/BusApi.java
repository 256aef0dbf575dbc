/*
 * Client calls for bus search, bus detail, recommendations and connecting-trip lookups, each
 * returning an ApiReturnValue that carries the answer's code, message and a parsed payload. Every
 * method follows the same path. It runs an optional Robust patch check and a Matrix trace entry
 * marker. It then sets the inherited url field or leaves it as it stands, and writes request keys
 * into the inherited params map. Finally it calls getFunction, or addJSONParams and
 * postJsonWithHead in one case, and maps the JSON answer into model beans through JsonTools. url
 * and params are instance state shared by all methods, so they are filled on the same object
 * before the request call is made.
 */
package com.app.bus.api;

import com.app.base.AppException;
import com.app.base.api.BaseBusAPI;
import com.app.base.debug.util.ZTDebugUtils;
import com.app.base.model.ApiReturnValue;
import com.app.base.utils.DateUtil;
import com.app.base.utils.JsonTools;
import com.app.base.utils.PubFun;
import com.app.base.utils.SYLog;
import com.app.base.utils.StringUtil;
import com.app.bus.model.BusListModel;
import com.app.bus.model.BusListModel2;
import com.app.bus.model.BusModel;
import com.app.bus.model.BusUnionConnectCityModel;
import com.app.bus.model.BusUnionTrip;
import com.app.bus.model.NoticeModel;
import com.app.bus.model.RecommendBusModel;
import com.app.bus.model.RecommendTrainModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.env.Env;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each public method handles one endpoint. All but getSvcStationDetail start with the same guard:
 * when PatchProxy reports a patch for the call, the patched result is returned at once and nothing
 * below it runs, including the trace marker and the params writes.
 */
public class BusApi extends BaseBusAPI {
    /**
     * Robust hook for this class. Every PatchProxy.proxy call here passes it together with the
     * arguments, their classes and the ApiReturnValue return type, so a loaded patch can take over
     * that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取全部联运中转城市
     */
    public ApiReturnValue<List<BusUnionConnectCityModel>> getAllConnectCities(
            String fromCity,
            String toCity,
            String fromStation,
            String date) throws AppException {

        // The patch check comes before anything else. When proxyResult.isSupported is true, the
        // cast patch result is returned and no url or params are written, so the shared request
        // state is left untouched.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fromCity, toCity, fromStation, date}, this, changeQuickRedirect, false, 14699, new Class[]{String.class, String.class, String.class, String.class}, ApiReturnValue.class);
        if (proxyResult.isSupported) {
            return (ApiReturnValue) proxyResult.result;
        }
        // AppMethodBeat.i here and AppMethodBeat.o just before the return use the same id and mark
        // this method's entry and exit for Matrix tracing. Keep the pair matched if another exit
        // path is added.
        AppMethodBeat.i(114685);

        url = "https://m.travel.example/restapi/busrecommend/index.php?";

        ApiReturnValue<List<BusUnionConnectCityModel>> retValue = new ApiReturnValue<List<BusUnionConnectCityModel>>();

        // The "method" key selects the server operation on this endpoint. The same url also serves
        // recommend.getConnectDetail and recommend.connectRecommend further down, each sent with
        // businessType "bus", v "1.0" and the client type from getBusOrderClientType.
        params.put("method", "recommend.getAllConnectCity");
        params.put("fromCity", fromCity);
        params.put("fromStation", fromStation);
        params.put("toCity", toCity);
        params.put("date", date);
        params.put("businessType", "bus");
        params.put("v", "1.0");
        params.put("clientType", getBusOrderClientType());

        // Returned when the answer has no "return" array, so callers get an empty list rather than
        // null in that case.
        List<BusUnionConnectCityModel> cityModels = new ArrayList<BusUnionConnectCityModel>();

        JSONObject result = this.getFunction();

        // optInt gives 0 for a missing "code" and optString gives "" for a missing "message". For
        // example, a bare {} answer becomes code 0, message "" and the empty list.
        retValue.setCode(result.optInt("code"));
        retValue.setMessage(result.optString("message"));
        JSONArray array = result.optJSONArray("return");

        // The array is turned back into a string so JsonTools.getBeanList can map it to
        // BusUnionConnectCityModel beans.
        retValue.setReturnValue(
                (array != null) ? JsonTools.getBeanList(array.toString(), BusUnionConnectCityModel.class) : cityModels);

        AppMethodBeat.o(114685);
        return retValue;
    }



    /**
     * url is not assigned in this method, so the request uses the value the field already holds on
     * this instance. Only the method key, the version and the seven route values are written to
     * params.
     */
    public ApiReturnValue<BusModel> getWhereToGo(String fromCity, String toCity,
                                                 String fromStation, String toStation, String busNumber,
                                                 String fromDate, String fromTime) throws AppException {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fromCity, toCity, fromStation, toStation, busNumber, fromDate, fromTime}, this, changeQuickRedirect, false, 14702, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, ApiReturnValue.class);
        if (proxyResult.isSupported) {
            return (ApiReturnValue) proxyResult.result;
        }
        AppMethodBeat.i(115047);

        ApiReturnValue<BusModel> retValue = new ApiReturnValue<BusModel>();
        // Stays null when the answer has no "return" object, so callers must check the return
        // value before using it.
        BusModel busModel = null;


        params.put("method", "product.getWhereToGo");
        params.put("v", "1.0");
        params.put("fromCity", fromCity);
        params.put("toCity", toCity);
        params.put("fromStation", fromStation);
        params.put("toStation", toStation);
        params.put("busNumber", busNumber);
        params.put("fromDate", fromDate);
        params.put("fromTime", fromTime);

        // Writes the current url to the log at error level before the request is made.
        SYLog.error("getBaseBusDetail .url = " + url);

        JSONObject result = this.getFunction();

        retValue.setCode(result.optInt("code"));
        retValue.setMessage(result.optString("message"));

        JSONObject obj = result.optJSONObject("return");

        if (obj != null) {
            // The raw answer object is logged before JsonTools maps it, so the payload appears in
            // the log as the server sent it.
            SYLog.error("getWhereToGo = " + obj.toString());
            busModel = JsonTools.getBean(obj.toString(), BusModel.class);
        }

        retValue.setReturnValue(busModel);
        AppMethodBeat.o(115047);
        return retValue;
    }


    /**
     * 获得班次详情
     */
    public ApiReturnValue<BusModel> getBusBaseInfo(String fromCity, String toCity,
                                                   String fromStation, String toStation, String busNumber,
                                                   String fromDate, String fromTime) throws AppException {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fromCity, toCity, fromStation, toStation, busNumber, fromDate, fromTime}, this, changeQuickRedirect, false, 14703, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, ApiReturnValue.class);
        if (proxyResult.isSupported) {
            return (ApiReturnValue) proxyResult.result;
        }
        AppMethodBeat.i(115070);

        ApiReturnValue<BusModel> retValue = new ApiReturnValue<BusModel>();
        BusModel busModel = null;

        // Same seven route keys as getBusDetail, but with method product.getBusBaseInfo and
        // without the optional symbol and utmsource keys. url is not assigned here either.
        params.put("method", "product.getBusBaseInfo");
        params.put("v", "1.0");
        params.put("fromCity", fromCity);
        params.put("toCity", toCity);
        params.put("fromStation", fromStation);
        params.put("toStation", toStation);
        params.put("busNumber", busNumber);
        params.put("fromDate", fromDate);
        params.put("fromTime", fromTime);


        JSONObject result = this.getFunction();
        retValue.setCode(result.optInt("code"));
        retValue.setMessage(result.optString("message"));
        // Only a JSON object under "return" is mapped. If the server sends an array or nothing
        // there, optJSONObject gives null and the return value stays null.
        JSONObject obj = result.optJSONObject("return");
        if (obj != null) {
            busModel = JsonTools.getBean(obj.toString(), BusModel.class);
        }
        retValue.setReturnValue(busModel);
        AppMethodBeat.o(115070);
        return retValue;
    }

    /**
     * 获得班次详情
     */
    public ApiReturnValue<BusModel> getBusDetail(String fromCity, String toCity,
                                                 String fromStation, String toStation, String busNumber,
                                                 String fromDate, String fromTime, String source, String utmsource) throws AppException {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fromCity, toCity, fromStation, toStation, busNumber, fromDate, fromTime, source, utmsource}, this, changeQuickRedirect, false, 14695, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, ApiReturnValue.class);
        if (proxyResult.isSupported) {
            return (ApiReturnValue) proxyResult.result;
        }
        AppMethodBeat.i(114594);

        ApiReturnValue<BusModel> retValue = new ApiReturnValue<BusModel>();
        BusModel busModel = null;

        // product.getBusDetail takes the same route keys as getBusBaseInfo. On the request side
        // the only difference is the two optional keys below.
        params.put("method", "product.getBusDetail");
        params.put("v", "1.0");
        params.put("fromCity", fromCity);
        params.put("toCity", toCity);
        params.put("fromStation", fromStation);
        params.put("toStation", toStation);
        params.put("busNumber", busNumber);
        params.put("fromDate", fromDate);
        params.put("fromTime", fromTime);

        // source is sent under the key "symbol". Both it and utmsource are written only when
        // StringUtil.strIsNotEmpty accepts them; otherwise the key is not added to params.
        if (StringUtil.strIsNotEmpty(source)) {
            params.put("symbol", source);
        }
        if (StringUtil.strIsNotEmpty(utmsource)) {
            params.put("utmsource", utmsource);
        }

        JSONObject result = this.getFunction();
        retValue.setCode(result.optInt("code"));
        retValue.setMessage(result.optString("message"));
        JSONObject obj = result.optJSONObject("return");
        if (obj != null) {
            busModel = JsonTools.getBean(obj.toString(), BusModel.class);
        }
        retValue.setReturnValue(busModel);
        AppMethodBeat.o(114594);
        return retValue;
    }

    /**
     * 获取班次详情，通过新soa方式
     */
    public ApiReturnValue<JSONObject> getBusDetailSoa(String fromCity, String toCity,
                                                      String fromStation, String toStation, String busNumber,
                                                      String fromDate, String fromTime, String source, String utmsource) throws AppException {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fromCity, toCity, fromStation, toStation, busNumber, fromDate, fromTime, source, utmsource}, this, changeQuickRedirect, false, 14696, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, ApiReturnValue.class);
        if (proxyResult.isSupported) {
            return (ApiReturnValue) proxyResult.result;
        }
        AppMethodBeat.i(114627);
        ApiReturnValue<JSONObject> retValue = new ApiReturnValue<JSONObject>();

        // The host is chosen by environment: Env.isUAT() selects the UAT gateway over plain http,
        // and otherwise the production host over https is used. The operation is named by the URL
        // path, so no "method" or "v" key is written.
        if (Env.isUAT()) {
            url = "http://gateway.uat.travel.example/restapi/soa2/13906/json/getBusDetail";
        } else {
            url = "https://m.travel.example/restapi/soa2/13906/json/getBusDetail";
        }

        params.put("fromCity", fromCity);
        params.put("toCity", toCity);
        params.put("fromStation", fromStation);
        params.put("toStation", toStation);
        params.put("busNumber", busNumber);
        params.put("fromDate", fromDate);
        params.put("fromTime", fromTime);

        if (StringUtil.strIsNotEmpty(source)) {
            params.put("symbol", source);
        }

        if (StringUtil.strIsNotEmpty(utmsource)) {
            params.put("utmsource", utmsource);
        }

        JSONObject result = this.getFunction();
        retValue.setCode(result.optInt("code"));
        retValue.setMessage(result.optString("message"));
        // Here the payload sits under "data" and is returned as a raw JSONObject, leaving field
        // parsing to the caller. It is null when "data" is missing or is not an object.
        retValue.setReturnValue(result.optJSONObject("data"));
        AppMethodBeat.o(114627);
        return retValue;
    }

    /**
     * The detail of a service station of a trip (a train number's stop where a bus takes over),
     * through the SOA gateway; the raw "data" object, or null when the answer has none.
     */
    public ApiReturnValue<JSONObject> getSvcStationDetail(String code, String departureDate, String departureTime,
                                                          String fromStationCode, String fromStationName,
                                                          String toStationCode, String toStationName,
                                                          String busType, String trainNo) throws AppException {
        // Unlike the other methods, this one has no PatchProxy check and no AppMethodBeat pair.
        ApiReturnValue<JSONObject> retValue = new ApiReturnValue<JSONObject>();
        // The service path is appended to the environment base by plain string concatenation with
        // no separator added: newBaseUatUrl under UAT, newBaseProUrl otherwise.
        url = (Env.isUAT() ? newBaseUatUrl : newBaseProUrl) + "13906/json/getSvcStationDetail";
        // All nine values are written as given, with no emptiness check, unlike the optional keys
        // in getBusDetail.
        params.put("code", code);
        params.put("departureDate", departureDate);
        params.put("departureTime", departureTime);
        params.put("fromStationCode", fromStationCode);
        params.put("fromStationName", fromStationName);
        params.put("toStationCode", toStationCode);
        params.put("toStationName", toStationName);
        params.put("busType", busType);
        params.put("trainNo", trainNo);
        JSONObject result = this.getFunction();
        retValue.setCode(result.optInt("code"));
        retValue.setMessage(result.optString("message"));
        retValue.setReturnValue(result.optJSONObject("data"));
        return retValue;
    }

    /**
     * 获取汽车列表
     */
    public ApiReturnValue<BusListModel> getBusList(int isForcedDSearch, int isForcedASearch,
                                                   String fromCity, String toCity, String fromStation, String fromDate, boolean justSearchCity, String utmsource) throws AppException {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(isForcedDSearch), new Integer(isForcedASearch), fromCity, toCity, fromStation, fromDate, new Byte(justSearchCity ? (byte) 1 : (byte) 0), utmsource}, this, changeQuickRedirect, false, 14694, new Class[]{Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, String.class, Boolean.TYPE, String.class}, ApiReturnValue.class);
        if (proxyResult.isSupported) {
            return (ApiReturnValue) proxyResult.result;
        }
        AppMethodBeat.i(114568);

        ApiReturnValue<BusListModel> apiReturnValue = new ApiReturnValue<BusListModel>();

        params.put("method", "product.getBusList");
        params.put("fromCity", fromCity);
        params.put("toCity", toCity);
        // The two force flags are sent as decimal strings; for example, isForcedDSearch 1 becomes
        // "1".
        params.put("isForcedDSearch", isForcedDSearch + "");
        params.put("isForcedASearch", isForcedASearch + "");
        params.put("fromDate", fromDate);
        params.put("fromStation", fromStation);
        params.put("v", "1.0");
        // utmsource is optional here and is left out of params when StringUtil.strIsNotEmpty
        // rejects it.
        if (StringUtil.strIsNotEmpty(utmsource)) {
            params.put("utmsource", utmsource);
        }
        BusListModel busListModel = new BusListModel();

        JSONObject result = this.getFunction();

        apiReturnValue.setCode(result.optInt("code"));
        apiReturnValue.setMessage(result.optString("message"));

        // Notices are optional. A NoticeModel is built and set only when the answer carries a
        // "notices" object; otherwise setNotices is not called.
        JSONObject notices = result.optJSONObject("notices");
        if (notices != null) {
            NoticeModel notice = JsonTools.getBean(notices.toString(), NoticeModel.class);
            busListModel.setNotices(notice);
        }

        // The bus_line_notice string is stored in the envelope's remain field, not in
        // busListModel. It is "" when absent.
        apiReturnValue.setRemain(result.optString("bus_line_notice"));

        // When "return" is missing, busModels stays null and setBusModels receives null. The list
        // model is then returned with a null bus list rather than an empty one.
        JSONArray array = result.optJSONArray("return");
        List<BusModel> busModels = null;
        if (array != null) {
            busModels = (ArrayList<BusModel>) JsonTools.getBeanList(array.toString(), BusModel.class);

        }
        busListModel.setBusModels((ArrayList<BusModel>) busModels);
        apiReturnValue.setReturnValue(busListModel);
        AppMethodBeat.o(114568);
        return apiReturnValue;
    }

    /**
     * 获取汽车列表，带站点信息
     */
    public ApiReturnValue<BusListModel2> getBusListWithStations(String fromCity, String toCity, String fromDate, String utmSource, List<String> fromStations, String locationX, String locationY) throws AppException {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fromCity, toCity, fromDate, utmSource, fromStations, locationX, locationY}, this, changeQuickRedirect, false, 14693, new Class[]{String.class, String.class, String.class, String.class, List.class, String.class, String.class}, ApiReturnValue.class);
        if (proxyResult.isSupported) {
            return (ApiReturnValue) proxyResult.result;
        }
        AppMethodBeat.i(114529);

        ApiReturnValue<BusListModel2> apiReturnValue = new ApiReturnValue<BusListModel2>();

        // Same environment choice as getBusDetailSoa, pointing at the getBusList path of the same
        // service.
        if (Env.isUAT()) {
            url = "http://gateway.uat.travel.example/restapi/soa2/13906/json/getBusList";
        } else {
            url = "https://m.travel.example/restapi/soa2/13906/json/getBusList";
        }
        params.put("fromCity", fromCity);
        params.put("toCity", toCity);
        params.put("fromDate", fromDate);
        // utmSource is written unconditionally here, unlike getBusList and getBusDetail, which
        // skip an empty value.
        params.put("utmsource", utmSource);

        JSONObject busListExtendParams = new JSONObject();
        // The location is sent only when both coordinates are non-empty, joined as "x,y". For
        // example, locationX "121.47" and locationY "31.23" give userLocation "121.47,31.23". If
        // either is missing, busListExtendParams is sent as an empty object.
        if (StringUtil.strIsNotEmpty(locationX) && StringUtil.strIsNotEmpty(locationY)) {
            try {
                busListExtendParams.put("userLocation", locationX + "," + locationY);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A list that PubFun.isEmpty reports as empty becomes an empty JSON array. Otherwise each
        // station string becomes one element of fromStationList.
        JSONArray stations = PubFun.isEmpty(fromStations) ? new JSONArray() : new JSONArray(fromStations);
        try {
            JSONObject body = new JSONObject();
            body.put("fromStationList", stations);
            body.put("busListExtendParams", busListExtendParams);
            // The body is handed to addJSONParams and then sent with postJsonWithHead, not the
            // getFunction used elsewhere. A JSONException while building it is only printed, and
            // postJsonWithHead is still called with whatever params then hold.
            addJSONParams(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject result = this.postJsonWithHead();
        apiReturnValue.setCode(result.optInt("code"));
        apiReturnValue.setMessage(result.optString("message"));

        // The body is parsed only when isOk() accepts the envelope. For any other code, a missing
        // "data" object or a null bean from JsonTools, the return value is never set.
        if (apiReturnValue.isOk()) {

            JSONObject data = result.optJSONObject("data");
            if (data != null) {
                BusListModel2 busListModel = JsonTools.getBean(data.toString(), BusListModel2.class);
                if (busListModel != null) {
                    apiReturnValue.setReturnValue(busListModel);
                }
            }
        }

        AppMethodBeat.o(114529);
        return apiReturnValue;
    }

    /**
     * 获取联运班次
     */
    public ApiReturnValue<List<BusUnionTrip>> getConnectTrips(String fromCity, String toCity, Calendar date, String linkType, String recommendType) throws AppException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fromCity, toCity, date, linkType, recommendType}, this, changeQuickRedirect, false, 14700, new Class[]{String.class, String.class, Calendar.class, String.class, String.class}, ApiReturnValue.class);
        if (proxyResult.isSupported) {
            return (ApiReturnValue) proxyResult.result;
        }
        AppMethodBeat.i(114708);

        // Same recommendation endpoint as getAllConnectCities, chosen here by the method key
        // recommend.getConnectDetail.
        url = "https://m.travel.example/restapi/busrecommend/index.php?";

        ApiReturnValue<List<BusUnionTrip>> retValue = new ApiReturnValue<List<BusUnionTrip>>();

        params.put("method", "recommend.getConnectDetail");
        params.put("fromCity", fromCity);
        params.put("connectCity", linkType);
        params.put("toCity", toCity);
        // DateUtil.formatDate turns the Calendar into a string before it is sent. linkType goes
        // out as "connectCity" and recommendType as "connectType".
        params.put("fromDate", DateUtil.formatDate(date));
        params.put("businessType", "bus");
        params.put("v", "1.0");
        params.put("connectType", recommendType);
        params.put("clientType", getBusOrderClientType());

        // Returned when the answer has no "return" array, as in getAllConnectCities, so callers
        // get an empty list rather than null.
        List<BusUnionTrip> buses = new ArrayList<BusUnionTrip>();

        JSONObject result = this.getFunction();
        retValue.setCode(result.optInt("code"));
        retValue.setMessage(result.optString("message"));
        JSONArray array = result.optJSONArray("return");

        retValue.setReturnValue(
                (array != null) ? JsonTools.getBeanList(array.toString(), BusUnionTrip.class) : buses);

        AppMethodBeat.o(114708);
        return retValue;
    }

    /**
     * 获取推荐汽车
     */
    public ApiReturnValue<RecommendBusModel> getRecommendBus(String from, String to, String date) throws AppException {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{from, to, date}, this, changeQuickRedirect, false, 14701, new Class[]{String.class, String.class, String.class}, ApiReturnValue.class);
        if (proxyResult.isSupported) {
            return (ApiReturnValue) proxyResult.result;
        }
        AppMethodBeat.i(114729);

        ApiReturnValue<RecommendBusModel> retValue = new ApiReturnValue<RecommendBusModel>();

        // The url is replaced only when ZTDebugUtils.isDebugMode() is true. Otherwise the request
        // goes to whatever address the field already holds.
        if (ZTDebugUtils.isDebugMode()) {
            url = "https://m.travel.example/restapi/busphp/app/index.php?";
        }
        params.put("method", "product.recommendBus");
        params.put("from", from);
        params.put("to", to);
        params.put("date", date);
        // channel, client_type and ischeapest are fixed values. The key here is the snake_case
        // client_type, not the clientType used by the other calls.
        params.put("channel", "tieyou");
        params.put("client_type", "app");
        params.put("ischeapest", "true");


        RecommendBusModel recommendBusModel = null;

        JSONObject result = this.getFunction();

        retValue.setCode(result.optInt("code"));
        retValue.setMessage(result.optString("message"));
        JSONArray array = result.optJSONArray("return");
        if (array != null) {
            // Only the first element of the "return" array is used and any further elements are
            // ignored. An empty array makes optJSONObject(0) return null, so the result stays
            // null.
            JSONObject obj = array.optJSONObject(0);
            if (obj != null) {
                recommendBusModel = JsonTools.getBean(obj.toString(), RecommendBusModel.class);
            }
        }
        retValue.setReturnValue(recommendBusModel);
        AppMethodBeat.o(114729);
        return retValue;
    }

    /**
     * 获取推荐火车
     */
    public ApiReturnValue<RecommendTrainModel> getRecommendTrain(String fromCity, String toCity, String fromDate) throws AppException {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fromCity, toCity, fromDate}, this, changeQuickRedirect, false, 14697, new Class[]{String.class, String.class, String.class}, ApiReturnValue.class);
        if (proxyResult.isSupported) {
            return (ApiReturnValue) proxyResult.result;
        }
        AppMethodBeat.i(114645);

        ApiReturnValue<RecommendTrainModel> retValue = new ApiReturnValue<RecommendTrainModel>();
        RecommendTrainModel trainModel = null;
        // url is not assigned here. clientType is the fixed string "android-app" rather than the
        // value from getBusOrderClientType.
        params.put("method", "product.recommendTrain");
        params.put("fromCity", fromCity);
        params.put("toCity", toCity);
        params.put("fromDate", fromDate);
        params.put("clientType", "android-app");

        JSONObject result = this.getFunction();
        retValue.setCode(result.optInt("code"));
        retValue.setMessage(result.optString("message"));
        // As in getBusBaseInfo, only an object under "return" is mapped; anything else leaves
        // trainModel null.
        JSONObject obj = result.optJSONObject("return");
        if (obj != null) {
            trainModel = JsonTools.getBean(obj.toString(), RecommendTrainModel.class);
        }
        retValue.setReturnValue(trainModel);
        AppMethodBeat.o(114645);
        return retValue;
    }

    /**
     * 联运推荐
     */
    public ApiReturnValue<List<BusUnionTrip>> getConnectRecommend(String from, String to, String connectCity, String date) throws AppException {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{from, to, connectCity, date}, this, changeQuickRedirect, false, 14698, new Class[]{String.class, String.class, String.class, String.class}, ApiReturnValue.class);
        if (proxyResult.isSupported) {
            return (ApiReturnValue) proxyResult.result;
        }
        AppMethodBeat.i(114671);


        // Same recommendation endpoint as the other connect calls, this time with method
        // recommend.connectRecommend.
        url = "https://m.travel.example/restapi/busrecommend/index.php?";

        ApiReturnValue<List<BusUnionTrip>> retValue = new ApiReturnValue<List<BusUnionTrip>>();

        params.put("method", "recommend.connectRecommend");
        params.put("fromCity", from);
        // connectCity is sent under the key "fromStation", and ref is a fixed literal added only
        // by this call.
        params.put("fromStation", connectCity);
        params.put("toCity", to);
        params.put("date", date);
        params.put("businessType", "bus");
        params.put("ref", "tieyou.android");
        params.put("v", "1.0");
        params.put("clientType", getBusOrderClientType());

        List<BusUnionTrip> connectTripModels = new ArrayList<BusUnionTrip>();

        JSONObject result = this.getFunction();
        retValue.setCode(result.optInt("code"));
        retValue.setMessage(result.optString("message"));
        JSONArray array = result.optJSONArray("return");
        // A missing array yields the empty connectTripModels list. Otherwise the getBeanList
        // result is cast to ArrayList before it is stored.
        retValue.setReturnValue((array != null) ? (ArrayList<BusUnionTrip>) JsonTools.getBeanList(array.toString(), BusUnionTrip.class) : connectTripModels);

        AppMethodBeat.o(114671);
        return retValue;
    }

}
