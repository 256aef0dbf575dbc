/*
 * Fetches three kinds of ship data: airline info for a given ShipDetail, country codes, and a
 * notice. Each runs as an asynchronous task through BaseApiImpl.execute, and the caller's
 * IPostListener is passed along with it. Every public method follows the same order: a Robust
 * patch check that can replace the whole call, a Matrix trace entry marker, and a network-block
 * check that shows a toast instead of submitting a task. After submission, one trace exit marker
 * serves both branches. Each task's doInBackground only forwards to its own request method, which
 * builds a new ShipBasicApi for every call.
 */
package com.app.ship.api2.query;

import com.app.base.AppException;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.model.ApiReturnValue;
import com.app.ship.api2.ShipBasicApi;
import com.app.ship.model.apiAirLinesInfo.APIAirLine;
import com.app.ship.model.apiCountryCode.APICountryCode;
import com.app.ship.model.apiNotice.APIShipNotice;
import com.app.ship.model.apiShipInfo.ShipDetail;
import com.app.ship.ui.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basecupui.toast.ToastUtil;

import java.util.ArrayList;

public class ShipInfoApiImpl extends BaseApiImpl {

    // Robust hot-fix patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * shipDetail is final because the anonymous task captures it. The task reads it when request
     * runs, not when this method is called.
     */
    public void getAirLines(final ShipDetail shipDetail, IPostListener<ApiReturnValue<ArrayList<APIAirLine.AirInfo>>> listener) {
        // If a patch handles this method, the method returns before AppMethodBeat.i, so no exit
        // marker is needed on that path and the trace pair stays balanced.
        if (PatchProxy.proxy(new Object[]{shipDetail, listener}, this, changeQuickRedirect, false, 35055, new Class[]{ShipDetail.class, IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111033);
        // On the blocked path only a toast is shown and listener is never handed to execute, so a
        // caller waiting for the callback gets none.
        if (NetworkUtils.isRequestBlocked()) {
            ToastUtil.show("获取船票列表失败.");
        } else {
            execute(new AsyTaskListener() {
                // Each anonymous task has its own patch hook, so request and doInBackground can be
                // patched independently of the outer method.
                public static ChangeQuickRedirect changeQuickRedirect;

                public ApiReturnValue<ArrayList<APIAirLine.AirInfo>> request() throws AppException {
                    // A patched request returns the patch's result cast to the raw ApiReturnValue
                    // type. The generic element type is not checked at this point.
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35059, new Class[0], ApiReturnValue.class);
                    if (proxy.isSupported) {
                        return (ApiReturnValue) proxy.result;
                    }
                    AppMethodBeat.i(95748);
                    ApiReturnValue<ArrayList<APIAirLine.AirInfo>> airLinesInfo = new ShipBasicApi().getAirLinesInfo(shipDetail);
                    AppMethodBeat.o(95748);
                    return airLinesInfo;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35060, new Class[0], Object.class);
                    if (proxy.isSupported) {
                        return proxy.result;
                    }
                    AppMethodBeat.i(95753);
                    ApiReturnValue<ArrayList<APIAirLine.AirInfo>> value = request();
                    AppMethodBeat.o(95753);
                    return value;
                }
            }, listener);
        }
        // This exit marker sits after the if/else, so it matches the entry marker on both the
        // blocked path and the submitted path. Moving it into one branch would leave the other
        // unclosed.
        AppMethodBeat.o(111033);
    }

    /**
     * Same flow as getAirLines but with no input. The task asks ShipBasicApi.getCountryCodes for
     * the list.
     */
    public void getCountryCodes(IPostListener<ApiReturnValue<ArrayList<APICountryCode.CountryCode>>> listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 35056, new Class[]{IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111042);
        if (NetworkUtils.isRequestBlocked()) {
            ToastUtil.show("获取船票国家码失败.");
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public ApiReturnValue<ArrayList<APICountryCode.CountryCode>> request() throws AppException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35061, new Class[0], ApiReturnValue.class);
                    if (proxy.isSupported) {
                        return (ApiReturnValue) proxy.result;
                    }
                    AppMethodBeat.i(92241);
                    ApiReturnValue<ArrayList<APICountryCode.CountryCode>> countryCodes = new ShipBasicApi().getCountryCodes();
                    AppMethodBeat.o(92241);
                    return countryCodes;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35062, new Class[0], Object.class);
                    if (proxy.isSupported) {
                        return proxy.result;
                    }
                    AppMethodBeat.i(92248);
                    ApiReturnValue<ArrayList<APICountryCode.CountryCode>> value = request();
                    AppMethodBeat.o(92248);
                    return value;
                }
            }, listener);
        }
        AppMethodBeat.o(111042);
    }

    /**
     * Same flow again: no input, and the task returns a single APIShipNotice from
     * ShipBasicApi.getNotice rather than a list.
     */
    public void getShipNotice(IPostListener<ApiReturnValue<APIShipNotice>> listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 35054, new Class[]{IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111020);
        if (NetworkUtils.isRequestBlocked()) {
            ToastUtil.show("获取船票通知失败.");
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public ApiReturnValue<APIShipNotice> request() throws AppException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35057, new Class[0], ApiReturnValue.class);
                    if (proxy.isSupported) {
                        return (ApiReturnValue) proxy.result;
                    }
                    AppMethodBeat.i(94789);
                    ApiReturnValue<APIShipNotice> notice = new ShipBasicApi().getNotice();
                    AppMethodBeat.o(94789);
                    return notice;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35058, new Class[0], Object.class);
                    if (proxy.isSupported) {
                        return proxy.result;
                    }
                    AppMethodBeat.i(94795);
                    ApiReturnValue<APIShipNotice> value = request();
                    AppMethodBeat.o(94795);
                    return value;
                }
            }, listener);
        }
        AppMethodBeat.o(111020);
    }
}
