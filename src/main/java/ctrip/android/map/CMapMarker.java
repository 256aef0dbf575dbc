package ctrip.android.map;

/**
 * A marker on a map view, built from its model, with the bubble that may show over it.
 */
public abstract class CMapMarker {
    protected CtripMapMarkerModel mParamsModel;
    protected CMapMarker mBubble;
    protected CMapMarkerCallback mMarkerCallback;
    public boolean mIsShowing;
    public boolean mIsBubbleShowing;
    /** The bubble shows as soon as the marker is added. */
    public boolean needShowBubbleImmediately;

    public CtripMapMarkerModel getParamsModel() {
        return mParamsModel;
    }

    public void setParamsModel(CtripMapMarkerModel paramsModel) {
        mParamsModel = paramsModel;
    }

    public CMapMarker getBubble() {
        return mBubble;
    }

    public void setBubble(CMapMarker bubble) {
        mBubble = bubble;
    }

    public void setMarkerCallback(CMapMarkerCallback callback) {
        mMarkerCallback = callback;
    }

    /** Hands a tap on the marker to its callback. */
    public void onMarkerClick(CMapMarker marker) {
        if (mMarkerCallback != null) {
            mMarkerCallback.onMarkerClick(marker.getParamsModel());
        }
    }

    public abstract void hideBubble();

    public abstract void remove();
}
