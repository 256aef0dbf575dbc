package com.ctrip.apm.uiwatch;

/**
 * A view that draws its text itself and gives the watch its texts instead: a JSON object whose
 * "content" array holds the texts shown.
 */
public interface ScanView {

    String getCustomerScanInfo();
}
