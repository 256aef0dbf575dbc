/*
 * Shows a horizontal, scrollable strip of filter-category tabs and reports which one the user
 * picks. setTabItems rebuilds the strip from a list of category keys, preselects the tab whose key
 * matches, and registers this layout as every tab's click listener. A tap recolours the tapped
 * tab, clears the rest and passes that tab's key to the registered listener. updateSelectTab
 * selects by key from outside, and lastSelectedName is changed only by that method, never by taps.
 */
package ctrip.business.pic.edit.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import ctrip.business.pic.album.filter.utils.FilterModelUtils;
import ctrip.business.pic.edit.imagesedit.manager.CTMultipleImagesThemeColorManager;

import java.util.List;

public class CTFilterTabLayout extends HorizontalScrollView implements View.OnClickListener {

    private LinearLayout mFilterTabLayout;
    private String lastSelectedName;

    public CTFilterTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Resets the scroll offset before dropping the old tabs, so a rebuilt strip opens at its
     * start.
     */
    private void clear() {
        scrollTo(0, 0);
        mFilterTabLayout.removeAllViews();
    }

    private void initView(Context context) {
        mFilterTabLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ctpoc_view_pager_title_container, this, true).findViewById(R.id.ll_filter_tab);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * Matches by reference, so only the passed tab is highlighted and every other tab is cleared;
     * children that are not tabs are skipped.
     */
    private void setSelectedTab(CTFilterTabItemView view) {
        for (int i = 0; i < mFilterTabLayout.getChildCount(); i++) {
            View childView = mFilterTabLayout.getChildAt(i);
            if (childView instanceof CTFilterTabItemView) {
                CTFilterTabItemView tab = (CTFilterTabItemView) childView;
                if (view == tab) {
                    tab.setSelected(true);
                } else {
                    tab.setSelected(false);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view instanceof CTFilterTabItemView) {
            CTFilterTabItemView itemView = (CTFilterTabItemView) view;
            setSelectedTab(itemView);
            if (mListener != null) {
                mListener.onSelected(itemView.getTabKey());
            }
        }
    }

    private OnFilterTabClickListener mListener;

    public void setOnFilterTabClickListener(OnFilterTabClickListener listener) {
        mListener = listener;
    }

    public void setTabItems(List<String> list, String key, CTMultipleImagesThemeColorManager themeColorManager) {
        clear();
        for (int i = 0; i < list.size(); i++) {
            String filterCategory = list.get(i);
            CTFilterTabItemView itemView = new CTFilterTabItemView(getContext());
            // A null category is still added but never preselected, and a null key leaves every
            // tab unselected.
            if (filterCategory != null && filterCategory.equals(key)) {
                itemView.setSelected(true);
            }
            mFilterTabLayout.addView(itemView);
            // The shown text comes from FilterModelUtils, while the raw category string stays the
            // key that clicks report.
            itemView.setTabData(FilterModelUtils.getFilterCategoryName(filterCategory), filterCategory);
            itemView.setOnClickListener(this);
        }
    }

    public void updateSelectTab(String name) {
        // Skip when the same tab is already selected
        if(name != null && lastSelectedName != null && name.equals(lastSelectedName)) {
            return;
        }
        lastSelectedName = name;
        for (int i = 0; i < mFilterTabLayout.getChildCount(); i++) {
            View childView = mFilterTabLayout.getChildAt(i);
            if (childView instanceof CTFilterTabItemView) {
                CTFilterTabItemView tab = (CTFilterTabItemView) childView;
                if (name != null && name.equals(tab.getTabKey())) {
                    tab.setSelected(true);
                } else {
                    tab.setSelected(false);
                }
            }
        }
    }

    public interface OnFilterTabClickListener {
        void onSelected(String key);
    }
}
