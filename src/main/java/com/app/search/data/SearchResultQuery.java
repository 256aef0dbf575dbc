/*
 * Serializable holder for a search keyword, a source string and an isFromSearch flag, all public
 * and mutable.
 */
package com.app.search.data;

import java.io.Serializable;

/**
 * 搜索结果页的查询信息，包含用户搜索的关键字
 */
public class SearchResultQuery implements Serializable {
    public SearchResultQuery() {
    }

    public SearchResultQuery(final String keyword) {
        this.keyword = keyword;
    }

    public boolean isFromSearch;

    public String source;

    public String keyword;
}
