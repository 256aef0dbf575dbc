/*
 * Builds the common flight warning popup; the outer Dialog subclass adds nothing over Dialog. The
 * nested builder collects a title, HTML content, an optional custom view and an optional content
 * size. create() inflates the default layout or one the caller supplies, applies those values and
 * returns a CustomerDialog. Setters called after create() also update the live views, and show(),
 * dismiss() and hide() act on the dialog from the last create() and do nothing before it.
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

/**
 * intro:航旅通用提示弹窗
 */
public class FlightWarningDialog extends Dialog {

    public FlightWarningDialog(Context context) {
        super(context);
    }

    public FlightWarningDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public FlightWarningDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * A layout supplied by the caller must carry the default layout's ids: create() uses the
     * title, content and custom container views without null checks, and also the content layout
     * when a width or height is set.
     */
    public static class FlightWarningDialogBuilder {
        private TextView titleView;
        private TextView contentView;
        private ViewGroup customContainer;
        private View customView;
        private Context context = null;
        private CustomerDialog dialog = null;
        private int layoutRes = 0;
        private String content = "";
        private String title = "";
        private int contentHeightDp;
        private int contentWidthDp;

        public FlightWarningDialogBuilder(Context context) {
            this.context = context;
        }

        public FlightWarningDialogBuilder(Context context, int layoutRes) {
            this.context = context;
            this.layoutRes = layoutRes;
        }

        public FlightWarningDialogBuilder setCustomView(View customView) {
            this.customView = customView;
            // Before create() the container is still null, so the view is only stored and create()
            // adds it; after create() it replaces whatever the container holds.
            if (customView != null && customContainer != null) {
                customContainer.setVisibility(View.VISIBLE);
                customContainer.removeAllViews();
                customContainer.addView(customView);
            }
            return this;
        }

        public FlightWarningDialogBuilder setTitle(String title) {
            this.title = title;
            // Only ever makes the title view visible: an empty title set after create() does not
            // hide it again, and before create() the stored value is what create() applies.
            if (StringUtil.strIsNotEmpty(title) && titleView != null) {
                titleView.setVisibility(View.VISIBLE);
            }
            AppViewUtil.setHtmlText(titleView, title);
            return this;
        }

        public FlightWarningDialogBuilder setContent(String content) {
            this.content = content;
            if (StringUtil.strIsNotEmpty(content) && contentView != null) {
                contentView.setVisibility(View.VISIBLE);
            }
            AppViewUtil.setHtmlText(contentView, content);
            return this;
        }

        public FlightWarningDialogBuilder setContentHeight(int dp) {
            this.contentHeightDp = dp;
            return this;
        }

        public FlightWarningDialogBuilder setContentWidth(int dp) {
            this.contentWidthDp = dp;
            return this;
        }

        public CustomerDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            // A layoutRes of 0, as the one-argument constructor leaves it, selects the default
            // warning layout.
            View view = inflater.inflate(layoutRes == 0 ? R.layout.layout_flight_warning_dialog : layoutRes, null);
            dialog = new CustomerDialog(context, 2131951856);
            titleView = view.findViewById(R.id.flight_waring_text_title);
            contentView = view.findViewById(R.id.flight_waring_text_content);
            customContainer = view.findViewById(R.id.lay_flight_warning);

            titleView.setVisibility(StringUtil.strIsNotEmpty(title) ? View.VISIBLE : View.GONE);
            contentView.setVisibility(StringUtil.strIsNotEmpty(content) ? View.VISIBLE : View.GONE);
            AppViewUtil.setHtmlText(titleView, title);
            AppViewUtil.setHtmlText(contentView, content);

            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view);

            // The container is shown only when a custom view was set and hidden otherwise.
            if (customView != null) {
                customContainer.removeAllViews();
                customContainer.addView(customView);
                customContainer.setVisibility(View.VISIBLE);
            } else {
                customContainer.setVisibility(View.GONE);
            }

            if (contentHeightDp > 0) {
                View content = AppViewUtil.findViewById(view, R.id.flight_waring_content_layout);
                ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
                layoutParams.height = AppUtil.dip2px(context, contentHeightDp);
                content.setLayoutParams(layoutParams);
            }
            // With a content width set, the content layout sets the size and the window keeps its
            // own width. Without one, the window width comes from DisplayUtil.getDisplayWidthRadio
            // with factor 0.95. For example, setContentWidth(300) gives the content layout
            // dip2px(300) and leaves the window attributes untouched.
            if (contentWidthDp > 0) {
                View content = AppViewUtil.findViewById(view, R.id.flight_waring_content_layout);
                ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
                layoutParams.width = AppUtil.dip2px(context, contentWidthDp);
                content.setLayoutParams(layoutParams);
            } else {
                dialog.getWindow().getAttributes().width = DisplayUtil.getDisplayWidthRadio(context, 0.95f);
            }

            dialog.setCanceledOnTouchOutside(false);

            AppViewUtil.setClickListener(view, R.id.flight_waring_dialog_close, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the builder's dismiss(), which closes the dialog held in the field.
                    dismiss();
                }
            });
            return dialog;
        }

        /**
         * Returns the builder for chaining, but create() returns the CustomerDialog itself, so a
         * chain ending in create().show() calls the dialog's own show().
         */
        public FlightWarningDialogBuilder show() {
            if (dialog != null) {
                dialog.show();
            }
            return this;
        }

        public CustomerDialog getDialog() {
            return dialog;
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /**
         * Hides the window but keeps the dialog, so show() can display it again without another
         * create().
         */
        public void hide() {
            if (dialog != null) {
                dialog.hide();
            }
        }
    }
}
