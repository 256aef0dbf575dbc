package com.app.base.bridge.proxy.base;

import android.app.Activity;

/**
 * One bridge call: the page that made it, its parameters, and the answer. Exactly one answer is
 * passed on; later ones are dropped.
 */
public class MethodProxy {

    /** Where the answer of a call goes. */
    public interface Answer {
        void onSuccess(Object data);

        void onFailed(int code, String message, Object data);
    }

    private final Activity activity;
    private final CallParams params;
    private final Answer answer;
    private boolean answered;

    public MethodProxy(Activity activity, CallParams params, Answer answer) {
        this.activity = activity;
        this.params = params;
        this.answer = answer;
    }

    public Activity getActivity() {
        return activity;
    }

    public CallParams getParams() {
        return params;
    }

    public void callSuccess() {
        callSuccessWithData(null);
    }

    public void callSuccess(Object data) {
        callSuccessWithData(data);
    }

    public void callSuccessWithData(Object data) {
        if (answered) {
            return;
        }
        answered = true;
        answer.onSuccess(data);
    }

    public void callFailed(String message) {
        callFailedWithData(0, message, null);
    }

    public void callFailed(int code, String message) {
        callFailedWithData(code, message, null);
    }

    public void callFailedWithData(int code, String message, Object data) {
        if (answered) {
            return;
        }
        answered = true;
        answer.onFailed(code, message, data);
    }
}
