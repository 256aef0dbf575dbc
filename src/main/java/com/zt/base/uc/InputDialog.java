/*
 * Input dialog: the Builder collects a title, content, label, hint, default text, button text and
 * cancelability. create then inflates a fixed layout, binds its views, copies those values in and
 * returns a CustomerDialog. Setters store their value and, once create has bound the views, also
 * push it to the view, so they work before or after create. The OK button checks the typed text;
 * when it is non-empty and a listener is set, it dismisses the dialog and passes the text on. Each
 * method defers to a ChangeRegistry handler under its index when one exists.
 */
package com.zt.base.uc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zt.base.R;
import com.app.base.uc.CustomerDialog;
import com.app.base.utils.StringUtil;

import hotfix.patch.redirect.ChangeRegistry;

public class InputDialog extends Dialog {
    public InputDialog(Context context) {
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

    public InputDialog(Context context, int theme) {
        super(context, theme);
    }

    protected InputDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {

        private Context context = null;
        private String data = null;
        private View layout = null;
        private CustomerDialog dialog = null;
        private String content;
        private String title = null;
        private TextView titleText = null;
        private TextView txtLable = null;
        private TextView contentText = null;
        private Button okBtn = null;
        private EditText editCode;
        private String okString;
        /**
         * Receives the typed text. It is public, so it can also be assigned directly after
         * construction. While it is null, tapping OK with non-empty input does nothing and the
         * dialog stays open.
         */
        public OnClickListener onClickListener;
        private String hint;
        private String defaultString;
        private String lable;
        /**
         * Starts true; create applies it, and after create setCancelable also applies it directly
         * to the dialog.
         */
        private boolean cancelable;

        /**
         * Called with the typed text, which is never empty here, after the dialog has already been
         * dismissed.
         */
        public interface OnClickListener {
            void onClick(String code);
        }

        public Builder(Context context) {
            this.context = context;
            // The text fields start empty rather than null; only title starts null and stays so
            // until setTitle is called.
            this.content = "";
            this.okString = "";
            this.hint = "";
            this.defaultString = "";
            this.lable = "";
            this.cancelable = true;
        }

        public Builder(Context context, OnClickListener onClickListener) {
            this.context = context;
            this.content = "";
            this.okString = "";
            this.hint = "";
            this.defaultString = "";
            this.lable = "";
            this.cancelable = true;
            this.onClickListener = onClickListener;
        }

        public View getLayout(int resource) {
            if (ChangeRegistry.lookup("", 14) != null) {
                return (View) ChangeRegistry.lookup("", 14).dispatch(14, new Object[]{new Integer(resource)}, this);
            }

            layout = LayoutInflater.from(context).inflate(resource, null);
            return layout;
        }

        public View getLayout(int resource, ViewGroup root) {
            if (ChangeRegistry.lookup("", 15) != null) {
                return (View) ChangeRegistry.lookup("", 15).dispatch(15, new Object[]{new Integer(resource), root}, this);
            }

            // With a root, inflate attaches the view and returns the root, so layout then holds
            // the root rather than the inflated view.
            layout = LayoutInflater.from(context).inflate(resource, root);
            return layout;
        }

        public void setContentText(String data) {
            if (ChangeRegistry.lookup("", 3) != null) {
                ChangeRegistry.lookup("", 3).dispatch(3, new Object[]{data}, this);
                return;
            }

            this.data = data;
        }

        public String getContextText() {
            if (ChangeRegistry.lookup("", 5) != null) {
                return (String) ChangeRegistry.lookup("", 5).dispatch(5, new Object[0], this);
            }

            return data;
        }

        public void setdismiss() {
            if (ChangeRegistry.lookup("", 17) != null) {
                ChangeRegistry.lookup("", 17).dispatch(17, new Object[0], this);
                return;
            }

            this.dialog.dismiss();
        }

        public String getTitle() {
            if (ChangeRegistry.lookup("", 6) != null) {
                return (String) ChangeRegistry.lookup("", 6).dispatch(6, new Object[0], this);
            }

            return title;
        }
        public void setTitle(String title) {
            if (ChangeRegistry.lookup("", 7) != null) {
                ChangeRegistry.lookup("", 7).dispatch(7, new Object[]{title}, this);
                return;
            }

            this.title = title;
            // titleText is null until create runs, so before that the value is only stored and
            // create applies it later.
            if (titleText != null) {
                titleText.setText(title);
            }
        }
        public void setContent(String content) {
            if (ChangeRegistry.lookup("", 9) != null) {
                ChangeRegistry.lookup("", 9).dispatch(9, new Object[]{content}, this);
                return;
            }

            this.content = content;
            if (contentText != null) {
                // After create, content is passed through Html.fromHtml, while create itself sets
                // the stored string as plain text. Markup in content set before create therefore
                // shows literally.
                contentText.setText(Html.fromHtml(content));
            }
        }

        public String getContent() {
            if (ChangeRegistry.lookup("", 8) != null) {
                return (String) ChangeRegistry.lookup("", 8).dispatch(8, new Object[0], this);
            }

            return content;
        }

        public String getOkString() {
            if (ChangeRegistry.lookup("", 12) != null) {
                return (String) ChangeRegistry.lookup("", 12).dispatch(12, new Object[0], this);
            }

            return okString;
        }

        public void setOkString(String okString) {
            if (ChangeRegistry.lookup("", 13) != null) {
                ChangeRegistry.lookup("", 13).dispatch(13, new Object[]{okString}, this);
                return;
            }

            this.okString = okString;
            if (okBtn != null) {
                okBtn.setText(okString);
            }
        }

        public String getHint() {
            if (ChangeRegistry.lookup("", 1) != null) {
                return (String) ChangeRegistry.lookup("", 1).dispatch(1, new Object[0], this);
            }

            return hint;
        }

        public void setHint(String hint) {
            if (ChangeRegistry.lookup("", 2) != null) {
                ChangeRegistry.lookup("", 2).dispatch(2, new Object[]{hint}, this);
                return;
            }

            this.hint = hint;
            if (editCode != null) {
                editCode.setHint(hint);
            }
        }

        public void setLable(String lable) {
            if (ChangeRegistry.lookup("", 11) != null) {
                ChangeRegistry.lookup("", 11).dispatch(11, new Object[]{lable}, this);
                return;
            }

            this.lable = lable;
            // Before create there is no view yet, so the value is only stored; create applies it
            // later using the same empty check.
            if (txtLable == null) {
                return;
            }
            // A label that StringUtil reports as empty hides the view with GONE, so it takes no
            // space; a non-empty label is shown.
            if (StringUtil.strIsNotEmpty(lable)) {
                txtLable.setText(lable);
                txtLable.setVisibility(View.VISIBLE);
            } else {
                txtLable.setVisibility(View.GONE);
            }
        }

        public void setDefaultString(String defaultString) {
            if (ChangeRegistry.lookup("", 10) != null) {
                ChangeRegistry.lookup("", 10).dispatch(10, new Object[]{defaultString}, this);
                return;
            }

            this.defaultString = defaultString;
            if (editCode != null) {
                // Replaces whatever the user has typed so far, not just the initial text.
                editCode.setText(defaultString);
            }
        }

        public void setCancelable(boolean cancelable) {
            if (ChangeRegistry.lookup("", 4) != null) {
                ChangeRegistry.lookup("", 4).dispatch(4, new Object[]{new Byte(cancelable ? (byte) 1 : (byte) 0)}, this);
                return;
            }

            this.cancelable = cancelable;
            // Controls whether the back key can close the dialog; touches outside are disabled
            // separately in create.
            if (dialog != null) {
                dialog.setCancelable(cancelable);
            }
        }

        @SuppressWarnings("deprecation")
        public CustomerDialog create() {
            if (ChangeRegistry.lookup("", 16) != null) {
                return (CustomerDialog) ChangeRegistry.lookup("", 16).dispatch(16, new Object[0], this);
            }

            View layout = getLayout(R.layout.common_dialog_input);
            // The dialog is created before the views are bound. Each create makes a new dialog and
            // layout and replaces the stored references, so later setter calls update the newest
            // views.
            dialog = new CustomerDialog(context, R.style.CustomExceptionStyle);
            titleText = layout.findViewById(R.id.title);
            txtLable = layout.findViewById(R.id.txt_lable);
            contentText = layout.findViewById(R.id.txt_info);
            editCode = (EditText) layout.findViewById(R.id.editCode);

            okBtn = (Button) layout.findViewById(R.id.btn_ok);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ChangeRegistry.lookup("", 1) != null) {
                        ChangeRegistry.lookup("", 1).dispatch(1, new Object[]{v}, this);
                        return;
                    }

                    // Reads the text at tap time. Empty input marks the field with an error and
                    // leaves the dialog open without calling the listener.
                    String code = editCode.getText().toString();
                    if (StringUtil.strIsEmpty(code)) {
                        editCode.setError("");
                    } else {
                        if (onClickListener != null) {
                            // Dismissing first means the dialog is already gone by the time the
                            // listener runs.
                            setdismiss();
                            onClickListener.onClick(code);
                        }
                    }
                }
            });

            // Same visibility rule as setLable, applied to the label stored before create.
            if (StringUtil.strIsNotEmpty(lable)) {
                txtLable.setText(lable);
                txtLable.setVisibility(View.VISIBLE);
            } else {
                txtLable.setVisibility(View.GONE);
            }
            titleText.setText(title);
            contentText.setText(content);
            editCode.setHint(hint);
            // The hint shows only while the field is empty, so a non-empty defaultString hides it.
            editCode.setText(defaultString);
            okBtn.setText(okString);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(cancelable);
            // Uses the field set by getLayout above, which holds the same view as the local
            // variable.
            dialog.setContentView(this.layout);

            return dialog;
        }

        public CustomerDialog getDialog() {
            if (ChangeRegistry.lookup("", 18) != null) {
                return (CustomerDialog) ChangeRegistry.lookup("", 18).dispatch(18, new Object[0], this);
            }

            return this.dialog;
        }

        public void show() {
            if (ChangeRegistry.lookup("", 19) != null) {
                ChangeRegistry.lookup("", 19).dispatch(19, new Object[0], this);
                return;
            }

            // show and hide need create to have run, because dialog is assigned only there. hide
            // keeps the dialog for a later show, unlike setdismiss.
            dialog.show();
        }

        public void hide() {
            if (ChangeRegistry.lookup("", 20) != null) {
                ChangeRegistry.lookup("", 20).dispatch(20, new Object[0], this);
                return;
            }

            dialog.hide();
        }
    }
}
