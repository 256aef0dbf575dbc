package com.zt.base.callback;

/** A result list told that its query changed on the page around it. */
public interface OnTrafficQueryChanged {

    /** The depart date changed to date ("yyyy-MM-dd"). */
    void onTrafficQueryChanged(String date);

    /** The from and to stations were swapped. */
    void onStationExchanged();
}
