package com.app.hotel.model;

import java.io.Serializable;

public class HotelFunctionItemModel implements Serializable {
    private String action;
    private String atmosphereImage;
    private boolean hint;
    private String image;
    private String name;
    private String txtStr;
    private String umengEvent;

    public String getAction() {
        return action;
    }

    public String getAtmosphereImage() {
        return atmosphereImage;
    }

    public boolean getHint() {
        return hint;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getTxtStr() {
        return txtStr;
    }

    public String getUmengEvent() {
        return umengEvent;
    }
}
