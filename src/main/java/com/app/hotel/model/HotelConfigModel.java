package com.app.hotel.model;

import java.io.Serializable;

/** Hotel settings from the server: the home card's shortcut entries, its branding picture, and whether recommendations are on. */
public class HotelConfigModel implements Serializable {
    private HotelFunctionConfigsModel hotelShortcutConfigs;
    private String branding;
    private boolean hasRecommend;

    public HotelFunctionConfigsModel getHotelShortcutConfigs() {
        return hotelShortcutConfigs;
    }

    public void setHotelShortcutConfigs(HotelFunctionConfigsModel hotelShortcutConfigs) {
        this.hotelShortcutConfigs = hotelShortcutConfigs;
    }

    public String getBranding() {
        return branding;
    }

    public void setBranding(String branding) {
        this.branding = branding;
    }

    public boolean getHasRecommend() {
        return hasRecommend;
    }

    public void setHasRecommend(boolean hasRecommend) {
        this.hasRecommend = hasRecommend;
    }
}
