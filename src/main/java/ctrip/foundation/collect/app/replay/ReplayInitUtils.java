/*
 * Starts a replay session by marking collection as replay, then asking a mock service (with the
 * device's client ID) for recorded startup data. The response carries JSON strings nested inside
 * JSON. The "init" part is applied to the app as A/B test items, local mobile configs and
 * key-value storage entries. The other recorded strings are saved under "replay_log_data". Finally
 * the recorded start URL is opened, either at once, with a caller-given package build ID appended,
 * or after the recorded RN package builds are installed one by one. The nested classes are the
 * JSON shapes for the request, the response and the decoded payloads.
 */
package ctrip.foundation.collect.app.replay;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.pkg.PackageError;
import ctrip.android.pkg.PackageManager;
import ctrip.android.pkg.util.PackageDebugUtil;
import ctrip.android.service.abtest.CtripABTestingManager;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.crouter.CTRouter;
import ctrip.foundation.storage.CTKVStorage;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReplayInitUtils {

    /**
     * Request body sent to the mock service; serviceType and serviceCode carry fixed defaults, and
     * only clientInfo is filled per call.
     */
    @ProguardKeep
    public static class ReplayInitMockDataRequest {
        public String serviceType = "1";
        public String serviceCode = "mockPageParam";
        public ClientInfo clientInfo;
    }

    @ProguardKeep
    public static class ClientInfo {
        public String clientID;
    }

    @ProguardKeep
    public static class ReplayInitMockDataResponse {
        public ReplayInitMockDataMessageBody messageBody;
    }

    @ProguardKeep
    public static class ReplayInitMockDataMessageBody {
        public boolean isMocked;
        public String responseMessage;
    }

    /**
     * Decoded responseMessage; start and init are themselves JSON strings parsed again in
     * startReplay, while gdprInit, network and thirdParty are stored as they are.
     */
    @ProguardKeep
    public static class ReplayInitMockData {
        public String gdprInit;
        public String init;
        public String network;
        public String start;
        public String thirdParty;
        public List<ReplayRNPackageInfo> rnChannelList;
    }

    @ProguardKeep
    public static class ReplayRNPackageInfo {
        public String channelCode;
        public String buildId;
    }

    @ProguardKeep
    public static class ReplayInitLogInfo {
        public String custom;
        public String currency;
        public String locale;
        public String languageCode;
        public List<ReplayABTest> abTests;
        public List<ReplayMobileConfig> mobileConfigList;
        /**
         * Group name to key to value; the runtime type of each value decides which storage setter
         * is used.
         */
        public Map<String, Map<String, Object>> storage;
    }

    @ProguardKeep
    public static class ReplayABTest {
        public String code;
        public String version;
    }

    @ProguardKeep
    public static class ReplayMobileConfig {
        public String name;
        public String value;
    }

    @ProguardKeep
    public static class ReplayStartLogInfo {
        public String url;
    }

    /**
     * Applies recorded init state in three independent steps, each skipped when its list or map is
     * null or empty; a null argument does nothing.
     */
    private static void setInitLogInfoToApp(ReplayInitLogInfo initLogInfo) {
        if (initLogInfo == null) {
            return;
        }

        // Each recorded experiment becomes a kept A/B item with state true, so the app sees the
        // recorded version for that code.
        if (initLogInfo.abTests != null && initLogInfo.abTests.size() > 0) {
            List<CtripABTestingManager.CtripABTestResultModel> replayABTestModelList = new ArrayList<>();
            for (int i = 0; i < initLogInfo.abTests.size(); i++) {
                ReplayABTest currentReplayABTest = initLogInfo.abTests.get(i);
                CtripABTestingManager.CtripABTestResultModel currentReplayABTestModel =
                        new CtripABTestingManager.CtripABTestResultModel();
                currentReplayABTestModel.expCode = currentReplayABTest.code;
                currentReplayABTestModel.expVersion = currentReplayABTest.version;
                currentReplayABTestModel.state = true;
                replayABTestModelList.add(currentReplayABTestModel);
            }

            CtripABTestingManager.getInstance().addKeepAbTestItems(replayABTestModelList);
        }

        if (initLogInfo.mobileConfigList != null && initLogInfo.mobileConfigList.size() > 0) {
            // The manager's private map initializer is run once before any local config is written
            // below.
            initialConfigMap();
            for (int i = 0; i < initLogInfo.mobileConfigList.size(); i++) {
                ReplayMobileConfig replayMobileConfig = initLogInfo.mobileConfigList.get(i);
                CtripMobileConfigManager.CtripMobileConfigModel ctripMobileConfigModel =
                        new CtripMobileConfigManager.CtripMobileConfigModel();
                ctripMobileConfigModel.configCategory = replayMobileConfig.name;
                ctripMobileConfigModel.configContent = replayMobileConfig.value;
                CtripMobileConfigManager.setLocalMobileConfig(
                        ctripMobileConfigModel.configCategory, ctripMobileConfigModel);
            }
        }

        if (initLogInfo.storage != null && initLogInfo.storage.size() > 0) {
            for (String group : initLogInfo.storage.keySet()) {
                Map<String, Object> map = initLogInfo.storage.get(group);
                Set<String> keys = map.keySet();
                for (String key : keys) {
                    Object value = map.get(key);
                    // Values of other types, such as nested objects, lists or null, are skipped
                    // without error.
                    if (value instanceof String) {
                        CTKVStorage.getInstance().setString(group, key, (String) value, -1, false, true);
                    } else if (value instanceof Integer) {
                        CTKVStorage.getInstance().setInt(group, key, (Integer) value);
                    } else if (value instanceof Float || value instanceof BigDecimal) {
                        CTKVStorage.getInstance().setFloat(group, key, ((Number) value).floatValue());
                    } else if (value instanceof Boolean) {
                        CTKVStorage.getInstance().setBoolean(group, key, (Boolean) value);
                    } else if (value instanceof Long) {
                        CTKVStorage.getInstance().setLong(group, key, (Long) value);
                    }
                }
            }
        }
    }

    /**
     * Null or empty values are not written, so any value stored earlier under that key stays.
     */
    private static void setReplayLogCustomData(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        CTKVStorage.getInstance().setString("replay_log_data", key, value, -1, false, true);
    }

    /**
     * param is optional; when its first element is a Map, its "pkgBuildId" entry selects a package
     * build and skips the RN downloads. The replay flag is set before the request, so it stays set
     * even if the request fails or returns nothing usable.
     */
    public static void startReplay(Context context, Object... param) {
        ReplayCollectTrace.setIsReplay(true);
        ClientInfo clientInfo = new ClientInfo();
        clientInfo.clientID = ClientID.getClientID();
        ReplayInitMockDataRequest request = new ReplayInitMockDataRequest();
        request.clientInfo = clientInfo;
        // 25 second timeout, sent immediately and bypassing the SOTP proxy.
        CTHTTPRequest httpRequest = CTHTTPRequest.buildHTTPRequest(
                "https://replay-mock.example/Support/json/reply/GetSotpMockInfo?disable_redirect_https=1",
                request, ReplayInitMockDataResponse.class).timeout(25 * 1000).disableSOTPProxy(true)
                .setSendImmediately(true);
        CTHTTPClient.getInstance().sendRequest(httpRequest, new CTHTTPCallback<ReplayInitMockDataResponse>() {
            @Override
            public void onResponse(CTHTTPResponse<ReplayInitMockDataResponse> ctHTTPResponse) {
                if (ctHTTPResponse == null || ctHTTPResponse.responseBean == null) {
                    return;
                }

                ReplayInitMockDataResponse mockDataResponse = ctHTTPResponse.responseBean;

                // An unmocked reply ends the flow: nothing is applied and no page opens.
                if (mockDataResponse.messageBody == null || !mockDataResponse.messageBody.isMocked) {
                    return;
                }

                final String responseMessage = mockDataResponse.messageBody.responseMessage;
                if (responseMessage == null) {
                    return;
                }

                final ReplayInitMockData replayInitMockData =
                        JSON.parseObject(responseMessage, ReplayInitMockData.class);
                // Without a start entry there is no URL to open, so the init state is not applied
                // either.
                if (replayInitMockData.start == null) {
                    return;
                }

                final ReplayStartLogInfo replayStartLogInfo =
                        JSON.parseObject(replayInitMockData.start, ReplayStartLogInfo.class);
                // fastjson returns null for a null init string; setInitLogInfoToApp and the custom
                // lookup below both accept null.
                final ReplayInitLogInfo replayInitLogInfo =
                        JSON.parseObject(replayInitMockData.init, ReplayInitLogInfo.class);
                setInitLogInfoToApp(replayInitLogInfo);

                setReplayLogCustomData("replay_log_init_custom",
                        replayInitLogInfo != null ? replayInitLogInfo.custom : null);
                setReplayLogCustomData("replay_log_init_gdpr", replayInitMockData.gdprInit);
                setReplayLogCustomData("replay_log_network", replayInitMockData.network);
                setReplayLogCustomData("replay_log_third_party", replayInitMockData.thirdParty);
                String currentPkgBuildId = null;
                // The URL is joined with "&pkgBuildId=", so it must already have a query; for a
                // URL ending "?a=1" and ID "42" the result ends "?a=1&pkgBuildId=42".
                if (param.length > 0 && (param[0] instanceof Map)) {
                    Map<String, Object> extParams = (Map<String, Object>) param[0];
                    currentPkgBuildId = (String) extParams.get("pkgBuildId");
                }
                if (currentPkgBuildId != null) {
                    CTRouter.openUri(context, replayStartLogInfo.url + "&pkgBuildId=" + currentPkgBuildId);
                    return;
                }

                if (replayInitMockData.rnChannelList == null) {
                    CTRouter.openUri(context, replayStartLogInfo.url);
                } else {
                    // Running package downloads are stopped before the recorded builds are
                    // fetched.
                    PackageManager.stopDownloadPackage(true);
                    downloadRNPackageByBuildId(replayInitMockData.rnChannelList, context, replayStartLogInfo.url);
                }
            }

            // Errors are ignored; the replay flag stays set and no page opens.
            @Override
            public void onError(CTHTTPError ctHTTPError) {
            }
        });
    }

    // Installs the listed RN packages one after another, then opens the url.
    private static void downloadRNPackageByBuildId(List<ReplayRNPackageInfo> rnChannelList, final Context context,
                                                   final String url) {
        // The list is used up by removing its head each step, so the caller's list is changed; the
        // URL opens only once it is empty.
        if (rnChannelList == null || rnChannelList.isEmpty()) {
            CTRouter.openUri(context, url);
            return;
        }

        final ReplayRNPackageInfo rnPackageInfo = rnChannelList.remove(0);
        // A channel already at the recorded build is skipped without any network call.
        if (PackageDebugUtil.getCurrentBuildId(rnPackageInfo.channelCode).equals(rnPackageInfo.buildId)) {
            downloadRNPackageByBuildId(rnChannelList, context, url);
            return;
        }

        // Each outcome below, success or failure, recurses to the next entry, so one failed
        // package does not stop the chain or the final navigation.
        PackageDebugUtil.fetchPkgInfoDatasByBuildId(2, AppInfoConfig.getAppVersionName(),
                rnPackageInfo.buildId, (packageDatas, errorMessage) -> {
                    if (packageDatas != null && !packageDatas.isEmpty()) {
                        PackageDebugUtil.PackageDevModel pkgData = packageDatas.get(0);
                        // Only the first result is used, and "ios" in its package URL is replaced
                        // with "android" before download.
                        pkgData.pkgUrl = pkgData.pkgUrl.replace("ios", "android");
                        PackageDebugUtil.downloadPackageAndInstall(pkgData,
                                new PackageDebugUtil.DownloadAndInstallPkgCallBack() {
                                    @Override
                                    public void onDownloadFailure(String msg) {
                                        // Shows a toast with the failure message, then moves on to
                                        // the next package.
                                        CommonUtil.showToastOnUiThread("增量下载失败" + msg);
                                        downloadRNPackageByBuildId(rnChannelList, context, url);
                                    }

                                    @Override
                                    public void onCompleteInstall(PackageError installError, String msg) {
                                        // Install errors are only shown as a toast; the chain
                                        // continues either way.
                                        if (installError != PackageError.None) {
                                            CommonUtil.showToastOnUiThread("增量安装失败" + msg);
                                        }
                                        downloadRNPackageByBuildId(rnChannelList, context, url);
                                    }
                                });
                    } else {
                        CommonUtil.showToastOnUiThread("增量请求失败:" + errorMessage);
                        downloadRNPackageByBuildId(rnChannelList, context, url);
                    }
                });
    }

    // Calls the private config map initializer of CtripMobileConfigManager via reflection.
    private static void initialConfigMap() {
        try {
            Method configMapMethod =
                    CtripMobileConfigManager.class.getDeclaredMethod("initialConfigMap");
            configMapMethod.setAccessible(true);
            configMapMethod.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
