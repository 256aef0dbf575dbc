/*
 * A frame view that shows a default tag group and a recommend tag group for search, plus a guide
 * text and a guide image. Every constructor goes through init, which inflates the layout before
 * initViews looks up the child views, and the lookups only work in that order. setRecommendData
 * fills each group through bindTagLayout, which shows a group only when its list has items. Taps
 * on default tags open the tag's jump URL and are tracked here, while taps on recommend tags go to
 * whatever listener the caller passes to setTagClickListener. Tapping either guide view opens the
 * search tips dialog.
 */
package com.app.search.ui.widget;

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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class SearchRecommendView extends FrameLayout implements IZTView {

    /**
     * Static hook read by each PatchProxy.proxy check below; when a hot patch replaces a method,
     * proxy reports isSupported and the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Group for the default tags; its click handler is fixed in initViews.
     */
    private TagGroupLayout defaultTagLayout;
    /**
     * Group for the recommend tags; its click handler comes only from setTagClickListener, so this
     * view sets none on it until that is called.
     */
    private TagGroupLayout recommendTagLayout;
    private ZTTextView guideTextView;
    private ImageView guideImageView;

    public SearchRecommendView(Context context) {
        super(context);
        // AppMethodBeat.i and AppMethodBeat.o mark method entry and exit for tracing, and each i
        // is paired with an o on every path that runs the body.
        AppMethodBeat.i(46685);
        // No style attribute is given here, so -1 is passed on to init.
        init(context, null, -1);
        AppMethodBeat.o(46685);
    }

    public SearchRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(46689);
        init(context, attrs, -1);
        AppMethodBeat.o(46689);
    }

    public SearchRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(46694);
        init(context, attrs, defStyleAttr);
        AppMethodBeat.o(46694);
    }

    /**
     * Must run after the layout is inflated, because findViewById returns null for views that are
     * not there yet and the setter calls below would then throw.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31644, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(46722);
        defaultTagLayout = findViewById(R.id.view_tag_group_default);
        recommendTagLayout = findViewById(R.id.view_tag_group_recommend);
        guideTextView = findViewById(R.id.tv_search_guide);
        guideImageView = findViewById(R.id.iv_search_guide);
        // Both groups show an icon next to each tag.
        defaultTagLayout.setShowTagIcon(true);
        recommendTagLayout.setShowTagIcon(true);
        defaultTagLayout.setTagClickListener(new TagGroupLayout.OnTagClickListener<ITag>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTagClick(ITag tag) {
                if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 31650, new Class[]{ITag.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(46976);
                // The cast to SearchResult holds because bindTagLayout, the only place this class
                // fills the group, is given lists of SearchResult.
                URIUtil.openURI(getContext(), ((SearchResult) tag).getJumpUrl());
                // Tracking runs after navigation starts and receives the tag as ITag.
                SearchTracker.INSTANCE.trackSearchRecClick(tag);
                AppMethodBeat.o(46976);
            }
        });

        // The guide image and guide text share the same action, so a tap on either opens the tips
        // dialog.
        guideImageView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31651, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(51523);
                showSearchTipsDialog();
                AppMethodBeat.o(51523);
            }
        });

        guideTextView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31652, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(49682);
                showSearchTipsDialog();
                AppMethodBeat.o(49682);
            }
        });
        AppMethodBeat.o(46722);
    }

    /**
     * Logs the tips click event, then builds a new dialog on every tap instead of reusing one.
     */
    private void showSearchTipsDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31645, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(46730);
        UmengEventUtil.addUmentEventWatch("ZSearch_SearchTips_Click");
        new SearchTipsDialog(getContext()).show();
        AppMethodBeat.o(46730);
    }

    /**
     * Shows the group with the given tags when the list has items and sets it to GONE otherwise,
     * so an empty group takes no room; a hidden group's earlier tags are not cleared here.
     */
    private void bindTagLayout(List<SearchResult> tags, TagGroupLayout tagGroupLayout) {
        if (PatchProxy.proxy(new Object[]{tags, tagGroupLayout}, this, changeQuickRedirect, false, 31647, new Class[]{List.class, TagGroupLayout.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(46746);
        if (!PubFun.isEmpty(tags)) {
            tagGroupLayout.setVisibility(VISIBLE);
            tagGroupLayout.setTagData(tags);
        } else {
            tagGroupLayout.setVisibility(GONE);
        }
        AppMethodBeat.o(46746);
    }

    @Override
    public void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.proxy(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, 31643, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(46703);
        inflate(context, R.layout.view_search_recommend, this);
        initViews();
        AppMethodBeat.o(46703);
    }

    /**
     * Binds each list to its own group on its own: for example, an empty defaultTags with three
     * recommendTags hides the default group and shows the recommend group with three tags.
     */
    public void setRecommendData(List<SearchResult> defaultTags, List<SearchResult> recommendTags) {
        if (PatchProxy.proxy(new Object[]{defaultTags, recommendTags}, this, changeQuickRedirect, false, 31646, new Class[]{List.class, List.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(46738);
        bindTagLayout(defaultTags, defaultTagLayout);
        bindTagLayout(recommendTags, recommendTagLayout);
        AppMethodBeat.o(46738);
    }

    /**
     * Sets the listener on the recommend group only; taps on default tags keep the built-in
     * handler from initViews.
     */
    public void setTagClickListener(TagGroupLayout.OnTagClickListener<SearchResult> tagClickListener) {
        if (PatchProxy.proxy(new Object[]{tagClickListener}, this, changeQuickRedirect, false, 31648, new Class[]{TagGroupLayout.OnTagClickListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(46750);
        recommendTagLayout.setTagClickListener(tagClickListener);
        AppMethodBeat.o(46750);
    }
}
