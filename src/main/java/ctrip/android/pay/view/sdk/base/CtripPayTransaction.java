/*
 * Pay pages are opened by Intent, so a transaction is kept in a process-wide map under a random
 * UUID, and only that id travels in the intent. CtripPayBaseActivity looks the transaction up in
 * onCreate and releases it when its page finishes.
 */
package ctrip.android.pay.view.sdk.base;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.android.pay.business.viewmodel.OrderSubmitPaymentModel;

/**
 * One payment in progress. The pay page it opens finds it again by the id in its intent; its
 * worker turns pay results into callbacks to the business.
 */
public abstract class CtripPayTransaction {
    public static final String EXTRA_TRANSACTION_ID = "ctrip_pay_transaction_id";
    /**
     * Only startPayTypeActivity fills this map and only release empties it, so a transaction stays
     * reachable from here until its page is destroyed while finishing.
     */
    private static final Map<String, CtripPayTransaction> TRANSACTIONS = new ConcurrentHashMap<>();

    private final String transactionId = UUID.randomUUID().toString();
    protected PayTransationWorker payWorker;
    private boolean notFinishPayPage;

    public abstract CacheBean getCacheBean();

    public abstract OrderSubmitPaymentModel getOrderSubmitModel();

    public PayTransationWorker getPayWorker() {
        return payWorker;
    }

    public boolean isNotFinishPayPage() {
        return notFinishPayPage;
    }

    public void setNotFinishPayPage(boolean notFinishPayPage) {
        this.notFinishPayPage = notFinishPayPage;
    }

    public void startPayTypeActivity(Activity activity, Class<? extends CtripPayBaseActivity> activityClass) {
        TRANSACTIONS.put(transactionId, this);
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra(EXTRA_TRANSACTION_ID, transactionId);
        activity.startActivity(intent);
    }

    public static CtripPayTransaction getTransaction(String transactionId) {
        // ConcurrentHashMap throws on a null key, hence the check; an intent without the extra
        // gives null.
        return transactionId == null ? null : TRANSACTIONS.get(transactionId);
    }

    public void release() {
        TRANSACTIONS.remove(transactionId);
    }
}
