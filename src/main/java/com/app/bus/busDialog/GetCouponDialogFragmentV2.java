/*
 * Shows a coupon dialog that lists either coupons the user can claim (receive mode) or coupons
 * already held that match the current tab, and drives its bottom button and close icon.
 * newInstance packs every setting into the fragment arguments; init reads them back, fills the
 * list through initContentView, sends exposure logs and picks the header or spring skin. In
 * receive mode the button either hands off to a ClickCallback or converts the model's coupons into
 * request objects and calls receiveCoupon. If no user is logged in, it opens login first and,
 * after a successful login, fetches a fresh coupon list before claiming. Claim results reach an
 * optional ReceiveCouponCallback, and every claim or fetch outcome ends by dismissing the dialog;
 * the view fields set in createView are shared by init and the skin helpers.
 */
package com.app.bus.busDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.base.helper.BaseActivityHelper;
import com.app.base.utils.AppUtil;
import com.app.base.widget.ZTTextView;
import com.app.bus.api.BusZTRequestHelper;
import com.app.bus.api.respoonseModel.BusCouponListResponse;
import com.app.bus.api.respoonseModel.BusReceiveCouponResponse;
import com.app.bus.api.task.HomeNoticeApi;
import com.app.bus.api.converter.BusCouponConverter;
import com.app.bus.model.BusHomeCouponModelAll;
import com.app.bus.util.BusCouponTracker;
import com.app.bus.util.BusLogUtils;
import com.app.bus.util.BusCommonUtil;
import com.app.bus.util.PriceTextUtil;
import com.app.lib.foundation.activityresult.ActivityResultListener;
import com.app.main.R;
import com.ctrip.ubt.mobile.util.PxDipUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.db.CTStorage;
import ctrip.android.basecupui.toast.ToastUtil;
import ctrip.android.login.manager.LoginManager;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.listener.DrawableLoadListener;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Dialog fragment whose content and mode come entirely from the arguments built by newInstance.
 */
public class GetCouponDialogFragmentV2 extends BusBaseDialogFragment {

    /**
     * Selects which list is rendered (indexCouponList or the tab-filtered couponList) and what the
     * bottom button does; init overwrites the default from the arguments.
     */
    private boolean isReceiveMode = false;
    /**
     * Deserialized from the "content" argument in init. The click listeners and onViewCreated read
     * it without a null check, so they depend on init having loaded a non-null model.
     */
    private BusHomeCouponModelAll busCouponModel;
    /**
     * mImage1, mImage2 and mImage3 are alternative backgrounds for one, two, and three or more
     * coupon rows; setCouponBg shows exactly one of them.
     */
    private ImageView mImage1, mImage2, mImage3, mMainTitleIv, mBtnIv;
    private TextView mPackageBtn, mTopTitleTv;
    private LinearLayout take_coupon_content;
    /**
     * mTab is compared against "bus", "ship" and "travelline" to pick the coupon type filter and
     * header image, and it also forms part of the storage key written in onViewCreated.
     */
    private String mTab, mAutoShow, mPageId = "", mUtmSource = "", mCloseToastMsg = "", mSkinStyle = "";
    private View mRootView;
    /**
     * When set, it takes over the receive click and the close logging from this class.
     */
    private ClickCallback mIClickCallback;
    /**
     * Told about the outcome of a claim request; it stays null unless setReceiveCouponCallback is
     * called.
     */
    private ReceiveCouponCallback mIReceiveCouponCallback;
    private HomeNoticeApi mBusNoticeImpl;
    private static final String EXTRA_AUTO_SHOW = "autoShow";
    private static final String EXTRA_FROM_TAB = "fromTab";
    private static final String EXTRA_PAGE_ID = "pageId";
    private static final String EXTRA_UTM_SOURCE = "utmSource";
    private static final String EXTRA_IS_RECEIVE_MODE = "receiveMode";
    private static final String EXTRA_CLOSE_TOAST_MSG = "closeToastMsg";
    private static final String EXTRA_SKIN_STYLE = "skinStyle";
    /**
     * Public so callers can pass it as the skinStyle argument to newInstance.
     */
    public static final String SKIN_STYLE_SPRING = "spring";

    /**
     * Matched against couponType on coupons: filterCoupons uses all three, and the item views
     * switch their icon on the ship and travel-bus values.
     */
    private static final int COUPON_TYPE_BUS = 600;
    private static final int COUPON_TYPE_SHIP = 700;
    private static final int COUPON_TYPE_TRAVEL_BUS = 1300;

    @Override
    public View createView() {
        AppMethodBeat.i(153182);
        // Inflated with no parent and without attaching; the base dialog is given the returned
        // root view.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bus_get_coupon_merged, null, false);
        take_coupon_content = mRootView.findViewById(R.id.take_coupon_content);
        mPackageBtn = mRootView.findViewById(R.id.package_btn);
        mBtnIv = mRootView.findViewById(R.id.bottom_btn_bg);
        mImage1 = mRootView.findViewById(R.id.atom_bus_coupon_img_1);
        mImage2 = mRootView.findViewById(R.id.atom_bus_coupon_img_2);
        mImage3 = mRootView.findViewById(R.id.atom_bus_coupon_img_3);
        mMainTitleIv = mRootView.findViewById(R.id.main_title);
        mBtnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(179823);
                // Used only as a tracking value below, not as displayed text.
                String bottomButtonTxt = isReceiveMode ? "立即领取" : "立即使用";
                if (LoginManager.getUserModel() != null) {
                    // Blocks repeat taps while a claim request is in flight; getCoupon's success
                    // callback enables it again, and the other paths end in dismissal.
                    mBtnIv.setClickable(false);

                    if (isReceiveMode) {
                        // A registered ClickCallback owns the claim: the dialog closes without
                        // sending its own request, and the early return also skips all click
                        // logging below.
                        if (mIClickCallback != null) {
                            mIClickCallback.onReceiveClick();
                            dismissAllowingStateLoss();
                            AppMethodBeat.o(179823);
                            return;
                        }
                        // Converts the model's coupons into request items so the claim uses the
                        // same data the list shows.
                        List<BusHomeCouponModelAll.Coupon> indexCouponList = busCouponModel.indexCouponList;
                        List<BusCouponListResponse.IndexCouponList> couponList = CouponListConverter(indexCouponList);
                        getCoupon(busCouponModel.days, busCouponModel.couponScene, couponList);
                    } else {
                        // In use mode the button only closes the dialog.
                        dismissAllowingStateLoss();
                    }

                } else {
                    // Without a logged-in user the tap opens login instead of claiming; the claim
                    // continues in the result listener only when login returns RESULT_OK.
                    BaseActivityHelper.switchToLoginTyActivity(getActivity(), "", new ActivityResultListener() {
                        @Override
                        public void onResult(int resultCode, Intent returnIntent) {
                            AppMethodBeat.i(137498);
                            if (resultCode == Activity.RESULT_OK) {
                                // After login the button is disabled for a fixed 2000 ms, posted
                                // through mPackageBtn, no matter when the fetch and claim requests
                                // finish.
                                mBtnIv.setClickable(false);

                                mPackageBtn.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppMethodBeat.i(147893);
                                        mBtnIv.setClickable(true);
                                        AppMethodBeat.o(147893);
                                    }
                                }, 2000);

                                // Claims from a list fetched under the new login rather than from
                                // busCouponModel.
                                updateCouponAndFetch();
                            }
                            AppMethodBeat.o(137498);
                        }
                    });

                }

                // Runs on every tap that does not take the ClickCallback branch, including the tap
                // that only opens login.
                BusCouponTracker.instance.traceCouponButtonClick();
                BusCouponTracker.instance.logCouponButtonClick(mPageId, mUtmSource, bottomButtonTxt, mAutoShow);
                BusLogUtils.instance.logCouponButtonClick(mUtmSource);
                BusCouponTracker.instance.logCouponDialogAction(mTab, mPageId, busCouponModel.combined, true);
                AppMethodBeat.o(179823);
            }
        });

        mRootView.findViewById(R.id.coupon_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(177470);

                // When a ClickCallback exists, the close event goes to it and none of the dialog's
                // own close logs are sent.
                if (mIClickCallback != null) {
                    mIClickCallback.onCloseClick();
                } else {
                    BusCouponTracker.instance.logCouponCloseClick(mPageId, mUtmSource);
                    BusLogUtils.instance.logCouponClose(mUtmSource);
                    BusCouponTracker.instance.logCouponDialogAction(mTab, mPageId, busCouponModel.combined, false);
                }
                // An optional message passed through newInstance is shown on every close, whether
                // or not a callback is set.
                if (!TextUtils.isEmpty(mCloseToastMsg)) {
                    ToastUtil.show(mCloseToastMsg);
                }
                dismissAllowingStateLoss();
                AppMethodBeat.o(177470);
            }
        });

        String defaultTitle = "汽车票·比车站便宜";
        String brandTitle = "畅途汽车票·比车站便宜";
        String partnerTitle = "捷旅汽车票·比车站便宜";
        // isTY is checked first, so partnerTitle wins even if isZX is also true; defaultTitle is
        // used when both are false.
        String title = AppUtil.isTY() ? partnerTitle : (AppUtil.isZX() ? brandTitle : defaultTitle);
        mTopTitleTv = mRootView.findViewById(R.id.top_title);
        mTopTitleTv.setText(title);
        mBusNoticeImpl = new HomeNoticeApi();
        AppMethodBeat.o(153182);
        return mRootView;
    }

    /**
     * Every value goes into the Bundle under its key, and receiveMode is stored as a boxed
     * Boolean, so init can restore the same state after the fragment is re-created.
     */
    public static GetCouponDialogFragmentV2 newInstance(BusHomeCouponModelAll busCoupons, String autoShow,
                                                        boolean receiveMode,
                                                        String tab, String pageId, String utmSource,
                                                        String closeToastMsg,
                                                        String skinStyle) {
        AppMethodBeat.i(153165);
        GetCouponDialogFragmentV2 dialog = new GetCouponDialogFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("content", busCoupons);
        bundle.putSerializable(EXTRA_AUTO_SHOW, autoShow);
        bundle.putSerializable(EXTRA_FROM_TAB, tab);
        bundle.putSerializable(EXTRA_PAGE_ID, pageId);
        bundle.putSerializable(EXTRA_UTM_SOURCE, utmSource);
        bundle.putSerializable(EXTRA_IS_RECEIVE_MODE, receiveMode);
        bundle.putSerializable(EXTRA_CLOSE_TOAST_MSG, closeToastMsg);
        bundle.putSerializable(EXTRA_SKIN_STYLE, skinStyle);
        dialog.setArguments(bundle);
        AppMethodBeat.o(153165);
        return dialog;
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(153172);
        super.onCreate(savedInstanceState);
        AppMethodBeat.o(153172);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(153188);
        super.onViewCreated(view, savedInstanceState);
        // 记录优惠券弹框已在该Tab展示
        String showMainTab = (busCouponModel.combined) ? "combined" : mTab;
        // Stores today's date stamp under that key, with 24 * 3600 = 86400 as the lifetime
        // argument. Reading busCouponModel here requires init to have run before this callback.
        CTStorage.getInstance().set("ZTBusStorageDomain", "STORAGE_COUPON_SHOW_IN_TAB_" + showMainTab, BusCommonUtil.getDateStamp(), 24 * 3600);
        AppMethodBeat.o(153188);
    }

    @Override
    public void init() {
        AppMethodBeat.i(153253);
        // Each cast matches the type newInstance stored. The Boolean for receive mode is unboxed
        // directly, so arguments built some other way must still contain that key.
        busCouponModel = (BusHomeCouponModelAll) getArguments().getSerializable("content");
        mAutoShow = (String) getArguments().getSerializable(EXTRA_AUTO_SHOW);
        mTab = (String) getArguments().getSerializable(EXTRA_FROM_TAB);
        mPageId = (String) getArguments().getSerializable(EXTRA_PAGE_ID);
        mUtmSource = (String) getArguments().getSerializable(EXTRA_UTM_SOURCE);
        isReceiveMode = (Boolean) getArguments().getSerializable(EXTRA_IS_RECEIVE_MODE);
        mCloseToastMsg = (String) getArguments().getSerializable(EXTRA_CLOSE_TOAST_MSG);
        mSkinStyle = (String) getArguments().getSerializable(EXTRA_SKIN_STYLE);

        // Must come after createView, because it adds rows to take_coupon_content and relabels
        // mPackageBtn.
        initContentView();
        // 优惠券弹出埋点
        BusCouponTracker.instance.logCouponDialogShow(mPageId, mUtmSource, mAutoShow);
        BusLogUtils.instance.logCouponShow(mUtmSource, mAutoShow);
        BusCouponTracker.instance.logCouponDialogExposure(mTab, mPageId, busCouponModel.combined);
        // The spring skin takes priority over any server header image. A combined model keeps the
        // header from the layout unless the spring skin applies.
        if (SKIN_STYLE_SPRING.equals(mSkinStyle)) {
            changeToSpringSkin();
        } else if (!busCouponModel.combined){
            // A header URL is used only when it matches the current tab; otherwise the layout's
            // title image stays.
            if (!TextUtils.isEmpty(busCouponModel.busHeaderUrl) && "bus".equals(mTab)) {
                setImage(busCouponModel.busHeaderUrl, mMainTitleIv, R.drawable.bus_main_coupon_title);
            } else if (!TextUtils.isEmpty(busCouponModel.shipHeaderUrl) && "ship".equals(mTab)) {
                setImage(busCouponModel.shipHeaderUrl, mMainTitleIv, R.drawable.bus_main_coupon_title);
            }
        }
        AppMethodBeat.o(153253);
    }

    /**
     * Loads url into iv through the shared image loader. Only a load failure acts, replacing the
     * image with defaultPic; the start and complete callbacks do nothing, so a successful load is
     * left to the loader.
     */
    private void setImage(String url, ImageView iv, @DrawableRes int defaultPic) {
        AppMethodBeat.i(153268);
        CtripImageLoader.getInstance().displayImage(url, iv, null, new DrawableLoadListener() {
            @Override
            public void onLoadingStarted(String s, ImageView imageView) {

            }

            @Override
            public void onLoadingFailed(String s, ImageView imageView, Throwable throwable) {
                AppMethodBeat.i(157343);
                imageView.setImageResource(defaultPic);
                AppMethodBeat.o(157343);
            }

            @Override
            public void onLoadingComplete(String s, ImageView imageView, Drawable drawable) {

            }
        });
        AppMethodBeat.o(153268);
    }

    /**
     * Sends the claim request with mUtmSource and the given days, scene and coupons. Whatever the
     * response, the dialog is dismissed in both callbacks.
     */
    private void getCoupon(Integer days, String couponScene, List<BusCouponListResponse.IndexCouponList> indexCouponList) {
        AppMethodBeat.i(153302);
        BusZTRequestHelper requestHelper = new BusZTRequestHelper();
        requestHelper.receiveCoupon(mUtmSource, days, couponScene, indexCouponList, new BusZTRequestHelper.RequestCallback() {
            @Override
            public void onSuccess(@NotNull Serializable responseBean) {
                AppMethodBeat.i(175323);
                // Re-enabled here because the click handler disabled it before starting the
                // request.
                mBtnIv.setClickable(true);

                // A response bean of any other type skips the toasts and callback, but still falls
                // through to the dismissal below.
                if (responseBean instanceof BusReceiveCouponResponse){
                    BusReceiveCouponResponse receiveResponse = (BusReceiveCouponResponse) responseBean;

                    if (receiveResponse == null) {
                        dismissAllowingStateLoss();

                        AppMethodBeat.o(175323);
                        return;
                    }

                    // Only the success code counts as a claim. The server's toast tips are shown
                    // when present, and the success callback fires even without tips.
                    if (receiveResponse.getCode() == BusReceiveCouponResponse.BUS_RESPONSE_CODE_SUCCESS) {
                        BusReceiveCouponResponse.BusCouponListResponseData data = receiveResponse.getData();

                        if (data != null && !TextUtils.isEmpty(data.getToastTips())) {
                            // Toasts are posted to the UI thread through ThreadUtils because this
                            // callback is not guaranteed to run on it.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppMethodBeat.i(141173);
                                    ToastUtil.show(data.getToastTips());
                                    AppMethodBeat.o(141173);
                                }
                            });
                        }
                        if (mIReceiveCouponCallback != null) {
                            mIReceiveCouponCallback.onSuccess();
                        }

                    } else {
                        // A non-success code shows the fixed failure toast but does not call
                        // mIReceiveCouponCallback.onFailed; only the request-failure path does
                        // that.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppMethodBeat.i(168631);
                                ToastUtil.show("领取失败");
                                AppMethodBeat.o(168631);
                            }
                        });
                    }
                }
                // Reached on every path of onSuccess except the early return above, so the dialog
                // closes after any response.
                dismissAllowingStateLoss();
                AppMethodBeat.o(175323);
            }

            @Override
            public void onFailed() {
                AppMethodBeat.i(175327);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppMethodBeat.i(133109);
                        ToastUtil.show("领取失败");
                        AppMethodBeat.o(133109);
                    }
                });
                if (mIReceiveCouponCallback != null) {
                    mIReceiveCouponCallback.onFailed();
                }

                dismissAllowingStateLoss();
                AppMethodBeat.o(175327);
            }
        });
        AppMethodBeat.o(153302);
    }

    /**
     * Builds one request item per model coupon in input order, copying fields one by one and
     * creating a new deduction strategy list for each coupon. An empty input gives an empty list.
     */
    private List<BusCouponListResponse.IndexCouponList> CouponListConverter(List<BusHomeCouponModelAll.Coupon> indexCouponList) {
        AppMethodBeat.i(153287);
        List<BusCouponListResponse.IndexCouponList> couponList = new ArrayList<>();
        BusCouponListResponse.IndexCouponList coupon;
        BusCouponListResponse.DeductionStrategy strategy;
        ArrayList<BusCouponListResponse.DeductionStrategy> deductionStrategyList;

        for (BusHomeCouponModelAll.Coupon couponModel : indexCouponList) {
            coupon = new BusCouponListResponse.IndexCouponList();

            coupon.setCouponType(couponModel.couponType);
            deductionStrategyList = new ArrayList<>();
            // Each model deduction strategy becomes a new response-side object with the same start
            // amount, deduction amount and type.
            for (BusHomeCouponModelAll.DeductionStrategy deductionStrategy : couponModel.deductionStrategy) {
                strategy = new BusCouponListResponse.DeductionStrategy();
                strategy.setStartAmount(deductionStrategy.startAmount);
                strategy.setDeductionAmount(deductionStrategy.deductionAmount);
                strategy.setDeductionType(deductionStrategy.deductionType);
                deductionStrategyList.add(strategy);
            }
            coupon.setDeductionStrategy(deductionStrategyList);
            coupon.setPromotionKey(couponModel.promotionKey);
            coupon.setReceiveCode(couponModel.receiveCode);
            coupon.setMessage(couponModel.message);
            coupon.setPrice(couponModel.price);
            coupon.setPromotionTitle(couponModel.promotionTitle);
            coupon.setPromotionDes(couponModel.promotionDes);
            coupon.setType(couponModel.type);
            coupon.setCouponType(couponModel.couponType);
            coupon.setTag(couponModel.tag);
            couponList.add(coupon);
        }

        AppMethodBeat.o(153287);
        return couponList;
    }

    /**
     * Builds one row for an already held coupon. The price is formatted through
     * PriceTextUtil.trimTrailingZero on the double value, while getItemViewByCoupon just
     * concatenates its price with "".
     */
    private View getItemViewByReceivedCoupon(BusHomeCouponModelAll.ReceivedCoupon receivedCoupon) {
        AppMethodBeat.i(153230);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_bus_get_coupons, null);
        TextView priceTv = view.findViewById(R.id.tv_get_coupon_money);
        TextView titleTv = view.findViewById(R.id.tv_get_coupon_title);
        TextView decTv = view.findViewById(R.id.tv_get_coupon_dec);
        ImageView picIv = view.findViewById(R.id.bus_main_coupon_item_pic);
        TextView tagTv = view.findViewById(R.id.tv_coupon_tag);

        priceTv.setText(PriceTextUtil.trimTrailingZero(receivedCoupon.couponPrice.doubleValue()));
        titleTv.setText(receivedCoupon.couponDisplayName);

        // The description and tag are made visible only when non-empty; otherwise they keep
        // whatever visibility the item layout sets.
        if (!TextUtils.isEmpty(receivedCoupon.showDescribe)) {
            decTv.setVisibility(View.VISIBLE);
            decTv.setText(receivedCoupon.showDescribe);
        }

        if (!TextUtils.isEmpty(receivedCoupon.couponTag)) {
            tagTv.setText(receivedCoupon.couponTag);
            tagTv.setVisibility(View.VISIBLE);
        }

        int picShip = R.drawable.bus_main_coupon_item_ship;
        int picCar = R.drawable.bus_main_coupon_item_car;

        // The spring skin swaps the icon resources before the type switch below, so ship and
        // travel-bus rows get spring icons too.
        if (SKIN_STYLE_SPRING.equals(mSkinStyle)) {
            setItemSpringSkin(view);
            picShip = R.drawable.bus_spring_item_icon_ship;
            picCar = R.drawable.bus_spring_item_icon_car;
        }

        // Only the ship (700) and travel-bus (1300) types replace the icon. Bus (600) and any
        // other value keep the layout icon, or the bus icon that setItemSpringSkin sets under the
        // spring skin.
        if (receivedCoupon.couponType > 0) {
            switch (receivedCoupon.couponType) {
                case COUPON_TYPE_SHIP:
                    picIv.setImageResource(picShip);
                    break;
                case COUPON_TYPE_TRAVEL_BUS:
                    picIv.setImageResource(picCar);
                    break;
            }
        }

        AppMethodBeat.o(153230);
        return view;
    }

    /**
     * Same row layout as getItemViewByReceivedCoupon, but filled from a claimable coupon, with the
     * tag applied before the description.
     */
    private View getItemViewByCoupon(BusHomeCouponModelAll.Coupon coupon) {
        AppMethodBeat.i(153225);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_bus_get_coupons, null);
        TextView priceTv = view.findViewById(R.id.tv_get_coupon_money);
        TextView titleTv = view.findViewById(R.id.tv_get_coupon_title);
        TextView decTv = view.findViewById(R.id.tv_get_coupon_dec);
        ImageView picIv = view.findViewById(R.id.bus_main_coupon_item_pic);
        TextView tagTv = view.findViewById(R.id.tv_coupon_tag);

        priceTv.setText(coupon.price + "");
        titleTv.setText(coupon.promotionTitle);

        if (!TextUtils.isEmpty(coupon.tag)) {
            tagTv.setText(coupon.tag);
            tagTv.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(coupon.promotionDes)) {
            decTv.setVisibility(View.VISIBLE);
            decTv.setText(coupon.promotionDes);
        }

        int picShip = R.drawable.bus_main_coupon_item_ship;
        int picCar = R.drawable.bus_main_coupon_item_car;
        if (SKIN_STYLE_SPRING.equals(mSkinStyle)) {
            setItemSpringSkin(view);
            picShip = R.drawable.bus_spring_item_icon_ship;
            picCar = R.drawable.bus_spring_item_icon_car;
        }

        if (coupon.couponType > 0) {
            switch (coupon.couponType) {
                case COUPON_TYPE_SHIP:
                    picIv.setImageResource(picShip);
                    break;
                case COUPON_TYPE_TRAVEL_BUS:
                    picIv.setImageResource(picCar);
                    break;
            }
        }

        AppMethodBeat.o(153225);
        return view;
    }

    /**
     * 登录后重新获取券列表并领取
     */
    private void updateCouponAndFetch() {
        // Runs after a successful login: fetches the coupon list for mUtmSource and passes the
        // converted list straight to getCoupon, so this fetch and the claim run one after the
        // other.
        AppMethodBeat.i(153296);
        BusZTRequestHelper helper = new BusZTRequestHelper();
        helper.fetchCouponList(mUtmSource, new BusZTRequestHelper.RequestCallback() {
            @Override
            public void onSuccess(@NotNull Serializable responseBean) {
                AppMethodBeat.i(180546);
                if (responseBean instanceof BusCouponListResponse) {
                    BusCouponListResponse coupons = (BusCouponListResponse) responseBean;
                    coupons.getData();
                    // The response is turned into the home model for the current tab, and that
                    // model's scene, days and coupons feed the claim request.
                    BusHomeCouponModelAll couponModel = BusCouponConverter.toHomeCouponModel(mTab, coupons);

                    String couponScene = couponModel.couponScene;
                    Integer days = couponModel.days;
                    List<BusCouponListResponse.IndexCouponList> indexCouponList = CouponListConverter(couponModel.indexCouponList);

                    getCoupon(days,couponScene,indexCouponList);
                } else {
                    // An unexpected response type closes the dialog without a toast or callback.
                    dismissAllowingStateLoss();
                }
                AppMethodBeat.o(180546);
            }

            @Override
            public void onFailed() {
                AppMethodBeat.i(180553);
                ThreadUtils.runOnUiThread(() -> {
                    AppMethodBeat.i(180555);
                    ToastUtil.show("领取失败");
                    AppMethodBeat.o(180555);
                });

                // A fetch failure is reported like a claim failure: toast, onFailed and dismissal.
                if (mIReceiveCouponCallback != null) {
                    mIReceiveCouponCallback.onFailed();
                }

                dismissAllowingStateLoss();
                AppMethodBeat.o(180553);
            }
        });
        AppMethodBeat.o(153296);
    }

    /**
     * Adds one row per coupon to take_coupon_content, sizes the background to the row count and,
     * for auto-shown dialogs, notifies the server. An empty or missing list dismisses the dialog
     * before any of that happens.
     */
    private void initContentView() {
        AppMethodBeat.i(153214);
        if (busCouponModel == null) {
            AppMethodBeat.o(153214);
            return;
        }

        List<BusHomeCouponModelAll.Coupon> indexCouponList = busCouponModel.indexCouponList;
        // Computed in both modes, but used only when not in receive mode.
        List<BusHomeCouponModelAll.ReceivedCoupon> resultList = filterCoupons(busCouponModel.couponList);

        int size = 0;
        // 领券模式
        if (isReceiveMode) {
            // In receive mode a null or empty indexCouponList closes the dialog immediately, and
            // no background or auto-show notification is applied.
            if (indexCouponList == null) {
                dismissAllowingStateLoss();
                AppMethodBeat.o(153214);
                return;
            }
            size = indexCouponList.size();
            if (size == 0) {
                dismissAllowingStateLoss();
                AppMethodBeat.o(153214);
                return;
            }
            View child = null;
            for (int i = 0; i < size; i++) {
                BusHomeCouponModelAll.Coupon indexCoupon = indexCouponList.get(i);
                // Null entries add no row but still count in size, so setCouponBg can pick a
                // larger background. For example, three entries with one null give two rows and
                // show mImage3.
                if (indexCoupon != null) {
                    child = (View) getItemViewByCoupon(indexCoupon);
                    take_coupon_content.addView(child);
                }
            }
        } else {
            // In use mode, a held list with no coupon of the tab's type also closes the dialog.
            if (resultList == null) {
                dismissAllowingStateLoss();
                AppMethodBeat.o(153214);
                return;
            }

            size = resultList.size();
            if (size == 0) {
                dismissAllowingStateLoss();
                AppMethodBeat.o(153214);
                return;
            }
            View child = null;

            for (int i = 0; i < size; i++) {
                BusHomeCouponModelAll.ReceivedCoupon couponAll = resultList.get(i);
                child = (View) getItemViewByReceivedCoupon(couponAll);
                take_coupon_content.addView(child);
            }
        }
        // Size is at least 1 here, because both branches return early on an empty list.
        setCouponBg(size);
        if (!isReceiveMode) {
            // In use mode the button gets the same text that the click handler logs for this mode.
            mPackageBtn.setText("立即使用");
        }

        // Any casing of "true" triggers the notification. Its result is ignored in both callbacks.
        if ("true".equalsIgnoreCase(mAutoShow)) {
            BusZTRequestHelper requestHelper = new BusZTRequestHelper();
            requestHelper.notifyAutoShow(new BusZTRequestHelper.RequestCallback() {
                @Override
                public void onSuccess(@NotNull Serializable responseBean) {
                }

                @Override
                public void onFailed() {

                }
            });
        }

        AppMethodBeat.o(153214);
    }

    /**
     * 按当前Tab筛选对应类型的优惠券
     */
    private List<BusHomeCouponModelAll.ReceivedCoupon> filterCoupons(List<BusHomeCouponModelAll.ReceivedCoupon> couponAllArrayList) {
        // Keeps only held coupons whose couponType matches the current tab, preserving order. A
        // null or empty input returns a new empty list.
        AppMethodBeat.i(153204);
        List<BusHomeCouponModelAll.ReceivedCoupon> resultCoupon = new ArrayList<>();
        if (couponAllArrayList == null || couponAllArrayList.size() == 0) {
            AppMethodBeat.o(153204);
            return resultCoupon;
        }

        // Starts at the bus type, so a tab other than "bus", "ship" or "travelline" filters for
        // 600. For example, "ship" keeps only coupons with couponType 700.
        int couponType = COUPON_TYPE_BUS;
        switch (mTab) {
            case "bus":
                couponType = COUPON_TYPE_BUS;
                break;
            case "ship":
                couponType = COUPON_TYPE_SHIP;
                break;
            case "travelline":
                couponType = COUPON_TYPE_TRAVEL_BUS;
                break;
        }

        for (BusHomeCouponModelAll.ReceivedCoupon couponModelAll : couponAllArrayList) {
            if (couponType == couponModelAll.couponType) {
                resultCoupon.add(couponModelAll);
            }
        }
        AppMethodBeat.o(153204);
        return resultCoupon;
    }

    /**
     * Example: size 2 shows only mImage2, and size 5 shows only mImage3. A size below 1 leaves all
     * three visibilities unchanged.
     */
    private void setCouponBg(int size) {
        AppMethodBeat.i(153219);
        if (size == 1) {
            mImage1.setVisibility(View.VISIBLE);
            mImage2.setVisibility(View.GONE);
            mImage3.setVisibility(View.GONE);
        } else if (size == 2) {
            mImage1.setVisibility(View.GONE);
            mImage2.setVisibility(View.VISIBLE);
            mImage3.setVisibility(View.GONE);
        } else if (size >= 3) {
            mImage1.setVisibility(View.GONE);
            mImage2.setVisibility(View.GONE);
            mImage3.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(153219);
    }

    /**
     * Replaces the dialog's backgrounds, title, button art and colors with spring resources and
     * adjusts margins and background sizes. If any of the needed views is null it returns without
     * changing anything.
     */
    private void changeToSpringSkin() {
        AppMethodBeat.i(153263);
        if (mImage1 == null || mImage2 == null || mImage3 == null || mRootView == null) {
            AppMethodBeat.o(153263);
            return;
        }
        mImage1.setImageResource(R.drawable.bus_spring_dialog_1);
        mImage2.setImageResource(R.drawable.bus_spring_dialog_2);
        mImage3.setImageResource(R.drawable.bus_spring_dialog_3);

        ImageView iv1 = mRootView.findViewById(R.id.top_title_bg);
        iv1.setImageResource(R.drawable.bus_spring_dialog_title_bg);

        mMainTitleIv.setImageResource(R.drawable.bus_spring_dialog_title);

        ImageView iv2 = mRootView.findViewById(R.id.bottom_red);
        iv2.setImageResource(R.drawable.bus_spring_bottom_pink);

        mBtnIv.setImageResource(R.drawable.bus_spring_dialog_btn);

        mTopTitleTv.setTextColor(Color.parseColor("#EF0040"));

        mPackageBtn.setTextColor(Color.parseColor("#D10527"));

        ScrollView mScrollView = mRootView.findViewById(R.id.coupon_content_scroll);

        // Margins are in dp, converted inside setMarginTop.
        setMarginTop(mMainTitleIv, 12);
        setMarginTop(mScrollView, 14);

        // The three backgrounds get a fixed 356 dp width and heights that grow with row count.
        // Passing -1 for the bottom image keeps its current height and changes only its width.
        changeWidthHeight(mImage1, 356, 217);
        changeWidthHeight(mImage2, 356, 287);
        changeWidthHeight(mImage3, 356, 349);
        changeWidthHeight(iv2, 300, -1);
        AppMethodBeat.o(153263);
    }

    /**
     * Converts positive dp values to pixels and applies only those dimensions; a non-positive
     * width or height is left as it is. Without a context nothing is changed.
     */
    private void changeWidthHeight(View view, int width, int height) {
        AppMethodBeat.i(153278);
        ViewGroup.LayoutParams params = view.getLayoutParams();

        Context context = getContext();
        if (context != null) {
            if (width > 0) {
                params.width = PxDipUtil.dip2px(context, width);
            }
            if (height > 0) {
                params.height = PxDipUtil.dip2px(context, height);
            }
            view.setLayoutParams(params);
        }

        AppMethodBeat.o(153278);
    }

    /**
     * Restyles one coupon row for the spring skin. It sets the bus icon by default, and callers
     * then override it for ship and travel-bus types.
     */
    private void setItemSpringSkin(View view) {
        AppMethodBeat.i(153237);
        TextView priceTv = view.findViewById(R.id.tv_get_coupon_money);
        ZTTextView priceUnit = view.findViewById(R.id.tv_get_money_unit);
        TextView titleTv = view.findViewById(R.id.tv_get_coupon_title);
        TextView decTv = view.findViewById(R.id.tv_get_coupon_dec);
        TextView tagTv = view.findViewById(R.id.tv_coupon_tag);
        ImageView picIv = view.findViewById(R.id.bus_main_coupon_item_pic);
        View bgView = view.findViewById(R.id.bus_dialog_item_bg);

        bgView.setBackgroundResource(R.drawable.bus_spring_item_bg);
        picIv.setImageResource(R.drawable.bus_spring_item_icon_bus);
        priceUnit.setTextColor(Color.parseColor("#D10527"));
        priceTv.setTextColor(Color.parseColor("#D10527"));
        titleTv.setTextColor(Color.parseColor("#CB0000"));
        decTv.setTextColor(Color.parseColor("#80CB0000"));
        tagTv.setBackgroundResource(R.drawable.bg_coupon_spring_item_tag);
        tagTv.setTextColor(Color.parseColor("#D10527"));
        AppMethodBeat.o(153237);
    }

    /**
     * A null view or a negative margin is ignored. The cast requires the view to sit directly
     * inside a ConstraintLayout.
     */
    private void setMarginTop(View view, int marginDp) {
        AppMethodBeat.i(153273);
        if (view == null || marginDp < 0) {
            AppMethodBeat.o(153273);
            return;
        }

        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        params.topMargin = AppUtil.dip2px(getContext(), marginDp);

        view.setLayoutParams(params);
        AppMethodBeat.o(153273);
    }

    /**
     * Set by the caller before the user acts. Once set, receive clicks and close logging go to the
     * callback instead of this class.
     */
    public void setClickCallback(ClickCallback i) {
        this.mIClickCallback = i;
    }

    /**
     * onReceiveClick replaces the built-in claim request, and onCloseClick replaces the built-in
     * close logging.
     */
    public interface ClickCallback {
        void onReceiveClick();
        void onCloseClick();
    }

    /**
     * Optional listener for the outcome of claim requests made by this dialog.
     */
    public void setReceiveCouponCallback(ReceiveCouponCallback callback){
        this.mIReceiveCouponCallback = callback;
    }

    /**
     * onSuccess fires only for a success response code. onFailed fires on request failures,
     * including a failed coupon list fetch after login, but not on a non-success response code.
     */
    public interface ReceiveCouponCallback{
        void onSuccess();
        void onFailed();
    }

}
