package com.app.base.api;

import com.app.base.AppException;
import com.app.base.utils.AppUtil;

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
 * Base of the bus service requests, run on a worker thread: a subclass sets url and params, then
 * calls one of the request methods, which answers the service's JSON reply. When the service
 * cannot be reached or does not answer JSON, the reply is {"code": 0, "message": ...}, so callers
 * read a failed call as they read a refused one.
 */
public class BaseBusAPI {

    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    /** The bus service: "param=/api/home&method=..." follows. */
    protected String restApi = "https://m.busapp.example/restapi/buscommon/index.php?";
    /** The H5 activity service, production and test. */
    protected String html5_pro_url = "https://m.busapp.example/restapi/buscommon/index.php?";
    protected String html5_uat_url = "http://m.busapp.uat.example/restapi/buscommon/index.php?";
    /** The JSON services: the method name follows. */
    protected String postJsonUrl = "https://m.busapp.example/restapi/buscommon/index.php?param=/api/home&method=";
    protected String baseurl = postJsonUrl;
    /** The SOA gateways, production and test: "service/json/operation" follows. */
    protected String newBaseProUrl = "https://m.travel.example/restapi/soa2/";
    protected String newBaseUatUrl = "http://gateway.uat.travel.example/restapi/soa2/";

    /** Where the next request goes; the bus service unless a method sets it. */
    protected String url = restApi;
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
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return send(new Request.Builder().url(builder.build()).get());
    }

    /** The params as a form POST. */
    protected JSONObject postFunction() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return post(body.build());
    }

    /** The params as a JSON body, with the client's head (its type and version) among them. */
    public JSONObject postJsonWithHead() throws AppException {
        return postJson();
    }

    /** As postJsonWithHead: the params are strings either way. */
    protected JSONObject postJsonWithHeadStr() throws AppException {
        return postJson();
    }

    private JSONObject postJson() {
        JSONObject body = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.put(entry.getKey(), entry.getValue());
            }
            java.util.Iterator<String> keys = jsonParams.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                body.put(key, jsonParams.get(key));
            }
            if (paramsExtra != null) {
                body.put("extra", paramsExtra);
            }
            JSONObject head = new JSONObject();
            head.put("clientType", getBusOrderClientType());
            head.put("utmSourceAppend", getUtmSourceAppend());
            head.put("version", AppUtil.getVersionName(com.app.base.BaseApplication.getContext()));
            body.put("head", head);
        } catch (JSONException e) {
            return failure(e.getMessage());
        }
        return post(RequestBody.create(body.toString(), JSON_TYPE));
    }

    /** The client type the bus order services know this app by. */
    protected String getBusOrderClientType() {
        if (AppUtil.isBusApp()) {
            return "bus_android";
        }
        return AppUtil.isZXApp() ? "zx_android" : "ty_android";
    }

    /** The client type the bus services' notices and configs are asked for. */
    protected String getBusClient_type() {
        return getBusOrderClientType();
    }

    /** What this app adds to a utm source to tell its channel; none by default. */
    public String getUtmSourceAppend() {
        return "";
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
