/*
 * Shows at most two text tabs and a close button in a bar above the calendar. addTabsData clears
 * the old tabs, then builds a CalendarTopTabItem for each String entry. The first tab actually
 * added is marked selected and its index becomes tabIndex. A tab click first updates every tab's
 * selected look, then reports to the listener only if the index differs from tabIndex. The theme
 * colour must be set through setTabColor before addTabsData, because each tab copies it when
 * created.
 */
package ctrip.base.ui.ctcalendar.tabview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.main.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class CalendarTopTabLayout extends LinearLayout {

    private LinearLayout mContainerLl;

    private OnTabSelectedListener mOnTabSelectedListener;

    private int mThemeColorInt;

    private View mCloseView;

    /**
     * The tabs in the order they were added. refreshIndicator walks this list, and whether it is
     * empty decides which new tab starts out selected.
     */
    private List<CalendarTopTabItem> mTabViews = new ArrayList<>();

    private View rootView;
    /**
     * The index last reported as selected. It is set to the index of the first tab actually added,
     * which is shown as selected.
     */
    private int tabIndex;

    /**
     * tabSelected fires only when the clicked index differs from the last reported one.
     * onCloseClick fires on every tap of the close view.
     */
    public interface OnTabSelectedListener {
        void tabSelected(CalendarTopTabItem tabItem, int index);
        void onCloseClick();
    }

    public CalendarTopTabLayout(Context context) {
        super(context);
        AppMethodBeat.i(65978);
        initView(context);
        AppMethodBeat.o(65978);
    }

    public CalendarTopTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(65971);
        initView(context);
        AppMethodBeat.o(65971);
    }

    private void initView(Context context) {
        AppMethodBeat.i(65985);
        rootView = LayoutInflater.from(context).inflate(R.layout.common_calendar_top_tab_layout, this, true);
        this.mContainerLl = rootView.findViewById(R.id.calendar_top_container_ll);
        mCloseView = rootView.findViewById(R.id.calendar_close_view);
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(65943);
                if (null != mOnTabSelectedListener ) {
                    mOnTabSelectedListener.onCloseClick();
                }
                AppMethodBeat.o(65943);
            }
        });
        AppMethodBeat.o(65985);
    }

    public void showCloseBtn(boolean flag) {
        AppMethodBeat.i(66033);
        mCloseView.setVisibility(flag ? VISIBLE : GONE);
        AppMethodBeat.o(66033);
    }

    public void setBackgroundCorners(Drawable drawable) {
        AppMethodBeat.i(65988);
        mContainerLl.setBackground(drawable);
        AppMethodBeat.o(65988);
    }

    /**
     * A null or empty list leaves the current tabs untouched. Any other list replaces them
     * entirely, and tabIndex is reset through resetView.
     */
    public void addTabsData(List<Object> list) {
        AppMethodBeat.i(65996);
        if (list == null || list.size() == 0) {
            AppMethodBeat.o(65996);
            return;
        }
        // subList gives a view of the first two entries, so the caller's list is not changed. For
        // example, three titles produce only two tabs.
        if (list.size() > 2) {
            list = list.subList(0, 2);// 只显示前两项
        }
        resetView();
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            // The index passed on is the position in the list. If entry 0 is not a String and
            // entry 1 is, the single tab that is built reports index 1.
            addItem(i == list.size() - 1, item, i);
        }
        AppMethodBeat.o(65996);
    }

    private void addItem(boolean isTail, Object item, int index) {
        AppMethodBeat.i(66006);
        final CalendarTopTabItem calendarTopTabItem = getTabItem(isTail, item);
        if (null == calendarTopTabItem) {
            AppMethodBeat.o(66006);
            return;
        }
        calendarTopTabItem.setTabColor(mThemeColorInt);
        // The first tab that is actually added is selected, even if earlier entries were skipped.
        // This keeps tabIndex pointing at the highlighted tab.
        if (mTabViews.isEmpty()) {
            calendarTopTabItem.setSelected(true);
            tabIndex = index;
        } else {
            calendarTopTabItem.setSelected(false);
        }
        mTabViews.add(calendarTopTabItem);
        mContainerLl.addView(calendarTopTabItem);

        // The click listener captures the index, so each click passes its own tab's list position
        // to onTabSelected.
        calendarTopTabItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(65954);
                refreshIndicator(calendarTopTabItem);
                onTabSelected(calendarTopTabItem, index);
                AppMethodBeat.o(65954);
            }
        });
        AppMethodBeat.o(66006);
    }

    /**
     * Returns null for any entry that is null or not a String, and addItem then skips that entry.
     * Every tab except the tail one gets a 20dp right margin to space it from the next tab.
     */
    private CalendarTopTabItem getTabItem(boolean isTail, Object item) {
        AppMethodBeat.i(66015);
        if (null == item || !(item instanceof String)) {
            AppMethodBeat.o(66015);
            return null;
        }

        CalendarTopTabItem calendarTopTabItem = new CalendarTopTabItem(getContext());

        String title = (String) item;
        calendarTopTabItem.setTitle(limitStr(title, 6));

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (!isTail) {
            layoutParams.rightMargin = DeviceUtil.getPixelFromDip(20);
        }
        calendarTopTabItem.setLayoutParams(layoutParams);
        AppMethodBeat.o(66015);
        return calendarTopTabItem;
    }

    private void scrollTab(final CalendarTopTabItem selectedTab) {
        AppMethodBeat.i(66017);
        selectedTab.getWidth();

        AppMethodBeat.o(66017);
    }

    /**
     * Identity comparison: exactly the clicked tab becomes selected and every other tab is
     * cleared.
     */
    private void refreshIndicator(CalendarTopTabItem selectedTab) {
        AppMethodBeat.i(66022);
        for (CalendarTopTabItem item : mTabViews) {
            if (item == selectedTab) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
        AppMethodBeat.o(66022);
    }


    private void onTabSelected(CalendarTopTabItem selectedTab, int index) {
        AppMethodBeat.i(66027);
        // A click on the tab already reported as selected still refreshes the indicator, but it
        // does not call the listener again.
        if (index == tabIndex) {
            AppMethodBeat.o(66027);
            return;
        }
        if (null != mOnTabSelectedListener) {
            mOnTabSelectedListener.tabSelected(selectedTab, index);
        }
        this.tabIndex = index;
        AppMethodBeat.o(66027);
    }

    public void setTabColor(int colorTheme) {
        this.mThemeColorInt = colorTheme;
    }

    /**
     * Titles longer than the limit keep maxLength - 1 characters plus an ellipsis. With a limit of
     * 6, "ABCDEFGH" becomes "ABCDE...", while a six-character title stays unchanged.
     */
    private String limitStr(String title, int maxLength) {
        AppMethodBeat.i(66044);
        if (title != null && title.length() > maxLength) {
            title = title.substring(0, maxLength - 1) + "...";
        }
        AppMethodBeat.o(66044);
        return title;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.mOnTabSelectedListener = onTabSelectedListener;
    }

    /**
     * This clears both the views and the list, so that old tabs cannot be refreshed or clicked
     * afterwards. tabIndex goes back to 0, and stays 0 if no tab is added after the reset.
     */
    public void resetView() {
        AppMethodBeat.i(66041);
        if (null != mContainerLl) {
            mContainerLl.removeAllViews();
        }
        if (null != mTabViews) {
            mTabViews.clear();
        }
        tabIndex = 0;
        AppMethodBeat.o(66041);
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
