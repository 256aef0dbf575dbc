/*
 * Callback that receives the outcome of SDK initialization as a single success flag.
 */
package ctrip.android.imlib.sdk.listener;

public interface IMSDKInitStatusListener {
    void finishInited(boolean success);
}
