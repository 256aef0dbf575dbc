/*
 * Shows one flight's details and its bookable cabins, then passes a chosen cabin on to a price
 * check or to the return-leg search. The flight and the search query arrive as intent extras.
 * loadData either reuses the cabins already on a transfer flight or requests them from the server.
 * refreshCabinViews then picks the economy or business tab, works out which hidden cabins stay
 * collapsed and renders one row per cabin, after which a price-comparison request fills the radar
 * strip. detailModel, flightModel and the two collapse flags are state shared by the render
 * methods, and lastLoadTime starts a fifteen-minute window after which resuming the page or
 * picking a cabin sends the user back to a fresh search.
 */
package com.zt.flight.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.base.AppManager;
import com.app.base.ZTBaseActivity;
import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.model.ApiReturnValue;
import com.zt.base.model.flight.CabinDetailListModel;
import com.zt.base.model.flight.CabinSimpleModel;
import com.zt.base.model.flight.FlightDetailModel;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.flight.FlightRadarQuery;
import com.zt.base.model.flight.FlightRadarResult;
import com.zt.base.model.flight.FlightRadarRoundQuery;
import com.zt.base.model.flight.FlightRadarSingleQuery;
import com.zt.base.model.flight.FlightRadarVendorInfo;
import com.app.base.model.flight.FlightUserCouponInfo;
import com.zt.base.model.flight.QueryFlightSegmentModel;
import com.zt.base.uc.AcrossDaysTextView;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.DateUtil;
import com.app.base.utils.ImageLoader;
import com.app.base.utils.PubFun;
import com.app.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.flight.R;
import com.zt.flight.api.FlightLowestPriceApi;
import com.zt.flight.helper.FlightNavigator;
import com.app.flight.common.widget.FlightCarrierDialog;
import com.zt.flight.uc.FlightRadarDialog;
import com.zt.flight.uc.FlightRemarkDialog;
import com.app.flight.common.widget.FlightTransferDialog;
import com.zt.flight.uc.FlightTransferHeaderHelper;

import ctrip.business.login.CTLoginManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 航班机票详情页
 */
public class FlightDetailActivity extends ZTBaseActivity {

    /** 页面过期时间 */
    private final int pageTimeoutMillis = 15 * 60 * 1000;

    /** 舱位级别 */
    private boolean economyHasHidden;
    /**
     * Together with economyHasHidden, these flags are true while that class's hidden cabins are
     * still collapsed. updateLoadMore sets them from the data, toggleHiddenCabins clears the one
     * for the selected tab, and getFilteredCabins drops hidden cabins only while the matching flag
     * is true.
     */
    private boolean businessHasHidden;

    /**
     * The transfer, carrier and radar dialogs are built on first use and then reused, so each
     * toggle method flips the same instance between shown and dismissed.
     */
    private Dialog transferDialog;
    private Dialog carrierDialog;
    /**
     * A single remark dialog instance serves both the transfer-header remarks and the cabin refund
     * remarks.
     */
    private FlightRemarkDialog remarkDialog;
    private Dialog radarDialog;

    /**
     * Kept as a field because bindFlightInfo writes into it after initViews has looked it up.
     */
    private AcrossDaysTextView titleToTimeView;
    /**
     * Container for cabin rows, which renderCabinList clears and refills on every tab change or
     * expand.
     */
    private ViewGroup cabinLayout;
    /**
     * Container for the price-comparison vendor rows, filled by showRadarVendors.
     */
    private ViewGroup radarVendorLayout;
    /**
     * Search query from the intent. getTripType, buildSegment and buildRadarQuery dereference it
     * without a null check, so the page expects it to be present.
     */
    private FlightQueryModel queryModel;
    /**
     * May be absent from the intent; in that case the overview in the detail response fills it,
     * and bindFlightInfo runs at that point.
     */
    private FlightModel flightModel;
    /**
     * Set only when a comparison result with at least one vendor arrives; onCabinTabChanged uses
     * it to decide whether the radar strip may be toggled.
     */
    private FlightRadarResult radarResult;
    /**
     * Cabin data for the page, either built locally for a transfer flight or taken from the detail
     * response. It is null until then, which getCabinsByClass and renderCabinList treat as no
     * cabins.
     */
    private FlightDetailModel detailModel;
    /**
     * Optional coupon and radar special-price info from the intent. createCabinView subtracts them
     * from the displayed prices, and both are passed on to the cabin detail page.
     */
    private FlightUserCouponInfo couponInfo;
    private FlightRadarVendorInfo radarVendorInfo;
    /**
     * The last cabin sent for a price check, kept so onActivityResult can repeat the same check.
     */
    private CabinSimpleModel selectedCabin;
    /**
     * Time of the last showLoading call, which starts the 15-minute expiry window.
     */
    private long lastLoadTime;
    /**
     * Prevents a second stale-page dialog from stacking when onResume runs while one is already
     * shown; it is cleared when the dialog's button is pressed.
     */
    private boolean staleDialogShowing;

    /**
     * Views must be looked up before bindFlightInfo, which writes into titleToTimeView.
     * parseIntent must run before both bindFlightInfo and loadData, since they read the intent
     * models.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_flight_detail);
        setStatusBarColor(ThemeUtil.getAttrsColor(context,R.attr.main_color),0);
        parseIntent(getIntent());
        initViews();
        bindFlightInfo();
        loadData();

        //埋点
        this.addUmentEventWatch("Flight_x");
        // Runs before the asynchronous detail response arrives, so it only sees a flightModel that
        // came in the intent; without one, nothing is logged.
        this.tracePageInfo();
    }

    /**
     * Looks up the containers and wires the clicks. The activity's onClick handles the listed ids,
     * while tab changes go to RadioCheckListener.
     */
    private void initViews() {
        cabinLayout = (ViewGroup) AppViewUtil.findViewById(this, R.id.flight_detail_cabin_layout);
        radarVendorLayout = (ViewGroup) AppViewUtil.findViewById(this, R.id.flight_detail_radar_vendor_layout);
        titleToTimeView = (AcrossDaysTextView) AppViewUtil.findViewById(this, R.id.flight_detail_title_to_time);
        RadioGroup radioGroup = (RadioGroup) AppViewUtil.findViewById(this, R.id.flight_detail_radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioCheckListener());
        AppViewUtil.setClickListener(this, R.id.flight_detail_back, this);
        AppViewUtil.setClickListener(this, R.id.flight_detail_title_flight_name_layout, this);
        AppViewUtil.setClickListener(this, R.id.flight_detail_load_more, this);
        AppViewUtil.setClickListener(this, R.id.flight_detail_error_layout, this);
        AppViewUtil.setClickListener(this, R.id.flight_detail_title_transfer_name, this);
    }

    /**
     * Reads the four serializable extras; any of them is null when the caller did not supply it.
     */
    private void parseIntent(Intent intent) {
        queryModel = (FlightQueryModel) intent.getSerializableExtra("queryModel");
        flightModel = (FlightModel) intent.getSerializableExtra("flightModel");
        couponInfo = (FlightUserCouponInfo) intent.getSerializableExtra("userCouponInfo");
        radarVendorInfo = (FlightRadarVendorInfo) intent.getSerializableExtra("radarInfo");
    }

    /**
     * Formats the departure date as month/day plus weekday and prefixes it with the outbound or
     * return marker from getTripType; a one-way trip shows the date alone.
     */
    private void updateTitle(FlightModel flightModel) {
        if (flightModel != null) {
            Calendar calendar = DateUtil.strToCalendar(flightModel.getDepartTime(), "yyyy-MM-dd HH:mm:ss");
            String timeString = DateUtil.formatDate(calendar, "MM月dd日");
            String weekdayString = DateUtil.getShowWeekByCalendar(calendar);
            final int tripType = getTripType();
            if (1 == tripType) {
                AppViewUtil.setText(this, R.id.flight_detail_title, "去 : " + timeString + weekdayString);
            } else if (2 == tripType) {
                AppViewUtil.setText(this, R.id.flight_detail_title, "返 : " + timeString + weekdayString);
            } else {
                AppViewUtil.setText(this, R.id.flight_detail_title, timeString + weekdayString);
            }
        }
    }

    /**
     * Transfer flights with sub-segments get the multi-leg header from FlightTransferHeaderHelper.
     * Every other flight, including a transfer whose sub-segments are null, gets the single-row
     * direct header.
     */
    private void bindFlightInfo() {
        if (flightModel != null) {
            updateTitle(flightModel);
            if (2 == flightModel.getStopType()
                    && flightModel.getSubsegments() != null) {
                AppViewUtil.setVisibility(this, R.id.flight_detail_head_transfer, View.VISIBLE);
                ViewGroup transferLayout = (ViewGroup) AppViewUtil.findViewById(this, R.id.flight_detail_head_transfer);
                // Tapping a remark inside the transfer header opens the shared remark dialog.
                new FlightTransferHeaderHelper().bindView(this, transferLayout, flightModel.getDepartTime(), flightModel.getDepartCityName(), flightModel.getArriveCityName(), flightModel.getCostTime(), flightModel.getSubsegments(), new FlightTransferHeaderHelper.OnRemarkClickListener() {
                    @Override
                    public void onRemarkClick(String remark) {
                        showRemark(remark);
                    }
                });
            } else {
                AppViewUtil.setVisibility(this, R.id.flight_detail_head_direct, View.VISIBLE);
                // Only the HH:mm part is shown here, while titleToTimeView receives both full
                // timestamps instead of formatted text.
                String departTime = DateUtil.formatDate(flightModel.getDepartTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
                String arriveTime = DateUtil.formatDate(flightModel.getArriveTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
                ImageView typeImage = (ImageView) AppViewUtil.findViewById(this, R.id.flight_detail_title_flight_type_image);
                ImageLoader.getInstance(this).display(typeImage, flightModel.getAirlineIcon(), R.drawable.bg_transparent);
                AppViewUtil.setText(this, R.id.flight_detail_title_flight_name, flightModel.getAirlineName() + flightModel.getFlightNumber());
                AppViewUtil.setText(this, R.id.flight_detail_title_from_time, departTime);
                AppViewUtil.setText(this, R.id.flight_detail_title_from_name, flightModel.getDepartAirportName() + flightModel.getDepartTerminal());
                titleToTimeView.setTimeText(flightModel.getDepartTime(), flightModel.getArriveTime());
                AppViewUtil.setText(this, R.id.flight_detail_title_to_name, flightModel.getArriveAirportName() + flightModel.getArriveTerminal());
                // Stop type 0 hides the tag, 1 labels it as a stop and 2 as a transfer; tapping
                // the tag toggles the transfer dialog through onClick.
                if (flightModel.getStopType() == 0) {
                    AppViewUtil.setVisibility(this, R.id.flight_detail_title_transfer_name, View.GONE);
                } else if (1 == flightModel.getStopType()) {
                    AppViewUtil.setText(this, R.id.flight_detail_title_transfer_name, "经停");
                    AppViewUtil.setVisibility(this, R.id.flight_detail_title_transfer_name, View.VISIBLE);
                } else if (2 == flightModel.getStopType()) {
                    AppViewUtil.setText(this, R.id.flight_detail_title_transfer_name, "中转");
                    AppViewUtil.setVisibility(this, R.id.flight_detail_title_transfer_name, View.VISIBLE);
                }
                AppViewUtil.setText(this, R.id.flight_detail_title_totle_time, flightModel.getCostTime());
                AppViewUtil.setText(this, R.id.flight_detail_title_remark, flightModel.getFlightRemark());
                // For a code-shared flight, the operating carrier's name, number and icon are
                // shown, and tapping the flight name toggles the carrier dialog; otherwise all
                // four share views are hidden.
                if (flightModel.isCodeShared()) {
                    // AppViewUtil.setVisibility returns the view it changed, which is why its
                    // result is cast and reused here.
                    ImageView img = (ImageView) AppViewUtil.setVisibility(this, R.id.flight_detail_title_share_flight_image, View.VISIBLE);
                    AppViewUtil.setVisibility(this, R.id.flight_detail_title_share_remark_image, View.VISIBLE);
                    AppViewUtil.setVisibility(this, R.id.flight_detail_title_share_remark_text, View.VISIBLE);
                    TextView name = (TextView) AppViewUtil.setVisibility(this, R.id.flight_detail_title_share_flight_name, View.VISIBLE);
                    name.setText(flightModel.getCarrierAirlineName() + flightModel.getCarrierFlightNumber());
                    ImageLoader.getInstance(this).display(img, flightModel.getCarrierAirlineIcon(), R.drawable.bg_transparent);
                } else {
                    AppViewUtil.setVisibility(this, R.id.flight_detail_title_share_remark_image, View.GONE);
                    AppViewUtil.setVisibility(this, R.id.flight_detail_title_share_remark_text, View.GONE);
                    AppViewUtil.setVisibility(this, R.id.flight_detail_title_share_flight_image, View.GONE);
                    AppViewUtil.setVisibility(this, R.id.flight_detail_title_share_flight_name, View.GONE);
                }
            }
        }
    }

    /**
     * 0单程、1往、2回
     */
    private int getTripType() {
        // Returns 0 for one-way, 1 for the outbound leg and 2 for the return leg of a round trip.
        // Example: a round trip with routeIndex 1 first gives 1, which is not 0, so the result is
        // 2; routeIndex 0 gives 0, so the result is 1.
        int tripType = 0;
        if (queryModel.getIsRoundTrip()) {
            tripType = queryModel.getRouteIndex() == 1 ? 1 : 0;
            if (tripType != 0) {
                tripType = 2;
            } else {
                tripType = 1;
            }
        }
        return tripType;
    }

    /**
     * Either reuses the cabins already on a transfer flight or asks the server for the flight's
     * cabins; both paths then render the cabins and request the price comparison.
     */
    private void loadData() {
        // Called first so lastLoadTime is stamped and stale views are hidden, including after a
        // retry from the error layout.
        showLoading();
        // A transfer flight skips the request only when it already carries a non-empty cabin list;
        // otherwise even a transfer takes the request path below.
        if (flightModel != null && 2 == flightModel.getStopType() && !flightModel.getCabinList().isEmpty()) { //中转，航班信息已经包含舱位了
            detailModel = new FlightDetailModel();
            detailModel.setFlightOverview(flightModel);
            detailModel.setCabinList(flightModel.getCabinList());
            refreshCabinViews();
            loadRadarData();
        } else { //直飞/经停，需查询舱位详情
            // Maps the page trip type to the request's: one-way (0) becomes 1, and either
            // round-trip leg (1 or 2) becomes 2. Example: a trip type of 0 passes all three tests
            // and gives 1; a trip type of 2 fails the first test and gives 2.
            int tripType = (2 != getTripType() && 1 != getTripType() && getTripType() == 0 ? 1 : 2);
            // The segments are the legs already chosen plus this flight with no cabin, so a
            // return-leg request also carries the outbound choice.
            FlightLowestPriceApi.getInstance().getFlightDetail(1, tripType, buildFlightSegments(null), new ZTCallbackBase<FlightDetailModel>() {
                @Override
                public void onSuccess(FlightDetailModel detailModel) {
                    handleDetailModel(detailModel);
                }

                // When the page opened without a flight, the header is bound from the response
                // before the cabins are rendered.
                void handleDetailModel(FlightDetailModel detailModel) {
                    FlightDetailActivity.this.detailModel = detailModel;
                    if (FlightDetailActivity.this.flightModel == null) {
                        FlightDetailActivity.this.flightModel = detailModel.getFlightOverview();
                        bindFlightInfo();
                    }
                    refreshCabinViews();
                    loadRadarData();
                }

                @Override
                public void onError(TZError error) {
                    super.onError(error);
                    // Error code 0 is handled as sold out and shows the empty state. Any other
                    // code shows the error layout, whose tap retries loadData.
                    if (error.getCode() == 0) { //舱位售完
                        showEmpty();
                    } else {
                        showError();
                    }
                }
            });
        }
    }

    /**
     * 构造航段列表
     */
    private List<QueryFlightSegmentModel> buildFlightSegments(CabinSimpleModel cabinReq) {
        // Builds a new list so the query's own segment list is not extended. Legs chosen earlier
        // come first, and this flight is appended last.
        List<QueryFlightSegmentModel> flightSegments = new ArrayList<>();
        List<QueryFlightSegmentModel> oldSegments = queryModel.getFlightSegments();
        if (oldSegments != null) {
            flightSegments.addAll(oldSegments);
        }
        flightSegments.add(buildSegment(cabinReq));
        return flightSegments;
    }

    /**
     * Describes this flight as a query segment. With a cabin, the segment also carries the
     * product, cabin code, price, vendor and booking info used by the price check.
     */
    private QueryFlightSegmentModel buildSegment(CabinSimpleModel cabinReq) {
        QueryFlightSegmentModel segment = new QueryFlightSegmentModel();
        if (flightModel != null) {
            segment.setFlightNumber(flightModel.getFlightNumber());
            segment.setAirlineCode(flightModel.getAirlineCode());
            segment.setDepartDate(flightModel.getDepartTime());
        }
        // Falls back to the query's flight number when there is no flight model or the model has
        // no number.
        if (StringUtil.strIsEmpty(segment.getFlightNumber())) {
            segment.setFlightNumber(queryModel.getFlightNumber());
        }
        // This overwrites the departure time set above, so the segment always carries the query's
        // departure date.
        segment.setDepartDate(queryModel.getDepartDate());
        segment.setDepartCityCode(queryModel.getDepartCityCode());
        segment.setArriveCityCode(queryModel.getArriveCityCode());
        segment.setRouteIndex(queryModel.getRouteIndex());
        if (cabinReq != null) {
            segment.setProductCode(cabinReq.getProductCode());
            segment.setProductType(cabinReq.getProductType());
            segment.setCabinCode(cabinReq.getCabinCode());
            segment.setPrice(cabinReq.getPrice());
            segment.setVendorName(cabinReq.getVendorName());
            segment.setQunarBookingInfo(cabinReq.getQunarBookingInfo());
        }
        return segment;
    }

    /**
     * Resets the expiry clock and hides the tabs, content, error, load-more and empty views before
     * showing the loading view with its message.
     */
    private void showLoading() {
        lastLoadTime = System.currentTimeMillis();
        AppViewUtil.setVisibility(this, R.id.flight_detail_radio_group, View.GONE);
        AppViewUtil.setVisibility(this, R.id.flight_cabin_content_layout, View.GONE);
        AppViewUtil.setVisibility(this, R.id.flight_detail_error_layout, View.GONE);
        AppViewUtil.setVisibility(this, R.id.flight_detail_load_more, View.GONE);
        AppViewUtil.setVisibility(this, R.id.flight_detail_empty_layout, View.GONE);
        AppViewUtil.setText(AppViewUtil.setVisibility(this, R.id.flight_detail_loading_layout, View.VISIBLE), R.id.textViewMessage, "正在努力加载...");
    }

    /**
     * Shows the tabs and cabin rows. The error layout is not touched here, because showLoading
     * hides it before each load.
     */
    private void showCabinContent() {
        AppViewUtil.setVisibility(this, R.id.flight_detail_radio_group, View.VISIBLE);
        AppViewUtil.setVisibility(this, R.id.flight_cabin_content_layout, View.VISIBLE);
        AppViewUtil.setVisibility(this, R.id.flight_detail_loading_layout, View.GONE);
        AppViewUtil.setVisibility(this, R.id.flight_detail_empty_layout, View.GONE);
    }

    /**
     * Replaces the loading or empty state with the tappable error layout; onClick routes a tap on
     * it back to loadData.
     */
    private void showError() {
        AppViewUtil.setVisibility(this, R.id.flight_detail_loading_layout, View.GONE);
        AppViewUtil.setVisibility(this, R.id.flight_detail_empty_layout, View.GONE);
        View view = AppViewUtil.setVisibility(this, R.id.flight_detail_error_layout, View.VISIBLE);
        AppViewUtil.setText(view, R.id.textViewMessage, "\n  页面加载失败\n请点击页面更新");
    }

    /**
     * Used both for a sold-out response and for a tab that has no cabins after filtering.
     */
    private void showEmpty() {
        AppViewUtil.setVisibility(this, R.id.flight_cabin_content_layout, View.GONE);
        AppViewUtil.setVisibility(this, R.id.flight_detail_loading_layout, View.GONE);
        AppViewUtil.setVisibility(this, R.id.flight_detail_empty_layout, View.VISIBLE);
    }


    /**
     * 刷新舱位视图
     */
    private void refreshCabinViews() {
        // The order matters. The tab must be chosen first because updateLoadMore and
        // renderCabinList read the checked tab, and the collapse flags must be set before
        // rendering filters on them.
        updateRadioSelection();
        updateLoadMore();
        renderCabinList();
    }

    /**
     * 调整RadioButton的选中项（经济/商务）
     */
    private void updateRadioSelection() {
        // Economy is preferred. Business is checked only when there are no economy cabins, and
        // with no cabins at all nothing is checked, so isEconomySelected reports false.
        boolean noEconomy = getCabinsByClass(true).isEmpty();
        RadioGroup radioGroup = (RadioGroup) AppViewUtil.findViewById(this, R.id.flight_detail_radio_group);
        if (!noEconomy) {  // 默认显示经济舱
            // RadioGroup.check notifies the listener only when the checked id changes. This call
            // may therefore render once through onCabinTabChanged with the old flags, and
            // refreshCabinViews renders again after updating them.
            radioGroup.check(R.id.flight_detail_economy_cabin);
        } else {
            boolean noBusiness = getCabinsByClass(false).isEmpty();
            if (!noBusiness) { // 没有经济舱则选中商务/头等舱
                radioGroup.check(R.id.flight_detail_buiness_cabin);
            }
        }
    }

    /**
     * Recomputes both flags from the data, which also re-collapses any class expanded before a
     * reload, then shows load-more for the current tab only.
     */
    private void updateLoadMore() {
        economyHasHidden = hasHiddenCabin(true);
        businessHasHidden = hasHiddenCabin(false);
        boolean showLoadMore = (isEconomySelected() ? economyHasHidden : businessHasHidden);
        AppViewUtil.setVisibility(this, R.id.flight_detail_load_more, showLoadMore ? View.VISIBLE : View.GONE);
    }

    /**
     * True when at least one cabin of the given class is marked hidden; the loop stops at the
     * first one.
     */
    private boolean hasHiddenCabin(boolean economy) {
        boolean isHidden = false;
        List<CabinSimpleModel> cabinList = getCabinsByClass(economy);
        for (CabinSimpleModel cabin : cabinList) {
            if (cabin.isHidden()) {
                isHidden = true;
                break;
            }
        }
        return isHidden;
    }

    /**
     * Rebuilds every row from scratch for the current tab, and does nothing until both the cabin
     * data and the container exist.
     */
    private void renderCabinList() {
        if (detailModel != null && cabinLayout != null) {
            List<CabinSimpleModel> cabinList = getFilteredCabins();
            cabinLayout.removeAllViews();
            for (int i = 0; i < cabinList.size(); i++) {
                View v = createCabinView(cabinList.get(i), i);
                cabinLayout.addView(v);
                // Because this is inside the loop, the content only appears once there is at least
                // one row.
                showCabinContent();
            }
            // An empty tab switches to the empty view, even when the other class has cabins.
            if (cabinList.size() == 0) {
                showEmpty();
            }
        }
    }

    /**
     * getCabinsByClass returns a fresh list, so removing hidden entries here never changes
     * detailModel's list. Example: economy cabins A, B (hidden) and C with economyHasHidden true
     * give A and C; after load-more clears the flag, all three show.
     */
    private List<CabinSimpleModel> getFilteredCabins() {
        boolean isEconomy = isEconomySelected();
        List<CabinSimpleModel> cabinList = getCabinsByClass(isEconomy);
        if (isEconomy) {
            if (economyHasHidden) {
                Iterator<CabinSimpleModel> it = cabinList.iterator();
                while (it.hasNext()) {
                    CabinSimpleModel vm = it.next();
                    if (vm.isHidden()) {
                        it.remove();
                    }
                }
            }
        } else {
            if (businessHasHidden) {
                Iterator<CabinSimpleModel> it = cabinList.iterator();
                while (it.hasNext()) {
                    CabinSimpleModel vm = it.next();
                    if (vm.isHidden()) {
                        it.remove();
                    }
                }
            }
        }
        return cabinList;
    }

    /**
     * The tab is read from the view rather than stored, so every caller sees the current check
     * state.
     */
    private boolean isEconomySelected() {
        RadioGroup radioGroup = (RadioGroup) AppViewUtil.findViewById(this, R.id.flight_detail_radio_group);
        return R.id.flight_detail_economy_cabin == radioGroup.getCheckedRadioButtonId();
    }

    /**
     * Keeps the cabins whose economy flag equals the request, since the XOR is false only when
     * both sides match. Example: an economy cabin with a request of true gives true ^ true =
     * false, negated to true, so it is kept; a business cabin gives true and is skipped.
     */
    private List<CabinSimpleModel> getCabinsByClass(boolean isEconomy) {
        List<CabinSimpleModel> filtered = new ArrayList<>();
        if (detailModel != null) {
            for (CabinSimpleModel cabin : detailModel.getCabinList()) {
                if (!(cabin.isEconomy() ^ isEconomy)) {
                    filtered.add(cabin);
                }
            }
        }
        return filtered;
    }

    /**
     * Inflates one cabin row with the name, stock note, discount, displayed price and refund
     * summary, plus a source line and its click handling.
     */
    private View createCabinView(CabinSimpleModel item, int index) {
        View v = LayoutInflater.from(this).inflate(R.layout.layout_item_flight_cabin_detail, cabinLayout, false);
        String typeName = item.getCabinName();
        String remainStock = item.getInventoryRemark();
        String discount = item.getDiscount();
        String refundAbstract = item.getRescheduleRefundAbstract();
        double price = 0;

        double reduceMoney = 0;

        // The special price applies only when this cabin's price equals the lowest-price cabin's
        // price and the radar info has a special price of type 1. Example: a price of 500 with
        // coupon 20 and special 30 shows 450 and a reduction of 50.
        if(detailModel.getLowestPriceCabin().getPrice() == item.getPrice() && radarVendorInfo != null && radarVendorInfo.getSpecialPriceInfo() != null
                && radarVendorInfo.getSpecialPriceInfo().getType() == 1 ) {
            price = item.getPrice() - (couponInfo == null ? 0 : couponInfo.getCouponPrice()) - radarVendorInfo.getSpecialPriceInfo().getPrice();
            reduceMoney = (couponInfo == null ? 0 : couponInfo.getCouponPrice()) + radarVendorInfo.getSpecialPriceInfo().getPrice();
        } else {
            // Otherwise only the coupon is subtracted; without a coupon the price shows unchanged
            // and reduceMoney stays 0.
            price = item.getPrice() - (couponInfo == null ? 0 : couponInfo.getCouponPrice());
            if(couponInfo != null) {
                reduceMoney = couponInfo.getCouponPrice();
            }
        }
        // The formatted number is prefixed with the currency string and a space.
        String priceString = getResources().getString(R.string.rmb) + " " + PubFun.subZeroAndDot(price);
        SpannableStringBuilder ssb = new SpannableStringBuilder(priceString);
        // The first character of the text is drawn at 12dp and the rest at 16dp; the true flag
        // makes both sizes density-independent.
        ssb.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(16, true), 1, priceString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AppViewUtil.setText(v, R.id.flight_cabin_type, typeName);
        AppViewUtil.setText(v, R.id.flight_cabin_left, remainStock);
        AppViewUtil.setText(v, R.id.flight_cabin_discount, discount);
        AppViewUtil.setText(v, R.id.flight_cabin_price, ssb);
        AppViewUtil.setText(v, R.id.flight_cabin_refund, refundAbstract);

        //机票来源
        if(StringUtil.strIsNotEmpty(item.getPolicyRemark())){
            AppViewUtil.setVisibility(v,R.id.flight_cabin_source_layout,View.VISIBLE);
            AppViewUtil.setText(v,R.id.flight_cabin_source_desc,item.getPolicyRemark());
        }else if (StringUtil.strIsNotEmpty(item.getCabinSourceDesc())) {
            AppViewUtil.setVisibility(v,R.id.flight_cabin_source_layout,View.VISIBLE);
            AppViewUtil.setText(v,R.id.flight_cabin_source_desc,item.getCabinSourceDesc());
            if(StringUtil.strIsNotEmpty(item.getCabinSourceIcon())){
                ImageView img = (ImageView) AppViewUtil.findViewById(v, R.id.flight_cabin_source_icon);
                ImageLoader.getInstance(FlightDetailActivity.this).display(img, item.getCabinSourceIcon(), R.drawable.bg_transparent);
                AppViewUtil.setVisibility(v, R.id.flight_cabin_source_icon_layout, View.VISIBLE);
            }
        }else if(reduceMoney != 0){
            AppViewUtil.setVisibility(v,R.id.flight_cabin_source_layout,View.VISIBLE);
            AppViewUtil.setText(v,R.id.flight_cabin_source_desc,"已减"+ PubFun.subZeroAndDot(reduceMoney)+"元");
        }


        // One listener per row carries the cabin and its row index. The refund text and arrow open
        // the remark, and the submit button books.
        CabinClickListener l = new CabinClickListener(item, index);
        AppViewUtil.setClickListener(v, R.id.flight_cabin_refund_arrow, l);
        AppViewUtil.setClickListener(v, R.id.flight_cabin_refund, l);
        AppViewUtil.setClickListener(v, R.id.flight_cabin_submit, l);
        return v;
    }

    /**
     * Runs on every check change. It updates load-more for the new tab, logs the tab, shows the
     * radar strip only on economy once a result exists, and re-renders.
     */
    private void onCabinTabChanged() {
        boolean economy = isEconomySelected();
        if (economy) {
            AppViewUtil.setVisibility(this, R.id.flight_detail_load_more, economyHasHidden ? View.VISIBLE : View.GONE);
            this.addUmentEventWatch("Fx_economy");
        } else {
            AppViewUtil.setVisibility(this, R.id.flight_detail_load_more, businessHasHidden ? View.VISIBLE : View.GONE);
            this.addUmentEventWatch("Fx_first");
        }
        if(radarResult != null) {
            AppViewUtil.setVisibility(this, R.id.flight_detail_radar_layout, !economy ? View.GONE : View.VISIBLE);
        }
        renderCabinList();
    }

    /**
     * Expanding lasts until the next refreshCabinViews: the current tab's flag is cleared, so its
     * hidden cabins are no longer filtered out.
     */
    private void toggleHiddenCabins() {
        boolean isEconomy = isEconomySelected();
        if (isEconomy) {
            economyHasHidden = false;
        } else {
            businessHasHidden = false;
        }
        AppViewUtil.setVisibility(this, R.id.flight_detail_load_more, View.GONE);
        renderCabinList();
    }

    /**
     * 验价
     */
    private void submitCabinSelection(CabinSimpleModel cabin) {
        // The cabin is kept so onActivityResult can resend it. The query is cloned so that
        // attaching the cabin segment leaves this page's query unchanged.
        selectedCabin = cabin;
        FlightQueryModel query = queryModel.deepClone();
        query.setFlightSegments(buildFlightSegments(cabin));
        queryCabinDetail(query);
    }

    /**
     * 预定返程票
     */
    private void jumpToReturnTrip(CabinSimpleModel cabin) {
        // Builds the return-leg search from a clone of the query: the route index goes up by one,
        // cities, stations and airport names are swapped, and the date becomes the return date.
        // Example: an outbound leg at routeIndex 0 opens the next page with routeIndex 1, which
        // getTripType there maps to 2.
        FlightQueryModel query = queryModel.deepClone();
        query.setRouteIndex(queryModel.getRouteIndex() + 1);
        query.setArriveCityCode(queryModel.getDepartCityCode());
        query.setDepartCityCode(queryModel.getArriveCityCode());
        query.setFromStation(queryModel.getToStation());
        query.setToStation(queryModel.getFromStation());
        query.setFromAirportName(queryModel.getToAirportName());
        query.setToAirportName(queryModel.getFromAirportName());
        query.setDepartDate(queryModel.getNextDepartDate());
        // The chosen outbound flight and cabin become a stored segment, and the list is created
        // when absent, so the return leg's requests include it.
        QueryFlightSegmentModel segment = buildSegment(cabin);
        List<QueryFlightSegmentModel> segments = query.getFlightSegments();
        if (query.getFlightSegments() == null) {
            segments = new ArrayList<QueryFlightSegmentModel>(2);
            query.setFlightSegments(segments);
        }
        segments.add(segment);
        FlightNavigator.openQueryResult(this, query, flightModel);
        // This page closes after opening the return-leg results.
        this.finish();
    }

    /**
     * 验价
     */
    private void queryCabinDetail(final FlightQueryModel query) {
        // Sends the segments to the price check with a transfer flag taken from stop type 2; the
        // handle it returns goes to showProgressDialog along with the loading text.
        boolean isTransferTrip = (2 == flightModel.getStopType());
        showProgressDialog("正在加载中...", FlightLowestPriceApi.getInstance().checkCabinPrice(1, isTransferTrip, query.getFlightSegments(), new ZTCallbackBase<ApiReturnValue<CabinDetailListModel>>() {
            @Override
            public void onSuccess(ApiReturnValue<CabinDetailListModel> returnValue) {
                handleCabinResult(returnValue);
            }

            void handleCabinResult(ApiReturnValue<CabinDetailListModel> returnValue) {
                dissmissDialog();
                int code = returnValue.getCode();
                String message = returnValue.getMessage();
                CabinDetailListModel cabinList = returnValue.getReturnValue();
                // Only code 1 with a body opens the cabin detail page, passing the query, the
                // checked cabins, the detail data, the coupon and the radar info.
                if (code == 1 && cabinList != null) {
                    FlightNavigator.openCabinDetail(FlightDetailActivity.this, query, cabinList, detailModel, couponInfo, radarVendorInfo);
                } else {
                    // Without a server message the sold-out text is used, and confirming returns
                    // to a new search with cache usage 2.
                    if (StringUtil.strIsEmpty(message)) {
                        message = "舱位已售完，请重新查询";
                    }
                    BaseBusinessUtil.showWaringDialog(FlightDetailActivity.this, "温馨提示", message, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            backToQuery(2);
                        }
                    });
                }
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                // The base handler runs first; a toast is added only when the error carries no
                // message.
                if (StringUtil.strIsEmpty(error.getMessage())) {
                    showToastMessage("查询失败，请稍后重试");
                }
            }
        }));
    }

    /**
     * The flag is set before showing so onResume does not open a second copy; confirming starts a
     * new search with cache usage 0.
     */
    private void showStaleDialog() {
        staleDialogShowing = true;
        BaseBusinessUtil.showWaringDialog(this, "温馨提示", "您在此页面停留时间过久，将为您重新搜索航班信息 ", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                staleDialogShowing = false;
                backToQuery(0);
            }
        });
    }

    /**
     * Example: after a load at time T, an action at T + 900001 ms is past the 900000 ms limit and
     * counts as expired, while exactly 900000 ms does not.
     */
    private boolean isPageExpired() {
        return System.currentTimeMillis() - lastLoadTime > pageTimeoutMillis;
    }

    /**
     * 返回查询结果页重新查询
     */
    private void backToQuery(int cacheUsage) {
        //取值并且调换搜索目的地城市
        if (queryModel.getFlightSegments() != null && queryModel.getFlightSegments().size() > 0) {
            // When legs were already chosen, the first leg's cities and date restore the search to
            // that leg's direction, and the station names that were swapped for the return leg are
            // swapped back.
            QueryFlightSegmentModel first = queryModel.getFlightSegments().get(0);
            queryModel.setArriveCityCode(first.getArriveCityCode());
            queryModel.setDepartCityCode(first.getDepartCityCode());
            queryModel.setDepartDate(first.getDepartDate());
            //两站的城市名称调换
            String fromStation = queryModel.getFromStation();
            queryModel.setFromStation(queryModel.getToStation());
            queryModel.setToStation(fromStation);
        }
        // Clearing the segments and resetting the route index to 0 make the results page start a
        // fresh search from the first leg.
        queryModel.setFlightSegments(null);
        queryModel.setCacheUsage(cacheUsage);
        queryModel.setRouteIndex(0);
        // Any open results page is finished first, so the new one replaces it rather than stacking
        // on top.
        AppManager.getAppManager().finishActivity(FlightQueryResultActivity.class);
        FlightNavigator.openQueryResult(context, queryModel, null);
        this.finish();
    }

    /**
     * Back closes only this page, the error layout retries the load, load-more expands the current
     * tab, and any other id goes to the base class.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.flight_detail_back == id) {
            super.finish();
        } else if (R.id.flight_detail_title_flight_name_layout == id) {
            if (flightModel != null && flightModel.isCodeShared()) {
                toggleCarrierDialog();
            }
        } else if (R.id.flight_detail_load_more == id) {
            toggleHiddenCabins();
            this.addUmentEventWatch("Fx_first");
        } else if (R.id.flight_detail_title_transfer_name == id) {
            toggleTransferDialog();
        } else if (R.id.flight_detail_error_layout == id) {
            loadData();
        } else {
            super.onClick(view);
        }
    }

    /**
     * Checked on every resume. Right after onCreate the load time is fresh, so no dialog appears
     * then.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isPageExpired() && !staleDialogShowing) {
            showStaleDialog();
        }
    }

    /**
     * Row listener bound to one cabin and its row position; booking from position 0 on the economy
     * tab also logs its own event.
     */
    private class CabinClickListener implements View.OnClickListener {

        private CabinSimpleModel cabinModel;
        private int position;

        public CabinClickListener(CabinSimpleModel model, int position) {
            this.cabinModel = model;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (R.id.flight_cabin_refund == id || R.id.flight_cabin_refund_arrow == id) {
                showRefundDetail();
                FlightDetailActivity.this.addUmentEventWatch("Fx_refunddetail");
            } else if (R.id.flight_cabin_submit == id) {
                submitBooking();
                FlightDetailActivity.this.addUmentEventWatch("Fx_booking");
            }
        }

        /**
         * Booking goes through handleCabinSelected so that the expiry check and leg routing apply.
         * The position-based event fires even when the cabin is null.
         */
        private void submitBooking() {
            if (cabinModel != null) {
                handleCabinSelected(cabinModel);
            }
            if (isEconomySelected() && this.position == 0) {
                FlightDetailActivity.this.addUmentEventWatch("Fx_cheapest");
            }
        }

        private void showRefundDetail() {
            if (cabinModel != null) {
                showRefundRemark(cabinModel);
            }
        }
    }

    /**
     * Shared by the cabin rows and the radar dialog. An expired page only shows the stale dialog,
     * an outbound leg opens the return-leg search, and one-way and return legs go to the price
     * check.
     */
    private void handleCabinSelected(CabinSimpleModel model) {
        if (isPageExpired()) {
            showStaleDialog();
            return;
        }
        if (getTripType() == 1) { //当前为去程，选择后跳转到回程
            jumpToReturnTrip(model);
        } else {
            submitCabinSelection(model);
        }
    }

    /**
     * Shows the cabin's full change and refund rules in the shared remark dialog.
     */
    private void showRefundRemark(CabinSimpleModel model) {
        showRemark(model.getRescheduleRefundRemark());
    }

    /**
     * Built lazily from the flight's sub-segments on the first tap, then shown or dismissed on
     * each later tap.
     */
    private void toggleTransferDialog() {
        if (transferDialog == null) {
            createTransferDialog();
        }
        if (transferDialog.isShowing()) {
            transferDialog.dismiss();
        } else {
            transferDialog.show();
        }
    }

    private void createTransferDialog() {
        transferDialog = new FlightTransferDialog(this, flightModel.getDepartCityName(), flightModel.getArriveCityName(), flightModel.getDepartTime(), flightModel.getArriveTime(), FlightTransferHeaderHelper.toPassCities(flightModel.getSubsegments()));
    }

    /**
     * Leaves carrierDialog null when there is no flight, which toggleCarrierDialog checks before
     * using it.
     */
    private void createCarrierDialog() {
        if (flightModel != null) {
            String iconUrl = flightModel.getCarrierAirlineIcon();
            String flightNumber = flightModel.getCarrierAirlineName() + flightModel.getCarrierFlightNumber();
            carrierDialog = new FlightCarrierDialog(this, iconUrl, flightNumber).buildDialog();
        }

    }

    private void toggleCarrierDialog() {
        if (carrierDialog == null) {
            createCarrierDialog();
        }
        if (carrierDialog != null) {
            if (carrierDialog.isShowing()) {
                carrierDialog.dismiss();
            } else {
                carrierDialog.show();
            }
        }
    }

    private void showRemark(String remark) {
        showRemarkDialog(this, remark);
    }

    /**
     * Reuses one FlightRemarkDialog and passes the context on every show.
     */
    private void showRemarkDialog(Context context, String remark) {
        if (remarkDialog == null) {
            remarkDialog = new FlightRemarkDialog();
        }
        remarkDialog.show(context, remark);
    }

    /**
     * A result for request 4097 with RESULT_OK repeats the price check for the last cabin sent,
     * using a freshly cloned query.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4097 && resultCode == RESULT_OK) {
            submitCabinSelection(selectedCabin);
        }
    }

    /**
     * 请求雷达比价
     */
    private void loadRadarData() {
        // No comparison request is made without cabins, since the request carries the lowest cabin
        // price.
        if(detailModel == null || detailModel.getCabinList() == null || detailModel.getCabinList().size() == 0) {
            return;
        }
        // Only success is handled here, so a failed comparison adds no vendor rows.
        FlightLowestPriceApi.getInstance().getFlightRadar(buildRadarQuery(), new ZTCallbackBase<FlightRadarResult>() {
            @Override
            public void onSuccess(FlightRadarResult result) {
                handleRadarResult(result);
            }

            void handleRadarResult(FlightRadarResult result) {
                showRadarVendors(result);
            }
        });
    }

    /**
     * 加载雷达比较vendor信息
     */
    private void showRadarVendors(final FlightRadarResult result) {
        // A result with no vendors is ignored and radarResult stays unset, so tab changes leave
        // the radar strip alone.
        if(result == null || result.getVendorPriceInfos() == null || result.getVendorPriceInfos().size() == 0) {
            return;
        }

        radarResult = result;
        // Rows are appended to the container as it stands; it is not cleared first.
        for(int i = 0; i < result.getVendorPriceInfos().size();i++) {
            FlightRadarVendorInfo item = result.getVendorPriceInfos().get(i);
            View vendorView = createVendorView(item,i);
            radarVendorLayout.addView(vendorView);
        }
        // The strip shows only on the economy tab, and tapping the vendor list toggles the
        // comparison dialog.
        AppViewUtil.setVisibility(this, R.id.flight_detail_radar_layout, isEconomySelected() ? View.VISIBLE : View.GONE);
        AppViewUtil.setClickListener(this, R.id.flight_detail_radar_vendor_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleRadarDialog(result);
                FlightDetailActivity.this.addUmentEventWatch("Fx_price");
            }
        });
    }

    /**
     * 创建供应商view
     */
    private View createVendorView(FlightRadarVendorInfo vendorItem,int i) {
        // One row per vendor, showing its name and its formatted price prefixed with a yen sign.
        int layoutId = R.layout.layout_item_flight_price_radar;
        View v = LayoutInflater.from(this).inflate(layoutId, radarVendorLayout, false);
        AppViewUtil.setText(v,R.id.text_flight_radar_vendor_name, vendorItem.getVendorName());
        AppViewUtil.setText(v,R.id.text_flight_radar_vendor_price, "¥ "+PubFun.subZeroAndDot(vendorItem.getPrice()));
        return v;
    }

    /**
     * 构造雷达比较请求实体
     */
    private FlightRadarQuery buildRadarQuery() {
        // One-way trips send type 0 with this flight's airports and number, and round trips send
        // type 1 with both dates and flight numbers. Both use the lowest cabin price as the
        // reference.
        FlightRadarQuery radarQuery = new FlightRadarQuery();
        if(!queryModel.getIsRoundTrip()) {
            radarQuery.setTripType(0);
            FlightRadarSingleQuery singleQuery = new FlightRadarSingleQuery();
            singleQuery.setDepartCityCode(queryModel.getDepartCityCode());
            singleQuery.setArriveCityCode(queryModel.getArriveCityCode());
            singleQuery.setDepartAirportCode(flightModel.getDepartAirportCode());
            singleQuery.setArriveAirportCode(flightModel.getArriveAirportCode());
            singleQuery.setDepartDate(queryModel.getDepartDate());
            singleQuery.setFlightNumber(flightModel.getFlightNumber());
            singleQuery.setPrice(detailModel.getLowestPriceCabin().getPrice());
            radarQuery.setSingleFlightData(singleQuery);
        } else {
            radarQuery.setTripType(1);
            FlightRadarRoundQuery roundQuery = new FlightRadarRoundQuery();
            roundQuery.setDepartCityCode(queryModel.getDepartCityCode());
            roundQuery.setArriveCityCode(queryModel.getArriveCityCode());
            roundQuery.setDepartDate(queryModel.getDepartDate());
            roundQuery.setReturnDate(queryModel.getNextDepartDate());
            List<QueryFlightSegmentModel> segments = queryModel.getFlightSegments();
            // On the outbound leg only the departure flight is known. On the return leg, the
            // outbound number comes from the first stored segment and this flight is the return
            // flight.
            if (1 == getTripType()) {
                roundQuery.setDepartFlightNumber(flightModel.getFlightNumber());
            } else if (2 == getTripType()) {
                roundQuery.setDepartFlightNumber(segments.get(0).getFlightNumber());
                roundQuery.setReturnFLightNumber(flightModel.getFlightNumber());
            }
            roundQuery.setPrice(detailModel.getLowestPriceCabin().getPrice());
            radarQuery.setRoundFlightData(roundQuery);
        }

        return radarQuery;
    }

    /**
     * The dialog is built from the first result passed in, and later taps reuse that dialog.
     */
    private void toggleRadarDialog(FlightRadarResult result) {
        if (radarDialog == null) {
            createRadarDialog(result);
        }
        if (radarDialog.isShowing()) {
            radarDialog.dismiss();
        } else {
            radarDialog.show();
        }
    }

    private void createRadarDialog(FlightRadarResult result) {
        // A cabin picked in the dialog takes the same path as a row tap, and then the dialog
        // closes.
        radarDialog = new FlightRadarDialog(this, result, detailModel, new FlightRadarDialog.OnCabinSelectedListener() {
            @Override
            public void onCabinSelected(CabinSimpleModel cabinSimpleModel) {
                handleCabinSelected(cabinSimpleModel);
                radarDialog.dismiss();
                FlightDetailActivity.this.addUmentEventWatch("fx_price_click");
            }
        });
    }

    /**
     * Any change of the checked tab, whether by the user or by updateRadioSelection, re-renders
     * through onCabinTabChanged.
     */
    private class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            onCabinTabChanged();
        }
    }

    //===============================uc统计页面埋点=====================================

    /**
     * 页面信息埋点
     */
    private void tracePageInfo() {
        // Builds a nested map for the load trace: trip way D or S, one segment entry with cities,
        // start time, airline, flight number and duration, and a flight type that carries the
        // first sub-segment's airport and stop time for stops and transfers. Everything is inside
        // try/catch, so a failure while building, such as get(0) on an empty sub-segment list,
        // only prints a stack trace and never breaks onCreate.
        try {
            if (this.flightModel != null) {
                Map<String, Object> detailMap = new HashMap<String, Object>();
                detailMap.put("FlightClass", "N");
                detailMap.put("FlightWay", this.queryModel.getIsRoundTrip() == true ? "D" : "S");
                detailMap.put("Class", "Y");

                //航程对象
                Map<String, String> fromMap = new HashMap<String, String>();
                fromMap.put("CityCode", this.flightModel.getDepartCityCode());
                fromMap.put("CityID", "");
                fromMap.put("CityName", this.flightModel.getDepartCityName());
                fromMap.put("AirPortCode", "");
                Map<String, String> toMap = new HashMap<String, String>();
                toMap.put("CityCode", this.flightModel.getArriveCityCode());
                toMap.put("CityID", "");
                toMap.put("CityName", this.flightModel.getArriveCityName());
                toMap.put("AirPortCode", "");
                Map<String, Object> sequenceMap = new HashMap<String, Object>();
                sequenceMap.put("From", fromMap);
                sequenceMap.put("To", toMap);
                sequenceMap.put("StartTime", this.flightModel.getDepartTime());
                sequenceMap.put("EndTime", "");

                // Round trips report segment and sequence 2 and one-way trips report 1, whichever
                // leg this page shows.
                if (this.queryModel.getIsRoundTrip()) {
                    sequenceMap.put("SegmentNo", 2);
                    sequenceMap.put("Sequence", 2);
                } else {
                    sequenceMap.put("SegmentNo", 1);
                    sequenceMap.put("Sequence", 1);
                }
                sequenceMap.put("Airline", this.flightModel.getAirlineCode());
                sequenceMap.put("Productid", this.flightModel.getFlightNumber());
                sequenceMap.put("FlightTime", this.flightModel.getCostTime());
                // flightType对象
                Map<String, Object> f = new HashMap<String, Object>();
                if (this.flightModel.getStopType() == 0) {
                    f.put("ProductTags", "Direct");
                } else if (1 == this.flightModel.getStopType()) {
                    f.put("ProductTags", "Stop");
                    if ((this.flightModel.getSubsegments() != null) && (this.flightModel.getSubsegments().get(0) != null)) {

                        f.put("AirPort", this.flightModel.getSubsegments().get(0).getArriveAirportName());
                        f.put("TransitTime", this.flightModel.getSubsegments().get(0).getStopTime());
                    }
                } else if (2 == this.flightModel.getStopType()) {
                    f.put("ProductTags", "Transit");
                    if ((this.flightModel.getSubsegments() != null) && (this.flightModel.getSubsegments().get(0) != null)) {
                        f.put("AirPort", this.flightModel.getSubsegments().get(0).getArriveAirportName());
                        f.put("TransitTime", this.flightModel.getSubsegments().get(0).getStopTime());
                    }
                }
                sequenceMap.put("FlightType", f);
                detailMap.put("Sequence", new Object[]{sequenceMap});
                detailMap.put("TriggerType", "Load");// 触发类型
                detailMap.put("Uid", CTLoginManager.getInstance().getUserID());
                this.logTrace("O_FLT_Middle_Basic", detailMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed page identifiers returned to the base activity's two id hooks.
     */
    @Override
    public String zxGeneratePageId() {
        return "10320660145";
    }

    @Override
    public String tyGeneratePageId() {
        return "10320660157";
    }
}
