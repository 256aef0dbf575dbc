/*
 * Keeps its own list of tab items and rebuilds every tab from it whenever the items, layout id or
 * generator change, so tabs added any other way are lost on the next rebuild. Each rebuild keeps
 * the selected position when it still exists and otherwise selects the first tab. A tab gets a
 * custom view when one can be made, and plain title text when not.
 */
package com.app.flight.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab layout built from a list of titled items: each tab's view comes from the item generator when one is set,
 * otherwise from the item layout with the title in its first text view. Setting the items or the generator rebuilds
 * the tabs.
 */
public class CustomTabLayout extends TabLayout {

    /** An item that names its tab. */
    public interface TabTitleProvider {
        String getTitle();
    }

    /** Makes the view of one tab from its item and the item layout. */
    public interface ItemGenerateInterface {
        View generate(TabTitleProvider entry, int layoutId);
    }

    private final List<TabTitleProvider> items = new ArrayList<>();
    private int itemLayoutId;
    private ItemGenerateInterface itemGenerateInterface;

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setItems(List<? extends TabTitleProvider> items, int layoutId) {
        // Null lists and null entries are skipped, so an empty or null list clears all tabs.
        this.items.clear();
        if (items != null) {
            for (TabTitleProvider item : items) {
                if (item != null) {
                    this.items.add(item);
                }
            }
        }
        this.itemLayoutId = layoutId;
        buildTabs();
    }

    public void setItemGenerateInterface(ItemGenerateInterface itemGenerateInterface) {
        this.itemGenerateInterface = itemGenerateInterface;
        buildTabs();
    }

    private void buildTabs() {
        // Read before removeAllTabs, which leaves nothing selected; e.g. with tab 3 selected and
        // two new items, 3 is out of range and tab 0 is selected instead.
        int selected = getSelectedTabPosition();
        removeAllTabs();
        for (TabTitleProvider item : items) {
            Tab tab = newTab();
            View view = createTabView(item);
            if (view != null) {
                tab.setCustomView(view);
            } else {
                tab.setText(item.getTitle());
            }
            // false keeps each add from selecting a tab, so the selection is made once, after all
            // tabs exist.
            addTab(tab, false);
        }
        if (getTabCount() > 0) {
            Tab tab = getTabAt(selected >= 0 && selected < getTabCount() ? selected : 0);
            if (tab != null) {
                tab.select();
            }
        }
    }

    private View createTabView(TabTitleProvider item) {
        // The generator takes precedence over the layout; if it returns null, the tab falls back
        // to its title text.
        if (itemGenerateInterface != null) {
            return itemGenerateInterface.generate(item, itemLayoutId);
        }
        // With no generator and layout id 0 there is nothing to inflate, so the tab shows its
        // title text.
        if (itemLayoutId == 0) {
            return null;
        }
        // attachToRoot is false: the view is handed to the tab rather than added to this layout.
        View view = LayoutInflater.from(getContext()).inflate(itemLayoutId, this, false);
        TextView title = findFirstTextView(view);
        if (title != null) {
            title.setText(item.getTitle());
        }
        return view;
    }

    /**
     * Depth-first in child order, checking the view itself first; in a layout holding a group with
     * a text followed by a sibling text, the nested one is found.
     */
    private static TextView findFirstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findFirstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
