package ctrip.android.pay.foundation.listener;

/**
 * Runs when a pay activity resumes; returning true removes the listener after it ran.
 */
public interface PayOnResumeListener {
    boolean onResumeHandle();
}
