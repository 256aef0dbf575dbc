package ctrip.android.pay.view.sdk.ordinarypay;

import android.os.Bundle;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.pay.view.handle.PayEntryManager;

/**
 * Blank page on top while an ordinary payment asks for its pay ways; a second pay tap is refused
 * while it shows.
 */
public class PayEntryActivity extends CtripBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            PayEntryManager.sendPayEntryRequest(this);
        } else {
            finish();
        }
    }
}
