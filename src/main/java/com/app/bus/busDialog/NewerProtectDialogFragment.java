/*
 * Shows a dialog that lists coupon-style rights with one action button, then either requests a
 * coupon from the server or just closes. A caller builds it through newInstance, which packs a
 * Serializable Data and the tracking strings into the fragment arguments. init copies them into
 * fields, fills the views that createView looked up, and logs a show event. The bottom image acts
 * as the button: for a logged-in user with buttonType 1 it calls getCoupon, whose callbacks show
 * toasts, report to ReceiveCouponCallback and dismiss the dialog. ClickCallback and
 * ReceiveCouponCallback are optional and are null-checked before each use.
 */
package com.app.bus.busDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.base.helper.BaseActivityHelper;
import com.app.bus.api.BusZTRequestHelper;
import com.app.bus.helper.ImageLoadHelper;
import com.app.bus.model.BusNewerProtectDialogModel;
import com.app.bus.model.BusNewerProtectReceive;
import com.app.bus.util.BusLogUtils;
import com.app.lib.foundation.activityresult.ActivityResultListener;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basecupui.toast.ToastUtil;
import ctrip.android.login.manager.LoginManager;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Most methods first hand their arguments to PatchProxy.proxy with a changeQuickRedirect. When the
 * result reports isSupported, the method returns that result and skips its own body. Otherwise
 * AppMethodBeat.i and AppMethodBeat.o bracket the body, and each early return after
 * AppMethodBeat.i calls AppMethodBeat.o itself so the pair stays matched.
 */
public class NewerProtectDialogFragment extends BusBaseDialogFragment {
    /**
     * Read by PatchProxy.proxy in the outer class. The nested and anonymous classes each declare
     * their own field with this name, which shadows this one inside them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These defaults survive only when the fragment has no arguments; otherwise init overwrites
     * all five fields from the arguments, even with null. mFromPage goes with the coupon request,
     * mUtmSource gates the log events, and mCloseToastMsg is shown when the close icon is tapped.
     */
    private String mPageId = "";
    private String mUtmSource = "";
    private String mCloseToastMsg = "";
    private String mFromPage = "bus";
    /**
     * Null until init runs. initContentView returns early when it is null, and the button handler
     * checks it before reading buttonType.
     */
    private Data mData;
    private View mRootView;
    private TextView mPackageBtn;
    private ImageView mBtnIv;
    /**
     * Row container; initContentView adds one inflated view per ItemData, in list order.
     */
    private LinearLayout protect_take_coupon_content;
    /**
     * newInstance writes "data", "pageId" and "utmSource" as literals, and init reads the same
     * literals, so a renamed key must change in both places.
     */
    private static final String EXTRA_CLOSE_TOAST_MSG = "closeToastMsg";
    private static final String EXTRA_PAGE_ID = "pageId";
    private static final String EXTRA_UTM_SOURCE = "utmSource";
    private static final String EXTRA_FROM_PAGE = "fromPage";

    /**
     * Both listeners stay null until their setters run and are held only in fields, not in the
     * arguments Bundle.
     */
    private ClickCallback mIClickCallback;
    private ReceiveCouponCallback mIReceiveCouponCallback;

    /**
     * Looked up in createView and filled in initContentView.
     */
    private TextView mTopTitleTv, mTitleTv, mTitlePriceTv;

    /**
     * 按钮状态：待领取
     */
    private static final int TYPE_TO_RECEIVE = 1;

    /**
     * 按钮状态：待使用
     */
    private static final int TYPE_TO_USE = 2;

    @Override
    public int getPriority() {
        return 4;
    }

    /**
     * 按钮点击回调
     */
    public interface ClickCallback {
        /**
         * 确定领取点击
         */
        void onConfirmClick();

        /**
         * 取消点击
         */
        void onCloseClick();

        void onExtraClick();
    }

    /**
     * 领取红包结果回调
     */
    public interface ReceiveCouponCallback {
        /**
         * 领取成功回调
         */
        void onSuccess(String message);

        /**
         * 领取失败回调
         */
        void onFailed();
    }

    /**
     * Touches no views. Every value goes into the arguments Bundle through putSerializable, and
     * init reads each back with a cast, so Data and its ItemData list must be Serializable, as
     * both nested classes are.
     */
    public static NewerProtectDialogFragment newInstance(Data data, String pageId, String utmSource, String fromPage, String closeToastMsg) {

        Object[] objects = {data, pageId, utmSource, fromPage, closeToastMsg};
        ChangeQuickRedirect changeQuickRedirect = NewerProtectDialogFragment.changeQuickRedirect;
        Class[] clsArr = {Data.class, String.class, String.class, String.class, String.class};
        PatchProxyResult proxy = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 15331, clsArr, NewerProtectDialogFragment.class);
        if (proxy.isSupported) {
            return (NewerProtectDialogFragment) proxy.result;
        }
        AppMethodBeat.i(156094);
        NewerProtectDialogFragment newerProtectDialogFragment = new NewerProtectDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putSerializable("pageId", pageId);
        bundle.putSerializable("utmSource", utmSource);
        bundle.putSerializable(EXTRA_CLOSE_TOAST_MSG, closeToastMsg);
        bundle.putSerializable(EXTRA_FROM_PAGE, fromPage);
        newerProtectDialogFragment.setArguments(bundle);
        AppMethodBeat.o(156094);
        return newerProtectDialogFragment;
    }

    /**
     * Only calls through to the superclass; setup happens in createView and init.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Object[] objects = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = NewerProtectDialogFragment.changeQuickRedirect;
        Class[] clsArr = {Bundle.class};
        if (PatchProxy.proxy(objects, this, changeQuickRedirect, false, 15332, clsArr, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(156102);
        super.onCreate(savedInstanceState);
        AppMethodBeat.o(156102);
    }

    /**
     * Inflates the layout with no parent, caches the views that later methods write to, and wires
     * the two click listeners. It fills in no data, and initContentView relies on these views
     * having been assigned first.
     */
    @Override
    public View createView() {
        ChangeQuickRedirect changeQuickRedirect = NewerProtectDialogFragment.changeQuickRedirect;
        Class[] clsArr = new Class[0];
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15333, clsArr, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        AppMethodBeat.i(156113);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bus_newer_protect, null, false);
        this.mRootView = inflate;
        protect_take_coupon_content = inflate.findViewById(R.id.protect_take_coupon_content);

        mPackageBtn = mRootView.findViewById(R.id.protect_package_btn);
        mBtnIv = mRootView.findViewById(R.id.protect_bottom_btn_bg);
        // Clicks go to the bottom image, not mPackageBtn; mPackageBtn only shows the title and
        // posts the delayed re-enable below.
        mBtnIv.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15344, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(121424);
                // A null user model is treated as logged out and sends the user to the login
                // screen.
                if (LoginManager.getUserModel() != null) {
                    // Stays disabled until getCoupon's success callback re-enables it. On the
                    // non-receive branch, the dialog is dismissed while the button is still
                    // disabled.
                    mBtnIv.setClickable(false);
                    // Only buttonType 1, the value of TYPE_TO_RECEIVE, requests a coupon. A null
                    // mData or null buttonType falls to the else branch and just closes. Example:
                    // buttonType 2 closes without any request.
                    if (mData != null && mData.getButtonType() != null ? mData.getButtonType().equals(1) : false) {
                        getCoupon();
                        if (mIClickCallback != null) {
                            mIClickCallback.onConfirmClick();
                        }
                    } else {
                        dismissAllowingStateLoss();
                    }
                } else {
                    // Login returns its result later, so recordBtnClick below fires at once,
                    // before the result arrives.
                    BaseActivityHelper.switchToLoginTyActivity(getActivity(), "", new ActivityResultListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResult(int i, Intent intent) {
                            if (PatchProxy.proxy(new Object[]{new Integer(i), intent}, this, changeQuickRedirect, false, 15345, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(133619);
                            // Any result other than RESULT_OK, such as a cancelled login, leaves
                            // the dialog open with the button still clickable.
                            if (i == Activity.RESULT_OK) {
                                mBtnIv.setClickable(false);
                                // Re-enables the button 2000 ms later whether or not the request
                                // has answered, so after login, repeat taps are blocked for at
                                // most that long.
                                mPackageBtn.postDelayed(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void run() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15346, new Class[0], Void.TYPE).isSupported) {
                                            return;
                                        }
                                        AppMethodBeat.i(152918);
                                        mBtnIv.setClickable(true);
                                        AppMethodBeat.o(152918);
                                    }
                                }, 2000L);
                                // After login the coupon is requested without checking buttonType,
                                // unlike in the logged-in branch above.
                                getCoupon();
                                if (mIClickCallback != null) {
                                    mIClickCallback.onConfirmClick();
                                }
                            }
                            AppMethodBeat.o(133619);
                        }
                    });
                }
                // Runs on every tap, logged in or not, after the branches above have started their
                // work.
                recordBtnClick();
                AppMethodBeat.o(121424);
            }
        });

        // Close icon: notifies the listener first, then shows the optional toast, then dismisses.
        // dismissAllowingStateLoss lets the dismiss go through even after the host has saved its
        // state.
        mRootView.findViewById(R.id.protect_coupon_close_iv).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15347, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(184009);
                if (mIClickCallback != null) {
                    mIClickCallback.onCloseClick();
                }
                if (!TextUtils.isEmpty(mCloseToastMsg)) {
                    ToastUtil.show(mCloseToastMsg);
                }
                dismissAllowingStateLoss();
                AppMethodBeat.o(184009);
            }
        });
        mTopTitleTv = mRootView.findViewById(R.id.protect_top_title);
        mTitleTv = mRootView.findViewById(R.id.tv_protect_main_title);
        mTitlePriceTv = mRootView.findViewById(R.id.tv_protect_main_title_price);
        View rootView = this.mRootView;
        AppMethodBeat.o(156113);
        return rootView;
    }

    /**
     * Order matters: the arguments become fields before initContentView reads mData and before
     * recordShow reads mUtmSource.
     */
    @Override
    public void init() {
        ChangeQuickRedirect changeQuickRedirect = NewerProtectDialogFragment.changeQuickRedirect;
        Class[] clsArr = new Class[0];
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15336, clsArr, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(156150);
        // Without arguments the field defaults stay, mData stays null, and initContentView fills
        // nothing.
        if (getArguments() != null) {
            this.mData = (Data) getArguments().getSerializable("data");
            this.mPageId = (String) getArguments().getSerializable("pageId");
            this.mUtmSource = (String) getArguments().getSerializable("utmSource");
            this.mCloseToastMsg = (String) getArguments().getSerializable(EXTRA_CLOSE_TOAST_MSG);
            this.mFromPage = (String) getArguments().getSerializable(EXTRA_FROM_PAGE);
        }
        initContentView();
        recordShow();
        AppMethodBeat.o(156150);
    }

    /**
     * 设置按钮点击回调
     */
    public void setClickCallback(ClickCallback callback) {
        this.mIClickCallback = callback;
    }

    /**
     * Receives the outcome of getCoupon. Without it, a success gives no feedback beyond the
     * dismiss, and a failure shows only the toast.
     */
    public void setReceiveCouponCallback(ReceiveCouponCallback receiveCouponCallback) {
        this.mIReceiveCouponCallback = receiveCouponCallback;
    }

    /**
     * 领红包构造数据
     */
    public static class Data implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String mainTitle;
        private String subTitle;
        private String subPrice;
        private String buttonTitle;
        private Integer buttonType;
        private ArrayList<ItemData> items;

        /**
         * Builds the view data from the API model. Scalar fields are copied, and convert turns the
         * rights into ItemData rows sorted by order, which also reorders the model's own list.
         */
        public Data(BusNewerProtectDialogModel.Data data) {
            AppMethodBeat.i(148353);
            this.mainTitle = data.getMainTitle();
            this.subTitle = data.getSubTitle();
            this.subPrice = data.getSubPrice();
            this.buttonTitle = data.getButtonTitle();
            this.buttonType = data.getButtonType();
            this.items = convert(data.getRights());
            AppMethodBeat.o(148353);
        }

        /**
         * Keeps the given list itself, not a copy, so later changes to that list show through
         * getItems.
         */
        public Data(String mainTitle, String subTitle, String subPrice, String buttonTitle, Integer buttonType, ArrayList<ItemData> items) {
            this.mainTitle = mainTitle;
            this.subTitle = subTitle;
            this.subPrice = subPrice;
            this.buttonTitle = buttonTitle;
            this.buttonType = buttonType;
            this.items = items;
        }

        public String getButtonTitle() {
            return buttonTitle;
        }

        public Integer getButtonType() {
            return buttonType;
        }

        public ArrayList<ItemData> getItems() {
            return items;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public String getSubPrice() {
            return subPrice;
        }

        public String getSubTitle() {
            return subTitle;
        }
    }

    /**
     * 优惠券构造数据
     */
    public static class ItemData implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String title;
        private String subtitle;
        private String price;
        private String tag;
        private String imageUrl;

        /**
         * Holder for one row. getItemViewByCoupon reads these private fields directly, and
         * imageUrl comes from the rights' state image.
         */
        public ItemData(String title, String subtitle, String price, String tag, String imageUrl) {
            this.title = title;
            this.subtitle = subtitle;
            this.price = price;
            this.tag = tag;
            this.imageUrl = imageUrl;
        }
    }

    /**
     * Raw Comparator used by convert; compare casts both arguments to Rights, so it may only sort
     * lists of that type.
     */
    public static class OrderComparator implements Comparator {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private, but convert can still construct it because convert is in the enclosing class.
         */
        private OrderComparator() {

        }

        // 按照order排序权益优先级
        public int compareByOrder(BusNewerProtectDialogModel.Rights rights1, BusNewerProtectDialogModel.Rights rights2) {
            // Sorts ascending by order: a negative result puts rights1 first. Example: orders 3
            // and 1 give 3 - 1 = 2, so the order-1 entry comes first, and a list with orders 3, 1,
            // 2 becomes 1, 2, 3. Both orders must be non-null, since intValue is called on each.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rights1, rights2}, this, changeQuickRedirect, false, 15352, new Class[]{BusNewerProtectDialogModel.Rights.class, BusNewerProtectDialogModel.Rights.class}, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            AppMethodBeat.i(132802);
            int intValue = rights1.getOrder().intValue() - rights2.getOrder().intValue();
            AppMethodBeat.o(132802);
            return intValue;
        }

        /**
         * Bridges the raw interface to compareByOrder.
         */
        @Override // java.util.Comparator
        public int compare(Object o1, Object o2) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 15353, new Class[]{Object.class, Object.class}, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            AppMethodBeat.i(132805);
            int compareByOrder = compareByOrder((BusNewerProtectDialogModel.Rights) o1, (BusNewerProtectDialogModel.Rights) o2);
            AppMethodBeat.o(132805);
            return compareByOrder;
        }
    }

    /*
        由接口数据拼装成本地的数据，用于构造UI
     */
    private static ArrayList<ItemData> convert(ArrayList<BusNewerProtectDialogModel.Rights> mRights) {
        // Converts API rights into view rows in display order.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mRights}, null, changeQuickRedirect, true, 15340, new Class[]{ArrayList.class}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        AppMethodBeat.i(156175);
        ArrayList<ItemData> items = new ArrayList<>();
        // Collections.sort reorders the caller's list in place and is stable, so rights with equal
        // order keep their incoming sequence.
        Collections.sort(mRights, new OrderComparator());
        for (BusNewerProtectDialogModel.Rights rights : mRights) {
            // getTags maps to tag and getStateImg maps to imageUrl; title, subtitle and price keep
            // their names.
            items.add(new ItemData(rights.getTitle(), rights.getSubTitle(), rights.getPrice(), rights.getTags(), rights.getStateImg()));
        }
        AppMethodBeat.o(156175);
        return items;
    }

    /**
     * Logs one show event per init call, picking the receive or use event by buttonType. Nothing
     * is logged when mUtmSource is null or empty.
     */
    private void recordShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15337, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(156156);
        if (TextUtils.isEmpty(mUtmSource)) {
            AppMethodBeat.o(156156);
            return;
        }
        // Any buttonType other than 1 is logged as the use event.
        if (mData.getButtonType().equals(1)) {
            BusLogUtils.Companion.logNewerProtectReceiveShow(mUtmSource);
        } else {
            BusLogUtils.Companion.logNewerProtectUseShow(mUtmSource);
        }
        AppMethodBeat.o(156156);
    }

    /**
     * Mirrors recordShow for taps, with the same utmSource gate and the same split between
     * buttonType 1 and everything else.
     */
    private void recordBtnClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15338, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(156162);
        if (TextUtils.isEmpty(mUtmSource)) {
            AppMethodBeat.o(156162);
            return;
        }
        if (mData.getButtonType().equals(1)) {
            BusLogUtils.Companion.logNewerProtectReceiveClick(mUtmSource);
        } else {
            BusLogUtils.Companion.logNewerProtectUseClick(mUtmSource);
        }
        AppMethodBeat.o(156162);
    }

    /**
     * Fires one receive request keyed by mFromPage and reacts only in its callbacks. Every
     * callback path dismisses the dialog, so the caller learns the outcome through
     * ReceiveCouponCallback and the toasts.
     */
    private void getCoupon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15339, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(156165);
        new BusZTRequestHelper().receiveNewerProtectCoupon(mFromPage, new BusZTRequestHelper.RequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@NotNull Serializable serializable) {
                if (PatchProxy.proxy(new Object[]{serializable}, this, changeQuickRedirect, false, 15348, new Class[]{Serializable.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(183078);
                // Re-enables the button on any response, though the dialog is dismissed right
                // after.
                mBtnIv.setClickable(true);
                // A response of any other type skips both callbacks and only dismisses.
                if (serializable instanceof BusNewerProtectReceive) {
                    final BusNewerProtectReceive receive = (BusNewerProtectReceive) serializable;
                    // Code 1 is handled as success. The server message replaces the default
                    // success text only when it is non-empty; for example, an empty message yields
                    // the default. The success listener is called directly, without going through
                    // runOnUiThread.
                    if (receive.getCode().equals(1)) {
                        if (mIReceiveCouponCallback != null) {
                            String message = "领取成功";
                            if (!TextUtils.isEmpty(receive.getMessage())) {
                                message = receive.getMessage();
                            }
                            mIReceiveCouponCallback.onSuccess(message);
                        }
                    } else {
                        // Any other code shows the server message, or a default failure text when
                        // it is empty, then notifies onFailed; both run inside
                        // ThreadUtils.runOnUiThread.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15350, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                AppMethodBeat.i(129663);
                                ToastUtil.show(TextUtils.isEmpty(receive.getMessage()) ? "领取失败" : receive.getMessage());
                                if (mIReceiveCouponCallback != null) {
                                    mIReceiveCouponCallback.onFailed();
                                }
                                AppMethodBeat.o(129663);
                            }
                        });
                    }
                }
                // Reached for every outcome of onSuccess, success or not.
                dismissAllowingStateLoss();
                AppMethodBeat.o(183078);
            }

            // When the request itself fails, only the fixed failure toast goes through
            // runOnUiThread. onFailed and the dismiss run directly, and the button is not
            // re-enabled before the dialog closes.
            @Override
            public void onFailed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15349, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(183082);
                ThreadUtils.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15351, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(160750);
                        ToastUtil.show("领取失败");
                        AppMethodBeat.o(160750);
                    }
                });

                if (mIReceiveCouponCallback != null) {
                    mIReceiveCouponCallback.onFailed();
                }
                dismissAllowingStateLoss();
                AppMethodBeat.o(183082);
            }
        });
        AppMethodBeat.o(156165);
    }

    /**
     * Fills the views from mData: one row per item, the main title, the subtitle with a price
     * line, a highlight image and the button label. A null mData leaves the layout as inflated,
     * and a null or empty item list dismisses the dialog.
     */
    private void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15334, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(156124);
        if (this.mData == null) {
            AppMethodBeat.o(156124);
            return;
        }

        final List<ItemData> items = this.mData.getItems();

        if (items == null || items.size() == 0) {
            dismissAllowingStateLoss();
            AppMethodBeat.o(156124);
            return;
        }

        // 展示上方领取的优惠券
        int length = items.size();
        // Appends rows in list order, which convert has sorted by order when Data came from the
        // API model. Rows are only ever added, so a second run would duplicate them.
        for (int i = 0; i < length; i++) {
            ItemData couponBean = items.get(i);
            protect_take_coupon_content.addView(getItemViewByCoupon(couponBean));
        }

        mTopTitleTv.setText(this.mData.getMainTitle());

        // Prefixes the price with ¥ and scales the whole string to 1.1 times the view's text size.
        // Example: subPrice "20" becomes ¥20 at 1.1x.
        SpannableStringBuilder sb = new SpannableStringBuilder(String.format("¥%s", this.mData.getSubPrice()));
        RelativeSizeSpan sizeSpan2 = new RelativeSizeSpan(1.1f);
        sb.setSpan(sizeSpan2, 0, sb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        mTitleTv.setText(this.mData.getSubTitle());
        mTitlePriceTv.setText(sb);

        // The highlight background comes from a fixed image address, loaded through
        // ImageLoadHelper.
        ImageView picIv = mRootView.findViewById(R.id.newer_dialog_bg_high_light);
        String imageUrl = "https://static.example/bus-images/Popup/gbj@3x.png";
        ImageLoadHelper.load(getContext(), imageUrl, R.drawable.bus_transparent, picIv);

        // The label goes on mPackageBtn, while clicks are handled by mBtnIv.
        mPackageBtn.setText(this.mData.getButtonTitle());
        AppMethodBeat.o(156124);
    }

    // 加载优惠券View
    private View getItemViewByCoupon(ItemData itemData) {
        // Builds one row view; initContentView calls it once per item.
        ChangeQuickRedirect changeQuickRedirect = NewerProtectDialogFragment.changeQuickRedirect;
        Class[] clsArr = {ItemData.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{itemData}, this, changeQuickRedirect, false, 15335, clsArr, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        AppMethodBeat.i(156134);
        // Inflated with no parent, so addView in initContentView gives it the container's default
        // layout params.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_bus_newer_protect_item, null);

        TextView moneyTv = inflate.findViewById(R.id.protect_tv_get_coupon_money);
        TextView titleTv = inflate.findViewById(R.id.protect_tv_get_coupon_title);
        TextView descTv = inflate.findViewById(R.id.tv_get_coupon_dec_protect);
        ImageView picIv = inflate.findViewById(R.id.bus_main_coupon_item_pic_protect);
        TextView tagTv = inflate.findViewById(R.id.tv_coupon_tag_protect);

        moneyTv.setText(itemData.price);
        titleTv.setText(itemData.title);
        // Tag and subtitle views are made visible only when their text is non-empty; otherwise
        // they keep the visibility set in the layout file.
        if (!TextUtils.isEmpty(itemData.tag)) {
            tagTv.setText(itemData.tag);
            tagTv.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(itemData.subtitle)) {
            descTv.setVisibility(View.VISIBLE);
            descTv.setText(itemData.subtitle);
        }
        String imageUrl = itemData.imageUrl;
        // The row image is loaded from the item's state image URL.
        ImageLoadHelper.load(getContext(), imageUrl, R.drawable.bus_transparent, picIv);
        AppMethodBeat.o(156134);
        return inflate;
    }
}
