/*
 * Loads bus departure and arrival city lists from the local database through TrainDBUtil, each as
 * a task handed to the inherited execute. Both public methods follow the same path. An installed
 * Robust patch may replace the method. A closed PHP-API switch in BusConfigUtil aborts with a
 * toast. Otherwise an anonymous AsyTaskListener is built whose doInBackground delegates to a query
 * method. A database AppException is passed to the inherited handleExceptions and replaced by an
 * empty list, so doInBackground returns a list instead of throwing.
 */
package com.app.bus.api.task;

import com.app.base.AppException;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.db.TrainDBUtil;
import com.app.base.model.CityModel;
import com.app.bus.util.BusConfigUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basecupui.toast.ToastUtil;

import java.util.ArrayList;

/**
 * 获取汽车出发城市list
 */

public class BusCityListApi extends BaseApiImpl {
    /**
     * Patch hook shared by both public methods. When it is null, the proxy checks fall through to
     * the original code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public void loadBusFromCityList(final IPostListener<ArrayList<CityModel>> callBack) {
        if (PatchProxy.proxy(new Object[]{callBack}, this, changeQuickRedirect, false, 14999, new Class[]{IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(142463);
        // A closed switch means a toast and an early return: no database query runs and callBack
        // is never called. AppMethodBeat.o must precede this return so the entry trace is closed.
        if(BusConfigUtil.isPhpApiClosed()){
            ToastUtil.show("获取汽车出发城市失败");
            AppMethodBeat.o(142463);
            return;
        }

        AsyTaskListener listener = new AsyTaskListener() {
            // Each anonymous listener has its own patch hook, separate from the outer class's
            // field, so a patch can target the listener's methods independently.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15002, new Class[0], Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                AppMethodBeat.i(163732);
                ArrayList<CityModel> list = queryBusFromCityList();
                AppMethodBeat.o(163732);
                return list;
            }

            public ArrayList<CityModel> queryBusFromCityList() throws AppException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15001, new Class[0], ArrayList.class);
                if (proxyResult.isSupported) {
                    return (ArrayList<CityModel>) proxyResult.result;
                }
                AppMethodBeat.i(163728);
                ArrayList<CityModel> resultList = null;
                // Only AppException is caught. Other runtime exceptions from the database helper
                // still leave this method.
                try {
                    resultList = TrainDBUtil.getInstance().getBusFromCityList(true);
                } catch (AppException e) {
                    // The failure is printed, then forwarded to handleExceptions on the enclosing
                    // BusCityListApi instance. An empty list is returned so the caller gets a
                    // non-null result. This early return needs its own o call because it skips the
                    // one below.
                    e.printStackTrace();
                    BusCityListApi.this.handleExceptions(e);
                    resultList = new ArrayList<>();
                    AppMethodBeat.o(163728);
                    return resultList;
                }
                AppMethodBeat.o(163728);
                return resultList;
            }
        };
        execute(listener, callBack);
        AppMethodBeat.o(142463);
    }

    /**
     * 获取汽车到达城市list
     */
    public void loadBusToCityList(final String from_id, final boolean areaTypeCity,
                                  final IPostListener<ArrayList<CityModel>> callBack) {
        // The boolean is packed as a Byte for the patch argument array: true becomes 1 and false
        // becomes 0. The matching Class entry still declares Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{from_id, new Byte(areaTypeCity ? (byte)1 : (byte)0), callBack}, this, changeQuickRedirect, false, 15000, new Class[]{String.class, Boolean.TYPE, IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(142473);
        // Same closed-switch guard as the departure list: toast, balanced trace exit, and no
        // callback.
        if(BusConfigUtil.isPhpApiClosed()){
            ToastUtil.show("获取汽车到达城市失败");
            AppMethodBeat.o(142473);
            return;
        }
        AsyTaskListener listener = new AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15004, new Class[0], Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                AppMethodBeat.i(126195);
                ArrayList<CityModel> list = queryBusToCityList();
                AppMethodBeat.o(126195);
                return list;
            }

            public ArrayList<CityModel> queryBusToCityList() throws AppException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15003, new Class[0], ArrayList.class);
                if (proxyResult.isSupported) {
                    return (ArrayList<CityModel>) proxyResult.result;
                }
                AppMethodBeat.i(126194);
                ArrayList<CityModel> resultList = null;
                try {
                    // from_id and areaTypeCity are forwarded unchanged. A null or empty from_id is
                    // not checked here and reaches the database query as given.
                    resultList = TrainDBUtil.getInstance().getBusToCityList(from_id, areaTypeCity);
                } catch (AppException e) {
                    // Same fallback as the departure query: log, report through the outer
                    // instance, then return an empty list instead of propagating the error.
                    e.printStackTrace();
                    BusCityListApi.this.handleExceptions(e);
                    resultList = new ArrayList<>();
                    AppMethodBeat.o(126194);
                    return resultList;
                }
                AppMethodBeat.o(126194);
                return resultList;
            }
        };
        execute(listener, callBack);
        AppMethodBeat.o(142473);
    }
}
