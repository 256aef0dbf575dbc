package com.app.base.calender3;

/** Where a cell lies in a picked range: outside it, its first or last day, or between them. */
public enum RangeState {
    NONE,
    FIRST,
    MIDDLE,
    LAST
}
