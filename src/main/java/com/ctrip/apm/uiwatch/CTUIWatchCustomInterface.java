package com.ctrip.apm.uiwatch;

/**
 * A page that decides for itself whether its content is watched automatically.
 */
public interface CTUIWatchCustomInterface {
    boolean enableAutoUIWatch();

    /**
     * True keeps this page's watch running when a CRN page on top of it disappears; by default the
     * watch is cancelled then.
     */
    default boolean ignoreCRNPageDisappearUIWatchCancel() {
        return false;
    }
}
