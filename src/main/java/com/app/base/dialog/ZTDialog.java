package com.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import com.app.lib.display.core.Displayable;
import com.app.lib.display.model.DisplayExt;

import kotlin.coroutines.Continuation;

/**
 * Base of the app's dialogs that DisplayManager can queue. Subclasses set their priority and
 * display extras, and may override onDismiss to hear when they close.
 */
public class ZTDialog extends Dialog implements Displayable, DialogInterface.OnDismissListener {

    public ZTDialog(Context context) {
        super(context);
        setOnDismissListener(this);
    }

    public ZTDialog(Context context, int themeResId) {
        super(context, themeResId);
        setOnDismissListener(this);
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public DisplayExt ext() {
        return new DisplayExt();
    }

    @Override
    public DisplayExt getExt() {
        return ext();
    }

    @Override
    public boolean isDialogModel() {
        return false;
    }

    /** Displayable.display for Java: shows the dialog at once. */
    @Override
    public Object display(FragmentManager manager, String tag, Continuation<? super Boolean> continuation) {
        show();
        return Boolean.TRUE;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
