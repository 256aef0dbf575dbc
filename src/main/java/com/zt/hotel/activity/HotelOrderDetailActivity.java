/*
 * Shows one hotel order, fetched by the order number passed in the intent, and drives the actions
 * the user can take on it. The first load starts from onCreate through the refresh layout. Each
 * load then ends in onLoadData, which stores the result in orderModel, fills every section through
 * bindOrderData, and switches between the content and error views. Click handlers, dialogs,
 * cancelling, rebooking and the base class's payment flow all read that shared orderModel.
 * Cancelling or paying ends in refreshOrder, which reloads this screen after a short delay and
 * tells order-list screens to refresh.
 */
package com.zt.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.GravityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.base.BasePayActivity;
import com.app.base.business.TZError;
import com.app.base.model.CommonPayType;
import com.app.base.business.ZTCallbackBase;
import com.app.base.config.ZTConfig;
import com.app.base.refresh.IOnLoadDataListener;
import com.zt.base.refresh.UIScrollRefreshSupportAbsListView;
import com.app.base.uc.IButtonClickListener;
import com.app.base.uc.OnSelectDialogListener;
import com.app.base.uc.ToastView;
import com.app.base.uc.UITitleBarView;
import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.DateUtil;
import com.app.base.utils.PubFun;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.widget.EditLayout;
import com.zt.hotel.R;
import com.zt.hotel.api.HotelDataService;
import com.app.hotel.helper.HotelNavigator;
import com.zt.hotel.dialog.HotelPriceDetailDialog;
import com.zt.hotel.model.HotelInvoiceModel;
import com.app.hotel.model.HotelModel;
import com.zt.hotel.model.HotelOrderModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 酒店订单详情
 */

public class HotelOrderDetailActivity extends BasePayActivity implements AdapterView.OnItemClickListener, IOnLoadDataListener {

    /**
     * Internal codes returned by getPayAction and switched on by getPayButtonText and
     * performBottomAction; they are only compared with each other.
     */
    private static final int ACTION_REBOOK = 538379030; // 再次预订
    private static final int ACTION_PAY = 538379031; // 立即支付

    /**
     * goBack compares the "from" intent extra with OPEN_TYPE_FROM_HOME to decide between opening
     * the hotel home screen and simply finishing.
     */
    public static int OPEN_TYPE_BASE = 538379284;
    public static int OPEN_TYPE_FROM_HOME = OPEN_TYPE_BASE - 1;

    /**
     * Stays null until a load succeeds with a non-null model. The bind methods and most click
     * handlers dereference it without checking, so they rely on content only being shown after a
     * successful load.
     */
    private HotelOrderModel orderModel = null;
    private UIScrollRefreshSupportAbsListView refreshLayout;
    private String orderNumber;
    private View contentView;
    /**
     * Read from configuration once, when the activity is constructed; the same value is used both
     * in the dialog text and as the number dialled.
     */
    final String servicePhone = ZTConfig.getString("hotel_service_phone");
    private boolean pendingRefresh = false;
    /**
     * Replaced with a new dialog each time showPriceDialog runs, so it always reflects the latest
     * loaded order.
     */
    private HotelPriceDetailDialog priceDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_order_detail);
        setStatusBarColor(ThemeUtil.getAttrsColor(context, R.attr.main_color), 0);
        // Must run before the first refresh, because onLoadData sends orderNumber in its request
        // and goBack reads openActivityType.
        readIntentExtras(getIntent());
        initTitleBar();
        initContentLayout();
        // Starts the first load; the layout calls back into onLoadData through the listener
        // registered in initContentLayout.
        refreshLayout.startRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            pendingRefresh = false;
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        UITitleBarView titleBar = initTitleSetColor("订单详情", "           咨询", ThemeUtil.getAttrsColor(this, R.attr.main_color));
        findViewById(R.id.titleLine).setVisibility(View.GONE);
        titleBar.setButtonClickListener(new IButtonClickListener() {

            @Override
            public void right(View v) {
                showContactServiceDialog();
            }

            @Override
            public boolean left(View v) {
                goBack();
                return true;
            }
        });
    }

    private void readIntentExtras(Intent intent) {
        orderNumber = intent.getStringExtra("orderNumber");
        openActivityType = intent.getIntExtra("from", 0);
    }

    private void initContentLayout() {
        refreshLayout = (UIScrollRefreshSupportAbsListView) findViewById(R.id.hotel_order_detail_fresh_view);
        // Inflated with attachToRoot false because the refresh layout adopts it through
        // setContentView; it stays hidden until updateContentVisibility sees a loaded order.
        contentView = LayoutInflater.from(this).inflate(R.layout.layout_hotel_order_detail_content, refreshLayout, false);
        refreshLayout.setOnLoadDataListener(this);
        refreshLayout.setContentView(contentView);
        // The screen shows a single record, so only pull-to-refresh is enabled and there is no
        // paging.
        refreshLayout.setEnableLoadMore(false);
        contentView.setVisibility(View.GONE);
    }

    /**
     * Called only after a non-null model arrives, and rewrites every section on each load so that
     * a refresh updates the existing views in place.
     */
    private void bindOrderData() {
        bindStatusSection();
        bindPriceSection();
        bindHotelSection();
        bindGuestSection();
        bindBottomButtons();
    }

    /**
     * The bottom pay bar and the content are shown together when an order is loaded. Otherwise
     * both are hidden and the refresh layout's error view takes their place.
     */
    void updateContentVisibility() {
        if (orderModel != null) {
            AppViewUtil.setVisibility(this, R.id.hotel_detail_bottom_pay_layout, View.VISIBLE);
            refreshLayout.showContentView();
            contentView.setVisibility(View.VISIBLE);
        } else {
            AppViewUtil.setVisibility(this, R.id.hotel_detail_bottom_pay_layout, View.GONE);
            contentView.setVisibility(View.GONE);
            refreshLayout.showErrorView();
        }
    }

    /**
     * The progress link needs a non-empty list of state changes, and the order state must be one
     * of 2, 3, 4 or 5. For example, state 3 with one entry gives true, while state 6 gives false
     * even when it has entries.
     */
    boolean canShowOrderProgress() {
        if (orderModel == null
                || orderModel.getOrderStateChangeInfo() == null
                || orderModel.getOrderStateChangeInfo().getOrderStateList().isEmpty()
                ) {
            return false;
        }

        int orderState = orderModel.getOrderState();
        if (orderState == 2
                || orderState == 3
                || orderState == 4
                || orderState == 5
                ) {
            return true;
        }
        return false;
    }

    private void bindStatusSection() {
        // The progress tag is clickable whenever it is bound, but it is only visible when
        // canShowOrderProgress allows it; onClick opens the progress screen with the order's state
        // change info.
        AppViewUtil.setClickListener(contentView, R.id.order_detail_detail_tag, this)
                .setVisibility(canShowOrderProgress() ? View.VISIBLE : View.GONE);
        AppViewUtil.setText(contentView, R.id.order_detail_status_text, orderModel.getOrderStateDesc());
        AppViewUtil.setText(contentView, R.id.order_detail_status_detail_text, orderModel.getOrderStateRemark());

        final ImageView statusIcon = ((ImageView) contentView.findViewById(R.id.order_detail_status_icon));
        // Maps the numeric order state to an icon: 6, 7 and 9 get the cancel icon, 3 gets the
        // confirm icon and 1 gets the pay icon. States 2, 4, 5, 8 and any unlisted value fall back
        // to the success icon.
        switch (orderModel.getOrderState()) {
            case 6:
            case 7:
            case 9:
                statusIcon.setBackgroundResource(R.drawable.ic_order_cancel);
                break;
            case 3:
                statusIcon.setBackgroundResource(R.drawable.ic_order_confirm);
                break;
            case 1:
                statusIcon.setBackgroundResource(R.drawable.ic_order_pay);
                break;
            case 2:
            case 4:
            case 5:
            case 8:
                statusIcon.setBackgroundResource(R.drawable.ic_order_success);
                break;
            default:
                statusIcon.setBackgroundResource(R.drawable.ic_order_success);
                break;
        }
    }

    private void bindPriceSection() {
        AppViewUtil.setText(contentView, R.id.order_detail_pay_status, orderModel.getPayTypeDesc());
        AppViewUtil.setText(contentView, R.id.order_detail_price_text, getResources().getString(R.string.rmb) + PubFun.subZeroAndDot(orderModel.getOrderPrice()));

        // The coupon note is written only when a coupon exists with a positive amount; otherwise
        // the view keeps whatever text it already had.
        if (orderModel.getCouponInfo() != null && orderModel.getCouponInfo().getCouponPrice() > 0) {
            AppViewUtil.setText(contentView, R.id.order_detail_coupon_text, "(券减" + PubFun.subZeroAndDot(orderModel.getCouponInfo().getCouponPrice()) + "元)");
        }
        // This label opens the price breakdown dialog through onClick.
        AppViewUtil.setText(contentView, R.id.order_detail_price_detail_text, "费用早餐明细").setOnClickListener(this);
        // The cancel policy and deduction notes are shown only when their text is non-empty, so an
        // order without them leaves no blank rows.
        if (TextUtils.isEmpty(orderModel.getCancelRemark())) {
            AppViewUtil.setVisibility(contentView, R.id.order_detail_cancel_policy, View.GONE);
        } else {
            ((TextView) AppViewUtil.setVisibility(contentView, R.id.order_detail_cancel_policy, View.VISIBLE)).setText(orderModel.getCancelRemark());
        }

        if (TextUtils.isEmpty(orderModel.getDeductionInstruction())) {
            AppViewUtil.setVisibility(contentView, R.id.hotel_order_detail_remark, View.GONE);
        } else {
            ((TextView) AppViewUtil.setVisibility(contentView, R.id.hotel_order_detail_remark, View.VISIBLE)).setText(orderModel.getDeductionInstruction());
        }
    }

    private void bindHotelSection() {
        AppViewUtil.setText(contentView, R.id.hotel_order_detail_hotel_name, orderModel.getHotelName());
        AppViewUtil.setText(contentView, R.id.hotel_order_detail_hotel_address, orderModel.getAddress());
        View contactView = AppViewUtil.setClickListener(contentView, R.id.hotel_order_detail_contact_hotel, this);
        AppViewUtil.setClickListener(contentView, R.id.hotel_order_detail_map_navigation, this);
        AppViewUtil.setClickListener(contentView, R.id.hotel_order_detail_address_layout_tag, this);
        // The call-hotel button is hidden when there is no phone number, so the dial dialog is
        // only offered when there is a number to show and dial.
        if (TextUtils.isEmpty(orderModel.getPhoneNumber())) {
            contactView.setVisibility(View.GONE);
        } else {
            contactView.setVisibility(View.VISIBLE);
        }

        AppViewUtil.setText(contentView, R.id.hotel_order_detail_room_type, orderModel.getRoomName());

        // Bed, breakfast and broadband descriptions are joined with no separator, so any spacing
        // must come from the values themselves.
        AppViewUtil.setText(contentView, R.id.hotel_order_detail_room_type_detail, orderModel.getBedType() + orderModel.getBreakfastType() + orderModel.getBroadnetType());
        AppViewUtil.setText(contentView, R.id.hotel_order_detail_room_type, orderModel.getRoomName());
        String checkInDateStr = DateUtil.formatDate(orderModel.getCheckInDate(), "MM月dd日");
        String checkOutDateStr = DateUtil.formatDate(orderModel.getCheckOutDate(), "MM月dd日");
        AppViewUtil.setText(contentView, R.id.hotel_order_detail_in_room_time, checkInDateStr + " - " + checkOutDateStr);
        StringBuilder builder = new StringBuilder();
        // For example, 2 nights, 1 room and a latest arrival of 18:00 gives "2晚1间 最晚到店时间18:00".
        builder.append(orderModel.getCheckDayNum()).append("晚").append(orderModel.getCheckNum()).append("间 ").append("最晚到店时间").append(orderModel.getLastArriveTime());
        AppViewUtil.setText(contentView, R.id.hotel_order_detail_in_room_time_detail, builder);
    }

    private void bindGuestSection() {
        EditLayout layoutContactMan = (EditLayout) contentView.findViewById(R.id.hotel_order_detail_info_person_detail);
        EditLayout layoutSpecialRequest = (EditLayout) contentView.findViewById(R.id.hotel_order_detail_info_requirement);
        EditLayout layoutNeedInvoice = (EditLayout) contentView.findViewById(R.id.hotel_order_detail_info_invoice);
        EditLayout layoutVendorId = (EditLayout) contentView.findViewById(R.id.hotel_order_detail_info_order_num);
        EditLayout layoutOrderTime = (EditLayout) contentView.findViewById(R.id.hotel_order_detail_info_book_time);

        // The five info rows are restyled in code into read-only label and value pairs: gray
        // labels, start-aligned text and disabled edit fields.
        int color = ResourcesCompat.getColor(getResources(), R.color.gray_9, null);

        layoutContactMan.mTextViewName.setTextColor(color);
        layoutSpecialRequest.mTextViewName.setTextColor(color);
        layoutNeedInvoice.mTextViewName.setTextColor(color);
        layoutVendorId.mTextViewName.setTextColor(color);
        layoutOrderTime.mTextViewName.setTextColor(color);

        layoutContactMan.mTextViewName.setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);
        layoutSpecialRequest.mTextViewName.setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);
        layoutNeedInvoice.mTextViewName.setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);
        layoutVendorId.mTextViewName.setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);
        layoutOrderTime.mTextViewName.setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);

        layoutContactMan.mEditText.setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);
        layoutSpecialRequest.mEditText.setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);
        layoutNeedInvoice.mEditText.setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);
        layoutVendorId.mEditText.setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);
        layoutOrderTime.mEditText.setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);

        layoutContactMan.mEditText.setEnabled(false);
        layoutSpecialRequest.mEditText.setEnabled(false);
        layoutNeedInvoice.mEditText.setEnabled(false);
        layoutVendorId.mEditText.setEnabled(false);
        layoutOrderTime.mEditText.setEnabled(false);

        // The invoice row allows up to three lines because getInvoiceText can return a three-line
        // block.
        layoutNeedInvoice.mEditText.setMaxLines(3);
        layoutNeedInvoice.mEditText.setSingleLine(false);
        layoutNeedInvoice.mEditText.setPadding(0, 0, 0, 0);

        layoutNeedInvoice.mImageIndicator.setVisibility(View.GONE);

        layoutContactMan.mEditText.setText(orderModel.getContactUser());
        layoutSpecialRequest.mEditText.setText(getSpecialRequestText());
        layoutNeedInvoice.mEditText.setText(getInvoiceText());

        // A vendor order number of 0 is treated as absent and the row is hidden.
        if (0 != orderModel.getVendorOrderNumber()) {
            layoutVendorId.setVisibility(View.VISIBLE);
            layoutVendorId.mEditText.setText(Long.toString(orderModel.getVendorOrderNumber()));
        } else {
            layoutVendorId.setVisibility(View.GONE);
        }

        layoutOrderTime.mEditText.setText(orderModel.getCreateTime());
        AppViewUtil.setText(contentView, R.id.hotel_detail_info_contact_phone, orderModel.getContactMobile());
    }

    /**
     * With no invoice requested or no invoice info, pay types 2 and 3 get "ask the hotel" text and
     * every other type gets "not needed". Otherwise three lines are built: the invoice state, then
     * the title and contact name, then the address.
     */
    private CharSequence getInvoiceText() {
        CharSequence text;
        if (!orderModel.isNeedInvoiceFlag() || null == orderModel.getInvoiceInfo()) {
            if (orderModel.getPayType() == 2 || orderModel.getPayType() == 3) {
                text = "如需发票，可向酒店索取";
            } else {
                text = "不需要";
            }
        } else {
            HotelInvoiceModel invoiceModel = orderModel.getInvoiceInfo();
            StringBuilder builder = new StringBuilder();
            builder.append(invoiceModel.getState());
            builder.append("\n").append(invoiceModel.getTitle()).append(" ").append(invoiceModel.getContactName());
            builder.append("\n").append(invoiceModel.getAddress());
            text = builder;
        }
        return text;
    }

    /**
     * Falls back to "不需要" when the order has no special-request remark.
     */
    private CharSequence getSpecialRequestText() {
        CharSequence text;
        if (!TextUtils.isEmpty(orderModel.getSpecialRequestRemark())) {
            text = orderModel.getSpecialRequestRemark();
        } else {
            text = "不需要";
        }
        return text;
    }

    /**
     * The cancel button is styled as enabled or disabled from the order's cancel flag. The submit
     * button's label comes from getPayAction.
     */
    private void bindBottomButtons() {
        boolean cancelFlag = orderModel.isCancelFlag();
        TextView cancelView = (TextView) findViewById(R.id.hotel_detail_bottom_cancel);
        TextView submitView = (TextView) findViewById(R.id.hotel_detail_bottom_submit);
        if (cancelFlag) {
            cancelView.setBackgroundResource(R.drawable.btn_white_gray_stroke_gray_four_oval);
            cancelView.setTextColor(ThemeUtil.getAttrsColor(this, R.attr.main_color));
        } else {
            cancelView.setBackgroundResource(R.drawable.bg_disable_four_oval);
            cancelView.setTextColor(getResources().getColor(R.color.white));
        }
        // The cancel button keeps its listener even when styled as disabled; onClick checks the
        // cancel flag again and shows a toast instead of cancelling.
        cancelView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        submitView.setText(getPayButtonText());
    }

    /**
     * An order flagged as payable gets the pay action; every other order falls back to rebooking.
     */
    private int getPayAction() {
        if (orderModel.isPayFlag()) {
            return ACTION_PAY;
        } else {
            return ACTION_REBOOK;
        }
    }

    /**
     * For the pay action, pay type 3 gets the "去担保" label and other types get "立即支付"; the rebook
     * action always reads "再次预订".
     */
    private String getPayButtonText() {
        String result = "";
        switch (getPayAction()) {
            case ACTION_PAY:
                if (orderModel.getPayType() == 3) {
                    result = "去担保";
                } else {
                    result = "立即支付";
                }
                break;

            case ACTION_REBOOK:
                result = "再次预订";
                break;
        }
        return result;
    }

    /**
     * Uses the same getPayAction decision as the button label, so the action always matches the
     * text shown.
     */
    private void performBottomAction() {
        int action = getPayAction();
        switch (action) {
            case ACTION_PAY:
                onPay();
                break;

            case ACTION_REBOOK:
                rebookOrder();
                break;
        }
    }

    /**
     * Rebooks as a one-night stay from today to tomorrow. Calendar.add rolls the month and year
     * over, so on the last day of a year the check-out falls on the next year's first day.
     */
    private void rebookOrder() {
        Calendar startTime = DateUtil.getCurrentCalendar();
        Calendar endTime = (Calendar) startTime.clone();
        endTime.add(Calendar.DAY_OF_YEAR, 1);

        String startDate = DateUtil.formatDate(startTime, "yyyy-MM-dd");
        String endDate = DateUtil.formatDate(endTime, "yyyy-MM-dd");

        // Works on a clone so that the displayed orderModel keeps its original dates.
        HotelOrderModel clone = orderModel.clone();

        clone.setCheckInDate(startDate);
        clone.setCheckOutDate(endDate);
        HotelNavigator.openHotelBooking(this, clone);
    }

    /**
     * Only the right-hand "取消订单" button starts the cancellation; "返回" just closes the dialog.
     */
    private void showCancelConfirm() {
        OnSelectDialogListener listener = new OnSelectDialogListener() {

            @Override
            public void onSelect(boolean rightButton) {
                if (rightButton) {
                    cancelOrder();
                }
            }
        };

        BaseBusinessUtil.selectDialog(this, listener, "温馨提示", "是否确认取消该订单", "返回", "取消订单");
    }

    /**
     * Shows a progress dialog while the cancel request runs. On success it dismisses the dialog,
     * confirms with a toast and goes through refreshOrder so this screen and the order lists
     * reload.
     */
    private void cancelOrder() {
        showProgressDialog("正在取消订单，请稍后");
        long requestId = HotelDataService.getInstance().cancelOrder(orderNumber, new ZTCallbackBase<Object>() {

            @Override
            public void onSuccess(Object t) {
                dissmissDialog();
                showToastMessage("订单取消成功");
                refreshOrder();
            }
        });
        // The request id is recorded in callbackIds alongside this screen's other requests.
        callbackIds.add(requestId);
    }

    /**
     * Offered only while the hotel phone is non-empty, because bindHotelSection hides the button
     * otherwise.
     */
    private void showContactHotelDialog() {
        BaseBusinessUtil.selectDialog(this, new OnSelectDialogListener() {

            @Override
            public void onSelect(boolean rightButton) {
                if (rightButton) {
                    AppUtil.dialPhone(HotelOrderDetailActivity.this, orderModel.getPhoneNumber());
                }
            }
        }, "联系酒店", "是否拨打酒店服务热线 : " + orderModel.getPhoneNumber(), "返回", "拨打电话");

    }

    /**
     * Builds the prompt from the app's service name and the configured service phone, and dials
     * that phone only on the right-hand button.
     */
    private void showContactServiceDialog() {
        StringBuilder builder = new StringBuilder("是否拨打");
        builder.append(getString(R.string.app_service_name)).append("热线 : ").append(servicePhone);
        BaseBusinessUtil.selectDialog(this, new OnSelectDialogListener() {

            @Override
            public void onSelect(boolean rightButton) {
                if (rightButton) {
                    AppUtil.dialPhone(HotelOrderDetailActivity.this, servicePhone);
                }
            }
        }, "联系客服", builder.toString(), "返回", "拨打电话");

    }

    private void createPriceDialog() {
        priceDialog = new HotelPriceDetailDialog(this, orderModel.getRoomPriceList());
    }

    /**
     * Rebuilds the dialog from the current room price list, then passes in the invoice flag and
     * coupon info before showing it.
     */
    private void showPriceDialog() {
        createPriceDialog();
        priceDialog.setNeedInvoice(orderModel.isNeedInvoiceFlag());
        priceDialog.setCouponInfo(orderModel.getCouponInfo());
        priceDialog.show();
    }

    /**
     * Builds a minimal HotelModel holding only the id, coordinates, name and address, which is
     * what the map screen is given.
     */
    private void openHotelMap() {
        HotelModel hotel = new HotelModel();
        hotel.setHotelId(orderModel.getHotelId());
        hotel.setGeoList(orderModel.getGeoList());
        hotel.setName(orderModel.getHotelName());
        hotel.setAddress(orderModel.getAddress());

        HotelNavigator.openHotelMap(context, hotel);
    }

    /**
     * Waits 500 ms before reloading.
     */
    private void refreshOrderDelayed() {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // With no order loaded, the whole layout refreshes and shows its loading state;
                // once an order is shown, only the scroll view's pull-refresh runs, so the old
                // content stays visible.
                if (orderModel == null) {
                    refreshLayout.startRefresh();
                } else {
                    refreshLayout.getScrollView().startRefresh();
                }
            }
        }, 500);

    }

    /**
     * Fetches the order detail for orderNumber; isRefresh is not used because every load replaces
     * the whole order.
     */
    @Override
    public void onLoadData(final boolean isRefresh) {
        long requestId = HotelDataService.getInstance().loadOrderDetail(orderNumber, new ZTCallbackBase<HotelOrderModel>() {

            @Override
            public void onSuccess(HotelOrderModel model) {
                // Assigned even when the service returns null, so updateContentVisibility then
                // switches to the error view.
                orderModel = model;
                if (model != null) {
                    bindOrderData();
                    countdownIfNeed();
                }
                updateContentVisibility();
                refreshLayout.getScrollView().stopRefresh();
            }

            // On failure orderModel is left as it was, so a previously loaded order stays on
            // screen and the error view appears only if nothing was loaded yet.
            @Override
            public void onError(TZError error) {
                updateContentVisibility();
                // 加载失败
                refreshLayout.getScrollView().stopRefresh();
            }
        });
        callbackIds.add(requestId);
    }

    /**
     * Opened from the home flow, the back action goes to the hotel home screen, passing 155 (the
     * same value HotelOrderListActivity checks); otherwise the activity just finishes.
     */
    void goBack() {
        if (openActivityType == OPEN_TYPE_FROM_HOME) {
            // 跳转至酒店首页
            HotelNavigator.openHotelHome(HotelOrderDetailActivity.this, 155);
        } else {
            finish();
        }
    }

    /**
     * Returns true so the system back key is consumed and always goes through goBack.
     */
    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        goBack();
        return true;
    }

    /**
     * Routes clicks on the views that bindOrderData registered with this listener. Both the map
     * button and the address row open the map.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.order_detail_price_detail_text == id) {
            showPriceDialog();
        } else if (R.id.hotel_order_detail_contact_hotel == id) {
            showContactHotelDialog();
        } else if (R.id.hotel_order_detail_map_navigation == id) {
            openHotelMap();
        } else if (R.id.hotel_detail_bottom_cancel == id) {
            // Checks the cancel flag again at click time, because the cancel button is clickable
            // even when styled as disabled.
            if (orderModel.isCancelFlag()) {
                showCancelConfirm();
            } else {
                ToastView.showToast("该订单不可取消", this);
            }
        } else if (R.id.hotel_detail_bottom_submit == id) {
            performBottomAction();
        } else if (R.id.hotel_order_detail_address_layout_tag == id) {
            openHotelMap();
        } else if (R.id.order_detail_detail_tag == id) {
            HotelNavigator.openOrderProgress(this, orderModel.getOrderStateChangeInfo());
        }
        // Every click is also passed to the base pay activity after the local handling.
        super.onClick(v);
    }

    /**
     * Parses the order's last pay time using the pattern "yyyy-MM-dd HH:mm:ss".
     */
    @Override
    public Date getLastPayDate() {
        return DateUtil.StrToDate(orderModel.getLastPayTime(),"yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Besides the delayed reload, posts true under the tag "UPDATE_HOTEL_ORDER_LIST" so EventBus
     * subscribers to that tag can refresh.
     */
    @Override
    public void refreshOrder() {
        refreshOrderDelayed();
        EventBus.getDefault().post(true, "UPDATE_HOTEL_ORDER_LIST");
    }

    /** The ways the order can be paid, as the order says. */
    @Override
    public List<CommonPayType> getPayTypeList() {
        // Returns null while no order is loaded, instead of dereferencing orderModel.
        return orderModel == null ? null : orderModel.getPayTypeList();
    }

    @Override
    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * Fixed order-type code "H" reported to the base pay activity.
     */
    @Override
    public String getOrderType() {
        return "H";
    }

    /**
     * Fixed page identifiers returned to the base class.
     */
    @Override
    public String zxGeneratePageId() {
        return "10320661163";
    }

    @Override
    public String tyGeneratePageId() {
        return "10320661179";
    }


}
