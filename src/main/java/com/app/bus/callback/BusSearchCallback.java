/*
 * Declares the callbacks a bus search reports to: success, failure and update results, progress,
 * finish, errors, plus a loading flag.
 */
package com.app.bus.callback;

import com.app.base.model.ResultModel;

public interface BusSearchCallback {

    void onSuccess(ResultModel result);
    void onFailure(ResultModel result);
    void onProgress(int arg1, Object arg2);
    void onFinish();
    void onUpdate(ResultModel result);
    void onError(Object error);
    boolean isLoading();
    void setLoading(boolean loading);
}
