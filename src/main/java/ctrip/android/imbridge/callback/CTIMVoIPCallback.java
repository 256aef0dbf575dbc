package ctrip.android.imbridge.callback;

import ctrip.android.imbridge.model.voip.CTIMVoIPResult;

/**
 * Hears how a voice call started from a chat went.
 */
public interface CTIMVoIPCallback {
    void onVoIPBack(CTIMVoIPResult result);
}
