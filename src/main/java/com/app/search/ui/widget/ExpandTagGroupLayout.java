/*
 * Shows a list of tags as wrapping flex rows and, when they overflow a row limit, trims them and
 * adds an expand view that opens the group to a taller, capped height. setTagData stores the list
 * and calls refreshTags, which resets the height to wrap_content, builds a view for every tag and
 * hides the group while it is measured. A posted pass then reads the measured heights, keeps only
 * the tags that fit in the folded rows, inserts the expand view after them and fixes the height
 * through updateLayoutHeight. Clicking the expand view rebuilds every tag and sets the expanded
 * flag, which later data also uses.
 */
package com.app.search.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.base.search.ITag;
import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.ImageLoader;
import com.app.base.utils.PubFun;
import com.app.base.widget.IZTView;
import com.app.base.widget.ZTTextView;
import com.app.main.R;
import com.google.android.flexbox.FlexboxLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.FoundationContextHolder;

import java.util.List;

public class ExpandTagGroupLayout extends FlexboxLayout implements IZTView {
    /**
     * Row limits, counted in multiples of the first child's height: foldMaxLines sets the
     * collapsed height and expandMaxLines caps the expanded one (2 and 4 by default). The setters
     * only store the values, and they are read only when refreshTags runs, so set them before
     * setTagData.
     */
    private int expandMaxLines;
    private int foldMaxLines;
    /**
     * Becomes true when the expand view is clicked and is cleared nowhere after the constructors,
     * so any later setTagData whose tags overflow opens straight at the expanded height.
     */
    private boolean expanded;
    /**
     * When false, refreshTags skips the measuring pass, so every tag is shown and the height stays
     * wrap_content.
     */
    private boolean showExpandView;
    private int tagSpacing;
    /**
     * Free width in pixels (45dp) that must remain to the right of the last visible tag for the
     * expand view to share that row.
     */
    private int expandViewWidth;

    private List<? extends ITag> tags;

    private Context context;

    private TagGroupLayout.OnTagClickListener tagClickListener;
    private TagGroupLayout.OnStringTagClickListener stringTagClickListener;

    public static interface TagClickListener<T extends ITag> {
        void onTagClick(T tag);
    }

    public static interface StringTagClickListener {
        void onStringTagClick(String tagText);
    }


    /**
     * The list is held by reference and rebuilt at once; changes made to it later show only on the
     * next setTagData.
     */
    public <T extends ITag> void setTagData(List<T> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 33917, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(12910);
        this.tags = data;
        refreshTags();
        AppMethodBeat.o(12910);
    }

    public <T extends ITag> void setTagClickListener(TagGroupLayout.OnTagClickListener<T> listener) {
        this.tagClickListener = listener;
    }

    public void setStringTagClickListener(TagGroupLayout.OnStringTagClickListener listener) {
        this.stringTagClickListener = listener;
    }

    public void setShowExpandView(boolean show) {
        this.showExpandView = show;
    }

    public void setExpandMaxLines(int maxLines) {
        this.expandMaxLines = maxLines;
    }

    public void setFoldMaxLines(int maxLines) {
        this.foldMaxLines = maxLines;
    }

    /**
     * Rebuilds the children from the tags in order, stopping once maxViews tag views exist. Tags
     * with empty text are skipped and get no view.
     */
    private void addTagViews(int maxViews) {
        if (PatchProxy.proxy(new Object[]{new Integer(maxViews)}, this, changeQuickRedirect, false, 33919, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(12937);
        // This also removes an expand view added earlier, so each call starts from an empty group.
        removeAllViews();
        int i = 0;
        if (tags != null)
            while (i < tags.size() && getChildCount() < maxViews) {
                ITag tag = tags.get(i);
                String text = tag.getTagText();
                if (!TextUtils.isEmpty(text)) {
                    View tagView = createTagView(tag.getTagIcon(), text);
                    tagView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View it) {
                            if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 33929, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(9709);
                            // The listener field is read at click time, so one set after
                            // setTagData still receives clicks.
                            if (tagClickListener != null) {
                                tagClickListener.onTagClick(tag);
                            }
                            AppMethodBeat.o(9709);
                        }
                    });
                    addView(tagView);
                }
                i++;
            }
        AppMethodBeat.o(12937);
    }

    private void resetLayoutHeight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33921, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(12956);
        // Needs layout params to be present already. Going back to wrap_content lets the next
        // measure report the full height of all tags instead of the previous fixed folded height.
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        AppMethodBeat.o(12956);
    }

    /**
     * With oneChildHeight 30, fold 2 and expand 4, a folded group is 60 px high; expanding with
     * itemHeight 130 gives min(130, 120) = 120, so rows past the fourth are clipped.
     */
    private void updateLayoutHeight( boolean isExpand, int itemHeight, int oneChildHeight) {
        if (PatchProxy.proxy(new Object[]{new Byte(isExpand ? (byte) 1 : 0), new Integer(itemHeight), new Integer(oneChildHeight)}, this, changeQuickRedirect, false, 33920, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(12948);
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (isExpand) {
            lp.height = Math.min(itemHeight, oneChildHeight * this.expandMaxLines);
            // Rebuilding with every tag drops the expand view and brings back the tags that the
            // fold trimmed.
            addTagViews(tags.size());
        } else {
            // No rebuild here: the caller has already trimmed the children and placed the expand
            // view.
            lp.height = oneChildHeight * this.foldMaxLines;
        }
        requestLayout();
        AppMethodBeat.o(12948);
    }

    private View createTagView(String iconUrl, String tagText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{iconUrl, tagText}, this, changeQuickRedirect, false, 33922, new Class[]{String.class, String.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(12975);
        // Inflating with attachToRoot false gives the item this group's layout params while
        // leaving the adding to the caller.
        View tagItem = LayoutInflater.from(this.context).inflate(R.layout.item_icon_label_tag_b, this, false);
        ImageView ivTagIcon = (ImageView) tagItem.findViewById(R.id.iv_tag_icon);
        ZTTextView tvTagLabel = (ZTTextView) tagItem.findViewById(R.id.tv_tag_label);
        // Tags with an icon load it from the URL and get a bold, recoloured label; tags without
        // one hide the icon view entirely.
        if (!TextUtils.isEmpty(iconUrl)) {
            ivTagIcon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance(this.context).display(ivTagIcon, iconUrl);
            tvTagLabel.setTextColor(AppViewUtil.getColorById(2131100273));
            tvTagLabel.setFitBold(true);
        } else {
            ivTagIcon.setVisibility(View.GONE);
        }
        tvTagLabel.setText(tagText);
        AppMethodBeat.o(12975);
        return tagItem;
    }

    private View createExpandView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33923, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(12979);
        // Inflated the same way as a tag item; the posted pass in refreshTags adds it at the index
        // it computes.
        View expandView = LayoutInflater.from(this.context).inflate(R.layout.item_icon_label_expand_tag, this, false);
        AppMethodBeat.o(12979);
        return expandView;
    }

    private void refreshTags() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33918, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(12921);
        // The group stays invisible while the untrimmed rows are laid out and only becomes visible
        // once the posted pass has trimmed them.
        this.setVisibility(View.INVISIBLE);
        resetLayoutHeight();
        if (tags == null) {
            AppMethodBeat.o(12921);
            return;
        }
        // Every tag is added first so the measure used by the posted pass reflects the full,
        // untrimmed height.
        addTagViews(tags.size());
        if (!this.showExpandView) {
            // An empty list leaves the group invisible.
            if (!PubFun.isEmpty(tags))
                this.setVisibility(View.VISIBLE);
            AppMethodBeat.o(12921);
            return;
        }
        // Posting defers the work until after the next layout, when measured heights and child
        // tops are available.
        post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33927, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(10232);
                // nothing to measure when no tag view was added
                if (getChildCount() == 0) {
                    AppMethodBeat.o(10232);
                    return;
                }
                // itemHeight is the untrimmed height; the expand click listener below captures it
                // and uses it as the expanded height.
                int itemHeight = getMeasuredHeight();
                // The first child's height is taken as the height of every row.
                int oneChildHeight = getChildAt(0).getMeasuredHeight();
                // A zero row height would make the fold threshold zero, so the tags are shown as
                // they are, without folding.
                if (oneChildHeight == 0) {
                    setVisibility(VISIBLE);
                    AppMethodBeat.o(10232);
                    return;
                }
                // With oneChildHeight 30 and foldMaxLines 2 the threshold is 60, so a measured
                // height of 90 (three rows) folds and one of 60 does not.
                if (itemHeight > foldMaxLines * oneChildHeight) {
                    if (expanded) {
                        updateLayoutHeight(true, itemHeight, oneChildHeight);
                        setVisibility(VISIBLE);
                        AppMethodBeat.o(10232);
                        return;
                    }
                    // The default keeps every child in case none starts below the fold.
                    int lastIndexBeforeExpandTag = getChildCount() - 1;
                    for (int index = 0; index < getChildCount(); index++) {
                        // The first child whose top is at or below the fold line opens a hidden
                        // row, so the child before it is the last visible one.
                        if (getChildAt(index).getTop() >= foldMaxLines * oneChildHeight) {
                            lastIndexBeforeExpandTag = index - 1;
                            break;
                        }
                    }
                    int lastChildRightBeforeExpandTag = getChildAt(lastIndexBeforeExpandTag).getRight();
                    // The index becomes the count of tags to keep. If child 4 is the last visible
                    // one and ends at 300 in a 360-wide group, 60 > 45, so 5 tags stay and the
                    // expand view follows them; with less room only 4 stay and the expand view
                    // takes the fifth tag's place.
                    if (getWidth() - lastChildRightBeforeExpandTag > expandViewWidth) {
                        lastIndexBeforeExpandTag++;
                    }
                    addTagViews(lastIndexBeforeExpandTag);
                    View expandView = createExpandView();
                    expandView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View it) {
                            if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 33928, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(7661);
                            // Uses the itemHeight captured before trimming, so the expanded height
                            // covers all tags up to the expandMaxLines cap.
                            updateLayoutHeight(true, itemHeight, oneChildHeight);
                            expanded = true;
                            AppMethodBeat.o(7661);
                        }
                    });
                    // The index equals the number of kept tag views, so the expand view goes right
                    // after them.
                    addView(expandView, lastIndexBeforeExpandTag);
                    updateLayoutHeight(false, itemHeight, oneChildHeight);
                }
                setVisibility(VISIBLE);
                AppMethodBeat.o(10232);
            }
        });

        AppMethodBeat.o(12921);
    }


    @Override
    public void init( @NonNull Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        // The stored context is used by every inflate and image load in this class; the
        // constructors call this last, passing -1 when they receive no defStyleAttr.
        this.context = context;
    }

    public ExpandTagGroupLayout(Context context) {
        super(context);
        AppMethodBeat.i(12867);
        this.foldMaxLines = 2;
        this.expandMaxLines = 4;
        this.expanded = false;
        this.showExpandView = true;
        this.tagSpacing = AppUtil.dip2px(FoundationContextHolder.getContext(), 6.0D);
        // Both sizes are converted from dp with the application context held by
        // FoundationContextHolder, not the context passed in.
        this.expandViewWidth = AppUtil.dip2px(FoundationContextHolder.getContext(), 45.0D);
        init(context, null, -1);
        AppMethodBeat.o(12867);
    }

    public ExpandTagGroupLayout(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(12876);
        this.foldMaxLines = 2;
        this.expandMaxLines = 4;
        this.expanded = false;
        this.showExpandView = true;
        this.tagSpacing = AppUtil.dip2px(FoundationContextHolder.getContext(), 6.0D);
        this.expandViewWidth = AppUtil.dip2px(FoundationContextHolder.getContext(), 45.0D);
        init(context, attrs, -1);
        AppMethodBeat.o(12876);
    }

    public ExpandTagGroupLayout(Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(12886);
        this.foldMaxLines = 2;
        this.expandMaxLines = 4;
        this.expanded = false;
        this.showExpandView = true;
        this.tagSpacing = AppUtil.dip2px(FoundationContextHolder.getContext(), 6.0D);
        this.expandViewWidth = AppUtil.dip2px(FoundationContextHolder.getContext(), 45.0D);
        init(context, attrs, defStyleAttr);
        AppMethodBeat.o(12886);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
