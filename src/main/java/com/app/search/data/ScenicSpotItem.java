package com.app.search.data;

import java.io.Serializable;

/**
 * One sight of the hot sight ranking on the search page.
 */
public class ScenicSpotItem implements Serializable {
    public String imageUrl;
    public String name;
    public String grade;
    public String sales;
    public String jumpUrl;
    public String price;
}
