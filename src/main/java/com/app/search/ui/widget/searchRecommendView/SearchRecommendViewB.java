/*
 * Shows search recommendations as a tag group inflated from view_search_recommend_b, plus a guide
 * text and image that open a help dialog. Each constructor runs init, which inflates the layout
 * into this view and then binds child views and listeners in initViews. setRecommendData passes
 * firstData to updateTags, which hides the tag group for an empty list and otherwise fills it.
 * Tapping a tag opens that result's jump URL and reports the click to SearchTracker, while tapping
 * either guide view records an analytics event and shows a new SearchGuideDialog. Each method
 * first asks PatchProxy whether to skip its body, then brackets the body in AppMethodBeat enter
 * and exit calls.
 */
package com.app.search.ui.widget.searchRecommendView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.base.search.ITag;
import com.app.base.search.SearchResult;
import com.app.base.utils.PubFun;
import com.app.base.utils.UmengEventUtil;
import com.app.base.utils.uri.URIUtil;
import com.app.base.widget.IZTView;
import com.app.base.widget.ZTTextView;
import com.app.main.R;
import com.app.search.repo.SearchTracker;
import com.app.search.ui.widget.ExpandTagGroupLayout;
import com.app.search.ui.widget.SearchGuideDialog;
import com.app.search.ui.widget.TagGroupLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class SearchRecommendViewB extends BaseSearchRecommendView implements IZTView {
    /**
     * Passed to every PatchProxy.proxy call in the outer class; each anonymous listener declares
     * its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchRecommendViewB(Context context) {
        super(context);
        AppMethodBeat.i(8791);
        // Passes -1 as defStyleAttr; init reads attrs and defStyleAttr only to hand them to
        // PatchProxy.
        init(context, null, -1);
        AppMethodBeat.o(8791);
    }

    public SearchRecommendViewB(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(8796);
        init(context, attrs, -1);
        AppMethodBeat.o(8796);
    }

    public SearchRecommendViewB(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(8799);
        init(context, attrs, defStyleAttr);
        AppMethodBeat.o(8799);
    }

    /**
     * Set in initViews and null until init has run, so the listeners and updateTags rely on init
     * having completed.
     */
    private ExpandTagGroupLayout tagGroupLayout;

    private ZTTextView guideTextView;
    private ImageView guideImageView;

    @Override
    public void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.proxy(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, 34079,
                new Class[]{Context.class, AttributeSet.class, int.class}, void.class).isSupported) {
            return;
        }
        // The PatchProxy check comes before AppMethodBeat.i, so an early return leaves no
        // unmatched enter mark.
        AppMethodBeat.i(8802);
        // Attaches the layout's children to this view; it must run before initViews, whose
        // findViewById calls would otherwise return null and fail at setFoldMaxLines.
        FrameLayout.inflate(context, R.layout.view_search_recommend_b, this);
        initViews();
        AppMethodBeat.o(8802);
    }

    @Override
    public void setTagClickListener(TagGroupLayout.OnTagClickListener<SearchResult> listener) {
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34080, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(8808);
        tagGroupLayout = (ExpandTagGroupLayout) findViewById(R.id.view_tag_group_default);
        guideTextView = (ZTTextView) findViewById(R.id.tv_search_guide);
        guideImageView = (ImageView) findViewById(R.id.iv_search_guide);
        tagGroupLayout.setFoldMaxLines(3);
        tagGroupLayout.setExpandMaxLines(5);
        tagGroupLayout.setTagClickListener(new TagGroupLayout.OnTagClickListener<ITag>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTagClick(ITag tag) {
                if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 34084,
                        new Class[]{ITag.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(10895);
                // The cast holds because updateTags only hands SearchResult lists to this group; a
                // tag of any other type would throw ClassCastException here.
                URIUtil.openURI(SearchRecommendViewB.this.getContext(), ((SearchResult) tag).getJumpUrl());
                SearchTracker.instance.trackSearchRecClick(tag);
                AppMethodBeat.o(10895);
            }
        });
        // The guide image and text share one action, so taps on either go through showGuideDialog
        // and count toward the same event.
        guideImageView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 34085,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(12194);
                SearchRecommendViewB.this.showGuideDialog();
                AppMethodBeat.o(12194);
            }
        });
        guideTextView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 34086,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(13963);
                SearchRecommendViewB.this.showGuideDialog();
                AppMethodBeat.o(13963);
            }
        });
        AppMethodBeat.o(8808);
    }

    @Override
    public void setRecommendData(List<SearchResult> firstData, List<SearchResult> secondData) {
        if (PatchProxy.proxy(new Object[]{firstData, secondData}, this, changeQuickRedirect, false, 34082,
                new Class[]{List.class, List.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(8816);
        // Fills the single tag group from firstData through updateTags.
        updateTags(firstData, tagGroupLayout);
        AppMethodBeat.o(8816);
    }

    @Override
    public void showGuideDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34081, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(8813);
        // The event is recorded before the dialog is built, and each call creates a fresh
        // SearchGuideDialog.
        UmengEventUtil.addUmentEventWatch("ZSearch_SearchTips_Click");
        new SearchGuideDialog(getContext()).show();
        AppMethodBeat.o(8813);
    }

    private void updateTags(List<SearchResult> data, ExpandTagGroupLayout tagGroupLayout) {
        if (PatchProxy.proxy(new Object[]{data, tagGroupLayout}, this, changeQuickRedirect, false, 34083,
                new Class[]{List.class, ExpandTagGroupLayout.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(8819);
        // Example: an empty list sets GONE so the group takes no layout space, while a list of
        // three results sets VISIBLE and then passes all three to setTagData. Visibility is set in
        // both branches, so a group hidden by an earlier empty list shows again once data returns.
        if (!PubFun.isEmpty(data)) {
            tagGroupLayout.setVisibility(VISIBLE);
            tagGroupLayout.setTagData(data);
        } else {
            tagGroupLayout.setVisibility(GONE);
        }
        AppMethodBeat.o(8819);
    }
}
