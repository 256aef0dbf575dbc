package ctrip.android.imkit.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * A chat kit page driven by a presenter, made by createPresenter when the page is created.
 */
public abstract class BasePresenterFragment<P> extends BaseFragment {
    protected P mPresenter;

    protected abstract P createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        super.onCreate(savedInstanceState);
    }
}
