package com.app.common.order.widget.entrance.model;

import java.io.Serializable;
import java.util.List;

/**
 * The order page's category row as configured: its entries and how many of them a row holds.
 */
public class OrderBEntranceModel implements Serializable {
    public List<OrderCategoryItemModel> items;
    public int defaultNumber;
}
