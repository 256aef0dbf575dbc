package com.app.base.business;

import androidx.lifecycle.Lifecycle;

/**
 * A service callback tied to a page's lifecycle: once the page is destroyed, results are dropped.
 */
public class ServiceCallback<T> extends ZTCallbackBase<T> {

    private final Lifecycle lifecycle;

    public ServiceCallback() {
        this(null);
    }

    public ServiceCallback(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** False once the owning page is destroyed. */
    public boolean isAlive() {
        return lifecycle == null || lifecycle.getCurrentState() != Lifecycle.State.DESTROYED;
    }
}
