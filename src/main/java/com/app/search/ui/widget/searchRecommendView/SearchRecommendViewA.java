/*
 * Inflates one layout holding two tag groups plus a guide text and icon, then wires them in init,
 * which each constructor calls right after super. setRecommendData fills each group, or hides it
 * when its list is empty. Default tags open their own jump URL here, while recommended tags report
 * only to the listener given through setTagClickListener.
 */
package com.app.search.ui.widget.searchRecommendView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.base.search.ITag;
import com.app.base.search.SearchResult;
import com.app.base.utils.PubFun;
import com.app.base.utils.UmengEventUtil;
import com.app.base.utils.uri.URIUtil;
import com.app.base.widget.IZTView;
import com.app.main.R;
import com.app.search.repo.SearchTracker;
import com.app.search.ui.widget.SearchGuideDialog;
import com.app.search.ui.widget.TagGroupLayout;

import java.util.List;

/**
 * Two tag groups of suggested words: the default words open their own page, the recommended words
 * go to the page's listener. The guide button opens the search guide.
 */
public class SearchRecommendViewA extends BaseSearchRecommendView implements IZTView {
    private TagGroupLayout defaultTagLayout;
    private TagGroupLayout recommendTagLayout;

    public SearchRecommendViewA(Context context) {
        super(context);
        init(context, null, -1);
    }

    public SearchRecommendViewA(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1);
    }

    public SearchRecommendViewA(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.view_search_recommend, this);
        defaultTagLayout = findViewById(R.id.view_tag_group_default);
        recommendTagLayout = findViewById(R.id.view_tag_group_recommend);
        defaultTagLayout.setShowTagIcon(true);
        recommendTagLayout.setShowTagIcon(true);
        defaultTagLayout.setTagClickListener(new TagGroupLayout.OnTagClickListener<ITag>() {
            @Override
            public void onTagClick(ITag tag) {
                // The cast holds because setRecommendData fills this group only with SearchResult
                // items. The page is opened before the click is tracked.
                URIUtil.openURI(getContext(), ((SearchResult) tag).getJumpUrl());
                SearchTracker.INSTANCE.trackSearchRecClick(tag);
            }
        });
        // One listener serves both the guide text and its icon, so either opens the same dialog.
        View.OnClickListener guideClick = v -> showGuideDialog();
        findViewById(R.id.tv_search_guide).setOnClickListener(guideClick);
        findViewById(R.id.iv_search_guide).setOnClickListener(guideClick);
    }

    @Override
    public void setRecommendData(List<SearchResult> firstData, List<SearchResult> secondData) {
        bindTagLayout(firstData, defaultTagLayout);
        bindTagLayout(secondData, recommendTagLayout);
    }

    @Override
    public void setTagClickListener(TagGroupLayout.OnTagClickListener<SearchResult> listener) {
        // Until this is called, the recommended tags ignore taps, because TagGroupLayout checks
        // for a null listener.
        recommendTagLayout.setTagClickListener(listener);
    }

    @Override
    public void showGuideDialog() {
        // The event is logged on every open, and a new dialog is built each time.
        UmengEventUtil.addUmentEventWatch("ZSearch_SearchTips_Click");
        new SearchGuideDialog(getContext()).show();
    }

    private void bindTagLayout(List<SearchResult> tags, TagGroupLayout tagGroupLayout) {
        if (!PubFun.isEmpty(tags)) {
            tagGroupLayout.setVisibility(VISIBLE);
            tagGroupLayout.setTagData(tags);
        } else {
            tagGroupLayout.setVisibility(GONE);
        }
    }
}
