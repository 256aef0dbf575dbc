package com.app.base.model.flight;

import java.io.Serializable;
import java.util.List;

/**
 * Result of the flight station fuzzy search: the keyword searched and the matching items.
 */
public class FlightFuzzySearchResult implements Serializable {

    private String keyword;
    private List<FlightFuzzySearchItem> items;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public List<FlightFuzzySearchItem> getItems() {
        return items;
    }

    public void setItems(List<FlightFuzzySearchItem> items) {
        this.items = items;
    }
}
