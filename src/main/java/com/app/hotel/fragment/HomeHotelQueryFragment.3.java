package com.app.hotel.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.app.base.config.Config;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.home.HomeModuleBackToTopListener;
import com.app.base.home.HomeModuleFragment;
import com.app.base.home.HomeOffsetListener;
import com.app.base.location.location.ZTLocationManager;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.model.hotel.HotelCityModel;
import com.app.base.utils.AppUtil;
import com.app.base.utils.DateUtil;
import com.app.base.utils.JsonUtil;
import com.app.base.utils.PubFun;
import com.app.base.utils.permission.ZTPermission;
import com.app.base.utils.permission.ZTPermissionChecker;
import com.app.base.utils.uri.URIUtil;
import com.app.base.widget.ZTTextView;
import com.app.base.widget.tab.lottie.ZtLottieImageView;
import com.app.hotel.config.HotelConfig;
import com.app.hotel.mvp.contract.CountDownContract;
import com.app.hotel.filter.FilterNode;
import com.app.hotel.filter.HotelCommonAdvancedFilterRoot;
import com.app.hotel.filter.HotelCommonFilterData;
import com.app.hotel.helper.HotelNavigator;
import com.app.hotel.model.HotelAPIConfigModel;
import com.app.hotel.model.HotelCalendarModel;
import com.app.hotel.model.HotelKeyWordConfigModel;
import com.app.hotel.model.HotelQueryModel;
import com.app.hotel.util.FilterUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCountryType;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationType;
import ctrip.android.login.manager.LoginManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * Home-page hotel search module. It holds the selected city, the stay dates and the keyword, and
 * builds the HotelQueryModel whose filters the list page reads.
 */
public class HomeHotelQueryFragment extends HomeModuleFragment implements View.OnClickListener, CountDownContract.CountDownView, HomeModuleBackToTopListener, HomeOffsetListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private HotelCityModel cityModel;
    private HotelAPIConfigModel configModel;
    private HotelCalendarModel hotelCalendarModel;
    private ZtLottieImageView imgKeyWord;
    private ImageView keyWordClear;
    private FilterNode keyWordModel;
    private LinearLayout layCalendarRemind;
    private StringBuffer locationAddress;
    private ZTTextView txtCheckInDate;
    private TextView txtCheckInWeek;
    private ZTTextView txtCheckOutDate;
    private TextView txtCheckOutWeek;
    private TextView txtKeyWord;
    private HotelQueryModel queryModel;
    private Calendar calSelected;
    private Calendar checkOutCalSelected;
    private boolean beforeSix;
    private boolean needLocationData;
    private boolean isVisibleToUser;
    private HotelCommonAdvancedFilterRoot internalAdvancedFilterRoot;
    private HotelCommonAdvancedFilterRoot overSeasAdvancedFilterRoot;
    private boolean showCalendarRemindFlag;

    private void bindKeyWordConfig() {
        // When a Robust patch covers this method, the patch runs and this body is skipped, so
        // AppMethodBeat.i is only reached on the normal path and is paired with the o call at the
        // end.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30506, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188740);
        if (configModel != null && configModel.getHomeKeyWord() != null) {
            final HotelKeyWordConfigModel keyWordConfig = configModel.getHomeKeyWord();
            // The campaign shows only inside its window: fromDate has already passed and endDate
            // has not. Both are parsed as "yyyy-MM-dd HH:mm:ss".
            if (DateUtil.isOutCurrentTime(keyWordConfig.getFromDate(), "yyyy-MM-dd HH:mm:ss") && !DateUtil.isOutCurrentTime(keyWordConfig.getEndDate(), "yyyy-MM-dd HH:mm:ss")) {
                // A missing or empty cityIds list means every city. The excluded list only blocks
                // a city it actually names. cityModel must be non-null here.
                if (((keyWordConfig.getCityIds() == null || keyWordConfig.getCityIds().isEmpty() || keyWordConfig.getCityIds().contains(cityModel.getCityId())))
                        && (keyWordConfig.getExcludedCityIds() == null || keyWordConfig.getExcludedCityIds().isEmpty() || !keyWordConfig.getExcludedCityIds().contains(cityModel.getCityId()))) {
                    // The animation JSON is preferred, and the plain image is the fallback when
                    // the JSON is empty.
                    String json = keyWordConfig.getImgKeyWordJson();
                    if (TextUtils.isEmpty(json)) {
                        json = keyWordConfig.getImgKeyWord();
                    }
                    imgKeyWord.playNetUrl(json);
                    refreshPriceAndStarText();
                    if (!TextUtils.isEmpty(keyWordConfig.getType())) {
                        HashMap params = new HashMap<>();
                        params.put("bizKey", "hotel_home_search_button_show");
                        params.put("showType", keyWordConfig.getType());
                        ZTUBTLogUtil.logTrace("hotel_home_show", params);
                    }
                    if (!TextUtils.isEmpty(keyWordConfig.getUrl())) {
                        imgKeyWord.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30590, new Class[]{View.class}, void.class).isSupported) {
                                    return;
                                }
                                AppMethodBeat.i(187161);
                                if (!TextUtils.isEmpty(keyWordConfig.getType())) {
                                    HashMap params = new HashMap<>();
                                    params.put("bizKey", "hotel_home_search_button_click");
                                    params.put("clickType", keyWordConfig.getType());
                                    ZTUBTLogUtil.logTrace("hotel_home_click", params);
                                }
                                // The Flutter list page takes the city as script_data. Because "&"
                                // is used to append it, the configured url must already carry a
                                // query string.
                                if (keyWordConfig.getUrl().contains("flutter_hotel_enquiry_list")) {
                                    try {
                                        String script_data = URLEncoder.encode(
                                                JsonUtil.packToJsonObject("source", "homequicksearch",
                                                        "cityName", cityModel.getCityName(),
                                                        "cityId", cityModel.getCityId()).toString(), "utf-8");
                                        if (!TextUtils.isEmpty(script_data)) {
                                            // URLEncoder encodes form-style and turns spaces into
                                            // "+". Those become "%20" so a URI decoder reads them
                                            // back as spaces, e.g. "a b" -> "a+b" -> "a%20b". A
                                            // literal "+" in the input was already encoded as %2B,
                                            // so it is untouched.
                                            script_data = script_data.replaceAll("\\+", "%20");
                                        }
                                        String filterUri = keyWordConfig.getUrl() + "&script_data=" + script_data;
                                        URIUtil.openURI(getContext(), filterUri);
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                } else if ("businessChannel".equals(keyWordConfig.getType())) {
                                    openBusinessChannel();
                                } else if ("bargain".equals(keyWordConfig.getType())) {
                                    try {
                                        JSONObject script = JsonUtil.packToJsonObject("source", "bargainChannel", "cityName", cityModel.getCityName(), "cityId",
                                                cityModel.getCityId(), "checkInDate", queryModel.getCheckInDate(), "checkOutDate", queryModel.getCheckOutDate());
                                        // Preselects one list filter. filterID is "type|value",
                                        // here built from type 29 and value 418.
                                        JSONObject filter = JsonUtil.packToJsonObject("filterID", "29|418", "type", "29", "title", "帮还价", "value", "418");
                                        // filterDatas must be a JSON array, so %5B and %5D are the
                                        // encoded brackets around the single filter object.
                                        String filterUri = "/hotel/querylist?script_data=" + URLEncoder.encode(script.toString(), "utf-8").replaceAll("\\+", "%20") +
                                                "&filterDatas=%5B" + URLEncoder.encode(filter.toString(), "utf-8").replaceAll("\\+", "%20") + "%5D";
                                        // This list needs a signed-in user. Without one, only the
                                        // login page opens, and this code does not open the list
                                        // afterwards.
                                        if (LoginManager.safeGetUserModel() == null) {
                                            HotelNavigator.goLogin(getContext());
                                        } else {
                                            URIUtil.openURI(getContext(), filterUri);
                                        }
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        // The configured url is stored encoded. It is decoded
                                        // once, then the #cityId, #cityName, #checkInDate and
                                        // #checkOutDate placeholders are filled from the current
                                        // city and query.
                                        String filterUri = URLDecoder.decode(keyWordConfig.getUrl(), "utf-8");
                                        if (filterUri.contains("#cityId")) {
                                            filterUri = filterUri.replaceAll("#cityId", cityModel.getCityId());
                                        }
                                        if (filterUri.contains("#cityName")) {
                                            filterUri = filterUri.replaceAll("#cityName", cityModel.getCityName());
                                        }
                                        if (filterUri.contains("#checkInDate")) {
                                            filterUri = filterUri.replaceAll("#checkInDate", queryModel.getCheckInDate());
                                        }
                                        if (filterUri.contains("#checkOutDate")) {
                                            filterUri = filterUri.replaceAll("#checkOutDate", queryModel.getCheckOutDate());
                                        }
                                        // A relative path gets the app scheme. Its first "/" is
                                        // removed first, so "/hotel/list" becomes HOST_SCHEME +
                                        // "hotel/list".
                                        if (!filterUri.startsWith(Config.HOST_SCHEME)) {
                                            filterUri = filterUri.replaceFirst("/", "");
                                            filterUri = Config.HOST_SCHEME + filterUri;
                                            URIUtil.openURI(getContext(), filterUri);
                                        } else {
                                            URIUtil.openURI(getContext(), filterUri);
                                        }
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }
                                AppMethodBeat.o(187161);
                            }
                        });
                    }
                } else {
                    // The city is outside the campaign's scope, so the image and its click target
                    // are cleared together.
                    imgKeyWord.setImageResource(0);
                    imgKeyWord.setOnClickListener(null);
                }
            } else {
                imgKeyWord.setImageResource(0);
                imgKeyWord.setOnClickListener(null);
            }
        }
        AppMethodBeat.o(188740);
    }

    /**
     * 解析model到查询列表的filter
     */
    private void bindQueryModel(int tab) {
        if (PatchProxy.proxy(new Object[]{new Integer(tab)}, this, changeQuickRedirect, false, 30463, new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188542);
        // The distance setting returns to its configured default each time the query is rebuilt.
        HotelConfig.distance = HotelConfig.distanceConfig;
        setQueryCityInfo(cityModel);
        //解析筛选条件
        List<HotelCommonFilterData> dataList = new ArrayList<>();
        // Tab 3 reads the overseas filter tree. Every other tab reads the domestic one.
        HotelCommonAdvancedFilterRoot filterRoot = isTabSelected(3) ? overSeasAdvancedFilterRoot : internalAdvancedFilterRoot;
        if (filterRoot != null) {
            List<FilterNode> selectModels = filterRoot.getSelectedLeafNodes();
            if (selectModels != null) {
                for (FilterNode filterNode : selectModels) {
                    HotelCommonFilterData data = filterNode.getHotelCommonFilterData();
                    if (data != null) {
                        dataList.add(data);
                    }
                }
            }
        }
        // The keyword filter goes after the filter-tree selections.
        if (keyWordModel != null) {
            dataList.add(keyWordModel.getHotelCommonFilterData());
        }
        // 有经纬度时添加坐标筛选条件
        if (cityModel != null && !TextUtils.isEmpty(cityModel.getLat()) && !TextUtils.isEmpty(cityModel.getLon())) {
            HotelCommonFilterData data = new HotelCommonFilterData();
            // Coordinate filter, type "24". Its value is "lat|lon|cityType", e.g. "31.2|121.4|1".
            data.filterID = "24";
            data.type = "24";
            StringBuffer titles = new StringBuffer();
            titles.append(cityModel.getCityName());
            // 获取定位的坐标及附近信息
            if (!TextUtils.isEmpty(titles) && !TextUtils.isEmpty(cityModel.getLat()) && !TextUtils.isEmpty(cityModel.getLon())) {
                // 定位后add定位的地址信息
                if (!TextUtils.isEmpty(locationAddress) && !cityModel.getCityName().contains(locationAddress)) {
                    titles.append(",");
                    titles.append(locationAddress);
                }
            }
            data.title = titles.toString();
            data.subType = "1";
            data.value = cityModel.getLat() + "|" + cityModel.getLon() + "|" + cityModel.getType();
            dataList.add(data);
        }
        // The default filter is always appended last, so the filter list is never empty.
        dataList.add(FilterUtils.buildDefaultFilterData());
        queryModel.setQueryFilterList(dataList);
        //检查要切换的tab是不是钟点房
        if (isTabSelected(2)) {
            // The hour-room tab needs its own check-out calendar, set before the query fields
            // below.
            setHourRoomCheckOutCal();
        }
        //切换钟点房或者是自定义tab  需要修改queryModel里面的字段
        if (isTabSelected(2) && tab == 4) {
            queryModel.setSpecialChannel(2);
            queryModel.setHotelType(7);
        } else {
            queryModel.setSpecialChannel(0);
            if (isTabSelected(3) && tab == 4) {
                queryModel.setHotelType(2);
            } else {
                queryModel.setHotelType(1);
            }
        }
        AppMethodBeat.o(188542);
    }

    /**
     * Only a parsed model with a non-empty cityId is broadcast on "UPDATE_HOTEL_HOME_CITY" and
     * saved as the last search. Parse failures are swallowed and change nothing. The local
     * cityModel hides the field of the same name.
     */
    private void applyHotelQueryJson(String line, JSONObject data) {
        if (PatchProxy.proxy(new Object[]{line, data}, this, changeQuickRedirect, false, 30523, new Class[]{String.class, JSONObject.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188813);
        if (data != null) {
            try {
                HotelQueryModel cityModel = JsonUtil.toObject(data, HotelQueryModel.class);
                if (cityModel != null && !TextUtils.isEmpty(cityModel.getCityId())) {
                    EventBus.getDefault().post(cityModel, "UPDATE_HOTEL_HOME_CITY");
                    saveLastSearch();
                }
            } catch (Exception ignored) {
            }
        }
        AppMethodBeat.o(188813);
    }

    private void checkLocationPermission(boolean autoLocate) {
        if (PatchProxy.proxy(new Object[]{new Byte(autoLocate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30498, new Class[]{Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188695);
        // Locates when forced, or when this is not the bus app and the location permission may
        // still be requested. Otherwise the recommendation and flow data load without a location.
        if (autoLocate || (!AppUtil.isBusApp() && ZTPermissionChecker.checkCanReRequest(ZTPermission.LOCATION_PERMISSIONS))) {
            doLocation(autoLocate);
        } else {
            updateTravelRecommend();
            updateFlowViewData(true, false);
        }
        AppMethodBeat.o(188695);
    }

    private void checkSearchDate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30453, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188479);
        // "Today" is server time shifted by the city's timeZone value in seconds, then rounded to
        // the start of the day.
        Calendar currentTime = Calendar.getInstance();
        currentTime.setTime(PubFun.getServerTime());
        if (cityModel != null) {
            currentTime = DateUtil.calculateCalendar(currentTime, Calendar.SECOND, cityModel.getTimeZone());
        }
        Date compareDate = DateUtil.roundDate(currentTime.getTime());
        if (!beforeSix) {
            // If check-in is before today, or check-out is on or before today, the dates reset to
            // today and tomorrow.
            if (compareDate.compareTo(calSelected.getTime()) > 0 || checkOutCalSelected.getTime().compareTo(compareDate) <= 0) {
                calSelected.setTime(compareDate);
                checkOutCalSelected.setTime(compareDate);
                checkOutCalSelected.add(Calendar.DAY_OF_MONTH, 1);
            }
        } else {
            // Before six, check-in may stay on the previous day. The dates reset only when
            // check-in is more than 24 h before today's midnight: one day back (exactly 24 h) is
            // kept, two days back (48 h) is reset.
            if (compareDate.getTime() - calSelected.getTimeInMillis() > ((long) 24 * 60 * 60 * 1000)) {
                calSelected.setTime(compareDate);
                checkOutCalSelected.setTime(compareDate);
                checkOutCalSelected.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        refreshArrivalDateView();
        updateDate(txtCheckInDate, txtCheckInWeek, calSelected);
        updateDate(txtCheckOutDate, txtCheckOutWeek, checkOutCalSelected);
        updateNight(calSelected, checkOutCalSelected);
        AppMethodBeat.o(188479);
    }

    @Subcriber(tag = "DELETE_HOTEL_HOME_KEY_WORD")
    private void deleteHomeKeyWord(int tab) {
        if (PatchProxy.proxy(new Object[]{new Integer(tab)}, this, changeQuickRedirect, false, 30483, new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188628);
        refreshHomeKeyWord(null);
        saveTempKeyWord(null, cityModel != null ? cityModel.getType() : 0);
        AppMethodBeat.o(188628);
    }

    private void dismissCalendarRemind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30455, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188504);
        showCalendarRemindFlag = false;
        layCalendarRemind.setVisibility(View.GONE);
        if (hotelCalendarModel != null) {
            // The dismissal is stored under a key that includes the check-in date, so the reminder
            // can show again for another date.
            ZTSharePrefs.getInstance().putBoolean("calendar_remind" + hotelCalendarModel.getCheckInDate(), false);
        }
        AppMethodBeat.o(188504);
    }

    private void doLocation(boolean forcedLocate) {
        if (PatchProxy.proxy(new Object[]{new Byte(forcedLocate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30499, new Class[]{Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188699);
        // Times out after 15000 ms. forcedLocate is passed straight to the location manager.
        ZTLocationManager.INSTANCE.startLocating(getHostActivity(), "HotelHome", 15000, forcedLocate, new CTLocationListener() {
            @Override
            public void onGeoAddressSuccess(CTGeoAddress geoAddress) {
                if (PatchProxy.proxy(new Object[]{geoAddress}, this, changeQuickRedirect, false, 30578, new Class[]{CTGeoAddress.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(188023);
                super.onGeoAddressSuccess(geoAddress);
                if (geoAddress != null) {
                    // The located city is broadcast on "LOCATION_RESULT_EVENT" before the
                    // fragment's own handling.
                    EventBus.getDefault().post(geoAddress.city, "LOCATION_RESULT_EVENT");
                }
                // 1 is domestic. 2 is used when the coordinate reports an overseas country.
                int type = 1; // 国内
                CTCoordinate2D coordinate = geoAddress.coordinate;
                if (coordinate != null && coordinate.countryType == CTCountryType.OVERSEA) {
                    type = 2;
                }
                // needLocationData means the user asked to search around the current position. The
                // fix then replaces the city and the keyword. The title is the first POI name plus
                // "附近", or detailAddress when there is no named POI.
                if (needLocationData) {
                    locationAddress = new StringBuffer();
                    if (geoAddress.pois != null && geoAddress.pois.size() > 0) {
                        if (!TextUtils.isEmpty(geoAddress.pois.get(0).name)) {
                            locationAddress.append(geoAddress.pois.get(0).name);
                        }
                    }
                    if (!TextUtils.isEmpty(locationAddress)) {
                        locationAddress.append("附近");
                    }
                    if (TextUtils.isEmpty(locationAddress)) {
                        locationAddress.append(geoAddress.detailAddress);
                    }
                    if (!TextUtils.isEmpty(locationAddress)) {
                        if (geoAddress != null) {
                            applyLocationCity(geoAddress.city, type, geoAddress.country);
                            cityModel.setCityName(geoAddress.city);
                        }
                        // The city id is cleared so the query goes by coordinates, and the time
                        // zone offset returns to 0.
                        cityModel.setCityId("");
                        cityModel.setLat(String.valueOf(geoAddress.getLatitude()));
                        cityModel.setLon(String.valueOf(geoAddress.getLongitude()));
                        cityModel.setTimeZone(0);
                        cityModel.setCountryName(geoAddress.country);
                        txtKeyWord.setText(locationAddress);
                        keyWordClear.setVisibility(View.VISIBLE);
                        // The typed keyword is dropped, and the location text takes its place in
                        // the keyword field with a clear button.
                        keyWordModel = null;
                        saveTempKeyWord(null, type);
                        queryNearbyHotels(geoAddress.getLatitude(), geoAddress.getLongitude(), type, needLocationData);
                        // Reset after one use, so later fixes only refresh nearby hotels and leave
                        // the city alone.
                        needLocationData = false;
                        setQueryCityInfo(cityModel);
                    }
                } else {
                    // Without a location search request, only the nearby-hotel data is refreshed.
                    queryNearbyHotels(geoAddress.getLatitude(), geoAddress.getLongitude(), type, false);
                }
                AppMethodBeat.o(188023);
            }

            @Override
            public void onLocationFail(CTLocation.CTLocationFailType type) {
                if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 30579, new Class[]{CTLocation.CTLocationFailType.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(188030);
                super.onLocationFail(type);
                updateTravelRecommend();
                updateFlowViewData(true, false);
                // The location view is redrawn only while the fragment is visible.
                if (isVisibleToUser) {
                    refreshLocationView();
                }
                AppMethodBeat.o(188030);
            }
        }, "", CTLocationType.Manual);
        AppMethodBeat.o(188699);
    }

    private void applyRoomNumberJson(String line, JSONObject data) {
        if (PatchProxy.proxy(new Object[]{line, data}, this, changeQuickRedirect, false, 30520, new Class[]{String.class, JSONObject.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188801);
        if (data != null) {
            try {
                // optInt gives 0 when "roomNumber" is missing or not numeric, so setRoomNumber can
                // receive 0.
                int number = data.optInt("roomNumber");
                setRoomNumber(number);
            } catch (Exception e) {
            }
        }
        AppMethodBeat.o(188801);
    }
}
