/*
 * Calls remote coupon endpoints and turns each JSON reply into an ApiReturnValue that holds a
 * coupon model or a coupon list. Every method follows the same path: set the inherited url field,
 * put request values into the inherited params map, call postJsonWithHead, copy code and message,
 * then parse the "return" node with JsonTools. Request settings live on the instance rather than
 * in locals, so each method assigns url and params before its post call. Some methods fall back to
 * an empty model when "return" is absent, others leave the return value unset, and those that
 * check isOk parse only on success.
 */
package com.app.bus.api;

import com.app.base.AppException;
import com.app.base.api.BaseBusAPI;
import com.app.base.config.ZTConfig;
import com.app.base.model.ApiReturnValue;
import com.app.base.utils.JsonTools;
import com.app.base.utils.SYLog;
import com.app.base.utils.StringUtil;
import com.app.bus.model.BusCouponModel;
import com.app.bus.model.BusHomeCouponConfig;
import com.app.bus.model.BusHomeCouponModel;
import com.app.bus.model.BusOtherCouponWrapp;
import com.app.bus.model.CouponTipModel;
import com.app.bus.model.SendCouponResultModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 优惠券接口
 */
public class BusCouponAPI extends BaseBusAPI {

	/**
	 * 获取订单需要的可用优惠券
	 * @return 可用优惠券列表
	 */
	public ApiReturnValue<ArrayList<BusCouponModel>> getAvailableCoupons(String useCouponClientType) throws AppException {

		ApiReturnValue<ArrayList<BusCouponModel>> value = new ApiReturnValue<>();

		// Fixed gateway host; unlike getUserCoupons, this method does not switch hosts on
		// ZTConfig.isDebug.
		url = "https://gateway.bus.ticketapp.example/index.php?param=/api/home&method=user.getAvailableCouponList";

		params.put("useCouponClientType", useCouponClientType);
		params.put("ref", "travelapp.h5");

		JSONObject json = postJsonWithHead();
		// optInt yields 0 and optString yields an empty string when the key is missing, so a reply
		// without code or message still fills both fields.
		value.setCode(json.optInt("code"));
		value.setMessage(json.optString("message"));
		// optJSONArray is null when "return" is missing or is not an array; the list then stays
		// empty, so a reply like {"code":1} gives code 1 and an empty list rather than null.
		JSONArray coupons = json.optJSONArray("return");

		ArrayList<BusCouponModel> couponList = new ArrayList<BusCouponModel>();
		if (coupons != null) {

			SYLog.error(coupons.toString());
			// The array is turned back into text because JsonTools.getBeanList takes a JSON string
			// here.
			couponList = (ArrayList<BusCouponModel>) JsonTools.getBeanList(coupons.toString(), BusCouponModel.class);
		}
		value.setReturnValue(couponList);
		return value;
	}

	public ApiReturnValue<ArrayList<BusCouponModel>> getUserCoupons() throws AppException {
		ApiReturnValue<ArrayList<BusCouponModel>> value = new ApiReturnValue<>();

		// Debug builds go to a fixed test host; release builds append the query to the inherited
		// restApi base.
		if(ZTConfig.isDebug){
			url = "http://ws.common.bus.travelcorp.example/index.php?param=/api/home&method=coupon.getUserCouponListTieyou";
		}else {
			url = restApi + "param=/api/home&method=coupon.getUserCouponListTieyou";
		}

		params.put("ref", "travelapp.h5");

		JSONObject json = postJsonWithHead();
		value.setCode(json.optInt("code"));
		// Message and coupon list are set only when isOk accepts the code; otherwise only the code
		// is filled and the return value is left unset.
		if (value.isOk()) {
			value.setMessage(json.optString("message"));
			JSONArray coupons = json.optJSONArray("return");

			ArrayList<BusCouponModel> couponList = new ArrayList<>();
			value.setReturnValue(coupons != null ? (ArrayList<BusCouponModel>) JsonTools.getBeanList(coupons.toString(), BusCouponModel.class) :
					couponList);
		}
		return value;
	}

    /**
     * 获取抵用券金额
     */
    public ApiReturnValue<CouponTipModel> getTicketPrivilege(String pageSource) throws AppException {

        url = "https://m.travelapp.example/restapi/buscommon/index.php?param=/api/home&method=product.ticketPrivilege";

        params.put("ref", "ticketapp.app");
        params.put("pageSource", pageSource);


        ApiReturnValue<CouponTipModel> value = new ApiReturnValue<>();
        JSONObject json = postJsonWithHead();


        value.setCode(json.optInt("code"));
        value.setMessage(json.optString("message"));
        // When the "return" object is missing, the caller gets a fresh default CouponTipModel
        // instead of null.
        JSONObject object = json.optJSONObject("return");

		CouponTipModel couponTipModel = new CouponTipModel();
		value.setReturnValue(object != null ? JsonTools.getBean(object.toString(), CouponTipModel.class) : couponTipModel);
        return value;
    }
    /**
     * 获取配置
     */
    public ApiReturnValue<BusHomeCouponConfig> getHomeCouponConfig() throws AppException {

        // The config key is passed in the query string, and no params are added before the post.
        url = "https://m.travelapp.example/restapi/buscommon/index.php?param=/api/home&method=common.getConfig&key=KY_HOME_COUPON_CONFIG";

        ApiReturnValue<BusHomeCouponConfig> value = new ApiReturnValue<>();
        JSONObject json = postJsonWithHead();
        // The reply is null-checked here, whereas most other methods in this class call optInt on
        // it directly.
        if(json != null){
            value.setCode(json.optInt("code"));
            value.setMessage(json.optString("message"));

            if (value.isOk()) {

                JSONObject object = json.optJSONObject("return");
                if(object != null){
                    // The "return" object holds the config as a JSON string under
                    // KY_HOME_COUPON_CONFIG, so that string is parsed a second time into the
                    // model.
                    value.setReturnValue(JsonTools.getBean(object.optString("KY_HOME_COUPON_CONFIG"), BusHomeCouponConfig.class));
                }
            }
        }

        return value;
    }

	/**
	 * 获取全部优惠券和活动
	 */
	public ApiReturnValue<BusOtherCouponWrapp> getAllCoupons(int pageNum, int pageSiz) throws AppException {
		ApiReturnValue<BusOtherCouponWrapp> value = new ApiReturnValue<>();

		url = "https://gateway.bus.ticketapp.example/index.php?param=/api/home&method=user.getAllCouponList";
		// Sends CouponStatus as the string "0", built by concatenating 0 with an empty string.
		params.put("CouponStatus", 0 + "");
		JSONObject json = postJsonWithHead();
		value.setCode(json.optInt("code"));
		value.setMessage(json.optString("message"));
		JSONObject coupons = json.optJSONObject("return");

		BusOtherCouponWrapp couponList = new BusOtherCouponWrapp();

		// Falls back to an empty BusOtherCouponWrapp when "return" is absent or is not an object.
		value.setReturnValue(coupons != null ? JsonTools.getBean(coupons.toString(), BusOtherCouponWrapp.class) : couponList);
		return value;
	}

    /**
     * 发券操作
     */
    public ApiReturnValue<ArrayList<SendCouponResultModel>> sendCoupon(String couponCode, String sendType) throws AppException {

        url = "https://m.travelapp.example/restapi/buscommon/index.php?param=/api/home&method=product.ticketPrivilegeSendCoupon";

        params.put("couponCode", couponCode);
        params.put("ref", "ticketapp.app");
        // sendType is sent only when the check passes, so an empty or null value leaves the key
        // out of the request.
        if (StringUtil.strIsNotEmpty(sendType)) {
            params.put("sendType", sendType);
        }

        ApiReturnValue<ArrayList<SendCouponResultModel>> value = new ApiReturnValue<>();
        JSONObject json = postJsonWithHead();



        value.setCode(json.optInt("code"));
        value.setMessage(json.optString("message"));
        JSONObject object = json.optJSONObject("return");

        // The reply carries one result object, which is wrapped in a one-element list; with no
        // "return" object the return value stays unset.
        if(object != null){
            ArrayList<SendCouponResultModel> resultList = new ArrayList<>();
            resultList.add(JsonTools.getBean(object.toString(), SendCouponResultModel.class));
            value.setReturnValue(resultList);
        }
    	return value;
    }

	/**
	 * 领首页可领优惠券活动
	 */
	public ApiReturnValue<BusHomeCouponModel> sendHomeCoupon() throws AppException {

		// The base URL comes from the inherited html5_uat_url or html5_pro_url, chosen by
		// ZTConfig.isDebug, with the same query appended to either.
		if (ZTConfig.isDebug) {
			url = html5_uat_url + "param=/api/home&method=activity.sendKy12308Coupon";
		} else {
			url = html5_pro_url + "param=/api/home&method=activity.sendKy12308Coupon";
		}

		params.put("scene", "1");
		ApiReturnValue<BusHomeCouponModel> value = new ApiReturnValue<>();
		JSONObject json = postJsonWithHead();
		if (json != null) {
			value.setCode(json.optInt("code"));
			value.setMessage(json.optString("message"));

			if (value.isOk()) {

				JSONObject object = json.optJSONObject("return");
				if (object != null) {
					value.setReturnValue(JsonTools.getBean(object.toString(), BusHomeCouponModel.class));
				}
			}
		}

		return value;
	}

}
