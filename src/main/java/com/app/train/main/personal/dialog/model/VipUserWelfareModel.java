package com.app.train.main.personal.dialog.model;

import java.io.Serializable;

/**
 * Answer of the member welfare popup service; resultCode 1 means there is a popup to show: its
 * picture (imageUrl) opens jumpUrl when tapped.
 */
public class VipUserWelfareModel implements Serializable {

    private int resultCode;
    private String imageUrl;
    private String jumpUrl;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
