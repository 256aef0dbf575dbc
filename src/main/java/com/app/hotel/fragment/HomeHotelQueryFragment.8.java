package com.app.hotel.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.app.base.calender3.CalendarDialog;
import com.app.base.calender3.CalendarPickerView;
import com.app.base.calender3.HotelDecorator;
import com.app.base.calender3.SelectionMode;
import com.app.base.home.HomeModuleBackToTopListener;
import com.app.base.home.HomeModuleFragment;
import com.app.base.home.HomeOffsetListener;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.model.hotel.HotelCityModel;
import com.app.base.utils.DateUtil;
import com.app.base.utils.PubFun;
import com.app.base.utils.uri.URIUtil;
import com.app.base.widget.ZTTextView;
import com.app.base.widget.tab.lottie.ZtLottieImageView;
import com.app.hotel.cache.HotelListCache;
import com.app.hotel.config.HotelConfig;
import com.app.hotel.mvp.contract.CountDownContract;
import com.app.hotel.filter.FilterNode;
import com.app.hotel.filter.HotelCommonAdvancedFilterRoot;
import com.app.hotel.helper.HotelNavigator;
import com.app.hotel.model.HotelAllianceInfo;
import com.app.hotel.model.HotelCalendarModel;
import com.app.hotel.model.HotelQueryModel;
import com.app.hotel.model.HotelSubsidyConfigModel;
import com.app.hotel.uc.HotelPriceStarPopWindow;
import com.app.hotel.util.FilterUtils;
import com.app.hotel.util.HotelQueryHelper;
import com.app.hotel.util.OnFilterSelectListener;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.simple.eventbus.Subcriber;

/**
 * Home search module for hotels. Tab 1 is homestay (source "minsu" plus a homestay filter node),
 * tab 2 is hour room (source "hourroom", single-date calendar), and tab 3 uses the overseas filter
 * root and local-date tips. Other tabs use the internal filter root.
 */
public class HomeHotelQueryFragment extends HomeModuleFragment
        implements View.OnClickListener, CountDownContract.CountDownView, HomeModuleBackToTopListener, HomeOffsetListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout rlayHotelQuery;
    private TextView txtLocation, txtPriceAndStar;
    private ImageView priceAndStarClear;
    private TextView txtArrival;
    private ZTTextView txtAddress;
    private ZTTextView txtCityExtend;
    private TextView txtCalendarRemind;
    private LinearLayout layCalendarRemind;
    private TextView txtKeyWord;
    private ImageView keyWordClear;
    private ViewFlipper mViewFlipperKeyWordHint;
    private ZtLottieImageView imgKeyWord;

    private HotelCityModel cityModel;
    private Calendar calSelected;
    private Calendar checkOutCalSelected;
    private List<Date> selectedDates;
    private FilterNode keyWordModel;
    private HotelQueryModel queryModel;
    private List<FilterNode> keyWordHints;
    private StringBuffer locationAddress;
    private boolean beforeSix;
    private Drawable icLocation;
    private Drawable icLocationSelected;
    private boolean updateHotelOrderFlag;
    private String source;
    private HotelCalendarModel hotelCalendarModel;
    private boolean showCalendarRemindFlag;
    private HotelPriceStarPopWindow priceStarPopWindow;
    private HotelCommonAdvancedFilterRoot internalAdvancedFilterRoot;
    private HotelCommonAdvancedFilterRoot overSeasAdvancedFilterRoot;

    private void onSearchAction(int searchType) {
        // If a patch handles the call, it returns before AppMethodBeat.i, so no matching o is
        // needed. Every later exit must call AppMethodBeat.o with the same id as i.
        if (PatchProxy.proxy(new Object[]{new Integer(searchType)}, this, changeQuickRedirect, false, 30464, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188548);
        // Set before any early return, so even a search that stops at the city check still marks
        // the order flag.
        updateHotelOrderFlag = true;
        bindQueryModel(searchType);
        // 关键词为酒店识别码时直接进入酒店详情
        if (null != keyWordModel && HotelQueryHelper.isHotelDetailKeyWord(keyWordModel.getDisplayName())) {
            String identity = keyWordModel.getDisplayName();
            // The first character becomes the suffix of the idf and the rest is the identity. For
            // example "A123" gives idf "newmediaA" and id "123".
            String idf = "newmedia" + identity.substring(0, 1);
            matchGoToHotelDetail(identity.substring(1), idf);
            // The recognition code is cleared after the jump so the next search does not reopen
            // the same hotel. This path needs cityModel to be non-null.
            refreshHomeKeyWord(null);
            saveTempKeyWord(null, cityModel.getType());
            AppMethodBeat.o(188548);
            return;
        }
        if (queryModel == null) {
            AppMethodBeat.o(188548);
            return;
        }
        // Work on a deep clone so the bitmap, source and alliance info set below never leak into
        // the home query model.
        HotelQueryModel mQueryModel = queryModel.deepClone();
        HotelCommonAdvancedFilterRoot advancedFilters = isTabSelected(3) ? overSeasAdvancedFilterRoot : internalAdvancedFilterRoot;
        if (mQueryModel != null && TextUtils.isEmpty(mQueryModel.getCityId())) {
            showToast("请重新定位...");
            AppMethodBeat.o(188548);
            return;
        } else if (searchType == 1) {
            mQueryModel.setQueryBitMap(0);
            mQueryModel.setSource("");
            HotelNavigator.openHotelQueryResultMap(getContext(), mQueryModel, null, advancedFilters, 0);
        } else if (searchType == 2) {
            mQueryModel.setQueryBitMap(536870912);
            mQueryModel.setSource("JD_saletonight");
            mQueryModel.setSpecialChannel(0);
            mQueryModel.setHotelType(1);
            HotelNavigator.openLateNightSaleList(getContext(), mQueryModel, keyWordModel, null, advancedFilters);
        } else if (searchType == 3) {
            mQueryModel.setQueryBitMap(0);
            mQueryModel.setSource("JD_chainhotels");
            mQueryModel.setSpecialChannel(0);
            mQueryModel.setHotelType(1);
            HotelNavigator.openHotelChainList(getContext(), mQueryModel, keyWordModel, null, advancedFilters);
        } else {
            mQueryModel.setQueryBitMap(0);
            if (searchType == 4) {
                // An external source is used for one search only. Clearing it lets the next search
                // fall back to the tab-based source.
                if (!TextUtils.isEmpty(source)) {
                    mQueryModel.setSource(source);
                    source = "";
                } else if (isTabSelected(1)) {
                    mQueryModel.setSource("minsu");
                } else if (isTabSelected(2)) {
                    mQueryModel.setSource("hourroom");
                } else {
                    mQueryModel.setSource("hotelHome");
                }


                if (isTabSelected(1)) { // 民宿查询附带联盟信息
                    // Homestay gets a fresh filter root holding only the homestay node, so the
                    // shared internal and overseas roots are not modified.
                    advancedFilters = new HotelCommonAdvancedFilterRoot(mQueryModel);
                    advancedFilters.addSelectNode(FilterUtils.createHomestayNode());
                    HotelAllianceInfo hotelAllianceInfo = new HotelAllianceInfo();
                    hotelAllianceInfo.setAid("10007");
                    hotelAllianceInfo.setSid("00001");
                    mQueryModel.setAllianceInfo(hotelAllianceInfo);
                }
            } else {
                mQueryModel.setSource("");
            }

            HotelNavigator.openHotelListFlutter(getContext(), mQueryModel, keyWordModel, null, advancedFilters);
        }
        // Only reached after a navigation. Early returns and the hotel-detail jump do not save the
        // search.
        saveLastSearch();
        AppMethodBeat.o(188548);
    }

    private void onSelectedDate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30456, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188512);
        CalendarDialog.Builder builder = new CalendarDialog.Builder(getActivity());
        HotelDecorator hotelDecorator = new HotelDecorator();
        builder.setCalendarCellDecorator(hotelDecorator);
        builder.create();
        CalendarPickerView dialogView = builder.getCalendarView();
        // selectedDates is reused and always rebuilt as [check-in, check-out]. Both calendars must
        // be non-null here.
        selectedDates.clear();
        selectedDates.add(calSelected.getTime());
        selectedDates.add(checkOutCalSelected.getTime());
        Calendar nowTime = Calendar.getInstance();
        // Server time is shifted to the city's time zone, so "today" is the destination's today.
        nowTime.setTime(PubFun.getServerTime());
        if (cityModel != null) {
            //通过城市时区计算当前地时间
            nowTime = DateUtil.calculateCalendar(nowTime, Calendar.SECOND, cityModel.getTimeZone());
        }
        Date currentDate = DateUtil.roundDate(nowTime.getTime());
        int hour = nowTime.getTime().getHours();
        // Before 06:00 local time, yesterday stays selectable for a late-night check-in.
        boolean isExistTimeZone = hour < 6;
        String currentTip = "";
        if (isExistTimeZone) {
            if (isTabSelected(3)) {
                currentTip = "当地已过0点 如需今天凌晨6点前入住 请选择“今天凌晨”";
            } else {
                currentTip = "当前已过0点 如需今天凌晨6点前入住 请选择“今天凌晨”";
            }
        } else if (isTabSelected(3)) {
            currentTip = "您选的是酒店当地日期";
        }

        // At local 03:00 on the 10th the earliest date is the 9th; at 08:00 it is the 10th. If the
        // current check-in is earlier still, the limit moves back to it so the existing selection
        // stays in range.
        Date limitDate = DateUtil.getLastDay(currentDate);
        if (!isExistTimeZone) {
            limitDate = currentDate;
        }
        if (limitDate.compareTo(calSelected.getTime()) > 0) {
            limitDate = calSelected.getTime();
        }

        // Hour rooms have no check-out, so only the check-in date is preselected.
        if (isTabSelected(2)) {
            List<Date> sSelectedDates = new ArrayList<>();
            sSelectedDates.add(selectedDates.get(0));
            dialogView.init(limitDate, SelectionMode.SINGLE)
                    .withSelectedDates(sSelectedDates);
        } else {
            // The today date for the time zone is passed only before 06:00. Overseas hides the
            // today flag.
            dialogView.init(limitDate, SelectionMode.RANGE).setLimitIntervalInRange(HotelConfig.defaultDays).withSelectedDates(selectedDates)
                    .setShowTodayFlag(!isTabSelected(3)).setTimeZoneTodayDate(!isExistTimeZone ? null : currentDate);
        }
        builder.setOnCalendarSelectedListener(new CalendarDialog.Builder.OnCalendarSelectedListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {

            }

            @Override
            public void onSelected(List<Date> dateList) {
                if (PatchProxy.proxy(new Object[]{dateList}, this, changeQuickRedirect, false, 30566, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(191870);
                // The new dates are applied before onDateChanged so listeners see them.
                onSelectedDate(dateList, false);
                onDateChanged();
                AppMethodBeat.o(191870);
            }
        });
        // A warning tip replaces the default tips.
        if (!TextUtils.isEmpty(currentTip)) {
            builder.setWaringTips(currentTip, 1);

        } else {
            builder.setTips();
        }
        builder.show();
        builder.setALLWidth();
        AppMethodBeat.o(188512);
    }

    private void refreshTravelRecommend(String eventCode, JSONObject bundle) {
        if (PatchProxy.proxy(new Object[]{eventCode, bundle}, this, changeQuickRedirect, false, 30525, new Class[]{String.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188823);
        // Any exception from the update is dropped so this handler never throws.
        try {
            updateTravelRecommend();
        } catch (Exception e) {
        }
        AppMethodBeat.o(188823);
    }

    private void popPriceStarWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30474, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188589);
        // Rebuild queryModel first so the popup starts from the current search state.
        bindQueryModel(4);

        HotelCommonAdvancedFilterRoot mHotelCommonAdvancedFilterRoot = isTabSelected(3) ? overSeasAdvancedFilterRoot : internalAdvancedFilterRoot;
        // A new window is created on each call with the filter root of the current tab.
        priceStarPopWindow = new HotelPriceStarPopWindow(getContext(), queryModel, mHotelCommonAdvancedFilterRoot);
        priceStarPopWindow.setAnchorView(rlayHotelQuery);

        priceStarPopWindow.setOnFilterSelectListener(new OnFilterSelectListener() {

            @Override
            public void onFilterSelect(HotelCityModel mSelectCityModel) {
                if (PatchProxy.proxy(new Object[]{mSelectCityModel}, this, changeQuickRedirect, false, 30570, new Class[]{HotelCityModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(192866);
                refreshPriceAndStarText();
                onDateChanged();
                AppMethodBeat.o(192866);
            }
        });
        priceStarPopWindow.showPopup();
        AppMethodBeat.o(188589);
    }

    private void handleBuoyClick(HotelSubsidyConfigModel model, View view) {
        if (PatchProxy.proxy(new Object[]{model, view}, this, changeQuickRedirect, false, 30530, new Class[]{HotelSubsidyConfigModel.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188842);
        Map<String, Object> logMap = new HashMap<String, Object>();
        // The click is logged even when the buoy has no URL.
        logMap.put("bizKey", "hotel_home_buoy_click");
        logMap.put("activityType", model.getType());
        ZTUBTLogUtil.logTrace("hotel_home_click", logMap);
        if (!TextUtils.isEmpty(model.getUrl())) {
            // Copies the current city into queryModel before its id and name are put into the URL.
            setQueryCityInfo(cityModel);
            String url = model.getUrl();
            if (url.contains("#cityId")) {
                // For example "...?c=#cityId" with city id "2" becomes "...?c=2".
                url = url.replaceAll("#cityId", queryModel.getCityId());
            }
            if (url.contains("#cityName")) {
                url = url.replaceAll("#cityName", queryModel.getCityName());
            }
            URIUtil.openURI(context, url);
        }
        AppMethodBeat.o(188842);
    }


    /**
     * @desc 点击领取优惠券成功
     */
    @Subcriber(tag = "event_hotel_coupon_receive_success")
    private void receiveCouponSuccess(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 30482, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188625);
        // Cached list results from before the coupon was received are not reused.
        HotelListCache.getInstance().clear();// 清空缓存
        AppMethodBeat.o(188625);
    }

    private void refreshArrivalDateView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30440, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188392);
        // The fragment may be detached, and the views below need an activity.
        if (getActivity() == null) {
            AppMethodBeat.o(188392);
            return;
        }
        Calendar nowTime = Calendar.getInstance();
        nowTime.setTime(PubFun.getServerTime());
        if (cityModel != null) {
            //通过城市时区计算当前地时间
            nowTime = DateUtil.calculateCalendar(nowTime, Calendar.SECOND, cityModel.getTimeZone());
        }
        Date nowDate = nowTime.getTime();

        // The check-in is before local today and it is before 06:00, so this is a late-night stay
        // (contrl 4). A stay of exactly 24 hours also mentions leaving at noon.
        if (calSelected.getTime().compareTo(DateUtil.roundDate(nowDate)) < 0 && nowDate.getHours() < 6) {
            txtArrival.setVisibility(View.VISIBLE);
            if ((checkOutCalSelected.getTimeInMillis() - calSelected.getTimeInMillis()) == 1000 * 60 * 60 * 24) {
                txtArrival.setText("已过0点，已选择今天凌晨6点前入住，中午离店");
            } else {
                txtArrival.setText("已过0点，已选择今天凌晨6点前入住");
            }
            queryModel.setContrl(4);
            beforeSix = true;
        } else if (DateUtil.isToday(nowTime, calSelected.getTime()) && nowDate.getHours() < 6) {
            queryModel.setContrl(3);
            txtArrival.setVisibility(View.VISIBLE);
            txtArrival.setText("已过0点 如需今天凌晨6点前入住 请选择“今天凌晨”");
            beforeSix = false;
        } else if (calSelected.getTime().compareTo(DateUtil.roundDate(nowDate)) >= 0 || nowDate.getHours() >= 6) {
            // This acts only when the arrival text is still showing, i.e. when leaving one of the
            // states above.
            if (txtArrival.getVisibility() == View.VISIBLE) {
                txtArrival.setVisibility(View.GONE);
                // Leaving the late-night state moves both dates forward one day together, which
                // keeps the length of stay.
                if (queryModel != null && queryModel.getContrl() == 4) {
                    calSelected.add(Calendar.DATE, 1);
                    checkOutCalSelected.add(Calendar.DATE, 1);
                }
                queryModel.setContrl(3);
                beforeSix = false;
            }
        }
        // The remind is shown only on tab 0, with the flag set and the current time between start
        // and end. It takes the place of the arrival text.
        if (showCalendarRemindFlag && hotelCalendarModel != null && isTabSelected(0)) {
            if (DateUtil.isOutCurrentTime(hotelCalendarModel.getStartTime(), "yyyy-MM-dd HH:mm:ss") && !DateUtil.isOutCurrentTime(hotelCalendarModel.getEndTime(), "yyyy-MM-dd HH:mm:ss")) {
                txtArrival.setVisibility(View.GONE);
                layCalendarRemind.setVisibility(View.VISIBLE);
                txtCalendarRemind.setText(hotelCalendarModel.getRemind());
                ZTUBTLogUtil.logTrace("HtlHome_DateChange_exposure");
            } else {
                layCalendarRemind.setVisibility(View.GONE);
            }
        } else {
            layCalendarRemind.setVisibility(View.GONE);
        }
        AppMethodBeat.o(188392);
    }

    private void refreshCityName(final String cityName, final int mCityType, final String keyWordName) {
        if (PatchProxy.proxy(new Object[]{cityName, new Integer(mCityType), keyWordName}, this, changeQuickRedirect, false, 30467, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188560);
        if (null == txtAddress || null == txtCityExtend) {
            AppMethodBeat.o(188560);
            return;
        }
        // The comma form is checked first. "A,B street" shows "A", stores "A" as the city name and
        // keeps "B street" as the location address.
        if (!TextUtils.isEmpty(cityName) && cityName.contains(",")) {
            int index = cityName.indexOf(",");
            txtAddress.setText(cityName.substring(0, index));
            cityModel.setCityName(cityName.substring(0, index));
            locationAddress = new StringBuffer();
            locationAddress.append(cityName.substring(index + 1, cityName.length()));
            txtCityExtend.setText("");
        } else if (!TextUtils.isEmpty(cityName) && cityName.contains("(")) {
            // "A(B)" shows "A" with extend "B". The last character is always dropped as the
            // closing parenthesis.
            int index = cityName.indexOf("(");
            txtAddress.setText(cityName.substring(0, index));
            txtCityExtend.setText(cityName.substring(index + 1, cityName.length() - 1));
        } else if (mCityType == 2) {
            if (!TextUtils.isEmpty(keyWordName)) {
                txtAddress.setText(cityName);
                txtCityExtend.setText(keyWordName);
            } else {
                txtAddress.setText(cityName);
                txtCityExtend.setText("");
            }
        } else {
            txtAddress.setText(cityName);
            txtCityExtend.setText("");
        }
        AppMethodBeat.o(188560);
    }


    private void refreshHomeKeyWord(final FilterNode node) {
        if (PatchProxy.proxy(new Object[]{node}, this, changeQuickRedirect, false, 30485, new Class[]{FilterNode.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188637);
        // Stored even when the views are gone, so searches still use it.
        keyWordModel = node;
        if (null != txtKeyWord && null != keyWordClear && mViewFlipperKeyWordHint != null) {
            // Display priority: selected node, then a location address with both coordinates, then
            // the rotating hints.
            if (null != node) {
                txtKeyWord.setText(node.getDisplayName());
                keyWordClear.setVisibility(View.VISIBLE);
                mViewFlipperKeyWordHint.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(locationAddress) && null != cityModel && !TextUtils.isEmpty(cityModel.getLon()) && !TextUtils.isEmpty(cityModel.getLat())) {
                txtKeyWord.setText(locationAddress);
                keyWordClear.setVisibility(View.VISIBLE);
                refreshLocationText(cityModel);
                mViewFlipperKeyWordHint.setVisibility(View.GONE);
            } else {
                txtKeyWord.setText("");
                keyWordClear.setVisibility(View.GONE);
                renderKeyWordHintView(keyWordHints);
            }
        }
        AppMethodBeat.o(188637);
    }

    private void refreshKeyWord(Intent data, int mCityType) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(mCityType)}, this, changeQuickRedirect, false, 30477, new Class[]{Intent.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188599);
        // data must be non-null. The city is updated before the keyword is saved.
        FilterNode selectedNode = (FilterNode) data.getSerializableExtra("hotelKeyWordModel");
        HotelQueryModel data_queryModel = (HotelQueryModel) data.getSerializableExtra("queryModel");
        updateHomeCity(data_queryModel);
        // The city type from the returned query model wins over the one passed in.
        saveTempKeyWord(selectedNode, null != data_queryModel ? data_queryModel.getCityType() : mCityType);
        refreshHomeKeyWord(selectedNode);
        AppMethodBeat.o(188599);
    }

    private void refreshLocationText(HotelCityModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 30445, new Class[]{HotelCityModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188426);
        if (null == txtLocation || null == getContext()) {
            AppMethodBeat.o(188426);
            return;
        }
        // "Selected position" styling needs both latitude and longitude. Otherwise the default "my
        // location" style is shown.
        if (null != model && !TextUtils.isEmpty(model.getLat()) && !TextUtils.isEmpty(model.getLon())) {
            txtLocation.setText("已选位置");
            txtLocation.setTextColor(getResources().getColor(cn.suanya.ticket.R.color.main_color));
            txtLocation.setCompoundDrawables(null, icLocationSelected, null, null);
        } else {
            txtLocation.setText("我的位置");
            txtLocation.setTextColor(getResources().getColor(R.color.color_222222));
            txtLocation.setCompoundDrawables(null, icLocation, null, null);
        }
        AppMethodBeat.o(188426);
    }


    private void refreshPriceAndStarText() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30475, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188593);
        HotelCommonAdvancedFilterRoot filterRoot = isTabSelected(3) ? overSeasAdvancedFilterRoot : internalAdvancedFilterRoot;
        // Selected names are joined with ",". An empty result means no price or star filter is
        // chosen.
        String filterName = FilterUtils.getSelectedFilterNames(filterRoot, ",", "4");

        txtPriceAndStar.setText(filterName);
        if (TextUtils.isEmpty(filterName)) {
            priceAndStarClear.setVisibility(View.GONE);
            // With no filter, the keyword animation returns only on tab 0.
            if (isTabSelected(0)) {
                imgKeyWord.setVisibility(View.VISIBLE);
            } else {
                imgKeyWord.setVisibility(View.GONE);
            }

        } else {
            imgKeyWord.setVisibility(View.GONE);
            priceAndStarClear.setVisibility(View.VISIBLE);

        }
        AppMethodBeat.o(188593);
    }

}
