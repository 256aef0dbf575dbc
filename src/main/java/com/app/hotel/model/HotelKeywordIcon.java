package com.app.hotel.model;

import com.app.main.R;

/** Icon shown before a keyword group's title, by the group's category; MIN_VALUE when the category has none. */
public class HotelKeywordIcon {
    public static final String CATEGORY_HISTORY = "1033";

    public static int getIconResIdByCategory(String category) {
        if (CATEGORY_HISTORY.equals(category)) {
            return R.drawable.hotel_img_keyword_history;
        }
        return Integer.MIN_VALUE;
    }
}
