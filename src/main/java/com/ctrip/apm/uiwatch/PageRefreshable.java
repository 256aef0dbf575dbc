package com.ctrip.apm.uiwatch;

/**
 * A page that can load its content again; after a timed-out watch it is offered a retry button.
 */
public interface PageRefreshable {

    /** Starts loading again; false when the page refused. */
    boolean refreshPage();
}
