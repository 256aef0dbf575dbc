/*
 * Builds a dialog with the given message; its OK button runs onConfirm and its Cancel button runs
 * onCancel.
 */
package ctrip.android.adlib.nativead.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asks the user to confirm leaving for another app from an ad.
 */
public class AdAlertDialog extends AlertDialog {
    public AdAlertDialog(Context context, String message, Runnable onConfirm, Runnable onCancel) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> onConfirm.run());
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> onCancel.run());
        // Dismissing with the back key also runs onCancel; the Cancel button only dismisses, so
        // onCancel runs once.
        setOnCancelListener(dialog -> onCancel.run());
    }
}
