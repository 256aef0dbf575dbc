/*
 * Serializable holder of a fuzzy station search's keyword and integer mode; accessors pass values
 * through unchecked, and mode stays 0 until set.
 */
package com.app.flight.main.model;

import java.io.Serializable;

/**
 * Request of the flight station fuzzy search.
 */
public class FuzzySearchRequest implements Serializable {

    private String keyword;
    private int mode;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
