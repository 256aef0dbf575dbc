/*
 * Carries the server's filter items inside the base response; the list in FilterData has the
 * element type that the advanced filter root's buildFilterDataTree takes.
 */
package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

/**
 * Answer of the hotel filters request.
 */
public class HotelCommonFilterBaseResponse extends ZTBaseResponse {
    private FilterData data;

    public FilterData getData() {
        return data;
    }

    public void setData(FilterData data) {
        this.data = data;
    }

    /** The filters of the answer. */
    public static class FilterData implements java.io.Serializable {
        /**
         * Items may nest through their subItems; the list itself is null until set.
         */
        private java.util.ArrayList<com.app.hotel.filter.HotelCommonFilterItem> filters;

        public java.util.ArrayList<com.app.hotel.filter.HotelCommonFilterItem> getFilters() {
            return filters;
        }

        public void setFilters(java.util.ArrayList<com.app.hotel.filter.HotelCommonFilterItem> filters) {
            this.filters = filters;
        }
    }
}
