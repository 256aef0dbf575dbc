/*
 * Lays the history out in an ExpandTagGroupLayout under the base head, set to wrap. A tag tap is
 * tracked and then sent as its text to the item click listener from the latest setHistoryData
 * call. historyHandler is not used for word taps here and only receives the clear button.
 */
package com.app.search.ui.widget.searchHistoryView;

import android.content.Context;

import com.app.base.search.ITag;
import com.app.search.data.SearchResultHistory;
import com.app.search.repo.SearchTracker;
import com.app.search.ui.widget.ExpandTagGroupLayout;
import com.app.search.ui.widget.TagGroupLayout;
import com.google.android.flexbox.FlexWrap;

import java.util.List;

/**
 * Search history as tags folded to two rows with an expand button; a tap goes to the item click
 * listener given with the data.
 */
public class SearchHistoryViewB extends BaseSearchView {
    private final ExpandTagGroupLayout tagLayout;

    public SearchHistoryViewB(Context context) {
        super(context);
        tagLayout = new ExpandTagGroupLayout(context);
        tagLayout.setFlexWrap(FlexWrap.WRAP);
        addView(tagLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tagLayout.setTagClickListener(new TagGroupLayout.OnTagClickListener<ITag>() {
            @Override
            public void onTagClick(ITag tag) {
                SearchTracker.INSTANCE.trackHistoryClick(tag);
                // This listener is null until setHistoryData has run, so taps before the first
                // data are tracked but not passed on.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(tag.getTagText());
                }
            }
        });
    }

    @Override
    protected void showHistory(List<SearchResultHistory> history) {
        tagLayout.setTagData(history);
    }
}
