package ctrip.android.map;

import java.io.Serializable;

/**
 * A marker on a map: where it is, whether it shows as an icon or a card, its icon and title, and
 * how it sits against its point.
 */
public class CtripMapMarkerModel implements Serializable {

    public enum MarkerType {
        ICON, CARD
    }

    public enum MarkerIconType {
        DEFAULT, CUSTOM
    }

    public enum MarkerIconStyle {
        DEFAULT
    }

    public enum MarkerCardType {
        DEFAULT, DEFAULT_LITE
    }

    public enum MarkerOffsetDirection {
        CENTER, BOTTOM
    }

    public CtripMapLatLng mCoordinate;
    public MarkerType mType = MarkerType.ICON;
    public MarkerIconType mIconType = MarkerIconType.DEFAULT;
    public MarkerIconStyle mIconStyle = MarkerIconStyle.DEFAULT;
    public MarkerCardType mCardType = MarkerCardType.DEFAULT;
    public MarkerOffsetDirection offsetDirection = MarkerOffsetDirection.BOTTOM;
    /**
     * The icon's file name, for custom icons.
     */
    public String mIconName;
    public String mTitle;
    /**
     * Counted among the markers on screen.
     */
    public boolean countFlag = true;
}
