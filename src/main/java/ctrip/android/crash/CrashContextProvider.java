package ctrip.android.crash;

import java.util.Map;

/**
 * What the crash handler asks the app when it records a crash.
 */
public interface CrashContextProvider {
    String getBuildId();

    String getUserId();

    String getClientID();

    String getSourceId();

    boolean isAppOnForeground();

    boolean isMainProcess();

    /**
     * Whether crashes are caught at all.
     */
    boolean isCrashOpen();

    /**
     * Whether the crash is also written to the log.
     */
    boolean isLogOpen();

    ICrashCatchedListener getCrashCatchedListener();

    Map<String, Object> extData();
}
