/*
 * Loads home-screen marketing data: the first entry of an activity list and a market model. Both
 * methods post through postFunction from BaseAPI. They copy "code" and "message" into an
 * ApiReturnValue and parse the "return" payload only when isOk() reports success. Parse exceptions
 * are caught and logged, so a bad payload yields no return value instead of an error.
 * getActivities builds its url from the inherited postJsonUrl prefix, while getMarket uses a fixed
 * address.
 */
package com.app.bus.api;

import com.app.base.AppException;
import com.app.base.api.BaseAPI;
import com.app.base.model.ApiReturnValue;
import com.app.base.utils.JsonTools;
import com.app.base.utils.SYLog;
import com.app.bus.model.BusActivitiesModel;
import com.app.bus.model.BusMarketModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

public class BusHomeAPI extends BaseAPI {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ApiReturnValue<BusActivitiesModel> getActivities() throws AppException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14636, new Class[0], ApiReturnValue.class);
        if (proxyResult.isSupported) {
            return (ApiReturnValue) proxyResult.result;
        }
        AppMethodBeat.i(131906);
        // The method name is appended to the postJsonUrl prefix; params must be filled before
        // postFunction sends them.
        this.url = String.valueOf(this.postJsonUrl) + "product.getActivityList";
        ApiReturnValue<BusActivitiesModel> apiReturnValue = new ApiReturnValue<>();
        // aCount is sent as "1", and only element 0 of the returned array is used below.
        this.params.put("aCount", "1");
        JSONObject postFunction = postFunction();
        SYLog.error("getActivities.. apiJsonObject = " + postFunction);
        apiReturnValue.setCode(postFunction.optInt("code"));
        apiReturnValue.setMessage(postFunction.optString("message"));
        BusActivitiesModel busActivitiesModel = null;
        if (apiReturnValue.isOk() && !postFunction.equals("")) {
            try {
                SYLog.error("getActivities apiJsonObject = " + postFunction);
                // If "return" is missing or not an array, optJSONArray gives null; if it is empty,
                // get(0) throws; if the element is not an object, the cast throws. Each case is
                // caught below and busActivitiesModel stays null.
                JSONObject activityJson = (JSONObject) postFunction.optJSONArray("return").get(0);
                busActivitiesModel = new BusActivitiesModel();
                // Fields are copied by hand from the i-prefixed keys; a missing key becomes an
                // empty string rather than null.
                busActivitiesModel.setName(activityJson.optString("iName"));
                busActivitiesModel.setTitle(activityJson.optString("iTitle"));
                busActivitiesModel.setiGoUrl(activityJson.optString("iGoUrl"));
                busActivitiesModel.setiUrl(activityJson.optString("iUrl"));
            } catch (Exception e) {
                SYLog.error("getActivityies json parse " + e.getMessage());
            }
        }
        // Set even when null, so a failed code or an unparsable payload gives a null return value.
        apiReturnValue.setReturnValue(busActivitiesModel);
        AppMethodBeat.o(131906);
        return apiReturnValue;
    }

    public ApiReturnValue<BusMarketModel> getMarket() throws AppException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14637, new Class[0], ApiReturnValue.class);
        if (proxyResult.isSupported) {
            return (ApiReturnValue) proxyResult.result;
        }
        AppMethodBeat.i(131937);
        this.url = "https://m.busapp.example/restapi/buscommon/index.php?param=/api/home&method=activity.getActivity";
        ApiReturnValue<BusMarketModel> apiReturnValue = new ApiReturnValue<>();
        JSONObject postFunction = postFunction();
        apiReturnValue.setCode(postFunction.optInt("code"));
        apiReturnValue.setMessage(postFunction.optString("message"));
        if (apiReturnValue.isOk()) {
            try {
                // "return" is read as text and bound to BusMarketModel; a parse exception is
                // logged and leaves the return value unset.
                apiReturnValue.setReturnValue(JsonTools.getBean(postFunction.optString("return"), BusMarketModel.class));
            } catch (Exception e) {
                SYLog.error("json parse " + e.getMessage());
            }
        }
        AppMethodBeat.o(131937);
        return apiReturnValue;
    }
}
