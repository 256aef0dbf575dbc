package ctrip.business.map;

/** Which controls and gestures a Baidu map page turns on. */
public class CtripBaiduMapParamModel {
    public boolean mNeedCompass = true;
    public boolean mNeedMapPoi = true;
    public boolean mNeedOverlookGestures = true;
    public boolean mNeedRotateGestures = true;
    public boolean mNeedScrollGestures = true;
    public boolean mNeedZoomGestures = true;
    public boolean mShowScale = true;
    public boolean mShowZoomControls = true;
    public boolean mNeedBuildings = true;
}
