package ctrip.android.crash;

/**
 * Limits of crash recording: how many crash files are kept, within what time crashes count as a
 * burst, whether the native (system) handler is called afterwards, how many crashes in a burst
 * are recorded, and a delay before recording starts after launch (ms).
 */
public class CtripCrashConfig {
    public final int maxCrashFiles;
    public final long burstIntervalMillis;
    public final boolean callSystemHandler;
    public final int maxCrashesInBurst;
    public final long startDelayMillis;

    public CtripCrashConfig(int maxCrashFiles, long burstIntervalMillis, boolean callSystemHandler, int maxCrashesInBurst, long startDelayMillis) {
        this.maxCrashFiles = maxCrashFiles;
        this.burstIntervalMillis = burstIntervalMillis;
        this.callSystemHandler = callSystemHandler;
        this.maxCrashesInBurst = maxCrashesInBurst;
        this.startDelayMillis = startDelayMillis;
    }
}
