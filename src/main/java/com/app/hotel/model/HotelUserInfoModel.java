/*
 * Holds the user info answer's data: a UserVipInfo object, the subsidy card config, the search
 * button tag, a raw config string and a new-guest flag. The nested UserVipInfo and SearchBtnTag
 * classes are Serializable like the outer class, so the whole object can go through Java
 * serialization.
 */
package com.app.hotel.model;

import java.io.Serializable;

/**
 * What the server knows of the user for hotels: whether a new guest, and configs (JSON).
 */
public class HotelUserInfoModel implements Serializable {
    private UserVipInfo userVipInfo;
    private HotelSubsidyConfigModel subsidyConfig;
    private SearchBtnTag searchBtnTag;
    /**
     * Raw text that nothing here parses, so a reader must decode it and handle it being null or
     * malformed.
     */
    private String configs;
    /**
     * configs and newGuest have getters but no setters; newGuest reads false until it is filled
     * from outside the class.
     */
    private boolean newGuest;

    public String getConfigs() {
        return configs;
    }

    public boolean isNewGuest() {
        return newGuest;
    }

    public UserVipInfo getUserVipInfo() {
        return userVipInfo;
    }

    public void setUserVipInfo(UserVipInfo userVipInfo) {
        this.userVipInfo = userVipInfo;
    }

    public HotelSubsidyConfigModel getSubsidyConfig() {
        return subsidyConfig;
    }

    public void setSubsidyConfig(HotelSubsidyConfigModel subsidyConfig) {
        this.subsidyConfig = subsidyConfig;
    }

    public SearchBtnTag getSearchBtnTag() {
        return searchBtnTag;
    }

    public void setSearchBtnTag(SearchBtnTag searchBtnTag) {
        this.searchBtnTag = searchBtnTag;
    }

    /** The user's member level the hotel prices are limited to. */
    public static class UserVipInfo implements Serializable {
        private int limitVipLevel;

        public int getLimitVipLevel() {
            return limitVipLevel;
        }

        public void setLimitVipLevel(int limitVipLevel) {
            this.limitVipLevel = limitVipLevel;
        }
    }

    /** The animated tag shown on the search button while valid. */
    public static class SearchBtnTag implements Serializable {
        private String url;
        /**
         * startTime and endTime are strings as set. Nothing here parses them or compares them with
         * the clock, so checking whether the tag applies now is left to the caller.
         */
        private String startTime;
        private String endTime;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
