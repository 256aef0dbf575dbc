/*
 * Shows one train's seat list for one date and turns taps into booking, tailored booking,
 * monitoring or stop-station views. onCreate reads train, query and any existing order and tickets
 * from the intent, and closes when train or query is missing. It then sets up the title, views,
 * date range, seat adapter and listeners in that order. Seat taps go to handleSeatBook when the
 * train_book_ab_b flag is on and to handleSeatSelect otherwise; both end in requests whose
 * callbacks open the next page. The seat, queryType and query fields carry state between these
 * flows and across the login return in onActivityResult.
 */
package com.zt.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.ZTBaseActivity;
import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.config.Config;
import com.app.base.config.ZTConfig;
import com.app.base.db.TrainDBUtil;
import com.app.base.helper.BaseActivityHelper;
import com.app.base.helper.SharedPreferencesHelper;
import com.app.base.helper.ZTABHelper;
import com.app.base.helper.ZTSharePrefs;
import com.zt.base.model.IconTitle;
import com.app.base.model.Passenger;
import com.zt.base.model.RecommendModel;
import com.zt.base.model.ServicePackageModel;
import com.app.base.model.User;
import com.zt.base.model.train.BookItemModel;
import com.zt.base.model.train.SimpleItemModel;
import com.app.base.model.train6.Order;
import com.zt.base.model.train6.OrderRequestResult;
import com.zt.base.model.train6.Seat;
import com.app.base.model.train6.StopStation;
import com.zt.base.model.train6.Ticket;
import com.app.base.model.train6.Train;
import com.app.base.model.train6.TrainQuery;
import com.app.base.refresh.IOnLoadDataListener;
import com.zt.base.refresh.UIListRefreshView;
import com.app.base.refresh.UIScrollViewNestListView;
import com.zt.base.uc.DateSwitchView;
import com.app.base.uc.IButtonClickListener;
import com.app.base.uc.OnSelectDialogListener;
import com.app.base.uc.RemoteImageView;
import com.zt.base.uc.SimpleDialogShow;
import com.app.base.uc.UIBottomPopupView;
import com.app.base.uc.UITitleBarView;
import com.app.base.utils.AppUtil;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.DateUtil;
import com.app.base.utils.ExecutorTool;
import com.app.base.utils.ImageUtil;
import com.app.base.utils.JsonTools;
import com.app.base.utils.PubFun;
import com.app.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;
import com.app.base.utils.UserUtil;
import com.zt.train.R;
import com.zt.train.adapter.TailorSeatAdapter;
import com.zt.train.adapter.TrainSeatAdapter;
import com.app.train.main.helper.TrainNavigator;
import com.zt.train.uc.UIStopStationsView;
import com.zt.train.uc.ConfirmChoiceDialog;
import com.zt.train6.service.OrderService;
import com.zt.train6.model.BookTypeX;
import com.zt.train6.model.Monitor;

import ctrip.business.login.CTLoginManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.Subcriber;

/**
 * Helpers used below but not defined here, such as showProgressDialog, dissmissDialog,
 * showToastMessage, addUmentEventWatch and onKeyBack, come from ZTBaseActivity or its parents.
 */
public class TrainBookActivity extends ZTBaseActivity {

    private TextView fromStationView;
    private TextView fromTimeView;
    private TextView toStationView;
    private TextView toTimeView;
    private UIListRefreshView refreshListView;
    private DateSwitchView dateSwitchView;
    /**
     * Current train. It is replaced by each list reload and each detail refresh, and each time it
     * is pushed into the seat adapter and the request helper's JS context.
     */
    private Train train;
    /**
     * Query shared with every request. This page rewrites its date, order type, query type and
     * student flag in place.
     */
    private TrainQuery query;
    private TrainSeatAdapter seatAdapter;
    private View guideView;
    private TextView arriveRemindView;//到达说明文字
    private TextView departRemindView;//出发说明文字
    private UITitleBarView titleBar;
    private SimpleDialogShow dialogShow;//dialog
    /**
     * Receives seat-row taps and per-seat book-button taps from the adapter. It is created in
     * bindListeners before the adapter that needs it.
     */
    private TrainSeatAdapter.SeatListener seatListener;
    private LinearLayout popupLayout;
    /**
     * Booking options of the most recently tapped seat, taken from the adapter's BookItemModel.
     * The list is cleared on each successful reload.
     */
    private ArrayList<SimpleItemModel> bookItems = new ArrayList<>();//抢票按钮的信息
    /**
     * Show style handed to the date picker. It stays 0 for query types 0 and 8 and becomes 3 for
     * any other type when the date range is set up.
     */
    private int datePickerIndex = 0;
    private LinearLayout recommendLayout;//推荐内容
    /**
     * Latest recommend model, read by the footer click handler and by showRecommend.
     */
    private RecommendModel recommend;
    /**
     * Tickets and order both come from the intent. When both are non-null, buildMonitor turns any
     * monitor into a resign monitor that carries them.
     */
    private ArrayList<Ticket> tickets;
    private Order order;
    /**
     * Passed unchanged to the resign order request and to monitors built from an existing order.
     */
    private boolean changeStation;
    /**
     * Seat last tapped, or last chosen in the tailor popup. It is read again after a login round
     * trip and by the T6_TRAIN_BOOK event.
     */
    private Seat seat;
    private UIStopStationsView stopStationsView;

    private TailorSeatAdapter tailorAdapter;
    private UIBottomPopupView bottomPopup;
    /**
     * Cached stop stations. It stays null until loadStopStations succeeds; after that the repair
     * button reuses the list instead of reloading it.
     */
    private ArrayList<StopStation> stopStations;
    private LinearLayout bottomLayout;

    /**
     * Query type in effect for this page. Values 0 and 8 take the normal booking paths; every
     * other value takes the tailored path with order type "P". It is changed temporarily and
     * restored from originalQueryType.
     */
    private int queryType = 0;
    private boolean resign = false; // 是否为改签
    private OrderService requestHelper;
    /**
     * Date shown in the date switch, written into the query before each reload.
     */
    private Calendar selectedDate;
    /**
     * Query type the page opened with. It is restored after a tailored order page opens or when
     * login is cancelled.
     */
    private int originalQueryType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addUmentEventWatch("TD");
        setContentView(R.layout.activity_train_book);
        // Intent data must be read first, because the check below and every later setup step use
        // train and query.
        initIntentData();
        // Without both train and query the page cannot render, so it shows a retry message and
        // closes before any view is touched.
        if (!hasRequiredData()) {
            showToastMessage("请刷新后重试");
            finish();
            return;
        }
        // Runs before bindListeners, which attaches the schedule handler to the title bar created
        // here.
        setupTitle();
        bindViews();
        bindListeners();
        // Needs bottomPopup, found in bindViews, to host the inflated tailor list.
        initTailorPopup();
        // Fills the list footer created in bindViews; loadTrains calls it again for every new
        // date.
        loadRecommend();
        showGuide();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        train = (Train) intent.getSerializableExtra("train");
        query = (TrainQuery) intent.getSerializableExtra("trainQuery");
        order = (Order) intent.getSerializableExtra("order");
        tickets = (ArrayList<Ticket>) intent.getSerializableExtra("tickets");
        changeStation = intent.getBooleanExtra("change_station", false);

        // With no query these keep their defaults, but onCreate closes the page in that case
        // anyway.
        if (query != null) {
            resign = query.isResign();
            queryType = query.getQueryType();
            originalQueryType = queryType;
        }

        if (train != null) {
            // The initial selected date is the train's departure date, parsed by DateUtil.
            selectedDate = DateUtil.strToCalendar(train.getDeparture_date());
        }

        // OrderService is used as a shared instance, and its JS context is updated with the query,
        // train and seat as they change.
        requestHelper = OrderService.getInstance();
    }

    private boolean hasRequiredData() {
        return train != null && query != null;
    }

    private void setupTitle() {
        String trainCode = train.getCode();
        // Student queries get a student-ticket suffix on the train code. onActivityResult calls
        // this again after the picker may have set the student flag, which rebuilds the title bar
        // with its schedule button.
        String titleText = query.isStudent() ? String.format("%s(学生票)", trainCode) : trainCode;
        titleBar = initTitle(titleText, "时刻表");
    }

    private void bindViews() {
        fromStationView = (TextView) findViewById(R.id.fromStation);
        fromTimeView = (TextView) findViewById(R.id.fromTime);
        toStationView = (TextView) findViewById(R.id.toStation);
        toTimeView = (TextView) findViewById(R.id.toTime);
        departRemindView = (TextView) findViewById(R.id.txtDepartureTimeRemind);
        arriveRemindView = (TextView) findViewById(R.id.txtArrivalTimeRemind);
        guideView = findViewById(R.id.guideView);
        dateSwitchView = (DateSwitchView) findViewById(R.id.dateSwitchView);
        refreshListView = (UIListRefreshView) findViewById(R.id.refreshListView);
        stopStationsView = (UIStopStationsView) findViewById(R.id.stopStationsView);
        bottomLayout = (LinearLayout) findViewById(R.id.layBottom);
        bottomPopup = (UIBottomPopupView) findViewById(R.id.popPersonalTailor);

        // These three buttons route through this activity's onClick, keyed by view id.
        Button btnRob = (Button) findViewById(R.id.btnRob);
        Button btnTailor = (Button) findViewById(R.id.btnPersonalTailor);
        Button btnRepair = (Button) findViewById(R.id.btnRepairTicket);
        btnRob.setOnClickListener(this);
        btnTailor.setOnClickListener(this);
        btnRepair.setOnClickListener(this);

        dialogShow = new SimpleDialogShow();

        // Called only after bottomLayout and the text views are found, since fillTrainInfo writes
        // to all of them.
        fillTrainInfo();

        dateSwitchView.setShowStyle(DateSwitchView.TRAIN_BOOK_STYLE);
        // Footer row of the seat list that holds the recommendation card. It is attached to the
        // list in bindListeners.
        recommendLayout = new LinearLayout(context);
        recommendLayout.setPadding(0, AppUtil.dip2px(context, 15), 0, AppUtil.dip2px(context, 10));

        // Two separate calendars are built from the server time: the lower bound stays on today,
        // and only the upper bound is pushed forward.
        Calendar minCal = DateUtil.DateToCal(PubFun.getServerTime(), "yyyyMMdd");
        Calendar maxCal = DateUtil.DateToCal(PubFun.getServerTime(), "yyyyMMdd");
        // The train period config is split on commas and read by index, so it needs at least four
        // integer fields. A non-integer field makes parseInt throw during setup.
        String strTrainPeriod = BaseBusinessUtil.getTrainPeriod();
        int saleChlPeriod30 = Integer.parseInt(strTrainPeriod.split(",")[1]);
        int typeQueryCountPeriod = Integer.parseInt(strTrainPeriod.split(",")[2]);
        // Type 0 uses the larger of fields 1 and 2, and the minus one counts today as the first
        // day. Example: fields of 30 and 20 give a maximum of today plus 29, a 30-day window.
        if (query.getQueryType() == 0) {
            maxCal.add(Calendar.DAY_OF_MONTH, (saleChlPeriod30 > typeQueryCountPeriod ? saleChlPeriod30
                    : typeQueryCountPeriod) - 1);
        } else if (query.getQueryType() == 8) {
            // Type 8 uses field 0 alone as the window length.
            maxCal.add(Calendar.DAY_OF_MONTH, Integer.parseInt(strTrainPeriod.split(",")[0]) - 1);
        } else {
            // Any other type uses field 3 and also switches the date picker to show style 3.
            int saleChlPeriodPs = Integer.parseInt(strTrainPeriod.split(",")[3]);
            maxCal.add(Calendar.DAY_OF_MONTH, saleChlPeriodPs - 1);
            datePickerIndex = 3;
        }
        dateSwitchView.setData(minCal, maxCal, selectedDate);
    }

    /**
     * Writes the station names, times and reminders of the current train. It is rerun after every
     * reload and detail refresh, so the header follows train.
     */
    private void fillTrainInfo() {
        fromStationView.setText(train.getFrom_name());
        fromTimeView.setText(train.getDeparture_time());

        toStationView.setText(train.getTo_name());
        toTimeView.setText(train.getArrival_time());
        arriveRemindView.setText(train.getArrival_time_remind());

        // The departure reminder row is hidden when its text is empty rather than shown blank.
        if (TextUtils.isEmpty(train.getDeparture_time_remind())) {
            departRemindView.setVisibility(View.GONE);
        } else {
            departRemindView.setVisibility(View.VISIBLE);
            departRemindView.setText(train.getDeparture_time_remind());
        }

        // The bottom bar (rob, tailor, repair) appears only for a non-resign query whose current
        // queryType is 0.
        if (query.isResign() || queryType != 0) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads the train for selectedDate. refresh is true for a pull-to-refresh, which uses the
     * list's own indicator, and false for date changes, which show a blocking progress dialog.
     */
    private void loadTrains(final boolean refresh) {
        if (!refresh) showProgressDialog("正在获取车次信息");
        String dateStr = DateUtil.formatDate(selectedDate, "yyyy-MM-dd");
        // The query date is set before the request because queryTrain reads it from query.
        query.setDate(dateStr);
        loadRecommend();//刷新推荐
        requestHelper.setJsContext("query", query);
        requestHelper.queryTrain(query, new ZTCallbackBase<Train>() {
            @Override
            public void onSuccess(Train t) {
                onTrainLoaded(t);
            }

            // train is assigned before refreshTrain, so the detail request is made for the newly
            // loaded train and not the previous one.
            public void onTrainLoaded(Train t) {
                dissmissDialog();
                train = t;
                refreshTrain();
                fillTrainInfo();
                seatAdapter.setTrain(t);
                if (refresh) {
                    // Only a pull-to-refresh needs its list indicator stopped here with the new
                    // seats.
                    refreshListView.stopRefreshNoEmptyView(t.getSeats());
                }
                // Booking options belong to the previous train, so they are cleared. Lingdai info
                // is then fetched for the new train and the row state is reset.
                bookItems.clear();
                loadLingdaiInfo(t);
                seatAdapter.resetState();
                requestHelper.setJsContext("train", t);
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                departRemindView.setVisibility(View.GONE);
                if (!refresh) dissmissDialog();

                // Code -99 gives the adapter a blank Train, so seats of the previous date stop
                // showing.
                if (error != null && error.getCode() == -99) {
                    seatAdapter.setTrain(new Train());
                }
                // On any error the list is told to stop refreshing with an empty seat list.
                refreshListView.stopRefreshNoEmptyView(new ArrayList<Seat>());
            }
        });
    }

    /**
     * 获取领贷信息
     */
    protected void loadLingdaiInfo(Train t) {
        // Calls the rule method lingdaiInfoV1 with train t and hands a non-null JSON result to the
        // seat adapter. A null result leaves the adapter's previous info in place.
        requestHelper.callRuleMethod("lingdaiInfoV1", t, new ZTCallbackBase<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                onLingdaiLoaded(jsonObject);
            }

            public void onLingdaiLoaded(JSONObject jsonObject) {
                if (jsonObject != null) {
                    seatAdapter.setLingdaiInfo(jsonObject);
                }
            }
        });
    }

    private void bindListeners() {
        guideView.setOnClickListener(this);
        titleBar.setButtonClickListener(new IButtonClickListener() {
            @Override
            public void right(View v) {
                addUmentEventWatch("TD_train_schedule");
                // Type 0 shows the stop stations in the in-page view instead of opening the repair
                // page.
                loadStopStations(0);
            }
        });

        refreshListView.setOnLoadDataListener(new IOnLoadDataListener() {
            @Override
            public void onLoadData(boolean refresh) {
                // Every load request from the list reloads the train; the flag only changes how
                // progress is shown.
                loadTrains(refresh);
            }
        });

        dateSwitchView.setOnDateClickListener(new DateSwitchView.OnSideBtnClickListener() {
            @Override
            public void onPreviousDateClickListener(Calendar currentDate) {
                addUmentEventWatch("TD_pre");
                selectedDate = currentDate;
                loadTrains(false);
            }

            @Override
            public void onNextDateClickListener(Calendar currentDate) {
                addUmentEventWatch("TD_next");
                selectedDate = currentDate;
                loadTrains(false);
            }
        });

        dateSwitchView.setOnPopUpDateClickListener(new DateSwitchView.OnMidBtnClickListener() {
            @Override
            public void onPopUpChooseDateClick() {
                addUmentEventWatch("TD_timeswtich");
                // datePickerIndex was set in bindViews from the query type.
                openDatePicker(datePickerIndex);
            }
        });

        seatListener = new TrainSeatAdapter.SeatListener() {
            @Override
            public void onSeatClick(Seat seat, int position, boolean withCheckDetail) {
                // The train_book_ab_b config flag picks the flow. handleSeatBook asks the server
                // for a book type; handleSeatSelect decides locally from the seat and its book
                // items.
                if (isSeatAbEnabled()) {
                    handleSeatBook(seat);
                } else {
                    handleSeatSelect(seat, position, withCheckDetail);
                }
            }

            @Override
            public void onBookClick(String type, Seat seat) {
                TrainBookActivity.this.handleCallback(type, seat);
            }
        };

        recommendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing until showRecommend has added a card, because the footer is
                // otherwise empty.
                if (recommendLayout.getChildCount() > 0) {
                    if (recommend != null) {
                        // Any exception from the type checks, the params access or building the
                        // JSONObject is caught and printed. In that case the rule call is skipped,
                        // but the event below is still logged.
                        try {
                            // Type "A" sends the whole recommend model to one rule method, after
                            // setting its from-page when params exist. Type "B" sends only the
                            // params to another. Any other type only logs the generic event.
                            if (recommend.getRecommendType().equals("A")) {
                                if (recommend.getParams() != null) {
                                    recommend.getParams().setFromPage("TD_JP");
                                }
                                addUmentEventWatch("TD_JP");
                                requestHelper.callRuleMethod("ctrip_flight", new JSONObject(JsonTools.getJsonString(recommend)), new ZTCallbackBase<Object>() {
                                    @Override
                                    public void onSuccess(Object o) {
                                    }
                                });
                            } else if (recommend.getRecommendType().equals("B")) {
                                addUmentEventWatch("TD_qiche");
                                recommend.getParams().setFromPage("TD_qiche");
                                requestHelper.callRuleMethod("ctrip_bus", new JSONObject(JsonTools.getJsonString(recommend.getParams())), new ZTCallbackBase<Object>() {
                                    @Override
                                    public void onSuccess(Object o) {
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    addUmentEventWatch("TD_xsuggest");
                }
            }
        });

        // Created after seatListener exists, with the resign flag and query type read at startup.
        // This class never passes later queryType changes to it.
        seatAdapter = new TrainSeatAdapter(context, train, seatListener, resign, queryType);
        refreshListView.setAdapter(seatAdapter);
        // The recommendation layout becomes a selectable footer row of the seat list.
        refreshListView.getRefreshListView().addFooterView(recommendLayout, null, true);
        // The intent's train gets its lingdai info and a detail refresh right away; later trains
        // get them from loadTrains.
        loadLingdaiInfo(train);
        refreshTrain();

    }

    /**
     * Reads the config flag with true as the default argument, so handleSeatBook is the path used
     * unless the flag is set to false.
     */
    boolean isSeatAbEnabled() {
        return ZTConfig.getBoolean("train_book_ab_b", true);
    }

    /**
     * True when the X version from ZTABHelper is "B" in either letter case. This lets
     * handleSeatBook and the rob button skip the booking-option popup.
     */
    boolean isVersionB() {
        return "B".equalsIgnoreCase(ZTABHelper.getXVersion());
    }

    /**
     * Local booking decision for a tapped seat. withCheckDetail suppresses the scroll to an
     * expanded last row.
     */
    void handleSeatSelect(final Seat seat, final int position, final boolean withCheckDetail) {
        // Stored first so later callbacks, the login return and events can reuse the seat.
        requestHelper.setJsContext("seat", seat);
        this.seat = seat;
        // Tailored query types skip the normal paths. A bookable seat that passes checkSeatAllowed
        // is booked with order type "P"; a failing seat gets checkSeatAllowed's dialog instead,
        // and a non-bookable seat is ignored.
        if (queryType != 0 && queryType != 8) {
            if (seat.isBookable() && checkSeatAllowed(seat)) { //可预订
                bookSeatByType(seat);
            }
            return;
        }

        if (seat.isBookable()) { //可预订
            addUmentEventWatch("TD_booking_train");
            // Resign goes straight to a resign order request and student queries to the
            // passenger-based order. Every other case depends on the seat's book items.
            if (resign) {
                submitBookOrder();
            } else {
                if (query.isStudent()) {
                    bookWithPassengers(seat);
                } else {
                    BookItemModel bookItemModel = seatAdapter.getBookItemModel(seat.getZtcode());
                    if (bookItemModel == null) {
                        return;
                    }
                    bookItems = bookItemModel.getBookItems();
                    // A single option runs its callback directly. Otherwise show style 0 expands
                    // the row and any other style opens a popup of the options. Example: two
                    // options with style 0 expand the row, and if it is the last row and
                    // withCheckDetail is false, the list scrolls to it.
                    if (bookItems != null && bookItems.size() == 1) {
                        handleCallback(bookItems.get(0).getButton_callback(), seat);
                    } else if (bookItemModel.getShowStyle() == 0) {
                        seatAdapter.expandItem(position);
                        if (position == seatAdapter.getCount() - 1 && !withCheckDetail) {
                            refreshListView.getRefreshListView().setSelection(position);
                        }
                        addUmentEventWatch("TD_tie_total_open");
                    } else {
                        popupLayout = buildRobDialog(seat, bookItems);
                        dialogShow.showDialog(this, popupLayout);
                    }
                }
            }
        } else {

            // Non-bookable path. Without book items the user is asked to refresh; a resign query
            // opens a resign monitor. Otherwise it makes the same expand-or-popup choice as above,
            // without the single-option shortcut.
            BookItemModel bookItemModel = seatAdapter.getBookItemModel(seat.getZtcode());
            if (bookItemModel == null) {
                showToastMessage("请刷新后再试。");
                return;
            }
            bookItems = bookItemModel.getBookItems();
            if (resign) {
                startMonitor(seat, true);
            } else {
                if (bookItemModel.getShowStyle() == 0) {
                    seatAdapter.expandItem(position);
                    if (position == seatAdapter.getCount() - 1 && !withCheckDetail) {
                        refreshListView.getRefreshListView().setSelection(position);
                    }
                    addUmentEventWatch("TD_tie_total_open");
                } else {
                    if (train.isForwardable()) {
                        addUmentEventWatch("TD_yuyue");
                    }
                    popupLayout = buildRobDialog(seat, bookItems);
                    dialogShow.showDialog(this, popupLayout);
                }
            }
        }
    }

    /**
     * Server-driven flow. A null seat (from the rob button), a bookable seat or version B all
     * require login first. After login, a bookable seat asks for its book type and anything else
     * opens a monitor. Only a non-bookable seat outside version B shows the option popup, or a
     * resign monitor when resigning.
     */
    void handleSeatBook(Seat seat) {
        this.seat = seat;
        if (seat == null || seat.isBookable() || isVersionB()) {
            if (CTLoginManager.getInstance().getUserInfoModel() == null) {//未登录先登录
                // Request code 4097 leads back to onActivityResult, which calls this method again
                // with the stored seat.
                BaseActivityHelper.switchToLoginTyActivity(this, null, 4097);
                return;
            }
            if (seat != null && seat.isBookable()) {
                requestBookType(seat);
            } else {
                startMonitor(seat, resign);
            }
        } else {
            BookItemModel bookItemModel = seatAdapter.getBookItemModel(seat.getZtcode());
            if (bookItemModel == null) {
                showToastMessage("请刷新后再试。");
            } else {
                bookItems = bookItemModel.getBookItems();
                if (resign) {
                    startMonitor(seat, true);
                } else {
                    popupLayout = buildRobDialog(seat, bookItems);
                    dialogShow.showDialog(this, popupLayout);
                }
            }
        }
    }

    /**
     * Final step for book type 1; non-bookable seats are ignored. Resign orders fetch passengers
     * first, while other orders open order input directly with no captcha and no seat items.
     */
    void bookSeat(Seat seat) {
        if (seat.isBookable()) { //可预订
            if (resign) {
                submitOrder();
            } else {
                TrainNavigator.openOrderInput(this, query, train, seat, false, null);
            }
        }
    }

    /**
     * A null book type from the server is ignored, so nothing changes on screen.
     */
    void requestBookType(final Seat seat) {
        OrderService.getInstance().queryBookType(train, query, seat, new ZTCallbackBase<BookTypeX>() {
            @Override
            public void onSuccess(BookTypeX t) {
                onBookType(t);
            }

            public void onBookType(BookTypeX t) {
                if (t != null) {
                    handleBookType(seat, t);
                }
            }
        });
    }

    /**
     * Dispatches on the server's book type. Type 1 books the seat; type 2 opens a monitor when
     * resigning and otherwise asks the user; types 3 and 4 open the book-type page tagged "ZL" and
     * "DG". Any other type does nothing.
     */
    void handleBookType(Seat seat, BookTypeX t) {

        int bookType = t.getType();
        if (1 == bookType) {
            bookSeat(seat);
            return;
        }

        if (2 == bookType) {
            if (resign) {
                startMonitor(seat, true);
            } else {
                showResignChoice(seat);
            }

            return;
        }

        if (3 == bookType) {
            TrainNavigator.openBookTypePage(this, query, train, seat, t, "ZL");
            return;
        }
        if (4 == bookType) {
            TrainNavigator.openBookTypePage(this, query, train, seat, t, "DG");
            return;
        }
    }

    /**
     * Confirming sends the seat to chooseSeatQueryType for a tailored booking. Cancelling opens a
     * monitor with the page's resign flag, which is false whenever handleBookType reaches here.
     */
    void showResignChoice(final Seat seat) {
        new ConfirmChoiceDialog(this, new ConfirmChoiceDialog.ChoiceListener() {
            @Override
            public void onConfirm() {
                chooseSeatQueryType(seat);
            }

            @Override
            public void onCancel() {
                startMonitor(seat, resign);
            }
        }).show();
    }

    /**
     * Resign order request used by bookSeat. On success it opens order input with the returned
     * passengers, captcha flag and seat items.
     */
    private void submitOrder() {
        String msg = "正在加载中...";
        ZTCallbackBase<OrderRequestResult> callback = new ZTCallbackBase<OrderRequestResult>() {

            @Override
            public void onSuccess(OrderRequestResult result) {
                super.onSuccess(result);
                onResult(result);
            }

            public void onResult(OrderRequestResult result) {
                dissmissDialog();
                if (result != null) {
                    // Passengers are set on the result of clone_2 rather than on query, so the
                    // shared query keeps its own passenger list.
                    TrainQuery tq = query.clone_2();
                    tq.setPassengers(result.getPassengers());

                    TrainNavigator.openOrderInput(TrainBookActivity.this, tq, train,
                            seat, result.isShow_captcha(), result.getSeat_items());
                }
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                dissmissDialog();
            }
        };

        // The request starts inside this call, and its return value is handed to
        // showProgressDialog together with the message.
        showProgressDialog(msg, requestHelper.requestResignOrder(query, train, order, tickets,
                changeStation, seat, callback));

    }

    /**
     * Fetches details for the current train and replaces train with the result, updating the
     * header, adapter and JS context. On error nothing is replaced.
     */
    private void refreshTrain() {
        requestHelper.queryTrainDetail(query, train, new ZTCallbackBase<Train>() {
            @Override
            public void onSuccess(Train newTrain) {
                onTrainLoaded(newTrain);
            }

            public void onTrainLoaded(Train newTrain) {
                super.onSuccess(newTrain);
                train = newTrain;
                fillTrainInfo();
                seatAdapter.setTrain(newTrain);
                requestHelper.setJsContext("train", newTrain);
            }
        });
    }

    /**
     * Picks a tailored query type from the seat and books it with order type "P". Codes "O", "M"
     * and "9" get type 5 when the amount is over 20 and 1 otherwise; a sleeper ("卧") name with an
     * amount over 50 gets 2; everything else gets 1. Example: code "O" with amount 21 gives 5,
     * with 20 gives 1.
     */
    protected void chooseSeatQueryType(Seat item1) {
        String seatCode = item1.getCode();
        if ("O".equals(seatCode) || "M".equals(seatCode) || "9".equals(seatCode)) {
            if (item1.getAmount() > 20) {
                queryType = 5;
            } else {
                queryType = 1;
            }
        } else if (item1.getName().contains("卧") && item1.getAmount() > 50) {
            queryType = 2;
        } else {
            queryType = 1;
        }

        bookSeatByType(item1);
    }

    /**
     * Same resign request as submitOrder, used when a bookable seat is tapped in resign mode. It
     * opens the resign order input with the returned passengers and leaves query as it is.
     */
    private void submitBookOrder() {
        String msg = "正在加载中...";
        ZTCallbackBase<OrderRequestResult> callback = new ZTCallbackBase<OrderRequestResult>() {

            @Override
            public void onSuccess(OrderRequestResult result) {
                super.onSuccess(result);
                onResult(result);
            }

            public void onResult(OrderRequestResult result) {

                dissmissDialog();
                if (result != null) {
                    TrainNavigator.openResignOrderInput(TrainBookActivity.this, train, query, seat,
                            (ArrayList<Passenger>) result.getPassengers(),
                            result.isShow_captcha(), result.getSeat_items());
                }
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                dissmissDialog();
            }
        };

        showProgressDialog(msg, requestHelper.requestResignOrder(query, train, order, tickets,
                changeStation, seat, callback));
    }

    /**
     * A sleeper seat first shows a price notice and is booked only from that notice's button;
     * other seats are booked at once. Either way, bookSeatByType takes the order type from
     * queryType.
     */
    private void warnSleeperThenBook(final Seat item) {
        if (item.getName().contains("卧")) {
            String message = "卧铺将随机出票，当前展示为中铺价，购票时将暂收下铺价，根据实际出票结果退回差价";
            BaseBusinessUtil.showWaringDialog(this, "温馨提示", message, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    bookSeatByType(item);
                }
            });
            addUmentEventWatch("TD_wopu");
        } else {
            bookSeatByType(item);
        }
    }

    /**
     * Requests an order for the seat, saves the returned passengers locally, picks the passengers
     * to prefill and opens the passenger order input. A null result only closes the progress
     * dialog.
     */
    private void bookWithPassengers(final Seat item) {
        showProgressDialog("正在加载中", requestHelper.requestOrder(query, train, item, new ZTCallbackBase<OrderRequestResult>() {

            @Override
            public void onSuccess(OrderRequestResult result) {
                onResult(result);
            }

            public void onResult(OrderRequestResult result) {
                if (result == null) {
                    dissmissDialog();
                    return;
                }
                final User user = UserUtil.getUserInfo().getT6User();
                if (result.getPassengers() != null && user != null) {
                    // Saving runs through ExecutorTool, keyed by the T6 user's login, and only
                    // when both the returned passengers and that user exist.
                    ExecutorTool.execute(new Runnable() {
                        @Override
                        public void run() {
                            TrainDBUtil.getInstance().saveT6Passenger(result
                                    .getPassengers(), user.getLogin());
                        }
                    });
                }

                ArrayList<Passenger> passengers = new ArrayList<>();
                // Prefill order: the query's own passengers first, then the list last saved as
                // JSON under zl_last_book_passengers, and otherwise an empty list.
                if (query.getPassengers() != null && !query.getPassengers().isEmpty()) {
                    passengers = (ArrayList<Passenger>) query.getPassengers();
                } else {
                    // 上一次订票的乘客信息
                    String strlastPassenger = ZTSharePrefs.getInstance().getString("zl_last_book_passengers");
                    if (StringUtil.strIsNotEmpty(strlastPassenger)) {
                        passengers = (ArrayList<Passenger>) JsonTools.getBeanList(strlastPassenger, Passenger.class);
                    }
                }

                // The dialog closes only once the prefill list is ready, just before navigating.
                dissmissDialog();
                TrainNavigator.openPassengerOrderInput(TrainBookActivity.this, train, query, item, passengers, result.isShow_captcha(), result.getSeat_items());
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                dissmissDialog();
            }
        }));
    }

    /**
     * Returns whether the seat fits the current tailored queryType. Types 2 and 3 need a sleeper;
     * 6 needs a seat that is neither standing ("无座") nor sleeper; 4 only excludes standing; 5
     * needs a G, D or C train and a non-standing, non-sleeper seat. Any other type passes.
     */
    private boolean checkSeatAllowed(final Seat item) {//判断选中的席位是否支持当前的选座方式
        boolean result = true;
        String seatName = item.getName();
        String warnMsg = "";
        if (queryType == 2 || queryType == 3) {//下铺/中上铺
            result = seatName.contains("卧");
            if (!result) {
                if (queryType == 2) {
                    warnMsg = "该座席无法指定下铺哦，可试试“经典送票上门”。";
                } else {
                    warnMsg = "该座席无法指定中上铺哦，可试试“经典送票上门”。";
                }
            }
        } else if (queryType == 6) {//靠窗
            result = !(seatName.equals("无座") || seatName.contains("卧"));
            if (!result) {
                warnMsg = "该座席无法指定靠窗哦，可试试“经典送票上门”。";
            }
        } else if (queryType == 4) {//连座
            result = !seatName.equals("无座");
            if (!result) {
                warnMsg = "该座席无法选择连座/卧铺包间票哦，可试试“经典送票上门”。";
            }
        } else if (queryType == 5) {//选座
            String trainCode = train.getCode();
            result = (trainCode.startsWith("G") || trainCode.startsWith("D") || trainCode.startsWith("C"))//高铁
                    && !(seatName.equals("无座") || seatName.contains("卧"));
            // For type 5, "特等座" is forced to false even on a G train, so that seat class never
            // allows seat selection.
            if (!result || seatName.equals("特等座")) {
                result = false;
                warnMsg = "该座席不支持选座哦，可试试“经典送票上门”。";
            }
        } else {
            result = true;
        }

        // A failing seat gets a dialog whose confirm switches queryType to 1 and books the seat
        // again. The caller still receives false immediately.
        if (!result) {
            BaseBusinessUtil.selectDialog(this, new OnSelectDialogListener() {
                @Override
                public void onSelect(boolean confirm) {
                    if (confirm) {
                        queryType = 1;
                        bookSeatByType(item);
                    }
                }
            }, "温馨提示", warnMsg, "不了", "我试试");
        }
        return result;
    }

    /**
     * Maps the page's queryType to an order type, "E" for 0 and 8 and "P" for the rest, and passes
     * both to bookServicePackage. A null seat does nothing.
     */
    protected void bookSeatByType(final Seat seat) {
        String orderType = "E";

        if (queryType != 0 && queryType != 8) {
            orderType = "P";
        }
        if (seat != null) {
            bookServicePackage(seat, orderType, queryType);
        }
    }

    /**
     * The queryType parameter shadows the field, so a caller such as the tailor popup can book
     * with a type that differs from the page's current type.
     */
    private void bookServicePackage(final Seat seat, final String orderType, final int queryType) {
        // Both types are written into the shared query before the login check, so onActivityResult
        // can resume with query.getOrderType() after login.
        query.setOrderType(orderType);
        query.setQueryType(queryType);
        if (CTLoginManager.getInstance().getUserInfoModel() == null) {
            BaseActivityHelper.switchToLoginTyActivity(this, null, 4097);
        } else {
            String msg = "正在加载中...";
            ZTCallbackBase<ServicePackageModel> callback = new ZTCallbackBase<ServicePackageModel>() {

                @Override
                public void onSuccess(ServicePackageModel t) {
                    onPackage(t);
                }

                public void onPackage(ServicePackageModel pack) {
                    dissmissDialog();
                    // A null package is ignored. A bookable package opens the service order for
                    // "E", the tailor order for "P", and for "JL" the guide on first use and the
                    // service order afterwards. A non-bookable package shows the server's message.
                    if (pack != null) {
                        if (pack.isIsBookable()) {
                            if ("E".equals(orderType)) {
                                TrainNavigator.openServiceOrder(TrainBookActivity.this.context, query, train, seat, pack);
                            } else if ("P".equals(orderType)) {
                                TrainNavigator.openTailorOrder(TrainBookActivity.this.context, query, train, seat, pack);
                                // After the tailor order opens, the page's queryType returns to
                                // its starting value, so the next tap takes the normal paths
                                // again.
                                TrainBookActivity.this.queryType = originalQueryType;//订票结束后设置回来
                            } else if ("JL".equals(orderType)) {
                                // The flag is cleared before the guide opens, so the guide appears
                                // only the first time.
                                if (SharedPreferencesHelper.getBoolean("isJLGuideFrist", true)) {
                                    SharedPreferencesHelper.setBoolean("isJLGuideFrist", false);
                                    TrainNavigator.openServiceOrderGuide(TrainBookActivity.this, query, train, seat, pack, 0);
                                } else {
                                    TrainNavigator.openServiceOrder(TrainBookActivity.this, query, train, seat, pack);
                                }
                            }
                        } else {
                            BaseBusinessUtil.showWaringDialog(TrainBookActivity.this, pack.getResultMessage());
                        }
                    }
                }

                @Override
                public void onError(TZError error) {
                    super.onError(error);
                    dissmissDialog();
                }
            };

            showProgressDialog(msg, requestHelper.requestServicePackage(query, train, seat, "", callback));
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; only the four ids below are handled here.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.guideView) {
            guideView.setVisibility(View.GONE);
        } else if (id == R.id.btnRob) {
            // Version B goes through handleSeatBook with no seat, which after login opens a
            // monitor with no seat types set. Otherwise the popup options come from the
            // robticket_infos2 config JSON, again with no seat.
            if (isVersionB()) {
                handleSeatBook(null);
            } else {
                popupLayout = buildRobDialog(null, (ArrayList<SimpleItemModel>) JsonTools.getBeanList(ZTConfig.getString("robticket_infos2"), SimpleItemModel.class));
                dialogShow.showDialog(this, popupLayout);
            }

            addUmentEventWatch("TD_button_qiangpiao");
        } else if (id == R.id.btnPersonalTailor) {
            showTailorSeats();
            addUmentEventWatch("TD_button_xuanzuo");
        } else if (id == R.id.btnRepairTicket) {
            // The cached stop list is reused when present. Otherwise type 2 fetches the list, adds
            // station codes and then opens the repair page.
            if (stopStations == null) {
                loadStopStations(2);
            } else {
                TrainNavigator.openRepairTicket(this, query, train, stopStations);
            }
            addUmentEventWatch("TD_button_shangchebu");
        }
    }

    /**
     * Builds the tailor popup once. A selection stores the seat, books it as order type "P" with
     * the row position as the query type, and hides the popup.
     */
    private void initTailorPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_pop_personal_tailor, null);
        UIScrollViewNestListView lvSeat = (UIScrollViewNestListView) contentView.findViewById(R.id.lvSeat);
        tailorAdapter = new TailorSeatAdapter(this);
        lvSeat.setAdapter(tailorAdapter);
        tailorAdapter.setOnTailorSelectListener(new TailorSeatAdapter.OnTailorSelectListener() {
            @Override
            public void onSelect(Seat seat, int position) {
                TrainBookActivity.this.seat = seat;
                bookServicePackage(seat, "P", position);
                bottomPopup.hiden();
            }
        });
        bottomPopup.setContentView(contentView);
    }

    /**
     * Lists tailorable seats, and only when the train is psBookable. G, D and C trains offer
     * non-standing, non-sleeper seats with an amount over 20; K, T and Z trains offer the same
     * kind over 40; any train offers sleepers over 50. Example: a D train seat with 21 qualifies,
     * a K train seat with 40 does not.
     */
    private void showTailorSeats() {
        ArrayList<Seat> enabled = new ArrayList<>();
        String trainCode = train.getCode();
        if (train.isPsBookable()) {
            if (train.getSeats() != null) {
                for (Seat seat : train.getSeats()) {
                    String seatName = seat.getName();
                    if (seat.getAmount() > 20 && (trainCode.startsWith("G") || trainCode.startsWith("D") || trainCode.startsWith("C")) &&
                            !seatName.equals("无座") && !seatName.contains("卧")) {
                        enabled.add(seat);
                    } else if (seat.getAmount() > 40 && (trainCode.startsWith("K") || trainCode.startsWith("T") || trainCode.startsWith("Z")) &&
                            !seatName.equals("无座") && !seatName.contains("卧")) {
                        enabled.add(seat);
                    } else if (seat.getAmount() > 50 && seat.getName().contains("卧")) {
                        enabled.add(seat);
                    }
                }
            }
            // An empty filtered list gets a toast instead of an empty popup.
            if (enabled.size() > 0) {
                tailorAdapter.setSeats(enabled, trainCode);
                bottomPopup.show();
            } else {
                showToastMessage("该车次不支持在线选座哦");
            }
        } else {
            BaseBusinessUtil.showWaringDialog(this, "该车次距离发车时间过近或还未开售，暂不支持在线选座哦！");
        }
    }

    /**
     * Fetches stop stations for the current train and caches them in stopStations. Type 2 is the
     * repair flow: each station's code is looked up by name in TrainDBUtil, then the repair page
     * opens. Any other type shows the in-page stop view.
     */
    private void loadStopStations(final int type) {
        String desc = "获取经停站中...";
        BaseBusinessUtil.showLoadingDialog(this, desc);
        requestHelper.queryStopStations(train, new ZTCallbackBase<List<StopStation>>() {

            @Override
            public void onSuccess(List<StopStation> result) {
                onStopStations(result);
            }

            public void onStopStations(List<StopStation> items) {
                super.onSuccess(items);
                dissmissDialog();
                stopStations = (ArrayList<StopStation>) items;
                if (type == 2) {
                    for (StopStation item : stopStations) {
                        String stationCode = TrainDBUtil.getInstance()
                                .getStationTelcode(item.getName());
                        item.setCode(stationCode);
                    }
                    TrainNavigator.openRepairTicket(TrainBookActivity.this, query, train, stopStations);
                } else {
                    stopStationsView.setVisibility(View.VISIBLE);
                    stopStationsView.showStations(TrainBookActivity.this, stopStations, query);
                }
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                dissmissDialog();
            }
        });
    }

    /**
     * Opens the date picker with the selected date formatted as "yyyy-MM-dd" and the given show
     * style.
     */
    protected void openDatePicker(int showStyle) {
        String strDate = DateUtil.formatDate(selectedDate, "yyyy-MM-dd");
        BaseActivityHelper.SwitchDatePickActivity(this, strDate, showStyle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 4115 delivers a chosen date and a student flag. The flag can only switch
                // student on, the title is rebuilt to match, and the date switch and list move to
                // the new date.
                case 4115:
                    Date date = (Date) data.getSerializableExtra("currentDate");
                    boolean isStudent = data.getBooleanExtra("isStudent", false);
                    if (isStudent) {
                        query.setStudent(isStudent);
                    }
                    setupTitle();
                    selectedDate = DateUtil.DateToCal(date, "yyyy-MM-dd");
                    dateSwitchView.onCurrentCalendarChanged(selectedDate);
                    loadTrains(false);

                    break;
                default:
                    break;
            }
        }
        // Request 4097 is the login started by handleSeatBook and bookServicePackage, and a
        // successful login resumes that flow with the stored seat. With the flag off, it reuses
        // the order type already written into query. Any other result restores the starting
        // queryType.
        if (requestCode == 4097) {
            if (resultCode == RESULT_OK) {
                if (isSeatAbEnabled()) {
                    handleSeatBook(seat);
                } else if (seat != null && query != null) {
                    bookServicePackage(seat, query.getOrderType(), queryType);
                }
            } else {
                queryType = originalQueryType;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (seatAdapter != null) {
            seatAdapter.resetState();
        }
    }

    /**
     * 动态生成弹框内容列表
     *
     * @param seatItem  点击的席位信息
     * @param bookItems 抢票按钮的信息
     */
    private LinearLayout buildRobDialog(final Seat seatItem, ArrayList<SimpleItemModel> bookItems) {
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout robTicketLayout = (LinearLayout) inflater.inflate(R.layout.dialog_bg_four_corner_linearlayout, null);
        // Each option becomes one row: "blue" button_background gets the themed drawable, anything
        // else orange. The first row is top-rounded with a divider, the last is bottom-rounded
        // without one, and middle rows are square with a divider. Example: three options give top,
        // middle and bottom; one option takes the first-row style.
        for (int i = 0; i < bookItems.size(); i++) {
            final SimpleItemModel item = bookItems.get(i);
            View view = inflater.inflate(R.layout.dialog_item_rob_ticket, null);
            LinearLayout layRob = (LinearLayout) view.findViewById(R.id.lay);
            RemoteImageView imgLogo = (RemoteImageView) view.findViewById(R.id.ivLogo);
            TextView tvDesc = (TextView) view.findViewById(R.id.txtDesc);
            if (!TextUtils.isEmpty(item.getButton_background()) && "blue".equals(item.getButton_background())) {
                PubFun.setViewBackground(tvDesc, getResources().getDrawable(ThemeUtil.getAttrsId(this, R.attr.bg_ty_green_zx_blue_four_oval)));
            } else {
                tvDesc.setBackgroundResource(R.drawable.bg_orange_four_oval);
            }
            View line = view.findViewById(R.id.line);
            imgLogo.setImage(item.getImage());
            tvDesc.setText(item.getDescribe());
            if (i == 0) {//第一个
                PubFun.setViewBackground(layRob, getResources().getDrawable(R.drawable.btn_white_top_four_oval));
                line.setVisibility(View.VISIBLE);
            } else if (i == bookItems.size() - 1) {//最后一个
                PubFun.setViewBackground(layRob, getResources().getDrawable(R.drawable.btn_white_gray_bottom_oval));
                line.setVisibility(View.GONE);
            } else {
                PubFun.setViewBackground(layRob, getResources().getDrawable(R.drawable.btn_white_gray_no_oval));
                line.setVisibility(View.VISIBLE);
            }

            // Passes the seat captured when the popup was built, with the option's callback key,
            // to handleCallback, then closes the popup.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String type = item.getButton_callback();
                    handleCallback(type, seatItem);
                    dialogShow.dimissDialog();
                }
            });

            robTicketLayout.addView(view);
        }

        return robTicketLayout;
    }

    /**
     * Maps a callback key to an action; keys not listed here do nothing.
     */
    protected void handleCallback(String type, Seat seat) {
        if ("key_monintor".equals(type)) {//强抢
            addUmentEventWatch("TD_qiangpiao");
            addUmentEventWatch("xpage_jk");
            startMonitor(seat, false);
        } else if ("key_servicemonintor".equals(type)) {//优强票
            // Prefers the page's stored seat over the argument, so a seat tapped earlier wins over
            // the seat passed in.
            if (this.seat == null) {
                TrainNavigator.openRobService(this, query, train, seat, false);
            } else {
                TrainNavigator.openRobService(this, query, train, this.seat, false);
            }
            addUmentEventWatch("xpage_yqp");
        } else if ("key_cloud_rob".equals(type)) {//云助手抢票
            // This option ignores the seat and needs the train to list at least one seat.
            if (train != null && train.getSeats() != null && train.getSeats().size() > 0) {
                TrainNavigator.openRobService(this, query, train, null, false);
            } else {
                showToastMessage("该车次不支持抢票");
            }
        } else if (type.equals("key_dg")) {
            // The remaining keys route to the sleeper notice, the tailored type chooser and the
            // passenger-based order respectively.
            warnSleeperThenBook(seat);
            addUmentEventWatch("TD_tieyou_booking");
        } else if (type.equals("key_ps")) {
            chooseSeatQueryType(seat);
            addUmentEventWatch("TD_peisongpiao");
        } else if (type.equals("key_zl")) {
            addUmentEventWatch("TD_12306booking_tie");
            bookWithPassengers(seat);
        }
    }

    /**
     * Builds the monitor handed to the monitor page for the current train.
     */
    private Monitor buildMonitor(Seat seatItem, boolean resign) {
        Monitor monitor = new Monitor();
        // With no seat, no seat types are set.
        if (seatItem != null) {
            HashSet<String> seatTypes = new HashSet<>();
            seatTypes.add(seatItem.getCode());
            monitor.setSeatTypes(seatTypes);//监控席编
        }

        //秒杀参数
        if (train != null && train.isForwardable() && !TextUtils.isEmpty(train.getSale_at())) {
            // Added only for a forwardable train with a non-empty sale_at, as a one-element list.
            List<String> seckillTimes = new ArrayList<>();
            seckillTimes.add(train.getSale_at());
            monitor.setSeckillTimes(seckillTimes);
        }

        monitor.setResign(resign);
        HashSet<String> trainCodes = new HashSet<>();
        trainCodes.add(train.getCode());
        monitor.setTrainCodes(trainCodes);
        ArrayList<Train> selectTrainModels = new ArrayList<Train>();
        selectTrainModels.add(train);
        monitor.setSelectTrainModels(selectTrainModels);
        try {
            // A resign monitor stops at the earlier of the original ticket's departure and this
            // train's departure; both use the "yyyy-MM-dd HH:mm" pattern, so compareTo orders them
            // by time. Without a first ticket and its train, no stop time is set. A non-resign
            // monitor stops at this train's departure, and any exception leaves the stop time
            // unset.
            if (resign) {
                if (tickets != null && !tickets.isEmpty() && tickets.get(0).getTrain() != null) {
                    String departureTime = tickets.get(0).getTrain().getDeparture_at();
                    if (departureTime.compareTo(train.getDeparture_at()) < 0) {
                        monitor.setStopBuyTime(DateUtil.formatDate(departureTime, "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss"));
                    } else {
                        monitor.setStopBuyTime(DateUtil.formatDate(train.getDeparture_at(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss"));
                    }
                }
            } else {
                String timeDeparture = DateUtil.formatDate(train.getDeparture_at(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss");
                monitor.setStopBuyTime(timeDeparture);
            }
        } catch (Exception ex) {
        }

        // An order and tickets from the intent override the resign argument. The monitor carries
        // them, becomes resign, and gets a clone_2 of the query with type 8 and resign set.
        // Otherwise the shared query itself is attached.
        if (order != null && tickets != null) {
            monitor.setOrder(order);
            monitor.setTickets(tickets);

            TrainQuery tempTq = query.clone_2();
            tempTq.setQueryType(8);
            tempTq.setResign(true);
            monitor.setTq(tempTq);

            monitor.setResign(true);
            monitor.setChangeStations(changeStation);
        } else {
            monitor.setTq(query);
        }

        return monitor;
    }

    private void startMonitor(Seat seat, boolean resign) {
        TrainNavigator.openMonitor(this, buildMonitor(seat, resign));
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        // Back closes the topmost overlay first, in this order: stop stations, guide, tailor
        // popup. Only when none is showing does the base handle it.
        if (stopStationsView.isShown()) {
            stopStationsView.setVisibility(View.GONE);
            return true;
        } else if ((guideView != null && guideView.isShown())) {
            guideView.setVisibility(View.GONE);
            return true;
        } else if (bottomPopup != null && bottomPopup.isShow()) {
            bottomPopup.hiden();
            return true;
        }
        return super.onKeyBack(keyCode, event);
    }

    @Subcriber(tag = "T6_TRAIN_BOOK")
    private void onT6TrainBook(int eventCode) {
        if (seat != null) {
            bookWithPassengers(seat);
        }
    }

    @Subcriber(tag = "REFRESH_TRAIN")
    private void onRefreshTrain(int eventCode) {
        if (refreshListView != null) {
            refreshListView.getRefreshListView().startRefresh();
        }
    }

    private void loadRecommend() {
        // Requests recommendation type 2 for the current query. A positive code parses returnValue
        // into recommend and redraws the footer; any other code toasts the server message and
        // keeps the old recommend.
        OrderService.getInstance().queryRecommend(2, query, new ZTCallbackBase<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                onRecommend(result);
            }

            public void onRecommend(JSONObject json) {
                super.onSuccess(json);
                int code = json.optInt("code");
                String message = json.optString("message");
                JSONObject returnObject = json.optJSONObject("returnValue");
                if (code > 0) {
                    recommend = JsonTools.getBean(returnObject.toString(), RecommendModel.class);
                    showRecommend();
                } else {
                    showToastMessage(message);
                }
            }
        });
    }

    public void showRecommend() {
        // Clears the footer before each redraw, so at most one card is shown.
        recommendLayout.removeAllViews();
        if (recommend != null) {
            View view = LayoutInflater.from(this).inflate(R.layout.recommen_listview_head, null);
            RemoteImageView imgIcon = (RemoteImageView) view.findViewById(R.id.imgIcon);
            LinearLayout lyRecommend = (LinearLayout) view.findViewById(R.id.lyRecommend);
            TextView lishiDesc = (TextView) view.findViewById(R.id.lishiDesc);
            TextView ticketPrice = (TextView) view.findViewById(R.id.ticketPrice);

            imgIcon.setImage(recommend.getIcon());
            if (StringUtil.strIsEmpty(recommend.getContent())) {
                lishiDesc.setVisibility(View.GONE);
            } else {
                lishiDesc.setVisibility(View.VISIBLE);
                lishiDesc.setText(recommend.getContent());
            }
            ticketPrice.setText(recommend.getRemark());

            List<IconTitle> titleList = recommend.getIconTitleList();
            // The card is added only when the icon-title list has entries, so an empty list leaves
            // the footer empty and its click inert.
            if (titleList != null && !titleList.isEmpty()) {
                for (int i = 0; i < titleList.size(); i++) {
                    IconTitle item = titleList.get(i);
                    if (i % 2 == 0) {
                        TextView itemView = new TextView(context);
                        itemView.setSingleLine(true);
                        itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        itemView.setTextColor(getResources().getColor(R.color.gray_6));
                        itemView.setText(item.getDisplayValue());
                        lyRecommend.addView(itemView);
                    } else {
                        RemoteImageView itemView = new RemoteImageView(context);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(PubFun.dip2px(context, 25), PubFun.dip2px(context, 25));
                        params.setMargins(AppUtil.dip2px(context, 8), 0, AppUtil.dip2px(context, 8), 0);
                        itemView.setImage(item.getDisplayValue());
                        lyRecommend.addView(itemView, params);
                    }
                }
                recommendLayout.addView(view);
            }

        }
    }

    private void showGuide() {
        // The guide shows at most once: only while the first-guide preference is still true and
        // the client type is ZX, and that preference is cleared straight away.
        if (ZTSharePrefs.getInstance().getBoolean("is_first_train_book_guide", true) && ZTConfig.clientType == Config.ClientType.ZX) {
            ImageUtil.setBackground(this, guideView, R.drawable.bg_train_book_guide);
            guideView.setVisibility(View.VISIBLE);
            ZTSharePrefs.getInstance().putBoolean("is_first_train_book_guide", false);
        }

    }

    @Override
    public String zxGeneratePageId() {
        return "10320660187";
    }

    @Override
    public String tyGeneratePageId() {
        return "10320660210";
    }
}
