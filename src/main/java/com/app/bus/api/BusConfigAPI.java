/*
 * Fetches app configuration from the bus backend: an upgrade prompt and three named config entries
 * (customer service, user-center menu tags, order-detail share activity). Each method takes the
 * same path: set the inherited url field, post through postJsonWithHead, copy "code" and "message"
 * into a new ApiReturnValue, and parse the payload into a model only when isOk() reports success.
 * A null response yields an ApiReturnValue with nothing set. Each method first lets PatchProxy
 * supply the whole result, skipping the body when it does, and brackets the rest with
 * AppMethodBeat.i/o under one number so the trace stays balanced.
 */
package com.app.bus.api;

import com.app.base.AppException;
import com.app.base.api.BaseBusAPI;
import com.app.base.config.ZTConfig;
import com.app.base.model.ApiReturnValue;
import com.app.base.utils.JsonTools;
import com.app.bus.model.BusUpgradeModel;
import com.app.bus.model.CustomerServiceModel;
import com.app.bus.model.KYOrderShare;
import com.app.bus.model.MenuTagModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

import org.json.JSONObject;

public class BusConfigAPI extends BaseBusAPI {
    /**
     * Passed to every PatchProxy.proxy call in this class; when proxy reports isSupported, its
     * result is returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ApiReturnValue<BusUpgradeModel> getUpgradeInfo() throws AppException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14639, new Class[0], ApiReturnValue.class);
        if (proxyResult.isSupported) {
            return (ApiReturnValue) proxyResult.result;
        }
        AppMethodBeat.i(147845);
        // The debug build targets a uat host and the release build the public one; url is an
        // inherited field shared by all methods, so each one assigns it before posting.
        if (ZTConfig.isDebug) {
            this.url = "http://webapi.uat.busapp-internal.example/api/13025/json/updatePromptService";
        } else {
            this.url = "https://m.busapp.example/restapi/soa2/13025/updatePromptService";
        }
        ApiReturnValue<BusUpgradeModel> aRV = new ApiReturnValue<>();
        JSONObject postJsonWithHead = postJsonWithHead();
        // A null response returns early, before code or message are set, and still calls
        // AppMethodBeat.o so the earlier i has its matching o.
        if (postJsonWithHead == null) {
            AppMethodBeat.o(147845);
            return aRV;
        }
        // optInt gives 0 and optString an empty string when the key is absent, so a reply without
        // them still fills both fields.
        aRV.setCode(postJsonWithHead.optInt("code"));
        aRV.setMessage(postJsonWithHead.optString("message"));
        if (aRV.isOk()) {
            // Here the payload sits under "data", unlike the getConfig calls below, which use
            // "return"; it is turned back into text because JsonTools.getBean takes a JSON string.
            JSONObject dataJson = postJsonWithHead.optJSONObject("data");
            if (dataJson != null) {
                BusUpgradeModel busUpgradeModel = JsonTools.getBean(dataJson.toString(), BusUpgradeModel.class);
                // A null bean leaves the return value unset rather than storing null.
                if (busUpgradeModel != null) {
                    aRV.setReturnValue(busUpgradeModel);
                }
            }
        }
        AppMethodBeat.o(147845);
        return aRV;
    }

    public ApiReturnValue<CustomerServiceModel> getCustomerService() throws AppException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14640, new Class[0], ApiReturnValue.class);
        if (proxyResult.isSupported) {
            return (ApiReturnValue) proxyResult.result;
        }
        AppMethodBeat.i(147853);
        // The key query parameter names the config entry, and the same name is read from the
        // "return" object below; changing one means changing the other.
        this.url = "https://m.busapp.example/restapi/buscommon/index.php?param=/api/home&method=common.getConfig&key=ky12308_home_config_customer_service";
        ApiReturnValue<CustomerServiceModel> aRV = new ApiReturnValue<>();
        JSONObject postJsonWithHead = postJsonWithHead();
        if (postJsonWithHead == null) {
            AppMethodBeat.o(147853);
            return aRV;
        }
        aRV.setCode(postJsonWithHead.optInt("code"));
        aRV.setMessage(postJsonWithHead.optString("message"));
        if (aRV.isOk()) {
            JSONObject returnJson = postJsonWithHead.optJSONObject("return");
            if (returnJson != null) {
                // optString yields JSON text whether the entry is a string holding JSON or a
                // nested object, which org.json renders as text; a missing entry gives "" to
                // getBean.
                aRV.setReturnValue(JsonTools.getBean(returnJson.optString("ky12308_home_config_customer_service"), CustomerServiceModel.class));
            }
        }
        AppMethodBeat.o(147853);
        return aRV;
    }

    public ApiReturnValue<ArrayList<MenuTagModel>> getMenuTags() throws AppException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14641, new Class[0], ApiReturnValue.class);
        if (proxyResult.isSupported) {
            return (ApiReturnValue) proxyResult.result;
        }
        AppMethodBeat.i(147863);
        this.url = "https://m.busapp.example/restapi/buscommon/index.php?param=/api/home&method=common.getConfig&key=ky12308_home_user_center_tag_config";
        ApiReturnValue<ArrayList<MenuTagModel>> aRV = new ApiReturnValue<>();
        JSONObject postJsonWithHead = postJsonWithHead();
        if (postJsonWithHead == null) {
            AppMethodBeat.o(147863);
            return aRV;
        }
        aRV.setCode(postJsonWithHead.optInt("code"));
        aRV.setMessage(postJsonWithHead.optString("message"));
        if (aRV.isOk()) {
            JSONObject returnJson = postJsonWithHead.optJSONObject("return");
            if (returnJson != null) {
                // getBeanList's result is cast to ArrayList, the type this method's ApiReturnValue
                // declares.
                aRV.setReturnValue((ArrayList) JsonTools.getBeanList(returnJson.optString("ky12308_home_user_center_tag_config"), MenuTagModel.class));
            }
        }
        AppMethodBeat.o(147863);
        return aRV;
    }

    public ApiReturnValue<KYOrderShare> getOrderShareConfig() throws AppException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14642, new Class[0], ApiReturnValue.class);
        if (proxyResult.isSupported) {
            return (ApiReturnValue) proxyResult.result;
        }
        AppMethodBeat.i(147871);
        // Same key-matching pattern as getCustomerService, here for the order-detail share
        // activity entry.
        this.url = "https://m.busapp.example/restapi/buscommon/index.php?param=/api/home&method=common.getConfig&key=ky12308_order_detail_share_activity_config";
        ApiReturnValue<KYOrderShare> aRV = new ApiReturnValue<>();
        JSONObject postJsonWithHead = postJsonWithHead();
        if (postJsonWithHead == null) {
            AppMethodBeat.o(147871);
            return aRV;
        }
        aRV.setCode(postJsonWithHead.optInt("code"));
        aRV.setMessage(postJsonWithHead.optString("message"));
        if (aRV.isOk()) {
            JSONObject returnJson = postJsonWithHead.optJSONObject("return");
            if (returnJson != null) {
                aRV.setReturnValue(JsonTools.getBean(returnJson.optString("ky12308_order_detail_share_activity_config"), KYOrderShare.class));
            }
        }
        AppMethodBeat.o(147871);
        return aRV;
    }
}
