/*
 * Holds the app's static resource list as a process-wide singleton, gated by the enable flag of
 * the APPStaticResConfig mobile config. The constructor reads that flag once and, when it is
 * enabled, restores the last saved response from CTKVStorage. fetchStaticRes requests fresh data
 * for the given ids; a reply with resultCode 200 replaces the cached response, is saved under the
 * same storage key and is passed to every registered listener. Listeners also get the current
 * value at registration.
 */
package ctrip.android.service.staticres;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppStaticResManager {
    public static final String sTag = "AppStaticResManager";
    private final List<OnStaticResUpdateListener> mOnStaticResUpdateListener;
    /**
     * Null until a stored or fetched response exists; after construction it is replaced only
     * through notifyChange.
     */
    private APPStaticResResp sAppStaticResResp;

    /**
     * Set once in the constructor and never changed, so a change to the config takes effect only
     * when the class is loaded again.
     */
    private boolean sEnable;

    private static final AppStaticResManager sInstance = new AppStaticResManager();

    public static AppStaticResManager getInstance() {
        return sInstance;
    }

    private AppStaticResManager() {
        AppMethodBeat.i(81568);
        mOnStaticResUpdateListener = new ArrayList<>();
        sEnable = false;
        // Any failure while reading the config or parsing the stored JSON is logged and swallowed;
        // the flag and the cached response keep whatever values they had reached.
        try {
            CtripMobileConfigManager.CtripMobileConfigModel model = CtripMobileConfigManager.getMobileConfigModelByCategory("APPStaticResConfig");
            if (model != null && model.jsonObjContent != null) {
                LogUtil.d(sTag, model.jsonObjContent + "");
                sEnable = model.jsonObjContent.optBoolean("enable", false);
            }
            if (sEnable) {
                String resJson = CTKVStorage.getInstance().getString("AppStaticRes", "all", "");
                if (StringUtil.isNotEmpty(resJson)) {
                    LogUtil.e(sTag, "load static res from local");
                    sAppStaticResResp = JsonUtils.parse(resJson, APPStaticResResp.class);
                }
            }

        } catch (Exception e) {
            LogUtil.e(sTag, "load config>", e);
        }

        AppMethodBeat.o(81568);
    }

    private void notifyChange(APPStaticResResp model) {
        AppMethodBeat.i(81615);
        if (model == null) {
            AppMethodBeat.o(81615);
            return;
        }
        sAppStaticResResp = model;
        // Persisted under the key the constructor reads, so the next start can serve this response
        // before any fetch.
        CTKVStorage.getInstance().setString("AppStaticRes", "all", JsonUtils.toJson(sAppStaticResResp));
        LogUtil.e(sTag, "load static res from remote");
        for (OnStaticResUpdateListener listener : mOnStaticResUpdateListener) {
            listener.onStaticResUpdate(model);
        }
        AppMethodBeat.o(81615);
    }

    public void fetchStaticRes(List<String> iconIds) {
        AppMethodBeat.i(81595);
        // When disabled, nothing is sent and listeners are never called after their registration.
        if (!sEnable) {
            AppMethodBeat.o(81595);
            return;
        }

        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("types", new JSONArray(iconIds));
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, after the matching AppMethodBeat.o call,
            // instead of being reported through the callback.
            RuntimeException exception = new RuntimeException(e);
            AppMethodBeat.o(81595);
            throw exception;
        }

        CTHTTPRequest<APPStaticResResp> request = CTHTTPRequest.buildHTTPRequest("18088/getAppStaticResource", reqObj, APPStaticResResp.class);
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<APPStaticResResp>() {
            @Override
            public void onError(CTHTTPError error) {
                AppMethodBeat.i(81524);
                LogUtil.e(sTag, "onError:" + error);
                AppMethodBeat.o(81524);
            }

            @Override
            public void onResponse(CTHTTPResponse<APPStaticResResp> httpResponse) {
                AppMethodBeat.i(81517);
                if (httpResponse != null && httpResponse.responseBean != null) {
                    APPStaticResResp resp = httpResponse.responseBean;
                    // Any other result code leaves the cached response and the listeners
                    // untouched.
                    if (resp.getResultCode() == 200) {
                        AppStaticResManager.this.notifyChange(resp);
                    }
                }
                AppMethodBeat.o(81517);
            }
        });

        AppMethodBeat.o(81595);
    }

    public interface OnStaticResUpdateListener {
        void onStaticResUpdate(APPStaticResResp resp);
    }

    public void registerOnStaticResUpdateListener(OnStaticResUpdateListener listener) {
        AppMethodBeat.i(81627);
        if (listener == null) {
            AppMethodBeat.o(81627);
            return;
        }
        // Duplicates are not checked, so a listener registered twice receives each update twice.
        mOnStaticResUpdateListener.add(listener);
        //直接回调
        listener.onStaticResUpdate(sAppStaticResResp);
        AppMethodBeat.o(81627);
    }

    public boolean staticEnable() {
        return sEnable;
    }
}
