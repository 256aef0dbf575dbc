package com.zt.train.api;

import com.alibaba.fastjson.TypeReference;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.model.ApiReturnValue;
import com.zt.train.model.ScenceInfoModel;

import java.util.ArrayList;

/**
 * The quick questions about an order, on the train order service (see TrainOrderApi for the answer).
 */
public class SceneInfoApi extends BaseApiImpl {

    public void getSceneInfoList(String orderNumber, IPostListener<ApiReturnValue<ArrayList<ScenceInfoModel>>> listener) {
        TrainOrderApi.post("getSceneInfoList", new String[]{"orderNumber", orderNumber},
                new TypeReference<ArrayList<ScenceInfoModel>>() {
                }.getType(), listener);
    }
}
