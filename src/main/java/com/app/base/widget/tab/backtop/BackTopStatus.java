package com.app.base.widget.tab.backtop;

/**
 * What the home tab item shows: its normal icon and name, or the back-to-top icon.
 */
public enum BackTopStatus {
    SHOW_NORMAL,
    SHOW_BACK_TOP
}
