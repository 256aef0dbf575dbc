/*
 * Asynchronous wrappers that fetch bus recommendation data: recommended buses for the home page,
 * the top island activities, product recommendations for a route and date, recommendations for
 * searches with no results, and travel spots for a city. Each public method first offers the call
 * to PatchProxy. Unless BusConfigUtil reports the PHP API closed, it then builds an anonymous
 * AsyTaskListener whose doInBackground calls request, which creates a new BusRecommendAPI or
 * IslandActivityAPI and returns its ApiReturnValue. The task and the caller's listener are then
 * handed to the inherited execute. Paired AppMethodBeat entry and exit calls bracket each method
 * body.
 */
package com.app.bus.api.task;

import com.app.base.AppException;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.model.ApiReturnValue;
import com.app.bus.api.BusRecommendAPI;
import com.app.bus.api.IslandActivityAPI;
import com.app.bus.model.BusHomeIslandActivitiesModel;
import com.app.bus.model.GetRecommendModel;
import com.app.bus.model.HomeRecomBusModel;
import com.app.bus.model.NoResultRecommend;
import com.app.bus.model.TravelSpotModel;
import com.app.bus.util.BusConfigUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basecupui.toast.ToastUtil;

import java.util.ArrayList;

public class BusRecommendApi extends BaseApiImpl {
    /**
     * Static redirect slot passed to every PatchProxy.proxy call in the outer methods; each
     * anonymous task below declares its own slot instead of sharing this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public void getHomeRecommendBuses(BaseApiImpl.IPostListener<ApiReturnValue<ArrayList<HomeRecomBusModel>>> pListener) {
        // If the proxy reports the call as supported, it has handled the method, and the whole
        // body is skipped, including the AppMethodBeat entry and exit markers.
        if (PatchProxy.proxy(new Object[]{pListener}, this, changeQuickRedirect, false, 15083, new Class[]{BaseApiImpl.IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(119298);
        // When the PHP API is closed, only a toast saying the home bus recommendations failed is
        // shown, and pListener is never passed on, so the caller gets no callback from this path.
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取首页推荐汽车失败");
        } else {
            execute(new BaseApiImpl.AsyTaskListener() {
                // This slot belongs to the anonymous class alone, so its two methods are checked
                // separately from the outer method.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object doInBackground() throws AppException {
                    // The same proxy check as in the outer method, but here a supported result is
                    // returned directly as the task's Object result and request is never called.
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15089, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    AppMethodBeat.i(182205);
                    // If request throws AppException, the exit marker on the next line is skipped
                    // and the exception leaves doInBackground unchanged.
                    ApiReturnValue<ArrayList<HomeRecomBusModel>> request = request();
                    AppMethodBeat.o(182205);
                    return request;
                }

                public ApiReturnValue<ArrayList<HomeRecomBusModel>> request() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15088, new Class[0], ApiReturnValue.class);
                    if (result.isSupported) {
                        // The proxied value is cast to the raw ApiReturnValue type, so its generic
                        // element type is not checked here.
                        return (ApiReturnValue) result.result;
                    }
                    AppMethodBeat.i(182203);
                    // A fresh BusRecommendAPI is created for every request; no instance is kept
                    // between calls.
                    ApiReturnValue<ArrayList<HomeRecomBusModel>> homeRecommend = new BusRecommendAPI().getHomeRecommend();
                    AppMethodBeat.o(182203);
                    return homeRecommend;
                }
            }, pListener);
        }
        // Reached on both branches, after execute returns or after the toast; it pairs with the
        // entry marker above, so any new early return must keep the pair balanced.
        AppMethodBeat.o(119298);
    }

    public void getHomeIslandActivities(BaseApiImpl.IPostListener<ApiReturnValue<BusHomeIslandActivitiesModel>> pListener) {
        if (PatchProxy.proxy(new Object[]{pListener}, this, changeQuickRedirect, false, 15087, new Class[]{BaseApiImpl.IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(119330);
        // Unlike the other four public methods, this one has no isPhpApiClosed check, so the
        // request always goes to execute once the proxy declines the call.
        execute(new BaseApiImpl.AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15097, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                AppMethodBeat.i(183282);
                ApiReturnValue<BusHomeIslandActivitiesModel> request = request();
                AppMethodBeat.o(183282);
                return request;
            }

            public ApiReturnValue<BusHomeIslandActivitiesModel> request() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15096, new Class[0], ApiReturnValue.class);
                if (result.isSupported) {
                    return (ApiReturnValue) result.result;
                }
                AppMethodBeat.i(183277);
                // The argument is fixed to "top", so every call asks IslandActivityAPI for the
                // same value and callers cannot choose another.
                ApiReturnValue<BusHomeIslandActivitiesModel> islandActivity = new IslandActivityAPI().getIslandActivity("top");
                AppMethodBeat.o(183277);
                return islandActivity;
            }
        }, pListener);
        AppMethodBeat.o(119330);
    }

    public void getRecommendProducts(String fromStation, String toStation, String departDate, String fromCode, BaseApiImpl.IPostListener<ApiReturnValue<GetRecommendModel>> pListener) {
        if (PatchProxy.proxy(new Object[]{fromStation, toStation, departDate, fromCode, pListener}, this, changeQuickRedirect, false, 15084, new Class[]{String.class, String.class, String.class, String.class, BaseApiImpl.IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(119303);
        // Closed PHP API: a toast reports that fetching recommended products failed, and the
        // listener is not called.
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取推荐产品失败");
        } else {
            // The four String parameters are captured by this anonymous task, so they must stay
            // effectively final. They reach getProductRecommend unchanged, with no null or format
            // checks here.
            execute(new BaseApiImpl.AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15091, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    AppMethodBeat.i(172155);
                    ApiReturnValue<GetRecommendModel> request = request();
                    AppMethodBeat.o(172155);
                    return request;
                }

                public ApiReturnValue<GetRecommendModel> request() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15090, new Class[0], ApiReturnValue.class);
                    if (result.isSupported) {
                        return (ApiReturnValue) result.result;
                    }
                    AppMethodBeat.i(172146);
                    // Argument order here (fromStation, toStation, departDate, fromCode) must
                    // match the getProductRecommend signature, since all four are plain Strings
                    // and a swap would still compile.
                    ApiReturnValue<GetRecommendModel> productRecommend = new BusRecommendAPI().getProductRecommend(fromStation, toStation, departDate, fromCode);
                    AppMethodBeat.o(172146);
                    return productRecommend;
                }
            }, pListener);
        }
        AppMethodBeat.o(119303);
    }

    public void getNoResultRecommend(String fromStation, String toStation, String departDate, BaseApiImpl.IPostListener<ApiReturnValue<NoResultRecommend>> pListener) {
        if (PatchProxy.proxy(new Object[]{fromStation, toStation, departDate, pListener}, this, changeQuickRedirect, false, 15085, new Class[]{String.class, String.class, String.class, BaseApiImpl.IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(119314);
        // Same gating as above, with a toast saying the no-result recommendations failed; on this
        // path pListener gets no callback.
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取无结果推荐失败");
        } else {
            execute(new BaseApiImpl.AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15093, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    AppMethodBeat.i(181892);
                    ApiReturnValue<NoResultRecommend> request = request();
                    AppMethodBeat.o(181892);
                    return request;
                }

                public ApiReturnValue<NoResultRecommend> request() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15092, new Class[0], ApiReturnValue.class);
                    if (result.isSupported) {
                        return (ApiReturnValue) result.result;
                    }
                    AppMethodBeat.i(181890);
                    // Only the three route parameters are forwarded; unlike getRecommendProducts,
                    // there is no fromCode here.
                    ApiReturnValue<NoResultRecommend> noResultRecommend = new BusRecommendAPI().getNoResultRecommend(fromStation, toStation, departDate);
                    AppMethodBeat.o(181890);
                    return noResultRecommend;
                }
            }, pListener);
        }
        AppMethodBeat.o(119314);
    }

    public void getTravelSpots(String cityId, BaseApiImpl.IPostListener<ApiReturnValue<TravelSpotModel>> pListener) {
        if (PatchProxy.proxy(new Object[]{cityId, pListener}, this, changeQuickRedirect, false, 15086, new Class[]{String.class, BaseApiImpl.IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(119324);
        // Closed PHP API: a toast reports that the recommended route points could not be fetched,
        // and nothing is passed to pListener.
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取推荐线路点失败");
        } else {
            execute(new BaseApiImpl.AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15095, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    AppMethodBeat.i(183936);
                    ApiReturnValue<TravelSpotModel> request = request();
                    AppMethodBeat.o(183936);
                    return request;
                }

                public ApiReturnValue<TravelSpotModel> request() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15094, new Class[0], ApiReturnValue.class);
                    if (result.isSupported) {
                        return (ApiReturnValue) result.result;
                    }
                    AppMethodBeat.i(183932);
                    // cityId is forwarded exactly as given, null included. No status inside the
                    // returned ApiReturnValue is checked before it goes back to doInBackground.
                    ApiReturnValue<TravelSpotModel> travelSpots = new BusRecommendAPI().getTravelSpots(cityId);
                    AppMethodBeat.o(183932);
                    return travelSpots;
                }
            }, pListener);
        }
        // End marker for the outer call. It runs once the task has been handed to execute or the
        // toast has been shown, not when the request itself finishes.
        AppMethodBeat.o(119324);
    }
}
