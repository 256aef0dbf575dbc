package com.app.bus.model;

import java.io.Serializable;
import java.util.List;

/**
 * The entries of the other product lines (train, flight, ship ...) the bus home page shows.
 */
public class BusOtherBuEntranceModel implements Serializable {

    public int code;
    public DataBean data;

    /** The entries, and whether the city list should be asked for. */
    public static class DataBean implements Serializable {

        public boolean isRequestCityList;
        public List<IndexProductLine> indexProductLine;
    }

    /** An entry: its texts, pictures, tag, type and link. */
    public static class IndexProductLine implements Serializable {

        public String title;
        public String subTitle;
        public String desText;
        public String icon;
        public String bgImageUrl;
        public String arrowIconUrl;
        public String logoIconUrl;
        public String tag;
        public int type;
        public String jumpUrl;
    }
}
