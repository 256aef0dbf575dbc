package com.app.hotel.util;

import android.text.TextUtils;
import android.widget.TextView;

import com.app.base.config.ZTConfig;
import com.app.base.utils.DateUtil;
import com.app.hotel.model.HotelUserInfoModel;

/** Small checks the hotel home card makes. */
public class HotelUtil {

    private HotelUtil() {
    }

    /** A search button tag is shown when it has an animation and now lies in its time window (open ends allowed). */
    public static boolean isTagValid(HotelUserInfoModel.SearchBtnTag tag) {
        if (tag == null || TextUtils.isEmpty(tag.getUrl())) {
            return false;
        }
        String pattern = "yyyy-MM-dd HH:mm:ss";
        boolean started = TextUtils.isEmpty(tag.getStartTime()) || DateUtil.isOutCurrentTime(tag.getStartTime(), pattern);
        boolean ended = !TextUtils.isEmpty(tag.getEndTime()) && DateUtil.isOutCurrentTime(tag.getEndTime(), pattern);
        return started && !ended;
    }

    /** The app's skin is kept off the hotel search button when the config says so. */
    public static boolean isSearchBtnSkinDisabled(TextView searchButton) {
        return searchButton == null || ZTConfig.getBoolean("hotelSearchBtnSkinDisabled", false);
    }
}
