/*
 * Takes its proxy out of PayDataStore in onCreate, keyed by the intent's ACTIVITY_CLASS_NAME
 * string, and hands itself to it. Activity results are then forwarded to that proxy.
 */
package ctrip.android.pay.business.activity;

import android.content.Intent;
import android.os.Bundle;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.pay.foundation.data.PayDataStore;
import ctrip.android.pay.view.sdk.thirdpay.CRNPayActivityProxy;

/**
 * Hosts a third-party payment started from a CRN page; its behaviour is the proxy stored under the
 * intent's ACTIVITY_CLASS_NAME.
 */
public class CRNPayActivity extends CtripBaseActivity {
    private CRNPayActivityProxy mProxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing entry, or one that is not a CRNPayActivityProxy, finishes the activity with no
        // proxy set.
        Object proxy = PayDataStore.removeValue(getIntent().getStringExtra("ACTIVITY_CLASS_NAME"));
        if (!(proxy instanceof CRNPayActivityProxy)) {
            finish();
            return;
        }
        mProxy = (CRNPayActivityProxy) proxy;
        mProxy.onCreate(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mProxy stays null when onCreate finished early, so results are then ignored.
        if (mProxy != null) {
            mProxy.onActivityResult(this, requestCode, resultCode, data);
        }
    }
}
