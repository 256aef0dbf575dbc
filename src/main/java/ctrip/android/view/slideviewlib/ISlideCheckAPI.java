package ctrip.android.view.slideviewlib;

import ctrip.android.view.slideviewlib.util.SlideUtil;

/**
 * A slide check for one business: shows it and reports its outcome.
 */
public interface ISlideCheckAPI {

    /**
     * Whether the device facts the check needs are set; no check runs otherwise.
     */
    boolean isSetDeviceConfig();

    /**
     * Runs the check; extend is extra data sent with it (may be null), isTestEnv picks the test
     * service.
     */
    void sendRequest(SlideUtil.CheckLoginListener listener, String extend, boolean isTestEnv);
}
