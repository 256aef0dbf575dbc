/*
 * Shows a message as a short toast, and does nothing when the context or the message is null.
 */
package com.app.ship.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the ship pages.
 */
public class ToastUtil2 {

    public static void showToast(Context context, String message) {
        if (context == null || message == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
