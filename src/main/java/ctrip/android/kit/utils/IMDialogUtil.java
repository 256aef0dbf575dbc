package ctrip.android.kit.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.app.main.R;

import ctrip.android.imkit.widget.IMKitMultiContentDialog;

/**
 * Dialogs of the IM pages: a confirm dialog with a left (cancel) and a right (confirm) button,
 * and a notice with one button.
 */
public class IMDialogUtil {

    public interface MultiDialogCallback {
        void onLeftClick();

        void onRightClick();
    }

    public interface NotifyDialogCallback {
        void onClick();
    }

    private static boolean canShow(Context context) {
        return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
    }

    /**
     * Shows the dialog and returns it; null when the page is gone. Empty button texts fall back to
     * confirm and cancel.
     */
    public static Dialog showCommonConfirmDialog(Context context, String title, CharSequence content,
                                                 String rightText, String leftText, final MultiDialogCallback callback) {
        if (!canShow(context)) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(content)) {
            builder.setMessage(content);
        }
        builder.setCancelable(false);
        builder.setPositiveButton(TextUtils.isEmpty(rightText) ? context.getString(R.string.im_confirm) : rightText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onRightClick();
                        }
                    }
                });
        builder.setNegativeButton(TextUtils.isEmpty(leftText) ? context.getString(R.string.im_cancel) : leftText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onLeftClick();
                        }
                    }
                });
        return builder.show();
    }

    /**
     * A notice with one confirm button; the callback (when given) hears the tap.
     */
    public static Dialog showNotifyDialog(Context context, String content, final NotifyDialogCallback callback) {
        return showNotifyDialog(context, content, callback, false);
    }

    /**
     * A notice with one confirm button; cancelable lets back or an outside tap close it without
     * the callback.
     */
    public static Dialog showNotifyDialog(Context context, String content, final NotifyDialogCallback callback, boolean cancelable) {
        if (!canShow(context)) {
            return null;
        }
        return new AlertDialog.Builder(context)
                .setMessage(content)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.im_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onClick();
                        }
                    }
                })
                .show();
    }

    /**
     * Confirms an action over a mobile (paid) network: content with cancel and continue.
     */
    public static Dialog showNetConfirmDialog(Context context, String content, final MultiDialogCallback callback) {
        return showCommonConfirmDialog(context, null, content, null, null, callback);
    }

    /**
     * Confirms sending the content the model describes to its receiver.
     */
    public static Dialog showActionDialog(Context context, IMKitMultiContentDialog.MultiContentModel model, final MultiDialogCallback callback) {
        if (!canShow(context) || model == null) {
            return null;
        }
        IMKitMultiContentDialog dialog = new IMKitMultiContentDialog(context, model, callback);
        dialog.show();
        return dialog;
    }
}
