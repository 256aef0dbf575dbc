/*
 * Drives a train-ticket booking form: it fills the header from the train and seat passed in, keeps
 * an editable passenger list, lets the user pick seat positions, and submits the order. Arguments
 * are parsed in onCreate, so the views built in onCreateView already have a train, seat and
 * starting passengers to show. After passengers exist, one order-info request returns a captcha
 * flag and a seat-choice model; these decide whether the sign view and seat picker appear. Seat
 * picks are made on temporary lists inside a bottom popup and copied to selectedSeatValues only on
 * confirm; submitOrder then sends them. Submit errors can lead to a warning that hands passengers
 * to another flow, or to a dialog that builds a Monitor for ticket watching.
 */
package com.zt.train.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.AppManager;
import com.app.base.BaseFragment;
import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.config.ZTConfig;
import com.zt.base.datasource.TransferDataSource;
import com.app.base.db.TrainDBUtil;
import com.zt.base.dialog.CommonDialogFactory;
import com.app.base.helper.ZTABHelper;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.model.Note;
import com.zt.base.model.NoteList;
import com.app.base.model.Passenger;
import com.app.base.model.User;
import com.zt.base.model.train.SimpleItemModel;
import com.zt.base.model.train6.ChooseItemModel;
import com.zt.base.model.train6.ChooseModel;
import com.app.base.model.train6.Order;
import com.zt.base.model.train6.OrderRequestResult;
import com.zt.base.model.train6.Seat;
import com.app.base.model.train6.Train;
import com.app.base.model.train6.TrainQuery;
import com.app.base.uc.IButtonClickListener;
import com.app.base.uc.OnSelectDialogListener;
import com.app.base.uc.RemoteImageView;
import com.zt.base.uc.SimpleDialogShow;
import com.app.base.uc.SwipeLayout;
import com.app.base.uc.ToastView;
import com.app.base.uc.UIBottomPopupView;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.DateUtil;
import com.app.base.utils.ExecutorTool;
import com.app.base.utils.JsonTools;
import com.app.base.utils.PubFun;
import com.app.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;
import com.app.base.utils.UserUtil;
import com.zt.train.R;
import com.zt.train.activity.TBOrderInputActivity;
import com.zt.train.activity.TrainBookActivity;
import com.app.train.main.helper.TrainNavigator;
import com.zt.train.widget.PassengerBaseAdapter;
import com.zt.train.widget.PassengerListLayout;
import com.zt.train.widget.dama.ZTSignTouchView;
import com.zt.train6.service.OrderService;
import com.zt.train6.model.Monitor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * Fragment behind the booking screen; it also serves as click listener for its own views and the
 * popup buttons, and receives back-press and passenger-selection callbacks from
 * TBOrderInputActivity.
 */
public class TBOrderInputZLFragment extends BaseFragment implements View.OnClickListener, TBOrderInputActivity.BackPressListener,
        TBOrderInputActivity.PassengerSelectListener {


    /**
     * Ticket-type notes loaded from config under "tickTypes"; showTicketTypeDialog uses their
     * labels as dialog rows and their codes as passenger ticket types.
     */
    final NoteList ticketTypeNotes = ZTConfig.getNoteList("tickTypes");
    /**
     * Live passenger list shared by reference with the adapter, and handed to submit, the monitor
     * and the trainQuery, so changes made here show up in all of them.
     */
    protected final ArrayList<Passenger> passengers = new ArrayList<>(5);
    /**
     * Seat values confirmed in the popup and sent with submitOrder; empty when the user has not
     * chosen seats.
     */
    protected final List<String> selectedSeatValues = new ArrayList<>();
    /**
     * Working copy of the seat values while the popup is open; loaded from selectedSeatValues on
     * open and copied back only on confirm, so cancel discards changes.
     */
    private final List<String> tempSelectedValues = new ArrayList<>();
    /**
     * Descriptions matching selectedSeatValues in the same order.
     */
    private final List<String> selectedDescriptions = new ArrayList<>();
    /**
     * Working descriptions kept in step with tempSelectedValues; updateSelectedText joins them for
     * the chosen-seat label.
     */
    private final List<String> tempSelectedDescriptions = new ArrayList<>();

    /**
     * Query context from the "cq" argument; its source, transfer flags and passenger list are read
     * during submit, monitor building and navigation.
     */
    protected TrainQuery trainQuery;
    protected Train selectedTrain;
    protected Seat selectedSeat;
    /**
     * Seat-choice model from the order-info response; null until that response arrives, which
     * keeps the seat picker hidden.
     */
    protected ChooseModel chooseModel;
    /**
     * Set from the order-info response; when true the sign view is shown and reloaded after every
     * submit error.
     */
    protected boolean showCaptcha = false;

    protected ZTSignTouchView signView;

    protected PassengerListLayout passengerListLayout;
    protected PassengerBaseAdapter passengerAdapter;
    private LinearLayout chooseItemLayout;
    private UIBottomPopupView choosePopup;
    private View popView;
    private LinearLayout popChooseLayout;
    private TextView chooseTitleView;
    private TextView chooseTagView;
    private TextView chooseMsgView;
    private TextView popChooseTitleView;
    private TextView chooseTextView;
    private TextView popMessageView;

    /**
     * Guards queryOnFirstLoad so the order-info request is only sent on its first call.
     */
    boolean firstLoad = true;
    //候补按钮容器
    private LinearLayout robTicketContainer;

    /**
     * Created lazily and reused each time the rob-ticket options are shown.
     */
    private SimpleDialogShow robDialog;

    /**
     * Format template filled with the configured maximum passenger count.
     */
    private final String maxPassengerTip = "最多只能添加%s位乘客";
    /**
     * Format template filled with how many passengers still lack a seat pick.
     */
    private final String remainPassengerTip = "还差%s位乘客没有选择";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are parsed here, before onCreateView, because the header, adapter and
        // passenger list all read the parsed fields.
        super.onCreate(savedInstanceState);
        addUmentEventWatch("HBzl_orderedit");
        Bundle args = getArguments();
        parseArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are wired before the passenger list and header so the click targets and choose
        // views exist when the adapter and train info are set.
        View view = inflater.inflate(R.layout.fragment_tb_order_input_zl, container, false);
        initViews(view);
        initTitleBar(view);
        initPassengerList(view);
        showTrainInfo(view, selectedTrain, selectedSeat);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With passengers already known (from arguments or saved history) the order-info request
        // goes out now; otherwise it waits for the first onPassengersChanged.
        if (!passengers.isEmpty()) {
            queryOnFirstLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        actionZTLogPage("10320660191","10320660211");
    }

    /**
     * Reads the "train", "cq" and "seat" arguments and the optional "passengers" list; when no
     * passengers arrive it falls back to loadPassengers, which needs trainQuery set first.
     */
    protected void parseArguments(Bundle args) {
        selectedTrain = (Train) args.getSerializable("train");
        trainQuery = (TrainQuery) args.getSerializable("cq");
        selectedSeat = (Seat) args.getSerializable("seat");
        ArrayList<Passenger> existedPassengers = (ArrayList<Passenger>) args.getSerializable("passengers");
        if (existedPassengers != null) {
            passengers.addAll(existedPassengers);
        }
        if (passengers.isEmpty()) {
            List<Passenger> savedPassengers = loadPassengers();
            if (!PubFun.isEmpty(savedPassengers)) {
                passengers.addAll(savedPassengers);
            }
        }
    }

    /**
     * Prefers the passenger list already carried by trainQuery; failing that, parses the JSON list
     * saved under "zl_last_book_passengers" by onSubmitClick. Returns null when neither exists.
     */
    @Nullable
    List<Passenger> loadPassengers() {
        List<Passenger> passengers = null;
        if (!PubFun.isEmpty(trainQuery.getPassengers())) {
            passengers = trainQuery.getPassengers();
        } else {
            String historyPassengerJson = ZTSharePrefs.getInstance().getString("zl_last_book_passengers");
            if (StringUtil.strIsNotEmpty(historyPassengerJson)) {
                passengers = JsonTools.getBeanList(historyPassengerJson, Passenger.class);
            }
        }
        return passengers;
    }

    protected void initTitleBar(View view) {
        // Left title button routes through handleBack so the exit confirmation applies; returning
        // true marks the tap as handled. The right button logs an event and opens the booking
        // notes page.
        super.initTitle(view, "车票预订", "预订说明").setButtonClickListener(new IButtonClickListener() {
            @Override
            public boolean left(View v) {
                handleBack();
                return true;
            }

            @Override
            public void right(View v) {
                super.right(v);
                addUmentEventWatch("zl_ordernote");
                TrainNavigator.openWebPage(context,
                        "预订须知",
                        "http://help.example/help/info_gpsm.html?type=zl");
            }
        });
    }

    protected void initViews(View view) {
        // The sign view is always configured with method "order"; it is hidden at first because
        // showCaptcha is false until the order-info response sets it.
        signView = (ZTSignTouchView) AppViewUtil.findViewById(view, R.id.zl_book_sign);
        signView.setMethod("order");
        if (showCaptcha) {
            signView.setVisibility(View.VISIBLE);
            signView.reload();
        } else {
            signView.setVisibility(View.GONE);
        }
        AppViewUtil.setClickListener(view, R.id.zl_book_submit, this);
        chooseItemLayout = (LinearLayout) view.findViewById(R.id.layChooseItem);
        chooseMsgView = (TextView) view.findViewById(R.id.txtChooseMsg);
        chooseTitleView = (TextView) view.findViewById(R.id.txtChooseTitle);
        chooseTagView = (TextView) view.findViewById(R.id.txtChooseTag);
        chooseTextView = (TextView) view.findViewById(R.id.txtChoose);
        chooseItemLayout.setOnClickListener(this);
        choosePopup = (UIBottomPopupView) view.findViewById(R.id.popChoose);

        // Hides the seat-choice row when no valid choose model is loaded yet.
        updateChooseItem();

    }

    /**
     * The same listener handles the left, right and empty buttons of the list; onClick tells them
     * apart by view id.
     */
    protected void initPassengerList(View view) {
        passengerListLayout = (PassengerListLayout) AppViewUtil.findViewById(view, R.id.zl_book_passenger_layout);
        passengerListLayout.setLeftTextClickListener(this);
        passengerListLayout.setRightTextClickListener(this);
        passengerListLayout.setEmptyClickListener(this);
        passengerAdapter = new PassengerBookAdapter(getActivity(), passengers, R.layout.item_passenger_book);
        passengerListLayout.setAdapter(passengerAdapter);
    }

    /**
     * Fills the header from the train and seat; the departure reminder line is hidden when its
     * text is empty so no blank row remains.
     */
    protected void showTrainInfo(View view, Train train, Seat seat) {
        if (selectedTrain != null) {
            AppViewUtil.setText(view, R.id.txtDate, train.getDeparture_date());
            AppViewUtil.setText(view, R.id.txtStartStation, train.getFrom_name());
            AppViewUtil.setText(view, R.id.txtStartTime, train.getDeparture_time());
            AppViewUtil.setText(view, R.id.txtDesStation, train.getTo_name());
            AppViewUtil.setText(view, R.id.txtDepartureTimeRemind, train.getDeparture_time_remind());
            if (TextUtils.isEmpty(train.getDeparture_time_remind())) {
                AppViewUtil.setVisibility(view, R.id.txtDepartureTimeRemind, View.GONE);
            } else {
                AppViewUtil.setVisibility(view, R.id.txtDepartureTimeRemind, View.VISIBLE);
            }
            AppViewUtil.setText(view, R.id.txtDesTime, train.getArrival_time());
            AppViewUtil.setText(view, R.id.txtTrainNo, train.getCode());
        }
        if (seat != null) {
            AppViewUtil.setText(view, R.id.txtSeatType, seat.getName());
            // Price text is prefixed with a yen sign and a space.
            AppViewUtil.setText(view, R.id.txtSeatPrice, "¥ " + seat.getPriceStr());
        }
    }

    /**
     * Shows the seat-choice row only for a valid choose model; the tag label is filled only when
     * the model has a tag.
     */
    protected void updateChooseItem() {
        if (chooseModel != null && chooseModel.isValid()) {
            chooseItemLayout.setVisibility(View.VISIBLE);
            chooseTitleView.setText(chooseModel.getTitle());
            if (!TextUtils.isEmpty(chooseModel.getTag())) {
                chooseTagView.setVisibility(View.VISIBLE);
                chooseTagView.setText(chooseModel.getTag());
            }
        } else {
            chooseItemLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Event-bus handler for account changes; a state of 1 drops all passengers and asks the server
     * for order info again.
     */
    @Subcriber(tag = "passegner_clear_on_account_change")
    protected void onAccountChanged(int changeState) {
        if (changeState == 1) {
            clearPassengers();
        }
    }

    /**
     * Clears the shared list, redraws it and re-requests order info directly, bypassing the
     * firstLoad guard.
     */
    void clearPassengers() {
        passengers.clear();
        passengerAdapter.refresh();
        requestOrderCheck();
    }

    /**
     * Asks the order service for order info on the current query, train and seat; the callback
     * stores the captcha flag and seat-choice model and refreshes the views that depend on them.
     */
    protected void requestOrderCheck() {
        ZTCallbackBase<OrderRequestResult> orderRequestResultCallback = new ZTCallbackBase<OrderRequestResult>() {
            @Override
            public void onSuccess(OrderRequestResult result) {
                handleResult(result);
            }

            public void handleResult(final OrderRequestResult result) {
                final User user = UserUtil.getUserInfo().getT6User();
                // Returned passengers are stored in the local database under the logged-in user's
                // login on a background thread; nothing is stored without a user or passenger
                // list.
                if (result.getPassengers() != null && user != null) {
                    //保存乘客
                    ExecutorTool.execute(new Runnable() {
                        @Override
                        public void run() {
                            TrainDBUtil.getInstance().saveT6Passenger(result.getPassengers(), user.getLogin());
                        }
                    });
                }
                showCaptcha = result.isShow_captcha();
                chooseModel = result.getSeat_items();
                // Only turns the sign view on here; a false flag leaves its current visibility as
                // it is.
                if (showCaptcha) {
                    signView.setVisibility(View.VISIBLE);
                    signView.reload();
                }
                updateChooseItem();
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                dissmissDialog();
            }
        };
        OrderService.getInstance().requestOrderInfo(trainQuery, selectedTrain, selectedSeat, orderRequestResultCallback);
    }

    /**
     * Sends the order-info request once; later calls do nothing while firstLoad is false.
     */
    private void queryOnFirstLoad() {
        if (firstLoad) {
            firstLoad = false;
            requestOrderCheck();
        }
    }

    /**
     * Adds a copy of the adapter's last passenger right after that passenger, with ticket type
     * "2", unless the list already holds the configured maximum, in which case a toast shows the
     * limit.
     */
    private void addPassenger() {
        if (passengers.size() >= ZTConfig.getT6OrderMaxPassengerCount()) {
            String tipText = String.format(maxPassengerTip, ZTConfig.getT6OrderMaxPassengerCount());
            ToastView.showToast(tipText, getActivity());
            return;
        }
        final Passenger lastPassenger = passengerAdapter.getLastPassenger().clone();
        int insertPosition = passengers.indexOf(lastPassenger) + 1;
        lastPassenger.setTicket_type("2");
        passengers.add(insertPosition, lastPassenger);
        passengerAdapter.refresh();

        // A new passenger changes how many seats must be picked, so earlier seat choices are
        // dropped.
        resetSelection();
    }

    /**
     * Every passenger gets the chosen seat's code as seat type right before submission.
     */
    private void updateSeatType() {
        for (Passenger passenger : passengers) {
            passenger.setSeat_type(selectedSeat.getCode());
        }
    }

    /**
     * Submits the passengers with the sign, the query source (empty when absent) and the confirmed
     * seat values; the value returned by the service call is given to the progress dialog.
     */
    protected void submitOrder(String sign, final List<Passenger> passengers) {
        String source = "";
        if (trainQuery != null && !TextUtils.isEmpty(trainQuery.getSource())) {
            source = trainQuery.getSource();
        }
        ZTCallbackBase<Order> callbackBase = new ZTCallbackBase<Order>() {
            @Override
            public void onSuccess(Order order) {
                handleOrder(order);
            }

            public void handleOrder(Order order) {
                dissmissDialog();
                // A null order or a detached fragment ends handling with the dialog already
                // dismissed.
                if (order == null || getActivity() == null) {
                    return;
                }
                OrderService.getInstance().setJsContext("order", order);


                // Orders from a transfer search are bound to the last transfer and the pay screen
                // is opened for a result with request code 29572; other orders open the pay screen
                // directly.
                if (trainQuery.isFromTransfer()) {
                    TransferDataSource.bindTrainOrderInLastTransfer(order, trainQuery.getIndex());
                    TrainNavigator.openOrderPayForResult(getActivity(), order, 29572);
                } else {
                    TrainNavigator.openOrderPay(getActivity(), order);
                }
            }

            @Override
            public void onError(TZError error) {
                dissmissDialog();
                // The previous sign is reloaded after any failure so the next submit carries a
                // fresh one.
                if (showCaptcha) {
                    signView.reload();
                }
                // Error code 991300 opens the warning dialog, 991311 the rob-ticket dialog; any
                // other code gets the default error handling.
                if (error.getCode() == 991300) {
                    showWarningDialog(error, passengers);
                } else if (error.getCode() == 991311) {
                    showRobTicketDialog(error);
                } else {
                    super.onError(error);
                }
            }
        };
        String message = "正在提交订单";
        showProgressDialog(message, OrderService.getInstance().submitOrder(sign, passengers, source, selectedSeatValues, callbackBase));
    }

    private void showRobTicketDialog(TZError error) {
        // Two-choice dialog with the server message: the first button calls finishActivityAfter
        // with TrainBookActivity and posts 1 on "REFRESH_TRAIN"; the second opens the monitor
        // options.
        BaseBusinessUtil.selectDialog(getActivity(), new OnSelectDialogListener() {

            @Override
            public void onSelect(boolean selected) {
                if (selected) {
                    showMonitorDialog();
                } else {
                    //刷新余票
                    AppManager.getAppManager().finishActivityAfter(TrainBookActivity.class);
                    EventBus.getDefault().post(1, "REFRESH_TRAIN");
                }

            }
        }, "抢位失败", error.getMessage(), "刷新余票", "去抢票");
    }


    /**
     * In AB version "B" the monitor editor opens directly; otherwise the options listed in config
     * "robticket_infos2" are shown as tappable rows in the reused dialog.
     */
    private void showMonitorDialog() {

        Monitor monitor = buildMonitor();

        if (ZTABHelper.getXVersion().equalsIgnoreCase("B")) {

            TrainNavigator.openMonitorEdit(getActivity(), monitor, false, "MONITOR");

        } else {

            String robTicketInfos = ZTConfig.getString("robticket_infos2");

            ArrayList<SimpleItemModel> list = (ArrayList<SimpleItemModel>) JsonTools.getBeanList(robTicketInfos,
                    SimpleItemModel.class);

            robTicketContainer = buildRobTicketView(list, monitor);

            if (robDialog == null) {
                robDialog = new SimpleDialogShow();
            }

            robDialog.showDialog(getActivity(), robTicketContainer);
        }

    }

    /**
     * Builds a watch request for this one train: its seat type when a seat is set, the sale time
     * as a seckill time only for forwardable trains with a sale time, the train code, the train
     * model, and the departure time as stop-buy time.
     */
    private Monitor buildMonitor() {

        Monitor monitor = new Monitor();
        if (selectedSeat != null) {
            HashSet<String> seatTypes = new HashSet<>();
            seatTypes.add(selectedSeat.getCode());
            monitor.setSeatTypes(seatTypes);
        }

        if (selectedTrain != null && selectedTrain.isForwardable() && !TextUtils.isEmpty(selectedTrain.getSale_at())) {

            List<String> seckillTimes = new ArrayList<>();
            seckillTimes.add(selectedTrain.getSale_at());
            monitor.setSeckillTimes(seckillTimes);
        }

        HashSet<String> trainCodes = new HashSet<>();
        trainCodes.add(selectedTrain.getCode());
        monitor.setTrainCodes(trainCodes);

        ArrayList<Train> selectTrainModels = new ArrayList<>();
        selectTrainModels.add(selectedTrain);
        monitor.setSelectTrainModels(selectTrainModels);

        // Departure time is reparsed from "yyyy-MM-dd HH:mm" into "yyyy-MM-dd HH:mm:ss", appending
        // seconds.
        monitor.setStopBuyTime(DateUtil.formatDate(selectedTrain.getDeparture_at(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss"));

        // Stores the live passenger list in trainQuery as a side effect, so the query given to the
        // monitor carries the passengers.
        trainQuery.setPassengers(passengers);

        monitor.setTq(trainQuery);
        monitor.setPassengers(passengers);

        return monitor;

    }

    /**
     * @param itemDatas
     * @param monitor
     * @return
     */
    private LinearLayout buildRobTicketView(ArrayList<SimpleItemModel> itemDatas, final Monitor monitor) {
        // Inflates one row per config item into a new container and replaces robTicketContainer
        // with it on each call.
        final LayoutInflater inflater = LayoutInflater.from(getActivity());

        robTicketContainer = (LinearLayout) inflater.inflate(R.layout.dialog_bg_four_corner_linearlayout, null);

        for (int i = 0; i < itemDatas.size(); i++) {

            final SimpleItemModel item = itemDatas.get(i);
            View view = inflater.inflate(R.layout.dialog_item_rob_ticket, null);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.lay);
            RemoteImageView logoImage = (RemoteImageView) view.findViewById(R.id.ivLogo);
            TextView desc = (TextView) view.findViewById(R.id.txtDesc);

            // Items whose button background is "blue" get the themed blue oval; all others get the
            // orange oval.
            if (!TextUtils.isEmpty(item.getButton_background()) && "blue".equals(item.getButton_background())) {
                PubFun.setViewBackground(desc, getResources().getDrawable(ThemeUtil.getAttrsId(getActivity(), R.attr.bg_ty_green_zx_blue_four_oval)));
            } else {
                desc.setBackgroundResource(R.drawable.bg_orange_four_oval);
            }

            View line = view.findViewById(R.id.line);

            logoImage.setImage(item.getImage());
            desc.setText(item.getDescribe());

            // Row backgrounds give the list rounded ends: first row top-rounded with a divider,
            // last row bottom-rounded without one, middle rows square with a divider. A single row
            // takes the first-row style since i == 0 is checked first.
            if (i == 0) {
                PubFun.setViewBackground(layout, getResources().getDrawable(R.drawable.btn_white_top_four_oval));
                line.setVisibility(View.VISIBLE);
            } else if (i == itemDatas.size() - 1) {
                PubFun.setViewBackground(layout, getResources().getDrawable(R.drawable.btn_white_gray_bottom_oval));
                line.setVisibility(View.GONE);
            } else {
                PubFun.setViewBackground(layout, getResources().getDrawable(R.drawable.btn_white_gray_no_oval));
                line.setVisibility(View.VISIBLE);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The item's callback string picks the action in handleBookAction; the dialog
                    // is dismissed whether or not an action matched.
                    String action = item.getButton_callback();

                    handleBookAction(action, selectedSeat, monitor);

                    robDialog.dimissDialog();
                }
            });


            robTicketContainer.addView(view);
        }


        return robTicketContainer;
    }

    /**
     * "key_monintor" opens the monitor screen with the built monitor; "key_cloud_rob" stores the
     * passengers in trainQuery and opens cloud rob for this train and seat. Other actions do
     * nothing.
     */
    protected void handleBookAction(String action, Seat selectedSeat, Monitor monitor) {

        if ("key_monintor".equals(action)) {
            TrainNavigator.openMonitor(getActivity(), monitor);
        } else if ("key_cloud_rob".equals(action)) {
            ArrayList<Object> typassengers = new ArrayList<>();
            for (Passenger p : passengers) {
                typassengers.add(p.convert2TyPassenger());
            }

            trainQuery.setPassengers(passengers);
            TrainNavigator.openCloudRob(getActivity(), trainQuery, selectedTrain, selectedSeat, false);
        }
    }

    /**
     * Shows the server message with close and continue buttons; continue converts each submitted
     * passenger and posts the list on the "ZL_TO_DG" event tag.
     */
    private void showWarningDialog(TZError error, final List<Passenger> passengers) {

        BaseBusinessUtil.selectDialog(getActivity(), new OnSelectDialogListener() {

            @Override
            public void onSelect(boolean selected) {
                if (selected) {

                    List<Object> selectedPassengers = new ArrayList<>();
                    for (Passenger passenger : passengers) {
                        selectedPassengers.add(passenger.convert2TyPassenger());
                    }

                    EventBus.getDefault().post(selectedPassengers, "ZL_TO_DG");

                }
            }
        }, "温馨提示", error.getMessage(), "关闭", "继续购票");
    }

    /**
     * Seat types are updated before submitting because submitOrder reads them from the passengers.
     * The booking type and passenger list are saved right after the request starts, so they are
     * stored whether or not the order succeeds.
     */
    private void onSubmitClick() {
        updateSeatType();
        submitOrder(signView.getSign(), passengers);
        ZTSharePrefs.getInstance().putString("last_book_type", "ZL");
        ZTSharePrefs.getInstance().putString("ab_last_book_type", "ZL");

        //保存最后一次的乘客信息
        ZTSharePrefs.getInstance().commitData("zl_last_book_passengers", passengers);
    }

    /**
     * Chooses where adding passengers leads. When config "ab_last_book_type" is "ZL", a logged-in
     * user gets passenger select and others get login. Otherwise a logged-in user gets passenger
     * select, a user on their first edit gets login, and anyone else gets the plain passenger
     * list.
     */
    void onAddPassengerClick() {
        //是否第一次添加乘客
        boolean firstEditPassenger = ZTSharePrefs.getInstance().getBoolean("ab_first_edit_passenger", true);
        ZTSharePrefs.getInstance().putBoolean("ab_first_edit_passenger", false);
        User user = UserUtil.getUserInfo().getT6User();
        if ("ZL".equalsIgnoreCase(ZTConfig.getString("ab_last_book_type", ""))) {
            if (user != null) {
                TrainNavigator.openPassengerSelect(getActivity(), passengers);
            } else {
                TrainNavigator.openLogin12306(TBOrderInputZLFragment.this);
            }
        } else {

            if (user != null) {
                TrainNavigator.openPassengerSelect(getActivity(), passengers);
            } else if (firstEditPassenger) {
                TrainNavigator.openLogin12306(TBOrderInputZLFragment.this);
                addUmentEventWatch("HBAP_12306");
            } else {
                TrainNavigator.openPassengerList(getActivity(), null, trainQuery.getOrderType());
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.list_linear_layout_left_button) {
            addUmentEventWatch("ZLOW_add_passenger");
            // The left button clears the first-edit flag before onAddPassengerClick reads it, so
            // this path never takes the first-edit login branch.
            ZTSharePrefs.getInstance().putBoolean("ab_first_edit_passenger", false);
            onAddPassengerClick();
        } else if (id == R.id.list_linear_layout_right_button) {
            addUmentEventWatch("ZLOW_add_passenger");
            addPassenger();
        } else if (id == R.id.list_linear_layout_empty_button) {
            addUmentEventWatch("ZLOW_add_passenger");
            onAddPassengerClick();
        } else if (id == R.id.zl_book_submit) {
            onSubmitClick();
            addUmentEventWatch("ZLOW_submit_pay");
        } else if (id == R.id.layChooseItem) {
            // Opening the seat picker needs passengers because the number of seats to pick equals
            // the passenger count.
            if (passengers.isEmpty()) {
                ToastView.showToast("请先选择乘客", getActivity());
            } else {
                // The working lists are reloaded from the confirmed choice each time the popup
                // opens, so edits cancelled earlier do not carry over.
                tempSelectedValues.clear();
                tempSelectedValues.addAll(selectedSeatValues);
                tempSelectedDescriptions.clear();
                tempSelectedDescriptions.addAll(selectedDescriptions);
                initChoosePopup();
                refreshChooseSeats();
                choosePopup.show();
            }
            addUmentEventWatch("ZLOW_zaixianxuanzuo");
        } else if (id == R.id.btnPopChooseConfirm) {
            // Confirm accepts either no seats or one seat per passenger. With 3 passengers and 1
            // seat picked, the toast reports 3 - 1 = 2 passengers still missing and the popup
            // stays open.
            if (passengers.size() != tempSelectedValues.size() && tempSelectedValues.size() != 0) {
                ToastView.showToast(String.format(remainPassengerTip, passengers.size() - tempSelectedValues.size()), getActivity());
            } else {
                selectedSeatValues.clear();
                selectedSeatValues.addAll(tempSelectedValues);

                selectedDescriptions.clear();
                selectedDescriptions.addAll(tempSelectedDescriptions);

                updateSelectedText();
                choosePopup.hiden();
            }
        } else if (id == R.id.btnPopChooseCancel) {
            // Cancel only hides the popup; the working lists are reloaded the next time it opens.
            choosePopup.hiden();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 4118 an OK result opens passenger select and any other result opens the
        // passenger list; both log their own event.
        if (requestCode == 4118) {
            if (resultCode == Activity.RESULT_OK) {
                addUmentEventWatch("HBAP_12306_login");
                TrainNavigator.openPassengerSelect(getActivity(), passengers);
            } else {
                addUmentEventWatch("HBAP_12306_close");
                TrainNavigator.openPassengerList(getActivity(), null, trainQuery.getOrderType());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Joins the descriptions with commas, e.g. ["A", "B"] becomes "A,B"; an empty list clears the
     * label.
     */
    private void updateSelectedText() {
        String txt = "";
        String split = "";
        for (String desc : tempSelectedDescriptions) {
            txt += (split + desc);
            split = ",";
        }
        chooseTextView.setText(txt);
    }

    /**
     * Single-choice dialog of ticket-type labels with the passenger's current type pre-selected;
     * the chosen index is read as a position in ticketTypeNotes, and its code is written to the
     * passenger before the list is redrawn.
     */
    protected void showTicketTypeDialog(final Passenger passenger) {
        String[] labels = ticketTypeNotes.getLabels();
        Note currentNote = ticketTypeNotes.getByCode(passenger.getTicket_type());
        List<Note> currentNotes = new ArrayList<>(4);
        currentNotes.add(currentNote);
        boolean[] selectArray = ticketTypeNotes.getSelectArray(currentNotes);

        new CommonDialogFactory(getActivity())
                .setTitle("选择购票类型")
                .setContentType(3)
                .setListLimit(1)
                .setContentData(labels)
                .setListSelected(selectArray)
                .setListener(new CommonDialogFactory.OnDialogClickListener() {
                    @Override
                    public void onClick(Bundle data, DialogInterface dialog, int buttonIndex) {
                        dialog.dismiss();
                        Note newTicketType = ticketTypeNotes.get(buttonIndex);
                        passenger.setTicket_type(newTicketType.getCode());
                        passengerAdapter.refresh();
                    }
                })
                .create()
                .show();
    }

    /**
     * Inflates the popup content once and wires its buttons to this fragment; later calls reuse
     * the same views.
     */
    private void initChoosePopup() {
        if (popView == null) {
            popView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_zl_choose_pop, null);
            popMessageView = (TextView) popView.findViewById(R.id.txtPopMessage);
            popChooseTitleView = (TextView) popView.findViewById(R.id.txtPopChooseTitle);
            TextView btnCancel = (TextView) popView.findViewById(R.id.btnPopChooseCancel);
            TextView btnConfirm = (TextView) popView.findViewById(R.id.btnPopChooseConfirm);

            popChooseLayout = (LinearLayout) popView.findViewById(R.id.layPopChoose);
            btnCancel.setOnClickListener(this);
            btnConfirm.setOnClickListener(this);
            choosePopup.setContentView(popView);
        }
    }

    /**
     * Drops the confirmed seat choice and its label; the working lists are left alone because
     * opening the popup reloads them.
     */
    private void resetSelection() {
        chooseTextView.setText("");
        selectedSeatValues.clear();
        selectedDescriptions.clear();
    }

    /**
     * Rebuilds the seat grid from the choose model. It needs the popup views, a model and at least
     * one passenger, or it returns without changes.
     */
    private void refreshChooseSeats() {
        if (popChooseLayout == null || chooseModel == null) {
            return;
        }
        if (passengers.isEmpty()) {
            return;
        }
        popChooseTitleView.setText(chooseModel.getTitle());
        if (TextUtils.isEmpty(chooseModel.getTip())) {
            popMessageView.setVisibility(View.GONE);
        } else {
            popMessageView.setVisibility(View.VISIBLE);
            popMessageView.setText(chooseModel.getTip());
        }
        popChooseLayout.removeAllViews();
        int countPassengers = passengers.size();

        List<List<ChooseItemModel>> listitemMode = null;

        // The layout template follows the passenger count: 1 and 2 use their own, 3 to 5 use their
        // own and fall back to the two-passenger template when that is null, and more than 5
        // always use the two-passenger template.
        if (countPassengers == 1) {
            listitemMode = chooseModel.getOne();

        } else if (countPassengers == 2) {
            listitemMode = chooseModel.getTwo();
        } else if (countPassengers == 3) {

            listitemMode = chooseModel.getThree();

            if (listitemMode == null) {
                listitemMode = chooseModel.getTwo();
            }
        } else if (countPassengers == 4) {

            listitemMode = chooseModel.getFour();
            if (listitemMode == null) {
                listitemMode = chooseModel.getTwo();
            }
        } else if (countPassengers == 5) {

            listitemMode = chooseModel.getFive();
            if (listitemMode == null) {
                listitemMode = chooseModel.getTwo();
            }
        } else if (countPassengers != 0) {//默认给最接近的模板 like 2
            listitemMode = chooseModel.getTwo();
        }


        if (listitemMode != null) {

            // Each inner list becomes one centred horizontal row; its checkboxes share the row
            // width equally through weight 1.
            for (final List<ChooseItemModel> itemList : listitemMode) {


                LinearLayout lineLayout = new LinearLayout(getActivity());
                lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                lineLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

                lineLayout.setPadding(this.getResources().getDimensionPixelSize(R.dimen.px_20), 0, this.getResources().getDimensionPixelSize(R.dimen.px_20), 0);
                lineLayout.setGravity(Gravity.CENTER);

                for (final ChooseItemModel item : itemList) {
                    CheckBox box = new CheckBox(context);

                    LinearLayout.LayoutParams paramsBox = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    paramsBox.weight = 1;


                    box.setGravity(Gravity.CENTER);
                    box.setLayoutParams(paramsBox);

                    box.setTextColor(getResources().getColor(R.color.gray_9));
                    box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    // The default check mark is replaced with a transparent drawable, so the state
                    // is shown only by the seat-letter drawable or the text.
                    box.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
                    box.setPadding(0, this.getResources().getDimensionPixelSize(R.dimen.px_44), 0, this.getResources().getDimensionPixelSize(R.dimen.px_44));
                    box.setEnabled(item.isEnable());

                    // Details A, B, C, D, F and X get themed seat drawables; any other detail
                    // shows the item's text.
                    if ("A".equals(item.getDetail())) {

                        box.setButtonDrawable(getResources().getDrawable(ThemeUtil.getAttrsId(context, R.attr.btn_seat_a)));

                    } else if ("B".equals(item.getDetail())) {

                        box.setButtonDrawable(getResources().getDrawable(ThemeUtil.getAttrsId(context, R.attr.btn_seat_b)));

                    } else if ("C".equals(item.getDetail())) {

                        box.setButtonDrawable(getResources().getDrawable(ThemeUtil.getAttrsId(context, R.attr.btn_seat_c)));


                    } else if ("D".equals(item.getDetail())) {

                        box.setButtonDrawable(getResources().getDrawable(ThemeUtil.getAttrsId(context, R.attr.btn_seat_d)));

                    } else if ("F".equals(item.getDetail())) {

                        box.setButtonDrawable(getResources().getDrawable(ThemeUtil.getAttrsId(context, R.attr.btn_seat_f)));

                    } else if ("X".equals(item.getDetail())) {

                        box.setButtonDrawable(getResources().getDrawable(ThemeUtil.getAttrsId(context, R.attr.btn_wupu)));

                    } else {
                        box.setText(item.getText());
                    }

                    // Sets the popup title to the number of seats still to pick, or to the
                    // finished text once every passenger has one.
                    if (passengers.size() - tempSelectedValues.size() > 0) {
                        popChooseTitleView.setText(String.format(remainPassengerTip, passengers.size() - tempSelectedValues.size()));
                    } else {
                        popChooseTitleView.setText("已选择完成");
                    }
                    if (tempSelectedValues.contains(item.getValue())) {
                        box.setChecked(true);
                    } else {
                        box.setChecked(false);
                    }
                    // Keeps the working picks at most one per passenger. Picking a new seat when
                    // all are taken drops the oldest pick and rebuilds the grid so its box shows
                    // unchecked. With 2 passengers and [v1, v2] picked, tapping v3 gives [v2, v3].
                    box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            int totalPassengers = passengers.size();

                            int remainPassengers = totalPassengers - tempSelectedValues.size();
                            if (!tempSelectedValues.contains(item.getValue())) {
                                if (remainPassengers > 0) {
                                    tempSelectedValues.add(item.getValue());
                                    tempSelectedDescriptions.add(item.getDescription());
                                } else {
                                    tempSelectedValues.remove(0);
                                    tempSelectedDescriptions.remove(0);
                                    tempSelectedValues.add(item.getValue());
                                    tempSelectedDescriptions.add(item.getDescription());
                                    refreshChooseSeats();
                                }
                            } else {
                                // Unchecking removes the value and its description by equality,
                                // keeping both lists in step.
                                tempSelectedValues.remove(item.getValue());
                                tempSelectedDescriptions.remove(item.getDescription());
                            }
                            int selectCount = tempSelectedValues.size();
                            if (totalPassengers > selectCount) {
                                popChooseTitleView.setText(String.format(remainPassengerTip, totalPassengers - selectCount));
                            } else if (totalPassengers == selectCount) {
                                popChooseTitleView.setText("已选择完成");
                            }

                        }
                    });

                    lineLayout.addView(box);
                }
                popChooseLayout.addView(lineLayout);
            }
        }
    }

    /**
     * Back first closes an open seat popup; with passengers in the list it asks for confirmation
     * before finishing the activity; with none it finishes at once.
     */
    private void handleBack() {
        if (choosePopup != null && choosePopup.isShow()) {
            choosePopup.hiden();
        } else if (passengers.size() > 0) {
            BaseBusinessUtil.selectDialog(getActivity(), new OnSelectDialogListener() {
                @Override
                public void onSelect(boolean selected) {
                    if (selected) {
                        getActivity().finish();
                    }
                }
            }, "温馨提示", "订单尚未完成，确定要退出吗", "取消", "确定");
        } else {
            getActivity().finish();
        }
    }


    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Replaces the passenger list with the Passenger objects in the incoming list, skipping other
     * types; a null or empty list leaves it empty. Seat picks are reset because the count may have
     * changed, and the first order-info request is sent if still pending.
     */
    @Override
    public void onPassengersChanged(List<?> passengers) {
        this.passengers.clear();
        if (!PubFun.isEmpty(passengers)) {
            for (Object passengerObj : passengers) {
                if (passengerObj instanceof Passenger) {
                    this.passengers.add((Passenger) passengerObj);
                }
            }
        }
        passengerAdapter.refresh();
        resetSelection();
        queryOnFirstLoad();
    }


    /**
     * Row adapter for the passenger list; each row shows the passenger, opens the ticket-type
     * dialog, and offers swipe-to-delete.
     */
    protected class PassengerBookAdapter extends PassengerBaseAdapter {

        private int itemWidth;

        public PassengerBookAdapter(Context context, List<Passenger> list, int resId) {
            super(context, list, resId);
            // Width used to scale the delete icon's rotation while swiping.
            itemWidth = context.getResources().getDimensionPixelSize(R.dimen.width_90);
        }

        @Override
        public View createView(ViewGroup parent, final int i) {
            View view = inflater.inflate(layoutId, parent, false);
            final Passenger passenger = getPassenger(i);
            String name = passenger.getName();
            String type = passenger.getTicket_type_name();

            String idNo = passenger.getId_no();
            view.setTag(passenger);
            final SwipeLayout swipe = (SwipeLayout) AppViewUtil.findViewById(view, R.id.passenger_book_swipe);
            final View del = AppViewUtil.findViewById(view, R.id.passenger_book_del);
            final View delIcon = AppViewUtil.findViewById(view, R.id.passenger_book_del_icon);
            AppViewUtil.setText(view, R.id.item_passenger_name, name);
            AppViewUtil.setText(view, R.id.item_passenger_type, type);
            AppViewUtil.setText(view, R.id.item_passenger_id, idNo);
            // Every row shows the currently selected seat's name.
            AppViewUtil.setText(view, R.id.item_passenger_ticket_type, selectedSeat.getName());
            //取得证件类型名称
            if (!"1".equals(passenger.getId_type())) {
                AppViewUtil.setVisibility(view, R.id.txtPassportType, View.VISIBLE);
                String id_type_name = passenger.getId_type_name();

                if (StringUtil.strIsEmpty(id_type_name)) {
                    id_type_name = ZTConfig.getNoteList("cardTypes").getByCode(passenger.getId_type()).getName();
                }
                AppViewUtil.setText(view, R.id.txtPassportType, id_type_name);
            } else {
                AppViewUtil.setVisibility(view, R.id.txtPassportType, View.GONE);
            }
            AppViewUtil.setClickListener(view, R.id.item_passenger_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTicketTypeDialog(passenger);
                }
            });

            delIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete icon toggles the swipe: closed when the delete button is visible,
                    // opened otherwise.
                    if (del.isShown()) {
                        swipe.close();
                    } else {
                        swipe.open();
                    }
                }
            });

            swipe.addSwipeListener(new AppViewUtil.BaseSwipeListener() {

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                    // Rotation follows the swipe offset in integer math: with itemWidth 90 px, a
                    // left offset of -45 gives a 45 degree turn and -90 gives 90 degrees.
                    delIcon.setRotation(-leftOffset * 90 / itemWidth);
                }
            });
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A passenger with ticket type "1" is removed along with every entry equal to
                    // it, redrawing after each removal; other passengers are removed only at this
                    // row's position.
                    if ("1".equals(passenger.getTicket_type())) {
                        //移除列表中所有与该乘客相同的条目
                        while (dataList.remove(passenger)) {
                            refresh();
                        }
                    } else {
                        Passenger remove = dataList.remove(i);
                        if (remove != null) {
                            refresh();
                        }
                    }
                    // Any deletion changes the passenger count, so the seat choice is dropped.
                    resetSelection();
                }
            });
            return view;
        }
    }

}
