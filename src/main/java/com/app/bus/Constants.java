package com.app.bus;

/**
 * Values the bus pages share.
 */
public class Constants {

    /** The kinds of bus shift the list can be filtered by; NONE is "all of them". */
    public enum BUS_SHIFT_TYPE {
        NONE,
        /** Leaves at a fixed time. */
        FIXED,
        /** Leaves when full, within a time window. */
        FLOW
    }
}
