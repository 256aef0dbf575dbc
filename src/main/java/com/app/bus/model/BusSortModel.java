package com.app.bus.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The sort options of the bus list.
 */
public class BusSortModel implements Serializable {

    public static ArrayList<SortInfo> generate_template() {
        ArrayList<SortInfo> sorts = new ArrayList<>();
        sorts.add(get_default());
        sorts.add(new SortInfo(2, "出发时间", "早", "晚", false));
        sorts.add(new SortInfo(3, "耗时", "短", "长", false));
        sorts.add(new SortInfo(4, "价格", "低", "高", false));
        return sorts;
    }

    /** The option checked first: the recommended order. */
    public static SortInfo get_default() {
        return new SortInfo(1, "推荐排序", "", "", true);
    }

    /** A sort option: its id (1 recommended, 2 time, 3 duration, 4 price), name and the two ends of its order. */
    public static class SortInfo implements Serializable {

        public int id;
        public String name;
        public String desc1;
        public String desc2;
        public boolean isChecked;

        public SortInfo() {
        }

        public SortInfo(int id, String name, String desc1, String desc2, boolean isChecked) {
            this.id = id;
            this.name = name;
            this.desc1 = desc1;
            this.desc2 = desc2;
            this.isChecked = isChecked;
        }
    }
}
