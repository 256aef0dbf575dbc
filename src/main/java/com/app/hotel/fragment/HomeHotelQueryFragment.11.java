package com.app.hotel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.base.AppManager;
import com.app.base.crn.plugin.CRNBridgePlugin;
import com.app.base.dialog.SupportedPage;
import com.app.base.home.HomeModuleBackToTopListener;
import com.app.base.home.HomeModuleFragment;
import com.app.base.home.HomeOffsetListener;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.model.PublicNoticeModel;
import com.app.base.model.hotel.HotelCityModel;
import com.app.base.uc.UIScrollViewIncludeViewPage;
import com.app.base.utils.AppUtil;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.DateUtil;
import com.app.base.utils.JsonUtil;
import com.app.base.utils.PubFun;
import com.app.hotel.mvp.contract.CountDownContract;
import com.app.hotel.filter.FilterNode;
import com.app.hotel.filter.HotelCommonAdvancedFilterRoot;
import com.app.hotel.filter.HotelCommonFilterItem;
import com.app.hotel.helper.HotelCouponManager;
import com.app.hotel.helper.HotelCouponViewHelper;
import com.app.hotel.helper.HotelNavigator;
import com.app.hotel.model.HotelCalendarModel;
import com.app.hotel.model.HotelOrderListModel;
import com.app.hotel.model.HotelQueryModel;
import com.app.hotel.model.HotelWaitTravelCity;
import com.app.hotel.uc.HomeFlowView.HotelHomeFlowTabItem;
import com.app.hotel.uc.HomeFlowView.HotelHomeFlowTabLayout;
import com.app.hotel.uc.HomeFlowView.HotelHomeFlowView;
import com.app.hotel.util.FilterUtils;
import com.app.hotel.util.HotelQueryHelper;
import com.app.hotel.util.HotelToast;
import com.app.lib.display.DisplayManager;
import com.app.lib.display.core.page.PageMetaSimple;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;
import ctrip.crn.utils.ReactNativeJson;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subcriber;

/**
 * Hotel search page shown as one module of the home screen. It keeps one city model and one
 * advanced-filter root per city type, and every query step reads and writes the shared queryModel.
 * Each method first asks PatchProxy; if the call is reported as supported, the body is skipped.
 * Each AppMethodBeat.i has a matching AppMethodBeat.o with the same id, and that includes every
 * early return.
 */
public class HomeHotelQueryFragment extends HomeModuleFragment
        implements View.OnClickListener,
        CountDownContract.CountDownView,
        HomeModuleBackToTopListener,
        HomeOffsetListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private View mRootView;
    private UIScrollViewIncludeViewPage mScrollView;
    private TextView txtKeyWord;

    private HotelCityModel cityModel;
    private HotelOrderListModel orderListModel;
    private HotelCalendarModel hotelCalendarModel;
    private HotelQueryModel queryModel;
    private HotelCityModel internalCityModel;
    private HotelCityModel overseasCityModel;
    private HotelCommonAdvancedFilterRoot internalAdvancedFilterRoot;
    private HotelCommonAdvancedFilterRoot overSeasAdvancedFilterRoot;
    private HotelWaitTravelCity travelQueryModel;

    private PublicNoticeModel overSeasNoticeModel;
    private PublicNoticeModel mPublicNoticeModel;
    private FilterNode keyWordModel;

    private View titleHotelNotice;
    private int mLeftBottomHeight;
    private HotelHomeFlowView flowView;
    private HotelHomeFlowTabLayout flowTabLayout;
    private LinearLayout laySlogan, layFlowView, layMinSuTab;
    private FrameLayout flowTabContainer;

    private boolean isClickLocation;
    private boolean needLocationData;
    private boolean isHistoryKeyWord;
    /**
     * Holds the text shown for "my location". A cleared keyword is treated as the location one
     * only when this matches the keyword text exactly, and it is reset to null once the
     * coordinates are dropped.
     */
    private StringBuffer locationAddress;
    private View layOrder;
    private LinearLayout layRecommendCity;
    /* 是否优惠券页面登录回调结果 */
    private boolean couponLoginResult;
    /**
     * Set just before the order detail page opens, so later code can tell the order card may need
     * updating.
     */
    private boolean updateHotelOrderFlag;

    private int openType;
    private int tabHotelType;
    private String source;

    /**
     * The flow view replaces the slogan only when tab 0 or 1 is selected and useAdvanced is true.
     * Tab 1 shows layMinSuTab in place of the tab strip.
     */
    private void updateFlowTabs(boolean useAdvanced, List sourceList){
        if(PatchProxy.proxy(new Object[]{new Byte(useAdvanced ? (byte) 1 : (byte) 0),sourceList}, this, changeQuickRedirect, false, 30533, new Class[]{Boolean.TYPE,List.class}, Void.TYPE).isSupported){
            return;
        }
        AppMethodBeat.i(188857);
        if((isTabSelected(0) || isTabSelected(1)) && useAdvanced){
            layFlowView.setVisibility(View.VISIBLE);
            laySlogan.setVisibility(View.GONE);
		
            if (isTabSelected(1)) {
            	layMinSuTab.setVisibility(View.VISIBLE);
            	flowTabContainer.setVisibility(View.GONE);
            }else{
            	flowTabContainer.setVisibility(View.VISIBLE);
                layMinSuTab.setVisibility(View.GONE);
            }
        } else {
            layFlowView.setVisibility(View.GONE);
            laySlogan.setVisibility(View.VISIBLE);
        }

        // Tabs are built only once, while the layout is still empty. Later calls with a new
        // sourceList do not rebuild them. A null context skips building, and the next call tries
        // again.
        if (flowTabLayout.isEmptyTab() && context != null) {
            List<HotelCommonFilterItem> flowFilterTagsList = getTagList(sourceList);
            if (!PubFun.isEmpty(flowFilterTagsList)) {
                for (int i = 0; i < flowFilterTagsList.size(); i++) {
                    HotelHomeFlowTabItem tabItem = new HotelHomeFlowTabItem(context);
                    tabItem.setTab(flowFilterTagsList.get(i));
                    // The index comes from getTagList order, so tab positions follow the source
                    // list.
                    flowTabLayout.addItem(tabItem, i);
                }
            }
        }
        AppMethodBeat.o(188857);
    }

    private void selectFlowTab(HotelHomeFlowTabItem tabItem, int currentIndex){
        if (PatchProxy.proxy(new Object[]{tabItem, new Integer(currentIndex)}, this, changeQuickRedirect, false, 30532, new Class[]{HotelHomeFlowTabItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188851);
        // A null item changes nothing. Otherwise the flow view is reconfigured and the tab's
        // filter is written into queryModel before the flow data reloads, so the reload uses it.
        if (tabItem != null) {
            flowView.setTabIndex(currentIndex);
            flowView.setBottomPlaceholderHeight(mLeftBottomHeight);
            flowView.setHotelCommonFilterItem(tabItem.getTab());
            FilterUtils.updateQueryFilter(FilterUtils.convertFilterItem(tabItem.getTab()), 20022, true, queryModel);
            updateFlowViewData(false, false);
        }
        AppMethodBeat.o(188851);
    }

    private void scrollToTop(View v){
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30531, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188848);
        mScrollView.scrollTo(0,0);
        AppMethodBeat.o(188848);
    }

    /**
     * Bus event shared by all home tabs. This page reacts only when tabIndex is 3.
     */
    @Subcriber(tag = "event_train_home_back_to_top")
    public void backToTop(int tabIndex) {
        if (PatchProxy.proxy(new Object[]{new Integer(tabIndex)}, this, changeQuickRedirect, false, 30513, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188768);
        if (tabIndex == 3) {
            onBackToTop();
        }
        AppMethodBeat.o(188768);
    }
    @Override
    public void initExtraBundle(@Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 30430, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188338);
        // getArguments() may be null, and then the previous values stay. Missing keys read as 0
        // for the ints and null for source.
        if (bundle != null) {
            openType = bundle.getInt("openType");
            tabHotelType = bundle.getInt("hotelType");
            source = bundle.getString("source");
            switchTab();
        }
        AppMethodBeat.o(188338);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30423, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188291);
        super.onActivityCreated(savedInstanceState);
        AppMethodBeat.o(188291);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 30476, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188596);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The city picker returned. With no city in the result, nothing changes.
                case 154:
                    cityModel = (HotelCityModel) data.getSerializableExtra("cityModel");
                    if (cityModel == null) {
                        AppMethodBeat.o(188596);
                        return;
                    }
                    setQueryCityInfo(cityModel);
                    updateCity(cityModel);
                    // Type 2 rebuilds only the overSeas root, and any other type rebuilds the
                    // internal root. This runs after setQueryCityInfo and updateCity, so any
                    // change they make to queryModel reaches the new root.
                    if(cityModel.getType() == 2){
                        overSeasAdvancedFilterRoot = HotelCommonAdvancedFilterRoot.getNewCityFilterRoot(overSeasAdvancedFilterRoot, queryModel);
                    }else{
                        internalAdvancedFilterRoot = HotelCommonAdvancedFilterRoot.getNewCityFilterRoot(internalAdvancedFilterRoot, queryModel);
                    }
                    autoSetTabSelectedPosition(cityModel.getType());

                    checkSearchDate();
                    updateTravelRecommend();
                    // The previous city's flow tag and keyword must not carry over. They are
                    // cleared here, and the hotel list is fetched last so that it sees the cleared
                    // state.
                    flowTabLayout.resetView();
                    flowView.setHotelCommonFilterItem(null);
                    flowView.setHotelKeyWordModel(null);
                    refreshHomeKeyWord(null);
                    saveTempKeyWord(null, cityModel.getType());
                    refreshKeyWord(data, cityModel.getType());
                    refreshPriceAndStarText();
                    HotelCouponManager.getInstance().fetchCoupons(cityModel.getCityId(), cityModel.getCityName(),
                            queryModel.getSource(), 0, true);
                    getHotelList();
                    break;
                case 809:
                    isHistoryKeyWord = false;
                    flowView.setHotelKeyWordModel(null);
                    // cityModel may still be null here, and type 0 is used in that case.
                    refreshKeyWord(data, cityModel != null ? cityModel.getType() : 0);
                    checkSearchDate();
                    // Some keywords only fill the field and skip the search. The early return must
                    // still close the trace.
                    if (keyWordModel != null && HotelQueryHelper.shouldSkipSearch(keyWordModel.getDisplayName())) {
                        AppMethodBeat.o(188596);
                        return;
                    }
                    getHotelList();
                    break;
                case 819:
                    // Marks that the login came back from the coupon flow, then retries the coupon
                    // requests that were waiting on it.
                    couponLoginResult = true;
                    HotelCouponManager.getInstance().retryPending();
				    if(HotelCouponViewHelper.loginRequired){
                        HotelCouponViewHelper.refreshHomeCoupons(getContext(), false);
                    }
                    break;
                case 820:
                    HotelCouponManager.getInstance().claimCoupons(this, null);
                    break;
                case 821:
                    HotelQueryHelper.handleRequestResult(getContext());
                    break;
                default:
                    break;
            }
        }
        AppMethodBeat.o(188596);
    }
    @Override
    public void onBackToTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30512, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188765);
        if (mScrollView != null) {
            mScrollView.scrollTo(0, 0);
        }
        AppMethodBeat.o(188765);
    }
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30454, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188497);
        int i = v.getId();
        if (i==R.id.location_txt) {
            // With GPS off, the user is sent to location settings instead of being asked for the
            // permission.
            if (AppUtil.IsGPSOPen(getContext())) {
                isClickLocation = true;
                needLocationData = true;
                checkLocationPermission(true);
            } else {
                BaseBusinessUtil.selectDialog(getActivity(), allow -> requestLocationSettings(allow), "温馨提示", "该服务需要使用定位功能，请前往设置允许，使用定位服务", "知道了", "设置");
            }
            ZTUBTLogUtil.logBizTrace("hotel_home_click", "hotel_home_myposition_click");
        } else if (i==R.id.keyWord_clear) {
            //点的是我的位置清除
            if (!TextUtils.isEmpty(locationAddress) && locationAddress.toString().equals(txtKeyWord.getText().toString())) {
                cityModel.setLon("");
                cityModel.setLat("");
                // A type 2 city clears the overseas copy only if one exists. Otherwise the
                // internal copy is cleared, even when the type is 2.
                if(cityModel.getType() == 2 && overseasCityModel != null){
                    overseasCityModel.setLon("");
                    overseasCityModel.setLat("");
                }else if(internalCityModel != null){
                    internalCityModel.setLat("");
                    internalCityModel.setLon("");
                }
                locationAddress = null;
                refreshLocationText(cityModel);
            }
            // The keyword is cleared and the list refetched whether or not it was the location
            // keyword.
            refreshHomeKeyWord(null);
            saveTempKeyWord(null, cityModel.getType());
            getHotelList();
        } else if (i==R.id.lay_address) {
            setQueryCityInfo(cityModel);
            HotelNavigator.startStationSelectForTravelCity(activity, queryModel, this.travelQueryModel);
            ZTUBTLogUtil.logBizTrace("hotel_home_click", "hotel_home_city_click");
        } else if (i==R.id.rlayDateLayout) {
            // A second tap within 500 ms is ignored. The calendar reminder is dismissed and logged
            // either way.
            if (!PubFun.isFastDoubleClick(500)) {
                onSelectedDate();
            }
            dismissCalendarRemind();
            ZTUBTLogUtil.logBizTrace("hotel_home_click", "hotel_home_date_click");
        } else if (i==R.id.txtKeyWord) {
            setQueryCityInfo(cityModel);
            HotelNavigator.startKeyWordSearchWithoutHint(activity, queryModel, keyWordModel, null);
            ZTUBTLogUtil.logBizTrace("hotel_home_click", "hotel_home_keywords_click");
        } else if (i==R.id.txtPriceAndStar) {
            if (AppUtil.isNetworkAvailable(getContext())) {
                popPriceStarWindow();
            } else {
                new HotelToast(getContext()).show("网络异常，请稍后重试");
            }
            ZTUBTLogUtil.logTrace("hotel_home_price");
        } else if (i==R.id.priceAndStar_clear) {
            // Clears the filter root of the selected tab: overseas for tab 3, internal for any
            // other tab.
            FilterUtils.clearFilterRoot(isTabSelected(3) ? overSeasAdvancedFilterRoot : internalAdvancedFilterRoot);
            refreshPriceAndStarText();
            getHotelList();
        } else if (i==R.id.txtSearch) {
            // Throttled like the date picker, so a double tap cannot start two searches.
            if (!PubFun.isFastDoubleClick(500)) {
                onSearch(4);
            }
            ZTUBTLogUtil.logBizTrace("hotel_home_click", "hotel_home_search_click");
        } else if (i==R.id.lay_order) {
            ZTUBTLogUtil.logBizTrace("hotel_home_click", "hotel_home_ordcomponent_click");
            if (orderListModel != null) {
                updateHotelOrderFlag = true;
                HotelNavigator.openOrderDetail(getActivity(), orderListModel.getOrderNumber(), orderListModel);
            }
        } else if (i==R.id.img_notice_close) {
            titleHotelNotice.setVisibility(View.GONE);
        } else if (i==R.id.titleHotelNotice) {
            if (isTabSelected(3)) {
                HotelQueryHelper.openNotice(context,overSeasNoticeModel);
            } else {
                HotelQueryHelper.openNotice(context,mPublicNoticeModel);
            }
        } else if (i==R.id.ic_order_del) {
            if (layOrder != null) {
                layOrder.setVisibility(View.GONE);
            }
        }else if(i==R.id.lay_right){
			// A JSONException while building the request means the dialog does not open and the
			// click is not logged.
			try {
                // Uses a wider 700 ms throttle so the dialog cannot open twice.
                if (!PubFun.isFastDoubleClick(700)) {
                    CRNBridgePlugin crnPlugin = new CRNBridgePlugin();
                    JSONObject scriptDataJson = new JSONObject();
                    // The query is filled from the current city first, so the dialog receives the
                    // same query the search would use.
                    setQueryCityInfo(cityModel);
                    scriptDataJson.put("hotelQuery", JsonUtil.toJsonObject(queryModel));
                    scriptDataJson.put("hotelType", queryModel.getHotelType());
                    // The dialog takes 0.6 of the screen height.
                    scriptDataJson.put("heightRatio", 0.6);
                    JSONObject requestJson = new JSONObject();
                    requestJson.put("flutterName", "flutter_hotel_coupon_info");
                    requestJson.put("scriptData", scriptDataJson);
                    crnPlugin.crnOpenFlutterDialog(activity, null, ReactNativeJson.convertJsonToMap(requestJson), null);

                    // Logs the banner title only when coupon rights are loaded.
                    if (HotelCouponManager.getInstance().getHomeRights2() != null) {
                        HashMap<String, Object> valueMap = new HashMap<>();
                        valueMap.put("Content", HotelCouponManager.getInstance().getHomeRights2().getTitleName());
                        ZTUBTLogUtil.logTrace("HtlHome_Banner_Info_click", valueMap);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
		}else if(i==R.id.txt_recommend_city){
            if(travelQueryModel != null && travelQueryModel.getRecommendCityInfo() != null){
                final HotelWaitTravelCity recommendCityInfo = travelQueryModel.getRecommendCityInfo();
                queryModel.setCityId(recommendCityInfo.getCityId());
                queryModel.setCityName(recommendCityInfo.getCityName());
                queryModel.setCityType(recommendCityInfo.getCityType());
                // District, coordinates, time zone and country belong to the old city. They are
                // reset so that none of them applies to the recommended city.
                queryModel.setDistrictId(null);
                queryModel.setLat(null);
                queryModel.setLon(null);
                queryModel.setTimeZone(0);
                queryModel.setCountryName("");
                updateHomeCity(queryModel);
                HotelCouponManager.getInstance().fetchCoupons(cityModel.getCityId(), cityModel.getCityName(),
                        queryModel.getSource(), 0, true);
                HashMap<String, Object> valueMap = new HashMap<>();
                valueMap.put("Content", recommendCityInfo.getCityName());
                valueMap.put("ExpoType",recommendCityInfo.getRecommendType());
                valueMap.put("PageId",generatePageId());
                ZTUBTLogUtil.logTrace("HtlHome_Search_Recommend_click", valueMap);
            }
            // The recommendation is hidden after a tap even when no recommendation data was
            // present.
            layRecommendCity.setVisibility(View.GONE);
        }else if(i==R.id.txt_recommend_city_closed){
            layRecommendCity.setVisibility(View.GONE);
        }else if(i==R.id.lay_room_number){
            OnRoomNumberSelect();
        }else if(i==R.id.lay_calendar_remind){
            dismissCalendarRemind();
            // Both dates must be non-empty. They are parsed as yyyy-MM-dd and passed as check-in
            // first, then check-out, for example "2020-01-01" and "2020-01-03".
            if(hotelCalendarModel != null && !TextUtils.isEmpty(hotelCalendarModel.getCheckInDate())
                    & !TextUtils.isEmpty(hotelCalendarModel.getCheckOutDate())){
                List<Date> dateList=new ArrayList<>();
                Date checkinDate = DateUtil.StrToDate(hotelCalendarModel.getCheckInDate(), "yyyy-MM-dd");
                Date checkoutDate = DateUtil.StrToDate(hotelCalendarModel.getCheckOutDate(), "yyyy-MM-dd");
                dateList.add(checkinDate);
                dateList.add(checkoutDate);
                updateQueryDates(dateList, false);
            }
            ZTUBTLogUtil.logTrace("HtlHome_DateChange_click");
        }
        AppMethodBeat.o(188497);
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30422, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188288);
        super.onCreate(savedInstanceState);
        // The default city is set before the page registers for display.
        setDefaultCity();
        DisplayManager.registerPage(this, new PageMetaSimple() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean available() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30565, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(186946);
                // only while this page is showing and the launch page is gone
                boolean available = HomeHotelQueryFragment.this.isPageShowing() && AppManager.hasLaunchPageHide;
                AppMethodBeat.o(186946);
                return available;
            }

            @Override
            @NonNull
            public String pageName() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30564, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                AppMethodBeat.i(186940);
                // The registered name comes from SupportedPage.HOME_HOTEL, so code that looks up
                // this page by that name finds it.
                String name = SupportedPage.HOME_HOTEL.name();
                AppMethodBeat.o(186940);
                return name;
            }
        });
        AppMethodBeat.o(188288);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 30421, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(188282);
        // With a null parent, the root layout params in the XML are not applied from the
        // container.
        mRootView = inflater.inflate(R.layout.fragment_home_hotel_query_new10, null);
        // Bundle values are read before the tabs and views are set up, and events are bound last,
        // once all views exist.
        initExtraBundle(getArguments());
        initTab(mRootView);
        initView(mRootView);
        initEvent();
        bindCtripEvent();
        AppMethodBeat.o(188282);
        return mRootView;
    }

}
