package com.app.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ctrip.foundation.FoundationContextHolder;

/**
 * Shorthand for finding, filling and showing views, and dp/px sizes.
 */
public class AppViewUtil {

    /** A TextWatcher with empty methods; override the ones needed. */
    public static class BaseTextWatch implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /** An AnimationListener with empty methods; override the ones needed. */
    public static class BaseAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    private static Context context() {
        return FoundationContextHolder.getContext();
    }

    // ---- sizes ----

    public static int dp2px(int dp) {
        return dp2px((double) dp);
    }

    public static int dp2px(float dp) {
        return dp2px((double) dp);
    }

    public static int dp2px(double dp) {
        return (int) (dp * context().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float dp2pxFloat(int dp) {
        return dp2pxFloat((float) dp);
    }

    public static float dp2pxFloat(float dp) {
        return dp * context().getResources().getDisplayMetrics().density;
    }

    public static float dp2pxFloat(double dp) {
        return dp2pxFloat((float) dp);
    }

    public static int px2dp(int px) {
        return (int) (px / context().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / context().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Pixels of dp, measured with the given context. */
    public static int getDipDimenById(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Sets the text size, in sp, of the TextView with the id under parent. */
    public static void setTextSize(View parent, int id, int sizeSp) {
        View view = parent.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(sizeSp);
        }
    }

    // ---- resources ----

    public static int getColorById(int colorRes) {
        return getColorById(context(), colorRes);
    }

    public static int getColorById(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawableById(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    // ---- finding views ----

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(View parent, int id) {
        return parent == null ? null : (T) parent.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(Activity activity, int id) {
        return activity == null ? null : (T) activity.findViewById(id);
    }

    // ---- visibility ----

    public static View setVisibility(View parent, int id, int visibility) {
        return setVisibility(parent == null ? null : parent.findViewById(id), visibility);
    }

    /** Marks the view under parent with this id selected or not; a missing view is skipped. */
    public static View setSelected(View parent, int id, boolean selected) {
        View view = parent == null ? null : parent.findViewById(id);
        if (view != null) {
            view.setSelected(selected);
        }
        return view;
    }

    public static View setVisibility(Activity activity, int id, int visibility) {
        return setVisibility(activity == null ? null : activity.findViewById(id), visibility);
    }

    public static View setVisibility(Dialog dialog, int id, int visibility) {
        return setVisibility(dialog == null ? null : dialog.findViewById(id), visibility);
    }

    private static View setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
        return view;
    }

    /** The same visibility for each listed child of parent. */
    public static void setGroupVisibility(View parent, int[] ids, int visibility) {
        if (parent == null || ids == null) {
            return;
        }
        for (int id : ids) {
            setVisibility(parent.findViewById(id), visibility);
        }
    }

    // ---- text ----

    public static TextView setText(View parent, int id, CharSequence text) {
        return setText(parent == null ? null : (TextView) parent.findViewById(id), text);
    }

    public static TextView setText(Activity activity, int id, CharSequence text) {
        return setText(activity == null ? null : (TextView) activity.findViewById(id), text);
    }

    public static TextView setText(Dialog dialog, int id, CharSequence text) {
        return setText(dialog == null ? null : (TextView) dialog.findViewById(id), text);
    }

    private static TextView setText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
        return textView;
    }

    /** Sets the text only when it is not empty, and shows the view; empty text hides it. */
    public static TextView setTextIfVisible(View parent, int id, CharSequence text) {
        TextView textView = parent == null ? null : (TextView) parent.findViewById(id);
        if (textView != null) {
            if (TextUtils.isEmpty(text)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
            }
        }
        return textView;
    }

    public static TextView setHint(Activity activity, int id, CharSequence hint) {
        TextView textView = activity == null ? null : (TextView) activity.findViewById(id);
        if (textView != null) {
            textView.setHint(hint);
        }
        return textView;
    }

    public static TextView setHint(View parent, int id, CharSequence hint) {
        TextView textView = parent == null ? null : (TextView) parent.findViewById(id);
        if (textView != null) {
            textView.setHint(hint);
        }
        return textView;
    }

    /** Text marked up with HTML tags; null shows as empty. */
    public static void setHtmlText(TextView textView, String html) {
        if (textView != null) {
            textView.setText(TextUtils.isEmpty(html) ? "" : Html.fromHtml(html));
        }
    }

    public static void setHtmlText(View parent, int id, String html) {
        setHtmlText(parent == null ? null : (TextView) parent.findViewById(id), html);
    }

    public static CharSequence getText(TextView textView) {
        return textView == null || textView.getText() == null ? "" : textView.getText();
    }

    public static CharSequence getText(Activity activity, int id) {
        return getText(activity == null ? null : (TextView) activity.findViewById(id));
    }

    public static CharSequence getText(View parent, int id) {
        return getText(parent == null ? null : (TextView) parent.findViewById(id));
    }

    /**
     * Text color from a color string such as "#FF5959", or an app colour as "local://color/main_color";
     * an empty or bad string changes nothing.
     */
    public static void displayTextColor(TextView textView, String color) {
        if (textView == null || TextUtils.isEmpty(color)) {
            return;
        }
        try {
            if (color.startsWith("local://color/")) {
                Context context = textView.getContext();
                int id = context.getResources().getIdentifier(color.substring("local://color/".length()), "color", context.getPackageName());
                textView.setTextColor(context.getResources().getColor(id));
                return;
            }
            textView.setTextColor(Color.parseColor(color));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public static void setTextBold(View parent, int id) {
        View view = parent == null ? null : parent.findViewById(id);
        if (view instanceof TextView) {
            setTextBold((TextView) view);
        }
    }

    public static void setTextBold(TextView textView) {
        if (textView != null) {
            textView.getPaint().setFakeBoldText(true);
            textView.invalidate();
        }
    }

    /** Sets the text colour of the parent's TextView with this id; returns it (null when absent). */
    public static TextView setTextColor(View parent, int id, int color) {
        TextView textView = parent == null ? null : (TextView) parent.findViewById(id);
        if (textView != null) {
            textView.setTextColor(color);
        }
        return textView;
    }

    /** Checks or unchecks the view where it can be checked (a switch, a check box). */
    public static void setChecked(View view, boolean checked) {
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
    }

    // ---- clicks ----

    public static View setClickListener(View parent, int id, View.OnClickListener listener) {
        return setClickListener(parent == null ? null : parent.findViewById(id), listener);
    }

    public static View setClickListener(Activity activity, int id, View.OnClickListener listener) {
        return setClickListener(activity == null ? null : activity.findViewById(id), listener);
    }

    public static View setClickListener(Dialog dialog, int id, View.OnClickListener listener) {
        return setClickListener(dialog == null ? null : dialog.findViewById(id), listener);
    }

    private static View setClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return view;
    }

    /**
     * The listener on the group view and on each listed child of it, so a tap on any of them
     * counts.
     */
    public static void setRealGroupClickListener(View group, View.OnClickListener listener, int... ids) {
        if (group == null) {
            return;
        }
        group.setOnClickListener(listener);
        if (ids != null) {
            for (int id : ids) {
                View child = group.findViewById(id);
                if (child != null) {
                    child.setOnClickListener(listener);
                }
            }
        }
    }

    /** A tag naming the view for UI tests. */
    public static void bindClickTestId(View view, String testId) {
        if (view != null) {
            view.setContentDescription(testId);
        }
    }

    // ---- images and backgrounds ----

    public static void displayImage(ImageView imageView, String url) {
        ImageLoader.getInstance().display(imageView, url);
    }

    public static void displayImage(ImageView imageView, String url, int placeholder) {
        ImageLoader.getInstance().display(imageView, url, placeholder);
    }

    /** An ImageView shows url as its image; any other view gets it as its background. */
    public static void displayImage(View view, String url, int placeholder) {
        if (view instanceof ImageView) {
            ImageLoader.getInstance().display((ImageView) view, url, placeholder);
        } else {
            ImageLoader.getInstance().displayBackground(view, url, placeholder, true);
        }
    }

    /**
     * Shows url as the view's background (asBackground) or, for an ImageView, as its image; with
     * showPlaceholderFirst the placeholder is shown while loading, otherwise only on failure.
     */
    public static void displayImage(View view, String url, int placeholder, boolean asBackground, boolean showPlaceholderFirst) {
        if (!asBackground && view instanceof ImageView) {
            ImageLoader.getInstance().display((ImageView) view, url, placeholder);
        } else {
            ImageLoader.getInstance().displayBackground(view, url, placeholder, showPlaceholderFirst);
        }
    }

    /** The ImageView under parent with this id shows url; nothing happens when it is missing. */
    public static void displayImage(View parent, int id, String url) {
        View view = parent == null ? null : parent.findViewById(id);
        if (view instanceof ImageView) {
            ImageLoader.getInstance().display((ImageView) view, url);
        }
    }

    public static void setImageViewSrcResource(View parent, int id, int drawableRes) {
        ImageView imageView = parent == null ? null : (ImageView) parent.findViewById(id);
        if (imageView != null) {
            imageView.setImageResource(drawableRes);
        }
    }

    public static void setBackgroundResource(View parent, int id, int drawableRes) {
        View view = parent == null ? null : parent.findViewById(id);
        if (view != null) {
            view.setBackgroundResource(drawableRes);
        }
    }

    /** Sets the drawable on the image view, faded in from transparent when animate is set. */
    /** As the ImageView form, for a view known only as a View; other views are left as they are. */
    public static void setDrawableWithAnimation(View view, Drawable drawable, boolean animate) {
        if (view instanceof ImageView) {
            setDrawableWithAnimation((ImageView) view, drawable, animate);
        }
    }

    public static void setDrawableWithAnimation(ImageView view, Drawable drawable, boolean animate) {
        if (view == null) {
            return;
        }
        if (!animate || drawable == null) {
            view.setImageDrawable(drawable);
            return;
        }
        TransitionDrawable transition = new TransitionDrawable(new Drawable[]{new ColorDrawable(Color.TRANSPARENT), drawable});
        view.setImageDrawable(transition);
        transition.startTransition(300);
    }

    /** Lets the view draw outside its parent and grandparent. */
    public static void setParentNotClip(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        for (int i = 0; i < 2 && parent instanceof ViewGroup; i++) {
            ((ViewGroup) parent).setClipChildren(false);
            ((ViewGroup) parent).setClipToPadding(false);
            parent = parent.getParent();
        }
    }

    /** Draws the view into a bitmap; a view not laid out yet is measured unbounded first. */
    public static Bitmap convertViewToBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The view's bounds in its window's coordinates; null without a view. */
    public static android.graphics.Rect getViewRectInWindow(View view) {
        if (view == null) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new android.graphics.Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
