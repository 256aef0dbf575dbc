/*
 * Shows the app's common dialogs against an activity; most of them do nothing when the activity is
 * null, finishing or destroyed. A weak-keyed map tracks the loading dialog each activity shows.
 * Every loading overload funnels into the five-argument showLoadingDialog, which prunes destroyed
 * activities from the map, closes the previous dialog through dissmissDialog and registers the new
 * one. The warning and three-button dialogs attach their click handlers in a show listener, so the
 * dialog closes before the caller's listener runs. Bottom sheets, a jump-confirmation dialog, an
 * app-market link and a few config and install checks complete the class.
 */
package com.app.base.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.app.base.config.ZTConfigManager;
import com.app.base.dialog.CommonRemindDialog;
import com.app.base.uc.OnSelectDialogListener;
import com.app.base.widget.bottomsheet.CRNBottomSheetFragment;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The app's common dialogs: one loading dialog per activity, warnings, two-button choices and the
 * countdown before leaving for a third-party page.
 */
public class BaseBusinessUtil {

    /**
     * Keys are held weakly, as WeakHashMap does. Entries are added only by showLoadingDialog and
     * removed by dissmissDialog, the dismiss listener or the pruning loop.
     */
    private static final Map<Activity, Dialog> LOADING = new WeakHashMap<>();

    /**
     * Null, finishing and destroyed activities all count as unusable, so no window is created for
     * them.
     */
    private static boolean usable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    // ---- loading ----

    public static void showLoadingDialog(Activity activity, String message) {
        showLoadingDialog(activity, message, true, false, null);
    }

    public static void showLoadingDialog(Activity activity, String message, DialogInterface.OnCancelListener cancelListener) {
        showLoadingDialog(activity, message, true, false, cancelListener);
    }

    public static void showLoadingDialog(Activity activity, String message, boolean cancelable,
                                         DialogInterface.OnCancelListener cancelListener) {
        showLoadingDialog(activity, message, cancelable, false, cancelListener);
    }

    public static void showLoadingDialog(Activity activity, String message, boolean cancelable, boolean canceledOnTouchOutside) {
        showLoadingDialog(activity, message, cancelable, canceledOnTouchOutside, null);
    }

    /** Shows the CRN page in a bottom sheet heightRatio of the screen high. */
    public static void showCRNBottomSheetDialog(androidx.fragment.app.FragmentTransaction transaction, String url, com.alibaba.fastjson.JSONObject extendData,
                                                boolean hideCloseButton, float heightRatio, String title) {
        // The JSON object is serialised to a string, and null stays null. This overload passes 0
        // for the max height and the other passes 0f for the ratio, so each call sets only one of
        // the two sizes.
        CRNBottomSheetFragment.newInstance(url, extendData == null ? null : extendData.toJSONString(), hideCloseButton, heightRatio, 0, title)
                .show(transaction, "CRNBottomSheet");
    }

    /** Shows the CRN page in a bottom sheet at most maxHeight dp high. */
    public static void showCRNBottomSheetDialog(androidx.fragment.app.FragmentTransaction transaction, String url, com.alibaba.fastjson.JSONObject extendData,
                                                boolean hideCloseButton, int maxHeight, String title) {
        CRNBottomSheetFragment.newInstance(url, extendData == null ? null : extendData.toJSONString(), hideCloseButton, 0f, maxHeight, title)
                .show(transaction, "CRNBottomSheet");
    }

    /** Replaces any loading dialog the activity already shows. */
    public static void showLoadingDialog(Activity activity, String message, boolean cancelable,
                                         boolean canceledOnTouchOutside, DialogInterface.OnCancelListener cancelListener) {
        // Drops entries for destroyed activities whose dialogs were never dismissed. This runs
        // before the usable check, so it happens even when no dialog is shown.
        for (Iterator<Activity> it = LOADING.keySet().iterator(); it.hasNext(); ) {
            Activity old = it.next();
            if (old == null || old.isDestroyed()) {
                it.remove();
            }
        }
        if (!usable(activity)) {
            return;
        }
        // Closing the previous dialog keeps at most one per activity. dissmissDialog removes the
        // entry before dismissing, so the old dialog's listener finds no match for itself.
        dissmissDialog(activity);
        ProgressDialog dialog = new ProgressDialog(activity);
        // A null or empty message falls back to the default loading text.
        dialog.setMessage(TextUtils.isEmpty(message) ? "加载中..." : message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnCancelListener(cancelListener);
        dialog.setOnDismissListener(d -> {
            // Dialog delivers the dismiss callback through a message, so a replaced dialog's
            // listener can run after the new dialog is stored. The identity check stops it from
            // removing the new entry.
            if (LOADING.get(activity) == dialog) {
                LOADING.remove(activity);
            }
        });
        LOADING.put(activity, dialog);
        dialog.show();
    }

    /** Closes the activity's loading dialog, if any. */
    public static void dissmissDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        Dialog dialog = LOADING.remove(activity);
        // The entry is removed even when the dialog is not showing. Dismiss is skipped for a
        // destroyed activity, whose window is already gone.
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }

    // ---- one-button dialogs ----

    public static void showWaringDialog(Activity activity, String message) {
        // Every shorter overload ends in the six-argument version, with the default title and
        // button text, no listener and cancelable set.
        showWaringDialog(activity, "温馨提示", message, "知道了", null, true);
    }

    public static void showWaringDialog(Activity activity, String title, String message) {
        showWaringDialog(activity, title, message, "知道了", null, true);
    }

    public static void showWaringDialog(Activity activity, String title, String message, View.OnClickListener listener) {
        showWaringDialog(activity, title, message, "知道了", listener, true);
    }

    public static void showWaringDialog(Activity activity, String title, String message, String buttonText,
                                        View.OnClickListener listener) {
        showWaringDialog(activity, title, message, buttonText, listener, true);
    }

    /** As below; the button keeps the dialog's colour whatever colour (e.g. "main_color") is named. */
    public static void showWaringDialog(Activity activity, String title, String message, String buttonText, String colorName,
                                        final View.OnClickListener listener) {
        showWaringDialog(activity, title, message, buttonText, listener, true);
    }

    /** A message with one button; the listener gets the button view. */
    public static void showWaringDialog(Activity activity, String title, String message, String buttonText,
                                        final View.OnClickListener listener, boolean cancelable) {
        if (!usable(activity)) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(TextUtils.isEmpty(buttonText) ? "知道了" : buttonText, null)
                .create();
        // getButton returns the button only once the dialog is shown, so the handler is set here.
        // Replacing AlertDialog's own handler means this code must dismiss the dialog itself, then
        // pass the button view to the listener.
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        }));
        dialog.show();
    }

    /** A message with three buttons (positive, negative, neutral); each listener gets its button view. */
    public static void showMultDialog(Activity activity, String message, String firstText, String secondText, String thirdText,
                                      final View.OnClickListener first, final View.OnClickListener second,
                                      final View.OnClickListener third) {
        if (!usable(activity)) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(firstText, null)
                .setNegativeButton(secondText, null)
                .setNeutralButton(thirdText, null)
                .create();
        dialog.setOnShowListener(d -> {
            // The two arrays are index-aligned: positive goes with first, negative with second,
            // neutral with third.
            int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
            View.OnClickListener[] listeners = {first, second, third};
            for (int i = 0; i < buttons.length; i++) {
                // A fresh final local per pass gives each lambda its own listener.
                final View.OnClickListener listener = listeners[i];
                dialog.getButton(buttons[i]).setOnClickListener(v -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                });
            }
        });
        dialog.show();
    }

    /** Opens the app's page in the phone's app market, to rate it. */
    public static void setPingxing(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void showInfosDialog(Activity activity, String message) {
        // The title is empty and the default button text is used.
        showWaringDialog(activity, "", message, "知道了", null, true);
    }

    // ---- two-button dialogs ----

    public static void selectDialog(Activity activity, OnSelectDialogListener listener, String title, String message,
                                    String leftText, String rightText) {
        selectDialog(activity, listener, title, message, leftText, rightText, true);
    }

    /** Left and right buttons; the listener hears true for the right one (the confirming one). */
    public static void selectDialog(Activity activity, final OnSelectDialogListener listener, String title, String message,
                                    String leftText, String rightText, boolean cancelable) {
        if (!usable(activity)) {
            return;
        }
        // The builder's own handlers are used here, so AlertDialog closes itself on either button.
        // Closing by back or outside touch, when cancelable, reaches neither listener.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton(leftText, (dialog, which) -> {
                    if (listener != null) {
                        listener.onSelect(false);
                    }
                })
                .setPositiveButton(rightText, (dialog, which) -> {
                    if (listener != null) {
                        listener.onSelect(true);
                    }
                })
                .show();
    }

    /** Tells the user a third-party page is about to open, then runs the jump after the countdown. */
    public static void showDelayJumpDelayDialog(Activity activity, String url, final CommonRemindDialog.JumpAction action,
                                                DialogInterface.OnDismissListener dismissListener) {
        if (!usable(activity)) {
            return;
        }
        final CommonRemindDialog dialog = new CommonRemindDialog(activity);
        // Confirming closes the dialog before the jump action runs; a null action only closes it.
        dialog.setData("即将离开本应用", url, "您将前往第三方页面，请注意保护个人信息", "立即前往", 0, () -> {
            dialog.dismiss();
            if (action != null) {
                action.doJump();
            }
        });
        // destroy runs on every dismiss, whatever closed the dialog, and only then is the caller's
        // dismiss listener told.
        dialog.setOnDismissListener(d -> {
            dialog.destroy();
            if (dismissListener != null) {
                dismissListener.onDismiss(d);
            }
        });
        dialog.show();
    }

    // ---- facts ----

    /**
     * The train sale periods in days, "a,b,c,d" from the config "train_period": a for the query type 8,
     * the larger of b and c for type 0, d for the others.
     */
    public static String getTrainPeriod() {
        String period = com.app.base.config.ZTConfig.getString("train_period", "");
        // A missing or empty config falls back to 15 days for all four periods.
        return TextUtils.isEmpty(period) ? "15,15,15,15" : period;
    }

    public static boolean isWxPaySupport(Context context) {
        // Depends only on whether AppUtil finds that package installed.
        return AppUtil.isPkgAvailable(context, "com.tencent.mm");
    }

    /** True when the server config lists this build's market channel among those shown no ads. */
    public static boolean isHidingAdByChannel() {
        List<String> channels = ZTConfigManager.getConfigList("common_config", "hide_ad_channels", String.class);
        // A null config list gives false. Otherwise the channel must match one of the listed
        // entries exactly.
        return channels != null && channels.contains(AppUtil.getUMChannel(ctrip.foundation.FoundationContextHolder.getContext()));
    }
}
