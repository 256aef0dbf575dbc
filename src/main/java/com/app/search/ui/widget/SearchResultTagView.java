/*
 * Lays out search tags in one horizontal row and keeps only those that fit its width. setTagData
 * hides the row for an empty or null list; otherwise it registers a pre-draw listener, because the
 * row's measured width is known only after measuring. The listener then inflates and measures a
 * view for each tag. The overridden addView drops any view that would overflow the row. A tag
 * click reports its position to an AdapterView.OnItemClickListener.
 */
package com.app.search.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.base.search.SearchResult;
import com.app.base.widget.ZTTextView;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SearchResultTagView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Captured when the view is attached and used by the pre-draw listener to unregister itself;
     * it stays null if the view is never attached.
     */
    private ViewTreeObserver treeObserver;
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * Holds the most recent list passed to setTagData; a pre-draw listener populates the row only
     * while its own list is still this one.
     */
    private List<? extends SearchResult> pendingTags;

    public SearchResultTagView(Context context) {
        super(context);
        AppMethodBeat.i(7571);
        setOrientation(HORIZONTAL);
        AppMethodBeat.o(7571);
    }

    public SearchResultTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(7576);
        setOrientation(HORIZONTAL);
        AppMethodBeat.o(7576);
    }

    public SearchResultTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(7580);
        setOrientation(HORIZONTAL);
        AppMethodBeat.o(7580);
    }

    public SearchResultTagView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        AppMethodBeat.i(7586);
        setOrientation(HORIZONTAL);
        AppMethodBeat.o(7586);
    }

    // Only adds the child when it still fits into the row; otherwise it is dropped.
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (PatchProxy.proxy(new Object[]{child, new Integer(index), params}, this, changeQuickRedirect, false, 33961, new Class[]{View.class, Integer.TYPE, ViewGroup.LayoutParams.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(7596);
        // Sums the measured widths of the current children. Before the row's first measure its
        // width is 0, so nothing can fit, which is why population waits for pre-draw. For example,
        // with children of 120 and 100 in a 360-wide row, a 150-wide child gives 370 and is
        // dropped; the test is strict, so an exact fit is dropped too.
        int widthSum = 0;
        for (int i = 0; i < getChildCount(); i++) {
            widthSum += getChildAt(i).getMeasuredWidth();
        }
        if (widthSum + child.getMeasuredWidth() < getMeasuredWidth()) {
            super.addView(child, index, params);
        }
        AppMethodBeat.o(7596);
    }

    public void setTagData(@NotNull List<? extends SearchResult> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 33962, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(7601);
        pendingTags = list;
        // Old tags are removed immediately, even though the new ones are added only at the next
        // pre-draw.
        removeAllViews();
        if (list != null && list.size() != 0) {
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onPreDraw() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33966, new Class[0], Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    AppMethodBeat.i(9618);
                    //这个回调会调用多次，获取完view的宽高之后，需要移除监听，防止重复回调
                    if (treeObserver != null && treeObserver.isAlive()) {
                        treeObserver.removeOnPreDrawListener(this);
                    }
                    // The identity check lets a listener left over from an earlier setTagData do
                    // nothing. Clearing pendingTags makes any repeat callback of this listener do
                    // nothing as well.
                    if (list == pendingTags) {
                        pendingTags = null;
                        populateTags(list);
                    }
                    AppMethodBeat.o(9618);
                    // Returning true lets the current frame draw.
                    return true;
                }
            });
            AppMethodBeat.o(7601);
            return;
        }
        // A null or empty list hides the row and registers no listener.
        setVisibility(GONE);
        AppMethodBeat.o(7601);
    }

    private void populateTags(List<? extends SearchResult> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 33963, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(7609);
        setVisibility(VISIBLE);
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_common_tag_group_b, this, false);
            TextView textView = (ZTTextView) view.findViewById(R.id.tvItemCommonTag);
            textView.setText(list.get(i).getTagText());
            // A measure spec of 0 is UNSPECIFIED, so the label is measured at its natural width
            // before the width check in addView.
            textView.measure(0, 0);
            // This goes through the overridden three-argument addView and may be dropped; the loop
            // continues, so a later, narrower tag can still fit.
            addView(view);
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33967, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(9939);
                    if (onItemClickListener != null) {
                        // The AdapterView argument is null and the id is always 0; only the
                        // clicked view and its list position carry information.
                        onItemClickListener.onItemClick(null, view, position, 0);
                    }
                    AppMethodBeat.o(9939);
                }
            });
        }
        AppMethodBeat.o(7609);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33964, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(7614);
        super.onAttachedToWindow();
        // Read after super.onAttachedToWindow, so the observer belongs to the attached window and
        // can unregister the listener added in setTagData.
        treeObserver = getViewTreeObserver();
        AppMethodBeat.o(7614);
    }

    public void setOnItemClickListener(@NotNull AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
