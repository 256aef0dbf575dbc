package com.app.base.mvvm.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A page's view model. {@link #callbacks} holds the ids of the service calls it started.
 */
public class BaseViewModel extends ViewModel {

    protected final List<Long> callbacks = new ArrayList<>();

    @Override
    protected void onCleared() {
        super.onCleared();
        callbacks.clear();
    }
}
