package com.app.base.mvp.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

/**
 * A presenter bound to its view until the owner's lifecycle ends: the view is held weakly and let go when the
 * owner is destroyed, so a result that arrives later finds no view.
 */
public abstract class BasePresenter<V extends IBaseContract.View> implements IBaseContract.Presenter {

    private WeakReference<V> viewRef;

    public BasePresenter(V view, LifecycleOwner owner) {
        viewRef = new WeakReference<>(view);
        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        viewRef = null;
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /** The view, or null once it is gone. */
    protected V view() {
        WeakReference<V> ref = viewRef;
        return ref == null ? null : ref.get();
    }
}
