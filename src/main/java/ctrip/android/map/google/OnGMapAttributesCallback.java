package ctrip.android.map.google;

import org.json.JSONObject;

/** Told the Google page's map properties, or null when its reply was not JSON. */
public interface OnGMapAttributesCallback {
    void onMapProperties(JSONObject json);
}
