package com.app.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.app.base.widget.span.TypefacePathMap;
import com.app.base.widget.span.ZTTypefaceSpan;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.regex.Pattern;

/**
 * The app's TextView: text holding markup drawn formatted, code-made rounded backgrounds, a
 * fake-bold switch that works on any font, and one compound drawable (resource or network image)
 * at a chosen side and size.
 */
public class ZTTextView extends AppCompatTextView {

    /** Sides for setRelativeSrc. */
    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    private static final Pattern MARKUP = Pattern.compile("</?[a-zA-Z][^<>]*>");

    private boolean fitBold;
    private int drawWidth;
    private int drawHeight;
    private float cornerRadius;
    private CustomTarget<Drawable> pendingTarget;

    public ZTTextView(Context context) {
        super(context);
    }

    public ZTTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZTTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Text holding markup is drawn as Html.fromHtml formats it, a font tag's size='N' at N dp (a
     * ztsizeN tag put inside the font tag, closed with it) and its face through ZTTypefaceSpan.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text != null && !(text instanceof Spanned) && MARKUP.matcher(text).find()) {
            Spannable html = (Spannable) Html.fromHtml(text.toString().replaceAll("(<font\\b[^>]*?\\ssize\\s*=\\s*['\"]?(\\d+)[^>]*>)", "$1<ztsize$2>"), Html.FROM_HTML_MODE_LEGACY, null, (opening, tag, output, reader) -> {
                if (tag.startsWith("ztsize") && opening) {
                    output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(tag.substring(6)), true), output.length(), output.length(), Spanned.SPAN_MARK_POINT);
                } else if (tag.startsWith("ztsize")) {
                    AbsoluteSizeSpan[] sizes = output.getSpans(output.length(), output.length(), AbsoluteSizeSpan.class);
                    for (int i = sizes.length - 1; i >= 0; i--) {
                        if (output.getSpanFlags(sizes[i]) == Spanned.SPAN_MARK_POINT) {
                            output.setSpan(sizes[i], output.getSpanStart(sizes[i]), output.length(), Spanned.SPAN_MARK_MARK);
                            break;
                        }
                    }
                }
            });
            for (TypefaceSpan face : html.getSpans(0, html.length(), TypefaceSpan.class)) {
                html.setSpan(new ZTTypefaceSpan(face.getFamily()), html.getSpanStart(face), html.getSpanEnd(face), html.getSpanFlags(face));
                html.removeSpan(face);
            }
            text = html;
        }
        super.setText(text, type);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float corner(String cornerDp) {
        if (TextUtils.isEmpty(cornerDp)) {
            return 0f;
        }
        try {
            return dp(Float.parseFloat(cornerDp));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public boolean isFitBold() {
        return fitBold;
    }

    /** Bold drawn by the paint, so it also works with fonts that have no bold face. */
    public void setFitBold(boolean bold) {
        fitBold = bold;
        getPaint().setFakeBoldText(bold);
        invalidate();
    }

    /** Solid background of the colour value, keeping the corner radius last set. */
    public void setBackgroundStyle(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadius);
        setBackground(drawable);
    }

    /** Background of a colour resource with corners in dp, and the text colour value. */
    public void setBackgroundStyle(int backgroundColorRes, int textColor, String cornerDp) {
        cornerRadius = corner(cornerDp);
        setBackgroundStyle(ContextCompat.getColor(getContext(), backgroundColorRes));
        setTextColor(textColor);
    }

    /** Background and stroke from colour resources, corners and stroke width in dp. */
    public void setBackgroundStyle(int backgroundColorRes, int strokeColorRes, String cornerDp, float strokeWidthDp) {
        cornerRadius = corner(cornerDp);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(getContext(), backgroundColorRes));
        drawable.setCornerRadius(cornerRadius);
        if (strokeWidthDp > 0) {
            drawable.setStroke((int) dp(strokeWidthDp), ContextCompat.getColor(getContext(), strokeColorRes));
        }
        setBackground(drawable);
    }

    /** Solid background from a colour text such as "#FF5959"; an empty or bad text changes nothing. */
    public void setBackgroundColorStr(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        try {
            setBackgroundStyle(Color.parseColor(color.trim()));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /** Size in px of the drawable set by setRelativeSrc; 0 keeps its own size. */
    public void setDrawWH(int width, int height) {
        drawWidth = width;
        drawHeight = height;
    }

    /** A drawable resource at the side LEFT, TOP, RIGHT or BOTTOM. */
    public void setRelativeSrc(int drawableRes, int side) {
        cancelPendingSrc();
        setSideDrawable(drawableRes == 0 ? null : ContextCompat.getDrawable(getContext(), drawableRes), side);
    }

    private void cancelPendingSrc() {
        if (pendingTarget != null) {
            Glide.with(getContext()).clear(pendingTarget);
            pendingTarget = null;
        }
    }

    /** A network image at the side, shown once loaded. */
    public void setRelativeSrc(String url, final int side) {
        cancelPendingSrc();
        if (TextUtils.isEmpty(url)) {
            clearDrawable();
            return;
        }
        pendingTarget = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                pendingTarget = null;
                setSideDrawable(resource, side);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        };
        Glide.with(getContext()).load(url).into(pendingTarget);
    }

    private void setSideDrawable(Drawable drawable, int side) {
        if (drawable != null) {
            int w = drawWidth > 0 ? drawWidth : drawable.getIntrinsicWidth();
            int h = drawHeight > 0 ? drawHeight : drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, w, h);
        }
        Drawable[] sides = new Drawable[4];
        if (side >= LEFT && side <= BOTTOM) {
            sides[side] = drawable;
        }
        setCompoundDrawables(sides[0], sides[1], sides[2], sides[3]);
    }

    public void clearDrawable() {
        setCompoundDrawables(null, null, null, null);
    }

    /** Makes a ZTTextView in code. */
    public static class Builder {

        private final Context context;
        private final ZTTextView view;
        private int backgroundColor = Color.TRANSPARENT;
        private boolean hasBackground;
        private String corner = "";
        private String strokeColor = "";
        private float strokeWidth;

        public Builder(Context context) {
            this.context = context;
            this.view = new ZTTextView(context);
        }

        public Builder setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public Builder setText(int textRes) {
            view.setText(textRes);
            return this;
        }

        /** Text colour from a colour text; an empty or bad text keeps the default. */
        public Builder setTextColor(String color) {
            if (!TextUtils.isEmpty(color)) {
                try {
                    view.setTextColor(Color.parseColor(color.trim()));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            return this;
        }

        public Builder setTextColor(int colorRes) {
            view.setTextColor(ContextCompat.getColor(context, colorRes));
            return this;
        }

        /** Text size in sp. */
        public Builder setTextSize(int sp) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            return this;
        }

        public Builder setBackgroundColor(int colorRes) {
            backgroundColor = ContextCompat.getColor(context, colorRes);
            hasBackground = true;
            return this;
        }

        /** Corner radius in dp, as text. */
        public Builder setBackgroundCorner(String cornerDp) {
            corner = cornerDp;
            return this;
        }

        public Builder setBgStrokeColor(String color) {
            strokeColor = color;
            return this;
        }

        /** Stroke width in dp. */
        public Builder setStrokeWidth(float widthDp) {
            strokeWidth = widthDp;
            return this;
        }

        /** Digits in the app's number font (TypefacePathMap's zt_font_number). */
        public Builder setFitZTNumber(boolean fit) {
            if (fit) {
                view.setTypeface(TypefacePathMap.INSTANCE.getTypeface("zt_font_number"));
            }
            return this;
        }

        public Builder setPadding(int left, int top, int right, int bottom) {
            view.setPadding(left, top, right, bottom);
            return this;
        }

        public Builder setDrawWH(int width, int height) {
            view.setDrawWH(width, height);
            return this;
        }

        public Builder setRelativeSrc(int drawableRes, int side) {
            view.setRelativeSrc(drawableRes, side);
            return this;
        }

        public Builder setSingleLine() {
            view.setSingleLine();
            return this;
        }

        public Builder setEllipsize(TextUtils.TruncateAt where) {
            view.setEllipsize(where);
            return this;
        }

        public ZTTextView build() {
            if (hasBackground || !TextUtils.isEmpty(strokeColor)) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(backgroundColor);
                drawable.setCornerRadius(view.corner(corner));
                if (!TextUtils.isEmpty(strokeColor) && strokeWidth > 0) {
                    try {
                        drawable.setStroke((int) view.dp(strokeWidth), Color.parseColor(strokeColor.trim()));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                view.setBackground(drawable);
            }
            return view;
        }
    }

    /** Solid background from a colour text, with corners of cornerDp dp (as text). */
    public void setBackgroundColorStr(String color, String cornerDp) {
        cornerRadius = corner(cornerDp);
        setBackgroundColorStr(color);
    }
}
