package ctrip.android.view.h5v2.plugin;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import ctrip.android.view.h5.plugin.H5BusinessJob;

/**
 * The common (module-less) hybrid business jobs. None is registered in this build, so every code
 * is answered as not existing.
 */
public class H5CommonBusinessJob implements H5BusinessJob {

    @Override
    public void doBusinessJob(Activity activity, String businessCode, JSONObject jsonParam, BusinessResultListener listener) {
        if (listener == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("businessCode", businessCode);
        } catch (JSONException ignored) {
        }
        listener.businessResult(eBusinessResultCode.BusinessResultCode_BusinessCode_Not_Exist, data, "businessCode not exist");
    }
}
