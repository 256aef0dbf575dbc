package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

/**
 * Answer of the nearby recommendation request.
 */
public class HotelNearbyRecommendResponse extends ZTBaseResponse {
    private NearbyData data;

    public NearbyData getData() {
        return data;
    }

    public void setData(NearbyData data) {
        this.data = data;
    }

    /** The tabs of the nearby recommendations and the places of the tab asked for. */
    public static class NearbyData implements java.io.Serializable {
        private java.util.List<HotelNearbyTabItem> tabs;
        private java.util.List<HotelNearbyItem> datas;

        public java.util.List<HotelNearbyTabItem> getTabs() {
            return tabs;
        }

        public void setTabs(java.util.List<HotelNearbyTabItem> tabs) {
            this.tabs = tabs;
        }

        public java.util.List<HotelNearbyItem> getDatas() {
            return datas;
        }

        public void setDatas(java.util.List<HotelNearbyItem> datas) {
            this.datas = datas;
        }
    }
}
