/*
 * Implements every BusinessCallback method with an empty body, so a listener can extend it and
 * override only the stages it needs; any stage not overridden is ignored.
 */
package com.app.bus.listener;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;

/**
 * 业务回调实现类
 */
public class BusinessCallbackAdapter implements BusinessCallback {
    @Override
    public void bussinessStar(SenderResultModel resultModel) {
    }

    @Override
    public void bussinessSuccess(String key, ResponseModel mResponseModel, boolean isHistroyCache) {

    }

    @Override
    public void bussinessFail(String key, ResponseModel mResponseModel, boolean isHistroyCache) {

    }

    @Override
    public void bussinessCancel(String key, ResponseModel mResponseModel) {

    }
}
