package ctrip.foundation.collect.exposure.page;

import ctrip.foundation.collect.exposure.CtripExposureHandler;

/**
 * One view registered for exposure on a page: its exposure id and the handler watching it.
 */
public class ViewExposureModel {
    private final String exposureId;
    private final CtripExposureHandler exposureHandler;

    public ViewExposureModel(String exposureId, CtripExposureHandler exposureHandler) {
        this.exposureId = exposureId;
        this.exposureHandler = exposureHandler;
    }

    public String getExposureId() {
        return exposureId;
    }

    public CtripExposureHandler getExposureHandler() {
        return exposureHandler;
    }
}
