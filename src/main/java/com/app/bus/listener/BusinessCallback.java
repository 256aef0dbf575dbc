/*
 * Declares callbacks for a business request's start, success, failure and cancel; success and
 * failure also report whether the response came from history cache.
 */
package com.app.bus.listener;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;

/**
 * 业务处理回调接口
 */
public interface BusinessCallback {
    void bussinessStar(SenderResultModel resultModel);

    void bussinessSuccess(String key, ResponseModel mResponseModel, boolean isHistroyCache);

    void bussinessFail(String key, ResponseModel mResponseModel, boolean isHistroyCache);

    void bussinessCancel(String key, ResponseModel mResponseModel);
}
