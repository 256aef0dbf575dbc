/*
 * Builds a notice dialog through the nested Builder; the outer Dialog subclass only forwards its
 * constructors. The setters store title, message, icon, button texts and listeners, and optional
 * dp sizes. create inflates a fresh layout into a new CustomerDialog, hides each element whose
 * text is empty and caps the message area at 0.37 of screen height. show, hide and dismiss act on
 * the last dialog create made and do nothing before it. setTitle and setMessage also update live
 * views once create has run.
 */
package com.app.flight.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.base.uc.CustomerDialog;
import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.DensityUtils;
import com.app.base.utils.DisplayUtil;
import com.app.base.utils.StringUtil;
import com.app.base.widget.MaxHeightScrollView;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 相对通用的提示dialog
 */

public class FlightNoticeDialog extends Dialog {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each constructor forwards straight to Dialog; the Builder builds a CustomerDialog and never
     * uses this class.
     */
    public FlightNoticeDialog(Context context) {
        super(context);
    }

    public FlightNoticeDialog(Context context, int theme) {
        super(context, theme);
    }

    public FlightNoticeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * When a redirect supports this call, PatchProxy runs it instead and super.onCreate is
     * skipped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 26048, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(44902);
        super.onCreate(savedInstanceState);
        AppMethodBeat.o(44902);
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context = null;
        /**
         * Null until create; each create replaces it, and show, hide, dismiss and getDialog then
         * act only on the newest one.
         */
        private CustomerDialog dialog = null;
        private MaxHeightScrollView contentView;
        private TextView titleView;
        private TextView messageView;
        private TextView confirmButton;
        private TextView cancelButton;
        /**
         * Zero, the default, means no icon is set and the layout's own image stays.
         */
        private int iconResId;
        private String cancelText;
        private String confirmText;
        /**
         * Title and message default to empty, so create hides their views unless a setter supplied
         * text.
         */
        private String message = "";
        private String title = "";
        /**
         * Both sizes are in dp, and 0 means no override.
         */
        private int widthDp;
        private int heightDp;
        /**
         * Attached directly to the buttons; create adds no dismiss, so a listener that wants the
         * dialog closed must call dismiss itself.
         */
        private View.OnClickListener confirmListener;
        private View.OnClickListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 内容布局产生
         */
        public CustomerDialog create() {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26051, new Class[0], CustomerDialog.class);
            if (proxyResult.isSupported) {
                return (CustomerDialog) proxyResult.result;
            }
            AppMethodBeat.i(60079);
            // A new layout is inflated on every call, so view fields set by an earlier create are
            // overwritten.
            View layout = LayoutInflater.from(context).inflate(R.layout.layout_flight_notice_dialog, null);
            dialog = new CustomerDialog(context, 2131951856);

            titleView = (TextView) layout.findViewById(R.id.text_notice_title);
            messageView = (TextView) layout.findViewById(R.id.text_notice_message);
            contentView = (MaxHeightScrollView) layout.findViewById(R.id.message_content_root);
            confirmButton = (TextView) layout.findViewById(R.id.btn_select_ok);
            cancelButton = (TextView) layout.findViewById(R.id.btn_select_cancel);

            // For example, a screen height of 2000 px gives (int)(2000 * 0.37) = 740 px as the
            // scroll area's maximum; longer messages scroll.
            int maxHeight = (int) (DensityUtils.getScreenHeight() * 0.37);
            contentView.setMaxHeight(maxHeight);

            //标题图
            if (iconResId > 0) {
                AppViewUtil.setImageViewSrcResource(layout, R.id.image_select_head, iconResId);
            }
            // Visibility follows the stored strings, so a null or empty title or message collapses
            // its view.
            titleView.setVisibility(StringUtil.strIsNotEmpty(title) ? View.VISIBLE : View.GONE);
            messageView.setVisibility(StringUtil.strIsNotEmpty(message) ? View.VISIBLE : View.GONE);
            //标题
            AppViewUtil.setHtmlText(titleView, title);
            AppViewUtil.setHtmlText(messageView, message);
            confirmButton.setText(confirmText);
            cancelButton.setText(cancelText);
            // Each button is hidden when its text is empty. For example, setting only confirmText
            // leaves a single confirm button.
            confirmButton.setVisibility(StringUtil.strIsNotEmpty(confirmText) ? View.VISIBLE : View.GONE);
            cancelButton.setVisibility(StringUtil.strIsNotEmpty(cancelText) ? View.VISIBLE : View.GONE);
            confirmButton.setOnClickListener(confirmListener);
            cancelButton.setOnClickListener(cancelListener);

            dialog.setCanceledOnTouchOutside(false);
            //设置内容布局
            dialog.setContentView(layout);
            //设置窗口大小
            if (heightDp > 0) {
                View zZipView = AppViewUtil.findViewById(layout, R.id.flight_waring_content_layout);
                ViewGroup.LayoutParams params = zZipView.getLayoutParams();
                params.height = AppUtil.dip2px(context, heightDp);//转换dp
                zZipView.setLayoutParams(params);
            }
            // A positive width sizes the same content layout. Otherwise the window's width is set
            // to the 0.95 display ratio from DisplayUtil.
            if (widthDp > 0) {
                View zZipView = AppViewUtil.findViewById(layout, R.id.flight_waring_content_layout);
                ViewGroup.LayoutParams params = zZipView.getLayoutParams();
                params.width = AppUtil.dip2px(context, widthDp);//转换dp
                zZipView.setLayoutParams(params);
            } else {
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = DisplayUtil.getDisplayWidthRadio(context, 0.95f);
            }

            dialog.setCanceledOnTouchOutside(false);
            AppMethodBeat.o(60079);
            return dialog;
        }

        /**
         * Does nothing when create has not run.
         */
        public void dismiss() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26052, new Class[0], void.class).isSupported) {
                return;
            }
            AppMethodBeat.i(60084);
            if (dialog != null) {
                dialog.dismiss();
            }
            AppMethodBeat.o(60084);
        }

        /**
         * Returns null before create.
         */
        public CustomerDialog getDialog() {
            return dialog;
        }


        /**
         * Keeps the dialog object, so a later show brings back the same view.
         */
        public void hide() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26054, new Class[0], void.class).isSupported) {
                return;
            }
            AppMethodBeat.i(60092);
            if (dialog != null) {
                dialog.hide();
            }
            AppMethodBeat.o(60092);
        }

        /**
         * Stores the message for create. After create, it turns the view visible for a non-empty
         * message but never hides it, so an empty message leaves a blank visible view.
         */
        public Builder setMessage(String message) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 26050, new Class[]{String.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            AppMethodBeat.i(60043);
            this.message = message;

            if (StringUtil.strIsNotEmpty(message) && messageView != null) {
                messageView.setVisibility(View.VISIBLE);
            }
            AppViewUtil.setHtmlText(messageView, message);
            AppMethodBeat.o(60043);
            return this;
        }

        /**
         * 设置窗口的高度
         *
         * @param heightDp
         */
        public Builder setHeight(int heightDp) {
            // Read only in create, so it must be called before create to take effect.
            this.heightDp = heightDp;
            return this;
        }

        /**
         * 设置Icon
         *
         * @param iconResourceId
         */
        public Builder setIcon(int iconResourceId) {
            // Must be a drawable resource id above zero to be applied.
            this.iconResId = iconResourceId;
            return this;
        }

        /**
         * Empty or null text hides this button when create runs.
         */
        public Builder setCancelButton(String cancelText, View.OnClickListener cancelListener) {

            this.cancelText = cancelText;
            this.cancelListener = cancelListener;
            return this;
        }

        /**
         * Empty or null text hides this button when create runs.
         */
        public Builder setConfirmButton(String confirmText, View.OnClickListener confirmListener) {
            this.confirmText = confirmText;
            this.confirmListener = confirmListener;
            return this;
        }

        /**
         * Same live-update rule as setMessage: stored for create, and it can only make an existing
         * title view visible.
         */
        public Builder setTitle(String title) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 26049, new Class[]{String.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            AppMethodBeat.i(60037);
            this.title = title;
            if (StringUtil.strIsNotEmpty(title) && titleView != null) {
                titleView.setVisibility(View.VISIBLE);
            }
            //标题
            AppViewUtil.setHtmlText(titleView, title);
            AppMethodBeat.o(60037);
            return this;
        }

        /**
         * 设置窗口的宽度
         *
         * @param widthDp
         */
        public Builder setWidth(int widthDp) {
            // Read only in create; a value of 0 or less falls back to the 0.95 window width.
            this.widthDp = widthDp;
            return this;
        }

        /**
         * Returns the builder for chaining, and does nothing if create has not run yet.
         */
        public Builder show() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26053, new Class[0], Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            AppMethodBeat.i(60090);
            if (dialog != null) {
                dialog.show();
            }
            AppMethodBeat.o(60090);
            return this;
        }
    }
}
