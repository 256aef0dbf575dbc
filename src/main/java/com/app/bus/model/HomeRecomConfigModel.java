package com.app.bus.model;

import java.io.Serializable;

/**
 * A product line shown in the home page's union block.
 */
public class HomeRecomConfigModel implements Serializable {

    private String pnm;
    private String imgUrl02;

    public String getPnm() {
        return pnm;
    }

    public void setPnm(String pnm) {
        this.pnm = pnm;
    }

    public String getImgUrl02() {
        return imgUrl02;
    }

    public void setImgUrl02(String imgUrl02) {
        this.imgUrl02 = imgUrl02;
    }

}
