package ctrip.android.map.model;

/** The corner the map provider's logo sits in. */
public enum CMapLogoPosition {
    LEFT_BOTTOM, RIGHT_BOTTOM
}
