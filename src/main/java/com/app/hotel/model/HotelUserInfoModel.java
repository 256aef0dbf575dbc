package com.app.hotel.model;

import java.io.Serializable;

public class HotelUserInfoModel implements Serializable {
    private String configs;
    private String searchBtnTag;
    private String subsidyConfig;
    private String userVipInfo;
    private boolean newGuest;

    public String getConfigs() {
        return configs;
    }

    public String getSearchBtnTag() {
        return searchBtnTag;
    }

    public String getSubsidyConfig() {
        return subsidyConfig;
    }

    public String getUserVipInfo() {
        return userVipInfo;
    }

    public boolean isNewGuest() {
        return newGuest;
    }
}
