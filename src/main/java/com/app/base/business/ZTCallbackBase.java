package com.app.base.business;

/**
 * Result of a service call: onSuccess or onError, then onFinish. Override what is needed.
 */
public class ZTCallbackBase<T> {

    public void onSuccess(T t) {
    }

    public void onError(TZError error) {
    }

    public void onFinish() {
    }
}
