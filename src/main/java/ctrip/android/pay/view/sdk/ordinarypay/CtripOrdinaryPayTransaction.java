/*
 * Joins a PaymentCacheBean to the base transaction. The constructor wires a PayTransationWorker to
 * this transaction and the business callback, and startPayEntryActivity runs the entry request
 * whose handler decides whether startPayTypeActivity follows.
 */
package ctrip.android.pay.view.sdk.ordinarypay;

import android.app.Activity;

import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.android.pay.business.viewmodel.OrderSubmitPaymentModel;
import ctrip.android.pay.sender.cachebean.PaymentCacheBean;
import ctrip.android.pay.view.handle.PayEntryManager;
import ctrip.android.pay.view.sdk.base.CtripPayTransaction;
import ctrip.android.pay.view.sdk.base.PayTransationWorker;
import ctrip.business.pay.bus.initpay.ICtripPayCallBack;

/**
 * An ordinary payment: its cache bean, the pay-entry request, then the pay page.
 */
public class CtripOrdinaryPayTransaction extends CtripPayTransaction {
    protected PaymentCacheBean mCacheBean;

    public CtripOrdinaryPayTransaction(PaymentCacheBean cacheBean, ICtripPayCallBack payCallBack) {
        mCacheBean = cacheBean;
        // payWorker is the base-class field that CtripPayBaseActivity reads through getPayWorker,
        // so it must be set before any pay page opens.
        payWorker = new PayTransationWorker(this);
        payWorker.setOnPayCallback(payCallBack);
    }

    @Override
    public CacheBean getCacheBean() {
        return mCacheBean;
    }

    @Override
    public OrderSubmitPaymentModel getOrderSubmitModel() {
        return mCacheBean == null ? null : mCacheBean.orderSubmitPaymentModel;
    }

    /**
     * Rebuilds the entry state before the pay ways are asked for again.
     */
    public void initPaymentEntryModel() {
    }

    public void startPayEntryActivity(Activity activity, PayEntryManager.PayEntryRequestResultHandler handler, boolean needLoading) {
        // The transaction is not yet in the id map at this step; the handler decides what follows.
        PayEntryManager.startPayEntry(activity, mCacheBean, handler, needLoading);
    }
}
