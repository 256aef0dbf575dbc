/*
 * Keeps at most one Dialog. Each show first dismisses the previous one and detaches the view from
 * any parent. It then wraps the view in a dialog with no title and a transparent background, sets
 * the width and a wrapping height, and dims the page behind it. The setters change only dialogs
 * shown after the call.
 */
package com.zt.base.uc;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Shows a page's own view as a dialog: showDialog at a share of the screen's width, showBgAlphaDialog across
 * the screen over a dimmed page. One dialog at a time.
 */
public class SimpleDialogShow {

    private Dialog dialog;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside;
    /**
     * Share of the screen width that showDialog uses.
     */
    private double widthScale = 0.85;

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setWidthScale(double widthScale) {
        this.widthScale = widthScale;
    }

    public void showDialog(Context context, View view) {
        // For example, a 1080 px wide screen with the default 0.85 gives a 918 px wide dialog
        // dimmed at 0.5.
        show(context, view, (int) (context.getResources().getDisplayMetrics().widthPixels * widthScale), 0.5f);
    }

    public void showBgAlphaDialog(Context context, View view) {
        show(context, view, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f);
    }

    private void show(Context context, View view, int width, float dim) {
        dimissDialog();
        // A view can have only one parent, so setContentView would throw an IllegalStateException
        // if it were still attached.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        // Touching outside cancels only if the dialog can also be cancelled.
        dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            // Lets the view's own background and shape show, instead of the window's default
            // frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dim);
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dimissDialog() {
        if (isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when no dialog is showing, so isShowing reports false after this call.
        dialog = null;
    }
}
