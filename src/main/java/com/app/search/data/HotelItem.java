package com.app.search.data;

import java.io.Serializable;

/**
 * One hotel of the hot hotel ranking on the search page.
 */
public class HotelItem implements Serializable {
    public String imageUrl;
    public String name;
    public String grade;
    public String comment;
    public String jumpUrl;
    public String price;
}
