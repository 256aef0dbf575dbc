/*
 * Shows short custom-layout toasts: each public method inflates a layout through createToast,
 * fills its icon and text views, optionally moves it, and shows it. Any exception while building
 * or showing the toast is swallowed, so a failed toast never reaches the caller.
 */
package com.app.flight.main.helper;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.app.base.utils.AppViewUtil;
import com.app.main.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ToastHelper {

    /**
     * Inflates the layout with no parent and sets it as the toast's custom view, so callers can
     * find the icon and text views through getView.
     */
    private static Toast createToast(Context context, @LayoutRes int layoutResId) {
        AppMethodBeat.i(36150);
        Toast toast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(layoutResId, null);
        toast.setView(view);
        AppMethodBeat.o(36150);
        return toast;
    }

    /**
     * toast with icon
     */
    public static void showIconToast(Context context, @DrawableRes int iconResId, String text) {
        // Keeps the toast's default position.
        AppMethodBeat.i(36104);
        try {
            Toast toast = createToast(context, R.layout.layout_icon_text_toast);
            AppViewUtil.setImageViewSrcResource(toast.getView(), R.id.flight_toast_icon, iconResId);
            AppViewUtil.setText(toast.getView(), R.id.flight_toast_text, text);
            toast.show();
        } catch (Exception e) {
        }
        AppMethodBeat.o(36104);
    }

    /**
     * show text toast at center
     */
    public static void showTextToast(Context context, String text) {
        AppMethodBeat.i(36113);
        try {
            Toast toast = createToast(context, R.layout.layout_text_toast);
            toast.setGravity(Gravity.CENTER, 0, 0);
            AppViewUtil.setText(toast.getView(), R.id.flight_toast_text, text);
            toast.show();
        } catch (Exception e) {
        }
        AppMethodBeat.o(36113);
    }

    public static void showToastWithoutIcon(Context context, String text) {
        AppMethodBeat.i(36139);
        try {
            Toast toast = createToast(context, R.layout.layout_icon_text_toast);
            // Bottom gravity with a vertical offset of 200 pixels, the same position as
            // showIconToastAtBottom.
            toast.setGravity(Gravity.BOTTOM, 0, 200);
            // Reuses the icon layout but removes the icon with GONE so it takes no space and the
            // text stands alone.
            AppViewUtil.setVisibility(toast.getView(),R.id.flight_toast_icon, View.GONE);
            AppViewUtil.setText(toast.getView(), R.id.flight_toast_text, text);
            toast.show();
        } catch (Exception e) {
        }
        AppMethodBeat.o(36139);
    }

    public static void showIconToastAtBottom(Context context, @DrawableRes int iconResId, String text) {
        AppMethodBeat.i(36127);
        try {
            Toast toast = createToast(context, R.layout.layout_icon_text_toast);
            toast.setGravity(Gravity.BOTTOM, 0, 200);
            AppViewUtil.setImageViewSrcResource(toast.getView(), R.id.flight_toast_icon, iconResId);
            AppViewUtil.setText(toast.getView(), R.id.flight_toast_text, text);
            toast.show();
        } catch (Exception e) {
        }
        AppMethodBeat.o(36127);
    }

}
