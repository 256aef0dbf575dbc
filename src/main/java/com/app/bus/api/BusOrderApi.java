/*
 * Client calls for bus orders: booking checks, remaining tickets, order listing and deletion,
 * payment tokens, payment reports, a return-trip recommendation and the home-screen order. Each
 * method first asks PatchProxy whether a replacement is supported and, if so, returns that result
 * without running its body. Otherwise the body is bracketed by AppMethodBeat.i and AppMethodBeat.o
 * with the same id. Most request methods write the inherited url and params fields, call one of
 * the inherited post helpers, copy code and message from the JSON reply into a new ApiReturnValue
 * and, where the result is typed, convert the payload with JsonTools. Because url and params are
 * shared instance fields, each method sets them before its own post call.
 */
package com.app.bus.api;

import com.app.base.AppException;
import com.app.base.BaseApplication;
import com.app.base.api.BaseBusAPI;
import com.app.base.config.Config;
import com.app.base.config.ZTConfig;
import com.app.base.model.ApiReturnValue;
import com.app.base.model.WeiXinPayMode;
import com.app.base.utils.AppUtil;
import com.app.base.utils.JsonTools;
import com.app.base.utils.SYLog;
import com.app.base.utils.StringUtil;
import com.app.bus.model.BusOrderDetailModel;
import com.app.bus.model.CheckBookModel;
import com.app.bus.model.HomeBusOrder;
import com.app.bus.model.TravelCheckBookModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.env.Env;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusOrderApi extends BaseBusAPI {
	/**
	 * Passed to every PatchProxy.proxy call in this class together with a per-method numeric id,
	 * so each method can be looked up separately.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	
	/**
	 * Tags the request with the calling app. Each Config.clientType in the chain maps to one n_app
	 * value; for example, BUS_12308 puts "b_12308_bus", while BUS and BUS_KEYUN share one value. A
	 * type matching none of the branches puts no n_app at all. n_app_t and n_app_v are put in
	 * every case, the latter from the installed version name. It only adds entries to params, so
	 * callers run it after their own fields and before posting.
	 */
	private void putAppNameParam() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14682, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		AppMethodBeat.i(161001);
		if (Config.clientType == Config.ClientType.BUS || Config.clientType == Config.ClientType.BUS_KEYUN) {
			params.put("n_app", "b_12306_bus");
		} else if (Config.clientType == Config.ClientType.BUS_12308) {
			params.put("n_app", "b_12308_bus");
		} else if (Config.clientType == Config.ClientType.BUS_QUNAR) {
			params.put("n_app", "b_qunar_bus");
		} else if (Config.clientType == Config.ClientType.BUS_GJ) {
			params.put("n_app", "b_guanjia_bus");
		} else if (Config.clientType == Config.ClientType.TY) {
			params.put("n_app", "t_tieyou_train");
		} else if (Config.clientType == Config.ClientType.ZX) {
			params.put("n_app", "z_zhixing_train");
		} else if (Config.clientType == Config.ClientType.JP) {
			params.put("n_app", "t_jipin_train");
		} else if (Config.clientType == Config.ClientType.ZS) {
			params.put("n_app", "z_zhushou_train");
		} else if (Config.clientType == Config.ClientType.GT) {
			params.put("n_app", "z_piaowu_train");
		} else if (Config.clientType == Config.ClientType.ZXBUS) {
			params.put("n_app", "z_zhixing_bus");
		} else if (Config.clientType == Config.ClientType.ZXJP) {
			params.put("n_app", "z_zhixing_flight");
		} else if (Config.clientType == Config.ClientType.QP) {
			params.put("n_app", "z_qiang_train");
		} else if (Config.clientType == Config.ClientType.SHIP_GJ) {
			params.put("n_app", "b_guanjia_ship");
		}
		params.put("n_app_t", "android");
		params.put("n_app_v", AppUtil.getVersionName(BaseApplication.getContext()));
		AppMethodBeat.o(161001);
	}
	
	/**
	 * Reports a finished payment to order.payProcessing and returns the server's code, message and
	 * raw return string. Any exception, including one from the post, is caught and printed, so the
	 * caller then gets the ApiReturnValue as first built, with none of those fields set here.
	 */
	public ApiReturnValue<String> payProcessing(String orderNumber, String paymentType, String tradeNo, String realPay) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{orderNumber, paymentType, tradeNo, realPay}, this, changeQuickRedirect, false, 14688, new Class[]{String.class, String.class, String.class, String.class}, ApiReturnValue.class);
		if (result.isSupported) {
			return (ApiReturnValue) result.result;
		}
		AppMethodBeat.i(161062);
		ApiReturnValue<String> apiReturnValue = new ApiReturnValue<>();
		try {
			url = postJsonUrl + "order.payProcessing";
			params.put("orderNumber", orderNumber);
			params.put("paymentType", paymentType);
			params.put("tradeNo", tradeNo);
			params.put("realPay", realPay);
			JSONObject postJsonWithHead = postJsonWithHead();
			apiReturnValue.setCode(postJsonWithHead.optInt("code"));
			apiReturnValue.setMessage(postJsonWithHead.optString("message"));
			apiReturnValue.setReturnValue(postJsonWithHead.optString("return"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppMethodBeat.o(161062);
		return apiReturnValue;
	}
	
	/**
	 * Asks product.checkBook whether a trip can be booked. Unlike the other calls, it does not set
	 * url; the method name and version go into params as method and v, and getFunction sends them.
	 */
	public ApiReturnValue<CheckBookModel> checkBook(String fromCity, String toCity, String fromStation, String toStation, String busNumber, String hashKey, String fromDate, String fromTime, String symbol) throws AppException {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{fromCity, toCity, fromStation, toStation, busNumber, hashKey, fromDate, fromTime, symbol}, this, changeQuickRedirect, false, 14684, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, ApiReturnValue.class);
		if (result.isSupported) {
			return (ApiReturnValue) result.result;
		}
		AppMethodBeat.i(161022);
		ApiReturnValue<CheckBookModel> apiReturnValue = new ApiReturnValue<>();
		params.put("method", "product.checkBook");
		params.put("v", "1.0");
		params.put("fromCity", fromCity);
		params.put("toCity", toCity);
		params.put("fromStation", fromStation);
		params.put("toStation", toStation);
		params.put("busNumber", busNumber);
		params.put("fromDate", fromDate);
		params.put("fromTime", fromTime);
		// The key is spelled hashkey in lower case, unlike the hashKey argument.
		params.put("hashkey", hashKey);
		// symbol is sent only when non-empty, so a null or empty value leaves the key out rather
		// than sending it blank.
		if (StringUtil.strIsNotEmpty(symbol)) {
			params.put("symbol", symbol);
		}
		CheckBookModel checkBookModel = new CheckBookModel();
		JSONObject function = getFunction();
		apiReturnValue.setCode(function.optInt("code"));
		apiReturnValue.setMessage(function.optString("message"));
		// When return is missing or is not a JSON object, the caller gets the default
		// CheckBookModel built above, not null.
		JSONObject optJSONObject = function.optJSONObject("return");
		if (optJSONObject != null) {
			checkBookModel = (CheckBookModel) JsonTools.getBean(optJSONObject.toString(), CheckBookModel.class);
		}
		apiReturnValue.setReturnValue(checkBookModel);
		AppMethodBeat.o(161022);
		return apiReturnValue;
	}
	
	/**
	 * Fetches remaining tickets from a fixed URL through postJsonWithHeadStr instead of
	 * postJsonWithHead. This reply carries its payload under data, not return.
	 */
	public ApiReturnValue<TravelCheckBookModel> getRemainTicket(String busNumber, String fromCity, String fromDate, String fromStation, String fromTime, String toCity, String toStation, String utmSource) throws AppException {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{busNumber, fromCity, fromDate, fromStation, fromTime, toCity, toStation, utmSource}, this, changeQuickRedirect, false, 14685, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, ApiReturnValue.class);
		if (result.isSupported) {
			return (ApiReturnValue) result.result;
		}
		AppMethodBeat.i(161035);
		ApiReturnValue<TravelCheckBookModel> apiReturnValue = new ApiReturnValue<>();
		url = "https://m.travelsite.example/pointbus/api/independent/remainTicket.json";
		Env.isUAT();
		params.put("busNumber", busNumber);
		params.put("fromCity", fromCity);
		params.put("fromDate", fromDate);
		params.put("fromStation", fromStation);
		params.put("fromTime", fromTime);
		params.put("toCity", toCity);
		params.put("toStation", toStation);
		params.put("utmSource", utmSource);
		TravelCheckBookModel travelCheckBookModel = new TravelCheckBookModel();
		JSONObject postJsonWithHeadStr = postJsonWithHeadStr();
		apiReturnValue.setCode(postJsonWithHeadStr.optInt("code"));
		apiReturnValue.setMessage(postJsonWithHeadStr.optString("message"));
		// As in checkBook, a missing or non-object data field leaves the empty
		// TravelCheckBookModel in place.
		JSONObject optJSONObject = postJsonWithHeadStr.optJSONObject("data");
		if (optJSONObject != null) {
			travelCheckBookModel = (TravelCheckBookModel) JsonTools.getBean(optJSONObject.toString(), TravelCheckBookModel.class);
		}
		apiReturnValue.setReturnValue(travelCheckBookModel);
		AppMethodBeat.o(161035);
		return apiReturnValue;
	}
	
	/**
	 * Deletes an order. This endpoint is built on baseurl, while the other order calls here use
	 * postJsonUrl or a fixed URL. The raw reply is logged at error level before its fields are
	 * copied, and only that logging step sits inside the try.
	 */
	public ApiReturnValue<String> deleteOrder(String orderNumber) throws AppException {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{orderNumber}, this, changeQuickRedirect, false, 14681, new Class[]{String.class}, ApiReturnValue.class);
		if (result.isSupported) {
			return (ApiReturnValue) result.result;
		}
		AppMethodBeat.i(160992);
		url = baseurl + "order.delete";
		ApiReturnValue<String> apiReturnValue = new ApiReturnValue<>();
		params.put("orderNumber", orderNumber);
		JSONObject postJsonWithHead = postJsonWithHead();
		try {
			SYLog.error("delOrder .. " + postJsonWithHead.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		apiReturnValue.setCode(postJsonWithHead.optInt("code"));
		apiReturnValue.setMessage(postJsonWithHead.optString("message"));
		apiReturnValue.setReturnValue(postJsonWithHead.optString("return"));
		AppMethodBeat.o(160992);
		return apiReturnValue;
	}
	
	/**
	 * Lists orders without putting any params of its own. The return array is turned into
	 * BusOrderDetailModel items. A missing or non-array return yields an empty list rather than
	 * null.
	 */
	public ApiReturnValue<ArrayList<BusOrderDetailModel>> listOrders() throws AppException {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14683, new Class[0], ApiReturnValue.class);
		if (result.isSupported) {
			return (ApiReturnValue) result.result;
		}
		AppMethodBeat.i(161011);
		ApiReturnValue<ArrayList<BusOrderDetailModel>> apiReturnValue = new ApiReturnValue<>();
		url = postJsonUrl + "order.list";
		JSONObject postJsonWithHead = postJsonWithHead();
		apiReturnValue.setCode(postJsonWithHead.optInt("code"));
		apiReturnValue.setMessage(postJsonWithHead.optString("message"));
		JSONArray optJSONArray = postJsonWithHead.optJSONArray("return");
		ArrayList<BusOrderDetailModel> arrayList = new ArrayList<>();
		if (optJSONArray != null) {
			arrayList = (ArrayList) JsonTools.getBeanList(optJSONArray.toString(), BusOrderDetailModel.class);
		}
		apiReturnValue.setReturnValue(arrayList);
		AppMethodBeat.o(161011);
		return apiReturnValue;
	}
	
	/**
	 * Requests a payment token from a fixed URL that carries the method in its query string, and
	 * returns the return field as plain text. putAppNameParam runs after the order fields, so the
	 * app tags travel in the same request.
	 */
	public ApiReturnValue<String> getPayToken(String orderNumber, String paymentType) throws AppException {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{orderNumber, paymentType}, this, changeQuickRedirect, false, 14686, new Class[]{String.class, String.class}, ApiReturnValue.class);
		if (result.isSupported) {
			return (ApiReturnValue) result.result;
		}
		AppMethodBeat.i(161045);
		ApiReturnValue<String> apiReturnValue = new ApiReturnValue<>();
		url = "https://coachgate.example/index.php?param=/api/home&method=order.getPayToken&v=1.0";
		params.put("orderNumber", orderNumber);
		params.put("paymentType", paymentType);
		putAppNameParam();
		JSONObject postJsonWithHead = postJsonWithHead();
		apiReturnValue.setCode(postJsonWithHead.optInt("code"));
		apiReturnValue.setMessage(postJsonWithHead.optString("message"));
		apiReturnValue.setReturnValue(postJsonWithHead.optString("return"));
		AppMethodBeat.o(161045);
		return apiReturnValue;
	}
	
	/**
	 * Picks a suffix from the client type, tested in the order BUS, BUS_12308, SHIP_GJ, BUS_GJ,
	 * BUS_QUNAR, BUS_KEYUN; for example, BUS_KEYUN gives "|ky12308". Any other type falls through
	 * to "|ZX" when AppUtil.isZXApp() is true and to "|TY" otherwise.
	 */
	@Override
	public String getUtmSourceAppend() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14680, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		AppMethodBeat.i(160981);
		String utmSuffix = Config.clientType == Config.ClientType.BUS ? "|DL" : (Config.clientType == Config.ClientType.BUS_12308 ? "|12308" : (Config.clientType == Config.ClientType.SHIP_GJ ? "|shipgj" : (Config.clientType == Config.ClientType.BUS_GJ ? "|guanjia" : (Config.clientType == Config.ClientType.BUS_QUNAR ? "|qunar" : (Config.clientType == Config.ClientType.BUS_KEYUN ? "|ky12308" : (AppUtil.isZXApp() ? "|ZX" : "|TY"))))));
		AppMethodBeat.o(160981);
		return utmSuffix;
	}
	
	/**
	 * Posts to the same URL with the same params as getPayToken, but reads the return field as
	 * JSON text and converts it into a WeiXinPayMode through JsonTools.getBean.
	 */
	public ApiReturnValue<WeiXinPayMode> getWeiXinPayMode(String orderNumber, String paymentType) throws AppException {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{orderNumber, paymentType}, this, changeQuickRedirect, false, 14687, new Class[]{String.class, String.class}, ApiReturnValue.class);
		if (result.isSupported) {
			return (ApiReturnValue) result.result;
		}
		AppMethodBeat.i(161053);
		ApiReturnValue<WeiXinPayMode> apiReturnValue = new ApiReturnValue<>();
		url = "https://coachgate.example/index.php?param=/api/home&method=order.getPayToken&v=1.0";
		params.put("orderNumber", orderNumber);
		params.put("paymentType", paymentType);
		putAppNameParam();
		JSONObject postJsonWithHead = postJsonWithHead();
		apiReturnValue.setCode(postJsonWithHead.optInt("code"));
		apiReturnValue.setMessage(postJsonWithHead.optString("message"));
		String optString = postJsonWithHead.optString("return");
		WeiXinPayMode weiXinPayMode = null;
		if (optString != null) {
			weiXinPayMode = (WeiXinPayMode) JsonTools.getBean(optString, WeiXinPayMode.class);
		}
		apiReturnValue.setReturnValue(weiXinPayMode);
		AppMethodBeat.o(161053);
		return apiReturnValue;
	}
	
	/**
	 * Asks for a return-trip recommendation from fromCity to toCity. Only code and message are
	 * copied and the return value is never set, so callers learn the outcome from the code alone.
	 * Exceptions are caught and printed, which leaves the ApiReturnValue as built so far.
	 */
	public ApiReturnValue<String> recommendReturnTicket(String fromCity, String toCity) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{fromCity, toCity}, this, changeQuickRedirect, false, 14689, new Class[]{String.class, String.class}, ApiReturnValue.class);
		if (result.isSupported) {
			return (ApiReturnValue) result.result;
		}
		AppMethodBeat.i(161068);
		ApiReturnValue<String> apiReturnValue = new ApiReturnValue<>();
		try {
			url = postJsonUrl + "product.recommendBusReturnTicket";
			// Debug builds send this request to a separate plain-HTTP host instead of the
			// postJsonUrl endpoint.
			if (ZTConfig.isDebug) {
				url = "http://recommender.example/index.php?param=/api/home&method=product.recommendBusReturnTicket";
			}
			params.put("fromCity", fromCity);
			params.put("toCity", toCity);
			JSONObject postJsonWithHead = postJsonWithHead();
			apiReturnValue.setCode(postJsonWithHead.optInt("code"));
			apiReturnValue.setMessage(postJsonWithHead.optString("message"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppMethodBeat.o(161068);
		return apiReturnValue;
	}
	
	/**
	 * Loads the order shown on the home screen. Exceptions at any step are caught and printed
	 * rather than thrown, so an error during the request surfaces only through what was set before
	 * it.
	 */
	public ApiReturnValue<HomeBusOrder> getHomeOrder() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14690, new Class[0], ApiReturnValue.class);
		if (result.isSupported) {
			return (ApiReturnValue) result.result;
		}
		AppMethodBeat.i(161075);
		ApiReturnValue<HomeBusOrder> apiReturnValue = new ApiReturnValue<>();
		try {
			if (ZTConfig.isDebug) {
				url = "https://coachgate.example/index.php?param=/api/home&method=order.getHomeOrder";
			} else {
				url = "https://coachgate.example/index.php?param=/api/home&method=order.getHomeOrder";
			}
			JSONObject postJsonWithHead = postJsonWithHead();
			apiReturnValue.setCode(postJsonWithHead.optInt("code"));
			apiReturnValue.setMessage(postJsonWithHead.optString("message"));
			// The payload is parsed only for a success code. A failing code keeps code and message
			// but leaves the return value unset.
			if (apiReturnValue.isOk()) {
				String optString = postJsonWithHead.optString("return");
				if (optString != null) {
					// A parse failure is caught on its own here. A good code with an unreadable
					// payload therefore still returns code and message, but no HomeBusOrder.
					try {
						apiReturnValue.setReturnValue((HomeBusOrder) JsonTools.getBean(optString, HomeBusOrder.class));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		AppMethodBeat.o(161075);
		return apiReturnValue;
	}
}
