/*
 * Wraps the banner data in the common base response.
 */
package com.app.base.model;

import com.app.base.core.api.res.ZTBaseResponse;
import java.io.Serializable;

/**
 * Answer of the train subsidy banner request.
 */
public class TrainSubsidyNoticeResponse extends ZTBaseResponse implements Serializable {
    /**
     * Null when the answer carries no data, so callers check it before reading showBanner.
     */
    private TrainSubsidyNoticeData data;

    public TrainSubsidyNoticeData getData() {
        return data;
    }

    public void setData(TrainSubsidyNoticeData data) {
        this.data = data;
    }
}
