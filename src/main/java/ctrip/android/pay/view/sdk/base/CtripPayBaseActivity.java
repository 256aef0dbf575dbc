package ctrip.android.pay.view.sdk.base;

import android.os.Bundle;

import ctrip.android.pay.foundation.activity.PayBaseActivity;

/**
 * Base of the pages of a payment: finds its transaction from the intent and lets the transaction's
 * worker wait for this page before it answers the business.
 */
public class CtripPayBaseActivity extends PayBaseActivity {
    private CtripPayTransaction ctripPayTransaction;
    protected final java.util.List<Object> mIntentListeners = new java.util.ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctripPayTransaction = CtripPayTransaction.getTransaction(getIntent().getStringExtra(CtripPayTransaction.EXTRA_TRANSACTION_ID));
        PayTransationWorker worker = ctripPayTransaction == null ? null : ctripPayTransaction.getPayWorker();
        if (worker != null) {
            worker.setActivity(this);
            try {
                worker.setStateMonitor(this);
            } catch (PayWorkerException ignored) {
            }
        }
    }

    public CtripPayTransaction getCtripPayTransaction() {
        return ctripPayTransaction;
    }

    public void finishCurrentActivity() {
        finish();
    }

    /**
     * Leaves the payment; the result code is logged by the worker's callbacks, not here.
     */
    protected void leavePay(int resultCode) {
        finishCurrentActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ctripPayTransaction != null && ctripPayTransaction.getPayWorker() != null) {
            ctripPayTransaction.getPayWorker().onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (ctripPayTransaction != null && isFinishing()) {
            if (ctripPayTransaction.getPayWorker() != null) {
                ctripPayTransaction.getPayWorker().onDestroy();
            }
            ctripPayTransaction.release();
        }
        super.onDestroy();
    }
}
