/*
 * Serializable model for one order-category entry, holding its icon, name, order type, jump URL
 * and click event name as public strings.
 */
package com.app.common.order.widget.entrance.model;

import java.io.Serializable;

public class OrderCategoryItemModel implements Serializable {
    public String icon;
    public String name;
    public String orderType;
    public String jumpUrl;
    public String umengClickEvent;

    public OrderCategoryItemModel(){

    }
    /**
     * Leaves orderType null.
     */
    public OrderCategoryItemModel(String icon, String name, String jumpUrl, String umengClickEvent){
       this.icon = icon;
       this.name = name;
       this.jumpUrl = jumpUrl;
       this.umengClickEvent = umengClickEvent;
    }
}
