package ctrip.android.basebusiness.ui.snackbar;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * A short message at the bottom of the page with one action.
 */
public class SnackBar {

    /**
     * Shows the message for durationMillis; the action closes the bar and runs the listener.
     */
    public static void show(Activity activity, String message, String actionText, View.OnClickListener listener, int durationMillis) {
        View root = activity.findViewById(android.R.id.content);
        if (root == null) {
            return;
        }
        Snackbar bar = Snackbar.make(root, message, Snackbar.LENGTH_LONG);
        bar.setDuration(durationMillis);
        bar.setAction(actionText, listener);
        bar.show();
    }
}
