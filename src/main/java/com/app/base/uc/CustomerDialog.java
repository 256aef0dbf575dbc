package com.app.base.uc;

import android.content.Context;

import com.app.base.dialog.ZTDialog;

/**
 * A plain dialog with the theme its builder chooses; the builder sets its content.
 */
public class CustomerDialog extends ZTDialog {

    public CustomerDialog(Context context) {
        super(context);
    }

    public CustomerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
