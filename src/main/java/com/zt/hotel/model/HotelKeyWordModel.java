package com.zt.hotel.model;

import java.io.Serializable;

/**
 * A keyword picked on the keyword page: the name shown in the list's search bar and the query
 * condition it stands for.
 */
public class HotelKeyWordModel implements Serializable {

    private String disPlayName;
    private HotelQueryTypeModel queryTypeModel;

    public String getDisPlayName() {
        return disPlayName;
    }

    public void setDisPlayName(String disPlayName) {
        this.disPlayName = disPlayName;
    }

    public HotelQueryTypeModel getQueryTypeModel() {
        return queryTypeModel;
    }

    public void setQueryTypeModel(HotelQueryTypeModel queryTypeModel) {
        this.queryTypeModel = queryTypeModel;
    }
}
