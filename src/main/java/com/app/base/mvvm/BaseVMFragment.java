package com.app.base.mvvm;

import com.app.base.home.LifeCycleModuleFragment;
import com.app.base.mvvm.viewmodel.BaseViewModel;

/**
 * A home module page with a view model, made once by {@link #createViewModel()}.
 */
public abstract class BaseVMFragment<VM extends BaseViewModel> extends LifeCycleModuleFragment {

    private VM viewModel;

    public abstract VM createViewModel();

    /** The ext string of the route that opened the page; subclasses read what they need. */
    public void initExt(String ext) {
    }

    public VM getViewModel() {
        if (viewModel == null) {
            viewModel = createViewModel();
        }
        return viewModel;
    }
}
