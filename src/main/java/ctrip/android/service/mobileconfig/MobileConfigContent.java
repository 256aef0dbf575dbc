/*
 * Reports which config entries the client holds to the 12378/uploadConfigContent.json path.
 * configContentRequest checks its input, wraps the priority level and a copy of the list in a
 * MobileConfigContentRequest, builds a JSON request from it and sends it asynchronously. The reply
 * is only logged, so callers learn nothing of success or failure. The two nested classes serve as
 * the request body and its per-entry model.
 */
package ctrip.android.service.mobileconfig;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.httpv2.badnetwork.BadNetworkConfig;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobileConfigContent {

    private final static String TAG = "MobileConfigContent";
    /**
     * Returns without sending when the priority level is null or empty, or when the list is null
     * or empty, so no empty upload is made.
     */
    public static void configContentRequest(String prioritLevel, List<MobileConfigContentModel> configList) {
        AppMethodBeat.i(81313);
        if (TextUtils.isEmpty(prioritLevel) || configList == null || configList.isEmpty()) {
            AppMethodBeat.o(81313);
            return;
        }
        // Extra log fields attached to the request: the priority level and the entry count, so a
        // list of 3 entries logs "3".
        Map<String, String> mcd_ext_map = new HashMap<>();
        mcd_ext_map.put("mcdConfig_priorityLevel", prioritLevel);
        mcd_ext_map.put("mcdConfig_localConfigSize", String.valueOf(configList.size()));
        MobileConfigContentRequest request = new MobileConfigContentRequest(prioritLevel);
        request.setConfigList(configList);
        final CTHTTPRequest<JSONObject> requestV2 = CTHTTPRequest.buildHTTPRequest(request.getPath(), request, JSONObject.class);
        // Waits up to 45000 ms and delivers callbacks off the main thread.
        requestV2.timeout(45000L).setCallbackToMainThread(false).extLogInfo(mcd_ext_map).setBadNetworkConfig(new BadNetworkConfig(false));
        CTHTTPClient.getInstance().sendRequest(requestV2, new CTHTTPCallback<JSONObject>() {
            @Override
            public void onError(CTHTTPError error) {
                AppMethodBeat.i(81204);
                LogUtil.e(TAG,"configContentRequest error," + (error == null?"":error.toString()));
                AppMethodBeat.o(81204);
            }
            @Override
            public void onResponse(CTHTTPResponse<JSONObject> httpResponse) {
                AppMethodBeat.i(81196);
                // Stays -1 when the reply or its body is missing, or when reading resultCode
                // throws, for example because the key is absent and unboxing a null Integer fails.
                int resultCode = -1;
                if (httpResponse != null && httpResponse.responseBean != null) {
                    try {
                        resultCode = httpResponse.responseBean.getInteger("resultCode");
                    }catch (Exception e){}
                }
                LogUtil.e(TAG,"configContentRequest resultCode:" + resultCode);
                AppMethodBeat.o(81196);
            }
        });
        AppMethodBeat.o(81313);
    }



    @ProguardKeep
    public static class MobileConfigContentRequest {

        public MobileConfigContentRequest(String prioritLevel) {
            this.prioritLevel = prioritLevel;
        }

        public List<MobileConfigContentModel> getConfigList() {
            return configList;
        }

        public String getPrioritLevel() {
            return prioritLevel;
        }

        public void setConfigList(List<MobileConfigContentModel> configList) {
            AppMethodBeat.i(81278);
            // Copies the list, so later changes by the caller do not alter what is serialized; a
            // null argument would throw here.
            this.configList = new ArrayList<>(configList);
            AppMethodBeat.o(81278);
        }
        /**
         * Defaults to "1", but the constructor always replaces it with the given level.
         */
        private String prioritLevel = "1";

        public void setPrioritLevel(String prioritLevel) {
            this.prioritLevel = prioritLevel;
        }

        private List<MobileConfigContentModel> configList;
        public String getPath() {
            return "12378/uploadConfigContent.json";
        }
    }



    @ProguardKeep
    public static class MobileConfigContentModel {
        /**
         * These empty-string defaults are replaced by whatever the constructor receives, including
         * null.
         */
        private String configAbCode = "";
        private String configCategory = "";
        private String configId = "";

        public MobileConfigContentModel(String configAbCode, String configCategory, String configId) {
            this.configAbCode = configAbCode;
            this.configCategory = configCategory;
            this.configId = configId;
        }

        public String getConfigAbCode() {
            return configAbCode;
        }

        public String getConfigCategory() {
            return configCategory;
        }

        public String getConfigId() {
            return configId;
        }

        public void setConfigAbCode(String configAbCode) {
            this.configAbCode = configAbCode;
        }

        public void setConfigCategory(String configCategory) {
            this.configCategory = configCategory;
        }

        public void setConfigId(String configId) {
            this.configId = configId;
        }
    }
}
