/*
 * Holds the four values of a rebooking fee request as plain fields; no value is checked or
 * computed here.
 */
package com.zt.flight.model;

import java.io.Serializable;

/** The rebooking fee request for a chosen flight. */
public class RebookConfigQuery implements Serializable {

    private long orderId;
    /**
     * An unchecked int that is 0 until set.
     */
    private int sequence;
    /**
     * A double, so the fee is binary floating point and can carry rounding error; for example 0.1
     * + 0.2 is not exactly 0.3.
     */
    private double rebookingQueryfee;
    private String subClass;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public double getRebookingQueryfee() {
        return rebookingQueryfee;
    }

    public void setRebookingQueryfee(double rebookingQueryfee) {
        this.rebookingQueryfee = rebookingQueryfee;
    }

    public String getSubClass() {
        return subClass;
    }

    public void setSubClass(String subClass) {
        this.subClass = subClass;
    }
}
