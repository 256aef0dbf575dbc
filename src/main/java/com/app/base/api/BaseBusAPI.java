package com.app.base.api;

import com.app.base.BaseApplication;
import com.app.base.utils.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Base of the bus service requests: the service addresses, and a JSON post's head (the client's
 * type, version and channel) with the keys and extra object a request adds.
 */
public class BaseBusAPI extends BaseAPI {

    /** The bus service: "param=/api/home&method=..." follows. */
    protected String restApi = "https://m.busapp.example/restapi/buscommon/index.php?";
    /** The H5 activity service, production and test. */
    protected String html5_pro_url = "https://m.busapp.example/restapi/buscommon/index.php?";
    protected String html5_uat_url = "http://m.busapp.uat.example/restapi/buscommon/index.php?";
    protected String baseurl = postJsonUrl;
    /** The SOA gateways, production and test: "service/json/operation" follows. */
    protected String newBaseProUrl = "https://m.travel.example/restapi/soa2/";
    protected String newBaseUatUrl = "http://gateway.uat.travel.example/restapi/soa2/";

    /** Keys a JSON post carries besides the params. */
    private final JSONObject jsonParams = new JSONObject();
    /** The extra object of a JSON post, when set. */
    private JSONObject paramsExtra;

    public BaseBusAPI() {
        // the bus service unless a method sets another address
        url = restApi;
    }

    /** Adds the object's keys to the next JSON post's body. */
    protected void addJSONParams(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            jsonParams.put(key, json.get(key));
        }
    }

    /** Sets the extra object the next JSON post's body carries under "extra". */
    protected void setParams_extra(JSONObject extra) {
        this.paramsExtra = extra;
    }

    @Override
    protected void addToJsonBody(JSONObject body) throws JSONException {
        Iterator<String> keys = jsonParams.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            body.put(key, jsonParams.get(key));
        }
        if (paramsExtra != null) {
            body.put("extra", paramsExtra);
        }
        JSONObject head = new JSONObject();
        head.put("clientType", getBusOrderClientType());
        head.put("version", AppUtil.getVersionName(BaseApplication.getContext()));
        head.put("utmSourceAppend", getUtmSourceAppend());
        body.put("head", head);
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
}
