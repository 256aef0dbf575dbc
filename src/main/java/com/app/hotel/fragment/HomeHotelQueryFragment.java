package com.app.hotel.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.app.base.config.ZTConfig;
import com.app.base.home.HomeModuleBackToTopListener;
import com.app.base.home.HomeModuleFragment;
import com.app.base.home.HomeOffsetListener;
import com.app.base.home.HomeTabBackTopScrollListener;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.model.PublicNoticeModel;
import com.app.base.model.hotel.HotelCityModel;
import com.app.base.uc.ToastView;
import com.app.base.uc.UIScrollViewIncludeViewPage;
import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.DateUtil;
import com.app.base.utils.PubFun;
import com.app.base.utils.uri.URIUtil;
import com.app.base.widget.ZTTextView;
import com.app.base.widget.tab.lottie.ZtLottieImageView;
import com.app.common.home.widget.azure.tab.AzureTabView;
import com.app.hotel.coupon.HotelRoomNumberDialog;
import com.app.hotel.mvp.countdown.CountDownContract;
import com.app.hotel.mvp.countdown.CountDownPresenter;
import com.app.hotel.filter.FilterNode;
import com.app.hotel.filter.HotelCommonAdvancedFilterRoot;
import com.app.hotel.helper.HotelFunctionViewHelper;
import com.app.hotel.model.HotelAPIConfigModel;
import com.app.hotel.model.HotelCalendarModel;
import com.app.hotel.model.HotelFunctionConfigsModel;
import com.app.hotel.model.HotelOrderListModel;
import com.app.hotel.model.HotelPriceMonitor;
import com.app.hotel.model.HotelQueryModel;
import com.app.hotel.model.HotelWaitTravelCity;
import com.app.hotel.uc.HomeFlowView.HotelHomeFlowTabLayout;
import com.app.hotel.uc.HomeFlowView.HotelHomeFlowView;
import com.app.hotel.uc.HotelHomeGifView;
import com.app.hotel.uc.HotelHomeGiftPackageView;
import com.app.hotel.uc.HotelHomeMarketView;
import com.app.hotel.uc.HotelPriceStarPopWindow;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

public class HomeHotelQueryFragment extends HomeModuleFragment
        implements View.OnClickListener, CountDownContract.CountDownView, HomeModuleBackToTopListener, HomeOffsetListener {
    /**
     * Minimum gap between order refreshes on the home page, in milliseconds. The default is 60 *
     * 1000 = one minute, and config can override it.
     */
    private static final long HOTEL_HOME_UPDATE_ORDER_INTERVAL =
            ZTConfig.getLong("hotelHomeUpdateOrderInterval", 60 * 1000); //首页更新订单时间间隔
    private HotelHomeMarketView layMarket;
    private HotelHomeGiftPackageView layPackage;
    private HotelHomeGifView ivHotelHomeGif;
    private HotelWaitTravelCity travelQueryModel;
    private ImageView ivSlogan;
    private FilterNode keyWordModel;
    private FilterNode internalKeyWordModel;//境内关键字
    private FilterNode overseasKeyWordModel;//海外关键字
    private HotelCityModel internalCityModel;//境内推荐城市
    private HotelCityModel overseasCityModel;//海外推荐城市
    private ViewGroup layoutMarket;
    private PublicNoticeModel mPublicNoticeModel;
    private boolean beforeSix = false;

    private View mRootView;
    private View layRight;
    private LinearLayout layCheckOutDate;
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

    private HotelFunctionViewHelper.HotelFunctionClickListener functionListener;
    private ImageView ivBackTop;
    private UIScrollViewIncludeViewPage mScrollView;
    private RelativeLayout rlayHotelQuery;
    private LinearLayout layThird;
    private View layOrder;
    private boolean needLocationData = false;
    private boolean isClickLocation = false;//是否主动定位过
    private long lastHotelHomeUpdateOrderTime = 0;
    private HotelAPIConfigModel configModel;
    private boolean updateHotelOrderFlag = false;//是否需要重新更新酒店未完成订单的标识

    private HotelCityModel cityModel;
    private HotelQueryModel queryModel = new HotelQueryModel();
    private int tabHotelType;
    private AzureTabView layTab10;
    private View mInlandTripAdView = null;
    private View mOverSeaTripAdView = null;
    private View mMinSuTripAdView = null;
    // FROM的地图、立减、国内
    private final int QUERY_RESULT_TO_MAP = 1;
    private final int QUERY_RESULT_TO_REDUCTION_SALE = 2;
    private final int QUERY_RESULT_TO_CHINA = 3;
    private final int QUERY_RESULT_FROM_BTN = 4;

    /**
     * %s is filled with the remaining time. The font tag needs HTML parsing before display.
     */
    private String orderPayStr = "<font color='#FF5959'>%s</font>后订单自动将取消";// 待支付订单条

    private boolean isHistoryKeyWord = false;//是否改点历史搜索记录

    private HotelFunctionConfigsModel mFunctionConfigsModel;

    private boolean needUpdateTravelRecommend = false;
    private int mLeftBottomHeight = 0;

    /**
     * Home tab indexes, compared against tabHotelType.
     */
    private final int HOME_TAB_INTERNAL = 0;
    private final int HOME_TAB_MINSU = 1;
    private final int HOME_TAB_HOUR = 2;
    private final int HOME_TAB_OVERSEAS = 3;

    private TextView txtArrival;

    private boolean hasGetTravelCity = false;//是否已经获取过出行城市
    private LinearLayout layMinSuTab;
    private HotelOrderListModel orderListModel;
    private HotelCommonAdvancedFilterRoot internalAdvancedFilterRoot = HotelCommonAdvancedFilterRoot.getDefaultFilterRoot();//境内酒店筛选器
    private HotelCommonAdvancedFilterRoot overSeasAdvancedFilterRoot = HotelCommonAdvancedFilterRoot.getDefaultFilterRoot();//海外酒店筛选器

    private View layBenefit;
    private View titleHotelCoupon;
    private CountDownPresenter countDownPresenter;
    private View titleHotelNotice;
    private ViewFlipper mViewFlipperKeyWordHint;
    private List<FilterNode> keyWordHints;
    private ViewGroup layoutSale;
    private TextView txtTitleNotice;
    private boolean couponLoginResult = false;
    private PublicNoticeModel overSeasNoticeModel;
    private LinearLayout layRecommendCity;//境内推荐理由模块
    private boolean showCalendarRemindFlag = true;
    private HotelPriceStarPopWindow priceStarPopWindow;


    /**
     * Logs clickType 1, the same as the banner click.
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
        // With no action there is no navigation, but the click is still logged with clickType 2.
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
            // Opens the system location settings with request code 0. Nothing happens when
            // openLocation is false.
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 0);
        }
    }

    private StringBuffer locationAddress = null;

    /**
     * Returns Unit so it can be passed where a Kotlin function is expected.
     */
    private Unit showLoadingDialog() {
        BaseBusinessUtil.showLoadingDialog(activity, "");
        return Unit.INSTANCE;
    }

    /**
     * The dialog is dismissed before anything else, and skipped if the activity is gone. A false
     * isSuccess still runs onSearchAction with the same toType. Otherwise the error is shown only
     * when isSearchCityNull is false and a message is present. Both Boolean arguments are unboxed,
     * so null would throw. The method returns Unit so it can serve as a Kotlin callback.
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
        // Seeds the picker with the current count, after buildDialog has created the dialog.
        picker.setRoomCount(queryModel.getRoomNumber());
        picker.setOnRoomNumberSelectedListener(new HotelRoomNumberDialog.RoomNumberPicker.RoomNumberListener() {
            @Override
            public void onSelected(int roomCount) {
                // The room count is stored before the filter is rebuilt, so the filter sees the
                // new count.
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

    private boolean isLoginStatusChange;

    private Drawable icLocation;
    private Drawable icLocationSelected;

    private ImageView priceAndStarClear;
    private boolean isVisibleToUser;

    private HotelCalendarModel hotelCalendarModel;
    /**
     * The check-in day starts from server time, not device time, reduced to the yyyy-MM-dd day.
     */
    private Calendar calSelected = DateUtil.DateToCal(PubFun.getServerTime(), "yyyy-MM-dd");
    private Calendar checkOutCalSelected = Calendar.getInstance();
    private Calendar tempCheckOutCal;
    private List<Date> selectedDates = new ArrayList<>();

    private boolean needShowLocationPermissionDialog = false;
    HomeTabBackTopScrollListener homeTabBackTopScrollListener = new HomeTabBackTopScrollListener(3);

    private int openType;

    private TextView txtOrderStatus;
    private TextView txtOrderName;
    private TextView txtOrderPay;
    private TextView txtOrderPrice;
    private TextView txtOrderCheckDate;
    private TextView txtOrderDes;
    private TextView txtCalendarRemind;
    private LinearLayout layCalendarRemind;

    private boolean isIntoScreen = false;//瀑布流是否已进入屏幕

    /**
     * Reused on every scroll event so that getLocationInWindow does not allocate a new array each
     * time.
     */
    private int[] location = new int[2];


    public UIScrollViewIncludeViewPage.OnScrollChangeListener mScrollChangeListener = new UIScrollViewIncludeViewPage.OnScrollChangeListener() {

        @Override
        public void onScrollChanged(UIScrollViewIncludeViewPage v, int l, int t, int oldl, int oldt) {
            homeTabBackTopScrollListener.onScrollChange(v, l, t, oldl, oldt);
            // Only vertical movement cancels the gif animation. It is restored in the state
            // listener once the state returns to 0.
            if (t != oldt) {
                ivHotelHomeGif.outAnimator();//滑动取消动画
            }

            // This is recomputed on every scroll as the viewport height less 115dp. For example,
            // an 1800px view on a 3x screen gives 1800 - 345 = 1455.
            mLeftBottomHeight = v.getMeasuredHeight() - AppViewUtil.dp2px(115.0F);

            if (location != null && location.length == 2) {
                flowView.getLocationInWindow(location);
                // The waterfall show event is logged once each time the flow view enters the
                // screen. It fires when the view's top is more than 100px above the measured
                // height, for example a top at 1650 against a height of 1800 gives -150. The flag
                // resets only when the top drops below the height again, so offsets between -100
                // and 0 leave it as it is.
                if (!isIntoScreen && location[1] - v.getMeasuredHeight() < -100) {
                    ZTUBTLogUtil.logBizTrace("hotel_home_show", "hotel_home_waterflow_show");
                    isIntoScreen = true;
                }
                if (location[1] - v.getMeasuredHeight() > 0) {
                    isIntoScreen = false;
                }

                // Sticky tab handling, skipped when openType is 17. The child count of the copy
                // container shows where the tab currently sits, so the move runs only once per
                // threshold crossing and not on every scroll event.
                if (flowTabContainer.getVisibility() == View.VISIBLE && openType != 17) {
                    if (location[1] > AppUtil.dip2px(context, 144.0)) {
                        // 未到吸顶位置时把tab放回原容器
                        if (flowTabCopyContainer.getChildCount() != 0) {
                            ivBackTop.setVisibility(View.GONE);
                            // The tab must be removed from one parent before it is added to the
                            // other, because Android does not allow a view to have two parents.
                            flowTabCopyContainer.removeView(flowTabLayout);
                            flowTabCopyContainer.setVisibility(View.GONE);
                            flowTabContainer.addView(flowTabLayout);
                            flowTabLayout.executeSuspendAnimation(false);
                        }
                    } else {
                        // 到达吸顶位置时把tab移到吸顶容器
                        if (flowTabCopyContainer.getChildCount() != 1) {
                            ivBackTop.setVisibility(View.VISIBLE);
                            // Same order as above: detach from the inline container first, then
                            // attach to the sticky one.
                            flowTabContainer.removeView(flowTabLayout);
                            flowTabCopyContainer.addView(flowTabLayout);
                            flowTabCopyContainer.setVisibility(View.VISIBLE);
                            flowTabLayout.executeSuspendAnimation(true);
                        }
                    }
                }
            }

            // Content height minus viewport height is the largest scroll offset, so t equals it
            // only at the very bottom. For example, a 3000px child in a 1800px view gives 1200.
            // Recommended hotels are fetched there only for hotel type 1 and only when no fetch is
            // already running.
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

    private ImageView keyWordClear;

    private FrameLayout tripAdContainer;

    private String source = "";
}
