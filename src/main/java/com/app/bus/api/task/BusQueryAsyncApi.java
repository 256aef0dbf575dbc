/*
 * Starts bus-related network requests and hands each result to a caller-supplied listener. The
 * requests are for bus lists, notices, transfer and recommendation data, and bus or station
 * detail. Each public method runs the same steps. First, the method-level patch hook gets a chance
 * to take over. Then a configuration switch is checked; when it is closed, a toast is shown and
 * the method returns at once. Otherwise, an anonymous AsyTaskListener is passed to the inherited
 * execute() along with the listener. Its doInBackground() calls fetch(), which creates a new API
 * object and makes one call with the captured arguments. The methods share no instance state, so
 * they can be called in any order.
 */
package com.app.bus.api.task;

import com.app.base.AppException;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.model.ApiReturnValue;
import com.app.bus.api.BusApi;
import com.app.bus.api.BusIndexAPI;
import com.app.bus.api.BusRecommendAPI;
import com.app.bus.model.BusListModel;
import com.app.bus.model.BusListModel2;
import com.app.bus.model.BusModel;
import com.app.bus.model.BusUnionConnectCityModel;
import com.app.bus.model.BusUnionTrip;
import com.app.bus.model.NoticeModel;
import com.app.bus.model.RecommendTrainModel;
import com.app.bus.model.UpperLowerCityModel;
import com.app.bus.util.BusConfigUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basecupui.toast.ToastUtil;

import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * 提供异步联网的 HTTP 请求
 *
 */
public class BusQueryAsyncApi extends BaseApiImpl {
    /**
     * Patch redirect consulted by PatchProxy.proxy in every outer method; while it stays null no
     * patch applies and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Requests train recommendations for a bus route and date, typed as RecommendTrainModel,
     * through BusApi.getRecommendTrain.
     */
    public void getBusToTrainRecommend(final String fromCity, final String toCity, final String startDate,
                                       BaseApiImpl.IPostListener<ApiReturnValue<RecommendTrainModel>> iPostListener) {
        // When a loaded patch supports this method, the patch runs instead and the method returns
        // here, before the trace marker is opened. The argument array, the Class array and the
        // integer key must all change together with the signature.
        if (PatchProxy.proxy(new Object[]{fromCity, toCity, startDate, iPostListener}, this, changeQuickRedirect, false, 15100, new Class[]{String.class, String.class, String.class, BaseApiImpl.IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Trace markers come in pairs: every return after this point must call AppMethodBeat.o
        // with the same id as i, which is why the closed-switch branch below closes it before
        // returning.
        AppMethodBeat.i(170568);
        // When the switch is closed, only a toast is shown: iPostListener is never passed on, so
        // the caller receives no callback at all and must not wait for one.
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("汽车票推火车票接口失败");
            AppMethodBeat.o(170568);
            return;
        }
        // The anonymous task captures the final parameters, so the values used in fetch() are the
        // ones given to this call; the listener goes to execute() separately.
        execute(new BaseApiImpl.AsyTaskListener() {
            // Each anonymous task has its own static patch field, so its two methods can be
            // patched apart from the outer method.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground() throws AppException {
                // Same patch check as the outer method, but a patched result is returned as the
                // task's result instead of being discarded.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15115, new Class[0], Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
                AppMethodBeat.i(164044);
                // doInBackground only forwards to fetch(), turning the typed ApiReturnValue into
                // the Object that the AsyTaskListener contract returns; an AppException from
                // fetch() propagates unchanged.
                ApiReturnValue<RecommendTrainModel> fetch = fetch();
                AppMethodBeat.o(164044);
                return fetch;
            }

            public ApiReturnValue<RecommendTrainModel> fetch() throws AppException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15114, new Class[0], ApiReturnValue.class);
                if (proxy.isSupported) {
                    return (ApiReturnValue) proxy.result;
                }
                AppMethodBeat.i(164036);
                // A new BusApi is created for each request, so no API object is shared between
                // concurrent tasks.
                ApiReturnValue<RecommendTrainModel> recommendTrain = new BusApi().getRecommendTrain(fromCity, toCity, startDate);
                AppMethodBeat.o(164036);
                return recommendTrain;
            }
        }, iPostListener);
        // Closes the outer trace marker as soon as the task is handed to execute(); the marker
        // times only the scheduling, not the request.
        AppMethodBeat.o(170568);
    }

    /**
     * Fetches one page of bus tickets; pageIndex and pageSize are passed to BusApi.getBusList as
     * given, with no range check here.
     */
    public void getBusTicketList(final int pageIndex, final int pageSize, final String fromCity, final String toCity,
                                 final String date, final String fromStationName, final boolean isUpper,
                                 final String extra,
                                 BaseApiImpl.IPostListener<ApiReturnValue<BusListModel>> iPostListener) {
        // Primitives are boxed for the patch argument array: the ints become Integer, and isUpper
        // becomes a Byte, so true is sent as 1 and false as 0, while its Class entry stays
        // Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{new Integer(pageIndex), new Integer(pageSize), fromCity, toCity, date, fromStationName, new Byte(isUpper ? (byte) 1 : (byte) 0), extra, iPostListener}, this, changeQuickRedirect, false, 15099, new Class[]{Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, String.class, Boolean.TYPE, String.class, BaseApiImpl.IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(170561);
        // Same gate as the other list calls; closing this switch blocks this request and gives the
        // caller no callback.
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取汽车票列表失败");
            AppMethodBeat.o(170561);
            return;
        }
        execute(new BaseApiImpl.AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15113, new Class[0], Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
                AppMethodBeat.i(137818);
                ApiReturnValue<BusListModel> fetch = fetch();
                AppMethodBeat.o(137818);
                return fetch;
            }

            public ApiReturnValue<BusListModel> fetch() throws AppException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15112, new Class[0], ApiReturnValue.class);
                if (proxy.isSupported) {
                    return (ApiReturnValue) proxy.result;
                }
                AppMethodBeat.i(137810);
                // All eight inputs go through in the caller's order; a patched fetch() can replace
                // this call without touching doInBackground().
                ApiReturnValue<BusListModel> busList = new BusApi().getBusList(pageIndex, pageSize, fromCity, toCity, date, fromStationName, isUpper, extra);
                AppMethodBeat.o(137810);
                return busList;
            }
        }, iPostListener);
        AppMethodBeat.o(170561);
    }

    /**
     * Second form of the list request; it returns BusListModel2 and adds a station list and
     * separate price and time extras in place of paging.
     */
    public void getBusTicketListV2(final String fromCity, final String toCity, final String date,
                                   final String fromStationName, final List<String> stationConfList,
                                   final String priceExtra, final String timeExtra,
                                   BaseApiImpl.IPostListener<ApiReturnValue<BusListModel2>> iPostListener) {
        if (PatchProxy.proxy(new Object[]{fromCity, toCity, date, fromStationName, stationConfList, priceExtra, timeExtra, iPostListener}, this, changeQuickRedirect, false, 15098, new Class[]{String.class, String.class, String.class, String.class, List.class, String.class, String.class, BaseApiImpl.IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(170554);
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取汽车票列表v2失败");
            AppMethodBeat.o(170554);
            return;
        }
        // The task holds the same List reference the caller passed for stationConfList, not a
        // snapshot taken here.
        execute(new BaseApiImpl.AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15109, new Class[0], Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
                AppMethodBeat.i(135333);
                ApiReturnValue<BusListModel2> fetch = fetch();
                AppMethodBeat.o(135333);
                return fetch;
            }

            public ApiReturnValue<BusListModel2> fetch() throws AppException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15108, new Class[0], ApiReturnValue.class);
                if (proxy.isSupported) {
                    return (ApiReturnValue) proxy.result;
                }
                AppMethodBeat.i(135330);
                // Station-aware variant of the list query on BusApi; the price and time extras are
                // forwarded separately and are not merged here.
                ApiReturnValue<BusListModel2> busListWithStations = new BusApi().getBusListWithStations(fromCity, toCity, date, fromStationName, stationConfList, priceExtra, timeExtra);
                AppMethodBeat.o(135330);
                return busListWithStations;
            }
        }, iPostListener);
        AppMethodBeat.o(170554);
    }

    /**
     * Loads notices for a bus type and station through BusIndexAPI rather than BusApi.
     */
    public void getNoticeList(final String bustype, final String stationCode, final String stationName,
                              BaseApiImpl.IPostListener<ApiReturnValue<NoticeModel>> iPostListener) {
        if (PatchProxy.proxy(new Object[]{bustype, stationCode, stationName, iPostListener}, this, changeQuickRedirect, false, 15106, new Class[]{String.class, String.class, String.class, BaseApiImpl.IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(170608);
        // Gated by the same switch as the BusApi calls even though a different API class serves
        // it.
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取列表通知失败");
            AppMethodBeat.o(170608);
            return;
        }
        execute(new BaseApiImpl.AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15127, new Class[0], Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
                AppMethodBeat.i(121551);
                ApiReturnValue<NoticeModel> fetch = fetch();
                AppMethodBeat.o(121551);
                return fetch;
            }

            public ApiReturnValue<NoticeModel> fetch() throws AppException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15126, new Class[0], ApiReturnValue.class);
                if (proxy.isSupported) {
                    return (ApiReturnValue) proxy.result;
                }
                AppMethodBeat.i(121550);
                // The bus type, station code and station name are forwarded in that order; a null
                // value is passed on unchanged.
                ApiReturnValue<NoticeModel> listNotice = new BusIndexAPI().getListNotice(bustype, stationCode, stationName);
                AppMethodBeat.o(121550);
                return listNotice;
            }
        }, iPostListener);
        AppMethodBeat.o(170608);
    }

    /**
     * Requests connecting trips between two cities for a date string; the result is a list of
     * BusUnionTrip.
     */
    public void getQueryList(final String fromCity, final String toCity, final String date, final String extra,
                             BaseApiImpl.IPostListener<ApiReturnValue<List<BusUnionTrip>>> iPostListener) {
        if (PatchProxy.proxy(new Object[]{fromCity, toCity, date, extra, iPostListener}, this, changeQuickRedirect, false, 15103, new Class[]{String.class, String.class, String.class, String.class, BaseApiImpl.IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(170587);
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取查询列表失败");
            AppMethodBeat.o(170587);
            return;
        }
        execute(new BaseApiImpl.AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15121, new Class[0], Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
                AppMethodBeat.i(133454);
                ApiReturnValue<List<BusUnionTrip>> fetch = fetch();
                AppMethodBeat.o(133454);
                return fetch;
            }

            public ApiReturnValue<List<BusUnionTrip>> fetch() throws AppException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15120, new Class[0], ApiReturnValue.class);
                if (proxy.isSupported) {
                    return (ApiReturnValue) proxy.result;
                }
                AppMethodBeat.i(133450);
                // Served by getConnectRecommend; getRecommendTransferList yields the same result
                // type through getConnectTrips with a Calendar date and a departure station.
                ApiReturnValue<List<BusUnionTrip>> connectRecommend = new BusApi().getConnectRecommend(fromCity, toCity, date, extra);
                AppMethodBeat.o(133450);
                return connectRecommend;
            }
        }, iPostListener);
        AppMethodBeat.o(170587);
    }

    /**
     * Requests candidate transfer cities; the departure stations arrive as one string and are
     * forwarded as is, without being split here.
     */
    public void getRecommendTransferCities2(final String fromCity, final String toCity, final String date,
                                            final String fromStationsStr,
                                            BaseApiImpl.IPostListener<ApiReturnValue<List<BusUnionConnectCityModel>>> iPostListener) {
        if (PatchProxy.proxy(new Object[]{fromCity, toCity, date, fromStationsStr, iPostListener}, this, changeQuickRedirect, false, 15104, new Class[]{String.class, String.class, String.class, String.class, BaseApiImpl.IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(170595);
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("推荐中转城市列表2失败");
            AppMethodBeat.o(170595);
            return;
        }
        execute(new BaseApiImpl.AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15123, new Class[0], Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
                AppMethodBeat.i(137043);
                ApiReturnValue<List<BusUnionConnectCityModel>> fetch = fetch();
                AppMethodBeat.o(137043);
                return fetch;
            }

            public ApiReturnValue<List<BusUnionConnectCityModel>> fetch() throws AppException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15122, new Class[0], ApiReturnValue.class);
                if (proxy.isSupported) {
                    return (ApiReturnValue) proxy.result;
                }
                AppMethodBeat.i(137037);
                // The four inputs go straight to getAllConnectCities; the result is a list of
                // BusUnionConnectCityModel.
                ApiReturnValue<List<BusUnionConnectCityModel>> allConnectCities = new BusApi().getAllConnectCities(fromCity, toCity, date, fromStationsStr);
                AppMethodBeat.o(137037);
                return allConnectCities;
            }
        }, iPostListener);
        AppMethodBeat.o(170595);
    }

    /**
     * Like getQueryList, but the start date is a Calendar and a departure station name is added.
     */
    public void getRecommendTransferList(final String fromCity, final String toCity, final Calendar startDate,
                                         final String fromStationName, final String extra,
                                         BaseApiImpl.IPostListener<ApiReturnValue<List<BusUnionTrip>>> iPostListener) {
        if (PatchProxy.proxy(new Object[]{fromCity, toCity, startDate, fromStationName, extra, iPostListener}, this, changeQuickRedirect, false, 15105, new Class[]{String.class, String.class, Calendar.class, String.class, String.class, BaseApiImpl.IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(170599);
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("推荐中转城市列表失败");
            AppMethodBeat.o(170599);
            return;
        }
        // The Calendar is captured by reference, so the task reads the same Calendar object the
        // caller passed.
        execute(new BaseApiImpl.AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15125, new Class[0], Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
                AppMethodBeat.i(164966);
                ApiReturnValue<List<BusUnionTrip>> fetch = fetch();
                AppMethodBeat.o(164966);
                return fetch;
            }

            public ApiReturnValue<List<BusUnionTrip>> fetch() throws AppException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15124, new Class[0], ApiReturnValue.class);
                if (proxy.isSupported) {
                    return (ApiReturnValue) proxy.result;
                }
                AppMethodBeat.i(164963);
                // Forwards to getConnectTrips with the same argument order as the outer method.
                ApiReturnValue<List<BusUnionTrip>> connectTrips = new BusApi().getConnectTrips(fromCity, toCity, startDate, fromStationName, extra);
                AppMethodBeat.o(164963);
                return connectTrips;
            }
        }, iPostListener);
        AppMethodBeat.o(170599);
    }

    /**
     * Fetches station detail for one trip and returns the raw JSONObject, leaving parsing to the
     * listener.
     */
    public void getStationInfo(final String code, final String departureDate, final String departureTime,
                               final String fromStationCode, final String fromStationName, final String toStationCode,
                               final String toStationName, final String busType, final String trainNo,
                               BaseApiImpl.IPostListener<ApiReturnValue<JSONObject>> iPostListener) {
        if (PatchProxy.proxy(new Object[]{code, departureDate, departureTime, fromStationCode, fromStationName, toStationCode, toStationName, busType, trainNo, iPostListener}, this, changeQuickRedirect, false, 15102, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, BaseApiImpl.IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(170582);
        // This method alone checks BusConfigUtil.isUnusedApiClosed instead of isPhpApiClosed, so
        // the PHP switch does not block it and its own switch blocks no other method here.
        if (BusConfigUtil.isUnusedApiClosed()) {
            ToastUtil.show("获取站站信息失败");
            AppMethodBeat.o(170582);
            return;
        }
        execute(new BaseApiImpl.AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15119, new Class[0], Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
                AppMethodBeat.i(170217);
                ApiReturnValue<JSONObject> fetch = fetch();
                AppMethodBeat.o(170217);
                return fetch;
            }

            public ApiReturnValue<JSONObject> fetch() throws AppException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15118, new Class[0], ApiReturnValue.class);
                if (proxy.isSupported) {
                    return (ApiReturnValue) proxy.result;
                }
                AppMethodBeat.i(170211);
                // All nine trip identifiers pass through in declaration order; the list must stay
                // aligned with getSvcStationDetail's parameters.
                ApiReturnValue<JSONObject> svcStationDetail = new BusApi().getSvcStationDetail(code, departureDate, departureTime, fromStationCode, fromStationName, toStationCode, toStationName, busType, trainNo);
                AppMethodBeat.o(170211);
                return svcStationDetail;
            }
        }, iPostListener);
        AppMethodBeat.o(170582);
    }

    /**
     * Same nine inputs as getStationInfo, but the result is parsed into a BusModel by
     * BusApi.getBusDetail and the PHP switch gates it.
     */
    public void getTrainInfo(final String code, final String departureDate, final String departureTime,
                             final String fromStationCode, final String fromStationName, final String toStationCode,
                             final String toStationName, final String busType, final String trainNo,
                             BaseApiImpl.IPostListener<ApiReturnValue<BusModel>> iPostListener) {
        if (PatchProxy.proxy(new Object[]{code, departureDate, departureTime, fromStationCode, fromStationName, toStationCode, toStationName, busType, trainNo, iPostListener}, this, changeQuickRedirect, false, 15101, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, BaseApiImpl.IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(170575);
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取车次信息失败");
            AppMethodBeat.o(170575);
            return;
        }
        execute(new BaseApiImpl.AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15117, new Class[0], Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
                AppMethodBeat.i(139204);
                ApiReturnValue<BusModel> fetch = fetch();
                AppMethodBeat.o(139204);
                return fetch;
            }

            public ApiReturnValue<BusModel> fetch() throws AppException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15116, new Class[0], ApiReturnValue.class);
                if (proxy.isSupported) {
                    return (ApiReturnValue) proxy.result;
                }
                AppMethodBeat.i(139196);
                // Argument order matches the outer signature position by position.
                ApiReturnValue<BusModel> busDetail = new BusApi().getBusDetail(code, departureDate, departureTime, fromStationCode, fromStationName, toStationCode, toStationName, busType, trainNo);
                AppMethodBeat.o(139196);
                return busDetail;
            }
        }, iPostListener);
        AppMethodBeat.o(170575);
    }

    /**
     * Recommends nearby cities for the arrival side, using only the destination city, arrival
     * station and a Calendar start date.
     */
    public void getUpperLowerCityRecommend(final String toCity, final String arrStationName, final Calendar startDate,
                                           BaseApiImpl.IPostListener<ApiReturnValue<List<UpperLowerCityModel>>> iPostListener) {
        if (PatchProxy.proxy(new Object[]{toCity, arrStationName, startDate, iPostListener}, this, changeQuickRedirect, false, 15107, new Class[]{String.class, String.class, Calendar.class, BaseApiImpl.IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(170617);
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("推荐城市上下级车次失败");
            AppMethodBeat.o(170617);
            return;
        }
        // The Calendar is captured by reference, as in getRecommendTransferList.
        execute(new BaseApiImpl.AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15111, new Class[0], Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
                AppMethodBeat.i(165887);
                ApiReturnValue<List<UpperLowerCityModel>> fetch = fetch();
                AppMethodBeat.o(165887);
                return fetch;
            }

            public ApiReturnValue<List<UpperLowerCityModel>> fetch() throws AppException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15110, new Class[0], ApiReturnValue.class);
                if (proxy.isSupported) {
                    return (ApiReturnValue) proxy.result;
                }
                AppMethodBeat.i(165875);
                // Goes to BusRecommendAPI.getBusList, not BusApi.getBusList; the two have
                // different parameters and results.
                ApiReturnValue<List<UpperLowerCityModel>> busList = new BusRecommendAPI().getBusList(toCity, arrStationName, startDate);
                AppMethodBeat.o(165875);
                return busList;
            }
        }, iPostListener);
        AppMethodBeat.o(170617);
    }
}
