/*
 * Builds rectangle GradientDrawables with per-corner radii and an optional stroke, from colour
 * text, colour resources or colour values, and tints drawable resources. Every GradientDrawable
 * builder ends in build, which takes a colour array, an orientation and the four corners. Colour
 * text first goes through parseColors, and resource ids go through resColor, which resolves them
 * against the context from FoundationContextHolder. A single colour is doubled into a two-entry
 * array, so the same gradient constructor also serves solid fills.
 */
package com.app.base.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import ctrip.foundation.FoundationContextHolder;

/**
 * Rounded rectangle backgrounds made in code. Corners are given in px, clockwise from top-left.
 * A colour text may list several colours, "#FFFFFF,#F5F5F5", for a gradient; orientation "0"
 * runs it top to bottom, anything else left to right.
 */
public class BackgroundDrawableUtils {

    private static Context context() {
        return FoundationContextHolder.getContext();
    }

    private static int resColor(int colorRes) {
        return ContextCompat.getColor(context(), colorRes);
    }

    /**
     * Trimming lets "#FFFFFF, #F5F5F5" parse despite the space after the comma. Null or any text
     * Color.parseColor rejects becomes transparent instead of throwing.
     */
    private static int parseColor(String color) {
        try {
            return Color.parseColor(color.trim());
        } catch (Exception e) {
            return Color.TRANSPARENT;
        }
    }

    /**
     * Null or empty text gives two transparent entries. One colour is duplicated, so "#FF0000"
     * gives {red, red}, and the gradient constructor always gets at least two colours here. Two or
     * more parts keep their order, so "#FFFFFF,#000000" runs white to black.
     */
    private static int[] parseColors(String colors) {
        if (TextUtils.isEmpty(colors)) {
            return new int[]{Color.TRANSPARENT, Color.TRANSPARENT};
        }
        String[] parts = colors.split(",");
        if (parts.length == 1) {
            int c = parseColor(parts[0]);
            return new int[]{c, c};
        }
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = parseColor(parts[i]);
        }
        return result;
    }

    /**
     * Only the exact text "0" selects top to bottom; null, "1" or "90" all give left to right.
     */
    private static GradientDrawable.Orientation orientation(String orientation) {
        return "0".equals(orientation) ? GradientDrawable.Orientation.TOP_BOTTOM : GradientDrawable.Orientation.LEFT_RIGHT;
    }

    private static GradientDrawable build(int[] colors, GradientDrawable.Orientation orientation,
                                          float topLeft, float topRight, float bottomRight, float bottomLeft) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setShape(GradientDrawable.RECTANGLE);
        // setCornerRadii takes eight values, an x and a y radius per corner in the order top-left,
        // top-right, bottom-right, bottom-left. Each radius is written twice so every corner is
        // circular.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        return drawable;
    }

    // ---- colour text ----

    public static GradientDrawable getBgFourOvalDrawable(String colors, float radius) {
        return getBgFourOvalDrawable(colors, radius, radius, radius, radius);
    }

    public static GradientDrawable getBgFourOvalDrawable(String colors, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // This overload has no orientation argument, so a multi-colour text always runs left to
        // right.
        return build(parseColors(colors), GradientDrawable.Orientation.LEFT_RIGHT, topLeft, topRight, bottomRight, bottomLeft);
    }

    /** Colours, gradient orientation, stroke colour text (empty for none, 1px wide) and corners. */
    public static GradientDrawable getBgFourOvalDrawable(String colors, String orientation, String strokeColor,
                                                         float topLeft, float topRight, float bottomRight, float bottomLeft) {
        GradientDrawable drawable = build(parseColors(colors), orientation(orientation), topLeft, topRight, bottomRight, bottomLeft);
        if (!TextUtils.isEmpty(strokeColor)) {
            // The stroke is 1px wide, and an unparsable stroke colour gives a transparent stroke.
            drawable.setStroke(1, parseColor(strokeColor));
        }
        return drawable;
    }

    // ---- colour resources ----

    public static GradientDrawable getBgFourOvalDrawable(int colorRes, float radius) {
        return getBgFourOvalDrawable(colorRes, radius, radius, radius, radius);
    }

    public static GradientDrawable getBgFourOvalDrawable(int colorRes, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        int color = resColor(colorRes);
        // The resolved colour is doubled so the gradient constructor yields a solid fill.
        return build(new int[]{color, color}, GradientDrawable.Orientation.LEFT_RIGHT, topLeft, topRight, bottomRight, bottomLeft);
    }

    /** Fill and 1px stroke from colour resources. */
    public static GradientDrawable getBgFourOvalDrawable(int colorRes, int strokeColorRes, float topLeft, float topRight,
                                                         float bottomRight, float bottomLeft) {
        GradientDrawable drawable = getBgFourOvalDrawable(colorRes, topLeft, topRight, bottomRight, bottomLeft);
        // Unlike the colour-text overload, the stroke is always added here, with no empty case.
        drawable.setStroke(1, resColor(strokeColorRes));
        return drawable;
    }

    // ---- colour values ----

    /** Fill and stroke colour values, corners and stroke width in px. */
    public static GradientDrawable getBgFourOvalDrawable(int color, int strokeColor, float topLeft, float topRight,
                                                         float bottomRight, float bottomLeft, float strokeWidth) {
        GradientDrawable drawable = build(new int[]{color, color}, GradientDrawable.Orientation.LEFT_RIGHT, topLeft, topRight, bottomRight, bottomLeft);
        // A width of zero or less adds no stroke. The cast truncates, so 1.8f becomes a 1px
        // stroke.
        if (strokeWidth > 0) {
            drawable.setStroke((int) strokeWidth, strokeColor);
        }
        return drawable;
    }

    public static GradientDrawable getBgFourOvalDrawable(int[] colors, String orientation, float topLeft, float topRight,
                                                         float bottomRight, float bottomLeft) {
        // The caller's array goes straight to the constructor, without the doubling of single
        // colours done elsewhere.
        return build(colors, orientation(orientation), topLeft, topRight, bottomRight, bottomLeft);
    }

    /** The drawable resource tinted with the colour value. */
    public static Drawable getTintDrawable(int drawableRes, int color) {
        Drawable drawable = ContextCompat.getDrawable(context(), drawableRes);
        if (drawable == null) {
            return null;
        }
        // mutate keeps the tint from reaching other drawables loaded from the same resource that
        // share its state. wrap lets DrawableCompat apply the tint on older API levels.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
