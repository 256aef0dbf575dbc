package com.app.base.business;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Rule server without a script engine. This build has no script engine, so every call is answered
 * on the main thread with CODE_UNAVAILABLE, unless its callback was broken off first.
 */
public class BaseRuleServer implements RuleInteface {

    protected static final AtomicLong NEXT_ID = new AtomicLong(1);
    protected static final Set<Long> BROKEN = new HashSet<>();
    protected static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Starts a call; the callback hears the outcome. Returns the call's id. */
    protected <T> long answerUnavailable(final ZTCallbackBase<T> callback) {
        final long id = NEXT_ID.getAndIncrement();
        if (callback == null) {
            return id;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (answerDropped(id, callback)) {
                    return;
                }
                callback.onError(new TZError(TZError.CODE_UNAVAILABLE, "服务暂不可用，请稍后再试"));
                callback.onFinish();
            }
        });
        return id;
    }

    /** A new call id, as the calls of this server get. */
    protected static long nextCallId() {
        return NEXT_ID.getAndIncrement();
    }

    /** True, once, when the call's callback was broken off. */
    protected static boolean takeBroken(long callbackId) {
        synchronized (BROKEN) {
            return BROKEN.remove(callbackId);
        }
    }

    /** True when the call's answer is to be dropped: its callback was broken off, or its page is gone. */
    protected static boolean answerDropped(long callbackId, ZTCallbackBase<?> callback) {
        return takeBroken(callbackId) || callback instanceof ServiceCallback && !((ServiceCallback<?>) callback).isAlive();
    }

    @Override
    public void breakCallback(long callbackId) {
        synchronized (BROKEN) {
            BROKEN.add(callbackId);
        }
    }

    @Override
    public void callBackToJs(long callbackId, JSONObject result) {
        callBackToJs(callbackId, null, result);
    }

    @Override
    public void callBackToJs(long callbackId, JSONObject error, JSONObject result) {
        // No script is waiting: nothing to hand the result to.
    }
}
