/*
 * Groups eight remote calls used by bus ticket screens: bookable dates, ticket urging and its
 * status, home recommendation config, nearest stations, line data, ads and home tab config. Every
 * public method runs the same sequence. First an installed Robust patch may replace it. Next it
 * bails out with a toast when BusConfigUtil reports the PHP API closed. Otherwise it builds an
 * anonymous AsyTaskListener whose doInBackground calls a query method; that method creates a fresh
 * BusServiceAPI and makes one request with the captured parameters. The listener and callBack then
 * go to the inherited execute. AppExceptions from BusServiceAPI are not caught in this class, so
 * they leave doInBackground as thrown.
 */
package com.app.bus.api.task;

import com.app.base.AppException;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.model.AdInfo;
import com.app.base.model.ApiReturnValue;
import com.app.bus.api.BusServiceAPI;
import com.app.bus.model.BusCityStationModel;
import com.app.bus.model.CheckBookDateModel;
import com.app.bus.model.HomeRecomConfigModel;
import com.app.bus.model.OnlyLineModel;
import com.app.bus.model.UrgeTicket;
import com.app.bus.util.BusConfigUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basecupui.toast.ToastUtil;

import java.util.ArrayList;

/**
 * 获取汽车相关接口数据集合
 */

public class BusTicketApi extends BaseApiImpl {
    /**
     * Patch hook for the eight outer methods. While it is null, every proxy check reports
     * unsupported and the original bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取可售期
     */
    public void loadCheckBookDates(final String fromCityId, final String toCityId, final String bStationId, final String eStationId,
                                   final String date, final String lineId,
                                   final IPostListener<ApiReturnValue<ArrayList<CheckBookDateModel>>> callBack) {
        // All seven arguments, including callBack, go into the patch argument array in declaration
        // order, each with a matching Class entry. Adding or reordering a parameter means updating
        // both arrays together.
        if (PatchProxy.proxy(new Object[]{fromCityId, toCityId, bStationId, eStationId, date, lineId, callBack}, this, changeQuickRedirect, false, 15010, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(173353);
        // With the PHP API switch closed, the user sees a toast and callBack is not called. The o
        // call before return balances the i call above.
        if(BusConfigUtil.isPhpApiClosed()){
            ToastUtil.show("查看可预定日期失败");
            AppMethodBeat.o(173353);
            return;
        }

        AsyTaskListener listener = new AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground() throws AppException {
                // If a patch handles doInBackground, its result is returned directly and
                // queryCheckBookDates is skipped.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15021, new Class[0], Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                AppMethodBeat.i(165428);
                ApiReturnValue<ArrayList<CheckBookDateModel>> list = queryCheckBookDates();
                AppMethodBeat.o(165428);
                return list;
            }

            public ApiReturnValue<ArrayList<CheckBookDateModel>> queryCheckBookDates() throws AppException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15020, new Class[0], ApiReturnValue.class);
                if (proxyResult.isSupported) {
                    return (ApiReturnValue<ArrayList<CheckBookDateModel>>) proxyResult.result;
                }
                AppMethodBeat.i(165421);
                ApiReturnValue<ArrayList<CheckBookDateModel>> value = null;
                // The six values are forwarded in this order with no validation or formatting, so
                // a null date or station id reaches the request unchanged. Several are Strings, so
                // the compiler would not catch swapped arguments.
                value = new BusServiceAPI().checkBookDates(fromCityId, toCityId, bStationId, eStationId, date, lineId);
                AppMethodBeat.o(165421);
                return value;
            }
        };
        execute(listener, callBack);
        // Every exit path of this method, including the early return, calls o with the same id
        // used by i at entry.
        AppMethodBeat.o(173353);
    }

    /**
     * 订单急催票
     *
     * @param orderId  订单号
     * @param telPhone 上车电话
     */
    public void loadUrgeTicket(final String orderId, final String telPhone,
                               final IPostListener<ApiReturnValue<String>> callBack) {
        // orderId, telPhone and callBack are the patch arguments, listed in the same order as the
        // Class array.
        if (PatchProxy.proxy(new Object[]{orderId, telPhone, callBack}, this, changeQuickRedirect, false, 15012, new Class[]{String.class, String.class, IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(173363);

        // Closed switch: toast, trace exit, and return. No urge request is sent and callBack stays
        // uncalled.
        if(BusConfigUtil.isPhpApiClosed()){
            ToastUtil.show("催出票失败");
            AppMethodBeat.o(173363);
            return;
        }

        AsyTaskListener listener = new AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15025, new Class[0], Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                AppMethodBeat.i(144315);
                ApiReturnValue<String> response = queryUrgeTicket();
                AppMethodBeat.o(144315);
                return response;
            }

            public ApiReturnValue<String> queryUrgeTicket() throws AppException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15024, new Class[0], ApiReturnValue.class);
                if (proxyResult.isSupported) {
                    return (ApiReturnValue<String>) proxyResult.result;
                }
                AppMethodBeat.i(144310);
                ApiReturnValue<String> response = null;
                // orderId and telPhone are passed exactly as received, and the server reply is
                // typed as a plain String payload.
                response = new BusServiceAPI().urgeTicket(
                        orderId, telPhone);
                AppMethodBeat.o(144310);
                return response;

            }
        };
        execute(listener, callBack);
        AppMethodBeat.o(173363);
    }

    /**
     * 获取首页推荐配置
     */
    public void loadHomeRecomConfig(final IPostListener<ApiReturnValue<ArrayList<HomeRecomConfigModel>>> callBack) {
        // Only callBack is in the patch arguments, because the request itself takes no inputs.
        if (PatchProxy.proxy(new Object[]{callBack}, this, changeQuickRedirect, false, 15008, new Class[]{IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(173337);
        // Same guard as the other methods: a closed PHP API switch stops here with a toast and no
        // callback.
        if(BusConfigUtil.isPhpApiClosed()){
            ToastUtil.show("获取首页推荐配置失败");
            AppMethodBeat.o(173337);
            return;
        }


        AsyTaskListener listener = new AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15017, new Class[0], Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                AppMethodBeat.i(161584);
                ApiReturnValue<ArrayList<HomeRecomConfigModel>> r = queryHomeRecomConfig();
                AppMethodBeat.o(161584);
                return r;
            }

            public ApiReturnValue<ArrayList<HomeRecomConfigModel>> queryHomeRecomConfig() throws AppException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15016, new Class[0], ApiReturnValue.class);
                if (proxyResult.isSupported) {
                    return (ApiReturnValue<ArrayList<HomeRecomConfigModel>>) proxyResult.result;
                }
                AppMethodBeat.i(161580);
                ApiReturnValue<ArrayList<HomeRecomConfigModel>> result = null;
                // No parameters are sent, so every call issues the same request. Any variation
                // comes from the server.
                result = new BusServiceAPI().getHomeRecommendConfig();
                AppMethodBeat.o(161580);
                return result;

            }
        };
        execute(listener, callBack);
        AppMethodBeat.o(173337);
    }

    /**
     * 获取最近车站
     */
    public void loadNearbyStations(final double lat, final double lon, final IPostListener<ApiReturnValue<BusCityStationModel>> callBack) {
        // lat and lon are boxed as Double objects for the patch argument array, while the Class
        // array declares the primitive Double.TYPE.
        if (PatchProxy.proxy(new Object[]{new Double(lat), new Double(lon), callBack}, this, changeQuickRedirect, false, 15009, new Class[]{Double.TYPE, Double.TYPE, IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(173344);
        // When the switch is closed, the location lookup is skipped entirely and callBack is not
        // called.
        if(BusConfigUtil.isPhpApiClosed()){
            ToastUtil.show("获取最近车站失败");
            AppMethodBeat.o(173344);
            return;
        }

        AsyTaskListener listener = new AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15019, new Class[0], Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                AppMethodBeat.i(115926);
                ApiReturnValue<BusCityStationModel> list = queryNearbyStations();
                AppMethodBeat.o(115926);
                return list;

            }

            public ApiReturnValue<BusCityStationModel> queryNearbyStations() throws AppException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15018, new Class[0], ApiReturnValue.class);
                if (proxyResult.isSupported) {
                    return (ApiReturnValue<BusCityStationModel>) proxyResult.result;
                }
                AppMethodBeat.i(115920);
                ApiReturnValue<BusCityStationModel> result = null;
                // Coordinates are forwarded without range checks. A default such as 0.0, 0.0 from
                // an unset location would be sent as is.
                result = new BusServiceAPI().getNearestStation(lat, lon);
                AppMethodBeat.o(115920);
                return result;

            }
        };
        execute(listener, callBack);
        AppMethodBeat.o(173344);
    }


    /**
     * 获取仅有线路的数据
     *
     * @param fromCityId 出发城市ID
     * @param toCityId   到达城市ID
     */
    public void loadOnlyLineData(final String fromCityId, final String toCityId, final String date,
                                 final IPostListener<ApiReturnValue<ArrayList<OnlyLineModel>>> callBack) {
        // fromCityId, toCityId, date and callBack are packed in declaration order to match the
        // four Class entries.
        if (PatchProxy.proxy(new Object[]{fromCityId, toCityId, date, callBack}, this, changeQuickRedirect, false, 15014, new Class[]{String.class, String.class, String.class, IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(173374);
        // Closed switch: toast, balanced trace exit, and no request or callback.
        if(BusConfigUtil.isPhpApiClosed()){
            ToastUtil.show("获取仅有线路的数据失败");
            AppMethodBeat.o(173374);
            return;
        }

        AsyTaskListener listener = new AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15029, new Class[0], Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                AppMethodBeat.i(119541);
                ApiReturnValue<ArrayList<OnlyLineModel>> list = queryOnlyLineData();
                AppMethodBeat.o(119541);
                return list;
            }

            public ApiReturnValue<ArrayList<OnlyLineModel>> queryOnlyLineData() throws AppException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15028, new Class[0], ApiReturnValue.class);
                if (proxyResult.isSupported) {
                    return (ApiReturnValue<ArrayList<OnlyLineModel>>) proxyResult.result;
                }
                AppMethodBeat.i(119540);
                ApiReturnValue<ArrayList<OnlyLineModel>> result = null;
                // The request made is getHomeTrafficRecommend with the two city ids and the date.
                // Its reply is typed as a list of OnlyLineModel.
                result = new BusServiceAPI().getHomeTrafficRecommend(fromCityId, toCityId, date);
                AppMethodBeat.o(119540);
                return result;
            }
        };
        execute(listener, callBack);
        AppMethodBeat.o(173374);
    }

    /**
     * 获取广告
     */
    public void loadAds(final IPostListener<ApiReturnValue<ArrayList<AdInfo>>> callBack) {
        // Only callBack is in the patch arguments, because the ad request takes no inputs.
        if (PatchProxy.proxy(new Object[]{callBack}, this, changeQuickRedirect, false, 15013, new Class[]{IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(173366);
        // A closed switch prevents the ad request and leaves callBack uncalled.
        if(BusConfigUtil.isPhpApiClosed()){
            ToastUtil.show("获取广告失败");
            AppMethodBeat.o(173366);
            return;
        }

        AsyTaskListener listener = new AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15027, new Class[0], Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                AppMethodBeat.i(167716);
                ApiReturnValue<ArrayList<AdInfo>> list = queryAds();
                AppMethodBeat.o(167716);
                return list;
            }

            public ApiReturnValue<ArrayList<AdInfo>> queryAds() throws AppException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15026, new Class[0], ApiReturnValue.class);
                if (proxyResult.isSupported) {
                    return (ApiReturnValue<ArrayList<AdInfo>>) proxyResult.result;
                }
                AppMethodBeat.i(167712);
                ApiReturnValue<ArrayList<AdInfo>> result = null;
                // The ads come from BusServiceAPI.getShipAds, with no filtering applied here.
                result = new BusServiceAPI().getShipAds();
                AppMethodBeat.o(167712);
                return result;

            }
        };
        execute(listener, callBack);
        AppMethodBeat.o(173366);
    }


    /**
     * 获取首页tab配置
     */
    public void loadTabConfig(final IPostListener<ApiReturnValue<String>> callBack) {
        // Only callBack is passed to the patch proxy.
        if (PatchProxy.proxy(new Object[]{callBack}, this, changeQuickRedirect, false, 15015, new Class[]{IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(173381);
        // Closed switch: toast, trace exit, and early return.
        if(BusConfigUtil.isPhpApiClosed()){
            ToastUtil.show("获取tab配置失败");
            AppMethodBeat.o(173381);
            return;
        }

        AsyTaskListener listener = new AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15031, new Class[0], Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                AppMethodBeat.i(164485);
                ApiReturnValue<String> list = queryTabConfig();
                AppMethodBeat.o(164485);
                return list;
            }

            public ApiReturnValue<String> queryTabConfig() throws AppException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15030, new Class[0], ApiReturnValue.class);
                if (proxyResult.isSupported) {
                    return (ApiReturnValue<String>) proxyResult.result;
                }
                AppMethodBeat.i(164479);
                ApiReturnValue<String> result = null;
                // The tab configuration arrives as a String inside ApiReturnValue. Nothing in this
                // method parses or checks it.
                result = new BusServiceAPI().getHomeTabConfig();
                AppMethodBeat.o(164479);
                return result;
            }
        };
        execute(listener, callBack);
        AppMethodBeat.o(173381);
    }

    /**
     * 获取是否可以急催票
     */
    public void loadUrgeTicketStatus(final String fromCityId, final String toCityId, final String bStationId, final String eStationId,
                                     final String date, final String orderId, final String telPhone, final IPostListener<ApiReturnValue<UrgeTicket>> callBack) {
        // Eight patch arguments: the seven Strings followed by callBack, each matched by a Class
        // entry in the same order.
        if (PatchProxy.proxy(new Object[]{fromCityId, toCityId, bStationId, eStationId, date, orderId,
                telPhone, callBack}, this, changeQuickRedirect, false, 15011, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(173357);
        // When the PHP API switch is closed, the status check is skipped and callBack is never
        // invoked.
        if(BusConfigUtil.isPhpApiClosed()){
            ToastUtil.show("查看是否催出票失败");
            AppMethodBeat.o(173357);
            return;
        }

        AsyTaskListener listener = new AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15023, new Class[0], Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                AppMethodBeat.i(141377);
                ApiReturnValue<UrgeTicket> r = queryUrgeTicketStatus();
                AppMethodBeat.o(141377);
                return r;

            }

            public ApiReturnValue<UrgeTicket> queryUrgeTicketStatus() throws AppException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15022, new Class[0], ApiReturnValue.class);
                if (proxyResult.isSupported) {
                    return (ApiReturnValue<UrgeTicket>) proxyResult.result;
                }
                AppMethodBeat.i(141370);
                ApiReturnValue<UrgeTicket> result = null;
                // Seven String values are forwarded positionally. Their order must follow
                // getUrgeTicketButton's parameters, because swapping two Strings still compiles.
                result = new BusServiceAPI().getUrgeTicketButton(fromCityId, toCityId, bStationId, eStationId, date,
                        orderId, telPhone);
                AppMethodBeat.o(141370);
                return result;
            }
        };
        execute(listener, callBack);
        // Closes the trace opened at entry. Normal and early exits both use the same id.
        AppMethodBeat.o(173357);
    }
}
