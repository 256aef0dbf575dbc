package ctrip.android.imlib.sdk.listener;

/**
 * status: 1 connecting, 2 connected, 3 failed or dropped, 0 other.
 */
public interface IMConnectionStatusListener {
    void onChanged(int status);
}
