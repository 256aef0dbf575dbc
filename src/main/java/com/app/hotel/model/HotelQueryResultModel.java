package com.app.hotel.model;

import java.util.List;

import java.io.Serializable;

/**
 * A hotel list: the hotels, filters offered with it and trace data.
 */
public class HotelQueryResultModel implements Serializable {
    private BizInfo bizInfo;

    private List<HotelQueryResultFilterModel> filters;
    private List<HotelModel> hotelList;
    private String traceData;

    public List<HotelQueryResultFilterModel> getFilters() {
        return filters;
    }

    public List<HotelModel> getHotelList() {
        return hotelList;
    }

    public String getTraceData() {
        return traceData;
    }

    public BizInfo getBizInfo() {
        return bizInfo;
    }

    public void setBizInfo(BizInfo bizInfo) {
        this.bizInfo = bizInfo;
    }

    /** What the list answer says of its region. */
    public static class BizInfo implements Serializable {
        private RegionExtraInfo regionExtraInfo;

        public RegionExtraInfo getRegionExtraInfo() {
            return regionExtraInfo;
        }

        public void setRegionExtraInfo(RegionExtraInfo regionExtraInfo) {
            this.regionExtraInfo = regionExtraInfo;
        }
    }

    /** The activity cards of the region. */
    public static class RegionExtraInfo implements Serializable {
        private List<HotelQueryCustomConfigModel> customConfigs;

        public List<HotelQueryCustomConfigModel> getCustomConfigs() {
            return customConfigs;
        }

        public void setCustomConfigs(List<HotelQueryCustomConfigModel> customConfigs) {
            this.customConfigs = customConfigs;
        }
    }
}
