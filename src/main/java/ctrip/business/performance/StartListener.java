/*
 * Callback interface with a single no-argument onStart notification.
 */
package ctrip.business.performance;

public interface StartListener {
    void onStart();
}
