/*
 * Holds one pay option as bean state: five private strings, each behind a plain getter and setter,
 * plus a public showUITag flag used directly. Nothing is checked or defaulted, so a field the
 * answer lacks stays null and a setter stores whatever it is given.
 */
package com.app.bus.model;

import java.io.Serializable;

/**
 * A way to pay, as the pay type list answers it.
 */
public class PayTypeModel implements Serializable {

    private String payType;
    private String payTypeCode;
    private String payTypeDesc;
    /**
     * Kept as text; nothing in this class parses it as a color.
     */
    private String payTypeDescColor;
    private String icon;
    /**
     * Read and set as a field with no accessor; a new model has it false until something sets it.
     */
    public boolean showUITag;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getPayTypeDesc() {
        return payTypeDesc;
    }

    public void setPayTypeDesc(String payTypeDesc) {
        this.payTypeDesc = payTypeDesc;
    }

    public String getPayTypeDescColor() {
        return payTypeDescColor;
    }

    public void setPayTypeDescColor(String payTypeDescColor) {
        this.payTypeDescColor = payTypeDescColor;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
