package ctrip.android.imkit.presenter;

/**
 * A presenter of a chat kit page, holding the page it drives (mView).
 */
public abstract class BasePresenter<V> {
    protected V mView;

    public BasePresenter(V view) {
        this.mView = view;
    }
}
