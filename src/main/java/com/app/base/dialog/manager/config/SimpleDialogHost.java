package com.app.base.dialog.manager.config;

import android.content.Context;

/**
 * A page that hosts the home dialogs. Override what the page needs.
 */
public abstract class SimpleDialogHost {

    /** Whether a dialog may show over the page now. */
    public boolean isCanShow() {
        return true;
    }

    /** Called when no dialog came up within the wait after the page registered. */
    public void noDialogShowAfterTime() {
    }

    public abstract Context getHostContext();
}
