package com.app.base.core.api;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.app.base.core.api.config.ZTExtensionConfig;
import com.app.base.core.api.config.ZTHttpUrlConfig;
import com.app.lib.network.ZTNetwork;
import com.app.lib.network.config.RequestSpec;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;

/**
 * One call of a server service, by service code and method, answered as the given class:
 * ZTRequest.build(code, method, Response.class).addParam(k, v).call(callback). It is posted as
 * JSON to base + "/" + code + "/json/" + method, with the app's common headers and head extensions
 * (ZTNetwork's config); subclasses may add extensions through appendExtraExtensions.
 */
public class ZTRequest<T> {

    private final String serviceCode;
    private final String method;
    private final Class<T> responseClass;
    private final JSONObject params = new JSONObject();
    private final Map<String, String> headers = new HashMap<>();
    private CTHTTPRequest<T> request;

    public ZTRequest(String serviceCode, String method, Class<T> responseClass) {
        this.serviceCode = serviceCode;
        this.method = method;
        this.responseClass = responseClass;
    }

    public static <T> ZTRequest<T> build(String serviceCode, String method, Class<T> responseClass) {
        return new ZTRequest<>(serviceCode, method, responseClass);
    }

    /** Hook for extension fields of this request's head; none by default. */
    public void appendExtraExtensions(ZTExtensionConfig extensionConfig) {
    }

    public ZTRequest<T> addParam(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public ZTRequest<T> addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public ZTRequest<T> call(ApiCallback<T> callback) {
        return call(null, callback);
    }

    /** As call(callback); with an owner, the request is cancelled and the answer dropped once it is destroyed. */
    public ZTRequest<T> call(final LifecycleOwner owner, final ApiCallback<T> callback) {
        if (owner != null) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return this;
            }
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    cancel();
                }
            });
        }
        RequestSpec spec = networkSpec();
        String baseUrl = spec != null ? spec.getUrl() : ZTHttpUrlConfig.getBaseUrl();
        Map<String, String> allHeaders = new HashMap<>();
        List<CTHTTPRequest.SOAExtension> extensions = new ArrayList<>();
        if (spec != null) {
            allHeaders.putAll(spec.getHeaders());
            extensions.addAll(spec.getExtensions());
        }
        allHeaders.putAll(headers);
        appendExtraExtensions(new ZTExtensionConfig(extensions));

        request = CTHTTPRequest.buildHTTPRequest(baseUrl + "/" + serviceCode + "/json/" + method,
                        JSON.parseObject(params.toString()), responseClass)
                .httpHeaders(allHeaders)
                .setSOAExtensions(extensions)
                .setCallbackToMainThread(true);
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<T>() {
            private boolean dropped() {
                return callback == null || (owner != null
                        && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED);
            }

            @Override
            public void onResponse(CTHTTPResponse<T> response) {
                if (!dropped()) {
                    callback.onSuccess(response.responseBean);
                    callback.onFinish();
                }
            }

            @Override
            public void onError(CTHTTPError error) {
                if (!dropped()) {
                    String message = error.exception != null ? error.exception.getMessage() : null;
                    callback.onError(error.statusCode, message != null ? message : "网络请求失败，请稍后再试");
                    callback.onFinish();
                }
            }
        });
        return this;
    }

    public void cancel() {
        if (request != null) {
            CTHTTPClient.getInstance().cancelRequest(request);
        }
    }

    /** The app's network config, or null before the network set-up task has run. */
    private static RequestSpec networkSpec() {
        try {
            return ZTNetwork.INSTANCE.getNetworkConfig();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
