package com.app.hotel.filter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A filter entry offered by the server: its condition, how it is chosen (operation), what it
 * shows besides its title and where it applies (extra), and the entries under it.
 */
public class HotelCommonFilterItem implements Serializable {
    public HotelCommonFilterData data = new HotelCommonFilterData();
    public ArrayList<HotelCommonFilterItem> subItems;
    public Operation operation = new Operation();
    public Extra extra = new Extra();

    /** How the entry is chosen. */
    public static class Operation implements Serializable {
        /** 1: one entry of its group at a time; 0: several. */
        public int mode;
        /** The entry filters rooms, so it is kept for the detail page too. */
        public boolean isRoomFilter;
    }

    /** What the entry shows besides its title, and the scenarios (pages) it applies to. */
    public static class Extra implements Serializable {
        public String subTitle;
        public String unSelectIcon;
        public List<String> scenarios = new ArrayList<>();

        public void addScenario(String scenario) {
            if (scenarios == null) {
                scenarios = new ArrayList<>();
            }
            if (!scenarios.contains(scenario)) {
                scenarios.add(scenario);
            }
        }

        public boolean hasScenario(String scenario) {
            return scenarios != null && scenarios.contains(scenario);
        }
    }
}
