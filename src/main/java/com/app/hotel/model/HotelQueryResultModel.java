/*
 * Holds one page of a hotel list answer: the hotels, filters offered at list indexes, trace data,
 * the total count, the sort order and the price range, plus region data reached through bizInfo.
 * Activity cards sit three levels deep, at getBizInfo().getRegionExtraInfo().getCustomConfigs(),
 * and any level may be null, so each level must be checked in turn.
 */
package com.app.hotel.model;

import com.zt.hotel.model.HotelFilterItemModel;
import java.util.List;

import java.io.Serializable;

/**
 * A hotel list: the hotels, filters offered with it and trace data.
 */
public class HotelQueryResultModel implements Serializable {
    private BizInfo bizInfo;

    /**
     * filters and traceData have getters but no setters, so they are filled only from outside the
     * class, such as by deserialization.
     */
    private List<HotelQueryResultFilterModel> filters;
    private List<HotelModel> hotelList;
    private String traceData;
    private String cityId;
    private String posrem;
    private int keyWordType;
    /**
     * Set apart from hotelList and not derived from its size, so it can differ from the number of
     * hotels on this page.
     */
    private int totalCount;
    private int orderType;
    private int orderDesc;
    /**
     * startPrice and endPrice are doubles that default to 0 when unset, so a 0 cannot be told
     * apart from a missing bound.
     */
    private double startPrice;
    private double endPrice;
    private String tipRemark;
    /**
     * Holds HotelFilterItemModel entries, a different type from the HotelQueryResultFilterModel
     * entries in filters; the two lists are filled and read separately.
     */
    private List<HotelFilterItemModel> lpFilterList;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it change this
     * result.
     */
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
        /**
         * Null until set; BizInfo creates no RegionExtraInfo by default.
         */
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

    public void setHotelList(List<HotelModel> hotelList) {
        this.hotelList = hotelList;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getPosrem() {
        return posrem;
    }

    public void setPosrem(String posrem) {
        this.posrem = posrem;
    }

    public int getKeyWordType() {
        return keyWordType;
    }

    public void setKeyWordType(int keyWordType) {
        this.keyWordType = keyWordType;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(int orderDesc) {
        this.orderDesc = orderDesc;
    }

    public double getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(double startPrice) {
        this.startPrice = startPrice;
    }

    public double getEndPrice() {
        return endPrice;
    }

    public void setEndPrice(double endPrice) {
        this.endPrice = endPrice;
    }

    public String getTipRemark() {
        return tipRemark;
    }

    public void setTipRemark(String tipRemark) {
        this.tipRemark = tipRemark;
    }

    public List<HotelFilterItemModel> getLpFilterList() {
        return lpFilterList;
    }

    public void setLpFilterList(List<HotelFilterItemModel> lpFilterList) {
        this.lpFilterList = lpFilterList;
    }
}
