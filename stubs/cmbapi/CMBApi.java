// Stand-in for the CMB (China Merchants Bank) pay SDK: CMBApi; the bank app is not available here, so a request opens nothing and a result is a failure.
package cmbapi;

import android.content.Intent;

public class CMBApi {
    private final String appId;

    CMBApi(String appId) {
        this.appId = appId;
    }

    public void sendReq(CMBRequest request) {
    }

    public void handleIntent(Intent intent, CMBEventHandler handler) {
        handler.onResp(new CMBResponse(-1, "CMB pay is not available"));
    }
}
