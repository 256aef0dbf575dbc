/*
 * Builds the list of preload routes, each an ordered sequence of step keys held in a SparseArray
 * indexed by position. getRoutes first tries the JSON array of route strings found under
 * "flight_config" at the subclass's getPreloadPath. Only when that array is missing or empty does
 * it fall back, through buildDefaultRoutes, to the subclass's getPreloadKeys. Both sources pass
 * through parseRoute, and the result goes into a static cache, so the first call from any subclass
 * fixes the list that every later call returns.
 */
package com.app.flight.common.helper.preload;

import android.util.SparseArray;

import com.app.base.config.ZTConfig;
import com.app.base.utils.JsonTools;
import com.app.base.utils.StringUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public abstract class BaseStationPreloader {
    private static List<SparseArray<String>> cache;
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract String[] getPreloadKeys();

    public abstract String getPreloadPath();

    private List<SparseArray<String>> buildDefaultRoutes() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25801, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        for (String route : getPreloadKeys()) {
            parseRoute(arrayList, route);
        }
        return arrayList;
    }

    /**
     * Splits a "-" separated route into a SparseArray indexed by step position.
     */
    private void parseRoute(List<SparseArray<String>> list, String route) {
        if (PatchProxy.proxy(new Object[]{list, route}, this, changeQuickRedirect, false, 25802, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SparseArray<String> sparseArray = null;
        // Null or empty routes add nothing; "a-b-c" becomes {0:"a", 1:"b", 2:"c"}, and "-" splits
        // into no parts, so its empty array is also dropped at the size check below.
        if (StringUtil.strIsNotEmpty(route)) {
            sparseArray = new SparseArray<>();
            String[] split = route.split("-");
            if (split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    sparseArray.put(i, split[i]);
                }
            }
        }
        if (sparseArray == null || sparseArray.size() <= 0) {
            return;
        }
        list.add(sparseArray);
    }

    public List<SparseArray<String>> getRoutes() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25800, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<SparseArray<String>> list = cache;
        if (list != null) {
            return list;
        }
        JSONArray jSONArray = ZTConfig.getJSONArray("flight_config", getPreloadPath());
        if (jSONArray != null && jSONArray.length() > 0) {
            ArrayList arrayList = new ArrayList();
            for (String route : JsonTools.getBeanList(jSONArray.toString(), String.class)) {
                parseRoute(arrayList, route);
            }
            // A non-empty config array whose entries all parse to nothing still caches an empty
            // list here, and the built-in defaults are not used in that case.
            cache = arrayList;
        } else {
            cache = buildDefaultRoutes();
        }
        return cache;
    }
}
