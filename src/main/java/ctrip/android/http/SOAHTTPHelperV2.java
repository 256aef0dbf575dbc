package ctrip.android.http;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.UUID;

import ctrip.foundation.util.threadUtils.ThreadUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Service requests over the shared HTTP client; cancelling goes by the tag sendRequest hands back.
 */
public class SOAHTTPHelperV2 {
    private static final SOAHTTPHelperV2 instance = new SOAHTTPHelperV2();
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Hears the outcome of a request on the main thread: the body read into the callback's type
     * argument, or the failure.
     */
    public interface HttpCallback<T> {
        void onSuccess(T response);

        void onFailed(BaseHTTPRequest request, Exception e);
    }

    public static SOAHTTPHelperV2 getInstance() {
        return instance;
    }

    public void cancelRequest(String tag) {
        CtripHTTPClientV2.getInstance().cancelRequest(tag);
    }

    /**
     * Sends the request; the body is posted as JSON, a GET sends none. A non-2xx answer, an
     * unreadable body or a network error is reported as failed; a cancelled request is not.
     */
    public <T> String sendRequest(final BaseHTTPRequest request, final HttpCallback<T> callback) {
        String tag = UUID.randomUUID().toString();
        Request.Builder builder;
        try {
            builder = new Request.Builder().url(request.getUrl()).tag(tag);
        } catch (IllegalArgumentException e) {
            fail(request, callback, e);
            return tag;
        }
        if (request.getMethod() == BaseHTTPRequest.Method.GET) {
            builder.get();
        } else {
            Object body = request.getBody();
            String json = body == null ? "{}" : (body instanceof String ? (String) body : JSON.toJSONString(body));
            builder.post(RequestBody.create(JSON_TYPE, json));
        }
        CtripHTTPClientV2.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    fail(request, callback, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final T result = JSON.parseObject(response.body().string(), responseType(callback));
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (Exception e) {
                    fail(request, callback, e);
                } finally {
                    response.close();
                }
            }
        });
        return tag;
    }

    private static <T> void fail(final BaseHTTPRequest request, final HttpCallback<T> callback, final Exception e) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(request, e);
            }
        });
    }

    /**
     * The type argument the callback's class gives HttpCallback; Object when it gives none.
     */
    private static Type responseType(HttpCallback<?> callback) {
        for (Type type : callback.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == HttpCallback.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }
}
