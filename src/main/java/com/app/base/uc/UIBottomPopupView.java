package com.app.base.uc;

import android.view.View;

public class UIBottomPopupView {

    private boolean show;
    private View contentView;

    // TODO method hiden()  // HotelMapActivity.java:446 bottomView.hiden();

    public boolean isShow() {
        return show;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    // TODO method show()  // HotelMapActivity.java:463 bottomView.show();

    // TODO method hiden()  // HotelMapActivity.java:446 bottomView.hiden();

    // TODO method show()  // HotelMapActivity.java:463 bottomView.show();
    // TODO method hiden()  // HotelMapActivity.java:446 bottomView.hiden();

    // TODO method show()  // HotelMapActivity.java:463 bottomView.show();
    // TODO method hiden()  // HotelMapActivity.java:446 bottomView.hiden();

    // TODO method show()  // HotelMapActivity.java:463 bottomView.show();
}
