package ctrip.android.view.h5.plugin;

import android.app.Activity;

import org.json.JSONObject;

/**
 * A business task a hybrid (H5 or CRN) page asks a business module to run; the outcome goes back
 * through the listener.
 */
public interface H5BusinessJob {

    enum eBusinessResultCode {
        BusinessResultCode_Sucess,
        BusinessResultCode_Faild,
        BusinessResultCode_BusinessCode_Not_Exist
    }

    interface BusinessResultListener {
        void businessResult(eBusinessResultCode resultCode, JSONObject jsonData, String message);
    }

    void doBusinessJob(Activity activity, String businessCode, JSONObject jsonParam, BusinessResultListener listener);
}
