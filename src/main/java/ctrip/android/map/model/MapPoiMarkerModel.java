package ctrip.android.map.model;

import java.io.Serializable;

import ctrip.android.map.CtripMapLatLng;

/**
 * A place to show in a map app: its position, its title (and the title for Google, which may be
 * in another language), and a description.
 */
public class MapPoiMarkerModel implements Serializable {
    private CtripMapLatLng ctripMapLatLng;
    private String addressTitle;
    private String googleAddressTitle;
    private String content;

    public CtripMapLatLng getCtripMapLatLng() {
        return ctripMapLatLng;
    }

    public void setCtripMapLatLng(CtripMapLatLng ctripMapLatLng) {
        this.ctripMapLatLng = ctripMapLatLng;
    }

    public String getAddressTitle() {
        return addressTitle;
    }

    public void setAddressTitle(String addressTitle) {
        this.addressTitle = addressTitle;
    }

    /**
     * The title for Google maps, or the plain title when none is set.
     */
    public String getGoogleAddressTitle() {
        return googleAddressTitle != null ? googleAddressTitle : addressTitle;
    }

    public void setGoogleAddressTitle(String googleAddressTitle) {
        this.googleAddressTitle = googleAddressTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
