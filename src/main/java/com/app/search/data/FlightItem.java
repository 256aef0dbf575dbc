package com.app.search.data;

import java.io.Serializable;

/**
 * One flight of the hot flight ranking on the search page.
 */
public class FlightItem implements Serializable {
    public String imageUrl;
    public String from;
    public String to;
    public String departure;
    public String weekday;
    public String price;
    public String jumpUrl;
}
