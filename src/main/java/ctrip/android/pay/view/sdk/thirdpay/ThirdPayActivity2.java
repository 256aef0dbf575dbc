package ctrip.android.pay.view.sdk.thirdpay;

import android.os.Bundle;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.pay.foundation.controller.IPayController;
import ctrip.android.pay.foundation.data.RNGlobalDataController;
import ctrip.android.pay.view.interpolator.ThirdPayInterpolator2;

/**
 * Hosts a third-party payment started from a CRN page (kept in RNGlobalDataController under the
 * intent's CLASS_NAME) and closes when the user comes back from the pay app.
 */
public class ThirdPayActivity2 extends CtripBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String key = getIntent().getStringExtra("CLASS_NAME");
        IPayController controller = RNGlobalDataController.getPayController(key);
        RNGlobalDataController.removePayController(key);
        if (controller instanceof ThirdPayInterpolator2) {
            ((ThirdPayInterpolator2) controller).execute(this);
        } else {
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        finish();
    }
}
