/*
 * Keeps two maps keyed by category: configs, filled once from storage and then merged with each
 * service answer, and localConfigs, whose entries win over them at lookup. sendGetMobileConfigs
 * removes the deleted categories, puts the new ones, writes the merged map back to storage and
 * then calls finish. finish marks the manager ready and answers callers queued by
 * getMobileConfigModelByCategoryWhenReady. The maps, the queue and both flags are reached only
 * under the class lock.
 */
package ctrip.android.service.mobileconfig;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Remote configuration by category. Configs are fetched from the config service, kept in storage
 * so the last ones are there at the next start, and may be overridden locally (debug tools).
 */
public class CtripMobileConfigManager {
    private static final String TAG = "CtripMobileConfigManager";
    private static final String DOMAIN = "MobileConfig";
    private static final String KEY = "config_list";
    /**
     * Category to fetched model; a later model with the same category replaces the earlier one.
     */
    private static final Map<String, CtripMobileConfigModel> configs = new HashMap<>();
    /**
     * Local overrides are held in memory only and are never written to storage.
     */
    private static final Map<String, CtripMobileConfigModel> localConfigs = new HashMap<>();
    /**
     * Callers waiting for the first fetch to end; they are drained in finish.
     */
    private static final List<Pending> pendings = new ArrayList<>();
    private static boolean loaded = false;
    /**
     * Turns true when any fetch ends, with or without success, and never turns back, so later
     * callers are answered at once from the cache.
     */
    private static boolean ready = false;

    @ProguardKeep
    public static class CtripMobileConfigModel {
        public String configCategory = "";
        public String configContent = "";
        /**
         * The A/B test version this config was given under.
         */
        public String configAbCode = "";
        public JSONObject jsonObjContent;

        /**
         * Parses configContent into jsonObjContent.
         */
        public void parseToJsonObject() {
            jsonObjContent = configJSON();
        }

        /**
         * The content as a JSON object, or null when it is not one.
         */
        public JSONObject configJSON() {
            if (StringUtil.emptyOrNull(configContent)) {
                return null;
            }
            try {
                return new JSONObject(configContent);
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static class GetMobileConfigRequest extends CtripMobileConfigManagerV2.GetMobileConfigRequest {
    }

    public interface CtripMobileConfigCallBack {
        void mobileConfigCallback(boolean isOK);
    }

    public interface AsyncCtripMobileConfigCallBack {
        void getCtripMobileConfigModel(CtripMobileConfigModel model);
    }

    private static class Pending {
        final String category;
        final AsyncCtripMobileConfigCallBack callBack;

        Pending(String category, AsyncCtripMobileConfigCallBack callBack) {
            this.category = category;
            this.callBack = callBack;
        }
    }

    private static synchronized void loadSaved() {
        if (loaded) {
            return;
        }
        // Set before reading, so an unreadable stored string is logged once and not parsed again
        // in this process.
        loaded = true;
        String saved = CTKVStorage.getInstance().getString(DOMAIN, KEY, "");
        if (!StringUtil.emptyOrNull(saved)) {
            try {
                // If the stored text is not a JSON array of models, the exception is logged and
                // the stored configs stay unused until the next fetch.
                List<CtripMobileConfigModel> list = JSON.parseArray(saved, CtripMobileConfigModel.class);
                for (CtripMobileConfigModel model : list) {
                    model.parseToJsonObject();
                    configs.put(model.configCategory, model);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "saved configs unreadable", e);
            }
        }
    }

    public static synchronized CtripMobileConfigModel getMobileConfigModelByCategory(String category) {
        loadSaved();
        // An override hides the fetched model of its category; a category in neither map gives
        // null.
        CtripMobileConfigModel local = localConfigs.get(category);
        return local != null ? local : configs.get(category);
    }

    /**
     * Gives the config now when the fetch has finished, or when it finishes.
     */
    /**
     * Like the two-argument form; with callbackOnMainThread the answer is given on the main thread.
     */
    public static void getMobileConfigModelByCategoryWhenReady(String category, final AsyncCtripMobileConfigCallBack callBack, boolean callbackOnMainThread) {
        if (!callbackOnMainThread) {
            getMobileConfigModelByCategoryWhenReady(category, callBack);
            return;
        }
        // The wrapper only moves the call to the UI thread; the model passed on may still be null.
        getMobileConfigModelByCategoryWhenReady(category, model -> ThreadUtils.runOnUiThread(() -> callBack.getCtripMobileConfigModel(model)));
    }

    public static void getMobileConfigModelByCategoryWhenReady(String category, AsyncCtripMobileConfigCallBack callBack) {
        CtripMobileConfigModel model;
        synchronized (CtripMobileConfigManager.class) {
            // Before the first fetch ends, callers are queued and answered only from finish, so
            // they wait until sendGetMobileConfigs has run.
            if (!ready) {
                pendings.add(new Pending(category, callBack));
                return;
            }
            model = getMobileConfigModelByCategory(category);
        }
        // Called outside the lock and on the caller's thread, so a callback that calls back into
        // the manager holds no lock.
        callBack.getCtripMobileConfigModel(model);
    }

    public static synchronized void setLocalMobileConfig(String category, CtripMobileConfigModel model) {
        if (model == null) {
            localConfigs.remove(category);
        } else {
            // Parsed at set time so jsonObjContent is ready when the override is looked up.
            model.parseToJsonObject();
            localConfigs.put(category, model);
        }
    }

    public static synchronized List<CtripMobileConfigModel> getMobileConfigList() {
        loadSaved();
        // A new list, so callers cannot change the map; the models in it are the cached ones.
        return new ArrayList<>(configs.values());
    }

    /**
     * The fetched configs with the local overrides in their place.
     */
    public static synchronized List<CtripMobileConfigModel> getMobileConfigListMixLocal() {
        loadSaved();
        Map<String, CtripMobileConfigModel> mixed = new HashMap<>(configs);
        // Overrides replace fetched models of the same category and add their own: fetched {A, B}
        // and local {B', C} give A, B' and C, in HashMap order.
        mixed.putAll(localConfigs);
        return new ArrayList<>(mixed.values());
    }

    /**
     * Fetches every config from the config service and stores them.
     */
    public static void sendGetMobileConfigs(final CtripMobileConfigCallBack callBack) {
        loadSaved();
        GetMobileConfigRequest request = new GetMobileConfigRequest();
        request.setIncludingPublic(true);
        CTHTTPRequest<CtripMobileConfigManagerV2.GetMobileConfigRespone> httpRequest = CTHTTPRequest.buildHTTPRequest(
                request.getPath(), request, CtripMobileConfigManagerV2.GetMobileConfigRespone.class).setCallbackToMainThread(false);
        CTHTTPClient.getInstance().sendRequest(httpRequest, new CTHTTPCallback<CtripMobileConfigManagerV2.GetMobileConfigRespone>() {
            @Override
            public void onResponse(CTHTTPResponse<CtripMobileConfigManagerV2.GetMobileConfigRespone> response) {
                CtripMobileConfigManagerV2.GetMobileConfigRespone bean = response.responseBean;
                // An answer without configList counts as failure and leaves the cache unchanged,
                // deletions included.
                boolean ok = bean != null && bean.configList != null;
                if (ok) {
                    synchronized (CtripMobileConfigManager.class) {
                        // Deletions go first, so a category both deleted and sent in configList
                        // ends up present.
                        if (bean.delCategoryList != null) {
                            for (String category : bean.delCategoryList) {
                                configs.remove(category);
                            }
                        }
                        for (CtripMobileConfigModel model : bean.configList) {
                            model.parseToJsonObject();
                            configs.put(model.configCategory, model);
                        }
                        // The whole merged map is stored, not just this answer, so the next
                        // loadSaved restores every category.
                        CTKVStorage.getInstance().setString(DOMAIN, KEY, JSON.toJSONString(new ArrayList<>(configs.values())));
                    }
                }
                // Both the success and the failure path pass through finish, so queued callers are
                // always answered once the request ends.
                finish(callBack, ok);
            }

            @Override
            public void onError(CTHTTPError error) {
                finish(callBack, false);
            }
        });
    }

    private static void finish(CtripMobileConfigCallBack callBack, boolean ok) {
        List<Pending> waiting;
        synchronized (CtripMobileConfigManager.class) {
            ready = true;
            // The queue is copied and cleared under the lock; callers arriving afterwards see
            // ready and do not queue.
            waiting = new ArrayList<>(pendings);
            pendings.clear();
        }
        for (Pending pending : waiting) {
            // Each category is looked up at replay time, so an override set in the meantime is
            // what the caller gets.
            pending.callBack.getCtripMobileConfigModel(getMobileConfigModelByCategory(pending.category));
        }
        if (callBack != null) {
            callBack.mobileConfigCallback(ok);
        }
    }
}
