package com.app.bus.model.city;

import java.io.Serializable;

/**
 * A city of a bus search: its id, name, station, the tree of places it stands in, and extension data (JSON text).
 */
public class SearchCityInfo implements Serializable {

    public String id;
    public String name;
    public String station;
    public String cityTree;
    public String extension;
}
