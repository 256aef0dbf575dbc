package com.app.base.api;

import com.app.base.BaseApplication;
import com.app.base.utils.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the bus service requests: the service addresses, and a JSON post's head (the client's
 * type, version and channel).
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

    public BaseBusAPI() {
        // the bus service unless a method sets another address
        url = restApi;
    }

    @Override
    protected void addToJsonBody(JSONObject body) throws JSONException {
        super.addToJsonBody(body);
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
