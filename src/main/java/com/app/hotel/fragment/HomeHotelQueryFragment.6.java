package com.app.hotel.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import com.app.base.config.Config;
import com.app.base.config.ZTConfig;
import com.app.base.crn.util.CRNUtil;
import com.app.base.db.TrainDBUtil;
import com.app.base.helper.BaseActivityHelper;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.home.HomeModuleBackToTopListener;
import com.app.base.home.HomeModuleFragment;
import com.app.base.home.HomeOffsetListener;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.model.PublicNoticeModel;
import com.app.base.model.hotel.HotelCityModel;
import com.app.base.utils.AppUtil;
import com.app.base.utils.JsonTools;
import com.app.base.utils.PubFun;
import com.app.base.utils.uri.URIUtil;
import com.app.base.widget.ZTTextView;
import com.app.common.home.widget.azure.tab.AzureTabView;
import com.app.common.home.widget.azure.tab.OnTabEventListener;
import com.app.common.home.widget.azure.tab.TabAdapter;
import com.app.common.home.widget.azure.tab.TabItemFactory;
import com.app.common.notice.NoticeChannel;
import com.app.common.notice.ZTNoticeService;
import com.app.hotel.config.HotelConfig;
import com.app.hotel.mvp.contract.CountDownContract;
import com.app.hotel.filter.FilterNode;
import com.app.hotel.helper.HotelCouponManager;
import com.app.hotel.helper.HotelFunctionViewHelper;
import com.app.hotel.helper.HotelNavigator;
import com.app.hotel.model.HotelCalendarModel;
import com.app.hotel.model.HotelFunctionConfigsModel;
import com.app.hotel.model.HotelQueryModel;
import com.app.hotel.model.HotelSearchSaveKeyWordModel;
import com.app.hotel.model.HotelSubsidyConfigModel;
import com.app.hotel.uc.HotelHomeGifView;
import com.app.hotel.util.FilterUtils;
import com.app.hotel.util.HotelQueryHelper;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;
import ctrip.android.login.manager.LoginManager;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import org.json.JSONObject;

public class HomeHotelQueryFragment extends HomeModuleFragment implements View.OnClickListener, CountDownContract.CountDownView, HomeModuleBackToTopListener, HomeOffsetListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private AzureTabView layTab10;
    private PublicNoticeModel mPublicNoticeModel;
    private PublicNoticeModel overSeasNoticeModel;
    private HotelQueryModel queryModel;
    private HotelCityModel cityModel;
    private HotelCalendarModel hotelCalendarModel;
    private HotelHomeGifView ivHotelHomeGif;
    private TextView txtTitleNotice;
    private View mRootView;

    // 金刚区数据
    private HotelFunctionConfigsModel mFunctionConfigsModel;
    private HotelFunctionViewHelper.HotelFunctionClickListener functionListener;
    private ZTTextView txtCheckInDate;
    private TextView txtCheckInWeek;

    private Calendar calSelected;
    private ZTTextView txtCheckOutDate;
    private TextView txtCheckOutWeek;

    private Calendar checkOutCalSelected;

    // 海外位置数据
    private HotelCityModel overseasCityModel;
    private FilterNode overseasKeyWordModel;
    private boolean isHistoryKeyWord;
    private boolean needUpdateTravelRecommend;
    private boolean needLocationData;
    private boolean showCalendarRemindFlag;
    private boolean needShowLocationPermissionDialog;
    private LinearLayout layFunctions;

    private boolean updateHotelOrderFlag;

    private void refreshHotelUserInfo(String eventType, JSONObject eventData) {
        // When the proxy reports the call as supported, the method returns before AppMethodBeat.i.
        // Every path past i must reach the matching o.
        if (PatchProxy.proxy(new Object[]{eventType, eventData}, this, changeQuickRedirect, false, 30529, new Class[]{String.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188839);
        // Any exception from getHotelUserInfo is caught here, so a failure never propagates out of
        // the event handler.
        try {
            getHotelUserInfo();
        } catch (Exception e) {

        }
        AppMethodBeat.o(188839);
    }

    private void initCommonFunctions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30429, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188334);
        // 功能区点击监听
        functionListener = new HotelFunctionViewHelper.HotelFunctionClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFunctionClick(String functionCode, String schemaUrl) {
                if (PatchProxy.proxy(new Object[]{functionCode, schemaUrl}, this, changeQuickRedirect, false, 30597, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(173170);
                if ("hotelReductionSaleQuery".equals(functionCode)) {// 今日特卖
                    openQueryListByType(2);
                } else if ("hotelChainQuery_new".equals(functionCode)) {// 连锁酒店
                    openQueryListByType(3);
                } else if ("hotelHomeRank".equals(functionCode)
                        || "priceTopmark_new".equals(functionCode)
                        || "hotelHomeMinSuTopMark".equals(functionCode)
                        || "hotelHomeOverseasTopMark".equals(functionCode)) {// 酒店榜单
                    String partnerName = Config.PARTNER;
                    if ("hotelHomeOverseasTopMark".equals(functionCode)) {
                        // Overseas ranking uses rankId=8 with domestic=0.
                        BaseActivityHelper.ShowBrowseActivity(getContext(), "酒店榜单", "https://m.hotelsite.example/webapp/train/activity/app-hotel-ranklist/?cityId=" + cityModel.getCityId() + "&cityName=" + cityModel.getCityName() + "&districtId=0&partner=" + partnerName + "&rankId=8&isHideNavBar=yes&isImmersiveMode=YES&domestic=0&needLocation=1&newweb=1&needcache=1" + "&checkInDate=" + queryModel.getCheckInDate() + "&checkOutDate=" + queryModel.getCheckOutDate());
                    } else if ("hotelHomeMinSuTopMark".equals(functionCode)) {
                        // Homestay ranking uses rankId=6 and preselects its tab by name.
                        BaseActivityHelper.ShowBrowseActivity(getContext(), "酒店榜单", "https://m.hotelsite.example/webapp/train/activity/app-hotel-ranklist/?cityId=" + cityModel.getCityId() + "&tabName=精品民宿" + "&cityName=" + cityModel.getCityName() + "&districtId=0&partner=" + partnerName + "&rankId=6&isHideNavBar=yes&needLocation=1&isImmersiveMode=YES&newweb=1&needcache=1" + "&checkInDate=" + queryModel.getCheckInDate() + "&checkOutDate=" + queryModel.getCheckOutDate());
                    } else {
                        // The other ranking codes open the list without a rankId.
                        BaseActivityHelper.ShowBrowseActivity(getContext(), "酒店榜单", "https://m.hotelsite.example/webapp/train/activity/app-hotel-ranklist/?cityId=" + cityModel.getCityId() + "&cityName=" + cityModel.getCityName() + "&districtId=0&partner=" + partnerName + "&isHideNavBar=yes&isImmersiveMode=YES&newweb=1&needcache=1&needLocation=1" + "&checkInDate=" + queryModel.getCheckInDate() + "&checkOutDate=" + queryModel.getCheckOutDate());
                    }
                } else if ("hotelHomeZXMinSu".equals(functionCode)) {// 智选民宿
                    HotelQueryHelper.openMinSuPage(getContext());
                } else if ("hotelHomeSubsidy".equals(functionCode)) {// 补贴列表
                    URIUtil.openURI(context, "/hotel/SubsidyQueryList");
                } else if ("hotelHomeFav".equals(functionCode)) {// 浏览足迹
                    // The flag is set before the login check, so it is already true if the user is
                    // sent to log in instead.
                    updateHotelOrderFlag = true;
                    com.alibaba.fastjson.JSONObject extra = new com.alibaba.fastjson.JSONObject();
                    if (LoginManager.safeGetUserModel() == null) {
                        HotelNavigator.openLogin(getContext());
                    } else {
                        CRNUtil.switchCRNPage(context, "/rn_hotel/index.android.js?CRNModuleName=Hotel&CRNType=1&reuseInstance=1&initialPage=browseTrack", extra);
                    }

                } else if ("hotelMaiGuiPei".equals(functionCode)) {// 买贵赔
                    String partnerName = Config.PARTNER;
                    // The host segment depends on which app build is running.
                    String partnerKey = AppUtil.isZXApp() ? "appsite" : "railsite";
                    BaseActivityHelper.ShowBrowseActivity(getContext(), "买贵赔", "https://m." + partnerKey + ".example/webapp/train/activity/20201014-app-hotel-maiguipei/?source=hotel_home_recommend&partnerName=" + partnerName + "&isHideNavBar=yes&checkInDate=" + queryModel.getCheckInDate() + "&checkOutDate=" + queryModel.getCheckOutDate() + "&cityId=" + cityModel.getCityId() + "&cityName=" + cityModel.getCityName());
                } else if ("hotelHomeTradeCash".equals(functionCode)) {// 商贸返现
                    handleTradeCashClick();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("bizKey", "hotel_home_business_bottom_click");
                    ZTUBTLogUtil.logTrace("hotel_home_click", map);
                } else {
                    // Codes not matched above fall back to the configured schema URL. An empty URL
                    // makes the click do nothing.
                    if (!TextUtils.isEmpty(schemaUrl)) {
                        URIUtil.openURI(context, schemaUrl);
                    }
                }
                AppMethodBeat.o(173170);
            }
        };
        // 刷新功能位
        HotelFunctionViewHelper.buildFunctionViews(layFunctions, mFunctionConfigsModel, cityModel.getCityId(), layTab10.getSelectedTabPosition(), functionListener);
        AppMethodBeat.o(188334);
    }

    private void initHomeGifAbout(HotelSubsidyConfigModel mSubsidyConfigModel) {
        if (PatchProxy.proxy(new Object[]{mSubsidyConfigModel}, this, changeQuickRedirect, false, 30428, new Class[]{HotelSubsidyConfigModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188330);

        HashMap<String, String> map = new HashMap<>();
        map.put("bizKey", "hotel_home_buoy_show");
        map.put("activityType", mSubsidyConfigModel.getType());
        ZTUBTLogUtil.logTrace("hotel_home_show", map);

        ivHotelHomeGif.setVisibility(View.VISIBLE);
        ivHotelHomeGif.setOnClickListener(view -> {
            handleBuoyClick(mSubsidyConfigModel, view);
        });
        //支持gif加载
        ivHotelHomeGif.init();
        String url = mSubsidyConfigModel.getAndroidGif();
        // A non-empty JSON animation URL takes precedence over the GIF URL.
        if (!TextUtils.isEmpty(mSubsidyConfigModel.getJsonUrl())) {
            url = mSubsidyConfigModel.getJsonUrl();
        }
        // The inner view may be null, in which case the buoy is shown and clickable but plays
        // nothing.
        if (ivHotelHomeGif.getIvHotelHomeGif() != null) {
            ivHotelHomeGif.getIvHotelHomeGif().loop(true);
            ivHotelHomeGif.getIvHotelHomeGif().playNetUrl(url);
        }
        AppMethodBeat.o(188330);
    }

    private void initNotice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30492, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188665);
        // No request is made while offline, so the notice stays as it was.
        if (AppUtil.isNetworkAvailable(getActivity())) {
            // The activity is captured now so the callback can tell whether it has since finished
            // or been destroyed.
            final FragmentActivity fragmentActivity = getActivity();
            ZTNoticeService.instance.getPublicNotice(NoticeChannel.HOTEL_HOME, new ZTNoticeService.PublicNoticeCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoaded(@NonNull PublicNoticeModel data) {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 30576, new Class[]{PublicNoticeModel.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(186168);
                    // A result that arrives after the activity is gone is dropped, neither saved
                    // nor shown.
                    if (fragmentActivity != null && !fragmentActivity.isFinishing() && !fragmentActivity.isDestroyed()) {
                        TrainDBUtil.getInstance().addNotify(data.getTitle(), "", data.getContent(), "N");
                        mPublicNoticeModel = data;
                        setNotice(mPublicNoticeModel);
                    }
                    AppMethodBeat.o(186168);
                }

                @Override
                public void onError() {
                }
            });
        }
        AppMethodBeat.o(188665);
    }

    private void initOverSeasNotice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30493, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188670);
        // Offline skips the request and leaves overSeasNoticeModel unchanged.
        if (AppUtil.isNetworkAvailable(getActivity())) {
            final FragmentActivity fragmentActivity = getActivity();
            ZTNoticeService.instance.getPublicNotice(NoticeChannel.HOTEL_OVER_SEA, new ZTNoticeService.PublicNoticeCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoaded(@NonNull PublicNoticeModel data) {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 30577, new Class[]{PublicNoticeModel.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(175417);
                    if (fragmentActivity != null && !fragmentActivity.isFinishing() && !fragmentActivity.isDestroyed()) {
                        TrainDBUtil.getInstance().addNotify(data.getTitle(), "", data.getContent(), "N");
                        // Only stored here. Unlike the domestic notice it is not shown on load.
                        overSeasNoticeModel = data;
                    }
                    AppMethodBeat.o(175417);
                }

                @Override
                public void onError() {
                }
            });
        }
        AppMethodBeat.o(188670);
    }


    private void initOverSeasSearchCity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30443, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188416);
        // A missing or unparsable cached overseas city falls back to a fixed default city, so
        // overseasCityModel is never null after this.
        overseasCityModel = JsonTools.getBean(ZTSharePrefs.getInstance().getString("hotelOverseasSearchCity"), HotelCityModel.class);
        if (overseasCityModel == null) {
            overseasCityModel = new HotelCityModel();
            overseasCityModel.setCityName("曼谷");
            overseasCityModel.setCityId("359");
            overseasCityModel.setType(2);
            overseasCityModel.setCountryName("泰国");
        }
        initOverSeasSearchKeyWord(overseasCityModel);
        AppMethodBeat.o(188416);
    }

    private void initOverSeasSearchKeyWord(HotelCityModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 30451, new Class[]{HotelCityModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188465);
        if (model != null) {
            HotelSearchSaveKeyWordModel keyWordHistory = JsonTools.getBean(ZTSharePrefs.getInstance().getString("hotelOverseasSearchKeyWordHistory_v3"), HotelSearchSaveKeyWordModel.class);
            // 历史关键词与定位城市不同，且与当前城市（或经纬度）一致时才恢复
            if (keyWordHistory != null && keyWordHistory.getKeyWordModel() != null
                    && (HotelConfig.cityByLbs == null || !keyWordHistory.getCityId().equals(HotelConfig.cityByLbs.getCityId()))
                    && (!TextUtils.isEmpty(keyWordHistory.getCityId()) && keyWordHistory.getCityId().equals(model.getCityId())
                    || !TextUtils.isEmpty(keyWordHistory.getLat()) && !TextUtils.isEmpty(keyWordHistory.getLon())
                    && keyWordHistory.getLat().equals(model.getLat()) && keyWordHistory.getLon().equals(model.getLon()))) {
                isHistoryKeyWord = true;
                overseasKeyWordModel = FilterUtils.copyFilterNode(keyWordHistory.getKeyWordModel());
            }
        }
        AppMethodBeat.o(188465);
    }

    private void initSearchCity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30442, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188411);
        HotelCityModel localTravelCity = JsonTools.getBean(ZTSharePrefs.getInstance().getString("hotel_travel_city"), HotelCityModel.class);
        HotelCityModel searchCity = JsonTools.getBean(ZTSharePrefs.getInstance().getString("hotelSearchCity"), HotelCityModel.class);
        if (localTravelCity == null || searchCity == null) {
            // No usable cache, so the city comes from the user's travel city instead.
            getUserTravelCity();
        } else if (PubFun.getServerTime().getTime() - searchCity.getSaveHistoryTime() >= 86400000 || searchCity.getSaveHistoryTime() <= localTravelCity.getSaveHistoryTime()) {
            getUserTravelCity();
        } else {
            // cityModel must be assigned before updateCity, the coupon fetch and
            // initSearchKeyWord, since all three read it.
            cityModel = searchCity;
            updateCity(cityModel);
            HotelCouponManager.getInstance().fetchCoupons(cityModel.getCityId(), cityModel.getCityName(), queryModel.getSource(), 0, true);
            needUpdateTravelRecommend = true;
            initSearchKeyWord();
            needLocationData = false;
            // With GPS on, the permission check runs now without prompting (false).
            if (AppUtil.IsGPSOPen(getContext())) {
                checkLocationPermission(false);
            } else {
                // With GPS off, the permission prompt is deferred behind a stored flag that
                // defaults to true when the key is absent.
                needShowLocationPermissionDialog = ZTSharePrefs.getInstance().getBoolean("hotel_need_show_location_permission_diglog", true);
            }
            // The selected tab follows the restored city's type.
            autoSetTabSelectedPosition(cityModel.getType());
        }
        AppMethodBeat.o(188411);
    }

    private void initSearchDate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30452, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188473);
        long time = ZTSharePrefs.getInstance().getLong("hotelSelectTime", 0L);
        long outTime = ZTSharePrefs.getInstance().getLong("hotelCheckOutTime", 0L);
        // The stored check-in is taken only if it is not earlier than the current check-in. A
        // missing key reads as 0, which fails this test.
        if (time >= this.calSelected.getTimeInMillis()) {
            this.calSelected.setTimeInMillis(time);
            new Date().setTime(time);
        }
        // Check-out must be strictly after check-in. A stored check-out equal to or before it
        // becomes check-in plus one day; field 5 is Calendar.DATE.
        if (outTime > this.calSelected.getTimeInMillis()) {
            this.checkOutCalSelected.setTimeInMillis(outTime);
        } else {
            this.checkOutCalSelected.setTimeInMillis(this.calSelected.getTimeInMillis());
            this.checkOutCalSelected.add(5, 1);
        }
        updateDate(this.txtCheckInDate, this.txtCheckInWeek, this.calSelected);
        updateDate(this.txtCheckOutDate, this.txtCheckOutWeek, this.checkOutCalSelected);
        updateNight(this.calSelected, this.checkOutCalSelected);

        JSONObject jsonNode = ZTConfig.getJSONObject("hotelHomeCalendar", "remind_calendar");
        if (jsonNode != null) {
            hotelCalendarModel = JsonTools.getBean(jsonNode.toString(), HotelCalendarModel.class);
            if (hotelCalendarModel != null && !TextUtils.isEmpty(hotelCalendarModel.getCheckInDate())) {
                // The key includes the configured check-in date, so dismissing the reminder for
                // one date does not hide it for another. It defaults to true.
                showCalendarRemindFlag = ZTSharePrefs.getInstance().getBoolean("calendar_remind" + hotelCalendarModel.getCheckInDate(), true);
            }
        }
        AppMethodBeat.o(188473);
    }

    private void initSearchKeyWord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30450, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188458);
        if (cityModel != null) {
            HotelSearchSaveKeyWordModel keyWordHistory = JsonTools.getBean(ZTSharePrefs.getInstance().getString("hotelSearchKeyWordHistory_v3"), HotelSearchSaveKeyWordModel.class);
            // 历史关键词与定位城市不同，且与当前城市（或经纬度）一致时才恢复
            if (keyWordHistory != null && keyWordHistory.getKeyWordModel() != null
                    && (HotelConfig.cityByLbs == null || !keyWordHistory.getCityId().equals(HotelConfig.cityByLbs.getCityId()))
                    && (!TextUtils.isEmpty(keyWordHistory.getCityId()) && keyWordHistory.getCityId().equals(cityModel.getCityId())
                    || !TextUtils.isEmpty(keyWordHistory.getLat()) && !TextUtils.isEmpty(keyWordHistory.getLon())
                    && keyWordHistory.getLat().equals(cityModel.getLat()) && keyWordHistory.getLon().equals(cityModel.getLon()))) {
                isHistoryKeyWord = true;
                refreshHomeKeyWord(FilterUtils.copyFilterNode(keyWordHistory.getKeyWordModel()));
            }
        }
        AppMethodBeat.o(188458);
    }

    private void initTab(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30424, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188299);
        layTab10 = (AzureTabView) view.findViewById(R.id.azureTablayout);
        // List order fixes the tab positions 0 to 3 that onTabChanged receives.
        TabAdapter tabAdapter2 = new TabAdapter(TabItemFactory.instance.toTabItems(Arrays.asList("国内·港澳台", "民宿", "钟点房", "海外")));
        layTab10.setTabAdapter(tabAdapter2);

        layTab10.setOnTabSelectedListener(new OnTabEventListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTabReselected(int position) {
            }

            @Override
            public void onTabSelected(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30580, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(192046);
                onTabChanged(position);
                AppMethodBeat.o(192046);
            }
        });
        // This looks up from mRootView, not the passed view, so mRootView must already be set.
        txtTitleNotice = (TextView) mRootView.findViewById(R.id.tvNoticeTitle);

        AppMethodBeat.o(188299);
    }

}
