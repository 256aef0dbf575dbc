package com.zt.base.model.flight;

import java.io.Serializable;

/** A price cut a vendor offers on a flight; type 1 takes price off the adult fare. */
public class SpecialPriceInfo implements Serializable {

    private int type;
    private double price;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
