/*
 * Exposes each car-service request as a non-blocking call. Each public method wraps one
 * CarRemoteApi call in an anonymous AsyTaskListener and hands it, with the caller's IPostListener,
 * to the inherited execute. Inside the task, doInBackground delegates to request, which builds a
 * fresh CarRemoteApi for the given city and returns its ApiReturnValue unchanged, so calls share
 * no state. Every method and task first asks Robust's PatchProxy whether a patch takes over the
 * call, returning early if it does. The real body is bracketed by Matrix AppMethodBeat.i/o trace
 * marks.
 */
package com.app.car.api.async;

import com.app.base.AppException;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.model.ApiReturnValue;
import com.app.car.api.CarRemoteApi;
import com.app.car.model.CarDetail;
import com.app.car.model.CarNearby;
import com.app.car.model.CarOrderParam;
import com.app.car.model.CarOrderResult;
import com.app.car.model.CarPassenger;
import com.app.car.model.CarPriceInfo;
import com.app.car.model.CarRouteInfo;
import com.app.car.model.CarStatusInfo;
import com.app.car.model.CarSubmitResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONArray;

/**
 * Holds no instance state; PatchProxy reads the static changeQuickRedirect on every guarded call
 * in this class to decide whether a patch handles it.
 */
public class CarAsyncApi extends BaseApiImpl {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Queues an order submission; the remote submitOrder takes confirmUrl before beginTm, the
     * reverse of this method's parameter order, so keep both lists in step when adding or moving
     * arguments.
     */
    public void submitOrder(final String city,
                            final boolean isStartMap, final CarPassenger startPointParam,
                            final CarPassenger endPointParam,
                            final CarOrderParam orderParam,
                            final long beginTm, final String confirmUrl,
                            final IPostListener<ApiReturnValue<CarOrderResult>> listener) {
        // The boolean travels boxed as a Byte (1 or 0) and the long as a Long, each paired by
        // position with Boolean.TYPE and Long.TYPE in the class array; any parameter change must
        // be made identically in both arrays. When isSupported is true the patch has already
        // handled the call and nothing is queued.
        if (PatchProxy.proxy(new Object[]{city, new Byte(isStartMap ? (byte) 1 : (byte) 0), startPointParam, endPointParam, orderParam, new Long(beginTm), confirmUrl, listener}, this, changeQuickRedirect, false, 18266, new Class[]{String.class, Boolean.TYPE, CarPassenger.class, CarPassenger.class, CarOrderParam.class, Long.TYPE, String.class, IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Paired with the exit mark after execute; if execute throws, that exit mark is not
        // reached.
        AppMethodBeat.i(163620);
        execute(new AsyTaskListener() {
            // Each anonymous task has its own redirect slot, so its methods are patched separately
            // from the enclosing class.
            public static ChangeQuickRedirect changeQuickRedirect;

            // Builds a new CarRemoteApi for the city captured from the outer call and returns its
            // result as-is; an AppException from the remote call propagates past the exit mark.
            public ApiReturnValue<CarOrderResult> request() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18275, new Class[0], ApiReturnValue.class);
                if (result.isSupported) {
                    // The patch's result replaces the remote call and is cast to the raw
                    // ApiReturnValue, so its type parameter is unchecked.
                    return (ApiReturnValue) result.result;
                }
                AppMethodBeat.i(152685);
                ApiReturnValue<CarOrderResult> value = new CarRemoteApi(city).submitOrder(isStartMap, startPointParam, endPointParam, orderParam, confirmUrl, beginTm);
                AppMethodBeat.o(152685);
                return value;
            }

            // Declared as Object to fit the AsyTaskListener contract; it only forwards to request,
            // so a patch can replace either layer.
            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18276, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                AppMethodBeat.i(152687);
                ApiReturnValue<CarOrderResult> request = request();
                AppMethodBeat.o(152687);
                return request;
            }
        }, listener);
        AppMethodBeat.o(163620);
    }

    /**
     * Queues a price query for a pair of points; productList and extraJson are passed through
     * untouched here as plain strings.
     */
    public void fetchPrice(final String city,
                           final String startPoint, final String endPoint,
                           final String productList, final String extraJson,
                           final IPostListener<ApiReturnValue<CarPriceInfo>> listener) {
        // The six arguments and six class entries line up one-to-one; all are reference types, so
        // no boxing is needed.
        if (PatchProxy.proxy(new Object[]{city, startPoint, endPoint, productList, extraJson, listener}, this, changeQuickRedirect, false, 18265, new Class[]{String.class, String.class, String.class, String.class, String.class, IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(163617);
        execute(new AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public ApiReturnValue<CarPriceInfo> request() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18273, new Class[0], ApiReturnValue.class);
                if (result.isSupported) {
                    return (ApiReturnValue) result.result;
                }
                AppMethodBeat.i(154497);
                // Arguments keep the outer order: start, end, product list, then extra JSON.
                ApiReturnValue<CarPriceInfo> value = new CarRemoteApi(city).getPrice(startPoint, endPoint, productList, extraJson);
                AppMethodBeat.o(154497);
                return value;
            }

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18274, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                AppMethodBeat.i(154505);
                ApiReturnValue<CarPriceInfo> request = request();
                AppMethodBeat.o(154505);
                return request;
            }
        }, listener);
        AppMethodBeat.o(163617);
    }

    /**
     * Queries cars near a coordinate; lat and lng are boxed as Double only for the patch check and
     * reach getNearby as primitives.
     */
    public void fetchNearby(final String city,
                            final double lat, final double lng,
                            final IPostListener<ApiReturnValue<CarNearby>> listener) {
        if (PatchProxy.proxy(new Object[]{city, new Double(lat), new Double(lng), listener}, this, changeQuickRedirect, false, 18264, new Class[]{String.class, Double.TYPE, Double.TYPE, IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(163612);
        execute(new AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public ApiReturnValue<CarNearby> request() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18271, new Class[0], ApiReturnValue.class);
                if (result.isSupported) {
                    return (ApiReturnValue) result.result;
                }
                AppMethodBeat.i(155095);
                // No range check is made on lat or lng here; whatever the caller passes goes
                // straight to the remote call.
                ApiReturnValue<CarNearby> value = new CarRemoteApi(city).getNearby(lat, lng);
                AppMethodBeat.o(155095);
                return value;
            }

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18272, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                AppMethodBeat.i(155098);
                ApiReturnValue<CarNearby> request = request();
                AppMethodBeat.o(155098);
                return request;
            }
        }, listener);
        AppMethodBeat.o(163612);
    }

    /**
     * Looks up an order's status by orderId; a null or empty id is passed on without any check in
     * this code.
     */
    public void fetchStatus(final String city, final String orderId,
                            final IPostListener<ApiReturnValue<CarStatusInfo>> listener) {
        if (PatchProxy.proxy(new Object[]{city, orderId, listener}, this, changeQuickRedirect, false, 18268, new Class[]{String.class, String.class, IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(163629);
        execute(new AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public ApiReturnValue<CarStatusInfo> request() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18279, new Class[0], ApiReturnValue.class);
                if (result.isSupported) {
                    return (ApiReturnValue) result.result;
                }
                AppMethodBeat.i(165424);
                // The CarRemoteApi instance is discarded after this single call.
                ApiReturnValue<CarStatusInfo> value = new CarRemoteApi(city).getStatus(orderId);
                AppMethodBeat.o(165424);
                return value;
            }

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18280, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                AppMethodBeat.i(165430);
                ApiReturnValue<CarStatusInfo> request = request();
                AppMethodBeat.o(165430);
                return request;
            }
        }, listener);
        AppMethodBeat.o(163629);
    }

    /**
     * Same flow as fetchStatus, with getRoute as the remote call for the same orderId.
     */
    public void fetchRoute(final String city,
                           final String orderId, final IPostListener<ApiReturnValue<CarRouteInfo>> listener) {
        if (PatchProxy.proxy(new Object[]{city, orderId, listener}, this, changeQuickRedirect, false, 18269, new Class[]{String.class, String.class, IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(163637);
        execute(new AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public ApiReturnValue<CarRouteInfo> request() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18281, new Class[0], ApiReturnValue.class);
                if (result.isSupported) {
                    return (ApiReturnValue) result.result;
                }
                AppMethodBeat.i(164488);
                // Route and status requests are independent tasks, so their results may arrive in
                // either order if both are started together.
                ApiReturnValue<CarRouteInfo> value = new CarRemoteApi(city).getRoute(orderId);
                AppMethodBeat.o(164488);
                return value;
            }

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18282, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                AppMethodBeat.i(164491);
                ApiReturnValue<CarRouteInfo> request = request();
                AppMethodBeat.o(164491);
                return request;
            }
        }, listener);
        AppMethodBeat.o(163637);
    }

    /**
     * Only the city is sent; getDetail takes no arguments, so the city given to the CarRemoteApi
     * constructor is the only input this code supplies.
     */
    public void fetchDetail(final String city,
                            final IPostListener<ApiReturnValue<CarDetail>> listener) {
        if (PatchProxy.proxy(new Object[]{city, listener}, this, changeQuickRedirect, false, 18267, new Class[]{String.class, IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(163624);
        execute(new AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public ApiReturnValue<CarDetail> request() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18277, new Class[0], ApiReturnValue.class);
                if (result.isSupported) {
                    return (ApiReturnValue) result.result;
                }
                AppMethodBeat.i(162393);
                ApiReturnValue<CarDetail> value = new CarRemoteApi(city).getDetail();
                AppMethodBeat.o(162393);
                return value;
            }

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18278, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                AppMethodBeat.i(162397);
                ApiReturnValue<CarDetail> request = request();
                AppMethodBeat.o(162397);
                return request;
            }
        }, listener);
        AppMethodBeat.o(163624);
    }

    /**
     * The passengers JSONArray is captured without a copy, so changes the caller makes to it
     * before request runs are seen by the remote submitPassengers.
     */
    public void submitPassengers(final String city,
                                 final String from, final JSONArray passengers,
                                 final boolean isToHalfRecord,
                                 final IPostListener<ApiReturnValue<CarSubmitResult>> listener) {
        // isToHalfRecord is boxed as a Byte 1 or 0, the same encoding submitOrder uses for its
        // flag.
        if (PatchProxy.proxy(new Object[]{city, from, passengers, new Byte(isToHalfRecord ? (byte) 1 : (byte) 0), listener}, this, changeQuickRedirect, false, 18270, new Class[]{String.class, String.class, JSONArray.class, Boolean.TYPE, IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(163643);
        execute(new AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public ApiReturnValue<CarSubmitResult> request() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18283, new Class[0], ApiReturnValue.class);
                if (result.isSupported) {
                    return (ApiReturnValue) result.result;
                }
                AppMethodBeat.i(163399);
                // Argument order from, passengers, flag matches the outer signature minus city,
                // which goes to the constructor instead.
                ApiReturnValue<CarSubmitResult> value = new CarRemoteApi(city).submitPassengers(from, passengers, isToHalfRecord);
                AppMethodBeat.o(163399);
                return value;
            }

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18284, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                AppMethodBeat.i(163401);
                ApiReturnValue<CarSubmitResult> request = request();
                AppMethodBeat.o(163401);
                return request;
            }
        }, listener);
        AppMethodBeat.o(163643);
    }
}
