/*
 * Developer tools that send this device's AB test results or mobile config list to a given URL, or
 * fetch one entry from a URL and store it locally. Two dispatchers choose the path. The report
 * dispatcher matches reportType; the set dispatcher matches reportKey. Report methods POST a JSON
 * body holding the serialized request params with the SOA head, the client id, the key, the type
 * and the current data. Set methods send a GET and parse the "content" field of the reply into a
 * model, which they install. Every request is asynchronous, so each method returns before any
 * toast appears.
 */
package ctrip.android.devtools.url;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.http.HttpConfig;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.httpv2.params.CTHTTPParamsHelper;
import ctrip.android.service.abtest.CtripABTestingManager;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.util.StringUtil;

import java.util.Map;

public class MobileConfigAndABDevTools {

    public static void doABMobileConfigReport(String reportUrl, String reportKey, String reportType) {

        AppMethodBeat.i(46506);
        // Matching ignores case; any type other than these two sends nothing.
        if (StringUtil.equalsIgnoreCase(reportType, "abtest")) {
            doABReport(reportUrl, reportKey, reportType);
        } else if (StringUtil.equalsIgnoreCase(reportType, "mobileconfig")) {
            doMobileConfigReport(reportUrl, reportKey, reportType);
        }
        AppMethodBeat.o(46506);
    }

    //上报ab数据
    public static void doABReport(String reportUrl, String reportKey, String reportType) {

        AppMethodBeat.i(46563);
        CtripABTestingManager.GetABTestRequest requestABTestModel = new CtripABTestingManager.GetABTestRequest();
        // A fresh request with no supplement list and a last update time of "0" is turned into a
        // map. The SOA head is added to it, and the map then goes into "params" as a JSON string,
        // not as a nested object.
        requestABTestModel.supplementList = null;
        requestABTestModel.lastUpdateTime = "0";
        Map<String, Object> abMap = CTHTTPParamsHelper.getParamsFromPOJO(requestABTestModel);
        abMap.put("head", HttpConfig.getHttpParamsPolicy().getSOAHead());
        String params = JSON.toJSONString(abMap);
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("params", params);
        jsonParams.put("cid", ClientID.getClientID());
        jsonParams.put("key", reportKey);
        jsonParams.put("type", reportType);
        // The content is the manager's result list mixed with local entries, serialized to a JSON
        // string.
        jsonParams.put("content", JSON.toJSONString(CtripABTestingManager.getInstance().getAbtestResultListMixLocal()));
        // The body goes to reportUrl as given, with the SOTP proxy turned off.
        CTHTTPRequest<JSONObject> request = CTHTTPRequest.buildHTTPRequestForJson(reportUrl, jsonParams).disableSOTPProxy(true);
        // Any response counts as success: the body is never checked before the success toast is
        // shown.
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<JSONObject>() {
            @Override
            public void onResponse(CTHTTPResponse<JSONObject> response) {

                AppMethodBeat.i(46466);
                CommonUtil.showToast("上报ab数据成功");
                AppMethodBeat.o(46466);
            }

            @Override
            public void onError(CTHTTPError error) {

                AppMethodBeat.i(46473);
                CommonUtil.showToast("上报ab数据失败：" + error);
                AppMethodBeat.o(46473);
            }
        });
        AppMethodBeat.o(46563);
    }

    /**
     * 上报所有MobileConfig数据
     */
    public static void doMobileConfigReport(String reportUrl, String reportKey, String reportType) {

        AppMethodBeat.i(46542);
        // Same body shape as the AB report, built from a default mobile config request instead.
        Map<String, Object> mobileConfigMap = CTHTTPParamsHelper.getParamsFromPOJO(new CtripMobileConfigManager.GetMobileConfigRequest());
        mobileConfigMap.put("head", HttpConfig.getHttpParamsPolicy().getSOAHead());
        String mobileConfigParams = JSON.toJSONString(mobileConfigMap);
        JSONObject mobileConfigParamsJson = new JSONObject();
        mobileConfigParamsJson.put("params", mobileConfigParams);
        mobileConfigParamsJson.put("cid", ClientID.getClientID());
        mobileConfigParamsJson.put("key", reportKey);
        mobileConfigParamsJson.put("type", reportType);
        mobileConfigParamsJson.put("content", JSON.toJSONString(CtripMobileConfigManager.getMobileConfigListMixLocal()));
        CTHTTPRequest<JSONObject> requestModel = CTHTTPRequest.buildHTTPRequestForJson(reportUrl, mobileConfigParamsJson).disableSOTPProxy(true);
        CTHTTPClient.getInstance().sendRequest(requestModel, new CTHTTPCallback<JSONObject>() {
            @Override
            public void onResponse(CTHTTPResponse<JSONObject> response) {

                AppMethodBeat.i(46449);
                CommonUtil.showToast("上报MobileConfig数据成功");
                AppMethodBeat.o(46449);
            }

            @Override
            public void onError(CTHTTPError error) {

                AppMethodBeat.i(46455);
                CommonUtil.showToast("上报MobileConfig数据失败：" + error);
                AppMethodBeat.o(46455);
            }
        });
        AppMethodBeat.o(46542);
    }

    /**
     * 根据类型设置本地ABTest或MobileConfig数据
     */
    public static void doSetABMobileConfig(String setUrl, String reportType, String reportKey) {

        AppMethodBeat.i(46494);
        // Dispatch uses reportKey, not reportType, and ignores case; other keys do nothing. The
        // set methods receive both strings but never read them.
        if (StringUtil.equalsIgnoreCase(reportKey, "setABTest")) {
            MobileConfigAndABDevTools.doSetAB(setUrl, reportType, reportKey);
        } else if (StringUtil.equalsIgnoreCase(reportKey, "setMobileConfig")) {
            doSetMobileConfig(setUrl, reportType, reportKey);
        }
        AppMethodBeat.o(46494);
    }

    /**
     * 设置某个本地MC数据
     */
    public static void doSetMobileConfig(String setUrl, String reportType, String reportKey) {

        AppMethodBeat.i(46527);
        // GET with an empty JSON body. The entry comes back as a JSON string in the response's
        // "content" field.
        CTHTTPRequest<JSONObject> requestModel = CTHTTPRequest.buildHTTPRequestForJson(setUrl, new JSONObject()).method(CTHTTPRequest.HTTPMethod.GET).disableSOTPProxy(true);
        CTHTTPClient.getInstance().sendRequest(requestModel, new CTHTTPCallback<JSONObject>() {
            @Override
            public void onResponse(CTHTTPResponse<JSONObject> response) {

                AppMethodBeat.i(46430);
                // Parse failures and a null response bean or null model all throw here, and the
                // exception message is shown in the failure toast.
                try {
                    if (response.responseBean.containsKey("content")) {
                        CtripMobileConfigManager.CtripMobileConfigModel setMcModel = JSON.parseObject(response.responseBean.getString("content"), CtripMobileConfigManager.CtripMobileConfigModel.class);
                        // The model is stored under its own configCategory, so the category inside
                        // the fetched JSON decides which entry is replaced.
                        CtripMobileConfigManager.setLocalMobileConfig(setMcModel.configCategory, setMcModel);
                        CommonUtil.showToast("设置本地MobileConfig成功");
                    } else {
                        // Without "content", the whole response body is shown, to help see what
                        // the URL returned.
                        CommonUtil.showToast("设置本地MobileConfig失败：" + response.responseBean);
                    }
                } catch (Exception e) {
                    CommonUtil.showToast("设置本地MobileConfig失败：" + e.getMessage());
                }

                AppMethodBeat.o(46430);
            }

            @Override
            public void onError(CTHTTPError error) {

                AppMethodBeat.i(46438);
                CommonUtil.showToast("设置本地MobileConfig失败：" + error);
                AppMethodBeat.o(46438);
            }
        });

        AppMethodBeat.o(46527);
    }

    /**
     * 设置某个本地AB数据
     */
    public static void doSetAB(String setUrl, String reportType, String reportKey) {

        AppMethodBeat.i(46515);
        // Same GET flow as doSetMobileConfig, but the parsed result is added to the AB manager's
        // kept items.
        CTHTTPRequest<JSONObject> requestModel = CTHTTPRequest.buildHTTPRequestForJson(setUrl, new JSONObject()).method(CTHTTPRequest.HTTPMethod.GET).disableSOTPProxy(true);
        CTHTTPClient.getInstance().sendRequest(requestModel, new CTHTTPCallback<JSONObject>() {
            @Override
            public void onResponse(CTHTTPResponse<JSONObject> response) {

                AppMethodBeat.i(46399);
                try {
                    // A reply lacking "content" or holding unparsable JSON ends in a failure
                    // toast, never an exception out of the callback.
                    if (response.responseBean.containsKey("content")) {
                        CtripABTestingManager.CtripABTestResultModel setAbModel = JSON.parseObject(response.responseBean.getString("content"), CtripABTestingManager.CtripABTestResultModel.class);
                        CtripABTestingManager.getInstance().addKeepAbTestItem(setAbModel);
                        CommonUtil.showToast("设置本地ABTest成功");
                    } else {
                        CommonUtil.showToast("设置本地ABTest失败：" + response.responseBean);
                    }
                } catch (Exception e) {
                    CommonUtil.showToast("设置本地ABTest失败：" + e.getMessage());
                }

                AppMethodBeat.o(46399);
            }

            @Override
            public void onError(CTHTTPError error) {

                AppMethodBeat.i(46405);
                CommonUtil.showToast("设置本地ABTest失败：" + error);
                AppMethodBeat.o(46405);
            }
        });

        AppMethodBeat.o(46515);
    }
}
