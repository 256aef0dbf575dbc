package com.app.base.widget.tab.backtop;

/**
 * Posted on "event_home_back_to_top_table_bar_status" when a top tab of the home page scrolls far
 * enough (or back): which top tab, and what the home tab item should show for it.
 */
public class BackTopEvent {
    private final int topTabType;
    private final BackTopStatus status;

    public BackTopEvent(int topTabType, BackTopStatus status) {
        this.topTabType = topTabType;
        this.status = status;
    }

    public int getTopTabType() {
        return topTabType;
    }

    public BackTopStatus getStatus() {
        return status;
    }
}
