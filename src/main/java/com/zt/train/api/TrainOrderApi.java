package com.zt.train.api;

import com.alibaba.fastjson.JSON;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.model.ApiReturnValue;
import com.zt.base.model.train.DGOrderDetailModel;

import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * DG orders on the train order service, asked through the app's HTTP client (at its base address setting). The listener hears an
 * ApiReturnValue on the main thread: the answer's resultCode and resultMessage with its data, or code 0
 * with the failure's message when the service cannot be reached.
 */
public class TrainOrderApi extends BaseApiImpl {

    private static final String SERVICE_CODE = "17644";

    /** The order's detail. */
    public void getOrderDetail(String orderNumber, IPostListener<ApiReturnValue<DGOrderDetailModel>> listener) {
        post("getDGOrderDetail", new String[]{"orderNumber", orderNumber}, DGOrderDetailModel.class, listener);
    }

    /** Cancels the order; the answer's message says how it went. */
    public void cancelOrder(String orderNumber, IPostListener<ApiReturnValue<String>> listener) {
        post("cancelDGOrder", new String[]{"orderNumber", orderNumber}, String.class, listener);
    }

    /** Deletes the order from the user's list. */
    public void deleteOrder(String orderNumber, IPostListener<ApiReturnValue<String>> listener) {
        post("deleteDGOrder", new String[]{"orderNumber", orderNumber}, String.class, listener);
    }

    /** Refunds one ticket of the order (refundType 0) or of one of its rescheduled orders (1). */
    public void returnTicket(String orderNumber, String ticketId, int refundType, IPostListener<ApiReturnValue<String>> listener) {
        post("returnDGTicket", new String[]{"orderNumber", orderNumber, "ticketId", ticketId, "refundType", String.valueOf(refundType)},
                String.class, listener);
    }

    static <T> void post(String method, String[] params, final Type type, final IPostListener<ApiReturnValue<T>> listener) {
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i + 1 < params.length; i += 2) {
                body.put(params[i], params[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A path under the HTTP client's base address setting.
        CTHTTPRequest<JSONObject> request = CTHTTPRequest.buildHTTPRequestForJson(SERVICE_CODE + "/json/" + method, body)
                .setCallbackToMainThread(true);
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<JSONObject>() {
            @Override
            public void onResponse(CTHTTPResponse<JSONObject> response) {
                JSONObject answer = response.responseBean;
                ApiReturnValue<T> value = new ApiReturnValue<>();
                value.setCode(answer.optInt("resultCode"));
                value.setMessage(answer.optString("resultMessage"));
                Object data = answer.opt("data");
                if (data != null && data != JSONObject.NULL) {
                    try {
                        value.setReturnValue(type == String.class ? (T) data.toString() : (T) JSON.parseObject(data.toString(), type));
                    } catch (RuntimeException e) {
                        value.setCode(0);
                        value.setMessage("数据解析失败");
                    }
                }
                listener.post(value);
            }

            @Override
            public void onError(CTHTTPError error) {
                ApiReturnValue<T> value = new ApiReturnValue<>();
                value.setCode(0);
                value.setMessage(error.exception != null && error.exception.getMessage() != null ? error.exception.getMessage() : "网络请求失败，请稍后再试");
                listener.post(value);
            }
        });
    }
}
