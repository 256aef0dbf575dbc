package com.app.flight.main.model;

import java.io.Serializable;

/**
 * The bargain share of a flight order: its order number, its show flag (0 lets the cashback go), the share
 * version (3 and up share the mini program), the share key and the text that goes with it.
 */
public class FlightBargainShareResponse implements Serializable {

    private String orderNumber;
    private int showFlag;
    private int version;
    private String shareKey;
    private String text;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getShareKey() {
        return shareKey;
    }

    public void setShareKey(String shareKey) {
        this.shareKey = shareKey;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
