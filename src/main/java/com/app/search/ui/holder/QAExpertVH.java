/*
 * Shows one result as a title, an optional subtitle and a column of its child results, building
 * every view in code rather than from a layout. The constructor creates the vertical root and its
 * three children once. bindData fills them for each result and rebuilds the question rows, because
 * the holder is reused across positions. Taps on the row and on each question row both report to
 * the result handler, when one is set, with the parent result's word as the keyword.
 */
package com.app.search.ui.holder;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.base.search.SearchResult;
import com.app.base.utils.AppViewUtil;
import com.app.search.ui.adapter.SearchResultAdapter;

import java.util.List;

/**
 * A train encyclopedia result: its title and subtitle over its questions. A tap on the title or a
 * question opens it through the result handler.
 */
public class QAExpertVH extends RecyclerView.ViewHolder {
    private final SearchResultAdapter.ResultHandler mResultHandler;
    private final TextView mTvTitle;
    private final TextView mTvSubTitle;
    private final LinearLayout mQuestionLayout;

    /**
     * The root is created here and handed to super, so itemView is this LinearLayout and the cast
     * below always succeeds.
     */
    public QAExpertVH(LayoutInflater inflater, ViewGroup parent, SearchResultAdapter.ResultHandler resultHandler) {
        super(new LinearLayout(parent.getContext()));
        this.mResultHandler = resultHandler;
        LinearLayout root = (LinearLayout) itemView;
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = AppViewUtil.dp2px(15);
        root.setPadding(padding, AppViewUtil.dp2px(12), padding, AppViewUtil.dp2px(12));
        mTvTitle = new TextView(parent.getContext());
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        root.addView(mTvTitle);
        mTvSubTitle = new TextView(parent.getContext());
        mTvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        root.addView(mTvSubTitle);
        mQuestionLayout = new LinearLayout(parent.getContext());
        mQuestionLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(mQuestionLayout);
    }

    public void bindData(SearchResult searchResult) {
        mTvTitle.setText(searchResult.getDisplayWord());
        mTvSubTitle.setText(searchResult.getSubTitle());
        // An empty or null subtitle collapses its line, so no blank gap sits under the title.
        mTvSubTitle.setVisibility(TextUtils.isEmpty(searchResult.getSubTitle()) ? ViewGroup.GONE : ViewGroup.VISIBLE);
        // The listener is set again on every bind so it captures this result, not the one a
        // recycled holder showed before. The row only reports when the result has a jump URL.
        itemView.setOnClickListener(v -> {
            if (mResultHandler != null && !TextUtils.isEmpty(searchResult.getJumpUrl())) {
                mResultHandler.onResultClick(searchResult.getWord(), searchResult);
            }
        });
        // Old question rows are cleared first, or a reused holder would pile the previous result's
        // questions under the new ones. A null child list leaves the column empty.
        mQuestionLayout.removeAllViews();
        List<SearchResult> questions = searchResult.getChildTagList();
        if (questions == null) {
            return;
        }
        for (SearchResult question : questions) {
            TextView questionView = new TextView(itemView.getContext());
            questionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            questionView.setPadding(0, AppViewUtil.dp2px(8), 0, 0);
            questionView.setText(question.getDisplayWord());
            // A question tap passes the question itself but the parent's word: with parent word X
            // and question Q it calls onResultClick(X, Q). Unlike the row, it makes no jump URL
            // check.
            questionView.setOnClickListener(v -> {
                if (mResultHandler != null) {
                    mResultHandler.onResultClick(searchResult.getWord(), question);
                }
            });
            mQuestionLayout.addView(questionView);
        }
    }
}
