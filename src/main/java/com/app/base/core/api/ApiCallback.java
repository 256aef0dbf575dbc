package com.app.base.core.api;

/**
 * Answer of a ZTRequest: onSuccess with the parsed response or onError with a code and message,
 * then onFinish.
 */
public abstract class ApiCallback<T> {

    public abstract void onSuccess(T t);

    public void onError(int code, String message) {
    }

    public void onFinish() {
    }
}
