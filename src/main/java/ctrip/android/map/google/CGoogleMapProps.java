/*
 * Extends the shared map props with the settings that only the Google map view needs. It is a
 * plain holder: setters store values as given and getters return them unchanged, and the initial
 * centre is read from the inherited position.
 */
package ctrip.android.map.google;

import java.util.List;

import ctrip.android.map.CMapProps;
import ctrip.android.map.CtripMapLatLng;

/** Start settings of a Google map view: besides centre and zoom, its business type, keys and map id, and page options. */
public class CGoogleMapProps extends CMapProps {
    /**
     * Null until set, and kept per instance rather than shared like the Baidu view's business
     * type.
     */
    private String bizType;
    /**
     * Stored by reference; nothing here rejects a null or empty list.
     */
    private List<String> googleKeys;
    private String googleMapId;
    /**
     * Both flags stay false until set.
     */
    private boolean clearMode;
    private boolean showScale;

    /**
     * Returns the same value as getMapLatLng, so setting that inherited position also sets the
     * initial centre.
     */
    public CtripMapLatLng getInitalCenter() {
        return getMapLatLng();
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public List<String> getGoogleKeys() {
        return googleKeys;
    }

    public void setGoogleKeys(List<String> googleKeys) {
        this.googleKeys = googleKeys;
    }

    public String getGoogleMapId() {
        return googleMapId;
    }

    public void setGoogleMapId(String googleMapId) {
        this.googleMapId = googleMapId;
    }

    public boolean isClearMode() {
        return clearMode;
    }

    public void setClearMode(boolean clearMode) {
        this.clearMode = clearMode;
    }

    public boolean isShowScale() {
        return showScale;
    }

    public void setShowScale(boolean showScale) {
        this.showScale = showScale;
    }
}
