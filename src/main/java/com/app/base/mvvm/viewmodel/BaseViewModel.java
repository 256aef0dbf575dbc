package com.app.base.mvvm.viewmodel;

import androidx.lifecycle.ViewModel;

import com.app.jsc.BaseService;

import java.util.ArrayList;
import java.util.List;

/**
 * A page's view model. {@link #callbacks} holds the ids of the service calls it started; their
 * answers are dropped once the model is cleared.
 */
public class BaseViewModel extends ViewModel {

    protected final List<Long> callbacks = new ArrayList<>();

    @Override
    protected void onCleared() {
        super.onCleared();
        for (Long id : callbacks) {
            BaseService.getInstance().breakCallback(id);
        }
        callbacks.clear();
    }
}
