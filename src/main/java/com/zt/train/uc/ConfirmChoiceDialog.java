package com.zt.train.uc;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Offers a seat that cannot be booked online as delivered tickets (confirm) or as a rob (cancel).
 */
public class ConfirmChoiceDialog {

    public interface ChoiceListener {
        void onConfirm();

        void onCancel();
    }

    private final AlertDialog dialog;

    public ConfirmChoiceDialog(Context context, final ChoiceListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("该席位暂不能在线预订，可选择送票上门或抢票。")
                .setNegativeButton("去抢票", (d, which) -> listener.onCancel())
                .setPositiveButton("送票上门", (d, which) -> listener.onConfirm())
                .create();
    }

    public void show() {
        dialog.show();
    }
}
