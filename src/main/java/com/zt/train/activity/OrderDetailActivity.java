/*
 * Shows one train-ticket order and runs the actions on it: refresh, cancel, refund, resign, pay,
 * share, and booking a return or second leg. The order comes from script data or the launching
 * intent and is re-queried through OrderService in onLoadData. Each reload that returns an order
 * replaces the order field and calls refreshOrderView, which rebuilds the ticket groups, insurance
 * switches, pay popup, countdown and bottom bars. Insurance choices kept in insuranceChecked and
 * selectedInsurances feed the price text, the price detail and the pay-type list. Payment outcomes
 * arrive through event-bus handlers, onResume and onActivityResult.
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
import android.view.View.OnClickListener;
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

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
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

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.Subcriber;
import org.simple.eventbus.EventBus;

/**
 * 订单详情
 */
public class OrderDetailActivity extends ZTBaseActivity implements IOnLoadDataListener {
	private final int defaultState = 0;

	private UITitleBarView titleBar;

	/**
	 * Status captured at the start of each onLoadData, before the query runs;
	 * needsRecommendRefresh compares the freshly loaded status against it, so a status change
	 * between two loads forces the pickup recommendation to reload.
	 */
	private int orderStatus;
	private UIScrollRefreshSupportAbsListView refreshScrollView;
	private View scrollContentView;
	private TextView countdownText;
	private LayoutInflater inflater;
	/**
	 * Ticks once a second while the order can be paid; startCountdown cancels any earlier timer
	 * and task before creating new ones, and onDestroy cancels both so no tick runs after the
	 * screen is gone.
	 */
	private Timer countdownTimer;
	/**
	 * Expiry time copied from order.getExpired_at() and parsed by formatCountdown as "yyyy-MM-dd
	 * HH:mm:ss"; an empty or unparsable value produces no countdown text and stops the timer on
	 * the first tick.
	 */
	private String countdownTarget = "";
	/**
	 * The %s slot takes the string built by formatCountdown, for example "1小时2分3秒"; the text
	 * carries an HTML font tag, so it is rendered through Html.fromHtml rather than set as plain
	 * text.
	 */
	private String countdownTemplate = "席位已经成功锁定，请在 <font color='#FC6E51'>%s</font>钟内完成网上支付，否则系统将自动取消本次交易";
	private Order order;
	private LinearLayout ticketListLayout;
	private TextView shortOrderNoText;
	private TextView ticketEntranceText;
	private RelativeLayout ticketPickLayout;
	private TextView remarkText;
	private TextView speedRemarkText;
	/**
	 * Milliseconds to wait before re-querying the order after a payment result that is not a
	 * success; read from config key refresh_delay with a default of 1500.
	 */
	private long refreshDelay;

	private LinearLayout hotelLayout;
	private TextView successTitleText;
	private TextView successSubtitleText;
	private TextView successRemarkText;
	private ImageView successIcon;
	private TextView orderProgressText;
	private LinearLayout orderProgressLayout;

	/**
	 * Tickets grouped by train code, departure date and destination name and sorted by
	 * TicketComparator. TicketAdapter is created with the group index, so the position it reports
	 * back indexes this list; it must be the same list that built the rows on screen.
	 */
	private ArrayList<ArrayList<Ticket>> ticketGroups;

	private RelativeLayout payRemarkLayout;// 支付提示布局
	private TextView payRemarkText;// 支付提示 文本
	private ListView payListView;
	private PayTypeAdapter payTypeAdapter;
	/**
	 * Cache for the text built from the ZLPayRemark rule call; once it is non-empty, loadPayRemark
	 * shows it directly and makes no further call.
	 */
	private String payRemark = "";

	/**
	 * Content of the resign popup, inflated on the first multi-ticket resign and reused;
	 * createResignView also assigns singleResignButton and resignAllButton, whose listeners are
	 * replaced on each resign click.
	 */
	private View resignContentView;
	// 改签相关按钮
	private Button singleResignButton;
	private Button resignAllButton;

	/**
	 * Defaults to "Alipay" and is overwritten only when the user picks "Alipay" or "dAlipay" in
	 * the pay list; the credit-pay signing, the status query in creditPayHandler and the follow-up
	 * requestPay all reuse this value.
	 */
	private String payType = "Alipay";

	/**
	 * Red-packet share settings parsed from config key monitorActivity; when null, the floating
	 * icon stays hidden and neither the seal animation nor the share button opens the red-packet
	 * flow.
	 */
	private ActivityModel monitorActivity;
	private ImageView monitorFloatIcon;
	private View hongbaoView;
	private SimpleDialogShow hongbaoDialog;

	/**
	 * Id returned by the latest queryOrderDetail; onDestroy passes it to
	 * orderService.breakCallback so the pending detail callback is cut off after the screen is
	 * destroyed.
	 */
	private long callbackId = 0;

	private IcoView totalUpIcon;

	private LinearLayout chatLayout;

	/**
	 * Set by the open_web_alipay event; the next onResume clears it before showing the
	 * payment-result dialog, so the dialog appears once per web payment. onWxPayResult also clears
	 * it.
	 */
	private boolean returnedFromWebPay = false;

	/**
	 * Date used for a return-trip search; starts at server time and is replaced by the date
	 * returned with request code 4115 in onActivityResult before the reversed query is built.
	 */
	private Calendar calendar = DateUtil.DateToCal(PubFun.getServerTime());
	/**
	 * Second-leg train and query restored by loadTransferData from ZTConstant.TRAIN_TRANSFER_MAP;
	 * hasTransferData needs both non-null, and together they switch the back button between a
	 * second-leg booking and a return-trip date pick.
	 */
	private Train transferTrain;
	private TrainQuery transferQuery;

	/**
	 * First recommendation from loadRecommend, or null after an empty or failed answer; a null
	 * value makes needsRecommendRefresh true again on the next load of an unpaid order.
	 */
	private OrderDetailRecommend orderRecommend;

	private LinearLayout bottomBarLayout;

	// 引擎
	private OrderService orderService;

	// 尾部工具条
	private RelativeLayout bottomLayout;
	private Button commitButton;

	// 服务列表
	private LinearLayout serviceListLayout;
	// 支付列表pop
	private UIBottomPopupView payPopup = null;
	private UIBottomPopupView resignPopup = null;
	/**
	 * Set when request code 4120 comes back in onActivityResult; the next refreshOrderView that
	 * sees status 0 clears it and plays the seal animation once.
	 */
	private boolean sealPending = false;
	/**
	 * Turns true the first time a rendered order has status 2 or 3 and is never set back to false;
	 * playSealAnimation uses it to choose the success image over the plain seal.
	 */
	private boolean sealSuccess = false;

	private LinearLayout priceLayout;

	private UIStopStationsView stopStationsView;

	private SimpleDialogShow certificationDialog;
	private TextView nextSignButton;
	private LinearLayout signPayLayout;
	private TextView signStatusText;
	private TextView signStatusText2;
	private TextView signProgressText;
	private CircleProgressBar certificationProgress;
	private View certificationView;

	/**
	 * Switch state per insurance id. The first render seeds it from the new-user rule, saved
	 * preferences or the server default; each switch change updates it, and saveInsuranceChecks
	 * writes it to preferences when a pay type is picked.
	 */
	private HashMap<String, Boolean> insuranceChecked = new HashMap<>();
	/**
	 * Insurances whose switch is on. refreshInsuranceList clears and refills it from
	 * insuranceChecked, and updatePriceText, refreshPriceDetail and getPayTypeList read it, so it
	 * must be rebuilt before any of those run.
	 */
	private HashSet<SaleInsuranceMode> selectedInsurances = new HashSet<>();

	/**
	 * Cleared inside the insurance loop while handling the first row, so the seeding block runs
	 * for a single insurance row per activity; other rows start from whatever insuranceChecked
	 * already holds, which counts as off when the id is absent.
	 */
	private boolean firstInsuranceLoad = true;

	private TextView priceText;

	private View payPopContent;

	private UIBottomPopupView priceDetailPopup;

	/**
	 * Read from key opten_activity_type. Value 29572 sends back navigation and successful payment
	 * to the transfer detail screen and makes the first load pass autoRefresh true; value 13 makes
	 * goBack simply finish.
	 */
	private int activityType;


	/**
	 * Views must exist before loadOrderData, because it can query and render into them at once;
	 * the service instance is fetched first for the same reason.
	 */
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_t6_order_detail);

		orderService = OrderService.getInstance();

		initTitleBar();
		initViews();
		loadOrderData();
		addUmentEventWatch("ZLOD");

	}

	private void initTitleBar() {
		titleBar = this.initTitle("订单详情", "取消订单  ");

		// Cancel stays hidden until refreshOrderView finds order.canCancel() true.
		titleBar.hidenRightButton();
		titleBar.setButtonClickListener(new IButtonClickListener() {
			@Override
			public boolean left(View leftBtn) {
				OrderDetailActivity.this.goBack();
				return true;
			}

			@Override
			public void right(View rightBtn) {
				// 取消订单
				showCancelOrderDialog();
				addUmentEventWatch("ZLOD_tuigai");
			}
		});
	}

	private void initViews() {
		inflater = LayoutInflater.from(this.context);
		refreshScrollView = (UIScrollRefreshSupportAbsListView) findViewById(R.id.refreshScrollView);
		commitButton = (Button) findViewById(R.id.btnCommit);
		bottomLayout = (RelativeLayout) findViewById(R.id.layBottom);

		serviceListLayout = (LinearLayout) findViewById(R.id.lyServiceList);
		priceLayout = (LinearLayout) findViewById(R.id.layPrice);
		priceText = (TextView) findViewById(R.id.txtOrderPrice);

		hongbaoDialog = new SimpleDialogShow();
		hongbaoDialog.setCancelable(false);
		monitorFloatIcon = (ImageView) findViewById(R.id.ivMonitorActivityFloat);

		stopStationsView = (UIStopStationsView) findViewById(R.id.stopStationsView);

		payPopup = (UIBottomPopupView) findViewById(R.id.payPop);
		resignPopup = (UIBottomPopupView) findViewById(R.id.resignPop);

		priceDetailPopup = (UIBottomPopupView) findViewById(R.id.price_detail_pop);

		// The scroll body is inflated on its own and handed to refreshScrollView.setContentView
		// further down, so the views inside it are looked up on scrollContentView rather than on
		// the activity.
		scrollContentView = inflater.inflate(R.layout.layout_t6_order_details_scroll_view, null);
		countdownText = (TextView) scrollContentView.findViewById(R.id.txtContent);
		this.shortOrderNoText = (TextView) scrollContentView.findViewById(R.id.txtShortOrderNo);
		this.ticketEntranceText = (TextView) scrollContentView.findViewById(R.id.txtTicketEntrance);
		this.sealImage = (ImageView) scrollContentView.findViewById(R.id.imgYinZhang);
		this.topMessageLayout = (LinearLayout) scrollContentView.findViewById(R.id.layTopMassage);
		this.topMessageText = (TextView) scrollContentView.findViewById(R.id.txtTopMassage);

		remarkText = (TextView) scrollContentView.findViewById(R.id.txtRemark);
		speedRemarkText = (TextView) scrollContentView.findViewById(R.id.txtSpeedRemark);
		hotelLayout = (LinearLayout) scrollContentView.findViewById(R.id.layHotel);

		successTitleText = (TextView) scrollContentView.findViewById(R.id.item_order_success_title);
		successSubtitleText = (TextView) scrollContentView.findViewById(R.id.item_order_success_subtitle);
		successRemarkText = (TextView) scrollContentView.findViewById(R.id.item_order_success_remark);
		successIcon = (ImageView) scrollContentView.findViewById(R.id.item_order_success_icon);

		orderProgressText = (TextView) scrollContentView.findViewById(R.id.txtOrderProgress);
		orderProgressLayout = (LinearLayout) scrollContentView.findViewById(R.id.layOrderProgress);
		// Clicks on views registered with this activity end up in onClick, which dispatches on the
		// view id.
		orderProgressLayout.setOnClickListener(this);

		bottomBarLayout = (LinearLayout) scrollContentView.findViewById(R.id.list_bottom_view);

		ticketListLayout = (LinearLayout) scrollContentView.findViewById(R.id.layTicketInfo);

		chatLayout = (LinearLayout) scrollContentView.findViewById(R.id.layChatScence);

		this.ticketPickLayout = (RelativeLayout) scrollContentView.findViewById(R.id.rlayQuPiao);
		this.totalUpIcon = (IcoView) findViewById(R.id.ibtnTotalUp);

		// The scroll view reports pull-to-refresh to onLoadData; load-more stays off because the
		// screen shows one order.
		refreshScrollView.setOnLoadDataListener(this);// 刷新获取数据回调
		refreshScrollView.setContentView(scrollContentView);
		refreshScrollView.setEnableLoadMore(false);// 不允许继续在往下拉。

		commitButton.setOnClickListener(this);
		hotelLayout.setOnClickListener(this);
		priceLayout.setOnClickListener(this);

		chatLayout.setOnClickListener(this);

		monitorFloatIcon.setOnClickListener(this);

		// These three recommendation buttons live in the activity layout and are handled in
		// onClick by id; showTrackRecommend decides which of them are visible.
		AppViewUtil.setClickListener(this, R.id.order_detail_track_other_layout, this);
		AppViewUtil.setClickListener(this, R.id.order_detail_track_continue, this);
		AppViewUtil.setClickListener(this, R.id.order_detail_track_back, this);

		adView = (AdCollectionView) findViewById(R.id.order_detail_ad);

		// Keeps the arrow icon's selected state in step with whether the price-detail popup is
		// open.
		priceDetailPopup.setPopupVisiableListener(new UIBottomPopupView.IPopupBottomVisiableListener() {
			@Override
			public void showState(boolean b) {
				// 显示明细
				totalUpIcon.setSelect(b);
			}
		});
	}

	/**
	 * Script data takes priority over intent extras for both the order and activityType.
	 */
	private void loadOrderData() {
		// scriptData
		if (scriptData != null && scriptData.length()>0){
			order = JsonUtil.toObject(scriptData, Order.class);
			activityType = scriptData.optInt("opten_activity_type");
		}else{
			order = (Order) this.getIntent().getSerializableExtra("Order");
			activityType = this.getIntent().getIntExtra("opten_activity_type", 0);
		}

		// Publishes the incoming order to TransferDataSource before any query, so the transfer
		// side holds it from the start.
		TransferDataSource.updateOrder(order);
		refreshDelay = ZTConfig.getLong("refresh_delay", 1500);
		if (order != null) {
			orderStatus = order.getStatus();
			// With an order in hand the detail is queried at once, with autoRefresh true only when
			// activityType is 29572; without one, the pull-refresh of refreshScrollView is started
			// instead and the first successful query fills in the order.
			this.onLoadData(activityType == 29572);
		} else {
			refreshScrollView.startRefresh(); // 开始刷新
		}

		monitorActivity = JsonTools.getBean(ZTConfig.getString("monitorActivity"), ActivityModel.class);

		// Runs only when an order is already known; when it was null here, onLoadData calls it
		// after the first order arrives.
		loadTransferModel();
	}

	private AdCollectionView adView;
	private ImageView sealImage;
	private LinearLayout topMessageLayout;
	private TextView topMessageText;

	/**
	 * Looks up a multi-leg transfer record by the order's sequence number and, when one with at
	 * least two legs exists, shows a banner that opens the transfer detail.
	 */
	private void loadTransferModel() {

		if (order != null) {
			TransferDataSource.findTransferModellAsyn(order.getSequence_no(), new TransferDataSource.Callback() {
				@Override
				public void call(Object obj) {
					TransferModel transferModel = (TransferModel) obj;
					bindTransferModel(transferModel);
				}

				private void bindTransferModel(TransferModel transferModel){

					// Fewer than two lines means no transfer, so the banner stays in its layout
					// state.
					if (transferModel == null || transferModel.getLines() == null || transferModel.getLines().size() < 2) {
						return;
					}

					scrollContentView.findViewById(R.id.transfer_msg_view).setVisibility(View.VISIBLE);
					// Label joins the first leg's departure with the last leg's arrival; for legs
					// A→B and B→C the text reads "A — C".
					AppViewUtil.setText(scrollContentView, R.id.transfer_msg, transferModel.getLines().get(0).getDepartureName() + " — " + transferModel.getLines().get(transferModel.getLines().size() - 1).getArrivalName());
					AppViewUtil.setClickListener(scrollContentView, R.id.transfer_msg_view, new OnClickListener() {
						@Override
						public void onClick(View v) {
							BusObjectHelp.switchTranferDetailActivity(OrderDetailActivity.this, order.getSequence_no(), null);
						}
					});
				}

			});
		}

	}

	/**
	 * Handles two kinds of return to this screen: from a web payment, where the user is asked
	 * whether it finished, and from the credit-pay signing page opened by requestCreditSign, where
	 * the signing status is queried before paying.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// 检测是否从网页支付跳转过来
		if (this.returnedFromWebPay) {
			// Flag is cleared before the dialog opens so a later resume does not show it again.
			this.returnedFromWebPay = false;
			showPaymentResultDialog();

		} else if (this.waitingCreditPay) {
			this.waitingCreditPay = false;
			// 查询支付宝信用支付状态

			scheduleCreditPayQuery(1,ZTConfig.getLong("queryCreditPayStatusDelay",1000l), new ZTCallbackBase<ApiReturnValue<Boolean>>() {
				@Override
				public void onSuccess(ApiReturnValue<Boolean> returnValue) {
					super.onSuccess(returnValue);

					// Signed: pay without a progress dialog because the certification dialog
					// already shows progress. Not signed: reset the dialog to its waiting state,
					// show it with the next button and tell the user the setup failed.
					if (returnValue.isOk() && returnValue.getReturnValue()) {
						requestPay(payType,false);
						updateCertificationStatus(CertificationStatus.SIGNSUCCESS);
					} else {
						updateCertificationStatus(CertificationStatus.SIGNWATING);
						showCertificationDialog(true);
						showToastMessage("支付宝免密支付开通失败");
					}
				}
			});
		}

	}

	/**
	 * Confirming asks the server for the order status through checkOrderStatus; declining closes
	 * any dialog and starts an immediate refresh of the order.
	 */
	private void showPaymentResultDialog() {
		dissmissDialog();
		BaseBusinessUtil.selectDialog(this, new OnSelectDialogListener() {
			@Override
			public void onSelect(boolean sure) {

				if (sure) {
					// 检查支付结果
					checkOrderStatus();
				} else {
					dissmissDialog();
					refreshOrderDelayed();
				}
			}
		}, "支付提示", "支持支付宝、银行卡等多种支付方式，请根据情况选择", "支付出现问题", "支付完成", false);

	}

	/**
	 * Loads the order detail. On success with an order, it replaces the field, loads the transfer
	 * banner if this is the first order seen, publishes the order to TransferDataSource and the JS
	 * context, re-renders and reloads the pickup recommendation when needed. Transfer leg data is
	 * reloaded after every success, even when no order came back.
	 */
	@Override
	public void onLoadData(boolean autoRefresh) {

		if (this.order != null) {
			orderStatus = order.getStatus();
		}

		// The returned id is kept in callbackId so onDestroy can cut the callback off.
		callbackId = orderService.queryOrderDetail(order, autoRefresh, new ZTCallbackBase<Order>() {
			@Override
			public void onSuccess(Order order) {
				super.onSuccess(order);
				if (order != null) {
					OrderDetailActivity.this.refreshScrollView.stopRefresh(order.getTickets()); // 控制尾部提示。
					// A null field means the first load started without an order, and
					// loadTransferModel returned early then, so it has to run now.
					if (OrderDetailActivity.this.order == null) {
						OrderDetailActivity.this.order = order;
						loadTransferModel();
					} else {
						OrderDetailActivity.this.order = order;
					}
					TransferDataSource.updateOrder(order);
					orderService.setJsContext("order", order);
					refreshOrderView();

					// Checked after the field is replaced, against orderStatus captured before the
					// query.
					if (needsRecommendRefresh(OrderDetailActivity.this.order)) {
						loadRecommend(OrderDetailActivity.this.order);
					}

				} else {
					OrderDetailActivity.this.refreshScrollView.stopRefreshNoEmptyView(null); // 控制尾部提示。
				}

				loadTransferData();
			}

			@Override
			public void onError(TZError tzError) {
				super.onError(tzError);

				if (OrderDetailActivity.this.order != null) {
					refreshScrollView.stopRefresh(order.getTickets());
				} else {
					refreshScrollView.stopRefresh(null);
				}

				// Error code -98 unbinds the order from transfer data, leaves the screen through
				// goBack and tells the order list to reload.
				if (tzError != null && -98 == tzError.getCode()) {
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
	 * Rebuilds the screen from the order field, which each caller checks for null first. The
	 * insurance list is rebuilt before refreshPayPopup and updatePriceText because both read
	 * selectedInsurances.
	 */
	private void refreshOrderView() {
		if (adView != null) {
			// The ad block appears only for an unpaid order with zxFlag; renderView runs only when
			// the block turns visible, so repeated refreshes do not render it again.
			if (order.getStatus() == 0 && order.zxFlag()) {
				if (adView.getVisibility() != View.VISIBLE) {
					adView.setVisibility(View.VISIBLE);
					adView.renderView(this);
				}
			} else {
				adView.setVisibility(View.GONE);
			}
		}

		if (order.getStatus() == 2 || order.getStatus() == 3) {
			sealSuccess = true;
		}

		// The pickup recommendation area is hidden for any status other than 0; showTrackRecommend
		// can make it visible again through loadRecommend, which onLoadData calls only for status
		// 0.
		if (order.getStatus() != 0) {
			AppViewUtil.setVisibility(this, R.id.layOrderTrack, View.GONE);
		}

		// The cancel button in the title bar follows canCancel on every refresh.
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
			hotelLayout.setVisibility(View.VISIBLE);
			ImageLoader.getInstance(this.context).display(successIcon, order.getRecommendModel().getImageUrl(), R.drawable.bg_transparent , false);
			successTitleText.setText(order.getRecommendModel().getTitle());
			successSubtitleText.setText(order.getRecommendModel().getSubTitle());
			successRemarkText.setVisibility(View.GONE);
		} else {
			hotelLayout.setVisibility(View.GONE);
		}

		if (order.getTickets() != null && order.getTickets().size() > 0) {

			// The pickup number comes from the first ticket's sequence_no; an empty value hides
			// the pickup row. With no tickets the row keeps its previous visibility.
			String sequenceNo = order.getTickets().get(0).getSequence_no();
			if (StringUtil.strIsEmpty(sequenceNo)) {
				this.ticketPickLayout.setVisibility(View.GONE);
			} else {
				ticketPickLayout.setVisibility(View.VISIBLE);
				this.shortOrderNoText.setText(sequenceNo);
			}

		}

		if (!TextUtils.isEmpty(order.getEntrance())) {
			this.ticketEntranceText.setVisibility(View.VISIBLE);
			this.ticketEntranceText.setText(order.getEntrance());
		} else {
			this.ticketEntranceText.setVisibility(View.GONE);
		}

		// Grouping runs on each refresh so indexes handed to the ticket adapters match the rows
		// built below.
		this.ticketGroups = groupTickets();

		// Old rows are removed only when there is at least one group; with zero groups the
		// previously built rows stay on screen.
		if (this.ticketGroups.size() > 0) {
			ticketListLayout.removeAllViews();
		}

		// Seal animation plays once per 4120 return, and only when the refreshed order is still at
		// status 0.
		if (sealPending && order.getStatus() == 0) {
			sealPending = false;
			// 播放印章动画
			playSealAnimation();
		}

		// Floating red-packet icon needs the order's share flag, status 0 and a parsed
		// monitorActivity.
		if (order.monitorShareFlag() && order.getStatus() == 0 && monitorActivity != null) {
			monitorFloatIcon.setVisibility(View.VISIBLE);
		} else {
			monitorFloatIcon.setVisibility(View.GONE);
		}

		// One row per group; each row's ticket list is its own nested list view with an adapter
		// bound to this group.
		for (int i = 0; i < ticketGroups.size(); i++) {
			final ArrayList<Ticket> tickets = ticketGroups.get(i);
			View item = inflater.inflate(R.layout.layout_t6_order_detail_item, null);
			TextView txtStartStation = (TextView) item.findViewById(R.id.txtStartStation);
			TextView txtDepartureTimeRemind = (TextView) item.findViewById(R.id.txtDepartureTimeRemind);

			TextView txtDesStation = (TextView) item.findViewById(R.id.txtDesStation);
			TextView txtStartTime = (TextView) item.findViewById(R.id.txtStartTime);
			TextView txtDesTime = (TextView) item.findViewById(R.id.txtDesTime);
			TextView txtTrainNo = (TextView) item.findViewById(R.id.txtTrainNo);
			TextView txtDate = (TextView) item.findViewById(R.id.txtDate);
			TextView txtTime = (TextView) item.findViewById(R.id.txtTime);
			TextView txtReturnDesc = (TextView) item.findViewById(R.id.txtReturnDesc);
			final RelativeLayout rlTimer = (RelativeLayout) item.findViewById(R.id.rlTimer);
			RelativeLayout rlayInsuranceInfo = (RelativeLayout) item.findViewById(R.id.rlayInsuranceInfo);
			TextView txtInsuranceInfoTitle = (TextView) item.findViewById(R.id.txtInsuranceInfoTitle);
			TextView txtInsuranceInfoNum = (TextView) item.findViewById(R.id.txtInsuranceInfoNum);
			TextView txtInsuranceInfoSubTitle = (TextView) item.findViewById(R.id.txtInsuranceInfoSubTitle);
			// Fast-pass tag and insurance block use order-level data, so every row shows the same
			// values.
			if (order.canFastPass()) {
				AppViewUtil.setVisibility(item, R.id.train_fast_pass_tag, View.VISIBLE);
			} else {
				AppViewUtil.setVisibility(item, R.id.train_fast_pass_tag, View.GONE);
			}

			rlayInsuranceInfo.setOnClickListener(this);
			if (order.getInsuranceInfo() != null) {
				rlayInsuranceInfo.setVisibility(View.VISIBLE);

				if (!TextUtils.isEmpty(order.getInsuranceInfo().getInsuranceName())) {
					txtInsuranceInfoTitle.setText(Html.fromHtml(order.getInsuranceInfo().getInsuranceName()));
				}

				txtInsuranceInfoNum.setText(order.getInsuranceInfo().getInsuranceDesc());
				txtInsuranceInfoSubTitle.setText(order.getInsuranceInfo().getInsuranceState());

			} else {
				rlayInsuranceInfo.setVisibility(View.GONE);
			}

			UIScrollViewNestListView listViewTicket = (UIScrollViewNestListView) item.findViewById(R.id.listViewTicket);

			// All tickets in a group share train code, date and destination, so the first ticket
			// supplies the header fields.
			final Ticket ticket = tickets.get(0);
			txtStartStation.setText(ticket.getTrain().getFrom_name());

			txtDesStation.setText(ticket.getTrain().getTo_name());

			txtStartTime.setText(ticket.getTrain().getDeparture_time());

			txtDesTime.setText(ticket.getTrain().getArrival_time());

			txtTrainNo.setText(ticket.getTrain().getCode());
			txtDate.setText(ticket.getTrain().getDeparture_date());

			txtTime.setText(DateUtil.getWeek(ticket.getTrain().getDeparture_date()));

			// 退改说明
			txtReturnDesc.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					TrainNavigator.openWebPage(OrderDetailActivity.this,"退改说明", "http://ark.railtrip.example/help/info_tgq.html?type=zl");
				}
			});

			rlTimer.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showStopStations(ticket.getTrain());

				}
			});

			if (TextUtils.isEmpty(ticket.getDeparture_time_remind())) {
				txtDepartureTimeRemind.setVisibility(View.GONE);
			} else {
				txtDepartureTimeRemind.setVisibility(View.VISIBLE);
				txtDepartureTimeRemind.setText(ticket.getDeparture_time_remind());
			}

			// The group index i is passed so the adapter's callbacks report a position into
			// ticketGroups.
			TicketAdapter adapter = new TicketAdapter(this,i, order, tickets);

			listViewTicket.setAdapter(adapter);

			adapter.setActionListener(new TicketAdapter.TicketActionListener() {

				@Override
				public void onShareClick(View v, Ticket t) {
					orderService.setJsContext("ticket",t);
					shareTicket(t);
					addUmentEventWatch("ZLOD_share");
				}

				@Override
				public void onRefundClick(View v, Ticket t, int position, int subPosition) {
					orderService.setJsContext("ticket",t);
					// Refundable tickets go straight to refundTicket; others show the ticket's own
					// tip, or a fallback text when it is empty, and confirming opens the refund
					// and change rules page.
					if (t.isRefundable()) {
						refundTicket(t);
					} else {
						String s = t.getUnrefundableTip();
						if (TextUtils.isEmpty(s)) {
							s = "这张票暂时不能退哦~";
						}

						BaseBusinessUtil.selectDialog(OrderDetailActivity.this, new OnSelectDialogListener() {
							@Override
							public void onSelect(boolean sure) {
								if (sure) {
									// 跳转退改签页面
									TrainNavigator.openWebPage(OrderDetailActivity.this, "退改说明", "http://ark.railtrip.example/help/info_tgq.html?type=zl");
								}
							}
						}, "温馨提示", s, "知道了", "退改说明");
					}
					addUmentEventWatch("ZLOD_tp");
				}

				@Override
				public void onResignClick(View v, Ticket t, int position,
						int subPosition) {

					orderService.setJsContext("ticket",t);
					// Resignable tickets go to resignTicket with the group position and the
					// ticket's index inside the group; others show the unresignable tip with the
					// same fallback and rules link.
					if (t.isResignable()) {
						resignTicket(position, subPosition);

					} else {
						String s = t.getUnresignableTip();
						if (TextUtils.isEmpty(s)) {
							s = "这张票暂时不能改签哦~";
						}

						BaseBusinessUtil.selectDialog(OrderDetailActivity.this, new OnSelectDialogListener() {
							@Override
							public void onSelect(boolean sure) {
								if (sure) {
									// 跳转退改签页面
									TrainNavigator.openWebPage(OrderDetailActivity.this, "退改说明", "http://ark.railtrip.example/help/info_tgq.html?type=zl");
								}
							}
						}, "温馨提示", s, "知道了", "退改说明");
					}

					addUmentEventWatch("ZLOD_change");

				}
			});

			ticketListLayout.addView(item);
		}

		refreshInsuranceList();

		// Pay section appears only when canPay is true; refreshPayPopup runs before startCountdown
		// and updatePriceText so the list and price reflect the insurance set rebuilt above.
		if (order.canPay()) {
			// 需要支付
			bottomLayout.setVisibility(View.VISIBLE);

			// isImmediatePay false turns the commit button into a resign confirmation, which
			// onCommitClick sends to requestChangeSign.
			if (isImmediatePay()) {
				commitButton.setText("立即支付");
			} else {
				commitButton.setText("确认改签");
			}

			countdownText.setVisibility(View.VISIBLE);

			refreshPayPopup();
			startCountdown();

			updatePriceText();

		} else {
			// 无需支付
			bottomLayout.setVisibility(View.GONE);
			countdownText.setVisibility(View.GONE);
		}

		refreshBottomBars();

	}

	/**
	 * Rebuilds the bottom link list from order.getBottomBars(); a null or empty list hides the
	 * whole block.
	 */
	private void refreshBottomBars() {
		// 底部工具条
		final ArrayList<BottomBar> bottomBars = order.getBottomBars();

		if (bottomBars != null && bottomBars.size() != 0) {

			bottomBarLayout.setVisibility(View.VISIBLE);
			bottomBarLayout.removeAllViews();
			for (int j = 0; j < bottomBars.size(); j++) {
				final BottomBar bottomBar = bottomBars.get(j);

				View itemView = inflater.inflate(R.layout.item_sencen_info, null);
				TextView txtContent = (TextView) itemView.findViewById(R.id.txtContent);
				View viewLine = itemView.findViewById(R.id.line);

				// Divider under every item except the last; with three bars, items 0 and 1 show a
				// line and item 2 does not.
				if (j != bottomBars.size() - 1) {
					viewLine.setVisibility(View.VISIBLE);
				} else {
					viewLine.setVisibility(View.GONE);
				}

				txtContent.setText(bottomBar.getTitle());
				// An item without a url loses its arrow and gets no click listener.
				if (TextUtils.isEmpty(bottomBar.getUrl())) {
					AppViewUtil.setVisibility(itemView, R.id.iv_arrow,View.GONE);
				} else {
					itemView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							TrainNavigator.openWebPage(context,bottomBar.getTitle(), bottomBar.getUrl());
							addUmentEventWatch("ZLOD_bottomBar",bottomBar.getTitle());
						}
					});
				}

				bottomBarLayout.addView(itemView);
			}
		} else {
			bottomBarLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * True when pay_mode is "Y", or when an amount is due (payPrice above 0) and candPay allows
	 * it; for example pay_mode "N" with payPrice 0 gives false and the button confirms a resign.
	 */
	private boolean isImmediatePay() {
		return "Y".equals(order.getPay_mode()) || (order.getpayPrice() > 0 && order.candPay());
	}

	/**
	 * Counts resignable tickets across the whole order, not just the tapped group; with 0 or 1 the
	 * chosen ticket is resigned directly, with 2 or more the popup offers one or all.
	 */
	private boolean isSingleResignable() {
		// 判断可改签的票是否不超过一张
		int resignableCount = 0;
		for (int i = 0; i < order.getTickets().size(); i++) {
			Ticket ticket = order.getTickets().get(i);

			if (ticket.isResignable()) {
				resignableCount++;
			}
		}

		return resignableCount <= 1;
	}

	/**
	 * Rebuilds the insurance switches and refills selectedInsurances from insuranceChecked; the
	 * set is filled directly in this loop rather than through the switch listener.
	 */
	private void refreshInsuranceList() {
		selectedInsurances.clear();

		if (this.order.getSaleInsurance() != null && this.order.getSaleInsurance().size() > 0) {
			serviceListLayout.setVisibility(View.VISIBLE);
			serviceListLayout.removeAllViews();

			for (int i = 0; i < this.order.getSaleInsurance().size(); i++) {

				final SaleInsuranceMode insurance = this.order.getSaleInsurance().get(i);
				View item = inflater.inflate(R.layout.list_item_order_service, null);

				TextView serviceName = (TextView) item.findViewById(R.id.txt_service_name);
				ImageView imgUrl = (ImageView) item.findViewById(R.id.img_desc);
				TextView servicePrice = (TextView) item.findViewById(R.id.txt_service_price);
				TextView serviceTag = (TextView) item.findViewById(R.id.txt_tag);
				SwitchButton sbtnAppend = (SwitchButton) item.findViewById(R.id.sbtnAppend);

				serviceName.setText(insurance.getInsuranceName());
				servicePrice.setText(insurance.getInsuranceDesc());

				if (StringUtil.strIsNotEmpty(insurance.getTag())) {
					serviceTag.setText(insurance.getTag());
					serviceTag.setVisibility(View.VISIBLE);
				} else {
					serviceTag.setVisibility(View.GONE);
				}

				if (StringUtil.strIsNotEmpty(insurance.getInsuranceUrl())) {
					imgUrl.setVisibility(View.VISIBLE);
					imgUrl.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							TrainNavigator.openWebPage(context,insurance.getInsuranceName(), insurance.getInsuranceUrl());
						}
					});
				} else {
					imgUrl.setVisibility(View.GONE);
				}

				// A switch change records the state, updates the selected set, then rebuilds the
				// pay popup, since the pay list and insurance ids depend on the selection, and
				// recomputes the price.
				sbtnAppend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// 记录默认选中
						insuranceChecked.put(insurance.getInsuranceId(), isChecked);
						if (isChecked) {
							selectedInsurances.add(insurance);
							addUmentEventWatch("ZLOD_IS_buy");
						} else {
							selectedInsurances.remove(insurance);
							addUmentEventWatch("ZLOD_IS_giveup");
						}

						// 刷新支付信息
						refreshPayPopup();
						// 刷新金额
						updatePriceText();
					}
				});

				if (firstInsuranceLoad) {
					firstInsuranceLoad = false;

					if (insuranceChecked == null) {
						insuranceChecked = new HashMap<>();
					}

					// 判断保存的数据是否存在，是否是新用户，
					ZTSharePrefs ztSharePrefs = ZTSharePrefs.getInstance();
					// Seeding order: with config zl_new_user_insurance on (default true) and a new
					// user, the insurance starts off; otherwise a saved preference is used when
					// config zl_insurance_checked is on (default true) and a key exists; otherwise
					// the server's checkFlag decides.
					if (ZTConfig.getBoolean("zl_new_user_insurance", true)
							&& MarkOldNewUserUtil.isNewUser("mark_util_zl_insurance_user")) {
						// 新用户默认不选中
						insuranceChecked.put(insurance.getInsuranceId(), false);

					} else {
						if (ZTConfig.getBoolean("zl_insurance_checked", true) && ztSharePrefs.contains("zl_insurance_checked" + insurance.getInsuranceId())) {
							// 记录默认选中
							insuranceChecked.put(insurance.getInsuranceId(),
									ztSharePrefs.getBoolean("zl_insurance_checked" + insurance.getInsuranceId(), false));
						} else {
							insuranceChecked.put(insurance.getInsuranceId(), insurance.isCheckFlag());
						}
					}
				}

				// Boolean.TRUE.equals treats an id with no entry as off.
				boolean insuranceOpen = Boolean.TRUE.equals(insuranceChecked.get(insurance.getInsuranceId())); // 是否开启
				if (insuranceOpen) {
					selectedInsurances.add(insurance);
				}

				sbtnAppend.setChecked(insuranceOpen, false);

				serviceListLayout.addView(item);
			}
		} else {
			serviceListLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The price is recomputed from selectedInsurances on every call, so callers refresh that set
	 * first.
	 */
	private void updatePriceText() {
		double insuranceTotal = 0;

		for (SaleInsuranceMode saleInsuranceMode : selectedInsurances) {
			// Each selected insurance is charged once per unpaid ticket. Example: an insurance
			// price of "3", 2 unpaid tickets and a payPrice of 100 give 3 * 2 + 100 = 106.
			// getInsurancePrice may have a decimal part.
			insuranceTotal += Double.parseDouble(saleInsuranceMode.getInsurancePrice()) * order.getUnPayAmount();
		}

		// Base amount is payPrice; selected insurances are added on top of it.
		double totalPrice = insuranceTotal + order.getpayPrice();

		priceText.setText("¥" + String.format("%s元", PubFun.subZeroAndDot(totalPrice)));

	}

	/**
	 * The progress dialog is tied to the refund request id; on success the server message, if any,
	 * is shown, the order is refreshed at once and the order list is told to reload.
	 */
	private void refundTicket(Ticket t) {
		showProgressDialog("正在为您退票", orderService.refund(t, new ZTCallbackBase<String>() {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				dissmissDialog();
				if (!TextUtils.isEmpty(s)) {
					showToastMessage(s);
				}

				refreshOrderDelayed();
				EventBus.getDefault().post(true, "UPDATE_ORDER_LIST");
				addUmentEventWatch("ZLOD_tp_success");
			}

			@Override
			public void onError(TZError tzError) {
				super.onError(tzError);
				dissmissDialog();
			}
		}));

	}

	/**
	 * Cancel inside the popup is handled in onClick under btnCancelResign.
	 */
	private View createResignView() {
		View view = LayoutInflater.from(this)
				.inflate(R.layout.layout_t6_resign_pop, null);
		singleResignButton = (Button) view.findViewById(R.id.btnSingleResign);
		resignAllButton = (Button) view.findViewById(R.id.btnResignAll);
		Button cancelButton = (Button) view.findViewById(R.id.btnCancelResign);
		cancelButton.setOnClickListener(this);
		return view;
	}

	/**
	 * Listeners are replaced on each call so they capture the position and sub-position of the
	 * ticket just tapped.
	 */
	private void resignTicket(final int position, final int subPostion) {
		// 可改签的票不超过一张时直接改签
		if (isSingleResignable()) {
			changeOneTicket(position, subPostion);
		} else {
			// 多张可改签，让用户选择改签一张或全部
			if (resignContentView == null) {
				resignContentView = createResignView();
				resignPopup.setContentView(resignContentView);
			}

			singleResignButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					resignPopup.hiden();
					changeOneTicket(position, subPostion);
				}
			});

			resignAllButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					resignPopup.hiden();
					resignAllTickets(position);
					addUmentEventWatch("ZLOD_change_all");
				}
			});

			resignPopup.show();
		}
	}

	/**
	 * 改签其中某一张票
	 */
	private void changeOneTicket(int position, int subPosition) {
		// Opens the resign page for just the tapped ticket.
		navigateResign(position, subPosition);
		addUmentEventWatch("ZLOD_change_one_ticket");
	}

	/**
	 * 改签当前列车所有可改签的票
	 */
	private void resignAllTickets(int position) {
		// 跳转到改签页
		List<Ticket> tickets = this.ticketGroups.get(position);
		ArrayList<Ticket> resignableTickets = new ArrayList<>();

		// Only resignable tickets of the tapped group are passed on; a group of three with two
		// resignable tickets sends two.
		for (Ticket t : tickets) {
			if (t.isResignable()) {
				resignableTickets.add(t);
			}
		}

		TrainNavigator.openResignPage(this, order, resignableTickets);
	}

	/**
	 * 改签其中一张票
	 */
	private void navigateResign(int position, int subPosition) {
		// 跳转到改签页
		List<Ticket> tickets = this.ticketGroups.get(position);
		ArrayList<Ticket> singleTickets = new ArrayList<>();

		// subPosition indexes within the group, not within the order's ticket list.
		singleTickets.add(tickets.get(subPosition));

		TrainNavigator.openResignPage(this, order, singleTickets);
	}

	private void shareTicket(Ticket t) {
		// Title, short line and body are built from the ticket's train and passenger; the body
		// also carries the order's sequence number.
		String title = String.format("%s-%s 购票成功", t.getTrain().getFrom_name(), t.getTrain().getTo_name());
		String targetUrl = buildShareUrl(t);
		String desc = String.format("%s%s", t.getPassenger().getName(),
				"" + t.getSeat_number() + t.getSeat_type_name());
		String shareTime = String.format("%s次%s%s。%s", t.getTrain().getCode(),
				DateUtil.formatDate(t.getTrain().getDeparture_date(), "MM月dd日"), t.getTrain().getDeparture_time(), desc);

		String footer = "";
		// Footer text depends on the client type; client types other than ZX and TY get no footer.
		if (Config.clientType == Config.ClientType.ZX) {
			footer = "快轨火车票【http://smartrail.example/index.html】";
		} else if (Config.clientType == Config.ClientType.TY) {
			footer = "路通火车票【http://m.railtrip.example/ark.html】";
		}
		String content = String
				.format("购票成功，取票号%s，%s %s-%s %s（%s-%s）。%s，%s。%s",
						order.getSequence_no(),
						DateUtil.formatDate(t.getTrain().getDeparture_date(), "MM月dd日"),
						t.getTrain().getFrom_name(), t.getTrain().getTo_name(), t.getTrain().getCode(),
						t.getTrain().getDeparture_time(), t.getTrain().getArrival_time(),
						t.getPassenger().getName(), t.getSeat_number() + t.getSeat_type_name(), footer);

		ShareUtil shareUtil = new ShareUtil(this);
		shareUtil.setShareContent(title, shareTime, content, targetUrl, R.drawable.icon_detail_share)
				.setCallback(this.shareListener).share();
	}

	/**
	 * 构造分享链接地址。
	 *
	 * @return
	 */
	private String buildShareUrl(Ticket t) {
		// Builds a JSON payload of the train and this one passenger, signs it, then URL-encodes it
		// into the share link's query string.
		Map<Object, Object> vo = new HashMap<>();

		vo.put("from_station", t.getTrain().getFrom_name());
		vo.put("from_date", t.getTrain().getDeparture_date());
		vo.put("elec_number", order.getSequence_no());
		vo.put("from_time", t.getTrain().getDeparture_time());
		vo.put("to_station", t.getTrain().getTo_name());
		vo.put("to_time", t.getTrain().getArrival_time());
		vo.put("train_number", t.getTrain().getCode());

		List<HashMap<String, String>> ticketInfos = new ArrayList<>();

		HashMap<String, String> ticketInfo = new HashMap<>();
		ticketInfo.put("passanger_name", t.getPassenger().getName());
		ticketInfo.put("seat_name", t.getSeat_number());
		ticketInfo.put("seat_no", t.getSeat_type_name());

		ticketInfos.add(ticketInfo);

		vo.put("real_tickets", ticketInfos);

		String ticketInfoValue = JsonTools.map2JsonString(vo);

		// The MD5 sign is computed over the salt plus the raw JSON, before URL encoding, so the
		// receiver checks it against the decoded value.
		String sign = Md5Util.md5("SHARE_SIGN_SALT" + ticketInfoValue);

		// If UTF-8 encoding fails the raw JSON is left in the url.
		try {
			ticketInfoValue = URLEncoder.encode(ticketInfoValue, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Channel parameter is "smartrail" when AppUtil.isZXApp() is true and "railtrip"
		// otherwise.
		return "http://m.railtrip.example/share/success_ticket.php?ticket_info=" + ticketInfoValue + "&sign=" + sign + "&channel=" + (AppUtil.isZXApp() ? "smartrail" : "railtrip");

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		// Dispatches by view id across the activity layout, the scroll body, the resign popup, the
		// red-packet view and the certification dialog, all of which register this activity as
		// listener.
		int id = v.getId();
		if (id == R.id.btnCancel) {
			// 取消订单
			showCancelOrderDialog();
		} else if (id == R.id.btnCommit) {
			onCommitClick();
			addUmentEventWatch("ZLOD_pay_immediately");
		} else if (id == R.id.btnCancelResign) {
			resignPopup.hiden();
			addUmentEventWatch("ZLOD_change_cancel");
		} else if (id == R.id.layOrderProgress) {
			// 订单进度查询
			openOrderProgress();
		} else if (id == R.id.layHotel) {
			// Opens a hotel search for the arrival city from the arrival date to the next day,
			// only when the recommendation has a url schema.
			if (this.order.getRecommendModel() != null && !TextUtils.isEmpty(this.order.getRecommendModel().getUrlSchema())) {
				BaseActivityHelper.switchHotelQueryResultFromRecommend(OrderDetailActivity.this,"train",order.getTo_name(),this.order.getArrivalDate(),DateUtil.addDay(1,this.order.getArrivalDate()), "HCDD_JD");
				addUmentEventWatch("ZLOD_hotel");
			}
		} else if (id == R.id.rlayInsuranceInfo) {
			if (this.order.getInsuranceInfo() != null && !TextUtils.isEmpty(this.order.getInsuranceInfo().getDetailUrl())) {
				// 跳转到保险详情页面
				TrainNavigator.openWebPage(OrderDetailActivity.this, "保险信息", this.order.getInsuranceInfo().getDetailUrl());
				addUmentEventWatch("ZLOD_IS_check");
			}
		} else if (id == R.id.order_detail_track_other_layout) {
			if (orderRecommend != null) {
				TrainNavigator.openWebPage(this, "接送站", orderRecommend.getUrlSchema());
			}
		} else if (id == R.id.order_detail_track_continue) {
			if (AppUtil.isBusApp()){
				BusObjectHelp.SwitchTrainHomeActivity(this);
			}else {
				TrainNavigator.openTrainHome(this);
			}
			this.finish();
		} else if (id == R.id.order_detail_track_back) {
			// With second-leg data, its map entry is removed before opening the transfer search,
			// so the same data is not offered again; without it, the date picker opens and its
			// result comes back as request code 4115.
			if (hasTransferData()) {
				// 跳转到火车票查询页面
				ZTConstant.TRAIN_TRANSFER_MAP.remove(buildTransferKey());
				TrainNavigator.openTransferBack(this, this.transferTrain, this.transferQuery);
			} else {
				BaseActivityHelper.SwitchDatePickActivity(this, DateUtil.formatDate(this.calendar, "yyyy-MM-dd"));
			}
			addUmentEventWatch("ZLOD_wangfan");
		} else if (id == R.id.layPrice) {
			// Content is rebuilt before each show so it reflects the current insurance selection.
			if (priceDetailPopup.isShow()) {
				priceDetailPopup.hiden();
			} else {
				refreshPriceDetail();
				priceDetailPopup.show();
			}
		} else if (id == R.id.ivMonitorActivityFloat) {
			// Red-packet view is built on first use; the floating icon hides while the dialog is
			// open and returns when it closes.
			if (hongbaoView == null) {
				initHongbaoView();
			}
			hongbaoDialog.showBgAlphaDialog(this, hongbaoView);
			monitorFloatIcon.setVisibility(View.GONE);
			addUmentEventWatch("JKOD_bonusshare_toast");
		} else if (id == R.id.icHongBaoClose) {
			hongbaoDialog.dimissDialog();
			monitorFloatIcon.setVisibility(View.VISIBLE);
		} else if (id == R.id.txtHongBaoShare) {
			hongbaoDialog.dimissDialog();
			// Without share info the red-packet flow stops here and the floating icon stays
			// hidden.
			if (monitorActivity == null || monitorActivity.getShareInfos() == null) {
				return;
			}

			// The departure date is formatted as yyyy-MM-dd for the bonus share request; the
			// callback's result is not used here.
			if (this.order != null) {
				String departureAt = DateUtil.formatDate2(this.order.getDeparture_at(), "yyyy-MM-dd");
				OrderService.getInstance().shareBonus(this.order.getFrom_name(), this.order.getTo_name(), departureAt, "ZLO", new ZTCallbackBase<Object>());
			}

			monitorFloatIcon.setVisibility(View.VISIBLE);
			addUmentEventWatch("JKOD_bonusshare");

		} else if (id == R.id.llSignPay) {
			onSignPayClick();
		} else if (id == R.id.btnNextSign) {
			// 通知支付页面支付
			dismissCertificationDialog();
			// Continues the payment with the stored payType after the certification dialog closes.
			payWithType(payType);
		} else if (id == R.id.imgClose){
			dismissCertificationDialog();
		} else if (id == R.id.layChatScence){
			String url = this.order.getChatScenceUrl();

			if (!TextUtils.isEmpty(url)){
				TrainNavigator.openWebPage(this, "在线客服", url);
			}
		}
	}

	/**
	 * Fills the price-detail popup with the server's price rows followed by one row per selected
	 * insurance.
	 */
	private void refreshPriceDetail() {
		ArrayList<KeyValueModel> keyValueModels = order.getPriceDetail();

		priceDetailPopup.removeAllViews();

		LayoutInflater layoutInflater = LayoutInflater.from(this);

		// 添加说明
		LinearLayout layout = new LinearLayout(this.context);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(layoutParams);
		layout.setOrientation(LinearLayout.VERTICAL);

		for (KeyValueModel keyValueModel : keyValueModels) {
			View item = layoutInflater.inflate(R.layout.layout_order_input_bottom_item, null);
			TextView txtName = (TextView) item.findViewById(R.id.txtName);
			txtName.setText(keyValueModel.getKey());
			TextView price = (TextView) item.findViewById(R.id.txtPrice);
			price.setText(keyValueModel.getValue());

			layout.addView(item);
		}

		int unPayAmount = order.getUnPayAmount();

		// 保险标识
		for (SaleInsuranceMode saleInsuranceMode : selectedInsurances) {
			View item = layoutInflater.inflate(R.layout.layout_order_input_bottom_item, null);
			TextView txtName = (TextView) item.findViewById(R.id.txtName);
			txtName.setText(saleInsuranceMode.getInsuranceName());

			TextView price = (TextView) item.findViewById(R.id.txtPrice);
			// Row reads "unit price * unpaid tickets = total"; an insurance price "3" with 2
			// unpaid tickets shows "¥3 * 2 = 6".
			price.setText(String.format("¥%s * %s = %s", PubFun.subZeroAndDot(saleInsuranceMode.getInsurancePrice()), unPayAmount, PubFun.subZeroAndDot(Double.parseDouble(saleInsuranceMode.getInsurancePrice()) * unPayAmount)));

			layout.addView(item);

		}

		priceDetailPopup.setContentView(layout);
	}

	/**
	 * Pay mode opens the pay popup, closing the price detail if open; otherwise the button
	 * confirms a resign.
	 */
	private void onCommitClick() {
		if (isImmediatePay()) {
			// 立即支付
			if (hasNoSeatTicket() && noSeatWarningPending) {
				// Cleared before the dialog opens, so the no-seat warning is shown once per
				// activity and a second press goes straight to the pay popup.
				noSeatWarningPending = false;
				// 无座票
				BaseBusinessUtil.selectDialog(this, new OnSelectDialogListener() {
					@Override
					public void onSelect(boolean sure) {
						if (sure) {

							showPayPopup();

							if (priceDetailPopup != null && priceDetailPopup.isShow()) {
								priceDetailPopup.hiden();
							}

						}
					}
				}, "温馨提示", "帮您抢到的是无座票，是否确认支付？", "再看看", "确认支付");
				return;
			}

			showPayPopup();

			if (priceDetailPopup != null && priceDetailPopup.isShow()) {
				priceDetailPopup.hiden();
			}

		} else {
			requestChangeSign();
		}
	}

	boolean noSeatWarningPending = true;

	private boolean hasNoSeatTicket(){
		for (Ticket t: order.getTickets()){
			// A ticket counts as no-seat when its seat name equals "无座"; an empty or null name
			// never matches.
			if (StringUtil.strIsNotEmpty(t.getSeat_name()) && t.getSeat_name().equals("无座")){
				return true;
			}
		}

		return false;
	}

	private void openOrderProgress() {

		if (order != null) {
			// The progress dialog is tied to this request id; a null JSON answer closes the dialog
			// without opening the progress page.
			long id = orderService.queryOrderProgress(order, new ZTCallbackBase<JSONObject>() {
				@Override
				public void onSuccess(JSONObject jsonObject) {
					super.onSuccess(jsonObject);
					dissmissDialog();
					if (jsonObject != null) {
						T6OrderProgressModel progressModel = JsonTools.getBean(jsonObject.toString(), T6OrderProgressModel.class);

						TrainNavigator.openProgressPage(OrderDetailActivity.this, progressModel);

					}
				}

				@Override
				public void onError(TZError tzError) {
					super.onError(tzError);
					dissmissDialog();
				}
			});

			showProgressDialog("正在获取订单信息...", id);
		}

	}

	/**
	 * Chooses the pay-type list and writes the selected insurance ids onto the order. Because it
	 * sets sInsuranceId as a side effect, the order sent to payOrder carries the selection made
	 * when the popup was last rebuilt.
	 */
	public ArrayList<T6PayTypeModel> getPayTypeList() {
		String json = BusinessUtil.getT6PayTypeBank();
		ArrayList<T6PayTypeModel> list;
		if (order.candPay()) {
			// 设置保险的选择的id,这里因为选择了保险列表，跳转的支付列表发生修改
			boolean hasSelectedInsurance = hasInsuranceSelected();
			// With any insurance selected the D-pay list is used and the ids are joined with
			// commas, for example ids a and b give "a,b"; the HashSet decides the order.
			if (hasSelectedInsurance) {
				json = BusinessUtil.getT6DPayBank();

				String sInsuranceId = "";
				for (SaleInsuranceMode saleInsuranceMode : selectedInsurances) {
					if (StringUtil.strIsEmpty(sInsuranceId)) {
						sInsuranceId = saleInsuranceMode.getInsuranceId();
					} else {
						sInsuranceId = sInsuranceId + "," + saleInsuranceMode.getInsuranceId();
					}
				}

				order.setsInsuranceId(sInsuranceId);

			} else {
				order.setsInsuranceId("");
			}


			// A monitor order with an amount due also switches to the D-pay list, whatever the
			// insurance choice.
			if (order.isMonitorOrder() && order.getpayPrice() > 0){
				json = BusinessUtil.getT6DPayBank();
			}

			list = (ArrayList<T6PayTypeModel>) JsonTools.getBeanList(json, T6PayTypeModel.class);

			if (!order.canWXPay()) {
				removeWeixinPay(list);
			}
		} else {

			// When candPay is false, the default list is used, the weixin entry is always removed
			// and insurance ids are cleared.
			list = (ArrayList<T6PayTypeModel>) JsonTools.getBeanList(json, T6PayTypeModel.class);
			removeWeixinPay(list);
			order.setsInsuranceId("");
		}
		return list;
	}

	private void removeWeixinPay(ArrayList<T6PayTypeModel> list) {
		// Removes the first "weixin" entry found; a list with two such entries keeps the second.
		int payTypeIndex = -1;
		int size = list.size();
		for (int i = 0; i < size; i++) {
			T6PayTypeModel t6PayTypeModel = list.get(i);
			if ("weixin".equals(t6PayTypeModel.getPayTypeCode())) {
				payTypeIndex = i;
				break;
			}
		}

		if (payTypeIndex >= 0) {
			list.remove(payTypeIndex);
		}
	}

	private boolean containsWeixinPay(ArrayList<T6PayTypeModel> list) {
		for (T6PayTypeModel t6PayTypeModel : list) {
			if ("weixin".equals(t6PayTypeModel.getPayTypeCode())) {
				return true;
			}
		}

		return false;
	}

	private void refreshPayPopup() {
		// The popup is hidden first because its content is replaced below.
		if (payPopup != null && payPopup.isShow()) {
			payPopup.hiden(false);
		}

		// Content and adapter are rebuilt on every call, so the list always matches the current
		// insurance selection.
		payPopContent = LayoutInflater.from(this).inflate(R.layout.layout_t6_pay_pop, null);
		payListView = (ListView) payPopContent.findViewById(R.id.payList);
		payRemarkLayout = (RelativeLayout)payPopContent.findViewById(R.id.rl_pay_remark);
		payRemarkText = (TextView)payPopContent.findViewById(R.id.txt_pay_remark);
		final ArrayList<T6PayTypeModel> list = getPayTypeList();
		payTypeAdapter = new PayTypeAdapter(this, list);
		payListView.setAdapter(payTypeAdapter);

		// The pay remark is loaded when config show_free_order is on (default true), the order
		// allows weixin pay and the list still contains it.
		if (ZTConfig.getBoolean("show_free_order", true) && order.canWXPay() && containsWeixinPay(list)) {
			loadPayRemark();
		}

		payListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

				final T6PayTypeModel itemData = payTypeAdapter.getPayTypeModel(i);

				// Popup closes before any branch runs, so a branch that needs the list again
				// reopens it with showPayPopup.
				OrderDetailActivity.this.payPopup.hiden(false);

				final String payTypeCode = itemData.getPayTypeCode();
				// weixin: stop if the installed app is missing or too old; otherwise pay at once,
				// or first show the order's tip, where confirming pays and declining reopens the
				// pay list.
				if ("weixin".equalsIgnoreCase(payTypeCode)) {
					addUmentEventWatch("ZLPC_weixin");
					// 微信支付
					if (!isWeixinSupported()) {
						showToastMessage("很抱歉，手机未安装微信或版本不支持。");
						return;
					}

					// An empty tip skips the confirmation dialog.
					String weiXinTip = order.getWXPayTip();
					if (StringUtil.strIsEmpty(weiXinTip)) {
						payWithType(payTypeCode);
						addUmentEventWatch("ZLPC_weixin_pay");
					} else {

						BaseBusinessUtil.selectDialog(OrderDetailActivity.this, new OnSelectDialogListener() {
							@Override
							public void onSelect(boolean sure) {
								if (sure) {
									payWithType(payTypeCode);
									addUmentEventWatch("ZLPC_weixin_pay");
								} else {
									showPayPopup();
									addUmentEventWatch("ZLPC_weixin_other");
								}
							}
						}, "温馨提示", weiXinTip, "其他支付方式", "微信支付,#24bc53");
					}

				} else if (itemData.getSubPayType() != null && itemData.getSubPayType().size() > 0) {
					// Types with sub types open a sub-page; its choice returns with request code
					// 4121 and is paid in onActivityResult.
					TrainNavigator.openSubPayPage(OrderDetailActivity.this, itemData);
				} else if (payTypeCode.equalsIgnoreCase("Alipay") || payTypeCode.equalsIgnoreCase("dAlipay")) {
					// Alipay-family codes are stored in payType so the credit-pay flow can reuse
					// them, then go through payWithCheck.
					payType = payTypeCode;
					String payEvent = "ZLPC_" + itemData.getPayTypeCode();
					addUmentEventWatch(payEvent);
					payWithCheck(payTypeCode);

				}else {
					// 其他支付，直接调起
					String trainRefreshPayEvent = "ZLPC_" + itemData.getPayTypeCode();
					// Other codes are paid directly with the chosen code.
					addUmentEventWatch(trainRefreshPayEvent);
					payWithType(payTypeCode);
				}

				// Saved on every branch except the early return for an unsupported weixin app.
				saveInsuranceChecks(); // 保存是否选中的
				MarkOldNewUserUtil.markOldUser("mark_util_zl_insurance_user");
			}
		});

		payPopContent.setTag(order.candPay());
		payPopup.setContentView(payPopContent);
	}

	private void saveInsuranceChecks(){
		if (insuranceChecked != null) {
			ZTSharePrefs sharePrefs = ZTSharePrefs.getInstance();
			for (Map.Entry<String, Boolean> entry : insuranceChecked.entrySet()) {
				// Each key is the prefix plus the insurance id, the same key refreshInsuranceList
				// reads when seeding.
				sharePrefs.putBoolean("zl_insurance_checked" + entry.getKey(), entry.getValue());
			}
		}
	}

	/**
	 * Cancelling goes through a confirm dialog; success unbinds the order from transfer data,
	 * shows the server message, tells the order list to reload and leaves through goBack.
	 */
	private void showCancelOrderDialog() {
		BaseBusinessUtil.selectDialog(this, new OnSelectDialogListener() {
			@Override
			public void onSelect(boolean sure) {
				if (sure) {
					addUmentEventWatch("ZLOD_cancel_order_cancel");
					// 取消订单
					BaseBusinessUtil.showLoadingDialog(OrderDetailActivity.this, "正在为您取消");
					orderService.cancelOrder(order, new ZTCallbackBase<String>() {
						@Override
						public void onSuccess(String s) {
							// Unbinding happens before the base callback runs.
							TransferDataSource.unBindOrder(order.getSequence_no());

							super.onSuccess(s);
							dissmissDialog();

							if (!TextUtils.isEmpty(s)) {
								showToastMessage(s);
							}

							EventBus.getDefault().post(true, "UPDATE_ORDER_LIST");
							goBack();
						}

						@Override
						public void onError(TZError tzError) {
							super.onError(tzError);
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

	private void payWithType(final String payType) {

		requestPay(payType, true);

	}

	private void requestPay(String payType,boolean showProcess) {
		// Success only counts when the result is a JSONObject whose payResult is "success",
		// ignoring case; then the order is marked paid for transfer data and the next screen opens
		// by activityType. Error code -999 opens the payment-result dialog.
		long id = orderService.payOrder(this.order, payType, new ZTCallbackBase<Object>() {
			@Override
			public void onSuccess(Object o) {
				dissmissDialog();
				dismissCertificationDialog();
				super.onSuccess(o);

				if (o instanceof JSONObject) {
					JSONObject jsonObject = (JSONObject) o;
					if ("success".equalsIgnoreCase(jsonObject.optString("payResult"))) {
						// 支付成功后
						TransferDataSource.updateOrderPaySuccess(order.getSequence_no());

						if (activityType == 29572){
							openTransferDetail(OrderDetailActivity.this.order);
						}else{
							openOrderDetail(OrderDetailActivity.this.order);
						}

					}
				}

			}

			@Override
			public void onError(TZError tzError) {
				super.onError(tzError);
				dissmissDialog();
				dismissCertificationDialog();
				if (tzError != null && tzError.getCode() == -999) {
					showPaymentResultDialog();
				}
			}
		});

		// showProcess is false in the credit-pay flow, where the certification dialog already
		// shows progress.
		if (showProcess) {
			showProgressDialog("正在获取支付信息...", id);
		}
	}

	private void requestChangeSign() {
		// A returned order replaces the field and re-renders the screen; the order list is told to
		// reload either way, and a failure triggers an immediate refresh instead.
		showProgressDialog("正在改签中...", orderService.changeSign(order, new ZTCallbackBase<Order>() {
			@Override
			public void onSuccess(Order order) {
				super.onSuccess(order);
				dissmissDialog();
				if (order != null) {
					OrderDetailActivity.this.order = order;
					TransferDataSource.updateOrder(order);
					refreshOrderView();
				}

				EventBus.getDefault().post(true, "UPDATE_ORDER_LIST");
			}

			@Override
			public void onError(TZError tzError) {
				super.onError(tzError);
				dissmissDialog();
				refreshOrderDelayed();
			}
		}));
	}

	private void checkOrderStatus() {
		// Same pattern as requestChangeSign, except that the order list is told to reload only
		// when an order comes back, and an error only closes the dialog.
		showProgressDialog("正在检查订单状态", orderService.checkOrderStatus(this.order, new ZTCallbackBase<Order>() {
			@Override
			public void onSuccess(Order o) {
				dissmissDialog();
				super.onSuccess(o);
				if (o != null) {
					OrderDetailActivity.this.order = o;
					TransferDataSource.updateOrder(o);
					refreshOrderView();
					EventBus.getDefault().post(true, "UPDATE_ORDER_LIST");
				}
			}

			@Override
			public void onError(TZError tzError) {
				super.onError(tzError);
				dissmissDialog();
			}
		}));
	}

	/**
	 * Keeps the expiry-triggered refresh to one per activity, even if the countdown is restarted.
	 */
	boolean autoCancelPending = true;

	private void startCountdown() {

		// Earlier timer and task are cancelled first so two countdowns never tick at once.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}

		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}

		countdownTimer = new Timer();

		// The target is read when the countdown starts; a later order change takes effect on the
		// next startCountdown.
		countdownTarget = this.order.getExpired_at();

		countdownTask = new TimerTask() {
			@Override
			public void run() {

				// Timer ticks run off the main thread, so view updates are posted with
				// runOnUiThread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						// Empty text means no target, time passed or a parse error; the text hides
						// and the timer stops.
						String s = formatCountdown(countdownTarget);
						if (TextUtils.isEmpty(s)) {
							countdownText.setText("");
							countdownText.setVisibility(View.GONE);

							if (countdownTimer != null) {
								countdownTimer.cancel();
							}

							// The refresh runs only when this screen is the current activity, and
							// only once because of autoCancelPending.
							if (OrderDetailActivity.this == AppManager.getAppManager().currentActivity()){
								if (autoCancelPending) {
									autoCancelPending = false;
									refreshOrderDelayed();
								}
							}

						} else {
							String text = String.format(countdownTemplate, s);
							countdownText.setText(Html.fromHtml(text));
						}
					}
				});

			}
		};

		// First tick after 1 second, then every second.
		countdownTimer.schedule(countdownTask, 1000, 1000);
	}

	TimerTask countdownTask = null;

	/**
	 * Formats the time left until target as hours, minutes and seconds, or returns "" when it is
	 * empty, unparsable or already past.
	 */
	private String formatCountdown(String  target){
		if (TextUtils.isEmpty(target)) {
			return "";
		} else {

			try {
				SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// Server time is formatted to a string and parsed back with the same pattern, so
				// both ends are compared at whole-second precision.
				Date now = sf2.parse(DateUtil.DateToStr(PubFun.getServerTime()));
				Date end = sf2.parse(target);

				long diff = (end.getTime() - now.getTime());
				if (diff <= 0) {
					return "";
				}

				// Example: diff 3,723,000 ms gives 62 minutes and 3 seconds, which becomes
				// "1小时2分3秒"; diff 65,000 gives "1分5秒"; diff 5,000 gives "5秒".
				int minutes = (int) (diff / (1000 * 60));
				int seconds = (int) (diff % (1000 * 60) / 1000);
				String countdown = "";

				if (minutes / 60 > 0) {
					countdown = minutes / 60 + "小时";
				}

				// Minutes are kept when hours are present even at zero, so diff 3,605,000 gives
				// "1小时0分5秒".
				if (minutes % 60 > 0 || countdown.length() > 0) {
					countdown = countdown + "" + (minutes % 60) + "分";
				}

				countdown = countdown + "" + seconds + "秒";
				return countdown;
			} catch (Exception e) {
				return "";
			}

		}
	}

	/**
	 * Groups the order's tickets by train code, departure date and destination name and sorts the
	 * groups; a null order yields an empty list.
	 */
	private ArrayList<ArrayList<Ticket>> groupTickets() {

		ArrayList<ArrayList<Ticket>> ticketGroups = new ArrayList<>();
		if (this.order == null) {
			return ticketGroups;
		}

		ArrayList<Ticket> tickets = (ArrayList<Ticket>) this.order.getTickets();
		HashMap<String, ArrayList<Ticket>> map = new HashMap<>();

		ticketGroups.clear();

		for (int i = 0; i < tickets.size(); i++) {
			ArrayList<Ticket> tickets1 = new ArrayList<>();
			Ticket t = tickets.get(i);
			// The key is a plain concatenation of code, date and destination.
			String key = t.getTrain().getCode() + t.getTrain().getDeparture_date() + t.getTrain().getTo_name();

			// A ticket whose key is already mapped was collected with an earlier ticket, so it is
			// skipped.
			if (map.containsKey(key)) {
				continue;
			}

			// Scans forward from the current ticket, so tickets [G1 to A, G1 to A, D2 to B] yield
			// groups of two and one.
			for (int j = i; j < tickets.size(); j++) {
				Ticket t1 = tickets.get(j);

				String key1 = t1.getTrain().getCode() + t1.getTrain().getDeparture_date() + t1.getTrain().getTo_name();
				if (key.equals(key1)) {
					tickets1.add(t1);
				}
			}

			if (!map.containsKey(key)) {
				map.put(key, tickets1);
			}
		}

		// HashMap iteration order is unspecified, so the sort below sets the final order.
		for (Map.Entry<String, ArrayList<Ticket>> entry : map.entrySet()) {
			ticketGroups.add(map.get(entry.getKey()));
		}

		Collections.sort(ticketGroups, new TicketComparator());

		return ticketGroups;

	}

	/**
	 * Shows a loading dialog while the stops are queried, then opens the stops view over the
	 * screen.
	 */
	private void showStopStations(final Train train) {

		BaseBusinessUtil.showLoadingDialog(this, "获取经停站中...");

		// 显示经停站页面
		orderService.queryStopStations(train.getCode(), train.getDeparture_date(), new ZTCallbackBase<List<StopStation>>() {
			@Override
			public void onSuccess(List<StopStation> stopStations) {
				dissmissDialog();
				super.onSuccess(stopStations);

				stopStationsView.setVisibility(View.VISIBLE);

				// Stations are resolved by name from the local station table to build the query
				// the stops view needs.
				Station fromStation = TrainDBUtil.getInstance().getTrainStation(train.getFrom_name());
				Station toStation = TrainDBUtil.getInstance().getTrainStation(train.getTo_name());

				TrainQuery trainQuery = new TrainQuery(fromStation, toStation, train.getDeparture_date());
				trainQuery.setTrainNo(train.getCode());

				stopStationsView.show(OrderDetailActivity.this, (ArrayList<StopStation>) stopStations, trainQuery);
			}

			@Override
			public void onError(TZError error) {
				super.onError(error);
				dissmissDialog();
			}
		});
	}

	/**
	 * Toasts the share outcome; the start callback does nothing.
	 */
	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			showToastMessage("分享成功");
		}

		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {
			showToastMessage("分享失败");
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media) {
			showToastMessage("分享取消");
		}

	};


	/**
	 * Back closes the topmost overlay in this order: price detail, pay popup, resign popup, stops
	 * view; only when none is open does it leave the screen. It always returns true.
	 */
	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		// 退出按钮
		if (priceDetailPopup != null && priceDetailPopup.isShow()) {
			priceDetailPopup.hiden();
		} else if (payPopup != null && payPopup.isShow()) {
			payPopup.hiden();
		} else if (resignPopup != null && resignPopup.isShow()) {
			resignPopup.hiden();
		} else if (stopStationsView.isShown()) {
			stopStationsView.setVisibility(View.GONE);
		}else {
			this.goBack();
		}

		return true;
	}

	/**
	 * Shows the seal image, scaled from twice its size down to normal around its centre over 500
	 * ms.
	 */
	private void playSealAnimation() {
		sealImage.setVisibility(View.VISIBLE);

		// sealSuccess picks the success image; otherwise the plain seal is used.
		if (sealSuccess) {
			sealImage.setBackgroundResource(R.drawable.ic_gaiqian_success);
		} else {
			sealImage.setBackgroundResource(R.drawable.ic_yinzhang);
		}

		ScaleAnimation scaleAnimation;

		float fromXScale = 2;
		float toXScale = 1;
		float fromYScale = 2;
		float toYScale = 1;
		float pivotXValue = 0.5f;
		float pivotYValue = 0.5f;
		int pivotXType = Animation.RELATIVE_TO_SELF;
		int pivotYType = Animation.RELATIVE_TO_SELF;
		scaleAnimation = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, pivotXType, pivotXValue, pivotYType, pivotYValue);
		scaleAnimation.setDuration(500);
		sealImage.startAnimation(scaleAnimation);
		scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// 处理红包弹框
				if (order.monitorShareFlag() && monitorActivity != null) {
					// After the animation, an order with the share flag and a parsed
					// monitorActivity opens the red-packet dialog, hiding the floating icon while
					// it is open.
					if (hongbaoView == null) {
						initHongbaoView();
					}

					if (monitorFloatIcon.isShown()) {
						monitorFloatIcon.setVisibility(View.GONE);
					}

					hongbaoDialog.showBgAlphaDialog(OrderDetailActivity.this, hongbaoView);
				}

			}
		});
	}

	/**
	 * Starts a refresh of the scroll view with zero delay.
	 */
	private void refreshOrderDelayed() {
		this.refreshAfterDelay(0);

	}

	/**
	 * Starts the scroll view's refresh after the given milliseconds; nothing happens when the view
	 * is null.
	 */
	private void refreshAfterDelay(long time) {
		if (this.refreshScrollView != null) {
			this.refreshScrollView.getScrollView().startRefresh(time);
		}
	}

	/**
	 * 29572 opens the transfer detail without finishing; 13 just finishes; any other value opens
	 * the train home tab and finishes.
	 */
	private void goBack() {
		if (activityType == 29572){
			openTransferDetail(order);
		}else if (activityType == 13){
			finish();
		}else {
			TrainNavigator.openHomeTab(this, 100001001);// 跳转到火车主页
			finish();
		}
	}


	@Subcriber(tag = "T6_PAY_BACK")
	private void onPayBackEvent(boolean isGoBack){
    }


	@Subcriber(tag = "open_web_alipay")
	private void onOpenWebAlipay(Object obj) {
		// Only records the return; onResume acts on it.
		returnedFromWebPay = true;
	}

	/**
	 * Reacts to the Alipay result code: each code gets a toast, the order list is told to reload,
	 * and success opens the next screen while any other result refreshes the order after
	 * refreshDelay.
	 */
	@Subcriber(tag = "ALIPAY_RESULT")
	public void onAlipayResult(String resultStatus) {
		// 判断resultStatus 为9000则代表支付成功
		if (TextUtils.equals(resultStatus, "9000")) {
			// 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
			showToastMessage("支付成功");

		} else if (TextUtils.equals(resultStatus, "8000")) {
			// 判断resultStatus 为非“9000”则代表可能支付失败
			// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
			showToastMessage("支付结果确认中");

		} else if (TextUtils.equals(resultStatus, "6001")) {
			// 用户中途取消
			showToastMessage("用户取消");

		} else {
			// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
			showToastMessage("支付失败");
		}
		EventBus.getDefault().post(true, "UPDATE_ORDER_LIST");

		// Only "9000" counts as paid here; "8000" and "6001" take the refresh path like a failure.
		if (TextUtils.equals(resultStatus, "9000")) {

			TransferDataSource.updateOrderPaySuccess(order.getSequence_no());

			if (activityType == 29572){
				openTransferDetail(order);
			}else{
				openOrderDetail(order);
			}

		} else {
			// 未确认支付成功，延时刷新订单
			ThreadUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showProgressDialog("正在获取订单信息");
				}
			});
			refreshAfterDelay(refreshDelay);
		}
	}

	/**
	 * Maps the weixin result code to a toast: 0 success, -2 cancelled, -1 or any other number
	 * failed. Success opens the next screen; otherwise the order is refreshed after refreshDelay.
	 * For "-2" the user sees "用户取消" and a refresh follows.
	 */
	@Subcriber(tag = "WXPAY_RESULT")
	public void onWxPayResult(String resultCode) {
		returnedFromWebPay = false;
		String msg = "";
		switch (Integer.parseInt(resultCode)) {
			case -2:
				msg = "用户取消";
				break;
			case -1:
				msg = "支付失败";
				break;
			case 0:
				msg = "支付成功";
				break;
			default:
				msg = "支付失败";
				break;
		}

		showToastMessage(msg);
		EventBus.getDefault().post(true, "UPDATE_ORDER_LIST");

		if (Integer.parseInt(resultCode) == 0) {

			TransferDataSource.updateOrderPaySuccess(order.getSequence_no());
			if (activityType == 29572){
				openTransferDetail(order);
			}else {
				openOrderDetail(order);
			}
		} else {
			refreshAfterDelay(refreshDelay);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();


		try {
			// Cuts off the pending detail callback and stops the countdown timer and task.
			orderService.breakCallback(callbackId); // 打断回调

			if (countdownTimer != null) {
				countdownTimer.cancel();
				countdownTimer = null;
			}

			if (countdownTask != null) {
				countdownTask.cancel();
				countdownTask = null;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Compares the support level reported by the installed app with a fixed minimum; below it,
	 * weixin pay is refused.
	 */
	public boolean isWeixinSupported() {
		// 检测微信版本
		boolean b = false;
		IWXAPI wxapi = WXAPIFactory.createWXAPI(context, ZTConfig.APP_ID);

		int wxSdkVersion = wxapi
				.getWXAppSupportAPI();
		// 支付所需的最低微信版本
		if (wxSdkVersion >= 570425345) {
			b = true;
		}

		return b;

	}

	@Subcriber(tag = "refresh_order")
	public void onRefreshOrderEvent(boolean isRefresh) {
	}

	private void openOrderDetail(Order order) {
		// 跳转到订单结果页
		TrainNavigator.openOrderResult(this, order);

	}

	/**
	 * True for an unpaid order (status 0) when no recommendation is held yet or the status changed
	 * since the last load. Example: first load at status 0 gives true; a reload at the same status
	 * with a recommendation held gives false.
	 */
	private boolean needsRecommendRefresh(Order o) {
		return o != null && o.getStatus() == 0 && (this.orderRecommend == null || o.getStatus() != this.orderStatus);
	}

	/**
	 * Asks for "JS" recommendations and keeps the first one; an error clears it and hides the
	 * track area.
	 */
	private void loadRecommend(Order o) {
		OrderService.getInstance().queryRecommend(o, "JS", new ZTCallbackBase<List<OrderDetailRecommend>>() {
			@Override
			public void onSuccess(List<OrderDetailRecommend> orderRecommendModels) {
				super.onSuccess(orderRecommendModels);

				if (orderRecommendModels != null && !orderRecommendModels.isEmpty()) {
					orderRecommend = orderRecommendModels.get(0);
					showTrackRecommend(orderRecommend);

				} else {
					orderRecommend = null;
					showTrackRecommend(null);
				}
			}

			@Override
			public void onError(TZError e) {
				OrderDetailActivity.this.dissmissDialog();

				super.onError(e);
				orderRecommend = null;
				AppViewUtil.setVisibility(OrderDetailActivity.this, R.id.layOrderTrack, View.GONE);
			}
		});
	}

	private void showTrackRecommend(OrderDetailRecommend track) {
		AppViewUtil.setVisibility(this, R.id.layOrderTrack, View.VISIBLE);

		// A "JS" recommendation shows its own entry and remark and hides the continue button; any
		// other result, including none, shows continue instead.
		if (track != null && "JS".equalsIgnoreCase(track.getRecommendType())) {
			AppViewUtil.setVisibility(this, R.id.order_detail_track_other_layout, View.VISIBLE);
			AppViewUtil.setVisibility(this, R.id.order_detail_track_continue, View.GONE);

			String content = track.getRemark();

			if (TextUtils.isEmpty(content)) {
				AppViewUtil.setVisibility(this, R.id.order_detail_track_remark, View.INVISIBLE);
			} else {
				SlantedTextView track_remark = (SlantedTextView) AppViewUtil.setVisibility(this, R.id.order_detail_track_remark,
						View.VISIBLE);
				track_remark.setText(content);
			}
		} else {
			AppViewUtil.setVisibility(this, R.id.order_detail_track_other_layout, View.GONE);
			AppViewUtil.setVisibility(this, R.id.order_detail_track_continue, View.VISIBLE);
		}

		// The back button reads "预订第二程" when second-leg data exists, otherwise "预订返程".
		if (hasTransferData()){
			AppViewUtil.setText(this,R.id.order_detail_track_back, "预订第二程");
		}else {
			// 显示返程
			AppViewUtil.setText(this, R.id.order_detail_track_back, "预订返程");
		}
	}

	private void showPayPopup() {
		payPopup.show();
	}

	/**
	 * Shows the cached remark, or fetches it through the ZLPayRemark rule; each returned item adds
	 * one "date 用户name mobile已抽中免单; " segment.
	 */
	private void loadPayRemark() {
		if (StringUtil.strIsNotEmpty(payRemark)) {
			payRemarkLayout.setVisibility(View.VISIBLE);
			payRemarkText.setText(payRemark);
		} else {
			// The call id goes into callbackIds; an error leaves the remark unchanged.
			long id = OrderService.getInstance().callRuleMethod("ZLPayRemark", null, new ZTCallbackBase<JSONArray>() {
				@Override
				public void onSuccess(JSONArray jsonArray) {
					if (jsonArray != null) {
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject item = jsonArray.optJSONObject(i);
							payRemark = payRemark + String.format("%s 用户%s %s已抽中免单; ",
									item.optString("date"), item.optString("name"), item.optString("mobile"));
						}
					}

					if (StringUtil.strIsNotEmpty(payRemark)) {
						payRemarkLayout.setVisibility(View.VISIBLE);
						payRemarkText.setText(payRemark);
					} else {
						payRemarkLayout.setVisibility(View.GONE);
					}
				}

				@Override
				public void onError(TZError tzError) {
				}
			});
			callbackIds.add(id);
		}
	}

	private boolean hasInsuranceSelected() {
		return selectedInsurances != null && !selectedInsurances.isEmpty();
	}

	/**
	 * Reads monitorActivity, so it must be non-null; playSealAnimation checks this first, and the
	 * floating icon is only made visible when it holds.
	 */
	private void initHongbaoView() {
		hongbaoView = LayoutInflater.from(this).inflate(R.layout.layout_hongbao, null);

		IcoView icHongBaoClose = (IcoView) hongbaoView.findViewById(R.id.icHongBaoClose);
		ImageView ivhongBaoImage = (ImageView) hongbaoView.findViewById(R.id.ivhongBaoImage);
		TextView txtHongBaoDes = (TextView) hongbaoView.findViewById(R.id.txtHongBaoDes);
		TextView txtHongBaoShare = (TextView) hongbaoView.findViewById(R.id.txtHongBaoShare);

		txtHongBaoDes.setText(monitorActivity.getDesc());
		icHongBaoClose.setOnClickListener(this);
		txtHongBaoShare.setOnClickListener(this);
		ImageLoader.getInstance(this).display(ivhongBaoImage, monitorActivity.getImgUrl(), R.drawable.bg_transparent);
	}

	/**
	 * Builds a return-trip query from the first ticket's train with from and to swapped; returns
	 * null when the order has no tickets.
	 */
	private TrainQuery buildTrainQuery(String date) {
		Train train = firstTrainOf(this.order);
		TrainQuery tq = null;
		if (train != null) {
			tq = new TrainQuery();

			// Stations are looked up by station code here, unlike showStopStations, which looks
			// them up by name.
			Station from = TrainDBUtil.getInstance().getTrainStationByCode(train.getFrom()); // 火车出行的起始地
			Station to = TrainDBUtil.getInstance().getTrainStationByCode(train.getTo());// 火车出行的终点地
			tq.setSource("orderDetail");
			tq.setFrom(to); // 返程路线，所以调换方向
			tq.setTo(from);
			tq.setDate(date);
		}

		return tq;
	}

	/**
	 * Returns null for a null or empty ticket list, which callers treat as no train.
	 */
	private Train firstTrainOf(Order order) {
		List<Ticket> list = order.getTickets();
		if (list == null || list.isEmpty()) {
			return null;
		}

		return list.get(0).getTrain();
	}

	/**
	 * Both parts must be present; one without the other counts as no second leg.
	 */
	private boolean hasTransferData() {
		return this.transferTrain != null && this.transferQuery != null;
	}

	/**
	 * Restores second-leg data stored under the key built from the first train; missing parts keep
	 * their previous values.
	 */
	private void loadTransferData() {
		// 检测是否有第二程的数据

		String key = buildTransferKey();

		JSONObject transferData = ZTConstant.TRAIN_TRANSFER_MAP.get(key);

		if (transferData != null) {

			JSONObject tq = transferData.optJSONObject("tq");
			JSONObject train = transferData.optJSONObject("train");

			if (tq != null) {
				this.transferQuery = JsonUtil.toObject(tq, TrainQuery.class);
			}

			if (train != null) {
				this.transferTrain = new Train();
				this.transferTrain.setData(train);
			}
		}

	}

	/**
	 * Key comes from the first train's code, date, time and station names; without an order or
	 * tickets it is the empty string.
	 */
	private String buildTransferKey() {
		if (this.order != null) {
			Train train = firstTrainOf(this.order);
			if (train != null) {
				String trainNo = train.getCode();
				String date = train.getDeparture_date();
				String time = train.getDeparture_time();
				String from = train.getFrom_name();
				String to = train.getTo_name();

				return ZTConstant.getTrainTransferMapKey(trainNo, date, time, from, to);

			}
		}

		return "";

	}

	/**
	 * The share SDK gets the result first, with its exceptions swallowed. Code 4120 marks the seal
	 * pending and refreshes whatever the result code; 4115 and 4121 are handled only with
	 * RESULT_OK.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 友盟分享调取
		try {
			UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		} catch (Exception ignored) {
		}

		if (requestCode == 4120) {
			sealPending = true;
			refreshOrderDelayed();

		} else if (resultCode == RESULT_OK) {
			if (requestCode == 4115) {
				Date currentDate = (Date) data.getSerializableExtra("currentDate");
				this.calendar.setTime(DateUtil.DateToCal(currentDate, "yyyy-MM-dd").getTime());

				// The picked date feeds a reversed query; with no tickets no search opens.
				TrainQuery tq = buildTrainQuery(DateUtil.formatDate(this.calendar, "yyyy-MM-dd"));

				if (tq != null) {
					// 跳转列表，重新搜索
					TrainNavigator.openTrainQuery(this, tq);
				}
			} else if (requestCode == 4121){
				// The pay type chosen on the sub-pay page is logged and paid at once.
				String payType = data.getStringExtra("payType");
				addUmentEventWatch("ZLPC_" + payType); // 补充事件

				payWithType(payType);
			}
		}

	}


	/**
	 * Unregistering here means bus events are only delivered while the screen is started.
	 */
	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	/**
	 * Registered in onStart to pair with onStop.
	 */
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
		return  "10320660215";
	}

    /**
     * A null order is ignored.
     */
    private void openTransferDetail(Order order) {

		if (order == null)
			return;

		BusObjectHelp.switchTranferDetailActivity(this, order.getSequence_no(), null);
	}

	// 等待支付宝签约结果返回
	private boolean waitingCreditPay;

	private void payWithCheck(final String payType) {

		// Under AB version "B", the credit-pay status is checked first; other versions pay
		// straight away.
		if ("B".equalsIgnoreCase(ZTABHelper.getGdqVersion())){

			checkCreditPayStatus(0,new ZTCallbackBase<ApiReturnValue<Boolean>>(){
				@Override
				public void onSuccess(ApiReturnValue<Boolean> returnValue) {
					super.onSuccess(returnValue);

					// OK and signed pays; OK but not signed shows the certification dialog with
					// the next button; not OK shows the server message.
					if (returnValue.isOk()) {
						if (returnValue.getReturnValue()) {
							// 可以支付
							payWithType(payType);
						} else {
							// 当前支付不可以继续，提示开通
							dissmissDialog();
							showCertificationDialog(true);
						}
					} else {
						dissmissDialog();
						showToastMessage(returnValue.getMessage());
					}
				}
			});


		} else{
			payWithType(payType);
		}
	}


	/**
	 * Inflates the certification view, sets its description from config certificationContent field
	 * "ver2" as HTML, and wires its buttons to onClick.
	 */
	private void initCertificationDialog() {
		certificationView = getLayoutInflater().inflate(R.layout.dialog_train_certification, null);

		TextView txtCertificationDesc = (TextView) certificationView.findViewById(R.id.txtCertificationDesc);
		JSONObject jsonObject = ZTConfig.getJSONObject("certificationContent");

		if (jsonObject != null) {
			String content = jsonObject.optString("ver2");
			if (StringUtil.strIsNotEmpty(content)) {
				txtCertificationDesc.setText(Html.fromHtml(content));
			}
		}

		signStatusText = (TextView) certificationView.findViewById(R.id.txtStatus);
		signStatusText2 = (TextView) certificationView.findViewById(R.id.txtStatus2);
		nextSignButton = (TextView) certificationView.findViewById(R.id.btnNextSign);
		signPayLayout = (LinearLayout) certificationView.findViewById(R.id.llSignPay);
		ImageView imgClose = (ImageView) certificationView.findViewById(R.id.imgClose);
		certificationProgress = (CircleProgressBar) certificationView.findViewById(R.id.progress);
		signProgressText = (TextView) certificationView.findViewById(R.id.txtProgress);

		signPayLayout.setOnClickListener(this);
		nextSignButton.setOnClickListener(this);
		imgClose.setOnClickListener(this);
	}

	/**
	 * Created on first use; the next button is shown only when asked, and the dialog opens only if
	 * it is not already showing.
	 */
	private void showCertificationDialog(boolean showNextSignBtn) {
		if (certificationDialog == null) {
			certificationDialog = new SimpleDialogShow();
			initCertificationDialog();
		}

		if (showNextSignBtn) {
			nextSignButton.setVisibility(View.VISIBLE);
		} else {
			nextSignButton.setVisibility(View.GONE);
		}

		if (!certificationDialog.isShowing()) {
			certificationDialog.showDialog(this, certificationView);
		}
	}

	private void dismissCertificationDialog(){
		if (certificationDialog != null && certificationDialog.isShowing()){
			certificationDialog.dimissDialog();
		}
	}

	/**
	 * Sets the two status labels, the spinner, the action text and whether the sign row can be
	 * tapped for the given state; only SIGNWATING leaves the row enabled.
	 */
	private void updateCertificationStatus(CertificationStatus status){

		if (certificationView == null){
			initCertificationDialog();
		}

		if (status == CertificationStatus.SIGNWATING){
			signStatusText.setText("等待完成");
			signStatusText.setTextColor(getResources().getColor(R.color.gray_9));
			signStatusText2.setText("等待完成");
			certificationProgress.setVisibility(View.GONE);

			signProgressText.setText("去签约");
			signProgressText.setTextColor(getResources().getColor(R.color.white));
			signPayLayout.setEnabled(true);

		}else if (status == CertificationStatus.SIGNING){

			signStatusText.setText("等待完成");
			signStatusText.setTextColor(getResources().getColor(R.color.gray_9));
			signStatusText2.setText("等待完成");
			certificationProgress.setVisibility(View.VISIBLE);

			signProgressText.setText("正在跳转支付宝支签约...");
			signProgressText.setTextColor(getResources().getColor(R.color.gray_3));
			signPayLayout.setEnabled(false);

			signStatusText.setTextColor(getResources().getColor(R.color.gray_9));

		}else if (status == CertificationStatus.SIGNSTATUSQUERY){
			signStatusText.setText("等待完成");
			signStatusText.setTextColor(getResources().getColor(R.color.gray_9));
			signStatusText2.setText("等待完成");
			certificationProgress.setVisibility(View.VISIBLE);

			signProgressText.setText("正在查询支付宝签约结果");
			signProgressText.setTextColor(getResources().getColor(R.color.gray_3));
			signPayLayout.setEnabled(false);
		}
		else if (status == CertificationStatus.SIGNSUCCESS){
			signStatusText.setText("已完成");
			signStatusText.setTextColor(getResources().getColor(R.color.green));
			signStatusText2.setText("等待完成");
			certificationProgress.setVisibility(View.VISIBLE);

			signProgressText.setText("正在跳转支付宝支付票款...");
			signProgressText.setTextColor(getResources().getColor(R.color.gray_3));
			signPayLayout.setEnabled(false);
		}
	}

	/**
	 * Resets the dialog to waiting, then starts signing, which moves it straight to SIGNING.
	 */
	private void onSignPayClick(){
		updateCertificationStatus(CertificationStatus.SIGNWATING);
		requestCreditSign();

	}

	/**
	 * Asks for a signing link with a return address of HOST_SCHEME plus "orderDetail", then opens
	 * it.
	 */
	private void requestCreditSign(){
		updateCertificationStatus(CertificationStatus.SIGNING);

		BaseService.getInstance().signCreditPay(payType, String.format("%sorderDetail",Config.HOST_SCHEME),new ZTCallbackBase<ApiReturnValue<String>>(){
			@Override
			public void onSuccess(ApiReturnValue<String> returnValue) {
				super.onSuccess(returnValue);

				dissmissDialog();

				// OK: set waitingCreditPay so onResume queries the result, then open the link; if
				// opening throws, the dialog returns to waiting. Code 2 pays at once without a
				// progress dialog; any other code shows the server message.
				if (returnValue.isOk()){
					try {
						waitingCreditPay = true;
						// 跳转拿到的链接，
						Uri uri = Uri.parse(returnValue.getReturnValue());
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					}catch(Exception ex){
						ex.printStackTrace();
						// 返回到等待，走提示逻辑
						updateCertificationStatus(CertificationStatus.SIGNWATING);
					}
				}else{
					// 已经签约，直接支付。其他情况，提示错误
					if (returnValue.getCode() == 2){
						// 直接支付
						requestPay(payType,false);
						updateCertificationStatus(CertificationStatus.SIGNSUCCESS);
					}else {
						updateCertificationStatus(CertificationStatus.SIGNWATING);
						showToastMessage(returnValue.getMessage());
					}
				}
			}

			@Override
			public void onError(TZError tzError) {
				super.onError(tzError);
				updateCertificationStatus(CertificationStatus.SIGNWATING);
				// A failed request clears the wait flag so onResume does not query.
				waitingCreditPay = false;
			}
		});
	}

	/**
	 * Created with the no-argument Handler constructor on the thread that builds the activity;
	 * message 1 carries the callback in obj and runs the credit-pay status query for payType.
	 */
	Handler creditPayHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == 1){
				ZTCallbackBase<ApiReturnValue<Boolean>> momet = (ZTCallbackBase<ApiReturnValue<Boolean>>) msg.obj;
				BaseService.getInstance().queryCreditPayStatus(payType,momet);
			}
		}
	};


	private void checkCreditPayStatus(int mode,ZTCallbackBase<ApiReturnValue<Boolean>> moment){
		scheduleCreditPayQuery(mode,0, moment);
	}

	/**
	 * Mode 0 shows a progress dialog, mode 1 switches the certification dialog to its query state;
	 * the query then runs after delay ms. payWithCheck uses mode 0 with no delay, onResume uses
	 * mode 1 with the configured delay.
	 */
	private void scheduleCreditPayQuery(int mode,long delay,ZTCallbackBase<ApiReturnValue<Boolean>> moment){

		if (mode == 0) {
			// 弹窗
			showProgressDialog("正在获取支付信息...");
		}else if (mode == 1){
			updateCertificationStatus(CertificationStatus.SIGNSTATUSQUERY);
		}

		// The callback travels in message.obj and is cast back in creditPayHandler.
		Message message = new Message();
		message.obj = moment;
		message.what = 1;
		creditPayHandler.sendMessageDelayed(message,delay);
	}


	/**
	 * States for the certification dialog; updateCertificationStatus sets the view for SIGNWATING,
	 * SIGNING, SIGNSTATUSQUERY and SIGNSUCCESS.
	 */
	private enum CertificationStatus {
		// 支签状态
		SIGNWATING,
		SIGNING,
		SIGNSTATUSQUERY,
		SHOWNEXTSIGN,
		SIGNSUCCESS,

		// 支付状态
		PAYWATING,
		PAYING
	}

}
