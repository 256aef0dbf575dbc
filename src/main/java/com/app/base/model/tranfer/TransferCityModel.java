package com.app.base.model.tranfer;

import java.io.Serializable;

/**
 * A city to change trains in, and whether the user picked it.
 */
public class TransferCityModel implements Serializable {

    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
