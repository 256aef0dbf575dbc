/*
 * Message dialog: its Builder inflates a fixed layout, limits it to a share of the screen, fills a
 * scrollable text view with the stored content and wraps everything in a CustomerDialog. Touches
 * outside the dialog do not close it. Callers set the content, call create, then show. show, hide,
 * setDismiss and getDialog all act on the dialog stored by create, so create has to run first.
 * Each method checks ChangeRegistry for a handler under its index and, if one is found, hands the
 * call over instead of running its body.
 */
package com.zt.base.uc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.base.uc.CustomerDialog;
import com.zt.base.R;
import com.app.base.utils.DisplayUtil;
import com.app.base.widget.RestrictSizeLinearLayout;

import hotfix.patch.redirect.ChangeRegistry;

/**
 * 通用message对话框
 */
public class InfoDialog extends Dialog {
    public InfoDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (ChangeRegistry.lookup("", 1) != null) {
            ChangeRegistry.lookup("", 1).dispatch(1, new Object[]{savedInstanceState}, this);
            return;
        }

        super.onCreate(savedInstanceState);
    }

    public InfoDialog(Context context, int theme) {
        super(context, theme);
    }

    protected InfoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Context context = null;
        private String data = null;
        /**
         * Starts empty and is copied into the text view only inside create, so setContent must be
         * called before create for the text to appear.
         */
        private String content;
        /**
         * Set by getLayout. create passes this field, not its local variable, to setContentView;
         * that works because getLayout returns the same view it stores here.
         */
        private View layout = null;
        private CustomerDialog dialog = null;
        private TextView contentText = null;

        public Builder(Context context) {
            this.context = context;
            this.content = "";
        }

        public Builder(Context context, View.OnClickListener onClickListener) {
            this.context = context;
            this.content = "";
        }

        public View getLayout(int resource) {
            if (ChangeRegistry.lookup("", 5) != null) {
                return (View) ChangeRegistry.lookup("", 5).dispatch(5, new Object[]{new Integer(resource)}, this);
            }

            // Inflated without a parent, so the view is returned detached.
            layout = LayoutInflater.from(context).inflate(resource, null);
            return layout;
        }

        public View getLayout(int resource, ViewGroup root) {
            if (ChangeRegistry.lookup("", 6) != null) {
                return (View) ChangeRegistry.lookup("", 6).dispatch(6, new Object[]{new Integer(resource), root}, this);
            }

            // With a non-null root, inflate attaches the new view to it and returns the root, so
            // both layout and the return value are then the root itself.
            layout = LayoutInflater.from(context).inflate(resource, root);
            return layout;
        }

        public void setContentText(String data) {
            if (ChangeRegistry.lookup("", 1) != null) {
                ChangeRegistry.lookup("", 1).dispatch(1, new Object[]{data}, this);
                return;
            }

            this.data = data;
        }

        public String getContextText() {
            if (ChangeRegistry.lookup("", 2) != null) {
                return (String) ChangeRegistry.lookup("", 2).dispatch(2, new Object[0], this);
            }

            return data;
        }

        public void setDismiss() {
            if (ChangeRegistry.lookup("", 8) != null) {
                ChangeRegistry.lookup("", 8).dispatch(8, new Object[0], this);
                return;
            }

            // Requires create to have run, because dialog is assigned only there.
            this.dialog.dismiss();
        }

        public void setContent(String content) {
            if (ChangeRegistry.lookup("", 4) != null) {
                ChangeRegistry.lookup("", 4).dispatch(4, new Object[]{content}, this);
                return;
            }

            this.content = content;
        }

        public String getContent() {
            if (ChangeRegistry.lookup("", 3) != null) {
                return (String) ChangeRegistry.lookup("", 3).dispatch(3, new Object[0], this);
            }

            return this.content;
        }

        /**
         * 生成对话框
         * 进行间距控制，界面会更加友好
         */
        @SuppressWarnings("deprecation")
        public CustomerDialog create() {
            if (ChangeRegistry.lookup("", 7) != null) {
                return (CustomerDialog) ChangeRegistry.lookup("", 7).dispatch(7, new Object[0], this);
            }

            View layout = getLayout(R.layout.common_dialog_info);
            RestrictSizeLinearLayout lin = layout.findViewById(R.id.lin);
            // Both limits come from DisplayUtil with a factor of 0.80. Minimum and maximum width
            // are set to the same value, so the width is fixed, while the height can grow only up
            // to its limit.
            int width = DisplayUtil.getDisplayWidthRadio(context, 0.80f);
            int heigth = DisplayUtil.getDisplayHeightRadio(context, 0.80f);
            lin.setMaxWidth(width);
            lin.setMinimumWidth(width);
            lin.setMaxHeight(heigth);
            // Each create builds a new dialog and layout and replaces the stored ones, so
            // setDismiss, show and hide act on the most recent dialog.
            dialog = new CustomerDialog(context, R.style.CustomExceptionStyle);
            contentText = (TextView) layout.findViewById(R.id.txt_info);
            // Lets long messages scroll inside the text view instead of being cut off at the
            // height limit.
            contentText.setMovementMethod(new ScrollingMovementMethod());

            layout.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ChangeRegistry.lookup("", 1) != null) {
                        ChangeRegistry.lookup("", 1).dispatch(1, new Object[]{v}, this);
                        return;
                    }

                    setDismiss();
                }
            });

            contentText.setText(content);

            // Touches outside the panel are ignored, so closing goes through the close button.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(this.layout);

            return dialog;
        }

        public CustomerDialog getDialog() {
            if (ChangeRegistry.lookup("", 9) != null) {
                return (CustomerDialog) ChangeRegistry.lookup("", 9).dispatch(9, new Object[0], this);
            }

            return this.dialog;
        }

        public void show() {
            if (ChangeRegistry.lookup("", 10) != null) {
                ChangeRegistry.lookup("", 10).dispatch(10, new Object[0], this);
                return;
            }

            dialog.show();
        }

        public void hide() {
            if (ChangeRegistry.lookup("", 11) != null) {
                ChangeRegistry.lookup("", 11).dispatch(11, new Object[0], this);
                return;
            }

            // hide only makes the dialog invisible and keeps it for a later show, while setDismiss
            // removes it.
            dialog.hide();
        }
    }
}
