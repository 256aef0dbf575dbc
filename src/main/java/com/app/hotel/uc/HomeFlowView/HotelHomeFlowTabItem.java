package com.app.hotel.uc.HomeFlowView;

import com.app.hotel.filter.HotelCommonFilterItem;

public class HotelHomeFlowTabItem {

    private HotelCommonFilterItem tab;

    public HotelCommonFilterItem getTab() {
        return tab;
    }

    public void setTab(HotelCommonFilterItem tab) {
        this.tab = tab;
    }
}
