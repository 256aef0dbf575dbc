/*
 * Builds a confirmation dialog that works like FlightSelectDialog's builder with several
 * additions. It adds a subtitle, text sizes for the title and subtitle, a custom view placed in
 * the message area, a head background, a head-image visibility and an optional caller layout.
 * create() inflates the caller layout or layout_flight_select_dialog_v2, applies every stored
 * value and returns a CustomerDialog. The text setters and setBackgroundRes also update the live
 * views once create() has run. show(), hide() and dismiss() act on the dialog from the latest
 * create().
 */
package com.app.flight.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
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
 * Only forwards its constructors and onCreate to Dialog; callers receive their dialog as a
 * CustomerDialog from the nested builder's create(), not as this type.
 */
public class FlightSelectDialogV2 extends Dialog {
    /**
     * Read by the PatchProxy.proxy call in onCreate; when the proxy reports isSupported, the body
     * is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A caller layout must contain every id that create() dereferences: the title, subtitle, both
     * message views, both buttons and lay_select_message_content. create() calls methods on each
     * of these lookups directly.
     */
    public static class FlightSelectDialogV2Builder {
        private String blackMessage = "";
        private TextView blackMessageView;
        /**
         * A View visibility constant that create() applies to the head image only when it is above
         * 0. For example, 4 (INVISIBLE) or 8 (GONE) take effect, while the default 0 (VISIBLE)
         * leaves the layout's own visibility.
         */
        private int headVisibility;
        /**
         * Drawable id for the lay_head view; 0 leaves the layout's background.
         */
        private int backgroundRes;
        private String okText;
        private View.OnClickListener okListener;
        private TextView okButton;
        private String cancelText;
        private View.OnClickListener cancelListener;
        private TextView cancelButton;
        private int contentHeight;
        private int contentWidth;
        /**
         * Set by create(); setBackgroundRes checks it to tell whether a live layout already
         * exists.
         */
        private View contentView;
        private Context context = null;
        private CustomerDialog dialog = null;
        private int headImageRes;
        /**
         * With 0, create() inflates layout_flight_select_dialog_v2; any other value is inflated in
         * its place.
         */
        private int layoutRes = 0;
        /**
         * Looked up in create(), which appends customView to it.
         */
        private ViewGroup messageContainer;
        /**
         * Added to messageContainer by create(). Android's addView throws if a view already has a
         * parent, so this view has to be free of a parent before each create(), including a second
         * one.
         */
        private View customView;
        private TextView titleView;
        private TextView subtitleView;
        private TextView messageView;
        /**
         * Text defaults are empty strings, so with no text setters create() hides the title,
         * subtitle and both message views.
         */
        private String message = "";
        private String title = "";
        private String subtitle = "";
        public static ChangeQuickRedirect changeQuickRedirect;


        /**
         * Uses the default layout, because layoutRes stays 0.
         */
        public FlightSelectDialogV2Builder(Context context) {
            this.context = context;
        }

        /**
         * layoutRes replaces the default layout; it must provide the ids noted on the class.
         */
        public FlightSelectDialogV2Builder(Context context, int layoutRes) {
            this.context = context;
            this.layoutRes = layoutRes;
        }

        /**
         * Only stored; it takes effect on the next create().
         */
        public FlightSelectDialogV2Builder setContentHeight(int height) {
            this.contentHeight = height;
            return this;
        }

        public FlightSelectDialogV2Builder setContentWidth(int width) {
            this.contentWidth = width;
            return this;
        }

        /**
         * Delegates with a size of 18. On a live dialog a non-empty title is therefore also
         * resized to 18sp, replacing any earlier size.
         */
        public FlightSelectDialogV2Builder  setTitle(String title) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 26093, new Class[]{String.class}, FlightSelectDialogV2Builder.class);
            if (result.isSupported) {
                return (FlightSelectDialogV2Builder) result.result;
            }
            AppMethodBeat.i(69729);
            FlightSelectDialogV2Builder setTitleWithSize = setTitleWithSize(title, 18);
            AppMethodBeat.o(69729);
            return setTitleWithSize;
        }

        /**
         * Stores the title for create(); once create() has run, a non-empty title also shows the
         * view. Null or "" only replaces the text and keeps the view's current visibility and
         * size.
         */
        public FlightSelectDialogV2Builder  setTitleWithSize(String title, int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{title, new Integer(size)}, this, changeQuickRedirect, false, 26094, new Class[]{String.class, Integer.TYPE}, FlightSelectDialogV2Builder.class);
            if (result.isSupported) {
                return (FlightSelectDialogV2Builder) result.result;
            }
            AppMethodBeat.i(69739);
            this.title = title;
            if (StringUtil.strIsNotEmpty(title) && this.titleView != null) {
                this.titleView.setVisibility(View.VISIBLE);
                // The size is applied only on this live path.
                // create() does not reapply it, so a size given before create() is dropped and the
                // layout's size is used.
                this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            AppViewUtil.setHtmlText(this.titleView, title);
            AppMethodBeat.o(69739);
            return this;
        }

        /**
         * Delegates to setSubtitleWithSize with 18, so a live non-empty subtitle is set to 18sp.
         */
        public FlightSelectDialogV2Builder setSubtitle(String text) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 26095, new Class[]{String.class}, FlightSelectDialogV2Builder.class);
            if (result.isSupported) {
                return (FlightSelectDialogV2Builder) result.result;
            }
            AppMethodBeat.i(69746);
            FlightSelectDialogV2Builder setSubtitleWithSize = setSubtitleWithSize(text, 18);
            AppMethodBeat.o(69746);
            return setSubtitleWithSize;
        }

        /**
         * Mirrors setTitleWithSize for the subtitle view. The size is used only when the view
         * already exists, because create() sets the subtitle's text and visibility but never its
         * size.
         */
        public FlightSelectDialogV2Builder setSubtitleWithSize(String text, int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{text, new Integer(size)}, this, changeQuickRedirect, false, 26096, new Class[]{String.class, Integer.TYPE}, FlightSelectDialogV2Builder.class);
            if (result.isSupported) {
                return (FlightSelectDialogV2Builder) result.result;
            }
            AppMethodBeat.i(69756);
            this.subtitle = text;
            if (StringUtil.strIsNotEmpty(text) && this.subtitleView != null) {
                this.subtitleView.setVisibility(View.VISIBLE);
                this.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            AppViewUtil.setHtmlText(this.subtitleView, text);
            AppMethodBeat.o(69756);
            return this;
        }

        /**
         * Follows the same store-then-update-live rule as the title, but has no size argument, so
         * the message always keeps the layout's text size.
         */
        public FlightSelectDialogV2Builder setMessage(String message) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 26097, new Class[]{String.class}, FlightSelectDialogV2Builder.class);
            if (result.isSupported) {
                return (FlightSelectDialogV2Builder) result.result;
            }
            AppMethodBeat.i(69765);
            this.message = message;
            if (StringUtil.strIsNotEmpty(message) && this.messageView != null) {
                this.messageView.setVisibility(View.VISIBLE);
            }
            AppViewUtil.setHtmlText(this.messageView, message);
            AppMethodBeat.o(69765);
            return this;
        }

        /**
         * Follows the same store-then-update-live rule as setMessage, for the second message view.
         */
        public FlightSelectDialogV2Builder setBlackMessage(String blackMessage) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{blackMessage}, this, changeQuickRedirect, false, 26099, new Class[]{String.class}, FlightSelectDialogV2Builder.class);
            if (result.isSupported) {
                return (FlightSelectDialogV2Builder) result.result;
            }
            AppMethodBeat.i(69789);
            this.blackMessage = blackMessage;
            if (StringUtil.strIsNotEmpty(blackMessage) && this.blackMessageView != null) {
                this.blackMessageView.setVisibility(View.VISIBLE);
            }
            AppViewUtil.setHtmlText(this.blackMessageView, blackMessage);
            AppMethodBeat.o(69789);
            return this;
        }

        /**
         * Text and listener are only stored. create() applies them, hiding the button when the
         * text is null or "", and a later call leaves an already built dialog unchanged.
         */
        public FlightSelectDialogV2Builder setOkButton(String text, View.OnClickListener listener) {
            this.okText = text;
            this.okListener = listener;
            return this;
        }

        public FlightSelectDialogV2Builder setCancelButton(String text, View.OnClickListener listener) {
            this.cancelText = text;
            this.cancelListener = listener;
            return this;
        }

        /**
         * Passes visibility 0, which create() skips because it applies only values above 0, so the
         * head image keeps the layout's visibility.
         */
        public FlightSelectDialogV2Builder setHeadImageRes(int imgResId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(imgResId)}, this, changeQuickRedirect, false, 26100, new Class[]{Integer.TYPE}, FlightSelectDialogV2Builder.class);
            if (result.isSupported) {
                return (FlightSelectDialogV2Builder) result.result;
            }
            AppMethodBeat.i(69813);
            FlightSelectDialogV2Builder headImage = setHeadImage(imgResId, 0);
            AppMethodBeat.o(69813);
            return headImage;
        }

        /**
         * Both values are only stored for create(). An id of 0 or less keeps the layout's image,
         * and a visibility of 0 or less keeps its visibility.
         */
        public FlightSelectDialogV2Builder setHeadImage(int imgResId, int visibility) {
            this.headImageRes = imgResId;
            this.headVisibility = visibility;
            return this;
        }

        /**
         * Unlike the button setters, this also changes lay_head at once when a layout already
         * exists. create() reapplies the stored id when it is above 0, so the value also survives
         * a later create().
         */
        public FlightSelectDialogV2Builder setBackgroundRes(int backgroundId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(backgroundId)}, this, changeQuickRedirect, false, 26098, new Class[]{Integer.TYPE}, FlightSelectDialogV2Builder.class);
            if (result.isSupported) {
                return (FlightSelectDialogV2Builder) result.result;
            }
            AppMethodBeat.i(69780);
            this.backgroundRes = backgroundId;
            if (this.contentView != null) {
                AppViewUtil.setBackgroundResource(this.contentView, R.id.lay_head, backgroundId);
            }
            AppMethodBeat.o(69780);
            return this;
        }

        /**
         * Only stored; create() appends it to the message container.
         */
        public FlightSelectDialogV2Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        /**
         * Each call inflates a fresh layout and a new CustomerDialog, replacing contentView,
         * dialog and every view field. Values are applied in order: head image and its visibility,
         * text visibility then text, custom view, head background, buttons, content view, then
         * sizing.
         */
        public CustomerDialog create() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26101, new Class[0], CustomerDialog.class);
            if (result.isSupported) {
                return (CustomerDialog) result.result;
            }
            AppMethodBeat.i(69919);
            // For example, layoutRes 0 inflates layout_flight_select_dialog_v2, while any other id
            // inflates that layout instead.
            this.contentView = LayoutInflater.from(this.context).inflate(this.layoutRes == 0 ? R.layout.layout_flight_select_dialog_v2 : this.layoutRes, null);
            this.dialog = new CustomerDialog(this.context, 2131951856);
            this.titleView = (TextView) this.contentView.findViewById(R.id.text_select_title);
            this.subtitleView = (TextView) this.contentView.findViewById(R.id.text_select_subtitle);
            this.messageView = (TextView) this.contentView.findViewById(R.id.text_select_message);
            this.blackMessageView = (TextView) this.contentView.findViewById(R.id.text_select_black_message);
            if (this.headImageRes > 0) {
                AppViewUtil.setImageViewSrcResource(this.contentView, R.id.image_select_head, this.headImageRes);
            }
            // Runs after the image source is set, so an image given with visibility 8 is loaded
            // but not shown.
            if (this.headVisibility > 0) {
                AppViewUtil.setVisibility(this.contentView, R.id.image_select_head, this.headVisibility);
            }
            this.okButton = (TextView) this.contentView.findViewById(R.id.btn_select_ok);
            this.cancelButton = (TextView) this.contentView.findViewById(R.id.btn_select_cancel);
            // Each block shows only when its string is non-empty, so null or "" hides it.
            this.titleView.setVisibility(StringUtil.strIsNotEmpty(this.title) ? View.VISIBLE : View.GONE);
            this.subtitleView.setVisibility(StringUtil.strIsNotEmpty(this.subtitle) ? View.VISIBLE : View.GONE);
            this.messageView.setVisibility(StringUtil.strIsNotEmpty(this.message) ? View.VISIBLE : View.GONE);
            this.blackMessageView.setVisibility(StringUtil.strIsNotEmpty(this.blackMessage) ? View.VISIBLE : View.GONE);
            // Uses the same setHtmlText as the setters, so text looks the same whether it was set
            // before or after create().
            AppViewUtil.setHtmlText(this.blackMessageView, this.blackMessage);
            AppViewUtil.setHtmlText(this.titleView, this.title);
            AppViewUtil.setHtmlText(this.subtitleView, this.subtitle);
            AppViewUtil.setHtmlText(this.messageView, this.message);
            // The custom view is appended after the container's existing children, which sit below
            // the text views filled just above.
            this.messageContainer = (ViewGroup) this.contentView.findViewById(R.id.lay_select_message_content);
            if (this.customView != null) {
                this.messageContainer.addView(this.customView);
            }
            // Applied after inflation, so a stored id above 0 replaces the layout's own background
            // of lay_head.
            if (this.backgroundRes > 0) {
                AppViewUtil.setBackgroundResource(this.contentView, R.id.lay_head, this.backgroundRes);
            }
            this.okButton.setText(this.okText);
            this.cancelButton.setText(this.cancelText);
            // 0 and 8 are View.VISIBLE and View.GONE, so a null or empty label removes the button
            // from the layout.
            this.okButton.setVisibility(StringUtil.strIsNotEmpty(this.okText) ? 0 : 8);
            this.cancelButton.setVisibility(StringUtil.strIsNotEmpty(this.cancelText) ? 0 : 8);
            // Neither button dismisses the dialog here; a listener has to call dismiss() itself.
            this.okButton.setOnClickListener(this.okListener);
            this.cancelButton.setOnClickListener(this.cancelListener);
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setContentView(this.contentView);
            // The stored height goes through AppUtil.dip2px before it becomes the layout height of
            // flight_waring_content_layout.
            if (this.contentHeight > 0) {
                View mLayout = AppViewUtil.findViewById(this.contentView, R.id.flight_waring_content_layout);
                ViewGroup.LayoutParams params = mLayout.getLayoutParams();
                params.height = AppUtil.dip2px(this.context, this.contentHeight);
                mLayout.setLayoutParams(params);
            }
            // The two width modes exclude each other: a positive contentWidth sizes the content
            // layout, and otherwise the window width attribute is set from the display width with
            // a 0.95f ratio.
            if (this.contentWidth > 0) {
                View mLayout2 = AppViewUtil.findViewById(this.contentView, R.id.flight_waring_content_layout);
                ViewGroup.LayoutParams params2 = mLayout2.getLayoutParams();
                params2.width = AppUtil.dip2px(this.context, this.contentWidth);
                mLayout2.setLayoutParams(params2);
            } else {
                this.dialog.getWindow().getAttributes().width = DisplayUtil.getDisplayWidthRadio(this.context, 0.95f);
            }
            this.dialog.setCanceledOnTouchOutside(false);
            CustomerDialog customerDialog = this.dialog;
            AppMethodBeat.o(69919);
            return customerDialog;
        }

        /**
         * Does nothing before create(); after it, dismisses only the dialog from the latest
         * create().
         */
        public void dismiss() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26102, new Class[0], Void.TYPE).isSupported) {
                AppMethodBeat.i(69924);
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                AppMethodBeat.o(69924);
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
        public FlightSelectDialogV2Builder show() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26103, new Class[0], FlightSelectDialogV2Builder.class);
            if (result.isSupported) {
                return (FlightSelectDialogV2Builder) result.result;
            }
            AppMethodBeat.i(69931);
            if (this.dialog != null) {
                this.dialog.show();
            }
            AppMethodBeat.o(69931);
            return this;
        }

        /**
         * Hides the latest dialog without dismissing it, so show() can bring back the same window.
         */
        public void hide() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26104, new Class[0], Void.TYPE).isSupported) {
                AppMethodBeat.i(69936);
                if (this.dialog != null) {
                    this.dialog.hide();
                }
                AppMethodBeat.o(69936);
            }
        }
    }

    /**
     * The three constructors pass their arguments straight to the matching Dialog constructors.
     */
    public FlightSelectDialogV2(Context context) {
        super(context);
    }

    public FlightSelectDialogV2(Context context, int themeResId) {
        super(context, themeResId);
    }

    public FlightSelectDialogV2(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only calls Dialog.onCreate, unless PatchProxy handles the call first.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 26092, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            AppMethodBeat.i(88255);
            super.onCreate(savedInstanceState);
            AppMethodBeat.o(88255);
        }
    }
}
