/*
 * Builds and shows a confirmation dialog from the layout_flight_select_dialog layout. The nested
 * builder collects a title, a message, a second "black" message, a head image, two buttons with
 * listeners and an optional content size. create() inflates the layout, copies every stored value
 * onto the views and returns a CustomerDialog. Text setters called before create() only store
 * their value, because the view fields are still null; called after it, they also write to the
 * live views. show(), hide() and dismiss() act on the dialog from the latest create() and do
 * nothing before it.
 */
package com.app.flight.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.base.uc.CustomerDialog;
import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.DisplayUtil;
import com.app.base.utils.StringUtil;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * The outer class adds nothing to Dialog beyond forwarding; callers get their dialog from the
 * nested builder's create(), which returns a CustomerDialog rather than an instance of this class.
 */
public class FlightSelectDialog extends Dialog {
    /**
     * Read by each PatchProxy.proxy call in the outer class; when the proxy reports isSupported,
     * the method uses the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stores plain values from the fluent setters, each of which returns this so calls can chain,
     * and holds the views that create() looks up; one builder owns at most one live dialog at a
     * time.
     */
    public static class FlightSelectDialogBuilder {
        /**
         * These view fields stay null until create() finds them; the text setters test them to
         * decide whether a live dialog should be updated as well.
         */
        private TextView titleView;
        private TextView messageView;
        private TextView blackMessageView;
        private TextView okButton;
        private TextView cancelButton;
        private String okText;
        private String cancelText;
        private View.OnClickListener okListener;
        private View.OnClickListener cancelListener;
        /**
         * Applied in create() only when greater than 0; with the default 0 the layout height is
         * left alone and the window width is set instead of the layout width.
         */
        private int contentHeight;
        private int contentWidth;
        /**
         * Resource id for the head image; create() ignores 0 or less, so the default keeps
         * whatever image the layout declares.
         */
        private int headImageRes;
        private Context context = null;
        private CustomerDialog dialog = null;
        /**
         * Text defaults are empty strings, so a dialog created with no text setters hides the
         * title and both message views.
         */
        private String message = "";
        private String blackMessage = "";
        private String title = "";
        public static ChangeQuickRedirect changeQuickRedirect;

        public FlightSelectDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Only stored; it takes effect on the next create(), not on a dialog that is already
         * built.
         */
        public FlightSelectDialogBuilder setContentHeight(int height) {
            this.contentHeight = height;
            return this;
        }

        public FlightSelectDialogBuilder setContentWidth(int width) {
            this.contentWidth = width;
            return this;
        }

        /**
         * Stores the title for create() and, once create() has run, updates the live view too. A
         * non-empty title makes the view visible, while null or "" only replaces the text and
         * keeps the view's current visibility.
         */
        public FlightSelectDialogBuilder  setTitle(String title) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 26085, new Class[]{String.class}, FlightSelectDialogBuilder.class);
            if (result.isSupported) {
                return (FlightSelectDialogBuilder) result.result;
            }
            // Each AppMethodBeat.i is paired with an AppMethodBeat.o using the same id before
            // every return; keep the pair matched when adding an early return.
            AppMethodBeat.i(63696);
            this.title = title;
            if (StringUtil.strIsNotEmpty(title) && this.titleView != null) {
                this.titleView.setVisibility(View.VISIBLE);
            }
            AppViewUtil.setHtmlText(this.titleView, title);
            AppMethodBeat.o(63696);
            return this;
        }

        /**
         * Follows the same store-then-update-live rule as setTitle, for the second message view.
         */
        public FlightSelectDialogBuilder setBlackMessage(String blackMessage) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{blackMessage}, this, changeQuickRedirect, false, 26087, new Class[]{String.class}, FlightSelectDialogBuilder.class);
            if (result.isSupported) {
                return (FlightSelectDialogBuilder) result.result;
            }
            AppMethodBeat.i(63708);
            this.blackMessage = blackMessage;
            if (StringUtil.strIsNotEmpty(blackMessage) && this.blackMessageView != null) {
                this.blackMessageView.setVisibility(View.VISIBLE);
            }
            AppViewUtil.setHtmlText(this.blackMessageView, blackMessage);
            AppMethodBeat.o(63708);
            return this;
        }

        /**
         * Follows the same store-then-update-live rule as setTitle, for the message view.
         */
        public FlightSelectDialogBuilder setMessage(String message) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 26086, new Class[]{String.class}, FlightSelectDialogBuilder.class);
            if (result.isSupported) {
                return (FlightSelectDialogBuilder) result.result;
            }
            AppMethodBeat.i(63701);
            this.message = message;
            if (StringUtil.strIsNotEmpty(message) && this.messageView != null) {
                this.messageView.setVisibility(View.VISIBLE);
            }
            AppViewUtil.setHtmlText(this.messageView, message);
            AppMethodBeat.o(63701);
            return this;
        }

        /**
         * Text and listener are only stored and applied in create(), where null or "" hides the
         * button; a later call does not change a dialog that is already built.
         */
        public FlightSelectDialogBuilder setOkButton(String text, View.OnClickListener listener) {
            this.okText = text;
            this.okListener = listener;
            return this;
        }

        public FlightSelectDialogBuilder setCancelButton(String text, View.OnClickListener listener) {
            this.cancelText = text;
            this.cancelListener = listener;
            return this;
        }

        /**
         * create() uses this id only when it is above 0.
         */
        public FlightSelectDialogBuilder setHeadImage(int imgResId) {
            this.headImageRes = imgResId;
            return this;
        }

        /**
         * Each call inflates a fresh layout and a new CustomerDialog, replacing dialog and every
         * view field, so show(), hide() and dismiss() afterwards reach only the newest one. Values
         * are applied in order: views found, head image, visibility then text, buttons, content
         * view, then sizing.
         */
        public CustomerDialog create() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26088, new Class[0], CustomerDialog.class);
            if (result.isSupported) {
                return (CustomerDialog) result.result;
            }
            AppMethodBeat.i(63787);
            View contentView = LayoutInflater.from(this.context).inflate(R.layout.layout_flight_select_dialog, null);
            this.dialog = new CustomerDialog(this.context, 2131951856);
            this.titleView = (TextView) contentView.findViewById(R.id.text_select_title);
            this.messageView = (TextView) contentView.findViewById(R.id.text_select_message);
            this.blackMessageView = (TextView) contentView.findViewById(R.id.text_select_black_message);
            this.okButton = (TextView) contentView.findViewById(R.id.btn_select_ok);
            this.cancelButton = (TextView) contentView.findViewById(R.id.btn_select_cancel);
            if (this.headImageRes > 0) {
                AppViewUtil.setImageViewSrcResource(contentView, R.id.image_select_head, this.headImageRes);
            }
            // Each text block and button shows only when its string is non-empty, so null or ""
            // hides it.
            this.titleView.setVisibility(StringUtil.strIsNotEmpty(this.title) ? View.VISIBLE : View.GONE);
            this.messageView.setVisibility(StringUtil.strIsNotEmpty(this.message) ? View.VISIBLE : View.GONE);
            this.blackMessageView.setVisibility(StringUtil.strIsNotEmpty(this.blackMessage) ? View.VISIBLE : View.GONE);
            // Uses the same setHtmlText as the setters, so text looks the same whether it was set
            // before or after create().
            AppViewUtil.setHtmlText(this.blackMessageView, this.blackMessage);
            AppViewUtil.setHtmlText(this.titleView, this.title);
            AppViewUtil.setHtmlText(this.messageView, this.message);
            this.okButton.setText(this.okText);
            this.cancelButton.setText(this.cancelText);
            // 0 and 8 are View.VISIBLE and View.GONE, so a null or empty label removes the button
            // from the layout.
            this.okButton.setVisibility(StringUtil.strIsNotEmpty(this.okText) ? 0 : 8);
            this.cancelButton.setVisibility(StringUtil.strIsNotEmpty(this.cancelText) ? 0 : 8);
            // Neither button dismisses the dialog on its own here; a listener has to call
            // dismiss() itself. With a null listener, the button shows but its click runs no
            // callback.
            this.okButton.setOnClickListener(this.okListener);
            this.cancelButton.setOnClickListener(this.cancelListener);
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setContentView(contentView);
            // The stored height goes through AppUtil.dip2px before it becomes the layout height of
            // flight_waring_content_layout.
            if (this.contentHeight > 0) {
                View mLayout = AppViewUtil.findViewById(contentView, R.id.flight_waring_content_layout);
                ViewGroup.LayoutParams params = mLayout.getLayoutParams();
                params.height = AppUtil.dip2px(this.context, this.contentHeight);
                mLayout.setLayoutParams(params);
            }
            // The two width modes exclude each other: a positive contentWidth sizes the content
            // layout, and otherwise the window width attribute is set from the display width with
            // a 0.95f ratio.
            if (this.contentWidth > 0) {
                View mLayout2 = AppViewUtil.findViewById(contentView, R.id.flight_waring_content_layout);
                ViewGroup.LayoutParams params2 = mLayout2.getLayoutParams();
                params2.width = AppUtil.dip2px(this.context, this.contentWidth);
                mLayout2.setLayoutParams(params2);
            } else {
                this.dialog.getWindow().getAttributes().width = DisplayUtil.getDisplayWidthRadio(this.context, 0.95f);
            }
            this.dialog.setCanceledOnTouchOutside(false);
            CustomerDialog customerDialog = this.dialog;
            AppMethodBeat.o(63787);
            return customerDialog;
        }

        /**
         * Does nothing before create(); after it, dismisses only the dialog from the latest
         * create().
         */
        public void dismiss() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26089, new Class[0], Void.TYPE).isSupported) {
                AppMethodBeat.i(63795);
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                AppMethodBeat.o(63795);
            }
        }

        /**
         * Returns null until create() has run.
         */
        public CustomerDialog getDialog() {
            return this.dialog;
        }

        /**
         * Has to follow create(); before it, the call does nothing but still returns this.
         */
        public FlightSelectDialogBuilder show() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26090, new Class[0], FlightSelectDialogBuilder.class);
            if (result.isSupported) {
                return (FlightSelectDialogBuilder) result.result;
            }
            AppMethodBeat.i(63802);
            if (this.dialog != null) {
                this.dialog.show();
            }
            AppMethodBeat.o(63802);
            return this;
        }

        /**
         * Hides the latest dialog without dismissing it, so a later show() brings back the same
         * window.
         */
        public void hide() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26091, new Class[0], Void.TYPE).isSupported) {
                AppMethodBeat.i(63808);
                if (this.dialog != null) {
                    this.dialog.hide();
                }
                AppMethodBeat.o(63808);
            }
        }
    }

    /**
     * The three constructors pass their arguments straight to the matching Dialog constructors.
     */
    public FlightSelectDialog(Context context) {
        super(context);
    }

    public FlightSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public FlightSelectDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only calls Dialog.onCreate, unless PatchProxy handles the call first.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 26084, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            AppMethodBeat.i(28503);
            super.onCreate(savedInstanceState);
            AppMethodBeat.o(28503);
        }
    }
}
