/*
 * Holds two texts from a booking check, the guarantee remark and the cancel remark, with plain
 * getters and setters. Implementing Serializable lets the object go through Java serialization,
 * for example into a Bundle.
 */
package com.zt.hotel.model;

import java.io.Serializable;

/**
 * What the hotel charges a guarantee for, and its cancel rules.
 */
public class HotelBookCheckDeposit implements Serializable {

    private String guaranteeRemark;
    private String cancelRemark;

    public String getGuaranteeRemark() {
        return guaranteeRemark;
    }

    public void setGuaranteeRemark(String guaranteeRemark) {
        this.guaranteeRemark = guaranteeRemark;
    }

    public String getCancelRemark() {
        return cancelRemark;
    }

    public void setCancelRemark(String cancelRemark) {
        this.cancelRemark = cancelRemark;
    }
}
