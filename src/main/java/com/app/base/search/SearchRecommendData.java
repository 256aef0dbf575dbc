/*
 * A plain serializable holder of three values: two SearchResult lists and one LocalRecommendInfo.
 * Each getter returns what its setter last stored, with no check or copy, and null until set.
 */
package com.app.base.search;

import java.io.Serializable;
import java.util.List;

/**
 * Words the search page suggests before anything is typed, and the local picks of the user's city.
 */
public class SearchRecommendData implements Serializable {
    /**
     * defaults and recommends hold the same item type, so either list can be shown as tags through
     * ITag.
     */
    private List<SearchResult> defaults;
    private List<SearchResult> recommends;
    private LocalRecommendInfo localRecommendInfo;

    public List<SearchResult> getDefaults() {
        return defaults;
    }

    public void setDefaults(List<SearchResult> defaults) {
        this.defaults = defaults;
    }

    public List<SearchResult> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<SearchResult> recommends) {
        this.recommends = recommends;
    }

    public LocalRecommendInfo getLocalRecommendInfo() {
        return localRecommendInfo;
    }

    public void setLocalRecommendInfo(LocalRecommendInfo localRecommendInfo) {
        this.localRecommendInfo = localRecommendInfo;
    }

}
