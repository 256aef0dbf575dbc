package com.app.base.widget.datafilter.comm;

import java.io.Serializable;

/**
 * A filter menu of a data list and its entries ({@link Item}). No caller reads their fields yet.
 */
public class DataMenu implements Serializable {

    /** One entry of a filter menu. */
    public static class Item implements Serializable {
    }
}
