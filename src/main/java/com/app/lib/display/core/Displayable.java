package com.app.lib.display.core;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.app.lib.display.model.DisplayExt;

/**
 * Something DisplayManager queues and shows one at a time, highest priority first: a Dialog or a
 * DialogFragment.
 */
public interface Displayable {

    int getPriority();

    DisplayExt ext();

    boolean isShowing();

    void dismiss();

    /**
     * Shows it: a Dialog by show(), a DialogFragment through the fragment manager under tag.
     * Returns false when it could not be shown.
     */
    default boolean display(FragmentManager fragmentManager, String tag) {
        if (this instanceof Dialog) {
            ((Dialog) this).show();
            return true;
        }
        if (this instanceof DialogFragment && fragmentManager != null && !fragmentManager.isStateSaved()) {
            ((DialogFragment) this).show(fragmentManager, tag);
            return true;
        }
        return false;
    }
}
