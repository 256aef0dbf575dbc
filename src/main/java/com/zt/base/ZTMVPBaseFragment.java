package com.zt.base;

import androidx.lifecycle.LifecycleObserver;

import com.app.base.BaseFragment;
import com.app.base.mvp.BasePresenter;

/**
 * A fragment driven by presenters. A presenter registered before super.onCreate that observes lifecycles
 * follows the fragment's from its creation.
 */
public class ZTMVPBaseFragment extends BaseFragment {

    public void registerPresenter(BasePresenter presenter) {
        if (presenter instanceof LifecycleObserver) {
            getLifecycle().addObserver((LifecycleObserver) presenter);
        }
    }
}
