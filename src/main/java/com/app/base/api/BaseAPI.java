package com.app.base.api;

import com.app.base.AppException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Base of the requests of the bus and ship services, run on a worker thread: a subclass sets url
 * and params, then calls one of the request methods, which answers the service's JSON reply. When
 * the service cannot be reached or does not answer JSON, the reply is {"code": 0, "message": ...},
 * so callers read a failed call as they read a refused one.
 */
public class BaseAPI {

    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    /** The JSON services: the method name follows. */
    protected String postJsonUrl = "https://m.busapp.example/restapi/buscommon/index.php?param=/api/home&method=";

    /** Where the next request goes. */
    protected String url = "";
    protected HashMap<String, String> params = new HashMap<>();

    /** Keys a JSON post carries besides the params. */
    private final JSONObject jsonParams = new JSONObject();
    /** The extra object of a JSON post, when set. */
    private JSONObject paramsExtra;

    /** Adds the object's keys to the next JSON post's body. */
    protected void addJSONParams(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        java.util.Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            jsonParams.put(key, json.get(key));
        }
    }

    /** Sets the extra object the next JSON post's body carries under "extra". */
    protected void setParams_extra(JSONObject extra) {
        this.paramsExtra = extra;
    }

    /** The params as query arguments of a GET. */
    protected JSONObject getFunction() {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return failure("bad url");
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return send(new Request.Builder().url(builder.build()).get());
    }

    /** The params as a form POST. */
    protected JSONObject postFunction() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return post(body.build());
    }

    /** The params as a JSON body, with what addToJsonBody adds to it. */
    public JSONObject postJsonWithHead() throws AppException {
        JSONObject body = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.put(entry.getKey(), entry.getValue());
            }
            addToJsonBody(body);
        } catch (JSONException e) {
            return failure(e.getMessage());
        }
        return post(RequestBody.create(body.toString(), JSON_TYPE));
    }

    /** As postJsonWithHead: the params are strings either way. */
    protected JSONObject postJsonWithHeadStr() throws AppException {
        return postJsonWithHead();
    }

    /** What a JSON post carries besides the params: the keys and extra object a request added. */
    protected void addToJsonBody(JSONObject body) throws JSONException {
        java.util.Iterator<String> keys = jsonParams.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            body.put(key, jsonParams.get(key));
        }
        if (paramsExtra != null) {
            body.put("extra", paramsExtra);
        }
    }

    private JSONObject post(RequestBody body) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return failure("bad url");
        }
        return send(new Request.Builder().url(httpUrl).post(body));
    }

    private JSONObject send(Request.Builder request) {
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            return new JSONObject(text);
        } catch (IOException | JSONException e) {
            return failure(e.getMessage());
        }
    }

    private static JSONObject failure(String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", 0);
            json.put("message", message == null ? "网络不可用" : message);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
