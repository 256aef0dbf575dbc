package com.app.base.mvp;

/**
 * The view side of a contract: it is handed the presenter that drives it.
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
