package com.zt.flight.contract.recommend;

/** The route recommendations around a flight list, told when the list's query changes. */
public interface FlightRecommendListener {

    void clearRecommend();

    void onDepartDateChanged(String date);

    void onStationExchanged();
}
