package com.app.base.business;

/**
 * Callback of a script service call: onSuccess or onError, then onFinish. Override what is needed.
 */
public class ZTCallback<T> extends ZTCallbackBase<T> {
}
