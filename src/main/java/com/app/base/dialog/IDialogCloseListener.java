package com.app.base.dialog;

import android.app.Dialog;

/**
 * Told how a choice dialog was closed: confirmed or cancelled.
 */
public interface IDialogCloseListener {
    void onDialogConfirm(Dialog dialog);

    void onDialogCancel(Dialog dialog);
}
