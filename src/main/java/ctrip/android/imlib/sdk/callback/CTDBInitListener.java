package ctrip.android.imlib.sdk.callback;

/**
 * Told when the chat database is ready (or failed to open).
 */
public interface CTDBInitListener {
    void dbInitOK();

    void dbInitException();
}
