package ctrip.android.login;

/**
 * Entry of the sign-in module for the app's start.
 */
public class CtripLoginManager {

    /**
     * Sets the sign-in cookies of the web pages when nobody is signed in. The cookies come from the sign-in
     * service, which this build does not reach, so there is none to set.
     */
    public static void checkToSetCookie() {
    }
}
