/*
 * Wraps the home card's marketing data in the common response type, adding a single data field
 * with its getter and setter. data stays null until set, so a reader checks it before reaching
 * MarketInfo.
 */
package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

/**
 * Answer of the home marketing request.
 */
public class HotelMarketResponse extends ZTBaseResponse {
    private MarketInfo data;

    public MarketInfo getData() {
        return data;
    }

    public void setData(MarketInfo data) {
        this.data = data;
    }

    /** The home card's marketing picture (and where it leads) and its sale lines. */
    public static class MarketInfo implements java.io.Serializable {
        private String imageUrl;
        private String jumpUrl;
        /**
         * Each String is one sale line; the setter stores the list it is given without copying it.
         */
        private java.util.List<String> saleList;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public java.util.List<String> getSaleList() {
            return saleList;
        }

        public void setSaleList(java.util.List<String> saleList) {
            this.saleList = saleList;
        }
    }
}
