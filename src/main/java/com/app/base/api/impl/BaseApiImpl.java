package com.app.base.api.impl;

import android.os.Handler;
import android.os.Looper;

import com.app.base.AppException;
import com.app.base.model.ApiReturnValue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the asynchronous API classes: execute runs a task's doInBackground on a worker thread
 * and hands its result to the callback on the main thread. A task that fails with AppException
 * gives the callback a failed ApiReturnValue (code 0) with the failure's message.
 */
public class BaseApiImpl {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface AsyTaskListener<T> {
        T doInBackground() throws AppException;
    }

    public interface IPostListener<T> {
        void post(T result);
    }

    @SuppressWarnings("unchecked")
    public <T> void execute(final AsyTaskListener<T> listener, final IPostListener<T> callback) {
        EXECUTOR.execute(() -> {
            T result;
            try {
                result = listener.doInBackground();
            } catch (AppException e) {
                ApiReturnValue<Object> failed = new ApiReturnValue<>();
                failed.setCode(0);
                failed.setMessage(e.getMessage());
                result = (T) failed;
            }
            final T value = result;
            if (callback != null) {
                MAIN.post(() -> callback.post(value));
            }
        });
    }

    /** A failure a task handles itself, giving its callback a fallback: it is only logged. */
    protected void handleExceptions(AppException e) {
        android.util.Log.w(getClass().getSimpleName(), "task failed", e);
    }
}
