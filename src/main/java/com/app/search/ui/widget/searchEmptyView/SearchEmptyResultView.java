/*
 * Builds a vertical stack in code: a centred empty message, a title for suggested words, and a
 * TagGroupLayout of suggestions with icons on. setRecommends shows or hides the title and the tags
 * together and fills the tags. setTagClickListener passes the caller's listener straight to that
 * tag group.
 */
package com.app.search.ui.widget.searchEmptyView;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.search.SearchResult;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.PubFun;
import com.app.search.ui.widget.TagGroupLayout;

import java.util.List;

/**
 * "Nothing found" with the words the search suggests instead, as tags.
 */
public class SearchEmptyResultView extends LinearLayout implements SearchEmptyViewContent {
    /**
     * Protected so a subclass can hide the empty message while the suggestions stay.
     */
    protected final TextView emptyView;
    private final TextView recommendTitle;
    private final TagGroupLayout recommendLayout;

    public SearchEmptyResultView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = AppViewUtil.dp2px(15);
        setPadding(padding, padding, padding, padding);
        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText("没有找到相关结果");
        emptyView.setPadding(0, AppViewUtil.dp2px(30), 0, AppViewUtil.dp2px(30));
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recommendTitle = new TextView(context);
        recommendTitle.setText("大家都在搜");
        recommendTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(recommendTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recommendLayout = new TagGroupLayout(context);
        recommendLayout.setShowTagIcon(true);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = AppViewUtil.dp2px(10);
        addView(recommendLayout, lp);
    }

    @Override
    public void setRecommends(List<SearchResult> recommends) {
        // The title and the tags share one flag, so the title never shows over an empty tag area.
        boolean empty = PubFun.isEmpty(recommends);
        recommendTitle.setVisibility(empty ? GONE : VISIBLE);
        recommendLayout.setVisibility(empty ? GONE : VISIBLE);
        // Still called for an empty list, so old tags are cleared even though the group is hidden.
        // On null, TagGroupLayout just removes its views.
        recommendLayout.setTagData(recommends);
    }

    @Override
    public void setTagClickListener(TagGroupLayout.OnTagClickListener<SearchResult> listener) {
        recommendLayout.setTagClickListener(listener);
    }
}
