/*
 * Fetches an order's trip status and a coupon share link, each by posting to a postJsonUrl method
 * and parsing the return field into a model. Both methods take the same path: a PatchProxy check,
 * then setting the inherited url and params, postJsonWithHead, copying code and message, and
 * finally a guarded parse.
 */
package com.app.bus.api;

import com.app.base.AppException;
import com.app.base.api.BaseBusAPI;
import com.app.base.model.ApiReturnValue;
import com.app.base.utils.JsonTools;
import com.app.base.utils.SYLog;
import com.app.bus.model.BusOrderStatusModel;
import com.app.bus.model.BusShareModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

public class BusOrderStatusApi extends BaseBusAPI {
	public static ChangeQuickRedirect changeQuickRedirect;
	
	public ApiReturnValue<BusOrderStatusModel> getOrderTripStatus() throws AppException {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14691, new Class[0], ApiReturnValue.class);
		if (result.isSupported) {
			return (ApiReturnValue) result.result;
		}
		AppMethodBeat.i(175025);
		url = postJsonUrl + "order.getOrderTripStatus";
		ApiReturnValue<BusOrderStatusModel> apiReturnValue = new ApiReturnValue<>();
		JSONObject postJsonWithHead = postJsonWithHead();
		apiReturnValue.setCode(postJsonWithHead.optInt("code"));
		apiReturnValue.setMessage(postJsonWithHead.optString("message"));
		Object opt = postJsonWithHead.opt("return");
		BusOrderStatusModel busOrderStatusModel = null;
		// A missing return or an empty string is skipped. Otherwise the value is logged and cast
		// to JSONObject, and any cast or parse failure is swallowed, so the result stays null
		// instead of throwing.
		if (opt != null && !opt.equals("")) {
			SYLog.error("orderStatus... " + opt.toString());
			try {
				BusOrderStatusModel parsedModel = (BusOrderStatusModel) JsonTools.getBean(((JSONObject) opt).toString(), BusOrderStatusModel.class);
				busOrderStatusModel = parsedModel;
			} catch (Exception e) {
			}
		}
		apiReturnValue.setReturnValue(busOrderStatusModel);
		AppMethodBeat.o(175025);
		return apiReturnValue;
	}
	
	public ApiReturnValue<BusShareModel> generateCouponShareLink(String orderNumber) throws AppException {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{orderNumber}, this, changeQuickRedirect, false, 14692, new Class[]{String.class}, ApiReturnValue.class);
		if (result.isSupported) {
			return (ApiReturnValue) result.result;
		}
		AppMethodBeat.i(175035);
		url = postJsonUrl + "product.generateCouponShareLink";
		ApiReturnValue<BusShareModel> apiReturnValue = new ApiReturnValue<>();
		params.put("orderNumber", orderNumber);
		JSONObject postJsonWithHead = postJsonWithHead();
		apiReturnValue.setCode(postJsonWithHead.optInt("code"));
		apiReturnValue.setMessage(postJsonWithHead.optString("message"));
		Object opt = postJsonWithHead.opt("return");
		BusShareModel busShareModel = null;
		// Same rule as getOrderTripStatus: a missing, empty or unparseable return gives a null
		// BusShareModel, while code and message stay set.
		if (opt != null && !opt.equals("")) {
			SYLog.error("getShareUrl... " + opt.toString());
			try {
				BusShareModel parsedModel = (BusShareModel) JsonTools.getBean(((JSONObject) opt).toString(), BusShareModel.class);
				busShareModel = parsedModel;
			} catch (Exception e) {
			}
		}
		apiReturnValue.setReturnValue(busShareModel);
		AppMethodBeat.o(175035);
		return apiReturnValue;
	}
}
