package com.app.base.liveness;

import org.json.JSONObject;

/**
 * Outcome of a face detection started through LivenessManager.
 */
public interface FaceDetectListener {

    /** The detection failed or was cancelled. */
    void onError();

    /** The detection finished; the result carries what the detection returned. */
    void onResult(JSONObject result);
}
