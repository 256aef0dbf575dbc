/*
 * Keeps recent bus routes, one entry per from-city and to-city pair, both in memory and in shared
 * preferences under a fixed key. saveOrderList rebuilds the list from order details, keeping the
 * first order for each pair, and commits it as JSON. loadOrderList replaces the in-memory list
 * with the stored JSON when there is any. getOrderList hands out the live list and creates an
 * empty one if needed, so callers see later loads and saves.
 */
package com.app.bus.util2;

import com.app.base.helper.SharedPreferencesHelper;
import com.app.base.utils.JsonTools;
import com.app.base.utils.StringUtil;
import com.app.bus.model.BusOrderDetailModel;
import com.app.bus.model.OrderFromModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashSet;

public class OrderListCache {

    private static final String orderListKey = "ky20180508_order_list";
    private static OrderListCache instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static OrderListCache getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15409, new Class[0], OrderListCache.class);
        if (proxy.isSupported) {
            return (OrderListCache) proxy.result;
        }
        AppMethodBeat.i(156704);
        if (instance == null) {
            synchronized (OrderListCache.class) {
                if (instance == null) {
                    instance = new OrderListCache();
                }
            }
        }
        OrderListCache orderListCache = instance;
        AppMethodBeat.o(156704);
        return orderListCache;
    }

    public OrderListCache() {
        AppMethodBeat.i(156699);
        this.orderList = new ArrayList<>();
        AppMethodBeat.o(156699);
    }

    private ArrayList<OrderFromModel> orderList;

    public ArrayList<OrderFromModel> getOrderList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15411, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        AppMethodBeat.i(156716);
        if (orderList == null) {
            orderList = new ArrayList<>();
        }
        // The live list is returned, not a copy, so edits by the caller change the cache, and a
        // save clears this same object in place.
        ArrayList<OrderFromModel> arrayList = orderList;
        AppMethodBeat.o(156716);
        return arrayList;
    }

    public void loadOrderList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15410, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(156712);
        String strObj = SharedPreferencesHelper.getString(orderListKey, "");
        // An empty or missing stored value leaves the current list untouched.
        if (StringUtil.strIsNotEmpty(strObj)) {
            try {
                orderList = (ArrayList) JsonTools.getBeanList(strObj, OrderFromModel.class);
            } catch (Exception e) {
                // A parse failure is only logged and the previous in-memory list stays.
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(156712);
    }

    public void saveOrderList(ArrayList<BusOrderDetailModel> orders) {
        if (PatchProxy.proxy(new Object[]{orders}, this, changeQuickRedirect, false, 15412, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(156730);
        // Null or empty input changes neither memory nor storage, so an empty order result never
        // wipes the saved routes.
        if (orders == null || orders.size() == 0) {
            AppMethodBeat.o(156730);
        } else {
            if (orderList == null) {
                orderList = new ArrayList<>();
            } else {
                // Clearing in place keeps any list reference already returned by getOrderList
                // pointing at the new contents.
                orderList.clear();
            }
            // 按出发城市+到达城市去重
            HashSet<String> keySet = new HashSet<>();
            for (BusOrderDetailModel order : orders) {
                if (order != null) {
                    // The key is the two city names concatenated; example: orders A to B, A to B,
                    // A to C keep two entries, the first A to B and A to C.
                    if (!keySet.contains(order.getFromCityName() + order.getToCityName())) {
                        keySet.add(order.getFromCityName() + order.getToCityName());
                        OrderFromModel orderFromModel = new OrderFromModel();
                        orderFromModel.fromCity = order.getFromCityName();
                        orderFromModel.fromStation = order.getFromStationName();
                        orderFromModel.toCity = order.getToCityName();
                        // toStation is taken from the order's display name for the destination,
                        // not from a station-name getter.
                        orderFromModel.toStation = order.getToShowName();
                        orderList.add(orderFromModel);
                    }
                }
            }
            // Committed even if every order was null and the rebuilt list is empty.
            SharedPreferencesHelper.commitData(orderListKey, JsonTools.getJsonArrayString(orderList));
            AppMethodBeat.o(156730);
        }
    }
}
