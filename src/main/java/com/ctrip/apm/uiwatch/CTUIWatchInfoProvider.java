package com.ctrip.apm.uiwatch;

import java.util.Map;

/**
 * Implemented by a page to tune its watch: the share of the screen's top and bottom (0 to 1) left
 * out of the content check, and extra values added to its report.
 */
public interface CTUIWatchInfoProvider {

    float getWatchEdgeTopIgnore();

    float getWatchEdgeBottomIgnore();

    Map<String, String> getWatchPageExtUserInfo();
}
