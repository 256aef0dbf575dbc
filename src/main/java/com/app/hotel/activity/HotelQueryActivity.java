package com.app.hotel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.app.base.ZTBaseActivity;
import com.app.hotel.fragment.HomeHotelQueryFragment;

/** The hotel search page on its own: the home card's hotel search, full screen. */
public class HotelQueryActivity extends ZTBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), new HomeHotelQueryFragment()).commit();
        }
    }
}
