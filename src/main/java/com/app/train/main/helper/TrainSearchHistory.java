/*
 * Keeps the user's recent train route searches as KeywordQuery objects, stored as
 * UserInfoDB.TrafficSearch rows in the user database reached through TrainDBUtil. toTrafficSearch
 * and fromTrafficSearch map between the two forms: names, codes, the two precise-search flags
 * packed into one dash-joined string, and the search condition as JSON. Reads go through
 * getTrafficSearchHistory, writes through updateSearchHistory, deleteSearchHistory and
 * clearTrafficSearchHistory. An older store of OftenLineModel entries is moved into the traffic
 * rows by clearSearchHistoryInBackground on a background thread, which then empties that older
 * store.
 */
package com.app.train.main.helper;

import android.text.TextUtils;

import com.app.base.db.TrainDBUtil;
import com.app.base.db.UserInfoDB;
import com.app.base.model.KeywordQuery;
import com.app.base.model.OftenLineModel;
import com.app.base.model.SearchCondition;
import com.app.base.model.Station;
import com.app.base.utils.JsonTools;
import com.app.base.utils.PubFun;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class TrainSearchHistory {
    /**
     * Every PatchProxy.proxy call here reads this field; when a call reports isSupported, the
     * method returns the patched result without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Looks up both station names in the station table and returns null if either lookup fails or
     * has an empty code; names and codes in the result come from the database records, not from
     * the model.
     */
    private static KeywordQuery convertOftenLine(OftenLineModel oftenLineModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{oftenLineModel}, (Object) null, changeQuickRedirect, true, 36595, new Class[]{OftenLineModel.class}, KeywordQuery.class);
        if (result.isSupported) {
            return (KeywordQuery) result.result;
        }
        AppMethodBeat.i(42841);
        if (oftenLineModel == null) {
            AppMethodBeat.o(42841);
            return null;
        }
        Station fromStation = TrainDBUtil.getInstance().getTrainStation(oftenLineModel.getFromStation());
        Station toStation = TrainDBUtil.getInstance().getTrainStation(oftenLineModel.getToStation());
        if (fromStation == null || TextUtils.isEmpty(fromStation.getCode()) || toStation == null || TextUtils.isEmpty(toStation.getCode())) {
            AppMethodBeat.o(42841);
            return null;
        }
        KeywordQuery keywordQuery = new KeywordQuery();
        keywordQuery.setDepartureName(fromStation.getName());
        keywordQuery.setDepartureCode(fromStation.getCode());
        keywordQuery.setArrivalName(toStation.getName());
        keywordQuery.setArrivalCode(toStation.getCode());
        AppMethodBeat.o(42841);
        return keywordQuery;
    }

    /**
     * Entries that convertOftenLine rejects are dropped, so the output may be shorter than the
     * input; list itself must be non-null.
     */
    private static List<KeywordQuery> convertOftenLineList(List<OftenLineModel> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, (Object) null, changeQuickRedirect, true, 36594, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        AppMethodBeat.i(42823);
        List<KeywordQuery> arrayList = new ArrayList<>();
        for (OftenLineModel model : list) {
            KeywordQuery query = convertOftenLine(model);
            if (query != null) {
                arrayList.add(query);
            }
        }
        AppMethodBeat.o(42823);
        return arrayList;
    }

    /**
     * Names and codes copy across directly. A null condition JSON sets a null condition, and a
     * parsing exception is swallowed, leaving the condition unset.
     */
    static KeywordQuery fromTrafficSearch(UserInfoDB.TrafficSearch trafficSearch) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{trafficSearch}, (Object) null, changeQuickRedirect, true, 36602, new Class[]{UserInfoDB.TrafficSearch.class}, KeywordQuery.class);
        if (result.isSupported) {
            return (KeywordQuery) result.result;
        }
        AppMethodBeat.i(42922);
        KeywordQuery keywordQuery = new KeywordQuery();
        keywordQuery.setDepartureName(trafficSearch.departName);
        keywordQuery.setDepartureCode(trafficSearch.departCode);
        keywordQuery.setArrivalName(trafficSearch.arriveName);
        keywordQuery.setArrivalCode(trafficSearch.arriveCode);
        try {
            SearchCondition searchCondition;
            String json = trafficSearch.newSearchConditionJson;
            if (json == null) {
                searchCondition = null;
            } else {
                searchCondition = JsonTools.getBean(json, SearchCondition.class);
            }
            keywordQuery.setNewSearchCondition(searchCondition);
        } catch (Exception unused) {
        }
        // stored as "<from>-<to>", each flag "1" or "0"
        if (!TextUtils.isEmpty(trafficSearch.canPreciseSearchFromTo)) {
            // Trace: "1-0" sets from true and to false; a token other than "1", such as "2",
            // counts as false; "1-" splits to one element, so both become false.
            String[] split = trafficSearch.canPreciseSearchFromTo.split("-");
            if (split.length == 2) {
                keywordQuery.setCanPreciseSearchFrom("1".equals(split[0]));
                keywordQuery.setCanPreciseSearchTo("1".equals(split[1]));
            } else {
                keywordQuery.setCanPreciseSearchFrom(false);
                keywordQuery.setCanPreciseSearchTo(false);
            }
        } else {
            keywordQuery.setCanPreciseSearchFrom(false);
            keywordQuery.setCanPreciseSearchTo(false);
        }
        AppMethodBeat.o(42922);
        return keywordQuery;
    }

    /**
     * Only rows with a non-empty search condition JSON are returned, in the order the database
     * gives; an empty or null store yields an empty list, never null.
     */
    public static List<KeywordQuery> getTrafficSearchHistory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 36597, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        AppMethodBeat.i(42858);
        List<UserInfoDB.TrafficSearch> trafficSearchHistoryList = TrainDBUtil.getInstance().getUserInfoDB().getTrafficSearchHistoryList();
        List<KeywordQuery> arrayList = new ArrayList<>();
        if (!PubFun.isEmpty(trafficSearchHistoryList)) {
            for (UserInfoDB.TrafficSearch next : trafficSearchHistoryList) {
                if (!TextUtils.isEmpty(next.newSearchConditionJson)) {
                    arrayList.add(fromTrafficSearch(next));
                }
            }
        }
        AppMethodBeat.o(42858);
        return arrayList;
    }

    /**
     * Reads the older store with the same argument, 0, that clearSearchHis receives in the
     * migration, so reading and clearing act on the same set.
     */
    private static List<KeywordQuery> loadSearchHistory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 36593, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        AppMethodBeat.i(42810);
        List<OftenLineModel> searchHisList = TrainDBUtil.getInstance().getSearchHisList(0);
        List<KeywordQuery> arrayList = new ArrayList<>();
        if (!PubFun.isEmpty(searchHisList)) {
            arrayList.addAll(convertOftenLineList(searchHisList));
        }
        AppMethodBeat.o(42810);
        return arrayList;
    }

    /**
     * A null query is ignored; otherwise it is converted and stored one row at a time.
     */
    public static void updateSearchHistory(KeywordQuery keywordQuery) {
        if (PatchProxy.proxy(new Object[]{keywordQuery}, (Object) null, changeQuickRedirect, true, 36596, new Class[]{KeywordQuery.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(42847);
        if (keywordQuery != null) {
            UserInfoDB.TrafficSearch trafficSearch = toTrafficSearch(keywordQuery);
            TrainDBUtil.getInstance().getUserInfoDB().updateTrafficSearchHistory(trafficSearch);
        }
        AppMethodBeat.o(42847);
    }

    /**
     * Batch form used by the migration: all converted rows go to the database in one
     * updateTrafficSearchHistory call.
     */
    static void updateSearchHistoryList(List<KeywordQuery> list) {
        if (PatchProxy.proxy(new Object[]{list}, (Object) null, changeQuickRedirect, true, 36600, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(42877);
        List<UserInfoDB.TrafficSearch> arrayList = new ArrayList<>();
        for (KeywordQuery query : list) {
            arrayList.add(toTrafficSearch(query));
        }
        TrainDBUtil.getInstance().getUserInfoDB().updateTrafficSearchHistory(arrayList);
        AppMethodBeat.o(42877);
    }

    static UserInfoDB.TrafficSearch toTrafficSearch(KeywordQuery keywordQuery) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keywordQuery}, (Object) null, changeQuickRedirect, true, 36601, new Class[]{KeywordQuery.class}, UserInfoDB.TrafficSearch.class);
        if (result.isSupported) {
            return (UserInfoDB.TrafficSearch) result.result;
        }
        AppMethodBeat.i(42893);
        UserInfoDB.TrafficSearch trafficSearch = new UserInfoDB.TrafficSearch();
        trafficSearch.departName = keywordQuery.getDepartureName();
        trafficSearch.departCode = keywordQuery.getDepartureCode();
        trafficSearch.arriveName = keywordQuery.getArrivalName();
        trafficSearch.arriveCode = keywordQuery.getArrivalCode();
        // Flags become "1-1", "1-0", "0-1" or "0-0", the form fromTrafficSearch splits back on the
        // dash.
        trafficSearch.canPreciseSearchFromTo = String.format("%s-%s", new Object[]{keywordQuery.isCanPreciseSearchFrom() ? "1" : "0", keywordQuery.isCanPreciseSearchTo() ? "1" : "0"});
        trafficSearch.newSearchConditionJson = keywordQuery.getSearchConditionJsonString();
        AppMethodBeat.o(42893);
        return trafficSearch;
    }

    // Moves the old search history into the traffic search history, then clears the old one.
    public static void clearSearchHistoryInBackground() {
        if (PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 36592, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(42804);
        // The work runs off the caller's thread, so this method returns before the migration has
        // finished.
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36604, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(25238);
                List loadSearchHistory = TrainSearchHistory.loadSearchHistory();
                // An empty older store writes nothing and clears nothing.
                if (!PubFun.isEmpty(loadSearchHistory)) {
                    TrainSearchHistory.updateSearchHistoryList(loadSearchHistory);
                    // Clearing comes after the write, so an exception in conversion or writing
                    // leaves the older history in place for the next run.
                    TrainDBUtil.getInstance().clearSearchHis(0);
                }
                AppMethodBeat.o(25238);
            }
        });
        AppMethodBeat.o(42804);
    }

    public static void deleteSearchHistory(KeywordQuery keywordQuery) {
        if (PatchProxy.proxy(new Object[]{keywordQuery}, (Object) null, changeQuickRedirect, true, 36598, new Class[]{KeywordQuery.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(42864);
        if (keywordQuery != null) {
            // The row is built by the same conversion used when saving, so an equal query produces
            // the same field values that updateSearchHistory stored.
            TrainDBUtil.getInstance().getUserInfoDB().deleteTrafficSearchHistory(toTrafficSearch(keywordQuery));
        }
        AppMethodBeat.o(42864);
    }

    public static void clearTrafficSearchHistory() {
        if (PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 36599, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(42867);
        // Clears only the traffic rows; the older store is emptied only by the migration above.
        TrainDBUtil.getInstance().getUserInfoDB().clearTrafficSearchHistory();
        AppMethodBeat.o(42867);
    }
}
