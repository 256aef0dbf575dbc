package com.app.search.ui.widget.searchEmptyView;

import android.content.Context;

/**
 * The empty-result block of the B search result page, also shown under a short result list: there
 * the "nothing found" line is hidden and only the suggested words stay.
 */
public class SearchEmptyResultViewB extends SearchEmptyResultView {

    public SearchEmptyResultViewB(Context context) {
        super(context);
    }

    public void setShowEmptyView(boolean show) {
        emptyView.setVisibility(show ? VISIBLE : GONE);
    }
}
