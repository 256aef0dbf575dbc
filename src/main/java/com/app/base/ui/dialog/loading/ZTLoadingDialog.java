/*
 * Builds a small loading dialog in code: a vertical layout with a spinner above a text. The
 * Builder collects the text and whether it can be cancelled, and build() passes them to the
 * private constructor. The dialog is not shown by build; the caller shows it.
 */
package com.app.base.ui.dialog.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.base.utils.AppViewUtil;

/**
 * A loading dialog: a spinner over a short text. Built with {@link Builder}.
 */
public class ZTLoadingDialog extends Dialog {

    /**
     * Private so the Builder is the only way to make one.
     */
    private ZTLoadingDialog(Context context, String content, boolean cancelable) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 20dp of padding on every side, turned into pixels.
        int padding = AppViewUtil.dp2px(20);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(content);
        layout.addView(text);
        setContentView(layout);
        // Cancelable decides whether the back key can close it.
        setCancelable(cancelable);
    }

    public static class Builder {
        private final Context context;
        private String content;
        /**
         * Defaults to false, so a built dialog can't be closed with back unless
         * setCancelable(true) was called.
         */
        private boolean cancelable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Each call makes a new dialog from the current fields, so one builder can produce
         * several.
         */
        public ZTLoadingDialog build() {
            return new ZTLoadingDialog(context, content, cancelable);
        }
    }
}
