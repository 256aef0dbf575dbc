/*
 * Sends the ship order calls and shapes each answer in one of three ways: postForString keeps data
 * as text, postForBean parses a data object into the given class, and getOrderList turns a data
 * array into a list. All three go through post, which sets the inherited url for the method, sends
 * the params the caller wrote beforehand and fills code and message on the value it is handed.
 * getPayInfo and getWeiXinPayInfo share their three keys through putPay.
 */
package com.app.ship.api2;

import com.app.base.AppException;
import com.app.base.model.ApiReturnValue;
import com.app.base.model.WeiXinPayMode;
import com.app.base.utils.JsonTools;
import com.app.ship.model.OrderInputModel;
import com.app.ship.model.apiCreateOrder.APICreateOrder;
import com.app.ship.model.apiOrderList.APIOrderList;
import com.app.ship.model.apiShipInfo.ShipOrderDetailInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The ship ticket orders: create, list, detail, pay, QR code, cancel and refund. Each fills code
 * and message from the answer; the value comes from its "data".
 */
public class TicketOrderService extends ShipBaseAPI {

    public ApiReturnValue<String> cancelOrder(String orderId) throws AppException {
        params.put("order_id", orderId);
        return postForString("ship.cancelOrder");
    }

    public ApiReturnValue<APICreateOrder> createOrder(OrderInputModel orderInputModel) throws AppException {
        // The whole order, passengers and contact included, travels as one JSON text under the
        // order key rather than as separate keys.
        params.put("order", JsonTools.getJsonString(orderInputModel));
        return postForBean("ship.createOrder", APICreateOrder.class);
    }

    public ApiReturnValue<ShipOrderDetailInfo> getOrderDetail(String orderId) throws AppException {
        params.put("order_id", orderId);
        return postForBean("ship.getOrderDetail", ShipOrderDetailInfo.class);
    }

    public ApiReturnValue<String> getPayInfo(String authId, String orderId, String payParam) throws AppException {
        putPay(authId, orderId, payParam);
        return postForString("ship.getPayInfo");
    }

    public ApiReturnValue<ArrayList<APIOrderList.OrderItem>> getOrderList() throws AppException {
        ApiReturnValue<ArrayList<APIOrderList.OrderItem>> value = new ApiReturnValue<>();
        JSONObject json = post("ship.getOrderList", value);
        JSONArray data = json.optJSONArray("data");
        // A missing or non-array data gives an empty list, so callers can iterate without a null
        // check; postForBean leaves null in the same case.
        value.setReturnValue(data == null ? new ArrayList<>()
                : new ArrayList<>(JsonTools.getBeanList(data.toString(), APIOrderList.OrderItem.class)));
        return value;
    }

    public ApiReturnValue<String> getQrCode(String orderId) throws AppException {
        params.put("order_id", orderId);
        return postForString("ship.getQrCode");
    }

    public ApiReturnValue<WeiXinPayMode> getWeiXinPayInfo(String authId, String orderId, String payParam) throws AppException {
        putPay(authId, orderId, payParam);
        return postForBean("ship.getWeiXinPayInfo", WeiXinPayMode.class);
    }

    public ApiReturnValue<String> refundTicket(String orderId) throws AppException {
        params.put("order_id", orderId);
        return postForString("ship.refundTicket");
    }

    private void putPay(String authId, String orderId, String payParam) {
        params.put("auth_id", authId);
        params.put("order_id", orderId);
        params.put("pay_param", payParam);
    }

    private ApiReturnValue<String> postForString(String method) throws AppException {
        ApiReturnValue<String> value = new ApiReturnValue<>();
        // optString returns an empty string when data is missing, so these calls do not return a
        // null value.
        value.setReturnValue(post(method, value).optString("data"));
        return value;
    }

    private <T> ApiReturnValue<T> postForBean(String method, Class<T> cls) throws AppException {
        ApiReturnValue<T> value = new ApiReturnValue<>();
        JSONObject data = post(method, value).optJSONObject("data");
        value.setReturnValue(data == null ? null : JsonTools.getBean(data.toString(), cls));
        return value;
    }

    private JSONObject post(String method, ApiReturnValue<?> value) throws AppException {
        // Code and message are copied before the caller reads data, so an answer without data
        // still carries both.
        url = getBaseUrl() + "param=/api/home&method=" + method + "&ref=brand.h5";
        JSONObject json = postJsonWithHead();
        value.setCode(json.optInt("code"));
        value.setMessage(json.optString("message"));
        return json;
    }
}
