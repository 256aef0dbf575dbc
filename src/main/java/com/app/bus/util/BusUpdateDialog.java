/*
 * Builds and controls an update-prompt dialog for the bus module. Callers construct a Builder with
 * a title, body text, a force-update flag and an OK listener, and may set a header background.
 * They then call create, which inflates the layout, fills its views and wraps them in a
 * CustomerDialog. After that, show, hide and dismiss forward to that dialog. Most methods first
 * ask the Robust PatchProxy whether a loaded patch handles the call, returning its result if so,
 * and bracket their body with Matrix AppMethodBeat i/o markers carrying a per-method id.
 */
package com.app.bus.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.base.uc.CustomerDialog;
import com.app.base.utils.AppUtil;
import com.app.base.utils.StringUtil;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 巴士公司提示更新弹窗
 */
public class BusUpdateDialog extends Dialog {

    /**
     * Passed to every PatchProxy.proxy call in the outer class so that a loaded patch can take
     * over the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public BusUpdateDialog(Context context) {
        super(context);
    }

    public BusUpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public BusUpdateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a patch reports it handles onCreate, its version replaces this one entirely and the
        // superclass call is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16831, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(154356);
        // Apart from the patch check and trace markers, the only work is the default Dialog setup.
        super.onCreate(savedInstanceState);

        AppMethodBeat.o(154356);
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context = null;
        private CustomerDialog dialog = null;
        /**
         * Holds the most recently inflated view. create passes it to setContentView, so whatever
         * was inflated last becomes the dialog body.
         */
        private View contentView = null;
        private boolean forceUpdate = false;
        private String title = "";
        private String content = "";
        private FrameLayout titleLayout;
        private TextView keyTextView;
        private TextView contentTextView;
        private Button okButton;
        private boolean cancelable = true;
        private ImageView closeImage;
        private android.view.View.OnClickListener okClickListener;
        private TextView noCloseTextView;
        /**
         * Zero means unset. create reads it only when forceUpdate is true, falling back to the
         * default upgrade drawable.
         */
        private int backgroundResId;
        private ScrollView scrollView;

        public Builder(Context context) {
            this.context = context;
        }
        /**
         * Title and content are stored as given. Empty values later leave the layout's own texts
         * in place.
         */
        public Builder(Context context, String title, String content, boolean isForceUpdate, android.view.View.OnClickListener okCLickListener) {

            this.context = context;
            this.title = title;
            this.content = content;
            this.forceUpdate = isForceUpdate;
            this.okClickListener = okCLickListener;
        }
        public CustomerDialog create() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16834, new Class[0], CustomerDialog.class);
            if (proxy.isSupported) return (CustomerDialog) proxy.result;
            AppMethodBeat.i(158613);
            // This must run before setContentView below, because inflate2 is what fills
            // contentView.
            View layout = inflate2(R.layout.bus_update_dialog);
            dialog = new CustomerDialog(context, 2131951856);
            titleLayout = (FrameLayout) layout.findViewById(R.id.upgrade_title_bg);
            keyTextView = (TextView) layout.findViewById(R.id.bus_upgrade_key_tv);
            // A null or empty title keeps whatever text the layout defines.
            if (StringUtil.strIsNotEmpty(title)) {
                keyTextView.setText(title);
            }
            scrollView = (ScrollView) layout.findViewById(R.id.scroll_linear_con);
            ViewGroup.LayoutParams cp = scrollView.getLayoutParams();
            // The scroll area is fixed at one third of the window height, truncated to int. For
            // example, a height of 1920 gives 640.0, which becomes 640.
            cp.height = (int) (AppUtil.getWindowHeigh(context) / 3.0);
            scrollView.setLayoutParams(cp);
            noCloseTextView = (TextView) layout.findViewById(R.id.bus_upgrade_no_close);
            closeImage = (ImageView) layout.findViewById(R.id.bus_upgrade_close);
            // A forced update hides the close icon so the user cannot dismiss the dialog from it,
            // and the header gets the custom or default background.
            if (forceUpdate) {
                closeImage.setVisibility(View.GONE);
                if (backgroundResId != 0) {
                    titleLayout.setBackgroundResource(backgroundResId);
                } else {
                    titleLayout.setBackgroundResource(R.drawable.home_upgrade);
                }
            } else {
                // Resource id 0 clears any header background for optional updates.
                titleLayout.setBackgroundResource(0);
                closeImage.setVisibility(View.VISIBLE);
            }

            closeImage.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16838, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(163819);
                    // The close icon only dismisses the dialog and never calls okClickListener.
                    dialog.dismiss();
                    AppMethodBeat.o(163819);
                }
            });
            contentTextView = (TextView) layout.findViewById(R.id.txtUpdateContent);
            if (StringUtil.strIsNotEmpty(content)) {
                contentTextView.setText(content);
            }
            okButton = (Button) layout.findViewById(R.id.btnOk);
            okButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16839, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(174651);
                    // The dialog is dismissed before the listener runs, so the listener receives
                    // the button view after the dialog has closed. A null listener just closes the
                    // dialog.
                    Builder.this.dismiss();
                    if (okClickListener != null)
                        okClickListener.onClick(v);
                    AppMethodBeat.o(174651);
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            // No method in this class changes cancelable, so it keeps its default of true. Outside
            // touches are still ignored by the line above.
            dialog.setCancelable(cancelable);
            dialog.setContentView(contentView);
            if (dialog.getWindow() != null) {
                // The window is stretched to fill the screen, so the layout itself controls where
                // the visible card sits.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            AppMethodBeat.o(158613);
            return dialog;
        }

        /**
         * This returns null until create has run.
         */
        public CustomerDialog getDialog() {
            return dialog;
        }

        /**
         * 设置布局
         *
         * @param layout
         */
        public View inflate2(int layout) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(layout)}, this, changeQuickRedirect, false, 16832, new Class[]{Integer.TYPE}, View.class);
            if (proxy.isSupported) return (View) proxy.result;
            AppMethodBeat.i(158594);
            // With a null root, the layout is inflated detached from any parent, and its top-level
            // layout_ attributes have no parent to apply them.
            contentView = LayoutInflater.from(context).inflate(layout, null);
            AppMethodBeat.o(158594);
            return contentView;
        }

        /**
         * inflate a layout into a viewGroup
         *
         * @param layout
         * @param parent
         * @return created view
         */
        public View inflateInto(int layout, ViewGroup parent) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(layout), parent}, this, changeQuickRedirect, false, 16833, new Class[]{Integer.TYPE, ViewGroup.class}, View.class);
            if (proxy.isSupported) return (View) proxy.result;
            AppMethodBeat.i(158599);
            // With a non-null parent, LayoutInflater attaches the layout and returns the parent
            // itself, so contentView becomes the parent. A later create replaces it through
            // inflate2 anyway.
            contentView = LayoutInflater.from(context).inflate(layout, parent);
            AppMethodBeat.o(158599);
            return contentView;
        }

        public void hide() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16837, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(158630);
            // This depends on create having been called first, since dialog is null until then.
            dialog.hide();
            AppMethodBeat.o(158630);
        }

        /**
         * This takes effect only if called before create, and only for forced updates.
         */
        public void setBackgroundResId(int resId) {
            this.backgroundResId = resId;
        }

        public void dismiss() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16835, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(158620);
            // The OK button also routes through here, so any patch replacing dismiss affects that
            // button too.
            dialog.dismiss();
            AppMethodBeat.o(158620);
        }

        public void show() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16836, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(158626);
            // Like hide and dismiss, this needs a dialog from an earlier create call.
            dialog.show();
            AppMethodBeat.o(158626);
        }
    }
}
