/*
 * jumpEntryActivity parks the interpolator in GlobalDataController and opens this page with the
 * interpolator's class name as the lookup key; onCreate takes the interpolator out and runs it.
 * The answer reaches the interpolator in one of two ways: as the wallet's return Uri from
 * onNewIntent, or as a plain Object from onRestart when the user comes back with none.
 */
package ctrip.android.pay.view.sdk.thirdpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.pay.foundation.controller.IPayController;
import ctrip.android.pay.foundation.data.GlobalDataController;
import ctrip.android.pay.view.interpolator.UniWalletInterpolator;

/**
 * Hosts a UniWallet payment from a CRN page. The wallet's return link comes back as a new intent;
 * coming back without one counts as no answer.
 */
public class UniWalletPayActivity extends CtripBaseActivity {
    private static final String CLASS_NAME = "CLASS_NAME";
    private UniWalletInterpolator mInterpolator;
    /**
     * Set once an answer has been handed over, so onRestart sends no no-answer marker after a
     * return link has arrived.
     */
    private boolean mAnswered;

    public static void jumpEntryActivity(Activity activity, UniWalletInterpolator interpolator) {
        if (activity == null || interpolator == null) {
            return;
        }
        GlobalDataController.putPayController(interpolator);
        Intent intent = new Intent(activity, UniWalletPayActivity.class);
        intent.putExtra(CLASS_NAME, interpolator.getClass().getName());
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String key = getIntent().getStringExtra(CLASS_NAME);
        IPayController controller = GlobalDataController.getPayController(key);
        // Removed right away, so a recreated page finds no controller and closes.
        GlobalDataController.removePayController(key);
        if (!(controller instanceof UniWalletInterpolator)) {
            finish();
            return;
        }
        mInterpolator = (UniWalletInterpolator) controller;
        mInterpolator.execute(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mInterpolator != null && intent != null && intent.getData() != null) {
            mAnswered = true;
            mInterpolator.handleResponse(intent.getData());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mInterpolator != null && !mAnswered) {
            mAnswered = true;
            // A bare Object marks that no link came back.
            mInterpolator.handleResponse(new Object());
        }
    }
}
