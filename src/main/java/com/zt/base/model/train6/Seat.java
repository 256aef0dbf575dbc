package com.zt.base.model.train6;

import com.app.base.utils.PubFun;

import java.io.Serializable;

/**
 * One seat class of a train: its name and codes, the tickets left and the price.
 */
public class Seat implements Serializable {

    private String name;
    private String code;
    private String ztcode;
    private int amount;
    private double price;
    private boolean bookable;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getZtcode() {
        return ztcode;
    }

    public void setZtcode(String ztcode) {
        this.ztcode = ztcode;
    }

    /** The tickets left. */
    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /** The price as shown, without a trailing ".0" (e.g. "553.5", "100"). */
    public String getPriceStr() {
        return PubFun.subZeroAndDot(price);
    }

    public boolean isBookable() {
        return bookable;
    }

    public void setBookable(boolean bookable) {
        this.bookable = bookable;
    }
}
