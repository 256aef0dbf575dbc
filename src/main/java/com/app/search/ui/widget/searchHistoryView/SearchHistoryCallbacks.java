package com.app.search.ui.widget.searchHistoryView;

import androidx.annotation.NonNull;

/**
 * Listeners of the search history views.
 */
public final class SearchHistoryCallbacks {

    private SearchHistoryCallbacks() {
    }

    /** A tap on a history word. */
    public interface HistoryItemClickListener {
        void onItemClick(@NonNull String keyword);
    }

    /** The history's actions: a tap on a word, and clearing the history. */
    public interface HistoryActionListener {
        void onItemClick(String item);

        void onClearClick();
    }
}
