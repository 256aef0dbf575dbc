package com.zt.base.model.train;

import java.io.Serializable;

/**
 * A train order bought on the user's behalf (a DG order) as its detail page shows it: its number and
 * status.
 */
public class DGOrderDetailModel implements Serializable {

    private String tyOrderNo;
    private String orderStatusDesc;

    public String getTyOrderNo() {
        return tyOrderNo;
    }

    public void setTyOrderNo(String tyOrderNo) {
        this.tyOrderNo = tyOrderNo;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }
}
