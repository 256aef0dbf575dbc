package com.app.bus.model;

import java.io.Serializable;

/**
 * A city or district of the area lists: its name and id.
 */
public class AreaModel implements Serializable {

    private String name;
    private String tid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

}
