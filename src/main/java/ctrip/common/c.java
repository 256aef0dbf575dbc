package ctrip.common;

import android.content.Context;

/**
 * The start-up steps of the business (SOTP) channel that the init tasks call by this short name.
 */
public class c {

    /** Sets up the business channel. */
    public static void p(Context context) {
        CtripAppInitializer.initSotp(context);
    }

    /** Gives the business channel the signed-in user's authentication and id. */
    public static void u(String authentication, String userId) {
        CtripAppInitializer.setUserInfo(authentication, userId);
    }
}
