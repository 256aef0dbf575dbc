/*
 * Holds the fee and a text remark for a chosen flight as two plain fields.
 */
package com.zt.flight.model;

import java.io.Serializable;

/** The rebooking fee of a chosen flight. */
public class RebookConfigResult implements Serializable {

    /**
     * A double that is 0.0 until set, so an unset fee reads the same as a zero fee.
     */
    private double rebookFee;
    private String remark;

    public double getRebookFee() {
        return rebookFee;
    }

    public void setRebookFee(double rebookFee) {
        this.rebookFee = rebookFee;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
