package ctrip.android.map.model;

/**
 * A navigation app offered in the map choice list: its shown name and its tag.
 */
public class MapModel {
    private String name;
    private String tag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
