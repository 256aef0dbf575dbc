package com.app.base.advert.data;

import com.app.base.core.api.res.ZTBaseResponse;
import com.app.base.model.AdInfo;

import java.util.List;

/**
 * The ads of one page from the ad list service.
 */
public class AdDataResponse extends ZTBaseResponse {
    private List<AdInfo> data;

    public List<AdInfo> getData() {
        return data;
    }

    public void setData(List<AdInfo> data) {
        this.data = data;
    }
}
