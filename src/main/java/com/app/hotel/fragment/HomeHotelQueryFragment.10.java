package com.app.hotel.fragment;

import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.home.HomeModuleBackToTopListener;
import com.app.base.home.HomeModuleFragment;
import com.app.base.home.HomeOffsetListener;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.model.hotel.HotelCityModel;
import com.app.base.utils.DateUtil;
import com.app.base.utils.PubFun;
import com.app.base.utils.UmengEventUtil;
import com.app.base.widget.ZTTextView;
import com.app.common.home.widget.azure.tab.AzureTabView;
import com.app.hotel.cache.HotelListCache;
import com.app.hotel.mvp.contract.CountDownContract;
import com.app.hotel.filter.FilterNode;
import com.app.hotel.filter.HotelCommonAdvancedFilterRoot;
import com.app.hotel.filter.HotelCommonFilterData;
import com.app.hotel.helper.HotelCouponManager;
import com.app.hotel.helper.HotelCouponViewHelper;
import com.app.hotel.helper.HotelFunctionViewHelper;
import com.app.hotel.helper.HotelNavigator;
import com.app.hotel.model.HotelAllianceInfo;
import com.app.hotel.model.HotelFunctionConfigsModel;
import com.app.hotel.model.HotelModel;
import com.app.hotel.model.HotelQueryModel;
import com.app.hotel.model.HotelWaitTravelCity;
import com.app.hotel.uc.HomeFlowView.HotelHomeFlowTabLayout;
import com.app.hotel.uc.HomeFlowView.HotelHomeFlowView;
import com.app.hotel.uc.HotelHomeMarketView;
import com.app.hotel.util.FilterUtils;
import com.app.hotel.util.HotelQueryHelper;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.simple.eventbus.Subcriber;

/*
 * 酒店首页预订框.
 */

public class HomeHotelQueryFragment extends HomeModuleFragment implements View.OnClickListener, CountDownContract.CountDownView, HomeModuleBackToTopListener, HomeOffsetListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View mRootView;
    private AzureTabView layTab10;
    private HotelHomeMarketView layMarket;
    private LinearLayout layFunctions;
    private HotelFunctionViewHelper.HotelFunctionClickListener functionListener;
    private View layBenefit;
    private View layRight;
    private View titleHotelCoupon;
    private HotelFunctionConfigsModel mFunctionConfigsModel;

    private TextView txtRecommendCity;
    private ZTTextView txtCheckInDate;
    private ZTTextView txtCheckOutDate;
    private TextView txtNights;
    private TextView txtCheckInWeek;
    private TextView txtCheckOutWeek;
    private LinearLayout layRecommendCity;// 推荐城市视图
    private HotelCityModel cityModel;     // 城市Model
    private HotelCityModel internalCityModel;// 城市
    private HotelQueryModel queryModel;
    private ViewGroup layoutMarket;
    private ViewGroup layoutSale;
    private FilterNode keyWordModel;    // 关键词查询Model
    private HotelCommonAdvancedFilterRoot overSeasAdvancedFilterRoot;
    private HotelCommonAdvancedFilterRoot internalAdvancedFilterRoot;
    private boolean isHistoryKeyWord;// 是否为历史搜索词
    private boolean isVisibleToUser;// Fragment是否可见
    private boolean needUpdateTravelRecommend;// 是否需要刷新推荐
    private Calendar calSelected;// 入住时间
    private Calendar checkOutCalSelected;// 离店时间
    private boolean beforeSix;// 是否选择6点前入住
    private HotelHomeFlowTabLayout flowTabLayout;
    private HotelHomeFlowView flowView;
    private int tabHotelType;

    private void showRecommendCity(HotelWaitTravelCity cityModel){
        if (PatchProxy.proxy(new Object[]{cityModel}, this, changeQuickRedirect, false, 30447, new Class[]{HotelWaitTravelCity.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188436);
        // The recommendation must have a non-empty city id before anything is shown or logged.
        if(cityModel != null && cityModel.getRecommendCityInfo() != null && !TextUtils.isEmpty(cityModel.getRecommendCityInfo().getCityId()) ) {
            HotelWaitTravelCity recommendCity = cityModel.getRecommendCityInfo();
            // The current city is never suggested. The helper decides whether this id may be shown
            // again.
            if(HotelQueryHelper.canShowRecommendCity(recommendCity.getCityId()) && !recommendCity.getCityId().equals (this.cityModel.getCityId())){
                layRecommendCity.setVisibility(View.VISIBLE);
                txtRecommendCity.setText("试试：" + recommendCity.getCityName());
                // The showing is recorded before the exposure log, once per display.
                HotelQueryHelper.recordRecommendCityShown(recommendCity.getCityId());
                HashMap<String, Object> params = new HashMap<>();
                params.put("Content", recommendCity.getCityName());
                params.put("ExpoType", recommendCity.getRecommendType());
                params.put("PageId", this.generatePageId());
                ZTUBTLogUtil.logTrace("HtlHome_Search_Recommend_exposure", params);
                // 5秒后隐藏推荐城市
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30603, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(192777);
                        if (layRecommendCity != null){
                            layRecommendCity.setVisibility(View.GONE);
                        }
                        AppMethodBeat.o(192777);
                    }
                }, 5000);
            }
        }
        AppMethodBeat.o(188436);
    }

    private void switchTab(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30431, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188341);
        if(layTab10 != null){
            // The mapping is tabHotelType 2 to tab 3, 7 to tab 2, 1 to tab 0 and 9 to tab 1. Any
            // other value leaves the selection unchanged.
            if (tabHotelType == 2){
                layTab10.selectTab(3);
            }else if (tabHotelType == 7){
                layTab10.selectTab(2);
            }else if (tabHotelType == 1){
                layTab10.selectTab(0);
            }else if (tabHotelType == 9){
                layTab10.selectTab(1);
            }
        }
        AppMethodBeat.o(188341);
    }

    private void onHotelItemClick(HotelModel hotelModel, int position, FilterNode node) {
        if (PatchProxy.proxy(new Object[]{hotelModel, new Integer(position), node}, this, changeQuickRedirect, false, 30534, new Class[]{HotelModel.class, Integer.TYPE, FilterNode.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188863);
        addUmentEventWatch("JD_pblclick");
        // Item type 4 opens the hotel list for the tapped keyword node, and every other item opens
        // hotel detail.
        if (hotelModel.getItemType() == 4) {
            UmengEventUtil.logTrace("134093");
            // The list cache is cleared and the keyword refreshed before bindQueryModel(4) builds
            // the query handed to the list.
            HotelListCache.getInstance().clear();
            refreshHomeKeyWord(node);
            bindQueryModel(4);
            HotelCommonAdvancedFilterRoot filterRoot = null;
            // On tab 1 the list is opened with a homestay filter node, and on other tabs with no
            // filter root.
            if (isTabSelected(1)) {
                filterRoot = new HotelCommonAdvancedFilterRoot(queryModel);
                filterRoot.addSelectNode(FilterUtils.createMinsuFilterNode());
            }
            HotelNavigator.openHotelListFlutter(getContext(), queryModel, node, null, filterRoot);
        } else {
            // Detail uses the feed's cloned query, with its feed source, not the booking-box
            // queryModel.
            HotelNavigator.openHotelDetail(getContext(), flowView.getHotelQueryModel(),
                    hotelModel, null, "", 0, null);
        }
        AppMethodBeat.o(188863);
    }

    private void updateCity(HotelCityModel cityModel) {
        if (PatchProxy.proxy(new Object[]{cityModel}, this, changeQuickRedirect, false, 30466, new Class[]{HotelCityModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188554);
        if (cityModel != null) {
            refreshCityName(cityModel.getCityName(), cityModel.getType(), cityModel.getCountryName());
            if(layMarket != null) {
                layMarket.setCityModel(cityModel);
            }
            refreshLocationText(cityModel);
            // Function entries are rebuilt for the new city and the selected tab, so layTab10 must
            // already be bound here.
            HotelFunctionViewHelper.buildFunctionViews(layFunctions, mFunctionConfigsModel,
                    cityModel.getCityId(),layTab10.getSelectedTabPosition(), functionListener);
            this.bindKeyWordConfig();
            saveTempCity(cityModel);
        }
        AppMethodBeat.o(188554);
    }

    private void updateCouponTips(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30435, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188364);
        // Coupons are not fetched before the root view exists or while paused.
        if (mRootView == null || !isResumed()) {
            AppMethodBeat.o(188364);
            return;
        }
        HotelCouponManager.getInstance().fetchCoupons(cityModel.getCityId(), cityModel.getCityName(), queryModel.getSource(), 0, true);
        // The view refresh below also requires the fragment to be visible, so it may return
        // without drawing.
        this.updateHomeCouponTips(0);
        AppMethodBeat.o(188364);
    }

    private void updateDate(TextView dateTxt, TextView dayCountInWeekTxt, Calendar calData) {
        if (PatchProxy.proxy(new Object[]{dateTxt, dayCountInWeekTxt, calData}, this, changeQuickRedirect, false, 30471, new Class[]{TextView.class, TextView.class, Calendar.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188577);
        if (dateTxt == null || dayCountInWeekTxt == null) {
            AppMethodBeat.o(188577);
            return;
        }
        String datestr = DateUtil.formatDate(calData, "yyyy-MM-dd");
        String week = DateUtil.getWeek(datestr, 1, cityModel == null || cityModel.getType() != 2);
        // Calendar.MONTH counts from zero, so a March date gives 2 and is shown as 3月.
        dateTxt.setText((calData.get(Calendar.MONTH) + 1) + "月" + calData.get(Calendar.DAY_OF_MONTH) + "日");
        // One method serves both date rows, chosen by view id. Any view other than the check-in
        // date is treated as check-out.
        if (dateTxt.getId() == R.id.txtCheckInDate) {
            // The display date is always the selected day. Only the query check-in date below may
            // be moved forward.
            String dataCheckIn = DateUtil.formatDate(calData, "yyyy-MM-dd");
            queryModel.setDisPlayCheckInDate(dataCheckIn);
            Calendar calNow = Calendar.getInstance();
            calNow.setTime(PubFun.getServerTime());
            // Today is judged from server time, not the device clock, shifted by the city's time
            // zone through DateUtil. Without a city, raw server time is used.
            calNow = cityModel != null ? DateUtil.calculateCalendar(calNow, Calendar.SECOND, cityModel.getTimeZone()) : calNow;
            Date nowDate = DateUtil.roundDate(calNow.getTime());
            // 入住日期早于当前日期时，入住日期取当前日期
            if (calData.getTime().compareTo(nowDate) < 0) {
                dataCheckIn = DateUtil.DateToStr(nowDate, "yyyy-MM-dd");
            }
            queryModel.setCheckInDate(dataCheckIn);
        } else {
            queryModel.setCheckOutDate(DateUtil.formatDate(calData, "yyyy-MM-dd"));
        }
        // The week text is HTML so these labels can carry a colour. An empty result leaves the
        // previous text in place.
        if (dayCountInWeekTxt.getId() == R.id.txtCheckInWeek && beforeSix) {
            week = "<font color='#fd9227'>凌晨</font>";
        } else if (dayCountInWeekTxt.getId() == R.id.txtCheckOutWeek
                && beforeSix && checkOutCalSelected.getTimeInMillis() - calSelected.getTimeInMillis() == (24 * 60 * 60 * 1000)) {
            week = "<font color='#fd9227'>中午</font>";
        }
        if(!TextUtils.isEmpty(week)) {
            dayCountInWeekTxt.setText(Html.fromHtml(week));
        }
        AppMethodBeat.o(188577);
    }

    /**
     * 刷新酒店关键词推荐
     *
     * @param isAutoRefresh 是否使用当前关键词
     */
    @Subcriber(tag = "UPDATE_HOME_FLOW_RECOMMEND")
    private void updateFlowRecommend(boolean isAutoRefresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(isAutoRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30479, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188610);
        HotelCommonFilterData oldHotelCommonFilterData = flowView.getHotelKeyWordModel();
        HotelCommonFilterData newHotelCommonFilterData = null;
        // An auto refresh copies the current keyword, or null when there is none, and skips the
        // set when it already matches. Otherwise the keyword is cleared.
        if (isAutoRefresh) {
            if (keyWordModel != null) {
                newHotelCommonFilterData = keyWordModel.getHotelCommonFilterData();
            }
            if(oldHotelCommonFilterData == null || !oldHotelCommonFilterData.equals(newHotelCommonFilterData)) {
                flowView.setHotelKeyWordModel(newHotelCommonFilterData);
            }
        } else {
            if(oldHotelCommonFilterData != null) {
                flowView.setHotelKeyWordModel(null);
            }
        }
        AppMethodBeat.o(188610);
    }

    private void updateFlowViewData(boolean isReSearch, boolean isChangeCheckDate) {
        Object[] objArr = {new Byte(isReSearch ? (byte) 1 : (byte) 0), new Byte(isChangeCheckDate ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = Boolean.TYPE;
        clsArr[1] = Boolean.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 30449, clsArr, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188450);
        // The flow feed is never loaded while tab 3 is selected or before internalCityModel
        // exists.
        if (isTabSelected(3) || internalCityModel == null){
            AppMethodBeat.o(188450);
            return;
        }

        // When hidden, only the stale flag is set, so the load is deferred rather than dropped.
        if(isVisibleToUser) {
            // The feed works on a deep clone so that changing source, city and type does not alter
            // the shared booking-box queryModel.
            HotelQueryModel newHotelQueryModel = queryModel.deepClone();
            if (isTabSelected(1)) {
                // 民宿使用联盟信息
                HotelAllianceInfo allianceInfo = new HotelAllianceInfo();
                allianceInfo.setAid("10004");
                allianceInfo.setSid("00001");
                newHotelQueryModel.setAllianceInfo(allianceInfo);
                newHotelQueryModel.setSource("minsu_flow");
            } else {
                newHotelQueryModel.setSource("cnxh");
            }
            // fromPage joins source and page id, for example "cnxh|" followed by the page id.
            newHotelQueryModel.setFromPage(newHotelQueryModel.getSource() + "|" + this.generatePageId());
            // The feed always uses internalCityModel and hotel type 1, whatever city the booking
            // box shows.
            newHotelQueryModel.setCityId(internalCityModel.getCityId());
            newHotelQueryModel.setCityName(internalCityModel.getCityName());
            newHotelQueryModel.setSpecialChannel(0);
            newHotelQueryModel.setHotelType(1);

            // The preference counts as enabled when it has never been stored.
            boolean hasConfigPermission = ZTSharePrefs.getInstance().getBoolean("user_recommend", true);
            // 开启个性化推荐且有定位时，传入我的位置
            if (hasConfigPermission && cityModel != null && !TextUtils.isEmpty(cityModel.getLat()) && !TextUtils.isEmpty(cityModel.getLon())) {
                HotelCommonFilterData filterData = new HotelCommonFilterData();
                filterData.filterID = "24";
                filterData.type = "24";
                filterData.title = cityModel.getCityName();
                filterData.subType = "1";
                // The position value is "lat|lon|cityType". It is sent only when both coordinates
                // are non-empty.
                filterData.value = cityModel.getLat() + "|" + cityModel.getLon() + "|" + cityModel.getType();
                flowView.setMyPositionData(filterData);
            } else {
                flowView.setMyPositionData(null);
            }
            flowView.setUserRecommend(hasConfigPermission);
            // A re-search also drops the feed's tab, filter item and keyword. A plain refresh
            // keeps them and only swaps the query.
            if (isReSearch) {
                if (newHotelQueryModel.getHotelType() != 2) {
                    flowTabLayout.resetView();
                    flowView.setHotelCommonFilterItem(null);
                    flowView.setHotelKeyWordModel(null);
                    flowView.setQueryModel(newHotelQueryModel);
                    flowView.clear();
                    flowView.getRecommendHotel();
                }
            } else {
                flowView.setQueryModel(newHotelQueryModel);
                flowView.clear();
                flowView.getRecommendHotel();
            }
        }else {
            needUpdateTravelRecommend = true;
        }
        AppMethodBeat.o(188450);
    }


    @Subcriber(tag = "UPDATE_HOTEL_HOME_CITY")
    private void updateHomeCity(HotelQueryModel lastHotelCityModel) {
        if (PatchProxy.proxy(new Object[]{lastHotelCityModel}, this, changeQuickRedirect, false, 30478, new Class[]{HotelQueryModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188605);
        // Events without a city id are ignored entirely.
        if (lastHotelCityModel == null || TextUtils.isEmpty(lastHotelCityModel.getCityId())){
            AppMethodBeat.o(188605);
            return;
        }

        // Only the filter root for the incoming city's type is rebuilt. The other type's root
        // keeps its state.
        if (lastHotelCityModel.getCityType() == 2) {
            overSeasAdvancedFilterRoot = HotelCommonAdvancedFilterRoot.getNewCityFilterRoot(overSeasAdvancedFilterRoot, lastHotelCityModel);
        } else {
            internalAdvancedFilterRoot = HotelCommonAdvancedFilterRoot.getNewCityFilterRoot(internalAdvancedFilterRoot, lastHotelCityModel);
        }
        // The existing cityModel is mutated in place rather than replaced. Nothing is updated when
        // it is null.
        if (cityModel != null) {
            cityModel.setCityId(lastHotelCityModel.getCityId());
            cityModel.setCityName(lastHotelCityModel.getCityName());
            cityModel.setScenicId(lastHotelCityModel.getDistrictId());
            cityModel.setLat(lastHotelCityModel.getLat());
            cityModel.setLon(lastHotelCityModel.getLon());
            cityModel.setType(lastHotelCityModel.getCityType());
            cityModel.setTimeZone(lastHotelCityModel.getTimeZone());
            cityModel.setCountryName(lastHotelCityModel.getCountryName());
            updateCity(cityModel);
        }
        // The tab follows the new city type. The old city's feed filters are cleared so they do
        // not carry over, and the reload is only flagged, not run.
        autoSetTabSelectedPosition(lastHotelCityModel.getCityType());
        needUpdateTravelRecommend = true;
        flowTabLayout.resetView();
        flowView.setHotelCommonFilterItem(null);
        flowView.setHotelKeyWordModel(null);
        refreshPriceAndStarText();
        AppMethodBeat.o(188605);
    }


    @Subcriber(tag = "event_hotel_coupon_tips")
    private void updateHomeCouponTips(int source) {
        if (PatchProxy.proxy(new Object[]{new Integer(source)}, this, changeQuickRedirect, false, 30437, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188374);
        if (mRootView == null || !isVisibleToUser || getContext() == null){
            AppMethodBeat.o(188374);
            return;
        }
        // The default coupon source is 300, with 301 on tab 2 and 1000 on tab 3.
        int src = 300;
        if (isTabSelected(2)) {
            src = 301;
        } else if (isTabSelected(3))  {
            src = 1000;
        }
        HotelCouponViewHelper.showBenefitView(context, layBenefit, layRight, src);
        HotelCouponViewHelper.showTitleCouponView(activity, titleHotelCoupon, src, 2);
        AppMethodBeat.o(188374);
    }

    /**
     * 刷新酒店关键词
     *
     * @param filterNode 酒店关键词
     */
    @Subcriber(tag = "UPDATE_HOTEL_HOME_KEY_WORD")
    private void updateHomeKeyWord(FilterNode filterNode) {
        if (PatchProxy.proxy(new Object[]{filterNode}, this, changeQuickRedirect, false, 30484, new Class[]{FilterNode.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188633);
        // A keyword from this event is never treated as a history pick.
        isHistoryKeyWord = false;
        refreshHomeKeyWord(filterNode);
        // The keyword is saved under the city type, or 0 when no city is set.
        this.saveTempKeyWord(filterNode, cityModel != null ? cityModel.getType() : 0);
        AppMethodBeat.o(188633);
    }

    /**
     * 刷新酒店推广
     */
    @Subcriber(tag = "UPDATE_HOTEL_HOME_MARKET")
    private void updateHomeMarket(int tabType) {
        if (PatchProxy.proxy(new Object[]{new Integer(tabType)}, this, changeQuickRedirect, false, 30481, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188621);
        // Market info is reloaded with the current query and city.
        if (layMarket != null) {
            layMarket.getHomePageMarketInfo(queryModel, cityModel, layoutMarket, layoutSale);
        }
        AppMethodBeat.o(188621);
    }

    @Subcriber(tag = "UPDATE_HOTEL_HOME_SELECTED_DATE")
    private void updateHomeSelectedDates(List<Date> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 30460, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188528);
        updateQueryDates(list, true);
        AppMethodBeat.o(188528);
    }

    private void updateNight(Calendar checkInCal, Calendar checkOutCal) {
        if (PatchProxy.proxy(new Object[]{checkInCal, checkOutCal}, this, changeQuickRedirect, false, 30472, new Class[]{Calendar.class, Calendar.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188580);
        int night = DateUtil.getDates(checkInCal, checkOutCal);
        if (this.txtNights != null) {
            this.txtNights.setText(night + "晚");
        }
        AppMethodBeat.o(188580);
    }

    private void updateQueryDates(List<Date> list, boolean isRefreshRecommend) {
        if (PatchProxy.proxy(new Object[]{list, new Byte(isRefreshRecommend ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30461, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188532);
        // A null or empty list changes nothing. The first date is check-in and the last is
        // check-out, and any dates between them are ignored.
        if (list != null && !list.isEmpty()) {
            calSelected = DateUtil.DateToCal(list.get(0), "yyyy-MM-dd");
            ZTSharePrefs.getInstance().commitData("hotelSelectTime", calSelected.getTimeInMillis());
            // A single date means a one-night stay, with check-out on the next calendar day.
            if (list.size() == 1) {
                // 默认离店+1
                checkOutCalSelected = Calendar.getInstance();
                checkOutCalSelected.setTimeInMillis(calSelected.getTimeInMillis());
                checkOutCalSelected.add(Calendar.DATE, 1);
            } else {
                checkOutCalSelected = DateUtil.DateToCal(list.get(list.size() - 1), "yyyy-MM-dd");
            }
            ZTSharePrefs.getInstance().commitData("hotelCheckOutTime", checkOutCalSelected.getTimeInMillis());
            refreshArrivalDateView();
            // Check-in is formatted before check-out because the check-out label reads both
            // calendars. Both updateDate calls write the query dates that the recommendation and
            // flow requests below clone.
            updateDate(txtCheckInDate, txtCheckInWeek, calSelected);
            updateDate(txtCheckOutDate, txtCheckOutWeek, checkOutCalSelected);
            updateNight(calSelected, checkOutCalSelected);
            // Both event handlers pass true, so they only mark recommendations stale. The false
            // path reloads home, lived and flow recommendations and market info right away.
            if (isRefreshRecommend) {
                needUpdateTravelRecommend = true;
            } else {
                if (cityModel != null) {
                    getHomeRecommend(cityModel.getCityId());
                    getHotelLivedRecommend();
                }
                updateFlowViewData(false, true);
                if (layMarket != null) {
                    layMarket.getHomePageMarketInfo(queryModel, cityModel, layoutMarket, layoutSale);
                }
            }
        }
        AppMethodBeat.o(188532);
    }

    @Subcriber(tag = "UPDATE_HOTEL_SELECTED_DATE")
    private void updateSelectedDates(List<Date> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 30459, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188524);
        updateQueryDates(list, true);
        AppMethodBeat.o(188524);
    }

    private void updateTravelRecommend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30448, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188440);
        // The stale flag is cleared only when the load actually runs. A hidden fragment keeps it
        // set.
        if (isVisibleToUser) {
            needUpdateTravelRecommend = false;
            getHomeRecommend(cityModel.getCityId());
            getHotelLivedRecommend();
            if (layMarket != null) {
                layMarket.getHomePageMarketInfo(queryModel, cityModel, layoutMarket, layoutSale);
            }
        } else {
            needUpdateTravelRecommend = true;
        }
        AppMethodBeat.o(188440);
    }
}
