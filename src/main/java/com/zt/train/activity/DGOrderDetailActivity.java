package com.zt.train.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.app.base.ZTBaseActivity;
import com.zt.base.model.train.DGOrderDetailModel;
import com.zt.train.R;
import com.zt.train.fragment.DGOrderDetailFragment;
import com.zt.train6.model.Monitor;

/**
 * Hosts the detail of a DG order (a train order bought on the user's behalf): started with the order's
 * number ("orderNumber"), whether it is a leg of a transfer trip ("isFromTransfer") and, for a rob order,
 * its monitor ("monitor"). The fragment keeps it up to date with the order as loaded.
 */
public class DGOrderDetailActivity extends ZTBaseActivity {

    public String orderNumber;
    public boolean isFromTransfer;
    private Monitor monitor;
    private DGOrderDetailModel orderDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_nologin);
        orderNumber = getIntent().getStringExtra("orderNumber");
        isFromTransfer = getIntent().getBooleanExtra("isFromTransfer", false);
        monitor = (Monitor) getIntent().getSerializableExtra("monitor");
        String tag = DGOrderDetailFragment.class.getSimpleName();
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.contentFragmentLayout, new DGOrderDetailFragment(), tag)
                    .commitAllowingStateLoss();
        }
    }

    public void setOrderDetail(DGOrderDetailModel orderDetail) {
        this.orderDetail = orderDetail;
    }

    /** The rob's monitor the order was opened with, if any. */
    public Monitor getMonitor() {
        return monitor;
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        goBack();
        return true;
    }

    public void goBack() {
        finish();
    }
}
