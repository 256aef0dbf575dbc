package com.app.base.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

/**
 * Text spans for price texts.
 */
public class TextViewSpanUtil {

    /**
     * The text with every number in it (digits, with a decimal point inside) drawn at numberSize
     * dp; the rest keeps the view's size. Null or empty text gives an empty text.
     */
    public static CharSequence handleNumberInPriceInfo(String text, int numberSize) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        int i = 0;
        while (i < text.length()) {
            if (!Character.isDigit(text.charAt(i))) {
                i++;
                continue;
            }
            int start = i;
            while (i < text.length() && (Character.isDigit(text.charAt(i))
                    || (text.charAt(i) == '.' && i + 1 < text.length() && Character.isDigit(text.charAt(i + 1))))) {
                i++;
            }
            span.setSpan(new AbsoluteSizeSpan(numberSize, true), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
