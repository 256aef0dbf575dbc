package com.app.base.core.api;

import com.app.lib.network.request.ApiCallback2;
import com.app.lib.network.request.RequestBuilder;

import org.json.JSONException;

/**
 * One call of a server service, by service code and method, answered as the given class:
 * ZTRequest.build(code, method, Response.class).addParam(k, v).call(callback). Sent by the app's
 * network RequestBuilder.
 */
public class ZTRequest<T> {

    private final RequestBuilder<T> builder;

    protected ZTRequest(String serviceCode, String method, Class<T> responseClass) {
        builder = RequestBuilder.ofService(Integer.parseInt(serviceCode), method, responseClass);
    }

    public static <T> ZTRequest<T> build(String serviceCode, String method, Class<T> responseClass) {
        return new ZTRequest<>(serviceCode, method, responseClass);
    }

    public ZTRequest<T> addParam(String key, Object value) {
        try {
            builder.addParam(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public ZTRequest<T> call(final ApiCallback<T> callback) {
        builder.execute(new ApiCallback2<T>() {
            @Override
            public void onSuccess(T data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
        return this;
    }

    public void cancel() {
        builder.cancel();
    }
}
