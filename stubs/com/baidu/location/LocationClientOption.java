// Stand-in for the Baidu location SDK: LocationClientOption.
package com.baidu.location;

/**
 * Only the setters the app calls are here; on their own they change nothing, since no location is
 * ever reported.
 */
public class LocationClientOption {
    public LocationMode locationMode;
    public String coorType;
    public int scanSpan;
    public boolean openGps;
    public boolean isNeedAddress;
    public boolean isNeedLocationPoiList;
    public boolean ignoreKillProcess;
    public boolean ignoreCacheException;

    /**
     * Only Hight_Accuracy exists here; Baidu's enum also has Battery_Saving and Device_Sensors.
     */
    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setCoorType(String type) {
        coorType = type;
    }

    public void setScanSpan(int span) {
        scanSpan = span;
    }

    public void setOpenGps(boolean open) {
        openGps = open;
    }

    public void setIsNeedAddress(boolean need) {
        isNeedAddress = need;
    }

    public void setIsNeedLocationPoiList(boolean need) {
        isNeedLocationPoiList = need;
    }

    public void setIgnoreKillProcess(boolean ignore) {
        ignoreKillProcess = ignore;
    }

    public void SetIgnoreCacheException(boolean ignore) {
        ignoreCacheException = ignore;
    }
}
