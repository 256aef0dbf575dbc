/*
 * Drives the hotel booking form. It reads the hotel, room, query and detail models from the
 * launching intent and asks the booking check service whether the room can be booked. From that
 * check result it fills in the room info, guest name fields, phone, coupon, invoice, special
 * requests, arrival-time guarantee and price bar. The check result, room count, chosen guarantee,
 * coupon and invoice live in fields that every refresh method reads, so each change is followed by
 * the refreshes that depend on it. A change of room count or guarantee kind re-runs the check:
 * roomCount is written first, and previousRoomCount keeps the last accepted value so a failed or
 * cancelled check can roll back. Guest names and the phone are kept in shared preferences, and
 * submitting builds an order from the same fields before handing off to payment or order detail.
 */
package com.zt.hotel.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.app.jsc.BaseService;
import com.app.base.ZTBaseActivity;
import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.helper.BaseActivityHelper;
import com.app.base.helper.ZTSharePrefs;
import com.zt.base.model.KeyValueModel;
import com.zt.base.model.ZTOrderPayInfo;
import com.zt.base.model.coupon.CouponListModelV2;
import com.zt.base.model.coupon.CouponModelV2;
import com.app.base.uc.ClearEditText;
import com.app.base.uc.IcoView;
import com.app.base.uc.OnSelectDialogListener;
import com.app.base.uc.UIBottomPopupView;
import com.zt.base.uc.WaringDialog;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.DateUtil;
import com.app.base.utils.JsonTools;
import com.app.base.utils.PhonePickUtil;
import com.app.base.utils.PubFun;
import com.app.base.utils.RegularUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.hotel.R;
import com.zt.hotel.api.HotelDataService;
import com.zt.hotel.adapter.HotelLatestTimeAdapter;
import com.app.hotel.helper.HotelNavigator;
import com.zt.hotel.dialog.HotelPriceDetailDialog;
import com.zt.hotel.dialog.HotelRoomCountDialog;
import com.zt.hotel.dialog.HotelRoomInfoDialog;
import com.zt.hotel.model.HotelBookCheckCancelPolicy;
import com.zt.hotel.model.HotelBookCheckDeposit;
import com.zt.hotel.model.HotelBookCheckRequest;
import com.zt.hotel.model.HotelBookCheckResult;
import com.zt.hotel.model.HotelBookCheckRoomRate;
import com.zt.hotel.model.HotelBookCheckRoomRateItem;
import com.zt.hotel.model.HotelCreateOrderRequest;
import com.zt.hotel.model.HotelCreateOrderResult;
import com.app.hotel.model.HotelDetailModel;
import com.zt.hotel.model.HotelGuaranteeTypeModel;
import com.zt.hotel.model.HotelInputRequirementItemModel;
import com.zt.hotel.model.HotelInvoiceModel;
import com.app.hotel.model.HotelModel;
import com.app.hotel.model.HotelQueryModel;
import com.zt.hotel.model.HotelRoomBasicItemModel;
import com.zt.hotel.model.HotelRoomDetailItemModel;

import ctrip.business.login.CTLoginManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

/**
 * 酒店订单内容填写页面
 */
public class HotelOrderInputActivity extends ZTBaseActivity implements View.OnClickListener {


    /**
     * 入住人的Sp key
     */
    private final String personNamesKey = "hotel_order_input_names";
    /**
     * 手机号 Key
     */
    private final String phoneKey = "hotel_order_input_phone";
    /**
     * 酒店信息
     */
    private HotelModel hotelModel;
    /**
     * 房型信息
     */
    private HotelRoomDetailItemModel roomItem;
    /**
     * 查询方式Model
     */
    private HotelQueryModel queryModel;
    /**
     * 酒店详情信息
     */
    private HotelDetailModel hotelDetail;
    /**
     * 房间数量
     */
    private int roomCount = 1;

    /**
     * 酒店特别需求
     */
    private final List<HotelInputRequirementItemModel> specialRequirements = new ArrayList<>();

    /**
     * 发票
     */
    private HotelInvoiceModel invoiceModel;

    /**
     * 前一个房间数量
     */
    private int previousRoomCount = 1;

    /**
     * 核对信息
     */
    private HotelBookCheckResult checkResult;

    /**
     * 选择的优惠券
     */
    private CouponModelV2 couponModel;

    /**
     * 房态担保
     */
    private HotelGuaranteeTypeModel guaranteeType;

    /**
     * 价格详情页面
     */
    private HotelPriceDetailDialog priceDetailDialog;
    /**
     * 房型信息
     */
    private HotelRoomInfoDialog roomInfoDialog;
    /**
     * 房间数量
     */
    private HotelRoomCountDialog roomCountDialog;


    /**
     * 最晚到店时间选择
     */
    private View latestTimeView;
    /**
     * 最晚到店时间
     */
    private HotelLatestTimeAdapter latestTimeAdapter;
    /**
     * 最晚到店时间选择
     */
    private UIBottomPopupView latestTimePopup;

    /**
     * Filter values for the coupon query. loadCoupons clears and refills this list on each call,
     * and the coupon chooser opened from onClick gets the same list, so both reflect the most
     * recent check result's price.
     */
    private List<KeyValueModel> couponParams = new ArrayList<>();

    /**
     * Receives the number picked from contacts through onActivityResult. An empty pick leaves the
     * current text in the phone field untouched.
     */
    final PhonePickUtil.PickCallback pickCallback = new PhonePickUtil.PickCallback() {
        @Override
        public void onPicked(String phone) {
            if (!TextUtils.isEmpty(phone)) {
                AppViewUtil.setText(HotelOrderInputActivity.this, R.id.order_input_mobile_edit, phone);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_order_input);
        this.setStatusBarColor(ThemeUtil.getAttrsColor(context, R.attr.main_color), 0);

        // Extras must be read first, because the title bar, room info and check request all
        // dereference hotelModel, roomItem and queryModel.
        parseIntentExtras(getIntent());

        initTitleBar();

        initLatestTimePopup();

        // Runs before any check result exists, so the room name falls back to roomItem's base
        // name. refreshViews repeats this once the check succeeds.
        refreshRoomInfo();

        // Starts the asynchronous check and switches to the loading layout. The refreshViews call
        // below runs at once, before the answer, while checkResult is still null.
        loadBookCheck();

        refreshViews();

        // The error layout and the invoice row are wired elsewhere, because they become clickable
        // only in certain states.
        bindClickListeners();

        addUmentEventWatch("JDDT");

    }


    /**
     * Casts without type checks: an extra of another type throws ClassCastException, and a missing
     * extra leaves the field null.
     */
    private void parseIntentExtras(Intent intent) {
        Intent intentExbody = intent;
        hotelModel = (HotelModel) intentExbody.getSerializableExtra("hotel");
        roomItem = (HotelRoomDetailItemModel) intentExbody.getSerializableExtra("room");
        queryModel = (HotelQueryModel) intentExbody.getSerializableExtra("queryModel");
        hotelDetail = (HotelDetailModel) intentExbody.getSerializableExtra("hotelDetailModel");
    }

    /**
     * Uses the hotel name as the title in the theme's main color and hides the title bar's divider
     * line.
     */
    private void initTitleBar() {
        //酒店名称
        initTitleSetColor(hotelModel.getName(),
                ThemeUtil.getAttrsColor(this, R.attr.main_color));
        //隐藏底部的分隔线
        findViewById(R.id.titleLine).setVisibility(View.GONE);

    }

    private void bindClickListeners() {
        //房型信息
        AppViewUtil.setClickListener(this, R.id.order_input_room_info_layout, this);
        //房间数量
        AppViewUtil.setClickListener(this, R.id.order_input_room_num_layout, this);
        //预留电话
        AppViewUtil.setClickListener(this, R.id.order_input_mobile_pick_phone, this);
        //酒店特别要求
        AppViewUtil.setClickListener(this, R.id.order_input_requirement_layout, this);
        //优惠券
        AppViewUtil.setClickListener(this, R.id.order_input_coupon_layout, this);
        //提交订单
        AppViewUtil.setClickListener(this, R.id.price_detail_submit_ok, this);
        //价格详情
        AppViewUtil.setClickListener(this, R.id.price_detail_submit_price_layout, this);
        //选人的操作
        AppViewUtil.setClickListener(this, R.id.order_input_room_pick_person, this);
        //最晚到店时间
        AppViewUtil.setClickListener(this, R.id.order_input_latest_time_layout, this);
    }

    /**
     * Re-renders every section from the current fields, with each helper overwriting its views. It
     * also rewrites the phone field from the stored value, so an unsaved edit there is replaced
     * when loadBookCheck succeeds.
     */
    private void refreshViews() {
        refreshRoomInfo();

        refreshIncentive();

        refreshRoomNum(roomCount);

        //电话号重置一下
        AppViewUtil.setText(this, R.id.order_input_mobile_edit, getDefaultPhone());

        // No coupon list is passed, so until loadCoupons answers, the row shows either the chosen
        // coupon or 不使用.
        refreshCoupon(couponModel, null);
        refreshRequirement();
        refreshInvoice(invoiceModel);
        refreshDepositTip();
        refreshSubmitBar();


    }

    /**
     * 最晚到店时间布局
     */
    private void initLatestTimePopup() {
        // Only looks up the popup. Its content view is inflated on the first arrival-time tap in
        // onClick.
        latestTimePopup = (UIBottomPopupView) findViewById(R.id.latest_time_pop);

    }

    /**
     * 加载过度状态
     */
    private void showLoadingState() {
        // The same four layouts are toggled as a set here, in showErrorState and in
        // showContentState. Exactly one of loading, error or content shows, and the submit bar is
        // visible only with content.
        AppViewUtil.setVisibility(this, R.id.hotel_order_input_loading_layout, View.VISIBLE);
        AppViewUtil.setVisibility(this, R.id.hotel_order_input_basic_layout, View.GONE);
        AppViewUtil.setVisibility(this, R.id.hotel_order_input_error_layout, View.GONE);
        AppViewUtil.setVisibility(this, R.id.order_input_submit_layout, View.GONE);
        AppViewUtil.setText(this,R.id.textViewMessage,"正在加载数据，请稍后");
    }

    /**
     * 错误状态
     */
    private void showErrorState() {
        AppViewUtil.setVisibility(this, R.id.hotel_order_input_loading_layout, View.GONE);
        AppViewUtil.setVisibility(this, R.id.hotel_order_input_basic_layout, View.GONE);
        AppViewUtil.setVisibility(this, R.id.hotel_order_input_error_layout, View.VISIBLE);
        AppViewUtil.setVisibility(this, R.id.order_input_submit_layout, View.GONE);

        //错误文本的点击事件
        AppViewUtil.setClickListener(this, R.id.hotel_order_input_error_layout, this);

    }

    /**
     * 可以显示内容的状态
     */
    private void showContentState() {
        AppViewUtil.setVisibility(this, R.id.hotel_order_input_loading_layout, View.GONE);
        AppViewUtil.setVisibility(this, R.id.hotel_order_input_basic_layout, View.VISIBLE);
        AppViewUtil.setVisibility(this, R.id.hotel_order_input_error_layout, View.GONE);
        AppViewUtil.setVisibility(this, R.id.order_input_submit_layout, View.VISIBLE);
    }

    /**
     * 核对预订信息
     */
    private void loadBookCheck() {
        // This is the initial check path. A non-null result shows the content; a null result or an
        // error shows the retry layout instead.
        showLoadingState();

        HotelBookCheckRequest request = buildCheckRequest();
        HotelDataService.getInstance().request(request, new ZTCallbackBase<HotelBookCheckResult>() {
            @Override
            public void onSuccess(HotelBookCheckResult hotelBookCheckResult) {
                onCheckResult(hotelBookCheckResult);
            }

            public void onCheckResult(HotelBookCheckResult result) {
                checkResult = result;
                if (result != null) {
                    showContentState();
                    // Resets both counts to the room's minimum quantity, but never below 1. A
                    // minimum of 0 gives 1; a minimum of 2 gives 2, so the form opens with two
                    // guest fields.
                    previousRoomCount = roomCount = Math.max(result.getRoomInfo().getMinQuantity(), 1);
                    // Runs before refreshViews because it chooses guaranteeType, which
                    // refreshSubmitBar inside refreshViews uses for the displayed price.
                    refreshLatestTime();
                    refreshViews();
                    // Runs after the views are filled, so a price-change or not-bookable dialog
                    // appears over a complete form.
                    handleBookingType();
                    // Coupons load only after a check, because their price filter comes from the
                    // checked room rates.
                    loadCoupons();
                } else {
                    showErrorState();
                }
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                showErrorState();
            }
        });
    }

    /**
     * 房间数量变化，需要重新校验一下
     */
    private void recheckBooking() {
        // Re-check after a change of room count or guarantee. Callers have already written the new
        // roomCount or guaranteeType, so buildCheckRequest sends the pending values. Cancelling
        // the blocking dialog runs cancelListener.
        BaseBusinessUtil.showLoadingDialog(this, "正在检查，请稍后...", cancelListener);
        HotelBookCheckRequest request = buildCheckRequest();
        HotelDataService.getInstance().request(request, new ZTCallbackBase<HotelBookCheckResult>() {
            @Override
            public void onSuccess(HotelBookCheckResult hotelBookCheckResult) {
                onCheckResult(hotelBookCheckResult);
            }

            @Override
            public void onError(TZError error) {
                // On failure, the pending room count is dropped and the previously accepted one is
                // restored. guaranteeType keeps whatever the caller set.
                super.onError(error);
                dissmissDialog();
                restoreRoomCount();
            }

            public void onCheckResult(HotelBookCheckResult result) {
                // Unlike the initial load, checkResult is overwritten even with null, and the page
                // stays on its content instead of switching to the error layout.
                checkResult = result;

                dissmissDialog();
                refreshLatestTime();
                // A null result rolls the count back, and a non-zero booking type accepts the new
                // count. Booking type 0 leaves both counts as they are, so the not-bookable dialog
                // from handleBookingType can compare them: it undoes an increase, or else closes
                // the page.
                if (result == null) {
                    restoreRoomCount();
                } else {
                    if (result != null && result.getBookingType() != 0) {
                        keepRoomCount();
                    }
                }
                loadCoupons();
                handleBookingType();
                refreshDepositTip();
                refreshIncentive();
            }
        });
    }

    /**
     * Cancelling the checking dialog runs only restoreRoomCount.
     */
    final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            restoreRoomCount();
        }
    };

    /**
     * 恢复房间数量
     */
    private void restoreRoomCount() {
        // Rolls roomCount back to the last accepted value, then redraws the count row, the guest
        // fields and the price.
        roomCount = previousRoomCount;
        refreshRoomNum(roomCount);
        refreshSubmitBar();
    }

    /**
     * 保留房间数量
     */
    private void keepRoomCount() {
        // Accepts the pending count by making it the new rollback point, then redraws the count
        // row, the guest fields and the price.
        previousRoomCount = roomCount;
        refreshRoomNum(roomCount);
        refreshSubmitBar();
    }

    /**
     * 构建一个预览检查请求
     *
     * @return 新建的一个request
     */
    private HotelBookCheckRequest buildCheckRequest() {
        HotelBookCheckRequest request = new HotelBookCheckRequest();
        // Guest count is set equal to room count, which matches the one name field per room kept
        // by refreshPersonInputs.
        request.setGuestCount(roomCount);
        request.setQuantity(roomCount);
        request.setSpecialList(specialRequirements);
        request.setQueryModel(queryModel);
        request.setHotelModel(hotelModel);
        request.setHotelRoomDetailItemModel(roomItem);
        request.setGuaranteeTypeModel(guaranteeType);
        return request;
    }

    /**
     * 处理不同的预定状态
     */
    private void handleBookingType() {
        // Only booking types 3 and 0 react here; any other type shows no dialog.
        if (checkResult != null) {
            int type = checkResult.getBookingType();


            if (type == 3) { //价格变化
                showPriceChangedDialog();
            } else if (type == 0) { //不可预定
                showNotBookableDialog();
            }
        }
    }

    /**
     * 显示价格变化的dialog
     */
    private void showPriceChangedDialog() {
        StringBuilder sb = new StringBuilder();
        // The old price comes from the room list item and the new one from the check result's room
        // info. For example, 298 and 318 give 您选择的房型价格已由298元变为318元.
        sb.append("您选择的房型价格已由").append(roomItem.getRoomPrice()).append("元变为").append(checkResult.getRoomInfo().getAmountAfterTax()).append("元");
        WaringDialog.Builder builder = new WaringDialog.Builder(this, null);
        builder.setContent(sb.toString());
        builder.setTitle("温馨提示");
        builder.setOkString("知道了");
        // The dialog cannot be dismissed by back or outside taps. It closes itself three seconds
        // later through a Handler bound to the calling thread's looper.
        builder.setCancelable(false);
        final Dialog dialog = builder.create();
        dialog.show();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 3 * 1000);
    }

    /**
     * 显示不可预定的dialog
     */
    private void showNotBookableDialog() {
        BaseBusinessUtil.showWaringDialog(this, "温馨提示", "很抱歉，当前房型不可预订，您可以选择其他房型~",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //如果是增加房间的此刻，需要恢复一下
                        if (roomCount > previousRoomCount) {
                            restoreRoomCount();
                        } else {
                            finish();
                        }
                    }
                });
    }

    /**
     * 刷新房型信息
     */
    private void refreshRoomInfo() {
        // Builds text of the form 入住： MM月dd日  离店： MM月dd日  N晚, then a line break and the room's
        // basic values of type 2 and type 1. For an hour room, the check-out part and the line
        // break are left out.
        AppViewUtil.setText(this, R.id.order_input_room_type, getRoomTypeName());

        boolean isHourRoom = hotelModel.isHourRoom();
        String inDateStr = queryModel.getCheckInDate();
        String outDateStr = queryModel.getCheckOutDate();

        // Query dates must be in yyyy-MM-dd form. They are shown again as MM月dd日.
        Calendar inDate = DateUtil.strToCalendar(inDateStr, "yyyy-MM-dd");
        String inDateFormatted = DateUtil.formatDate(inDate, "MM月dd日");

        Calendar outDate = DateUtil.strToCalendar(outDateStr, "yyyy-MM-dd");
        String outDateFormatted = DateUtil.formatDate(outDate, "MM月dd日");

        StringBuilder sb = new StringBuilder();

        sb.append("入住： ").append(inDateFormatted);
        if (!isHourRoom) {
            //需要统计一下晚数
            int days = getStayDays(inDate, outDate);
            sb.append("  离店： ").append(outDateFormatted).append("  ").append(days).append("晚").append("\n");
        }
        sb.append(getRoomBasicValue(2));
        sb.append(" ").append(getRoomBasicValue(1));
        AppViewUtil.setText(this, R.id.order_input_in_room_info, sb);
    }


    private String getRoomTypeName() {
        // Prefers the checked room name once a check result exists; before that it uses the room
        // item's base name.
        return checkResult != null ? checkResult.getRoomInfo().getRoomName() :
                roomItem.getBaseName();
    }

    /**
     * 获取住宿天数
     *
     * @param inDate  入住日期
     * @param outDate 离店日期
     * @return 离店天数
     */
    private int getStayDays(Calendar inDate, Calendar outDate) {
        // Starts from DateUtil's day count between the two dates. It adds one night when the
        // query's control flags have the 4 bit set and check-in is today. For example, a count of
        // 1 with that bit set and a check-in of today gives 2.
        int dayCount = DateUtil.getDates(inDate, outDate);
        if ((queryModel.getContrl() & 4) != 0
                && DateUtil.isToday(inDate.getTime())) {
            dayCount += 1;
        }

        return dayCount;
    }

    /***
     * 房型的基本属性值
     */
    private String getRoomBasicValue(int type) {
        // Returns the value of the first basic item whose type matches, or an empty string when
        // none matches. The room item's list is iterated directly, so it must not be null.
        List<HotelRoomBasicItemModel> items = roomItem.getRoomBasicList();
        for (HotelRoomBasicItemModel item : items) {
            if (type == item.getType()) {
                return item.getItemValue();
            }
        }
        return "";
    }

    /**
     * 刷新激励文案
     */
    private void refreshIncentive() {
        // Handles two independent parts: the incentive line with its icon and color, and the
        // free-cancellation tip below it. Each is hidden when its text is empty.
        CharSequence text = getIncentiveText();
        if (TextUtils.isEmpty(text)) {
            AppViewUtil.setVisibility(this, R.id.order_input_incentive_layout, View.GONE);
        } else {
            AppViewUtil.setVisibility(this, R.id.order_input_incentive_layout, View.VISIBLE);

            TextView textView = AppViewUtil.setText(this, R.id.order_input_incentive_text, text);
            IcoView ico = (IcoView) findViewById(R.id.order_input_incentive_ico);

            // Lowest-price rooms get the check icon in the theme color. Other rooms get the
            // problem icon, and both icon and text turn orange.
            if (roomItem.isLowestPriceRoomFlag()) {
                ico.setIconText(getString(R.string.ico_font_single_check_044));
                int color = ThemeUtil.getAttrsColor(this, R.attr.ty_green_zx_blue);
                ico.setTextColor(color);
                textView.setTextColor(color);
            } else {
                ico.setIconText(getString(R.string.ico_font_problem_035));
                int color = ResourcesCompat.getColor(getResources(), R.color.orange, null);
                ico.setTextColor(color);
                textView.setTextColor(color);
            }


        }

        CharSequence cancelText = getCancelPenaltyText();
        if (TextUtils.isEmpty(cancelText)) {
            AppViewUtil.setVisibility(this, R.id.order_input_motivation_tip_text, View.GONE);
        } else {

            TextView cancelTextView = (TextView) AppViewUtil.setVisibility(this, R.id.order_input_motivation_tip_text, View.VISIBLE);
            cancelTextView.setText(cancelText);
        }
    }

    /**
     * 获取激励文案
     *
     * @return 激励文案
     */
    CharSequence getIncentiveText() {
        String text = null;
        // Lowest-price rooms always get the praise text. Other rooms get a stock warning only when
        // getMax is below 5: 3 gives 仅剩3间房可订，请尽快预订, while 5 or more returns null and the row is
        // hidden.
        if (roomItem.isLowestPriceRoomFlag()) {
            text = "好赞！您挑选到了本店最划算的房间";
        } else {
            int max = roomItem.getMax();
            if (max < 5) {
                text = String.format("仅剩%s间房可订，请尽快预订", max);
            }
        }
        return text;
    }


    /**
     * 获取取消提示文案
     *
     * @return 取消提示文案
     */
    CharSequence getCancelPenaltyText() {
        // Returns null, which hides the tip, when there is no check result or policy, or when the
        // start time is empty or unparsable. It also returns null when the start time is not after
        // now, so a deadline that has passed shows nothing.
        HotelBookCheckCancelPolicy policy = checkResult != null
                ? checkResult.getHotelCancelPenalty() : null;
        if (policy != null) {
            String time = policy.getStartTime();
            Calendar canelTime = DateUtil.strToCalendar(time, "yyyy-MM-dd HH:mm:ss");
            if (TextUtils.isEmpty(time) || canelTime == null
                    || !canelTime.after(DateUtil.getCurrentCalendar())) {
                return null;
            }

            // The deadline is shown to the hour: a start time at 18:00 becomes MM月dd日 18点.
            String shortTimeDes = DateUtil.formatDate2(time, "MM月dd日 HH点");
            SpannableStringBuilder sb = new SpannableStringBuilder();
            String type = "订单确认后，";
            // Pay type 2 gets a cancel-anytime text, pay type 3 a guarantee-refund text, and every
            // other type a free-before-deadline, no-refund-after text.
            if (checkResult != null && checkResult.getPayType() == 2) {
                sb.append(type).append("入住前可随时免费取消。");
            } else if(checkResult != null && checkResult.getPayType() ==3){
                sb.append(type).append(shortTimeDes).append("前可免费取消，正常入住离店后，担保金额会原路退还。\n");
            }else {
                sb.append(type).append(shortTimeDes).append("前可免费取消，逾期不可以取消或退款。");
            }

            // Colors everything after the 订单确认后， prefix in the theme color. The prefix itself
            // keeps the view's default color.
            sb.setSpan(new ForegroundColorSpan(ThemeUtil.getAttrsColor(this, R.attr.main_color)),
                    type.length(), sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return sb;
        } else {
            return null;
        }
    }

    /**
     * 更新房间数
     *
     * @param roomCount 房间数量
     */
    private void refreshRoomNum(int roomCount) {
        // The parameter shadows the field, and callers pass the field's current value. Every call
        // also resizes the guest fields, reusing names stored in preferences.
        View viewRoomNum = findViewById(R.id.order_input_room_num_layout);
        AppViewUtil.setText(viewRoomNum, R.id.display_title, "房间数");
        AppViewUtil.setText(viewRoomNum, R.id.display_content, roomCount + "间");

        refreshPersonInputs(roomCount, loadSavedPersonNames());
    }

    /**
     * 刷新押金和取消条款信息
     */
    private void refreshDepositTip() {
        // Puts the guarantee remark, labelled 扣款说明, and the cancel remark on separate lines. If
        // only the cancel remark exists, the text starts with a line break; with neither remark,
        // the view gets empty text.
        StringBuilder sb = new StringBuilder();
        if (checkResult != null) {
            HotelBookCheckDeposit deposit = checkResult.getDepositPayment();
            if (deposit != null) {
                if (!TextUtils.isEmpty(deposit.getGuaranteeRemark())) {
                    sb.append("扣款说明: ").append(deposit.getGuaranteeRemark());
                }

                if (!TextUtils.isEmpty(deposit.getCancelRemark())) {
                    sb.append("\n").append(deposit.getCancelRemark());
                }
            }
        }

        AppViewUtil.setText(this, R.id.order_input_book_tip_text, sb);
    }

    /**
     * 刷新特别要求
     */
    private void refreshRequirement() {
        View viewRequrement = findViewById(R.id.order_input_requirement_layout);
        AppViewUtil.setText(viewRequrement, R.id.display_title, "特别要求");

        // Items with code -1 are skipped. An item carrying free text replaces any earlier free
        // text, so only the last one counts; every other item adds its context text followed by a
        // comma.
        final StringBuilder contents = new StringBuilder();
        String other = "";
        for (HotelInputRequirementItemModel model : specialRequirements) {
            if (model.getCode() != -1) {
                if (!TextUtils.isEmpty(model.getText())) {
                    other = model.getText();
                } else {
                    contents.append(model.getContext()).append(",");
                }
            }
        }
        if (contents.length() > 0) {
            // Drops the trailing comma, so A,B, becomes A,B. The free text is then appended
            // directly after it, with no separator.
            contents.delete(contents.length() - 1, contents.length());
        }

        contents.append(other);

        // With no requirements and no free text, the row reads 无.
        if (TextUtils.isEmpty(contents)) {
            AppViewUtil.setText(viewRequrement, R.id.display_content, "无");
        } else {
            AppViewUtil.setText(viewRequrement, R.id.display_content, contents);
        }
    }

    /**
     * 重新刷新住房人数据
     *
     * @param newRoomCount 新的房间数量
     */
    private void refreshPersonInputs(int newRoomCount, List<String> newNames) {
        View viewRoomPerson = findViewById(R.id.order_input_in_room_person_layout);
        ViewGroup parentEditLayout = (ViewGroup) viewRoomPerson
                .findViewById(R.id.order_input_room_person_edit_layout);

        AppViewUtil.setText(viewRoomPerson, R.id.order_input_in_room_person_text, "入住人");
        // The layout's child count is the old room count, so the view hierarchy itself records how
        // many fields are shown.
        final int oldRoomCount = parentEditLayout.getChildCount();

        int gap = newRoomCount - oldRoomCount;
        // When the count grows or stays the same, existing fields are overwritten from newNames by
        // index and cleared past its end. New fields are then appended and filled from the
        // remaining names. For example, two fields, three rooms and names [A, B, C, D] give fields
        // A, B, C.
        if (gap >= 0) {

            int previousCount = newNames == null ? 0 : newNames.size();
            //将原来的数据回填
            for (int i = 0; i < oldRoomCount; i++) {
                TextView editText = (TextView) parentEditLayout.getChildAt(i);
                if (i < previousCount) {
                    editText.setText(newNames.get(i));
                } else {
                    editText.setText("");
                }
            }

            for (int i = oldRoomCount; i < newRoomCount; i++) {
                TextView editText = createPersonEditText();
                if (i < previousCount) {
                    editText.setText(newNames.get(i));
                }
                parentEditLayout.addView(editText);
            }
        } else if (gap < 0) {
            // When the count shrinks, names are stored before the extra fields are removed, so
            // they can return if the count grows again. For example, fields [A, B, C] cut to one
            // room keep A and store [A, B, C]; the remaining fields are not refilled.
            savePersonNames();

            //房间数变小，移除多余的输入框
            parentEditLayout.removeViews(newRoomCount, -gap);
        }


    }

    private void savePersonNames() {
        //留存清除的入住人名字
        List<String> psns = readPersonNames();
        List<String> previousPsn = loadSavedPersonNames();
        if (!PubFun.isEmpty(previousPsn)) {
            int count = previousPsn.size();
            for (int i = psns.size(); i < count; i++) {
                psns.add(previousPsn.get(i));
            }
        }
        ZTSharePrefs.getInstance().commitData(personNamesKey, new JSONArray(psns).toString());
    }

    private List<String> readPersonNames() {
        // Reads the text of every child of the guest layout in display order, including empty
        // fields, giving one entry per room field.
        ViewGroup parentEditLayout = (ViewGroup) findViewById(R.id.order_input_room_person_edit_layout);
        int count = parentEditLayout.getChildCount();
        List<String> result = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            TextView layout = (TextView) parentEditLayout.getChildAt(i);
            result.add(layout.getText().toString());
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private List<String> loadSavedPersonNames() {
        // Parses the JSON array written by savePersonNames back into a list of strings.
        String data = ZTSharePrefs.getInstance().getString(personNamesKey);
        return JsonTools.getBeanList(data, String.class);
    }

    private TextView createPersonEditText() {
        // Each guest field is a borderless, full-width, clearable edit text with a right margin
        // and 14sp text. Its hint asks for one name per room.
        ClearEditText editText = new ClearEditText(context);
        ViewGroup.MarginLayoutParams mls = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.height_40));
        mls.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_12), 0);
        editText.setLayoutParams(mls);
        editText.setPadding(0, 0, 0, 0);
        editText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.gray_3, null));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setHint("姓名，1间房填1个人");
        editText.setGravity(Gravity.CENTER_VERTICAL);
        ViewCompat.setBackground(editText, null);
        editText.setHintTextColor(ResourcesCompat.getColor(getResources(), R.color.gray_d, null));
        return editText;
    }

    /**
     * 刷新优惠券
     *
     * @param couponModel         优惠券
     * @param availabeCouponCount 可用优惠券列表
     */
    private void refreshCoupon(CouponModelV2 couponModel, CouponListModelV2 availabeCouponCount) {
        View viewCoupon = findViewById(R.id.order_input_coupon_layout);
        // The row is shown only for pay type 1. A chosen coupon with a name takes priority and
        // shows its display name in orange. Otherwise a non-empty list shows its size, for example
        // 3张可用 in orange; with neither, the row reads 不使用 in gray.
        if (roomItem.getPayType() == 1) {
            viewCoupon.setVisibility(View.VISIBLE);

            String title = "不使用";
            int colorResId = getResources().getColor(R.color.gray_6);

            AppViewUtil.setText(viewCoupon, R.id.display_title, "优惠券");


            if (couponModel != null && !TextUtils.isEmpty(couponModel.getCouponName())) {
                title = couponModel.getCouponDisplayName();
                colorResId = getResources().getColor(R.color.orange);
            } else if (availabeCouponCount != null && availabeCouponCount.getCouponList() != null &&
                    !availabeCouponCount.getCouponList().isEmpty()) {
                title = availabeCouponCount.getCouponList().size() + "张可用";
                colorResId = getResources().getColor(R.color.orange);
            }

            AppViewUtil.setTextColor(viewCoupon, R.id.display_content, colorResId);
            AppViewUtil.setText(viewCoupon, R.id.display_content, title);

        } else {
            viewCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新优惠券选择列表
     */
    private void loadCoupons() {
        // Only pay type 1 requests coupons; otherwise couponParams keeps its earlier contents.
        // Both success and failure clear the chosen coupon, so every reload after a check drops an
        // earlier selection.
        if (roomItem.getPayType() == 1) {

            couponParams.clear();
            KeyValueModel param = new KeyValueModel();
            param.setKey("Start");
            // Without hotel detail, the Start entry is still added, but with no value set.
            if (hotelDetail != null)
                param.setValue(String.valueOf(hotelDetail.getStarLevel()));
            couponParams.add(param);

            //房费价格
            param = new KeyValueModel();
            param.setKey("Price");
            // The price filter is the checked room total for the current count, before any invoice
            // fee or coupon.
            param.setValue(String.valueOf(calcRoomAmount(checkResult)));
            couponParams.add(param);

            //计划编码
            param = new KeyValueModel();
            param.setKey("RatePlanCode");
            param.setValue(String.valueOf(roomItem.getRatePlanID()));
            couponParams.add(param);

            //城市
            param = new KeyValueModel();
            param.setKey("CityId");
            param.setValue(String.valueOf(hotelModel.getCityId()));
            couponParams.add(param);

            //酒店ID
            param = new KeyValueModel();
            param.setKey("HotelId");
            param.setValue(String.valueOf(hotelModel.getHotelId()));
            couponParams.add(param);

            // The same 300 is passed again to the coupon chooser in onClick.
            BaseService.getInstance().getUserAvailableCoupons(300, couponParams, new ZTCallbackBase<CouponListModelV2>() {
                @Override
                public void onSuccess(CouponListModelV2 couponListModel) {
                    onCouponList(couponListModel);
                }

                public void onCouponList(CouponListModelV2 couponListModel) {
                    // Forwards to the base callback's onSuccess before updating the row.
                    super.onSuccess(couponListModel);

                    couponModel = null;
                    refreshCoupon(couponModel, couponListModel);
                    refreshSubmitBar();
                }

                @Override
                public void onError(TZError error) {
                    couponModel = null;
                    refreshCoupon(couponModel, null);
                    refreshSubmitBar();
                }


            });

        }
    }

    /**
     * 刷新发票信息
     *
     * @param invoiceModel 发票信息
     */
    private void refreshInvoice(HotelInvoiceModel invoiceModel) {
        View viewInvoice = findViewById(R.id.order_input_invoice_layout);
        AppViewUtil.setText(viewInvoice, R.id.display_title, "发票");

        // An invoice can be chosen only for pay type 1. For other types the row shows a hint, its
        // click listener is removed and its arrow is hidden.
        boolean isAble = roomItem.getPayType() == 1;
        if (isAble) {
            AppViewUtil.setClickListener(this, R.id.order_input_invoice_layout, this);
            AppViewUtil.setVisibility(viewInvoice, R.id.display_arrow, View.VISIBLE);
            if (invoiceModel != null) {
                StringBuilder sb = new StringBuilder();

                // The row reads ¥10, then the contact name and title, then zone and address on a
                // second line. The 10 matches the flat fee added in getTotalPrice.
                sb.append("¥").append(10).append(",").
                        append(invoiceModel.getContactName()).append(",")
                        .append(invoiceModel.getTitle()).append("\n")
                        .append(invoiceModel.getZone()).append(invoiceModel.getAddress());

                AppViewUtil.setText(viewInvoice, R.id.display_content, sb);
            } else {
                AppViewUtil.setText(viewInvoice, R.id.display_content, "不需要");
            }
        } else {
            AppViewUtil.setText(viewInvoice, R.id.display_content,
                    "如需要发票，可向酒店索取");
            AppViewUtil.setClickListener(this, R.id.order_input_invoice_layout, null);
            AppViewUtil.setVisibility(viewInvoice, R.id.display_arrow, View.GONE);
        }


    }

    /**
     * 刷新最晚到店时间
     */
    private void refreshLatestTime() {
        // Chooses or updates guaranteeType first. The row is shown only when the check result
        // lists at least one guarantee option.
        updateGuaranteeSelection();

        View viewLatestTime = findViewById(R.id.order_input_latest_time_layout);
        if (checkResult != null && checkResult.getHotelGuaranteeList() != null &&
                !checkResult.getHotelGuaranteeList().isEmpty()) {
            viewLatestTime.setVisibility(View.VISIBLE);
            AppViewUtil.setText(viewLatestTime, R.id.display_title, "最晚到店");

            // The content text is set only when an option is chosen, so with no default option it
            // keeps its previous text.
            if (guaranteeType != null) {
                String title = guaranteeType.getTitle();

                // A positive guarantee price is appended to the title as (担保¥ followed by the
                // formatted price and a closing bracket.
                if (guaranteeType.getPrice() > 0) {
                    title = title + "(担保¥" + PubFun.subZeroAndDot(guaranteeType.getPrice()) + ")";
                }
                AppViewUtil.setText(viewLatestTime, R.id.display_content, title);
            }

        } else {
            viewLatestTime.setVisibility(View.GONE);
        }
    }

    /**
     * 选择一个默认的房型担保
     */
    private void updateGuaranteeSelection() {
        // With no check result or no list, the choice is cleared. guaranteeType is otherwise never
        // null-checked against the list order.
        if (checkResult == null || checkResult.getHotelGuaranteeList() == null) {
            guaranteeType = null;
            return;
        }
        List<HotelGuaranteeTypeModel> types = checkResult.getHotelGuaranteeList();
        // Keeps the user's choice across re-checks. If the new list holds an equal option, that
        // list's instance replaces the old one so its fields are current. If the list has no equal
        // option, or nothing was chosen yet, the list's default option is taken, which can be
        // null.
        if (guaranteeType == null) {
            guaranteeType = findDefaultGuarantee(types);
        } else {
            if (types.contains(guaranteeType)) {
                //更新selected的状态
                for (HotelGuaranteeTypeModel type : types) {

                    if (guaranteeType.equals(type)) {
                        guaranteeType = type;
                        break;
                    }
                }
            } else {
                guaranteeType = null;
                guaranteeType = findDefaultGuarantee(types);
            }

        }
    }

    /**
     * 查找默认的担保
     *
     * @param types 担保类型列表
     * @return 默认的担保
     */
    private HotelGuaranteeTypeModel findDefaultGuarantee(List<HotelGuaranteeTypeModel> types) {
        // Returns the first option flagged as default, or null when no option is.
        HotelGuaranteeTypeModel defType = null;
        for (HotelGuaranteeTypeModel type : types) {
            if (type.isDefaultItem()) {
                defType = type;
                break;
            }
        }
        return defType;
    }

    /**
     * 刷新底部状态
     */
    private void refreshSubmitBar() {
        View viewSubmit = findViewById(R.id.order_input_submit_layout);
        // Pay type 3 labels the button 去担保; every other case uses 提交订单.
        String submitTitle = checkResult != null && checkResult.getPayType() == 3 ? "去担保" : "提交订单";
        AppViewUtil.setText(viewSubmit, R.id.price_detail_submit_ok, submitTitle);

        StringBuilder price = new StringBuilder("¥");
        // A guarantee with a positive price shows that price instead of the order total. For
        // example, a 50 guarantee on a 600 order shows ¥50.
        if (guaranteeType != null && guaranteeType.getPrice() > 0) {
            price.append(PubFun.subZeroAndDot(guaranteeType.getPrice()));
        } else {
            price.append(PubFun.subZeroAndDot(getTotalPrice()));
        }
        AppViewUtil.setText(viewSubmit, R.id.price_detail_submit_price, price);

        TextView priceTag = (TextView) AppViewUtil.findViewById(viewSubmit, R.id.price_detail_submit_price_tag);
        StringBuilder extag = new StringBuilder();
        // For hour rooms with a duration, the tag shows /duration; otherwise the tag is cleared.
        if (checkResult != null && checkResult.getHourRoomInfo() != null) {
            String duringTime = checkResult.getHourRoomInfo().getDuringTime();
            if (!TextUtils.isEmpty(duringTime)) {
                extag.append("/").append(duringTime);
            }
        }
        priceTag.setText(extag);


    }

    /**
     * 获取最终的价格
     *
     * @return 最后的价格
     */
    private double getTotalPrice() {
        // Room total, plus a flat 10 when an invoice is chosen, minus the chosen coupon's price.
        // For example, 1240 with an invoice and a 30 coupon gives 1220.
        double price = calcRoomAmount(checkResult);
        if (invoiceModel != null) {
            price += 10;
        }
        if (couponModel != null) {
            price -= couponModel.getCouponPrice();
        }
        return price;
    }

    /**
     * 计算房间价格
     *
     * @param result 给定的检查结果
     * @return 房间价格
     */
    private double calcRoomAmount(HotelBookCheckResult result) {
        // Multiplies each night's after-tax rate by the current roomCount field and sums the
        // results. For example, nights at 300 and 320 with 2 rooms give (300 + 320) × 2 = 1240. No
        // result or no rate gives 0.
        double price = 0;
        if (result != null) {
            HotelBookCheckRoomRate rate = result.getRoomRate();
            if (rate != null) {
                for (HotelBookCheckRoomRateItem item : rate.getEveryRoomRateList()) {
                    price += item.getAmountAfterTax() * roomCount;
                }
            }
        }
        return price;
    }

    /**
     * 获取订单提交请求
     *
     * @return 创建订单请求
     */
    private HotelCreateOrderRequest buildOrderRequest() {
        // Captures all form state at submit time. The mobile number and guest names are read from
        // the views, so edits not yet stored are still sent, and price is the total after invoice
        // and coupon.
        HotelCreateOrderRequest request = new HotelCreateOrderRequest();
        request.setQueryModel(queryModel);
        request.setQuantity(roomCount);
        request.setHotelModel(hotelModel);
        request.setHotelRoomDetailItemModel(roomItem);
        request.setHotelCheckResult(checkResult);
        request.setHotelInvoiceModel(invoiceModel);
        request.setRequirementList(specialRequirements);
        request.setGuaranteeTypeModel(guaranteeType);
        request.setMobile(AppViewUtil.getText(this, R.id.order_input_mobile_edit).toString());
        request.setPrice(getTotalPrice());
        request.setPassengerList(readPersonNames());

        request.setCoupon(couponModel);
        return request;
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // Logs a different event for pay type 3 than for other types before sending the order.
        if (checkResult != null && checkResult.getPayType() == 3) {
            addUmentEventWatch("JDDT_danbao");
        } else {
            addUmentEventWatch("JDDT_fdbtijiao");
        }
        HotelCreateOrderRequest request = buildOrderRequest();

        HotelDataService.getInstance().request(request, new ZTCallbackBase<HotelCreateOrderResult>() {

            @Override
            public void onSuccess(HotelCreateOrderResult s) {
                onOrderCreated(s);
            }

            public void onOrderCreated(HotelCreateOrderResult result) {
                // The order is logged with both page ids from this activity.
                logOrder(result.getOrderId(), zxGeneratePageId(), tyGeneratePageId());

                //正确的保存好入住人和电话号码
                savePersonNames();
                savePhone();

                // When payment must continue, goToPayment handles navigation; otherwise the order
                // detail opens. In both cases this page finishes.
                if (result.isContinuePayFlag()) {
                    goToPayment(result);
                } else if (result != null) {
                    HotelNavigator.openOrderDetail(HotelOrderInputActivity.this, result.getOrderId());
                }
                finish();
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                // Error code -5 stores the typed names and re-runs the booking check with the
                // current fields, so price and availability are refreshed. Other errors leave the
                // form as it is.
                if (error.getCode() == -5) {
                    savePersonNames();
                    recheckBooking();
                }
            }

        });
    }

    /**
     * 转支付中心
     *
     * @param orderResult order 数据
     */
    private void goToPayment(HotelCreateOrderResult orderResult) {
        // Without payment info, it falls back to the order detail page and finishes. Otherwise the
        // info is tagged as a hotel order, given the order id and any price-change prompt, and
        // marked as a guarantee when the check's pay type is 3.
        if (orderResult != null) {
            addUmentEventWatch("Jdzhifuzhongxin");
            String payOrderNumber = orderResult.getOrderId();
            ZTOrderPayInfo paymentInfo = orderResult.getOrderPaymentInfo();

            if (paymentInfo == null) {
                HotelNavigator.openOrderDetail(HotelOrderInputActivity.this, orderResult.getOrderId());
                finish();
            } else {
                paymentInfo.setOrderType("pay_type_hotel");
                paymentInfo.setPayOrderNumber(payOrderNumber);
                paymentInfo.setTopRemark(orderResult.getPriceChangedPrompt());
                if (checkResult != null) {
                    paymentInfo.setGuarantee(checkResult.getPayType() == 3);
                }
                BaseActivityHelper.switchZTCommonPayActivity(HotelOrderInputActivity.this, payOrderNumber, paymentInfo);
            }
        }
    }

    /**
     * 选择入住人
     */
    private void pickPersons() {
        // Sends the current names and the room count to the picker. The masked view id is the
        // request code that onActivityResult matches.
        HotelNavigator.openPersonPicker(this, readPersonNames(),
                roomCount, R.id.order_input_room_pick_person & 0xFFFF);
    }

    /**
     * 保存电话
     */
    private void savePhone() {
        // Stores the phone only if it is non-empty and passes the mobile number check, so an
        // invalid entry never overwrites the stored number.
        CharSequence phone = AppViewUtil.getText(this, R.id.order_input_mobile_edit);
        if (!TextUtils.isEmpty(phone) && RegularUtil.isMobileNo(phone.toString())) {
            ZTSharePrefs.getInstance().commitData(phoneKey, phone.toString());
        }
    }

    /**
     * 默认显示的手机号
     *
     * @return 手机号
     */
    private CharSequence getDefaultPhone() {
        // Prefers the stored phone. If none is stored, it falls back to the logged-in user's bound
        // mobile number; with no user, it returns the empty stored value.
        String phone = ZTSharePrefs.getInstance().getString(phoneKey);
        if (TextUtils.isEmpty(phone) && CTLoginManager.getInstance().getUserInfoModel() != null) {
            return CTLoginManager.getInstance().getUserInfoModel().bindedMobilePhone;
        }

        return phone;
    }

    /**
     * 初始化价格弹窗
     */
    private void ensurePriceDialog() {
        // Created once and reused by showPriceDetail.
        if (priceDetailDialog == null) {
            priceDetailDialog = new HotelPriceDetailDialog(this);
        }
    }

    /**
     * 显示价格详情
     */
    private void showPriceDetail() {
        // Does nothing before a check result exists. Count, nightly rates, coupon and invoice flag
        // are set again on every show, so the reused dialog stays current.
        if (checkResult != null) {
            ensurePriceDialog();
            priceDetailDialog.setRoomCount(roomCount);
            priceDetailDialog.setRoomRates(checkResult.getRoomRate().getEveryRoomRateList());
            priceDetailDialog.setCoupon(couponModel);
            priceDetailDialog.setHasInvoice(invoiceModel != null);
            priceDetailDialog.show();
        }

    }

    /**
     * 创建房间数
     */
    private void ensureRoomCountDialog() {
        // Created once with the room item's max.
        if (roomCountDialog == null) {
            roomCountDialog = new HotelRoomCountDialog(this, roomItem.getMax());

            HotelRoomCountDialog.OnRoomCountSelectListener listener = new HotelRoomCountDialog.OnRoomCountSelectListener() {
                @Override
                public void onRoomCountSelected(int count) {
                    if (roomCountDialog !=null){
                        roomCountDialog.dismiss();
                    }
                    // Records the current count as the rollback point and writes the new one. The
                    // views change only when recheckBooking answers.
                    previousRoomCount = roomCount;
                    roomCount = count;
                    recheckBooking();
                }
            };

            roomCountDialog.setOnRoomCountSelectListener(listener);
        }
    }

    /**
     * 显示房间数
     */
    private void showRoomCountDialog() {
        ensureRoomCountDialog();
        // The check result's max quantity overrides the room item's max when a result exists.
        roomCountDialog.setMaxCount(roomItem.getMax());
        if (checkResult != null) {
            roomCountDialog.setMaxCount(checkResult.getRoomInfo().getMaxQuantity());
        }
        roomCountDialog.show();
    }

    /**
     * 初始化房间信息dialog
     */
    private void ensureRoomInfoDialog() {
        if (roomInfoDialog == null) {
            // Room detail is set only at creation; roomItem is assigned only from the intent in
            // parseIntentExtras.
            roomInfoDialog = new HotelRoomInfoDialog(this);
            roomInfoDialog.setRoomDetail(roomItem);
        }
    }

    /**
     * 显示房型信息dialog
     */
    private void showRoomInfoDialog() {
        ensureRoomInfoDialog();
        roomInfoDialog.show();
    }

    private void confirmLeave() {

        // When the left choice is picked, the phone and names are stored and the page closes. The
        // other choice keeps the user on the page.
        addUmentEventWatch("JDDT_return");
        BaseBusinessUtil.selectDialog(this, new OnSelectDialogListener() {
            @Override
            public void onSelect(boolean isLeft) {
                //确定
                if (isLeft) {
                    savePhone();
                    savePersonNames();
                    finish();
                }
            }
        }, "温馨提示", "您的订单尚未填写完成，是否确定要离开当前页面?", "取消", "确定");
    }

    /**
     * Consumes the back key, so leaving always goes through the confirmation dialog.
     */
    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {


        confirmLeave();

        return true;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. super.onClick runs after every branch, including for ids not
        // handled here.
        int viewId = v.getId();

        if (R.id.order_input_mobile_pick_phone == viewId) {
            // The request code is masked to 16 bits, and onActivityResult compares the same masked
            // value.
            PhonePickUtil.startPickPhone(this, R.id.order_input_mobile_pick_phone & 0xFFFF);
        } else if (R.id.order_input_invoice_layout == viewId) {
            addUmentEventWatch("JDDT_fapiao");
            HotelNavigator.openInvoice(this, invoiceModel);
        } else if (R.id.order_input_room_num_layout == viewId) { //房间数量
            addUmentEventWatch("JDDT_fangshu");
            // Names are stored before the dialog, so fields removed by a smaller count can be
            // filled again later.
            savePersonNames();
            showRoomCountDialog();
        } else if (R.id.price_detail_submit_ok == viewId) { //提交订单
            addUmentEventWatch("JDDT_tijiao");
            submitOrder();
        } else if (R.id.order_input_requirement_layout == viewId) { //特别要求
            // The requirement picker opens only once a check result with hotel extension data
            // exists.
            if (checkResult != null && checkResult.getHotelExt() != null) {
                HotelNavigator.openRequirementPicker(this, checkResult.getHotelExt().getSpecialHotelList(),
                        specialRequirements);
            }
        } else if (R.id.price_detail_submit_price_layout == viewId) { //价格展示
            addUmentEventWatch("JDDT_mingxi");
            showPriceDetail();
        } else if (R.id.order_input_room_info_layout == viewId) {
            addUmentEventWatch("JDDT_fangxing");
            showRoomInfoDialog();
        } else if (R.id.order_input_coupon_layout == viewId) { //优惠券
            BaseActivityHelper.ShowChooseCouponActivity(this, couponModel, couponParams, 300);
        } else if (R.id.hotel_order_input_error_layout == viewId) { //重新加载
            loadBookCheck();
        } else if (R.id.order_input_room_pick_person == viewId) { //选人
            addUmentEventWatch("JDDT_renxuan");
            pickPersons();
        } else if (R.id.order_input_latest_time_layout == viewId) { //最晚到店时间选择
            // The popup opens only when there is more than one guarantee option. The arrival-time
            // event is logged in every case.
            if (checkResult != null && checkResult.getHotelGuaranteeList() != null &&
                    checkResult.getHotelGuaranteeList().size() > 1) {
                // The popup content, grid and adapter are built once and reused on later taps.
                if (latestTimeView == null) {
                    latestTimeView = LayoutInflater.from(this).inflate(R.layout.pop_lateat_time_to_hotel, null);
                    GridView gridView = (GridView) latestTimeView.findViewById(R.id.grid_latest_time);
                    latestTimeAdapter = new HotelLatestTimeAdapter(this);

                    HotelLatestTimeAdapter.OnGuaranteeSelectListener selectListener = new HotelLatestTimeAdapter.OnGuaranteeSelectListener() {
                        @Override
                        public void onGuaranteeSelected(HotelGuaranteeTypeModel type) {

                            // Switching between guaranteed and non-guaranteed options changes the
                            // check request, so a fresh check runs. Switching within the same
                            // kind, or choosing when nothing was chosen before, only redraws the
                            // row and price.
                            if(guaranteeType != null && guaranteeType.isGuarantee() != type.isGuarantee()){
                                guaranteeType = type;
                                // Names are stored because the re-check's keep or restore step
                                // rebuilds the guest fields from the stored names.
                                savePersonNames();
                                recheckBooking();
                            }else {
                                guaranteeType = type;
                                refreshLatestTime();
                                refreshSubmitBar();
                            }

                            latestTimePopup.hiden();
                        }
                    };

                    latestTimeAdapter.setOnGuaranteeSelectListener(selectListener);
                    gridView.setAdapter(latestTimeAdapter);

                    latestTimePopup.setContentView(latestTimeView);
                }

                // Data and selection are set again on every open, because a re-check can change
                // the options.
                latestTimeAdapter.setData(checkResult.getHotelGuaranteeList());
                latestTimeAdapter.setSelected(guaranteeType);
                latestTimePopup.show();
            }

            addUmentEventWatch("JDDT_arrivetime");
        }

        super.onClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, so a cancelled picker leaves the form unchanged.
        // super.onActivityResult runs for every result.
        if (resultCode == RESULT_OK) {
            if ((R.id.order_input_mobile_pick_phone & 0xFFFF) == requestCode) {
                PhonePickUtil.retrievePhone(this, data, pickCallback);
            } else if (804 == requestCode) {
                // The returned invoice, possibly null, replaces the current one. The price is
                // redrawn to add or drop the invoice fee.
                invoiceModel = (HotelInvoiceModel) data.getSerializableExtra("result");
                refreshInvoice(invoiceModel);
                refreshSubmitBar();
            } else if (805 == requestCode) {
                //获取选择的特别要求
                List<HotelInputRequirementItemModel> requirementList =
                        (List<HotelInputRequirementItemModel>) data.getSerializableExtra("result");
                // A null list keeps the previous requirements, but the row is redrawn either way.
                // New requirements reach the server with the next check request or the order
                // request.
                if (requirementList != null) {
                    specialRequirements.clear();
                    specialRequirements.addAll(requirementList);
                }
                refreshRequirement();
            } else if ((R.id.order_input_room_pick_person & 0xFFFF) == requestCode) { //选人
                ArrayList<String> psnNames = data.getStringArrayListExtra("result");
                if (psnNames != null) {
                    // Picked names fill the fields for the current room count and are then stored.
                    refreshPersonInputs(roomCount, psnNames);
                    savePersonNames();
                }
            } else if (requestCode == 0x1008) { //优惠卷
                // The selected coupon, possibly null, replaces the current one. The row then shows
                // it instead of the available count.
                couponModel = (CouponModelV2) data.getSerializableExtra("selectedCoupon");
                refreshCoupon(couponModel, null);
                refreshSubmitBar();

            }
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String zxGeneratePageId() {
        // One of the two page ids passed to logOrder after an order is created.
        return "10320661161";
    }

    @Override
    public String tyGeneratePageId(){
        // The second page id passed to logOrder.
        return "10320661177";
    }

}
