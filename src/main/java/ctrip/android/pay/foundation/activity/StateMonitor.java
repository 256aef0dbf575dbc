package ctrip.android.pay.foundation.activity;

/**
 * Tells whether the page a pay result waits for is in the foreground again.
 */
public interface StateMonitor {
    boolean isTargetResumed();
}
