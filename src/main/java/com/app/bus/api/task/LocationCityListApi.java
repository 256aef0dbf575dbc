/*
 * Requests a location-based city list for a coordinate and a type string through LocationCityAPI,
 * as a task handed to the inherited execute. loadLocationCityList first lets an installed Robust
 * patch replace it. It then builds an anonymous AsyTaskListener that captures coordinate and type,
 * whose doInBackground returns queryLocationCityList's response. Unlike the bus API methods, it
 * checks no BusConfigUtil switch, so a task is always started unless a patch intercepts.
 */
package com.app.bus.api.task;

import com.app.base.AppException;
import com.app.base.api.impl.BaseApiImpl;
import com.app.bus.api.LocationCityAPI;
import com.app.bus.model.city.location.LocationCityListResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.location.CTCoordinate2D;

public class LocationCityListApi extends BaseApiImpl {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void loadLocationCityList(final CTCoordinate2D coordinate, final String type,
                                     final IPostListener<LocationCityListResponse> callBack) {
        // The three arguments are packed in declaration order to match the Class array. A patch
        // that handles the call skips the task entirely.
        if (PatchProxy.proxy(new Object[]{coordinate, type, callBack}, this, changeQuickRedirect, false, 15005, new Class[]{CTCoordinate2D.class, String.class, IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(145220);
        // No closed-API guard precedes this, so the listener is built on every call that reaches
        // here.
        AsyTaskListener listener = new AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15007, new Class[0], Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                AppMethodBeat.i(150806);
                LocationCityListResponse list = queryLocationCityList();
                AppMethodBeat.o(150806);
                return list;
            }

            public LocationCityListResponse queryLocationCityList() throws AppException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15006, new Class[0], LocationCityListResponse.class);
                if (proxyResult.isSupported) {
                    return (LocationCityListResponse) proxyResult.result;
                }
                AppMethodBeat.i(150803);
                LocationCityListResponse resultList = null;
                // coordinate and type go to the request unchanged, including null. An AppException
                // from the request is not caught and leaves doInBackground.
                resultList = new LocationCityAPI().getLocationCityList(coordinate, type);
                AppMethodBeat.o(150803);
                return resultList;
            }
        };
        execute(listener, callBack);
        AppMethodBeat.o(145220);
    }
}
