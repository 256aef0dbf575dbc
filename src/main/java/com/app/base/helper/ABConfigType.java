package com.app.base.helper;

import java.io.Serializable;

/**
 * One experiment and the version this user is in, e.g. code "180815_zxtra_zlzz" with value "B".
 * Sent to the rule scripts as JSON (abCode, abValue).
 */
public class ABConfigType implements Serializable {
    private String abCode;
    private String abValue;

    public ABConfigType() {
    }

    public ABConfigType(String abCode, String abValue) {
        this.abCode = abCode;
        this.abValue = abValue;
    }

    public String getAbCode() {
        return abCode;
    }

    public void setAbCode(String abCode) {
        this.abCode = abCode;
    }

    public String getAbValue() {
        return abValue;
    }

    public void setAbValue(String abValue) {
        this.abValue = abValue;
    }
}
