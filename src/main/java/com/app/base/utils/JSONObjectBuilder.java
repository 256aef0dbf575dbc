/*
 * Wraps one org.json object that add calls fill in order; each get starts a fresh builder, and
 * build returns that same object.
 */
package com.app.base.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chained building of an org.json object: JSONObjectBuilder.get().add(k, v).build().
 */
public class JSONObjectBuilder {

    private final JSONObject jsonObject = new JSONObject();

    public static JSONObjectBuilder get() {
        return new JSONObjectBuilder();
    }

    /**
     * A put that throws is printed and skipped, so the chain goes on without that key.
     */
    public JSONObjectBuilder add(String key, Object value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JSONObject build() {
        return jsonObject;
    }
}
