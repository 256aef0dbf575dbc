/*
 * Builder gathers the content view, button label and listener, and create() builds a fresh dialog
 * from them each time: a white vertical column with the content view first and a full-width 48dp
 * button last. A View can have only one parent, so pass a content view to one create() call only.
 */
package com.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain dialog: a content view above one positive button. The button tells its listener and
 * leaves dismissing to it; without a listener it just closes the dialog.
 */
public class CommonDialog extends Dialog {

    /**
     * Private, so dialogs come only from Builder.create().
     */
    private CommonDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        /**
         * Default button label, kept when setPositive is not called.
         */
        private String positive = "确定";
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setPositive(String positive) {
            this.positive = positive;
            return this;
        }

        public Builder setOnPositiveClickListener(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            // Without a content view the dialog holds the button alone.
            if (contentView != null) {
                root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            TextView button = new TextView(context);
            button.setText(positive);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(Color.parseColor("#198CFF"));
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // 48dp in pixels for this screen; at density 3.0 that is 144, and the cast drops any
            // fraction.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                    context.getResources().getDisplayMetrics());
            // The lambda reads the builder's listener field at click time, so a listener set on
            // the builder after create() still takes effect.
            button.setOnClickListener(v -> {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dialog.dismiss();
                }
            });
            root.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            dialog.setContentView(root);
            return dialog;
        }
    }
}
