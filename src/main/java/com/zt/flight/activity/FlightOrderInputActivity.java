/*
 * Runs the flight order-entry screen: it reads the query, cabin list, flight detail, coupon and
 * radar info from the launching Intent, renders trips, passengers, add-on products and invoice
 * delivery, and keeps a live total. onCreate must call initViews before loadIntentData and
 * initData, since the pricing code reads views and models that those steps set up. Shared fields
 * tie it together: per-segment price sums, passenger category counts, maxSeatCount and
 * selectedProducts feed updateTotalPrice, the price popup and the submit payload. Booking runs
 * validateInput, then a verify call, then submitOrder, then a delayed move to payment or order
 * detail, and server codes choose retries, cancels or a fresh search. A cabin switch swaps the
 * models and reruns initData.
 */
package com.zt.flight.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.base.AppManager;
import com.zt.base.BusObjectHelp;
import com.zt.base.ZTMVPBaseActivity;
import com.zt.base.adapter.ZTBaseAdapter;
import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.config.ZTConfig;
import com.zt.base.datasource.TransferDataSource;
import com.app.base.helper.BaseActivityHelper;
import com.app.base.helper.SharedPreferencesHelper;
import com.app.base.model.ApiReturnValue;
import com.zt.base.model.KeyValueModel;
import com.app.base.model.PassengerModel;
import com.zt.base.model.ZTOrderPayInfo;
import com.zt.base.model.coupon.CouponModelV2;
import com.app.base.model.flight.AdditionalProductModel;
import com.zt.base.model.flight.CabinCombination;
import com.zt.base.model.flight.CabinDetailListModel;
import com.zt.base.model.flight.CabinDetailModel;
import com.zt.base.model.flight.CabinSimpleModel;
import com.zt.base.model.flight.FlightDetailModel;
import com.zt.base.model.flight.FlightInvoiceRelateModel;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.flight.FlightRadarVendorInfo;
import com.app.base.model.flight.FlightUserCouponInfo;
import com.zt.base.model.flight.QueryFlightSegmentModel;
import com.zt.base.model.flight.SubContactModel;
import com.app.base.refresh.UIScrollViewNestListView;
import com.app.base.uc.IcoView;
import com.app.base.uc.OnSelectDialogListener;
import com.zt.base.uc.SimpleDialogShow;
import com.app.base.uc.SwitchButton;
import com.app.base.uc.UIBottomPopupView;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.DateUtil;
import com.zt.base.utils.IDCard;
import com.app.base.utils.JsonTools;
import com.app.base.utils.PubFun;
import com.app.base.utils.RegularUtil;
import com.app.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.widget.citypicker.AreaModel;
import com.zt.flight.R;
import com.zt.flight.adapter.CabinCombinationAdapter;
import com.zt.flight.adapter.CabinListAdapter;
import com.zt.flight.adapter.InsuranceAdapter;
import com.zt.flight.adapter.PassengerAdapter;
import com.zt.flight.anim.FlightViewAnimator;
import com.zt.flight.api.FlightLowestPriceApi;
import com.zt.flight.comparator.CabinDetailComparator;
import com.zt.flight.helper.FlightConfigUtil;
import com.zt.flight.helper.FlightNavigator;
import com.zt.flight.helper.PassengerCheckUtil;
import com.zt.flight.model.FavCheckModel;
import com.zt.flight.model.FlightSegmentModel;
import com.zt.flight.model.FlightValidationModel;
import com.zt.flight.model.FlightValidationSegment;
import com.zt.flight.model.SubDeliveryModel;
import com.zt.flight.model.SubInvoiceModel;
import com.zt.flight.model.SubPassengerModel;
import com.zt.flight.model.SubPriceModel;
import com.zt.flight.model.SubProductModel;
import com.app.base.model.flight.SubResult;
import com.zt.flight.model.SubmitFlightOrderModel;
import com.zt.flight.model.VerifyBookFlightModel;
import com.zt.flight.model.VerifyBookModel;
import com.zt.flight.model.VerifyBookPassengerModel;
import com.zt.flight.model.VerifyBookRepeatFlightModel;
import com.zt.flight.model.VerifyBookResponseModel;
import com.zt.flight.model.VerifyCheckFlight;
import com.zt.flight.presenter.FlightOrderInputPresenter;
import com.zt.flight.presenter.contract.FlightOrderInputView;
import com.zt.flight.uc.FlightDetailTransferView;
import com.zt.flight.uc.FlightDetailView;
import com.zt.flight.common.widget.FlightInputPriceView;
import com.zt.flight.common.widget.FlightPriceInfo;
import com.zt.flight.uc.ProductDescDialog;
import com.zt.flight.uc.VerifyLoadingDialog;

import org.simple.eventbus.EventBus;

import ctrip.business.login.CTLoginManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the presenter's view and as the item-click listener for both cabin popups; onZTItemClick
 * receives refund and submit actions from the single-cabin adapter and from the round-trip
 * combination adapter.
 */
public class FlightOrderInputActivity extends ZTMVPBaseActivity implements ZTBaseAdapter.OnZTItemClickListener, FlightOrderInputView {

    private UIScrollViewNestListView insuranceListView;
    private SwitchButton invoiceSwitch;
    private UIBottomPopupView priceDetailPopup, cabinListPopup, ageLimitPopup;
    private LayoutInflater layoutInflater;
    private IcoView totalUpIcon;
    private LinearLayout headTripLayout;
    private RadioGroup invoiceGroup;
    private UIScrollViewNestListView passengerListView;
    /**
     * Passengers currently on the order. It is handed to passengerAdapter.add after each change,
     * and it is replaced as a whole when restored from preferences or when the passenger picker
     * returns its result.
     */
    private ArrayList<PassengerModel> passengers = new ArrayList<>();
    private List<AdditionalProductModel> additionalProducts = new ArrayList<>();
    /**
     * Products the user has ticked. It starts from each product's default selection in
     * initInsuranceList and is replaced by the adapter's result list on every change.
     * updateTotalPrice, refreshPriceDetail, buildSubmitModel, openCouponPicker and the
     * email-invoice rows all read it.
     */
    private List<AdditionalProductModel> selectedProducts = new ArrayList<>();
    /**
     * Round-trip cabin pairs loaded once through the presenter and reused by onCabinChangeClick;
     * null or empty means they still have to be fetched.
     */
    private List<CabinCombination> cabinCombinations;
    private View priceBottomView;
    private LinearLayout toTripPriceLayout;
    private LinearLayout roundTripPriceLayout;
    private LinearLayout productPriceLayout;

    private InsuranceAdapter insuranceAdapter;
    private PassengerAdapter passengerAdapter;
    //航班详情dialog
    private LinearLayout detailDialogView;
    private SimpleDialogShow simpleDialog;

    private String passengerHint;
    private double totalPrice;
    /**
     * Per-passenger price parts, summed over every cabin segment by computePriceSums. For example,
     * a two-segment order with adult market prices 800 and 600 holds 1400. updateTotalPrice
     * multiplies these sums by the category counts. Children on adult tickets pay
     * adultMarketPriceSum but keep their own tax and fuel sums.
     */
    private double adultMarketPriceSum, adultAirportTaxSum, adultFuelPriceSum, childMarketPriceSum,
            childAirportTaxSum, childFuelPriceSum, babyMarketPriceSum,
            babyAirportTaxSum, babyFuelPriceSum, childAsAdultAirportTaxSum, childAsAdultFuelPriceSum;

    /**
     * Set to true by renderCabinInfo when the cabin list's product type is 2. It turns off
     * special-price handling, sets verify trip type 1 and selects the go/return labels in the trip
     * header.
     */
    private boolean isRoundTrip = false;

    private FlightQueryModel queryModel;
    private CabinDetailListModel cabinDetailListModel;
    private FlightInvoiceRelateModel invoiceRelateModel;
    private FlightDetailModel flightDetailModel;
    private FlightRadarVendorInfo radarInfo;
    private CouponModelV2 coupon;

    /**
     * Copied from the single cabin segment; it only selects the wording of the passenger-range
     * warning in validateInput.
     */
    private boolean isCompositionPrice;
    /**
     * 是否可重复下订单
     */
    private boolean repeatOrderCancel = false;

    /**
     * 下单校验时的提示窗
     */
    private VerifyLoadingDialog verifyDialog;
    private ProductDescDialog refundRuleDialog;

    /**
     * Ticket rules of the booked cabins, rewritten in renderCabinInfo, where the last segment in
     * sorted order decides each flag. They gate child and baby bookings in validateInput, choose
     * the hint text, and trigger the child-to-adult ticket conversion in refreshPassengerHint.
     */
    private boolean hasChildTicket = true;
    private boolean hasBabyTicket = true;
    private boolean supportAdultChild = true;
    /**
     * Time of the last initData run; isSessionExpired treats the page as stale once 25 minutes
     * have passed since this moment.
     */
    private long pageOpenTime;
    /**
     * True while the redirect dialog from showTurnDialog is on screen, so onResume does not open a
     * second copy of it.
     */
    private boolean isTurnToListShowing;

    /**
     * These counts are rebuilt by refreshPassengerHint from each passenger's ticket type.
     * updateTotalPrice and refreshPriceDetail multiply by them, and babies are left out of the
     * seat total in validateInput.
     */
    private int adultCount = 0;         //成人数量
    private int childAsAdultCount = 0;     //儿童买成人票数量
    private int childCount = 0;         //儿童数量
    private int babyCount = 0;         //婴儿数量
    /**
     * Allowed passenger range and age limit. They are taken from the cabin only when the cabin
     * list has exactly one segment; a maximum of 0 skips the range check in validateInput.
     */
    private int minPassengerNum;
    private int maxPassengerNum;
    private String passengerAgeLimit;
    /**
     * Seats available for the order: the smallest segment inventory after renderCabinInfo,
     * possibly lowered later by updateSeatLimit. A value of 0 means not yet set, which is why
     * resetSeatLimit clears it before a cabin switch reruns initData.
     */
    private int maxSeatCount = 0;

    private FlightOrderInputPresenter presenter;

    /**
     * Set when the coupon row is tapped while logged out, so the login result handler opens the
     * coupon picker afterwards; it is cleared on both a successful and a cancelled login.
     */
    private boolean isCouponLoginPending = false;

    /**
     * Reused list of key-values sent to the coupon chooser; openCouponPicker clears it before
     * refilling it, so entries never pile up across calls.
     */
    private List<KeyValueModel> couponKeyValues = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        presenter = new FlightOrderInputPresenter(this);
        registerPresenter(presenter);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_order_input);

        // View lookup must come before loadIntentData and initData: the radar tag, the invoice
        // switch read by updateTotalPrice, and the passenger and insurance list views all come
        // from initViews.
        initTitleBar();
        initViews();
        Intent _thisIntent = getIntent();
        loadIntentData(_thisIntent);
        // Runs only after the Intent models are loaded, because every step inside initData
        // dereferences cabinDetailListModel and queryModel.
        initData();
        addUmentEventWatch("Flight_checkout");
        // Runs after initData so the trace can read the cabin list and query that were loaded
        // above.
        logBookingTrace();
    }

    /**
     * Set when add-passenger is tapped while logged out, so the passenger picker opens once the
     * login result comes back successfully.
     */
    private boolean isAddPassengerLoginPending = false;

    /**
     * Pulls the models passed by the previous screen. A non-null userCouponInfo is turned into a
     * CouponModelV2, so it is priced and shown exactly like a coupon picked on this page.
     */
    private void loadIntentData(Intent _thisIntent) {
        queryModel = (FlightQueryModel) _thisIntent.getSerializableExtra("flightQueryModel");
        cabinDetailListModel = (CabinDetailListModel) _thisIntent.getSerializableExtra("cabinList");
        flightDetailModel = (FlightDetailModel) _thisIntent.getSerializableExtra("flightDetail");

        FlightUserCouponInfo couponInfo = (FlightUserCouponInfo) _thisIntent.getSerializableExtra("userCouponInfo");
        if (couponInfo != null) {
            coupon = new CouponModelV2();
            coupon.setCouponDisplayName(couponInfo.getCouponName());
            coupon.setCouponCode(couponInfo.getCouponNumber());
            coupon.setCouponId(Long.valueOf(couponInfo.getCouponId()));
            coupon.setCouponPrice(couponInfo.getCouponPrice());

        }

        radarInfo = (FlightRadarVendorInfo) _thisIntent.getSerializableExtra("radarInfo");

        // The tag is shown only when radar info carries a description; its animation is posted on
        // the view itself to start 3700 ms later.
        if (radarInfo != null && StringUtil.strIsNotEmpty(radarInfo.getTagDesc())) {
            final TextView radarTagView = AppViewUtil.setText(FlightOrderInputActivity.this , R.id.txtHeadRadarTag , radarInfo.getTagDesc());
            radarTagView.setVisibility(View.VISIBLE);
            radarTagView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FlightViewAnimator.playTagAnimation(radarTagView, 700, 1);
                }
            }, 3700);
        }
        // Runs here, after flightDetailModel is read, because the comparison needs both the list
        // price from the query and the detail's lowest cabin price.
        checkPriceChange();

    }

    /**
     * Compares the price shown on the list page with the detail's lowest cabin price. A list price
     * of 0 skips the check. Example: list 800 and detail 850 gives a rise of 50 and a choice
     * dialog whose confirm closes this page; list 850 and detail 800 only shows a notice of a 50
     * drop; equal prices do nothing. Either change also posts true on the event tag
     * UPDATE_FLIHGT_QUERY_RESULT.
     */
    private void checkPriceChange() {
        if (queryModel.getListPrice() != 0) {
            if (isSpecialPriceApplicable()) {
                double listPrice = queryModel.getListPrice();
                double detailPrice = flightDetailModel.getLowestPriceCabin().getPrice();
                if (listPrice < detailPrice) {
                    EventBus.getDefault().post(true, "UPDATE_FLIHGT_QUERY_RESULT");
                    String message = String.format("机票价格发生变动，从%s变至%s，上涨%s", "¥" + PubFun.subZeroAndDot(listPrice),
                            "¥" + PubFun.subZeroAndDot(detailPrice), "¥" + PubFun.subZeroAndDot(detailPrice - listPrice));
                    BaseBusinessUtil.selectDialog(this, new OnSelectDialogListener() {
                        @Override
                        public void onSelect(boolean confirm) {
                            if (confirm) {
                                finish();
                            }
                        }
                    }, "价格变动提醒", message, "接受新价", "重新选择");
                }
                if (listPrice > detailPrice) {
                    EventBus.getDefault().post(true, "UPDATE_FLIHGT_QUERY_RESULT");
                    BaseBusinessUtil.showWaringDialog(this, "价格变动提醒",
                            String.format("机票价格发生变动，从%s变至%s，下降%s", "¥" + PubFun.subZeroAndDot(listPrice),
                                    "¥" + PubFun.subZeroAndDot(detailPrice), "¥" + PubFun.subZeroAndDot(listPrice - detailPrice)));
                }
            }
        }
    }

    /**
     * Order matters here. The sums come first for the total; renderCabinInfo sets maxSeatCount,
     * the ticket flags and invoiceRelateModel, which initPassengerList and restoreLastBookInfo
     * read; the passenger adapter must exist before restore adds to it; initInsuranceList fills
     * selectedProducts before updateTotalPrice uses them. It also reruns after a cabin switch,
     * which resets the session clock.
     */
    private void initData() {
        pageOpenTime = System.currentTimeMillis();
        computePriceSums();
        renderCabinInfo();
        initPassengerList();
        restoreLastBookInfo();
        initInsuranceList();
        updateTotalPrice();
        // Starts favourite-check polling only for a logged-in user; a later login restarts it from
        // onActivityResult.
        checkFavoriteOnStart();
    }

    /**
     * 已登录时验证订单舱位信息
     */
    private void checkFavoriteOnStart() {
        if (CTLoginManager.getInstance().getUserInfoModel() != null) {
            // The retry count comes from config with a default of 3, which means up to three
            // checkFavorite calls in total.
            checkFavorite(ZTConfig.getInt("flight_fav_check_retry_time", 3));
        }
    }

    private void initTitleBar() {
        setStatusBarColor(ThemeUtil.getAttrsColor(context, R.attr.main_color), 0);
        //设置标题
        AppViewUtil.setVisibility(this, R.id.layExchange, View.GONE);
        AppViewUtil.setVisibility(this, R.id.txtCenterTitle, View.VISIBLE);
        AppViewUtil.setText(this, R.id.txtCenterTitle, "订单填写");
        //返回
        FrameLayout btnBack = (FrameLayout) findViewById(R.id.flayBackLayout);
        // Back taps go through onClick to handleBackPress, the same path the hardware back key
        // takes through onKeyBack.
        btnBack.setOnClickListener(this);
    }

    @Override
    public String zxGeneratePageId() {
        return "10320660146";
    }

    @Override
    public String tyGeneratePageId() {
        return "10320660158";
    }

    private void initViews() {
        layoutInflater = LayoutInflater.from(context);

        insuranceListView = (UIScrollViewNestListView) findViewById(R.id.listFlyInsurance);
        invoiceSwitch = (SwitchButton) findViewById(R.id.sbtnBill);
        priceDetailPopup = (UIBottomPopupView) findViewById(R.id.flight_price_detail_pop);
        cabinListPopup = (UIBottomPopupView) findViewById(R.id.flight_cabin_list_pop);
        ageLimitPopup = (UIBottomPopupView) findViewById(R.id.flight_age_limit_pop);
        totalUpIcon = (IcoView) findViewById(R.id.ibtnFlyTotalUp);
        headTripLayout = (LinearLayout) findViewById(R.id.layHeadTrip);
        invoiceGroup = (RadioGroup) findViewById(R.id.invoiceGroup);
        passengerListView = (UIScrollViewNestListView) findViewById(R.id.listFlyPassenger);

        // Every tappable row is routed to this activity's onClick, which branches on the view id.
        AppViewUtil.setClickListener(this, R.id.layCoupon, this);
        AppViewUtil.setClickListener(this, R.id.layFlyPriceDetail, this);
        AppViewUtil.setClickListener(this, R.id.btnFlyBook, this);
        AppViewUtil.setClickListener(this, R.id.layHead, this);
        AppViewUtil.setClickListener(this, R.id.txtHeadRefundRemark, this);
        AppViewUtil.setClickListener(this, R.id.layFlyAddress, this);
        AppViewUtil.setClickListener(this, R.id.layNotifyMessage, this);
        AppViewUtil.setClickListener(this, R.id.radioPerson, this);
        AppViewUtil.setClickListener(this, R.id.radioCompany, this);
        AppViewUtil.setClickListener(this, R.id.radioGovernment, this);
        AppViewUtil.setClickListener(this, R.id.imgFlyAddPassenger, this);
        AppViewUtil.setClickListener(this, R.id.flyContact, this);
        AppViewUtil.setClickListener(this, R.id.txtHeadPriceMore, this);
        AppViewUtil.setClickListener(this, R.id.icoFlyInvoiceTax, this);
        // The coupon row is visible only when the flight_show_coupon config flag is on; its
        // default is off.
        AppViewUtil.setVisibility(this, R.id.layCoupon, ZTConfig.getBoolean("flight_show_coupon", false) ? View.VISIBLE : View.GONE);
        // One reusable dialog shows the flight detail content; it spans the full width and closes
        // on an outside touch.
        simpleDialog = new SimpleDialogShow();
        simpleDialog.setCanceledOnTouchOutside(true);
        simpleDialog.setWidthScale(1.0);

        // Keeps the arrow icon beside the total in step with whether the price popup is open.
        priceDetailPopup.setPopupVisiableListener(new UIBottomPopupView.IPopupBottomVisiableListener() {
            @Override
            public void showState(boolean isShow) {
                totalUpIcon.setSelect(isShow);
            }
        });

        // Turning the switch on shows the invoice block and adds the delivery fee through
        // showInvoice; turning it off hides the block and reprices without the fee. showInvoice
        // may turn the switch back off, which re-enters this listener with false.
        invoiceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView != null && isChecked) {
                    AppViewUtil.setVisibility(FlightOrderInputActivity.this, R.id.layInvoice, View.VISIBLE);
                    showInvoice();
                    addUmentEventWatch("Fcheckout_invoice");
                } else {
                    AppViewUtil.setVisibility(FlightOrderInputActivity.this, R.id.layInvoice, View.GONE);
                    updateTotalPrice();
                }
            }
        });
    }

    /**
     * Rebuilds the product list from the cabin model and starts selectedProducts from each
     * product's default selected flag. With no products the list is hidden and selectedProducts
     * stays empty, so updateTotalPrice adds no product cost.
     */
    private void initInsuranceList() {
        selectedProducts.clear();
        if (cabinDetailListModel.getAdditionalProducts() != null &&
                cabinDetailListModel.getAdditionalProducts().size() != 0) {
            insuranceListView.setVisibility(View.VISIBLE);
            additionalProducts = cabinDetailListModel.getAdditionalProducts();
            for (AdditionalProductModel model : additionalProducts) {
                if (model.isSelected()) {
                    selectedProducts.add(model);
                }
            }
            insuranceAdapter = new InsuranceAdapter(context, additionalProducts, R.layout.flight_list_item_insurance,
                    new InsuranceAdapter.OnProductListener() {
                // A selection change replaces selectedProducts with the adapter's list, then
                // reprices and shows or hides the email-invoice rows.
                @Override
                public void onSelectionChanged(List<AdditionalProductModel> result) {
                    selectedProducts = result;
                    updateTotalPrice();
                    updateEmailInvoice();
                }

                @Override
                public void onDetailClicked(AdditionalProductModel model) {
                    showProductDescription(model);
                }
            });
            insuranceListView.setAdapter(insuranceAdapter);
            // Called once here as well so the email rows match the default selection before any
            // tap.
            updateEmailInvoice();
        } else {
            insuranceListView.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the description text from config, then, only when the show_flight_email_invoice flag is
     * on (default off), shows the email-invoice rows while at least one product is selected and
     * hides them otherwise. With the flag off their visibility is left untouched.
     */
    private void updateEmailInvoice() {
        String emailInvoiceDesc = ZTConfig.getString("flight_email_invoice_desc", "电子发票将在出行之后一个工作日内发送到您邮箱");
        AppViewUtil.setText(this, R.id.txt_fly_email_invoice_desc, emailInvoiceDesc);
        if (ZTConfig.getBoolean("show_flight_email_invoice", false)) {
            if (selectedProducts != null && selectedProducts.size() > 0) {
                AppViewUtil.setVisibility(this, R.id.lineEmail, View.VISIBLE);
                AppViewUtil.setVisibility(this, R.id.txt_fly_email_invoice_desc, View.VISIBLE);
                AppViewUtil.setVisibility(this, R.id.layEmail, View.VISIBLE);
            } else {
                AppViewUtil.setVisibility(this, R.id.lineEmail, View.GONE);
                AppViewUtil.setVisibility(this, R.id.txt_fly_email_invoice_desc, View.GONE);
                AppViewUtil.setVisibility(this, R.id.layEmail, View.GONE);
            }
        }
    }

    /**
     * Refreshes the passenger section after any change: it shows or hides dividers and contact
     * rows, may prefill the contact, recounts the ticket categories and rewrites the hint.
     * updateTotalPrice and refreshPriceDetail depend on the counts it leaves behind, so it must
     * run before them.
     */
    private void refreshPassengerHint() {
        if (passengers.size() > 0) {
            AppViewUtil.setVisibility(this, R.id.lineFlyPassenger, View.VISIBLE);
            AppViewUtil.setVisibility(this, R.id.lineFlyAddPassenger, View.VISIBLE);
        } else {
            AppViewUtil.setVisibility(this, R.id.lineFlyPassenger, View.GONE);
        }
        // When the cabin needs contact details, the name and ID rows appear and the email rows are
        // hidden.
        if (cabinDetailListModel.isNeedContactDetail()) {
            AppViewUtil.setVisibility(this, R.id.layoutFlyContactName, View.VISIBLE);
            AppViewUtil.setVisibility(this, R.id.layoutFlyContactCode, View.VISIBLE);
            AppViewUtil.setVisibility(this, R.id.lineFlyContactName, View.VISIBLE);
            AppViewUtil.setVisibility(this, R.id.lineFlyContactCode, View.VISIBLE);
            AppViewUtil.setVisibility(this, R.id.viewFLyContact, View.VISIBLE);
            AppViewUtil.setVisibility(this, R.id.lineFlyPassenger, View.GONE);
            AppViewUtil.setVisibility(this, R.id.lineFlyEmail, View.GONE);
            AppViewUtil.setVisibility(this, R.id.layoutFlyEmail, View.GONE);
            if (passengers.size() == 0) {
                AppViewUtil.setVisibility(this, R.id.lineFlyAddPassenger, View.GONE);
            }
            // Prefills the contact only while both contact fields are empty, using the first
            // passenger who is an adult on an ID card; a missing Chinese name falls back to the
            // English first and last names joined by a slash.
            if (passengers.size() > 0 &&
                    StringUtil.strIsEmpty(AppViewUtil.getText(this, R.id.etFlyContactName)) &&
                    StringUtil.strIsEmpty(AppViewUtil.getText(this, R.id.etFlyContactCode))) {
                for (int i = 0; i < passengers.size(); i++) {
                    PassengerModel passenger = passengers.get(i);
                    if ("身份证".equals(passenger.getPassportType()) && "成人票".equals(passenger.getPassengerType())) {
                        String nameText;
                        if (StringUtil.strIsEmpty(passenger.getPassengerName())) {
                            nameText = passenger.getPassengerENFirstName() + "/" + passenger.getPassengerENLastName();
                        } else {
                            nameText = passenger.getPassengerName();
                        }
                        AppViewUtil.setText(this, R.id.etFlyContactName, nameText);
                        AppViewUtil.setText(this, R.id.etFlyContactCode, passenger.getPassportCode());
                        break;
                    }
                }
            }
        } else {
            AppViewUtil.setVisibility(this, R.id.layoutFlyContactName, View.GONE);
            AppViewUtil.setVisibility(this, R.id.layoutFlyContactCode, View.GONE);
            AppViewUtil.setVisibility(this, R.id.lineFlyContactName, View.GONE);
            AppViewUtil.setVisibility(this, R.id.lineFlyContactCode, View.GONE);
            AppViewUtil.setVisibility(this, R.id.viewFLyContact, View.GONE);
            AppViewUtil.setVisibility(this, R.id.lineFlyEmail, View.GONE);
            AppViewUtil.setVisibility(this, R.id.layoutFlyEmail, View.GONE);
        }
        // The counts start from zero on each call and are rebuilt from the current passengers.
        adultCount = 0;
        childAsAdultCount = 0;
        childCount = 0;
        babyCount = 0;
        for (PassengerModel model : passengers) {
            // A child passenger is moved to an adult ticket when the cabin sells no child tickets
            // but allows children on adult fares; the change is written into the passenger model
            // itself, so it is also what buildSubmitModel sends.
            if (model.getPassengerType().equals("儿童票") && !hasChildTicket && supportAdultChild) {
                model.setTicketType("成人票");
            }
            // Only the ticket type decides the category. A passenger with no ticket type is
            // counted nowhere, and an adult ticket held by a child passenger counts as
            // childAsAdult.
            if (StringUtil.strIsNotEmpty(model.getTicketType())) {
                if (model.getTicketType().equals("成人票")) {
                    if (model.getPassengerType().equals("成人票")) {
                        adultCount++;
                    } else if (model.getPassengerType().equals("儿童票")) {
                        childAsAdultCount++;
                    }
                } else if (model.getTicketType().equals("儿童票")) {
                    childCount++;
                } else if (model.getTicketType().equals("婴儿票")) {
                    babyCount++;
                }
            }
        }
        // The hint wording follows the two ticket flags, and children on adult tickets are shown
        // among the children. Example: 2 adults, one child on an adult ticket and one on a child
        // ticket, with both flags true, gives 成人2人 儿童2人 婴儿0人.
        if (hasChildTicket && hasBabyTicket) {
            passengerHint = "成人" + adultCount + "人 儿童" + (childAsAdultCount + childCount) + "人 婴儿" + babyCount + "人";
        } else if (hasChildTicket && !hasBabyTicket) {
            passengerHint = "成人" + adultCount + "人 儿童" + (childAsAdultCount + childCount) + "人 婴儿不可订";
        } else if (!hasChildTicket && hasBabyTicket) {
            passengerHint = "成人" + adultCount + "人 儿童不可订 婴儿" + babyCount + "人";
        } else {
            passengerHint = "成人" + adultCount + "人 儿童/婴儿不可订";
        }
        AppViewUtil.setText(this, R.id.txtPassengerHint, passengerHint);
    }

    private void initPassengerList() {
        // The adapter is built with the current child-ticket flags, so this must follow
        // renderCabinInfo.
        passengerAdapter = new PassengerAdapter(this, hasChildTicket, supportAdultChild);
        passengerAdapter.setOnPassengerChangeListener(new PassengerAdapter.OnPassengerChangeListener() {
            @Override
            public void onPassengerRemoved(int position) {
                // Removal updates the activity's list first and then hands the whole list back to
                // the adapter, before the counts and the total are redone.
                passengers.remove(position);
                passengerAdapter.add(passengers);
                refreshPassengerHint();
                updateTotalPrice();
            }

            @Override
            public void onPassengerAdded(int position) {
                refreshPassengerHint();
                updateTotalPrice();
            }

            @Override
            public void onPassengerClicked(int position) {

            }
        });
        passengerListView.setAdapter(passengerAdapter);
    }

    /**
     * Zeroes all eleven sums and then adds each segment's prices into them, so calling it again
     * after a cabin switch never double-counts.
     */
    private void computePriceSums() {
        adultMarketPriceSum = 0.0;
        adultAirportTaxSum = 0.0;
        adultFuelPriceSum = 0.0;
        childMarketPriceSum = 0.0;
        childAirportTaxSum = 0.0;
        childFuelPriceSum = 0.0;
        babyMarketPriceSum = 0.0;
        babyAirportTaxSum = 0.0;
        babyFuelPriceSum = 0.0;
        childAsAdultAirportTaxSum = 0.0;
        childAsAdultFuelPriceSum = 0.0;
        for (CabinDetailModel detailModel : cabinDetailListModel.getCabinDetailList()) {

            // The adult market price is reduced per segment only when the special price applies
            // and the radar special price type is 1. Example: a segment price of 800 with a
            // special price of 50 adds 750.
            if (isSpecialPriceApplicable()) {
                if (radarInfo != null && radarInfo.getSpecialPriceInfo() != null) {
                    if (radarInfo.getSpecialPriceInfo().getType() == 1) {
                        adultMarketPriceSum += (detailModel.getAdultMarketPrice() - radarInfo.getSpecialPriceInfo().getPrice());
                    } else {
                        adultMarketPriceSum += detailModel.getAdultMarketPrice();
                    }
                } else {
                    adultMarketPriceSum += detailModel.getAdultMarketPrice();
                }

            } else {
                adultMarketPriceSum += detailModel.getAdultMarketPrice();
            }

            adultAirportTaxSum += detailModel.getAdultAirportTaxPrice();
            adultFuelPriceSum += detailModel.getAdultFuelPrice();
            childMarketPriceSum += detailModel.getChildMarketPrice();
            childAirportTaxSum += detailModel.getChildAirportTaxPrice();
            childFuelPriceSum += detailModel.getChildFuelPrice();
            babyMarketPriceSum += detailModel.getBabyMarketPrice();
            babyAirportTaxSum += detailModel.getBabyAirportTaxPrice();
            babyFuelPriceSum += detailModel.getBabyFuelPrice();
            childAsAdultAirportTaxSum += detailModel.getChildAsAdultAirportTaxPrice();
            childAsAdultFuelPriceSum += detailModel.getChildAsAdultFuelPrice();
        }
    }

    /**
     * Recomputes the total from the shared sums and counts and refreshes the coupon row. Delivery
     * is added only while the invoice switch is on, and the coupon is subtracted. Example: 2
     * adults with adult sums of market 1000, tax 50 and fuel 20 give 2140; one type P product at
     * 30 over two segments adds 30×2×2 = 120; a 20 coupon leaves 2240.
     */
    private void updateTotalPrice() {
        double insurancePrice = 0;
        double deliveryPrice = 0;
        double couponPrice = 0;
        // invoiceRelateModel is read only while the switch is on; showInvoice turns the switch off
        // when that model is null.
        if (invoiceSwitch.isChecked()) {
            deliveryPrice = invoiceRelateModel.getDeliveryPrice();
        }
        refreshCouponInfo();
        if (coupon != null) {
            couponPrice = coupon.getCouponPrice();
        }
        // With no passengers the total is set to 0 and shown as ---, and the arrow to the price
        // popup is hidden.
        if (passengers == null || passengers.size() == 0) {
            AppViewUtil.setText(this, R.id.txtFlyTotal, "---");
            totalPrice = 0;
            totalUpIcon.setVisibility(View.GONE);
            AppViewUtil.setVisibility(this, R.id.txtFlyTotalUp, View.GONE);
        } else {
            // Children on adult tickets pay the adult market sum but their own child-as-adult tax
            // and fuel sums.
            double totalSum = (adultMarketPriceSum) * adultCount + (adultMarketPriceSum) * childAsAdultCount +
                    (childMarketPriceSum) * childCount + (babyMarketPriceSum) * babyCount +
                    (adultAirportTaxSum * adultCount + childAsAdultAirportTaxSum * childAsAdultCount + childAirportTaxSum * childCount + babyAirportTaxSum * babyCount) +
                    (adultFuelPriceSum * adultCount + childAsAdultFuelPriceSum * childAsAdultCount + childFuelPriceSum * childCount + babyFuelPriceSum * babyCount);

            // Products of type P are priced per passenger per segment; every other product is
            // charged once for the whole order.
            for (AdditionalProductModel model : selectedProducts) {
                if (model.getProductType().equals("P")) {
                    insurancePrice += model.getPrice() * passengers.size() *
                            cabinDetailListModel.getCabinDetailList().size();
                } else {
                    insurancePrice += model.getPrice();
                }
            }

            totalPrice = totalSum + insurancePrice + deliveryPrice - couponPrice;

            AppViewUtil.setText(this, R.id.txtFlyTotal, "¥" + PubFun.subZeroAndDot(totalPrice));
            totalUpIcon.setVisibility(View.VISIBLE);
            AppViewUtil.setVisibility(this, R.id.txtFlyTotalUp, View.VISIBLE);
        }
    }

    /**
     * Fills the price popup on demand. Its view is inflated once, and its three row containers are
     * emptied on each call so rows never duplicate across openings.
     */
    private void refreshPriceDetail() {

        if (priceBottomView == null) {
            priceBottomView = layoutInflater.inflate(R.layout.layout_flight_order_input_bottom, null);
            toTripPriceLayout = (LinearLayout) priceBottomView.findViewById(R.id.layFlyToInput);
            roundTripPriceLayout = (LinearLayout) priceBottomView.findViewById(R.id.layFlyRoundInput);
            productPriceLayout = (LinearLayout) priceBottomView.findViewById(R.id.layFlyProductInput);
            priceDetailPopup.setContentView(priceBottomView);
        }

        toTripPriceLayout.removeAllViews();
        roundTripPriceLayout.removeAllViews();
        productPriceLayout.removeAllViews();

        CabinDetailModel firstTrip = null;
        CabinDetailModel secondTrip = null;

        // Product types 3 and 4 show one combined block built from the summed prices; other types
        // show the first segment and, if present, the second one separately, in sorted list order.
        if (cabinDetailListModel.getProductType() == 4 || cabinDetailListModel.getProductType() == 3) {
            firstTrip = new CabinDetailModel();

            firstTrip.setAdultMarketPrice(adultMarketPriceSum);
            firstTrip.setAdultAirportTaxPrice(adultAirportTaxSum);
            firstTrip.setAdultFuelPrice(adultFuelPriceSum);
            firstTrip.setChildAsAdultAirportTaxPrice(childAsAdultAirportTaxSum);
            firstTrip.setChildAsAdultFuelPrice(childAsAdultFuelPriceSum);
            firstTrip.setChildMarketPrice(childMarketPriceSum);
            firstTrip.setChildAirportTaxPrice(childAirportTaxSum);
            firstTrip.setChildFuelPrice(childFuelPriceSum);
            firstTrip.setBabyMarketPrice(babyMarketPriceSum);
            firstTrip.setBabyAirportTaxPrice(babyAirportTaxSum);
            firstTrip.setBabyFuelPrice(babyFuelPriceSum);

        } else {
            firstTrip = cabinDetailListModel.getCabinDetailList().get(0);

            if (cabinDetailListModel.getCabinDetailList().size() > 1) {
                secondTrip = cabinDetailListModel.getCabinDetailList().get(1);
            }
        }

        if (firstTrip != null) {

            // One row is added per passenger category with a nonzero count; the child-on-adult row
            // uses the adult market price with its own tax and fuel.
            if (adultCount > 0) {
                FlightInputPriceView layFlyIn = new FlightInputPriceView(context);

                if (isSpecialPriceApplicable()) {
                    if (radarInfo != null && radarInfo.getSpecialPriceInfo() != null) {
                        if (radarInfo.getSpecialPriceInfo().getType() == 1) {
                            firstTrip.getAdultMarketPrice();
                        }
                    }
                } else {
                    firstTrip.getAdultMarketPrice();
                }

                layFlyIn.setPrice(new FlightPriceInfo("成人票", firstTrip.getAdultMarketPrice(), firstTrip.getAdultAirportTaxPrice(), firstTrip.getAdultFuelPrice()), adultCount);
                toTripPriceLayout.addView(layFlyIn);
            }

            if (childAsAdultCount > 0) {
                FlightInputPriceView layFlyIn = new FlightInputPriceView(context);
                layFlyIn.setPrice(new FlightPriceInfo("儿童订成人票", firstTrip.getAdultMarketPrice(), firstTrip.getChildAsAdultAirportTaxPrice(), firstTrip.getChildAsAdultFuelPrice()), childAsAdultCount);
                toTripPriceLayout.addView(layFlyIn);
            }

            if (childCount > 0) {
                FlightInputPriceView layFlyIn = new FlightInputPriceView(context);
                layFlyIn.setPrice(new FlightPriceInfo("儿童票", firstTrip.getChildMarketPrice(), firstTrip.getChildAirportTaxPrice(), firstTrip.getChildFuelPrice()), childCount);
                toTripPriceLayout.addView(layFlyIn);
            }

            if (babyCount > 0) {
                FlightInputPriceView layFlyIn = new FlightInputPriceView(context);
                layFlyIn.setPrice(new FlightPriceInfo("婴儿票", firstTrip.getBabyMarketPrice(), firstTrip.getBabyAirportTaxPrice(), firstTrip.getBabyFuelPrice()), babyCount);
                toTripPriceLayout.addView(layFlyIn);
            }
        }

        // A second segment shows the return block; without one, the first block's heading is
        // hidden.
        if (secondTrip != null) {

            AppViewUtil.setVisibility(priceBottomView, R.id.line_round, View.VISIBLE);
            AppViewUtil.setVisibility(priceBottomView, R.id.txtFlyRoundInput, View.VISIBLE);
            roundTripPriceLayout.setVisibility(View.VISIBLE);

            if (adultCount > 0) {
                FlightInputPriceView layFlyIn = new FlightInputPriceView(context);
                layFlyIn.setPrice(new FlightPriceInfo("成人票", secondTrip.getAdultMarketPrice(), secondTrip.getAdultAirportTaxPrice(), secondTrip.getAdultFuelPrice()), adultCount);
                roundTripPriceLayout.addView(layFlyIn);
            }

            if (childAsAdultCount > 0) {
                FlightInputPriceView layFlyIn = new FlightInputPriceView(context);
                layFlyIn.setPrice(new FlightPriceInfo("儿童订成人票", secondTrip.getAdultMarketPrice(), secondTrip.getChildAsAdultAirportTaxPrice(), secondTrip.getChildAsAdultFuelPrice()), childAsAdultCount);
                roundTripPriceLayout.addView(layFlyIn);
            }

            if (childCount > 0) {
                FlightInputPriceView layFlyIn = new FlightInputPriceView(context);
                layFlyIn.setPrice(new FlightPriceInfo("儿童票", secondTrip.getChildMarketPrice(), secondTrip.getChildAirportTaxPrice(), secondTrip.getChildFuelPrice()), childCount);
                roundTripPriceLayout.addView(layFlyIn);
            }

            if (babyCount > 0) {
                FlightInputPriceView layFlyIn = new FlightInputPriceView(context);
                layFlyIn.setPrice(new FlightPriceInfo("婴儿票", secondTrip.getBabyMarketPrice(), secondTrip.getBabyAirportTaxPrice(), secondTrip.getBabyFuelPrice()), babyCount);
                roundTripPriceLayout.addView(layFlyIn);
            }
        } else {
            AppViewUtil.setVisibility(priceBottomView, R.id.txtFlyFromInput, View.GONE);
        }


        // One-way orders relabel the two blocks as first and second leg.
        if (!isRoundTrip) {
            AppViewUtil.setText(priceBottomView, R.id.txtFlyRoundInput, "第二程");
            AppViewUtil.setText(priceBottomView, R.id.txtFlyFromInput, "第一程");
        }

        // The product divider shows whenever an extra row exists: products, coupon, delivery or
        // the special discount.
        if (selectedProducts.size() > 0) {
            AppViewUtil.setVisibility(priceBottomView, R.id.line_product, View.VISIBLE);
        } else {
            AppViewUtil.setVisibility(priceBottomView, R.id.line_product, View.GONE);
        }
        // Coupon, products, delivery and discount rows follow in that order. Type P products show
        // a count of passengers times segments, for example 3 passengers over 2 segments shows
        // x6份; other products show x1份.
        if (coupon != null && StringUtil.strIsNotEmpty(coupon.getCouponPrice())) {
            AppViewUtil.setVisibility(priceBottomView, R.id.line_product, View.VISIBLE);
            addPriceRow(coupon.getCouponDisplayName(), coupon.getCouponPrice(), 1, true);
        }

        for (AdditionalProductModel model : selectedProducts) {
            if (model.getProductType().equals("P")) {
                addPriceRow(model.getProductName(), model.getPrice(),
                        passengers.size() * cabinDetailListModel.getCabinDetailList().size(), false);
            } else {
                addPriceRow(model.getProductName(), model.getPrice(), 1, false);
            }
        }

        if (invoiceSwitch.isChecked()) {
            AppViewUtil.setVisibility(priceBottomView, R.id.line_product, View.VISIBLE);
            addPriceRow(invoiceRelateModel.getDeliveryType(), invoiceRelateModel.getDeliveryPrice(), 1, false);
        }

        // The discount row shows the radar special price counted once per passenger.
        if (isSpecialPriceApplicable()) {
            if (radarInfo != null && radarInfo.getSpecialPriceInfo() != null) {
                if (radarInfo.getSpecialPriceInfo().getType() == 1) {
                    AppViewUtil.setVisibility(priceBottomView, R.id.line_product, View.VISIBLE);
                    addPriceRow("立减", radarInfo.getSpecialPriceInfo().getPrice(), passengers.size(), true);
                }
            }
        }
    }

    /**
     * Inflates a row against productPriceLayout without attaching it, so the layout parameters
     * come from that parent, then adds it. isDis prefixes the price with a minus sign, and the
     * count renders as, for example, x2份.
     */
    private void addPriceRow(String text, double price, int count, boolean isDis) {
        View rowView = layoutInflater.inflate(R.layout.item_flight_price_input_view, productPriceLayout, false);
        TextView nameText = (TextView) rowView.findViewById(R.id.txtItemName);
        TextView priceText = (TextView) rowView.findViewById(R.id.txtItemPrice);
        TextView countText = (TextView) rowView.findViewById(R.id.txtItemCount);
        nameText.setText(text);
        if (isDis) {
            priceText.setText("- ¥" + PubFun.subZeroAndDot(price));
        } else {
            priceText.setText("¥" + PubFun.subZeroAndDot(price));
        }
        countText.setText("x" + count + "份");
        productPriceLayout.addView(rowView);
    }

    private void showProductDescription(final AdditionalProductModel model){
        // Opens the description page only when the product has a description URL; otherwise the
        // tap does nothing.
        if (model.getDescriptionUrl() != null) {
            FlightNavigator.openProductDescription(context, model.getProductName(), model.getDescriptionUrl());
        }
    }

    /**
     * An expired session sends the user back to search instead of validating; otherwise booking
     * proceeds only when every input check passes.
     */
    private void onBookClick() {
        if (isSessionExpired()) {
            cancelOrderRedirect(getResources().getString(R.string.flight_turn_to_flight_list));
        } else if (validateInput()) {
            verifyAndBook();
        }
    }

    /**
     * Saves the passengers and phone for next time, then runs the repeat-order verify call behind
     * a loading dialog. Code 1 goes straight to submitOrder with the dialog still open; -1 hands
     * the repeat-order data to handleVerifyResult; any other code closes the dialog and shows the
     * message. A network error still submits the order.
     */
    private void verifyAndBook() {
        saveLastBookInfo();
        VerifyBookModel model = buildVerifyBookModel();
        showVerifyDialog();

        FlightLowestPriceApi.getInstance().verifyBook(model, new ZTCallbackBase() {
            @Override
            public void onSuccess(Object resultData) {
                handleResult((ApiReturnValue) resultData);
            }

            public void handleResult(ApiReturnValue<VerifyBookResponseModel> result) {
                int retCode = result.getCode();
                String errmsg = result.getMessage();

                if (retCode == 1) {
                    submitOrder();
                } else if (retCode == -1) {
                    dismissVerifyDialog();
                    handleVerifyResult(result.getReturnValue(), errmsg);
                } else {
                    dismissVerifyDialog();
                    BaseBusinessUtil.showWaringDialog(FlightOrderInputActivity.this, errmsg);
                }
            }

            @Override
            public void onError(TZError error) {
                submitOrder();
            }
        });
    }

    /**
     * Builds the loading dialog from each segment's cities and departure time plus the passengers;
     * trip type 1 marks a round trip and 0 anything else. It stamps verifyStartTime, which
     * handleSubmitResult uses to keep the dialog up for at least 10 seconds.
     */
    private void showVerifyDialog() {
        List<FlightValidationSegment> segments = new ArrayList<>();
        for (CabinDetailModel cabinDetail : cabinDetailListModel.getCabinDetailList()) {
            FlightModel flightVoyage = cabinDetail.getFlightOverview();
            FlightValidationSegment segment = new FlightValidationSegment();
            segment.setDepartCityName(flightVoyage.getDepartCityName());
            segment.setArrivalCityName(flightVoyage.getArriveCityName());
            segment.setDepartTime(flightVoyage.getDepartTime());
            segments.add(segment);
        }
        FlightValidationModel verifyModel = new FlightValidationModel();
        verifyModel.setSegmentList(segments);
        verifyModel.setPassengerList(passengers);
        if (isRoundTrip) {
            verifyModel.setTripType(1);
        } else {
            verifyModel.setTripType(0);
        }
        verifyDialog = new VerifyLoadingDialog(this, verifyModel);
        verifyDialog.show();
        verifyStartTime = System.currentTimeMillis();
    }

    /**
     * Guarded so it can be called when the dialog was never created or is already gone; several
     * result paths call it more than once.
     */
    private void dismissVerifyDialog() {
        if (verifyDialog != null) {
            if (verifyDialog.isShowing()) {
                verifyDialog.dismiss();
            }
        }
    }

    /**
     * Time the loading dialog was opened; read only by handleSubmitResult.
     */
    private long verifyStartTime;

    /**
     * Submits the order built from the current state. Any server response sets repeatOrderCancel
     * to true for later verify calls, and every code except 1 closes the loading dialog first.
     * Code 2 reports a price change: confirm cancels the created order and re-searches with cache
     * usage 2, otherwise the order continues. -2 redirects to search, -3 offers login and -4
     * closes the page.
     */
    private void submitOrder() {
        addUmentEventWatch("Fcheckout_continue");
        SubmitFlightOrderModel submitModel = buildSubmitModel();
        FlightLowestPriceApi.getInstance().submitOrder(submitModel, new ZTCallbackBase() {
            @Override
            public void onSuccess(Object resultData) {
                handleResult((ApiReturnValue) resultData);
            }

            public void handleResult(ApiReturnValue<SubResult> result) {
                repeatOrderCancel = true;
                final int retCode = result.getCode();
                String errmsg = result.getMessage();
                final SubResult submitResult = result.getReturnValue();

                if (retCode != 1) {
                    dismissVerifyDialog();
                }

                if (retCode == 1) {
                    handleSubmitResult(submitResult);
                } else if (retCode == 2) {
                    //price has changed
                    BaseBusinessUtil.selectDialog(FlightOrderInputActivity.this, new OnSelectDialogListener() {
                        @Override
                        public void onSelect(boolean confirm) {
                            if (confirm) {
                                if (submitResult != null) {
                                    cancelOrder(submitResult.getOrderNumber());
                                }
                                finishAndRequery(2);
                            } else {
                                handleSubmitResult(submitResult);
                            }
                        }
                    }, "温馨提示", errmsg, "接受新价", "重新选择");
                } else if (retCode == -2) {
                    showTurnDialog(errmsg, 2);
                } else if (retCode == -3) {
                    BaseBusinessUtil.showWaringDialog(FlightOrderInputActivity.this, "温馨提示", errmsg,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BaseActivityHelper.switchToLoginTyActivity(FlightOrderInputActivity.this.context,
                                            getPhoneNumber());
                                }
                            });
                } else if (retCode == -4) {
                    BaseBusinessUtil.showWaringDialog(FlightOrderInputActivity.this, "温馨提示", errmsg,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                } else {
                    BaseBusinessUtil.showWaringDialog(FlightOrderInputActivity.this, errmsg);
                }
            }

            @Override
            public void onError(TZError error) {
                // On a network error the dialog is closed, and a toast is shown only when the
                // error carries no message text.
                super.onError(error);
                dismissVerifyDialog();
                if (StringUtil.strIsEmpty(error.getMessage())) {
                    showToastMessage("提交失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Logs the order, then waits before leaving so the loading dialog stays up at least 10 seconds
     * counted from verifyStartTime. Example: verify began 4 s ago and the server asks for 2 s;
     * 4000 + 2000 < 10000, so the wait becomes 6000 ms. If 12 s have already passed, the 2 s wait
     * stands. A null result only closes the dialog.
     */
    private void handleSubmitResult(final SubResult submitResult) {
        if (submitResult == null) {
            dismissVerifyDialog();
        } else {
            final String orderNumber = submitResult.getOrderNumber();
            logOrder(orderNumber, zxGeneratePageId(), tyGeneratePageId());
            long waitMillis = submitResult.getWaitSeconds() * 1000;
            long nowTime = System.currentTimeMillis();
            if (nowTime + waitMillis - verifyStartTime < 10000) {
                waitMillis = 10000 - (nowTime - verifyStartTime);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissVerifyDialog();
                    // A transfer booking records the order number against the last transfer entry
                    // before any navigation happens.
                    if (queryModel.isFromTransfer()) {
                        TransferDataSource.bindFlightOrderInLastTransfer(orderNumber, queryModel.getIndex());
                    }
                    ZTOrderPayInfo payInfo = submitResult.getOrderPaymentInfo();

                    // Without payment info the order detail opens and this page finishes; with it
                    // the payment screen opens, tagged as a flight payment, and this page stays in
                    // the back stack.
                    if (payInfo == null) {
                        FlightNavigator.openOrderDetail(FlightOrderInputActivity.this, orderNumber, false, queryModel.getTransferState());
                        finish();
                    } else {
                        payInfo.setOrderType("pay_type_flight");
                        payInfo.setPayOrderNumber(orderNumber);
                        FlightNavigator.openOrderPay(FlightOrderInputActivity.this, orderNumber, payInfo, queryModel.getTransferState());
                    }

                }
            }, waitMillis);
        }


    }

    /**
     * Decides what to do about possible duplicate orders. With no data the order is submitted. If
     * the user has already paid, duplicates can only be viewed and booking stops. If not, the user
     * can view them or continue, which cancels each earlier order, reopens the loading dialog and
     * submits. An empty duplicate list means submit at once.
     */
    private void handleVerifyResult(final VerifyBookResponseModel verify, String errMsg) {
        if (verify == null) {
            submitOrder();
        } else {
            if (verify.isHavePaid()) {
                if (verify.getBookVerifyFlight() != null && verify.getBookVerifyFlight().size() != 0) {
                    BaseBusinessUtil.selectDialog(this, new OnSelectDialogListener() {
                        @Override
                        public void onSelect(boolean confirm) {
                            if (confirm) {
                                viewRepeatOrders(verify.getBookVerifyFlight());
                            }
                        }
                    }, "温馨提示", errMsg, "返回修改", "查看原订单");
                } else {
                    BaseBusinessUtil.showWaringDialog(FlightOrderInputActivity.this, "温馨提示", errMsg);
                }
            } else {
                if (verify.getBookVerifyFlight() != null && verify.getBookVerifyFlight().size() != 0) {
                    BaseBusinessUtil.selectDialog(this, new OnSelectDialogListener() {
                        @Override
                        public void onSelect(boolean confirm) {
                            if (confirm) {
                                viewRepeatOrders(verify.getBookVerifyFlight());
                            } else {
                                cancelRepeatOrders(verify.getBookVerifyFlight());
                                showVerifyDialog();
                                submitOrder();
                            }
                        }
                    }, "温馨提示", errMsg, "继续预订", "查看原订单");
                } else {
                    submitOrder();
                }
            }
        }
    }

    /**
     * A single duplicate opens its own order detail; several open the order list instead.
     */
    private void viewRepeatOrders(List<VerifyBookRepeatFlightModel> list) {
        if (list.size() == 1) {
            FlightNavigator.openOrderDetail(FlightOrderInputActivity.this,
                    list.get(0).getOrderId(), true, queryModel.getTransferState());
        } else {
            FlightNavigator.openOrderList(FlightOrderInputActivity.this, 0);
        }
    }

    private void cancelRepeatOrders(List<VerifyBookRepeatFlightModel> list) {
        for (VerifyBookRepeatFlightModel flight : list) {
            cancelOrder(flight.getOrderId());
        }
    }

    /**
     * Sends the cancel request with an empty second argument and ignores any error through the
     * empty onError.
     */
    private void cancelOrder(String orderId) {
        FlightLowestPriceApi.getInstance().cancelOrder(orderId, "", new ZTCallbackBase<Object>() {
            @Override
            public void onError(TZError error) {
            }
        });
    }

    /**
     * Builds the duplicate-check request from each segment's cities, times and route index, each
     * passenger's card and name, the contact, the main product code, the phone and the
     * repeatOrderCancel flag. Names use the English pair First/Last when the Chinese name is empty
     * or the passenger chose the English name.
     */
    private VerifyBookModel buildVerifyBookModel() {
        VerifyBookModel verifyBookModel = new VerifyBookModel();

        String contactPhone = getPhoneNumber();

        List<VerifyBookFlightModel> verifyBookFlights = new ArrayList<>();
        for (CabinDetailModel cabinDetail : cabinDetailListModel.getCabinDetailList()) {
            FlightModel flightVoyage = cabinDetail.getFlightOverview();

            VerifyBookFlightModel flightModel = new VerifyBookFlightModel();
            flightModel.setArrivalCity(flightVoyage.getArriveCityCode());
            flightModel.setArrivalCityName(flightVoyage.getArriveCityName());
            flightModel.setArrivalTime(flightVoyage.getArriveTime());
            flightModel.setDepartCity(flightVoyage.getDepartCityCode());
            flightModel.setDepartCityName(flightVoyage.getDepartCityName());
            flightModel.setDepartTime(flightVoyage.getDepartTime());

            flightModel.setSequence(cabinDetail.getRouteIndex());
            verifyBookFlights.add(flightModel);
        }

        List<VerifyBookPassengerModel> verifyBookPassengers = new ArrayList<>();
        for (PassengerModel passenger : passengers) {
            VerifyBookPassengerModel verifyBookPassenger = new VerifyBookPassengerModel();
            verifyBookPassenger.setCardNo(passenger.getPassportCode());
            // The card type is mapped from the passport type text by PassengerCheckUtil.
            verifyBookPassenger.setCardType(PassengerCheckUtil.getCardType(passenger.getPassportType(), false));
            if (StringUtil.strIsEmpty(passenger.getPassengerName())) {
                verifyBookPassenger.setPassengerName(passenger.getPassengerENFirstName()
                        + "/" + passenger.getPassengerENLastName());
            } else {
                if (passenger.isUseENName()) {
                    verifyBookPassenger.setPassengerName(passenger.getPassengerENFirstName()
                            + "/" + passenger.getPassengerENLastName());
                } else {
                    verifyBookPassenger.setPassengerName(passenger.getPassengerName());
                }
            }
            verifyBookPassengers.add(verifyBookPassenger);
        }

        verifyBookModel.setBookVerifyFlight(verifyBookFlights);
        verifyBookModel.setBookVerifyPassenger(verifyBookPassengers);
        verifyBookModel.setContactName(getContactName());
        verifyBookModel.setPiid(cabinDetailListModel.getMainProductCode());
        verifyBookModel.setPhoneNumber(contactPhone);
        verifyBookModel.setRepeatOrderCancel(repeatOrderCancel);

        return verifyBookModel;
    }

    /**
     * Builds the full order request from the sorted segments, passengers, contact, products,
     * invoice, coupon and tokens. totalPrice must be current when this runs, because it is sent as
     * the order price.
     */
    private SubmitFlightOrderModel buildSubmitModel() {
        SubmitFlightOrderModel orderInputModel = new SubmitFlightOrderModel();

        String contactPhone = getPhoneNumber();

        List<FlightSegmentModel> segments = new ArrayList<>();
        for (CabinDetailModel cabinDetail : cabinDetailListModel.getCabinDetailList()) {
            FlightModel flightVoyage = cabinDetail.getFlightOverview();
            CabinSimpleModel cabinSeat = cabinDetail.getCabinOverview();

            FlightSegmentModel segment = new FlightSegmentModel();
            segment.setDepartCityCode(flightVoyage.getDepartCityCode());
            segment.setDepartCityName(flightVoyage.getDepartCityName());
            segment.setArriveCityCode(flightVoyage.getArriveCityCode());
            segment.setArriveCityName(flightVoyage.getArriveCityName());
            segment.setDepartAirportCode(flightVoyage.getDepartAirportCode());
            segment.setDepartAirportName(flightVoyage.getDepartAirportName());
            segment.setArriveAirportCode(flightVoyage.getArriveAirportCode());
            segment.setArriveAirportName(flightVoyage.getArriveAirportName());
            segment.setDepartTerminal(flightVoyage.getDepartTerminal());
            segment.setArriveTerminal(flightVoyage.getArriveTerminal());
            segment.setAirCompanyCode(flightVoyage.getAirlineCode());
            segment.setAirCompanyName(flightVoyage.getAirlineName());
            segment.setCarrierCode(flightVoyage.getCarrierAirlineCode());
            segment.setCarrierName(flightVoyage.getCarrierAirlineName());
            segment.setStopAirportName(flightVoyage.getSimplePassCities());
            segment.setFlightNumber(flightVoyage.getFlightNumber());
            segment.setCabinCode(cabinSeat.getCabinCode());
            segment.setCabinName(cabinSeat.getCabinName());
            segment.setCabinCodeForBaby(cabinDetail.getCabinCodeForBaby()); //婴儿对应舱编码
            segment.setCabinCodeForChild(cabinDetail.getCabinCodeForChild());//儿童对应舱编码
            segment.setDepartDateTime(flightVoyage.getDepartTime());
            segment.setArriveDateTime(flightVoyage.getArriveTime());
            segment.setIsShare(flightVoyage.isCodeShared());
            segment.setFlightProductCode(cabinSeat.getProductCode());
            segment.setFlightProductType(cabinSeat.getProductType());
            segment.setSaleType(cabinDetail.getSaleType());
            // Route index 0 maps to segment type 1 and index 1 to type 2; any other index leaves
            // the type unset.
            if (cabinDetail.getRouteIndex() == 0) {
                segment.setSegmentType(1);
            } else if (cabinDetail.getRouteIndex() == 1) {
                segment.setSegmentType(2);
            }

            // Every segment carries adult, child and baby price entries in that order, whatever
            // mix of passengers is booked.
            List<SubPriceModel> priceModels = new ArrayList<>();
            SubPriceModel adultPrice = new SubPriceModel();
            SubPriceModel childPrice = new SubPriceModel();
            SubPriceModel babyPrice = new SubPriceModel();

            adultPrice.setFarePrice(cabinDetail.getAdultFarePrice());
            adultPrice.setMarketPrice(cabinDetail.getAdultMarketPrice());
            adultPrice.setAirportTax(cabinDetail.getAdultAirportTaxPrice());
            adultPrice.setFuelSurcharge(cabinDetail.getAdultFuelPrice());
            adultPrice.setOtherCharge(cabinDetail.getAdultOtherPrice());
            adultPrice.setPassengerType("成人票");

            childPrice.setFarePrice(cabinDetail.getChildFarePrice());
            childPrice.setMarketPrice(cabinDetail.getChildMarketPrice());
            childPrice.setAirportTax(cabinDetail.getChildAirportTaxPrice());
            childPrice.setFuelSurcharge(cabinDetail.getChildFuelPrice());
            childPrice.setOtherCharge(cabinDetail.getChildOtherPrice());
            childPrice.setPassengerType("儿童票");

            babyPrice.setFarePrice(cabinDetail.getBabyFarePrice());
            babyPrice.setMarketPrice(cabinDetail.getBabyMarketPrice());
            babyPrice.setAirportTax(cabinDetail.getBabyAirportTaxPrice());
            babyPrice.setFuelSurcharge(cabinDetail.getBabyFuelPrice());
            babyPrice.setOtherCharge(cabinDetail.getBabyOtherPrice());
            babyPrice.setPassengerType("婴儿票");

            priceModels.add(adultPrice);
            priceModels.add(childPrice);
            priceModels.add(babyPrice);
            segment.setPrices(priceModels);


            segments.add(segment);
        }

        //passengers
        List<SubPassengerModel> passengerInfos = new ArrayList<>();
        for (PassengerModel passenger : passengers) {
            SubPassengerModel orderPassenger = new SubPassengerModel();

            if (StringUtil.strIsEmpty(passenger.getPassengerName())) {
                orderPassenger.setPassengerName(passenger.getPassengerENFirstName()
                        + "/" + passenger.getPassengerENLastName());
            } else {
                if (passenger.isUseENName()) {
                    orderPassenger.setPassengerName(passenger.getPassengerENFirstName()
                            + "/" + passenger.getPassengerENLastName());
                } else {
                    orderPassenger.setPassengerName(passenger.getPassengerName());
                }
            }
            // The ticket type, not the passenger type, is sent, so a child converted to an adult
            // ticket is submitted as an adult ticket.
            orderPassenger.setPassengerType(passenger.getTicketType());
            orderPassenger.setBirth(passenger.getPassengerBirth());
            orderPassenger.setIdentityNo(passenger.getPassportCode());
            orderPassenger.setIdentityType(passenger.getPassportType());
            orderPassenger.setPassengerPhone(passenger.getMobile());
            passengerInfos.add(orderPassenger);
        }

        //contact
        SubContactModel contact = new SubContactModel();
        contact.setContactName(getContactName());
        // The contact ID is included only when the cabin requires contact details and the field is
        // filled.
        if (cabinDetailListModel.isNeedContactDetail()) {
            if (StringUtil.strIsNotEmpty(AppViewUtil.getText(this, R.id.etFlyContactCode))) {
                contact.setContactIdentity(AppViewUtil.getText(this, R.id.etFlyContactCode).toString());
            }
        }

        contact.setContactPhone(contactPhone);
        List<SubProductModel> productModes = new ArrayList<>();
        // Only each selected product's code is sent; the server prices the products itself from
        // that code.
        for (AdditionalProductModel productModel : selectedProducts) {
            SubProductModel subProduct = new SubProductModel();
            subProduct.setProductId(productModel.getProductCode());
            productModes.add(subProduct);
        }
        //order

        orderInputModel.setOrderPrice(String.valueOf(totalPrice));
        // Product type 0 is sent as order type 1, other product types pass through unchanged. The
        // order price set just before is String.valueOf(totalPrice), for example 2240.0.
        orderInputModel.setOrderType(cabinDetailListModel.getProductType() == 0 ?
                1 : cabinDetailListModel.getProductType());
        if (invoiceSwitch.isChecked()) {
            orderInputModel.setInvoiceFlag(true);
            orderInputModel.setDeliveryInfo(buildDeliveryModel(contactPhone));
            // Invoice title and type are sent only when the invoice is alterable. The person and
            // government radios map to type 1, company to 2, and no checked radio leaves the type
            // unset.
            if (invoiceRelateModel.isInvoiceAlterable()) {
                SubInvoiceModel invoice = new SubInvoiceModel();
                if (invoiceGroup.getCheckedRadioButtonId() == R.id.radioPerson ||
                        invoiceGroup.getCheckedRadioButtonId() == R.id.radioGovernment) {
                    invoice.setInvoiceType(1);
                } else if (invoiceGroup.getCheckedRadioButtonId() == R.id.radioCompany) {
                    invoice.setInvoiceType(2);
                }
                invoice.setInvoiceTitle(AppViewUtil.getText(this, R.id.edtFlyInvoiceTitle).toString());
                invoice.setTaxNumber(AppViewUtil.getText(this, R.id.edtFlyInvoiceTax).toString());

                orderInputModel.setInvoiceInfo(invoice);
            }

        } else {
            orderInputModel.setInvoiceFlag(false);
        }

        // The coupon code is sent only when a coupon with a price is set; otherwise an empty
        // string goes out.
        if (coupon != null && StringUtil.strIsNotEmpty(coupon.getCouponPrice())) {
            orderInputModel.setCouponNo(coupon.getCouponCode());
        } else {
            orderInputModel.setCouponNo("");
        }
        // Null product codes and tokens are sent as empty strings.
        orderInputModel.setFlightProductCode(cabinDetailListModel.getMainProductCode() != null ?
                cabinDetailListModel.getMainProductCode() : "");
        orderInputModel.setFavToken(cabinDetailListModel.getFavToken() != null ?
                cabinDetailListModel.getFavToken() : "");
        orderInputModel.setPataToken(cabinDetailListModel.getPataToken() != null ?
                cabinDetailListModel.getPataToken() : "");
        orderInputModel.setFromPage(queryModel.getFromPage());
        orderInputModel.setFlightSegments(segments);
        orderInputModel.setPassengers(passengerInfos);
        if (invoiceRelateModel != null) {
            orderInputModel.setBillType(invoiceRelateModel.getInvoiceType());
        }
        //插入联系人
        orderInputModel.setContactInfo(contact);
        //插入产品信息
        orderInputModel.setAppendProducts(productModes);

        // Vendor name and booking info come from the first query segment when the query has one.
        if (queryModel.getFlightSegments() != null && !queryModel.getFlightSegments().isEmpty()) {
            QueryFlightSegmentModel segmentModel = queryModel.getFlightSegments().get(0);
            orderInputModel.setVendorName(segmentModel.getVendorName());
            orderInputModel.setQunarBookingInfo(segmentModel.getQunarBookingInfo());
        }

        // Any radar info marks the source as 1; the special price block is attached only when
        // isSpecialPriceApplicable holds.
        if (radarInfo != null) {
            orderInputModel.setSource(1);
            if (isSpecialPriceApplicable()) {
                orderInputModel.setSpecialPriceInfo(radarInfo.getSpecialPriceInfo());
            }
        }
        return orderInputModel;
    }

    /**
     * Delivery uses the receiver, address and email texts on screen plus the saved area. The area
     * names split on commas: three parts fill province, city and district and replace the address
     * with the saved detail alone, whereas the on-screen address is city plus detail; two parts
     * fill province and city; anything else fills the province only.
     */
    private SubDeliveryModel buildDeliveryModel(String contactPhone) {
        SubDeliveryModel deliveryModel = new SubDeliveryModel();
        String contactName = AppViewUtil.getText(this, R.id.txtFlyReceiver).toString();
        String address = AppViewUtil.getText(this, R.id.txtFlyAddress).toString();
        String email = AppViewUtil.getText(this, R.id.editEmail).toString();

        deliveryModel.setDeliveryType(1);
        deliveryModel.setAddress(address);
        deliveryModel.setContactName(contactName);
        deliveryModel.setContactPhone(contactPhone);
        deliveryModel.setEmail(email);
        if (getDeliveryArea() != null) {
            String[] stringbar = getDeliveryArea().getNames().split(",");
            if (stringbar.length == 3) {
                deliveryModel.setProvince(stringbar[0]);
                deliveryModel.setCity(stringbar[1]);
                deliveryModel.setDistrict(stringbar[2]);
                deliveryModel.setAddress(getReceiverDetail());
            } else if (stringbar.length == 2) {
                deliveryModel.setProvince(stringbar[0]);
                deliveryModel.setCity(stringbar[1]);
            } else {
                deliveryModel.setProvince(stringbar[0]);
            }
        }
        return deliveryModel;
    }

    /**
     * Checks input in a fixed order and stops at the first failing group with one toast or dialog:
     * passengers, phone, contact details, then after the age limit the per-passenger fields,
     * duplicate names and IDs, child and baby ticket rules, adult escort, seats, passenger range,
     * coupon value, invoice fields and finally login. Returns true only when everything passes.
     */
    private boolean validateInput() {
        boolean isValid = false;
        IDCard cardValidator = new IDCard();
        if (passengers == null || passengers.size() == 0) {
            showToastMessage("请选择乘客");
        } else if (StringUtil.strIsEmpty(getPhoneNumber())) {
            showToastMessage("请输入联系手机号");
        } else if (!RegularUtil.isMobileNo(getPhoneNumber())) {
            showToastMessage("手机号格式输入不正确");
        } else {
            if (cabinDetailListModel.isNeedContactDetail()) {
                if (StringUtil.strIsEmpty(AppViewUtil.getText(this, R.id.etFlyContactName))) {
                    showToastMessage("请输入联系人姓名");
                    return isValid;
                } else if (StringUtil.strIsEmpty(AppViewUtil.getText(this, R.id.etFlyContactCode))) {
                    showToastMessage("请输入联系人身份证号码");
                    return isValid;
                } else if (!cardValidator.Verify(AppViewUtil.getText(this, R.id.etFlyContactCode).toString())) {
                    showToastMessage("请输入正确的身份证号码");
                    return isValid;
                }
            }
            // checkPassengerAgeLimit returns true on an error and has already shown its own popup,
            // so nothing after it is checked.
            if (!checkPassengerAgeLimit()) {
                StringBuilder passengerSb = new StringBuilder();
                int i = 1;
                // Collects every problem of every passenger into one message; i numbers the
                // passengers from 1 for the name errors.
                for (PassengerModel passenger : passengers) {
                    String passengerName;
                    if (StringUtil.strIsNotEmpty(passenger.getPassengerName())) {
                        passengerName = passenger.getPassengerName();
                    } else {
                        passengerName = passenger.getPassengerENFirstName() + "/" + passenger.getPassengerENLastName();
                    }
                    // English names are checked when the Chinese name is empty or English was
                    // chosen, and both halves are required.
                    if (StringUtil.strIsEmpty(passenger.getPassengerName()) || passenger.isUseENName()) {
                        if (StringUtil.strIsEmpty(passenger.getPassengerENFirstName()) ||
                                StringUtil.strIsEmpty(passenger.getPassengerENLastName())) {
                            passengerSb.append("乘客").append(i).append("请输入乘客姓名\n");
                        } else {
                            if (StringUtil.strIsNotEmpty(PubFun.checkEnglishName(passenger
                                    .getPassengerENFirstName(), passenger.getPassengerENLastName()))) {
                                passengerSb.append("乘客").append(i).append(PubFun.checkEnglishName(passenger.
                                        getPassengerENFirstName(), passenger.getPassengerENLastName())).append("\n");
                            }
                        }
                    } else {
                        if (!PubFun.checkFlightUserName(passenger.getPassengerName())) {
                            passengerSb.append("乘客").append(passengerName).append(",姓名输入不合法").append("\n");
                        }
                    }

                    if (StringUtil.strIsEmpty(passenger.getPassengerType())) {
                        passengerSb.append("乘客").append(passengerName).append(",请选择乘客类型").append("\n");
                    }
                    if (StringUtil.strIsEmpty(passenger.getPassportType())) {
                        passengerSb.append("乘客").append(passengerName).append(",请提供证件类型").append("\n");
                    }
                    // Document rules: ID cards and household registers go through the IDCard
                    // check; a household register is checked against age 16 and a birth
                    // certificate against age 12 at the departure date; passports use their own
                    // format check; any other type goes through checkCszmArmyCard and then needs a
                    // birth date.
                    if (StringUtil.strIsEmpty(passenger.getPassportType()) || StringUtil.strIsEmpty(passenger.getPassportCode())) {
                        passengerSb.append("乘客").append(passengerName).append(",请提供证件号码").append("\n");
                    } else {
                        if (passenger.getPassportType().equals("身份证")) {
                            if (!cardValidator.Verify(passenger.getPassportCode())) {
                                passengerSb.append("乘客").append(passengerName).append(",请填写正确的身份证号码").append("\n");
                            }
                        } else if (passenger.getPassportType().equals("护照")) {
                            if (!PubFun.checkpassport(passenger.getPassportCode())) {
                                passengerSb.append("乘客").append(passengerName).append(",请填写正确的护照号码").append("\n");
                            }
                        } else if (passenger.getPassportType().equals("户口簿")) {
                            if (!cardValidator.Verify(passenger.getPassportCode())) {
                                passengerSb.append("乘客").append(passengerName).append(",请填写正确的户口簿号码").append("\n");
                            }
                            if (!PubFun.checkPassportByAge(passenger.getPassengerBirth(), getDepartDate(), 16)) {
                                passengerSb.append("乘客").append(passengerName).append("年龄已满16岁，不允许使用户口簿").append("\n");
                            }
                        } else if (passenger.getPassportType().equals("出生证明")) {
                            if (!PubFun.checkPassportByAge(passenger.getPassengerBirth(), getDepartDate(), 12)) {
                                passengerSb.append("乘客").append(passengerName).append("年龄已满12岁，不允许使用出生证明").append("\n");
                            }
                        } else {
                            if (!PubFun.checkCszmArmyCard(passenger.getPassportCode())) {
                                passengerSb.append("乘客").append(passengerName).append(",请填写正确的5~15位证件号码")
                                        .append("\n");
                            } else if (StringUtil.strIsEmpty(passenger.getPassengerBirth())) {
                                passengerSb.append("乘客").append(passengerName).append(",请填写出生年月").append("\n");
                            }
                        }
                    }
                    i++;
                }
                // A trailing newline is cut off before the message is shown.
                if (StringUtil.strIsNotEmpty(passengerSb)) {
                    showToastMessage(passengerSb.toString().endsWith("\n") ?
                            passengerSb.toString().substring(0, passengerSb.length() - 1) : passengerSb.toString());
                } else if (PassengerCheckUtil.hasSameName(passengers)) {
                    BaseBusinessUtil.showWaringDialog(this, "多位乘客姓名相同，请分开多张订单提交");
                } else if (PassengerCheckUtil.hasSameIdentity(passengers)) {
                    BaseBusinessUtil.showWaringDialog(this, "多位乘客证件号相同，请分开多张订单提交");
                } else if (!hasChildTicket && (childCount > 0)) {
                    BaseBusinessUtil.showWaringDialog(this, "该舱位儿童不可订，请选择其他舱位");
                } else if (!hasBabyTicket && (babyCount > 0)) {
                    BaseBusinessUtil.showWaringDialog(this, "该舱位婴儿不可订，请选择其他舱位");
                } else {
                    // Escort rules count passenger types, not ticket types, so children on adult
                    // tickets do not count as adults. Example: 1 adult with 2 babies fails the
                    // one-baby-per-adult rule.
                    int adultTickets = 0;
                    int babyTickets = 0;
                    if (passengers != null && passengers.size() > 0) {
                        for (PassengerModel passenger : passengers) {
                            if (passenger.getPassengerType().equals("成人票")) {
                                adultTickets++;
                            }
                            if (passenger.getPassengerType().equals("婴儿票")) {
                                babyTickets++;
                            }
                        }
                        if (adultTickets == 0) {
                            BaseBusinessUtil.showWaringDialog(this, "该价格儿童必须有成人陪同预订，请添加成人");
                            return isValid;
                        } else if (babyTickets > adultTickets) {
                            BaseBusinessUtil.showWaringDialog(this, "一位成人只允许带一个婴儿，请继续选择或新增乘机人");
                            return isValid;
                        }
                       // Babies take no seat: 2 adults, 1 child and 1 baby make 3, checked first
                       // against maxSeatCount and then against the product range, so a 2 to 9
                       // range rejects a single passenger. The range check runs only when the
                       // maximum is positive and not below the minimum.
                       int sumNumberOfPeople = adultCount + childAsAdultCount + childCount;
                        //检查座位数
                        if (sumNumberOfPeople > maxSeatCount) {
                            BaseBusinessUtil.showWaringDialog(this, "很抱歉，您购买的航班仅剩" + maxSeatCount + "张机票");
                            return isValid;
                        }
                        if (minPassengerNum <= maxPassengerNum && maxPassengerNum > 0 &&
                                ((sumNumberOfPeople < minPassengerNum) || (sumNumberOfPeople > maxPassengerNum))) {
                            if (isCompositionPrice) {
                                BaseBusinessUtil.showWaringDialog(this, "该组合产品仅限" + minPassengerNum +
                                        "~" + maxPassengerNum + "人预订");
                            } else {
                                BaseBusinessUtil.showWaringDialog(this, "该产品仅限" + minPassengerNum +
                                        "~" + maxPassengerNum + "人预订");
                            }
                            return isValid;
                        }
                    }
                    // A coupon cannot be used when the total has fallen to zero or below.
                    if (totalPrice <= 0 && coupon != null) {
                        showToastMessage("亲，票价大于代金券时才能使用哦");
                    } else {
                        // With the invoice switch on, receiver, address and area are required;
                        // alterable invoices need a title, company invoices need a tax number, and
                        // any tax number or email given must be well formed.
                        if (invoiceSwitch.isChecked()) {
                            String name = AppViewUtil.getText(this, R.id.txtFlyReceiver).toString();
                            String address = AppViewUtil.getText(this, R.id.txtFlyAddress).toString();
                            String email = AppViewUtil.getText(this, R.id.editEmail).toString();

                            if (getDeliveryArea() == null || StringUtil.strIsEmpty(name) || StringUtil.strIsEmpty(address)) {
                                showToastMessage("请填写收件信息");
                                return isValid;
                            } else if (invoiceRelateModel.isInvoiceAlterable()) {
                                if (StringUtil.strIsEmpty(AppViewUtil.getText(this, R.id.edtFlyInvoiceTitle).toString())) {
                                    showToastMessage("请填写发票抬头");
                                    return isValid;
                                } else {
                                    String taxCode = AppViewUtil.getText(this, R.id.edtFlyInvoiceTax).toString();
                                    if (invoiceGroup.getCheckedRadioButtonId() == R.id.radioCompany
                                            && StringUtil.strIsEmpty(taxCode)) {
                                        showToastMessage("请填写纳税人识别号");
                                        return isValid;
                                    }
                                    if (StringUtil.strIsNotEmpty(taxCode) && !PubFun.checkTaxpayerNumber(taxCode)) {
                                        showToastMessage("请输入正确的纳税人识别号");
                                        return isValid;
                                    }
                                }
                            }
                            if (StringUtil.strIsNotEmpty(email) && !RegularUtil.isEmail(email)) {
                                showToastMessage("请输入正确的邮箱");
                                return isValid;
                            }
                        }

                        // Login comes last; when it is missing the login screen opens and
                        // validation fails.
                        if (CTLoginManager.getInstance().getUserInfoModel() == null) {
                            showToastMessage("请先登录账号");
                            BaseActivityHelper.switchToLoginTyActivity(context, getPhoneNumber());
                        } else {
                            isValid = true;
                        }
                    }
                }
            }
        }
        return isValid;
    }

    /**
     * Lists every passenger outside passengerAgeLimit at the departure date, joins their names
     * with commas and drops the last comma, so A,B, becomes A,B, then shows the age popup. Returns
     * true when any passenger failed, which is the opposite sense of validateInput's result.
     */
    private boolean checkPassengerAgeLimit() {
        boolean isError = false;
        StringBuilder passengerAgeLimitSb = new StringBuilder();
        for (PassengerModel passenger : passengers) {
            String passengerName;
            if (StringUtil.strIsNotEmpty(passenger.getPassengerName())) {
                passengerName = passenger.getPassengerName();
            } else {
                passengerName = passenger.getPassengerENFirstName() + "/" + passenger.getPassengerENLastName();
            }
            if (PassengerCheckUtil.isOutOfAgeLimit(passenger.getPassengerBirth(), getDepartDate(), passengerAgeLimit)) {
                passengerAgeLimitSb.append(passengerName);
                passengerAgeLimitSb.append(",");
            }
        }
        if (StringUtil.strIsNotEmpty(passengerAgeLimitSb)) {
            isError = true;
            String passengerNameStr = passengerAgeLimitSb.substring(0, passengerAgeLimitSb.length() - 1);
            StringBuilder sb = new StringBuilder();
            sb.append("抱歉，此价格限定").append(passengerAgeLimit).append("岁乘客预定，乘客")
                    .append(passengerNameStr).append("年龄不符，点击为您重新查询最低价。");
            showAgeLimitPopup(sb.toString());
        }
        return isError;
    }

    /**
     * Builds the popup only when it is not already open. When more cabins can be shown, its button
     * reads 查看更多价格 and opens the cabin popup before closing; otherwise it reads 确定 and only
     * closes.
     */
    private void showAgeLimitPopup(String message) {
        if (!ageLimitPopup.isShow()) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_flight_age_limit, null);
            AppViewUtil.setText(view, R.id.flight_age_limit_desc, message);
            AppViewUtil.setText(view, R.id.flight_age_limit_load_more, canShowPriceMore() ? "查看更多价格" : "确定");
            AppViewUtil.setVisibility(this, R.id.txtHeadPriceMore, canShowPriceMore() ? View.VISIBLE : View.GONE);

            AppViewUtil.setClickListener(view, R.id.flight_age_limit_load_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canShowPriceMore()) {
                        toggleCabinPopup();
                    }
                    ageLimitPopup.hiden();
                }
            });

            ageLimitPopup.setContentView(view);
            ageLimitPopup.show();
        }
    }

    /**
     * Builds the flight detail content, and a tap anywhere on it closes the dialog. Product type 4
     * with a detail overview shows a single transfer view; otherwise each segment gets a direct
     * view when its stop type is 0 and a transfer view for any other stop type.
     */
    private void buildDetailDialog() {
        detailDialogView = (LinearLayout) layoutInflater.inflate(R.layout.dialog_no_bg_linearlayout, null);
        ViewGroup detailTitleLayout = (ViewGroup) detailDialogView.findViewById(R.id.flight_detail_title_flight_info_layout);
        if (4 == cabinDetailListModel.getProductType() && flightDetailModel != null && flightDetailModel.getFlightOverview() != null) {
            FlightDetailTransferView flightDetailTransferView = new FlightDetailTransferView(context);
            CabinDetailModel cabinDetailModel = new CabinDetailModel();
            cabinDetailModel.setFlightOverview(flightDetailModel.getFlightOverview());
            flightDetailTransferView.bindData(cabinDetailModel, isRoundTrip);
            detailTitleLayout.addView(flightDetailTransferView);
        } else {
            for (CabinDetailModel cabinDetail : cabinDetailListModel.getCabinDetailList()) {
                if (cabinDetail.getFlightOverview().getStopType() == 0) {
                    FlightDetailView flightDetailView = new FlightDetailView(context);
                    flightDetailView.bindData(cabinDetail, isRoundTrip);
                    detailTitleLayout.addView(flightDetailView);
                } else {
                    FlightDetailTransferView flightDetailTransferView = new FlightDetailTransferView(context);
                    flightDetailTransferView.bindData(cabinDetail, isRoundTrip);
                    detailTitleLayout.addView(flightDetailTransferView);
                }
            }
        }
        detailDialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simpleDialog.dimissDialog();
            }
        });
    }

    /**
     * Sorts the segment list in place with CabinDetailComparator, so every later get(0) means the
     * first segment in that order, then renders one header row per segment and derives the seat,
     * ticket and range limits.
     */
    private void renderCabinInfo() {
        invoiceRelateModel = cabinDetailListModel.getInvoiceRelateInfo();
        //排序航班列表
        Collections.sort(cabinDetailListModel.getCabinDetailList(), new CabinDetailComparator());

        headTripLayout.removeAllViews();
        for (int index = 0; index < cabinDetailListModel.getCabinDetailList().size(); index++) {

            CabinDetailModel cabinDetail = cabinDetailListModel.getCabinDetailList().get(index);

            View tripLayout = layoutInflater.inflate(R.layout.item_flight_order_head_trip, headTripLayout, false);

            TextView icoText = (TextView) tripLayout.findViewById(R.id.txtHeadToIco);
            TextView dateText = (TextView) tripLayout.findViewById(R.id.txtHeadToDate);
            TextView cityText = (TextView) tripLayout.findViewById(R.id.txtHeadToCity);

            // The departure time string in yyyy-MM-dd HH:mm:ss form is shown as month-day, weekday
            // and hour:minute.
            dateText.setText(DateUtil.formatDate(
                    cabinDetail.getFlightOverview().getDepartTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd") + " " +
                    DateUtil.getWeek(DateUtil.formatDate(cabinDetail.getFlightOverview().getDepartTime(), "yyyy-MM-dd"))
                    + " " +
                    DateUtil.formatDate(
                            cabinDetail.getFlightOverview().getDepartTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
            cityText.setText(cabinDetail.getFlightOverview().getDepartCityName() + " — " +
                    cabinDetail.getFlightOverview().getArriveCityName());


            if (2 == cabinDetailListModel.getProductType()) {
                isRoundTrip = true;
            }


            // Round trips label the segments 去 and 返 by route index; one-way orders with several
            // segments are numbered 1, 2 and so on; a single segment hides the label.
            if (isRoundTrip) {
                if (cabinDetail.getRouteIndex() == 0) {
                    icoText.setText("去");
                } else if (cabinDetail.getRouteIndex() == 1) {
                    icoText.setText("返");
                }
            } else {
                if (cabinDetailListModel.getCabinDetailList().size() > 1) {
                    icoText.setText(" " + String.valueOf(index + 1) + " ");
                } else {
                    icoText.setVisibility(View.GONE);
                }

            }

            headTripLayout.addView(tripLayout);
        }

        for (CabinDetailModel cabinDetail : cabinDetailListModel.getCabinDetailList()) {
            // maxSeatCount becomes the smallest inventory among the segments, with 0 meaning
            // unset: inventories 5 and 3 give 3. A segment inventory of 0 is therefore replaced by
            // the next segment's value.
            if (maxSeatCount != 0) {
                maxSeatCount = maxSeatCount > cabinDetail.getCabinOverview().getInventory() ?
                        cabinDetail.getCabinOverview().getInventory() : maxSeatCount;
            } else {
                maxSeatCount = cabinDetail.getCabinOverview().getInventory();
            }

            // Each pass overwrites the three ticket flags, so the last segment in sorted order
            // decides them.
            if (!cabinDetail.getFlightOverview().isHasChildTicket()) {
                hasChildTicket = false;
            } else {
                hasChildTicket = true;
            }

            if (!cabinDetail.getFlightOverview().isHasBabyTicket()) {
                hasBabyTicket = false;
            } else {
                hasBabyTicket = true;
            }
            if(!cabinDetail.isSupportAdultChild()) {
                supportAdultChild = false;
            } else {
                supportAdultChild = true;
            }

            // Range, age limit and combination flag are copied only for single-segment orders.
            if (cabinDetailListModel.getCabinDetailList().size() == 1) {
                CabinDetailModel cabinDetail1 = cabinDetailListModel.getCabinDetailList().get(0);
                minPassengerNum = cabinDetail1.getMinPassengerNum();
                maxPassengerNum = cabinDetail1.getMaxPassengerNum();
                passengerAgeLimit = cabinDetail1.getPassengerAgeLimit();
                isCompositionPrice = cabinDetail1.isCompositionPrice();
            }

        }


        // Invoice delivery is offered only when the cabin model has invoice info.
        if (invoiceRelateModel == null) {
            AppViewUtil.setVisibility(this, R.id.layFlyDelivery, View.GONE);
        } else {
            AppViewUtil.setVisibility(this, R.id.layFlyDelivery, View.VISIBLE);
        }

        // The header price shows getDeliveryPrice, which returns adultMarketPriceSum.
        AppViewUtil.setText(this, R.id.txtHeadCabin, getCabinName2() + ": ");
        AppViewUtil.setText(this, R.id.txtHeadPriceDetail, "¥" + PubFun.subZeroAndDot(getDeliveryPrice()));

        if (StringUtil.strIsNotEmpty(cabinDetailListModel.getNotifyMessage())) {
            AppViewUtil.setVisibility(this, R.id.layNotifyMessage, View.VISIBLE);
            AppViewUtil.setText(this, R.id.txtNotifyMessage, cabinDetailListModel.getNotifyMessage());
        } else {
            AppViewUtil.setVisibility(this, R.id.layNotifyMessage, View.GONE);
        }

        String mealText = getMealText2();

        // Ticket and refund texts come from the first sorted segment, and each header text row is
        // hidden when its text is empty.
        String ticketRemark = cabinDetailListModel.getCabinDetailList().get(0).getTicketText();
        String refundRemark = cabinDetailListModel.getCabinDetailList().get(0).getRescheduleRefundText();

        AppViewUtil.setText(this, R.id.txtHeadMealRemark, mealText);
        AppViewUtil.setText(this, R.id.txtHeadTicketRemark, ticketRemark);
        AppViewUtil.setText(this, R.id.txtHeadRefundRemark, refundRemark);

        AppViewUtil.setVisibility(this, R.id.txtHeadMealRemark,
                StringUtil.strIsEmpty(mealText) ? View.GONE : View.VISIBLE);
        AppViewUtil.setVisibility(this, R.id.txtHeadTicketRemark,
                StringUtil.strIsEmpty(ticketRemark) ? View.GONE : View.VISIBLE);
        AppViewUtil.setVisibility(this, R.id.layoutHeadRefundRemark,
                StringUtil.strIsEmpty(refundRemark) ? View.GONE : View.VISIBLE);
        
        AppViewUtil.setVisibility(this, R.id.txtHeadPriceMore,
                canShowPriceMore() ? View.VISIBLE : View.GONE);
        AppViewUtil.setVisibility(this, R.id.icoHeadPriceMore,
                canShowPriceMore() ? View.VISIBLE : View.GONE);
        // Runs last so the passenger hint reflects the ticket flags just derived.
        refreshPassengerHint();
    }

    /**
     * More prices are offered only when the product type is not 4, the query has a from value and
     * config enables more cabins.
     */
    private boolean canShowPriceMore() {
        return 4 != cabinDetailListModel.getProductType() && queryModel.getFrom() != null
                && FlightConfigUtil.isMoreCabinEnabled(null);
    }


    /**
     * Without invoice info or with a zero delivery price, the block is hidden and the switch
     * turned off, which fires its listener again to reprice. Otherwise it fills receiver, address,
     * remark and fee, shows the invoice type choice only when alterable, and reprices with the fee
     * included.
     */
    private void showInvoice() {
        if(invoiceRelateModel == null || invoiceRelateModel.getDeliveryPrice() == 0) {
            AppViewUtil.setVisibility(this, R.id.layInvoice, View.GONE);
            invoiceSwitch.setChecked(false);
            showToastMessage("暂不支持配送报销凭证");
            return;
        }
        refreshDeliveryInfo();
        AppViewUtil.setText(this, R.id.txtInvoiceName, invoiceRelateModel.getInvoiceRemark());
        String deliveryType = StringUtil.strIsNotEmpty(invoiceRelateModel.getDeliveryType()) ? invoiceRelateModel.getDeliveryType() : "";
        AppViewUtil.setText(this, R.id.txtInvoicePrice, deliveryType + "¥" + PubFun.subZeroAndDot(invoiceRelateModel.getDeliveryPrice()));
        if (invoiceRelateModel.isInvoiceAlterable()) {
            AppViewUtil.setVisibility(this, R.id.layInvoiceGroup, View.VISIBLE);
            AppViewUtil.setVisibility(this, R.id.invoiceLine, View.VISIBLE);
            invoiceGroup.setVisibility(View.VISIBLE);
        } else {
            AppViewUtil.setVisibility(this, R.id.layInvoiceGroup, View.GONE);
            AppViewUtil.setVisibility(this, R.id.invoiceLine, View.GONE);
            invoiceGroup.setVisibility(View.GONE);
        }
        updateTotalPrice();
    }

    private void refreshDeliveryInfo() {
        // Receiver and address come from saved preferences; the address shown is the city followed
        // by the detail.
        String detail = getReceiverCity() + getReceiverDetail();
        AppViewUtil.setText(this, R.id.txtFlyReceiver, getReceiverName());
        AppViewUtil.setText(this, R.id.txtFlyAddress, detail);
    }

    /**
     * Called from updateTotalPrice, so the coupon row matches the coupon used in the total.
     */
    private void refreshCouponInfo() {
        if (coupon != null){
            AppViewUtil.setText(this, R.id.txtCouponName, coupon.getCouponDisplayName());
            AppViewUtil.setText(this, R.id.txtCouponPrice, "- "+PubFun.subZeroAndDot(coupon.getCouponPrice()) + " 元");
        }else{
            AppViewUtil.setText(this, R.id.txtCouponName, "代金券");
            AppViewUtil.setText(this, R.id.txtCouponPrice, "");
        }
    }

    /**
     * Stores the passengers as JSON and the phone for restoreLastBookInfo to use on the next
     * visit.
     */
    protected void saveLastBookInfo() {
        SharedPreferencesHelper.setString("flightLastBookPassenger", JsonTools.getJsonString(passengers));
        SharedPreferencesHelper.setString("flightLastBookPhone", getPhoneNumber());
    }

    /**
     * Reloads saved passengers, drops those not valid for the departure date or whose ID type the
     * cabin does not support, then trims from the end down to maxSeatCount, so 5 saved with 3
     * seats keeps the first 3. It needs renderCabinInfo and initPassengerList to have run first.
     */
    private void restoreLastBookInfo() {
        String passengerString = SharedPreferencesHelper.getString("flightLastBookPassenger", "");
        String phoneString = "";
        if (StringUtil.strIsNotEmpty(passengerString)) {
            passengers = (ArrayList<PassengerModel>) JsonTools.getBeanList(passengerString, PassengerModel.class);
            passengers = (ArrayList<PassengerModel>) PassengerCheckUtil.filterByDepartDate(passengers, getDepartDate());
            passengers = (ArrayList<PassengerModel>) PassengerCheckUtil.filterBySupportIdentities(passengers,
                    (ArrayList<String>) cabinDetailListModel.getSupportIdentities(), false);
            int i = passengers.size();
            if (i > maxSeatCount){
                for (int j = i-1; j >= maxSeatCount; j--){
                    passengers.remove(j);
                }
            }
        }

        if (passengers != null && passengers.size() > 0) {
            passengerAdapter.add(passengers);
        }

        refreshPassengerHint();

        // The saved phone wins; otherwise the logged-in user's bound mobile is used if it passes
        // the mobile check, else the field is left empty.
        phoneString = SharedPreferencesHelper.getString("flightLastBookPhone", "");
        if (StringUtil.strIsEmpty(phoneString) && CTLoginManager.getInstance().getUserInfoModel() != null) {
            phoneString = CTLoginManager.getInstance().getUserInfoModel().bindedMobilePhone;
            if (!RegularUtil.isMobileNo(phoneString)) {
                phoneString = "";
            }
        }
        setPhoneNumber(phoneString);
        
    }


    /**
     * 显示退改说明
     */
    private void showRefundRemark(String message) {
        // One rule dialog is created lazily and reused for every rule text, including the invoice
        // tax note.
        if (refundRuleDialog == null) {
            refundRuleDialog = new ProductDescDialog();
        }
        refundRuleDialog.showContent(context, message);
    }

    /**
     * Routes every clickable row by view id. Booking first closes the price popup and ignores fast
     * repeated taps.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vid = v.getId();
        if (vid == R.id.btnFlyBook) {
            if (priceDetailPopup.isShow()){
                priceDetailPopup.hiden();
            }
            if (!PubFun.isFastDoubleClick()){
                onBookClick();
            }

        } else if (vid == R.id.txtHeadPriceMore) {
            toggleCabinPopup();
        } else if (vid == R.id.flayBackLayout) {
            handleBackPress();
        } else if (vid == R.id.imgFlyAddPassenger) {
            // Adding passengers needs a login; when logged out, the pending flag lets the login
            // result reopen this step.
            if (CTLoginManager.getInstance().getUserInfoModel() == null) {
                isAddPassengerLoginPending = true;
                BaseActivityHelper.switchToLoginTyActivity(context, getPhoneNumber());
            } else {
                FlightNavigator.openPassengerSelect(context, passengers, maxSeatCount, getDepartDate(),
                        (ArrayList<String>) cabinDetailListModel.getSupportIdentities(),
                        passengerAgeLimit);
            }
        } else if (vid == R.id.flyContact) {
            // 4114 is the request code that onActivityResult checks before reading the picked
            // contact.
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 4114);
        } else if (vid == R.id.layHead) {
            if (detailDialogView == null) {
                buildDetailDialog();
            }
            simpleDialog.showDialog(this, detailDialogView);
        } else if (vid == R.id.layFlyPriceDetail) {
            // The price popup opens only once there is a nonzero total, and it is refilled each
            // time it opens.
            if (totalPrice != 0) {
                if (priceDetailPopup.isShow()) {
                    priceDetailPopup.hiden();
                } else {
                    refreshPriceDetail();
                    priceDetailPopup.show();
                }
            }

        } else if (vid == R.id.layFlyAddress) {
            String name = getReceiverName();
            // Without a saved receiver name, the first passenger's name is suggested to the
            // address editor.
            if (StringUtil.strIsEmpty(name) && passengers != null && passengers.size() > 0) {
                name = passengers.get(0).getPassengerName();
            }
            FlightNavigator.openAddressEdit(FlightOrderInputActivity.this, name, getReceiverCity()
                    , getReceiverDetail(), getDeliveryArea(), "userAddress.json");

        } else if(vid == R.id.layCoupon) {
            if (CTLoginManager.getInstance().getUserInfoModel() != null) {
                openCouponPicker();
            } else {
                isCouponLoginPending = true;
                BaseActivityHelper.switchToLoginTyActivity(context, getPhoneNumber());
            }

        } else if (vid == R.id.txtHeadRefundRemark) {
            showRefundRemark(cabinDetailListModel.getRescheduleRefundRemark());
        } else if (vid == R.id.radioPerson) {
            // Person and government invoices hide the tax number row; company invoices show it,
            // matching the tax rule in validateInput.
            AppViewUtil.setVisibility(this, R.id.layFlyInvoiceTitle, View.VISIBLE);
            AppViewUtil.setVisibility(this, R.id.layFlyInvoiceTax, View.GONE);
            AppViewUtil.setVisibility(this, R.id.taxLine, View.GONE);
            AppViewUtil.setHint(this, R.id.edtFlyInvoiceTitle, "请输入发票抬头");
        } else if (vid == R.id.radioCompany) {
            AppViewUtil.setVisibility(this, R.id.layFlyInvoiceTitle, View.VISIBLE);
            AppViewUtil.setVisibility(this, R.id.layFlyInvoiceTax, View.VISIBLE);
            AppViewUtil.setVisibility(this, R.id.taxLine, View.VISIBLE);
            AppViewUtil.setHint(this, R.id.edtFlyInvoiceTitle, "请输入发票抬头");
        } else if (vid == R.id.radioGovernment) {
            AppViewUtil.setVisibility(this, R.id.layFlyInvoiceTitle, View.VISIBLE);
            AppViewUtil.setVisibility(this, R.id.layFlyInvoiceTax, View.GONE);
            AppViewUtil.setVisibility(this, R.id.taxLine, View.GONE);
            AppViewUtil.setHint(this, R.id.edtFlyInvoiceTitle, "请填写政府机关行政单位");
        } else if (vid == R.id.layNotifyMessage) {
            BaseActivityHelper.ShowPublicNoticeActivity(context, "出行须知", cabinDetailListModel.getNotifyMessage());
        } else if (vid == R.id.icoFlyInvoiceTax) {
            showRefundRemark(ZTConfig.getString("flight_invoice_tax_desc"));
        }
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        // Reports the key as handled, so the page only closes through the confirm dialog in
        // handleBackPress.
        handleBackPress();
        return true;
    }

    /**
     * Closes the topmost open layer first, in this order: price popup, the inherited mPopopWindow,
     * cabin popup, age popup. Only when none is open does it ask before leaving.
     */
    private void handleBackPress() {
        if (priceDetailPopup != null && priceDetailPopup.isShow()) {
            priceDetailPopup.hiden();
        } else if (mPopopWindow != null && mPopopWindow.isShowing()) {
            mPopopWindow.dismiss();
        } else if (cabinListPopup != null && cabinListPopup.isShow()) {
            cabinListPopup.hiden();
        } else if (ageLimitPopup != null && ageLimitPopup.isShow()) {
            ageLimitPopup.hiden();
        } else {
            BaseBusinessUtil.selectDialog(this, new OnSelectDialogListener() {
                @Override
                public void onSelect(boolean confirm) {
                    if (confirm) {
                        finish();
                    }
                }
            }, "温馨提示", "您的订单尚未填写完成，是否确定要离开当前页面?", "取消", "确定");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4100 replaces the passenger list with the picked passengers and reprices; 4114 reads the
        // chosen contact; 4105 reopens the invoice block with the new address; 4104 applies the
        // selected coupon and reprices.
        if(requestCode == 4100 && resultCode == RESULT_OK) {
            passengers = (ArrayList<PassengerModel>) data.getSerializableExtra("selectedPassengers");
            passengerAdapter.add(passengers);
            refreshPassengerHint();
            updateTotalPrice();
        }
        if (requestCode == 4114 && resultCode == RESULT_OK) {
            pickContact(data);
        }
        if (requestCode == 4105 && resultCode == RESULT_OK) {
            AppViewUtil.setVisibility(this, R.id.layInvoice, View.VISIBLE);
            refreshDeliveryInfo();
        }
        // On a successful login the phone is filled if empty, then a pending coupon or
        // add-passenger action resumes, coupon first, and favourite polling restarts. A cancelled
        // login clears only the coupon flag.
        if(requestCode == 4097) {
            if (resultCode == RESULT_OK) {
                if (StringUtil.strIsEmpty(getPhoneNumber()) && CTLoginManager.getInstance().getUserInfoModel() != null) {
                    setPhoneNumber(CTLoginManager.getInstance().getUserInfoModel().bindedMobilePhone);
                }
                if (isCouponLoginPending) {
                    isCouponLoginPending = false;
                    openCouponPicker();
                } else if (isAddPassengerLoginPending) {
                    isAddPassengerLoginPending = false;
                    FlightNavigator.openPassengerSelect(context, passengers, maxSeatCount, getDepartDate(),
                            (ArrayList<String>) cabinDetailListModel.getSupportIdentities(),
                            passengerAgeLimit);
                }
                checkFavoriteOnStart();
            } else {
                if (isCouponLoginPending) {
                    isCouponLoginPending = false;
                }
            }

        }

        if (requestCode == 4104 && resultCode == RESULT_OK) {
            coupon = (CouponModelV2) data.getSerializableExtra("selectedCoupon");
            updateTotalPrice();
        }

    }

    /**
     * Sends the current total and whether any product is selected, as Y or N, to the coupon
     * chooser together with the current coupon; the total must be up to date when this runs.
     */
    private void openCouponPicker() {
        couponKeyValues.clear();
        KeyValueModel keyValueModel = new KeyValueModel();
        keyValueModel.setKey("Price");
        keyValueModel.setValue(PubFun.subZeroAndDot(totalPrice));
        couponKeyValues.add(keyValueModel);

        KeyValueModel keyValueModel1= new KeyValueModel();
        keyValueModel1.setKey("IsBuyPackage");
        keyValueModel1.setValue(selectedProducts == null || selectedProducts.isEmpty() ? "N" : "Y");
        couponKeyValues.add(keyValueModel1);

        BaseActivityHelper.ShowChooseCouponActivity(this, coupon,couponKeyValues, 200);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the page after 25 minutes sends the user back to search, unless that
        // redirect dialog is already showing.
        if(isSessionExpired() && !isTurnToListShowing) {
            cancelOrderRedirect(getResources().getString(R.string.flight_turn_to_flight_list));
        }
    }

    /**
     * Asks the server whether the chosen fare is still valid, using the tokens, minPassengerNum
     * and the vendor info of the first query segment. Code 0 and unknown codes schedule another
     * check; 1 also tightens maxSeatCount; 2 and 3 stop polling and redirect to search with cache
     * usage 2.
     */
    private void checkFavorite(final int retry) {
        FavCheckModel model = new FavCheckModel();
        model.setFavToken(cabinDetailListModel.getFavToken());
        model.setPataToken(cabinDetailListModel.getPataToken());
        model.setPassengerNum(minPassengerNum);
        model.setMemcacheKey(cabinDetailListModel.getMainProductCode());

        if (queryModel.getFlightSegments() != null && !queryModel.getFlightSegments().isEmpty()) {
            QueryFlightSegmentModel qunarSegment = queryModel.getFlightSegments().get(0);
            model.setVendorName(qunarSegment.getVendorName());
            model.setQunarBookingInfo(qunarSegment.getQunarBookingInfo());
        }

        FlightLowestPriceApi.getInstance().checkFavorite(model, new ZTCallbackBase() {
            @Override
            public void onSuccess(Object resultData) {
                handleResult((ApiReturnValue) resultData);
            }

            public void handleResult(ApiReturnValue<List<VerifyCheckFlight>> result) {
                int retCode = result.getCode();
                String errmsg = result.getMessage();
                switch (retCode) {
                    case 0:
                        scheduleFavCheck(retry);
                        break;
                    case 1:
                        List<VerifyCheckFlight> seatCheckFlights = result.getReturnValue();
                        updateSeatLimit(seatCheckFlights);
                        scheduleFavCheck(retry);
                        break;
                    case 2:
                    case 3:
                        showTurnDialog(errmsg, 2);
                        break;
                    default:
                        scheduleFavCheck(retry);
                }
            }
        });
    }

    /**
     * Polls again after the configured delay, default 3000 ms, while retry is above 1, counting
     * down: starting from 3 the checks run with 3, 2 and 1, then stop.
     */
    private void scheduleFavCheck(final int retry) {
        int delay = ZTConfig.getInt("flight_fav_check_retry_delay_time", 3000);
        if (retry > 1) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkFavorite(retry -1);
                }
            }, delay);
        }
    }

    /**
     * One segment: a count other than 999 replaces maxSeatCount outright. Several segments: if all
     * are limited the smallest count replaces it, so 5 and 3 give 3; if any is 999 the smallest
     * count can only lower the current limit, so 999 and 5 with a limit of 4 keep 4.
     */
    private void updateSeatLimit(List<VerifyCheckFlight> seatList) {
        if(seatList == null || seatList.size() == 0) {
            return;
        }
        // 999 表示座位数不限
        if(seatList.size() == 1) {
            if(seatList.get(0).getSeatCount() != 999) {
                maxSeatCount = seatList.get(0).getSeatCount();
            }
        } else {
            boolean isAllLimited = true;
            int minAvailableSeats = 999;
            for (VerifyCheckFlight flight : seatList) {
                if (flight.getSeatCount() == 999) {
                    isAllLimited = false;
                }
               minAvailableSeats = minAvailableSeats > flight.getSeatCount() ? flight.getSeatCount() : minAvailableSeats;
            }
            if(isAllLimited) {
                maxSeatCount = minAvailableSeats;
            } else {
                maxSeatCount = maxSeatCount <= minAvailableSeats ? maxSeatCount : minAvailableSeats;
            }
        }
    }

    /**
     * Turns the query back into a fresh search and reopens the result list. With several query
     * segments, cities and date come from the first segment and the from and to stations are
     * swapped. Segments, from and round are cleared, cacheUsage is stored, the result and detail
     * pages are closed before the new result opens, and this page finishes.
     */
    private void finishAndRequery(int cacheUsage) {
        if(queryModel.getFlightSegments() != null && queryModel.getFlightSegments().size() > 1) {
            QueryFlightSegmentModel departModel = queryModel.getFlightSegments().get(0);
            queryModel.setArriveCityCode(departModel.getArriveCityCode());
            queryModel.setDepartCityCode(departModel.getDepartCityCode());
            queryModel.setDepartDate(departModel.getDepartDate());
            String fromTemp = queryModel.getFromStation();
            queryModel.setFromStation(queryModel.getToStation());
            queryModel.setToStation(fromTemp);
        }
        queryModel.setFlightSegments(null);
        queryModel.setFrom(null);
        queryModel.setRound(null);
        queryModel.setCacheUsage(cacheUsage);
        queryModel.setRouteIndex(0);
        AppManager.getAppManager().finishActivity(FlightQueryResultActivity.class);
        //关闭详情页面
        AppManager.getAppManager().finishActivity(FlightDetailActivity.class);

        FlightNavigator.openFlightQueryResult(context, queryModel, null);
        finish();
    }

    private boolean isSessionExpired() {
        // 25 minutes is 1,500,000 ms, counted from pageOpenTime.
        return ((System.currentTimeMillis() - pageOpenTime) > (1000 * 60 * 25));
    }

    private void cancelOrderRedirect(String message) {
        showTurnDialog(message, 0);
    }

    /**
     * Marks the redirect dialog as shown. Its button goes to the transfer detail page for transfer
     * bookings, otherwise to a new search with the given cache usage: 0 for session expiry, 2 for
     * server-reported changes.
     */
    private void showTurnDialog(String message, final int cacheUsage) {
        isTurnToListShowing = true;
        BaseBusinessUtil.showWaringDialog(this, "温馨提示", message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isTurnToListShowing = false;
                if(queryModel.isFromTransfer()) {
                    BusObjectHelp.switchTranferDetailActivity(FlightOrderInputActivity.this, "", "");
                } else {
                    finishAndRequery(cacheUsage);
                }
            }
        });
    }


    /**
     * Returns the yyyy-MM-dd departure date of the segment with route index 0, the last such one
     * if there are several, or an empty string when none exists.
     */
    private String getDepartDate() {
        String temp = "";
        for (CabinDetailModel cabinDetail : cabinDetailListModel.getCabinDetailList()) {
            temp = cabinDetail.getRouteIndex() == 0 ? DateUtil.formatDate(cabinDetail.getFlightOverview().getDepartTime(), "yyyy-MM-dd") : temp;
        }
        return temp;
    }
    /**
     * Uses the contact field when contact details are required and filled; otherwise the first
     * passenger's name, or the English First/Last pair; empty with no passengers.
     */
    private String getContactName() {
        String contactName = "";
        if (cabinDetailListModel.isNeedContactDetail() &&
                StringUtil.strIsNotEmpty(AppViewUtil.getText(this, R.id.etFlyContactName))) {
            contactName = AppViewUtil.getText(this, R.id.etFlyContactName).toString();
        } else {
            if (passengers != null && passengers.size() > 0) {
                PassengerModel passenger = passengers.get(0);
                contactName = (StringUtil.strIsEmpty(passenger.getPassengerName())) ?
                        passenger.getPassengerENFirstName() + "/" + passenger.getPassengerENLastName() : passenger.getPassengerName();
            }
        }
        return contactName;
    }

    /**
     * Reads the picked contact through managedQuery, so the activity owns that cursor's lifecycle,
     * and collects its phone numbers only when HAS_PHONE_NUMBER is 1. No number does nothing; one
     * is set directly; several open a single-choice list titled with the contact name, first item
     * pre-checked, and the tapped number is set.
     */
    private void pickContact(Intent data) {
        //phones
        String title = null;
        Uri contactUri = data.getData();
        List<Object> contacts = new ArrayList<Object>();

        Cursor cursorOriginal = managedQuery(contactUri, null, null, null, null);

        if (cursorOriginal != null && cursorOriginal.moveToFirst()) {
            String contactID = cursorOriginal.getString(cursorOriginal.getColumnIndex(ContactsContract.Contacts._ID));
            String names = cursorOriginal.getString(cursorOriginal.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            title = names;
            String contactNumberStr = cursorOriginal.getString(cursorOriginal.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            boolean hasPhone = Boolean.parseBoolean(contactNumberStr.equalsIgnoreCase("1") ? "true" : "false");
            if (hasPhone) {
                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactID, null, null);
                // A null phone cursor ends the method quietly with nothing set.
                if (phones == null) {
                    return;
                }
                while (phones.moveToNext()) {
                    String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    HashMap<String, Object> temp = new HashMap<String, Object>();
                    temp.put("phoneNumber", phoneNumber);
                    contacts.add(temp);
                }
                // The phone cursor is closed here; the original cursor is left to managedQuery.
                phones.close();
            }

        }
        if (contacts.size() == 0) {
            return;
        }
        if (contacts.size() == 1) {
            HashMap<String, Object> temp = (HashMap<String, Object>) contacts.get(0);
            String phoneNumber = (String) temp.get("phoneNumber");
            setPhoneNumber(PubFun.convertPhoneNumber(phoneNumber));
        } else {
            final String[] phoneNumbers = new String[contacts.size()];
            for (int i = 0; i < contacts.size(); i++) {
                phoneNumbers[i] = (String) ((HashMap<String, Object>) contacts.get(i)).get("phoneNumber");
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title).setSingleChoiceItems(phoneNumbers, 0, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String phoneNumber = PubFun.convertPhoneNumber(phoneNumbers[which]);
                    setPhoneNumber(phoneNumber);
                    dialog.dismiss();
                }
            }).show();

        }
    }

    private void setPhoneNumber(String phoneNumber) {
        AppViewUtil.setText(this, R.id.etFlyPhoneNumber, phoneNumber);
    }
    /**
     * The phone field is the single source of the contact phone for verify, submit, login and
     * saved booking info.
     */
    private String getPhoneNumber() {
        return AppViewUtil.getText(this, R.id.etFlyPhoneNumber).toString();
    }
    /**
     * With two segments, equal texts are shown as they are; a first-leg 有餐饮 gives 第一程有餐饮, and any
     * other difference gives 第二程有餐饮. Any other segment count shows the first segment's text.
     */
    private String getMealText2() {
        String text = "";
        if (cabinDetailListModel.getCabinDetailList().size() == 2) {
            if (TextUtils.equals(cabinDetailListModel.getCabinDetailList().get(0).getMealText(),
                    cabinDetailListModel.getCabinDetailList().get(1).getMealText())) {
                text = cabinDetailListModel.getCabinDetailList().get(0).getMealText();
            } else if ("有餐饮".equals(cabinDetailListModel.getCabinDetailList().get(0).getMealText())) {
                text = "第一程有餐饮";
            } else {
                text = "第二程有餐饮";
            }
        } else {
            text = cabinDetailListModel.getCabinDetailList().get(0).getMealText();
        }
        return text;
    }

    /**
     * Lists the detail's cabins for a one-way switch, marking the current cabin and coupon; does
     * nothing without flight detail.
     */
    private void showCabinListPopup(){
        if(flightDetailModel != null) {
            View popView = LayoutInflater.from(this).inflate(R.layout.layout_pop_flight_cabin_list, null);
            ListView list = (ListView) popView.findViewById(R.id.listView_cabin_select);
            CabinListAdapter adapter = new CabinListAdapter(this, coupon, queryModel.getFromCabin());
            adapter.setData(flightDetailModel.getCabinList());
            list.setAdapter(adapter);

            adapter.setOnZTItemClickListener(this);

            cabinListPopup.setContentView(popView);
            cabinListPopup.show();
        }
    }

    /**
     * Uses the cached combinations when present, otherwise asks the presenter, which calls
     * showCabinCombinations back.
     */
    private void onCabinChangeClick() {
        if (cabinCombinations != null && !cabinCombinations.isEmpty()) {
            showCabinCombinations(cabinCombinations);
        } else {
            presenter.queryCabinCombinations(queryModel);
        }
    }

    @Override
    public void showCabinCombinations(List<CabinCombination> models) {
        // Caches the combinations and shows them against the current go and return cabin pair
        // taken from the query.
        cabinCombinations = models;
        View popView = LayoutInflater.from(this).inflate(R.layout.layout_pop_flight_cabin_list, null);
        ListView list = (ListView) popView.findViewById(R.id.listView_cabin_select);
        CabinCombination fromCom = new CabinCombination();
        List<CabinSimpleModel> fromCabins = new ArrayList<>();
        fromCabins.add(queryModel.getFromCabin());
        fromCabins.add(queryModel.getRoundCabin());
        fromCom.setCabins(fromCabins);

        CabinCombinationAdapter adapter = new CabinCombinationAdapter(this, coupon,
                fromCom);
        adapter.setData(models);
        list.setAdapter(adapter);

        adapter.setOnZTItemClickListener(this);

        cabinListPopup.setContentView(popView);
        cabinListPopup.show();
    }

    @Override
    public void onZTItemClick(View v, int position, Object tag, String action) {
        // Refund actions show the cabin's rule, or both legs' rules separated by a blank line for
        // a combination. Submit actions request the switch and then toggle the popup, which closes
        // it because it is open while an item is tapped.
        if("NOTIFY_CABIN_LIST_REFUND".equals(action)){
            if (tag instanceof CabinSimpleModel) {
                showRefundRemark(((CabinSimpleModel) tag).getRescheduleRefundRemark());
            } else if (tag instanceof CabinCombination) {
                showRefundRemark("去程：" + ((CabinCombination) tag).getCabins().get(0).getRescheduleRefundRemark() +
                        "<br><br>返程：" + ((CabinCombination) tag).getCabins().get(1).getRescheduleRefundRemark());
            }
        } else if("NOTIFY_CABIN_LIST_SUBMIT".equals(action)){
            switchCabin(tag);
            toggleCabinPopup();
        }
    }

    /**
     * Closes the cabin popup if open; otherwise records the event and opens combinations for round
     * trips with more cabins enabled, or the single cabin list.
     */
    private void toggleCabinPopup(){
        if (cabinListPopup.isShow()){
            cabinListPopup.hiden();
        }else{
            addUmentEventWatch("Flight_show_more_cabin");
            if (FlightConfigUtil.isMoreCabinEnabled(null) && queryModel.getIsRoundTrip()) {
                onCabinChangeClick();
            } else {
                showCabinListPopup();
            }
        }
    }


    /**
     * Works on a deep clone, so queryModel stays unchanged until the presenter reports success
     * through onCabinSwitched.
     */
    private void switchCabin(Object tag) {
        if (tag instanceof CabinSimpleModel) {
            FlightQueryModel newQueryModel = queryModel.deepClone();
            newQueryModel.setFromCabin((CabinSimpleModel) tag);
            presenter.switchCabin(newQueryModel);
        } else if (tag instanceof CabinCombination){
            FlightQueryModel newQueryModel = queryModel.deepClone();
            newQueryModel.setFromCabin(((CabinCombination) tag).getCabins().get(0));
            newQueryModel.setRoundCabin(((CabinCombination) tag).getCabins().get(1));
            presenter.switchRoundCabin(newQueryModel);
        }
    }

    @Override
    public void onCabinSwitched(FlightQueryModel query, CabinDetailListModel cabins) {
        // Adopts the new models, clears the seat limit so renderCabinInfo recomputes it from
        // scratch, and reruns initData, which also resets the session clock, restores saved
        // passengers and restarts favourite polling.
        queryModel = query;
        cabinDetailListModel = cabins;
        showToastMessage("已为您切换舱位");
        resetSeatLimit();
        initData();

    }

    private void resetSeatLimit() {
        maxSeatCount = 0;
    }

    @Override
    public void onCabinSwitchRequested() {
        // Presenter hook that opens or closes the cabin popup.
        toggleCabinPopup();
    }

    /**
     * Sends one load trace with the add-on products and one Sequence entry per segment; the try
     * block keeps any failure in building it from escaping onCreate. FlightWay is D for a round
     * trip else S, and Class is Y for economy else F, with the last segment's value winning.
     */
    private void logBookingTrace() {
        try {
            HashMap<String,Object> params = new HashMap<>();
            params.put("FlightClass", "N");

            if (cabinDetailListModel.getAdditionalProducts() != null &&
                    cabinDetailListModel.getAdditionalProducts().size() > 0) {
                Object[] insuranceArray = new Object[cabinDetailListModel.getAdditionalProducts().size()];
                for (int i = 0; i < cabinDetailListModel.getAdditionalProducts().size(); i++) {
                    AdditionalProductModel model = cabinDetailListModel.getAdditionalProducts().get(i);
                    HashMap<String, String> insuranceMap = new HashMap<>();
                    insuranceMap.put("ID", model.getProductCode());
                    insuranceMap.put("Title", model.getProductName());
                    insuranceMap.put("Price", String.valueOf(model.getPrice()));
                    insuranceMap.put("Default", model.isSelected() ? "1" : "0");
                    insuranceArray[i] = insuranceMap;
                }
                params.put("XMoreProduct", insuranceArray);
            }
            List<CabinDetailModel> cabinDetailModels = cabinDetailListModel.getCabinDetailList();
            Object[] sequenceData = new Object[cabinDetailModels.size()];
            for(int i=0; i<cabinDetailModels.size(); i++) {
                CabinDetailModel cabinDetail = cabinDetailListModel.getCabinDetailList().get(i);
                FlightModel flightVoyage = cabinDetail.getFlightOverview();

                params.put("FlightWay", queryModel.getIsRoundTrip() ? "D" : "S");

                if(cabinDetail.getCabinOverview() != null) {
                    params.put("Class", cabinDetail.getCabinOverview().isEconomy() ? "Y" : "F");
                }

                HashMap<String, String> fromMap = new HashMap<>();
                fromMap.put("CityCode", flightVoyage.getDepartCityCode());
                fromMap.put("CityID", "");
                fromMap.put("CityName", flightVoyage.getDepartCityName());
                fromMap.put("AirPortCode", "");
                HashMap<String, String> toMap = new HashMap<>();
                toMap.put("CityCode", flightVoyage.getArriveCityCode());
                toMap.put("CityID", "");
                toMap.put("CityName", flightVoyage.getArriveCityName());
                toMap.put("AirPortCode", "");
                //行程(Sequence每行对应的key)
                HashMap<String,Object> sequence = new HashMap<>();
                sequence.put("From", fromMap);
                sequence.put("To", toMap);
                sequence.put("StartTime", flightVoyage.getDepartTime());
                sequence.put("EndTime", "");
                sequence.put("Flightno", flightVoyage.getFlightNumber());
                HashMap<String,String> flightType = new HashMap<>();
                // Stop type 0 is tagged Direct, 1 Stop and 2 Transit; stop and transit entries
                // also record the first subsegment's arrival airport and stop time.
                if (flightVoyage.getStopType() == 0) {
                    flightType.put("ProductTags", "Direct");
                } else if (1 == flightVoyage.getStopType()) {
                    flightType.put("ProductTags", "Stop");
                    if (flightVoyage.getSubsegments() != null &&
                            flightVoyage.getSubsegments().get(0) != null) {
                        flightType.put("AirPort", flightVoyage.getSubsegments().get(0).getArriveAirportName());
                        flightType.put("TransitTime", flightVoyage.getSubsegments().get(0).getStopTime());
                    }
                } else if (2 == flightVoyage.getStopType()) {
                    flightType.put("ProductTags", "Transit");
                    if (flightVoyage.getSubsegments() != null &&
                            flightVoyage.getSubsegments().get(0) != null) {
                        flightType.put("AirPort", flightVoyage.getSubsegments().get(0).getArriveAirportName());
                        flightType.put("TransitTime", flightVoyage.getSubsegments().get(0).getStopTime());
                    }
                }
                sequence.put("FlightType", flightType);

                sequenceData[i] = sequence;
            }
            params.put("Sequence", sequenceData);
            params.put("TriggerType", "Load");
            params.put("Uid", CTLoginManager.getInstance().getUserID());

            logTrace("O_FLT_Booking_Basic", params);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first sorted segment's cabin name, or an empty string when there are no
     * segments.
     */
    private String getCabinName2() {
        return cabinDetailListModel.getCabinDetailList().size() > 0 ?
                cabinDetailListModel.getCabinDetailList().get(0).getCabinOverview().getCabinName() : "";
    }

    private double getDeliveryPrice() {
        return adultMarketPriceSum;
    }

    /**
     * False for round trips; otherwise true only when the detail's lowest cabin price equals the
     * first segment's cabin price.
     */
    private boolean isSpecialPriceApplicable() {
        if (isRoundTrip) {
            return false;
        } else {
            if (flightDetailModel == null ||
                    flightDetailModel.getLowestPriceCabin() == null ||
                    flightDetailModel.getLowestPriceCabin().getPrice() !=
                            cabinDetailListModel.getCabinDetailList().get(0).getCabinOverview().getPrice()) {
                return false;
            }
        }
        return true;
    }


    /**
     * Delivery area and receiver values are read from preferences on each call; getDeliveryArea
     * parses the saved JSON and its result is checked for null by its callers.
     */
    private AreaModel getDeliveryArea() {
        return JsonTools.getBean(SharedPreferencesHelper.getString("area_model_flight", ""), AreaModel.class);
  }
    private String getReceiverName() {
        return SharedPreferencesHelper.getString("delivery_receiver_name_flight", "");
    }
    private String getReceiverCity() {
        return SharedPreferencesHelper.getString("delivery_receiver_city_flight", "");
    }
    private String getReceiverDetail() {
        return SharedPreferencesHelper.getString("delivery_receiver_detail_flight", "");
    }
}
