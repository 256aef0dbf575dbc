/*
 * Reads the controller out of GlobalDataController and takes it out of the store at once; when it
 * is not a ThirdPayInterpolator2, the page closes right away.
 */
package ctrip.android.pay.view.sdk.thirdpay;

import android.content.Intent;
import android.os.Bundle;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.pay.foundation.controller.IPayController;
import ctrip.android.pay.foundation.data.GlobalDataController;
import ctrip.android.pay.view.interpolator.ThirdPayInterpolator2;

/**
 * Hosts a UnionPay payment: starts the controller named by the intent's CLASS_NAME and hands the
 * UnionPay result (an activity result) to it.
 */
public class UnionPayActivity extends CtripBaseActivity {
    /**
     * Kept past onCreate because the result arrives later, in onActivityResult.
     */
    private IPayController mController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String key = getIntent().getStringExtra("CLASS_NAME");
        mController = GlobalDataController.getPayController(key);
        GlobalDataController.removePayController(key);
        if (mController instanceof ThirdPayInterpolator2) {
            ((ThirdPayInterpolator2) mController).execute(this);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mController != null) {
            // A missing result is passed on as an empty Intent, so handleResponse never receives
            // null; the page closes after every result, whatever its request code.
            mController.handleResponse(data != null ? data : new Intent());
        }
        finish();
    }
}
