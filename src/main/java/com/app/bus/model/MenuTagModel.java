package com.app.bus.model;

import java.io.Serializable;

/**
 * A badge of a menu entry: the entry's id, the badge's text and its version.
 */
public class MenuTagModel implements Serializable {

    public String id;
    public String tag;
    public String v;
}
