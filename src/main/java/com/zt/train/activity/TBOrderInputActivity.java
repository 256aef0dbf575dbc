package com.zt.train.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.app.base.ZTBaseActivity;
import com.zt.train.R;
import com.zt.train.fragment.TBOrderInputZLFragment;

import java.util.List;

/**
 * The older 12306 order form: hosts TBOrderInputZLFragment with the intent's extras ("train", "cq" the
 * query, "seat", "passengers") as its arguments; back goes to the fragment first.
 */
public class TBOrderInputActivity extends ZTBaseActivity {

    /** A hosted fragment that takes the back key. */
    public interface BackPressListener {
        void onBackPressed();
    }

    /** A hosted fragment that takes the passengers chosen for the order. */
    public interface PassengerSelectListener {
        void onPassengersChanged(List<?> passengers);
    }

    private Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb_order_input);
        fragment = getSupportFragmentManager().findFragmentById(R.id.tb_order_input_content);
        if (fragment == null) {
            fragment = new TBOrderInputZLFragment();
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction().add(R.id.tb_order_input_content, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (fragment instanceof BackPressListener) {
            ((BackPressListener) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
