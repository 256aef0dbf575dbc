package ctrip.android.map.model;

/** A custom map style: the Baidu style id to load. */
public class CMapStyleConfig {
    private String baiduStyle;

    public String getBaiduStyle() {
        return baiduStyle;
    }

    public void setBaiduStyle(String baiduStyle) {
        this.baiduStyle = baiduStyle;
    }
}
