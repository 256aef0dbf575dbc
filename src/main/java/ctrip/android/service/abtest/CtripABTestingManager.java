/*
 * Keeps experiment results in memory, keyed by experiment code. load fills them once from
 * key-value storage. store replaces them wholesale whenever the service returns a new JSON array,
 * and writes that array back to storage. Lookups ask the ABTestFilter given to init first, then
 * the locally kept items, then the fetched results. The list getters return copies, never the live
 * maps. load, store and every read or write of the maps hold the manager's lock, and each read
 * calls load first, so stored results are there even if init was never called.
 */
package ctrip.android.service.abtest;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

/**
 * A/B experiments: which version of each experiment this client is in. Results are fetched from
 * the experiment service and kept in storage; items set locally (debug, replay) take precedence.
 */
public class CtripABTestingManager {
    private static final String TAG = "CtripABTestingManager";
    private static final String DOMAIN = "ABTest";
    private static final String KEY_RESULTS = "results";
    private static final CtripABTestingManager instance = new CtripABTestingManager();

    /**
     * Keyed by expCode, so a later model with the same code in one array replaces an earlier one.
     */
    private final Map<String, CtripABTestResultModel> results = new LinkedHashMap<>();
    /**
     * Kept apart from results so that store's clear never drops them. They are never written to
     * storage.
     */
    private final Map<String, CtripABTestResultModel> keepItems = new LinkedHashMap<>();
    private ABTestFilter filter;
    /**
     * Set before storage is read, so an empty or unreadable stored value is never read again.
     */
    private boolean loaded = false;

    @ProguardKeep
    public static class CtripABTestResultModel {
        public String expCode = "";
        public String expVersion = "";
        public boolean state;
    }

    @ProguardKeep
    public static class GetABTestRequest {
        public String clientInfo;
        public String lastUpdateTime = "0";
        public List<String> supplementList;

        public GetABTestRequest() {
            clientInfo = ClientID.getClientID();
        }

        public String getPath() {
            // The app id prefixes the service path.
            return AppInfoConfig.getAppId() + "/getABTestModels.json";
        }
    }

    @ProguardKeep
    public static class GetABTestResponse {
        /**
         * The results as a JSON array of CtripABTestResultModel.
         */
        public String result;
    }

    public static CtripABTestingManager getInstance() {
        return instance;
    }

    public void init(ABTestFilter abTestFilter) {
        filter = abTestFilter;
        load();
    }

    private synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        String saved = CTKVStorage.getInstance().getString(DOMAIN, KEY_RESULTS, "");
        if (!StringUtil.emptyOrNull(saved)) {
            // save is false because the text has just come from storage.
            store(saved, false);
        }
    }

    private synchronized void store(String json, boolean save) {
        try {
            // Parsed before results is cleared, so unreadable JSON throws first and leaves the old
            // results and the stored copy untouched.
            List<CtripABTestResultModel> list = JSON.parseArray(json, CtripABTestResultModel.class);
            results.clear();
            for (CtripABTestResultModel model : list) {
                results.put(model.expCode, model);
            }
            if (save) {
                // Saved only after the whole array has been applied in memory.
                CTKVStorage.getInstance().setString(DOMAIN, KEY_RESULTS, json);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "unreadable results", e);
        }
    }

    /**
     * Fetches this client's results from the experiment service.
     */
    public void sendGetABTestModels() {
        load();
        GetABTestRequest request = new GetABTestRequest();
        CTHTTPRequest<GetABTestResponse> httpRequest = CTHTTPRequest.buildHTTPRequest(request.getPath(), request, GetABTestResponse.class)
                .setCallbackToMainThread(false);
        CTHTTPClient.getInstance().sendRequest(httpRequest, new CTHTTPCallback<GetABTestResponse>() {
            @Override
            public void onResponse(CTHTTPResponse<GetABTestResponse> response) {
                // A missing or empty result leaves the current results and the stored copy as they
                // were.
                if (response.responseBean != null && !StringUtil.emptyOrNull(response.responseBean.result)) {
                    store(response.responseBean.result, true);
                }
            }

            @Override
            public void onError(CTHTTPError error) {
                LogUtil.e(TAG, "fetch failed: " + error.statusCode);
            }
        });
    }

    /**
     * The experiment's result: the filter's answer, else a local item, else the fetched one.
     */
    public CtripABTestResultModel getABTestResultModelByExpCode(String expCode, Map<String, Object> groups) {
        // The filter is called outside the lock, so it may take its time without blocking other
        // lookups.
        if (filter != null) {
            CtripABTestResultModel filtered = filter.extABTestfilter(expCode, groups);
            if (filtered != null) {
                return filtered;
            }
        }
        synchronized (this) {
            load();
            CtripABTestResultModel kept = keepItems.get(expCode);
            // Null when the code is neither kept nor fetched.
            return kept != null ? kept : results.get(expCode);
        }
    }

    public synchronized List<CtripABTestResultModel> getAbtestResultList() {
        load();
        return new ArrayList<>(results.values());
    }

    public synchronized List<CtripABTestResultModel> getAbtestResultListMixLocal() {
        load();
        Map<String, CtripABTestResultModel> mixed = new LinkedHashMap<>(results);
        // Kept items replace fetched ones with the same code. Kept codes that were not fetched
        // come after all fetched ones.
        mixed.putAll(keepItems);
        return new ArrayList<>(mixed.values());
    }

    public synchronized void addKeepAbTestItem(CtripABTestResultModel model) {
        if (model != null) {
            // Replaces an earlier kept item with the same code; kept items are never removed.
            keepItems.put(model.expCode, model);
        }
    }

    public synchronized void addKeepAbTestItems(List<CtripABTestResultModel> models) {
        if (models != null) {
            for (CtripABTestResultModel model : models) {
                addKeepAbTestItem(model);
            }
        }
    }
}
