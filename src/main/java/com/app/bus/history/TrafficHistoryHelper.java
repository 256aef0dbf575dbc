/*
 * Moves and mirrors route search history between two stores: an older search-history list read
 * through TrainDBUtil as OftenLineModel entries, and the traffic-search table reached through
 * UserInfoDB. Entries convert both ways between KeywordQuery and UserInfoDB.TrafficSearch by
 * copying four fields: departure name and code, arrival name and code. flushSearchHistory runs on
 * a new thread. It loads the old list, drops entries whose stations do not resolve to a Station
 * with a code, writes the rest to UserInfoDB, and only then clears the old list. The public static
 * methods read, update, delete and clear history, all through the TrainDBUtil singleton.
 */
package com.app.bus.history;

import android.text.TextUtils;

import com.app.base.db.TrainDBUtil;
import com.app.base.db.UserInfoDB;
import com.app.base.model.KeywordQuery;
import com.app.base.model.OftenLineModel;
import com.app.base.model.Station;
import com.app.base.utils.PubFun;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

/**
 * 交通搜索历史记录工具类
 */
public class TrafficHistoryHelper {
    /**
     * 清除交通搜索历史记录
     */
    public static void clearTrafficSearchHistory2() {
        AppMethodBeat.i(163367);
        TrainDBUtil.getInstance().getUserInfoDB().clearTrafficSearchHistory();
        AppMethodBeat.o(163367);
    }

    /**
     * 刷新搜索历史记录
     */
    public static void flushSearchHistory() {
        AppMethodBeat.i(163330);
        // Each call starts its own plain thread and returns at once, with no callback or result
        // for the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(154672);
                List<KeywordQuery> tempList = loadSearchHistory();
                // If nothing converts (an empty old list, or every station lookup fails), nothing
                // is written and the old list is left as it is.
                if (!PubFun.isEmpty(tempList)) {
                    updateSearchHistoryList(tempList);
                    // The old list is cleared only after the write, so entries are not dropped
                    // before they are copied; 0 is the same selector that loadSearchHistory passes
                    // to getSearchHisList.
                    TrainDBUtil.getInstance().clearSearchHis(0);
                }
                AppMethodBeat.o(154672);
            }
        }).start();
        AppMethodBeat.o(163330);
    }

    /**
     * 删除搜索历史记录
     *
     * @param query KeywordQuery
     */
    public static void deleteSearchHistory(KeywordQuery query) {
        AppMethodBeat.i(163359);
        // A null query is silently ignored; otherwise it is converted to the table's model before
        // the delete.
        if (query != null) {
            UserInfoDB.TrafficSearch keywordQuery = toTrafficSearch(query);
            TrainDBUtil.getInstance().getUserInfoDB().deleteTrafficSearchHistory(keywordQuery);
        }
        AppMethodBeat.o(163359);
    }

    /**
     * 转化常用路线model为查询条件model
     *
     * @param model OftenLineModel
     * @return KeywordQuery
     */
    private static KeywordQuery toKeywordQueryFromOftenLine(OftenLineModel model) {
        AppMethodBeat.i(163345);
        if (model == null) {
            // Each early return closes the trace with AppMethodBeat.o first, so every i call stays
            // paired with an o call.
            AppMethodBeat.o(163345);
            return null;
        }
        // Both ends are looked up from the stored from and to values, so the names written come
        // from the Station records, not from the model.
        Station fStation = TrainDBUtil.getInstance().getTrainStation(model.getFromStation());
        Station tStation = TrainDBUtil.getInstance().getTrainStation(model.getToStation());
        // The line is rejected if either end has no Station or an empty code; for example, a line
        // whose destination lookup returns null yields null, and convertOftenLines skips it.
        if (fStation == null || TextUtils.isEmpty(fStation.getCode()) || tStation == null || TextUtils.isEmpty(tStation.getCode())) {
            AppMethodBeat.o(163345);
            return null;
        }
        KeywordQuery keywordQuery = new KeywordQuery();
        keywordQuery.setDepartureName(fStation.getName());
        keywordQuery.setDepartureCode(fStation.getCode());
        keywordQuery.setArrivalName(tStation.getName());
        keywordQuery.setArrivalCode(tStation.getCode());
        AppMethodBeat.o(163345);
        return keywordQuery;
    }

    /**
     * 读取查询条件搜索历史记录
     *
     * @return List<KeywordQuery>
     */
    private static List<KeywordQuery> loadSearchHistory() {
        AppMethodBeat.i(163336);
        List<OftenLineModel> fromLineList = TrainDBUtil.getInstance().getSearchHisList(0);
        List<KeywordQuery> tempList = new ArrayList<>();
        // When PubFun.isEmpty reports the old list empty, the result is an empty ArrayList rather
        // than null.
        if (!PubFun.isEmpty(fromLineList)) {
            tempList.addAll(convertOftenLines(fromLineList));
        }
        AppMethodBeat.o(163336);
        return tempList;
    }

    /**
     * Lines that convert to null are skipped, so the result can be shorter than the input; three
     * lines with one unknown station give two queries.
     */
    private static List<KeywordQuery> convertOftenLines(List<OftenLineModel> lineList) {
        AppMethodBeat.i(163339);
        List<KeywordQuery> tempList = new ArrayList<>();
        for (OftenLineModel oftenLineModel : lineList) {
            KeywordQuery keywordQuery = toKeywordQueryFromOftenLine(oftenLineModel);
            if (keywordQuery != null) {
                tempList.add(keywordQuery);
            }
        }
        AppMethodBeat.o(163339);
        return tempList;
    }

    /**
     * 获取交通搜索历史
     *
     * @return List<KeywordQuery>
     */
    public static List<KeywordQuery> getTrafficSearchHistory() {
        AppMethodBeat.i(163353);
        List<UserInfoDB.TrafficSearch> trafficSearches = TrainDBUtil.getInstance().getUserInfoDB().getTrafficSearchHistoryList();
        List<KeywordQuery> keywordQueries = new ArrayList<>();
        if (!PubFun.isEmpty(trafficSearches)) {
            // Unlike convertOftenLines, nothing is filtered here: every stored row becomes one
            // KeywordQuery, in the order the store returns them.
            for (UserInfoDB.TrafficSearch trafficSearch : trafficSearches) {
                KeywordQuery keywordQuery = toKeywordQueryFromTrafficSearch(trafficSearch);
                keywordQueries.add(keywordQuery);
            }
        }
        AppMethodBeat.o(163353);
        return keywordQueries;
    }

    /**
     * 更新搜索历史记录
     *
     * @param query KeywordQuery
     */
    public static void updateSearchHistory(KeywordQuery query) {
        AppMethodBeat.i(163347);
        // A null query is ignored; otherwise the single entry is handed to the table's update.
        if (query != null) {
            UserInfoDB.TrafficSearch keywordQuery = toTrafficSearch(query);
            TrainDBUtil.getInstance().getUserInfoDB().updateTrafficSearchHistory(keywordQuery);
        }
        AppMethodBeat.o(163347);
    }

    /**
     * 更新搜索历史记录
     *
     * @param existList List<KeywordQuery>
     */
    static void updateSearchHistoryList(List<KeywordQuery> existList) {
        AppMethodBeat.i(163373);
        List<UserInfoDB.TrafficSearch> trafficSearches = new ArrayList<>();
        // Elements must be non-null, because toTrafficSearch reads them without a check;
        // flushSearchHistory passes only non-null queries, and all entries are written in one
        // batch call.
        for (KeywordQuery keywordQuery : existList) {
            trafficSearches.add(toTrafficSearch(keywordQuery));
        }
        TrainDBUtil.getInstance().getUserInfoDB().updateTrafficSearchHistory(trafficSearches);
        AppMethodBeat.o(163373);
    }

    /**
     * 搜索条件model转换
     *
     * @param query keywordQuery
     * @return UserInfoDB.TrafficSearch
     */
    static UserInfoDB.TrafficSearch toTrafficSearch(KeywordQuery query) {
        // This is a plain field copy with no null check on query, so callers check for null first.
        AppMethodBeat.i(163379);
        UserInfoDB.TrafficSearch trafficSearch = new UserInfoDB.TrafficSearch();
        trafficSearch.departName = query.getDepartureName();
        trafficSearch.departCode = query.getDepartureCode();
        trafficSearch.arriveName = query.getArrivalName();
        trafficSearch.arriveCode = query.getArrivalCode();
        AppMethodBeat.o(163379);
        return trafficSearch;
    }

    /**
     * This is the inverse of toTrafficSearch: the four fields map back one to one, so a round trip
     * keeps names and codes unchanged.
     */
    static KeywordQuery toKeywordQueryFromTrafficSearch(UserInfoDB.TrafficSearch trafficSearch) {
        AppMethodBeat.i(163383);
        KeywordQuery keywordQuery = new KeywordQuery();
        keywordQuery.setDepartureName(trafficSearch.departName);
        keywordQuery.setDepartureCode(trafficSearch.departCode);
        keywordQuery.setArrivalName(trafficSearch.arriveName);
        keywordQuery.setArrivalCode(trafficSearch.arriveCode);
        AppMethodBeat.o(163383);
        return keywordQuery;
    }
}
