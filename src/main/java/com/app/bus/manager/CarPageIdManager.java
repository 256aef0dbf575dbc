package com.app.bus.manager;

import com.app.base.config.ZTConfigManager;

/**
 * The behaviour-log page ids of the car pages (the car home and its pick-up and drop-off pages for
 * flights and stations), from the server's "car_page_id" config; "" when it names none.
 */
public class CarPageIdManager {

    private static final String CATEGORY = "car_page_id";
    private static final CarPageIdManager INSTANCE = new CarPageIdManager();

    public static CarPageIdManager getInstance() {
        return INSTANCE;
    }

    private String pageId(String key) {
        return ZTConfigManager.getConfig(CATEGORY, key, String.class, "");
    }

    public String getDefaultPageId() {
        return pageId("default");
    }

    public String getPickFlightPageId() {
        return pageId("pickFlight");
    }

    public String getSendFlightPageId() {
        return pageId("sendFlight");
    }

    public String getPickStationPageId() {
        return pageId("pickStation");
    }

    public String getSendStationPageId() {
        return pageId("sendStation");
    }
}
