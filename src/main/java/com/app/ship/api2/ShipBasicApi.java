/*
 * Fetches three pieces of ship reference data from one server endpoint, each under a different
 * method query value: a notice, the country and region codes, and the air line entries for a
 * ship's route. Every method takes the same path. It sets the inherited url field and calls
 * postJsonWithHead. It then copies code and message from the JSON reply into an ApiReturnValue and
 * turns the data node into beans with JsonTools. Because url and params live in the base class
 * instance, concurrent calls on one instance would overwrite each other's url.
 */
package com.app.ship.api2;

import com.app.base.AppException;
import com.app.base.model.ApiReturnValue;
import com.app.base.utils.JsonTools;
import com.app.ship.model.apiAirLinesInfo.APIAirLine;
import com.app.ship.model.apiCountryCode.APICountryCode;
import com.app.ship.model.apiNotice.APIShipNotice;
import com.app.ship.model.apiShipInfo.ShipDetail;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShipBasicApi extends ShipBaseAPI {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * 获取注意事项
	 * @throws AppException 
	 */
	public ApiReturnValue<APIShipNotice> getNotice() throws AppException{
        // When PatchProxy reports the call as supported, its result is returned in place of the
        // method body and no request is made.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34992, new Class[0], ApiReturnValue.class);
        if (result.isSupported) {
            return (ApiReturnValue) result.result;
        }
        // This enter marker is paired with AppMethodBeat.o using the same id just before the
        // return.
        AppMethodBeat.i(82828);
		ApiReturnValue<APIShipNotice> apiShipNotice = new ApiReturnValue<>();
		// The inherited url field is reassigned before postJsonWithHead runs, and each method in
		// this class reassigns it, so on a shared instance the last assignment wins.
		url = "https://m.shipping.example/restapi/ship/app/index.php?param=/api/home&method=app.notice&ref=brand.h5";
		JSONObject json = postJsonWithHead();
		// optInt and optString do not throw on a missing key; a reply without code yields 0 here.
		apiShipNotice.setCode(json.optInt("code"));
		apiShipNotice.setMessage(json.optString("message"));
		// optJSONObject returns null when data is absent or is not an object; the return value
		// then stays null rather than holding an empty notice.
		JSONObject dataJson = json.optJSONObject("data");
		APIShipNotice apiShipNotice2 = null;
		if (dataJson != null) {
			// The data object is turned back into text because JsonTools.getBean takes a JSON
			// string.
			apiShipNotice2 = JsonTools.getBean(dataJson.toString(), APIShipNotice.class);
		}
		apiShipNotice.setReturnValue(apiShipNotice2);
		AppMethodBeat.o(82828);
		return apiShipNotice;
	}
	
	/**
	 * 获取国家及地区代码
	 * @throws AppException 
	 */
	public ApiReturnValue<ArrayList<APICountryCode.CountryCode>> getCountryCodes() throws AppException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34993, new Class[0], ApiReturnValue.class);
        if (result.isSupported) {
            return (ApiReturnValue) result.result;
        }
        AppMethodBeat.i(82851);
		ApiReturnValue<ArrayList<APICountryCode.CountryCode>> apiCountryCode = new ApiReturnValue<>();
		url = "https://m.shipping.example/restapi/ship/app/index.php?param=/api/home&method=ship.countryCode&ref=brand.h5";
		JSONObject json = postJsonWithHead();
		apiCountryCode.setCode(json.optInt("code"));
		apiCountryCode.setMessage(json.optString("message"));
		// optJSONArray gives null when data is missing or is not an array, for example an object,
		// and the caller then gets a null list, not an empty one.
		JSONArray dataJson = json.optJSONArray("data");
		ArrayList<APICountryCode.CountryCode> countryInfoList = dataJson == null ? null : (ArrayList<APICountryCode.CountryCode>) JsonTools.getBeanList(dataJson.toString(), APICountryCode.CountryCode.class);
		apiCountryCode.setReturnValue(countryInfoList);
		AppMethodBeat.o(82851);
		return apiCountryCode;
	}
	
	/**
	 * 获取used air lines 
	 * @throws AppException 
	 */
	public ApiReturnValue<ArrayList<APIAirLine.AirInfo>> getAirLinesInfo(ShipDetail mAirInfo) throws AppException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mAirInfo}, this, changeQuickRedirect, false, 34994, new Class[]{ShipDetail.class}, ApiReturnValue.class);
        if (result.isSupported) {
            return (ApiReturnValue) result.result;
        }
        AppMethodBeat.i(82875);
		ApiReturnValue<ArrayList<APIAirLine.AirInfo>> apiAirLines = new ApiReturnValue<>();
		url = "https://m.shipping.example/restapi/ship/app/index.php?param=/api/home&method=ship.getAirLinesInfo&ref=brand.h5";
		// mAirInfo must be non-null, or reading website throws a NullPointerException. Its three
		// route fields are put into the inherited params map before the post.
		params.put("website", mAirInfo.website);
		params.put("from_station_name", mAirInfo.from_station_name);
		params.put("to_station_name", mAirInfo.to_station_name);
		JSONObject json = postJsonWithHead();
		apiAirLines.setCode(json.optInt("code"));
		apiAirLines.setMessage(json.optString("message"));
		JSONArray dataJson = json.optJSONArray("data");
		// The same null-for-missing-array rule as getCountryCodes applies, and the list holds air
		// line entries.
		ArrayList<APIAirLine.AirInfo> countryInfoList = dataJson == null ? null : (ArrayList<APIAirLine.AirInfo>) JsonTools.getBeanList(dataJson.toString(), APIAirLine.AirInfo.class);
		apiAirLines.setReturnValue(countryInfoList);
		AppMethodBeat.o(82875);
		return apiAirLines;
	}

}
