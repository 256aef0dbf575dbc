package ctrip.android.pay.view.sdk.thirdpay;

import android.os.Bundle;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.pay.foundation.controller.IPayController;
import ctrip.android.pay.foundation.data.GlobalDataController;
import ctrip.android.pay.view.interpolator.ThirdPayInterpolator;

/**
 * Starts the waiting third-party payment named by the intent's CLASS_NAME and closes when the user
 * comes back from the pay app.
 */
public class ThirdPayActivity extends CtripBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String key = getIntent().getStringExtra("CLASS_NAME");
        IPayController controller = GlobalDataController.getPayController(key);
        GlobalDataController.removePayController(key);
        if (controller instanceof ThirdPayInterpolator) {
            ((ThirdPayInterpolator) controller).goThirdPay();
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
