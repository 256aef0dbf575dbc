package ctrip.android.login.manager;

import ctrip.android.login.interfaces.ISimLoginResultListener;

/**
 * One-tap sign-in with the phone number of the SIM card, through the carrier's service. The carrier
 * service is not reached in this build: the phone info comes back empty.
 */
public class SimLoginManager {
    private static final SimLoginManager INSTANCE = new SimLoginManager();

    public static SimLoginManager instance() {
        return INSTANCE;
    }

    public void sendGetPhoneInfo(String scene, ISimLoginResultListener listener) {
        if (listener != null) {
            listener.onComplete(null, null, null, null, null, null, null);
        }
    }
}
