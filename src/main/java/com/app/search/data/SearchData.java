/*
 * Response model for a search request. It extends ZTBaseResponse with three lists of SearchResult,
 * the matched city as a SearchCityModel, and three strings for the default tab, a query code and a
 * query rule. Each getter returns the stored reference and each setter replaces it, with no
 * copying or null checks. Any field the response leaves out stays null, so callers must handle
 * null lists.
 */
package com.app.search.data;

import com.app.base.core.api.res.ZTBaseResponse;
import com.app.base.search.SearchResult;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索的返回数据
 */
public class SearchData extends ZTBaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The city model is Serializable with public fields. isForeign is an int rather than a
     * boolean, and numeric fields that are not set keep the value 0.
     */
    public static class SearchCityModel implements Serializable {
        public int cityId;
        public String cityName;
        public int isForeign;
        public int sightId;
    }
    /**
     * 提示
     */
    private List<SearchResult> recommends;

    /**
     * This list is kept apart from recommends and results, and setCustomizeResults replaces it
     * whole rather than merging.
     */
    private List<SearchResult> customizeResults;
    /**
     * 结果集
     */
    private List<SearchResult> results;

    /**
     * searchcityinfo{@link SearchCityModel} access from {@link #getSearchCityInfo()}
     */
    private SearchCityModel searchCityInfo;


    private String defaultSelectTab;

    private String queryCode;

    private String queryRule;

    public List<SearchResult> getCustomizeResults() {
        return customizeResults;
    }

    public String getDefaultSelectTab() {
        return defaultSelectTab;
    }

    public String getQueryCode() {
        return queryCode;
    }

    public String getQueryRule() {
        return queryRule;
    }

    public List<SearchResult> getRecommends() {
        return recommends;
    }

    public List<SearchResult> getResults() {
        return results;
    }

    public SearchCityModel getSearchCityInfo() {
        return searchCityInfo;
    }

    public void setCustomizeResults(List<SearchResult> customizeResults) {
        this.customizeResults = customizeResults;
    }

    public void setDefaultSelectTab(final String defaultSelectTab) {
        this.defaultSelectTab = defaultSelectTab;
    }

    public void setQueryCode(final String queryCode) {
        this.queryCode = queryCode;
    }

    public void setQueryRule(final String queryRule) {
        this.queryRule = queryRule;
    }

    public void setRecommends(List<SearchResult> recommends) {
        this.recommends = recommends;
    }

    public void setResults(List<SearchResult> results) {
        this.results = results;
    }

    public void setSearchCityInfo(final SearchCityModel searchCityInfo) {
        this.searchCityInfo = searchCityInfo;
    }


}
