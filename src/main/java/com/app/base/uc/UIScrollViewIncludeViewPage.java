package com.app.base.uc;

public class UIScrollViewIncludeViewPage {

    private String measuredHeight;

    // TODO method getChildAt(int)  // HomeHotelQueryFragment.java:560 int offset = v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight();

    public String getMeasuredHeight() {
        return measuredHeight;
    }

    // TODO method scrollTo(int,int)  // HomeHotelQueryFragment.java:4189 mScrollView.scrollTo(0,0);

    // TODO method getChildAt(int)  // HomeHotelQueryFragment.java:560 int offset = v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight();

    // TODO method scrollTo(int,int)  // HomeHotelQueryFragment.java:4189 mScrollView.scrollTo(0,0);

    // TODO method getChildAt(int)  // HomeHotelQueryFragment.java:560 int offset = v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight();

    // TODO method scrollTo(int,int)  // HomeHotelQueryFragment.java:4189 mScrollView.scrollTo(0,0);

    // TODO method getChildAt(int)  // HomeHotelQueryFragment.java:560 int offset = v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight();

    // TODO method scrollTo(int,int)  // HomeHotelQueryFragment.java:4189 mScrollView.scrollTo(0,0);
}
