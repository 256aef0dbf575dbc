package ctrip.android.imkit.extend;

import android.view.View;

/**
 * Tap on a button a chat page adds to the input bar's "more" panel.
 */
public interface ChatExtendViewListener {
    void onClick(View v);
}
