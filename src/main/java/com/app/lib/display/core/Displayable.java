package com.app.lib.display.core;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.app.lib.display.model.DisplayExt;

import kotlin.coroutines.Continuation;

/**
 * Something DisplayManager queues and shows one at a time, highest priority first: a Dialog or a
 * DialogFragment. Dialogs and dialog fragments get showing, dismissing and displaying for free;
 * other kinds override them.
 */
public interface Displayable {

    int getPriority();

    DisplayExt ext();

    default boolean isShowing() {
        if (this instanceof Dialog) {
            return ((Dialog) this).isShowing();
        }
        if (this instanceof DialogFragment) {
            Dialog dialog = ((DialogFragment) this).getDialog();
            return dialog != null && dialog.isShowing();
        }
        return false;
    }

    default void dismiss() {
        if (this instanceof Dialog) {
            ((Dialog) this).dismiss();
        } else if (this instanceof DialogFragment) {
            ((DialogFragment) this).dismissAllowingStateLoss();
        }
    }

    /** True when it is a dialog fragment shown through a fragment manager. */
    default boolean isDialogModel() {
        return false;
    }

    /**
     * Shows it: a Dialog by show(), a DialogFragment through the fragment manager under tag.
     * Answers (in Kotlin, as a suspend function) whether it could be shown.
     */
    default Object display(FragmentManager manager, String tag, Continuation<? super Boolean> continuation) {
        if (this instanceof Dialog) {
            ((Dialog) this).show();
            return Boolean.TRUE;
        }
        if (this instanceof DialogFragment && manager != null && !manager.isStateSaved()) {
            ((DialogFragment) this).show(manager, tag);
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
