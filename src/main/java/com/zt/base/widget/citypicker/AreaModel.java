package com.zt.base.widget.citypicker;

import java.io.Serializable;

/** A picked area: its names from province down, joined by commas ("广东,深圳,南山"). */
public class AreaModel implements Serializable {

    private String names;

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }
}
