package com.app.base.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * The version and channel fields the bus, ship and car services log a request under, sent as a
 * JSON object.
 */
public class BusVersionModelJson implements Serializable {

    public String operat_system;
    public String big_client_type;
    public String client_version;
    public String small_client_type;
    public String small_channel;
    public String app;
    public String big_channel;
    public String sever_from;
    public String client_id;

    /** The fields as a JSON object; null ones are left out. */
    public JSONObject getJsonObj() {
        JSONObject json = new JSONObject();
        try {
            json.put("operat_system", operat_system);
            json.put("big_client_type", big_client_type);
            json.put("client_version", client_version);
            json.put("small_client_type", small_client_type);
            json.put("small_channel", small_channel);
            json.put("app", app);
            json.put("big_channel", big_channel);
            json.put("sever_from", sever_from);
            json.put("client_id", client_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
