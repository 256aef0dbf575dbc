/*
 * Declares what a search recommendation view offers: filling it from two result lists, taking a
 * tag-click listener, and showing a guide dialog.
 */
package com.app.search.ui.widget.searchRecommendView;

import com.app.base.search.SearchResult;
import com.app.search.ui.widget.TagGroupLayout;

import java.util.List;

public interface ISearchRecommendView {
    void setRecommendData(List<SearchResult> firstData, List<SearchResult> secondData);

    void setTagClickListener(TagGroupLayout.OnTagClickListener<SearchResult> listener);

    void showGuideDialog();
}
