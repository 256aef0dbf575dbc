/*
 * Builds one AlertDialog in the private constructor, and its two buttons both go through confirm
 * with false or true. Instances come only from Builder.build.
 */
package com.zt.train.uc;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asks whether to start a monitor without cloud speed-up: the listener hears true to go on, false to
 * go back.
 */
public class CloudConfirmDialog {

    public interface OnConfirmListener {
        void onConfirm(boolean pass);
    }

    private final AlertDialog dialog;
    /**
     * Not final and read only when a button is pressed, so it may be set before or after show.
     */
    private OnConfirmListener listener;

    private CloudConfirmDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("您已关闭云端加速，抢票速度会变慢。")
                .setNegativeButton("返回加速", (d, which) -> confirm(false))
                .setPositiveButton("继续", (d, which) -> confirm(true))
                .create();
    }

    /**
     * With no listener set, a press only closes the dialog and reports nothing.
     */
    private void confirm(boolean pass) {
        if (listener != null) {
            listener.onConfirm(pass);
        }
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Holds nothing but the context. Each build makes a separate dialog.
     */
    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public CloudConfirmDialog build() {
            return new CloudConfirmDialog(context);
        }
    }
}
