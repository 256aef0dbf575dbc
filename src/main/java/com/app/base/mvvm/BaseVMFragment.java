package com.app.base.mvvm;

import com.app.base.home.LifeCycleModuleFragment;
import com.app.base.mvvm.viewmodel.BaseViewModel;

/**
 * A home module page with a view model, made once by {@link #createViewModel()}.
 */
public abstract class BaseVMFragment<VM extends BaseViewModel> extends LifeCycleModuleFragment {

    private VM viewModel;

    public abstract VM createViewModel();

    public VM getViewModel() {
        if (viewModel == null) {
            viewModel = createViewModel();
        }
        return viewModel;
    }
}
