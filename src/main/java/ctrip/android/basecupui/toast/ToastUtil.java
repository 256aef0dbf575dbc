/*
 * Shows a short toast through the app-wide context, posting it to the UI thread so callers on any
 * thread can use it.
 */
package ctrip.android.basecupui.toast;

import android.widget.Toast;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Short messages over the page, shown on the main thread.
 */
public class ToastUtil {

    public static void show(CharSequence message) {
        // These checks run on the caller's thread, before anything is posted.
        if (message == null || message.length() == 0 || FoundationContextHolder.getContext() == null) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> Toast.makeText(FoundationContextHolder.getContext(), message, Toast.LENGTH_SHORT).show());
    }
}
