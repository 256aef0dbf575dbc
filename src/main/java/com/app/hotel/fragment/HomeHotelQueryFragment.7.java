package com.app.hotel.fragment;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.app.base.dialog.SupportedPage;
import com.app.base.dialog.manager.MigrateCacheBusiness;
import com.app.base.helper.ZTABHelper;
import com.app.base.home.HomeModuleBackToTopListener;
import com.app.base.home.HomeModuleFragment;
import com.app.base.home.HomeOffsetListener;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.model.hotel.HotelCityModel;
import com.app.base.uc.UIScrollViewIncludeViewPage;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.DateUtil;
import com.app.base.utils.ImageLoader;
import com.app.base.utils.JsonUtil;
import com.app.base.utils.PubFun;
import com.app.base.utils.SkinChangeUtil;
import com.app.base.utils.uri.URIUtil;
import com.app.base.widget.ZTTextView;
import com.app.base.widget.tab.lottie.ZtLottieImageView;
import com.app.common.home.widget.azure.tab.AzureTabView;
import com.app.hotel.mvp.countdown.CountDownContract;
import com.app.hotel.mvp.countdown.CountDownPresenter;
import com.app.hotel.helper.HotelCouponManager;
import com.app.hotel.model.HotelHomeMonitorRecommendModel;
import com.app.hotel.model.HotelHomeRecommendModel;
import com.app.hotel.model.HotelPriceMonitor;
import com.app.hotel.model.HotelQueryModel;
import com.app.hotel.uc.HomeFlowView.HotelHomeFlowTabLayout;
import com.app.hotel.uc.HomeFlowView.HotelHomeFlowView;
import com.app.hotel.uc.HotelHomeGifView;
import com.app.hotel.uc.HotelHomeGiftPackageView;
import com.app.hotel.uc.HotelHomeMarketView;
import com.app.hotel.util.HotelUtil;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

/**
 * Description: 首页酒店查询模块对应的Fragment
 */
public class HomeHotelQueryFragment extends HomeModuleFragment
        implements View.OnClickListener, CountDownContract.CountDownView
        , HomeModuleBackToTopListener, HomeOffsetListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HotelQueryModel queryModel;//酒店查询model
    private Drawable icLocation;
    private Drawable icLocationSelected;

    private View mRootView;
    private RelativeLayout rlayHotelQuery;
    private UIScrollViewIncludeViewPage mScrollView;
    private ZTTextView txtAddress;
    private TextView txtRecommendCity;
    private TextView txtRoomNumber;
    private ZTTextView txtCityExtend;
    private ZTTextView txtCheckInDate;
    private TextView txtCheckInWeek;
    private TextView txtArrival;
    private TextView txtNights;
    private ZTTextView txtCheckOutDate;
    private TextView txtCheckOutWeek;
    private TextView txtKeyWord;
    private TextView txtPriceAndStar;
    private LinearLayout layCheckOutDate;//离店日期
    private LinearLayout layPriceAndStar;
    private ImageView keyWordClear;//删除关键字
    private ViewFlipper mViewFlipperKeyWordHint;
    private ZtLottieImageView imgKeyWord;
    private ImageView priceAndStarClear;

    private View layRight;
    private View layBenefit;

    private View layOrder;
    private TextView txtOrderPay;
    private TextView txtOrderStatus;
    private TextView txtOrderName;
    private TextView txtOrderCheckDate;
    private TextView txtOrderPrice;
    private TextView txtOrderDes;
    private ZTTextView txtSearch;

    private TextView txtLocation;

    private FrameLayout tripAdContainer;


    private LinearLayout laySlogan;
    private ImageView ivSlogan;
    private ImageView imgBranding;
    //功能区
    private LinearLayout layFunctions;

    private View titleHotelNotice;
    private View titleHotelCoupon;

    private LinearLayout layRecommendCity, layCalendarRemind, layMinSuTab;//推荐城市
    private TextView txtCalendarRemind;//入离日历提醒

    private LinearLayout layThird;
    private LinearLayout layFlowView;
    private HotelHomeFlowView flowView;
    private HotelHomeFlowTabLayout flowTabLayout;
    private LinearLayout flowTabCopyContainer;
    private FrameLayout flowTabContainer;
    private HotelHomeMarketView layMarket;
    private ViewGroup layoutMarket;
    private ViewGroup layoutSale;
    private HotelHomeGiftPackageView layPackage;
    private ZtLottieImageView searchBtnTag;
    private ImageView ivBackTop;
    private AzureTabView layTab10;
    public UIScrollViewIncludeViewPage.OnScrollChangeListener mScrollChangeListener;
    public UIScrollViewIncludeViewPage.OnScrollStateChangeListener mOnScrollStateChangeListener;
    private HotelHomeGifView ivHotelHomeGif;

    private CountDownPresenter countDownPresenter;

    private HotelCityModel cityModel;

    private void initView(View view) {
        // When a hot patch handles this method, the patched version has already run and this body
        // is skipped. The early return comes before AppMethodBeat.i, so no matching
        // AppMethodBeat.o is needed on that path.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30426, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every path after this point must reach AppMethodBeat.o with the same id, or the method
        // trace stays open.
        AppMethodBeat.i(188317);
        // Bounds are set to the minimum size so these drawables can be passed to
        // setCompoundDrawables. That call uses the bounds as given and draws nothing for a
        // drawable with empty bounds.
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

        // From here on, some lookups go through mRootView instead of the view argument. mRootView
        // must already be assigned before initView runs, or these lines throw a
        // NullPointerException.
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
        // Both scroll listeners are public fields read once here. A value assigned to them after
        // initView is not handed to the scroll view by these lines.
        mScrollView.setOnScrollChangeListener(mScrollChangeListener);
        mScrollView.setOnScrollStateChangeListener(mOnScrollStateChangeListener);

        view.findViewById(R.id.lay_address).setOnClickListener(this);
        view.findViewById(R.id.location_txt).setOnClickListener(this);
        view.findViewById(R.id.location_txt).setOnClickListener(this);
        view.findViewById(R.id.rlayDateLayout).setOnClickListener(this);
        view.findViewById(R.id.txt_recommend_city_closed).setOnClickListener(this);
        refreshPriceAndStarText();
        countDownPresenter = new CountDownPresenter(this);

        layMarket = (HotelHomeMarketView) view.findViewById(R.id.lay_market);
        layPackage = (HotelHomeGiftPackageView) view.findViewById(R.id.lay_package);
        layoutMarket = view.findViewById(R.id.layout_market);
        layoutSale = view.findViewById(R.id.layout_sale);
        searchBtnTag = (ZtLottieImageView) view.findViewById(R.id.search_tag_image);

        // The skin is applied to the search button only when HotelUtil does not report it
        // disabled; otherwise the layout's own style stays.
        if (!HotelUtil.isSearchBtnSkinDisabled(txtSearch)) {
            SkinChangeUtil.changeSearchBtn(txtSearch);
        }
        // The slogan row is hidden even though its image is still loaded at the end of this
        // method.
        laySlogan.setVisibility(View.GONE);
        layFlowView.setVisibility(View.VISIBLE);
        flowView.setOnItemClickListener((item, index, tabMode) -> {
            onFlowItemClick(item, index, tabMode);
        });
        flowView.setOnNoDataListener((noData, data) -> {
            updateFlowTabs(noData, data);
        });
        flowTabLayout.setOnTabSelectedListener((tabItem, position) -> {
            selectFlowTab(tabItem, position);
        });
        ivBackTop.setOnClickListener(view2 -> {
            scrollToTop(view2);
        });

        ImageLoader.getInstance().display(ivSlogan, "https://cdn.example/zt/app/hotel/hotel_img_slogan_content.png");
        AppMethodBeat.o(188317);
    }

    /**
     * Returns false when layTab10 is null, so callers get "not selected" rather than an exception
     * before the tab view exists.
     */
    private boolean isTabSelected(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 30425, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean z2 = false;
        AppMethodBeat.i(188302);
        if (layTab10 != null
                && layTab10.getSelectedTabPosition() == index) {
            z2 = true;
        }
        AppMethodBeat.o(188302);
        return z2;
    }

    /**
     * 判断是否显示监控任务推荐
     */
    private void judgeShowMonitorRecommend(HotelHomeRecommendModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 30501, new Class[]{HotelHomeRecommendModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(188717);
        // Each branch sets the visibility of both the list views and the task views, so switching
        // styles between calls leaves no stale section showing.
        if (model.getHotelMonitorInfo() != null) {
            AppViewUtil.setVisibility(mRootView, R.id.lay_home_monitor_recommend, View.VISIBLE);
            HotelHomeMonitorRecommendModel monitorRecommendModel = model.getHotelMonitorInfo();
            if (monitorRecommendModel.getStatus() == 1) {    //status=1采用列表样式
                AppViewUtil.setVisibility(mRootView, R.id.lay_monitor_task, View.GONE);
                AppViewUtil.setVisibility(mRootView, R.id.lay_monitor_title, View.VISIBLE);
                AppViewUtil.setClickListener(mRootView, R.id.lay_monitor_title, view -> {
                    onMonitorListClick(view);
                });
                AppViewUtil.setText(mRootView, R.id.tv_monitor_recommend_title, monitorRecommendModel.getTitle());
                if (!PubFun.isEmpty(monitorRecommendModel.getMonitorList())) {
                    AppViewUtil.setVisibility(mRootView, R.id.layout_monitor_recommend_hotel_info, View.VISIBLE);
                    // Only the first entry of a non-empty list is shown, and it is cast to
                    // HotelPriceMonitor.
                    HotelPriceMonitor priceMonitor = (HotelPriceMonitor) monitorRecommendModel.getMonitorList().get(0);
                    ImageView ivLogo = (ImageView) mRootView.findViewById(R.id.iv_hotel_logo);
                    ImageLoader.getInstance(context).display(ivLogo, priceMonitor.getLogo(), R.drawable.hotel_bg_query_default_image);
                    AppViewUtil.setText(mRootView, R.id.tv_hotel_name, priceMonitor.getName());
                    AppViewUtil.setText(mRootView, R.id.tv_monitor_room, priceMonitor.getRoomName());
                    // With an empty check-in date, tv_monitor_time is not rewritten and keeps
                    // whatever text it had.
                    if (!TextUtils.isEmpty(priceMonitor.getCheckInDate())) {
                        String date = DateUtil.formatDate(priceMonitor.getCheckInDate(), "MM-dd");
                        AppViewUtil.setText(mRootView, R.id.tv_monitor_time, date + "入住");
                    }

                    if (priceMonitor.getPriceInfo() != null) {
                        AppViewUtil.setVisibility(mRootView, R.id.tv_hotel_price, View.VISIBLE);
                        String price = PubFun.subZeroAndDot(PubFun.subZeroAndDot(priceMonitor.getPriceInfo().getCouponSalePrice()));
                        String tempPrice = "¥" + price;
                        // The span covers only the digits. Example: price "299" gives "¥299", and
                        // indices 1 to 4 get 18dp while "¥" keeps the view's size. Flag 18 is
                        // Spanned.SPAN_INCLUSIVE_INCLUSIVE.
                        SpannableString spanPrice = new SpannableString(tempPrice);
                        spanPrice.setSpan(new AbsoluteSizeSpan(18, true), 1, price.length() + 1, 18);
                        AppViewUtil.setText(mRootView, R.id.tv_hotel_price, spanPrice);
                    } else {
                        AppViewUtil.setVisibility(mRootView, R.id.tv_hotel_price, View.GONE);
                    }

                    TextView tvTagDown = (TextView) mRootView.findViewById(R.id.tv_price_tag);
                    TextView tvTagUp = (TextView) mRootView.findViewById(R.id.tv_price_tag_up);
                    // Remind tips take precedence over tips. Only this branch clears the compound
                    // drawables and padding and restyles the down tag.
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

                    // The listener captures this priceMonitor, so a click acts on the item shown
                    // at the time of binding.
                    AppViewUtil.setClickListener(mRootView, R.id.layout_monitor_recommend_hotel_info, view -> {
                        onMonitorItemClick(priceMonitor, view);
                    });


                } else {
                    AppViewUtil.setVisibility(mRootView, R.id.layout_monitor_recommend_hotel_info, View.GONE);
                }

                // The show trace is logged on every call in list style, whether or not the monitor
                // list is empty. monitorType tells the list style (1) from the task style (2).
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
            // The JSON is URL-encoded because its braces, quotes and colons would otherwise break
            // the script_data query parameter. Example: {"query":{...}} becomes
            // %7B%22query%22%3A%7B...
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
        MigrateCacheBusiness.INSTANCE.pushMigrateDialog(activity, SupportedPage.HOME_HOTEL.name(), true, () -> showLoadingDialog(),
                (hasShow, consentUserFlag, agreeExtField) -> onMigrateDialogResult(index, hasShow, consentUserFlag, agreeExtField));
        AppMethodBeat.o(188551);
    }

}
