/*
 * Shows short toasts from any thread. The overloads fill in the app-wide context when none is
 * given and pass -1 for the default gravity. All of them end in show, which checks its input and
 * builds the toast on the main thread. When called from another thread it posts the toast there
 * instead.
 */
package com.app.base.uc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import ctrip.foundation.FoundationContextHolder;

/**
 * Short toasts, shown on the main thread whatever thread calls.
 */
public class ToastView {

    /**
     * One shared handler bound to the main looper, so posts from any thread run on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(String msg) {
        showToast(msg, FoundationContextHolder.getContext());
    }

    public static void showToast(String msg, Context context) {
        show(msg, context, -1);
    }

    public static void showToast(int resId) {
        showToast(resId, FoundationContextHolder.getContext());
    }

    public static void showToast(int resId, Context context) {
        if (context != null) {
            show(context.getString(resId), context, -1);
        }
    }

    public static void showToast(String msg, int gravity) {
        show(msg, FoundationContextHolder.getContext(), gravity);
    }

    public static void showToast(String msg, Context context, int gravity) {
        show(msg, context, gravity);
    }

    private static void show(final String msg, Context context, final int gravity) {
        // Empty or null text, or a missing context, shows nothing and raises no error.
        if (TextUtils.isEmpty(msg) || context == null) {
            return;
        }
        // Uses the application context where there is one, so a posted toast does not hold on to
        // an activity.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(app, msg, Toast.LENGTH_SHORT);
                // -1 stands for no gravity given, and those toasts are centred.
                if (gravity != -1) {
                    toast.setGravity(gravity, 0, 0);
                } else {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        };
        // On the main thread the toast shows at once; elsewhere it waits for the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
