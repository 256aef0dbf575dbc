/*
 * build() creates the alert at once from the context stored by setContext, and show() only
 * displays that same dialog. The title and message are fixed. The single button has no listener,
 * so it just closes the dialog.
 */
package com.app.base.widget.syncOrderDialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Tells the user that a train ticket in the order list was synced from their 12306 account.
 */
public class SyncFrom12306Dialog {

    private final AlertDialog dialog;

    private SyncFrom12306Dialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("12306账号同步")
                .setMessage("该行程由你登录的12306账号同步而来")
                .setPositiveButton("知道了", null)
                .create();
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public SyncFrom12306Dialog build() {
            return new SyncFrom12306Dialog(context);
        }
    }
}
