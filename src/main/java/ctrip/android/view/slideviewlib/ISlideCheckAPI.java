package ctrip.android.view.slideviewlib;

import ctrip.android.view.slideviewlib.util.SlideUtil;

/**
 * A slide (drag the piece) human check, shown before a request that needs one.
 */
public interface ISlideCheckAPI {
    /** True when the check is configured for this device and can be shown. */
    boolean isSetDeviceConfig();

    void sendRequest(SlideUtil.CheckLoginListener listener, String extension, boolean isTestEnv);
}
