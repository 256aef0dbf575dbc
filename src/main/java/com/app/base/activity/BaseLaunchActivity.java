package com.app.base.activity;

import android.os.Bundle;

import com.app.base.BaseActivity;

/**
 * Base of a launch page: once the page is up it hands over to the home page through
 * {@link #gotoHomePage()}.
 */
public abstract class BaseLaunchActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().post(() -> {
            if (!isFinishing()) {
                gotoHomePage();
            }
        });
    }

    /** Opens the home page; the launch page usually finishes itself here. */
    public abstract void gotoHomePage();
}
