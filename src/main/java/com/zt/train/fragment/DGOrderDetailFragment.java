/*
 * Shows one train ticket order and keeps it current. onActivityCreated builds the detail view and
 * starts a refresh. onLoadData then fetches the order into orderDetail2, and bindOrderDetail,
 * payQQ, trackNextSignEvent and related helpers turn that model into sections, buttons and popups.
 * Most user actions (refund, delete, cancel, reschedule, share, pay) call an API and then restart
 * the same refresh, which reloads both this screen and the order list. One Handler drives three
 * loops: the seat pre-hold poll (what 0), its progress bar (what 1) and the post-payment poll
 * (what 2), while a Timer ticks the payment countdown each second; onDestroy stops them all.
 */
package com.zt.train.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.umeng.socialize.UMShareAPI;
import com.app.base.share.umremain.UMShareListener;
import com.app.base.share.umremain.SHARE_MEDIA;
import com.zt.base.BusObjectHelp;
import com.zt.base.adapter.ListPowerAdapter;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.config.Config;
import com.app.base.config.ZTConfig;
import com.app.base.config.ZTConstant;
import com.zt.base.datasource.TransferDataSource;
import com.app.base.db.TrainDBUtil;
import com.app.base.helper.BaseActivityHelper;
import com.app.base.helper.SharedPreferencesHelper;
import com.app.base.helper.ZTABHelper;
import com.app.base.model.ApiReturnValue;
import com.zt.base.model.IconTitle;
import com.zt.base.model.KeyValueModel;
import com.zt.base.model.RecommendModel;
import com.zt.base.model.ServicePackageModel;
import com.app.base.model.Station;
import com.zt.base.model.train.ActivityModel;
import com.zt.base.model.train.DGOrderDetailModel;
import com.zt.base.model.train.DGProductInfo;
import com.zt.base.model.train.DgPriceDetailModel;
import com.zt.base.model.train.ReScheduleOrderModel;
import com.zt.base.model.train.RefundInfoModel;
import com.zt.base.model.train.TicketInfoModel;
import com.zt.base.model.train.TrainInfoModel;
import com.zt.base.model.train6.OrderDetailRecommend;
import com.zt.base.model.train6.OrderDetailRecommendRequest;
import com.zt.base.model.train6.Seat;
import com.app.base.model.train6.StopStation;
import com.app.base.model.train6.Train;
import com.app.base.model.train6.TrainQuery;
import com.app.base.model.tranfer.TransferModel;
import com.app.base.refresh.IOnLoadDataListener;
import com.zt.base.refresh.UIScrollRefreshSupportAbsListView;
import com.app.base.refresh.UIScrollViewNestListView;
import com.zt.base.uc.CircleImageView;
import com.app.base.uc.IButtonClickListener;
import com.app.base.uc.IcoView;
import com.zt.base.uc.NumberProgressBar;
import com.app.base.uc.OnSelectDialogListener;
import com.app.base.uc.RemoteImageView;
import com.zt.base.uc.SimpleDialogShow;
import com.app.base.uc.ToastView;
import com.app.base.uc.UIBottomPopupView;
import com.app.base.uc.UITitleBarView;
import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.DateUtil;
import com.app.base.utils.ImageLoader;
import com.app.base.utils.JsonTools;
import com.app.base.utils.JsonUtil;
import com.app.base.utils.PubFun;
import com.app.base.utils.ShareUtil;
import com.app.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.widget.SlantedTextView;
import com.zt.train.R;
import com.zt.train.adapter.OrderTicketAdapter;
import com.zt.train.api.SceneInfoApi;
import com.zt.train.api.TrainOrderApi;
import com.app.train.main.helper.TrainNavigator;
import com.zt.train.model.CloudRescheduleGrabModel;
import com.app.train.main.model.CloudRobModel;
import com.zt.train.model.PreHoldSeatModel;
import com.zt.train.model.ScenceInfoModel;
import com.zt.train.uc.BottomPopupHelper;
import com.zt.train.uc.ProductUrlSpan;
import com.zt.train.uc.RescheduleGrabPopup;
import com.zt.train.uc.UIStopStationsView;
import com.zt.train6.service.OrderService;
import com.zt.train6.model.Monitor;

import ctrip.business.login.CTLoginManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * Extends the pay fragment and reads and writes its fields, such as orderActivity, context,
 * pollTimer, payMessage, orderTipFormat and hasPaid. It implements the load listener so the
 * refresh view it is registered on can call onLoadData.
 */
public class DGOrderDetailFragment extends DGOrderPayFragment implements IOnLoadDataListener {

    /**
     * Latest order from the server, null until the first successful load with tickets. Most click
     * handlers and callbacks dereference it without a check, so they assume that load has already
     * happened.
     */
    private DGOrderDetailModel orderDetail2;
    /**
     * Refund part of orderDetail2, cached by payQQ so the refund-progress click can read its link
     * without going back to the order.
     */
    private RefundInfoModel refundInfo;
    /**
     * Passed to the ticket adapter when binding; it becomes true after the first load that
     * returned tickets and is never reset.
     */
    private boolean ticketsLoaded = false;
    private OrderTicketAdapter ticketAdapter;
    /**
     * Starting date for the return-trip date picker; it begins at server time and is replaced by
     * the date the picker returns.
     */
    private Calendar selectedCalendar = DateUtil.DateToCal(PubFun.getServerTime());
    public UIScrollRefreshSupportAbsListView refreshView;
    public UIBottomPopupView priceDetailPop;
    public UIBottomPopupView jlProductPop;
    public UIStopStationsView stopStationsView;
    private View orderDetailView;
    private NumberProgressBar preHoldProgress;
    /**
     * Number of progress ticks in one pre-hold cycle; a pre-hold response in the holding state
     * replaces it with the server's hold schedule.
     */
    private int progressMax = 15;//最大进度
    /**
     * Milliseconds between progress ticks; recomputed from the server request rate so one poll
     * period spans the whole bar.
     */
    private int progressInterval = 50;//进度条加载间隔
    /**
     * Ticks done so far. 0 means the tick loop has never run, which is how onLoadData and
     * preHoldSeat decide whether to start it.
     */
    private int holdProgress = 0; //占座当前进度
    /**
     * Last parsed pre-hold response, shared between preHoldSeat (which writes it) and onLoadData
     * (which acts on a failure and then clears it).
     */
    private PreHoldSeatModel preHoldSeatResult;
    private ImageView ivServerPhoto;
    private TextView txtOrderState;
    private TextView txtOrderSuccessTitle;
    private IcoView icRight;
    private ImageView ivOrderSuccessIcon;
    private TextView txtOrderSuccessSubtitle;
    private TextView txtOrderSuccessRemark;
    private TextView txtMessage;
    private TextView txtDepartureTimeRemind;
    private ImageView ivSuccess;
    private ImageView ivHotelHongBao;
    private ImageView ivHongBao;
    private TextView txtDate;
    private TextView txtTime;
    private TextView txtStartStation;
    private TextView txtStartTime;
    private TextView txtDesStation;
    private TextView txtDesTime;
    private TextView txtOrderNumber;
    private TextView txtFailureInfo;
    private TextView txtFailureInfo2;
    private TextView txtTrainNo;
    private TextView txtOrderPrice;
    private TextView txtReturnPrice;
    private UIScrollViewNestListView listSendInfo;
    private LinearLayout layReschedule;
    private LinearLayout layOrderFailure;
    private LinearLayout layJlProduct;
    private LinearLayout layAlternative;
    private LinearLayout layAlternativeDate;
    private LinearLayout layAlternativeTrain;
    private LinearLayout layAlternativeSeat;
    private LinearLayout layDliverInfoExt;
    private TextView txtDliverInfoExt;
    private TextView txtJlProductInfo;
    private TextView txtJlProductInfo2;
    private TextView txtAlternativeDate;
    private TextView txtAlternativeTrain;
    private TextView txtAlternativeSeat;
    private LinearLayout recommendView;
    private RelativeLayout layOrderState;
    private RelativeLayout layPay;
    private LinearLayout laySendInfo;
    private LinearLayout layReturnProgress;
    private LinearLayout layInstructions;
    private LinearLayout layHotel;
    private LinearLayout layOrderNumber;
    private LinearLayout layPrice;
    private View orderStateLine;
    private View JlProductLine;
    private View lineDliverInfoExt;
    private View hotelLine;
    private View trainFastPassTag;
    private UITitleBarView titleBar;
    /**
     * Created on first use around jlProductPop and reused by the grab popup.
     */
    private BottomPopupHelper cloudRobPopupHelper;
    private RescheduleGrabPopup rescheduleGrabPopup;
    private View hongBaoView;
    private LinearLayout listviewQuestion;
    /**
     * Set when a reschedule web page is opened, so onResume reloads the order when the user comes
     * back.
     */
    private boolean needRefresh;
    /**
     * Countdown task currently scheduled on pollTimer; kept so a new countdown can cancel the
     * previous one and onDestroy can stop it.
     */
    TimerTask task = null;
    /**
     * True until the standing-ticket warning has been shown once; after that the pay button opens
     * the pay popup directly.
     */
    boolean payEnabled = true;
    /**
     * Lets the countdown-expiry handling (reload and list update) run only once for this fragment
     * instance.
     */
    boolean timeoutHandled = true;
    private IcoView totalUpIcon;
    private Button btnPay;
    private TextView btnCloudRobCanCle;

    /**
     * Remaining pre-hold polls. A holding response resets it to 3, a final result sets it to 0,
     * and every response decrements it before deciding whether to poll again.
     */
    private int preHoldRetryCount = 3;

    private ImageLoader imageLoader;
    private TrainOrderApi orderApi;
    public UIBottomPopupView payPop;
    private SimpleDialogShow dialog;
    /**
     * Coupon share captured when the red-packet view is built; the share button in that view reads
     * it.
     */
    private ActivityModel couponShare;

    /**
     * First track recommendation; the pickup entry click opens its URL, and it is null when none
     * came back or the request failed.
     */
    private OrderDetailRecommend pickupRecommend;
    private OrderDetailRecommend hotelRecommend;
    /**
     * Second-leg train and query restored from the transfer map by loadTransferMap; both must be
     * set for hasTransferInfo to be true.
     */
    private Train transferTrain;
    private TrainQuery transferQuery;


    /**
     * Inflates the outer layout and wires the bottom bar, popups and red-packet icon. The
     * scrolling detail content is inflated later in onActivityCreated, once the activity exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the inflater does not apply the root element's layout
        // params.
        View view = inflater.inflate(R.layout.fragment_order_detail, null);

        initTitleBar(inflater, view);
        layInstructions = (LinearLayout) view.findViewById(R.id.layInstructions);
        layPrice = (LinearLayout) view.findViewById(R.id.layPrice);
        layPay = (RelativeLayout) view.findViewById(R.id.layPay);

        btnPay = (Button) view.findViewById(R.id.btnPay);
        priceDetailPop = (UIBottomPopupView) view.findViewById(R.id.price_detail_pop);
        jlProductPop = (UIBottomPopupView) view.findViewById(R.id.jl_product_pop);
        txtOrderPrice = (TextView) view.findViewById(R.id.txtOrderPrice);
        totalUpIcon = (IcoView) view.findViewById(R.id.ibtnTotalUp);
        payPop = (UIBottomPopupView) view.findViewById(R.id.pay_pop);
        stopStationsView = (UIStopStationsView) view.findViewById(R.id.stopStationsView);
        ivHongBao = (ImageView) view.findViewById(R.id.ivHongBao);
        refreshView = (UIScrollRefreshSupportAbsListView) view.findViewById(R.id.scrollRefreshView);
        dialog = new SimpleDialogShow();
        dialog.setCancelable(false);

        // All four clicks go to this fragment's onClick, which dispatches on the view id.
        layInstructions.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        ivHongBao.setOnClickListener(this);
        layPrice.setOnClickListener(this);

        // Keeps the arrow next to the total price in step with the price-detail popup: selected
        // while the popup is shown, unselected when it hides.
        priceDetailPop.setPopupVisiableListener(new UIBottomPopupView.IPopupBottomVisiableListener() {
            @Override
            public void showState(boolean isShow) {
                totalUpIcon.setSelect(isShow);
            }
        });
        return view;
    }

    /**
     * Sets the title, a custom back view and the right-hand button, whose label and role payQQ
     * changes to match the order.
     */
    private void initTitleBar(LayoutInflater inflater, View view) {
        titleBar = initTitle(view, "订单详情", "取消订单");
        View leftView = inflater.inflate(R.layout.layout_title_back, null);
        titleBar.setLeftView(leftView, leftView.findViewById(R.id.flayBackLayout));
        titleBar.setButtonClickListener(new IButtonClickListener() {
            @Override
            public boolean left(View v) {
                // Back goes through the activity so it can handle its own navigation; returning
                // true reports the press as handled.
                orderActivity.goBack();
                return true;
            }

            @Override
            public void right(View v) {
                // The right button has two roles. When the order can be cancelled it opens the
                // cancel confirmation in payByChannel; otherwise, when it can be deleted, it asks
                // first and then calls cancelOrder, which deletes the order.
                if (orderDetail2 != null && orderDetail2.getCancelFlag() == 1) {
                    payByChannel();
                } else if (orderDetail2 != null && orderDetail2.getDeleteFlag() == 1) {
                    BaseBusinessUtil.selectDialog(orderActivity, new OnSelectDialogListener() {
                        @Override
                        public void onSelect(boolean isPositive) {
                            if (isPositive) {
                                cancelOrder(orderDetail2.getTyOrderNo());
                            }
                        }
                    }, "温馨提示", "订单删除后将不能恢复，确认要删除该订单吗？", "点错了", "删除");
                }
            }
        });
        // Three taps on the title bar within 500 ms open a dialog with the app's short name and
        // the order number.
        titleBar.setOnClickListener(new View.OnClickListener() {
            //连续点击三次显示订单号
            long[] mHits = new long[3];//最近三次点击的时间

            @Override
            public void onClick(View v) {
                // Shifts the three timestamps left and puts the newest tap last, so the first slot
                // holds the tap from two taps ago. Example: taps at 1000, 1200 and 1400 ms leave
                // [1000, 1200, 1400], and 1000 ≥ 1400 − 500 = 900 shows the dialog. The initial
                // zeros are far below the uptime clock, so fewer than three taps never pass.
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                if (mHits[0] >= SystemClock.uptimeMillis() - 500) {
                    BaseBusinessUtil.showWaringDialog(orderActivity, String.format("您的%s订单号为：%s",
                            getResources().getString(ThemeUtil.getAttrsId(context, R.attr.short_app_name)),
                            orderDetail2.getTyOrderNo()));
                }
            }
        });
    }

    /**
     * Deletes the order through deleteOrder even though the name says cancel. The server message
     * is shown either way. On success it leaves the screen and posts UPDATE_ORDER_LIST so the list
     * drops the order; on failure it reloads the detail.
     */
    private void cancelOrder(String ordertNo) {
        BaseBusinessUtil.showLoadingDialog(orderActivity, "正在删除订单...");
        orderApi.deleteOrder(ordertNo, new BaseApiImpl.IPostListener<ApiReturnValue<String>>() {
            @Override
            public void post(ApiReturnValue<String> rs) {
                dissmissDialog();
                showToast(rs.getMessage());
                if (rs.isOk()) {
                    // The screen is closed before the list update is posted, so the user lands on
                    // a list that is about to refresh.
                    orderActivity.goBack();
                    //刷新订单列表
                    EventBus.getDefault().post(true, "UPDATE_ORDER_LIST");
                    notifyOrderChanged();
                } else {
                    onPayNotSucceeded();
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Reloads once after returning from the reschedule page. Clearing the flag first stops
        // later resumes from refreshing again.
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            refreshView.getScrollView().startRefresh();
        }
    }

    /**
     * EventBus subscriber for the "REFRESH_ORDER_DETATIL" tag. It reloads this order and tells the
     * order list to refresh; the int argument is not read.
     */
    @Subcriber(tag = "REFRESH_ORDER_DETATIL")
    private void fetchWeixinPayInfo(int type) {
        refreshView.getScrollView().startRefresh();
        EventBus.getDefault().post(true, "UPDATE_ORDER_LIST");
        notifyOrderChanged();
    }

    /**
     * Receives the choice made in the reschedule grab popup. Only a positive price sends the
     * append request with the option's price and id, and its success result is ignored.
     */
    public class GrabListener implements RescheduleGrabPopup.RescheduleGrabListener {

        @Override
        public void onGrab(CloudRobModel cloudRobModel, CloudRescheduleGrabModel cloudRescheduleGrabModel, int price) {
            if (price > 0) {
                OrderService.getInstance().appendCloudRobPrice(cloudRobModel, cloudRescheduleGrabModel.getAppendPrice(), String.valueOf(cloudRescheduleGrabModel.getAppendID()), price,
                        new ZTCallbackBase<Object>() {
                            @Override
                            public void onSuccess(Object o) {
                            }
                        });
            }
        }
    }

    /**
     * Creates the API client and ticket adapter, then inflates the scrolling detail content into
     * the refresh view and starts the first refresh. Registering with EventBus here lets the
     * tagged subscribers in this class receive events.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        orderApi = new TrainOrderApi();
        // Created with true, while each rescheduled-order card builds its own adapter with false.
        ticketAdapter = new OrderTicketAdapter(getActivity(), true);
        ticketAdapter.setOnTicketClickListener(new OrderTicketAdapter.OnTicketClickListener() {
            @Override
            public void onShareClick(View view, TicketInfoModel ticket) {
                // Shares the tapped ticket with the main order's train info and pickup number.
                shareTicket(orderDetail2.getTrainInfo(), orderDetail2.getEorderNo(), ticket);
                addUmentEventWatch("DGOD_share");
            }

            @Override
            public void onRefundClick(View view, TicketInfoModel ticket) {
                // Refund type 0 marks a ticket of the main order; rescheduled tickets pass 1 from
                // trackNextSignEvent.
                refundTicket((ArrayList<TicketInfoModel>) orderDetail2.getTicketInfos(), ticket, 0);
            }

            @Override
            public void onRescheduleClick(View view, TicketInfoModel ticket) {
                addUmentEventWatch("DGOD_resign");
                // With reschedule colour type 0 only the description, if any, appears as a
                // warning. Any other type opens the reschedule page when a URL exists, and
                // needRefresh makes onResume reload the order afterwards.
                if (ticket.getReScheduleBtnColorType() == 0) {
                    if (StringUtil.strIsNotEmpty(ticket.getReScheduleDesc())) {
                        BaseBusinessUtil.showWaringDialog(orderActivity, "温馨提示", ticket.getReScheduleDesc());
                    }
                } else {
                    if (!TextUtils.isEmpty(ticket.getReScheduleUrl())) {
                        needRefresh = true;
                        TrainNavigator.openWebPage(getActivity(), "改签", ticket.getReScheduleUrl());
                    }
                }
            }
        });


        // Content view for the refresh container. Every detail widget below is looked up inside
        // it, so it must be inflated before those lookups.
        orderDetailView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_order_detail_scrollview,
                null);

        preHoldProgress = (NumberProgressBar) orderDetailView.findViewById(R.id.progressPreHold);
        icRight = (IcoView) orderDetailView.findViewById(R.id.icRight);
        ivServerPhoto = (CircleImageView) orderDetailView.findViewById(R.id.ivServerPhoto);
        txtOrderState = (TextView) orderDetailView.findViewById(R.id.txtOrderState);
        txtMessage = (TextView) orderDetailView.findViewById(R.id.txtMessage);
        txtFailureInfo = (TextView) orderDetailView.findViewById(R.id.txtFailureInfo);
        txtFailureInfo2 = (TextView) orderDetailView.findViewById(R.id.txtFailureInfo2);
        txtJlProductInfo = (TextView) orderDetailView.findViewById(R.id.txtJlProductInfo);
        txtJlProductInfo2 = (TextView) orderDetailView.findViewById(R.id.txtJlProductInfo2);
        txtOrderNumber = (TextView) orderDetailView.findViewById(R.id.txtOrderNumber);
        orderStateLine = orderDetailView.findViewById(R.id.orderStateLine);
        layAlternative = (LinearLayout) orderDetailView.findViewById(R.id.layAlternative);
        layReschedule = (LinearLayout) orderDetailView.findViewById(R.id.layReschedule);
        JlProductLine = orderDetailView.findViewById(R.id.JlProductLine);
        txtDate = (TextView) orderDetailView.findViewById(R.id.txtDate);
        txtTime = (TextView) orderDetailView.findViewById(R.id.txtTime);
        txtStartStation = (TextView) orderDetailView.findViewById(R.id.txtStartStation);
        txtStartTime = (TextView) orderDetailView.findViewById(R.id.txtStartTime);
        txtDesStation = (TextView) orderDetailView.findViewById(R.id.txtDesStation);
        txtDesTime = (TextView) orderDetailView.findViewById(R.id.txtDesTime);
        txtDepartureTimeRemind = (TextView) orderDetailView.findViewById(R.id.txtDepartureTimeRemind);
        txtTrainNo = (TextView) orderDetailView.findViewById(R.id.txtTrainNo);
        TextView txtReturnDesc = (TextView) orderDetailView.findViewById(R.id.txtReturnDesc);
        laySendInfo = (LinearLayout) orderDetailView.findViewById(R.id.laySendInfo);
        layOrderNumber = (LinearLayout) orderDetailView.findViewById(R.id.layOrderNumber);
        layOrderState = (RelativeLayout) orderDetailView.findViewById(R.id.layOrderState);
        layOrderFailure = (LinearLayout) orderDetailView.findViewById(R.id.layOrderFailure);
        layJlProduct = (LinearLayout) orderDetailView.findViewById(R.id.layJlProduct);
        txtReturnPrice = (TextView) orderDetailView.findViewById(R.id.txtReturnPrice);
        layReturnProgress = (LinearLayout) orderDetailView.findViewById(R.id.layReturnProgress);
        listviewQuestion = (LinearLayout) orderDetailView.findViewById(R.id.listview_question);
        ivSuccess = (ImageView) orderDetailView.findViewById(R.id.ivSuccess);
        ivHotelHongBao = (ImageView) orderDetailView.findViewById(R.id.ivHotelHongBao);
        layAlternativeSeat = (LinearLayout) orderDetailView.findViewById(R.id.layAlternativeSeat);
        layAlternativeTrain = (LinearLayout) orderDetailView.findViewById(R.id.layAlternativeTrain);
        txtAlternativeTrain = (TextView) orderDetailView.findViewById(R.id.txtAlternativeTrain);
        txtAlternativeSeat = (TextView) orderDetailView.findViewById(R.id.txtAlternativeSeat);
        layAlternativeDate = (LinearLayout) orderDetailView.findViewById(R.id.layAlternativeDate);
        txtAlternativeDate = (TextView) orderDetailView.findViewById(R.id.txtAlternativeDate);
        listSendInfo = (UIScrollViewNestListView) orderDetailView.findViewById(R.id.listSendInfo);
        layDliverInfoExt = (LinearLayout) orderDetailView.findViewById(R.id.layDliverInfoExt);
        txtDliverInfoExt = (TextView) orderDetailView.findViewById(R.id.txtDliverInfoExt);
        btnCloudRobCanCle = (TextView) orderDetailView.findViewById(R.id.btnCloudRobCanCle);
        lineDliverInfoExt = orderDetailView.findViewById(R.id.lineDliverInfoExt);
        recommendView = (LinearLayout) orderDetailView.findViewById(R.id.recommendView);
        layHotel = (LinearLayout) orderDetailView.findViewById(R.id.layHotel);
        hotelLine = orderDetailView.findViewById(R.id.hotelLine);
        ivOrderSuccessIcon = (ImageView) orderDetailView.findViewById(R.id.item_order_success_icon);
        txtOrderSuccessTitle = (TextView) orderDetailView.findViewById(R.id.item_order_success_title);
        txtOrderSuccessSubtitle = (TextView) orderDetailView.findViewById(R.id.item_order_success_subtitle);
        txtOrderSuccessRemark = (TextView) orderDetailView.findViewById(R.id.item_order_success_remark);
        trainFastPassTag = orderDetailView.findViewById(R.id.train_fast_pass_tag);

        // Train block row that opens the stop-station list for the main order.
        RelativeLayout rlTimer = (RelativeLayout) orderDetailView.findViewById(R.id.rlTimer);//查看经停站
        txtReturnDesc.setOnClickListener(this);
        layDliverInfoExt.setOnClickListener(this);
        rlTimer.setOnClickListener(this);
        // Puts payPopView into the bottom pay popup so the pay button has channels to show.
        payPop.setContentView(payPopView);
        btnCloudRobCanCle.setOnClickListener(this);

        layOrderState.setOnClickListener(this);
        layHotel.setOnClickListener(this);
        ivHotelHongBao.setOnClickListener(this);
        layOrderFailure.setOnClickListener(this);
        layJlProduct.setOnClickListener(this);
        layReturnProgress.setOnClickListener(this);

        // Listener, content and adapter are set before startRefresh, so the first onLoadData has a
        // complete view to bind into. Load-more is off because one response carries all tickets.
        refreshView.setOnLoadDataListener(this);
        refreshView.setContentView(orderDetailView);
        refreshView.setAdapter(ticketAdapter);
        refreshView.setEnableLoadMore(false);
        refreshView.startRefresh();
        EventBus.getDefault().register(this);

        // These three bottom-bar controls belong to the activity layout rather than this
        // fragment's views, so they are found through orderActivity.
        AppViewUtil.setClickListener(orderActivity, R.id.order_detail_track_other_layout, this);
        AppViewUtil.setClickListener(orderActivity, R.id.order_detail_track_continue, this);
        AppViewUtil.setClickListener(orderActivity, R.id.order_detail_track_back, this);
        // Checks whether the order belongs to a multi-leg transfer trip and, if so, shows a banner
        // for it.
        fetchPayUrlWithRetry();
    }

    /**
     * 查询订单所属的中转行程，有则显示中转入口
     */
    private void fetchPayUrlWithRetry() {

        // Looks up the transfer trip for this order number. A null model or fewer than two legs
        // counts as a plain one-leg order and leaves the banner hidden.
        TransferDataSource.findTransferModellAsyn(orderActivity.orderNumber, new TransferDataSource.Callback() {
            @Override
            public void call(Object o) {
                TransferModel model = (TransferModel) o;
                if (model == null ||
                        model.getLines() == null ||
                        model.getLines().size() < 2) {
                    return;
                }


                // Banner text runs from the first leg's departure to the last leg's arrival: legs
                // A→B and B→C give "A — C". Tapping it opens the transfer detail for this order.
                orderDetailView.findViewById(R.id.transfer_msg_view).setVisibility(View.VISIBLE);
                AppViewUtil.setText(orderDetailView, R.id.transfer_msg,
                        model.getLines().get(0).getDepartureName()
                                + " — "
                                + model.getLines().get(model.getLines().size() - 1).getArrivalName());

                AppViewUtil.setClickListener(orderDetailView, R.id.transfer_msg_view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BusObjectHelp.switchTranferDetailActivity(getActivity(), orderActivity.orderNumber, null);
                    }
                });
            }
        });

    }

    /**
     * Loads the quick-question list for this order when the network is available. An error or a
     * null list leaves the old rows untouched.
     */
    private void payWeixin() {
        if (AppUtil.isNetworkAvailable(context)) {
            SceneInfoApi sceneInfoApi = new SceneInfoApi();

            sceneInfoApi.getSceneInfoList(orderActivity.orderNumber, new BaseApiImpl.IPostListener<ApiReturnValue<ArrayList<ScenceInfoModel>>>() {

                @Override
                public void post(ApiReturnValue<ArrayList<ScenceInfoModel>> returnValue) {
                    if (returnValue.isOk()) {
                        if (returnValue.getReturnValue() != null) {
                            final ArrayList<ScenceInfoModel> arr = returnValue.getReturnValue();
                            // The rows are rebuilt from scratch, so repeated refreshes do not
                            // duplicate them.
                            listviewQuestion.removeAllViews();
                            for (int i = 0; i < arr.size(); i++) {
                                final ScenceInfoModel sencenInfo = arr.get(i);
                                View view = orderActivity.getLayoutInflater().inflate(R.layout.item_sencen_info, null);
                                TextView txtContent = (TextView) view.findViewById(R.id.txtContent);
                                View line = view.findViewById(R.id.line);
                                // Every row except the last gets a divider: with three questions,
                                // rows 0 and 1 show a line and row 2 does not.
                                if (i != arr.size() - 1) {
                                    line.setVisibility(View.VISIBLE);
                                } else {
                                    line.setVisibility(View.GONE);
                                }
                                txtContent.setText(sencenInfo.getScenceContent());

                                // Each row opens its own scene URL in a web page titled "在线咨询".
                                // The final local copy keeps the right item for each listener.
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        TrainNavigator.openWebPage(context, "在线咨询", sencenInfo.getScenceUrl());
                                        addUmentEventWatch("DGOD_directinform");
                                    }
                                });
                                listviewQuestion.addView(view);
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * Builds the texts for sharing one ticket: a route title, a passenger line with seat number
     * and seat type joined without a separator, and a train-and-departure line. A longer message
     * repeats the pickup number, date, route, train, times and seat, then adds a suffix chosen by
     * client type.
     */
    protected void shareTicket(TrainInfoModel trainInfo, String eOrderNo, TicketInfoModel ticketInfo) {
        String shareTitle = String.format("%s-%s 购票成功", trainInfo.getFromStation(), trainInfo.getToStation());
        String shareDesc = String
                .format("%s%s",
                        ticketInfo.getPassengerName(),
                        ticketInfo.getSeatNo() + ticketInfo.getSeatType());

        // Content reads train number plus "次", the departure date as "MM月dd日", the departure time,
        // then the passenger line.
        String shareContent = String.format("%s次%s%s。%s", trainInfo
                        .getTrainNo(),
                DateUtil.formatDate(trainInfo.getFromDate(), "MM月dd日"),
                trainInfo.getFromTime(), shareDesc
        );

        String push = "";

        // Only the two client types checked here add a suffix; any other type leaves it empty.
        if (Config.clientType == Config.ClientType.ZX) {
            push = "畅达火车票【http://www.trainapp.example/index.html";
        } else if (Config.clientType == Config.ClientType.TY) {
            push = "乐途火车票【http://m.ticketapp.example/ark.html】";
        }


        String msgTitle = String.format("购票成功，取票号%s，%s %s-%s %s（%s-%s）。 %s。%s",
                eOrderNo, DateUtil.formatDate(trainInfo.getFromDate(), "MM月dd日"),
                trainInfo.getFromStation(), trainInfo
                        .getToStation(),
                trainInfo.getTrainNo(),
                trainInfo.getFromTime(), trainInfo.getToTime(),
                shareDesc, push);


        // The ticket's own share URL is the link and a bundled drawable is the image.
        share2(shareTitle, ticketInfo.getShareUrl(), shareContent, msgTitle, R.drawable.icon_detail_share);
    }

    /**
     * Share outcome callback: success, failure and cancel each show a toast, and start does
     * nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showToast("分享取消");
        }
    };

    /**
     * Sends one share through ShareUtil with shareListener attached. imageResUrl is an Object
     * because callers pass either a drawable id (ticket share) or an icon URL string (coupon
     * share).
     */
    private void share2(String title, String url, String content, String msgTitle, Object imageResUrl) {
        ShareUtil shareUtil = new ShareUtil(orderActivity);
        shareUtil.setShareContent(title, content, msgTitle, url, imageResUrl)
                .setCallback(shareListener).share();
    }

    /**
     * Refund flow shared by the main ticket list (refundType 0) and the rescheduled orders
     * (refundType 1).
     */
    protected void refundTicket(final ArrayList<TicketInfoModel> tickets, final TicketInfoModel ticket, final int refundType) {
        addUmentEventWatch("DGOD_tuipiao");
        String returnDesc = ticket.getReturnDesc();
        // Refund colour type 0 only shows the description as a warning, and nothing when it is
        // empty. Any other type asks for confirmation, using the description or a default question
        // as the message.
        if (ticket.getReBtnColorType() == 0) {
            if (StringUtil.strIsNotEmpty(returnDesc)) {
                BaseBusinessUtil.showWaringDialog(orderActivity, "温馨提示", returnDesc);
            }
        } else {
            if (StringUtil.strIsEmpty(returnDesc)) {
                returnDesc = "确定要退票吗?";
            }
            BaseBusinessUtil.selectDialog(orderActivity, new OnSelectDialogListener() {
                @Override
                public void onSelect(boolean isPositive) {
                    if (isPositive) {
                        // The refund request is sent only when canRefund allows it, while the
                        // confirmation analytics event is logged either way.
                        if (canRefund(tickets, ticket)) {
                            submitRefund();
                        }
                        addUmentEventWatch("DGOD_tuipiao_queren");
                    }
                }

                // Sends the refund for this ticket id under the order's number. Success reloads
                // the detail and the order list. Failure shows the server message with a second
                // button that opens the refund rules page.
                private void submitRefund() {
                    BaseBusinessUtil.showLoadingDialog(orderActivity, "正在为您退票...");
                    orderApi.returnTicket(orderDetail2.getTyOrderNo(),
                            String.valueOf(ticket.getTicketId()), refundType, new BaseApiImpl.IPostListener<ApiReturnValue<String>>() {
                                @Override
                                public void post(ApiReturnValue<String> rs) {
                                    dissmissDialog();
                                    if (rs.isOk()) {
                                        refreshView.getScrollView().startRefresh();
                                        EventBus.getDefault().post(true, "UPDATE_ORDER_LIST");
                                        notifyOrderChanged();
                                    } else {
                                        BaseBusinessUtil.selectDialog(getActivity(), new OnSelectDialogListener() {
                                            @Override
                                            public void onSelect(boolean isPositive) {
                                                if (isPositive) {
                                                    TrainNavigator.openWebPage(getActivity(), "退改说明", "http://www.ticketapp.example/help/info_tgq.html?type=dg");
                                                }
                                            }
                                        }, "温馨提示", rs.getMessage(), "知道了", "退改说明");
                                    }

                                }
                            });
                }
            }, "温馨提示", returnDesc, "取消", "确定");
        }
    }


    /**
     * Blocks a refund that would leave only child tickets refundable. It joins the passenger types
     * of every other ticket with returnFlag 1 and rejects when that text contains the child type
     * but not the adult type. Example: for an adult-plus-child order, refunding the adult collects
     * "儿童票" and is refused, while refunding the child collects "成人票" and is allowed. A one-ticket
     * order collects nothing and is allowed.
     */
    protected boolean canRefund(ArrayList<TicketInfoModel> tickets, TicketInfoModel ticket) {

        String extra = "";

        // 收集其他可退车票的乘客类型
        for (TicketInfoModel ticketInfo : tickets) {
            if (ticketInfo.getTicketId() != ticket
                    .getTicketId()
                    && ticketInfo
                    .getReturnFlag() == 1) {
                extra += ticketInfo
                        .getPassengerType();
            }
        }

        if (extra.contains("儿童票")
                && !extra
                .contains("成人票")) {
            showToast("无法退票,铁路局规定不支持儿童单独坐车.");
            return false;
        }
        return true;
    }

    /**
     * Binds the state-dependent parts of the page from orderDetail2, including status and
     * countdown, red-packet entry, refund progress, title button, pay bar, delivery, pickup
     * number, notices, alternatives, train block, recommendations and products. It runs after
     * every successful load and when the payment poll sees the order leave the unpaid state.
     */
    private void payQQ() {
        // payFlag 1 is an unpaid order. The countdown takes over the status text, and the status
        // bar turns flat grey and stops responding to taps.
        if (orderDetail2.getPayFlag() == 1) {
            startPayCountdown();
            icRight.setVisibility(View.GONE);
            orderStateLine.setVisibility(View.GONE);
            layOrderState.setBackgroundColor(Color.parseColor("#f4f4f4"));
            layOrderState.setClickable(false);
            preHoldProgress.setVisibility(View.GONE);
        } else {
            // For any other state the countdown timer is stopped. The status description then
            // shows as a clickable row leading to the progress page, or the bar hides when there
            // is no description.
            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer = null;
            }
            if (TextUtils.isEmpty(orderDetail2.getOrderStatusDesc())) {
                layOrderState.setVisibility(View.GONE);
                preHoldProgress.setVisibility(View.GONE);
            } else {
                layOrderState.setVisibility(View.VISIBLE);
                preHoldProgress.setVisibility(View.VISIBLE);
                icRight.setVisibility(View.VISIBLE);
                orderStateLine.setVisibility(View.VISIBLE);
                layOrderState.setClickable(true);
                layOrderState.setBackgroundResource(R.drawable.list_white);
                txtOrderState.setVisibility(View.VISIBLE);
                txtOrderState.setText(orderDetail2.getOrderStatusDesc());
                preHoldProgress.setVisibility(View.GONE);
            }
        }
        // Red-packet entry: hidden when the order has no coupon share, shown when the share has an
        // image, and left as it is when the share has no image.
        if (orderDetail2.getCouponShare() == null) {
            if (ivHongBao.isShown()) {
                hideHongBaoEntry();
            }
        } else if (orderDetail2.getCouponShare() != null && StringUtil.strIsNotEmpty(orderDetail2.getCouponShare().getImgUrl())) {
            requestCreditSign();
        }
        // Refund progress row shows only when the refund info says a refund exists (flag 1).
        refundInfo = orderDetail2.getRefundInfo();
        if (refundInfo != null && refundInfo.getRefundFlag() == 1) {
            layReturnProgress.setVisibility(View.VISIBLE);
            txtReturnPrice.setText("查看退款进度");
        } else {
            layReturnProgress.setVisibility(View.GONE);
        }
        // Title button: "取消订单" only when cancelling is allowed and no cancel URL exists; otherwise
        // "删除订单" when deletion is allowed; otherwise hidden.
        if (orderDetail2.getCancelFlag() == 1 && TextUtils.isEmpty(orderDetail2.getCancelUrl())) {
            titleBar.showRightButton();
            titleBar.setRightText("取消订单");
        } else if (orderDetail2.getDeleteFlag() == 1) {
            titleBar.showRightButton();
            titleBar.setRightText("删除订单");
        } else {
            titleBar.hidenRightButton();
        }
        // When a cancel URL exists, btnCloudRobCanCle takes the cancel role instead of the title
        // button; both routes lead to payByChannel.
        if (!TextUtils.isEmpty(orderDetail2.getCancelUrl())) {
            btnCloudRobCanCle.setVisibility(View.VISIBLE);
        } else {
            btnCloudRobCanCle.setVisibility(View.GONE);
        }
        // Pay bar and price breakdown appear only for unpaid orders, and startCreditSign rebuilds
        // the price popup on each bind.
        if (orderDetail2.getPayFlag() == 1) {
            layPay.setVisibility(View.VISIBLE);
            startCreditSign();
        } else {
            layPay.setVisibility(View.GONE);
        }
        // Delivery rows appear only for order type "p" (any case) with at least one entry. A
        // ListPowerAdapter maps each model's key and value fields to the two text views.
        if ("p".equalsIgnoreCase(orderDetail2.getOrderType()) && orderDetail2.getDeliverInfo() != null && !orderDetail2.getDeliverInfo().isEmpty()) {
            laySendInfo.setVisibility(View.VISIBLE);
            List<KeyValueModel> deliverInfo = orderDetail2.getDeliverInfo();
            if (getActivity() != null && deliverInfo != null && deliverInfo.size() > 0) {
                ListPowerAdapter adapter = new ListPowerAdapter<>(getActivity(), R.layout.list_item_send_info,
                        new int[]{R.id.txtName, R.id.txtValue}, KeyValueModel.class, new String[]{"key", "value"});
                listSendInfo.setAdapter(adapter);
                adapter.addAll(deliverInfo, false);
            }
        } else {
            laySendInfo.setVisibility(View.GONE);
        }
        // Pickup number row hides when the order has no pickup number yet.
        if (StringUtil.strIsNotEmpty(orderDetail2.getEorderNo())) {
            txtOrderNumber.setText("取票号：" + orderDetail2.getEorderNo());
            layOrderNumber.setVisibility(View.VISIBLE);
        } else {
            layOrderNumber.setVisibility(View.GONE);
        }
        // Top notice needs both a title and a URL. The title has the form "plain|html": text
        // before the first '|' fills the first line and the next part is rendered as HTML, so
        // "售完|<b>抢票</b>" fills both lines. A title without '|' leaves the second line with its
        // previous text.
        if (!TextUtils.isEmpty(orderDetail2.getTopMessageTitle()) && !TextUtils.isEmpty(orderDetail2.getTopMessageUrl())) {
            layOrderFailure.setVisibility(View.VISIBLE);
            String[] titles = orderDetail2.getTopMessageTitle().split("\\|");
            txtFailureInfo.setText(titles[0]);
            if (titles.length > 1) {
                txtFailureInfo2.setText(Html.fromHtml(titles[1]));
            }
        } else {
            layOrderFailure.setVisibility(View.GONE);
        }
        // Product notice uses the same "plain|html" split. Its divider shows only when the top
        // notice URL is present.
        if (!TextUtils.isEmpty(orderDetail2.getProductMessage())) {
            layJlProduct.setVisibility(View.VISIBLE);
            String[] messages = orderDetail2.getProductMessage().split("\\|");
            txtJlProductInfo.setText(messages[0]);
            if (messages.length > 1) {
                txtJlProductInfo2.setText(Html.fromHtml(messages[1]));
            }
            if (!TextUtils.isEmpty(orderDetail2.getTopMessageUrl())) {
                JlProductLine.setVisibility(View.VISIBLE);
            } else {
                JlProductLine.setVisibility(View.GONE);
            }
        } else {
            layJlProduct.setVisibility(View.GONE);
            JlProductLine.setVisibility(View.GONE);
        }
        // The alternatives container opens when the train or seat alternatives hold more than one
        // value; alternative dates alone do not open it.
        if (!TextUtils.isEmpty(orderDetail2.getAlternativeTrainNumber()) && orderDetail2.getAlternativeTrainNumber().contains(",")
                || !TextUtils.isEmpty(orderDetail2.getAlternativeSeatName()) && orderDetail2.getAlternativeSeatName().contains(",")) {
            layAlternative.setVisibility(View.VISIBLE);
        } else {
            layAlternative.setVisibility(View.GONE);
        }
        // Alternative values have the form "preferred,backup…" and are split at the first comma
        // only, so "D1,D2,D3" shows preferred D1 and backup "D2,D3". Train numbers and seat names
        // below work the same way.
        if (!TextUtils.isEmpty(orderDetail2.getAlternativeDate()) && orderDetail2.getAlternativeDate().contains(",")) {
            String[] dates = orderDetail2.getAlternativeDate().split(",", 2);
            layAlternativeDate.setVisibility(View.VISIBLE);
            String backupDate = dates[1];
            txtAlternativeDate.setText("优先抢：" + dates[0] + "  备选：" + backupDate);
        } else {
            layAlternativeDate.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(orderDetail2.getAlternativeTrainNumber()) && orderDetail2.getAlternativeTrainNumber().contains(",")) {
            String[] trainNumbers = orderDetail2.getAlternativeTrainNumber().split(",", 2);
            layAlternativeTrain.setVisibility(View.VISIBLE);
            String backupTrain = trainNumbers[1];
            txtAlternativeTrain.setText("优先抢：" + trainNumbers[0] + "  备选：" + backupTrain);
        } else {
            layAlternativeTrain.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(orderDetail2.getAlternativeSeatName()) && orderDetail2.getAlternativeSeatName().contains(",")) {
            String[] seatNames = orderDetail2.getAlternativeSeatName().split(",", 2);
            layAlternativeSeat.setVisibility(View.VISIBLE);
            txtAlternativeSeat.setText("优先抢：" + seatNames[0] + "  备选：" + seatNames[1]);
        } else {
            layAlternativeSeat.setVisibility(View.GONE);
        }
        // Extra delivery row needs both a title and a URL, because its click opens that URL.
        if (orderDetail2.getDeliverInfoExt() != null && !TextUtils.isEmpty(orderDetail2.getDeliverInfoExt().getTitle())
                && !TextUtils.isEmpty(orderDetail2.getDeliverInfoExt().getDeliverUrl())) {
            layDliverInfoExt.setVisibility(View.VISIBLE);
            lineDliverInfoExt.setVisibility(View.VISIBLE);
            txtDliverInfoExt.setText(orderDetail2.getDeliverInfoExt().getTitle());
        } else {
            layDliverInfoExt.setVisibility(View.GONE);
            lineDliverInfoExt.setVisibility(View.GONE);
        }
        // The weekday is derived from the departure date, and the date itself is shown as
        // received.
        txtTime.setText(DateUtil.getWeek(orderDetail2.getTrainInfo().getFromDate()));
        txtDate.setText(orderDetail2.getTrainInfo().getFromDate());
        txtStartStation.setText(orderDetail2.getTrainInfo().getFromStation());
        txtDesStation.setText(orderDetail2.getTrainInfo().getToStation());
        if (TextUtils.isEmpty(orderDetail2.getTrainInfo().getDepartureTimeRemind())) {
            txtDepartureTimeRemind.setVisibility(View.GONE);
        } else {
            txtDepartureTimeRemind.setVisibility(View.VISIBLE);
            txtDepartureTimeRemind.setText(orderDetail2.getTrainInfo().getDepartureTimeRemind());
        }
        txtStartTime.setText(orderDetail2.getTrainInfo().getFromTime());
        txtDesTime.setText(orderDetail2.getTrainInfo().getToTime());
        txtTrainNo.setText(orderDetail2.getTrainInfo().getTrainNo());
        trainFastPassTag.setVisibility(orderDetail2.canFastPass() ? View.VISIBLE : View.GONE);
        ticketAdapter.setData(orderDetail2.getTicketInfos(), ticketsLoaded, orderDetail2.getOrderType());
        if (!TextUtils.isEmpty(orderDetail2.getServerPhoto())) {
            // The image loader is created lazily from the activity. If the fragment is detached
            // here, the method returns early, and the recommendations, bottom remark and product
            // section below stay unbound.
            if (imageLoader == null) {
                if (getActivity() == null) {
                    return;
                }
                imageLoader = ImageLoader.getInstance(getActivity());
            }
            imageLoader.display(ivServerPhoto, orderDetail2.getServerPhoto(), R.drawable.ic_dafault_seller);
        }
        // recommendFlag 1 requests the cross-sell recommendation.
        if (orderDetail2.getRecommendFlag() == 1) {
            isJLOrder();
        }
        // recommendHotelFlag 1 requests both the hotel card and the bottom track bar; otherwise
        // the activity's back bar and the hotel card are hidden.
        if (orderDetail2.getRecommendHotelFlag() == 1) {
            payAlipay();
            loadTrackRecommend(orderDetail2.getTrainInfo());
        } else {
            if (orderActivity != null) {
                AppViewUtil.setVisibility(orderActivity, R.id.layOrderBack, View.GONE);
            }
            layHotel.setVisibility(View.GONE);
        }
        if (StringUtil.strIsNotEmpty(orderDetail2.getBottomRemark())) {
            txtMessage.setVisibility(View.VISIBLE);
            txtMessage.setText(orderDetail2.getBottomRemark());
        } else {
            txtMessage.setVisibility(View.GONE);
        }
        // Contact phone and product section are bound last, after the early return above.
        payWithT6Alipay();
    }

    /**
     * True only when loadTransferMap restored both the second-leg train and its query.
     */
    private boolean hasTransferInfo() {
        return transferTrain != null && transferQuery != null;
    }

    /**
     * Builds a ticket-monitor task for one train and seat. It uses the seat code as the only seat
     * type, the train's sale time when the train is forwardable, the train code and model, the
     * departure time as the stop-buy time, and the original query.
     */
    private Monitor buildMonitor(Seat seat, Train train, TrainQuery query) {
        Monitor monitor = new Monitor();
        if (seat != null) {
            HashSet<String> seatTypes = new HashSet<String>();
            seatTypes.add(seat.getCode());
            monitor.setSeatTypes(seatTypes);
        }

        if (train != null) {//设置特定的购票时间
            if (train.isForwardable() && !TextUtils.isEmpty(train.getSale_at())) {
                List<String> stopBuyTimes = new ArrayList<String>();
                stopBuyTimes.add(train.getSale_at());
                monitor.setSeckillTimes(stopBuyTimes);
            }
        }
        HashSet<String> trainCodes = new HashSet<String>();
        trainCodes.add(train.getCode());
        monitor.setTrainCodes(trainCodes);

        ArrayList<Train> trains = new ArrayList<Train>();
        trains.add(train);

        monitor.setSelectTrainModels(trains);

        // The departure time "yyyy-MM-dd HH:mm" is rewritten with a seconds field; if parsing
        // fails, the stop-buy time is left unset.
        try {
            String stopBuyTime = DateUtil.formatDate(train.getDeparture_at(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss");
            monitor.setStopBuyTime(stopBuyTime);
        } catch (Exception e) {

        }
        monitor.setTq(query);
        return monitor;
    }


    /**
     * True when any ticket's seat number contains "无座" (no assigned seat); the pay button uses it
     * to ask for confirmation first.
     */
    private boolean hasNoSeat() {
        for (TicketInfoModel ticketInfoModel : orderDetail2.getTicketInfos()) {
            if (StringUtil.strIsNotEmpty(ticketInfoModel.getSeatNo()) && ticketInfoModel.getSeatNo().contains("无座")) {
                return true;
            }
        }
        return false;
    }


    /**
     * Handler on the looper of the thread that creates the fragment. All three polling loops post
     * to it so their view updates run there, and onDestroy removes every message type it uses.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Progress tick: advances one step and re-posts itself every progressInterval ms
                // until holdProgress reaches progressMax. With the defaults, 15 steps of 50 ms
                // take 750 ms.
                case 1:
                    if (holdProgress < progressMax) {
                        holdProgress++;
                        preHoldProgress.setProgress(holdProgress);
                        this.sendEmptyMessageDelayed(1, progressInterval);
                    }
                    break;
                // Pre-hold poll: asks again for the hold status of the current order.
                case 0:
                    preHoldSeat(orderDetail2.getTyOrderNo());//轮询占座状态
                    break;

                // Payment poll: the bundle carries the total wait, the start time and the attempt
                // count on to the next pollPayResult call.
                case 2:
                    Bundle bundle = (Bundle) msg.obj;
                    long keepTime = bundle.getLong("keepTime");
                    long lastTime = bundle.getLong("lastTime");
                    int count = bundle.getInt("count");
                    pollPayResult(keepTime, lastTime, count);
                    break;
            }

        }
    };

    /**
     * Binds the collapsible contact-and-products section. Each bind collapses it with a down
     * arrow, and tapping its title toggles between collapsed and expanded.
     */
    private void payWithT6Alipay() {
        LayoutInflater.from(orderActivity);

        final RelativeLayout tractTicketLayout = (RelativeLayout) orderDetailView.findViewById(R.id.train_detail_ticket_other_info_layout);
        final IcoView icoViewArrow = (IcoView) orderDetailView.findViewById(R.id.train_detail_ticket_name_show);
        if (getActivity() != null) {
            icoViewArrow.setIconText(getResources().getString(R.string.ico_font_arrow_down_052));
        }
        tractTicketLayout.setVisibility(View.GONE);

        //联系人电话
        String contactPhone = orderDetail2.getMobileNumber();
        // A missing phone number shows as empty text.
        contactPhone = StringUtil.strIsEmpty(contactPhone) ? "" : contactPhone;
        AppViewUtil.setText(orderDetailView, R.id.train_detail_ticket_mobile, contactPhone);

        //附加产品信息
        List<DGProductInfo> productList = orderDetail2.getProductInfos();
        if (productList == null) {
            productList = new ArrayList<>();
        }

        SpannableStringBuilder fillingText = new SpannableStringBuilder();
        // Each product becomes "title num" plus four spaces, with only the title clickable and in
        // the theme's main colour. For example, title "保险" with num 1 gives "保险 1    ", and both
        // spans cover the first two characters.
        for (DGProductInfo product : productList) {
            String url = product.getUrl();
            String title = product.getTitle();
            String text = title + " " + product.getNum() + "    ";
            SpannableString spannableString = new SpannableString(text);
            ProductUrlSpan clickableSpan = new ProductUrlSpan(url, title);
            ForegroundColorSpan fgColorSpan = new ForegroundColorSpan(ThemeUtil.getAttrsColor(context, R.attr.main_color));
            spannableString.setSpan(clickableSpan, 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(fgColorSpan, 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            fillingText.append(spannableString);
        }
        // LinkMovementMethod is what lets taps reach the ProductUrlSpan on each title.
        AppViewUtil.setText(orderDetailView, R.id.train_detail_ticket_other_info, fillingText).setMovementMethod(LinkMovementMethod.getInstance());

        // Divider, image, remark and product text show only when at least one product produced
        // text.
        int visibleFlag = View.VISIBLE;
        if (TextUtils.isEmpty(fillingText)) {
            visibleFlag = View.GONE;
        }
        AppViewUtil.setVisibility(orderDetailView, R.id.train_detail_ticket_mobile_divider_line, visibleFlag);
        AppViewUtil.setVisibility(orderDetailView, R.id.train_detail_ticket_other_image, visibleFlag);
        AppViewUtil.setVisibility(orderDetailView, R.id.train_detail_ticket_other_remark, visibleFlag);
        AppViewUtil.setVisibility(orderDetailView, R.id.train_detail_ticket_other_info, visibleFlag);

        orderDetailView.findViewById(R.id.train_detail_ticket_name_title_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isShow = tractTicketLayout.getVisibility() == View.VISIBLE;
                if (isShow) {
                    icoViewArrow.setIconText(getResources().getString(R.string.ico_font_arrow_down_052));
                    tractTicketLayout.setVisibility(View.GONE);
                } else {
                    icoViewArrow.setIconText(getResources().getString(R.string.ico_font_arrow_up_057));
                    tractTicketLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Requests the hotel recommendation (type "JD") for the order's route. Depart and arrive
     * values are built as "date time:00", so a time of "08:15" is sent as "08:15:00" after the
     * date.
     */
    private void payAlipay() {
        OrderDetailRecommendRequest recommendRequest = new OrderDetailRecommendRequest();
        TrainInfoModel fromSchemeAndTrainNo = orderDetail2.getTrainInfo();

        recommendRequest.setArriveDateTime(fromSchemeAndTrainNo.getToDate() + " " + fromSchemeAndTrainNo.getToTime() + ":00");
        recommendRequest.setArriveName(fromSchemeAndTrainNo.getToStation());

        recommendRequest.setDepartDateTime(fromSchemeAndTrainNo.getFromDate() + " " + fromSchemeAndTrainNo.getFromTime() + ":00");
        recommendRequest.setDepartName(fromSchemeAndTrainNo.getFromStation());

        recommendRequest.setRequestType("JD");


        OrderService.getInstance().getOrderDetailRecommends(recommendRequest, new ZTCallbackBase<List<OrderDetailRecommend>>() {
            @Override
            public void onSuccess(List<OrderDetailRecommend> orderDetailRecommends) {
                // An empty or null result leaves the hotel card as it was; otherwise only the
                // first item is kept and shown.
                if (orderDetailRecommends == null || orderDetailRecommends.isEmpty()) {
                    return;
                }
                hotelRecommend = orderDetailRecommends.get(0);
                showHotelRecommend(hotelRecommend);
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
            }
        });
    }

    /**
     * Does nothing once the activity is finishing. A recommendation without a URL scheme hides the
     * card; otherwise the card shows its image, title and subtitle with the remark and red-packet
     * badge hidden.
     */
    private void showHotelRecommend(OrderDetailRecommend recommend) {
        if (orderActivity == null || orderActivity.isFinishing()) {
            return;
        }
        if (recommend == null || TextUtils.isEmpty(recommend.getUrlSchema())) {
            layHotel.setVisibility(View.GONE);
            return;
        }
        layHotel.setVisibility(View.VISIBLE);
        ImageLoader.getInstance(context).display(ivOrderSuccessIcon, recommend.getImageUrl(), R.drawable.bg_transparent);
        txtOrderSuccessTitle.setText(recommend.getTitle());
        txtOrderSuccessSubtitle.setText(recommend.getSubTitle());
        txtOrderSuccessRemark.setVisibility(View.GONE);
        ivHotelHongBao.setVisibility(View.GONE);
        hotelLine.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up both stations in the local station database and asks for recommendation type 3 for
     * the route and date.
     */
    private void isJLOrder() {
        Station sFrom, sTo;
        sFrom = TrainDBUtil.getInstance().getTrainStation(orderDetail2.getTrainInfo().getFromStation());
        sTo = TrainDBUtil.getInstance().getTrainStation(orderDetail2.getTrainInfo().getToStation());
        final TrainQuery tq = new TrainQuery(sFrom, sTo, orderDetail2.getTrainInfo().getFromDate());

        OrderService.getInstance().getRecommend(3, tq, new ZTCallbackBase<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);

                // A positive response code parses returnValue into a RecommendModel and shows it;
                // any other code hides the recommendation area.
                int code = jsonObject.optInt("code");
                JSONObject returnValue = jsonObject.optJSONObject("returnValue");
                if (code > 0) {
                    RecommendModel recommend = JsonTools.getBean(returnValue.toString(), RecommendModel.class);
                    if (recommend != null) {
                        showRecommend(recommend);
                    }
                } else {
                    recommendView.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Rebuilds the recommendation area from scratch.
     */
    protected void showRecommend(final RecommendModel recommend) {

        if (orderActivity == null || orderActivity.isFinishing()) {
            return;
        }
        recommendView.removeAllViews();

        if (recommend != null) {
            // The header shows the icon, the content line (hidden when empty) and the remark as
            // the price text.
            View headview = LayoutInflater.from(context).inflate(R.layout.recommen_listview_head, null);
            RemoteImageView imgIcon = (RemoteImageView) headview.findViewById(R.id.imgIcon);//图标
            LinearLayout lyRecommend = (LinearLayout) headview.findViewById(R.id.lyRecommend);
            TextView lishiDesc = (TextView) headview.findViewById(R.id.lishiDesc);//描述
            TextView ticketPrice = (TextView) headview.findViewById(R.id.ticketPrice);

            imgIcon.setImage(recommend.getIcon());
            if (StringUtil.strIsEmpty(recommend.getContent())) {
                lishiDesc.setVisibility(View.GONE);
            } else {
                lishiDesc.setVisibility(View.VISIBLE);
                lishiDesc.setText(recommend.getContent());
            }
            ticketPrice.setText(recommend.getRemark());
            // The icon-title list alternates by position: even indexes become single-line grey
            // 16dp text and odd indexes become 25dp remote images with 8dp side margins. A list
            // [text, icon, text] therefore renders text, image, text in that order. A null or
            // empty list hides the area.
            final List<IconTitle> iconTitleList = recommend.getIconTitleList();
            if (iconTitleList != null && !iconTitleList.isEmpty()) {
                for (int i = 0; i < iconTitleList.size(); i++) {
                    IconTitle iconTitle = iconTitleList.get(i);
                    if (i % 2 == 0) {
                        TextView textView = new TextView(context);
                        textView.setSingleLine(true);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                        textView.setTextColor(getResources().getColor(R.color.gray_6));
                        textView.setText(iconTitle.getDisplayValue());
                        lyRecommend.addView(textView);
                    } else {
                        RemoteImageView imageView = new RemoteImageView(context);
                        LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(PubFun.dip2px(context, 25.0F), PubFun.dip2px(context, 25.0F));
                        ivParams.setMargins(AppUtil.dip2px(context, 8.0), 0, AppUtil.dip2px(context, 8.0), 0);
                        imageView.setImage(iconTitle.getDisplayValue());
                        lyRecommend.addView(imageView, ivParams);
                    }
                }
                recommendView.addView(headview);
                recommendView.setVisibility(View.VISIBLE);
                // A tap calls a rule method chosen by type: "A" passes the whole recommendation as
                // JSON and "B" passes only its params. Other types do nothing, and any exception
                // during conversion or dispatch is printed and swallowed.
                recommendView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (recommend != null) {
                            try {
                                if (recommend.getRecommendType().equals("A")) {
                                    OrderService.getInstance().callRuleMethod("ctrip_flight", new JSONObject(JsonTools.getJsonString(recommend)), new ZTCallbackBase<Object>() {
                                        @Override
                                        public void onSuccess(Object o) {

                                        }
                                    });
                                } else if (recommend.getRecommendType().equals("B")) {
                                    OrderService.getInstance().callRuleMethod("ctrip_bus", new JSONObject(JsonTools.getJsonString(recommend.getParams())), new ZTCallbackBase<Object>() {
                                        @Override
                                        public void onSuccess(Object o) {

                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                recommendView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refresh callback. It fetches the order and, when the response has at least one ticket,
     * stores it and rebinds every section. It always restores transfer data and then stops the
     * refresh.
     */
    @Override
    public void onLoadData(boolean isConnect) {

        orderApi.getOrderDetail(orderActivity.orderNumber, new BaseApiImpl.IPostListener<ApiReturnValue<DGOrderDetailModel>>() {

            @Override
            public void post(ApiReturnValue<DGOrderDetailModel> rs) {

                List<TicketInfoModel> tickets;
                if (rs != null && rs.isOk()) {

                    // The quick-question list loads on every successful response, even one without
                    // tickets.
                    payWeixin(); //获取快速问答列表

                    tickets = new ArrayList<TicketInfoModel>();
                    if (rs.getReturnValue() != null && rs.getReturnValue().getTicketInfos() != null && rs.getReturnValue().getTicketInfos().size() > 0) {
                        layPay.setVisibility(View.VISIBLE);
                        // orderDetail2 is replaced only when the response has tickets, so an empty
                        // response keeps the previous order on screen.
                        orderDetail2 = rs.getReturnValue();
                        bindOrderDetail(orderDetail2);
                        TransferDataSource.updateOrder(orderDetail2);
                        orderActivity.setOrderDetail(orderDetail2);
                        tickets = orderDetail2.getTicketInfos();
                        if (tickets != null && tickets.size() > 0) {
                            // Runs before payQQ and the insurance check. For a paid non-"JL" order
                            // already marked purchased it clears hasPaid, so the check below then
                            // reads false.
                            isCertificationWithinDeadline();
                        }
                        ticketsLoaded = true;
                        if (ticketsLoaded) {
                            ticketAdapter.refresh();
                        }
                        // Binds the state-dependent sections, then the rescheduled-order cards
                        // from the same model.
                        payQQ();
                        trackNextSignEvent();
                        // The insurance giveaway opens only for orders with zengxianFlag 1 right
                        // after a payment.
                        if (orderDetail2.getZengxianFlag() == 1) {
                            if (hasPaid) {
                                openInsuranceGiveaway();
                            }
                        }
                        // A pre-hold order with hold status 0 starts the pre-hold poll. The
                        // progress ticks start only if they have never run, so repeated refreshes
                        // do not stack tick loops.
                        if (orderDetail2.getIsPreHoldSeat() == 1 && orderDetail2.getPreHoldStatus() == 0) {
                            preHoldSeat(orderDetail2.getTyOrderNo() + "");
                            if (holdProgress == 0) {
                                handler.sendEmptyMessageDelayed(1, progressInterval);
                            }

                        }
                        // Acts here, after the reload it triggered, on a pre-hold failure stored
                        // by preHoldSeat. Reason 1 offers the grab flow, reason 3 offers delivery,
                        // and other reasons show nothing. Clearing the result stops the prompt
                        // from repeating on the next refresh.
                        if (preHoldSeatResult != null && preHoldSeatResult.getResultCode() == 3) {//占座失败时按失败原因引导
                            int reasonCode = preHoldSeatResult.getFailReasonCode();
                            if (reasonCode == 1) {
                                fetchPayTypeList(reasonCode);
                            } else if (reasonCode == 3) {
                                fetchPayTypeList(reasonCode);
                            }
                            preHoldSeatResult = null;
                        }
                    }
                } else {
                    tickets = null;
                }
                // Runs even when the request fails, using whatever orderDetail2 holds, because the
                // transfer key is built from the order's train info.
                loadTransferMap();
                // Passes the ticket list on success, an empty list when the order had no tickets,
                // and null on failure.
                refreshView.stopRefresh(tickets);
            }
        });
    }

    /**
     * Prompt after a pre-hold failure. Reason 1 offers grabbing under order type "JL"; any other
     * reason offers delivery under type "P" with query type 1. Confirming re-queries the same
     * train, picks the seat whose name matches the order's seat, and checks the service package
     * before opening the next page.
     */
    protected void fetchPayTypeList(final int reasonCode) {
        String msg;
        String buttonName = "";
        buttonName = reasonCode == 1 ? "去抢票" : "送票上门";
        msg = reasonCode == 1 ? "当前车票已售完，建议您尝试抢票，成功率极高！"
                : "您的身份核验未通过，推荐您选择快递配送服务，送票上门，无需身份核验。";
        BaseBusinessUtil.selectDialog(orderActivity, new OnSelectDialogListener() {
            @Override
            public void onSelect(boolean isPositive) {
                try {
                    if (isPositive) {
                        showProgressDialog("正在加载中..");
                        Station sFrom, sTo;
                        sFrom = TrainDBUtil.getInstance().getTrainStation(orderDetail2.getTrainInfo().getFromStation());
                        sTo = TrainDBUtil.getInstance().getTrainStation(orderDetail2.getTrainInfo().getToStation());
                        final TrainQuery query = new TrainQuery(sFrom, sTo, orderDetail2.getTrainInfo().getFromDate());
                        query.setTrainNo(orderDetail2.getTrainInfo().getTrainNo());
                        if (reasonCode == 1) {
                            query.setOrderType("JL");
                            addUmentEventWatch("DGOD_qiangpiao");
                        } else {
                            query.setOrderType("P");
                            query.setQueryType(1);
                            addUmentEventWatch("DGOD_peisong");
                        }

                        OrderService.getInstance().queryTrain(query, new ZTCallbackBase<Train>() {
                            @Override
                            public void onSuccess(final Train train) {
                                // An empty train payload means the train was not found; the
                                // loading dialog is closed before the toast.
                                if (train.getData() == null || train.getData().length() == 0) {
                                    dissmissDialog();
                                    showToast("未找到该车次");
                                    return;
                                }
                                Seat orderSeat = null;

                                // Matches by seat name against the order's seat. When nothing
                                // matches, the dialog closes without a message.
                                for (Seat seat : train.getSeats()) {
                                    if (seat.getName().equals(orderDetail2.getTrainInfo().getSeatName())) {
                                        orderSeat = seat;
                                        break;
                                    }
                                }
                                if (orderSeat != null) {
                                    final Seat seat = orderSeat;
                                    OrderService.getInstance().getServicePackage(query, train, seat, "", new ZTCallbackBase<ServicePackageModel>() {
                                        @Override
                                        public void onSuccess(ServicePackageModel servicePackageModel) {
                                            super.onSuccess(servicePackageModel);
                                            dissmissDialog();
                                            if (servicePackageModel == null) {
                                                return;
                                            }
                                            // A bookable package opens the next page: for reason 1
                                            // the AB version "B" opens the monitor from
                                            // buildMonitor and other versions open the grab page,
                                            // while other reasons open the booking page. A package
                                            // that cannot be booked shows the server message, or a
                                            // default "cannot book" text when that message is
                                            // empty.
                                            if (servicePackageModel.isIsBookable()) {
                                                if (reasonCode == 1) {
                                                    if ("B".equalsIgnoreCase(ZTABHelper.getXVersion())) {
                                                        Monitor m = buildMonitor(seat, train, query);
                                                        if (DGOrderDetailFragment.this.getActivity() != null) {
                                                            TrainNavigator.openMonitor(DGOrderDetailFragment.this.getActivity(), m);
                                                        }
                                                    } else {
                                                        TrainNavigator.goCloudRob(orderActivity, query, train, seat, false);
                                                    }
                                                } else {
                                                    TrainNavigator.openTrainBook((Activity) context, train, query);
                                                }

                                            } else {
                                                String warningContent = servicePackageModel.getResultMessage();
                                                warningContent = StringUtil.strIsEmpty(warningContent) ? "该车次暂时无法预订" : warningContent;
                                                BaseBusinessUtil.showWaringDialog(orderActivity, warningContent);
                                            }
                                        }

                                        @Override
                                        public void onError(TZError error) {
                                            super.onError(error);
                                            dissmissDialog();
                                        }
                                    });
                                } else {
                                    dissmissDialog();
                                }
                            }

                            @Override
                            public void onError(TZError error) {
                                super.onError(error);
                                dissmissDialog();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "温馨提示", msg, "放弃", buttonName);
    }

    /**
     * Post-purchase effects, run only when the order is paid (payFlag 0) and its first ticket
     * reads "购票成功". A "JL" order shows the red-packet dialog when a coupon image exists and the
     * praise prompt otherwise, on every load that meets the condition. Other orders react only
     * once after a payment, by clearing hasPaid here.
     */
    private void isCertificationWithinDeadline() {
        // Reads the first ticket directly; both callers check that the ticket list is non-empty
        // before calling.
        if (orderDetail2.getPayFlag() == 0 && orderDetail2.getTicketInfos().get(0).getOrderStatus().equals("购票成功")) {
            if (orderDetail2.getOrderType().equalsIgnoreCase("JL")) {
                if (orderDetail2.getCouponShare() != null && StringUtil.strIsNotEmpty(orderDetail2.getCouponShare().getImgUrl())) {
                    if (hongBaoView == null) {
                        payWithAlilay();
                    }
                    dialog.showBgAlphaDialog(getActivity(), hongBaoView);
                } else {
                    showPraiseDialog("JL");
                }
            } else if (hasPaid) {
                hasPaid = false;
                // With pre-hold, a success icon scales from twice its size to normal around its
                // centre over 500 ms. When it ends, the red packet appears if a coupon image
                // exists; otherwise, for an order with no service price, the praise prompt
                // appears. Without pre-hold the icon stays hidden.
                if (orderDetail2.getIsPreHoldSeat() == 1) {
                    ivSuccess.setVisibility(View.VISIBLE);
                    ScaleAnimation animation = new ScaleAnimation(2.0F, 1.0F, 2.0F, 1.0F,
                            Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                    animation.setDuration(500);
                    ivSuccess.setAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (orderDetail2.getCouponShare() != null
                                    && StringUtil.strIsNotEmpty(orderDetail2.getCouponShare().getImgUrl())) {
                                if (hongBaoView == null) {
                                    payWithAlilay();
                                }
                                // The small entry icon is hidden while the red-packet dialog is
                                // open, so the same offer is not shown twice.
                                if (ivHongBao.isShown()) {
                                    hideHongBaoEntry();
                                }
                                dialog.showBgAlphaDialog(getActivity(), hongBaoView);
                            } else if (orderDetail2.getServicePrices() == 0) {
                                showPraiseDialog("PreHoldSeat");
                            }
                        }
                    });
                } else {
                    ivSuccess.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds the red-packet dialog view from the current coupon share. Close and share taps go to
     * this fragment's onClick. Callers build it only while hongBaoView is null, so a later coupon
     * change is not picked up.
     */
    private void payWithAlilay() {
        couponShare = orderDetail2.getCouponShare();
        hongBaoView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hongbao, null);
        IcoView icHongBaoClose = (IcoView) hongBaoView.findViewById(R.id.icHongBaoClose);
        ImageView ivHongBaoImage = (ImageView) hongBaoView.findViewById(R.id.ivhongBaoImage);
        TextView txtHongBaoDes = (TextView) hongBaoView.findViewById(R.id.txtHongBaoDes);
        TextView txtHongBaoShare = (TextView) hongBaoView.findViewById(R.id.txtHongBaoShare);
        txtHongBaoDes.setText(couponShare.getDesc());
        icHongBaoClose.setOnClickListener(this);
        txtHongBaoShare.setOnClickListener(this);
        ImageLoader.getInstance(getActivity()).display(ivHongBaoImage, couponShare.getImgUrl(), R.drawable.bg_transparent);
    }

    /**
     * 购票成功后隔次弹出好评引导
     */
    protected void showPraiseDialog(final String orderType) {
        // Shows the praise prompt on every other success for each order type. The counter under
        // orderType + "_successCount" starts at 1 and is stored back as (count + 1) % 100 before
        // the check. The prompt shows only for odd counts, while the comment key is true and the
        // no-longer-show key is false. Example: reads of 1, 2, 3 give shown, hidden, shown; a read
        // of 99 stores 0, and the next read is even.
        if (getActivity() != null) {
            final SharedPreferences preferences = getActivity().getSharedPreferences("ark_sharedPreferences", 0);
            String activityName = AppUtil.getActivityName(getActivity());
            // Comment and no-longer-show flags are kept per activity name and order type, while
            // the counter is kept per order type only.
            final String commentKey = activityName + orderType + "_comment";
            boolean canComment = preferences.getBoolean(commentKey, true);
            boolean noLongerShow = preferences.getBoolean(activityName + orderType + "_nolongershow", false);
            final int successCount = preferences.getInt(orderType + "_successCount", 1);
            preferences.edit().putInt(orderType + "_successCount", (successCount + 1) % 100).commit();
            if (canComment && !noLongerShow && successCount % 2 == 1) {
                String message;
                if (orderType.equals("JL")) {
                    message = "亲耐滴，已为您抢票成功，记得给个好评哦~";
                    addUmentEventWatch("DGOD_jlhaoping");
                } else {
                    message = "亲，恭喜购票成功，赏个好评，让我们有动力做的更好~";
                    addUmentEventWatch("DGOD_qzhaoping");
                }
                BaseBusinessUtil.showMultDialog(getActivity(), message, "给个好评", "我要吐槽", "下次再说",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // "给个好评" opens the rating page and sets the comment key to false,
                                // so this prompt never shows again for this activity and order
                                // type.
                                BaseBusinessUtil.setPingxing(getActivity());
                                preferences.edit().putBoolean(commentKey, false).commit();
                                if (orderType.equals("JL")) {
                                    addUmentEventWatch("DGOD_jlquhaoping");
                                } else {
                                    addUmentEventWatch("DGOD_qzquhaoping");
                                }
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // "我要吐槽" opens the feedback page without changing any stored flag.
                                FeedbackAPI.openFeedbackActivity();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // "下次再说" writes count + 1 without the modulo. That equals the
                                // value already stored, except when the count was 99, where it
                                // stores 100 instead of 0.
                                preferences.edit().putInt(orderType + "_successCount", successCount + 1).commit();
                            }
                        });
            }
        }
    }

    /**
     * Rebuilds the rescheduled-order cards in layReschedule. With no rescheduled orders it returns
     * before clearing, so earlier cards stay. If the fragment detaches partway through the loop,
     * building stops with the cards added so far.
     */
    private void trackNextSignEvent() {

        if (orderDetail2.getReScheduleOrders() == null || orderDetail2.getReScheduleOrders().size() <= 0) {
            return;
        }
        int orderCount = orderDetail2.getReScheduleOrders().size();
        layReschedule.removeAllViews();
        for (int i = 0; i < orderCount; i++) {
            final ReScheduleOrderModel order = orderDetail2.getReScheduleOrders().get(i);
            if (getActivity() == null) {
                return;
            }

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_reschedule_order, null);
            TextView txtOrderNumber = (TextView) view.findViewById(R.id.txtOrderNumber);
            LinearLayout layOrderNumber = (LinearLayout) view.findViewById(R.id.layOrderNumber);
            TextView txtDate = (TextView) view.findViewById(R.id.txtDate);
            TextView txtTime = (TextView) view.findViewById(R.id.txtTime);
            TextView txtStartStation = (TextView) view.findViewById(R.id.txtStartStation);
            TextView txtStartTime = (TextView) view.findViewById(R.id.txtStartTime);
            TextView txtDesStation = (TextView) view.findViewById(R.id.txtDesStation);
            TextView txtDepartureTimeRemind = (TextView) view.findViewById(R.id.txtDepartureTimeRemind);
            TextView txtDesTime = (TextView) view.findViewById(R.id.txtDesTime);
            TextView txtTrainNo = (TextView) view.findViewById(R.id.txtTrainNo);
            TextView txtReturnDesc = (TextView) view.findViewById(R.id.txtReturnDesc);
            RelativeLayout rlTimer = (RelativeLayout) view.findViewById(R.id.rlTimer);
            // Each card has its own refund-rules link and stop-station row bound to that card's
            // train info.
            txtReturnDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrainNavigator.openWebPage(getActivity(), "退改说明", "http://www.ticketapp.example/help/info_tgq.html?type=dg");
                    addUmentEventWatch("DGOD_tuigai");
                }
            });
            rlTimer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showStopStations(order.getTrainInfo());
                }
            });
            UIScrollViewNestListView lv_resign_ticket = (UIScrollViewNestListView) view.findViewById(R.id.lv_resign_ticket);
            // Each card gets its own adapter, wired like the main list but with refundType 1 for
            // refunds. Its reschedule handler also sets needRefresh before opening the page.
            OrderTicketAdapter adapter = new OrderTicketAdapter(getActivity(), false);
            adapter.setOnTicketClickListener(new OrderTicketAdapter.OnTicketClickListener() {

                @Override
                public void onShareClick(View view, TicketInfoModel ticket) {
                    shareTicket(order.getTrainInfo(), order.getEorderNo(), ticket);
                    addUmentEventWatch("DGOD_share");
                }

                @Override
                public void onRefundClick(View view, TicketInfoModel ticket) {
                    refundTicket(order.getTicketInfos(), ticket, 1);

                }

                @Override
                public void onRescheduleClick(View view, TicketInfoModel ticket) {
                    if (ticket.getReScheduleBtnColorType() == 0) {
                        if (StringUtil.strIsNotEmpty(ticket.getReScheduleDesc())) {
                            BaseBusinessUtil.showWaringDialog(orderActivity, "温馨提示", ticket.getReScheduleDesc());
                        }
                    } else {
                        if (!TextUtils.isEmpty(ticket.getReScheduleUrl())) {
                            needRefresh = true;
                            TrainNavigator.openWebPage(getActivity(), "改签", ticket.getReScheduleUrl());
                        }
                    }
                }
            });
            lv_resign_ticket.setAdapter(adapter);
            if (!TextUtils.isEmpty(order.getEorderNo())) {
                layOrderNumber.setVisibility(View.VISIBLE);
                txtOrderNumber.setText("取票号：" + order.getEorderNo());
            } else {
                layOrderNumber.setVisibility(View.GONE);
            }

            txtTime.setText(DateUtil.getWeek(order.getTrainInfo().getFromDate()));
            txtDate.setText(order.getTrainInfo().getFromDate());
            txtStartStation.setText(order.getTrainInfo().getFromStation());
            txtDesStation.setText(order.getTrainInfo().getToStation());
            if (TextUtils.isEmpty(order.getTrainInfo().getDepartureTimeRemind())) {
                txtDepartureTimeRemind.setVisibility(View.GONE);
            } else {
                txtDepartureTimeRemind.setVisibility(View.VISIBLE);
                txtDepartureTimeRemind.setText(order.getTrainInfo().getDepartureTimeRemind());
            }
            txtStartTime.setText(order.getTrainInfo().getFromTime());
            txtDesTime.setText(order.getTrainInfo().getToTime());
            txtTrainNo.setText(order.getTrainInfo().getTrainNo());
            // The card's tickets use the main order's type, with the loaded flag passed as true.
            adapter.setData(order.getTicketInfos(), true, orderDetail2.getOrderType());
            layReschedule.addView(view);

        }

    }

    /**
     * Single click dispatcher for views in this fragment, the activity's bottom bar and the
     * red-packet dialog. The parent's onClick runs first for every click.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();

        // Opens the order progress page for this order; payQQ makes this row non-clickable while
        // the order is unpaid.
        if (id == R.id.layOrderState) {
            TrainNavigator.openOrderProgress(getActivity(), orderDetail2, orderActivity.orderNumber);
            addUmentEventWatch("DGOD_jindu");
        } else if (id == R.id.layOrderFailure) {
            if (!TextUtils.isEmpty(orderDetail2.getTopMessageUrl())) {
                TrainNavigator.openWebPage(context, txtFailureInfo.getText().toString(), orderDetail2.getTopMessageUrl());
            }
            addUmentEventWatch("DGOD_maoyong_solution");
        } else if (id == R.id.btnPay) {
            // A ticket with no assigned seat asks for confirmation once. Opening the pay popup
            // also hides the price popup so the two do not overlap.
            if (hasNoSeat() && payEnabled) {
                payEnabled = false;
                BaseBusinessUtil.selectDialog(orderActivity, new OnSelectDialogListener() {
                    @Override
                    public void onSelect(boolean isPositive) {
                        if (isPositive) {
                            payPop.show();
                            if (priceDetailPop != null && priceDetailPop.isShow()) {
                                priceDetailPop.hiden();
                            }
                        }
                    }
                }, "温馨提示", "帮您抢到的是无座票，是否确认支付？", "再看看", "确认支付");
            } else {
                payPop.show();
                if (priceDetailPop != null && priceDetailPop.isShow()) {
                    priceDetailPop.hiden();
                }
            }
            addUmentEventWatch("DGOD_pay_immediately");
        } else if (id == R.id.layReturnProgress) {
            // Reads refundInfo cached by payQQ; the row is visible only when that info marks a
            // refund.
            TrainNavigator.openWebPage(getActivity(), "退款进度", refundInfo.getRefundLink());
            addUmentEventWatch("DGOD_refund");
        } else if (id == R.id.layInstructions) {
            TrainNavigator.openWebPage(orderActivity, "取票、退票说明", "http://www.ticketapp.example/help/qa2.html");
            addUmentEventWatch("DGOW_explain");
        } else if (id == R.id.order_detail_track_back) { // 预订返程
            // With restored transfer data it books the second leg and drops the map entry and both
            // fields, so that data is used once. Otherwise it opens the date picker for a return
            // trip, whose result comes back through onActivityResult.
            if (hasTransferInfo()) {
                ZTConstant.TRAIN_TRANSFER_MAP.remove(getTransferMapKey());
                TrainNavigator.openTrainBook(getActivity(), transferTrain, transferQuery);
                transferTrain = null;
                transferQuery = null;
            } else {
                pickTravelDate();
            }
            addUmentEventWatch("DGOD_wangfan");
        } else if (id == R.id.order_detail_track_continue) { // 继续逛逛
            // A bus-app build opens the train home through BusObjectHelp; both paths then finish
            // this activity.
            if (AppUtil.isBusApp()) {
                BusObjectHelp.SwitchTrainHomeActivity(getActivity());
            } else {
                TrainNavigator.openTrainHome(getActivity());
            }
            getActivity().finish();
            addUmentEventWatch("DGOD_continue");
        } else if (id == R.id.order_detail_track_other_layout) { // 接送站
            // Does nothing until loadTrackRecommend has stored a pickup recommendation.
            if (pickupRecommend != null) {
                TrainNavigator.openWebPage(getActivity(), "接送站", pickupRecommend.getUrlSchema());
                addUmentEventWatch("DGOD_pickup");
            }
        } else if (id == R.id.layDliverInfoExt) {
            // Assumes the extra delivery info exists, which payQQ guarantees by showing this row
            // only when it has a title and a URL.
            String url = orderDetail2.getDeliverInfoExt().getDeliverUrl();
            if (!TextUtils.isEmpty(url)) {
                TrainNavigator.openWebPage(getActivity(), orderDetail2.getDeliverInfoExt().getTitle(), url);
            }
        } else if (id == R.id.btnCloudRobCanCle) {
            payByChannel();
        } else if (id == R.id.icHongBaoClose) {
            dialog.dimissDialog();
            requestCreditSign();
        } else if (id == R.id.txtHongBaoShare) {
            dialog.dimissDialog();
            // Shares with the coupon's share info, using its content followed by its share URL as
            // the message text, then shows the entry icon again.
            if (couponShare != null && couponShare.getShareInfos() != null) {
                share2(couponShare.getShareInfos().getTitle(), couponShare.getShareInfos().getShareUrl()
                        , couponShare.getShareInfos().getContent(), couponShare.getShareInfos().getContent() +
                                couponShare.getShareInfos().getShareUrl(), couponShare.getShareInfos().getIconUrl());
                requestCreditSign();
            }
            addUmentEventWatch("DGOD_bonusshare");

        } else if (id == R.id.ivHongBao) {
            // Opening from the small entry builds the dialog view if needed and hides the entry
            // while the dialog is up.
            if (hongBaoView == null) {
                payWithAlilay();
            }
            dialog.showBgAlphaDialog(getActivity(), hongBaoView);
            hideHongBaoEntry();
            addUmentEventWatch("DGOD_bonusshare_toast");
        } else if (id == R.id.layHotel) {
            addUmentEventWatch("DGOD_hotel");
            // Opens hotel results at the destination from the arrival date to the next day, tagged
            // with the recommend code that is also logged.
            if (orderDetail2 != null) {
                String strCode = "HCDD_JD";
                BaseActivityHelper.switchHotelQueryResultFromRecommend(getActivity(), "train",
                        orderDetail2.getTrainInfo().getToStation(), orderDetail2.getTrainInfo().getToDate(),
                        DateUtil.addDay(1, orderDetail2.getTrainInfo().getToDate()), strCode);
                addUmentEventWatch(strCode);
            }
        } else if (id == R.id.rlTimer) {//查看经停站
            showStopStations(orderDetail2.getTrainInfo());
        } else if (id == R.id.txtReturnDesc) {//退改说明
            TrainNavigator.openWebPage(getActivity(), "退改说明", "http://www.ticketapp.example/help/info_tgq.html?type=dg");
            addUmentEventWatch("DGOD_tuigai");
        } else if (id == R.id.layPrice) {
            // Toggles the price popup; its visibility listener flips the arrow icon.
            if (priceDetailPop.isShow()) {
                priceDetailPop.hiden();
            } else {
                priceDetailPop.show();
            }
        } else if (id == R.id.layJlProduct) {
            // Builds the grab model from the order number and, when train info exists, the route
            // and departure date, then loads the grab options.
            CloudRobModel cloudRobModel = new CloudRobModel();
            if (orderDetail2 != null) {
                cloudRobModel.setOrderNumber(orderDetail2.getTyOrderNo());
                if (orderDetail2.getTrainInfo() != null) {
                    cloudRobModel.setFromStationName(orderDetail2.getTrainInfo().getFromStation());
                    cloudRobModel.setToStationName(orderDetail2.getTrainInfo().getToStation());
                    cloudRobModel.setDepartDate(orderDetail2.getTrainInfo().getFromDate());
                }
            }
            grabTicket(cloudRobModel);
        }
    }

    /**
     * Loads grab options behind a progress dialog. An empty list just closes the dialog; otherwise
     * the popup is created on first use and shown with the first option.
     */
    private void grabTicket(final CloudRobModel cloudRobModel) {
        showProgressDialog("请稍候...");
        OrderService.getInstance().getCloudRescheduleGrabList(new ZTCallbackBase<List<CloudRescheduleGrabModel>>() {
            @Override
            public void onSuccess(List<CloudRescheduleGrabModel> cloudRescheduleGrabModels) {
                dissmissDialog();
                if (cloudRescheduleGrabModels.isEmpty()) {
                    return;
                }
                initCertificationDialog();
                rescheduleGrabPopup.setData(cloudRobModel, cloudRescheduleGrabModels.get(0));
                rescheduleGrabPopup.show();
            }
        });
    }

    /**
     * Creates the reschedule grab popup once, inside the jlProductPop container. It returns when
     * the fragment is detached or the popup already exists.
     */
    private void initCertificationDialog() {
        if (getActivity() == null || rescheduleGrabPopup != null) {
            return;
        }
        if (cloudRobPopupHelper == null) {
            cloudRobPopupHelper = new BottomPopupHelper(jlProductPop, getActivity());
        }
        rescheduleGrabPopup = new RescheduleGrabPopup(cloudRobPopupHelper);
        rescheduleGrabPopup.setGrabListener(new GrabListener());
    }


    /**
     * Rebuilds the price popup content on each call, so repeated binds do not pile up rows. The
     * bottom bar shows the total price, and the popup gets one name/value row per detail entry.
     */
    private void startCreditSign() {
        priceDetailPop.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout priceContent = new LinearLayout(context);
        LinearLayout.LayoutParams pl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        priceContent.setLayoutParams(pl);
        priceContent.setOrientation(LinearLayout.VERTICAL);
        DgPriceDetailModel dgPriceDetails = orderDetail2.getPriceDetail();
        // Without price detail the popup gets an empty container and the total keeps its previous
        // text.
        if (dgPriceDetails != null) {
            String totalPrice = PubFun.subZeroAndDot(dgPriceDetails.getTotalPrice());
            txtOrderPrice.setText("¥" + String.format("%s元", totalPrice));

            if (dgPriceDetails.getDetail() != null) {
                for (KeyValueModel detailModel : dgPriceDetails.getDetail()) {
                    View view = inflater.inflate(R.layout.layout_order_input_bottom_item, null);
                    TextView txtName = (TextView) view.findViewById(R.id.txtName);
                    TextView txtPrice = (TextView) view.findViewById(R.id.txtPrice);
                    txtName.setText(detailModel.getKey());
                    txtPrice.setText(detailModel.getValue());
                    priceContent.addView(view);
                }
            }
        }
        priceDetailPop.setContentView(priceContent);

    }

    /**
     * Shows the small red-packet entry icon.
     */
    private void requestCreditSign() {
        ivHongBao.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the small red-packet entry icon.
     */
    private void hideHongBaoEntry() {
        ivHongBao.setVisibility(View.GONE);
    }


    /**
     * Starts the one-second payment countdown on the shared pollTimer, creating the timer if
     * needed. Any previous task is cancelled first so only one countdown ticks.
     */
    private void startPayCountdown() {
        if (pollTimer == null) {
            pollTimer = new Timer();
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        task = new TimerTask() {
            @Override
            public void run() {
                // Timer threads cannot touch views, so each tick's work is posted to the UI
                // thread.
                orderActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String countDown = formatCountdown(payMessage);
                        // While the order is unpaid and time remains, orderTipFormat renders the
                        // remaining time as HTML. Otherwise the order and list are reloaded once,
                        // the text is cleared and the timer is cancelled.
                        if (orderDetail2.getPayFlag() != 0 && !StringUtil.strIsEmpty(countDown)) {
                            txtOrderState.setVisibility(View.VISIBLE);
                            String txt = String.format(orderTipFormat, countDown);
                            txtOrderState.setText(Html.fromHtml(txt));
                        } else {
                            if (timeoutHandled) {
                                timeoutHandled = false;
                                onPayNotSucceeded();
                                EventBus.getDefault().post(true, "UPDATE_ORDER_LIST");
                                notifyOrderChanged();
                            }
                            txtOrderState.setText("");
                            txtOrderState.setVisibility(View.GONE);
                            if (pollTimer != null) {
                                pollTimer.cancel();
                                pollTimer = null;
                            }
                        }
                    }
                });
            }
        };
        // Set before scheduling; the first tick comes one second later and reads it.
        payMessage = orderDetail2.getOrderTimeoutDate();
        pollTimer.schedule(task, 1000, 1000);
    }

    /**
     * Cancel confirmation. The dialog's first button carries the cancel label and is the one that
     * cancels; the second button keeps the order. The message depends on the order: pre-hold
     * orders warn about the daily limit of three cancellations, and "JL" orders encourage waiting,
     * worded by AB version or remote config.
     */
    public void payByChannel() {

        addUmentEventWatch("DGOD_cancel_order");
        String txt = "是否确定要取消订单？";
        String cancel = "取消订单";
        String ok = "手滑了";

        final boolean isJL = "JL".equalsIgnoreCase(orderDetail2.getOrderType());
        if (orderDetail2.getIsPreHoldSeat() == 1) {
            txt = "B".equalsIgnoreCase(ZTABHelper.getXVersion()) ? "一天只有3次取消机会，满3次后当天将无法购票，次日才可以哦~" :
                    "一天只有3次取消机会，满3次后当天将无法享受优先占座服务哦~";
        } else if (isJL) {
            if ("B".equalsIgnoreCase(ZTABHelper.getXVersion())) {
                txt = "越靠近发车时间，抢票成功率越高哦";
                cancel = "立即取消";
                ok = "再等等";
            } else {
                // Uses the remote config text "jl_cancel_to_rob" when it is non-empty, else a
                // built-in suggestion to use the ticket monitor.
                txt = !TextUtils.isEmpty(ZTConfig.getString("jl_cancel_to_rob")) ? ZTConfig.getString("jl_cancel_to_rob") : "建议您使用余票监控，全自动下单。";
                cancel = "立即取消";
                ok = "抢到票再付钱";
            }
        }

        BaseBusinessUtil.selectDialog(getActivity(),
                new OnSelectDialogListener() {
                    @Override
                    public void onSelect(boolean isPositive) {
                        // isPositive false is the cancel button, so this branch cancels the order.
                        if (!isPositive) {
                            if (isJL) {
                                addUmentEventWatch("DGOD_quxiao_jiankong_cancel");
                            } else {
                                addUmentEventWatch("DGOD_cancel_order_cancel");
                            }
                            BaseBusinessUtil.showLoadingDialog((Activity) context, "正在取消订单...");
                            // The API client is created here if missing, because this method can
                            // run from the title bar before onActivityCreated has made it.
                            if (orderApi == null) {
                                orderApi = new TrainOrderApi();
                            }

                            // Without a logged-in user the cancel request is not sent and the
                            // login page opens instead.
                            if (CTLoginManager.getInstance().getUserInfoModel() == null) {
                                dissmissDialog();
                                BaseActivityHelper.switchToLoginTyActivity(context);
                            } else {
                                orderApi.cancelOrder(orderDetail2.getTyOrderNo(), new BaseApiImpl.IPostListener<ApiReturnValue<String>>() {
                                    @Override
                                    public void post(ApiReturnValue<String> rs) {
                                        dissmissDialog();
                                        // A successful cancel unbinds the order from its transfer
                                        // trip and reloads the detail and list; the server message
                                        // is toasted either way.
                                        if (rs.isOk()) {
                                            TransferDataSource.unBindOrder(orderActivity.orderNumber);
                                            refreshView.getScrollView().startRefresh();
                                            //刷新订单列表
                                            EventBus.getDefault().post(true, "UPDATE_ORDER_LIST");
                                            notifyOrderChanged();
                                        }

                                        ToastView.showToast(rs.getMessage(), getActivity());
                                    }
                                });
                            }
                        } else {
                            // Keeping a "JL" order on a non-"B" version opens the ticket monitor.
                            if (isJL && !"B".equalsIgnoreCase(ZTABHelper.getXVersion())) {
                                TrainNavigator.openMonitor(orderActivity, orderActivity.getMonitor());
                                addUmentEventWatch("DGOD_quxiao_jiankong");
                            } else {
                                addUmentEventWatch("DGOD_cancel_order_return");
                            }
                        }
                    }
                }, "温馨提示", txt, cancel, ok);

    }


    /**
     * Loads the stop stations for the train number and departure date. The list appears in
     * stopStationsView with a query built from local station lookups. A null train returns at
     * once, and errors only close the dialog.
     */
    public void showStopStations(final TrainInfoModel trainInfoModel) {

        if (trainInfoModel == null) {
            return;
        }

        showProgressDialog("正在获取经停站...");
        OrderService.getInstance().queryStopStations(trainInfoModel.getTrainNo(), trainInfoModel.getFromDate(),
                new ZTCallbackBase<List<StopStation>>() {
                    @Override
                    public void onSuccess(List<StopStation> stationList) {
                        super.onSuccess(stationList);

                        dissmissDialog();

                        stopStationsView.setVisibility(View.VISIBLE);
                        Station sFrom, sTo;
                        sFrom = TrainDBUtil.getInstance().getTrainStation(trainInfoModel.getFromStation());
                        sTo = TrainDBUtil.getInstance().getTrainStation(trainInfoModel.getToStation());
                        TrainQuery tq = new TrainQuery(sFrom, sTo, trainInfoModel.getFromDate());
                        tq.setTrainNo(trainInfoModel.getTrainNo());
                        if (getActivity() != null) {
                            stopStationsView.show(getActivity(), (ArrayList<StopStation>) stationList, tq);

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
     * 占座请求
     */
    private void preHoldSeat(String orderNumber) {

        // Drops any pending poll before sending, so only one poll chain runs at a time.
        handler.removeMessages(0);
        JSONObject obj = new JSONObject();
        try {
            obj.put("orderNumber", orderNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Asks the rule method "pre_hold_seat" for the hold status. A positive code parses the
        // result and picks the next poll delay; any other code toasts the message and waits 3 s.
        OrderService.getInstance().callRuleMethod("pre_hold_seat", obj, new ZTCallbackBase<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                dissmissDialog();
                int code = jsonObject.optInt("code");
                String message = jsonObject.optString("message");
                JSONObject returnValue = jsonObject.optJSONObject("returnValue");
                int period;
                if (code > 0) {
                    // While a hold result is on screen the status row loses its arrow and stops
                    // responding to taps, and the progress bar is made visible.
                    icRight.setVisibility(View.GONE);
                    orderStateLine.setVisibility(View.GONE);
                    layOrderState.setClickable(false);
                    if (!preHoldProgress.isShown()) {
                        preHoldProgress.setVisibility(View.VISIBLE);
                    }
                    preHoldSeatResult = JsonTools.getBean(returnValue.toString(), PreHoldSeatModel.class);
                    // Result 1 (held) and result 3 (failed) fill the bar, reload the order and end
                    // polling; result 1 also changes the countdown wording to ask for payment.
                    // Result 2 (holding) keeps polling at the server's rate. Result 5 opens the
                    // verification URL, ends polling and falls through to the default 3 s delay.
                    switch (preHoldSeatResult.getResultCode()) {
                        case 1: //成功
                            preHoldProgress.setProgress(100);
                            onPayNotSucceeded();
                            preHoldRetryCount = 0;
                            orderTipFormat = "占座成功,请在<font color='#fc6e51'>%s</font>内支付。";
                            period = 3 * 1000;
                            break;
                        case 2: //占座中
                            // The tick interval spreads one poll period over the steps: a request
                            // rate of 3 gives 3000 ms, and with progressMax 15 each step is 200
                            // ms. This uses the old progressMax; the hold schedule replaces it
                            // right after.
                            period = preHoldSeatResult.getRequestRate() * 1000;
                            if (period > 0 && progressMax > 0) {
                                progressInterval = period / progressMax;
                                // Ticks restart only when they have not started or have already
                                // reached the end, so a running tick loop is not doubled.
                                if (holdProgress == 0 || holdProgress == progressMax) { //设置进度条的时间
                                    handler.sendEmptyMessageDelayed(1, progressInterval);
                                }
                            }
                            progressMax = preHoldSeatResult.getHoldSchedule();
                            preHoldRetryCount = 3;
                            break;
                        case 3: //失败
                            preHoldProgress.setProgress(100);
                            onPayNotSucceeded();
                            preHoldRetryCount = 0;
                            period = 3 * 1000;
                            break;
                        case 5: //跳转验证
                            if (preHoldSeatResult != null) {
                                String url = preHoldSeatResult.getOptionUrl();
                                if (getActivity() != null && !TextUtils.isEmpty(url)) {
                                    TrainNavigator.openWebPage(getActivity(), "", url);
                                }
                            }
                            preHoldRetryCount = 0;
                        default:
                            period = 3 * 1000;
                            break;
                    }
                    // A non-empty result message replaces the status text on a grey status row.
                    if (!TextUtils.isEmpty(preHoldSeatResult.getResultMessage())) {
                        layOrderState.setVisibility(View.VISIBLE);
                        layOrderState.setBackgroundColor(Color.parseColor("#f4f4f4"));
                        txtOrderState.setVisibility(View.VISIBLE);
                        txtOrderState.setText(preHoldSeatResult.getResultMessage());
                    }

                } else {
                    showToast(message);
                    period = 3 * 1000;
                }

                // The count drops after every response. Result 2 resets it to 3, so polling
                // continues, and final results set 0, so it stops. Error codes and unknown results
                // use up what is left, so from 3 it takes three such responses in a row to stop. A
                // network error (onError) ends polling without rescheduling.
                preHoldRetryCount--;
                if (preHoldRetryCount > 0) {
                    handler.sendEmptyMessageDelayed(0, period);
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
     * EventBus subscriber: type -1 ends the refresh spinner with no new data, and other types are
     * ignored.
     */
    @Subcriber(tag = "STOP_REFRESH")
    private void onStopRefresh(int type) {
        if (type == -1) {
            if (refreshView != null) {
                refreshView.stopRefresh(null);
            }
        }
    }


    @Override
    protected void onWeixinFeeDeclined() {

        // Reopens the pay popup so the user can choose again.
        payPop.show();
    }

    /**
     * Every unsuccessful or unfinished payment path ends here and reloads the order through the
     * refresh view.
     */
    @Override
    public void onPayNotSucceeded() {
        refreshView.getScrollView().startRefresh();
    }

    /**
     * Starts the payment poll with now as the start time and attempt 0; keepTime is the total
     * number of milliseconds to keep asking.
     */
    public void refreshOrderAfterPay(final long keepTime) {
        pollPayResult(keepTime, System.currentTimeMillis(), 0);
    }

    /**
     * Polls the order after payment, alternating the loading text between the two messages by
     * attempt parity. While the order is still unpaid and less than keepTime has passed since
     * lastTime, it asks again 2 s later. Example: keepTime 10000 gives requests near 0, 2, 4, 6
     * and 8 s plus network time, then the dialog closes.
     */
    private void pollPayResult(final long keepTime, final long lastTime, final int count) {
        if (count % 2 == 0) {
            BaseBusinessUtil.showLoadingDialog(orderActivity, "正在确认支付结果...");
        } else if (count % 2 == 1) {
            BaseBusinessUtil.showLoadingDialog(orderActivity, "正在检查订单状态...");
        }
        orderApi.getOrderDetail(orderActivity.orderNumber, new BaseApiImpl.IPostListener<ApiReturnValue<DGOrderDetailModel>>() {

            @Override
            public void post(ApiReturnValue<DGOrderDetailModel> rs) {
                if (rs != null && rs.isOk()) {
                    new ArrayList<TicketInfoModel>();
                    if (rs.getReturnValue() != null && rs.getReturnValue().getTicketInfos() != null && rs.getReturnValue().getTicketInfos().size() > 0) {
                        orderDetail2 = rs.getReturnValue();
                        TransferDataSource.updateOrder(orderDetail2);
                        // Still unpaid: queue the next attempt through handler message 2, or give
                        // up once the wait is over.
                        if (orderDetail2.getPayFlag() == 1) {
                            if ((System.currentTimeMillis() - lastTime) < keepTime) {
                                Message message = new Message();
                                message.what = 2;
                                Bundle bundle = new Bundle();
                                bundle.putLong("keepTime", keepTime);
                                bundle.putLong("lastTime", lastTime);
                                bundle.putInt("count", count + 1);
                                message.obj = bundle;
                                handler.sendMessageDelayed(message, 2000);
                            } else {
                                dissmissDialog();
                            }
                        } else {
                            // Payment settled: bind the new state and run the purchase effects.
                            // The refresh spinner and rescheduled-order cards are not touched on
                            // this path.
                            dissmissDialog();
                            bindOrderDetail(orderDetail2);
                            orderActivity.setOrderDetail(orderDetail2);
                            List<TicketInfoModel> tickets = orderDetail2.getTicketInfos();
                            if (tickets != null && tickets.size() > 0) {
                                isCertificationWithinDeadline();
                            }
                            ticketAdapter.refresh();
                            payQQ();
                        }
                    }
                } else {
                    dissmissDialog();
                }
            }
        });
    }

    @Override
    protected void setPayPopVisible(boolean isVisible) {
        if (payPop != null && payPop.isShow()) {
            // Hides the pay popup only when it is showing, passing the flag through to hiden.
            payPop.hiden(isVisible);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share API as well, so share callbacks can complete.
        UMShareAPI.get(orderActivity).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Date picker result: stores the chosen date, also under "selectTime", and opens a
            // train list from the order's arrival station back to its departure station on that
            // date. The list is tagged with source "fromOrderDetail". It needs both station names.
            case 4115:
                if (resultCode == Activity.RESULT_OK) {
                    selectedCalendar = DateUtil.DateToCal((Date) data.getSerializableExtra("currentDate"), "yyyy-MM-dd");
                    SharedPreferencesHelper.setLong("selectTime", selectedCalendar.getTimeInMillis());
                    if (orderDetail2 != null && orderDetail2.getTrainInfo() != null) {
                        String startTime;
                        if (!TextUtils.isEmpty(orderDetail2.getTrainInfo().getFromStation()) && !TextUtils.isEmpty(orderDetail2.getTrainInfo().getToStation())) {
                            startTime = DateUtil.formatDate(selectedCalendar, "yyyy-MM-dd");
                            Station sFrom, sTo;
                            sFrom = TrainDBUtil.getInstance().getTrainStation(orderDetail2.getTrainInfo().getToStation());
                            sTo = TrainDBUtil.getInstance().getTrainStation(orderDetail2.getTrainInfo().getFromStation());
                            TrainQuery tq = new TrainQuery(sFrom, sTo, startTime);
                            tq.setSource("fromOrderDetail");
                            TrainNavigator.openTrainList(getActivity(), tq);
                        }

                    }
                }
                break;
            case 4120:
                // Reloads the order.
                onPayNotSucceeded();
                break;
            case 10111:
                // Payment result. OK marks the order paid in the transfer data and then opens the
                // transfer detail when the activity came from a transfer trip, or the pay success
                // page otherwise. Any other result reloads the order and shows a cancel toast.
                if (resultCode == Activity.RESULT_OK) {
                    showToast("支付成功");
                    TransferDataSource.updateOrderPaySuccess(orderDetail2.getTyOrderNo());
                    if (orderActivity.isFromTransfer) {
                        BusObjectHelp.switchTranferDetailActivity(orderActivity, orderDetail2.getTyOrderNo(), null);
                    } else {
                        TrainNavigator.openPaySuccess(orderActivity, orderDetail2);
                    }

                } else {
                    this.onPayNotSucceeded();
                    showToast("支付取消");
                }
                break;
            default:
                break;

        }
    }

    private void pickTravelDate() {

        // 选择具体日期
        BaseActivityHelper.SwitchDatePickActivity(this, DateUtil.formatDate(selectedCalendar, "yyyy-MM-dd"));

    }

    @Override
    public void onDestroy() {
        // Stops the handler loops, the timer and the task, so no callback touches views after
        // destruction. Exceptions during cleanup are printed and ignored.
        super.onDestroy();
        try {
            removeHandlerMessages();
            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer = null;
            }
            if (task != null) {
                task.cancel();
                task = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every message type the handler uses: 0 pre-hold poll, 1 progress tick, 2 payment
     * poll.
     */
    private void removeHandlerMessages() {
        if (handler != null) {
            handler.removeMessages(0);
            handler.removeMessages(1);
            handler.removeMessages(2);
        }
    }

    /**
     * Uses the same route and "date time:00" fields as the hotel request, with request type "JS".
     */
    private OrderDetailRecommendRequest buildRecommendRequest(TrainInfoModel orderTrainInfo) {
        OrderDetailRecommendRequest recommendRequest = new OrderDetailRecommendRequest();

        recommendRequest.setRequestType("JS");
        recommendRequest.setDepartName(orderTrainInfo.getFromStation());
        recommendRequest.setArriveName(orderTrainInfo.getToStation());
        recommendRequest.setDepartDateTime(orderTrainInfo.getFromDate() + " " + orderTrainInfo.getFromTime() + ":00");
        recommendRequest.setArriveDateTime(orderTrainInfo.getToDate() + " " + orderTrainInfo.getToTime() + ":00");
        return recommendRequest;
    }

    /**
     * Shows the activity's bottom bar. A "JS" recommendation replaces the continue button with the
     * pickup entry; anything else shows only continue.
     */
    private void showTrackRecommend(final OrderDetailRecommend recommend) {
        if (getActivity() == null) {
            return;
        }

        AppViewUtil.setVisibility(getActivity(), R.id.layOrderBack, View.VISIBLE);

        if (recommend == null || !"JS".equalsIgnoreCase(recommend.getRecommendType())) {
            AppViewUtil.setVisibility(getActivity(), R.id.order_detail_track_other_layout, View.GONE);
            AppViewUtil.setVisibility(getActivity(), R.id.order_detail_track_continue, View.VISIBLE);
        } else {
            AppViewUtil.setVisibility(getActivity(), R.id.order_detail_track_other_layout, View.VISIBLE);
            AppViewUtil.setVisibility(getActivity(), R.id.order_detail_track_continue, View.GONE);

            String remark = recommend.getRemark();
            // An empty remark makes the slanted label INVISIBLE rather than GONE, so the layout
            // keeps its space.
            if (TextUtils.isEmpty(remark)) {
                AppViewUtil.setVisibility(getActivity(), R.id.order_detail_track_remark, View.INVISIBLE);
            } else {
                ((SlantedTextView) AppViewUtil.setVisibility(getActivity(), R.id.order_detail_track_remark, View.VISIBLE))
                        .setText(remark);
            }
        }

        // The back button reads "预订第二程" when second-leg data exists and "预订返程" otherwise, matching
        // what its click does.
        if (hasTransferInfo()) {
            AppViewUtil.setText(getActivity(), R.id.order_detail_track_back, "预订第二程");
        } else {
            AppViewUtil.setText(getActivity(), R.id.order_detail_track_back, "预订返程");
        }
    }

    /**
     * Loads the track recommendation and keeps the first item for the pickup click. An empty
     * result shows the default bar, while an error clears the recommendation without updating the
     * bar.
     */
    private void loadTrackRecommend(TrainInfoModel trainInfoModel) {
        OrderDetailRecommendRequest request = buildRecommendRequest(trainInfoModel);
        OrderService.getInstance().getOrderDetailRecommends(request, new ZTCallbackBase<List<OrderDetailRecommend>>() {
            @Override
            public void onSuccess(List<OrderDetailRecommend> orderDetailRecommends) {
                super.onSuccess(orderDetailRecommends);
                if (orderDetailRecommends != null && !orderDetailRecommends.isEmpty()) {
                    pickupRecommend = orderDetailRecommends.get(0);
                    showTrackRecommend(pickupRecommend);
                } else {
                    pickupRecommend = null;
                    showTrackRecommend(null);
                }
            }

            @Override
            public void onError(TZError error) {
                dissmissDialog();
                super.onError(error);
                pickupRecommend = null;
            }
        });
    }

    /**
     * Restores second-leg data saved in the shared transfer map under this order's key: "tq"
     * becomes transferQuery and "train" becomes transferTrain. A missing part leaves its field as
     * it was.
     */
    private void loadTransferMap() {
        String key = getTransferMapKey();
        JSONObject transferValue = ZTConstant.TRAIN_TRANSFER_MAP.get(key);
        if (transferValue != null) {
            JSONObject tqObject = transferValue.optJSONObject("tq");
            JSONObject trainObject = transferValue.optJSONObject("train");
            if (tqObject != null) {
                transferQuery = JsonUtil.toObject(tqObject, TrainQuery.class);
            }

            if (trainObject != null) {
                transferTrain = new Train();
                transferTrain.setData(trainObject);
            }
        }
    }

    /**
     * Builds the key from train number, departure date and time, and both stations. Without an
     * order or train info it returns an empty string.
     */
    private String getTransferMapKey() {
        if (orderDetail2 == null) {
            return "";
        }
        TrainInfoModel trainInfo = orderDetail2.getTrainInfo();

        if (trainInfo == null) {
            return "";
        }

        String trainNo = trainInfo.getTrainNo();
        String fromStation = trainInfo.getFromStation();
        String toStation = trainInfo.getToStation();

        return ZTConstant.getTrainTransferMapKey(
                trainNo,
                trainInfo.getFromDate(),
                trainInfo.getFromTime(),
                fromStation,
                toStation
        );
    }

}
