package com.app.train.main.personal.dialog.model;

import java.io.Serializable;

/**
 * Answer of the member welfare popup service; resultCode 1 means there is a popup to show.
 */
public class VipUserWelfareModel implements Serializable {

    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
