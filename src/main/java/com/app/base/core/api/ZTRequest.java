package com.app.base.core.api;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.app.base.core.api.config.ZTExtensionConfig;
import com.app.lib.network.request.ApiCallback2;
import com.app.lib.network.request.RequestBuilder;

import org.json.JSONException;

import java.util.List;

import ctrip.android.httpv2.CTHTTPRequest;
import kotlin.Unit;

/**
 * One call of a server service, by service code and method, answered as the given class:
 * ZTRequest.build(code, method, Response.class).addParam(k, v).call(callback). Sent by the app's
 * network RequestBuilder; subclasses may add head extensions through appendExtraExtensions.
 */
public class ZTRequest<T> {

    private final RequestBuilder<T> builder;

    public ZTRequest(String serviceCode, String method, Class<T> responseClass) {
        builder = RequestBuilder.ofService(Integer.parseInt(serviceCode), method, responseClass);
        builder.configure(config -> {
            config.setResponseCallback(extensions -> {
                appendExtraExtensions(new ZTExtensionConfig((List<CTHTTPRequest.SOAExtension>) extensions));
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    public static <T> ZTRequest<T> build(String serviceCode, String method, Class<T> responseClass) {
        return new ZTRequest<>(serviceCode, method, responseClass);
    }

    /** Hook for extension fields of this request's head; none by default. */
    public void appendExtraExtensions(ZTExtensionConfig extensionConfig) {
    }

    public ZTRequest<T> addParam(String key, Object value) {
        try {
            builder.addParam(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public ZTRequest<T> addHeader(final String key, final String value) {
        builder.configure(config -> {
            config.getExtraHeaders().put(key, value);
            return Unit.INSTANCE;
        });
        return this;
    }

    public ZTRequest<T> call(final ApiCallback<T> callback) {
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
        builder.execute(new ApiCallback2<T>() {
            private boolean dropped() {
                return callback == null || (owner != null
                        && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED);
            }

            @Override
            public void onSuccess(T data) {
                if (!dropped()) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!dropped()) {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onFinish() {
                if (!dropped()) {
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
