package com.app.hotel.uc;

public class HotelHomeGifView {

    private String ivHotelHomeGif;
    private int visibility;

    public String getIvHotelHomeGif() {
        return ivHotelHomeGif;
    }

    // TODO method inAnimator()  // HomeHotelQueryFragment.java:574 ivHotelHomeGif.inAnimator();

    // TODO method init()  // HomeHotelQueryFragment.java:2086 ivHotelHomeGif.init();

    // TODO method outAnimator()  // HomeHotelQueryFragment.java:504 ivHotelHomeGif.outAnimator();//滑动取消动画

    // TODO method setOnClickListener((view)->{ [...]w); })  // HomeHotelQueryFragment.java:2082 ivHotelHomeGif.setOnClickListener(view -> {

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    // TODO method inAnimator()  // HomeHotelQueryFragment.java:574 ivHotelHomeGif.inAnimator();

    // TODO method init()  // HomeHotelQueryFragment.java:2086 ivHotelHomeGif.init();

    // TODO method outAnimator()  // HomeHotelQueryFragment.java:504 ivHotelHomeGif.outAnimator();//滑动取消动画

    // TODO method setOnClickListener((view)->{ [...]w); })  // HomeHotelQueryFragment.java:2082 ivHotelHomeGif.setOnClickListener(view -> {
    // TODO method inAnimator()  // HomeHotelQueryFragment.java:574 ivHotelHomeGif.inAnimator();

    // TODO method init()  // HomeHotelQueryFragment.java:2086 ivHotelHomeGif.init();

    // TODO method outAnimator()  // HomeHotelQueryFragment.java:504 ivHotelHomeGif.outAnimator();//滑动取消动画

    // TODO method setOnClickListener((view)->{ [...]w); })  // HomeHotelQueryFragment.java:2082 ivHotelHomeGif.setOnClickListener(view -> {
    // TODO method inAnimator()  // HomeHotelQueryFragment.java:574 ivHotelHomeGif.inAnimator();

    // TODO method init()  // HomeHotelQueryFragment.java:2086 ivHotelHomeGif.init();

    // TODO method outAnimator()  // HomeHotelQueryFragment.java:504 ivHotelHomeGif.outAnimator();//滑动取消动画

    // TODO method setOnClickListener((view)->{ [...]w); })  // HomeHotelQueryFragment.java:2082 ivHotelHomeGif.setOnClickListener(view -> {
}
