/*
 * Singleton entry point for two kinds of flight data request. requestPopupIndex and
 * requestPopupResult build network calls with ZTRequest against service "17420". fuzzySearch,
 * getNearbyCityInfos and grabOrderList call named JavaScript rule methods through the inherited
 * callJsMethod and return its long result unchanged. Each JavaScript callback parses the string
 * form of the result object into a bean with JsonTools.getBean and hands it to the caller's
 * callback, reached as cb on BaseJSCallBack.
 */
package com.app.flight.common.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.base.business.TZError;
import com.app.base.business.ZTCallback;
import com.app.base.business.ZTCallbackBase;
import com.app.base.core.api.ApiCallback;
import com.app.base.core.api.ZTRequest;
import com.app.base.core.api.res.ZTBaseResponse;
import com.app.base.model.flight.FlightFuzzySearchResult;
import com.app.base.utils.JsonTools;
import com.app.base.utils.JsonUtil;
import com.app.flight.common.model.FlightMonitorListBean;
import com.app.flight.main.model.FlightNearbyCityResponse;
import com.app.flight.main.model.FuzzySearchRequest;
import com.app.flight.main.model.pop.FlightPopIndexResponse;
import com.app.jsc.BaseRuleMethod;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

public class FlightService extends BaseRuleMethod {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private, so classes in this package can read or replace the singleton directly.
     */
    static FlightService instance;

    private FlightService() {
    }

    /**
     * The instance is made on the first call and reused; the private constructor leaves this as
     * the only way to obtain one from outside the class.
     */
    public static FlightService getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25836, new Class[0], FlightService.class);
        if (proxy.isSupported) {
            return (FlightService) proxy.result;
        }
        AppMethodBeat.i(46384);
        if (instance == null) {
            instance = new FlightService();
        }
        FlightService flightService = instance;
        AppMethodBeat.o(46384);
        return flightService;
    }

    public void requestPopupIndex(String source, ApiCallback apiCallback) {
        if (PatchProxy.proxy(new Object[]{source, apiCallback}, this, changeQuickRedirect, false, 25840, new Class[]{String.class, ApiCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(46427);
        // packMulParms takes alternating name and value arguments, here version 2 and source; the
        // response is parsed as FlightPopIndexResponse and delivered to apiCallback.
        ZTRequest.build("17420", "flightPopupIndex", FlightPopIndexResponse.class).addParams(packMulParms("version", 2, "source", source)).call(apiCallback);
        AppMethodBeat.o(46427);
    }

    public void requestPopupResult(String popCode) {
        if (PatchProxy.proxy(new Object[]{popCode}, this, changeQuickRedirect, false, 25841, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(46435);
        // Both callback methods are empty, so neither success nor error reaches any caller; this
        // method only reports popCode.
        ZTRequest.build("17420", "flightPopupResult", ZTBaseResponse.class).addParams(packMulParms("popCode", popCode)).call(new ApiCallback<ZTBaseResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.app.base.core.api.ApiCallback
            public void onSuccess(@NonNull ZTBaseResponse zTBaseResponse) {
            }

            @Override // com.app.base.core.api.ApiCallback
            public void onError(int i, @Nullable String message) {
            }
        });
        AppMethodBeat.o(46435);
    }

    public long fuzzySearch(FuzzySearchRequest fuzzySearchRequest, ZTCallback<FlightFuzzySearchResult> zTCallback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fuzzySearchRequest, zTCallback}, this, changeQuickRedirect, false, 25837, new Class[]{FuzzySearchRequest.class, ZTCallback.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(46393);
        // The request bean is converted to a JSONObject before the call, and only onSuccess is
        // overridden, so error and finish handling stay with BaseJSCallBack.
        long callJsMethod = callJsMethod("flight_fuzzySearch", JsonUtil.toJsonObject(fuzzySearchRequest), new BaseRuleMethod.BaseJSCallBack<FlightFuzzySearchResult>(zTCallback) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.app.jsc.BaseRuleMethod.BaseJSCallBack
            public void onSuccess(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 25842, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(48764);
                // obj.toString() needs a non-null result; the string is parsed as JSON into the
                // result bean before the caller sees it.
                FlightFuzzySearchResult flightFuzzySearchResult = JsonTools.getBean(obj.toString(), FlightFuzzySearchResult.class);
                this.cb.onSuccess(flightFuzzySearchResult);
                AppMethodBeat.o(48764);
            }
        });
        AppMethodBeat.o(46393);
        return callJsMethod;
    }

    public long getNearbyCityInfos(int mode, String location, double latitude, double longitude, ZTCallbackBase<FlightNearbyCityResponse> zTCallbackBase) {
        // The primitive arguments are boxed so the patch proxy can receive them in an Object
        // array, matched position by position with the Class array below.
        Object[] objArr = {new Integer(mode), location, new Double(latitude), new Double(longitude), zTCallbackBase};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class cls = Long.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, redirect, false, 25839, new Class[]{Integer.TYPE, String.class, Double.TYPE, Double.TYPE, ZTCallbackBase.class}, cls);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(46419);
        // Sends mode, location, latitude and longitude as four named parameters; latitude and
        // longitude travel as boxed doubles, not strings.
        long callJsMethod = callJsMethod("flight_getNearbyCityInfos", packMulParms("mode", Integer.valueOf(mode), "location", location, "latitude", Double.valueOf(latitude), "longitude", Double.valueOf(longitude)), new BaseRuleMethod.BaseJSCallBack<FlightNearbyCityResponse>(zTCallbackBase) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.app.jsc.BaseRuleMethod.BaseJSCallBack
            public void onSuccess(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 25846, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(62141);
                FlightNearbyCityResponse flightNearbyCityResponse = JsonTools.getBean(obj.toString(), FlightNearbyCityResponse.class);
                this.cb.onSuccess(flightNearbyCityResponse);
                AppMethodBeat.o(62141);
            }

            // Overridden with an empty body, so the base class's error handling does not run and
            // zTCallbackBase is not told of an error from this path.
            @Override // com.app.jsc.BaseRuleMethod.BaseJSCallBack
            public void onError(JSONObject jSONObject) {
            }
        });
        AppMethodBeat.o(46419);
        return callJsMethod;
    }

    public long grabOrderList(ZTCallbackBase<FlightMonitorListBean> zTCallbackBase) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{zTCallbackBase}, this, changeQuickRedirect, false, 25838, new Class[]{ZTCallbackBase.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(46404);
        // JSONObject.put declares JSONException; if it were thrown, the catch keeps the freshly
        // created empty object, so the call would go out without the version field.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject = new JSONObject();
            jSONObject.put("version", 2);
        } catch (Exception unused) {
        }
        long callJsMethod = callJsMethod("flight_grabOrderList", jSONObject, new BaseRuleMethod.BaseJSCallBack<FlightMonitorListBean>(zTCallbackBase) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.app.jsc.BaseRuleMethod.BaseJSCallBack
            public void onSuccess(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 25843, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(47919);
                FlightMonitorListBean flightMonitorListBean = JsonTools.getBean(obj.toString(), FlightMonitorListBean.class);
                this.cb.onSuccess(flightMonitorListBean);
                AppMethodBeat.o(47919);
            }

            @Override // com.app.jsc.BaseRuleMethod.BaseJSCallBack
            public void onError(JSONObject errorJson) {
                if (PatchProxy.proxy(new Object[]{errorJson}, this, changeQuickRedirect, false, 25844, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(47925);
                // The error JSON is dropped: the caller always receives a TZError with code -1 and
                // an empty message.
                this.cb.onError(new TZError(-1, ""));
                AppMethodBeat.o(47925);
            }

            @Override // com.app.jsc.BaseRuleMethod.BaseJSCallBack
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25845, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(47932);
                // The base class's onFinish runs first and the caller's onFinish second, in that
                // order.
                super.onFinish();
                this.cb.onFinish();
                AppMethodBeat.o(47932);
            }
        });
        AppMethodBeat.o(46404);
        return callJsMethod;
    }
}
