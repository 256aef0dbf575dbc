package ctrip.business.crn.newmap.model;

import ctrip.foundation.ProguardKeep;

/**
 * A marker as an RN page sends it: its id, position, kind ("card" shows the title, anything else
 * the icon), title and icon file name.
 */
@ProguardKeep
public class Annotation {
    private String identify;
    private Coordinate coordinate;
    private String type;
    private String title;
    private String iconName;

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }
}
