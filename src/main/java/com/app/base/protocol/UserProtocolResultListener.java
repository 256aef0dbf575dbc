package com.app.base.protocol;

/**
 * Told the user's answer to the user agreement dialog: true when agreed.
 */
public interface UserProtocolResultListener {
    void onResult(boolean isSuccess);
}
