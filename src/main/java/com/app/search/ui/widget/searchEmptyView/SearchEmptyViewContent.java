package com.app.search.ui.widget.searchEmptyView;

import com.app.base.search.SearchResult;
import com.app.search.ui.widget.TagGroupLayout;

import java.util.List;

/**
 * What the search page shows when a search finds nothing (or little): words to try instead.
 */
public interface SearchEmptyViewContent {
    void setRecommends(List<SearchResult> recommends);

    void setTagClickListener(TagGroupLayout.OnTagClickListener<SearchResult> listener);
}
