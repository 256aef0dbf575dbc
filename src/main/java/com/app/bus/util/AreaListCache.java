/*
 * Keeps, in one shared instance, the display names and tid codes for three area levels used by an
 * area picker. Each load method flattens AreaModel items into an index-aligned pair of names and
 * tids lists and returns the names for display, while the matching getter returns the tids so a
 * picked position can be mapped back to a code. Loads clear and refill the same list objects
 * instead of building new ones, so earlier returned lists change too.
 */
package com.app.bus.util;

import android.content.Context;

import com.app.bus.model.AreaModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 区域选择列表的名称与编号缓存
 */
public class AreaListCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getInstance and then kept in this static field for the rest of the
     * process.
     */
    public static AreaListCache instance;
    private Context context;
    /**
     * Each names list is index-aligned with its tids list: position i in allNames and allTids
     * comes from the same AreaModel.
     */
    private ArrayList<String> allNames = new ArrayList();
    private ArrayList<String> cityNames = new ArrayList();
    private ArrayList<String> districtNames = new ArrayList();
    /**
     * The tid lists are public and replaceable through the setters; the next load then clears and
     * refills whichever list object is installed, including one a caller passed in.
     */
    public ArrayList<String> allTids = new ArrayList<>();
    public ArrayList<String> cityTids = new ArrayList<>();
    public ArrayList<String> districtTids = new ArrayList<>();

    private AreaListCache() {
        AppMethodBeat.i(176321);
        AppMethodBeat.o(176321);
    }

    public static AreaListCache getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16934, new Class[0], AreaListCache.class);
        if (result.isSupported) {
            return (AreaListCache) result.result;
        }
        AppMethodBeat.i(176345);
        if (instance == null) {
            instance = new AreaListCache();
        }
        AreaListCache areaListCache = instance;
        AppMethodBeat.o(176345);
        return areaListCache;
    }

    /**
     * Rebuilds allNames and allTids in list order and returns allNames itself, not a copy.
     * Example: [A (tid 11), B (tid 12)] gives names [A, B] and tids [11, 12], so a pick at index 1
     * maps to tid 12 through getAllTids. An empty list leaves both empty, and a null list throws.
     */
    public ArrayList<String> loadAllNames(List<AreaModel> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 16935, new Class[]{List.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        AppMethodBeat.i(176353);
        // Emptied first so entries from the previous load do not stay ahead of the new ones.
        if (this.allTids.size() > 0) {
            this.allTids.clear();
        }
        if (this.allNames.size() > 0) {
            this.allNames.clear();
        }
        for (int i = 0; i < list.size(); i++) {
            this.allNames.add(list.get(i).getName());
            this.allTids.add(list.get(i).getTid());
        }
        ArrayList<String> arrayList = this.allNames;
        AppMethodBeat.o(176353);
        return arrayList;
    }

    public ArrayList<String> getAllTids() {
        return this.allTids;
    }

    /**
     * key must be a key of hashMap, since the loop reads the list stored under it. The result is
     * the live cityNames list.
     */
    public ArrayList<String> loadCityNames(HashMap<String, ArrayList<AreaModel>> hashMap, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{hashMap, key}, this, changeQuickRedirect, false, 16936, new Class[]{HashMap.class, String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        AppMethodBeat.i(176359);
        // Both lists are cleared and then refilled in one loop, which keeps cityNames and cityTids
        // the same length.
        if (this.cityTids.size() > 0) {
            this.cityTids.clear();
        }
        if (this.cityNames.size() > 0) {
            this.cityNames.clear();
        }
        ArrayList arrayList = new ArrayList();
        List<AreaModel> list = hashMap.get(key);
        for (int i = 0; i < list.size(); i++) {
            this.cityNames.add(list.get(i).getName());
            this.cityTids.add(list.get(i).getTid());
        }
        ArrayList<String> names = this.cityNames;
        AppMethodBeat.o(176359);
        return names;
    }

    public ArrayList<String> getCityTids() {
        return this.cityTids;
    }

    /**
     * Same rebuild as loadCityNames for the district level: hashMap.get(key) must return a list,
     * and the live districtNames list is returned.
     */
    public ArrayList<String> loadDistrictNames(HashMap<String, ArrayList<AreaModel>> hashMap, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{hashMap, key}, this, changeQuickRedirect, false, 16937, new Class[]{HashMap.class, String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        AppMethodBeat.i(176363);
        if (this.districtTids.size() > 0) {
            this.districtTids.clear();
        }
        if (this.districtNames.size() > 0) {
            this.districtNames.clear();
        }
        ArrayList arrayList = new ArrayList();
        List<AreaModel> list = hashMap.get(key);
        for (int i = 0; i < list.size(); i++) {
            this.districtNames.add(list.get(i).getName());
            this.districtTids.add(list.get(i).getTid());
        }
        ArrayList<String> names = this.districtNames;
        AppMethodBeat.o(176363);
        return names;
    }

    public ArrayList<String> getDistrictTids() {
        return this.districtTids;
    }

    /**
     * Replaces the reference without touching cityNames, so names and tids may stop lining up
     * until the next loadCityNames.
     */
    public void setCityTids(ArrayList<String> arrayList) {
        this.cityTids = arrayList;
    }

    public void setDistrictTids(ArrayList<String> arrayList) {
        this.districtTids = arrayList;
    }

    public void setAllTids(ArrayList<String> arrayList) {
        this.allTids = arrayList;
    }
}
