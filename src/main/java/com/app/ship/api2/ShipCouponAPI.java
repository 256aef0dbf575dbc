/*
 * Fetches the coupon list for a route from the ship gateway and maps the returned array to
 * ShipCouponModel beans inside an ApiReturnValue.
 */
package com.app.ship.api2;

import com.app.base.AppException;
import com.app.base.model.ApiReturnValue;
import com.app.base.utils.JsonTools;
import com.app.ship.model.apiCoupon.ShipCouponModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShipCouponAPI extends ShipBaseAPI {

    /**
     * 分散产品,优惠券列表
     *
     * @param from    出发港
     * @param to      目的港
     * @param website 网站Code
     */
    public ApiReturnValue<ArrayList<ShipCouponModel>> getCouponList(String from,
                                                                    String to,
                                                                    String website) throws AppException {
        ApiReturnValue<ArrayList<ShipCouponModel>> apiReturn = new ApiReturnValue<>();

        // isTestEnv, inherited from ShipBaseAPI, returns false, so the production URL branch runs
        // and fh is not added.
        if (isTestEnv()) {
            url = getBaseUrl() + "param=/api/home&method=app.getCouponList&ref=travelco.h5";
            params.put("fh", servicePhone);
        } else {
            url = "https://m.travelco.example/restapi/ship/app/index.php?param=/api/home&method=app.getCouponList&ref=travelco.h5";
        }

        params.put("from", from);
        params.put("to", to);
        params.put("website", website);

        try {
            JSONObject ext = new JSONObject();
            //调用方 id
            ext.put("partner", "travelco.h5");
            // The extra JSON names the calling partner; a JSONException is only printed, and the
            // request still goes out without it.
            setParams_extra(ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject json = postJsonWithHead();

        //是否成功
        apiReturn.setCode(json.optInt("code"));
        // The message and the list are filled only for a successful code. On failure, or when
        // return is absent, the return value stays unset and only the code is set.
        if (apiReturn.isOk()) {
            apiReturn.setMessage(json.optString("message"));

            JSONArray returnArr = json.optJSONArray("return");
            if (returnArr != null) {
                ArrayList<ShipCouponModel> brandLisat =
                        (ArrayList<ShipCouponModel>) JsonTools.getBeanList(returnArr.toString(),
                                ShipCouponModel.class);
                apiReturn.setReturnValue(brandLisat);
            }
        }
        return apiReturn;
    }

}
