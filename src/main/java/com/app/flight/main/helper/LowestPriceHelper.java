/*
 * Reads and writes lowest-price lists in the shared cache ZTConstant.FLIGHT_LOCAL_LOWEST_PRICE,
 * keyed by a string, and derives the cheapest date for a route from them. getLowestPriceDate
 * builds its key with FlightLowestPriceQuery.genPostKey, so it finds only entries cached under
 * keys built the same way.
 */
package com.app.flight.main.helper;

import android.text.TextUtils;

import com.app.base.config.ZTConstant;
import com.app.base.model.LowestPriceInfo;
import com.app.base.utils.PubFun;
import com.app.flight.main.model.FlightLowestPriceQuery;
import com.app.flight.common.comparator.LowestPriceDateComparator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LowestPriceHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sorts the cached list with LowestPriceDateComparator and returns the first entry's date as
     * yyyy-MM-dd. When nothing is cached under the route's key, it returns an empty string
     * instead.
     */
    public static String getLowestPriceDate(String departCity, String arriveCity) {
        String lowestPriceDate;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{departCity, arriveCity}, null, changeQuickRedirect, true, 28938, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(84465);
        List<LowestPriceInfo> cachedLowestPrices = getCachedLowestPrices(new FlightLowestPriceQuery(departCity, arriveCity, null).genPostKey());
        if (!PubFun.isEmpty(cachedLowestPrices)) {
            Collections.sort(cachedLowestPrices, new LowestPriceDateComparator());
            lowestPriceDate = cachedLowestPrices.get(0).getDateStr("yyyy-MM-dd");
        } else {
            lowestPriceDate = "";
        }
        AppMethodBeat.o(84465);
        return lowestPriceDate;
    }

    /**
     * Never returns null: an empty key or a cache miss gives a new empty list, and a hit returns
     * whatever list the cache holds for that key.
     */
    public static List<LowestPriceInfo> getCachedLowestPrices(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 28936, new Class[]{String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        AppMethodBeat.i(84436);
        List<LowestPriceInfo> arrayList = new ArrayList<>();
        if (TextUtils.isEmpty(key)) {
            AppMethodBeat.o(84436);
            return arrayList;
        }
        List<LowestPriceInfo> cache = ZTConstant.FLIGHT_LOCAL_LOWEST_PRICE.get(key);
        if (cache != null) {
            arrayList = cache;
            String logMessage = "命中缓存=" + key;
        } else {
            String logMessage = "未命中缓存=" + key;
        }
        AppMethodBeat.o(84436);
        return arrayList;
    }

    /**
     * Only non-empty lists are stored, so passing null or an empty list keeps any entry the key
     * already had.
     */
    public static void cacheLowestPrices(String key, List<LowestPriceInfo> infos) {
        if (!PatchProxy.proxy(new Object[]{key, infos}, null, changeQuickRedirect, true, 28937, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            AppMethodBeat.i(84447);
            if (infos != null && !infos.isEmpty()) {
                ZTConstant.FLIGHT_LOCAL_LOWEST_PRICE.put(key, infos);
                String logMessage = "存缓存=" + key;
            }
            AppMethodBeat.o(84447);
        }
    }
}
