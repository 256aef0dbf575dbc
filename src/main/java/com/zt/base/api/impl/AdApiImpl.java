package com.zt.base.api.impl;

import com.app.base.api.impl.BaseApiImpl;
import com.app.base.model.ApiReturnValue;
import com.zt.base.model.AdInMobiModel;

import java.util.ArrayList;

/**
 * The adverts of an ad page from the ad network. The ad network is not rebuilt here: every request
 * answers a failure with no adverts.
 */
public class AdApiImpl extends BaseApiImpl {

    public void getAdInfos(String channel, String pageId, int count, String placement, String userAgent, String androidSha1,
                           IPostListener<ApiReturnValue<ArrayList<AdInMobiModel>>> listener) {
        execute(() -> {
            ApiReturnValue<ArrayList<AdInMobiModel>> result = new ApiReturnValue<>();
            result.setCode(0);
            result.setMessage("no ad service");
            return result;
        }, listener);
    }
}
