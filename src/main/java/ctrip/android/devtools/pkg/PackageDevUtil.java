package ctrip.android.devtools.pkg;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;

/**
 * Requests of the package dev tools to the package services: a JSON post whose answer holds one
 * list, handed to the callback with code 0; a failure gives its status and no list.
 */
public class PackageDevUtil {

    public interface SOACallBack {
        void onBack(int code, JSONArray array);
    }

    /**
     * Posts params as JSON to url; a positive timeout (ms) replaces the client's, and the answer
     * comes on the main thread when callbackOnMainThread is set.
     */
    public static void doRequest(String url, Map<String, Object> params, long timeout, final SOACallBack callback,
                                 boolean callbackOnMainThread) {
        CTHTTPRequest<JSONObject> request = CTHTTPRequest.buildHTTPRequestForJson(url, new JSONObject(params))
                .setCallbackToMainThread(callbackOnMainThread);
        if (timeout > 0) {
            request.timeout(timeout);
        }
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<JSONObject>() {
            @Override
            public void onResponse(CTHTTPResponse<JSONObject> response) {
                if (callback != null) {
                    callback.onBack(0, firstList(response.responseBean));
                }
            }

            @Override
            public void onError(CTHTTPError error) {
                if (callback != null) {
                    callback.onBack(error.statusCode, null);
                }
            }
        });
    }

    /** The first list among the answer's fields, or null. */
    private static JSONArray firstList(JSONObject answer) {
        if (answer == null) {
            return null;
        }
        Iterator<String> keys = answer.keys();
        while (keys.hasNext()) {
            JSONArray array = answer.optJSONArray(keys.next());
            if (array != null) {
                return array;
            }
        }
        return null;
    }
}
