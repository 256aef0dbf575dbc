// Stand-in for the CMB (China Merchants Bank) pay SDK: CMBApiFactory.
package cmbapi;

import android.content.Context;

public class CMBApiFactory {
    private static CMBApi api;

    public static synchronized CMBApi createCMBAPI(Context context, String appId) {
        api = new CMBApi(appId);
        return api;
    }

    public static synchronized void destroyCMBAPI() {
        api = null;
    }
}
