/*
 * Lifecycle pair: start begins monitoring, stop ends it.
 */
package ctrip.business.performance;

public interface MonitorModule {
    void start();
    void stop();
}
