/*
 * Holds one gift from the AR gift-list answer. CtripArGiftManager fills instances with fastjson's
 * JSON.parseArray, which matches answer keys to these setters. Any key missing from the answer
 * leaves its field at the Java default of 0, false or null, so a missing locationType reads as 0,
 * the map's own datum.
 */
package ctrip.android.ar.manager;

import java.io.Serializable;

/**
 * A gift placed on the AR map: where it is (locationType 0 for the map's own datum, otherwise GPS),
 * which activity and distribution it belongs to, whether it can be caught again, its images and
 * the text shown once caught (positionDataShow, JSON).
 */
public class CtripGiftModel implements Serializable {
    private double latitude;
    private double longitude;
    private int locationType;
    /**
     * This field has a setter but no getter, so it can be written, fastjson included, but never
     * read back through a property.
     */
    private long lBSActivityID;
    private long giftID;
    private long distributionID;
    private int distributionType;
    private boolean isRepeat;
    private String imageUrl;
    private String tagImageCanGetUrl;
    private String tagImageStaticUrl;
    /**
     * Holds JSON as plain text; this class does not parse it.
     */
    private String positionDataShow;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setlBSActivityID(long lBSActivityID) {
        this.lBSActivityID = lBSActivityID;
    }

    public long getGiftID() {
        return giftID;
    }

    public void setGiftID(long giftID) {
        this.giftID = giftID;
    }

    public long getDistributionID() {
        return distributionID;
    }

    public void setDistributionID(long distributionID) {
        this.distributionID = distributionID;
    }

    public int getDistributionType() {
        return distributionType;
    }

    public void setDistributionType(int distributionType) {
        this.distributionType = distributionType;
    }

    public boolean isRepeat() {
        return isRepeat;
    }

    /**
     * The setter is named setIsRepeat while the getter is isRepeat(), so the two names differ.
     */
    public void setIsRepeat(boolean isRepeat) {
        this.isRepeat = isRepeat;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTagImageCanGetUrl() {
        return tagImageCanGetUrl;
    }

    public void setTagImageCanGetUrl(String tagImageCanGetUrl) {
        this.tagImageCanGetUrl = tagImageCanGetUrl;
    }

    public String getTagImageStaticUrl() {
        return tagImageStaticUrl;
    }

    public void setTagImageStaticUrl(String tagImageStaticUrl) {
        this.tagImageStaticUrl = tagImageStaticUrl;
    }

    public String getPositionDataShow() {
        return positionDataShow;
    }

    public void setPositionDataShow(String positionDataShow) {
        this.positionDataShow = positionDataShow;
    }
}
