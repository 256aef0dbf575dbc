package com.app.base.business;

import androidx.lifecycle.Lifecycle;

/**
 * Result of a service call: onSuccess or onError, then onFinish. Override what is needed.
 */
public class ZTCallbackBase<T> {

    private final Lifecycle lifecycle;

    public ZTCallbackBase() {
        this(null);
    }

    /** A callback of a page with this lifecycle. */
    public ZTCallbackBase(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void onSuccess(T t) {
    }

    public void onError(TZError error) {
    }

    public void onFinish() {
    }
}
