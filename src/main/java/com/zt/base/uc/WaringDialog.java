/*
 * Builds and shows a notice with one positive button. Builder collects the title, text, button
 * label and cancelability, and create builds an AlertDialog from them, shows it and returns it. A
 * null or empty label becomes "知道了". Pressing the button passes the button's view to the
 * OnClickListener given to the constructor.
 */
package com.zt.base.uc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

/** A notice with a title, a text and one button. */
public class WaringDialog {

    /**
     * Builds the notice; create() shows it and returns it, so the caller can close it later. The
     * listener, when given, hears the button after the notice closes.
     */
    public static class Builder {
        private final Context context;
        /**
         * May be null; the button then only closes the notice.
         */
        private final View.OnClickListener okListener;
        private String title;
        private String content;
        private String okString;
        /**
         * With the default true, the back key closes the notice without calling okListener.
         */
        private boolean cancelable = true;

        public Builder(Context context, View.OnClickListener okListener) {
            this.context = context;
            this.okListener = okListener;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setOkString(String okString) {
            this.okString = okString;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Dialog create() {
            // The notice is built from the fields as they stand when create is called; setters
            // called afterwards do not change it.
            final AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(content)
                    .setCancelable(cancelable)
                    .setPositiveButton(TextUtils.isEmpty(okString) ? "知道了" : okString, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            if (okListener != null) {
                                // The callback's DialogInterface is this AlertDialog, and which is
                                // its positive button, so getButton returns the Button that was
                                // pressed.
                                okListener.onClick(((AlertDialog) d).getButton(which));
                            }
                        }
                    })
                    .create();
            // The notice is already showing when it is returned; the caller can keep it and
            // dismiss it later.
            dialog.show();
            return dialog;
        }
    }
}
