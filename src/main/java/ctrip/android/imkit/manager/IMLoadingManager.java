/*
 * A singleton holding at most one dialog: a spinner that the back key cannot close.
 * refreshLoadingDialog(true) shows it over the given Activity, building a new dialog when the
 * owner changes. refreshLoadingDialog(false) and every rebuild go through hide, which dismisses
 * the old dialog and forgets it.
 */
package ctrip.android.imkit.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * The one blocking loading dialog of the chat pages' rows.
 */
public class IMLoadingManager {
    private static final IMLoadingManager INSTANCE = new IMLoadingManager();

    /**
     * Null whenever no dialog is held. Its owner activity tells whether it can be reused for the
     * next page.
     */
    private Dialog dialog;

    public static IMLoadingManager instance() {
        return INSTANCE;
    }

    /** Shows the dialog over context's page, or hides it. */
    public void refreshLoadingDialog(Context context, boolean show) {
        if (show) {
            // A dialog needs an Activity window. An application context or a finishing Activity
            // gets no dialog, and any dialog already showing stays as it is.
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                return;
            }
            // A dialog built for another Activity is closed and replaced. Repeat calls for the
            // same Activity reuse the one dialog.
            if (dialog == null || dialog.getOwnerActivity() != context) {
                hide();
                dialog = new Dialog(context);
                dialog.setOwnerActivity((Activity) context);
                // Not cancelable: only refreshLoadingDialog(false) or a rebuild closes it.
                dialog.setCancelable(false);
                dialog.setContentView(new ProgressBar(context),
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Showing an already showing dialog is skipped, so repeated show calls are harmless.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            hide();
        }
    }

    /**
     * The reference is dropped even when the dialog was already hidden, so the next show builds a
     * new one.
     */
    private void hide() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        dialog = null;
    }
}
