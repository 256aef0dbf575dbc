package com.app.base.widget;

public class FlowLayout {

    private int visibility;

    // TODO method addView(ZTTextView)  // HotelCouponViewHelper.java:638 points.addView(zttxt);

    // TODO method removeAllViews()  // HotelCouponViewHelper.java:626 points.removeAllViews();

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    // TODO method addView(ZTTextView)  // HotelCouponViewHelper.java:638 points.addView(zttxt);

    // TODO method removeAllViews()  // HotelCouponViewHelper.java:626 points.removeAllViews();
    // TODO method addView(ZTTextView)  // HotelCouponViewHelper.java:638 points.addView(zttxt);

    // TODO method removeAllViews()  // HotelCouponViewHelper.java:626 points.removeAllViews();
    // TODO method addView(ZTTextView)  // HotelCouponViewHelper.java:638 points.addView(zttxt);

    // TODO method removeAllViews()  // HotelCouponViewHelper.java:626 points.removeAllViews();
}
