/*
 * Drives the hotel search box embedded in the home screen, along with the content beneath it: the
 * latest-order card, a price-monitor card, a waterfall of recommended hotels, banner ads, notices
 * and coupon tips. Taps, picker results in onActivityResult and events from other pages all end by
 * changing a few fields: cityModel, the keyword node, calSelected and checkOutCalSelected, and the
 * two filter roots. bindQueryModel folds those fields into queryModel. Searches deep-clone
 * queryModel before handing it to HotelNavigator, and getHotelList passes it to HotelListCache to
 * prefetch results. Several named events from other pages carry JSON, which is converted and
 * re-posted on EventBus tags so the @Subcriber method with the same tag here receives it. Views
 * and hooks are set up in onCreateView, the first data loads in onPageFirstShow, and onPageShow
 * re-checks dates and runs any refresh that was put off while isVisibleToUser was false.
 */
package com.app.hotel.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import com.app.base.AppManager;
import com.app.base.activity.TripFlutterFullScreenActivity;
import com.app.base.calender3.CalendarDialog;
import com.app.base.calender3.CalendarPickerView;
import com.app.base.calender3.HotelDecorator;
import com.app.base.calender3.SelectionMode;
import com.app.base.config.Config;
import com.app.base.config.ZTConfig;
import com.app.base.core.api.ApiCallback;
import com.app.base.core.api.res.ZTBaseResponse;
import com.app.base.crn.plugin.CRNBridgePlugin;
import com.app.base.crn.preload.CRNPreloadManager;
import com.app.base.crn.preload.PreloadModule;
import com.app.base.crn.util.CRNUtil;
import com.app.base.db.TrainDBUtil;
import com.app.base.dialog.SupportedPage;
import com.app.base.dialog.manager.MigrateCacheBusiness;
import com.app.base.helper.BaseActivityHelper;
import com.app.base.helper.ZTABHelper;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.home.HomeModuleBackToTopListener;
import com.app.base.home.HomeModuleFragment;
import com.app.base.home.HomeOffsetListener;
import com.app.base.home.HomeTabBackTopScrollListener;
import com.app.base.location.location.ZTLocationManager;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.model.PublicNoticeModel;
import com.app.base.model.coupon.CouponTip;
import com.app.base.model.hotel.HotelCityModel;
import com.app.base.tripad.TripAdLoadListener;
import com.app.base.tripad.TripAdManager;
import com.app.base.tripad.data.TripAdPositionType;
import com.app.base.uc.OnSelectDialogListener;
import com.app.base.uc.ToastView;
import com.app.base.uc.UIScrollViewIncludeViewPage;
import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.DateUtil;
import com.app.base.utils.ImageLoader;
import com.app.base.utils.JsonTools;
import com.app.base.utils.JsonUtil;
import com.app.base.utils.LocationUtil;
import com.app.base.utils.PubFun;
import com.app.base.utils.SkinChangeUtil;
import com.app.base.utils.UmengEventUtil;
import com.app.base.utils.permission.ZTPermission;
import com.app.base.utils.permission.ZTPermissionChecker;
import com.app.base.utils.uri.URIUtil;
import com.app.base.widget.ZTTextView;
import com.app.base.widget.tab.lottie.ZtLottieImageView;
import com.app.common.home.widget.azure.tab.AzureTabView;
import com.app.common.home.widget.azure.tab.BaseTabAdapter;
import com.app.common.home.widget.azure.tab.OnTabEventListener;
import com.app.common.home.widget.azure.tab.TabAdapter;
import com.app.common.home.widget.azure.tab.TabItemFactory;
import com.app.common.notice.NoticeChannel;
import com.app.common.notice.ZTNoticeService;
import com.app.hotel.cache.HotelListCache;
import com.app.hotel.config.HotelConfig;
import com.app.hotel.coupon.HotelRoomNumberDialog;
import com.app.hotel.filter.FilterNode;
import com.app.hotel.filter.HotelCommonAdvancedFilterRoot;
import com.app.hotel.filter.HotelCommonFilterData;
import com.app.hotel.filter.HotelCommonFilterItem;
import com.app.hotel.helper.HotelCouponManager;
import com.app.hotel.helper.HotelCouponViewHelper;
import com.app.hotel.helper.HotelFunctionViewHelper;
import com.app.hotel.helper.HotelNavigator;
import com.app.hotel.helper.HotelRandomCouponManager;
import com.app.hotel.model.HotelAPIConfigModel;
import com.app.hotel.model.HotelAllianceInfo;
import com.app.hotel.model.HotelCalendarModel;
import com.app.hotel.model.HotelCityByLBSBaseResponse;
import com.app.hotel.model.HotelCityByLBSModel;
import com.app.hotel.model.HotelConfigBaseResponse;
import com.app.hotel.model.HotelFunctionConfigsModel;
import com.app.hotel.model.HotelHomeMonitorRecommendModel;
import com.app.hotel.model.HotelHomeRecommendModel;
import com.app.hotel.model.HotelKeyWordConfigModel;
import com.app.hotel.model.HotelLivedRecommendModel;
import com.app.hotel.model.HotelLivedRecommendResponse;
import com.app.hotel.model.HotelModel;
import com.app.hotel.model.HotelMonitorInfoResponse;
import com.app.hotel.model.HotelOrderListModel;
import com.app.hotel.model.HotelOrderListResponse;
import com.app.hotel.model.HotelPriceMonitor;
import com.app.hotel.model.HotelQueryModel;
import com.app.hotel.model.HotelQueryResultFilterModel;
import com.app.hotel.model.HotelSearchSaveKeyWordModel;
import com.app.hotel.model.HotelSubsidyConfigModel;
import com.app.hotel.model.HotelUserInfoModel;
import com.app.hotel.model.HotelUserInfoResponse;
import com.app.hotel.model.HotelWaitTravelCity;
import com.app.hotel.model.HotelWaitTravelCityBaseResponse;
import com.app.hotel.mvp.countdown.CountDownContract;
import com.app.hotel.mvp.countdown.CountDownPresenter;
import com.app.hotel.net.HotelApiService;
import com.app.hotel.uc.HomeFlowView.HotelHomeFlowTabItem;
import com.app.hotel.uc.HomeFlowView.HotelHomeFlowTabLayout;
import com.app.hotel.uc.HomeFlowView.HotelHomeFlowView;
import com.app.hotel.uc.HotelHomeGifView;
import com.app.hotel.uc.HotelHomeGiftPackageView;
import com.app.hotel.uc.HotelHomeMarketView;
import com.app.hotel.uc.HotelPriceStarPopWindow;
import com.app.hotel.util.FilterUtils;
import com.app.hotel.util.HotelQueryHelper;
import com.app.hotel.util.HotelToast;
import com.app.hotel.util.HotelUtil;
import com.app.hotel.util.OnFilterSelectListener;
import com.app.lib.display.DisplayManager;
import com.app.lib.display.core.page.PageMetaSimple;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.flutter.TripFlutter;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCountryType;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationType;
import ctrip.android.login.manager.LoginManager;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.threadUtils.ThreadUtils;
import flutter.engine.preload.FlutterEngineManager;
import io.flutter.embedding.engine.FlutterEngine;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * Home-page hotel search module. It holds the selected city, the stay dates and the keyword, and
 * builds the HotelQueryModel whose filters the list page reads.
 *
 * 首页酒店查询模块Fragment
 *
 * 酒店首页
 *
 * Description: 首页酒店查询模块对应的Fragment
 *
 * Home search module for hotels. Tab 1 is homestay (source "minsu" plus a homestay filter node),
 * tab 2 is hour room (source "hourroom", single-date calendar), and tab 3 uses the overseas filter
 * root and local-date tips. Other tabs use the internal filter root.
 *
 * Home-page hotel query module. Hotel, homestay and hourly-room tabs share one city and keyword
 * copy, and the overseas tab keeps its own, so switching tabs restores each side's last choice.
 *
 * 酒店首页预订框.
 *
 * Hotel search page shown as one module of the home screen. It keeps one city model and one
 * advanced-filter root per city type, and every query step reads and writes the shared queryModel.
 * Each method first asks PatchProxy; if the call is reported as supported, the body is skipped.
 * Each AppMethodBeat.i has a matching AppMethodBeat.o with the same id, and that includes every
 * early return.
 *
 * Hotel query tab of the home page. It acts as the order countdown view and reacts to home scroll
 * and back-to-top events. Several one-shot flags carry state from onUserStatusChanged to the next
 * onPageShow.
 */
public class HomeHotelQueryFragment extends HomeModuleFragment
        implements View.OnClickListener, CountDownContract.CountDownView, HomeModuleBackToTopListener, HomeOffsetListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from remote config with a default of 60 000 ms. onPageShow calls getOrder only when
     * more than this many ms of server time have passed since lastHotelHomeUpdateOrderTime, or
     * when updateHotelOrderFlag is set. With the default, showing the page again 30 s after a
     * fetch does not refetch, and showing it 61 s after does.
     */
    private static final long HOTEL_HOME_UPDATE_ORDER_INTERVAL =
            ZTConfig.getLong("hotelHomeUpdateOrderInterval", 60 * 1000); //首页更新订单时间间隔
    private HotelHomeMarketView layMarket;
    private HotelHomeGiftPackageView layPackage;
    private HotelHomeGifView ivHotelHomeGif;
    /**
     * Latest waiting-travel answer that carried a city id. Its recommended city is used by the
     * txt_recommend_city tap, and the whole model is passed to the city picker opened from
     * lay_address. It stays null until a response carries a city id.
     */
    private HotelWaitTravelCity travelQueryModel;
    private ImageView ivSlogan;
    //关键词数据源
    private FilterNode keyWordModel;    // 关键词查询Model
    /**
     * Keyword copies for each side, written only through saveTempKeyWord, which stores a deep
     * clone. setTabSelected copies the internal one into keyWordModel for tabs 0, 1 and 2, and the
     * overseas one for tab 3, so each side gets back its own last keyword. Null means that side
     * has no keyword.
     */
    private FilterNode internalKeyWordModel;//境内关键字
    private FilterNode overseasKeyWordModel;//海外关键字
    /**
     * City copies for each side, stored by saveTempCity as deep clones and restored into cityModel
     * by setTabSelected: internal for tabs 0 to 2, overseas for tab 3. updateFlowViewData returns
     * early while the internal copy is null, so the waterfall loads only after some domestic city
     * has passed through saveTempCity.
     */
    private HotelCityModel internalCityModel;//境内推荐城市
    // 海外位置数据
    private HotelCityModel overseasCityModel;//海外推荐城市
    private ViewGroup layoutMarket;
    private PublicNoticeModel mPublicNoticeModel;
    /**
     * Set by refreshArrivalDateView when check-in is before the city's today and the local hour is
     * under 6. While true, checkSearchDate accepts a check-in one day back. updateDate then labels
     * check-in as 凌晨 and, for a stay of exactly one day, labels check-out as 中午.
     */
    private boolean beforeSix = false;// 是否选择6点前入住

    private View mRootView;
    private View layRight;
    private LinearLayout layCheckOutDate;//离店日期
    //功能区
    private LinearLayout layFunctions;
    private LinearLayout layFlowView;
    private LinearLayout layPriceAndStar;
    private LinearLayout laySlogan;
    private TextView txtCheckInWeek;
    private TextView txtCheckOutWeek;
    private TextView txtNights;
    private TextView txtLocation;
    private TextView txtPriceAndStar;
    private TextView txtRoomNumber;
    private TextView txtKeyWord;
    private ZTTextView txtCityExtend;
    private TextView txtRecommendCity;
    private ZTTextView txtAddress;
    private ZTTextView txtSearch;
    private ZTTextView txtCheckInDate;//选择入住日期
    private ZTTextView txtCheckOutDate;//选择离店日期

    private HotelFunctionViewHelper.HotelFunctionClickListener functionListener;//功能入口点击事件
    private ImageView ivBackTop;
    private UIScrollViewIncludeViewPage mScrollView;
    private RelativeLayout rlayHotelQuery;
    private LinearLayout layThird;
    /**
     * 布局
     */
    private View layOrder;
    /**
     * When true, the next successful geo address replaces the city with the located coordinates
     * and shows the address in the keyword field; doLocation then resets it. It is set by a tap on
     * location_txt. It is also set by getUserTravelCity when no travel city came back and the
     * saved search city is missing or at least a day old.
     */
    private boolean needLocationData = false;
    private boolean isClickLocation = false;//是否主动定位过
    /**
     * Server time in ms of the last order fetch started by onPageShow. Because it starts at 0, the
     * first show always passes the interval check.
     */
    private long lastHotelHomeUpdateOrderTime = 0;
    private HotelAPIConfigModel configModel;
    /**
     * One-shot flag: the next onPageShow fetches the order regardless of the interval and clears
     * the flag. It is set before leaving for a search, the order detail or the footprints page,
     * and on a user status change.
     */
    private boolean updateHotelOrderFlag = false;//是否需要重新更新酒店未完成订单的标识

    /**
     * The city the search box currently works on. Many methods call getCityId or getType on it
     * without a null check, so it must stay non-null. onCreate runs setDefaultCity so it holds a
     * value from the start. Later it is replaced by side copies, picker results and travel-city
     * answers.
     */
    private HotelCityModel cityModel;     // 城市Model
    /**
     * 查询参数
     */
    private HotelQueryModel queryModel = new HotelQueryModel();//酒店查询model
    /**
     * Tab request read from the opening bundle key hotelType and mapped by switchTab: 2 selects
     * tab 3, 7 selects tab 2, 1 selects tab 0 and 9 selects tab 1. Any other value leaves the
     * selection unchanged.
     */
    private int tabHotelType;
    /**
     * Four tabs in the order built by initTab: 0 domestic, 1 homestay, 2 hour room, 3 overseas.
     * isTabSelected and the literal indices used across this class refer to these positions, and
     * the HOME_TAB constants hold the same numbers.
     */
    private AzureTabView layTab10;
    /**
     * Banner views reported by getInMobiAdInfo, one per ad position. Each stays null until the ad
     * loader calls onShowAd for its position. advertViewShow hides the container while the needed
     * view is still null.
     */
    private View mInlandTripAdView = null;
    private View mOverSeaTripAdView = null;
    private View mMinSuTripAdView = null;
    // FROM的地图、立减、国内
    private final int QUERY_RESULT_TO_MAP = 1;
    /**
     * These values match the searchType literals in onSearchAction. 1 opens the map list, 2 the
     * late-night sale list and 3 the chain hotel list. 4, used by the search button, opens the
     * normal list with a source that depends on the tab.
     */
    private final int QUERY_RESULT_TO_REDUCTION_SALE = 2;
    private final int QUERY_RESULT_TO_CHINA = 3;
    private final int QUERY_RESULT_FROM_BTN = 4;

    /**
     * Format for the unpaid-order line. setCountdownLeftSeconds puts the remaining time text into
     * %s and renders the result with Html.fromHtml, so the time appears in the font colour.
     */
    private String orderPayStr = "<font color='#FF5959'>%s</font>后订单自动将取消";// 待支付订单条

    //是否使用历史关键词进行选中
    private boolean isHistoryKeyWord = false;//是否改点历史搜索记录

    // 金刚区数据
    private HotelFunctionConfigsModel mFunctionConfigsModel;

    /**
     * Flag for a put-off refresh. Refresh paths that run while isVisibleToUser is false set it
     * instead of loading. onPageShow clears it and reloads the monitor card, keyword hints,
     * waterfall and market block.
     */
    private boolean needUpdateTravelRecommend = false;// 是否需要刷新推荐
    /**
     * Scroll view height minus 115 dp, recomputed on every scroll event. selectFlowTab hands it to
     * the flow view as the bottom placeholder height. It is 0 until the first scroll.
     */
    private int mLeftBottomHeight = 0;

    private final int HOME_TAB_INTERNAL = 0;
    private final int HOME_TAB_MINSU = 1;
    private final int HOME_TAB_HOUR = 2;
    private final int HOME_TAB_OVERSEAS = 3;

    private TextView txtArrival;

    /**
     * Set by getUserTravelCity before its request. getWaitTravelCity calls the same
     * queryWaitTravelCity endpoint, so it sends nothing when it runs later, as it does in
     * onPageFirstShow.
     */
    private boolean hasGetTravelCity = false;//是否已经获取过出行城市
    private LinearLayout layMinSuTab;
    /**
     * Order currently shown in the order card. setHideOrder resets it to null, and the lay_order
     * tap opens order detail only while it is set.
     */
    private HotelOrderListModel orderListModel;
    /**
     * 高级筛选
     */
    private HotelCommonAdvancedFilterRoot internalAdvancedFilterRoot = HotelCommonAdvancedFilterRoot.getDefaultFilterRoot();//境内酒店筛选器
    /**
     * One filter root per side. bindQueryModel, refreshPriceAndStarText, popPriceStarWindow and
     * the priceAndStar_clear tap use the overseas root only while tab 3 is selected. A city change
     * replaces the root of the new city's type with
     * HotelCommonAdvancedFilterRoot.getNewCityFilterRoot(old root, query).
     */
    private HotelCommonAdvancedFilterRoot overSeasAdvancedFilterRoot = HotelCommonAdvancedFilterRoot.getDefaultFilterRoot();//海外酒店筛选器

    private View layBenefit;
    private View titleHotelCoupon;
    /**
     * Created in initView with this fragment passed as its CountDownView; setCountdownLeftSeconds
     * and onPayOverTime are the view methods this class implements for it. getOrder starts it only
     * for an order in state 1 and stops it for any other state. onDestroy releases it.
     */
    private CountDownPresenter countDownPresenter;
    private View titleHotelNotice;
    private ViewFlipper mViewFlipperKeyWordHint;
    /**
     * Up to four hint nodes from getHotelLivedRecommend. They show in the flipper only while
     * neither a keyword nor a located address fills the keyword field. The list is set to null
     * before each request, so a failed request leaves no hints from the previous city.
     */
    private List<FilterNode> keyWordHints;
    private ViewGroup layoutSale;
    private TextView txtTitleNotice;
    /* 是否优惠券页面登录回调结果 */
    private boolean couponLoginResult = false;
    /**
     * Overseas notice fetched in onPageFirstShow but shown only when setTabSelected(3) runs. The
     * titleHotelNotice tap opens it while tab 3 is selected.
     */
    private PublicNoticeModel overSeasNoticeModel;
    private LinearLayout layRecommendCity;//境内推荐理由模块
    /**
     * Starts true. initSearchDate reads it from the pref key calendar_remind plus the remind's
     * check-in date, and dismissCalendarRemind writes false under that key. Each remind config can
     * therefore be dismissed once, and a config with another check-in date shows again.
     */
    private boolean showCalendarRemindFlag = true;
    private HotelPriceStarPopWindow priceStarPopWindow;


    /**
     * The list header (status 1) and the task banner (any other status) both open the monitor list
     * and log clickType 1. Only a tap on the first monitored hotel logs clickType 2.
     */
    private void onMonitorListClick(View v) {
        URIUtil.openURI(context, "/hotel/monitorList");
        Map<String, Object> map = new HashMap<>();
        map.put("bizKey", "hotel_home_monitor_click");
        map.put("clickType", 1);
        ZTUBTLogUtil.logTrace("hotel_home_click", map);
    }

    private void onMonitorBannerClick(View v) {
        URIUtil.openURI(context, "/hotel/monitorList");
        Map<String, Object> map = new HashMap<>();
        map.put("bizKey", "hotel_home_monitor_click");
        map.put("clickType", 1);
        ZTUBTLogUtil.logTrace("hotel_home_click", map);
    }

    private void onMonitorItemClick(HotelPriceMonitor monitor, View v) {
        // The hotel's own action opens only when it is non-empty, but the click is logged in
        // either case.
        if (!TextUtils.isEmpty(monitor.getAction())) {
            URIUtil.openURI(context, monitor.getAction());
        }
        Map<String, Object> map = new HashMap<>();
        map.put("bizKey", "hotel_home_monitor_click");
        map.put("clickType", 2);
        ZTUBTLogUtil.logTrace("hotel_home_click", map);
    }

    /**
     * 弹出打开定位权限框 参数返回
     */
    private void requestLocationSettings(boolean openLocation) {
        //开启定位
        if (openLocation) {
            // Request code 0 matches no case in onActivityResult, so the result of the system
            // location settings screen is ignored there.
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 0);
        }
    }

    //当前定位所在城市
    private StringBuffer locationAddress = null;

    /**
     * Returns Unit so it can be passed as a Kotlin function value to pushMigrateDialog in
     * onSearch.
     */
    private Unit showLoadingDialog() {
        BaseBusinessUtil.showLoadingDialog(activity, "");
        return Unit.INSTANCE;
    }

    /**
     * Callback of the migrate dialog started in onSearch, wired as (hasShow, consentUserFlag,
     * agreeExtField). The loading dialog is dismissed first. The search runs only when the first
     * flag is false. When that flag is true, errorMessage is toasted if the second flag is false
     * and the message is not null; otherwise nothing more happens.
     */
    private Unit onSearchResult(int toType, Boolean isSuccess, Boolean isSearchCityNull, String errorMessage) {
        if (activity != null)
            BaseBusinessUtil.dissmissDialog(activity);
        if (!isSuccess) {
            this.onSearchAction(toType);
        } else if (!isSearchCityNull && errorMessage != null) {
            ToastView.showToast(errorMessage);
        }
        return Unit.INSTANCE;
    }

    /**
     * 选择间数
     */
    private void OnRoomNumberSelect() {
        HotelRoomNumberDialog.RoomNumberPicker picker = new HotelRoomNumberDialog.RoomNumberPicker(this.getContext());
        picker.buildDialog();
        // The picker opens preset to queryModel's room count. A pick goes through setRoomNumber
        // and then updateAdvancedFilter, so the filter list and the tab's filter root see the new
        // count.
        picker.setRoomCount(queryModel.getRoomNumber());
        picker.setOnRoomNumberSelectedListener(new HotelRoomNumberDialog.RoomNumberPicker.RoomNumberListener() {
            @Override
            public void onSelected(int roomCount) {
                setRoomNumber(roomCount);
                updateAdvancedFilter();
            }

            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        picker.showDialog();
        picker.fitWidthDefault();
        ZTUBTLogUtil.logTrace("HtlHome_Number_click");
    }

    /**
     * Set by onUserStatusChanged. The next onPageShow rebuilds the waterfall from scratch instead
     * of reloading it in place, refetches coupons unless a coupon login just happened, reloads the
     * market block, and then clears this flag.
     */
    private boolean isLoginStatusChange;

    private Drawable icLocation;
    private Drawable icLocationSelected;

    private ImageView priceAndStarClear;
    /**
     * True between onPageShow and onPageHide. updateFlowViewData, updateTravelRecommend and
     * updateHomeCouponTips check it. The first two set needUpdateTravelRecommend instead of
     * loading while it is false.
     */
    private boolean isVisibleToUser;//当前页面是否可见

    private HotelCalendarModel hotelCalendarModel;
    /**
     * Check-in day. Its first value is server time passed through DateUtil.DateToCal with
     * yyyy-MM-dd. It is later replaced by initSearchDate, calendar picks, date events and
     * travel-city answers. Several methods compare it with the rounded today of the city's time
     * zone.
     */
    private Calendar calSelected = DateUtil.DateToCal(PubFun.getServerTime(), "yyyy-MM-dd");// 入住时间
    /**
     * Check-out day, kept strictly after check-in by initSearchDate, checkSearchDate and
     * setTabSelected. Some paths assign a new Calendar object here instead of changing the old
     * one, which is how tempCheckOutCal can keep the previous value.
     */
    private Calendar checkOutCalSelected = Calendar.getInstance();// 离店时间
    /**
     * Check-out saved when the hour-room tab is entered, because that tab forces a one-night stay.
     * When another tab is selected it is restored, moved past check-in if needed, and then set
     * back to null.
     */
    private Calendar tempCheckOutCal;
    /**
     * Reused list of the two dates preselected in the calendar. onSelectedDate clears and refills
     * it each time the calendar opens.
     */
    private List<Date> selectedDates = new ArrayList<>();

    /**
     * Set from prefs when GPS was off while the city was being set up.
     * showLocationPermissionDialog shows its dialog when this is true, then stores false in memory
     * and prefs so the dialog is not shown again.
     */
    private boolean needShowLocationPermissionDialog = false;
    HomeTabBackTopScrollListener homeTabBackTopScrollListener = new HomeTabBackTopScrollListener(3);

    /**
     * From the opening bundle key openType. The value 17 stops the scroll listener from moving the
     * flow tab bar between its two containers.
     */
    private int openType;

    private TextView txtOrderStatus;
    private TextView txtOrderName;
    private TextView txtOrderPay;
    private TextView txtOrderPrice;
    private TextView txtOrderCheckDate;
    private TextView txtOrderDes;
    private TextView txtCalendarRemind;//入离日历提醒
    private LinearLayout layCalendarRemind;

    /**
     * Lets the waterfall exposure trace fire once each time the flow view scrolls into view. It is
     * cleared when the view's top goes back below the scroll view's measured height.
     */
    private boolean isIntoScreen = false;//瀑布流是否已进入屏幕

    /**
     * Reused on every scroll event as the output buffer of getLocationInWindow. Index 1 holds the
     * flow view's top y in window pixels.
     */
    private int[] location = new int[2];


    public UIScrollViewIncludeViewPage.OnScrollChangeListener mScrollChangeListener = new UIScrollViewIncludeViewPage.OnScrollChangeListener() {

        @Override
        public void onScrollChanged(UIScrollViewIncludeViewPage v, int l, int t, int oldl, int oldt) {
            // The back-to-top logic sees every scroll first. The gif floater animates out on any
            // vertical move and back in when scrolling goes idle, in the state listener below.
            homeTabBackTopScrollListener.onScrollChange(v, l, t, oldl, oldt);
            if (t != oldt) {
                ivHotelHomeGif.outAnimator();//滑动取消动画
            }

            mLeftBottomHeight = v.getMeasuredHeight() - AppViewUtil.dp2px(115.0F);

            if (location != null && location.length == 2) {
                flowView.getLocationInWindow(location);
                // Exposure fires when the flow view's top is more than 100 px above the scroll
                // view's measured height. With an 1800 px view, a top at 1650 gives -150 and logs;
                // a top at 1750 gives -50 and does not.
                if (!isIntoScreen && location[1] - v.getMeasuredHeight() < -100) {
                    ZTUBTLogUtil.logBizTrace("hotel_home_show", "hotel_home_waterflow_show");
                    isIntoScreen = true;
                }
                // Once the top is below the view height again the flag clears, so the next time
                // the view enters it logs again.
                if (location[1] - v.getMeasuredHeight() > 0) {
                    isIntoScreen = false;
                }

                if (flowTabContainer.getVisibility() == View.VISIBLE && openType != 17) {
                    // 144 dp is the sticky threshold. While the flow view's top is lower than
                    // that, the tab bar lives in flowTabContainer; at or above it, the bar moves
                    // to flowTabCopyContainer. The child-count checks make each move happen only
                    // when the threshold is crossed, not on every event. The bar is removed from
                    // one parent before being added to the other because an Android view can have
                    // only one parent.
                    if (location[1] > AppUtil.dip2px(context, 144.0)) {
                        // 未到吸顶位置时把tab放回原容器
                        if (flowTabCopyContainer.getChildCount() != 0) {
                            // The back-to-top arrow is visible only while the tab bar is stuck at
                            // the top.
                            ivBackTop.setVisibility(View.GONE);
                            flowTabCopyContainer.removeView(flowTabLayout);
                            flowTabCopyContainer.setVisibility(View.GONE);
                            flowTabContainer.addView(flowTabLayout);
                            flowTabLayout.executeSuspendAnimation(false);
                        }
                    } else {
                        // 到达吸顶位置时把tab移到吸顶容器
                        if (flowTabCopyContainer.getChildCount() != 1) {
                            ivBackTop.setVisibility(View.VISIBLE);
                            flowTabContainer.removeView(flowTabLayout);
                            flowTabCopyContainer.addView(flowTabLayout);
                            flowTabCopyContainer.setVisibility(View.VISIBLE);
                            flowTabLayout.executeSuspendAnimation(true);
                        }
                    }
                }
            }

            // offset is the largest possible scroll position: content height minus viewport
            // height. Reaching it exactly loads more recommended hotels, but only for hotel type 1
            // and only when the flow view is not already loading. For example, 5000 px of content
            // in an 1800 px view loads at t == 3200.
            int offset = v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight();
            if (t == offset) {
                if (queryModel.getHotelType() == 1 && !flowView.isLoading()) {//滑动到底部时加载推荐酒店
                    flowView.getRecommendHotel();
                }
            }

        }
    };
    public UIScrollViewIncludeViewPage.OnScrollStateChangeListener mOnScrollStateChangeListener = new UIScrollViewIncludeViewPage.OnScrollStateChangeListener() {

        @Override
        public void onStateChange(int scrollState) {
            // State 0 is taken as scrolling stopped and brings the gif floater back.
            if (scrollState == 0) {
                ivHotelHomeGif.inAnimator();
            }
        }
    };

    private LinearLayout flowTabCopyContainer;
    private FrameLayout flowTabContainer;
    private HotelHomeFlowTabLayout flowTabLayout;
    private HotelHomeFlowView flowView;
    private ZtLottieImageView imgKeyWord;
    private ZtLottieImageView searchBtnTag;

    private ImageView imgBranding;

    private ImageView keyWordClear;//删除关键字

    /**
     * 广告
     */
    private FrameLayout tripAdContainer;

    /**
     * Source from the opening bundle. It may be null, since Bundle.getString returns null for a
     * missing key, and TextUtils.isEmpty treats null as empty. The first getHotelList or button
     * search (type 4) uses it and resets it to "", so it applies once.
     */
    private String source = "";//定义来源

	/**
	 * Moves the cached banner of the given position into tripAdContainer, removing any earlier
	 * child first so only one banner shows. If the ad for that position has not loaded, the
	 * container is hidden.
	 */
	private void advertViewShow(TripAdPositionType tripAdPositionType) {
		if (PatchProxy.proxy(new Object[]{tripAdPositionType}, this, changeQuickRedirect, false, 30491, new Class[]{TripAdPositionType.class}, Void.TYPE).isSupported) {
			return;
		}
		AppMethodBeat.i(188663);
		View tarViewdd = null;
		if (TripAdPositionType.HOTEL_HOME_BANNER == tripAdPositionType) {
			tarViewdd = mInlandTripAdView;
		} else if (TripAdPositionType.OVERSEA_HOTEL_HOME_BANNER == tripAdPositionType) {
			tarViewdd = mOverSeaTripAdView;
		} else if (TripAdPositionType.HOTEL_HOME_MINSU_BANNER == tripAdPositionType) {
			tarViewdd = mMinSuTripAdView;
		}
		if (tarViewdd != null) {
			tripAdContainer.setVisibility(View.VISIBLE);
			tripAdContainer.removeAllViews();
			tripAdContainer.addView(tarViewdd);
		} else {
			tripAdContainer.setVisibility(View.GONE);
		}
		AppMethodBeat.o(188663);
	}

	/**
	 * Position 2 selects tab 3; any other position moves the selection off tab 3 back to tab 0.
	 */
	private void autoSetTabSelectedPosition(int position) {
		if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30480, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		AppMethodBeat.i(188616);
		// Callers pass a city type rather than a tab index. An overseas city (type 2) forces the
		// overseas tab. A domestic city only moves the selection off the overseas tab, so the
		// homestay and hour-room tabs stay selected. Nothing happens before initTab binds
		// layTab10.
		if (layTab10 != null) {
			if (position == 2) {
				if (layTab10.getSelectedTabPosition() != 3) layTab10.selectTab(3);
			} else if (layTab10.getSelectedTabPosition() == 3) {
				layTab10.selectTab(0);
			}
		}
		AppMethodBeat.o(188616);
	}

	private void bindCtripEvent() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30436, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		AppMethodBeat.i(188370);
		// 酒店下单成功
		CtripEventCenter.getInstance().register("HOTEL_CREATE_ORDER_SUCCESS", "HOTEL_CREATE_ORDER_SUCCESS", ((eventName, data) -> refreshHotelUserInfo(eventName, data)));
		// 酒店本城红包
		CtripEventCenter.getInstance().register("UPDATE_HOTEL_COUPON", "UPDATE_HOTEL_COUPON", ((eventName, data) -> refreshCouponByCity(eventName, data)));
		CtripEventCenter.getInstance().register("UPDATE_HOTEL_EXPANSION_COUPON", "UPDATE_HOTEL_EXPANSION_COUPON", ((eventName, data) -> retryCouponByCity(eventName, data)));
		// 清除缓存的随机红包数据
		CtripEventCenter.getInstance().register("CLEAR_RANDOM_COUPON_DATA", "CLEAR_RANDOM_COUPON_DATA", ((eventName, data) -> {
			if (PatchProxy.proxy(new Object[]{eventName, data}, null, changeQuickRedirect, true, 30526, new Class[]{String.class, JSONObject.class}, Void.TYPE).isSupported) {
				return;
			}
			AppMethodBeat.i(188827);
			try {
				HotelRandomCouponManager.getInstance().clearResponse();
			} catch (Exception e) {
			}
			AppMethodBeat.o(188827);
		}));
		CtripEventCenter.getInstance().register("hotel_monitor_data_change", "hotel_monitor_data_change", ((eventName, data) -> refreshTravelRecommend(eventName, data)));
		CtripEventCenter.getInstance().register("UPDATE_HOTEL_HOME_SELECTED_DATE", "UPDATE_HOTEL_HOME_SELECTED_DATE", ((eventName, data) -> {
			if (PatchProxy.proxy(new Object[]{eventName, data}, null, changeQuickRedirect, true, 30524, new Class[]{String.class, JSONObject.class}, Void.TYPE).isSupported) {
				return;
			}
			AppMethodBeat.i(188818);
			if (data != null) {
				try {
					// getString throws JSONException when a key is missing, so a payload that
					// lacks either key posts nothing. One parsed date reaches updateQueryDates as
					// a check-in with a one-night stay; two dates give check-in and check-out.
					String checkInStr = data.getString("displayCheckInDate");
					String checkOutStr = data.getString("checkOutDate");
					List dateList = new ArrayList<>();
					if (!TextUtils.isEmpty(checkInStr)) {
						dateList.add(DateUtil.StrToDate(checkInStr, "yyyy-MM-dd"));
					}
					if (!TextUtils.isEmpty(checkOutStr)) {
						dateList.add(DateUtil.StrToDate(checkOutStr, "yyyy-MM-dd"));
					}
					if (dateList.size() > 0) {
						EventBus.getDefault().post(dateList, "UPDATE_HOTEL_HOME_SELECTED_DATE");
					}
				} catch (JSONException e) {
				}
			}
			AppMethodBeat.o(188818);
		}));
		CtripEventCenter.getInstance().register("UPDATE_HOTEL_HOME_CITY", "UPDATE_HOTEL_HOME_CITY", ((eventName, data) -> applyHotelQueryJson(eventName, data)));
		CtripEventCenter.getInstance().register("UPDATE_HOTEL_HOME_KEY_WORD", "UPDATE_HOTEL_HOME_KEY_WORD", ((eventName, data) -> {
			if (PatchProxy.proxy(new Object[]{eventName, data}, null, changeQuickRedirect, true, 30522, new Class[]{String.class, JSONObject.class}, Void.TYPE).isSupported) {
				return;
			}
			AppMethodBeat.i(188809);
			try {
				// A null payload or an empty {} means the keyword was removed, and becomes
				// DELETE_HOTEL_HOME_KEY_WORD. Any other payload is parsed into a filter item,
				// turned into a node and handled by updateHomeKeyWord.
				if (data != null && !"{}".equals(data.toString())) {
					HotelCommonFilterItem filterData = JsonUtil.toObject(data, HotelCommonFilterItem.class);
					FilterNode node = FilterUtils.buildFilterNode(filterData);
					EventBus.getDefault().post(node, "UPDATE_HOTEL_HOME_KEY_WORD");
				} else {
					EventBus.getDefault().post(0, "DELETE_HOTEL_HOME_KEY_WORD");
				}
			} catch (Exception e) {
			}
			AppMethodBeat.o(188809);
		}));
		CtripEventCenter.getInstance().register("UPDATE_HOME_FLOW_RECOMMEND", "UPDATE_HOME_FLOW_RECOMMEND", ((eventName, data) -> {
			if (PatchProxy.proxy(new Object[]{eventName, data}, null, changeQuickRedirect, true, 30521, new Class[]{String.class, JSONObject.class}, Void.TYPE).isSupported) {
				return;
			}
			AppMethodBeat.i(188805);
			if (data != null) {
				try {
					// Keyword types 5 to 8 post true, which makes updateFlowRecommend give the
					// current keyword to the flow view. Any other type posts false and clears it,
					// including a missing key, which optInt reads as 0.
					int keywordType = data.optInt("keyWordType");
					boolean isFlow = keywordType == 5 || keywordType == 6 || keywordType == 7 || keywordType == 8;
					EventBus.getDefault().post(isFlow, "UPDATE_HOME_FLOW_RECOMMEND");
				} catch (Exception e) {
				}
			}
			AppMethodBeat.o(188805);
		}));
		// Room-number events go straight to applyRoomNumberJson, not through EventBus.
		CtripEventCenter.getInstance().register("UPDATE_HOTEL_ROOM_NUMBER", "UPDATE_HOTEL_ROOM_NUMBER", ((eventName, data) -> applyRoomNumberJson(eventName, data)));
		AppMethodBeat.o(188370);
	}

    /**
     * Shows a configured animated picture in the keyword row. Nothing happens until
     * getHotelUserInfo has parsed configModel. After that the picture is cleared unless
     * DateUtil.isOutCurrentTime is true for fromDate and false for endDate, and the current city
     * passes both city lists.
     */
    private void bindKeyWordConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30506, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188740);
        if (configModel != null && configModel.getHomeKeyWord() != null) {
            final HotelKeyWordConfigModel keyWordConfig = configModel.getHomeKeyWord();
            if (DateUtil.isOutCurrentTime(keyWordConfig.getFromDate(), "yyyy-MM-dd HH:mm:ss") && !DateUtil.isOutCurrentTime(keyWordConfig.getEndDate(), "yyyy-MM-dd HH:mm:ss")) {
                // City rule: an empty or missing cityIds list allows every city, and an empty or
                // missing exclusion list bars none. cityIds [2] with no exclusions allows only
                // city 2; no cityIds with exclusion [2] allows every city except 2.
                if (((keyWordConfig.getCityIds() == null || keyWordConfig.getCityIds().isEmpty() || keyWordConfig.getCityIds().contains(cityModel.getCityId())))
                        && (keyWordConfig.getExcludedCityIds() == null || keyWordConfig.getExcludedCityIds().isEmpty() || !keyWordConfig.getExcludedCityIds().contains(cityModel.getCityId()))) {
                    String json = keyWordConfig.getImgKeyWordJson();
                    // The JSON animation URL is preferred; the plain image URL is the fallback.
                    if (TextUtils.isEmpty(json)) {
                        json = keyWordConfig.getImgKeyWord();
                    }
                    imgKeyWord.playNetUrl(json);
                    // Called here because refreshPriceAndStarText decides whether imgKeyWord is
                    // visible at all: it shows only on tab 0 with no price or star filter chosen.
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
                                // Four click targets, tried in this order. A URL naming the
                                // Flutter enquiry list gets the city appended as encoded
                                // script_data. Type businessChannel opens the business list. Type
                                // bargain opens the list with one fixed filter, after login. Any
                                // other URL is decoded and its placeholders filled.
                                if (keyWordConfig.getUrl().contains("flutter_hotel_enquiry_list")) {
                                    try {
                                        String script_data = URLEncoder.encode(
                                                JsonUtil.packToJsonObject("source", "homequicksearch",
                                                        "cityName", cityModel.getCityName(),
                                                        "cityId", cityModel.getCityId()).toString(), "utf-8");
                                        if (!TextUtils.isEmpty(script_data)) {
                                            // URLEncoder turns spaces into '+', which is form
                                            // encoding. Replacing them with %20 keeps spaces as
                                            // spaces in the opened URI.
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
                                        // The filter entry is JSON placed between %5B and %5D, the
                                        // encoded square brackets, so filterDatas carries a
                                        // one-element JSON array.
                                        JSONObject filter = JsonUtil.packToJsonObject("filterID", "29|418", "type", "29", "title", "帮还价", "value", "418");
                                        String filterUri = "/hotel/querylist?script_data=" + URLEncoder.encode(script.toString(), "utf-8").replaceAll("\\+", "%20") +
                                                "&filterDatas=%5B" + URLEncoder.encode(filter.toString(), "utf-8").replaceAll("\\+", "%20") + "%5D";
                                        // A logged-out user gets the login page instead, and this
                                        // code does not open the list after the login.
                                        if (LoginManager.safeGetUserModel() == null) {
                                            HotelNavigator.openLogin(getContext());
                                        } else {
                                            URIUtil.openURI(getContext(), filterUri);
                                        }
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        // The configured URL is stored encoded, so placeholders
                                        // #cityId, #cityName, #checkInDate and #checkOutDate are
                                        // filled after decoding. A URL without the host scheme
                                        // loses its first slash and gets the scheme in front. For
                                        // example, "/hotel/list?c=#cityId" for city 2 becomes
                                        // HOST_SCHEME + "hotel/list?c=2".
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
                    // When the city fails the config's city lists, the picture and its click
                    // listener are both removed.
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
        // The global distance setting is reset to its configured value each time the query is
        // rebuilt.
        HotelConfig.distance = HotelConfig.distanceConfig;
        // City fields go into the query first. The filter list is then built in a fixed order: the
        // tab's selected leaf filters, the keyword, a position filter when the city has
        // coordinates, and the default filter last.
        setQueryCityInfo(cityModel);
        //解析筛选条件
        List<HotelCommonFilterData> dataList = new ArrayList<>();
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
        if (keyWordModel != null) {
            dataList.add(keyWordModel.getHotelCommonFilterData());
        }
        // 有经纬度时添加坐标筛选条件
        if (cityModel != null && !TextUtils.isEmpty(cityModel.getLat()) && !TextUtils.isEmpty(cityModel.getLon())) {
            HotelCommonFilterData data = new HotelCommonFilterData();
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
        dataList.add(FilterUtils.buildDefaultFilterData());
        queryModel.setQueryFilterList(dataList);
        //检查要切换的tab是不是钟点房
        if (isTabSelected(2)) {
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
     * Converts a city payload from another page into a HotelQueryModel. When it has a city id, the
     * model is posted to updateHomeCity and the search is saved. Payloads without a city id, or
     * that fail to parse, are dropped.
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
        // A tap (autoLocate true) always locates. Automatic locating happens only outside the bus
        // app and only when the permission checker allows asking again. Otherwise the page loads
        // recommendations and the waterfall without a position.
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
        // Now is server time, moved by the city's time-zone offset through
        // DateUtil.calculateCalendar in seconds, then rounded to the day by DateUtil.roundDate.
        Calendar currentTime = Calendar.getInstance();
        currentTime.setTime(PubFun.getServerTime());
        if (cityModel != null) {
            currentTime = DateUtil.calculateCalendar(currentTime, Calendar.SECOND, cityModel.getTimeZone());
        }
        Date compareDate = DateUtil.roundDate(currentTime.getTime());
        // Normal mode resets the stay to today and tomorrow when check-in is before today, or when
        // check-out is today or earlier. Early-morning mode lets check-in lag by one day and
        // resets only when it is more than 24 h behind. With today at midnight of day D, a
        // check-in on D-1 (exactly 24 h) stays, and one on D-2 (48 h) resets.
        if (!beforeSix) {
            if (compareDate.compareTo(calSelected.getTime()) > 0 || checkOutCalSelected.getTime().compareTo(compareDate) <= 0) {
                calSelected.setTime(compareDate);
                checkOutCalSelected.setTime(compareDate);
                checkOutCalSelected.add(Calendar.DAY_OF_MONTH, 1);
            }
        } else {
            if (compareDate.getTime() - calSelected.getTimeInMillis() > ((long) 24 * 60 * 60 * 1000)) {
                calSelected.setTime(compareDate);
                checkOutCalSelected.setTime(compareDate);
                checkOutCalSelected.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        // The arrival state is refreshed before the date labels, because updateDate reads
        // beforeSix and refreshArrivalDateView may move both dates one day forward.
        refreshArrivalDateView();
        updateDate(txtCheckInDate, txtCheckInWeek, calSelected);
        updateDate(txtCheckOutDate, txtCheckOutWeek, checkOutCalSelected);
        updateNight(calSelected, checkOutCalSelected);
        AppMethodBeat.o(188479);
    }

    /**
     * Handles DELETE_HOTEL_HOME_KEY_WORD and ignores the posted int. It clears the shown keyword
     * and the saved copy for the current city's side; with no city, type 0 selects the internal
     * copy.
     */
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

    /**
     * Hides the calendar remind and records under calendar_remind plus its check-in date that it
     * was dismissed, so initSearchDate reads false for it on later starts.
     */
    private void dismissCalendarRemind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30455, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188504);
        showCalendarRemindFlag = false;
        layCalendarRemind.setVisibility(View.GONE);
        if (hotelCalendarModel != null) {
            ZTSharePrefs.getInstance().putBoolean("calendar_remind" + hotelCalendarModel.getCheckInDate(), false);
        }
        AppMethodBeat.o(188504);
    }

    /**
     * Locates the device once under the tag HotelHome. The result decides whether the located
     * place replaces the current city, or whether the located city is only looked up and stored.
     */
    private void doLocation(boolean forcedLocate) {
        if (PatchProxy.proxy(new Object[]{new Byte(forcedLocate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30499, new Class[]{Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188699);
        ZTLocationManager.INSTANCE.startLocating(getActivity(), "HotelHome", 15000, forcedLocate, new CTLocationListener() {
            @Override
            public void onGeoAddressSuccess(CTGeoAddress geoAddress) {
                if (PatchProxy.proxy(new Object[]{geoAddress}, this, changeQuickRedirect, false, 30578, new Class[]{CTGeoAddress.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(188023);
                super.onGeoAddressSuccess(geoAddress);
                if (geoAddress != null) {
                    // The located city name is broadcast on LOCATION_RESULT_EVENT before any other
                    // handling.
                    EventBus.getDefault().post(geoAddress.city, "LOCATION_RESULT_EVENT");
                }
                // City type 1 is domestic and 2 is overseas, chosen from the coordinate's country
                // type. These are the same type values that cityModel and saveTempKeyWord use.
                int type = 1; // 国内
                CTCoordinate2D coordinate = geoAddress.coordinate;
                if (coordinate != null && coordinate.countryType == CTCountryType.OVERSEA) {
                    type = 2;
                }
                // Only when a location was requested for the search box does the result replace
                // the city. The address text is the first POI name plus 附近, so a POI named
                // "Station" gives "Station附近". With no usable POI name, the detail address is
                // used.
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
                    // With a non-empty address, the city becomes the raw located place. Its id is
                    // cleared for getCityByLBS to fill, coordinates and country are set, time zone
                    // is 0, and any keyword is replaced by the address text. needLocationData is
                    // reset only here, so an empty address leaves it set for the next result.
                    if (!TextUtils.isEmpty(locationAddress)) {
                        if (geoAddress != null) {
                            refreshCityName(geoAddress.city, type, geoAddress.country);
                            cityModel.setCityName(geoAddress.city);
                        }
                        cityModel.setCityId("");
                        cityModel.setLat(String.valueOf(geoAddress.getLatitude()));
                        cityModel.setLon(String.valueOf(geoAddress.getLongitude()));
                        cityModel.setTimeZone(0);
                        cityModel.setCountryName(geoAddress.country);
                        txtKeyWord.setText(locationAddress);
                        keyWordClear.setVisibility(View.VISIBLE);
                        keyWordModel = null;
                        saveTempKeyWord(null, type);
                        getCityByLBS(geoAddress.getLatitude(), geoAddress.getLongitude(), type, needLocationData);
                        needLocationData = false;
                        setQueryCityInfo(cityModel);
                    }
                } else {
                    // Without a pending search-box request, the located city is only looked up and
                    // stored, and the current selection is kept.
                    getCityByLBS(geoAddress.getLatitude(), geoAddress.getLongitude(), type, false);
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
                // On failure the page still loads recommendations and the waterfall for the
                // current city. The location label is redrawn only while the page is visible.
                updateTravelRecommend();
                updateFlowViewData(true, false);
                if (isVisibleToUser) {
                    refreshLocationText(cityModel);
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
                // optInt returns 0 for a missing key, so such a payload sets the room count to 0.
                int number = data.optInt("roomNumber");
                setRoomNumber(number);
            } catch (Exception e) {
            }
        }
        AppMethodBeat.o(188801);
    }

    //region 【绑定城市定位方法】

    /**
     * 根据经纬度查询定位城市并保存，需要时用定位城市刷新当前城市及相关视图
     */
    private void getCityByLBS(double lat, double lon, int countryType, final boolean isLocation) {
        if (PatchProxy.proxy(new Object[]{new Double(lat), new Double(lon), new Integer(countryType), new Byte(isLocation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30473, new Class[]{Double.TYPE, Double.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188584);
        if (TextUtils.isEmpty(String.valueOf(lat)) || TextUtils.isEmpty(String.valueOf(lon))) {
            AppMethodBeat.o(188584);
            return;
        }
        //获取城市后就把相关信息储存起来
        new HotelApiService(this).queryCityByLbs(String.valueOf(lat), String.valueOf(lon), countryType, new ApiCallback<HotelCityByLBSBaseResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@NotNull HotelCityByLBSBaseResponse responseData) {
                if (PatchProxy.proxy(new Object[]{responseData}, this, changeQuickRedirect, false, 30568, new Class[]{HotelCityByLBSBaseResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(185109);
                if (null != responseData) {
                    HotelCityByLBSModel cityByLBSModel = responseData.getData();
                    if (cityByLBSModel != null && !TextUtils.isEmpty(cityByLBSModel.getCityId())) {
                        HotelConfig.cityByLbs = cityByLBSModel;
                        HotelConfig.cityByLbs.setLon(lon);
                        HotelConfig.cityByLbs.setLat(lat);
                        ZTSharePrefs.getInstance().commitData("hotelLBSCity", cityByLBSModel);
                        ZTConfig.hotelLocationCityId = HotelConfig.cityByLbs.getCityId();
                        if (isLocation) {
                            //使用历史关键词且定位城市为当前城市时，重置关键词
                            if (isHistoryKeyWord && !TextUtils.isEmpty(cityByLBSModel.getCityId()) && cityByLBSModel.getCityId().equals(cityModel.getCityId())) {
                                refreshHomeKeyWord(null);
                                saveTempKeyWord(null, cityByLBSModel.getType());
                            }
                            //设置选择城市
                            if (TextUtils.isEmpty(cityModel.getCityId())) {
                                cityModel.setCityName(cityModel.getCityName());
                                cityModel.setCityId(cityByLBSModel.getCityId());
                                cityModel.setType(cityByLBSModel.getType());
                                cityModel.setTimeZone(cityByLBSModel.getTimeZone());
                                cityModel.setScenicId(cityByLBSModel.getDistrictId());
                                cityModel.setCountryName(cityByLBSModel.getCountry());
                                HotelFunctionViewHelper.buildFunctionViews(layFunctions, mFunctionConfigsModel, cityModel.getCityId(), layTab10.getSelectedTabPosition(), functionListener);
                                updateCityDisplay(cityModel);
                                autoSetTabSelectedPosition(cityModel.getType());
                                refreshCityViews();
                                bindKeyWordConfig();
                            }
                            // Both branches bind the city into the query and, if the id changed,
                            // start a fresh filter root of its type. They differ only in which
                            // root receives queryModel.
                            if (cityModel.getType() == 2) {
                                bindCityFilters(cityModel);
                                overSeasAdvancedFilterRoot.setQueryModel(queryModel);
                            } else {
                                bindCityFilters(cityModel);
                                internalAdvancedFilterRoot.setQueryModel(queryModel);
                            }
                            refreshQueryViews();
                            // Passing true rebuilds the waterfall from scratch so it reflects the
                            // new position.
                            updateFlowViewData(true, false);
                            if (isVisibleToUser) {
                                updateTravelRecommend();
                            }
                            // 定位回调后刷新入住券
                            HotelCouponManager.getInstance().fetchCoupons(cityModel.getCityId(), cityModel.getCityName(), queryModel.getSource(), 0, true);
                        }
                    }
                    // 发送js回调
                    LocationUtil.addJSCurrentLocation();
                }
                AppMethodBeat.o(185109);
            }

            @Override
            public void onError(int code, @Nullable String error) {
            }
        });
        AppMethodBeat.o(188584);
    }

    //endregion

    //region 【推荐，其他配置和个人信息获取】

    private void getHomeRecommend(String cityId) {
        if (PatchProxy.proxy(new Object[]{cityId}, this, changeQuickRedirect, false, 30500, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188706);
        //团购不显示个人推荐列表
        if (isTabSelected(3)) {
            AppMethodBeat.o(188706);
            return;
        }
        // isOneDay is true when the saved travel city is a different city and was saved less than
        // 86 400 000 ms (24 h) ago. A travel city 2 saved 3 h ago and a request for city 1 give
        // true; the same request 30 h later gives false.
        HotelCityModel lastCity = JsonTools.getBean(ZTSharePrefs.getInstance().getString("hotel_travel_city"), HotelCityModel.class);
        boolean isOneDay = (lastCity != null && !lastCity.getCityId().equals(cityId) && PubFun.getServerTime().getTime() - lastCity.getSaveHistoryTime() < 86400000L);
        new HotelApiService(this).queryHomePageRecommend(cityId, isOneDay, queryModel.getCheckInDate(), queryModel.getCheckOutDate(), new ApiCallback<HotelMonitorInfoResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@NonNull HotelMonitorInfoResponse responseData) {
                if (PatchProxy.proxy(new Object[]{responseData}, this, changeQuickRedirect, false, 30581, new Class[]{HotelMonitorInfoResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(193192);
                try {
                    // The card is updated only while the fragment is attached. A response without
                    // data hides the card.
                    if (null != getContext() && null != responseData.getData()) {
                        judgeShowMonitorRecommend(responseData.getData());
                    } else {
                        AppViewUtil.setVisibility(mRootView, R.id.lay_home_monitor_recommend, View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppMethodBeat.o(193192);
            }

            @Override
            public void onError(int code, @androidx.annotation.Nullable String error) {
            }
        });
        AppMethodBeat.o(188706);
    }

    /**
     * 获取酒店配置，刷新功能入口和左上角品牌
     */
    private void getHotelConfigs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30505, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188736);
        new HotelApiService(this).queryHotelConfigs(new ApiCallback<HotelConfigBaseResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@NotNull HotelConfigBaseResponse responseData) {
                if (PatchProxy.proxy(new Object[]{responseData}, this, changeQuickRedirect, false, 30585, new Class[]{HotelConfigBaseResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(192248);
                // Shortcut configs are stored even when null, and the shortcut row is rebuilt only
                // when they are present. Later city and tab changes read mFunctionConfigsModel
                // through buildFunctionViews.
                if (responseData != null && responseData.getData() != null) {
                    // 赋值所有功能入口数据
                    mFunctionConfigsModel = responseData.getData().getHotelShortcutConfigs();
                    if (responseData.getData().getHotelShortcutConfigs() != null) {
                        showFunctionViews();
                    }
                    // 左上角品牌
                    if (!TextUtils.isEmpty(responseData.getData().getBranding()) && null != imgBranding) {
                        imgBranding.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().display(imgBranding, responseData.getData().getBranding());
                        imgBranding.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30587, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                AppMethodBeat.i(181071);
                                try {
                                    // 跳转价格补偿说明页，Flutter不可用时不处理
                                    if (!TripFlutter.INSTANCE.checkFlutterSOStatus(activity)) {
                                        AppMethodBeat.o(181071);
                                        return;
                                    }
                                    final Intent intent = new Intent(activity, TripFlutterFullScreenActivity.class);
                                    intent.putExtra("path", "/trip_flutter?flutterName=flutter_price_compensate_page");
                                    if (FlutterEngineManager.isEngineReady()) {
                                        activity.startActivity(intent);
                                    } else {
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void run() {
                                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30588, new Class[0], Void.TYPE).isSupported) {
                                                    return;
                                                }
                                                AppMethodBeat.i(193906);
                                                FlutterEngineManager.getInstance().startEngine(activity.getApplication(), null, new FlutterEngineManager.EngineStartCallback() {
                                                    public static ChangeQuickRedirect changeQuickRedirect;

                                                    @Override
                                                    public void onStart(FlutterEngine flutterEngine) {
                                                        if (PatchProxy.proxy(new Object[]{flutterEngine}, this, changeQuickRedirect, false, 30589, new Class[]{FlutterEngine.class}, Void.TYPE).isSupported) {
                                                            return;
                                                        }
                                                        AppMethodBeat.i(190499);
                                                        activity.startActivity(intent);
                                                        AppMethodBeat.o(190499);
                                                    }
                                                });
                                                AppMethodBeat.o(193906);
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ZTUBTLogUtil.logTrace("HtlHome_PublicEntry_click");
                                AppMethodBeat.o(181071);
                            }
                        });
                    } else {
                        imgBranding.setVisibility(View.GONE);
                    }

                    //记录下个人推荐是否显示
                    ZTSharePrefs.getInstance().putBoolean("user_recommend", responseData.getData().getHasRecommend());
                }
                AppMethodBeat.o(192248);
            }

            @Override
            public void onError(int code, @Nullable String error) {
            }
        });
        AppMethodBeat.o(188736);
    }

    private void getHotelList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30503, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188730);
        // Prefetches the list for the current search box. The query is rebuilt the way a
        // search-button search rebuilds it (tab 4) and given to HotelListCache with the page id.
        // It runs after date picks, filter changes, keyword changes and city picks.
        bindQueryModel(4);
        if (!TextUtils.isEmpty(source)) {
            // The bundle source, if any, goes to the cache once and is cleared, so the next button
            // search uses the tab's own source.
            HotelListCache.getInstance().setSource(source);
            source = "";
        }
        HotelListCache.getInstance().requestHotelList(this, queryModel, generatePageId());
        AppMethodBeat.o(188730);
    }

    /**
     * 获取用户信息，刷新首页动画、搜索按钮标签和配置，并且记录vip和新老客等数据
     */
    private void getHotelUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30504, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188732);
        new HotelApiService(this).queryUserInfo(new ApiCallback<HotelUserInfoResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@NonNull HotelUserInfoResponse responseData) {
                if (PatchProxy.proxy(new Object[]{responseData}, this, changeQuickRedirect, false, 30583, new Class[]{HotelUserInfoResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(191429);
                if (null != responseData) {
                    HotelUserInfoModel userInfoModel = responseData.getData();
                    // HotelConfig.userInfo and the VIP and new-guest prefs are written even while
                    // detached. A null model stores VIP level 0 and new-guest false.
                    HotelConfig.userInfo = userInfoModel;
                    if (userInfoModel != null && userInfoModel.getUserVipInfo() != null) {
                        ZTSharePrefs.getInstance().putInt("HOTEL_LIMIT_VIP_LEVEL", userInfoModel.getUserVipInfo().getLimitVipLevel());
                    } else {
                        ZTSharePrefs.getInstance().putInt("HOTEL_LIMIT_VIP_LEVEL", 0);
                    }
                    ZTSharePrefs.getInstance().putBoolean("HOTEL_NEW_CUSTOMER", userInfoModel != null && userInfoModel.isNewGuest());
                    //页面未附着时不刷新界面
                    if (null != getContext()) {
                        //首页动画，有动画资源时显示
                        if (HotelConfig.homeGifEnabled && userInfoModel != null && userInfoModel.getSubsidyConfig() != null) {
                            if (!TextUtils.isEmpty(userInfoModel.getSubsidyConfig().getAndroidGif()) || !TextUtils.isEmpty(userInfoModel.getSubsidyConfig().getJsonUrl())) {
                                initHomeGifAbout(userInfoModel.getSubsidyConfig());
                            } else {
                                ivHotelHomeGif.setVisibility(View.GONE);
                            }
                        } else {
                            ivHotelHomeGif.setVisibility(View.GONE);
                        }
                        //搜索按钮标签动画
                        if (userInfoModel != null && userInfoModel.getSearchBtnTag() != null) {
                            // The tag above the search button shows only when HotelUtil.isTagValid
                            // accepts it; otherwise, or when there is no tag, it is hidden.
                            if (HotelUtil.isTagValid(userInfoModel.getSearchBtnTag())) {
                                searchBtnTag.setVisibility(View.VISIBLE);
                                searchBtnTag.playNetUrl(userInfoModel.getSearchBtnTag().getUrl());
                            } else {
                                searchBtnTag.setVisibility(View.GONE);
                            }
                        } else {
                            searchBtnTag.setVisibility(View.GONE);
                        }
                        //解析配置并刷新
                        if (null != userInfoModel && !TextUtils.isEmpty(userInfoModel.getConfigs())) {
                            // The configs string holds JSON for HotelAPIConfigModel.
                            // bindKeyWordConfig runs right after so the keyword picture follows
                            // the new config.
                            configModel = JsonTools.getBean(userInfoModel.getConfigs(), HotelAPIConfigModel.class);
                            bindKeyWordConfig();
                        }
                    }
                }
                AppMethodBeat.o(191429);
            }

            @Override
            public void onError(int code, @androidx.annotation.Nullable String error) {
            }
        });
        AppMethodBeat.o(188732);
    }

    /**
     * 获取Lived推荐关键词
     */
    private void getHotelLivedRecommend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30508, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188749);
        // Hints are requested only on tabs 0 and 3. On the homestay and hour-room tabs the old
        // list is kept, and renderKeyWordHintView hides the flipper there anyway.
        if (isTabSelected(2) || isTabSelected(1)) {
            AppMethodBeat.o(188749);
            return;
        }
        //先置空，再请求提示词
        keyWordHints = null;
        // A deep clone carries the current cityModel's id and name, so the shared queryModel is
        // not changed by the request.
        HotelQueryModel model = queryModel.deepClone();
        //使用当前选择的城市
        if (this.cityModel != null) {
            model.setCityId(cityModel.getCityId());
            model.setCityName(cityModel.getCityName());
        }
        //请求搜索框提示词
        new HotelApiService(this).queryLivedRecommend(model, new ApiCallback<HotelLivedRecommendResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@NonNull HotelLivedRecommendResponse responseData) {
                if (PatchProxy.proxy(new Object[]{responseData}, this, changeQuickRedirect, false, 30591, new Class[]{HotelLivedRecommendResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(173674);
                try {
                    if (null != responseData) {
                        HotelLivedRecommendModel hotelPromptModel = responseData.getData();
                        if (hotelPromptModel != null && hotelPromptModel.getHotFilterList() != null) {
                            //最多取4个提示词
                            keyWordHints = new ArrayList<>();
                            // At most the first four items become nodes; six hot filters give four
                            // hints.
                            for (int i = 0, k = Math.min(4, hotelPromptModel.getHotFilterList().size()); i < k; i++) {
                                FilterNode node = FilterUtils.toFilterNode((HotelCommonFilterItem) hotelPromptModel.getHotFilterList().get(i));
                                keyWordHints.add(node);
                            }
                            //刷新关键词数据源
                            refreshHomeKeyWord(keyWordModel);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppMethodBeat.o(173674);
            }

            @Override
            public void onError(int code, @androidx.annotation.Nullable String error) {
            }
        });
        AppMethodBeat.o(188749);
    }
    //endregion


    /**
     * <p>根据位置请求广告信息</p>
     *
     * @param tripAdPositionType;
     */
    private void getInMobiAdInfo(TripAdPositionType tripAdPositionType) {
        if (PatchProxy.proxy(new Object[]{tripAdPositionType}, this, changeQuickRedirect, false, 30490, new Class[]{TripAdPositionType.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188657);
        final TripAdPositionType positionType = tripAdPositionType;
        // Only the domestic banner passes tripAdContainer to the loader. The other positions pass
        // null, and their views are only cached for advertViewShow. Nothing is requested when
        // offline or when BaseBusinessUtil.isHidingAdByChannel is true.
        boolean is_main = tripAdPositionType == TripAdPositionType.HOTEL_HOME_BANNER;
        if (AppUtil.isNetworkAvailable(context) && !BaseBusinessUtil.isHidingAdByChannel()) {
            TripAdManager.INSTANCE.loadBannerAd(context,
                    positionType,
                    is_main ? tripAdContainer : null,
                    new TripAdLoadListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onShowAd(@NotNull View adView) {
                            if (PatchProxy.proxy(new Object[]{adView}, this, changeQuickRedirect, false, 30575, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(192817);
                            if (positionType == TripAdPositionType.HOTEL_HOME_BANNER) {
                                // Loaded views are cached, not shown here. advertViewShow, called
                                // on tab changes, puts the right one into the container.
                                mInlandTripAdView = adView;
                            } else if (positionType == TripAdPositionType.OVERSEA_HOTEL_HOME_BANNER) {
                                mOverSeaTripAdView = adView;
                            } else if (positionType == TripAdPositionType.HOTEL_HOME_MINSU_BANNER) {
                                mMinSuTripAdView = adView;
                            }
                            AppMethodBeat.o(192817);
                        }

                        @Override
                        public void onFailed() {
                        }
                    });
        }
        AppMethodBeat.o(188657);
    }

    /**
     * 获取最新一个订单
     */
    private void getOrder() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30487, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188644);
        // A logged-out user never sees the card. For a logged-in user, the first order returned by
        // the list request is shown. Errors and an empty list hide the card.
        if (LoginManager.safeGetUserModel() != null) {
            HotelApiService api = new HotelApiService(this);
            api.queryOrderList(0, 0, 1, new ApiCallback<HotelOrderListResponse>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onError(int errorCode, @androidx.annotation.Nullable String message) {
                    if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message}, this, changeQuickRedirect, false, 30573, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(190837);
                    setHideOrder();
                    AppMethodBeat.o(190837);
                }

                @Override
                public void onSuccess(@NonNull HotelOrderListResponse responseBase) {
                    if (PatchProxy.proxy(new Object[]{responseBase}, this, changeQuickRedirect, false, 30572, new Class[]{HotelOrderListResponse.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(190834);
                    if (responseBase == null || responseBase.getData() == null || responseBase.getData().isEmpty()) {
                        setHideOrder();
                    } else {
                        orderListModel = responseBase.getData().get(0);
                        // The card is filled only while attached to an activity. orderListModel is
                        // stored before this check, so a tap on the card can still use it.
                        if (getActivity() != null) {
                            ZTUBTLogUtil.logAction("JD_order");
                            layOrder.setVisibility(View.VISIBLE);
                            txtOrderName.setText(orderListModel.getHotelName());
                            txtOrderStatus.setText(orderListModel.getOrderStateDesc());
                            StringBuffer stringBuffer = new StringBuffer();

                            // Hour-room orders read "MM-dd", then the stay time and interval when
                            // present, then rooms and nights. Other orders read "MM-dd至MM-dd",
                            // then rooms, nights and room name.
                            if (orderListModel.getHourRoomInfo() != null) {
                                stringBuffer.append(DateUtil.formatDate(orderListModel.getCheckInDate(), "yyyy-MM-dd", "MM-dd"));
                                if (!TextUtils.isEmpty(orderListModel.getHourRoomInfo().getContinuousStayTime())) {
                                    stringBuffer.append(" " + orderListModel.getHourRoomInfo().getContinuousStayTime() + "可住");
                                }
                                if (!TextUtils.isEmpty(orderListModel.getHourRoomInfo().getCheckInTimeInterval())) {
                                    stringBuffer.append("  连住" + orderListModel.getHourRoomInfo().getCheckInTimeInterval());
                                }
                                stringBuffer.append(" " + orderListModel.getCheckNum() + "间" + orderListModel.getCheckDate() + "晚");
                            } else {
                                stringBuffer.append(DateUtil.formatDate(orderListModel.getCheckInDate(), "yyyy-MM-dd", "MM-dd") + "至" + DateUtil.formatDate(orderListModel.getCheckOutDate(), "yyyy-MM-dd", "MM-dd"));
                                stringBuffer.append("  " + orderListModel.getCheckNum() + "间" + orderListModel.getCheckDate() + "晚");
                                stringBuffer.append("  " + orderListModel.getRoomName());
                            }
                            txtOrderCheckDate.setText(stringBuffer);
                            // State 1 shows the price and a pay button and starts the countdown
                            // from lastPayTime. State 5 offers a review, and any other state a
                            // view button; in both cases the countdown stops and its text is
                            // cleared.
                            if (orderListModel.getOrderState() == 1) {
                                txtOrderPrice.setVisibility(View.VISIBLE);
                                txtOrderPrice.setText("¥" + PubFun.subZeroAndDot(orderListModel.getOrderPrice()));
                                txtOrderPay.setBackgroundResource(R.drawable.bg_orange_oval);
                                txtOrderPay.setText("去支付");
                                txtOrderStatus.setTextColor(getResources().getColor(R.color.hotel_red));
                                countDownPresenter.startCountdown(orderListModel.getLastPayTime());
                            } else {
                                if (orderListModel.getOrderState() == 5) {
                                    txtOrderPay.setText("评论");
                                } else {
                                    txtOrderPay.setText("查看订单");
                                }

                                txtOrderDes.setText("");
                                txtOrderPrice.setVisibility(View.GONE);
                                txtOrderPay.setBackgroundResource(R.drawable.bg_ty_night_blue_zx_blue_oval);
                                txtOrderStatus.setTextColor(getResources().getColor(R.color.text_blue_3));
                                countDownPresenter.stopCountDown();
                            }
                        }

                    }

                    AppMethodBeat.o(190834);
                }
            });
        } else {
            setHideOrder();
        }
        AppMethodBeat.o(188644);
    }

    /**
     * Builds the flow tab list from the list's filter models. The loop keeps the last model of
     * type 5, and the result is that item followed by its sub-items. [type 3 X, type 5 A with subs
     * B and C] gives [A, B, C]. Returns null for an empty input or one with no type 5 model.
     */
    private List<HotelCommonFilterItem> getTagList(List<HotelQueryResultFilterModel> filterModelList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filterModelList}, this, changeQuickRedirect, false, 30427, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        AppMethodBeat.i(188323);
        if (!PubFun.isEmpty(filterModelList)) {
            HotelCommonFilterItem fristFilterItem = null;
            for (HotelQueryResultFilterModel filterModel :
                    filterModelList) {
                if (filterModel.getType() == 5) {
                    fristFilterItem = filterModel.getFilter();
                }
            }

            if (fristFilterItem != null) {
                ArrayList<HotelCommonFilterItem> tagList = new ArrayList<>();
                tagList.add(fristFilterItem);
                tagList.addAll(fristFilterItem.subItems);
                AppMethodBeat.o(188323);
                return tagList;
            }
        }
        AppMethodBeat.o(188323);
        return null;
    }

    /**
     * 获取出行城市
     */
    private void getUserTravelCity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30446, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188430);
        hasGetTravelCity = true;
        // The saved search city, if any, is shown at once while the request runs. Without one,
        // whatever cityModel already holds is shown, and setDefaultCity only fills it if it is
        // null.
        final HotelCityModel historyCity = JsonTools.getBean(ZTSharePrefs.getInstance().getString("hotelSearchCity"), HotelCityModel.class);
        if (historyCity != null) {
            cityModel = historyCity;
        }

        // 初始显示缓存城市
        setDefaultCity();
        updateCity(cityModel);
        new HotelApiService(this).queryWaitTravelCity(new ApiCallback<HotelWaitTravelCityBaseResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@NotNull HotelWaitTravelCityBaseResponse responseBase) {
                if (PatchProxy.proxy(new Object[]{responseBase}, this, changeQuickRedirect, false, 30600, new Class[]{HotelWaitTravelCityBaseResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(190481);
                if (responseBase != null) {
                    HotelWaitTravelCity hotelWaitTravelCity = responseBase.getData();
                    // A travel city from the server replaces the current city, with
                    // saveHistoryTime set to now, and is saved as hotel_travel_city, which
                    // initSearchCity later compares with the saved search city. When both of its
                    // dates are present they replace the selection and are checked against today.
                    if (hotelWaitTravelCity != null && !TextUtils.isEmpty(hotelWaitTravelCity.getCityId())) {
                        HotelCityModel hotelCityModel = new HotelCityModel();
                        hotelCityModel.setCityId(hotelWaitTravelCity.getCityId());
                        hotelCityModel.setCityName(hotelWaitTravelCity.getCityName());
                        hotelCityModel.setSaveHistoryTime(PubFun.getServerTime().getTime());
                        cityModel = hotelCityModel;
                        needLocationData = false;
                        updateCity(cityModel);
                        // 预取优惠券
                        HotelCouponManager.getInstance().fetchCoupons(cityModel.getCityId(), cityModel.getCityName(), queryModel.getSource(), 0, true);

                        // 出行时间始终选择最新返回时间
                        if (!TextUtils.isEmpty(hotelWaitTravelCity.getCheckInDate()) && !TextUtils.isEmpty(hotelWaitTravelCity.getCheckOutDate())) {
                            calSelected = DateUtil.strToCalendar(hotelWaitTravelCity.getCheckInDate(), "yyyy-MM-dd");
                            checkOutCalSelected = DateUtil.strToCalendar(hotelWaitTravelCity.getCheckOutDate(), "yyyy-MM-dd");
                            checkSearchDate();
                        }

                        ZTSharePrefs.getInstance().commitData("hotel_travel_city", hotelCityModel);
                        travelQueryModel = hotelWaitTravelCity;
                    } else {
                        // 历史城市保存超过1天时需要重新定位
                        long currentTime = PubFun.getServerTime().getTime();
                        // Without a travel city, the saved search city is trusted for up to 24 h.
                        // If it is older or missing, needLocationData makes the next location
                        // replace the city. Saved 23 h ago means no relocation; 25 h ago means
                        // relocation.
                        if (historyCity != null && currentTime - historyCity.getSaveHistoryTime() < 24 * 60 * 60 * 1000) {
                            needLocationData = false;
                        } else {
                            needLocationData = true;
                        }
                    }
                    if (getContext() != null) {
                        initSearchKeyWord();
                        // With GPS on, automatic locating starts now. With GPS off, the location
                        // dialog is queued for showLocationPermissionDialog if the pref still
                        // allows it.
                        if (AppUtil.IsGPSOPen(getContext())) {
                            checkLocationPermission(false);
                        } else {
                            needShowLocationPermissionDialog = ZTSharePrefs.getInstance().getBoolean("hotel_need_show_location_permission_diglog", true);
                        }
                    }
                    autoSetTabSelectedPosition(cityModel.getType());
                    // 如果不需要重新定位
                    if (!needLocationData) {
                        // setQueryCityInfo(cityModel) runs before the filter root receives
                        // queryModel. Type 2 goes to the overseas filter root and any other type
                        // to the domestic one.
                        setQueryCityInfo(cityModel);
                        if (cityModel.getType() == 2) {
                            overSeasAdvancedFilterRoot.setQueryModel(queryModel);
                        } else {
                            internalAdvancedFilterRoot.setQueryModel(queryModel);
                        }
                        refreshPriceAndStarText();
                        updateFlowViewData(true, false);
                    }

                    // The recommended city is shown whether or not a travel city came back.
                    showRecommendCity(hotelWaitTravelCity);
                }
                AppMethodBeat.o(190481);
            }

            @Override
            public void onError(int errorCode, @Nullable String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message}, this, changeQuickRedirect, false, 30601, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(190488);
                // 定位使用缓存城市
                HotelCityModel cityCache = JsonTools.getBean(ZTSharePrefs.getInstance().getString("hotelSearchCity"), HotelCityModel.class);
                long currentTime = PubFun.getServerTime().getTime();
                if (cityCache != null && currentTime - cityCache.getSaveHistoryTime() < 24 * 60 * 60 * 1000) {
                    needLocationData = false;
                } else {
                    needLocationData = true;
                }
                if (!needLocationData) {
                    if (cityModel.getType() == 2) {
                        setQueryCityInfo(cityModel);
                        overSeasAdvancedFilterRoot.setQueryModel(queryModel);
                    } else {
                        setQueryCityInfo(cityModel);
                        internalAdvancedFilterRoot.setQueryModel(queryModel);
                    }

                }
                if (getContext() != null) {
                    initSearchKeyWord();
                    if (AppUtil.IsGPSOPen(getContext())) {
                        checkLocationPermission(false);
                    } else {
                        needShowLocationPermissionDialog = ZTSharePrefs.getInstance().getBoolean("hotel_need_show_location_permission_diglog", true);
                    }
                }
                AppMethodBeat.o(190488);
            }
        });
        AppMethodBeat.o(188430);
    }

    /**
     * 获取待出行城市
     */
    private void getWaitTravelCity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30509, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188752);
        // Runs only if getUserTravelCity has not. It keeps the travel answer for the
        // recommended-city tap and shows the recommended city, but does not change the selected
        // city or dates.
        if (!hasGetTravelCity) {
            hasGetTravelCity = true;
            new HotelApiService(this).queryWaitTravelCity(new ApiCallback<HotelWaitTravelCityBaseResponse>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(@NotNull HotelWaitTravelCityBaseResponse responseBase) {
                    if (PatchProxy.proxy(new Object[]{responseBase}, this, changeQuickRedirect, false, 30593, new Class[]{HotelWaitTravelCityBaseResponse.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(189915);
                    if (responseBase != null) {
                        final HotelWaitTravelCity hotelWaitTravelCity = responseBase.getData();

                        if (hotelWaitTravelCity != null && !TextUtils.isEmpty(hotelWaitTravelCity.getCityId())) {
                            travelQueryModel = hotelWaitTravelCity;
                        }
                        showRecommendCity(hotelWaitTravelCity);
                    }
                    AppMethodBeat.o(189915);
                }

                @Override
                public void onError(int errorCode, @Nullable String message) {
                }
            });
        }
        AppMethodBeat.o(188752);
    }


    /**
     * 跳转至搜索结果页
     */
    private void goTradeCashList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30507, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188743);
        try {
            // Builds a separate query holding only alliance info, city and dates, so none of the
            // search box's filters, keyword or room count reach this list. The shared queryModel
            // is only read.
            HotelQueryModel queryModel = new HotelQueryModel();
            HotelAllianceInfo allianceInfo = new HotelAllianceInfo();
            allianceInfo.setAid("10006");
            allianceInfo.setSid("00001");
            queryModel.setAllianceInfo(allianceInfo);
            queryModel.setCityId(cityModel.getCityId());
            queryModel.setCityName(cityModel.getCityName());
            queryModel.setCheckInDate(this.queryModel.getCheckInDate());
            queryModel.setCheckOutDate(this.queryModel.getCheckOutDate());
            // The query is serialized to JSON and URL-encoded into script_data. A logged-out user
            // gets the login page instead.
            String url = "/hotel/querylist?script_data=" + URLEncoder.encode(JsonTools.getJsonString(queryModel), "utf-8");
            if (LoginManager.safeGetUserModel() == null) {
                HotelNavigator.openLogin(getContext());
            } else {
                URIUtil.openURI(context, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(188743);
    }

    private void refreshHotelUserInfo(String eventType, JSONObject eventData) {
        if (PatchProxy.proxy(new Object[]{eventType, eventData}, this, changeQuickRedirect, false, 30529, new Class[]{String.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188839);
        // Runs after an order is created elsewhere. Any exception from the reload is swallowed.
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
                    onSearch(2);
                } else if ("hotelChainQuery_new".equals(functionCode)) {// 连锁酒店
                    onSearch(3);
                } else if ("hotelHomeRank".equals(functionCode)
                        || "priceTopmark_new".equals(functionCode)
                        || "hotelHomeMinSuTopMark".equals(functionCode)
                        || "hotelHomeOverseasTopMark".equals(functionCode)) {// 酒店榜单
                    // The three ranking pages differ only in query parameters: the overseas and
                    // homestay versions pass fixed rank ids, and the homestay one also passes a
                    // tab name. All carry city, partner and the query dates.
                    String partnerName = Config.PARTNER;
                    if ("hotelHomeOverseasTopMark".equals(functionCode)) {
                        BaseActivityHelper.ShowBrowseActivity(getContext(), "酒店榜单", "https://m.hotelsite.example/webapp/train/activity/app-hotel-ranklist/?cityId=" + cityModel.getCityId() + "&cityName=" + cityModel.getCityName() + "&districtId=0&partner=" + partnerName + "&rankId=8&isHideNavBar=yes&isImmersiveMode=YES&domestic=0&needLocation=1&newweb=1&needcache=1" + "&checkInDate=" + queryModel.getCheckInDate() + "&checkOutDate=" + queryModel.getCheckOutDate());
                    } else if ("hotelHomeMinSuTopMark".equals(functionCode)) {
                        BaseActivityHelper.ShowBrowseActivity(getContext(), "酒店榜单", "https://m.hotelsite.example/webapp/train/activity/app-hotel-ranklist/?cityId=" + cityModel.getCityId() + "&tabName=精品民宿" + "&cityName=" + cityModel.getCityName() + "&districtId=0&partner=" + partnerName + "&rankId=6&isHideNavBar=yes&needLocation=1&isImmersiveMode=YES&newweb=1&needcache=1" + "&checkInDate=" + queryModel.getCheckInDate() + "&checkOutDate=" + queryModel.getCheckOutDate());
                    } else {
                        BaseActivityHelper.ShowBrowseActivity(getContext(), "酒店榜单", "https://m.hotelsite.example/webapp/train/activity/app-hotel-ranklist/?cityId=" + cityModel.getCityId() + "&cityName=" + cityModel.getCityName() + "&districtId=0&partner=" + partnerName + "&isHideNavBar=yes&isImmersiveMode=YES&newweb=1&needcache=1&needLocation=1" + "&checkInDate=" + queryModel.getCheckInDate() + "&checkOutDate=" + queryModel.getCheckOutDate());
                    }
                } else if ("hotelHomeZXMinSu".equals(functionCode)) {// 智选民宿
                    HotelQueryHelper.openMinSuPage(getContext());
                } else if ("hotelHomeSubsidy".equals(functionCode)) {// 补贴列表
                    URIUtil.openURI(context, "/hotel/SubsidyQueryList");
                } else if ("hotelHomeFav".equals(functionCode)) {// 浏览足迹
                    // Set before the login check, so the order card also refreshes after a login
                    // opened from here.
                    updateHotelOrderFlag = true;
                    com.alibaba.fastjson.JSONObject extra = new com.alibaba.fastjson.JSONObject();
                    if (LoginManager.safeGetUserModel() == null) {
                        HotelNavigator.openLogin(getContext());
                    } else {
                        CRNUtil.switchCRNPage(context, "/rn_hotel/index.android.js?CRNModuleName=Hotel&CRNType=1&reuseInstance=1&initialPage=browseTrack", extra);
                    }

                } else if ("hotelMaiGuiPei".equals(functionCode)) {// 买贵赔
                    String partnerName = Config.PARTNER;
                    String partnerKey = AppUtil.isZXApp() ? "appsite" : "railsite";
                    BaseActivityHelper.ShowBrowseActivity(getContext(), "买贵赔", "https://m." + partnerKey + ".example/webapp/train/activity/20201014-app-hotel-maiguipei/?source=hotel_home_recommend&partnerName=" + partnerName + "&isHideNavBar=yes&checkInDate=" + queryModel.getCheckInDate() + "&checkOutDate=" + queryModel.getCheckOutDate() + "&cityId=" + cityModel.getCityId() + "&cityName=" + cityModel.getCityName());
                } else if ("hotelHomeTradeCash".equals(functionCode)) {// 商贸返现
                    goTradeCashList();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("bizKey", "hotel_home_business_bottom_click");
                    ZTUBTLogUtil.logTrace("hotel_home_click", map);
                } else {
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

        // The exposure is logged before the floater shows. When both are set, the JSON animation
        // URL wins over the gif URL, and it plays in a loop.
        HashMap<String, String> map = new HashMap<>();
        map.put("bizKey", "hotel_home_buoy_show");
        map.put("activityType", mSubsidyConfigModel.getType());
        ZTUBTLogUtil.logTrace("hotel_home_show", map);

        ivHotelHomeGif.setVisibility(View.VISIBLE);
        // The listener captures this config object, so a later user-info reload installs a new
        // listener with the new config.
        ivHotelHomeGif.setOnClickListener(view -> {
            handleBuoyClick(mSubsidyConfigModel, view);
        });
        //支持gif加载
        ivHotelHomeGif.init();
        String url = mSubsidyConfigModel.getAndroidGif();
        if (!TextUtils.isEmpty(mSubsidyConfigModel.getJsonUrl())) {
            url = mSubsidyConfigModel.getJsonUrl();
        }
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
        if (AppUtil.isNetworkAvailable(getActivity())) {
            final FragmentActivity fragmentActivity = getActivity();
            ZTNoticeService.INSTANCE.getPublicNotice(NoticeChannel.HOTEL_HOME, new ZTNoticeService.PublicNoticeCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoaded(@NonNull PublicNoticeModel data) {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 30576, new Class[]{PublicNoticeModel.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(186168);
                    // The callback checks the activity captured when the request was sent, and a
                    // finished or destroyed activity drops the notice. A kept notice is also
                    // written to the local notify table and shown at once.
                    if (fragmentActivity != null && !fragmentActivity.isFinishing() && !fragmentActivity.isDestroyed()) {
                        TrainDBUtil.getInstance().addNotify(data.getTitle(), "", data.getContent(), "N");
                        mPublicNoticeModel = data;
                        showNotice(mPublicNoticeModel);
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
        if (AppUtil.isNetworkAvailable(getActivity())) {
            final FragmentActivity fragmentActivity = getActivity();
            ZTNoticeService.INSTANCE.getPublicNotice(NoticeChannel.HOTEL_OVER_SEA, new ZTNoticeService.PublicNoticeCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoaded(@NonNull PublicNoticeModel data) {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 30577, new Class[]{PublicNoticeModel.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(175417);
                    // Same checks as initNotice, but the overseas notice is only stored here and
                    // shown when tab 3 is selected.
                    if (fragmentActivity != null && !fragmentActivity.isFinishing() && !fragmentActivity.isDestroyed()) {
                        TrainDBUtil.getInstance().addNotify(data.getTitle(), "", data.getContent(), "N");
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
        // Restores the last overseas search city. With none saved, it starts on a fixed default
        // overseas city of type 2. Its keyword is restored afterwards.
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
            // Only the overseas copy is filled here, not the shown keyword; it appears when tab 3
            // is selected. A saved keyword is restored when it was not saved for the located city,
            // and either its city id or its coordinates match the given city. Saved for city 359,
            // with located city 2 and given city 359, restores it; with located city 359 it does
            // not.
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
        // The saved search city is used directly only when both saved cities exist, the search
        // city is less than 86 400 000 ms old, and it was saved after the travel city. Otherwise
        // getUserTravelCity asks the server. A search city saved 2 h ago with a travel city saved
        // 5 h ago is used; with the travel city saved 1 h ago the server is asked.
        HotelCityModel localTravelCity = JsonTools.getBean(ZTSharePrefs.getInstance().getString("hotel_travel_city"), HotelCityModel.class);
        HotelCityModel searchCity = JsonTools.getBean(ZTSharePrefs.getInstance().getString("hotelSearchCity"), HotelCityModel.class);
        if (localTravelCity == null || searchCity == null) {
            getUserTravelCity();
        } else if (PubFun.getServerTime().getTime() - searchCity.getSaveHistoryTime() >= 86400000 || searchCity.getSaveHistoryTime() <= localTravelCity.getSaveHistoryTime()) {
            getUserTravelCity();
        } else {
            cityModel = searchCity;
            updateCity(cityModel);
            HotelCouponManager.getInstance().fetchCoupons(cityModel.getCityId(), cityModel.getCityName(), queryModel.getSource(), 0, true);
            // Recommendations are left for the next onPageShow through this flag.
            needUpdateTravelRecommend = true;
            initSearchKeyWord();
            needLocationData = false;
            if (AppUtil.IsGPSOPen(getContext())) {
                checkLocationPermission(false);
            } else {
                needShowLocationPermissionDialog = ZTSharePrefs.getInstance().getBoolean("hotel_need_show_location_permission_diglog", true);
            }
            autoSetTabSelectedPosition(cityModel.getType());
        }
        AppMethodBeat.o(188411);
    }

    private void initSearchDate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30452, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188473);
        // Saved ms values default to 0. A saved check-in is used only if it is not before the
        // current check-in, which starts as today, so a past date is ignored.
        long time = ZTSharePrefs.getInstance().getLong("hotelSelectTime", 0L);
        long outTime = ZTSharePrefs.getInstance().getLong("hotelCheckOutTime", 0L);
        if (time >= this.calSelected.getTimeInMillis()) {
            this.calSelected.setTimeInMillis(time);
            new Date().setTime(time);
        }
        // Check-out must be strictly after check-in. A stored check-out equal to or before it
        // becomes check-in plus one day.
        if (outTime > this.calSelected.getTimeInMillis()) {
            this.checkOutCalSelected.setTimeInMillis(outTime);
        } else {
            this.checkOutCalSelected.setTimeInMillis(this.calSelected.getTimeInMillis());
            this.checkOutCalSelected.add(Calendar.DATE, 1);
        }
        updateDate(this.txtCheckInDate, this.txtCheckInWeek, this.calSelected);
        updateDate(this.txtCheckOutDate, this.txtCheckOutWeek, this.checkOutCalSelected);
        updateNight(this.calSelected, this.checkOutCalSelected);

        // The remind config comes from remote config. It is shown unless it was already dismissed
        // for the same check-in date.
        JSONObject jsonNode = ZTConfig.getJSONObject("hotelHomeCalendar", "remind_calendar");
        if (jsonNode != null) {
            hotelCalendarModel = JsonTools.getBean(jsonNode.toString(), HotelCalendarModel.class);
            if (hotelCalendarModel != null && !TextUtils.isEmpty(hotelCalendarModel.getCheckInDate())) {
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
            // Restores the last domestic keyword into the search box and marks it as history, so a
            // later location in that same city can drop it (see getCityByLBS).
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
        TabAdapter tabAdapter2 = new TabAdapter(TabItemFactory.INSTANCE.toTabItems(Arrays.asList("国内·港澳台", "民宿", "钟点房", "海外")));
        layTab10.setTabAdapter((BaseTabAdapter) tabAdapter2);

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
                // Every selection goes to setTabSelected, which swaps city, keyword and visible
                // blocks for that tab.
                setTabSelected(position);
                AppMethodBeat.o(192046);
            }
        });
        txtTitleNotice = (TextView) mRootView.findViewById(R.id.tvNoticeTitle);

        AppMethodBeat.o(188299);
    }

    private void initView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30426, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188317);
        // The location icons get explicit bounds because setCompoundDrawables, used by
        // refreshLocationText, draws a drawable only once its bounds are set.
        icLocation = getContext().getResources().getDrawable(R.drawable.hotel_img_location);
        icLocation.setBounds(0, 0, icLocation.getMinimumWidth(), icLocation.getMinimumHeight());
        icLocationSelected = getContext().getResources().getDrawable(R.drawable.hotel_selector_location_selected);
        icLocationSelected.setBounds(0, 0, icLocationSelected.getMinimumWidth(), icLocationSelected.getMinimumHeight());

        rlayHotelQuery = (RelativeLayout) view.findViewById(R.id.rlayHotleQuery);
        mScrollView = (UIScrollViewIncludeViewPage) view.findViewById(R.id.scrollview_hotel_home);
        txtAddress = (ZTTextView) view.findViewById(R.id.address_text);
        txtRecommendCity = (TextView) view.findViewById(R.id.txt_recommend_city);
        txtRoomNumber = (TextView) view.findViewById(R.id.txt_room_number);
        txtRecommendCity.setOnClickListener(this);
        txtCityExtend = (ZTTextView) view.findViewById(R.id.txt_city_extend);
        txtLocation = (TextView) view.findViewById(R.id.location_txt);
        txtCheckInDate = (ZTTextView) view.findViewById(R.id.txtCheckInDate);
        txtCalendarRemind = (ZTTextView) view.findViewById(R.id.txt_calendar_remind);
        txtCheckInWeek = (TextView) view.findViewById(R.id.txtCheckInWeek);
        txtArrival = (TextView) view.findViewById(R.id.txt_arrival);
        txtNights = (TextView) view.findViewById(R.id.txtNights);
        txtCheckOutDate = (ZTTextView) view.findViewById(R.id.txtCheckOutDate);
        txtCheckOutWeek = (TextView) view.findViewById(R.id.txtCheckOutWeek);
        txtPriceAndStar = (TextView) view.findViewById(R.id.txtPriceAndStar);
        txtKeyWord = (TextView) view.findViewById(R.id.txtKeyWord);
        layRecommendCity = (LinearLayout) view.findViewById(R.id.lay_recommend_city);
        layCalendarRemind = (LinearLayout) view.findViewById(R.id.lay_calendar_remind);
        layCheckOutDate = (LinearLayout) view.findViewById(R.id.layCheckOutDate);
        layPriceAndStar = (LinearLayout) view.findViewById(R.id.layPriceAndStar);
        keyWordClear = (ImageView) view.findViewById(R.id.keyWord_clear);
        mViewFlipperKeyWordHint = (ViewFlipper) view.findViewById(R.id.view_flipper_keyword_hint);
        layBenefit = view.findViewById(R.id.lay_benefit);
        layRight = view.findViewById(R.id.lay_right);
        priceAndStarClear = (ImageView) view.findViewById(R.id.priceAndStar_clear);
        imgKeyWord = (ZtLottieImageView) view.findViewById(R.id.img_key_word);

        layOrder = view.findViewById(R.id.lay_order);
        txtOrderPay = (TextView) view.findViewById(R.id.txt_order_pay);
        view.findViewById(R.id.ic_order_del).setOnClickListener(this);
        view.findViewById(R.id.lay_room_number).setOnClickListener(this);
        txtOrderStatus = (TextView) view.findViewById(R.id.txt_order_status);
        txtOrderName = (TextView) view.findViewById(R.id.txt_order_name);
        txtOrderCheckDate = (TextView) view.findViewById(R.id.txt_order_check_date);
        txtOrderPrice = (TextView) view.findViewById(R.id.txt_order_price);
        txtOrderDes = (TextView) view.findViewById(R.id.txt_order_desc);

        laySlogan = (LinearLayout) view.findViewById(R.id.lay_slogan);
        ivSlogan = (ImageView) view.findViewById(R.id.iv_slogan);
        imgBranding = (ImageView) view.findViewById(R.id.img_branding);
        layFunctions = (LinearLayout) view.findViewById(R.id.lay_functions);

        titleHotelNotice = view.findViewById(R.id.titleHotelNotice);
        titleHotelNotice.setOnClickListener(this);

        // The market version uses a different container for ads, and tripAdContainer is chosen
        // once here.
        if (ZTABHelper.isMarketVersion()) {
            tripAdContainer = (FrameLayout) mRootView.findViewById(R.id.new_ad_container);
        } else {
            tripAdContainer = (FrameLayout) mRootView.findViewById(R.id.trip_ad_container);
        }
        layThird = (LinearLayout) view.findViewById(R.id.lay_third);
        txtSearch = mRootView.findViewById(R.id.txtSearch);
        titleHotelCoupon = mRootView.findViewById(R.id.titleHotelCoupon);
        ivHotelHomeGif = (HotelHomeGifView) mRootView.findViewById(R.id.iv_hotel_home_gif);
        layFlowView = (LinearLayout) mRootView.findViewById(R.id.lay_flow_view);
        flowView = (HotelHomeFlowView) mRootView.findViewById(R.id.flow_view);
        flowView.setLifecycleOwner(this);
        flowTabLayout = (HotelHomeFlowTabLayout) mRootView.findViewById(R.id.flow_tab_layout);
        flowTabCopyContainer = (LinearLayout) mRootView.findViewById(R.id.flow_tab_copy_container);
        flowTabContainer = (FrameLayout) mRootView.findViewById(R.id.flow_tab_container);
        layMinSuTab = (LinearLayout) mRootView.findViewById(R.id.lay_min_su_tab);
        ivBackTop = (ImageView) mRootView.findViewById(R.id.iv_back_top);

        keyWordClear.setOnClickListener(this);
        priceAndStarClear.setOnClickListener(this);
        txtNights.setOnClickListener(this);
        txtKeyWord.setOnClickListener(this);
        txtPriceAndStar.setOnClickListener(this);
        layOrder.setOnClickListener(this);
        txtSearch.setOnClickListener(this);
        layRight.setOnClickListener(this);
        layCalendarRemind.setOnClickListener(this);
        mScrollView.setOnScrollChangeListener(mScrollChangeListener);
        mScrollView.setOnScrollStateChangeListener(mOnScrollStateChangeListener);

        view.findViewById(R.id.lay_address).setOnClickListener(this);
        view.findViewById(R.id.location_txt).setOnClickListener(this);
        view.findViewById(R.id.location_txt).setOnClickListener(this);
        view.findViewById(R.id.rlayDateLayout).setOnClickListener(this);
        view.findViewById(R.id.txt_recommend_city_closed).setOnClickListener(this);
        // Run once so the price-star label and keyword picture match the initial filter root
        // before any data arrives.
        refreshPriceAndStarText();
        countDownPresenter = new CountDownPresenter(this);

        layMarket = (HotelHomeMarketView) view.findViewById(R.id.lay_market);
        layPackage = (HotelHomeGiftPackageView) view.findViewById(R.id.lay_package);
        layoutMarket = view.findViewById(R.id.layout_market);
        layoutSale = view.findViewById(R.id.layout_sale);
        searchBtnTag = (ZtLottieImageView) view.findViewById(R.id.search_tag_image);

        if (!HotelUtil.isSearchBtnSkinDisabled(txtSearch)) {
            SkinChangeUtil.changeSearchBtn(txtSearch);
        }
        laySlogan.setVisibility(View.GONE);
        layFlowView.setVisibility(View.VISIBLE);
        // Flow callbacks: item taps go to onHotelItemClick, the data callback goes to
        // updateFlowTabs, which also builds the tab bar, and tab picks go to selectFlowTab.
        flowView.setOnItemClickListener((item, index, tabMode) -> {
            onHotelItemClick(item, index, tabMode);
        });
        flowView.setOnNoDataListener((noData, data) -> {
            updateFlowTabs(noData, data);
        });
        flowTabLayout.setOnTabSelectedListener((tabItem, position) -> {
            selectFlowTab(tabItem, position);
        });
        ivBackTop.setOnClickListener(v -> {
            scrollToTop(v);
        });

        ImageLoader.getInstance().display(ivSlogan, "https://cdn.example/zt/app/hotel/hotel_img_slogan_content.png");
        AppMethodBeat.o(188317);
    }

    private boolean isTabSelected(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 30425, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean selected = false;
        AppMethodBeat.i(188302);
        // False until initTab binds layTab10, so earlier calls pick the domestic filter root and
        // domestic defaults.
        if (layTab10 != null
                && layTab10.getSelectedTabPosition() == index) {
            selected = true;
        }
        AppMethodBeat.o(188302);
        return selected;
    }

    /**
     * 判断是否显示监控任务推荐
     */
    private void judgeShowMonitorRecommend(HotelHomeRecommendModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 30501, new Class[]{HotelHomeRecommendModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188717);
        if (model.getHotelMonitorInfo() != null) {
            AppViewUtil.setVisibility(mRootView, R.id.lay_home_monitor_recommend, View.VISIBLE);
            HotelHomeMonitorRecommendModel monitorRecommendModel = model.getHotelMonitorInfo();
            // Status 1 shows a list header and the first monitored hotel. Any other status shows a
            // task banner and hides both list parts. Each style logs its own monitorType.
            if (monitorRecommendModel.getStatus() == 1) {    //status=1采用列表样式
                AppViewUtil.setVisibility(mRootView, R.id.lay_monitor_task, View.GONE);
                AppViewUtil.setVisibility(mRootView, R.id.lay_monitor_title, View.VISIBLE);
                AppViewUtil.setClickListener(mRootView, R.id.lay_monitor_title, view -> {
                    onMonitorListClick(view);
                });
                AppViewUtil.setText(mRootView, R.id.tv_monitor_recommend_title, monitorRecommendModel.getTitle());
                if (!PubFun.isEmpty(monitorRecommendModel.getMonitorList())) {
                    AppViewUtil.setVisibility(mRootView, R.id.layout_monitor_recommend_hotel_info, View.VISIBLE);
                    // Only the first monitor of the list is shown.
                    HotelPriceMonitor priceMonitor = (HotelPriceMonitor) monitorRecommendModel.getMonitorList().get(0);
                    ImageView ivLogo = (ImageView) mRootView.findViewById(R.id.iv_hotel_logo);
                    ImageLoader.getInstance(context).display(ivLogo, priceMonitor.getLogo(), R.drawable.hotel_bg_query_default_image);
                    AppViewUtil.setText(mRootView, R.id.tv_hotel_name, priceMonitor.getName());
                    AppViewUtil.setText(mRootView, R.id.tv_monitor_room, priceMonitor.getRoomName());
                    if (!TextUtils.isEmpty(priceMonitor.getCheckInDate())) {
                        String date = DateUtil.formatDate(priceMonitor.getCheckInDate(), "MM-dd");
                        AppViewUtil.setText(mRootView, R.id.tv_monitor_time, date + "入住");
                    }

                    if (priceMonitor.getPriceInfo() != null) {
                        AppViewUtil.setVisibility(mRootView, R.id.tv_hotel_price, View.VISIBLE);
                        // Only the number after ¥ gets the 18 dp size: price "199" gives "¥199"
                        // with the span over indices 1 to 4.
                        String price = PubFun.subZeroAndDot(PubFun.subZeroAndDot(priceMonitor.getPriceInfo().getCouponSalePrice()));
                        String tempPrice = "¥" + price;
                        SpannableString spanPrice = new SpannableString(tempPrice);
                        spanPrice.setSpan(new AbsoluteSizeSpan(18, true), 1, price.length() + 1, 18);
                        AppViewUtil.setText(mRootView, R.id.tv_hotel_price, spanPrice);
                    } else {
                        AppViewUtil.setVisibility(mRootView, R.id.tv_hotel_price, View.GONE);
                    }

                    TextView tvTagDown = (TextView) mRootView.findViewById(R.id.tv_price_tag);
                    TextView tvTagUp = (TextView) mRootView.findViewById(R.id.tv_price_tag_up);
                    // Tag priority: remindTips first, shown in the lower tag with its drawables
                    // removed. Then tips, which go to the rising tag when they contain 涨 and to
                    // the lower tag otherwise. With neither, both tags are hidden.
                    if (!TextUtils.isEmpty(priceMonitor.getRemindTips())) {
                        tvTagDown.setVisibility(View.VISIBLE);
                        tvTagUp.setVisibility(View.GONE);
                        tvTagDown.setCompoundDrawables(null, null, null, null);
                        tvTagDown.setCompoundDrawablePadding(0);
                        tvTagDown.setText(priceMonitor.getRemindTips());
                        tvTagDown.setTextColor(context.getColor(2131099756));
                        tvTagDown.setBackgroundResource(R.drawable.bg_trans_blue_2_oval);
                    } else if (!TextUtils.isEmpty(priceMonitor.getTips())) {
                        if (priceMonitor.getTips().contains("涨")) {
                            tvTagDown.setVisibility(View.GONE);
                            tvTagUp.setVisibility(View.VISIBLE);
                            tvTagUp.setText(priceMonitor.getTips());
                        } else {
                            tvTagDown.setVisibility(View.VISIBLE);
                            tvTagUp.setVisibility(View.GONE);
                            tvTagDown.setText(priceMonitor.getTips());
                        }
                    } else {
                        tvTagDown.setVisibility(View.GONE);
                        tvTagUp.setVisibility(View.GONE);
                    }

                    AppViewUtil.setClickListener(mRootView, R.id.layout_monitor_recommend_hotel_info, view -> {
                        onMonitorItemClick(priceMonitor, view);
                    });


                } else {
                    AppViewUtil.setVisibility(mRootView, R.id.layout_monitor_recommend_hotel_info, View.GONE);
                }

                Map<String, Object> map2 = new HashMap<>();
                map2.put("bizKey", "hotel_home_monitor_show");
                map2.put("monitorType", 1);  //1是列表样式
                ZTUBTLogUtil.logTrace("hotel_home_show", map2);

            } else {     //其他状态采用任务样式
                AppViewUtil.setVisibility(mRootView, R.id.lay_monitor_task, View.VISIBLE);
                AppViewUtil.setClickListener(mRootView, R.id.lay_monitor_task, view -> {
                    onMonitorBannerClick(view);
                });
                AppViewUtil.setVisibility(mRootView, R.id.lay_monitor_title, View.GONE);
                AppViewUtil.setVisibility(mRootView, R.id.layout_monitor_recommend_hotel_info, View.GONE);
                AppViewUtil.setText(mRootView, R.id.tv_monitor_task_title, monitorRecommendModel.getTitle());

                Map<String, Object> map2 = new HashMap<>();
                map2.put("bizKey", "hotel_home_monitor_show");
                map2.put("monitorType", 2);  //2是任务样式
                ZTUBTLogUtil.logTrace("hotel_home_show", map2);
            }
        } else {
            AppViewUtil.setVisibility(mRootView, R.id.lay_home_monitor_recommend, View.GONE);
        }
        AppMethodBeat.o(188717);
    }

    /**
     * 根据城市刷新代金券
     */
    private void refreshCouponByCity(String result, JSONObject strVoucherCityId) {
        if (PatchProxy.proxy(new Object[]{result, strVoucherCityId}, this, changeQuickRedirect, false, 30528, new Class[]{String.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188834);
        // Fetches coupons again for the current city. The last argument is false here, while
        // fetches after a city change pass true. Exceptions are swallowed.
        try {
            HotelCouponManager.getInstance().fetchCoupons(cityModel.getCityId(), cityModel.getCityName(), queryModel.getSource(), 0, false);
        } catch (Exception e) {
            // ignored
        }
        AppMethodBeat.o(188834);
    }


    /**
     * 根据城市重试代金券
     */
    private void retryCouponByCity(String result, JSONObject strVoucherCityId) {
        if (PatchProxy.proxy(new Object[]{result, strVoucherCityId}, this, changeQuickRedirect, false, 30527, new Class[]{String.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188831);
        // Same call as refreshCouponByCity, made for the expansion-coupon event.
        try {
            HotelCouponManager.getInstance().fetchCoupons(cityModel.getCityId(), cityModel.getCityName(), queryModel.getSource(), 0, false);
        } catch (Exception e) {
            // ignored
        }
        AppMethodBeat.o(188831);
    }


    /**
     * 直接跳转到匹配酒店
     */
    private void matchGoToHotelDetail(String hotelId, String matchType) {
        if (PatchProxy.proxy(new Object[]{hotelId, matchType}, this, changeQuickRedirect, false, 30502, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188724);
        try {
            // City id and name are sent empty, so the detail page is given the hotel id only.
            // Dates, contrl and the display check-in come from the shared query.
            String query = JsonUtil.packToJsonObject("query",
                    JsonUtil.packToJsonObject("cityId", "",
                            "checkInDate", queryModel.getCheckInDate(),
                            "checkOutDate", queryModel.getCheckOutDate(),
                            "cityName", "",
                            "source", matchType,
                            "contrl", queryModel.getContrl(),
                            "disPlayCheckInDate", queryModel.getDisPlayCheckInDate()),
                    "hotel", JsonUtil.packToJsonObject("hotelId", hotelId,
                            "cityId", "",
                            "name", "")).toString();
            String script_data = "/hotel/hotelDetail?script_data=" + URLEncoder.encode(query, "utf-8");

            URIUtil.openURI(context, script_data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(188724);
    }

    /**
     * 弹出迁移弹窗，在回调中继续处理搜索
     */
    private void onSearch(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 30465, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188551);
        // The search waits for the migrate dialog. The loading dialog is shown through the first
        // lambda, and onSearchResult decides whether to continue.
        MigrateCacheBusiness.INSTANCE.pushMigrateDialog(activity, SupportedPage.HOME_HOTEL.name(), true, () -> showLoadingDialog(),
                (hasShow, consentUserFlag, agreeExtField) -> onSearchResult(index, hasShow, consentUserFlag, agreeExtField));
        AppMethodBeat.o(188551);
    }

    private void onSearchAction(int searchType) {
        if (PatchProxy.proxy(new Object[]{new Integer(searchType)}, this, changeQuickRedirect, false, 30464, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188548);
        // Set first, so the order card refreshes on return even when the search jumps to a hotel
        // detail.
        updateHotelOrderFlag = true;
        bindQueryModel(searchType);
        // 关键词为酒店识别码时直接进入酒店详情
        if (null != keyWordModel && HotelQueryHelper.isHotelDetailKeyWord(keyWordModel.getDisplayName())) {
            String identity = keyWordModel.getDisplayName();
            String idf = "newmedia" + identity.substring(0, 1);
            matchGoToHotelDetail(identity.substring(1), idf);
            refreshHomeKeyWord(null);
            saveTempKeyWord(null, cityModel.getType());
            AppMethodBeat.o(188548);
            return;
        }
        if (queryModel == null) {
            AppMethodBeat.o(188548);
            return;
        }
        // Everything below works on a deep clone, so the source, bitmap, channel and alliance
        // changes do not stay in the shared query.
        HotelQueryModel mQueryModel = queryModel.deepClone();
        HotelCommonAdvancedFilterRoot advancedFilters = isTabSelected(3) ? overSeasAdvancedFilterRoot : internalAdvancedFilterRoot;
        // An empty city id, such as the one left by a location whose city lookup has not returned,
        // stops the search with a toast.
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
                // Source priority for the search button: the bundle source (used once), then minsu
                // on homestay, hourroom on hour room, and hotelHome otherwise.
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


                // Homestay replaces the tab's filter root with a new one holding only the homestay
                // node, so choices in the domestic root are not sent, and it adds fixed alliance
                // ids.
                if (isTabSelected(1)) { // 民宿查询附带联盟信息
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
        // Each search that reaches this line saves city and keyword for the next start.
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
        selectedDates.clear();
        selectedDates.add(calSelected.getTime());
        selectedDates.add(checkOutCalSelected.getTime());
        // Now is taken in the city's time zone. Before 06:00 local time the tip says yesterday is
        // still selectable for an early-morning stay. On tab 3 after 06:00 the tip only says the
        // dates are local.
        Calendar nowTime = Calendar.getInstance();
        nowTime.setTime(PubFun.getServerTime());
        if (cityModel != null) {
            //通过城市时区计算当前地时间
            nowTime = DateUtil.calculateCalendar(nowTime, Calendar.SECOND, cityModel.getTimeZone());
        }
        Date currentDate = DateUtil.roundDate(nowTime.getTime());
        int hour = nowTime.getTime().getHours();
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

        // The first selectable day is yesterday before 06:00 and today otherwise. It moves earlier
        // still if the current check-in lies before it, so the current selection is always inside
        // the range. At 02:00 on day D it is D-1; at 09:00 it is D.
        Date limitDate = DateUtil.getLastDay(currentDate);
        if (!isExistTimeZone) {
            limitDate = currentDate;
        }
        if (limitDate.compareTo(calSelected.getTime()) > 0) {
            limitDate = calSelected.getTime();
        }

        // The hour-room tab picks a single day. Other tabs pick a range limited by
        // HotelConfig.defaultDays, hide the today flag on the overseas tab, and pass today for
        // time-zone display only before 06:00.
        if (isTabSelected(2)) {
            List<Date> sSelectedDates = new ArrayList<>();
            sSelectedDates.add(selectedDates.get(0));
            dialogView.init(limitDate, SelectionMode.SINGLE)
                    .withSelectedDates(sSelectedDates);
        } else {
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
                // A pick applies the dates and reloads recommendations at once (false), then
                // prefetches the list.
                updateQueryDates(dateList, false);
                getHotelList();
                AppMethodBeat.o(191870);
            }
        });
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
        // The query is rebuilt first so the popup sees the current city, dates and filters. A
        // selection redraws the label and prefetches the list.
        bindQueryModel(4);

        HotelCommonAdvancedFilterRoot mHotelCommonAdvancedFilterRoot = isTabSelected(3) ? overSeasAdvancedFilterRoot : internalAdvancedFilterRoot;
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
                getHotelList();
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
        logMap.put("bizKey", "hotel_home_buoy_click");
        logMap.put("activityType", model.getType());
        ZTUBTLogUtil.logTrace("hotel_home_click", logMap);
        if (!TextUtils.isEmpty(model.getUrl())) {
            // City fields go into the query first, so the #cityId and #cityName placeholders get
            // the current city. The click is logged even when the config has no URL.
            setQueryCityInfo(cityModel);
            String url = model.getUrl();
            if (url.contains("#cityId")) {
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
        // Cached list results are dropped so the list does not reuse results fetched before the
        // coupon was claimed.
        HotelListCache.getInstance().clear();// 清空缓存
        AppMethodBeat.o(188625);
    }

    private void refreshArrivalDateView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30440, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188392);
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

        // Three cases, judged in the city's time zone. If check-in is before today and the local
        // hour is under 6: early-morning mode, contrl 4, and a note that adds 中午离店 for a stay of
        // exactly 24 h. If check-in is today and the hour is under 6: contrl 3 and a hint to
        // choose 今天凌晨. Otherwise, if a note was showing, it is hidden and contrl becomes 3.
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
            if (txtArrival.getVisibility() == View.VISIBLE) {
                txtArrival.setVisibility(View.GONE);
                // Leaving early-morning mode moves both dates one day forward. A stay picked at
                // 01:00 from D-1 to D becomes D to D+1 at the first refresh after 06:00.
                if (queryModel != null && queryModel.getContrl() == 4) {
                    calSelected.add(Calendar.DATE, 1);
                    checkOutCalSelected.add(Calendar.DATE, 1);
                }
                queryModel.setContrl(3);
                beforeSix = false;
            }
        }
        // The calendar remind replaces the arrival note only on tab 0, only while not dismissed,
        // and only inside its start and end times as judged by DateUtil.isOutCurrentTime.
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

    /**
     * Splits a display name into the city line and the extension line. "City,Place" puts City into
     * both the address text and cityModel, and makes Place the located address. "Name(Extra)"
     * shows Name and Extra, dropping the last character as the closing bracket, so "A(B)" gives
     * "A" and "B". An overseas city (type 2) shows keyWordName, which most callers fill with the
     * country, as the extension.
     */
    private void refreshCityName(final String cityName, final int mCityType, final String keyWordName) {
        if (PatchProxy.proxy(new Object[]{cityName, new Integer(mCityType), keyWordName}, this, changeQuickRedirect, false, 30467, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188560);
        if (null == txtAddress || null == txtCityExtend) {
            AppMethodBeat.o(188560);
            return;
        }
        if (!TextUtils.isEmpty(cityName) && cityName.contains(",")) {
            int index = cityName.indexOf(",");
            txtAddress.setText(cityName.substring(0, index));
            cityModel.setCityName(cityName.substring(0, index));
            locationAddress = new StringBuffer();
            locationAddress.append(cityName.substring(index + 1, cityName.length()));
            txtCityExtend.setText("");
        } else if (!TextUtils.isEmpty(cityName) && cityName.contains("(")) {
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


    /**
     * Sets keyWordModel even when the views are not bound yet. Display priority: the node's name;
     * else the located address when the city has coordinates; else an empty field with the
     * rotating hints.
     */
    private void refreshHomeKeyWord(final FilterNode node) {
        if (PatchProxy.proxy(new Object[]{node}, this, changeQuickRedirect, false, 30485, new Class[]{FilterNode.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188637);
        keyWordModel = node;
        if (null != txtKeyWord && null != keyWordClear && mViewFlipperKeyWordHint != null) {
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

    /**
     * Reads the keyword picker's result: a chosen node, and possibly a query with a new city.
     * updateHomeCity ignores a query without a city id. The node is saved under the query's city
     * type, or under mCityType when no query came back.
     */
    private void refreshKeyWord(Intent data, int mCityType) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(mCityType)}, this, changeQuickRedirect, false, 30477, new Class[]{Intent.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188599);
        FilterNode selectedNode = (FilterNode) data.getSerializableExtra("hotelKeyWordModel");
        HotelQueryModel data_queryModel = (HotelQueryModel) data.getSerializableExtra("queryModel");
        updateHomeCity(data_queryModel);
        saveTempKeyWord(selectedNode, null != data_queryModel ? data_queryModel.getCityType() : mCityType);
        refreshHomeKeyWord(selectedNode);
        AppMethodBeat.o(188599);
    }

    /**
     * The label shows a chosen position exactly when the model has both coordinates, and the icon
     * follows the same test. Nothing is drawn before the views exist or while detached.
     */
    private void refreshLocationText(HotelCityModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 30445, new Class[]{HotelCityModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188426);
        if (null == txtLocation || null == getContext()) {
            AppMethodBeat.o(188426);
            return;
        }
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
        // Reads the selected names of the current tab's filter root, joined by commas. Empty means
        // no price or star filter: the clear button hides, and the keyword picture shows only on
        // tab 0.
        HotelCommonAdvancedFilterRoot filterRoot = isTabSelected(3) ? overSeasAdvancedFilterRoot : internalAdvancedFilterRoot;
        String filterName = FilterUtils.getSelectedFilterNames(filterRoot, ",", "4");

        txtPriceAndStar.setText(filterName);
        if (TextUtils.isEmpty(filterName)) {
            priceAndStarClear.setVisibility(View.GONE);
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

    /**
     * 更新滚动关键词
     */
    private void renderKeyWordHintView(List<FilterNode> listKeyWord) {
        if (PatchProxy.proxy(new Object[]{listKeyWord}, this, changeQuickRedirect, false, 30486, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188641);
        // Hints show only on tabs 0 and 3; other tabs empty the flipper.
        if (layTab10.getSelectedTabPosition() != 0 && layTab10.getSelectedTabPosition() != 3) {
            mViewFlipperKeyWordHint.setVisibility(View.GONE);
            mViewFlipperKeyWordHint.removeAllViews();
            AppMethodBeat.o(188641);
            return;
        }
        if (listKeyWord != null && listKeyWord.size() > 0) {
            // One row per hint, at most four. Each row opens the keyword search with its own node.
            final int keyCount = Math.min(4, listKeyWord.size());
            mViewFlipperKeyWordHint.removeAllViews();
            for (int i = 0; i < keyCount; i++) {
                FilterNode keyWordNode = listKeyWord.get(i);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);

                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setLayoutParams(params);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                TextView txtDescription = new ZTTextView
                        .Builder(getContext())
                        .setTextColor(R.color.gray_666666)
                        .setTextSize(18)
                        .build();
                txtDescription.setSingleLine();
                txtDescription.setEllipsize(TextUtils.TruncateAt.END);
                txtDescription.setText(keyWordNode.getDisplayName());
                txtDescription.setLayoutParams(params);
                linearLayout.addView(txtDescription);

                linearLayout.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30571, new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(194273);
                        // The current city is stored as its side copy before the keyword search
                        // opens.
                        HomeHotelQueryFragment.this.saveTempCity(cityModel);
                        HotelNavigator.startKeyWordSearch(activity, queryModel, keyWordModel, keyWordNode, null);
                        ZTUBTLogUtil.logBizTrace("hotel_home_click", "hotel_home_keywords_click");
                        AppMethodBeat.o(194273);
                    }
                });
                mViewFlipperKeyWordHint.addView(linearLayout);
            }
            mViewFlipperKeyWordHint.setVisibility(View.VISIBLE);
        } else {
            mViewFlipperKeyWordHint.setVisibility(View.GONE);
            mViewFlipperKeyWordHint.removeAllViews();
        }
        AppMethodBeat.o(188641);
    }


    /**
     * 保留上一次的搜索内容
     */
    private void saveLastSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30489, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188654);
        //当前城市是国内或海外的定位城市，直接清空保留的搜索
        if (cityModel == null || TextUtils.isEmpty(cityModel.getCityId())
                || !TextUtils.isEmpty(cityModel.getLat()) && !TextUtils.isEmpty(cityModel.getLon())) {
            ZTSharePrefs.getInstance().commitData("hotelSearchCity", "");
            ZTSharePrefs.getInstance().commitData("hotelOverseasSearchCity", "");
            ZTSharePrefs.getInstance().commitData("hotelSearchKeyWordHistory_v3", "");
            ZTSharePrefs.getInstance().commitData("hotelOverseasSearchKeyWordHistory_v3", "");
            AppMethodBeat.o(188654);
            return;
        }
        // The overseas keys are the default; a city of any type other than 2 uses the domestic
        // ones. The city is also recorded as a common city when the local city table knows its
        // name.
        String hotelCityKey = "hotelOverseasSearchCity";
        String hotelKeyWordKey = "hotelOverseasSearchKeyWordHistory_v3";
        HotelCityModel cityItem = TrainDBUtil.getInstance().getHotelCityByName(cityModel.getCityName());
        if (cityItem != null && !TextUtils.isEmpty(cityItem.getCityId())) {
            TrainDBUtil.getInstance().saveHotelCommonCity(cityItem.getCityName(), cityItem.getType());
        }
        if (cityModel.getType() != 2) {
            hotelCityKey = "hotelSearchCity";
            hotelKeyWordKey = "hotelSearchKeyWordHistory_v3";
        }
        //存储搜索城市
        cityModel.setSaveHistoryTime(PubFun.getServerTime().getTime());
        ZTSharePrefs.getInstance().commitData(hotelCityKey, cityModel);
        //记录最后存储的关键词及位置信息
        if (keyWordModel != null && keyWordModel.getData() != null && !TextUtils.isEmpty(keyWordModel.getDisplayName())) {
            HotelSearchSaveKeyWordModel saveKeyWordModel = new HotelSearchSaveKeyWordModel();
            saveKeyWordModel.setKeyWordModel(keyWordModel.getData());
            saveKeyWordModel.setCityId(cityModel.getCityId());
            saveKeyWordModel.setLat(cityModel.getLat());
            saveKeyWordModel.setLon(cityModel.getLon());
            ZTSharePrefs.getInstance().commitData(hotelKeyWordKey, saveKeyWordModel);
        } else {
            ZTSharePrefs.getInstance().commitData(hotelKeyWordKey, "");
        }
        AppMethodBeat.o(188654);
    }

    /**
     * 临时保存下本次城市信息
     */
    private void saveTempCity(HotelCityModel cityModel) {
        if (PatchProxy.proxy(new Object[]{cityModel}, this, changeQuickRedirect, false, 30468, new Class[]{HotelCityModel.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188563);
        // Deep clones are stored, so later edits to cityModel do not reach the side copy. A null
        // city changes nothing.
        if (cityModel != null) {
            if (cityModel.getType() == 2) {
                this.overseasCityModel = cityModel.deepClone();
            } else {
                this.internalCityModel = cityModel.deepClone();
            }
        }
        AppMethodBeat.o(188563);
    }

    /**
     * The int is a city type despite its name: callers pass cityModel.getType() or a located type,
     * and 2 selects the overseas copy. A null node clears that side's copy.
     */
    private void saveTempKeyWord(FilterNode keyWordModel, int specialChannel) {
        if (PatchProxy.proxy(new Object[]{keyWordModel, new Integer(specialChannel)}, this, changeQuickRedirect, false, 30469, new Class[]{FilterNode.class, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188567);
        if (specialChannel == 2) {
            if (keyWordModel == null) {
                this.overseasKeyWordModel = null;
            } else {
                this.overseasKeyWordModel = keyWordModel.deepClone();
            }
        } else {
            if (keyWordModel == null) {
                this.internalKeyWordModel = null;
            } else {
                this.internalKeyWordModel = keyWordModel.deepClone();
            }
        }
        AppMethodBeat.o(188567);
    }

    /**
     * Only fills a missing city, using the fixed domestic default with id 2 and type 1.
     */
    private void setDefaultCity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30444, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188421);
        if (this.cityModel == null) {
            cityModel = new HotelCityModel();
            cityModel.setCityName("上海");
            cityModel.setCityId("2");
            cityModel.setType(1);
        }
        AppMethodBeat.o(188421);
    }

    private void setHideOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30488, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188647);
        if (layOrder != null) {
            layOrder.setVisibility(View.GONE);
        }
        orderListModel = null;
        AppMethodBeat.o(188647);
    }

    /**
     * Check-out becomes check-in plus one day in a new Calendar, so an object saved in
     * tempCheckOutCal keeps its old value. The query's check-out is written directly.
     */
    private void setHourRoomCheckOutCal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30470, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188573);
        Calendar checkOutCal = Calendar.getInstance();
        checkOutCal.setTimeInMillis(calSelected.getTimeInMillis());
        checkOutCal.add(Calendar.DAY_OF_MONTH, 1);
        this.checkOutCalSelected = checkOutCal;
        queryModel.setCheckOutDate(DateUtil.formatDate(checkOutCal, "yyyy-MM-dd"));
        AppMethodBeat.o(188573);
    }

    /**
     * 封装城市信息到查询参数中
     */
    private void setQueryCityInfo(HotelCityModel cityModel) {
        if (PatchProxy.proxy(new Object[]{cityModel}, this, changeQuickRedirect, false, 30462, new Class[]{HotelCityModel.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188535);
        // Copies the city into the shared query. When the city has coordinates and a located
        // address that is not already in its name, the query's city name becomes "City,Address",
        // the same form refreshCityName splits again.
        if (cityModel != null && queryModel != null) {
            queryModel.setCityId(cityModel.getCityId());
            queryModel.setCityType(cityModel.getType());
            StringBuffer sb = new StringBuffer();
            sb.append(cityModel.getCityName());
            if (!TextUtils.isEmpty(sb) && !TextUtils.isEmpty(cityModel.getLat()) && !TextUtils.isEmpty(cityModel.getLon())) {
                if (!TextUtils.isEmpty(locationAddress) && !cityModel.getCityName().contains(locationAddress)) {
                    sb.append(",");
                    sb.append(locationAddress);
                }
            }
            queryModel.setCityName(sb.toString());
            queryModel.setCountryName(cityModel.getCountryName());
            queryModel.setDistrictId(cityModel.getScenicId());
            queryModel.setLon(cityModel.getLon());
            queryModel.setLat(cityModel.getLat());
            queryModel.setTimeZone(cityModel.getTimeZone());
        }
        AppMethodBeat.o(188535);
    }

    private void setRoomNumber(int roomCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(roomCount)}, this, changeQuickRedirect, false, 30458, new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188522);
        // No range check here: a count of 0 from a room-number event is stored and shown as 0间.
        if (queryModel != null) {
            queryModel.setRoomNumber(roomCount);
            if (txtRoomNumber != null) {
                txtRoomNumber.setText(roomCount + "间");
            }
        }
        AppMethodBeat.o(188522);
    }

    /**
     * 设置酒店/民宿/钟点房/海外tab选中后的状态
     *
     * @param hotelBusinessType 0 酒店 1 民宿 2 钟点房 3 海外酒店
     */
    private void setTabSelected(int hotelBusinessType) {
        if (PatchProxy.proxy(new Object[]{new Integer(hotelBusinessType)}, this, changeQuickRedirect, false, 30441, new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188407);
        layMarket.setHomeSelectTabPosition(hotelBusinessType);

        if (hotelBusinessType == 2) {
            // Entering hour room saves the current check-out and forces one night. The check-out
            // date and night count are hidden.
            tempCheckOutCal = checkOutCalSelected;
            setHourRoomCheckOutCal();
            txtNights.setVisibility(View.GONE);
            layCheckOutDate.setVisibility(View.GONE);

            queryModel.setSpecialChannel(2);
            queryModel.setHotelType(7);
            //各tab数据独立
            if (internalCityModel != null) {
                cityModel = internalCityModel.deepClone();
            }
            keyWordModel = internalKeyWordModel == null ? null : internalKeyWordModel.deepClone();
            refreshHomeKeyWord(keyWordModel);

            layBenefit.setVisibility(View.GONE);
            layThird.setVisibility(View.VISIBLE);
            layPriceAndStar.setVisibility(View.VISIBLE);
            laySlogan.setVisibility(View.VISIBLE);

            layFlowView.setVisibility(View.GONE);
            layPackage.setShow(false);
            advertViewShow(TripAdPositionType.HOTEL_HOME_BANNER);
            showNotice(mPublicNoticeModel);
            txtSearch.setText("酒店查询");
            updateFlowViewData(false, false);
            HashMap<String, String> map = new HashMap<>();
            map.put("bizKey", "hotel_home_tab_show");
            map.put("showType", "钟点房");
            ZTUBTLogUtil.logTrace("hotel_home_show", map);
        } else {
            // Leaving hour room restores the saved check-out, moved to check-in plus one day if it
            // is not after check-in. A stay from day 5 to day 8 shows as 5 to 6 on hour room and
            // as 5 to 8 again on return, but as 9 to 10 if check-in moved to day 9 meanwhile.
            if (tempCheckOutCal != null) {
                if (tempCheckOutCal.getTimeInMillis() <= calSelected.getTimeInMillis()) {
                    tempCheckOutCal.setTimeInMillis(calSelected.getTimeInMillis());
                    tempCheckOutCal.add(Calendar.DAY_OF_MONTH, 1);
                }
                checkOutCalSelected = tempCheckOutCal;
                tempCheckOutCal = null;
            }
            txtNights.setVisibility(View.VISIBLE);
            layCheckOutDate.setVisibility(View.VISIBLE);

            queryModel.setSpecialChannel(0);
            // Overseas takes the overseas side copies and hides the waterfall. Homestay and
            // domestic take the domestic copies and reload the waterfall in place.
            if (hotelBusinessType == 3) {
                //海外
                queryModel.setHotelType(2);
                if (overseasCityModel != null) {
                    this.cityModel = overseasCityModel.deepClone();
                }
                this.keyWordModel = overseasKeyWordModel == null ? null : overseasKeyWordModel.deepClone();
                layThird.setVisibility(View.GONE);
                layBenefit.setVisibility(View.VISIBLE);
                laySlogan.setVisibility(View.VISIBLE);
                layFlowView.setVisibility(View.GONE);
                layPackage.setShow(false);
                advertViewShow(TripAdPositionType.OVERSEA_HOTEL_HOME_BANNER);
                showNotice(overSeasNoticeModel);
                txtSearch.setText("酒店查询");

                layPriceAndStar.setVisibility(View.VISIBLE);
                HashMap<String, String> map = new HashMap<>();
                map.put("bizKey", "hotel_home_tab_show");
                map.put("showType", "海外");
                ZTUBTLogUtil.logTrace("hotel_home_show", map);
            } else if (hotelBusinessType == 1) {
                //民宿
                queryModel.setHotelType(1);
                if (internalCityModel != null) {
                    this.cityModel = internalCityModel.deepClone();
                }
                this.keyWordModel = internalKeyWordModel == null ? null : internalKeyWordModel.deepClone();
                layThird.setVisibility(View.VISIBLE);
                laySlogan.setVisibility(View.GONE);
                layBenefit.setVisibility(View.VISIBLE);
                layFlowView.setVisibility(View.VISIBLE);
                layPackage.setShow(true);
                advertViewShow(TripAdPositionType.HOTEL_HOME_MINSU_BANNER);
                showNotice(mPublicNoticeModel);
                txtSearch.setText("民宿查询");

                layPriceAndStar.setVisibility(View.GONE);
                flowTabContainer.setVisibility(View.GONE);
                layMinSuTab.setVisibility(View.GONE);
                updateFlowViewData(false, false);
                HashMap<String, String> map = new HashMap<>();
                map.put("bizKey", "hotel_home_tab_show");
                map.put("showType", "民宿");
                ZTUBTLogUtil.logTrace("hotel_home_show", map);
            } else {
                queryModel.setHotelType(1);
                if (internalCityModel != null) {
                    this.cityModel = internalCityModel.deepClone();
                }
                this.keyWordModel = internalKeyWordModel == null ? null : internalKeyWordModel.deepClone();
                layThird.setVisibility(View.VISIBLE);
                laySlogan.setVisibility(View.GONE);
                layBenefit.setVisibility(View.VISIBLE);
                layFlowView.setVisibility(View.VISIBLE);
                layPackage.setShow(true);
                advertViewShow(TripAdPositionType.HOTEL_HOME_BANNER);
                showNotice(mPublicNoticeModel);
                txtSearch.setText("酒店查询");

                layPriceAndStar.setVisibility(View.VISIBLE);
                flowTabContainer.setVisibility(View.GONE);
                layMinSuTab.setVisibility(View.GONE);
                updateFlowViewData(false, false);
            }
            refreshHomeKeyWord(keyWordModel);
        }
        // Shared steps for every tab. The market block, shortcut row, city text, location label,
        // date check, filter label, page log, coupon tips and keyword hints are redone for the
        // city now in cityModel.
        layMarket.getHomePageMarketInfo(queryModel, cityModel, layoutMarket, layoutSale);
        HotelFunctionViewHelper.buildFunctionViews(layFunctions, mFunctionConfigsModel,
                cityModel.getCityId(), hotelBusinessType, functionListener);
        layRecommendCity.setVisibility(View.GONE);
        refreshCityName(cityModel.getCityName(), cityModel.getType(), cityModel.getCountryName());
        refreshLocationText(cityModel);
        checkSearchDate();
        refreshPriceAndStarText();
        actionLogPage();

        updateHomeCouponTips(0);
        getHotelLivedRecommend();
        AppMethodBeat.o(188407);
    }

    private void showLocationPermissionDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30439, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188381);
        if (mRootView == null || !isResumed()) {
            AppMethodBeat.o(188381);
            return;
        }
        if (!needShowLocationPermissionDialog) {
            AppMethodBeat.o(188381);
            return;
        }
        //优惠券tip浮层优先
        int type = 300;
        if (isTabSelected(2)) {
            type = 301;//钟点房
        } else if (isTabSelected(3)) {
            type = 1000;//海外
        }
        CouponTip couponTipHotelFirst = HotelCouponManager.getInstance().getCouponTip(300);
        if (couponTipHotelFirst != null && couponTipHotelFirst.getCouponPackage() != null) {
            if (HotelCouponManager.getInstance().shouldShowCouponDialog(type, couponTipHotelFirst.getCouponPackage())) {
                AppMethodBeat.o(188381);
                return;
            }
        }
        // Cleared in memory and in prefs before showing, so the dialog appears at most once across
        // starts.
        needShowLocationPermissionDialog = false;
        ZTSharePrefs.getInstance().putBoolean("hotel_need_show_location_permission_diglog", false);
        BaseBusinessUtil.selectDialog(getActivity(), new OnSelectDialogListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSelect(boolean val) {
                        if (PatchProxy.proxy(new Object[]{new Byte(val ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30599, new Class[]{Boolean.TYPE}, void.class).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(193181);
                        if (val) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 0);
                        }
                        AppMethodBeat.o(193181);
                    }
                }, "温馨提示",
                "我们希望使用您的定位，以便更好地为您查找附近酒店并提供路线规划等服务。",
                "知道了", "设置");
        AppMethodBeat.o(188381);
    }

    private void showNotice(PublicNoticeModel noticeModel) {
        if (PatchProxy.proxy(new Object[]{noticeModel}, this, changeQuickRedirect, false, 30494, new Class[]{PublicNoticeModel.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188674);
        if (this.getActivity() != null) {
            if (noticeModel != null) {
                titleHotelNotice.setVisibility(View.VISIBLE);
                txtTitleNotice.setText(noticeModel.getTitle());
                txtTitleNotice.setSelected(true);
            } else {
                titleHotelNotice.setVisibility(View.GONE);
            }
        }
        AppMethodBeat.o(188674);
    }

    private void showRecommendCity(HotelWaitTravelCity cityModel){
        if (PatchProxy.proxy(new Object[]{cityModel}, this, changeQuickRedirect, false, 30447, new Class[]{HotelWaitTravelCity.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188436);
        if(cityModel != null && cityModel.getRecommendCityInfo() != null && !TextUtils.isEmpty(cityModel.getRecommendCityInfo().getCityId()) ) {
            HotelWaitTravelCity recommendCity = cityModel.getRecommendCityInfo();
            // Shown only when the helper allows that city and it differs from the current one. It
            // hides itself after 5000 ms through a Handler on the calling thread's looper.
            if(HotelQueryHelper.canShowRecommendCity(recommendCity.getCityId()) && !recommendCity.getCityId().equals (this.cityModel.getCityId())){
                layRecommendCity.setVisibility(View.VISIBLE);
                txtRecommendCity.setText("试试：" + recommendCity.getCityName());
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
        // Item type 4 is a keyword entry in the waterfall. It becomes the search keyword, cached
        // list results are dropped, and the list opens with the shared query; on homestay a new
        // filter root holding FilterUtils.createMinsuFilterNode is sent. Any other item opens its
        // hotel detail with the flow view's own query.
        if (hotelModel.getItemType() == 4) {
            UmengEventUtil.logTrace("134093");
            HotelListCache.getInstance().clear();
            refreshHomeKeyWord(node);
            bindQueryModel(4);
            HotelCommonAdvancedFilterRoot filterRoot = null;
            if (isTabSelected(1)) {
                filterRoot = new HotelCommonAdvancedFilterRoot(queryModel);
                filterRoot.addSelectNode(FilterUtils.createMinsuFilterNode());
            }
            HotelNavigator.openHotelListFlutter(getContext(), queryModel, node, null, filterRoot);
        } else {
            HotelNavigator.openHotelDetail(getContext(), flowView.getHotelQueryModel(),
                    hotelModel, null, "", 0, null);
        }
        AppMethodBeat.o(188863);
    }

    /**
     * Rebuilds the query's filter list with the new room count and hands the query to the
     * current tab's filter root.
     */
    private void updateAdvancedFilter() {
        // No list prefetch follows here, unlike filter changes made in the price-star popup.
        bindQueryModel(4);
        HotelCommonAdvancedFilterRoot filterRoot = isTabSelected(3) ? overSeasAdvancedFilterRoot : internalAdvancedFilterRoot;
        filterRoot.setQueryModel(queryModel);
    }

    /** Opens the hotel list of the business channel for the current city and dates. */
    private void openBusinessChannel() {
        // Same encoding and %20 handling as the bargain branch of the keyword picture, but without
        // a login check.
        try {
            JSONObject script = JsonUtil.packToJsonObject("source", "businessChannel", "cityName", cityModel.getCityName(), "cityId",
                    cityModel.getCityId(), "checkInDate", queryModel.getCheckInDate(), "checkOutDate", queryModel.getCheckOutDate());
            URIUtil.openURI(getContext(), "/hotel/querylist?script_data=" + URLEncoder.encode(script.toString(), "utf-8").replaceAll("\\+", "%20"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /** Shows the city's name (with its district or country) and whether a position is chosen. */
    private void updateCityDisplay(HotelCityModel model) {
        if (model != null) {
            refreshCityName(model.getCityName(), model.getType(), model.getCountryName());
            refreshLocationText(model);
        }
    }

    /** Gives the market view the current city and keeps it as the tab's city. */
    private void refreshCityViews() {
        if (layMarket != null) {
            layMarket.setCityModel(cityModel);
        }
        saveTempCity(cityModel);
    }

    /**
     * Puts the city into the query. When the city changes, the filter root of its type starts
     * anew, since the old city's filters do not apply there.
     */
    private void bindCityFilters(HotelCityModel model) {
        // cityChanged is computed before setQueryCityInfo overwrites the query's city id. A null
        // model changes nothing.
        if (model == null) {
            return;
        }
        boolean cityChanged = !TextUtils.equals(queryModel.getCityId(), model.getCityId());
        setQueryCityInfo(model);
        if (cityChanged) {
            if (model.getType() == 2) {
                overSeasAdvancedFilterRoot = HotelCommonAdvancedFilterRoot.getNewCityFilterRoot(overSeasAdvancedFilterRoot, queryModel);
            } else {
                internalAdvancedFilterRoot = HotelCommonAdvancedFilterRoot.getNewCityFilterRoot(internalAdvancedFilterRoot, queryModel);
            }
        }
    }

    /** Redraws the stay dates (checked against the city's today), the keyword and the chosen filters. */
    private void refreshQueryViews() {
        checkSearchDate();
        refreshHomeKeyWord(keyWordModel);
        refreshPriceAndStarText();
    }

    /** Lays out the shortcut entries for the current city and tab. */
    private void showFunctionViews() {
        if (cityModel != null && layTab10 != null) {
            HotelFunctionViewHelper.buildFunctionViews(layFunctions, mFunctionConfigsModel, cityModel.getCityId(), layTab10.getSelectedTabPosition(), functionListener);
        }
    }

    /**
     * Redraws every city-dependent view for the given city and keeps it as that side's copy. The
     * keyword picture is re-checked because its config can be limited to certain cities.
     */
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
        // Fetches coupons and redraws the tips only while the view exists and the fragment is
        // resumed.
        if (mRootView == null || !isResumed()) {
            AppMethodBeat.o(188364);
            return;
        }
        HotelCouponManager.getInstance().fetchCoupons(cityModel.getCityId(), cityModel.getCityName(), queryModel.getSource(), 0, true);
        this.updateHomeCouponTips(0);
        AppMethodBeat.o(188364);
    }

    /**
     * Draws one date and writes it into the shared query, using the view id to choose the field.
     * For check-in, the picked day becomes the display date, but the queried date is never earlier
     * than today in the city's time zone. An early-morning stay from D-1 is therefore displayed as
     * D-1 and queried as D.
     */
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
        dateTxt.setText((calData.get(Calendar.MONTH) + 1) + "月" + calData.get(Calendar.DAY_OF_MONTH) + "日");
        if (dateTxt.getId() == R.id.txtCheckInDate) {
            String dataCheckIn = DateUtil.formatDate(calData, "yyyy-MM-dd");
            queryModel.setDisPlayCheckInDate(dataCheckIn);
            Calendar calNow = Calendar.getInstance();
            calNow.setTime(PubFun.getServerTime());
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
        // Early-morning mode relabels the weekday lines: check-in shows 凌晨, and check-out shows 中午
        // when the stay is exactly 24 h. Otherwise the weekday from DateUtil.getWeek is shown.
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
        // true gives the flow view the current keyword's filter data when it differs from what the
        // view holds; false clears a held keyword.
        HotelCommonFilterData oldHotelCommonFilterData = flowView.getHotelKeyWordModel();
        HotelCommonFilterData newHotelCommonFilterData = null;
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
        // No waterfall on the overseas tab or before a domestic city copy exists. While the page
        // is hidden, the load is put off through needUpdateTravelRecommend.
        if (isTabSelected(3) || internalCityModel == null){
            AppMethodBeat.o(188450);
            return;
        }

        if(isVisibleToUser) {
            // The waterfall always queries the domestic city copy with channel 0 and hotel type 1,
            // using a clone of the query with its own source and fromPage "source|pageId".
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
            newHotelQueryModel.setFromPage(newHotelQueryModel.getSource() + "|" + this.generatePageId());
            newHotelQueryModel.setCityId(internalCityModel.getCityId());
            newHotelQueryModel.setCityName(internalCityModel.getCityName());
            newHotelQueryModel.setSpecialChannel(0);
            newHotelQueryModel.setHotelType(1);

            boolean hasConfigPermission = ZTSharePrefs.getInstance().getBoolean("user_recommend", true);
            // 开启个性化推荐且有定位时，传入我的位置
            if (hasConfigPermission && cityModel != null && !TextUtils.isEmpty(cityModel.getLat()) && !TextUtils.isEmpty(cityModel.getLon())) {
                HotelCommonFilterData filterData = new HotelCommonFilterData();
                filterData.filterID = "24";
                filterData.type = "24";
                filterData.title = cityModel.getCityName();
                filterData.subType = "1";
                filterData.value = cityModel.getLat() + "|" + cityModel.getLon() + "|" + cityModel.getType();
                flowView.setMyPositionData(filterData);
            } else {
                flowView.setMyPositionData(null);
            }
            flowView.setUserRecommend(hasConfigPermission);
            // isReSearch true also drops the flow tab bar state, the chosen flow tab and the
            // keyword before loading. false keeps them and reloads with the new query.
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


    /**
     * Applies a city from another page or from the recommended-city tap, and ignores a null query
     * or one without a city id. The filter root of the incoming type is replaced first, the
     * existing cityModel object is overwritten field by field and redrawn, the tab follows the
     * type, and the waterfall state is reset. Recommendations wait for the next onPageShow.
     */
    @Subcriber(tag = "UPDATE_HOTEL_HOME_CITY")
    private void updateHomeCity(HotelQueryModel lastHotelCityModel) {
        if (PatchProxy.proxy(new Object[]{lastHotelCityModel}, this, changeQuickRedirect, false, 30478, new Class[]{HotelQueryModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188605);
        if (lastHotelCityModel == null || TextUtils.isEmpty(lastHotelCityModel.getCityId())){
            AppMethodBeat.o(188605);
            return;
        }

        if (lastHotelCityModel.getCityType() == 2) {
            overSeasAdvancedFilterRoot = HotelCommonAdvancedFilterRoot.getNewCityFilterRoot(overSeasAdvancedFilterRoot, lastHotelCityModel);
        } else {
            internalAdvancedFilterRoot = HotelCommonAdvancedFilterRoot.getNewCityFilterRoot(internalAdvancedFilterRoot, lastHotelCityModel);
        }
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
        autoSetTabSelectedPosition(lastHotelCityModel.getCityType());
        needUpdateTravelRecommend = true;
        flowTabLayout.resetView();
        flowView.setHotelCommonFilterItem(null);
        flowView.setHotelKeyWordModel(null);
        refreshPriceAndStarText();
        AppMethodBeat.o(188605);
    }


    /**
     * Handles event_hotel_coupon_tips and direct calls, and ignores the int. It redraws benefits
     * and coupon tips only while visible, with code 301 on hour room, 1000 on overseas and 300
     * otherwise.
     */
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
        int src = 300;
        if (isTabSelected(2)) {
            src = 301;
        } else if (isTabSelected(3))  {
            src = 1000;
        }
        HotelCouponViewHelper.bindHomeBenefits(context, layBenefit, layRight, src);
        HotelCouponViewHelper.showCouponTipAndWindow(activity, titleHotelCoupon, src, 2);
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
        // A keyword from another page is not history, so a later location in the same city does
        // not drop it. It is shown and saved as the current city type's copy.
        isHistoryKeyWord = false;
        refreshHomeKeyWord(filterNode);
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
        // Reloads the market block for the current query and city; the int is ignored.
        if (layMarket != null) {
            layMarket.getHomePageMarketInfo(queryModel, cityModel, layoutMarket, layoutSale);
        }
        AppMethodBeat.o(188621);
    }

    /**
     * Dates from another page are applied now, but the recommendations wait for the next
     * onPageShow.
     */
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
        // Night count as DateUtil.getDates computes it from the two calendars.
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
        // The first date is check-in and the last is check-out. Middle dates are ignored, and a
        // single date means one night. Both are saved to prefs in ms for initSearchDate. A null or
        // empty list changes nothing.
        if (list != null && !list.isEmpty()) {
            calSelected = DateUtil.DateToCal(list.get(0), "yyyy-MM-dd");
            ZTSharePrefs.getInstance().commitData("hotelSelectTime", calSelected.getTimeInMillis());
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
            updateDate(txtCheckInDate, txtCheckInWeek, calSelected);
            updateDate(txtCheckOutDate, txtCheckOutWeek, checkOutCalSelected);
            updateNight(calSelected, checkOutCalSelected);
            // true only marks the recommendations for the next onPageShow; false reloads the
            // monitor card, hints, waterfall and market block now.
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

    /**
     * Same handling as updateHomeSelectedDates, for the other date tag.
     */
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
        // Loads now when visible; otherwise the load is put off through the flag that onPageShow
        // checks.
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

    private void updateFlowTabs(boolean useAdvanced, List sourceList){
        if(PatchProxy.proxy(new Object[]{new Byte(useAdvanced ? (byte) 1 : (byte) 0),sourceList}, this, changeQuickRedirect, false, 30533, new Class[]{Boolean.TYPE,List.class}, Void.TYPE).isSupported){
            return;
        }
        AppMethodBeat.i(188857);
        // The waterfall shows only on tabs 0 and 1 when useAdvanced is true: homestay uses its own
        // tab strip and domestic uses the flow tab bar. In every other case the slogan takes its
        // place.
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

        // Flow tabs are built from the data only while the tab bar is empty, so later data does
        // not add them again.
        if (flowTabLayout.isEmptyTab() && context != null) {
            List<HotelCommonFilterItem> flowFilterTagsList = getTagList(sourceList);
            if (!PubFun.isEmpty(flowFilterTagsList)) {
                for (int i = 0; i < flowFilterTagsList.size(); i++) {
                    HotelHomeFlowTabItem tabItem = new HotelHomeFlowTabItem(context);
                    tabItem.setTab(flowFilterTagsList.get(i));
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
        // A flow tab pick tells the flow view the tab and its filter item, writes the filter into
        // the shared query through FilterUtils.updateQueryFilter, and reloads without resetting.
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

    @Subcriber(tag = "event_train_home_back_to_top")
    public void backToTop(int tabIndex) {
        if (PatchProxy.proxy(new Object[]{new Integer(tabIndex)}, this, changeQuickRedirect, false, 30513, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188768);
        // Only index 3 scrolls this page back to the top.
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
        // Opening options: openType, hotelType and source. A null bundle leaves them unchanged.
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
                case 154:
                    // City picker result. The city is bound, the filters start fresh for its type,
                    // the tab follows the type, and the dates are checked in the new time zone.
                    // The waterfall and keyword are reset, and refreshKeyWord may then set a
                    // keyword chosen in the picker. Coupons and the list prefetch run last.
                    cityModel = (HotelCityModel) data.getSerializableExtra("cityModel");
                    if (cityModel == null) {
                        AppMethodBeat.o(188596);
                        return;
                    }
                    setQueryCityInfo(cityModel);
                    updateCity(cityModel);
                    if(cityModel.getType() == 2){
                        overSeasAdvancedFilterRoot = HotelCommonAdvancedFilterRoot.getNewCityFilterRoot(overSeasAdvancedFilterRoot, queryModel);
                    }else{
                        internalAdvancedFilterRoot = HotelCommonAdvancedFilterRoot.getNewCityFilterRoot(internalAdvancedFilterRoot, queryModel);
                    }
                    autoSetTabSelectedPosition(cityModel.getType());

                    checkSearchDate();
                    updateTravelRecommend();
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
                    // Keyword picker result: the flow view drops its keyword, and the new keyword,
                    // plus any city, is applied. A keyword that HotelQueryHelper.shouldSkipSearch
                    // flags is shown without prefetching the list.
                    isHistoryKeyWord = false;
                    flowView.setHotelKeyWordModel(null);
                    refreshKeyWord(data, cityModel != null ? cityModel.getType() : 0);
                    checkSearchDate();
                    if (keyWordModel != null && HotelQueryHelper.shouldSkipSearch(keyWordModel.getDisplayName())) {
                        AppMethodBeat.o(188596);
                        return;
                    }
                    getHotelList();
                    break;
                case 819:
                    // Login made for coupons: the flag makes the next onPageShow skip its own
                    // coupon fetch, and pending coupon work is retried.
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
            // With GPS on, the tap relocates and lets the result replace the city. With GPS off, a
            // dialog offers the system location settings.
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
            refreshHomeKeyWord(null);
            saveTempKeyWord(null, cityModel.getType());
            getHotelList();
        } else if (i==R.id.lay_address) {
            // City fields go into the query before the picker opens so the picker starts from the
            // current city.
            setQueryCityInfo(cityModel);
            HotelNavigator.startStationSelectForTravelCity(activity, queryModel, this.travelQueryModel);
            ZTUBTLogUtil.logBizTrace("hotel_home_click", "hotel_home_city_click");
        } else if (i==R.id.rlayDateLayout) {
            // A tap within 500 ms of the previous one does not open a second calendar, but still
            // dismisses the remind.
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
            // Clears the current tab's filters, then redraws the label and prefetches the list.
            FilterUtils.clearFilterRoot(isTabSelected(3) ? overSeasAdvancedFilterRoot : internalAdvancedFilterRoot);
            refreshPriceAndStarText();
            getHotelList();
        } else if (i==R.id.txtSearch) {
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
			try {
                // The coupon dialog is a Flutter page opened through the React Native bridge,
                // given the query, the hotel type and a 0.6 height ratio. Taps within 700 ms of
                // the previous one are ignored.
                if (!PubFun.isFastDoubleClick(700)) {
                    CRNBridgePlugin crnPlugin = new CRNBridgePlugin();
                    JSONObject scriptDataJson = new JSONObject();
                    setQueryCityInfo(cityModel);
                    scriptDataJson.put("hotelQuery", JsonUtil.toJsonObject(queryModel));
                    scriptDataJson.put("hotelType", queryModel.getHotelType());
                    scriptDataJson.put("heightRatio", 0.6);
                    JSONObject requestJson = new JSONObject();
                    requestJson.put("flutterName", "flutter_hotel_coupon_info");
                    requestJson.put("scriptData", scriptDataJson);
                    crnPlugin.crnOpenFlutterDialog(activity, null, ReactNativeJson.convertJsonToMap(requestJson), null);

                    if (HotelCouponManager.getInstance().getHomeRights() != null) {
                        HashMap<String, Object> valueMap = new HashMap<>();
                        valueMap.put("Content", HotelCouponManager.getInstance().getHomeRights().getTitleName());
                        ZTUBTLogUtil.logTrace("HtlHome_Banner_Info_click", valueMap);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
		}else if(i==R.id.txt_recommend_city){
            if(travelQueryModel != null && travelQueryModel.getRecommendCityInfo() != null){
                final HotelWaitTravelCity recommendCityInfo = travelQueryModel.getRecommendCityInfo();
                // The recommended city is written into the shared query with district, coordinates
                // and country cleared, then applied through updateHomeCity, which reads those
                // fields.
                queryModel.setCityId(recommendCityInfo.getCityId());
                queryModel.setCityName(recommendCityInfo.getCityName());
                queryModel.setCityType(recommendCityInfo.getCityType());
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
            layRecommendCity.setVisibility(View.GONE);
        }else if(i==R.id.txt_recommend_city_closed){
            layRecommendCity.setVisibility(View.GONE);
        }else if(i==R.id.lay_room_number){
            OnRoomNumberSelect();
        }else if(i==R.id.lay_calendar_remind){
            dismissCalendarRemind();
            // A remind with both dates applies them like a calendar pick and reloads
            // recommendations now. The remind is dismissed either way.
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
        // A default city exists before any view is built.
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
        // Order matters: bundle options are read first, then the tabs are built so initView's
        // refreshPriceAndStarText can read the selected tab, then the views, then the event hooks.
        mRootView = inflater.inflate(R.layout.fragment_home_hotel_query_new10, null);
        initExtraBundle(getArguments());
        initTab(mRootView);
        initView(mRootView);
        initEvent();
        bindCtripEvent();
        AppMethodBeat.o(188282);
        return mRootView;
    }


    @Override
    public void onHomeOffset(int currentOffset, int maxOffset) {
        if (mRootView == null) {
            return;
        }
    }

    @Override
    public void onPageFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30432, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188345);
        super.onPageFirstShow();
        // Saved dates come before the city, so a travel-city answer can still replace them. Ads
        // for all three positions are requested up front and shown later per tab.
        // getWaitTravelCity asks only if the city step did not already.
        initSearchDate();
        initSearchCity();
        initOverSeasSearchCity();
        initNotice();
        initOverSeasNotice();
        getHotelUserInfo();
        getInMobiAdInfo(TripAdPositionType.HOTEL_HOME_BANNER);
        getInMobiAdInfo(TripAdPositionType.HOTEL_HOME_MINSU_BANNER);
        getInMobiAdInfo(TripAdPositionType.OVERSEA_HOTEL_HOME_BANNER);
        getWaitTravelCity();
        getHotelConfigs();
        CRNPreloadManager.preLoad(PreloadModule.HOTEL);
        AppMethodBeat.o(188345);
    }

    @Override
    public void onPageHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30434, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188360);
        super.onPageHide();
        // Marks the page hidden, which makes later loaders postpone their work, and pauses the
        // market block if it is showing.
        isVisibleToUser = false;
        if (layMarket != null && layMarket.getVisibility() == View.VISIBLE) {
            layMarket.pause();
        }
        AppMethodBeat.o(188360);
    }

    @Override
    public void onPageShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30433, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188355);
        super.onPageShow();
        isVisibleToUser = true;
        // Dates are checked against today first, since a day may have passed while the page was
        // hidden.
        checkSearchDate();
        long currentHotelHomeUpdateOrderTime = PubFun.getServerTime().getTime();
        if (currentHotelHomeUpdateOrderTime - lastHotelHomeUpdateOrderTime > HOTEL_HOME_UPDATE_ORDER_INTERVAL || updateHotelOrderFlag) {
            updateHotelOrderFlag = false;
            lastHotelHomeUpdateOrderTime = currentHotelHomeUpdateOrderTime;
            getOrder();
        }
        showLocationPermissionDialog();
        // Postponed refreshes run here once: after a user-status change the waterfall is rebuilt
        // from scratch, and after other causes it is reloaded in place.
        if (needUpdateTravelRecommend) {
            needUpdateTravelRecommend = false;
            if (cityModel != null) {
                getHomeRecommend(cityModel.getCityId());
                getHotelLivedRecommend();
            }
            if (isLoginStatusChange) {
                updateFlowViewData(true, false);
            } else {
                updateFlowViewData(false, false);
            }
            if (layMarket != null) {
                layMarket.getHomePageMarketInfo(queryModel, cityModel, layoutMarket, layoutSale);
            }

        }
        if (layMarket != null && layMarket.getVisibility() == View.VISIBLE) {
            layMarket.restart();
        }
        // After a status change, coupons are refetched unless the change came from the coupon
        // login, and the flag is consumed. Otherwise coupon tips are redrawn 300 ms later.
        if (isLoginStatusChange) {
            if (couponLoginResult) {
                couponLoginResult = false;
            } else {
                HotelCouponManager.getInstance().fetchCoupons(cityModel.getCityId(), cityModel.getCityName(), queryModel.getSource(), 0, false);
            }
            if (layMarket != null) {
                layMarket.getHomePageMarketInfo(queryModel, cityModel, layoutMarket, layoutSale);
            }
            isLoginStatusChange = false;
        } else {
            ThreadUtils.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30598, new Class[0], void.class).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(193752);
                    updateHomeCouponTips(0);
                    AppMethodBeat.o(193752);
                }
            }, 300L);
        }
        // A new random coupon is requested whenever the cached one is not valid, for example after
        // a status change cleared it.
        if (!HotelRandomCouponManager.getInstance().isCouponValid()) {
            HotelRandomCouponManager.getInstance().requestRandomCoupon(this);
        }
        if (layPackage != null) {
            layPackage.getGiftPackageData();
        }
        ZTUBTLogUtil.logTrace("ZnHome_hotel_click");
        Map targetLogMap = new HashMap<>();
        targetLogMap.put("bizKey", "hotel_home_tab_show");
        targetLogMap.put("showType", "国内");
        ZTUBTLogUtil.logTrace("hotel_home_show", targetLogMap);
        AppMethodBeat.o(188355);
    }


    @Override
    public boolean isNewLifecycle() {
        return true;
    }

    @Override
    public void onPayOverTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30511, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188762);
        // When the countdown ends, its text is cleared and the order is fetched again to show its
        // new state.
        if (txtOrderDes != null) {
            txtOrderDes.setText("");
        }
        getOrder();
        AppMethodBeat.o(188762);
    }

    @Subcriber(tag = "zt_user_status_changed")
    public void onUserStatusChanged(Object param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 30438, new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188377);
        // Sets three one-shot flags for the next onPageShow, drops the random coupon at once and
        // reloads user info at once.
        isLoginStatusChange = true;
        updateHotelOrderFlag = true;
        needUpdateTravelRecommend = true;
        //用户状态变化, 需要清空随机现金券
        HotelRandomCouponManager.getInstance().clearResponse();
        getHotelUserInfo();
        AppMethodBeat.o(188377);
    }

    @Override
    public void setCountdownLeftSeconds(long leftSeconds) {
        if (PatchProxy.proxy(new Object[]{new Long(leftSeconds)}, this, changeQuickRedirect, false, 30510, new Class[]{Long.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(188757);
        // leftSeconds is passed to DateUtil.getTimeDesCHByMins3 as received, and the formatted
        // text is rendered as HTML.
        if (txtOrderDes != null) {
            String content = String.format(orderPayStr, DateUtil.getTimeDesCHByMins3(leftSeconds));
            txtOrderDes.setText(Html.fromHtml(content));
        }
        AppMethodBeat.o(188757);
    }

    @Override
    public String tyGeneratePageId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30497, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(188688);
        // The page id differs while the overseas tab is selected; zxGeneratePageId below follows
        // the same rule.
        if (isTabSelected(3)) {
            AppMethodBeat.o(188688);
            return "10650024350";
        }
        AppMethodBeat.o(188688);
        return "10320661167";
    }

    @Override
    public String zxGeneratePageId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30496, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(188684);
        if (isTabSelected(3)) {
            AppMethodBeat.o(188684);
            return "10650024306";
        }
        AppMethodBeat.o(188684);
        return "10320661154";
    }

    private void initEvent() {}

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30495, new Class[0], void.class).isSupported) {
            return;
        }
        // Unregisters all ten event name pairs registered in bindCtripEvent and releases the
        // countdown presenter.
        AppMethodBeat.i(188679);
        super.onDestroy();
        if (countDownPresenter != null) {
            countDownPresenter.onDestroy();
        }
        CtripEventCenter.getInstance().unregister("HOTEL_CREATE_ORDER_SUCCESS", "HOTEL_CREATE_ORDER_SUCCESS");
        CtripEventCenter.getInstance().unregister("UPDATE_HOTEL_COUPON", "UPDATE_HOTEL_COUPON");
        CtripEventCenter.getInstance().unregister("UPDATE_HOTEL_HOME_SELECTED_DATE", "UPDATE_HOTEL_HOME_SELECTED_DATE");
        CtripEventCenter.getInstance().unregister("UPDATE_HOTEL_HOME_CITY", "UPDATE_HOTEL_HOME_CITY");
        CtripEventCenter.getInstance().unregister("UPDATE_HOTEL_HOME_KEY_WORD", "UPDATE_HOTEL_HOME_KEY_WORD");
        CtripEventCenter.getInstance().unregister("UPDATE_HOME_FLOW_RECOMMEND", "UPDATE_HOME_FLOW_RECOMMEND");
        CtripEventCenter.getInstance().unregister("CLEAR_RANDOM_COUPON_DATA", "CLEAR_RANDOM_COUPON_DATA");
        CtripEventCenter.getInstance().unregister("hotel_monitor_data_change", "hotel_monitor_data_change");
        CtripEventCenter.getInstance().unregister("UPDATE_HOTEL_EXPANSION_COUPON", "UPDATE_HOTEL_EXPANSION_COUPON");
        CtripEventCenter.getInstance().unregister("UPDATE_HOTEL_ROOM_NUMBER", "UPDATE_HOTEL_ROOM_NUMBER");
        AppMethodBeat.o(188679);
    }
}
