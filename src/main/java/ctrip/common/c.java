package ctrip.common;

import android.content.Context;

/**
 * Login-related start-up steps, as the app's init tasks call them: they go to CtripAppInitializer.
 */
public class c {

    /**
     * Sets up what the login module needs to send its business requests.
     */
    public static void p(Context context) {
        CtripAppInitializer.initSotp(context);
    }

    /**
     * Keeps the restored user's auth token and id for the requests.
     */
    public static void u(String authToken, String userId) {
        CtripAppInitializer.setUserInfo(authToken, userId);
    }
}
