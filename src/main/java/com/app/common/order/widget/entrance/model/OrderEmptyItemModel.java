package com.app.common.order.widget.entrance.model;

import java.io.Serializable;

/**
 * One entry of the empty order page's category row.
 */
public class OrderEmptyItemModel implements Serializable {
    public String icon;
    public String name;
    public String tagName;
    public String jumpUrl;
    public String ubtClick;
}
