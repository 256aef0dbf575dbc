package com.app.base.calender3;

/** How dates are picked: one date, or a range from a first to a last date. */
public enum SelectionMode {
    SINGLE,
    RANGE
}
