package com.zt.flight.uc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;

/** Shows a remark (refund rules, a leg's notes; may hold simple HTML) until the user closes it. */
public class FlightRemarkDialog {

    private Dialog dialog;

    public void show(Context context, String remark) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context)
                .setMessage(Html.fromHtml(remark == null ? "" : remark))
                .setPositiveButton("知道了", null)
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
