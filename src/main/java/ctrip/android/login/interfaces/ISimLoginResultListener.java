package ctrip.android.login.interfaces;

/**
 * Gets the phone info of a one-tap (SIM) sign-in; the values are null when there is none.
 */
public interface ISimLoginResultListener {

    void onComplete(String s, String s1, String s2, String s3, String s4, String s5, String s6);
}
