package com.app.train.main.personal.model;

import java.io.Serializable;

/**
 * Answer of the privilege code check; resultCode 1 shows the privilege code entry instead of
 * the share gift entry.
 */
public class PrivilegeCodeResult implements Serializable {
    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
