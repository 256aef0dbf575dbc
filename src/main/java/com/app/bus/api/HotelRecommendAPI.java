/*
 * Fetches hotel suggestions near an arrival station by nesting the station and time under a "data"
 * object passed to setParams_extra, then posting. The status comes from "resultCode" and the
 * payload from "data"; no message is copied.
 */
package com.app.bus.api;

import com.app.base.AppException;
import com.app.base.api.BaseBusAPI;
import com.app.base.model.ApiReturnValue;
import com.app.base.model.hotel.OrderHotelRecommend;
import com.app.base.utils.JsonTools;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelRecommendAPI extends BaseBusAPI {

	/**
	 * 获取到站酒店推荐
	 */
	public ApiReturnValue<OrderHotelRecommend> getHotelRecommend(String arriveStation, String arriveTime) throws AppException {

		url = "https://m.travelapp.example/restapi/soa2/12905/json/GetHotelRecommend";

		try {
			JSONObject value = new JSONObject();

			value.put("arriveStation", arriveStation);
			value.put("arriveTime", arriveTime);

			JSONObject filed = new JSONObject();// 扩展参数放这里面
			filed.put("data", value);
			setParams_extra(filed);

		} catch (JSONException e) {
			// A JSONException while building the extra object is only printed, and the request is
			// still posted.
			e.printStackTrace();
		}

		ApiReturnValue<OrderHotelRecommend> result = new ApiReturnValue<>();
		JSONObject json = postJsonWithHead();
		result.setCode(json.optInt("resultCode"));
		result.setReturnValue(JsonTools.getBean(json.optString("data"), OrderHotelRecommend.class));
		return result;
	}

}
