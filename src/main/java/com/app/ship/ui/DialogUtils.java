/*
 * Static helpers that build Android dialogs and run DialogFragment transactions. The two
 * AlertDialog builders fill up to three button slots by index and pair each label with the
 * listener at the same index. Other helpers make a date picker set to today, a one-button info
 * dialog, a spinner progress dialog and a loading dialog that only back-key-down closes. The
 * fragment helpers look up a tag in the FragmentManager and commit with commitAllowingStateLoss,
 * so they may run after state is saved, at the price that the change can be lost on restore.
 */
package com.app.ship.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.main.R;

import java.util.Calendar;

public class DialogUtils {

    /**
     * The transaction is committed only when a fragment with the tag exists; otherwise it is begun
     * and left uncommitted.
     */
    public static void removeFragmentByTag(FragmentManager fm, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Buttons are filled by index: buttons[0] is positive, [1] is neutral, [2] is negative, and
     * any labels past the third are ignored. For example, {"OK","Later","Cancel"} with one
     * listener gives OK that listener and leaves the other two with null listeners, which only
     * dismiss the dialog. buttons.length is read unconditionally, so buttons must not be null.
     */
    public static AlertDialog createAlertDialog(Context context, String title, String message, String[] buttons,
                                                DialogInterface.OnClickListener... listeners) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        if (buttons.length > 0) {
            // Passing an explicit null array to the varargs makes listeners itself null, so a null
            // array and a short array are both checked.
            if (listeners == null || listeners.length < 1) {
                builder.setPositiveButton(buttons[0], null);
            } else {
                builder.setPositiveButton(buttons[0], listeners[0]);
            }
        }
        if (buttons.length > 1) {
            if (listeners == null || listeners.length < 2) {
                builder.setNeutralButton(buttons[1], null);
            } else {
                builder.setNeutralButton(buttons[1], listeners[1]);
            }
        }
        if (buttons.length > 2) {
            if (listeners == null || listeners.length < 3) {
                builder.setNegativeButton(buttons[2], null);
            } else {
                builder.setNegativeButton(buttons[2], listeners[2]);
            }
        }

        return builder.create();
    }

    /**
     * Uses the same index-to-slot mapping as createAlertDialog, but shows contentView instead of a
     * message. The title is left unset when it is null.
     */
    public static AlertDialog createCustomViewDialog(Context context, String title, String[] buttons,
                                                     View contentView, DialogInterface.OnClickListener... listeners) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setView(contentView);
        if (buttons.length > 0) {
            if (listeners == null || listeners.length < 1) {
                builder.setPositiveButton(buttons[0], null);
            } else {
                builder.setPositiveButton(buttons[0], listeners[0]);
            }
        }
        if (buttons.length > 1) {
            if (listeners == null || listeners.length < 2) {
                builder.setNeutralButton(buttons[1], null);
            } else {
                builder.setNeutralButton(buttons[1], listeners[1]);
            }
        }
        if (buttons.length > 2) {
            if (listeners == null || listeners.length < 3) {
                builder.setNegativeButton(buttons[2], null);
            } else {
                builder.setNegativeButton(buttons[2], listeners[2]);
            }
        }

        return builder.create();
    }

    /**
     * Calendar.MONTH is zero-based, which is what DatePickerDialog takes, so today's date passes
     * straight through; 5 March gives month 2.
     */
    public static DatePickerDialog createDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        return new DatePickerDialog(context, listener, year, month, day);
    }

    /**
     * Unlike createAlertDialog, this sets title and message even when they are null. The only
     * button sits in the negative slot with no listener, so pressing it just dismisses the dialog.
     */
    public static AlertDialog createInfoDialog(Context context, String message, String title, String buttonText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(android.R.drawable.ic_menu_more);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton(buttonText, null);
        return builder.create();
    }

    /**
     * Removing the fragment already under this tag in the same transaction as the add replaces an
     * earlier dialog shown with that tag instead of stacking a second one.
     */
    public static void showDialogFragment(FragmentManager fm, DialogFragment dialogFragment, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.add(dialogFragment, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Not cancelable, so back presses and outside taps leave it open, and the caller has to
     * dismiss it.
     */
    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    public static Dialog createLoadingDialog(Context context, String message) {
        final View layoutView = LayoutInflater.from(context).inflate(R.layout.view_loading, null);  // 得到加载view
        final Dialog dialog = new Dialog(context, R.style.CustomProgressDialog);
        dialog.setCancelable(false);
        dialog.setContentView(layoutView);
        // setCancelable(false) turns off the default back handling, so this listener dismisses the
        // dialog on a back key-down and returns true to consume it. Key-up and other keys return
        // false and pass through.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });

        return dialog;
    }

}
