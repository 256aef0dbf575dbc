/*
 * Shows one train order and drives what can be done with it: paying, refunding, resigning,
 * cancelling, sharing and booking the next leg. initData takes the Order from script data or the
 * intent, and onLoadData asks OrderService for fresh details. Each successful reply replaces the
 * order field, and refreshOrderView rebuilds the screen from it: ticket groups, insurance
 * switches, pay bar with countdown, and bottom links. Insurance choices live in
 * insuranceCheckedMap and selectedInsurances; the price text, the price detail popup and the
 * insurance ids written onto the order before payment all read them. Alipay payment may first pass
 * through a signing dialog whose result is queried through queryHandler once the user returns.
 * EventBus registration in onStart and onStop lets payment events reach the subscriber methods.
 */
package com.zt.train.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.app.base.share.umremain.UMShareListener;
import com.app.base.share.umremain.SHARE_MEDIA;
import com.app.jsc.BaseService;
import com.app.base.AppManager;
import com.zt.base.BusObjectHelp;
import com.app.base.ZTBaseActivity;
import com.zt.base.business.BusinessUtil;
import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.config.Config;
import com.app.base.config.ZTConfig;
import com.app.base.config.ZTConstant;
import com.zt.base.datasource.TransferDataSource;
import com.app.base.db.TrainDBUtil;
import com.app.base.helper.BaseActivityHelper;
import com.app.base.helper.ZTABHelper;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.model.ApiReturnValue;
import com.zt.base.model.KeyValueModel;
import com.app.base.model.Station;
import com.zt.base.model.T6PayTypeModel;
import com.zt.base.model.train.ActivityModel;
import com.zt.base.model.train6.BottomBar;
import com.app.base.model.train6.Order;
import com.zt.base.model.train6.OrderDetailRecommend;
import com.zt.base.model.train6.SaleInsuranceMode;
import com.app.base.model.train6.StopStation;
import com.zt.base.model.train6.Ticket;
import com.app.base.model.train6.Train;
import com.app.base.model.train6.TrainQuery;
import com.zt.base.model.tranfer.TrafficModel;
import com.app.base.model.tranfer.TransferModel;
import com.app.base.refresh.IOnLoadDataListener;
import com.zt.base.refresh.UIScrollRefreshSupportAbsListView;
import com.app.base.refresh.UIScrollViewNestListView;
import com.zt.base.uc.CircleProgressBar;
import com.app.base.uc.IButtonClickListener;
import com.app.base.uc.IcoView;
import com.app.base.uc.OnSelectDialogListener;
import com.zt.base.uc.SimpleDialogShow;
import com.app.base.uc.SwitchButton;
import com.app.base.uc.UIBottomPopupView;
import com.app.base.uc.UITitleBarView;
import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.DateUtil;
import com.app.base.utils.ImageLoader;
import com.app.base.utils.JsonTools;
import com.app.base.utils.JsonUtil;
import com.zt.base.utils.MarkOldNewUserUtil;
import com.zt.base.utils.Md5Util;
import com.app.base.utils.PubFun;
import com.app.base.utils.ShareUtil;
import com.app.base.utils.StringUtil;
import com.zt.base.widget.SlantedTextView;
import com.zt.train.R;
import com.zt.train.adapter.PayTypeAdapter;
import com.zt.train.adapter.TicketAdapter;
import com.zt.train.comparator.TicketComparator;
import com.app.train.main.helper.TrainNavigator;
import com.zt.train.uc.UIStopStationsView;
import com.app.train.main.widget.jsonview.AdCollectionView;
import com.zt.train6.service.OrderService;
import com.zt.train6.model.T6OrderProgressModel;

import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * Implements IOnLoadDataListener so the pull-to-refresh container calls onLoadData. The activity
 * is also the click listener for most views, and onClick dispatches on the view id.
 */
public class OrderDetailV1Activity extends ZTBaseActivity implements IOnLoadDataListener {


    /**
     * The order being shown. It stays null until the first detail query succeeds when none came
     * with the launch. It is replaced by every successful detail, resign or status-check reply,
     * and each render reads only from this field.
     */
    private Order order;
    /**
     * Launch mode read in initData. The value 29572 sends back navigation and paid orders to the
     * transfer detail page, 13 simply finishes on back, and any other value opens the main tab
     * before finishing.
     */
    private int activityType;
    private OrderService orderService;
    private ListView payListView;
    /**
     * 倒计时
     */
    private TextView countdownText;

    /**
     * Its label is chosen on each render by isPayNow: immediate payment or confirm resign.
     * startPay takes the same branch when it is tapped.
     */
    private Button payButton;
    // 广告
    private AdCollectionView adView;

    /**
     * 取票号
     */
    private TextView shortOrderNoText;

    /**
     * 取票点
     */
    private TextView ticketEntranceText;

    private ImageView sealImage;

    private RelativeLayout bottomLayout;

    private LinearLayout serviceListLayout;

    private LinearLayout priceLayout;

    private UIScrollRefreshSupportAbsListView refreshScrollView;
    //订单的车票信息展示
    private LinearLayout ticketInfoLayout;
    
    //顶部提示
    private TextView topMessageText;

    /**
     * 备注&&提示
     */
    private TextView remarkText, speedRemarkText;

    private LinearLayout hotelLayout;
    private TextView successTitleText, successSubtitleText, successRemarkText;
    private ImageView successIcon;
    private LinearLayout topMessageLayout;

    private TextView orderProgressText;
    private LinearLayout orderProgressLayout;
    private LinearLayout bottomBarLayout;
    private RelativeLayout ticketQueueLayout;

    /**
     * Maps insurance id to its checked state and survives re-renders of the insurance list. A
     * missing id reads as unchecked. saveInsuranceChecked writes every entry to prefs under
     * "zl_insurance_checked" plus the id once a pay type is picked.
     */
    private HashMap<String, Boolean> insuranceCheckedMap = new HashMap<>();
    /**
     * Cleared at the start of each showInsuranceList call and refilled from insuranceCheckedMap.
     * The switches then add or remove entries. Its contents decide the total price, the price
     * detail rows, the Alipay signing path and the comma-joined insurance ids set on the order.
     */
    private HashSet<SaleInsuranceMode> selectedInsurances = new HashSet<>();
    /**
     * This flag is cleared after binding the insurance rows of the first render. So only those
     * rows are seeded from the new-user rule, saved prefs or the server flag. Every later render
     * reads insuranceCheckedMap, where a missing id counts as unchecked.
     */
    private boolean firstInsuranceBind = true;


    /**
     * 当前订单状态
     */
    private int orderStatus;

    private LayoutInflater inflater;
    private IcoView totalUpIcon;
    /**
     * Inflated once in initViews and handed to the refresh container as its content. Most of the
     * detail widgets are looked up inside this view, not in the activity layout, so they exist as
     * soon as initViews returns.
     */
    private View detailContentView;

    /**
     * 车票分组，每组为同一车次、日期、到达站的车票
     */
    private ArrayList<ArrayList<Ticket>> ticketGroups;

    private UIStopStationsView stopStationsView;

    /**
     * Ticks once per second while the order can be paid. startCountdown cancels the previous timer
     * and task before creating new ones, and onDestroy cancels both, so a single countdown runs at
     * a time.
     */
    private Timer countdownTimer;

    private UIBottomPopupView payPopup;
    private PayTypeAdapter payTypeAdapter;
    private View payPopView;

    private UIBottomPopupView resignPopup;
    private View resignPopView;
    private Button singleResignButton;

    private Button resignAllButton;
    private TimerTask countdownTask = null;
    private TextView payRemarkText;
    private RelativeLayout payRemarkLayout;

    private UITitleBarView titleBar;

    private String pendingNote = "";

    private UIBottomPopupView priceDetailPopup;

    /**
     * Date used for the return-trip search. It starts from server time, is handed to the date
     * picker, and is overwritten with the picked date when request code 4115 comes back.
     */
    private Calendar returnCalendar = DateUtil.DateToCal(PubFun.getServerTime());

    // 订单状态为2或3时盖章使用改签成功图片
    private boolean sealIsRefunded = false;
    /**
     * Set when request code 4120 returns. The next render of an order in status 0 clears it and
     * plays the seal animation, so the animation plays once per return.
     */
    private boolean returnFromTransfer = false;
    /**
     * Set by the open_web_alipay event. onResume consumes it once and asks the user whether the
     * payment went through.
     */
    private boolean aliPayPendingConfirm = false;

    // 监控活动Model
    private ActivityModel monitorActivity;

    private ImageView monitorFloatImage;
    // 领红包弹窗
    private SimpleDialogShow hongbaoDialog;
    private View hongbaoView;
    private LinearLayout chatLayout;
    private OrderDetailRecommend trackRecommend;
    /**
     * Milliseconds read from config (default 1500). After an Alipay result other than the success
     * code, the refresh waits this long.
     */
    private long refreshDelay;
    /**
     * Request id of the latest detail query. onDestroy passes it to breakCallback.
     */
    private long breakCallbackId = 0;
    private SimpleDialogShow certDialog;
    private View certDialogView;

    //免密支付签约弹窗
    private TextView certStatusText, certStatusText2, certProgressText;
    private TextView certNextSignButton;
    private LinearLayout signPayLayout;
    private CircleProgressBar certProgressBar;
    /**
     * Analytics keys for certification version D. Each is logged and then reset to its "jin"
     * variant, so a "song" variant set in onResume is used for one log only.
     */
    private String signedEventKey = "xjhsmmf_jin_qianyue";
    private String payEventKey = "xjhsmmf_jin";
    /**
     * Set in startCreditSign according to the AB version branch taken. onResume appends "success"
     * or "fail" to it after the signing query returns.
     */
    private String payEventPrefix;
    /**
     * Copied from the order in startCountdown and read by the timer task on every tick.
     */
    private String expiredAt = "";
    /**
     * The %s receives formatCountdown output. The font tag is rendered through Html.fromHtml when
     * the countdown text is set.
     */
    private String payRemarkTemplate = "席位已经成功锁定，请在 <font color='#FC6E51'>%s</font>钟内完成网上支付，否则系统将自动取消本次交易";
    private TextView orderPriceText;
    /**
     * Cleared the first time the countdown expires while this page is in front, so expiry triggers
     * at most one automatic refresh for the life of the activity.
     */
    private boolean needCloseOnExpire = true;

    /**
     * Passed to ShareUtil in shareTicket. It only turns the share outcome into a toast; onStart
     * does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            showToastMessage("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
            showToastMessage("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            showToastMessage("分享取消");
        }
    };

    /**
     * Dialog states handled by updateCertificationStatus. That method has display branches for
     * SIGNWATING, SIGNING, SIGNSTATUSQUERY and SIGNSUCCESS.
     */
    private enum CertificationStatus {
        SIGNWATING,//等待签约
        SIGNING,//签约中
        SIGNSTATUSQUERY,//签约结果查询中
        SHOWNEXTSIGN,
        SIGNSUCCESS,//签约成功
        PAYWATING,
        PAYING
    }

    /**
     * Order matters here. initViews must run before initData because initData may start a query or
     * a refresh, and their callbacks use refreshScrollView, the title bar and the detail views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t6_order_detail);
        orderService = OrderService.getInstance();
        initTitleBar();
        initViews();
        initData();
        addUmentEventWatch("ZLOD");
    }

    /**
     * The right-hand cancel button starts hidden. refreshOrderView shows it only while
     * order.canCancel() is true. Returning true from left() marks the back tap as handled after
     * goBack runs.
     */
    private void initTitleBar() {
        titleBar = initTitle("订单详情", "取消订单  ");
        titleBar.hidenRightButton();
        titleBar.setButtonClickListener(new IButtonClickListener() {
            @Override
            public boolean left(View v) {
                goBack();
                return true;
            }

            @Override
            public void right(View v) {
                cancelOrder();
                addUmentEventWatch("ZLOD_tuigai");
            }
        });
    }

    /**
     * Wires the activity layout and the inflated detail content. Every click listener here points
     * at this activity, so new clickable views also need a branch in onClick.
     */
    private void initViews() {

        inflater = LayoutInflater.from(context);

        refreshScrollView = (UIScrollRefreshSupportAbsListView) findViewById(R.id.refreshScrollView);
        payButton = (Button) findViewById(R.id.btnCommit);
        bottomLayout = (RelativeLayout) findViewById(R.id.layBottom);
        serviceListLayout = (LinearLayout) findViewById(R.id.lyServiceList);
        priceLayout = (LinearLayout) findViewById(R.id.layPrice);
        orderPriceText = (TextView) findViewById(R.id.txtOrderPrice);


        hongbaoDialog = new SimpleDialogShow();
        hongbaoDialog.setCancelable(false);
        monitorFloatImage = (ImageView) findViewById(R.id.ivMonitorActivityFloat);
        stopStationsView = (UIStopStationsView) findViewById(R.id.stopStationsView);

        payPopup = (UIBottomPopupView) findViewById(R.id.payPop);
        resignPopup = (UIBottomPopupView) findViewById(R.id.resignPop);
        priceDetailPopup = (UIBottomPopupView) findViewById(R.id.price_detail_pop);

        detailContentView = inflater.inflate(R.layout.layout_t6_order_details_scroll_view, null);
        countdownText = (TextView) detailContentView.findViewById(R.id.txtContent);
        shortOrderNoText = (TextView) detailContentView.findViewById(R.id.txtShortOrderNo);
        ticketEntranceText = (TextView) detailContentView.findViewById(R.id.txtTicketEntrance);
        sealImage = (ImageView) detailContentView.findViewById(R.id.imgYinZhang);
        topMessageLayout = (LinearLayout) detailContentView.findViewById(R.id.layTopMassage);
        topMessageText = (TextView) detailContentView.findViewById(R.id.txtTopMassage);
        remarkText = (TextView) detailContentView.findViewById(R.id.txtRemark);
        speedRemarkText = (TextView) detailContentView.findViewById(R.id.txtSpeedRemark);
        hotelLayout = (LinearLayout) detailContentView.findViewById(R.id.layHotel);
        successTitleText = (TextView) detailContentView.findViewById(R.id.item_order_success_title);
        successSubtitleText = (TextView) detailContentView.findViewById(R.id.item_order_success_subtitle);
        successRemarkText = (TextView) detailContentView.findViewById(R.id.item_order_success_remark);
        successIcon = (ImageView) detailContentView.findViewById(R.id.item_order_success_icon);
        orderProgressText = (TextView) detailContentView.findViewById(R.id.txtOrderProgress);
        orderProgressLayout = (LinearLayout) detailContentView.findViewById(R.id.layOrderProgress);
        // The progress row is routed to onClick, which queries the order progress and opens its
        // page.
        orderProgressLayout.setOnClickListener(this);
        bottomBarLayout = (LinearLayout) detailContentView.findViewById(R.id.list_bottom_view);
        ticketInfoLayout = (LinearLayout) detailContentView.findViewById(R.id.layTicketInfo);
        chatLayout = (LinearLayout) detailContentView.findViewById(R.id.layChatScence);
        ticketQueueLayout = (RelativeLayout) detailContentView.findViewById(R.id.rlayQuPiao);

        totalUpIcon = (IcoView) findViewById(R.id.ibtnTotalUp);


        // The container calls onLoadData for pull-to-refresh and for startRefresh. Load-more is
        // switched off just below, so reloading the whole order is the only paging action.
        refreshScrollView.setOnLoadDataListener(this);
        refreshScrollView.setContentView(detailContentView);
        refreshScrollView.setEnableLoadMore(false);
        payButton.setOnClickListener(this);
        hotelLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        chatLayout.setOnClickListener(this);
        monitorFloatImage.setOnClickListener(this);
        //订单追踪
        AppViewUtil.setClickListener(this, R.id.order_detail_track_other_layout, this);
        AppViewUtil.setClickListener(this, R.id.order_detail_track_continue, this);
        AppViewUtil.setClickListener(this, R.id.order_detail_track_back, this);
        //广告
        adView = (AdCollectionView) findViewById(R.id.order_detail_ad);

        // Keeps the arrow icon in the total-price bar selected exactly while the price detail
        // popup is visible, however the popup is opened or closed.
        priceDetailPopup.setPopupVisiableListener(new UIBottomPopupView.IPopupBottomVisiableListener() {
            @Override
            public void showState(boolean visiable) {
                totalUpIcon.setSelect(visiable);
            }
        });
    }

    // 29572：联程订单
    private void initData() {
        // Script data, when present and non-empty, takes precedence over intent extras. Both
        // sources supply the order and the launch type.
        if (scriptData != null && scriptData.length() > 0) {
            order = JsonUtil.toObject(scriptData, Order.class);
            activityType = scriptData.optInt("opten_activity_type");
        } else {
            order = (Order) getIntent().getSerializableExtra("Order");
            activityType = getIntent().getIntExtra("opten_activity_type", 0);
        }
        // Pushes the launch order into the transfer cache before any network reply arrives.
        TransferDataSource.updateOrder(order);//更新缓存
        refreshDelay = ZTConfig.getLong("refresh_delay", 1500);
        // With an order in hand, it is rendered through a direct query, which reloads only for
        // launch type 29572. Without one, startRefresh makes the container call onLoadData.
        if (order != null) {
            orderStatus = order.getStatus();
            onLoadData(activityType == 29572);
        } else {
            refreshScrollView.startRefresh();
        }

        // Red-packet promotion settings parsed from config. The floating image and the red-packet
        // dialog are only offered while this is non-null.
        monitorActivity = JsonTools.getBean(ZTConfig.getString("monitorActivity"),
                ActivityModel.class);
        loadTransferInfo();

    }

    /**
     * Looks up the cached transfer by the order's sequence number. Only when it has at least two
     * lines does it show a banner running from the first line's departure to the last line's
     * arrival; lines A→B and B→C give "A — C". Tapping the banner opens the transfer detail. With
     * a null order nothing happens, so onLoadData calls it again once the first order arrives.
     */
    private void loadTransferInfo() {
        if (order != null) {
            TransferDataSource.findTransferModellAsyn(order.getSequence_no(), new TransferDataSource.Callback() {
                @Override
                public void call(Object model) {
                    handleTransfer((TransferModel) model);
                }

                public void handleTransfer(TransferModel transferModel) {
                    if (transferModel != null && transferModel.getLines() != null && transferModel.getLines().size() >= 2) {
                        detailContentView.findViewById(R.id.transfer_msg_view).setVisibility(View.VISIBLE);

                        AppViewUtil.setText(detailContentView, R.id.transfer_msg,
                                ((TrafficModel) transferModel.getLines().get(0)).getDepartureName() + " — " + ((TrafficModel) transferModel.getLines().get(transferModel.getLines().size() - 1)).getArrivalName());
                        AppViewUtil.setClickListener(detailContentView, R.id.transfer_msg_view, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //联程详情
                                BusObjectHelp.switchTranferDetailActivity(OrderDetailV1Activity.this, order.getSequence_no(), null);
                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * Handles two pending flags, one per resume. A web-Alipay return takes priority over a pending
     * signing check, and each flag is cleared before it is acted on.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (aliPayPendingConfirm) {
            aliPayPendingConfirm = false;
            showPaySelectDialog();
        } else if (creditPaySignPending) {
            creditPaySignPending = false;
            // Type 1 switches the signing dialog to its querying state. The status query is posted
            // after a config delay (default 1000 ms) so the signing result has time to register.
            queryPayStatusDelayed(1, ZTConfig.getLong("queryCreditPayStatusDelay", 1000),
                    new ZTCallbackBase<ApiReturnValue<Boolean>>() {
                        @Override
                        public void onSuccess(ApiReturnValue<Boolean> booleanApiReturnValue) {
                            super.onSuccess(booleanApiReturnValue);
                            // Signing confirmed: payment is requested without the progress dialog,
                            // because the signing dialog shows SIGNSUCCESS progress instead.
                            if (booleanApiReturnValue.isOk() && booleanApiReturnValue.getReturnValue()) {
                                requestPayInfo("Alipay", false);
                                updateCertificationStatus(CertificationStatus.SIGNSUCCESS);
                                addUmentEventWatch(payEventPrefix + "success");
                            } else {
                                updateCertificationStatus(CertificationStatus.SIGNWATING);
                                // On failure with version D, selected insurance and no
                                // append-product price, the dialog is offered again with its next
                                // button. The analytics keys switch to their "song" variants for
                                // the next sign and show logs.
                                if (hasSelectedInsurance() && "D".equalsIgnoreCase(ZTABHelper.getPackageCertificationVersion()) &&
                                        order.getAppendProductPrice() == 0) {
                                    signedEventKey = "xjhsmmf_song_qianyue";
                                    payEventKey = "xjhsmmf_song";
                                    showCertificationDialog(true);
                                }
                                showToastMessage("支付宝免密支付开通失败");
                                addUmentEventWatch(payEventPrefix + "fail");
                            }
                        }

                        @Override
                        public void onError(TZError tzError) {
                            super.onError(tzError);
                            addUmentEventWatch(payEventPrefix + "fail");
                        }
                    });
        }
    }

    /**
     * Asks whether the payment succeeded. Confirming re-checks the order status on the server; the
     * other choice just reloads the order.
     */
    private void showPaySelectDialog() {
        dissmissDialog();
        BaseBusinessUtil.selectDialog(this, new OnSelectDialogListener() {
            @Override
            public void onSelect(boolean confirm) {
                if (confirm) {
                    checkOrderStatus();
                } else {
                    dissmissDialog();
                    refreshOrderData();
                }
            }
        }, "支付提示", "支持支付宝、银行卡等多种支付方式，请根据情况选择", "支付出现问题", "支付完成", false);
    }

    /**
     * Takes a snapshot of the current status before querying, so needsTrackRecommend can tell
     * whether the status changed in the reply. The isReloadData flag is passed to queryOrderDetail
     * unchanged.
     */
    @Override
    public void onLoadData(boolean isReloadData) {
        if (order != null) {
            orderStatus = order.getStatus();
        }
        // The id is kept for breakCallback in onDestroy.
        breakCallbackId = orderService.queryOrderDetail(order, isReloadData, new ZTCallbackBase<Order>() {
            @Override
            public void onSuccess(Order updateOrder) {
                super.onSuccess(updateOrder);
                if (updateOrder != null) {
                    refreshScrollView.stopRefresh(updateOrder.getTickets());

                    // First order for this page: the transfer banner could not load while order
                    // was null, so it is loaded now.
                    if (order == null) {
                        order = updateOrder;
                        loadTransferInfo();
                    } else {
                        order = updateOrder;
                    }
                    TransferDataSource.updateOrder(updateOrder);
                    // Exposes the fresh order to the service's script context under "order".
                    // Ticket actions later add "ticket" the same way.
                    orderService.setJsContext("order", updateOrder);
                    refreshOrderView();
                    if (needsTrackRecommend(order)) {
                        loadTrackRecommend(order);
                    }
                } else {
                    // A null reply ends the refresh without the empty view and leaves the current
                    // screen as it is.
                    refreshScrollView.stopRefreshNoEmptyView(null);
                }
                // Runs after every success, even a null reply. When order is still null,
                // getTransferMapKey yields "" and the map lookup uses that key.
                loadTransferFromMap();
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                if (order != null) {
                    refreshScrollView.stopRefresh(order.getTickets());
                } else {
                    refreshScrollView.stopRefresh(null);
                }
                // Error code -98 removes the order from the transfer cache, leaves the page and
                // posts UPDATE_ORDER_LIST so the order list reloads.
                if (error != null && -98 == error.getCode()) {
                    if (order != null) {
                        TransferDataSource.unBindOrder(order.getSequence_no());
                    }
                    goBack();
                    EventBus.getDefault().post(true, "UPDATE_ORDER_LIST");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dissmissDialog();
            }
        });
    }

    /**
     * Rebuilds every section from order. It is called only after order has been set, from detail,
     * resign and status-check replies. Sections whose data is empty are hidden, so the same method
     * serves any order status.
     */
    private void refreshOrderView() {
        if (adView != null) {
            // The ad shows for unpaid status 0 orders with zxFlag set. renderView runs only when
            // the view turns visible, so later renders do not render the ad again.
            if (order.getStatus() == 0 && order.zxFlag()) {
                if (adView.getVisibility() != View.VISIBLE) {
                    adView.setVisibility(View.VISIBLE);
                    adView.renderView(this);
                }
            } else {
                adView.setVisibility(View.GONE);
            }
        }
        // Statuses 2 and 3 pick the resign-success seal image. The flag is never cleared, so it
        // stays set for this page.
        if (order.getStatus() == 2 || order.getStatus() == 3) {
            sealIsRefunded = true;
        }
        if (order.getStatus() != 0) {
            AppViewUtil.setVisibility(this, R.id.layOrderTrack, View.GONE);
        }
        // Shows the cancel button only while the server says the order can be cancelled.
        if (order.canCancel()) {
            titleBar.showRightButton();
        } else {
            titleBar.hidenRightButton();
        }

        if (TextUtils.isEmpty(order.getTopMessage())) {
            topMessageLayout.setVisibility(View.GONE);
        } else {
            topMessageLayout.setVisibility(View.VISIBLE);
            topMessageText.setText(order.getTopMessage());
        }

        if (TextUtils.isEmpty(order.getRemark())) {
            remarkText.setVisibility(View.GONE);
        } else {
            remarkText.setVisibility(View.VISIBLE);
            remarkText.setText(Html.fromHtml(order.getRemark()));
        }
        if (TextUtils.isEmpty(order.getBottomRemark())) {
            speedRemarkText.setVisibility(View.GONE);
        } else {
            speedRemarkText.setVisibility(View.VISIBLE);
            speedRemarkText.setText(Html.fromHtml(order.getBottomRemark()));
        }

        //订单进度
        if (TextUtils.isEmpty(order.getOrder_progress())) {
            orderProgressLayout.setVisibility(View.GONE);
        } else {
            orderProgressLayout.setVisibility(View.VISIBLE);
            orderProgressText.setText(order.getOrder_progress());
        }

        if (TextUtils.isEmpty(order.getChatScenceUrl())) {
            chatLayout.setVisibility(View.GONE);
        } else {
            chatLayout.setVisibility(View.VISIBLE);
        }

        if (order.getRecommendModel() != null && !TextUtils.isEmpty(order.getRecommendModel().getUrlSchema())) {
            //酒店
            hotelLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance(context).display(successIcon, order.getRecommendModel().getImageUrl(), R.drawable.bg_transparent, false);
            successTitleText.setText(order.getRecommendModel().getTitle());
            successSubtitleText.setText(order.getRecommendModel().getSubTitle());
            successRemarkText.setVisibility(View.GONE);
        } else {
            hotelLayout.setVisibility(View.GONE);
        }

        // 取票号
        if (order.getTickets() != null && order.getTickets().size() > 0) {
            String shortOrderNo = order.getTickets().get(0).getSequence_no();
            if (StringUtil.strIsEmpty(shortOrderNo)) {
                ticketQueueLayout.setVisibility(View.GONE);
            } else {
                ticketQueueLayout.setVisibility(View.VISIBLE);
                shortOrderNoText.setText(shortOrderNo);
            }
        }
        // 取票点
        if (!TextUtils.isEmpty(order.getEntrance())) {
            ticketEntranceText.setVisibility(View.VISIBLE);
            ticketEntranceText.setText(order.getEntrance());
        } else {
            ticketEntranceText.setVisibility(View.GONE);
        }
        // 车票分组
        ticketGroups = groupTickets();
        // Old rows are removed only when there are new groups. With zero groups the earlier rows
        // remain.
        if (ticketGroups.size() > 0) {
            ticketInfoLayout.removeAllViews();
        }

        // 返回本页后播放盖章动画
        if (returnFromTransfer && (0 == order.getStatus())) {
            returnFromTransfer = false;
            playSealAnimation();
        }

        // The floating red-packet image needs the order's share flag, unpaid status 0 and loaded
        // promotion settings; otherwise it is hidden.
        if (order.monitorShareFlag() && (0 == order.getStatus()) && monitorActivity != null) {
            // 显示红包浮标
            monitorFloatImage.setVisibility(View.VISIBLE);
        } else {
            monitorFloatImage.setVisibility(View.GONE);
        }


        // One inflated item per group. The header fields come from the group's first ticket and
        // the ticket rows come from TicketAdapter.
        for (int groupIndex = 0; groupIndex < ticketGroups.size(); groupIndex++) {
            ArrayList<Ticket> group = ticketGroups.get(groupIndex);
            View itemView = inflater.inflate(R.layout.layout_t6_order_detail_item, null);
            TextView startStationText = (TextView) itemView.findViewById(R.id.txtStartStation);
            TextView destStationText = (TextView) itemView.findViewById(R.id.txtDesStation);
            TextView startTimeText = (TextView) itemView.findViewById(R.id.txtStartTime);
            TextView departureRemindText = (TextView) itemView.findViewById(R.id.txtDepartureTimeRemind);
            TextView destTimeText = (TextView) itemView.findViewById(R.id.txtDesTime);
            TextView trainNoText = (TextView) itemView.findViewById(R.id.txtTrainNo);
            TextView dateText = (TextView) itemView.findViewById(R.id.txtDate);
            TextView weekText = (TextView) itemView.findViewById(R.id.txtTime);
            //退改签说明
            TextView returnDescText = (TextView) itemView.findViewById(R.id.txtReturnDesc);
            //查看经停站
            final RelativeLayout timerLayout = (RelativeLayout) itemView.findViewById(R.id.rlTimer);

            // This insurance row reads order-level insurance info, so every group shows the same
            // content. Taps go to onClick, which opens the detail page only when a detail URL
            // exists.
            final RelativeLayout insuranceLayout = (RelativeLayout) itemView.findViewById(R.id.rlayInsuranceInfo);
            final TextView insuranceTitleText = (TextView) itemView.findViewById(R.id.txtInsuranceInfoTitle);
            final TextView insuranceNumText = (TextView) itemView.findViewById(R.id.txtInsuranceInfoNum);
            final TextView insuranceSubtitleText = (TextView) itemView.findViewById(R.id.txtInsuranceInfoSubTitle);
            insuranceLayout.setOnClickListener(this);
            if (order.getInsuranceInfo() != null) {
                insuranceLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(order.getInsuranceInfo().getInsuranceName())) {
                    insuranceTitleText.setText(Html.fromHtml(order.getInsuranceInfo().getInsuranceName()));
                }
                insuranceNumText.setText(order.getInsuranceInfo().getInsuranceDesc());
                insuranceSubtitleText.setText(order.getInsuranceInfo().getInsuranceState());
            } else {
                insuranceLayout.setVisibility(View.GONE);
            }

            UIScrollViewNestListView ticketListView = (UIScrollViewNestListView) itemView.findViewById(R.id.listViewTicket);
            // Safe to take: groupTickets builds each group starting from a ticket that matches its
            // own key, so no group is empty.
            final Ticket firstTicket = group.get(0);
            // 始发站名、终到站名、始发时间、终到时间、车次号、乘车日期、星期
            startStationText.setText(firstTicket.getTrain().getFrom_name());
            destStationText.setText(firstTicket.getTrain().getTo_name());
            startTimeText.setText(firstTicket.getTrain().getDeparture_time());
            destTimeText.setText(firstTicket.getTrain().getArrival_time());
            trainNoText.setText(firstTicket.getTrain().getCode());
            dateText.setText(firstTicket.getTrain().getDeparture_date());
            weekText.setText(DateUtil.getWeek(firstTicket.getTrain().getDeparture_date()));
            returnDescText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrainNavigator.openWebPage(OrderDetailV1Activity.this, "退改说明", "http://ark.railtravel.example/help/info_tgq.html?type=zl");
                }
            });
            // The final firstTicket lets the stop-station lookup use this group's train.
            timerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showStopStations(firstTicket.getTrain());
                }
            });
            if (TextUtils.isEmpty(firstTicket.getDeparture_time_remind())) {
                departureRemindText.setVisibility(View.GONE);
            } else {
                departureRemindText.setVisibility(View.VISIBLE);
                departureRemindText.setText(firstTicket.getDeparture_time_remind());
            }

            // The group index is passed in so the adapter's callbacks report groupIndex and
            // ticketIndex back into ticketGroups.
            TicketAdapter ticketAdapter = new TicketAdapter(this, groupIndex, order, group);
            ticketListView.setAdapter(ticketAdapter);
            ticketAdapter.setOnTicketActionListener(new TicketAdapter.TicketActionListener() {
                @Override
                public void onRefund(View view, Ticket ticket, int groupIndex, int ticketIndex) {
                    orderService.setJsContext("ticket", ticket);
                    if (ticket.isRefundable()) {
                        refundTicket(ticket);
                    } else {
                        String statusDesc = ticket.getUnrefundableTip();
                        if (TextUtils.isEmpty(statusDesc)) {
                            statusDesc = "这张票暂时不能退哦~";
                        }
                        BaseBusinessUtil.selectDialog(OrderDetailV1Activity.this, new OnSelectDialogListener() {
                            @Override
                            public void onSelect(boolean confirm) {
                                if (confirm) {
                                    TrainNavigator.openWebPage(OrderDetailV1Activity.this, "退改说明", "http://ark.railtravel.example/help/info_tgq.html?type=zl");
                                }
                            }
                        }, "温馨提示", statusDesc, "知道了", "退改说明");
                    }
                    addUmentEventWatch("ZLOD_tp");
                }

                @Override
                public void onResign(View view, Ticket ticket, int groupIndex, int ticketIndex) {
                    orderService.setJsContext("ticket", ticket);
                    if (ticket.isResignable()) {// 可改签
                        resignTicket(groupIndex, ticketIndex);
                    } else {// 不可改签，说明原因
                        String statusDesc = ticket.getUnresignableTip();
                        if (TextUtils.isEmpty(statusDesc)) {
                            statusDesc = "这张票暂时不能改签哦~";
                        }
                        BaseBusinessUtil.selectDialog(OrderDetailV1Activity.this, new OnSelectDialogListener() {
                            @Override
                            public void onSelect(boolean confirm) {
                                if (confirm) {
                                    TrainNavigator.openWebPage(OrderDetailV1Activity.this, "退改说明", "http://ark.railtravel.example/help/info_tgq.html?type=zl");
                                }
                            }
                        }, "温馨提示", statusDesc, "知道了", "退改说明");
                    }
                    addUmentEventWatch("ZLOD_change");
                }

                @Override
                public void onShare(View view, Ticket ticket) {
                    orderService.setJsContext("ticket", ticket);
                    shareTicket(ticket);
                    addUmentEventWatch("ZLOD_share");
                }

            });
            ticketInfoLayout.addView(itemView);
        }
        // 展示保险部分
        showInsuranceList();

        // Payable orders get the bottom bar, a fresh pay popup, a restarted countdown and the
        // current total. Otherwise the bar and the countdown are hidden.
        if (order.canPay()) {
            bottomLayout.setVisibility(View.VISIBLE);
            if (isPayNow()) {
                payButton.setText("立即支付");
            } else {
                payButton.setText("确认改签");
            }
            countdownText.setVisibility(View.VISIBLE);
            initPayPop();
            startCountdown();
            updatePriceText();
        } else {
            bottomLayout.setVisibility(View.GONE);
            countdownText.setVisibility(View.GONE);
        }

        showBottomBars();
    }

    /**
     * Shows the server-supplied links. The divider is hidden on the last row; with three bars the
     * rows at index 0 and 1 get dividers. A bar without a URL loses its arrow and gets no click
     * handler.
     */
    private void showBottomBars() {
        ArrayList<BottomBar> bottoms = order.getBottomBars();
        if (bottoms == null || bottoms.size() == 0) {
            bottomBarLayout.setVisibility(View.GONE);
            return;
        }
        bottomBarLayout.setVisibility(View.VISIBLE);
        bottomBarLayout.removeAllViews();
        for (int i = 0; i < bottoms.size(); i++) {
            final BottomBar bar = bottoms.get(i);
            View view = inflater.inflate(R.layout.item_sencen_info, null);
            TextView titleText = (TextView) view.findViewById(R.id.txtContent);
            View line = view.findViewById(R.id.line);
            if (i != bottoms.size() - 1) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
            titleText.setText(bar.getTitle());
            if (TextUtils.isEmpty(bar.getUrl())) {
                AppViewUtil.setVisibility(view, R.id.iv_arrow, View.GONE);
            } else {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TrainNavigator.openWebPage(context, bar.getTitle(), bar.getUrl());
                        addUmentEventWatch("ZLOD_bottomBar", bar.getTitle());
                    }
                });
            }
            bottomBarLayout.addView(view);
        }
    }

    /**
     * 是立即支付
     */
    private boolean isPayNow() {
        // True for pay mode "Y", or for a positive pay price when candPay holds. Pay mode "N" with
        // pay price 120 and candPay true gives true; a pay price of 0 gives false, and the button
        // reads confirm resign.
        return "Y".equals(order.getPay_mode()) || (order.getpayPrice() > 0 && order.candPay());
    }

    /**
     * Rebuilds one switch row per insurance. The checked state comes from insuranceCheckedMap, so
     * toggles made before a re-render survive it. With no insurances the section is hidden and the
     * selection stays empty.
     */
    private void showInsuranceList() {
        selectedInsurances.clear();
        if (order.getSaleInsurance() != null && order.getSaleInsurance().size() > 0) {
            serviceListLayout.setVisibility(View.VISIBLE);
            serviceListLayout.removeAllViews();
            for (int i = 0; i < order.getSaleInsurance().size(); i++) {
                final SaleInsuranceMode insurance = order.getSaleInsurance().get(i);
                View view = inflater.inflate(R.layout.list_item_order_service, null);
                TextView insuranceNameText = (TextView) view.findViewById(R.id.txt_service_name);
                ImageView helpImageView = (ImageView) view.findViewById(R.id.img_desc);
                TextView priceText = (TextView) view.findViewById(R.id.txt_service_price);
                TextView tagText = (TextView) view.findViewById(R.id.txt_tag);
                SwitchButton selectCheckBox = (SwitchButton) view.findViewById(R.id.sbtnAppend);
                insuranceNameText.setText(insurance.getInsuranceName());
                priceText.setText(insurance.getInsuranceDesc());
                if (StringUtil.strIsNotEmpty(insurance.getTag())) {
                    tagText.setText(insurance.getTag());
                    tagText.setVisibility(View.VISIBLE);
                } else {
                    tagText.setVisibility(View.GONE);
                }
                if (StringUtil.strIsNotEmpty(insurance.getInsuranceUrl())) {
                    helpImageView.setVisibility(View.VISIBLE);
                    helpImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TrainNavigator.openWebPage(context, insurance.getInsuranceName(), insurance.getInsuranceUrl());
                        }
                    });
                } else {
                    helpImageView.setVisibility(View.GONE);
                }
                // Each toggle records the id in the map, updates the selection, rebuilds the pay
                // popup so the order's insurance ids match, and recomputes the total.
                selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        insuranceCheckedMap.put(insurance.getInsuranceId(), isChecked);
                        if (isChecked) {
                            selectedInsurances.add(insurance);
                            addUmentEventWatch("ZLOD_IS_buy");
                        } else {
                            selectedInsurances.remove(insurance);
                            addUmentEventWatch("ZLOD_IS_giveup");
                        }
                        initPayPop();
                        updatePriceText();
                    }
                });

                // Seeding priority: with the config switch on (default true), a new user starts
                // unchecked. Next, with the saved-choice switch on (default true) and a stored
                // pref, the stored value wins. Otherwise the server's check flag is used.
                if (firstInsuranceBind) {
                    if (insuranceCheckedMap == null) {
                        insuranceCheckedMap = new HashMap<>();
                    }
                    ZTSharePrefs prefs = ZTSharePrefs.getInstance();
                    if (ZTConfig.getBoolean("zl_new_user_insurance", true)
                            && MarkOldNewUserUtil.isNewUser("mark_util_zl_insurance_user")) {
                        insuranceCheckedMap.put(insurance.getInsuranceId(), false);
                    } else if (ZTConfig.getBoolean("zl_insurance_checked", true)
                            && prefs.contains("zl_insurance_checked" + insurance.getInsuranceId())) {
                        boolean checked = prefs.getBoolean("zl_insurance_checked" + insurance.getInsuranceId(), false);
                        insuranceCheckedMap.put(insurance.getInsuranceId(), checked);
                    } else {// 取下发的服务器值
                        insuranceCheckedMap.put(insurance.getInsuranceId(), insurance.isCheckFlag());
                    }
                }

                boolean selected = Boolean.TRUE.equals(insuranceCheckedMap.get(insurance.getInsuranceId()));
                if (selected) {
                    selectedInsurances.add(insurance);
                }
                selectCheckBox.setChecked(selected, false);
                serviceListLayout.addView(view);
            }
            // Cleared only after the loop, so every row of the first render is seeded. An order
            // without insurances leaves it set.
            firstInsuranceBind = false;
        } else {
            serviceListLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Total = pay price + each selected insurance price × unpaid ticket count. For example, 300 +
     * 20 × 3 = 360, shown as "¥360元". Insurance prices are parsed as double, so they may have a
     * decimal part.
     */
    private void updatePriceText() {
        double addPrice = 0;
        for (SaleInsuranceMode model : selectedInsurances) {
            int num = order.getUnPayAmount();
            addPrice += Double.parseDouble(model.getInsurancePrice()) * num;
        }
        double price = order.getpayPrice() + addPrice;
        orderPriceText.setText("¥" + String.format("%s元", PubFun.subZeroAndDot(price)));
    }


    /**
     * The progress dialog is bound to the returned request id. On success the server message is
     * toasted, the order reloads, and UPDATE_ORDER_LIST is posted. Errors only close the dialog.
     */
    private void refundTicket(final Ticket ticket) {
        final long requestId = orderService.refundTicket(ticket, new ZTCallbackBase<String>() {
            @Override
            public void onSuccess(String returnMessage) {
                super.onSuccess(returnMessage);
                dissmissDialog();
                if (!TextUtils.isEmpty(returnMessage)) {
                    showToastMessage(returnMessage);
                }
                refreshOrderData();
                EventBus.getDefault().post(true, "UPDATE_ORDER_LIST");
                addUmentEventWatch("ZLOD_tp_success");
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                dissmissDialog();
            }
        });
        showProgressDialog("正在为您退票", requestId);
    }

    /**
     * Counts resignable tickets across the whole order, not one group, and returns true for zero
     * or one. Two resignable tickets give false, and the user chooses between single and group
     * resign.
     */
    private boolean hasSingleResignableTicket() {
        int count = 0;
        for (int i = 0; i < order.getTickets().size(); i++) {
            Ticket ticket = order.getTickets().get(i);
            if (ticket.isResignable()) {
                count++;
            }
        }

        return count <= 1;
    }

    /**
     * The two choice buttons are kept in fields so resignTicket can rebind them with the current
     * indexes. Cancel is routed to onClick.
     */
    private View createResignPopView() {
        View resignPopView = LayoutInflater.from(this).inflate(R.layout.layout_t6_resign_pop, null);
        singleResignButton = (Button) resignPopView.findViewById(R.id.btnSingleResign);
        resignAllButton = (Button) resignPopView.findViewById(R.id.btnResignAll);
        Button cancelResignPopButton = (Button) resignPopView.findViewById(R.id.btnCancelResign);
        cancelResignPopButton.setOnClickListener(this);
        return resignPopView;
    }

    /**
     * @param groupIndex  哪一组
     * @param ticketIndex 在这组的第几张（从0开始）
     */
    private void resignTicket(final int groupIndex, final int ticketIndex) {
        //订单中可改签票不超过一张时直接改签
        if (hasSingleResignableTicket()) {
            resignSingleTicket(groupIndex, ticketIndex);
        } else {
            //否则让用户选择单张改签还是全部改签
            if (resignPopView == null) {
                resignPopView = createResignPopView();
                resignPopup.setContentView(resignPopView);
            }

            // Rebound on every tap so the handlers capture this ticket's group and index, not
            // those of an earlier tap.
            singleResignButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resignPopup.hiden();
                    resignSingleTicket(groupIndex, ticketIndex);
                }
            });

            resignAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resignPopup.hiden();
                    resignAllTickets(groupIndex);
                    addUmentEventWatch("ZLOD_change_all");
                }
            });
            resignPopup.show();
        }
    }

    private void resignSingleTicket(int groupIndex, int ticketIndex) {
        openResignPage(groupIndex, ticketIndex);
        addUmentEventWatch("ZLOD_change_one_ticket");
    }

    /**
     * Group resign takes only the resignable tickets of the chosen group. A group of three with
     * two resignable tickets opens the resign page with two.
     */
    private void resignAllTickets(int groupIndex) {
        ArrayList<Ticket> ticketList = ticketGroups.get(groupIndex);
        //一组全部改签是特指一组车票中的可改签票
        ArrayList<Ticket> tickets = new ArrayList<>();
        for (Ticket ticket : ticketList) {
            if (ticket.isResignable()) {
                tickets.add(ticket);
            }
        }

        TrainNavigator.openResign(this, order, tickets);
    }

    /**
     * Wraps the single chosen ticket in a list for the same resign entry point that group resign
     * uses.
     */
    private void openResignPage(int groupIndex, int ticketIndex) {
        ArrayList<Ticket> ticketList = ticketGroups.get(groupIndex);
        ArrayList<Ticket> tickets = new ArrayList<>();
        tickets.add(ticketList.get(ticketIndex));
        TrainNavigator.openResign(this, order, tickets);
    }

    /**
     * Share text is built from the tapped ticket's train, passenger and seat. The suffix depends
     * on the client type and stays empty for any other type.
     */
    private void shareTicket(Ticket firstTicket) {
        String title = String.format("%s-%s 购票成功", firstTicket.getTrain().getFrom_name(), firstTicket.getTrain().getTo_name());
        String url = buildShareUrl(firstTicket);
        String desc = "";
        desc = desc + String.format("%s%s", firstTicket.getPassenger().getName(), firstTicket.getSeat_number() + firstTicket.getSeat_type_name());
        desc = String.format("%s次%s%s。%s", firstTicket.getTrain().getCode(), DateUtil.formatDate(firstTicket.getTrain().getDeparture_date(), "MM月dd日"), firstTicket.getTrain().getDeparture_time(), desc);

        String from = "";
        if (Config.clientType == Config.ClientType.ZX) {
            from = "畅途火车票【http://www.railtrip.example/index.html";
        } else if (Config.clientType == Config.ClientType.TY) {
            from = "易途火车票【http://m.railtravel.example/ark.html】";
        }
        String content = String.format("购票成功，取票号%s，%s %s-%s %s（%s-%s）。%s，%s。%s"
                , order.getSequence_no()
                , DateUtil.formatDate(firstTicket.getTrain().getDeparture_date(), "MM月dd日")
                , firstTicket.getTrain().getFrom_name()
                , firstTicket.getTrain().getTo_name()
                , firstTicket.getTrain().getCode()
                , firstTicket.getTrain().getDeparture_time()
                , firstTicket.getTrain().getArrival_time()
                , firstTicket.getPassenger().getName()
                , (firstTicket.getSeat_number() + firstTicket.getSeat_type_name())
                , from);
        new ShareUtil(this).setShareContent(title, desc, content, url, R.drawable.icon_detail_share).setCallback(shareListener).share();
    }

    /**
     * Serializes the ticket into a JSON map, signs it with the MD5 of a fixed prefix followed by
     * the raw JSON, and then URL-encodes the JSON. The signature is taken before encoding. The
     * channel depends on the app type.
     */
    private String buildShareUrl(Ticket firstTicket) {
        Map<String, Object> item = new HashMap<String, Object>();

        item.put("from_station", firstTicket.getTrain().getFrom_name());
        item.put("from_date", firstTicket.getTrain().getDeparture_date());
        item.put("elec_number", order.getSequence_no());
        item.put("from_time", firstTicket.getTrain().getDeparture_time());
        item.put("to_station", firstTicket.getTrain().getTo_name());
        item.put("to_time", firstTicket.getTrain().getArrival_time());
        item.put("train_number", firstTicket.getTrain().getCode());

        List<Map<String, String>> realTickets = new ArrayList<Map<String, String>>();
        HashMap<String, String> realTicket = new HashMap<String, String>();
        realTicket.put("passanger_name", firstTicket.getPassenger().getName());
        realTicket.put("seat_name", firstTicket.getSeat_number());
        realTicket.put("seat_no", firstTicket.getSeat_type_name());
        realTickets.add(realTicket);
        item.put("real_tickets", realTickets);
        String json = JsonTools.map2JsonString(item);

        String sign = Md5Util.md5("<SIGN_SALT>" + json);
        // If encoding fails, the unencoded JSON is appended as is.
        try {
            json = URLEncoder.encode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return "http://m.railtravel.example/share/success_ticket.php?ticket_info=" + json
                + "&sign=" + sign
                + "&channel=" + (AppUtil.isZXApp() ? "zhixing" : "tieyou");
    }

    /**
     * Dispatches on the view id after the base class handles the click. Popups, dialogs and
     * inflated rows also send their clicks here, so new clickable views need a branch.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btnCancel) { // 取消订单按钮
            cancelOrder();

        } else if (id == R.id.btnCommit) {  //立即支付按钮
            startPay();
            addUmentEventWatch("ZLOD_pay_immediately");

        } else if (id == R.id.btnCancelResign) {
            resignPopup.hiden();
            addUmentEventWatch("ZLOD_change_cancel");

        } else if (id == R.id.layOrderProgress) {//订单进度
            openOrderProgress();
        } else if (id == R.id.layHotel) {// 酒店推荐
            // Hotel search for the arrival city, from the arrival date to the day after.
            if (order.getRecommendModel() != null && !TextUtils.isEmpty(order.getRecommendModel().getUrlSchema())) {
                BaseActivityHelper.switchHotelQueryResultFromRecommend(this, "train", order.getTo_name(),
                        order.getArrivalDate(), DateUtil.addDay(1, order.getArrivalDate()), "HCDD_JD");
                addUmentEventWatch("ZLOD_hotel");
            }
        } else if (id == R.id.rlayInsuranceInfo) {
            if (order.getInsuranceInfo() == null || TextUtils.isEmpty(order.getInsuranceInfo().getDetailUrl())) {
                return;
            }
            //保险详情
            TrainNavigator.openWebPage(this, "保险信息", order.getInsuranceInfo().getDetailUrl());
            addUmentEventWatch("ZLOD_IS_check");
        } else if (id == R.id.order_detail_track_other_layout) {
            //接送站
            if (trackRecommend != null) {
                TrainNavigator.openWebPage(this, "接送站", trackRecommend.getUrlSchema());
            }
        } else if (id == R.id.order_detail_track_continue) {
            //回首页
            if (AppUtil.isBusApp()) {
                BusObjectHelp.SwitchTrainHomeActivity(this);
            } else {
                TrainNavigator.openHome(this);
            }
            finish();
        } else if (id == R.id.order_detail_track_back) {
            //预订返程或第二程
            if (hasTransferQuery()) {
                ZTConstant.TRAIN_TRANSFER_MAP.remove(getTransferMapKey());
                TrainNavigator.openTransferTrainQuery(this, returnTrain, returnTrainQuery);
            } else {
                BaseActivityHelper.SwitchDatePickActivity(OrderDetailV1Activity.this, DateUtil.formatDate(returnCalendar, "yyyy-MM-dd"));
            }
            addUmentEventWatch("ZLOD_wangfan");
        } else if (id == R.id.layPrice) {//合计价格
            // Toggles the price popup. It is rebuilt on each opening, so it reflects the current
            // insurance selection.
            if (priceDetailPopup.isShow()) {
                priceDetailPopup.hiden();
            } else {
                showPriceDetail();
                priceDetailPopup.show();
            }
        } else if (id == R.id.ivMonitorActivityFloat) {//浮动红包图片
            // The red-packet view is inflated on first use. The floating image is hidden while the
            // dialog shows and returns when it closes.
            if (hongbaoView == null) {
                createRedPacketView();
            }
            hongbaoDialog.showBgAlphaDialog(this, hongbaoView);
            monitorFloatImage.setVisibility(View.GONE);
            addUmentEventWatch("JKOD_bonusshare_toast");
        } else if (id == R.id.icHongBaoClose) {//关闭红包弹窗
            hongbaoDialog.dimissDialog();
            monitorFloatImage.setVisibility(View.VISIBLE);
        } else if (id == R.id.txtHongBaoShare) {//红包分享
            hongbaoDialog.dimissDialog();
            if (monitorActivity != null && monitorActivity.getShareInfos() != null) {
                if (order != null) {
                    String training = DateUtil.formatDate2(order.getDeparture_at(), "yyyy-MM-dd");
                    OrderService.getInstance().reportMonitorShare(order.getFrom_name(),order.getTo_name(),training, "ZLO", new ZTCallbackBase<Object>() );
                }
                monitorFloatImage.setVisibility(View.VISIBLE);
                addUmentEventWatch("JKOD_bonusshare");
            }

        } else if (id == R.id.llSignPay) { // 支付宝免密支付签约
            startCreditSign();
        } else if (id == R.id.btnNextSign) { // 支付宝免密支付下一步
            dismissCertificationDialog();
            payWith("Alipay");
            logCertificationEvent();
        } else if (id == R.id.imgClose) { // 关闭支付宝免密支付
            dismissCertificationDialog();
        } else if (id == R.id.layChatScence) {
            String chatUrl = order.getChatScenceUrl();
            if (!TextUtils.isEmpty(chatUrl)) {
                TrainNavigator.openWebPage(this, "在线客服", chatUrl);
            }
        }
    }

    /**
     * Analytics only, keyed by AB version: A, E and F or D with insurance, B without insurance.
     * Exceptions are swallowed so logging never stops the payment flow.
     */
    private void logCertificationEvent() {
        try {
            if (hasSelectedInsurance()) {
                String packageVersion = ZTABHelper.getPackageCertificationVersion();
                if ("A".equalsIgnoreCase(packageVersion) || "E".equalsIgnoreCase(packageVersion) || "F".equalsIgnoreCase(packageVersion)) {
                    addUmentEventWatch("djsmmf_next");
                }
                if ("D".equalsIgnoreCase(packageVersion)) {
                    addUmentEventWatch("xjhsmmf_song_next");
                }
            } else {
                String version = ZTABHelper.getNoPackageCertificationVersion();
                if ("B".equalsIgnoreCase(version)) {
                    addUmentEventWatch("ksmmf_next");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示价格详情
     */
    private void showPriceDetail() {
        ArrayList<KeyValueModel> priceDetails = order.getPriceDetail();
        priceDetailPopup.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout detailLayout = new LinearLayout(context);
        ViewGroup.LayoutParams detailLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        detailLayout.setLayoutParams(detailLayoutParams);
        detailLayout.setOrientation(LinearLayout.VERTICAL);

        for (KeyValueModel item : priceDetails) {
            View view = inflater.inflate(R.layout.layout_order_input_bottom_item, null);
            TextView nameText = (TextView) view.findViewById(R.id.txtName);
            nameText.setText(item.getKey());
            TextView priceText = (TextView) view.findViewById(R.id.txtPrice);
            priceText.setText(item.getValue());
            detailLayout.addView(view);
        }

        int count = order.getUnPayAmount();
        for (SaleInsuranceMode model : selectedInsurances) {// 已选保险
            View view = inflater.inflate(R.layout.layout_order_input_bottom_item, null);
            TextView nameText = (TextView) view.findViewById(R.id.txtName);
            nameText.setText(model.getInsuranceName());
            TextView priceText = (TextView) view.findViewById(R.id.txtPrice);
            priceText.setText(String.format("¥%s * %s = %s", PubFun.subZeroAndDot(model.getInsurancePrice()), count, PubFun.subZeroAndDot(Double.parseDouble(model.getInsurancePrice()) * count)));
            detailLayout.addView(view);
        }

        priceDetailPopup.setContentView(detailLayout);
    }


    /**
     * Cleared once the no-seat warning has been shown, so only the first payment attempt on this
     * page asks again.
     */
    private boolean showNoSeatWarning = true;

    /**
     * Immediate payment opens the pay popup and closes the price popup if open. A no-seat ticket
     * first needs a confirmation. Otherwise the order is a resign and is confirmed directly.
     */
    private void startPay() {
        //车票中有无座票时，首次支付前弹框提示用户
        if (isPayNow()) {
            if (hasNoSeatTicket() && showNoSeatWarning) {
                showNoSeatWarning = false;
                BaseBusinessUtil.selectDialog(OrderDetailV1Activity.this, new OnSelectDialogListener() {
                    @Override
                    public void onSelect(boolean confirm) {
                        if (confirm) {
                            showPayPop();
                            if (priceDetailPopup != null && priceDetailPopup.isShow()) {
                                priceDetailPopup.hiden();
                            }
                        }
                    }
                }, "温馨提示", "帮您抢到的是无座票，是否确认支付？", "再看看", "确认支付");
            } else {
                showPayPop();
                if (priceDetailPopup != null && priceDetailPopup.isShow()) {
                    priceDetailPopup.hiden();
                }
            }
        } else {
            requestResign();//确认改签
        }
    }

    /**
     * Skips tickets with an empty seat name and stops at the first "无座".
     */
    private boolean hasNoSeatTicket() {
        boolean result = false;
        for (Ticket t : order.getTickets()) {
            if (!StringUtil.strIsNotEmpty(t.getSeat_name())) {
                continue;
            }
            if (t.getSeat_name().equals("无座")) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Fetches the progress JSON with a progress dialog and opens the progress page with the parsed
     * model. A null reply only closes the dialog.
     */
    private void openOrderProgress() {
        if (order != null) {
            final long requestId = orderService.queryOrderProgress(order, new ZTCallbackBase<JSONObject>() {
                @Override
                public void onSuccess(JSONObject object) {
                    super.onSuccess(object);
                    dissmissDialog();
                    if (object != null) {
                        T6OrderProgressModel result = JsonTools.getBean(object.toString(), T6OrderProgressModel.class);
                        TrainNavigator.openOrderProgress(OrderDetailV1Activity.this, result);
                    }
                }

                @Override
                public void onError(TZError error) {
                    super.onError(error);
                    dissmissDialog();
                }

            });
            showProgressDialog("正在获取订单信息...", requestId);
        }

    }

    /**
     * 获取支付方式列表，同时把已选保险写入订单
     */
    public ArrayList<T6PayTypeModel> getPayTypes() {
        // Side effect: the order's insurance id string is set here. Two selected ids give "a,b" in
        // HashSet iteration order; none gives "". The pay types themselves come from the stored
        // JSON string.
        String jsonString = BusinessUtil.getT6PayTypeBankV2();
        // 保险
        if (hasSelectedInsurance()) {
            String insuranceIds = "";
            for (SaleInsuranceMode insurance : selectedInsurances) {
                insuranceIds = StringUtil.strIsEmpty(insuranceIds) ? insurance.getInsuranceId() : (insuranceIds + "," + insurance.getInsuranceId());
            }
            order.setsInsuranceId(insuranceIds);
        } else {
            order.setsInsuranceId("");
        }
        return (ArrayList<T6PayTypeModel>) JsonTools.getBeanList(jsonString, T6PayTypeModel.class);
    }

    private boolean hasSelectedInsurance() {
        return selectedInsurances != null && !selectedInsurances.isEmpty();
    }

    /**
     * Hides an open popup, then inflates a fresh pay list so the pay types and insurance ids match
     * the current selection. Called on each payable render and each insurance toggle.
     */
    private void initPayPop() {
        if (payPopup != null && payPopup.isShow()) {
            payPopup.hiden(false);
        }
        payPopView = LayoutInflater.from(this).inflate(R.layout.layout_t6_pay_pop, null);

        payListView = (ListView) payPopView.findViewById(R.id.payList);
        payRemarkLayout = (RelativeLayout) payPopView.findViewById(R.id.rl_pay_remark);
        payRemarkText = (TextView) payPopView.findViewById(R.id.txt_pay_remark);

        final ArrayList<T6PayTypeModel> payTypes = getPayTypes();
        payTypeAdapter = new PayTypeAdapter(this, payTypes);
        payListView.setAdapter(payTypeAdapter);

        payListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                T6PayTypeModel payType = payTypeAdapter.getPayType(position);
                payPopup.hiden(false);
                String payKey = payType.getPayTypeCode();
                // Alipay goes through payByAlipay and its signing checks. A type with sub types
                // opens the selection page. WeChat only shows a notice and starts no payment. Any
                // other code pays directly.
                if (payKey.equalsIgnoreCase("Alipay")) {// 支付宝
                    payByAlipay();
                } else if (payType.getSubPayType() != null && payType.getSubPayType().size() > 0) {
                    // 有子支付方式
                    TrainNavigator.openPayTypeSelect(OrderDetailV1Activity.this, payType);
                } else if (payKey.equalsIgnoreCase("weixin")) {
                    // 微信
                    String wxPayMsg = ZTConfig.getString("wxPayMsg", "由于12306实行实名购票制度，购买火车票仅支持支付宝和银行卡支付。给您带来不便，还请谅解。");
                    BaseBusinessUtil.showWaringDialog(OrderDetailV1Activity.this, "温馨提示", wxPayMsg, "知道了",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }
                    );
                } else {// 其它支付方式
                    String payLogEvent = "ZLPC_" + payType.getPayTypeCode();
                    addUmentEventWatch(payLogEvent);
                    payWith(payKey);
                }
                // Runs after any pick, the WeChat notice included. The choices are saved and the
                // user is marked old, so the next first render seeds from the saved choices
                // instead of the new-user rule.
                saveInsuranceChecked();
                MarkOldNewUserUtil.markOldUser("mark_util_zl_insurance_user");//标记为老用户
            }
        });

        payPopView.setTag(order.candPay());
        payPopup.setContentView(payPopView);
    }

    /**
     * Sends the order's insurance ids to the server first, without waiting for the reply. Then it
     * decides whether password-free signing must be offered before paying.
     */
    private void payByAlipay() {
        OrderService.getInstance().updateOrderInsurance(order.getOrderNumber(), "",
                order.getsInsuranceId(), null, new ZTCallbackBase<ApiReturnValue<String>>());
        // With insurance or an append-product price, the signing status is queried. Signed goes
        // straight to payment. Unsigned shows the dialog: no next button for an append product, a
        // next button for A, E and F while the validity window lasts, and none for B, C and D.
        if (hasSelectedInsurance() || order.getAppendProductPrice() > 0) {
            queryPayStatus(0, new ZTCallbackBase<ApiReturnValue<Boolean>>() {
                @Override
                public void onSuccess(ApiReturnValue<Boolean> booleanApiReturnValue) {
                    super.onSuccess(booleanApiReturnValue);
                    if (booleanApiReturnValue.isOk()) {
                        //已开通免密支付则直接支付，否则弹出签约弹窗
                        if (booleanApiReturnValue.getReturnValue()) {
                            payWith("Alipay");
                        } else {
                            dissmissDialog();
                            String version = ZTABHelper.getPackageCertificationVersion();
                            updateCertificationStatus(CertificationStatus.SIGNWATING);
                            if(order.getAppendProductPrice()>0){
                                showCertificationDialog(false);
                            }else if ("A".equalsIgnoreCase(version) || "E".equalsIgnoreCase(version) || "F".equalsIgnoreCase(version)) {
                                boolean isValid = isCertificationValid();
                                showCertificationDialog(isValid);
                            } else if ("B".equalsIgnoreCase(version) || "C".equalsIgnoreCase(version) || "D".equalsIgnoreCase(version)) {
                                showCertificationDialog(false);
                            }
                        }
                    } else {
                        dissmissDialog();
                        showToastMessage(booleanApiReturnValue.getMessage());
                    }
                }

                @Override
                public void onError(TZError error) {
                    super.onError(error);
                    dissmissDialog();
                    updateCertificationStatus(CertificationStatus.SIGNWATING);
                }
            });
        } else {
            // Without insurance, only version B queries the signing status and offers the dialog
            // with its next button; any other version logs and pays at once.
            String version = ZTABHelper.getNoPackageCertificationVersion();
            if ("B".equalsIgnoreCase(version)) {
                queryPayStatus(0, new ZTCallbackBase<ApiReturnValue<Boolean>>() {
                    @Override
                    public void onSuccess(ApiReturnValue<Boolean> booleanApiReturnValue) {
                        super.onSuccess(booleanApiReturnValue);
                        dissmissDialog();
                        if (booleanApiReturnValue.isOk()) {
                            //已开通免密支付则直接支付，否则弹出签约弹窗
                            if (booleanApiReturnValue.getReturnValue()) {
                                payWith("Alipay");
                            } else {
                                showCertificationDialog(true);
                            }
                        } else {
                            showToastMessage(booleanApiReturnValue.getMessage());
                        }
                    }
                });
            } else {
                addUmentEventWatch("ZLPC_Alipay");
                payWith("Alipay");
            }
        }
    }

    /**
     * Writes every known insurance choice, not just the checked ones, so an unchecked choice is
     * also remembered for later orders.
     */
    private void saveInsuranceChecked() {
        if (insuranceCheckedMap != null) {
            ZTSharePrefs prefs = ZTSharePrefs.getInstance();
            for (Map.Entry<String, Boolean> entry : insuranceCheckedMap.entrySet()) {
                String key = entry.getKey();
                Boolean value = entry.getValue();
                prefs.putBoolean("zl_insurance_checked" + key, value);
            }
        }
    }

    /**
     * Needs confirmation first. On success the order is removed from the transfer cache, the
     * server message is toasted, the order list is refreshed, and the page is left through goBack.
     */
    private void cancelOrder() {
        BaseBusinessUtil.selectDialog(OrderDetailV1Activity.this, new OnSelectDialogListener() {
            @Override
            public void onSelect(boolean confirm) {
                if (confirm) {
                    addUmentEventWatch("ZLOD_cancel_order_cancel");
                    BaseBusinessUtil.showLoadingDialog(OrderDetailV1Activity.this, "正在为您取消");
                    orderService.cancelOrder(order, new ZTCallbackBase<String>() {
                        @Override
                        public void onSuccess(String returnMessage) {
                            TransferDataSource.unBindOrder(order.getSequence_no());
                            super.onSuccess(returnMessage);
                            dissmissDialog();
                            if (!TextUtils.isEmpty(returnMessage)) {
                                showToastMessage(returnMessage);
                            }
                            EventBus.getDefault().post(true, "UPDATE_ORDER_LIST");
                            goBack();
                        }

                        @Override
                        public void onError(TZError error) {
                            super.onError(error);
                            dissmissDialog();
                        }
                    });
                } else {
                    addUmentEventWatch("ZLOD_cancel_order_return");
                }
            }
        }, "温馨提示", "每个账号一天取消三次订单后，当天将不可以再订票，是否确认取消", "返回订单", "取消订单");
        addUmentEventWatch("ZLOD_cancel_order");
    }

    /**
     * 调用支付接口，进行支付。
     */
    private void payWith(final String payType) {
        // Shows the progress dialog while the pay info is requested.
        requestPayInfo(payType, true);
    }

    /**
     * showDialog is false when the signing dialog already shows progress. A JSONObject reply whose
     * payResult is "success" marks the cached order paid and opens the transfer detail for launch
     * type 29572, otherwise the order detail. Error -999 asks the user whether the payment went
     * through.
     */
    private void requestPayInfo(final String payType, final boolean showDialog) {
        long requestId = orderService.payOrder(order, payType, new ZTCallbackBase<Object>() {
            @Override
            public void onSuccess(Object returnMessage) {
                super.onSuccess(returnMessage);
                dismissCertificationDialog();
                if (showDialog) {
                    dissmissDialog();
                }
                if (returnMessage instanceof JSONObject) {
                    JSONObject data = (JSONObject) returnMessage;
                    String payResult = data.optString("payResult");
                    if ("success".equalsIgnoreCase(payResult)) {//支付成功
                        //更新缓存的订单支付状态
                        TransferDataSource.updateOrderPaySuccess(order.getSequence_no());
                        if (activityType == 29572) {
                            //联程
                            openTransferDetail(order);
                        } else {
                            openOrderDetail(order);
                        }
                    }
                }
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                dissmissDialog();
                dismissCertificationDialog();
                if (error != null) {
                    if (error.getCode() == -999) {
                        showPaySelectDialog();
                    }
                }
            }
        });
        if (showDialog) {
            showProgressDialog("正在获取支付信息...", requestId);
        }
    }

    /**
     * On success the returned order replaces the current one and is re-rendered. On failure the
     * order is reloaded so the screen matches the server. Either way the dialog closes.
     */
    private void requestResign() { //确认改签
        final long requestId = orderService.confirmResign(order, new ZTCallbackBase<Order>() {
            @Override
            public void onSuccess(Order model) {
                super.onSuccess(model);
                dissmissDialog();
                if (model != null) {
                    order = model;
                    TransferDataSource.updateOrder(model);
                    refreshOrderView();
                }
                EventBus.getDefault().post(true, "UPDATE_ORDER_LIST");
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                dissmissDialog();
                refreshOrderData();
            }
        });
        showProgressDialog("正在改签中...", requestId);
    }

    /**
     * The callback parameter shadows the field, so the field is set through
     * OrderDetailV1Activity.this.
     */
    private void checkOrderStatus() {
        final long requestId = orderService.checkOrderStatus(order, new ZTCallbackBase<Order>() {
            @Override
            public void onSuccess(Order order) {
                dissmissDialog();
                super.onSuccess(order);
                if (order != null) {
                    OrderDetailV1Activity.this.order = order;
                    TransferDataSource.updateOrder(order);
                    refreshOrderView();
                    EventBus.getDefault().post(true, "UPDATE_ORDER_LIST");
                }
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                dissmissDialog();
            }

        });
        showProgressDialog("正在检查订单状态", requestId);
    }

    /**
     * Cancels any earlier timer and task first so two countdowns never run. The first tick comes
     * after one second; each tick hops to the UI thread before touching views.
     */
    private void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        countdownTimer = new Timer();
        expiredAt = order.getExpired_at();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String countdown = formatCountdown(expiredAt);
                        // Expired or unparsable: the text is hidden and the timer stopped. The
                        // order reloads once, and only if this page is the current activity.
                        if (TextUtils.isEmpty(countdown)) {
                            countdownText.setText("");
                            countdownText.setVisibility(View.GONE);
                            if (countdownTimer != null) {
                                countdownTimer.cancel();
                            }
                            if (OrderDetailV1Activity.this == AppManager.getAppManager().currentActivity() && needCloseOnExpire) {
                                needCloseOnExpire = false;

                                refreshOrderData();
                            }
                        } else {
                            String temp = String.format(payRemarkTemplate, countdown);//格式化倒计时时间显示
                            countdownText.setText(Html.fromHtml(temp));
                        }
                    }
                });
            }
        };
        countdownTimer.schedule(countdownTask, 1000, 1000);
    }

    /**
     * Difference between the expiry and server time, split into minutes and seconds. 3,725,000 ms
     * is 62 min 5 s, giving "1小时2分5秒". 65,000 gives "1分5秒", 5,000 gives "5秒", and 3,605,000 gives
     * "1小时0分5秒" because minutes always follow hours. Zero or less, or a parse failure, returns "".
     */
    private String formatCountdown(String expiredAt) {
        String countdownStr = "";
        if (TextUtils.isEmpty(expiredAt)) {
            return countdownStr;
        }

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date nowTime = sdf.parse(DateUtil.DateToStr(PubFun.getServerTime()));
            Date expiredTime = sdf.parse(expiredAt);
            long timerDiff = expiredTime.getTime() - nowTime.getTime();//时间差 毫秒差
            if (timerDiff <= 0) {
                return "";
            }
            int minutes = (int) (timerDiff / 60000); //一分钟=60*1000ms
            int seconds = (int) ((timerDiff % 60000) / 1000);//所剩秒数

            String temp = "";
            if (minutes / 60 > 0) {
                temp = minutes / 60 + "小时"; //小时数
            }
            if (minutes % 60 > 0 || temp.length() > 0) {
                temp = temp + minutes % 60 + "分"; //分钟数
            }
            temp = temp + seconds + "秒"; //秒数
            countdownStr = temp;
        } catch (Exception e) {
            countdownStr = "";
        }
        return countdownStr;
    }


    /**
     * The key joins train code, departure date and arrival name. The first ticket with a new key
     * collects every later ticket sharing it, so tickets [G1→A, G2→B, G1→A] give [t0, t2] and
     * [t1]. HashMap order is arbitrary, so the groups are then sorted with TicketComparator.
     */
    private ArrayList<ArrayList<Ticket>> groupTickets() {
        ArrayList<ArrayList<Ticket>> groups = new ArrayList<>();
        if (order != null) {
            ArrayList<Ticket> tickets = (ArrayList<Ticket>) order.getTickets();
            HashMap<String, ArrayList<Ticket>> groupMap = new HashMap<>();
            groups.clear();
            for (int i = 0; i < tickets.size(); i++) {
                ArrayList<Ticket> group = new ArrayList<>();
                Ticket ticket = tickets.get(i);
                String key = ticket.getTrain().getCode() + ticket.getTrain().getDeparture_date() + ticket.getTrain().getTo_name();//车次号+发车日期+到达站作为分组键
                if (!groupMap.containsKey(key)) {
                    for (int j = i; j < tickets.size(); j++) {
                        Ticket nTicket = tickets.get(j);
                        if (key.equals(nTicket.getTrain().getCode() + nTicket.getTrain().getDeparture_date() + nTicket.getTrain().getTo_name())) {
                            group.add(nTicket);
                        }
                    }

                    if (!groupMap.containsKey(key)) {
                        groupMap.put(key, group);
                    }
                }
            }

            for (Map.Entry<String, ArrayList<Ticket>> item : groupMap.entrySet()) {
                groups.add(groupMap.get(item.getKey()));
            }
            Collections.sort(groups, new TicketComparator());
        }
        return groups;
    }

    /**
     * The stations are looked up by name in the local database to build the query shown with the
     * stop list.
     */
    private void showStopStations(final Train train) {
        BaseBusinessUtil.showLoadingDialog(this, "获取经停站中...");
        orderService.queryStopStations(train.getCode(), train.getDeparture_date(), new ZTCallbackBase<List<StopStation>>() {

            @Override
            public void onSuccess(List<StopStation> stopstations) {
                dissmissDialog();
                super.onSuccess(stopstations);
                stopStationsView.setVisibility(View.VISIBLE);
                Station from = TrainDBUtil.getInstance().getTrainStation(train.getFrom_name());
                Station to = TrainDBUtil.getInstance().getTrainStation(train.getTo_name());
                TrainQuery queryInfo = new TrainQuery(from, to, train.getDeparture_date());
                queryInfo.setTrainNo(train.getCode());
                stopStationsView.showStopStations(OrderDetailV1Activity.this, (ArrayList<StopStation>) stopstations, queryInfo);
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                dissmissDialog();
            }
        });
    }

    /**
     * Closes the topmost overlay in a fixed order: price popup, pay popup, resign popup,
     * stop-station view. Only when none is open does it leave through goBack. It always consumes
     * the key.
     */
    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        if (priceDetailPopup != null && priceDetailPopup.isShow()) {
            priceDetailPopup.hiden();
        } else if (payPopup != null && payPopup.isShow()) {
            payPopup.hiden();
        } else if (resignPopup != null && resignPopup.isShow()) {
            resignPopup.hiden();
        } else if (stopStationsView.isShown()) {
            stopStationsView.setVisibility(View.GONE);
        } else {
            goBack();
        }
        return true;
    }

    /**
     * Scales the seal from double size to normal around its centre over 500 ms. When it ends, the
     * red-packet dialog shows if the order's share flag and the promotion allow it, and the
     * floating image is hidden meanwhile.
     */
    private void playSealAnimation() {
        sealImage.setVisibility(View.VISIBLE);
        sealImage.setBackgroundResource(
                sealIsRefunded ? R.drawable.ic_gaiqian_success : R.drawable.ic_yinzhang);
        ScaleAnimation animation = new ScaleAnimation(2, 1, 2, 1, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        sealImage.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (order.monitorShareFlag() && monitorActivity != null) {
                    if (hongbaoView == null) {
                        createRedPacketView();
                    }
                    if (monitorFloatImage.isShown()) {
                        monitorFloatImage.setVisibility(View.GONE);
                    }
                    hongbaoDialog.showBgAlphaDialog(OrderDetailV1Activity.this, hongbaoView);
                }
            }
        });
    }

    private void refreshOrderData() {
        refreshAfterDelay(0);
    }

    /**
     * Starts the container's refresh after the delay, which leads back into onLoadData through its
     * listener. Does nothing before initViews has set the container.
     */
    private void refreshAfterDelay(long delay) {
        if (refreshScrollView != null) {
            refreshScrollView.getScrollView().startRefresh(delay);
        }
    }

    /**
     * Launch type 29572 goes to the transfer detail and leaves this page open, 13 just finishes,
     * and any other type opens the main tab before finishing.
     */
    private void goBack() {
        if (activityType == 29572) {
            openTransferDetail(order);
        } else if (activityType == 13) {
            finish();
        } else {
            TrainNavigator.openMainTab(this, 100001001);
            finish();
        }
    }

    @Subcriber(tag = "T6_PAY_BACK")
    private void onPayBackEvent(boolean payBack) {
    }

    @Subcriber(tag = "open_web_alipay")
    private void onOpenWebAlipayEvent(Object event) {
        aliPayPendingConfirm = true;
    }

    /**
     * Result codes map to toasts, and the order list is refreshed in every case. On "9000" the
     * cached order is marked paid and the detail page opens. Any other code shows a progress
     * dialog on the UI thread, then reloads after refreshDelay.
     */
    @Subcriber(tag = "ALIPAY_RESULT")
    public void onAlipayResult(String resultStatus) {
        if (TextUtils.equals(resultStatus, "9000")) {
            showToastMessage("支付成功");
        } else if (TextUtils.equals(resultStatus, "8000")) {
            showToastMessage("支付结果确认中");
        } else if (TextUtils.equals(resultStatus, "6001")) {
            showToastMessage("用户取消");
        } else {
            showToastMessage("支付失败");
        }
        EventBus.getDefault().post(true, "UPDATE_ORDER_LIST");
        if (TextUtils.equals(resultStatus, "9000")) {
            //更新缓存的订单支付状态
            TransferDataSource.updateOrderPaySuccess(order.getSequence_no());
            if (activityType == 29572) {
                openTransferDetail(order);
            } else {
                openOrderDetail(order);
            }
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog("正在获取订单信息");
                }
            });
            refreshAfterDelay(refreshDelay);
        }
    }

    @Subcriber(tag = "refresh_order")
    public void onRefreshOrderEvent(boolean refresh) {
    }

    /**
     * Drops the pending detail callback and stops the countdown. Errors are swallowed so teardown
     * always completes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            orderService.breakCallback(breakCallbackId);
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
            if (countdownTask != null) {
                countdownTask.cancel();
                countdownTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openOrderDetail(Order order) {
        TrainNavigator.openOrderDetail(this, order);
    }

    /**
     * True only for status 0, and only when nothing is loaded yet or the status differs from the
     * snapshot taken in onLoadData, so repeated refreshes do not refetch.
     */
    private boolean needsTrackRecommend(Order order) {
        if (order != null && order.getStatus() == 0) {
            if (trackRecommend == null || order.getStatus() != orderStatus) {//订单当前状态和上次订单状态不同时要刷新
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the first recommendation or null. On error the tracking section is hidden.
     */
    private void loadTrackRecommend(Order order) {
        OrderService.getInstance().queryOrderRecommend(order, "JS", new ZTCallbackBase<List<OrderDetailRecommend>>() {
            @Override
            public void onSuccess(List<OrderDetailRecommend> orderDetailRecommend) {
                super.onSuccess(orderDetailRecommend);
                if (orderDetailRecommend == null || orderDetailRecommend.isEmpty()) {
                    trackRecommend = null;
                } else {
                    trackRecommend = orderDetailRecommend.get(0);
                }
                showTrackView(trackRecommend);
            }

            @Override
            public void onError(TZError error) {
                dissmissDialog();
                super.onError(error);
                trackRecommend = null;
                AppViewUtil.setVisibility(OrderDetailV1Activity.this, R.id.layOrderTrack, View.GONE);
            }
        });
    }

    /**
     * A "JS" recommendation shows the pickup option and its remark, hiding the remark when empty.
     * Anything else shows the back-to-home option. The back button reads "second leg" when a
     * cached transfer query exists, otherwise "return trip".
     */
    private void showTrackView(OrderDetailRecommend orderDetailRecommend){
        AppViewUtil.setVisibility(OrderDetailV1Activity.this, R.id.layOrderTrack, View.VISIBLE);
        if (orderDetailRecommend == null || !"JS".equalsIgnoreCase(orderDetailRecommend.getRecommendType())) {
            AppViewUtil.setVisibility(OrderDetailV1Activity.this, R.id.order_detail_track_other_layout, View.GONE);
            AppViewUtil.setVisibility(OrderDetailV1Activity.this, R.id.order_detail_track_continue, View.VISIBLE);
        } else {
            AppViewUtil.setVisibility(OrderDetailV1Activity.this, R.id.order_detail_track_other_layout, View.VISIBLE);
            AppViewUtil.setVisibility(OrderDetailV1Activity.this, R.id.order_detail_track_continue, View.GONE);

            String remarkText = orderDetailRecommend.getRemark();
            if (TextUtils.isEmpty(remarkText)) {
                AppViewUtil.setVisibility(OrderDetailV1Activity.this, R.id.order_detail_track_remark, View.INVISIBLE);
            } else {
                SlantedTextView slantedTextView = (SlantedTextView) AppViewUtil.setVisibility(OrderDetailV1Activity.this, R.id.order_detail_track_remark, View.VISIBLE);
                slantedTextView.setText(remarkText);
            }
        }
        if (hasTransferQuery()) {
            AppViewUtil.setText(OrderDetailV1Activity.this, R.id.order_detail_track_back, "预订第二程");
        } else {
            AppViewUtil.setText(OrderDetailV1Activity.this, R.id.order_detail_track_back, "预订返程");
        }
    }

    /**
     * 打开支付弹窗
     */
    private void showPayPop() {
        payPopup.show();
    }

    /**
     * 创建领取红包视图
     */
    private void createRedPacketView() {
        hongbaoView = LayoutInflater.from(this).inflate(R.layout.layout_hongbao, null);
        IcoView closeView = (IcoView) hongbaoView.findViewById(R.id.icHongBaoClose);
        ImageView redImageView = (ImageView) hongbaoView.findViewById(R.id.ivhongBaoImage);
        TextView desView = (TextView) hongbaoView.findViewById(R.id.txtHongBaoDes);
        TextView shareTxtView = (TextView) hongbaoView.findViewById(R.id.txtHongBaoShare);
        desView.setText(monitorActivity.getDesc());
        closeView.setOnClickListener(this);
        shareTxtView.setOnClickListener(this);
        ImageLoader.getInstance(this).display(redImageView, monitorActivity.getImgUrl(), R.drawable.bg_transparent);
    }

    /**
     * Swaps the first train's stations, looked up by station code, to search the opposite
     * direction on the given date. Returns null when the order has no tickets.
     */
    private TrainQuery buildReturnQuery(String date) {
        Train train = firstTrainOf(order);
        if (train != null) {
            TrainQuery returnQuery = new TrainQuery();
            Station fromStation = TrainDBUtil.getInstance().getTrainStationByCode(train.getFrom());
            Station toStation = TrainDBUtil.getInstance().getTrainStationByCode(train.getTo());
            returnQuery.setSource("orderDetail");
            returnQuery.setFrom(toStation);
            returnQuery.setTo(fromStation);
            returnQuery.setDate(date);
            return returnQuery;
        }
        return null;
    }

    private Train firstTrainOf(Order order) {
        List<Ticket> tickets = order.getTickets();
        if (tickets == null || tickets.isEmpty()) {
            return null;
        }
        return tickets.get(0).getTrain();
    }

    /**
     * Filled by loadTransferFromMap from the shared transfer map; hasTransferQuery needs both to
     * be non-null.
     */
    private Train returnTrain;
    private TrainQuery returnTrainQuery;

    /**
     * 是否已从缓存取到车次和查询条件
     */
    private boolean hasTransferQuery() {
        return returnTrain != null && returnTrainQuery != null;
    }

    /**
     * Reads the "tq" query and the "train" data saved under this order's key. Missing parts leave
     * the fields as they were.
     */
    private void loadTransferFromMap() {
        String key = getTransferMapKey();
        JSONObject value = ZTConstant.TRAIN_TRANSFER_MAP.get(key);
        if (value != null) {
            JSONObject jsonQuery = value.optJSONObject("tq");
            JSONObject jsonTrain = value.optJSONObject("train");
            if (jsonQuery != null) {
                returnTrainQuery = JsonUtil.toObject(jsonQuery, TrainQuery.class);
            }
            if (jsonTrain != null) {
                returnTrain = new Train();
                returnTrain.setData(jsonTrain);
            }
        }
    }

    /**
     * Key from the first train's code, date, time and station names. Returns "" when there is no
     * order or no ticket.
     */
    private String getTransferMapKey() {
        if (order != null) {
            Train train = firstTrainOf(order);
            if (train != null) {
                String trainNo = train.getCode();
                String departureStationName = train.getFrom_name();
                String arrivalStationName = train.getTo_name();
                return ZTConstant.getTrainTransferMapKey(trainNo, train.getDeparture_date(), train.getDeparture_time(), departureStationName, arrivalStationName);
            }
        }
        return "";
    }


    /**
     * Share callbacks are passed on first, with errors ignored. Request code 4120 is handled
     * whatever the result code; 4115 turns the picked date into a return search; 4121 pays with
     * the returned pay type.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
        }

        if (requestCode == 4120) {
            returnFromTransfer = true;
            refreshOrderData();
        } else if (resultCode == RESULT_OK) {
            if (requestCode == 4115) {
                Date date = (Date) data.getSerializableExtra("currentDate");
                returnCalendar.setTime(DateUtil.DateToCal(date, "yyyy-MM-dd").getTime());
                String dateStr = DateUtil.formatDate(returnCalendar, "yyyy-MM-dd");
                final TrainQuery trainQuery = buildReturnQuery(dateStr);
                if (trainQuery != null) {
                    TrainNavigator.openTrainQuery(OrderDetailV1Activity.this, trainQuery);
                }
            } else if (requestCode == 4121) {
                String payType = data.getStringExtra("payType");
                addUmentEventWatch("ZLPC_" + payType);
                payWith(payType);
            }
        }
    }

    @Override
    public void onStop() {
        // Unregistered in onStop and registered in onStart, so payment events are only handled
        // while the page is visible.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public String zxGeneratePageId() {
        return "10320660195";
    }

    @Override
    public String tyGeneratePageId() {
        return "10320660215";
    }

    /**
     * Needs a non-null order, because the transfer page is keyed by its sequence number.
     */
    private void openTransferDetail(Order order) {
        if (order != null) {
            BusObjectHelp.switchTranferDetailActivity(this, order.getSequence_no(), null);
        }
    }

    /**
     * 是否在免密支付开通有效期内
     */
    private boolean isCertificationValid() {
        boolean value = true;
        String endDate = ZTSharePrefs.getInstance().getString("cerficationEndDate");
        if (StringUtil.strIsEmpty(endDate)) {
            Calendar calendar = DateUtil.DateToCal(PubFun.getServerTime(), "yyyy-MM-dd");
            int day = ZTConfig.getInt("deadLine", 7);
            calendar.add(Calendar.DATE, day);
            String dateStr = DateUtil.formatDate(calendar);
            ZTSharePrefs.getInstance().putString("cerficationEndDate", dateStr);
        } else if (DateUtil.strToCalendar(endDate, "yyyy-MM-dd").before(DateUtil.DateToCal(PubFun.getServerTime(), "yyyy-MM-dd"))) {
            value = false;
        }
        return value;
    }

    /**
     * The description comes from the "certificationContent" config. An append product or the
     * no-insurance path uses "ver2". With insurance, A, E and F use "ver1" filled with the stored
     * end date as MM月dd日, and B, C and D use "ver2". An empty text leaves the layout's default.
     */
    private void createCertificationDialog() {
        certDialogView = getLayoutInflater().inflate(R.layout.dialog_train_certification, null);
        TextView certificationDescText = (TextView) certDialogView.findViewById(R.id.txtCertificationDesc);
        JSONObject  jsonObject= ZTConfig.getJSONObject("certificationContent");
        if(jsonObject!=null){
            String contentText="";
            if(order.getAppendProductPrice()>0){
                contentText = jsonObject.optString("ver2");
            }else {
                if(hasSelectedInsurance()){
                    String version = ZTABHelper.getPackageCertificationVersion();
                    if ("A".equalsIgnoreCase(version) || "E".equalsIgnoreCase(version) || "F".equalsIgnoreCase(version)) {
                        contentText = String.format(jsonObject.optString("ver1"), DateUtil.formatDate(ZTSharePrefs.getInstance().getString("cerficationEndDate"), "MM月dd日"));
                    } else if ("B".equalsIgnoreCase(version) || "C".equalsIgnoreCase(version) || "D".equalsIgnoreCase(version)) {
                        contentText = jsonObject.optString("ver2");
                    }
                }else{
                    contentText = jsonObject.optString("ver2");
                }
            }
            if(StringUtil.strIsNotEmpty(contentText)){
                certificationDescText.setText(Html.fromHtml(contentText));
            }
        }
        certStatusText = (TextView) certDialogView.findViewById(R.id.txtStatus);
        certStatusText2 = (TextView) certDialogView.findViewById(R.id.txtStatus2);
        certNextSignButton = (TextView) certDialogView.findViewById(R.id.btnNextSign);
        signPayLayout = (LinearLayout) certDialogView.findViewById(R.id.llSignPay);
        ImageView closeImageView = (ImageView) certDialogView.findViewById(R.id.imgClose);
        certProgressBar = (CircleProgressBar) certDialogView.findViewById(R.id.progress);
        certProgressText = (TextView) certDialogView.findViewById(R.id.txtProgress);

        signPayLayout.setOnClickListener(this);
        certNextSignButton.setOnClickListener(this);
        closeImageView.setOnClickListener(this);
    }

    /**
     * Set when the signing page opens and cleared by onResume, which then queries the signing
     * result; it is also cleared on a signing request error.
     */
    private boolean creditPaySignPending = false;

    /**
     * Creates the dialog on first use. autoPay shows the next button, which skips signing. The
     * dialog is shown only if it is not already on screen. Version D logs payEventKey and then
     * resets it.
     */
    private void showCertificationDialog(boolean autoPay) {
        if (certDialog == null) {
            certDialog = new SimpleDialogShow();
            createCertificationDialog();
        }
        if (autoPay) {
            certNextSignButton.setVisibility(View.VISIBLE);
        } else {
            certNextSignButton.setVisibility(View.GONE);
        }
        if (!certDialog.isShowing()) {
            certDialog.showDialog(this, certDialogView);
        }
        try {
            if (hasSelectedInsurance()) {
                String version = ZTABHelper.getPackageCertificationVersion();
                if ("A".equalsIgnoreCase(version) || "E".equalsIgnoreCase(version) || "F".equalsIgnoreCase(version)) {
                    addUmentEventWatch("djsmmf");
                }
                if ("B".equalsIgnoreCase(version) || "C".equalsIgnoreCase(version)) {
                    addUmentEventWatch("qbmmf");
                }
                if ("D".equalsIgnoreCase(version)) {
                    addUmentEventWatch(payEventKey);
                    payEventKey = "xjhsmmf_jin";
                }
            } else {
                String version = ZTABHelper.getNoPackageCertificationVersion();
                if ("B".equalsIgnoreCase(version)) {
                    addUmentEventWatch("ksmmf");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissCertificationDialog() {
        if (certDialog != null && certDialog.isShowing()) {
            certDialog.dimissDialog();
        }
    }

    /**
     * Creates the dialog view if needed so states can be set before the dialog is shown. Each
     * state updates the two status texts, the spinner, the button text and whether the sign row
     * can be tapped.
     */
    private void updateCertificationStatus(CertificationStatus status) {
        if (certDialogView == null) {
            createCertificationDialog();
        }
        if (status == CertificationStatus.SIGNWATING) {
            certStatusText.setText("等待完成");
            certStatusText.setTextColor(getResources().getColor(R.color.gray_9));
            certStatusText2.setText("等待完成");

            certProgressBar.setVisibility(View.GONE);
            certProgressText.setText("去签约");
            certProgressText.setTextColor(getResources().getColor(R.color.white));
            signPayLayout.setEnabled(true);
        } else if (status == CertificationStatus.SIGNING) {
            certStatusText.setText("等待完成");
            certStatusText.setTextColor(getResources().getColor(R.color.gray_9));
            certStatusText2.setText("等待完成");
            certProgressBar.setVisibility(View.VISIBLE);
            certProgressText.setText("正在跳转支付宝支签约...");
            certProgressText.setTextColor(getResources().getColor(R.color.gray_3));
            signPayLayout.setEnabled(false);
            certStatusText.setTextColor(getResources().getColor(R.color.gray_9));
        } else if (status == CertificationStatus.SIGNSTATUSQUERY) {
            certStatusText.setText("等待完成");
            certStatusText.setTextColor(getResources().getColor(R.color.gray_9));
            certStatusText2.setText("等待完成");
            certProgressBar.setVisibility(View.VISIBLE);
            certProgressText.setText("正在查询支付宝签约结果");
            certProgressText.setTextColor(getResources().getColor(R.color.gray_3));
            signPayLayout.setEnabled(false);
        } else if (status == CertificationStatus.SIGNSUCCESS) {
            certStatusText.setText("已完成");
            certStatusText.setTextColor(getResources().getColor(R.color.green));
            certStatusText2.setText("等待完成");

            certProgressBar.setVisibility(View.VISIBLE);
            certProgressText.setText("正在跳转支付宝支付票款...");
            certProgressText.setTextColor(getResources().getColor(R.color.gray_3));
            signPayLayout.setEnabled(false);
        }
    }

    /**
     * Type 0 shows a progress dialog and type 1 shows the querying state. The callback travels in
     * a message with what = 1, and queryHandler runs the status query after the delay.
     */
    private void queryPayStatusDelayed(final int type, long delay, final ZTCallbackBase<ApiReturnValue<Boolean>> callback) {
        if (type == 0) {//支付前查询免密支付状态
            showProgressDialog("正在获取支付信息...");
        } else if (type == 1) {//签约返回后查询签约结果
            updateCertificationStatus(CertificationStatus.SIGNSTATUSQUERY);
        }
        Message msg = new Message();
        msg.obj = callback;
        msg.what = 1;
        queryHandler.sendMessageDelayed(msg, delay);
    }

    private void queryPayStatus(final int type, final ZTCallbackBase<ApiReturnValue<Boolean>> callback) {
        queryPayStatusDelayed(type, 0, callback);
    }

    /**
     * Resets the dialog, starts the signing request (which immediately sets SIGNING), then logs
     * the AB-version event and sets payEventPrefix for onResume.
     */
    private void startCreditSign() {
        updateCertificationStatus(CertificationStatus.SIGNWATING);
        requestCreditSign();
        try {
            if (hasSelectedInsurance()) {
                String version = ZTABHelper.getPackageCertificationVersion();
                if ("A".equalsIgnoreCase(version) || "E".equalsIgnoreCase(version) || "F".equalsIgnoreCase(version)) {
                    if (isCertificationValid()) {
                        addUmentEventWatch("djsmmf_qianyue");
                    } else {
                        addUmentEventWatch("djsmmf_end_qianyue");
                    }
                    payEventPrefix = "djsmmf_qianyue_";
                }
                if ("B".equalsIgnoreCase(version) || "C".equalsIgnoreCase(version)) {
                    addUmentEventWatch("qbmmf_qianyue");
                    payEventPrefix = "qbmmf_qianyue_";
                }
                if ("D".equalsIgnoreCase(version)) {
                    addUmentEventWatch(signedEventKey);
                    signedEventKey = "xjhsmmf_jin_qianyue";
                    payEventPrefix = "xjhsmmf_qianyue_";
                }
            } else {
                String version = ZTABHelper.getNoPackageCertificationVersion();
                if ("B".equalsIgnoreCase(version)) {
                    addUmentEventWatch("ksmmf_qianyue");
                    payEventPrefix = "ksmmf_qianyue_";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The return address is built from the app's host scheme. A successful reply opens the
     * returned URI and marks the signing pending for onResume. Code 2 pays straight away with the
     * success state shown. Any other failure resets the dialog and shows the message.
     */
    private void requestCreditSign() {
        updateCertificationStatus(CertificationStatus.SIGNING);
        BaseService.getInstance().signCreditPay("Alipay", String.format("%sorderDetailV1", Config.HOST_SCHEME), new ZTCallbackBase<ApiReturnValue<String>>() {
            @Override
            public void onSuccess(ApiReturnValue<String> stringApiReturnValue) {
                super.onSuccess(stringApiReturnValue);
                dissmissDialog();
                if (stringApiReturnValue.isOk()) {
                    try {
                        creditPaySignPending = true;
                        Uri uri = Uri.parse(stringApiReturnValue.getReturnValue());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        updateCertificationStatus(CertificationStatus.SIGNWATING);
                    }
                } else {
                    if (stringApiReturnValue.getCode() == 2) {
                        requestPayInfo("Alipay", false);
                        updateCertificationStatus(CertificationStatus.SIGNSUCCESS);
                    } else {
                        updateCertificationStatus(CertificationStatus.SIGNWATING);
                        showToastMessage(stringApiReturnValue.getMessage());
                    }
                }
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                updateCertificationStatus(CertificationStatus.SIGNWATING);
                creditPaySignPending = false;
            }
        });
    }

    /**
     * Created during construction, so its messages are handled on that thread. It only acts on
     * what = 1, casting the message object back to the callback.
     */
    private Handler queryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ZTCallbackBase<ApiReturnValue<Boolean>> callback = (ZTCallbackBase<ApiReturnValue<Boolean>>) msg.obj;
                BaseService.getInstance().queryCreditPayStatus("Alipay",
                        callback);
            }
        }
    };
}
