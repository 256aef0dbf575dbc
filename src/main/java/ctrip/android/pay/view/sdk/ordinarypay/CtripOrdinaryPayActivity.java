/*
 * Runs the ordinary pay flow: on create it takes the PaymentCacheBean from the activity's pay
 * transaction and routes it to a rapid controller, the half-screen front cashier, or the main
 * pay-type page after settling the installment stage count. A reload re-initialises the
 * transaction's entry model and re-queries the payment list over HTTP, and PayMainHttpCallback
 * then hands off to degrade pay, resumes the same routing, opens the no-pay-type page or shows a
 * toast. The mIsReload flag is shared state: the reload sets it, and goToPayTypeFragment reads it
 * and clears it. Back presses and new intents are forwarded to the current pay fragment, and
 * onDestroy clears static pay state.
 */
package ctrip.android.pay.view.sdk.ordinarypay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ctrip.apm.uiwatch.UIWatchIgnore;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.pay.business.bankcard.utils.CardDataStorageUtil;
import ctrip.android.pay.business.fragment.PayBaseHalfScreenFragment;
import ctrip.android.pay.business.fragment.PayHalfFragmentUtil;
import ctrip.android.pay.business.verify.fingeridentify.FingerPassUtil;
import ctrip.android.pay.business.viewmodel.StageInfoModel;
import ctrip.android.pay.foundation.activity.IOnKeyBackEvent;
import ctrip.android.pay.foundation.http.PayHttpCallback;
import ctrip.android.pay.foundation.init.CtripPayInit;
import ctrip.android.pay.foundation.init.PayActivityStack;
import ctrip.android.pay.foundation.server.model.StageInformationModel;
import ctrip.android.pay.foundation.util.CodeBasedThemeHelper;
import ctrip.android.pay.foundation.util.PayLogUtil;
import ctrip.android.pay.foundation.util.PayResourcesUtil;
import ctrip.android.pay.foundation.viewmodel.PayMainColors;
import ctrip.android.pay.foundation.viewmodel.PayOrderCommModel;
import ctrip.android.pay.front.fragment.PayFrontHomeFragment;
import ctrip.android.pay.http.model.PaymentListSearchResponse;
import ctrip.android.pay.http.model.StageInfoQueryServiceResponseType;
import ctrip.android.pay.http.service.PayListSearchHttp;
import ctrip.android.pay.rapid.PayRapidController;
import ctrip.android.pay.sender.cachebean.PaymentCacheBean;
import ctrip.android.pay.view.PayTypeFragmentUtil;
import ctrip.android.pay.view.PayUtil;
import ctrip.android.pay.view.fragment.PayBaseFragment;
import ctrip.android.pay.view.sdk.base.CtripPayBaseActivity;
import ctrip.android.pay.view.sdk.base.CtripPayTransaction;
import ctrip.android.pay.view.utils.PayCommonUtilKt;
import ctrip.android.pay.view.utils.PayHalfScreenUtilKt;
import ctrip.android.pay.view.viewmodel.PayInfoModel;
import ctrip.base.component.CtripBaseFragment;
import ctrip.base.component.CtripServiceFragment;
import ctrip.business.sotp.CtripServerManager;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.StringUtil;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Each method wraps its body in AppMethodBeat.i and AppMethodBeat.o with the same id, and every
 * early return calls o first, so the trace stays balanced.
 */
@UIWatchIgnore
public class CtripOrdinaryPayActivity extends CtripPayBaseActivity {

    /**
     * Set only by reloadOrdinaryPayActivity before the request is sent, cleared by the replace
     * path of goToPayTypeFragment, and passed inverted to goToNoPayTypeFragment.
     */
    private boolean mIsReload = false; // 重新发起支付页面初始化时不能走透出逻辑

    /**
     * Checks in a fixed order (rapid cashier, then front cashier, then the installment-aware main
     * path), so a bean flagged as both rapid and front opens the rapid controller. A null bean
     * does nothing.
     */
    private void go2PayPage(PaymentCacheBean paymentCacheBean) {
        AppMethodBeat.i(26738);
        if (paymentCacheBean == null) {
            AppMethodBeat.o(26738);
            return;
        }
        if (paymentCacheBean.isRapidCashier) {
            new PayRapidController(this, paymentCacheBean);
            AppMethodBeat.o(26738);
            return;
        }
        if (paymentCacheBean.isFrontCashier()) {
            go2FrontPay(paymentCacheBean);
            AppMethodBeat.o(26738);
            return;
        }
        go2PayTypeFragmentWithTakeSpend(paymentCacheBean);
        AppMethodBeat.o(26738);
    }

    /**
     * Wraps the bean in a CtripPageExchangeModel under the key "CtripBaseExchangeModel", the same
     * key the replace path in goToPayTypeFragment uses. A null bean gives empty arguments. An
     * IllegalArgumentException is only printed, so no page is shown.
     */
    private void go2FrontPay(PaymentCacheBean paymentCacheBean) {
        AppMethodBeat.i(26758);
        Bundle arguments = new Bundle();
        if (paymentCacheBean != null) {
            CtripPageExchangeModel exchangeModel = new CtripPageExchangeModel();
            exchangeModel.setViewData(paymentCacheBean);
            arguments.putParcelable("CtripBaseExchangeModel", exchangeModel);
        }
        try {
            PayBaseHalfScreenFragment fragment = (PayBaseHalfScreenFragment) Fragment
                    .instantiate(FoundationContextHolder.context, PayFrontHomeFragment.class.getName());
            fragment.setArguments(arguments);
            PayHalfFragmentUtil.INSTANCE.go2HalfFragment(getSupportFragmentManager(), fragment);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(26758);
    }

    /**
     * On a fresh start this always navigates. On recreation (savedInstanceState not null) it first
     * drops any half-screen fragments, then returns without navigating if the pay fragment for
     * this bean's cashier type was restored under its tag, so that no second copy is pushed. A
     * missing transaction or bean ends the payment with leavePay(0).
     */
    private void init(Bundle savedInstanceState) {
        AppMethodBeat.i(26716);
        CtripOrdinaryPayTransaction ordinaryPayTransaction = (CtripOrdinaryPayTransaction) getCtripPayTransaction();
        if (ordinaryPayTransaction != null) {
            PaymentCacheBean paymentCacheBean = (PaymentCacheBean) ordinaryPayTransaction.getCacheBean();
            if (paymentCacheBean != null) {
                if (savedInstanceState != null) {
                    PayHalfScreenUtilKt.removeHalfScreenAllFragment(getSupportFragmentManager());
                    String tag = PayHandle
                            .getTagName(PayCommonUtilKt.getPayFragmentClass(paymentCacheBean.isFrontCashier()));
                    if (!StringUtil.isEmpty(tag)) {
                        CtripServiceFragment fragment = (CtripServiceFragment) getSupportFragmentManager()
                                .findFragmentByTag(tag);
                        if (fragment != null) {
                            AppMethodBeat.o(26716);
                            return;
                        }
                    }
                }
                go2PayPage(paymentCacheBean);
                AppMethodBeat.o(26716);
                return;
            }
        }
        leavePay(0);
        AppMethodBeat.o(26716);
    }

    /**
     * Marks the reload and passes an empty token, which keeps the token already on the order model
     * because empty tokens are ignored.
     */
    public void reloadOrdinaryPayActivity() {
        AppMethodBeat.i(26723);
        reloadOrdinaryPayActivity(true, "");
        AppMethodBeat.o(26723);
    }

    /**
     * The token is applied only when it is non-empty and the cache bean is a PaymentCacheBean.
     * Otherwise orderCommModel stays null and is still logged. mIsReload is set before the
     * request, so the callback sees the new value.
     */
    public void reloadOrdinaryPayActivity(boolean isReload, String payToken) {
        AppMethodBeat.i(26776);
        CtripOrdinaryPayTransaction ordinaryPayTransaction = (CtripOrdinaryPayTransaction) getCtripPayTransaction();
        if (ordinaryPayTransaction != null) {
            PayOrderCommModel orderCommModel = null;
            if (ordinaryPayTransaction
                    .getCacheBean() instanceof PaymentCacheBean) {
                orderCommModel = ((PaymentCacheBean) ordinaryPayTransaction
                        .getCacheBean()).orderInfoModel.payOrderCommModel;
                if (orderCommModel != null && !TextUtils.isEmpty(payToken)) {
                    orderCommModel.setPayToken(payToken);
                }
            }
            PayLogUtil.logDevOrderTrace("o_pay_reloadPay", orderCommModel);
            ordinaryPayTransaction.initPaymentEntryModel();
            mIsReload = isReload;
            sendUpdatePayInfo(ordinaryPayTransaction);
        }
        AppMethodBeat.o(26776);
    }

    /**
     * 更新支付信息
     */
    private void sendUpdatePayInfo(CtripOrdinaryPayTransaction paymentInfoTransaction) {
        AppMethodBeat.i(26786);
        PaymentCacheBean paymentCacheBean = (PaymentCacheBean) paymentInfoTransaction.getCacheBean();
        if (paymentCacheBean == null) {
            AppMethodBeat.o(26786);
            return;
        }
        // The callback captures this bean instance, so the response is applied to the bean that
        // was current when the request was sent.
        PayListSearchHttp.INSTANCE.sendRequest(paymentCacheBean, this, true,
                new PayMainHttpCallback(paymentCacheBean));
        AppMethodBeat.o(26786);
    }

    /**
     * Inner, non-static class: it reads the activity's mIsReload and calls the activity's
     * navigation methods directly.
     */
    public class PayMainHttpCallback implements PayHttpCallback<PaymentListSearchResponse> {

        private final PaymentCacheBean paymentCacheBean;

        PayMainHttpCallback(PaymentCacheBean paymentCacheBean) {
            this.paymentCacheBean = paymentCacheBean;
        }

        @Override
        public void onSucceed(@Nullable final PaymentListSearchResponse response) {
            AppMethodBeat.i(26668);
            // The CRN and degrade flags are checked before the response code. When either is set,
            // the transaction is cast to CtripOrdinaryPayTransaction2, handed to degrade pay, and
            // this activity finishes.
            if (paymentCacheBean.isCRNPay || paymentCacheBean.isDegradePay) {
                CtripOrdinaryPayTransaction2 ordinaryPayTransaction = (CtripOrdinaryPayTransaction2) getCtripPayTransaction();
                ordinaryPayTransaction.goToDegradePay(CtripOrdinaryPayActivity.this, false);
                CtripOrdinaryPayActivity.this.finish();
                AppMethodBeat.o(26668);
                return;
            }
            //获取数据成功
            if (response.head.code.intValue() == 100000) {
                // A head code of 100000 re-enters the same installment-aware routing that a fresh
                // start uses.
                go2PayTypeFragmentWithTakeSpend(paymentCacheBean);
            } else if (response.head.code.intValue() == 3) {
                //去无可用支付方式页
                PayHandle.goToNoPayTypeFragment(CtripOrdinaryPayActivity.this.getSupportFragmentManager(),
                        paymentCacheBean, !mIsReload);
            } else {
                // Any code other than 100000 or 3 shows the server's message and leaves the
                // current page in place.
                CommonUtil.showToast(response.head.message);
            }
            AppMethodBeat.o(26668);
        }

        @Override
        public void onFailed(@Nullable CTHTTPError error) {
            AppMethodBeat.i(26672);
            // On HTTP failure, only a string resource is shown as a toast: there is no navigation,
            // and mIsReload keeps the value the reload set.
            CommonUtil.showToast(PayResourcesUtil.INSTANCE.getString(2131888167));
            AppMethodBeat.o(26672);
        }

    }

    /**
     * Without a reload, it logs a fingerprint trace when the device supports it, then opens the
     * rapid controller, the front cashier, or the main page through CtripServerManager.goNext.
     * With a reload, it instead replaces the current fragment in place under the new fragment's
     * own tag name, so the page is refreshed rather than stacked.
     */
    private void goToPayTypeFragment(PaymentCacheBean paymentCacheBean) {
        AppMethodBeat.i(26814);
        if (!mIsReload) {
            if (FingerPassUtil.INSTANCE.isDeviceSupportFinger(this)) {
                PayLogUtil.logTrace("c_pay_fingerprint_support",
                        PayLogUtil.getTraceExt(paymentCacheBean.orderInfoModel.payOrderCommModel));//指纹透出
            }
            if (paymentCacheBean.isRapidCashier) {
                new PayRapidController(this, paymentCacheBean);
                AppMethodBeat.o(26814);
                return;
            }
            if (paymentCacheBean.isFrontCashier()) {
                go2FrontPay(paymentCacheBean);
                AppMethodBeat.o(26814);
                return;
            }
            //只有主收银台页走servermanager
            CtripServerManager.goNext(PayCommonUtilKt.getPayFragmentClass(paymentCacheBean.isFrontCashier()),
                    paymentCacheBean, null, null, this);
        } else {
            // Cleared before the replace is attempted, so the next navigation takes the normal
            // path even if instantiation throws.
            mIsReload = false;
            Bundle arguments = new Bundle();
            if (paymentCacheBean != null) {
                CtripPageExchangeModel exchangeModel = new CtripPageExchangeModel();
                exchangeModel.setViewData(paymentCacheBean);
                arguments.putParcelable("CtripBaseExchangeModel", exchangeModel);
            }
            try {
                CtripBaseFragment toFragment = (CtripBaseFragment) Fragment
                        .instantiate(FoundationContextHolder.context,
                                PayCommonUtilKt.getPayFragmentClass(paymentCacheBean.isFrontCashier()).getName());
                toFragment.setArguments(arguments);
                String tagname = toFragment.getTagName();
                CtripFragmentExchangeController.replaceFragment(getSupportFragmentManager(), toFragment, tagname);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(26814);
    }

    /**
     * Only a default pay type with selectPayType 512 triggers the stage-info query; every other
     * case sets stageCount directly. Every path, including both async callbacks, ends in
     * goToPayTypeFragment.
     */
    public void go2PayTypeFragmentWithTakeSpend(final PaymentCacheBean paymentCacheBean) {
        AppMethodBeat.i(26859);
        paymentCacheBean.isFirstQueryInstallment = 1;
        boolean takeSpendCanNotUse = false;
        PayInfoModel defaultPayInfo = paymentCacheBean.defaultPayInfo;
        if (defaultPayInfo != null && defaultPayInfo.selectPayType == 512) {
            // Reduces to isTakeSpendSwitch || !info.isCanUse. Example: switch false and isCanUse
            // true gives false, so the query runs; switch true gives true, so stageCount becomes
            // -1 without a query.
            takeSpendCanNotUse = !(!paymentCacheBean.isTakeSpendSwitch && paymentCacheBean.takeSpendViewModel.info.isCanUse);
            if (takeSpendCanNotUse) {
                paymentCacheBean.stageCount = -1;
                goToPayTypeFragment(paymentCacheBean);
            } else {
                // Copies the chosen stage count into the view model before the async query,
                // because the callback below may overwrite paymentCacheBean.stageCount.
                paymentCacheBean.takeSpendViewModel.takeSpendStageCount = paymentCacheBean.stageCount;
                PayTypeFragmentUtil.sendQueryQunarStageInfo(true, paymentCacheBean, true, true, null, new PayHttpCallback<StageInfoQueryServiceResponseType>() {
                    @Override
                    public void onSucceed(@Nullable StageInfoQueryServiceResponseType response) {
                        AppMethodBeat.i(26620);
                        if (response.head.code.intValue() != 100000) {
                            handleFailedTakeSpend(paymentCacheBean);
                            AppMethodBeat.o(26620);
                            return;
                        }
                        if (response != null) {
                            if (response.loanPaymentStyle != null && paymentCacheBean != null) {
                                paymentCacheBean.loanPaymentStyle = response.loanPaymentStyle;
                            }
                        }
                        // A negative stage count skips validation against the returned stage list.
                        if (paymentCacheBean.stageCount < 0) {
                            goToPayTypeFragment(paymentCacheBean);
                            AppMethodBeat.o(26620);
                            return;
                        }
                        // The stage count survives only if the stage info is available and one
                        // entry's stageCount equals it. An empty list leaves isFind false.
                        // Example: stageCount 6 with entries 3 and 12 becomes -1.
                        StageInfoModel stageInfoModel = paymentCacheBean.stageInfoModel;
                        if (stageInfoModel.available) {
                            List<StageInformationModel> stageInfoList = stageInfoModel.stageInformationList;
                            boolean isFind = false;
                            if (!CommonUtil.isListEmpty(stageInfoList)) {
                                for (StageInformationModel info : stageInfoList) {
                                    if (info.stageCount == paymentCacheBean.stageCount) {
                                        isFind = true;
                                        break;
                                    }
                                }
                            }
                            // 选中的期数不在可用分期列表中时重置
                            if (!isFind) {
                                paymentCacheBean.stageCount = -1;
                            }
                        } else if (!stageInfoModel.available) {
                            paymentCacheBean.stageCount = -1;
                        }
                        goToPayTypeFragment(paymentCacheBean);
                        AppMethodBeat.o(26620);
                    }

                    @Override
                    public void onFailed(@Nullable CTHTTPError error) {
                        AppMethodBeat.i(26627);
                        handleFailedTakeSpend(paymentCacheBean);
                        AppMethodBeat.o(26627);
                    }
                });
            }
        } else {
            // Example: stageCount 3 with canActivate false gives -2; stageCount 0, or canActivate
            // true, gives -1.
            boolean hitRiskControl = paymentCacheBean.stageCount > 0
                    && !paymentCacheBean.takeSpendViewModel.canActivate;
            if (hitRiskControl) {
                paymentCacheBean.stageCount = -2;
            } else {
                paymentCacheBean.stageCount = -1;
            }
            goToPayTypeFragment(paymentCacheBean);
        }
        AppMethodBeat.o(26859);
    }

    /**
     * Used both for a non-100000 head code and for an HTTP failure, so the pay page still opens,
     * with the stage count reset to -1.
     */
    private void handleFailedTakeSpend(PaymentCacheBean paymentCacheBean) {
        AppMethodBeat.i(26862);
        paymentCacheBean.stageCount = -1;
        goToPayTypeFragment(paymentCacheBean);
        AppMethodBeat.o(26862);
    }

    /**
     * mIntentListeners comes from the base class. When it has entries, the intent is only stored
     * and is left for those listeners to read through getIntent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        AppMethodBeat.i(26819);
        super.onNewIntent(intent);
        //如果listener列表为空，则直接在支付页处理onNewIntent逻辑，否则只更新intent
        if (CommonUtil.isListEmpty(mIntentListeners)) {
            handlePayTypeFragmentOnNewIntent(intent);
        } else {
            setIntent(intent);
        }
        AppMethodBeat.o(26819);
    }

    /**
     * When no fragment is found under "OrdinaryPayFragment", or it is not a PayBaseFragment, the
     * intent is not stored and getIntent keeps returning the previous one.
     */
    private void handlePayTypeFragmentOnNewIntent(Intent intent) {
        AppMethodBeat.i(26824);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment payTypeFragment = fragmentManager.findFragmentByTag("OrdinaryPayFragment");
        if (payTypeFragment != null && payTypeFragment instanceof PayBaseFragment) {
            //OrdinaryPayFragment自己重写OnNewIntent时时需要原始intent
            setIntent(intent);
            ((PayBaseFragment) payTypeFragment).onNewIntent();
        }
        AppMethodBeat.o(26824);
    }

    /**
     * A back press goes first to onPayPageBackEvent. The default handling runs only when that
     * method returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppMethodBeat.i(26831);
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            boolean intoWebdiao = onPayPageBackEvent();
            if (intoWebdiao) {
                AppMethodBeat.o(26831);
                return true;
            }
            boolean backEvent = super.onKeyDown(keyCode, event);
            AppMethodBeat.o(26831);
            return backEvent;
        } else {
            boolean keyDown = super.onKeyDown(keyCode, event);
            AppMethodBeat.o(26831);
            return keyDown;
        }
    }

    /**
     * Returns true only when a pay page (the ordinary or no-pay-type fragment) exists and the last
     * fragment listed by CtripFragmentExchangeController is a resumed, visible IOnKeyBackEvent. If
     * that fragment does not consume the event, the default back handling runs here, and true is
     * still returned so onKeyDown does not run it a second time.
     */
    public boolean onPayPageBackEvent() {
        AppMethodBeat.i(26845);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment payPageFragment = fragmentManager.findFragmentByTag("OrdinaryPayFragment");
        if (payPageFragment == null) {
            payPageFragment = fragmentManager.findFragmentByTag("NoPayTypeFragment");
        }
        List<Fragment> mFragments = CtripFragmentExchangeController.getAllFragments(this);
        if (payPageFragment == null || mFragments == null || mFragments.size() <= 0) {
            AppMethodBeat.o(26845);
            return false;
        }
        Fragment fragment = mFragments.get(mFragments.size() - 1);
        if (fragment instanceof IOnKeyBackEvent && fragment.isResumed() && fragment.isVisible()) {
            IOnKeyBackEvent backEventListener = (IOnKeyBackEvent) fragment;
            //拦截backevent事件
            if (!backEventListener.consumeKeyBackEvent()) {
                // Calls super directly rather than this.onKeyDown, which would re-enter
                // onPayPageBackEvent and loop.
                super.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
            AppMethodBeat.o(26845);
            return true;
        }
        AppMethodBeat.o(26845);
        return false;
    }

    /**
     * Undoes the global state set for the pay session: cached card data, static pay data, the
     * lifecycle callback, this transaction's page cache bean, and the HTTP flag and app source
     * that onCreate and the pay init rely on.
     */
    @Override
    protected void onDestroy() {
        AppMethodBeat.i(26870);
        super.onDestroy();
        PayLogUtil.payLogDevTrace("o_pay_ordinary_destory");
        CardDataStorageUtil.INSTANCE.clearCardData();
        PayUtil.clearAllStaticData();
        PayActivityStack.removePayLifecycleCallback(FoundationContextHolder.getApplication());
        removePageCacheBean();
        CtripPayInit.setHTTP(false);
        CtripPayInit.setAppSource(null);
        AppMethodBeat.o(26870);
    }

    /**
     * Does nothing when either the transaction or its cache bean is absent.
     */
    private void removePageCacheBean() {
        AppMethodBeat.i(26879);
        CtripPayTransaction payTransaction = getCtripPayTransaction();
        if (payTransaction == null) {
            AppMethodBeat.o(26879);
            return;
        }
        CacheBean pageCacheBean = payTransaction.getCacheBean();
        if (pageCacheBean != null) {
            CtripPageExchangeModel.removePageCacheBean(pageCacheBean);
        }
        AppMethodBeat.o(26879);
    }

    /**
     * The HTTP flag and theme are set before init, because init may start navigation straight
     * away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(26695);
        super.onCreate(savedInstanceState);
        CtripPayInit.setHTTP(true);
        CodeBasedThemeHelper.sTheme = 1;
        init(savedInstanceState);
        PayMainColors.INSTANCE.setQunarStyle(false);
        AppMethodBeat.o(26695);
    }

    /**
     * Reports each focus change to AppMethodBeat.at. Unlike the other methods, this one has no i
     * and o bracket.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

}
