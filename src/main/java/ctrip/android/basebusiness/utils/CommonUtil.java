/*
 * Shows short toasts through the app-wide context held by FoundationContextHolder, and tests
 * collections for null or empty.
 */
package ctrip.android.basebusiness.utils;

import android.widget.Toast;

import java.util.Collection;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Small helpers used across business code.
 */
public class CommonUtil {

    public static void showToast(CharSequence message) {
        // A null or empty message, or a missing app context, is dropped silently.
        if (message == null || message.length() == 0 || FoundationContextHolder.getContext() == null) {
            return;
        }
        Toast.makeText(FoundationContextHolder.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastOnUiThread(final CharSequence message) {
        // The checks in showToast run later, on the UI thread, when the posted task runs.
        ThreadUtils.runOnUiThread(() -> showToast(message));
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
