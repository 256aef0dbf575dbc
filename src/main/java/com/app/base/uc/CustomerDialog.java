package com.app.base.uc;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain dialog with the theme its builder chooses; the builder sets its content.
 */
public class CustomerDialog extends Dialog {

    public CustomerDialog(Context context) {
        super(context);
    }

    public CustomerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
