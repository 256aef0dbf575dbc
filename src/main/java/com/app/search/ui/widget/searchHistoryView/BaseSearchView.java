/*
 * Builds the head row in code and leaves the history body to subclasses through showHistory. Two
 * listeners are kept. historyHandler receives clear taps, and in some subclasses word taps too.
 * itemClickListener arrives with each setHistoryData call, for subclasses that route word taps
 * there instead. Every setHistoryData call redraws the body and then reports the history's
 * exposure to the tracker.
 */
package com.app.search.ui.widget.searchHistoryView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.utils.AppViewUtil;
import com.app.search.data.SearchResultHistory;
import com.app.search.repo.SearchTracker;

import java.util.List;

/**
 * The search history block: a head with the title and a clear button over the history words.
 * Subclasses lay the words out.
 */
public abstract class BaseSearchView extends LinearLayout {
    protected SearchHistoryCallbacks.HistoryActionListener historyHandler;
    protected SearchHistoryCallbacks.HistoryItemClickListener itemClickListener;

    public BaseSearchView(Context context) {
        this(context, null);
    }

    public BaseSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = AppViewUtil.dp2px(15);
        setPadding(padding, padding, padding, 0);
        LinearLayout head = new LinearLayout(context);
        head.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        title.setText("历史搜索");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Zero width with weight 1 lets the title fill the row, which pushes the clear button to
        // the end.
        head.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView clear = new TextView(context);
        clear.setText("清空");
        // The handler is read at tap time, so one set after construction still receives the clear.
        clear.setOnClickListener(v -> {
            if (historyHandler != null) {
                historyHandler.onClearClick();
            }
        });
        head.addView(clear);
        LayoutParams headParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        headParams.bottomMargin = AppViewUtil.dp2px(10);
        addView(head, headParams);
    }

    public void setHistoryHandler(SearchHistoryCallbacks.HistoryActionListener handler) {
        this.historyHandler = handler;
    }

    /** Shows the history words, newest first; the listener hears taps on them. */
    public void setHistoryData(List<SearchResultHistory> history, SearchHistoryCallbacks.HistoryItemClickListener listener) {
        // Stored before showHistory, so subclasses that read it while building or tapping the
        // words see the current listener.
        this.itemClickListener = listener;
        showHistory(history);
        SearchTracker.INSTANCE.trackHistoryExposure(history);
    }

    protected abstract void showHistory(List<SearchResultHistory> history);
}
