/*
 * Shows the flight list for one domestic query: one-way, either leg of a round trip, or a
 * rebooking. Loading goes through loadIfNeeded, which runs loadFlightList only when needRefresh is
 * set and the fragment is visible with a view. A successful response fills flightList.
 * collectFilterOptions then rebuilds the option lists, and applyFilters copies passing flights
 * into filteredList and re-sorts by the checked sort button, which also refreshes the adapter and
 * footer. Tapping a flight either queries a rebook fee, opens the detail page, opens the next-leg
 * query, expands vendor quotes from a radar query, or returns the flight to the calling activity
 * when the query came from a transfer.
 */
package com.zt.flight.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.base.AppManager;
import com.zt.base.ZTMVPBaseFragment;
import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.zt.base.callback.OnTrafficQueryChanged;
import com.app.base.config.ZTConfig;
import com.zt.base.helper.RouteRecommendHelper;
import com.zt.base.model.ApiFlightReturnValue;
import com.zt.base.model.RouteRecommend;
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
import com.zt.base.refresh.ultraptr.OnPtrZTScrollListener;
import com.zt.base.refresh.ultraptr.PtrPullExpandableListView;
import com.zt.base.refresh.ultraptr.PtrZTFrameLayout;
import com.app.base.uc.OnSelectDialogListener;
import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.DateUtil;
import com.app.base.utils.JsonTools;
import com.app.base.utils.PubFun;
import com.app.base.utils.SYLog;
import com.app.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.widget.StateLayout;
import com.zt.flight.R;
import com.zt.flight.activity.FlightQueryResultActivity;
import com.zt.flight.adapter.FlightResultAdapter;
import com.zt.flight.api.FlightLowestPriceApi;
import com.zt.flight.comparator.PriceComparator;
import com.zt.flight.comparator.TimeComparator;
import com.zt.flight.contract.recommend.FlightRecommendListener;
import com.zt.flight.contract.recommend.FlightResultContractView;
import com.zt.flight.helper.FlightHelper;
import com.zt.flight.model.RebookCondition;
import com.zt.flight.model.RebookConditionSegmentType;
import com.zt.flight.model.RebookConfigQuery;
import com.zt.flight.model.RebookConfigResult;
import com.zt.flight.model.RebookPassengerInfo;
import com.zt.flight.presenter.FlightQueryPresenter;
import com.zt.flight.presenter.contract.FlightQueryView;
import com.zt.flight.uc.FilterDialogView.FilterDialogController;
import com.zt.flight.util.FlightBusinessUtil;
import com.zt.flight.helper.FlightNavigator;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * 国内机票列表
 */
public class FlightQueryResultFragment extends ZTMVPBaseFragment
        implements View.OnClickListener, OnTrafficQueryChanged, FlightResultContractView,
        FlightQueryView, FilterDialogController.FilterDialogListener, FilterDialogController.FilterDialogCallback
{

    /**
     * Registered in onCreate. It runs the round-trip transfer, flight detail and cabin list
     * queries whose results come back through the view callbacks overridden below.
     */
    private FlightQueryPresenter presenter = new FlightQueryPresenter(this);

    /**
     * Replaced on every load by the result of FlightQueryPresenter.prepareQuery. Date changes and
     * station swaps edit its fields in place before the next load.
     */
    private FlightQueryModel queryModel;        //单程或回程机票查询对象
    /**
     * A deep clone of queryModel made on each group tap, so the per-flight fields set for one tap
     * (chosen flight, cabin, route index) never land in queryModel. onFlightChosen and
     * onFlightDetailLoaded read it, so it must be set by a tap before either runs.
     */
    private FlightQueryModel detailQueryModel;        //查询机票详情的条件

    private View rootView;
    private PtrZTFrameLayout ptrLayout;
    private PtrPullExpandableListView resultListView;        //单程或者往程列表控件
    private LinearLayout bottomLayout;
    private View fillerPoint;
    private RadioGroup sortGroup;
    private RadioButton sortTimeButton;                //排序按钮（时间）
    private RadioButton sortPriceButton;            //排序按钮（价格）
    private LinearLayout contentLayout;
    private LinearLayout extraLayout;
    /**
     * preTime and nextTime come from the bundle and bound the allowed time window in
     * hasTimeConflict. When either is empty, that side is not checked.
     */
    private String preTime;                //上一程航班时间
    private String nextTime;            //下一程航班时间
    private Animation hideAnimation;
    private Animation showAnimation;
    private FlightResultAdapter resultAdapter;
    private FilterDialogController filterDialog;    //筛选对话框控制器

    /**
     * Non-null means this page lists the return leg of a round trip, picked after this outbound
     * flight. Null means a one-way list or the outbound leg.
     */
    private FlightModel roundFlightModel;    //往程的数据

    /**
     * Reassigned from each successful response. It keeps every returned flight, including hidden
     * ones, so filters can be re-run without a new request.
     */
    private ArrayList<FlightModel> flightList = new ArrayList<>(); //单程和往程航班数据
    /**
     * The adapter's data. applyFilters replaces this list object rather than editing it, so the
     * sort methods hand it back to the adapter with setData each time.
     */
    private ArrayList<FlightModel> filteredList = new ArrayList<>(); //筛选后的航班数据

    /**
     * Set to 40dp in parseArguments. It is the offset passed to setSelectionFromTop when the list
     * is scrolled back to the first group on Lollipop and later.
     */
    private int topOffset = 0;
    private TimeComparator timeComparator = new TimeComparator();    //时间排序对象
    private PriceComparator priceComparator = new PriceComparator();    //价格排序对象
    /**
     * Id of the latest list request. Zero means none has been sent. loadFlightList breaks the
     * previous id's callback before sending a new request, so an older response cannot overwrite a
     * newer list.
     */
    protected long requestId = 0;

    /**
     * Set to true only by the footer's show-more button. Once true, passesHiddenFilter lets hidden
     * flights through for the rest of the fragment's life.
     */
    private boolean showHiddenFlights = false;        //是否显示隐藏航班
    private boolean hasHiddenFlights = false;        //本次查询是否有隐藏航班
    /**
     * These four option lists are rebuilt from flightList after each successful load. They keep
     * first-seen order and hold no duplicates.
     */
    private ArrayList<String> airlineNames = new ArrayList<>();        //航空公司列表
    private ArrayList<String> departAirportNames = new ArrayList<>();        //出发机场列表
    private ArrayList<String> arriveAirportNames = new ArrayList<>();        //到达机场列表
    private ArrayList<String> stopTypeNames = new ArrayList<>();        //经停类型列表
    /**
     * Each set holds the values chosen in the filter dialog. An empty set, or one containing "不限",
     * places no restriction. The cabin set uses "经济舱" for that role instead.
     */
    private HashSet<String> departTimeFilters = new HashSet<>();    //出发时段过滤条件
    private HashSet<String> arriveAirportFilters = new HashSet<>();    //到达机场过滤条件
    private HashSet<String> departAirportFilters = new HashSet<>();    //出发机场过滤条件
    private HashSet<String> airlineFilters = new HashSet<>();        //航空公司过滤条件
    private HashSet<String> aircraftFilters = new HashSet<>();        //机型过滤条件
    private HashSet<String> cabinFilters = new HashSet<>();            //舱位类型过滤条件
    private HashSet<String> stopFilters = new HashSet<>();            //经停过滤条件

    /**
     * Starts at the server date parsed with a date-only pattern. onDepartDateChanged overwrites
     * it, and adjustNextDepartDate compares against it.
     */
    private Calendar departCalendar = DateUtil.DateToCal(PubFun.getServerTime(), "yyyy-MM-dd"); //当前选择的出发日期
    private Calendar returnCalendar = Calendar.getInstance();        //回程日期
    /**
     * Moved forward in parseArguments only on the outbound leg of a round trip. With the default
     * period of 90 it lands 89 days after the server date, and the return date is clamped to it.
     */
    private Calendar maxCalendar = DateUtil.DateToCal(PubFun.getServerTime(), "yyyy-MM-dd"); //可选的最晚日期
    /**
     * Set by onCreate, the update event, date change and station swap. Cleared at the start of
     * loadFlightList, so repeated lifecycle calls to loadIfNeeded do not reload.
     */
    private boolean needRefresh = false;//是否需要重新加载
    private boolean isRebook = false;//是否是改签
    /**
     * True when the host activity's class name ends with "QueryResultSummaryActivity". It is
     * passed to the adapter and to canExpandVendors.
     */
    private boolean isSummaryPage = false;//是否从汇总页进入
    private RebookCondition rebookCondition;//改签条件
    private ArrayList<RebookPassengerInfo> passengerList;
    private FlightUserCouponInfo couponInfo;
    private StateLayout stateLayout;
    private String fromAirportName;
    private String toAirportName;

    FlightRecommendListener queryPresenter;
    /**
     * A single instance shared by every recommendation row that bindRouteRecommends binds.
     */
    private final View.OnClickListener routeClickListener = new TrafficRouteClickListener();

    /**
     * Adds two fixed markers to the inherited extra JSON and forwards the rule call to
     * FlightLowestPriceApi with an empty callback, so the call's result is ignored.
     */
    private static class TrafficRouteClickListener extends RouteRecommendHelper.DefaultRouteRecommendClickListener {

        /**
         * JSONObject.put only throws for a null key or a non-finite number, neither possible with
         * these literal strings. That is why the checked exception is swallowed.
         */
        public TrafficRouteClickListener() {
            try {
                extra.put("routeRecommendType", "trafficRouteRecommend");
                extra.put("src", "flightQueryResult");
            } catch (JSONException e) {
                //ignore
            }
        }

        @Override
        protected void callRuleMethod(JSONObject json) {
            FlightLowestPriceApi.getInstance().callRuleMethod("runTrafficRecommendAction", json, new ZTCallbackBase<Object>() {
            });
        }
    }

    /**
     * The presenter must implement FlightRecommendListener; any other type fails the cast with
     * ClassCastException.
     */
    @Override
    public void setPresenter(Object presenter) {
        setQueryPresenter((FlightRecommendListener) presenter);
    }

    /**
     * Arguments set here are read back by parseArguments. They take precedence over the host
     * activity's intent extras.
     */
    public static FlightQueryResultFragment newInstance(Bundle args) {
        FlightQueryResultFragment fragment = new FlightQueryResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The presenter is registered before super.onCreate. needRefresh is set so the first visible
     * pass through loadIfNeeded loads the list.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        registerPresenter(presenter);
        needRefresh = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_flight_query_result_v2, null);
        // Order matters: parseArguments must run before initViews, because the adapter is built
        // from isRebook and queryModel. initViews must run before initListeners, which attaches
        // listeners to views and the adapter it creates.
        parseArguments();
        initViews();
        initListeners();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First of several load triggers (here, onResume, setUserVisibleHint, traffic changes).
        // Only the first one that finds needRefresh set and the fragment visible actually loads.
        loadIfNeeded();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redraws the list when the fragment comes back, for example after returning from a detail
        // page.
        if (resultAdapter != null) {
            resultAdapter.notifyDataSetChanged();
        }
    }

    private View findView(int id) {
        return rootView.findViewById(id);
    }

    public FlightQueryModel getQueryModel() {
        return queryModel;
    }

    //解析参数
    private void parseArguments() {
        // With no fragment arguments, the activity's intent extras serve instead.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = getActivity().getIntent().getExtras();
        }

        //脚本调用时传入的json
        if (null != scriptData && scriptData.length() > 0) {
            if (scriptData.optJSONObject("flightQuery") == null) {
                queryModel = JsonTools
                        .getBean(scriptData.toString(), FlightQueryModel.class);
            } else {
                queryModel = JsonTools.getBean(scriptData.optJSONObject("flightQuery").toString(),
                        FlightQueryModel.class);
            }
        } else if (null != bundle) {
            roundFlightModel = (FlightModel) bundle.getSerializable("fromFlightModel");    //往程机票数据
            queryModel = (FlightQueryModel) bundle.getSerializable("flightQueryModel");
            rebookCondition = (RebookCondition) bundle.getSerializable("rebookCondition");
            passengerList = (ArrayList<RebookPassengerInfo>) bundle.getSerializable("passengerList");
        }
        // A rebook condition alone decides rebook mode. Group taps then go to queryRebookFee
        // instead of the detail flow.
        if (rebookCondition != null) {
            isRebook = true;
        }
        if (queryModel != null) {
            //往返查询去程时，初始化回程日期及可选的最晚日期
            if (queryModel.getIsRoundTrip() && roundFlightModel == null) {
                maxCalendar.add(Calendar.DATE, ZTConfig.getInt("flight_period", 90) - 1);
                returnCalendar = DateUtil.getCalendarByDateStrEx(queryModel.getNextDepartDate());
                departCalendar = DateUtil.getCalendarByDateStrEx(queryModel.getDepartDate());
            }
            //非补返查询时查询中转航班
            queryModel.setQueryTranfer(!queryModel.isFromTransfer());
            queryModel.setQueryVendorSource(1);

            // Kept so the first matching load can preselect these airports in the filters.
            // collectFilterOptions clears them once used.
            fromAirportName = queryModel.getFromAirportName();
            toAirportName = queryModel.getToAirportName();
        }
        topOffset = AppUtil.dip2px(context, 40);
        // Read from the bundle even when the query came from script JSON.
        if (bundle != null) {
            preTime = bundle.getString("preTime");
            nextTime = bundle.getString("nextTime");
        }
    }

    /**
     * Takes the new outbound date and, if it is later than the return date, moves the return date
     * to outbound plus two days, capped at maxCalendar. Example: outbound the 10th, return the
     * 8th, gives return the 12th. If the cap is the 11th, return becomes the 11th. Equal dates
     * leave the return unchanged. The result is written to queryModel as yyyy-MM-dd.
     */
    private void adjustNextDepartDate(Calendar calendar) {
        //往返查询去程时才调整回程日期
        if (queryModel != null) {
            if (queryModel.getIsRoundTrip() && roundFlightModel == null) {
                //去程时间晚于回程时间，则回程时间自动后延两天（不超过最晚可选日期）
                if (calendar.getTimeInMillis() > returnCalendar.getTimeInMillis()) {
                    returnCalendar.setTimeInMillis(calendar.getTimeInMillis());
                    returnCalendar.add(Calendar.DATE, 2);
                    if (returnCalendar.getTimeInMillis() > maxCalendar.getTimeInMillis()) {
                        returnCalendar.setTimeInMillis(maxCalendar.getTimeInMillis());
                    }
                    queryModel.setNextDepartDate(DateUtil.formatDate(returnCalendar, "yyyy-MM-dd"));
                }
            }
        }
    }

    //初始化控件
    private void initViews() {
        setStatusBarColor(ThemeUtil.getAttrsColor(context, R.attr.main_color), 0);

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);
        contentLayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
        ptrLayout = (PtrZTFrameLayout) findView(R.id.ptr_expandable_list_view);
        //下拉刷新
        ptrLayout.setPtrHandler(new PtrHandler()
        {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, resultListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadFlightList(true);
            }
        });
        resultListView = (PtrPullExpandableListView) findView(R.id.resultListView);
        // Footer container whose children rebuildExtraView replaces after every sort: an optional
        // show-more button plus a blank filler.
        extraLayout = new LinearLayout(context);
        extraLayout.setOrientation(LinearLayout.VERTICAL);
        extraLayout.setGravity(Gravity.CENTER);
        resultListView.addFooterView(extraLayout);
        // Detected by class-name suffix. The same check is repeated on each group tap to tag the
        // detail query's source page.
        if (getActivity().getClass().getName().endsWith("QueryResultSummaryActivity")) {
            isSummaryPage = true;
        }
        // The adapter gets the initial filteredList object. Later lists reach it through setData
        // in sortByTime and sortByPrice.
        resultAdapter = new FlightResultAdapter(context, filteredList, isRebook, isSummaryPage, getQueryModel());
        resultListView.setAdapter(resultAdapter);
        bottomLayout = (LinearLayout) findView(R.id.bottomLayout);
        fillerPoint = findView(R.id.fillerPoint);
        Button btnFiller = (Button) findView(R.id.btnFiller);
        sortTimeButton = (RadioButton) findView(R.id.rbtnSortByTime);
        sortPriceButton = (RadioButton) findView(R.id.rbtnSortByPrice);
        //事件绑定
        btnFiller.setOnClickListener(this);
        sortTimeButton.setOnClickListener(this);
        sortPriceButton.setOnClickListener(this);
        sortGroup = (RadioGroup) findView(R.id.sortGroup);
        // Price is the default sort. applyFilters reads this checked id to decide which toggle to
        // re-run after filtering.
        sortGroup.check(R.id.rbtnSortByPrice);
        stateLayout = (StateLayout) findView(R.id.state_layout_flight_list);
    }

    /**
     * Only marks the list stale; the reload waits for the next loadIfNeeded, such as onResume or
     * becoming visible.
     */
    @Subcriber(tag = "UPDATE_FLIHGT_QUERY_RESULT")
    private void onUpdateFlightQueryResult(boolean updateFlightQueryResult) {
        needRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfNeeded();
    }

    //初始化监听器
    private void initListeners() {
        filterDialog = new FilterDialogController(context, this, this);
        filterDialog.init();
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.query_result_bottom_out);
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.query_result_bottom_in);
        // Scrolling up shows the bottom bar. Scrolling down hides it only when more than six
        // flights are listed and no bar animation is still running, so short lists keep the bar
        // and animations don't overlap.
        resultListView.setOnZTScrollListener(new OnPtrZTScrollListener()
        {
            @Override
            public void onScrollUp() {
                showBottomBar();
            }

            @Override
            public void onScrollDown() {
                if (bottomLayout.isShown() && filteredList.size() > 6
                        && (bottomLayout.getAnimation() == null || bottomLayout.getAnimation().hasEnded())) {
                    bottomLayout.startAnimation(hideAnimation);
                    bottomLayout.setVisibility(View.GONE);
                }
            }
        });
        //控件事件
        stateLayout.getErrorView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                loadFlightList(false);
            }
        });
        // Returning true consumes the tap, so the list never expands a group by itself; expansion
        // happens only in toggleGroupDetail. Taps past filteredList's end (on footer rows) are
        // ignored, apart from logging and cloning.
        resultListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
        {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, final int position, long id) {
                logCode("c_queryFlightDetail");
                detailQueryModel = queryModel.deepClone();
                if (position < filteredList.size()) {
                    FlightModel flightModel = resultAdapter.getFlight(position);
                    // On the return-leg page the tapped flight and its first cabin become the
                    // round leg; otherwise they become the outbound leg. A flight with no cabins
                    // sets no cabin.
                    if (roundFlightModel != null) {
                        detailQueryModel.setRoundFlight(flightModel);
                        if (flightModel.getCabinList() != null && !flightModel.getCabinList().isEmpty()) {
                            detailQueryModel.setRoundCabin((CabinSimpleModel) flightModel.getCabinList().get(0));
                        }
                    } else {
                        detailQueryModel.setFromFlight(flightModel);
                        if (flightModel.getCabinList() != null && !flightModel.getCabinList().isEmpty()) {
                            detailQueryModel.setFromCabin((CabinSimpleModel) flightModel.getCabinList().get(0));
                        }
                    }
                    //从汇总页进入时标记来源
                    if (getActivity().getClass().getName().endsWith("QueryResultSummaryActivity")) {
                        detailQueryModel.setFromPage("DJT_JP");
                    }
                    // Routing order: rebook first, then round trip, then one-way. Within round
                    // trip, a return-leg tap opens detail with route index 1 unless it is a
                    // transfer. An outbound tap opens the return-leg query for transfers,
                    // otherwise detail with route index 0.
                    if (isRebook) {
                        queryRebookFee(flightModel);
                    } else if (detailQueryModel.getIsRoundTrip()) { //国内往返逻辑
                        if (roundFlightModel != null) {
                            if (FlightBusinessUtil.isTransferFlight(flightModel)) {
                                presenter.queryRoundTripTransfer(detailQueryModel);
                            } else {
                                detailQueryModel.setRouteIndex(1);
                                openFlightDetail(detailQueryModel, flightModel);
                            }
                        } else {
                            //====往返机选择去程====
                            if (FlightBusinessUtil.isTransferFlight(flightModel)) {
                                showReturnFlights(detailQueryModel, flightModel);
                            } else {
                                detailQueryModel.setRouteIndex(0);
                                //去程日期晚于回程日期时顺延回程日期
                                adjustNextDepartDate(departCalendar);
                                openFlightDetail(detailQueryModel, flightModel);
                            }
                        }
                    } else { //单程逻辑
                        // One-way flights with vendor quotes available expand in place. All others
                        // go straight through selectFlight.
                        if (FlightBusinessUtil.canExpandVendors(getQueryModel(), flightModel, isRebook, isSummaryPage)) {
                            toggleGroupDetail(position);
                        } else {
                            selectFlight(flightModel);
                        }
                    }
                }
                return true;
            }
        });
        resultAdapter.setOnVendorClickListener(new FlightResultAdapter.OnVendorClickListener()
        {

            @Override
            public void onVendorClick(int groupPos, int childPos) {
                // Guards against stale positions after the list shrank, then passes the chosen
                // vendor quote on with the flight.
                if (groupPos < filteredList.size()) {
                    FlightRadarVendorInfo vendorInfo = resultAdapter.getVendorInfo(groupPos, childPos);
                    onFlightChosen(resultAdapter.getFlight(groupPos), vendorInfo);
                }
            }
        });
    }

    /**
     * 点击头部--展开或折叠该航班的供应商报价列表
     */
    private void toggleGroupDetail(final int groupPosition) {
        // Collapses an open group directly. Otherwise it fetches radar quotes under a progress
        // dialog. An empty result or an error falls back to the detail page using queryModel, not
        // the tap's clone. A non-empty result is stored on the adapter for that position, every
        // other group is collapsed so one stays open, and the list scrolls to it.
        if (resultListView.isGroupExpanded(groupPosition)) {
            resultListView.collapseGroup(groupPosition);
        } else {
            final FlightModel flightModel = resultAdapter.getFlight(groupPosition);
            FlightRadarQuery flightRadarQuery = buildRadarQuery(flightModel);
            showProgressDialog("加载中···",
                    FlightLowestPriceApi.getInstance().queryFlightRadar(flightRadarQuery, new ZTCallbackBase<FlightRadarResult>()
                    {
                        @Override
                        public void onSuccess(FlightRadarResult flightRadarResult) {
                            dissmissDialog();
                            if (flightRadarResult == null || flightRadarResult.getVendorPriceInfos() == null
                                    || flightRadarResult.getVendorPriceInfos().isEmpty()) {
                                openFlightDetail(queryModel, flightModel);
                            } else {
                                resultAdapter.setRadarResult(groupPosition, flightRadarResult);
                                int groupCount = resultAdapter.getGroupCount();
                                for (int index = 0; index < groupCount; ++index) {
                                    if (groupPosition != index && resultListView.isGroupExpanded(index)) {
                                        resultListView.collapseGroup(index);
                                    }
                                }
                                resultListView.expandGroup(groupPosition, true);
                                resultListView.setSelectedGroup(groupPosition);
                            }
                        }

                        @Override
                        public void onError(TZError error) {
                            dissmissDialog();
                            openFlightDetail(queryModel, flightModel);
                        }
                    }));
        }
    }

    //低价航班雷达查询条件
    private FlightRadarQuery buildRadarQuery(FlightModel flightModel) {
        FlightRadarQuery flightRadarQuery = new FlightRadarQuery();
        double couponPrice = 0;
        if (null != couponInfo) {
            couponPrice = couponInfo.getCouponPrice();
        }
        flightRadarQuery.setVersion(1);
        if (!getQueryModel().getIsRoundTrip()) {
            //单程
            flightRadarQuery.setTripType(0);
            FlightRadarSingleQuery flightRadarSingleQuery = new FlightRadarSingleQuery();
            flightRadarSingleQuery.setDepartCityCode(getQueryModel().getDepartCityCode());
            flightRadarSingleQuery.setArriveCityCode(getQueryModel().getArriveCityCode());
            flightRadarSingleQuery.setDepartAirportCode(flightModel.getDepartAirportCode());//设置出发机场代码
            flightRadarSingleQuery.setArriveAirportCode(flightModel.getArriveAirportCode());//设置到达机场代码
            flightRadarSingleQuery.setDepartDate(getQueryModel().getDepartDate());
            flightRadarSingleQuery.setFlightNumber(flightModel.getFlightNumber());
            flightRadarSingleQuery.setPrice(flightModel.getAdultPrice() - couponPrice);
            flightRadarSingleQuery.setInventory(StringUtil.getIntFromStr(flightModel.getAdRemark2()));//设置余票数
            flightRadarQuery.setSingleFlightData(flightRadarSingleQuery);
        } else {
            // Round trip: query trip type 1 makes this flight the outbound number. Type 2 takes
            // the outbound number from the first query segment, so the segment list must then be
            // non-empty, and sends this flight as the return. Other types send no flight numbers.
            flightRadarQuery.setTripType(1);
            FlightRadarRoundQuery flightRadarRoundQuery = new FlightRadarRoundQuery();
            flightRadarRoundQuery.setDepartCityCode(getQueryModel().getDepartCityCode());
            flightRadarRoundQuery.setArriveCityCode(getQueryModel().getArriveCityCode());
            flightRadarRoundQuery.setDepartDate(getQueryModel().getDepartDate());
            flightRadarRoundQuery.setReturnDate(getQueryModel().getNextDepartDate());
            List<QueryFlightSegmentModel> queryFlightSegmentModels = getQueryModel().getFlightSegments();
            if (1 == getQueryModel().getTripType()) {
                flightRadarRoundQuery.setDepartFlightNumber(flightModel.getFlightNumber());
            } else if (2 == getQueryModel().getTripType()) {
                flightRadarRoundQuery.setDepartFlightNumber(queryFlightSegmentModels.get(0).getFlightNumber());
                flightRadarRoundQuery.setReturnFLightNumber(flightModel.getFlightNumber());
            }
            flightRadarRoundQuery.setPrice(flightModel.getAdultPrice() - couponPrice);
            flightRadarQuery.setRoundFlightData(flightRadarRoundQuery);
        }
        return flightRadarQuery;
    }

    private void selectFlight(final FlightModel flightModel) {
        onFlightChosen(flightModel, null);
    }

    /**
     * Needs detailQueryModel from an earlier group tap. For a query from a transfer, the chosen
     * flight goes back to the caller, after a confirm dialog if it conflicts with preTime or
     * nextTime. Otherwise the flight is recorded and either opens detail directly or, for transfer
     * flights, starts the presenter's chain: flight detail, then cabin list, then openCabinList.
     */
    private void onFlightChosen(final FlightModel flightModel, FlightRadarVendorInfo flightRadarVendorInfo) {
        //处理补返机票，同时返回去程和返程
        if (detailQueryModel.isFromTransfer()) {
            if (hasTimeConflict(flightModel)) {
                BaseBusinessUtil.selectDialog(getActivity(), new OnSelectDialogListener()
                {
                    @Override
                    public void onSelect(boolean object) {
                        if (object) {
                            returnSelectedFlight(flightModel);
                        }
                    }
                }, "温馨提示", "行程冲突，是否继续预定", "取消", "确定");
            } else {
                returnSelectedFlight(flightModel);
            }
        } else {
            // Fills missing city codes from the flight itself so the detail page gets a complete
            // route.
            if (detailQueryModel != null && StringUtil.strIsEmpty(detailQueryModel.getDepartCityCode())) {
                detailQueryModel.setDepartCityCode(flightModel.getDepartCityCode());
                detailQueryModel.setArriveCityCode(flightModel.getArriveCityCode());
            }
            FlightHelper.recordSelectedFlight(flightModel);
            if (!FlightBusinessUtil.isTransferFlight(flightModel)) { //非补返机票
                dissmissDialog();
                if (getActivity() != null) {
                    FlightNavigator.openFlightDetail(getActivity(), detailQueryModel, flightModel, couponInfo, flightRadarVendorInfo);
                }
            } else { //补返机票，先查询航班详情
                presenter.queryFlightDetail(detailQueryModel, flightModel, flightRadarVendorInfo);
            }
        }
    }

    //直接打开详情页
    public void openFlightDetail(FlightQueryModel flightQueryModel, FlightModel fromFlightModel) {
        FlightNavigator.openFlightDetail(context, flightQueryModel, fromFlightModel, couponInfo, null);
    }

    //====往返机选择去程====
    //	拿到往返第一程之后，就去跳去第二程
    @Override
    public void showReturnFlights(FlightQueryModel flightQueryModel, FlightModel fromFlightModel) {
        if (getActivity() != null) {
            FlightNavigator.openFlightQuery(getActivity(), flightQueryModel, fromFlightModel);
        }
    }

    //关闭当前查询结果页，重新打开查询
    @Override
    public void reopenFlightQuery(FlightQueryModel queryModel) {
        if (getActivity() != null) {
            AppManager.getAppManager().finishActivity(FlightQueryResultActivity.class);
            if (AppManager.getAppManager().currentActivity() != null) {
                FlightNavigator.openFlightQuery(AppManager.getAppManager().currentActivity(), queryModel, null);
            }
        }
    }

    /**
     * 打开舱位列表
     */
    @Override
    public void openCabinList(FlightQueryModel flightQueryModel, CabinDetailListModel cabinDetailListModel,
                              FlightDetailModel fromFlightDetailModel, FlightRadarVendorInfo radarVendorInfo) {
        // Last step of the transfer chain started in onFlightChosen; the coupon is attached here.
        if (getActivity() != null) {
            FlightNavigator.openCabinList(getActivity(), flightQueryModel, cabinDetailListModel, fromFlightDetailModel, couponInfo, radarVendorInfo);
        }
    }

    //这个是补返机票最终选择之后，返回的数据
    private void returnSelectedFlight(FlightModel flightModel) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("flight", flightModel);
        bundle.putSerializable("query", queryModel);
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onFlightDetailLoaded(FlightDetailModel detailModel, FlightRadarVendorInfo flightRadarVendorInfo) {
        presenter.queryCabinList(detailQueryModel, detailModel, flightRadarVendorInfo);
    }

    @Override
    public void onQueryError(TZError error) {
        showToastMessage("请求失败，请重试");
    }

    /**
     * 判断该航班是否与补返中的航班有时间冲突
     */
    private boolean hasTimeConflict(FlightModel flightModel) {
        return (!StringUtil.strIsEmpty(preTime) && DateUtil.compareMins(preTime, flightModel.getDepartTime(), "yyyy-MM-dd HH:mm") <= 0)
                || (!StringUtil.strIsEmpty(nextTime) && DateUtil.compareMins(flightModel.getArriveTime(), nextTime, "yyyy-MM-dd HH:mm") <= 0);
    }

    /**
     * 选择改签航班,并查询改签费
     *
     * @param flightModel 改签的航班
     */
    private void queryRebookFee(final FlightModel flightModel) {
        RebookConfigQuery rebookConfigQuery = new RebookConfigQuery();
        rebookConfigQuery.setOrderId(rebookCondition.getOrderid());
        rebookConfigQuery.setRebookingQueryfee(flightModel.getAdultPrice());
        rebookConfigQuery.setSubClass(flightModel.getSubClassData());
        rebookConfigQuery.setSequence(((RebookConditionSegmentType) rebookCondition.getSegmentList().get(0)).getSegmentNo());
        showProgressDialog("正在查询改签", FlightLowestPriceApi.getInstance().queryRebookConfig(rebookConfigQuery,
                new ZTCallbackBase<RebookConfigResult>()
                {
                    @Override
                    public void onSuccess(RebookConfigResult rebookConfigResult) {
                        dissmissDialog();
                        FlightNavigator.openRebook(activity, flightModel, rebookCondition, rebookConfigResult, passengerList);
                    }
                }));
    }

    /**
     * 加载航班列表
     */
    public void loadFlightList(boolean ptr) {
        if (ptr) {
            stateLayout.showContentView();
        } else {
            stateLayout.showLoadingView();
        }
        needRefresh = false;
        //机票预定推荐--清空数据
        if (queryPresenter != null) {
            queryPresenter.clearRecommend();
        }
        bottomLayout.setVisibility(View.GONE);
        if ((0 != requestId)) {
            FlightLowestPriceApi.getInstance().breakCallback(requestId);
        }
        queryModel = FlightQueryPresenter.prepareQuery(queryModel);
        SYLog.error("getflightlist onLoaddata");
        requestId = FlightLowestPriceApi.getInstance().queryFlightList(queryModel, new ZTCallbackBase<ApiFlightReturnValue<List<FlightModel>>>()
        {
            @Override
            public void onSuccess(ApiFlightReturnValue<List<FlightModel>> flightReturn) {
                int code = flightReturn.getCode();
                flightReturn.getMessage();
                String remain = flightReturn.getRemain();

                flightList = (ArrayList<FlightModel>) flightReturn.getReturnValue();
                couponInfo = flightReturn.getUserCouponInfo();
                resultAdapter.setCouponInfo(couponInfo);
                // Results count only with code 1 and a non-empty list. Anything else empties the
                // adapter and shows the empty view with the recommendation block. The coupon is
                // still applied either way.
                if (code == 1 && flightList != null && flightList.size() != 0) {
                    stateLayout.showContentView();
                    bottomLayout.setVisibility(View.VISIBLE);
                    // Set before applyFilters only briefly; applyFilters replaces it with a new
                    // filtered list and sorts that.
                    filteredList = flightList;
                    collectFilterOptions();        //更新筛选航班和舱位
                    applyFilters();                    //使用筛选条件对航班列表进行过滤
                    //通知当前列表的最低价格
                    EventBus.getDefault().post(getMinPriceInt(), "FLIGHT_QUERY_UPDATE_CURRENT_PRICE");
                    //机票预定推荐--隐藏
                    if (queryPresenter != null) {
                        AppViewUtil.setVisibility(rootView, R.id.flight_recommend_layout, View.GONE);
                    }
                } else {
                    stateLayout.showEmptyView();
                    resultAdapter.clear();
                    actionZTLogPage("10320660142", "10320660155");
                    //机票预定推荐--显示
                    if (queryPresenter != null) {
                        AppViewUtil.setVisibility(rootView, R.id.flight_recommend_layout, View.VISIBLE);
                    }
                }
                // Runs for both outcomes so the rebook remark follows the latest response.
                // refreshComplete ends any pull-to-refresh indicator.
                showRebookRemark(remain);
                ptrLayout.refreshComplete();
            }

            @Override
            public void onError(TZError e) {
                // On failure the list is emptied and the error view shown; tapping it retries
                // through the listener set in initListeners.
                super.onError(e);
                stateLayout.showErrorView();
                resultAdapter.clear();
                actionZTLogPage("10320660142", "10320660155");
                ptrLayout.refreshComplete();
            }
        });
    }

    //比较最小值
    private int getMinPriceInt() {
        int size;
        double min = -1;
        int minInt = 0;
        if (filteredList != null) {
            size = filteredList.size();
            for (int i = 0; i < size; i++) {
                double nowPrice = filteredList.get(i).getAdultPrice();
                if (min > nowPrice || min == -1) {
                    min = nowPrice;
                }
            }
        }
        if (min > 0) {
            minInt = (int) min;
        }
        return minInt;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnFiller) {
            openFilterDialog();
            addUmentEventWatch("Fsort");
        } else if (id == R.id.rbtnSortByTime) {
            toggleSortTime(true);
            addUmentEventWatch("Fsort_arrivetime");
        } else if (id == R.id.rbtnSortByPrice) {
            toggleSortPrice(true);
            addUmentEventWatch("Fsort_price");
        }

    }

    //收集航班中可供筛选的数据
    private void collectFilterOptions() {
        if (flightList != null) {
            hasHiddenFlights = false;
            airlineNames.clear();
            departAirportNames.clear();
            arriveAirportNames.clear();
            stopTypeNames.clear();
            for (FlightModel flightModel : flightList) {
                if (!airlineNames.contains(flightModel.getAirlineFullName())) {
                    airlineNames.add(flightModel.getAirlineFullName());
                }
                if (!departAirportNames.contains(flightModel.getDepartAirportName())) {
                    departAirportNames.add(flightModel.getDepartAirportName());
                }
                if (!arriveAirportNames.contains(flightModel.getArriveAirportName())) {
                    arriveAirportNames.add(flightModel.getArriveAirportName());
                }
                if (flightModel.isHidden()) {
                    hasHiddenFlights = true;
                }
                if (!stopTypeNames.contains("直飞") && (flightModel.getStopType() == 0 || flightModel.getStopType() == 1)) {
                    stopTypeNames.add("直飞");
                }
                if (!stopTypeNames.contains("中转") && flightModel.getStopType() == 2) {
                    stopTypeNames.add("中转");
                }
            }
            //默认选中查询条件中的出发/到达机场（仅一次）
            if (!TextUtils.isEmpty(fromAirportName) && departAirportNames.contains(fromAirportName)
                    && !departAirportFilters.contains(fromAirportName)) {
                departAirportFilters.add(fromAirportName);
                fromAirportName = "";
            }
            if (!TextUtils.isEmpty(toAirportName) && arriveAirportNames.contains(toAirportName)
                    && !arriveAirportFilters.contains(toAirportName)) {
                arriveAirportFilters.add(toAirportName);
                toAirportName = "";
            }
            updateFilterIndicator();
        }
    }

    /**
     * 切换到按价格排序的状态
     */
    private void toggleSortPrice(boolean isUserTap) {
        boolean asc = true;
        if ("价格".equals(sortPriceButton.getText())) {
            sortTimeButton.setText("时间");
        } else if ("从低到高".equals(sortPriceButton.getText())) {
            asc = !isUserTap;
        } else if ("从高到低".equals(sortPriceButton.getText())) {
            asc = isUserTap;
        }
        sortPriceButton.setText(asc ? "从低到高" : "从高到低");
        sortByPrice(asc);
    }

    /**
     * 切换到按时间排序的状态
     */
    private void toggleSortTime(boolean isUserTap) {
        boolean asc = true;
        if ("时间".equals(sortTimeButton.getText())) {
            sortPriceButton.setText("价格");
        } else if ("从早到晚".equals(sortTimeButton.getText())) {
            asc = !isUserTap;
        } else if ("从晚到早".equals(sortTimeButton.getText())) {
            asc = isUserTap;
        }
        sortTimeButton.setText(asc ? "从早到晚" : "从晚到早");
        sortByTime(asc);
    }

    /**
     * 按时间排序
     */
    private void sortByTime(boolean asc) {
        timeComparator.setAscending(asc);
        Collections.sort(filteredList, timeComparator);
        resultAdapter.setData(filteredList);
        resultAdapter.notifyDataSetChanged();
        collapseAllGroups();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            resultListView.setSelectionFromTop(0, topOffset);
        }
        showBottomBar();
        rebuildExtraView();
    }

    /**
     * 按价格排序
     */
    private void sortByPrice(boolean asc) {
        priceComparator.setAscending(asc);
        Collections.sort(filteredList, priceComparator);
        resultAdapter.setData(filteredList);
        resultAdapter.notifyDataSetChanged();
        collapseAllGroups();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            resultListView.setSelectionFromTop(0, topOffset);
        }
        showBottomBar();
        rebuildExtraView();
    }

    //折叠列表中所有的群组(航班)
    private void collapseAllGroups() {
        int groupCount = resultAdapter.getGroupCount();
        for (int groupPos = 0; groupPos < groupCount; ++groupPos) {
            resultListView.collapseGroup(groupPos);
        }
    }

    //选择日期后重新查询
    public void onDepartDateChanged(Calendar departCalendar) {
        this.departCalendar.setTimeInMillis(departCalendar.getTimeInMillis());
        if (queryModel.getIsRoundTrip() && roundFlightModel != null) {
            queryModel.setNextDepartDate(DateUtil.DateToStr(departCalendar.getTime(), "yyyy-MM-dd"));
        } else {
            queryModel.setDepartDate(DateUtil.DateToStr(departCalendar.getTime(), "yyyy-MM-dd"));
        }
        loadFlightList(false);
    }

    @Override
    public void onDateSelected(String date) {/*Ignore*/}

    /**
     * 显示底部栏
     */
    private void showBottomBar() {
        if (!bottomLayout.isShown() && (bottomLayout.getAnimation() == null || bottomLayout.getAnimation().hasEnded())) {
            bottomLayout.startAnimation(showAnimation);
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A flight is kept only if every predicate passes; evaluation stops at the first failure. The
     * new list is then re-sorted by the checked sort button, which also pushes it to the adapter
     * and rebuilds the footer.
     */
    private void applyFilters() {
        //按条件筛选
        ArrayList<FlightModel> result = new ArrayList<FlightModel>();
        for (int i = 0; i < flightList.size(); ++i) {
            FlightModel flightModel = flightList.get(i);
            if (passesHiddenFilter(flightModel)
                    && passesDepartTimeFilter(flightModel)
                    && passesArriveAirportFilter(flightModel)
                    && passesDepartAirportFilter(flightModel)
                    && passesAircraftFilter(flightModel)
                    && passesCabinFilter(flightModel)
                    && passesAirlineFilter(flightModel)
                    && passesStopFilter(flightModel)
                    ) {
                result.add(flightModel);
            }
        }
        filteredList = result;

        if (sortGroup.getCheckedRadioButtonId() == R.id.rbtnSortByPrice) {
            toggleSortPrice(false);
        } else if (sortGroup.getCheckedRadioButtonId() == R.id.rbtnSortByTime) {
            toggleSortTime(false);
        }
    }

    /**
     * Hidden flights pass only after the show-more button was tapped.
     */
    private boolean passesHiddenFilter(FlightModel flightModel) {
        return showHiddenFlights || !flightModel.isHidden();
    }

    /**
     * No selection or "不限" passes everything. Otherwise stop types 0 and 1 need "直飞" and type 2
     * needs "中转", so a flight with any other stop type is dropped once a real choice is made.
     */
    private boolean passesStopFilter(FlightModel flightModel) {
        return stopFilters.size() == 0
                || stopFilters.contains("不限")
                || (flightModel != null && (flightModel.getStopType() == 0 || flightModel.getStopType() == 1) && stopFilters.contains("直飞"))
                || (flightModel != null && flightModel.getStopType() == 2 && stopFilters.contains("中转"));
    }

    /**
     * The departure time is reduced to HH:mm and compared as text against each range longer than
     * 11 characters. The start is taken from characters 0–4 and the end from 7–11, start inclusive
     * and end exclusive. For example, with start "06:00" and end "12:00", "11:59" passes and
     * "12:00" fails. A time that formats to empty passes.
     */
    private boolean passesDepartTimeFilter(FlightModel flightModel) {
        if (departTimeFilters.size() == 0 || departTimeFilters.contains("不限")) {
            return true;
        }
        String departTime = DateUtil.formatDate(flightModel.getDepartTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
        if (!TextUtils.isEmpty(departTime)) {
            for (String range : departTimeFilters) {
                if (range.length() > 11) {
                    String rangeStart = range.substring(0, 5);
                    String rangeEnd = range.substring(7, 12);
                    if (departTime.toString().compareTo(rangeStart) >= 0
                            && departTime.toString().compareTo(rangeEnd) < 0) {
                        return true;
                    }
                }
            }
        } else {
            return true;
        }

        return false;
    }

    /**
     * No selection or "不限" passes all. Otherwise the flight's arrival airport name must be
     * non-empty and selected.
     */
    private boolean passesArriveAirportFilter(FlightModel flightModel) {
        if (arriveAirportFilters.size() == 0 || arriveAirportFilters.contains("不限")) {
            return true;
        }
        if (flightModel != null) {
            String name = flightModel.getArriveAirportName();
            if (!TextUtils.isEmpty(name) && arriveAirportFilters.contains(name)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same rule as the arrival filter, applied to the departure airport name.
     */
    private boolean passesDepartAirportFilter(FlightModel flightModel) {
        if (departAirportFilters.size() == 0 || departAirportFilters.contains("不限")) {
            return true;
        }
        if (flightModel != null) {
            String name = flightModel.getDepartAirportName();
            if (!TextUtils.isEmpty(name) && departAirportFilters.contains(name)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Matches on the airline's full name, the same value collectFilterOptions offers as an option.
     */
    private boolean passesAirlineFilter(FlightModel flightModel) {
        if (airlineFilters.size() == 0 || airlineFilters.contains("不限")) {
            return true;
        }
        if (flightModel != null) {
            String airline = flightModel.getAirlineFullName();
            if (!TextUtils.isEmpty(airline) && airlineFilters.contains(airline)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The key is the aircraft size followed by "机型". A flight with no aircraft type fails once any
     * real size is selected.
     */
    private boolean passesAircraftFilter(FlightModel flightModel) {
        if (aircraftFilters.size() == 0 || aircraftFilters.contains("不限")) {
            return true;
        }
        if (flightModel != null && flightModel.getAircraftType() != null) {
            String aircraft = flightModel.getAircraftType().getTypeSize() + "机型";
            if (!TextUtils.isEmpty(aircraft) && aircraftFilters.contains(aircraft)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 是否符合舱位要求的航班
     */
    private boolean passesCabinFilter(FlightModel flightModel) {
        return cabinFilters.size() == 0 || cabinFilters.contains("经济舱") || (flightModel != null && flightModel.isHasHigherClass());
    }

    /**
     * Clears the footer and, when this response had hidden flights not yet shown, adds a show-more
     * text. Tapping it enables hidden flights and refilters, which rebuilds the footer without the
     * text. A 56dp blank view is appended at the end in every case.
     */
    private void rebuildExtraView() {
        extraLayout.removeAllViews();
        if (filteredList != null) {
            if (hasHiddenFlights && !showHiddenFlights) {
                TextView showMoreButton = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, PubFun.dip2px(context, 6));
                showMoreButton.setGravity(Gravity.CENTER);
                showMoreButton.setText("点击查看更多航班");
                showMoreButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                showMoreButton.setTextColor(getResources().getColor(R.color.gray_6));
                showMoreButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        showHiddenFlights = true;
                        applyFilters();
                    }
                });
                extraLayout.addView(showMoreButton, params);
            }
        }

        View filler = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, PubFun.dip2px(context, 56));
        filler.setLayoutParams(params);
        extraLayout.addView(filler);
    }

    /**
     * 显示筛选对话框，填充查询条件
     */
    private void openFilterDialog() {
        filterDialog.setStations(queryModel.getFromStation(), queryModel.getToStation());
        filterDialog.setAirlines(airlineNames, airlineFilters);    //包含用户已经选择的航空公司列表
        filterDialog.setCabins(cabinFilters);
        filterDialog.setAircraftTypes(aircraftFilters);
        filterDialog.setDepartAirports(departAirportNames, departAirportFilters); //包含用户已经选择的出发机场列表
        filterDialog.setDepartTimes(departTimeFilters);
        filterDialog.setArriveAirports(arriveAirportNames, arriveAirportFilters); //包含用户已经选择的到达机场列表
        filterDialog.setStopTypes(stopTypeNames, stopFilters); //经停类型列表
        filterDialog.refresh();
        filterDialog.show();
    }

    /**
     * Clears each set and copies the dialog's values in, so the fragment keeps its own set
     * objects. If nothing passes, a toast is shown over the empty list, and the filter dot is
     * updated.
     */
    @Override
    public void onFilterConfirmed(HashSet<String> departTimes, HashSet<String> arriveAirports, HashSet<String> departAirports,
                                  HashSet<String> airlines, HashSet<String> aircrafts, HashSet<String> cabins, HashSet<String> stops) {
        departTimeFilters.clear();
        airlineFilters.clear();
        cabinFilters.clear();
        aircraftFilters.clear();
        departAirportFilters.clear();
        arriveAirportFilters.clear();
        stopFilters.clear();
        departTimeFilters.addAll(departTimes);
        airlineFilters.addAll(airlines);
        cabinFilters.addAll(cabins);
        aircraftFilters.addAll(aircrafts);
        departAirportFilters.addAll(departAirports);
        arriveAirportFilters.addAll(arriveAirports);
        stopFilters.addAll(stops);
        applyFilters();
        if (filteredList.isEmpty()) {
            showToast("木有筛选结果，换个条件试试吧");
        }
        updateFilterIndicator();
    }

    //有生效的筛选条件时显示筛选按钮上的提示点
    private void updateFilterIndicator() {
        if ((!departTimeFilters.isEmpty() && !departTimeFilters.contains("不限"))
                || (!airlineFilters.isEmpty() && !airlineFilters.contains("不限"))
                || (!cabinFilters.isEmpty() && !cabinFilters.contains("经济舱"))
                || (!aircraftFilters.isEmpty() && !aircraftFilters.contains("不限"))
                || (!departAirportFilters.isEmpty() && !departAirportFilters.contains("不限"))
                || (!arriveAirportFilters.isEmpty() && !arriveAirportFilters.contains("不限"))
                || (!stopFilters.isEmpty() && !stopFilters.contains("不限"))
                ) {
            fillerPoint.setVisibility(View.VISIBLE);
        } else {
            fillerPoint.setVisibility(View.GONE);
        }
    }

    //显示改签信息
    private void showRebookRemark(String remain) {
        if (StringUtil.strIsNotEmpty(remain)) {
            AppViewUtil.setVisibility(activity, R.id.txtRebookRemark, View.VISIBLE);
            AppViewUtil.setText(activity, R.id.txtRebookRemark, remain);
        } else {
            AppViewUtil.setVisibility(activity, R.id.txtRebookRemark, View.GONE);
        }
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                activity.onWindowFocusChanged(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    resultListView.setSelectionFromTop(0, topOffset);
                }
            }
        });
    }

    /**
     * An empty date or a missing query is ignored. Otherwise the date is stored, the
     * recommendation presenter is told, and the reload goes through loadIfNeeded, so a fragment
     * that isn't visible waits until it is.
     */
    @Override
    public void onTrafficQueryChanged(String date) {
        if (StringUtil.strIsNotEmpty(date)) {
            if (queryModel != null) {
                queryModel.setDepartDate(date);
                if (null != queryPresenter) {
                    queryPresenter.onDepartDateChanged(date);
                }
                needRefresh = true;
                loadIfNeeded();
            }
        }
    }

    /**
     * Swaps city codes, station values and station display names together so the query stays
     * consistent, then marks the list stale, tells the recommendation presenter, and reloads if
     * visible.
     */
    @Override
    public void onStationExchanged() {
        if (queryModel != null) {
            String fromStation = queryModel.getFromStation();
            String toStation = queryModel.getToStation();
            String fromCode = queryModel.getDepartCityCode();
            String toCode = queryModel.getArriveCityCode();
            queryModel.setDepartCityCode(toCode);
            queryModel.setFromStation(toStation);
            queryModel.setToStation(fromStation);
            queryModel.setArriveCityCode(fromCode);

            String departStationName = queryModel.getDepartStationName();
            String arriveStationName = queryModel.getArriveStationName();

            queryModel.setDepartStationName(arriveStationName);
            queryModel.setArriveStationName(departStationName);
            needRefresh = true;
            //机票预定推荐--出发到达互换
            if (null != queryPresenter) {
                queryPresenter.onStationExchanged();
            }
            loadIfNeeded();
        }
    }

    /**
     * Becoming visible runs any load that was deferred while hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfNeeded();
    }

    //可见且需要刷新时加载数据
    public void loadIfNeeded() {
        if (getUserVisibleHint() && needRefresh) {
            if (getView() != null) {
                loadFlightList(false);
            }
        }
    }

    /**
     * 设置机票查询预定推荐接口
     */
    public void setQueryPresenter(FlightRecommendListener presenter) {
        this.queryPresenter = presenter;
    }

    /**
     * 填充机票预定推荐数据
     */
    @Override
    public void bindRouteRecommends(List<RouteRecommend> recommends) {
        List<RouteRecommend> recommendList = RouteRecommendHelper.getBottomRouteRecommend(recommends);
        ViewGroup recommendGroup = (ViewGroup) findView(R.id.flight_recommend_content_layout);
        recommendGroup.removeAllViews();
        if (!recommendList.isEmpty()) {
            RouteRecommendHelper.bindLayout(recommendList, recommendGroup, R.layout.traffic_query_recommend_bottom, routeClickListener);
        } else {
            AppViewUtil.setVisibility(rootView, R.id.flight_recommend_layout, View.GONE);
            AppViewUtil.setVisibility(rootView, R.id.flight_recommend_title, View.GONE);
            AppViewUtil.setVisibility(rootView, R.id.flight_recommend_content_layout, View.GONE);
        }
    }

}
