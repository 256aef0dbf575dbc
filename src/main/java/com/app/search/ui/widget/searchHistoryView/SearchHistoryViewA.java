/*
 * Lays the history out as a TagGroupLayout under the base head. A tag tap is tracked first, then
 * sent as its text to historyHandler. The listener passed with setHistoryData is not used for
 * these taps.
 */
package com.app.search.ui.widget.searchHistoryView;

import android.content.Context;

import com.app.base.search.ITag;
import com.app.search.data.SearchResultHistory;
import com.app.search.repo.SearchTracker;
import com.app.search.ui.widget.TagGroupLayout;

import java.util.List;

/**
 * Search history as wrapping tags; a tap goes to the history handler.
 */
public class SearchHistoryViewA extends BaseSearchView {
    private final TagGroupLayout tagLayout;

    public SearchHistoryViewA(Context context) {
        super(context);
        tagLayout = new TagGroupLayout(context);
        addView(tagLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tagLayout.setTagClickListener(new TagGroupLayout.OnTagClickListener<ITag>() {
            @Override
            public void onTagClick(ITag tag) {
                SearchTracker.INSTANCE.trackHistoryClick(tag);
                if (historyHandler != null) {
                    historyHandler.onItemClick(tag.getTagText());
                }
            }
        });
    }

    @Override
    protected void showHistory(List<SearchResultHistory> history) {
        // Each call replaces all the tags, and TagGroupLayout drops entries with empty text.
        tagLayout.setTagData(history);
    }
}
