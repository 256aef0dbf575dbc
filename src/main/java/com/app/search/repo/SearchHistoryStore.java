/*
 * Keeps the user's recent search results in memory and mirrors them to key-value storage as a JSON
 * array. A single instance is built when the class loads: it sizes the set from an A/B switch and
 * reloads any saved history. addHistory updates the in-memory set and then rewrites the whole
 * stored array. clearHistory empties both the set and storage. getHistory reads only the in-memory
 * set and never touches storage.
 */
package com.app.search.repo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.app.base.helper.ZTABHelper;
import com.app.base.search.SearchResult;
import com.app.base.utils.JsonUtil;
import com.app.search.data.LruSet;
import com.app.search.data.SearchResultHistory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.common.MainApplication;
import ctrip.foundation.storage.CTKVStorage;

import java.util.List;

import org.json.JSONArray;

public class SearchHistoryStore {
    /**
     * Hook checked by PatchProxy at the start of each method; when a proxy call reports
     * isSupported, the method returns early with the proxy's result instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 保存历史搜索记录的存储名和key
     */
    private static final String SP_NAME = "search_history_sp";
    /**
     * Storage name and key are used together for every read, write and removal, so changing either
     * one orphans history that is already saved.
     */
    private static final String HISTORY_KEY = "search_result_history_set";
    @SuppressLint("StaticFieldLeak")
    private static SearchHistoryStore INSTANCE;

    /**
     * 保存历史结果的Set
     */
    private LruSet<SearchResultHistory> history;
    private Context context;
    /**
     * Capacity passed to the LruSet. It is 60 when ZTABHelper.isSearchPageB() is true and 8
     * otherwise, and it is fixed for the life of the instance.
     */
    private int maxSize;

    static {
        // AppMethodBeat.i and AppMethodBeat.o calls are paired by the same id, and every early
        // return in this class calls o first so the trace stays balanced.
        AppMethodBeat.i(9424);
        // Eager creation means the storage read in loadHistory runs while the class is loading, on
        // whichever thread first touches SearchHistoryStore.
        INSTANCE = new SearchHistoryStore(MainApplication.getInstance());
        AppMethodBeat.o(9424);
    }

    private SearchHistoryStore(Context context) {
        AppMethodBeat.i(9385);
        maxSize = ZTABHelper.isSearchPageB() ? 60 : 8;
        history = new LruSet<>(maxSize);
        this.context = context;
        loadHistory();
        AppMethodBeat.o(9385);
    }

    public static SearchHistoryStore getInstance() {
        return INSTANCE;
    }

    /**
     * 将历史记录从存储中读取出来
     */
    private void loadHistory() {
        // Early exit when a patch handles the call; the trace marker is not entered in that case.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33843, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(9398);
        // Clearing first makes a reload replace the set rather than append saved entries to ones
        // already held.
        history.clear();
        String historyJson = CTKVStorage.getInstance().getString(SP_NAME, HISTORY_KEY, null);
        // A null or empty stored string leaves the set empty and writes nothing back.
        if (TextUtils.isEmpty(historyJson)) {
            AppMethodBeat.o(9398);
            return;
        }

        try {
            // A parse that returns null also leaves the set empty. Only a thrown exception reaches
            // the catch.
            List<SearchResultHistory> histories = JsonUtil.toList(historyJson, SearchResultHistory.class);
            if (histories != null) {
                history.addAll(histories);
            }
        } catch (Exception e) {
            // Unparseable saved data is deleted, so the next load starts empty instead of failing
            // the same way again.
            CTKVStorage.getInstance().remove(SP_NAME, HISTORY_KEY);
        }
        AppMethodBeat.o(9398);
    }

    public void clearHistory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33846, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(9421);
        history.clear();
        // Removing the key, not writing an empty array, puts storage in the same state as a first
        // run.
        CTKVStorage.getInstance().remove(SP_NAME, HISTORY_KEY);
        AppMethodBeat.o(9421);
    }

    /**
     * 获取搜索历史
     *
     * @return 历史列表
     */
    public List<SearchResultHistory> getHistory() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33845, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        AppMethodBeat.i(9418);
        // Returns the set's contents in reverse of its own order.
        List<SearchResultHistory> result = history.toReversedList();
        AppMethodBeat.o(9418);
        return result;
    }

    public void addHistory(SearchResult searchResult) {
        if (PatchProxy.proxy(new Object[]{searchResult}, this, changeQuickRedirect, false, 33844, new Class[]{SearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(9412);
        SearchResultHistory toAdd = new SearchResultHistory(searchResult);

        // Results with an empty display word are dropped before they reach the set or storage.
        if (TextUtils.isEmpty(toAdd.getDisplayWord())) {
            AppMethodBeat.o(9412);
            return;
        }
        // Removing a match first makes a repeated search go in as a fresh insertion instead of
        // staying in its old place.
        if (history.contains(toAdd)) {
            history.remove(toAdd);
        }
        history.add(toAdd);

        // The whole set is serialized on every add. If toJsonArray returns null, the in-memory set
        // has changed but storage still holds the previous array.
        JSONArray jsonArray = JsonUtil.toJsonArray(history.copyToList());
        if (jsonArray != null) {
            CTKVStorage.getInstance().setString(SP_NAME, HISTORY_KEY, jsonArray.toString());
        }
        AppMethodBeat.o(9412);
    }

}
