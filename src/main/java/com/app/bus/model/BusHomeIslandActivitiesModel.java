package com.app.bus.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The home page's island activity: its head and the entries of its dock.
 */
public class BusHomeIslandActivitiesModel implements Serializable {

    public ArrayList<Dock> dockList;
    public Head mHead;

    /** An entry of the dock. */
    public static class Dock implements Serializable {

        public String title;
        public String icon;
        public String url;
    }

    /** The head: its title, picture and link. */
    public static class Head implements Serializable {

        public String title;
        public String image;
        public String url;
    }
}
