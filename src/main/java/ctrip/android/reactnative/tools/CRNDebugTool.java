package ctrip.android.reactnative.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.facebook.react.devsupport.interfaces.StackFrame;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * CRN debug settings (kept in their own preferences) and the red box that shows an error with its
 * stack on the current page.
 */
public class CRNDebugTool {

    private static final String CRN_SP_NAME = "crn_debug_tool";

    public static SharedPreferences getCRNSP() {
        return FoundationContextHolder.getContext().getSharedPreferences(CRN_SP_NAME, Context.MODE_PRIVATE);
    }

    public static void showRedBoxDialog(Throwable throwable) {
        showRedBoxDialog(throwable, null, false);
    }

    /**
     * Shows the error's message and its stack: the JS frames when given, else the Java stack.
     * Nothing shows when no page is in front.
     */
    public static void showRedBoxDialog(final Throwable throwable, final StackFrame[] frames, final boolean isJSError) {
        if (throwable == null) {
            return;
        }
        final StringBuilder text = new StringBuilder();
        text.append(throwable.getMessage()).append("\n\n");
        if (frames != null && frames.length > 0) {
            for (StackFrame frame : frames) {
                text.append(frame.getMethod()).append("\n    ").append(frame.getFile())
                        .append(":").append(frame.getLine()).append(":").append(frame.getColumn()).append("\n");
            }
        } else {
            text.append(Log.getStackTraceString(throwable));
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = FoundationContextHolder.getCurrentActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setTitle(isJSError ? "CRN JS Error" : "CRN Error")
                        .setMessage(text.toString())
                        .setPositiveButton("OK", null)
                        .show();
            }
        });
    }
}
