package com.app.hotel.uc.HomeFlowView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * The row of home flow tabs. Tapping a tab chooses it and tells the listener; the first tab is
 * chosen when the row is reset. While pinned to the top of the page the row lifts with a shadow.
 */
public class HotelHomeFlowTabLayout extends HorizontalScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(HotelHomeFlowTabItem tabItem, int position);
    }

    private final LinearLayout container;
    private OnTabSelectedListener onTabSelectedListener;
    private int selectedPosition = -1;

    public HotelHomeFlowTabLayout(Context context) {
        this(context, null);
    }

    public HotelHomeFlowTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.onTabSelectedListener = listener;
    }

    public boolean isEmptyTab() {
        return container.getChildCount() == 0;
    }

    /** Puts the tab at index (or at the end when index is past it). The first tab starts chosen. */
    public void addItem(final HotelHomeFlowTabItem tabItem, int index) {
        int position = Math.min(Math.max(index, 0), container.getChildCount());
        container.addView(tabItem, position, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabItem.setOnClickListener(v -> selectTab(container.indexOfChild(tabItem), true));
        if (selectedPosition < 0) {
            selectTab(0, false);
        }
    }

    /** Chooses the first tab again without telling the listener, and scrolls back to it. */
    public void resetView() {
        selectTab(0, false);
        scrollTo(0, 0);
    }

    /** Lifts the row (pinned over the page) or lays it flat again. */
    public void executeSuspendAnimation(boolean suspended) {
        float lift = suspended ? 4 * getResources().getDisplayMetrics().density : 0;
        animate().translationZ(lift).setDuration(200).start();
    }

    private void selectTab(int position, boolean notify) {
        if (position < 0 || position >= container.getChildCount()) {
            selectedPosition = -1;
            return;
        }
        selectedPosition = position;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof HotelHomeFlowTabItem) {
                ((HotelHomeFlowTabItem) container.getChildAt(i)).setChosen(i == position);
            }
        }
        if (notify && onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected((HotelHomeFlowTabItem) container.getChildAt(position), position);
        }
    }
}
