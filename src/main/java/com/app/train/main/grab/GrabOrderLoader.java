/*
 * Fetches one page of the user's grab orders from a remote service and turns the JSON reply into
 * CloudRobModel objects. loadGrabOrders builds the request with optional paging and a memory cache
 * policy, then makes the call. Its anonymous callback parses the reply and copies page limits, VIP
 * data and a speed factor from the shared "userInfo" block onto every model. The caller's callback
 * receives the list, or null when the body, the order array or the parse is missing or fails.
 * Transport errors are passed on through onError.
 */
package com.app.train.main.grab;

import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.utils.JsonTools;
import com.app.jsc.ZTService;
import com.app.train.main.model.CloudRobModel;
import com.app.train.train6.model.SpeedPointConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.config.AppInfoConfig;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: GrabOrderLoader
 * @Description: 抢单助手资源请求
 */
public class GrabOrderLoader {
    /**
     * Robust's redirect hook for the static method; PatchProxy is called with a null target
     * because the method is static.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the value produced by service.call, or the patch's long result when a Robust patch
     * handles the call.
     */
    public static long loadGrabOrders(int pageIndex, int pageSize, ZTCallbackBase<List<CloudRobModel>> callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(pageIndex), new Integer(pageSize), callback}, null, changeQuickRedirect, true, 37842, new Class[]{Integer.TYPE, Integer.TYPE, ZTCallbackBase.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        AppMethodBeat.i(41686);
        ZTService service = ZTService.build("17644", "getTrainGrabOrders");
        // -1 means the parameter is left out of the request, so pageIndex and pageSize can be
        // omitted independently.
        if (pageIndex != -1) {
            service.addParam("pageIndex", pageIndex);
        }
        if (pageSize != -1) {
            service.addParam("pageSize", pageSize);
        }
        // Caches the reply in memory under a key that includes the user id, so two users never
        // share a cached list. The expiry value is 600.
        JSONObject cachePolicy = new JSONObject();
        try {
            cachePolicy.put("cacheExpireTime", 600);
            cachePolicy.put("cacheLocation", "MEM");
            cachePolicy.put("enableCache", true);
            cachePolicy.put("cacheKey", "train_grab_orders_" + AppInfoConfig.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.addParam("cachePolicy", cachePolicy);
        // The inner callback is bound to the caller's lifecycle.
        long call = service.call(new ZTCallbackBase<String>(callback.getLifecycle()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(String responseString) {
                if (PatchProxy.proxy(new Object[]{responseString}, this, changeQuickRedirect, false, 37843, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(13056);
                // A null body is reported as success with a null list, not as an error.
                if (responseString != null) {
                    try {
                        JSONObject response = new JSONObject(responseString);
                        JSONObject status = response.optJSONObject("ResponseStatus");
                        JSONArray grabOrders = response.optJSONArray("grabOrders");
                        // A reply without a "grabOrders" array also yields onSuccess(null).
                        if (grabOrders != null) {
                            List<CloudRobModel> robModels = JsonTools.getBeanList(grabOrders.toString(), CloudRobModel.class);
                            // optInt returns 0 when the key is absent or not numeric, so a reply
                            // with no limits gives 0 for both.
                            int maxPageIndex = response.optInt("maxPageIndex");
                            int maxPageSize = response.optInt("maxPageSize");
                            JSONObject userInfo = response.optJSONObject("userInfo");
                            int vipGrade = 0;
                            String vipGradeTitle = "";
                            // These defaults apply when "userInfo" is missing: grade 0, empty
                            // title, factor 1.0 and 0 points.
                            double speedFactor = 1.0d;
                            int availableSpeedPoint = 0;
                            if (userInfo != null) {
                                vipGrade = userInfo.optInt("vipGrade");
                                vipGradeTitle = userInfo.optString("vipGradeTitle");
                                // optDouble falls back to 1.0 when the key is absent or not a
                                // number.
                                speedFactor = userInfo.optDouble("speedFactor", 1.0d);
                                availableSpeedPoint = userInfo.optInt("availableSpeedPoint");
                            }
                            // If bean parsing returns null, the loop is skipped and null is still
                            // passed on.
                            if (robModels != null) {
                                for (CloudRobModel model : robModels) {
                                    if (model != null) {
                                        // Every model gets the same page and user values, so a
                                        // caller can read them from any element.
                                        model.setAvailableSpeedPoint(availableSpeedPoint);
                                        model.setMaxPageIndex(maxPageIndex);
                                        model.setMaxPageSize(maxPageSize);
                                        model.setVipGrade(vipGrade);
                                        model.setVipGradeTitle(vipGradeTitle);
                                        SpeedPointConfig speedConfig = model.getSpeedPointConfig();
                                        // Example: with speedFactor 1.5, a model with no config
                                        // gets a new config with factor 1.5, and an existing
                                        // config keeps its other fields but has its factor
                                        // overwritten to 1.5.
                                        if (speedConfig == null) {
                                            SpeedPointConfig pointConfig = new SpeedPointConfig();
                                            pointConfig.setSpeedFactor(speedFactor);
                                            model.setSpeedPointConfig(pointConfig);
                                        } else {
                                            speedConfig.setSpeedFactor(speedFactor);
                                        }

                                    }
                                }
                            }
                            callback.onSuccess(robModels);
                        } else {
                            callback.onSuccess(null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onSuccess(null);
                    }
                } else {
                    callback.onSuccess(null);
                }
                AppMethodBeat.o(13056);
            }

            public void onError(TZError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 37844, new Class[]{TZError.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(13061);
                // The base handling runs first, then the error goes on to the caller's callback
                // unchanged.
                super.onError(error);
                callback.onError(error);
                AppMethodBeat.o(13061);
            }
        });
        AppMethodBeat.o(41686);
        return call;
    }


}
