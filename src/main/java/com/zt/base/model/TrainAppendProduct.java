package com.zt.base.model;

import java.io.Serializable;

/**
 * A product added to a train order or monitor (e.g. rob insurance): its id, name and price.
 */
public class TrainAppendProduct implements Serializable {

    private int appendID;
    private String name;
    private double price;

    public int getAppendID() {
        return appendID;
    }

    public void setAppendID(int appendID) {
        this.appendID = appendID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
