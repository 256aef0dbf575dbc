package com.app.search.data;

import com.app.base.search.SearchResult;

import java.io.Serializable;
import java.util.List;

/**
 * The search result page: its banners and its tabs, each tab a page of one kind (Flutter, React
 * Native or H5) named by its URL.
 */
public class SearchResultData implements Serializable {
    public List<SearchResult> banners;
    public List<SearchTab> tabs;
    public String defaultTab;
    public String queryCode;

    public static class SearchTab implements Serializable {
        public String name;
        public String title;
        public String icon;
        public String activeColor;
        public String activeTextColor;
        public String platform;
        public String url;
    }
}
