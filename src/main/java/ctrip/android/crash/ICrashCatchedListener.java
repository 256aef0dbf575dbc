package ctrip.android.crash;

/**
 * Told when the crash handler has caught and recorded a crash.
 */
public interface ICrashCatchedListener {
    void onCrashCatched(String crashType, String crashInfo);
}
