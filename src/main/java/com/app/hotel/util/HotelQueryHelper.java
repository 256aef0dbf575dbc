package com.app.hotel.util;

import android.content.Context;
import android.text.TextUtils;

import com.app.base.helper.ZTSharePrefs;
import com.app.base.model.PublicNoticeModel;
import com.app.base.model.hotel.HotelCityModel;
import com.app.base.utils.DateUtil;
import com.app.base.utils.JsonTools;
import com.app.base.utils.PubFun;
import com.app.base.utils.uri.URIUtil;
import com.app.common.notice.helper.NoticeRouter;
import com.app.hotel.helper.HotelCouponViewHelper;
import com.app.hotel.model.HotelQueryModel;

import java.util.Calendar;
import java.util.regex.Pattern;

/** What the hotel query pages share: default query values, keyword checks and small openers. */
public class HotelQueryHelper {

    /** A hotel's recognition code: one letter and its number, as "A123". */
    private static final Pattern HOTEL_DETAIL_KEYWORD = Pattern.compile("^[A-Za-z]\\d+$");
    private static final String RECOMMEND_CITY_SHOWN_KEY = "hotel_recommend_city_shown_";
    private static final long ONE_DAY = 24 * 60 * 60 * 1000L;

    private HotelQueryHelper() {
    }

    /** Fills what a query lacks: check-in today and check-out the day after it, and one room. */
    public static void prepareQuery(HotelQueryModel queryModel) {
        if (queryModel == null) {
            return;
        }
        Calendar checkIn = Calendar.getInstance();
        checkIn.setTime(DateUtil.roundDate(PubFun.getServerTime()));
        if (TextUtils.isEmpty(queryModel.getCheckInDate())) {
            queryModel.setCheckInDate(DateUtil.formatDate(checkIn, "yyyy-MM-dd"));
        } else {
            Calendar given = DateUtil.strToCalendar(queryModel.getCheckInDate(), "yyyy-MM-dd");
            if (given != null) {
                checkIn = given;
            }
        }
        if (TextUtils.isEmpty(queryModel.getCheckOutDate())) {
            Calendar checkOut = (Calendar) checkIn.clone();
            checkOut.add(Calendar.DAY_OF_MONTH, 1);
            queryModel.setCheckOutDate(DateUtil.formatDate(checkOut, "yyyy-MM-dd"));
        }
        if (queryModel.getRoomNumber() <= 0) {
            queryModel.setRoomNumber(1);
        }
    }

    /** The city last searched (saved under "hotelSearchCity") as a query; Shanghai when none is saved. */
    public static HotelQueryModel getCurrentCity() {
        HotelQueryModel queryModel = new HotelQueryModel();
        HotelCityModel city = JsonTools.getBean(ZTSharePrefs.getInstance().getString("hotelSearchCity"), HotelCityModel.class);
        if (city != null && !TextUtils.isEmpty(city.getCityId())) {
            queryModel.setCityId(city.getCityId());
            queryModel.setCityName(city.getCityName());
            queryModel.setCityType(city.getType());
        } else {
            queryModel.setCityId("2");
            queryModel.setCityName("上海");
            queryModel.setCityType(1);
        }
        return queryModel;
    }

    /** Whether the keyword is a hotel's recognition code, which opens that hotel directly. */
    public static boolean isHotelDetailKeyWord(String keyWord) {
        return !TextUtils.isEmpty(keyWord) && HOTEL_DETAIL_KEYWORD.matcher(keyWord).matches();
    }

    /** A recognition code opens its hotel on search, so no list is fetched for it. */
    public static boolean shouldSkipSearch(String keyWord) {
        return isHotelDetailKeyWord(keyWord);
    }

    /** A recommended city is offered at most once a day. */
    public static boolean canShowRecommendCity(String cityId) {
        long shown = ZTSharePrefs.getInstance().getLong(RECOMMEND_CITY_SHOWN_KEY + cityId, 0L);
        return PubFun.getServerTime().getTime() - shown >= ONE_DAY;
    }

    public static void recordRecommendCityShown(String cityId) {
        ZTSharePrefs.getInstance().commitData(RECOMMEND_CITY_SHOWN_KEY + cityId, PubFun.getServerTime().getTime());
    }

    /** Opens the homestay list. */
    public static void openMinSuPage(Context context) {
        URIUtil.openURI(context, "/hotel/querylist?source=minsu");
    }

    /** Shows the notice's page. */
    public static void openNotice(Context context, PublicNoticeModel noticeModel) {
        NoticeRouter.INSTANCE.showNotice(context, noticeModel);
    }

    /** After the login asked for by the coupon entry (request 821), fetches the user's coupons again. */
    public static void handleRequestResult(Context context) {
        HotelCouponViewHelper.refreshHomeCoupons(context, true);
    }
}
