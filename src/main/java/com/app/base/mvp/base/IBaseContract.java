package com.app.base.mvp.base;

/**
 * The three sides of an MVP contract: the model asks the services, the presenter drives the view, and the
 * view shows what it is handed.
 */
public interface IBaseContract {

    interface Model {
    }

    interface Presenter {
    }

    /** What every view of a contract shows: progress, a message, and a failed request. */
    interface View {
        void showLoading();

        void hideLoading();

        void showMessage(String msg);

        /** A request failed, with its code and the message to show. */
        void onFailed(int code, String msg);
    }
}
