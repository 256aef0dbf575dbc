package com.zt.base.utils;

import android.content.Context;
import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Pinyin of Chinese text (lower case, no tones or spaces), by the platform's Han-Latin
 * transliteration; other characters are kept.
 */
public class PinyinUtils {

    private static PinyinUtils instance;

    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    private PinyinUtils() {
    }

    public static synchronized PinyinUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PinyinUtils();
        }
        return instance;
    }

    public String getPinyin(String text) {
        if (text == null) {
            return "";
        }
        return transliterator.transliterate(text).replace(" ", "").toLowerCase(Locale.ROOT);
    }
}
