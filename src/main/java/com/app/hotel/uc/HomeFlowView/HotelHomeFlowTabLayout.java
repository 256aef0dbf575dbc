package com.app.hotel.uc.HomeFlowView;

public class HotelHomeFlowTabLayout {

    private boolean emptyTab;

    // TODO method addItem(HotelHomeFlowTabItem,int)  // HomeHotelQueryFragment.java:4160 flowTabLayout.addItem(tabItem, i);

    // TODO method executeSuspendAnimation(boolean)  // HomeHotelQueryFragment.java:539 flowTabLayout.executeSuspendAnimation(false);

    public boolean isEmptyTab() {
        return emptyTab;
    }

    // TODO method resetView()  // HomeHotelQueryFragment.java:3907 flowTabLayout.resetView();

    // TODO method setOnTabSelectedListener((tabItem,p[...]n); })  // HomeHotelQueryFragment.java:2464 flowTabLayout.setOnTabSelectedListener((tabItem, position) -> {

    // TODO method addItem(HotelHomeFlowTabItem,int)  // HomeHotelQueryFragment.java:4160 flowTabLayout.addItem(tabItem, i);

    // TODO method executeSuspendAnimation(boolean)  // HomeHotelQueryFragment.java:539 flowTabLayout.executeSuspendAnimation(false);

    // TODO method resetView()  // HomeHotelQueryFragment.java:3907 flowTabLayout.resetView();

    // TODO method setOnTabSelectedListener((tabItem,p[...]n); })  // HomeHotelQueryFragment.java:2464 flowTabLayout.setOnTabSelectedListener((tabItem, position) -> {
    // TODO method addItem(HotelHomeFlowTabItem,int)  // HomeHotelQueryFragment.java:4160 flowTabLayout.addItem(tabItem, i);

    // TODO method executeSuspendAnimation(boolean)  // HomeHotelQueryFragment.java:539 flowTabLayout.executeSuspendAnimation(false);

    // TODO method resetView()  // HomeHotelQueryFragment.java:3907 flowTabLayout.resetView();

    // TODO method setOnTabSelectedListener((tabItem,p[...]n); })  // HomeHotelQueryFragment.java:2464 flowTabLayout.setOnTabSelectedListener((tabItem, position) -> {
    // TODO method addItem(HotelHomeFlowTabItem,int)  // HomeHotelQueryFragment.java:4160 flowTabLayout.addItem(tabItem, i);

    // TODO method executeSuspendAnimation(boolean)  // HomeHotelQueryFragment.java:539 flowTabLayout.executeSuspendAnimation(false);

    // TODO method resetView()  // HomeHotelQueryFragment.java:3907 flowTabLayout.resetView();

    // TODO method setOnTabSelectedListener((tabItem,p[...]n); })  // HomeHotelQueryFragment.java:2464 flowTabLayout.setOnTabSelectedListener((tabItem, position) -> {
}
