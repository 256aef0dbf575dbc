package com.ctrip.apm.uiwatch;

import android.view.View;

/**
 * A page that tells the watch where its content is (null: the whole window) and the error code of
 * its business when the content did not show (0: none).
 */
public interface ScanViewHost {

    View getScanContentView();

    int getBusinessErrorCode();
}
