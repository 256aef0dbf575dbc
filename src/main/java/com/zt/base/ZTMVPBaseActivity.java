package com.zt.base;

import androidx.lifecycle.LifecycleObserver;

import com.app.base.ZTBaseActivity;
import com.app.base.mvp.BasePresenter;

/**
 * A page driven by presenters. A presenter registered before super.onCreate that observes lifecycles
 * follows the page's from its creation; presenters call back refresh and notifyDataSetChanged.
 */
public class ZTMVPBaseActivity extends ZTBaseActivity {

    public void registerPresenter(BasePresenter presenter) {
        if (presenter instanceof LifecycleObserver) {
            getLifecycle().addObserver((LifecycleObserver) presenter);
        }
    }

    /** Loads the page's data again. */
    public void refresh() {
    }

    /** Shows data the presenters changed. */
    public void notifyDataSetChanged() {
    }
}
